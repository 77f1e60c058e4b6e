package com.tortelio.satfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortelio.satfinder.R;

/**
 * Typed handles to the users screen: the search field, the add button, the pull to refresh wrapper
 * and the list.
 */
public abstract class ActivityUsersBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * Views arrive in field order, already cast, and the local field count is handed to
   * ViewDataBinding unchanged.
   */
  protected ActivityUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddUser, ImageButton btnBack, EditText edSearch, SwipeRefreshLayout pullToRefresh,
      RecyclerView rvUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddUser = btnAddUser;
    this.btnBack = btnBack;
    this.edSearch = edSearch;
    this.pullToRefresh = pullToRefresh;
    this.rvUsers = rvUsers;
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree becomes a child of root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityUsersBinding>inflateInternal(inflater, R.layout.activity_users, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityUsersBinding>inflateInternal(inflater, R.layout.activity_users, null, false, component);
  }

  /**
   * view must be the root of R.layout.activity_users.
   */
  public static ActivityUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API purposes only and
   * should not be used directly.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityUsersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUsersBinding)bind(component, view, R.layout.activity_users);
  }
}
