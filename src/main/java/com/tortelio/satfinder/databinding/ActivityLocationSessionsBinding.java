package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortelio.satfinder.R;

/**
 * Holds the views of R.layout.activity_location_sessions that carry an id. Each field is final and
 * fixed at construction.
 */
public abstract class ActivityLocationSessionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddSession;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvSessions;

  /**
   * The parameter order must match the casts in the subclass constructor. Each of the five views
   * has a distinct type here, so a swap fails with ClassCastException instead of binding silently.
   */
  protected ActivityLocationSessionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddSession, ImageButton btnBack, LinearLayout llEmptyState,
      SwipeRefreshLayout pullToRefresh, RecyclerView rvSessions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddSession = btnAddSession;
    this.btnBack = btnBack;
    this.llEmptyState = llEmptyState;
    this.pullToRefresh = pullToRefresh;
    this.rvSessions = rvSessions;
  }

  /**
   * Inflates with the default binding component. If attachToRoot is true the layout is added to
   * root, and a non-null root supplies the layout params.
   */
  @NonNull
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSessionsBinding>inflateInternal(inflater, R.layout.activity_location_sessions, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching it anywhere.
   */
  @NonNull
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSessionsBinding>inflateInternal(inflater, R.layout.activity_location_sessions, null, false, component);
  }

  /**
   * The view passed in must be the root of an activity_location_sessions layout.
   */
  public static ActivityLocationSessionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityLocationSessionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLocationSessionsBinding)bind(component, view, R.layout.activity_location_sessions);
  }
}
