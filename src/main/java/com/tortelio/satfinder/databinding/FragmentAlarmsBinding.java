package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;

/**
 * Binding for R.layout.fragment_alarms, holding a RecyclerView and an empty-state LinearLayout.
 */
public abstract class FragmentAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvAlarms;

  /**
   * Parameters go in alphabetical order, so llEmptyState precedes rvAlarms whatever the layout
   * order.
   */
  protected FragmentAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmptyState, RecyclerView rvAlarms) {
    // The local field count sizes the observed-field table. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyState = llEmptyState;
    this.rvAlarms = rvAlarms;
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params and the view is not added.
    return ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_alarms.
   */
  public static FragmentAlarmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentAlarmsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAlarmsBinding)bind(component, view, R.layout.fragment_alarms);
  }
}
