/*
 * Builds the vehicle-info binding by having mapBindings walk the inflated tree into a sixteen-slot
 * array, with slot 0 for the root LinearLayout and slots 1 to 15 for views found by id. Each slot
 * is then cast into the parent constructor. With no variables and no observable fields, the
 * remaining methods only manage the dirty flag: creation marks one pending bind, and
 * executeBindings clears it without touching any view.
 */
package com.tortelio.satfinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public class DialogVehicleInfoBindingImpl extends DialogVehicleInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers are the link to the casts below. For example, tv_door is put at 14,
        // so bindings[14] is cast to TextView and passed as the fifth view, which the parent
        // stores in tvDoor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_vehicle_name, 2);
        sViewsWithIds.put(R.id.tv_car_number, 3);
        sViewsWithIds.put(R.id.tv_sim_number, 4);
        sViewsWithIds.put(R.id.tv_unique_id, 5);
        sViewsWithIds.put(R.id.tv_GPSStatue, 6);
        sViewsWithIds.put(R.id.iv_status, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.tv_location, 9);
        sViewsWithIds.put(R.id.tv_temperature, 10);
        sViewsWithIds.put(R.id.tv_last_update, 11);
        sViewsWithIds.put(R.id.tv_fuel, 12);
        sViewsWithIds.put(R.id.tv_ignition, 13);
        sViewsWithIds.put(R.id.tv_door, 14);
        sViewsWithIds.put(R.id.rv_attributes, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogVehicleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 covers slot 0 for the root plus slots 1 to 15 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogVehicleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Stores nothing and returns true for any variable id and value, since the layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is all a rebind does here. After it,
        // hasPendingBindings returns false until invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
