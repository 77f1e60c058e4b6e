package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;

/**
 * Typed references to the device list screen's views: back button, search field, empty state and
 * list. Each is set once and is non-null.
 */
public abstract class ActivityDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * The parameters are in alphabetical field order. llEmptyState comes before rvDevices even
   * though its slot is higher.
   */
  protected ActivityDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, EditText edSearch, LinearLayout llEmptyState, RecyclerView rvDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.edSearch = edSearch;
    this.llEmptyState = llEmptyState;
    this.rvDevices = rvDevices;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is DataBindingUtil's default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the
    // inflated view.
    return ViewDataBinding.<ActivityDevicesBinding>inflateInternal(inflater, R.layout.activity_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so parent layout parameters are not applied.
    return ViewDataBinding.<ActivityDevicesBinding>inflateInternal(inflater, R.layout.activity_devices, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_devices layout.
   */
  public static ActivityDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast expects a devices binding.
    return (ActivityDevicesBinding)bind(component, view, R.layout.activity_devices);
  }
}
