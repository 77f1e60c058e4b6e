/*
 * Fills the fields of ActivityReportsBinding from one inflated layout. mapBindings walks the view
 * tree into a 31-slot array: slot 0 is the root LinearLayout and slots 1 to 30 come from the id
 * table. The private constructor passes 30 of those slots to the base class in its parameter
 * order. The only state kept afterwards is a dirty-flag word, set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package com.tortelio.satfinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.satfinder.R;

public class ActivityReportsBindingImpl extends ActivityReportsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 30, so the array size passed below is 31. Adding an id here needs
        // the size and the base constructor call changed together.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.ll_report_title, 2);
        sViewsWithIds.put(R.id.tv_report_type, 3);
        sViewsWithIds.put(R.id.tv_vehicle_name, 4);
        sViewsWithIds.put(R.id.pull_to_refresh, 5);
        sViewsWithIds.put(R.id.ll_empty_state, 6);
        sViewsWithIds.put(R.id.rv_reports, 7);
        // Slot 8 is cast to BarChart when passed upward, so the view with this id must be a
        // BarChart or the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.cv_bar_chart, 8);
        sViewsWithIds.put(R.id.cv_distance_report, 9);
        sViewsWithIds.put(R.id.ll_distance_report, 10);
        sViewsWithIds.put(R.id.tv_distance, 11);
        sViewsWithIds.put(R.id.tv_distance_time, 12);
        sViewsWithIds.put(R.id.cv_ignition_report, 13);
        sViewsWithIds.put(R.id.ll_ignition_report, 14);
        sViewsWithIds.put(R.id.tv_days, 15);
        sViewsWithIds.put(R.id.tv_hours, 16);
        sViewsWithIds.put(R.id.tv_minutes, 17);
        sViewsWithIds.put(R.id.tv_ignition_time, 18);
        sViewsWithIds.put(R.id.cv_temperature_report, 19);
        sViewsWithIds.put(R.id.ll_temperature_report, 20);
        sViewsWithIds.put(R.id.tv_max_temperature, 21);
        sViewsWithIds.put(R.id.tv_min_temperature, 22);
        sViewsWithIds.put(R.id.tv_temperature_time, 23);
        // Slot 24 is the ScrollView that goes to svTripReport.
        sViewsWithIds.put(R.id.sv_trip_report, 24);
        sViewsWithIds.put(R.id.tv_start_time, 25);
        sViewsWithIds.put(R.id.tv_start_address, 26);
        sViewsWithIds.put(R.id.tv_end_time, 27);
        sViewsWithIds.put(R.id.tv_end_address, 28);
        sViewsWithIds.put(R.id.tv_highest_speed, 29);
        sViewsWithIds.put(R.id.tv_total_distance, 30);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, and the private constructor takes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, which is not slot order. For example,
        // bindings[8] comes second and becomes cvBarChart, and bindings[30] comes second to last
        // and becomes tvTotalDistance.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (com.github.mikephil.charting.charts.BarChart) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the layout root, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind. The all-ones initializer value is replaced by 1 here.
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
            // True from construction until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so the id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observes nothing, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind only resets the flags because no view values are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
