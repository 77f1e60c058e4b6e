/*
 * Exposes the views of the dialog_vehicle_info layout as final fields, with static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.dialog_vehicle_info, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The fields are set only
 * by the protected constructor, which a concrete subclass calls with views it has already located.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;

public abstract class DialogVehicleInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvDoor;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvGPSStatue;

  @NonNull
  public final TextView tvIgnition;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSimNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvUniqueId;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass views in exactly
   * this order. Two ImageViews and twelve TextViews share types, so a mismatch still compiles but
   * puts the wrong view in a field.
   */
  protected DialogVehicleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivStatus, RecyclerView rvAttributes, TextView tvCarNumber,
      TextView tvDoor, TextView tvFuel, TextView tvGPSStatue, TextView tvIgnition,
      TextView tvLastUpdate, TextView tvLocation, TextView tvSimNumber, TextView tvStatus,
      TextView tvTemperature, TextView tvUniqueId, TextView tvVehicleName) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivStatus = ivStatus;
    this.rvAttributes = rvAttributes;
    this.tvCarNumber = tvCarNumber;
    this.tvDoor = tvDoor;
    this.tvFuel = tvFuel;
    this.tvGPSStatue = tvGPSStatue;
    this.tvIgnition = tvIgnition;
    this.tvLastUpdate = tvLastUpdate;
    this.tvLocation = tvLocation;
    this.tvSimNumber = tvSimNumber;
    this.tvStatus = tvStatus;
    this.tvTemperature = tvTemperature;
    this.tvUniqueId = tvUniqueId;
    this.tvVehicleName = tvVehicleName;
  }

  /**
   * With a parent given and attachToRoot false, the root's layout attributes are resolved against
   * the parent, but the view is not added to it.
   */
  @NonNull
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVehicleInfoBinding>inflateInternal(inflater, R.layout.dialog_vehicle_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload below passes null and false, so the root's layout_
    // attributes have no parent to apply to and the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVehicleInfoBinding>inflateInternal(inflater, R.layout.dialog_vehicle_info, null, false, component);
  }

  /**
   * Binds to a view already inflated from dialog_vehicle_info instead of inflating a new one.
   */
  public static DialogVehicleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogVehicleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, hence the cast.
    return (DialogVehicleInfoBinding)bind(component, view, R.layout.dialog_vehicle_info);
  }
}
