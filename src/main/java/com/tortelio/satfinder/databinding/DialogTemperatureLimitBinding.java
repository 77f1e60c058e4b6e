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
 * Binding for R.layout.dialog_temperature_limit, with separate min and max inputs. Each field is
 * fixed after construction.
 */
public abstract class DialogTemperatureLimitBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApplyChanges;

  @NonNull
  public final EditText edMaxTemperatureLimit;

  @NonNull
  public final EditText edMinTemperatureLimit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCurrentLimit;

  /**
   * Parameters follow alphabetical field order, so edMaxTemperatureLimit comes before
   * edMinTemperatureLimit. Swapping views here would silently exchange the two inputs.
   */
  protected DialogTemperatureLimitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApplyChanges, EditText edMaxTemperatureLimit,
      EditText edMinTemperatureLimit, ImageView ivClose, TextView tvCurrentLimit) {
    // The local field count sizes the observed-field table. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyChanges = btnApplyChanges;
    this.edMaxTemperatureLimit = edMaxTemperatureLimit;
    this.edMinTemperatureLimit = edMinTemperatureLimit;
    this.ivClose = ivClose;
    this.tvCurrentLimit = tvCurrentLimit;
  }

  @NonNull
  public static DialogTemperatureLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogTemperatureLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTemperatureLimitBinding>inflateInternal(inflater, R.layout.dialog_temperature_limit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTemperatureLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached (null parent, attachToRoot false), so parent layout params are not applied
    // until the caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogTemperatureLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTemperatureLimitBinding>inflateInternal(inflater, R.layout.dialog_temperature_limit, null, false, component);
  }

  /**
   * Binds an existing view inflated from dialog_temperature_limit.
   */
  public static DialogTemperatureLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogTemperatureLimitBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTemperatureLimitBinding)bind(component, view, R.layout.dialog_temperature_limit);
  }
}
