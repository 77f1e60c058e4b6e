/*
 * Holds typed references to the views of the nav_profile layout and offers the static ways to get
 * them: inflate builds the layout's views, and bind attaches to a view tree that already has that
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the overloads that take one. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.nav_profile. The subclass created there fills the final fields once, through the
 * protected constructor.
 */
package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;

public abstract class NavProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final EditText edSearchUsers;

  @NonNull
  public final LinearLayout llConnectionStatus;

  @NonNull
  public final LinearLayout llMovementStatus;

  @NonNull
  public final LinearLayout llTitles;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final Spinner spUsers;

  @NonNull
  public final TextView tvAvailableDays;

  @NonNull
  public final TextView tvMoving;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvStopped;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUserName;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass the views
   * in exactly this parameter order; the subclass shown passes 0 for _localFieldCount.
   */
  protected NavProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch, EditText edSearchUsers, LinearLayout llConnectionStatus,
      LinearLayout llMovementStatus, LinearLayout llTitles, RecyclerView rvVehicles,
      Spinner spUsers, TextView tvAvailableDays, TextView tvMoving, TextView tvOffline,
      TextView tvOnline, TextView tvStopped, TextView tvTotal, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.edSearchUsers = edSearchUsers;
    this.llConnectionStatus = llConnectionStatus;
    this.llMovementStatus = llMovementStatus;
    this.llTitles = llTitles;
    this.rvVehicles = rvVehicles;
    this.spUsers = spUsers;
    this.tvAvailableDays = tvAvailableDays;
    this.tvMoving = tvMoving;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.tvStopped = tvStopped;
    this.tvTotal = tvTotal;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller adds getRoot() to a
   * parent itself.
   */
  @NonNull
  public static NavProfileBinding inflate(@NonNull LayoutInflater inflater,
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
  public static NavProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavProfileBinding>inflateInternal(inflater, R.layout.nav_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  public static NavProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static NavProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavProfileBinding>inflateInternal(inflater, R.layout.nav_profile, null, false, component);
  }

  /**
   * The view must have been built from nav_profile, because the component overload asks the base
   * bind for that layout and casts the result.
   */
  public static NavProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static NavProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavProfileBinding)bind(component, view, R.layout.nav_profile);
  }
}
