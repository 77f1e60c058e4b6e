/*
 * Binds the settings layout. One walk over the view tree by mapBindings fills a 14-slot array,
 * with the root LinearLayout in slot 0 and the id-keyed views in slots 1 to 13. The constructor
 * then passes those views to the base class and tags the root with this binding. No variables or
 * observed fields exist, so the rebind cycle only moves mDirtyFlags: invalidateAll sets it to 1
 * and requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings
 * sets it back to 0.
 */
package com.tortelio.satfinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the array size of 14 given to mapBindings.
        // Adding a view means adding a slot and raising that size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.ll_profile, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.tv_available_days, 4);
        sViewsWithIds.put(R.id.ll_users, 5);
        sViewsWithIds.put(R.id.ll_sessions, 6);
        sViewsWithIds.put(R.id.ll_qr_login, 7);
        sViewsWithIds.put(R.id.ll_edit_password, 8);
        sViewsWithIds.put(R.id.ll_edit_language, 9);
        sViewsWithIds.put(R.id.ll_about, 10);
        sViewsWithIds.put(R.id.ll_contact, 11);
        sViewsWithIds.put(R.id.ll_logout, 12);
        sViewsWithIds.put(R.id.bn_navigation, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base constructor's, so slots are picked out of order. For example,
        // bn_navigation sits in slot 13 yet is passed first, and tv_user_name in slot 3 is passed
        // last.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[13]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag, so that setRootTag can then store this binding on root for
        // later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once the fields and root tag are set, so the new binding starts with a
        // pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
