/*
 * Connects the nav_profile view tree to NavProfileBinding. The public constructor lets mapBindings
 * collect fifteen views into an array, with the root LinearLayout at index 0 and the fourteen
 * id-mapped views at indexes 1 to 14. The private constructor passes these to the superclass in
 * its parameter order. With no layout variables, the binding state is a single dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.tortelio.satfinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public class NavProfileBindingImpl extends NavProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The private constructor reads back the slot numbers set here. For example, ed_search is
        // slot 12, and slot 12 is passed first, as edSearch; tv_userName is slot 1 and is passed
        // last, as tvUserName.
        sViewsWithIds.put(R.id.tv_userName, 1);
        sViewsWithIds.put(R.id.tv_availableDays, 2);
        sViewsWithIds.put(R.id.ed_search_users, 3);
        sViewsWithIds.put(R.id.sp_users, 4);
        sViewsWithIds.put(R.id.ll_connection_status, 5);
        sViewsWithIds.put(R.id.tv_total, 6);
        sViewsWithIds.put(R.id.tv_online, 7);
        sViewsWithIds.put(R.id.tv_offline, 8);
        sViewsWithIds.put(R.id.ll_movement_status, 9);
        sViewsWithIds.put(R.id.tv_moving, 10);
        sViewsWithIds.put(R.id.tv_stopped, 11);
        sViewsWithIds.put(R.id.ed_search, 12);
        sViewsWithIds.put(R.id.ll_titles, 13);
        sViewsWithIds.put(R.id.rv_vehicles, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NavProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: the root at 0 plus the 14 views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NavProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit replaces the initial all-ones value. requestRebind then
                // schedules executeBindings, which resets the flag to 0.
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
        // The binding tracks no observable fields (the local field count is 0), so there is never
        // a change to react to.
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
