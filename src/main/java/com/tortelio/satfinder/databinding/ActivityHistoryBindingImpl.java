/*
 * Concrete binding for activity_history. A static table gives each view id a slot, mapBindings
 * walks the inflated tree and fills an array by those slots, and the constructor casts each slot
 * into the base class fields. No expressions are bound, so the dirty flag only records whether a
 * rebind is pending. invalidateAll sets the flag and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.tortelio.satfinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are positions in the bindings array: the view with id btn_back lands in
        // bindings[1], which the constructor casts to ImageButton and passes as btnBack.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_timer, 2);
        sViewsWithIds.put(R.id.btn_showAddress, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.iv_follow, 5);
        sViewsWithIds.put(R.id.iv_mapType, 6);
        sViewsWithIds.put(R.id.iv_zoom, 7);
        sViewsWithIds.put(R.id.speed_view, 8);
        sViewsWithIds.put(R.id.btn_hideRv, 9);
        sViewsWithIds.put(R.id.btn_play, 10);
        sViewsWithIds.put(R.id.ll_speed, 11);
        sViewsWithIds.put(R.id.sb_speed, 12);
        sViewsWithIds.put(R.id.ll_history, 13);
        sViewsWithIds.put(R.id.rv_history, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: slot 0 for the root plus the 14 ids numbered 1 to 14 in the table; a new id
        // with slot 15 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) bindings[12]
            , (com.github.anastr.speedviewlib.SpeedView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can return it
        // instead of building another.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, narrowing the flag to one bit
        // and scheduling the first binding pass.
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

    /**
     * Stores nothing and reports every id as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag under the same lock hasPendingBindings reads it with, since there are
     * no views to update.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
