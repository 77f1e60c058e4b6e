/*
 * Gives typed, final references to the views of the activity_history layout. These include back,
 * play and list-hide buttons, an address button and text, map control images, two linear layouts,
 * a list, a discrete seek bar, a speed gauge and a timer text. Callers get an instance through
 * inflate or bind, each of which supplies the default component when none is given and hands the
 * layout id to ViewDataBinding. ViewDataBinding builds the concrete subclass, which finds each
 * view and passes it to the protected constructor.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.SpeedView;
import com.tortelio.satfinder.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Abstract so that only the subclass that locates the views can be created; the fields are final,
 * so code can read them but not replace them.
 */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnHideRv;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final Button btnShowAddress;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final DiscreteSeekBar sbSpeed;

  @NonNull
  public final SpeedView speedView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTimer;

  /**
   * Parameters arrive in field order; a subclass that swaps two arguments of the same type, such
   * as ivFollow and ivMapType, still compiles but binds the wrong view.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnHideRv, ImageButton btnPlay, Button btnShowAddress,
      ImageView ivFollow, ImageView ivMapType, ImageView ivZoom, LinearLayout llHistory,
      LinearLayout llSpeed, RecyclerView rvHistory, DiscreteSeekBar sbSpeed, SpeedView speedView,
      TextView tvAddress, TextView tvTimer) {
    // _localFieldCount sizes the base class's table of observed fields; the shown subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHideRv = btnHideRv;
    this.btnPlay = btnPlay;
    this.btnShowAddress = btnShowAddress;
    this.ivFollow = ivFollow;
    this.ivMapType = ivMapType;
    this.ivZoom = ivZoom;
    this.llHistory = llHistory;
    this.llSpeed = llSpeed;
    this.rvHistory = rvHistory;
    this.sbSpeed = sbSpeed;
    this.speedView = speedView;
    this.tvAddress = tvAddress;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the app-wide component, or null if none was set, and the
    // four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: with attachToRoot false, root only
    // supplies layout parameters for the inflated view.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is attached nowhere, so the caller must add it itself.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }

  public static ActivityHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by the layout id, so the cast matches when the view is the root
    // of activity_history.
    return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
  }
}
