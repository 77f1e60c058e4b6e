/*
 * Declares the typed view fields of the activity_reports layout and static factories that inflate
 * or bind that layout. Each factory without a component fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. The twin calls
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_reports and casts the result.
 * The concrete subclass, such as ActivityReportsBindingImpl, supplies the views through the
 * protected constructor. Every field is final, so the references are fixed once construction ends.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.tortelio.satfinder.R;

public abstract class ActivityReportsBinding extends ViewDataBinding {
  /**
   * Set once from the subclass's view array, like every field below.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * The type is BarChart even though the name has a cv prefix like the CardView fields.
   */
  @NonNull
  public final BarChart cvBarChart;

  @NonNull
  public final CardView cvDistanceReport;

  @NonNull
  public final CardView cvIgnitionReport;

  @NonNull
  public final CardView cvTemperatureReport;

  @NonNull
  public final LinearLayout llDistanceReport;

  /**
   * LinearLayout fields hold the containers, and the TextView fields that follow hold text views,
   * all filled by position in the constructor.
   */
  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LinearLayout llIgnitionReport;

  @NonNull
  public final LinearLayout llReportTitle;

  @NonNull
  public final LinearLayout llTemperatureReport;

  /**
   * A SwipeRefreshLayout, the one view here that raises pull-to-refresh gestures.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * A RecyclerView, so it needs an adapter and layout manager set by the caller before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rvReports;

  /**
   * A ScrollView, whose scrolling content is its single child.
   */
  @NonNull
  public final ScrollView svTripReport;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTime;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHighestSpeed;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvIgnitionTime;

  @NonNull
  public final TextView tvMaxTemperature;

  @NonNull
  public final TextView tvMinTemperature;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvReportType;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTemperatureTime;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Parameters are positional, and many share the TextView type, so a swapped pair still compiles
   * but wires a field to the wrong view. ActivityReportsBindingImpl passes 30 views in this exact
   * order.
   */
  protected ActivityReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, BarChart cvBarChart, CardView cvDistanceReport,
      CardView cvIgnitionReport, CardView cvTemperatureReport, LinearLayout llDistanceReport,
      LinearLayout llEmptyState, LinearLayout llIgnitionReport, LinearLayout llReportTitle,
      LinearLayout llTemperatureReport, SwipeRefreshLayout pullToRefresh, RecyclerView rvReports,
      ScrollView svTripReport, TextView tvDays, TextView tvDistance, TextView tvDistanceTime,
      TextView tvEndAddress, TextView tvEndTime, TextView tvHighestSpeed, TextView tvHours,
      TextView tvIgnitionTime, TextView tvMaxTemperature, TextView tvMinTemperature,
      TextView tvMinutes, TextView tvReportType, TextView tvStartAddress, TextView tvStartTime,
      TextView tvTemperatureTime, TextView tvTotalDistance, TextView tvVehicleName) {
    // _localFieldCount sizes the base class's table of observed fields, and
    // ActivityReportsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cvBarChart = cvBarChart;
    this.cvDistanceReport = cvDistanceReport;
    this.cvIgnitionReport = cvIgnitionReport;
    this.cvTemperatureReport = cvTemperatureReport;
    this.llDistanceReport = llDistanceReport;
    this.llEmptyState = llEmptyState;
    this.llIgnitionReport = llIgnitionReport;
    this.llReportTitle = llReportTitle;
    this.llTemperatureReport = llTemperatureReport;
    this.pullToRefresh = pullToRefresh;
    this.rvReports = rvReports;
    this.svTripReport = svTripReport;
    // For example, tvDays receives bindings[15] in ActivityReportsBindingImpl, the slot mapped
    // from R.id.tv_days.
    this.tvDays = tvDays;
    this.tvDistance = tvDistance;
    this.tvDistanceTime = tvDistanceTime;
    this.tvEndAddress = tvEndAddress;
    this.tvEndTime = tvEndTime;
    this.tvHighestSpeed = tvHighestSpeed;
    this.tvHours = tvHours;
    this.tvIgnitionTime = tvIgnitionTime;
    this.tvMaxTemperature = tvMaxTemperature;
    this.tvMinTemperature = tvMinTemperature;
    this.tvMinutes = tvMinutes;
    this.tvReportType = tvReportType;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.tvTemperatureTime = tvTemperatureTime;
    this.tvTotalDistance = tvTotalDistance;
    this.tvVehicleName = tvVehicleName;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the matching binding subclass, and the cast
    // relies on that layout producing this type.
    return ViewDataBinding.<ActivityReportsBinding>inflateInternal(inflater, R.layout.activity_reports, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, the same as inflating with no parent and no attach.
    return ViewDataBinding.<ActivityReportsBinding>inflateInternal(inflater, R.layout.activity_reports, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_reports, using the default component.
   */
  public static ActivityReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityReportsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind takes the layout id so the library can pick the matching binding class for the view.
    // The cast assumes the view came from this layout.
    return (ActivityReportsBinding)bind(component, view, R.layout.activity_reports);
  }
}
