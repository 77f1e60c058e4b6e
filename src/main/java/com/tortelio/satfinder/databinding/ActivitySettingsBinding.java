/*
 * Declares the settings screen's view holder: thirteen final view fields set once in the
 * constructor, plus static factories. The factories either inflate the activity_settings layout or
 * attach to a view already inflated from it. Each public overload without a component argument
 * fetches DataBindingUtil's default component and forwards to its deprecated twin. That twin then
 * calls the ViewDataBinding entry point with the fixed layout id.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.satfinder.R;

/**
 * Abstract, so callers reach views through these fields while a subclass supplies the binding
 * steps. Every view field is final and marked non-null, and is fixed at construction.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llEditLanguage;

  @NonNull
  public final LinearLayout llEditPassword;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llQrLogin;

  @NonNull
  public final LinearLayout llSessions;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final TextView tvAvailableDays;

  @NonNull
  public final TextView tvUserName;

  /**
   * _localFieldCount tells the base class how many observable fields it must track;
   * ActivitySettingsBindingImpl passes 0. The view arguments are stored in the same order they are
   * listed.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, ImageButton btnBack, LinearLayout llAbout,
      LinearLayout llContact, LinearLayout llEditLanguage, LinearLayout llEditPassword,
      LinearLayout llLogout, LinearLayout llProfile, LinearLayout llQrLogin,
      LinearLayout llSessions, LinearLayout llUsers, TextView tvAvailableDays,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnBack = btnBack;
    this.llAbout = llAbout;
    this.llContact = llContact;
    this.llEditLanguage = llEditLanguage;
    this.llEditPassword = llEditPassword;
    this.llLogout = llLogout;
    this.llProfile = llProfile;
    this.llQrLogin = llQrLogin;
    this.llSessions = llSessions;
    this.llUsers = llUsers;
    this.tvAvailableDays = tvAvailableDays;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_settings and returns the binding made for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view takes no layout parameters from a container and is
    // not attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, matching the two-argument public overload.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_settings instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a plain ViewDataBinding chosen by the layout id, so the result is
    // cast to this type.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
