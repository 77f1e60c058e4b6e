/*
 * Gives typed, final references to the twenty-three views of the add-user layout, held by the
 * data-binding base class. Alongside the inputs it exposes four TextInputLayout objects and three
 * LinearLayout groups, so a screen can work with the Material field decoration and with whole
 * groups of views. The inflate and bind overloads all end in the base class with the
 * activity_add_user id, and a concrete subclass hands every view to the protected constructor.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.tortelio.satfinder.R;

public abstract class ActivityAddUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edClientName;

  @NonNull
  public final EditText edClientPhone;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edInvoiceAmount;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edSearchParent;

  @NonNull
  public final EditText edTimeZone;

  @NonNull
  public final EditText edUsername;

  @NonNull
  public final EditText edVehicleLimit;

  /**
   * Each LinearLayout is a container, so changing its visibility hides or shows every child view
   * inside it at once.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final Spinner spParent;

  @NonNull
  public final Spinner spRole;

  /**
   * The TextInputLayout fields are separate objects from the EditText fields with the same name
   * stem. Text is read from the EditText, while error and hint display go through the
   * TextInputLayout.
   */
  @NonNull
  public final TextInputLayout tilInvoiceAmount;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextInputLayout tilVehicleLimit;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names rather than layout order. With
   * eleven EditText parameters in a row, a slip in the subclass's argument list still compiles and
   * silently binds the wrong field.
   */
  protected ActivityAddUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSend, EditText edClientName, EditText edClientPhone,
      EditText edEmail, EditText edInvoiceAmount, EditText edPassword, EditText edSearchParent,
      EditText edTimeZone, EditText edUsername, EditText edVehicleLimit, LinearLayout llParent,
      LinearLayout llRole, LinearLayout llStartDate, Spinner spParent, Spinner spRole,
      TextInputLayout tilInvoiceAmount, TextInputLayout tilPassword, TextInputLayout tilUsername,
      TextInputLayout tilVehicleLimit, TextView tvExpireDate, TextView tvStartDate,
      TextView tvTitle) {
    // The base class takes the component, the root view and the number of observable fields it
    // should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edClientName = edClientName;
    this.edClientPhone = edClientPhone;
    this.edEmail = edEmail;
    this.edInvoiceAmount = edInvoiceAmount;
    this.edPassword = edPassword;
    this.edSearchParent = edSearchParent;
    this.edTimeZone = edTimeZone;
    this.edUsername = edUsername;
    this.edVehicleLimit = edVehicleLimit;
    this.llParent = llParent;
    this.llRole = llRole;
    this.llStartDate = llStartDate;
    this.spParent = spParent;
    this.spRole = spRole;
    this.tilInvoiceAmount = tilInvoiceAmount;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tilVehicleLimit = tilVehicleLimit;
    this.tvExpireDate = tvExpireDate;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
  }

  /**
   * Forwards the global default component from DataBindingUtil, which is null when none was set;
   * root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_user and returns the binding the runtime registered
    // for that layout, typed here as this class.
    return ViewDataBinding.<ActivityAddUserBinding>inflateInternal(inflater, R.layout.activity_add_user, root, attachToRoot, component);
  }

  /**
   * Produces an unattached layout with no parent container, meant for a caller that adds the root
   * itself, such as an activity content view.
   */
  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the root no layout params from a container; they are set when
    // the caller attaches it.
    return ViewDataBinding.<ActivityAddUserBinding>inflateInternal(inflater, R.layout.activity_add_user, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_add_user without inflating again.
   */
  public static ActivityAddUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityAddUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this layout's type.
    return (ActivityAddUserBinding)bind(component, view, R.layout.activity_add_user);
  }
}
