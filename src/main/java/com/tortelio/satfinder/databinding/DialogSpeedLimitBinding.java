package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

/**
 * Binding for R.layout.dialog_speed_limit. Each public field holds the view with the matching id
 * and never changes after construction.
 */
public abstract class DialogSpeedLimitBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApplyChanges;

  @NonNull
  public final EditText edSpeed;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCurrentLimit;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must pass them in
   * exactly this sequence.
   */
  protected DialogSpeedLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApplyChanges, EditText edSpeed, ImageView ivClose, TextView tvCurrentLimit) {
    // The local field count sizes the table of observed fields. The subclass passes 0 because
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyChanges = btnApplyChanges;
    this.edSpeed = edSpeed;
    this.ivClose = ivClose;
    this.tvCurrentLimit = tvCurrentLimit;
  }

  @NonNull
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeedLimitBinding>inflateInternal(inflater, R.layout.dialog_speed_limit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpeedLimitBinding>inflateInternal(inflater, R.layout.dialog_speed_limit, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_speed_limit instead of inflating a new one.
   */
  public static DialogSpeedLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogSpeedLimitBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSpeedLimitBinding)bind(component, view, R.layout.dialog_speed_limit);
  }
}
