/*
 * Shows a bottom sheet of actions for one vehicle and reports the chosen action to the hosting
 * Context. onAttach casts the Context to OnOptionSelectedListener, setVehicle stores the vehicle
 * and its list position, and onCreateView inflates the sheet, fills the name and report, and wires
 * each option. A tap on an option passes that option's view id, the vehicle and the position to
 * the listener, then dismisses the sheet. setVehicle may run before or after the views exist,
 * since both paths fill the header. When the stored "role" preference is "3", four of the options
 * are hidden.
 */
package com.tortelio.satfinder.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;

public class VehicleOptionsBottomSheet extends BottomSheetDialogFragment {

    private TextView tvVehicleName, tvVehicleState;
    private Vehicle vehicle;
    private int vehiclePosition;
    private OnOptionSelectedListener mListener;

    //region Override Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_vehicle_options, container, false);

        tvVehicleName = view.findViewById(R.id.tv_vehicle_name);
        tvVehicleState = view.findViewById(R.id.tv_vehicle_state);

        // vehicle is still null if setVehicle has not run before the view is built; setVehicle
        // then fills the header itself.
        if (vehicle != null) {
            tvVehicleName.setText(vehicle.getName());
            tvVehicleState.setText(vehicle.getReport());
        }

        TextView tvStopEngine = view.findViewById(R.id.tv_stop_engine);
        tvStopEngine.setOnClickListener(v -> {
            // The tapped view's id tells the listener which action was picked; vehicle is null
            // here if setVehicle was never called.
            mListener.onOptionSelected(R.id.tv_stop_engine, vehicle, vehiclePosition);
            dismiss();
        });

        TextView tvStartEngine = view.findViewById(R.id.tv_start_engine);
        tvStartEngine.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_start_engine, vehicle, vehiclePosition);
            dismiss();
        });

        TextView tvSetSpeedLimit = view.findViewById(R.id.tv_set_speed_limit);
        tvSetSpeedLimit.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_set_speed_limit, vehicle, vehiclePosition);
            dismiss();
        });

        TextView tvSetTempLimit = view.findViewById(R.id.tv_set_temp_limit);
        tvSetTempLimit.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_set_temp_limit, vehicle, vehiclePosition);
            dismiss();
        });

        TextView tvShareLocation = view.findViewById(R.id.tv_share_location);
        tvShareLocation.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_share_location, vehicle, vehiclePosition);
            dismiss();
        });

        TextView tvDirection = view.findViewById(R.id.tv_start_direction);
        tvDirection.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_start_direction, vehicle, vehiclePosition);
            dismiss();
        });

        TextView tvShowHistory = view.findViewById(R.id.tv_show_history);
        tvShowHistory.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_show_history, vehicle, vehiclePosition);
            dismiss();
        });

        TextView tvShowInfo = view.findViewById(R.id.tv_showInfo);
        tvShowInfo.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_showInfo, vehicle, vehiclePosition);
            dismiss();
        });

        Context context = inflater.getContext();
        MyPreferences mPreferences = new MyPreferences(context);
        // Role "3" hides stop engine, start engine, speed limit and share location; temperature
        // limit, direction, history and info stay visible.
        if (mPreferences.getPreference("role").equals("3")) {
            tvStopEngine.setVisibility(View.GONE);
            tvStartEngine.setVisibility(View.GONE);
            tvSetSpeedLimit.setVisibility(View.GONE);
            tvShareLocation.setVisibility(View.GONE);
        }

        return view;
    }
    //endregion

    //region Set Vehicle
    void setVehicle(Vehicle vehicle, int position) {
        this.vehicle = vehicle;
        this.vehiclePosition = position;

        // tvVehicleName is non-null only after onCreateView has run; before that, onCreateView
        // copies the stored vehicle into the header instead.
        if (tvVehicleName != null) {
            tvVehicleName.setText(vehicle.getName());
            tvVehicleState.setText(vehicle.getReport());
        }
    }
    //endregion

    //region Interface
    public interface OnOptionSelectedListener {
        /**
         * id is the resource id of the tapped option's view, such as R.id.tv_stop_engine, and
         * position is the value given to setVehicle.
         */
        void onOptionSelected(int id, Vehicle vehicle, int position);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must implement the interface; the cast failure is rethrown with a message
            // naming the context, so a wrong host fails on attach rather than on the first tap.
            mListener = (OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnOptionSelectedListener");
        }
    }
    //endregion
}
