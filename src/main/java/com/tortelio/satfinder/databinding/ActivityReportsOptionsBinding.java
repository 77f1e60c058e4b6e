/*
 * Declares typed fields for the views of the activity_reports_options layout and the static
 * factories that inflate or bind it. The non-deprecated overloads fetch the default component from
 * DataBindingUtil and forward to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_reports_options and cast the
 * result. ActivityReportsOptionsBindingImpl fills the final fields once through the protected
 * constructor.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.satfinder.R;

public abstract class ActivityReportsOptionsBinding extends ViewDataBinding {
  /**
   * A BottomNavigationView, taken from slot 9 in ActivityReportsOptionsBindingImpl.
   */
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnShowReport;

  @NonNull
  public final LinearLayout clCustomDate;

  /**
   * Typed TextView, not EditText, despite the ed prefix, so EditText methods need a cast.
   */
  @NonNull
  public final TextView edFrom;

  @NonNull
  public final TextView edTo;

  /**
   * The three Spinner fields each need an adapter before they show any choices.
   */
  @NonNull
  public final Spinner spDate;

  @NonNull
  public final Spinner spReportType;

  @NonNull
  public final Spinner spVehicle;

  /**
   * Nine views are taken by position, so the three Spinners and two TextViews can be swapped
   * without a compile error. The Impl passes them in this declared order.
   */
  protected ActivityReportsOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bnNavigation, ImageButton btnBack,
      Button btnShowReport, LinearLayout clCustomDate, TextView edFrom, TextView edTo,
      Spinner spDate, Spinner spReportType, Spinner spVehicle) {
    // The local field count reserves observed-field slots in the base class. The Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnBack = btnBack;
    this.btnShowReport = btnShowReport;
    this.clCustomDate = clCustomDate;
    this.edFrom = edFrom;
    this.edTo = edTo;
    this.spDate = spDate;
    this.spReportType = spReportType;
    this.spVehicle = spVehicle;
  }

  @NonNull
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that matches it. The cast holds
    // only for this layout.
    return ViewDataBinding.<ActivityReportsOptionsBinding>inflateInternal(inflater, R.layout.activity_reports_options, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating this way sets no parent and attaches nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportsOptionsBinding>inflateInternal(inflater, R.layout.activity_reports_options, null, false, component);
  }

  /**
   * For a view already inflated from activity_reports_options.
   */
  public static ActivityReportsOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityReportsOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for the view.
    return (ActivityReportsOptionsBinding)bind(component, view, R.layout.activity_reports_options);
  }
}
