package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

/**
 * Typed references to the password change screen's fields and buttons. Each is assigned once and
 * never null.
 */
public abstract class ActivityEditPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edCurrentPassword;

  @NonNull
  public final EditText edNewPassword;

  @NonNull
  public final EditText edPasswordConfirm;

  /**
   * The parameters are in alphabetical order: btnSend comes second, ahead of the three password
   * fields. A subclass must pass views in this same order.
   */
  protected ActivityEditPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSend, EditText edCurrentPassword, EditText edNewPassword,
      EditText edPasswordConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edCurrentPassword = edCurrentPassword;
    this.edNewPassword = edNewPassword;
    this.edPasswordConfirm = edPasswordConfirm;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. It stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters and the inflated view
    // stays detached.
    return ViewDataBinding.<ActivityEditPasswordBinding>inflateInternal(inflater, R.layout.activity_edit_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ActivityEditPasswordBinding>inflateInternal(inflater, R.layout.activity_edit_password, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_edit_password layout.
   */
  public static ActivityEditPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityEditPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class. The cast assumes it is this type.
    return (ActivityEditPasswordBinding)bind(component, view, R.layout.activity_edit_password);
  }
}
