/*
 * Gives typed, final references to the views of the activity_home layout. The screen is built on a
 * drawer layout with a side navigation view, bottom navigation and a toolbar. It also holds
 * notification and day-count texts, an address button and text, three map control images and a
 * speed gauge. Instances come from inflate or bind, which pass the layout id and a component to
 * ViewDataBinding; the concrete subclass then finds each view and hands it to the protected
 * constructor.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.anastr.speedviewlib.SpeedView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.tortelio.satfinder.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final Button btnShowAddress;

  /**
   * Holds the layout's root: the subclass passes slot 0 here, so this is the same view the binding
   * was built on.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivTraffic;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final SpeedView speedView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAvailableDays;

  @NonNull
  public final TextView tvNotification;

  /**
   * Parameters follow field order; three ImageViews and three TextViews sit side by side, so a
   * swapped argument compiles and binds the wrong view.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, Button btnShowAddress, DrawerLayout drawerLayout,
      NavigationView drawerNavigation, ImageView ivFollow, ImageView ivMapType, ImageView ivTraffic,
      LinearLayout llNotification, SpeedView speedView, Toolbar toolbar, TextView tvAddress,
      TextView tvAvailableDays, TextView tvNotification) {
    // _localFieldCount is the number of observed fields; the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnShowAddress = btnShowAddress;
    this.drawerLayout = drawerLayout;
    this.drawerNavigation = drawerNavigation;
    this.ivFollow = ivFollow;
    this.ivMapType = ivMapType;
    this.ivTraffic = ivTraffic;
    this.llNotification = llNotification;
    this.speedView = speedView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAvailableDays = tvAvailableDays;
    this.tvNotification = tvNotification;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, which is what makes this cast hold.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
