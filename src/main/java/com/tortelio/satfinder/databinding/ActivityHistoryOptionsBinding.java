package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

/**
 * Holds the views of R.layout.activity_history_options that carry an id. edFrom and edTo are
 * exposed only as TextView.
 */
public abstract class ActivityHistoryOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnShowHistory;

  @NonNull
  public final LinearLayout clCustomDate;

  @NonNull
  public final TextView edFrom;

  @NonNull
  public final TextView edTo;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final Spinner spDate;

  @NonNull
  public final Spinner spVehicleStatus;

  /**
   * The parameter order must match the casts in the subclass. edFrom and edTo are both TextView
   * and the two Spinners share a type, so swapping either pair compiles but binds the wrong view.
   */
  protected ActivityHistoryOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, Button btnShowHistory, LinearLayout clCustomDate,
      TextView edFrom, TextView edTo, SeekBar sbSpeed, Spinner spDate, Spinner spVehicleStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShowHistory = btnShowHistory;
    this.clCustomDate = clCustomDate;
    this.edFrom = edFrom;
    this.edTo = edTo;
    this.sbSpeed = sbSpeed;
    this.spDate = spDate;
    this.spVehicleStatus = spVehicleStatus;
  }

  /**
   * Inflates with the default binding component. If attachToRoot is true the layout is added to
   * root, and a non-null root supplies the layout params.
   */
  @NonNull
  public static ActivityHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryOptionsBinding>inflateInternal(inflater, R.layout.activity_history_options, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching it anywhere.
   */
  @NonNull
  public static ActivityHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryOptionsBinding>inflateInternal(inflater, R.layout.activity_history_options, null, false, component);
  }

  /**
   * The view passed in must be the root of an activity_history_options layout.
   */
  public static ActivityHistoryOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityHistoryOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHistoryOptionsBinding)bind(component, view, R.layout.activity_history_options);
  }
}
