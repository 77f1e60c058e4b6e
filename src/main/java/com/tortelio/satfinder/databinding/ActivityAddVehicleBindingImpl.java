/*
 * Holds the add-vehicle screen's views; it has no variables or binding expressions. A static table
 * gives each view id a slot. The public constructor has the library's mapBindings fill a 16-slot
 * array from the inflated tree. The private constructor then passes those views to the superclass
 * in that constructor's parameter order. The dirty-flag methods only schedule a rebind and clear
 * it again, because executeBindings writes nothing to any view.
 */
package com.tortelio.satfinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public class ActivityAddVehicleBindingImpl extends ActivityAddVehicleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // 15 ids fill slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_parent, 3);
        sViewsWithIds.put(R.id.ed_search_parent, 4);
        sViewsWithIds.put(R.id.sp_parent, 5);
        sViewsWithIds.put(R.id.ed_vehicle_name, 6);
        sViewsWithIds.put(R.id.ed_unique_id, 7);
        sViewsWithIds.put(R.id.ed_sim_number, 8);
        sViewsWithIds.put(R.id.ed_car_number, 9);
        sViewsWithIds.put(R.id.ed_fuel_consumption, 10);
        sViewsWithIds.put(R.id.ed_fuel_cost, 11);
        sViewsWithIds.put(R.id.sp_fuel_support, 12);
        sViewsWithIds.put(R.id.sp_door_support, 13);
        sViewsWithIds.put(R.id.sp_acc_support, 14);
        sViewsWithIds.put(R.id.btn_send, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the highest slot, 15, plus one. It must stay one above the largest value
        // in sViewsWithIds whenever an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAddVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a view by its slot; for example, bindings[15] is the view with
        // R.id.btn_send and is cast to Button. Arguments follow the superclass constructor's
        // order, not slot order. If a view's type changes in the layout, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that mapping matched. setRootTag then stores this binding on
        // the root view so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones. This call replaces it with
        // 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is enough: hasPendingBindings reports true until
                // executeBindings resets it.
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
        // Nothing is stored, and every id is reported as set, whatever value is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field exists and this
        // never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
