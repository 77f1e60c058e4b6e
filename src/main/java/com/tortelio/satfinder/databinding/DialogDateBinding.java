package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

/**
 * Typed handles to the date dialog: close icon, quick picks for today and yesterday, the from and
 * to fields, and the apply button.
 */
public abstract class DialogDateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final TextView edFrom;

  @NonNull
  public final TextView edTo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYesterday;

  /**
   * The six views arrive in field order, already cast. The local field count goes unchanged to
   * ViewDataBinding.
   */
  protected DialogDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, TextView edFrom, TextView edTo, ImageView ivClose, TextView tvToday,
      TextView tvYesterday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.edFrom = edFrom;
    this.edTo = edTo;
    this.ivClose = ivClose;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the dialog tree is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<DialogDateBinding>inflateInternal(inflater, R.layout.dialog_date, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the tree is returned detached.
    return ViewDataBinding.<DialogDateBinding>inflateInternal(inflater, R.layout.dialog_date, null, false, component);
  }

  public static DialogDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogDateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.dialog_date.
    return (DialogDateBinding)bind(component, view, R.layout.dialog_date);
  }
}
