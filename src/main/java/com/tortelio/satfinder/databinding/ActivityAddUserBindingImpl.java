/*
 * Builds the add-user binding by having mapBindings fill a twenty-four-slot array from the
 * inflated tree, then casting each slot to the type the parent constructor expects. With no
 * variables or expressions, rebinding only tracks a single dirty bit: the constructor and
 * invalidateAll set it and ask for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.tortelio.satfinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public class ActivityAddUserBindingImpl extends ActivityAddUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order the views appear in the layout, from btn_back at 1 to
        // btn_send at 23; slot 0 is the root, which needs no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.til_username, 3);
        sViewsWithIds.put(R.id.ed_username, 4);
        sViewsWithIds.put(R.id.til_password, 5);
        sViewsWithIds.put(R.id.ed_password, 6);
        sViewsWithIds.put(R.id.ed_client_name, 7);
        sViewsWithIds.put(R.id.ed_client_phone, 8);
        sViewsWithIds.put(R.id.ed_email, 9);
        sViewsWithIds.put(R.id.til_vehicle_limit, 10);
        sViewsWithIds.put(R.id.ed_vehicle_limit, 11);
        sViewsWithIds.put(R.id.ed_time_zone, 12);
        sViewsWithIds.put(R.id.til_invoice_amount, 13);
        sViewsWithIds.put(R.id.ed_invoice_amount, 14);
        sViewsWithIds.put(R.id.ll_role, 15);
        sViewsWithIds.put(R.id.sp_role, 16);
        sViewsWithIds.put(R.id.ll_parent, 17);
        sViewsWithIds.put(R.id.ed_search_parent, 18);
        sViewsWithIds.put(R.id.sp_parent, 19);
        sViewsWithIds.put(R.id.ll_start_date, 20);
        sViewsWithIds.put(R.id.tv_start_date, 21);
        sViewsWithIds.put(R.id.tv_expire_date, 22);
        sViewsWithIds.put(R.id.btn_send, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, 23, so slot 0 and all twenty-three named views
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAddUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here differs from the parameter order: for example edClientName, the
        // third parameter, comes from slot 7, and btnSend, the second, from slot 23. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[23]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            );
        // The root's plain tag is cleared before setRootTag stores this binding on the root view
        // for later lookups.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0 is enough because no variable has its own flag.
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
        // Every variable id is reported as accepted, yet nothing is stored; there are no variable
        // fields to put it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the dirty flags are reset; there are no bound expressions to apply to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
