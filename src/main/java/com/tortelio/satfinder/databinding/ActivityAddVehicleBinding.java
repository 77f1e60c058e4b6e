/*
 * Gives typed, final references to the fifteen views of the add-vehicle layout on top of the
 * data-binding base class. The set is close to the add-device one, but the name field is
 * edVehicleName, and it adds a search field and an llParent group around the parent picker. The
 * inflate and bind overloads all end in the base class with the activity_add_vehicle id, and a
 * concrete subclass passes every view through the protected constructor.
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

import com.tortelio.satfinder.R;

public abstract class ActivityAddVehicleBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edCarNumber;

  @NonNull
  public final EditText edFuelConsumption;

  @NonNull
  public final EditText edFuelCost;

  @NonNull
  public final EditText edSearchParent;

  @NonNull
  public final EditText edSimNumber;

  @NonNull
  public final EditText edUniqueId;

  @NonNull
  public final EditText edVehicleName;

  /**
   * As a container, its visibility applies to all of its children, so the parent search and picker
   * can be hidden as one unit.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final Spinner spAccSupport;

  @NonNull
  public final Spinner spDoorSupport;

  @NonNull
  public final Spinner spFuelSupport;

  @NonNull
  public final Spinner spParent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments go in the alphabetical order of the field names. Eight EditText and four Spinner
   * parameters sit in runs, so views swapped within a run still compile and end up in the wrong
   * fields.
   */
  protected ActivityAddVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSend, EditText edCarNumber, EditText edFuelConsumption,
      EditText edFuelCost, EditText edSearchParent, EditText edSimNumber, EditText edUniqueId,
      EditText edVehicleName, LinearLayout llParent, Spinner spAccSupport, Spinner spDoorSupport,
      Spinner spFuelSupport, Spinner spParent, TextView tvTitle) {
    // The base class records the component, the root and the count of observable fields it has to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edCarNumber = edCarNumber;
    this.edFuelConsumption = edFuelConsumption;
    this.edFuelCost = edFuelCost;
    this.edSearchParent = edSearchParent;
    this.edSimNumber = edSimNumber;
    this.edUniqueId = edUniqueId;
    this.edVehicleName = edVehicleName;
    this.llParent = llParent;
    this.spAccSupport = spAccSupport;
    this.spDoorSupport = spDoorSupport;
    this.spFuelSupport = spFuelSupport;
    this.spParent = spParent;
    this.tvTitle = tvTitle;
  }

  /**
   * Picks up the default component from DataBindingUtil, which is null unless one was registered;
   * attachToRoot true adds the inflated layout to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_vehicle and returns the binding the runtime maps to
    // that layout id, typed as this class.
    return ViewDataBinding.<ActivityAddVehicleBinding>inflateInternal(inflater, R.layout.activity_add_vehicle, root, attachToRoot, component);
  }

  /**
   * Because no parent container is given, the result is detached and has no layout params until
   * the caller attaches it.
   */
  @NonNull
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean the root is not attached here; attaching it is up to the caller.
    return ViewDataBinding.<ActivityAddVehicleBinding>inflateInternal(inflater, R.layout.activity_add_vehicle, null, false, component);
  }

  /**
   * Builds the binding over a tree already inflated from activity_add_vehicle, using the default
   * component.
   */
  public static ActivityAddVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityAddVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind's general ViewDataBinding result to this layout's binding
    // type.
    return (ActivityAddVehicleBinding)bind(component, view, R.layout.activity_add_vehicle);
  }
}
