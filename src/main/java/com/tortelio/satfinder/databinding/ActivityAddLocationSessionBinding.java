/*
 * Abstract binding for the add-location-session layout: it holds the twelve views with ids as
 * public final fields and offers static inflate and bind factories. Each factory without a
 * component argument forwards to its deprecated twin with DataBindingUtil's default component,
 * which calls ViewDataBinding's inflateInternal or bind with this layout's id; those helpers
 * return a concrete binding for the layout with the fields filled.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public abstract class ActivityAddLocationSessionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnShareLocation;

  @NonNull
  public final ConstraintLayout clCustomDate;

  @NonNull
  public final TextView edFrom;

  @NonNull
  public final EditText edSessionName;

  @NonNull
  public final TextView edTo;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llVehicle;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final Spinner spDate;

  @NonNull
  public final Spinner spVehicle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in the field order declared here; _localFieldCount is the number of
   * observable fields the subclass watches and goes straight to the base class.
   */
  protected ActivityAddLocationSessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, Button btnShareLocation,
      ConstraintLayout clCustomDate, TextView edFrom, EditText edSessionName, TextView edTo,
      LinearLayout llCustom, LinearLayout llVehicle, RelativeLayout rlToolbar, Spinner spDate,
      Spinner spVehicle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShareLocation = btnShareLocation;
    this.clCustomDate = clCustomDate;
    this.edFrom = edFrom;
    this.edSessionName = edSessionName;
    this.edTo = edTo;
    this.llCustom = llCustom;
    this.llVehicle = llVehicle;
    this.rlToolbar = rlToolbar;
    this.spDate = spDate;
    this.spVehicle = spVehicle;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAddLocationSessionBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAddLocationSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout's resource id and returns its binding cast to this type.
    return ViewDataBinding.<ActivityAddLocationSessionBinding>inflateInternal(inflater, R.layout.activity_add_location_session, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view's layout attributes have no parent to resolve against and
   * the view is not attached.
   */
  @NonNull
  public static ActivityAddLocationSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityAddLocationSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, matching inflate(inflater) with no parent.
    return ViewDataBinding.<ActivityAddLocationSessionBinding>inflateInternal(inflater, R.layout.activity_add_location_session, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example one set with setContentView, this
   * returns its binding instead of inflating again.
   */
  public static ActivityAddLocationSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityAddLocationSessionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_add_location_session; the layout id is what
    // picks the binding class.
    return (ActivityAddLocationSessionBinding)bind(component, view, R.layout.activity_add_location_session);
  }
}
