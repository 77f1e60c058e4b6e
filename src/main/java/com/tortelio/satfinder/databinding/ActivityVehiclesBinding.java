package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Typed handles to the vehicles screen, including llEmptyState next to the list it accompanies.
 */
public abstract class ActivityVehiclesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvVehicles;

  /**
   * The five views arrive in field order, already cast, and the local field count passes unchanged
   * to ViewDataBinding.
   */
  protected ActivityVehiclesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, EditText edSearch, LinearLayout llEmptyState,
      SwipeRefreshLayout pullToRefresh, RecyclerView rvVehicles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.edSearch = edSearch;
    this.llEmptyState = llEmptyState;
    this.pullToRefresh = pullToRefresh;
    this.rvVehicles = rvVehicles;
  }

  @NonNull
  public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless it was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the tree stays detached.
    return ViewDataBinding.<ActivityVehiclesBinding>inflateInternal(inflater, R.layout.activity_vehicles, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated tree is returned detached.
    return ViewDataBinding.<ActivityVehiclesBinding>inflateInternal(inflater, R.layout.activity_vehicles, null, false, component);
  }

  public static ActivityVehiclesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityVehiclesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.activity_vehicles, and the result is cast to this type.
    return (ActivityVehiclesBinding)bind(component, view, R.layout.activity_vehicles);
  }
}
