/*
 * Declares typed, non-null references to twelve views of the activity_dashboard layout and the
 * static ways to get them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from it. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the ones that take one. The constructor is protected and only stores views a
 * subclass has already found, such as ActivityDashboardBindingImpl, which passes them from its
 * bindings array.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.tortelio.satfinder.R;

/**
 * Abstract because the rebind methods come from the subclass; this class holds only view fields
 * and factories.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so it keeps the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final LinearLayout clSelectVehicle;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Spinner spVehicles;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMovingCars;

  @NonNull
  public final TextView tvOfflineCars;

  @NonNull
  public final TextView tvOnlineCars;

  @NonNull
  public final TextView tvStoppedCars;

  @NonNull
  public final TextView tvTotalCars;

  /**
   * Parameters follow the fields' name order, not their place in the layout. A subclass must pass
   * each view in this order, or views end up in the wrong fields.
   */
  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, ImageButton btnBack, ImageButton btnSettings,
      LinearLayout clSelectVehicle, ViewPager pager, Spinner spVehicles, TabLayout tabLayout,
      TextView tvMovingCars, TextView tvOfflineCars, TextView tvOnlineCars, TextView tvStoppedCars,
      TextView tvTotalCars) {
    // _localFieldCount tells the library how many observable fields this binding watches; the
    // shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Stores each argument as given; non-null views are expected, as the annotations state.
    this.bnNavigation = bnNavigation;
    this.btnBack = btnBack;
    this.btnSettings = btnSettings;
    this.clSelectVehicle = clSelectVehicle;
    this.pager = pager;
    this.spVehicles = spVehicles;
    this.tabLayout = tabLayout;
    this.tvMovingCars = tvMovingCars;
    this.tvOfflineCars = tvOfflineCars;
    this.tvOnlineCars = tvOnlineCars;
    this.tvStoppedCars = tvStoppedCars;
    this.tvTotalCars = tvTotalCars;
  }

  /**
   * attachToRoot is passed through. With a root and true, the inflated layout is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_dashboard and returns the binding the library creates for it,
    // typed as this class.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, matching the four-argument form with root null and attachToRoot
   * false.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new views are not attached anywhere, and the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_dashboard, not inflated here.
   */
  public static ActivityDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.activity_dashboard matching the view's layout; the library picks
    // the binding class by that layout id.
    return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }
}
