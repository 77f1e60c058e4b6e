/*
 * Shows a user's vehicles in a RecyclerView, one row per vehicle with its name and report text. As
 * a ListAdapter it takes whole lists through submitList and uses DIFF_CALLBACK to rebind only
 * changed rows. onCreateViewHolder builds the rows and reads preferences, and onBindViewHolder
 * fills them and sends taps on the options icon to the OnOptionsViewClickListener. That listener
 * must be set before any tap, because it is called without a null check.
 */
package com.tortelio.satfinder.ui.vehicles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;

public class VehiclesAdapter extends ListAdapter<Vehicle, VehiclesAdapter.ViewHolder> {

    private OnOptionsViewClickListener oListener;
    /**
     * Recreated in each onCreateViewHolder; a holder is created before it is bound, so
     * onBindViewHolder finds this set.
     */
    private MyPreferences preferences;

    VehiclesAdapter() {
        super(DIFF_CALLBACK);
    }

    public void setOnOptionsViewClickListener(OnOptionsViewClickListener oListener) {
        this.oListener = oListener;
    }

    /**
     * Rows match by serial, so a vehicle whose details change keeps its row. areContentsTheSame
     * compares fourteen fields with equals, which needs each of them to be non-null, and six with
     * ==; any difference rebinds the row.
     */
    private static final DiffUtil.ItemCallback<Vehicle> DIFF_CALLBACK = new DiffUtil.ItemCallback<Vehicle>() {
        @Override
        public boolean areItemsTheSame(Vehicle oldItem, Vehicle newItem) {
            return oldItem.getSerial().equals(newItem.getSerial());
        }

        @Override
        public boolean areContentsTheSame(Vehicle oldItem, Vehicle newItem) {
            return (oldItem.getName().equals(newItem.getName())) &&
                    (oldItem.getReport().equals(newItem.getReport())) &&
                    (oldItem.getStatus().equals(newItem.getStatus())) &&
                    (oldItem.getCar_number().equals(newItem.getCar_number())) &&
                    (oldItem.getSim_number().equals(newItem.getSim_number())) &&
                    (oldItem.getLast_update().equals(newItem.getLast_update())) &&
                    (oldItem.getGps_status().equals(newItem.getGps_status())) &&
                    (oldItem.getFuel_statue().equals(newItem.getFuel_statue())) &&
                    (oldItem.getDoor_statue().equals(newItem.getDoor_statue())) &&
                    (oldItem.getFuel_consumption().equals(newItem.getFuel_consumption())) &&
                    (oldItem.getFuel_cost().equals(newItem.getFuel_cost())) &&
                    (oldItem.getAlarm_statue().equals(newItem.getAlarm_statue())) &&
                    (oldItem.getAlarm().equals(newItem.getAlarm())) &&
                    (oldItem.getUpdate_attributes().equals(newItem.getUpdate_attributes())) &&
                    (oldItem.getSpeed() == newItem.getSpeed()) &&
                    (oldItem.getSpeed_limit() == newItem.getSpeed_limit()) &&
                    (oldItem.getFuel() == newItem.getFuel()) &&
                    (oldItem.getAcc() == newItem.getAcc()) &&
                    (oldItem.getDoor() == newItem.getDoor()) &&
                    (oldItem.getIcon() == newItem.getIcon());
        }
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        preferences = new MyPreferences(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_user_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Vehicle vehicle = getItem(position);

        // Only the name and report are shown, yet a change in any field compared by DIFF_CALLBACK
        // rebinds the row.
        holder.tvVehicleName.setText(vehicle.getName());
        holder.tvStatus.setText(vehicle.getReport());

        // Role values "2" and "3" in preferences hide the options icon, so those users get no edit
        // or delete entry.
        if (preferences.getPreference("role").equals("2") || preferences.getPreference("role").equals("3"))
            holder.ivOptions.setVisibility(View.GONE);

        // The handler is replaced on each bind so it captures the vehicle now at this position,
        // not one from an earlier use of the holder.
        holder.ivOptions.setOnClickListener(view ->
                oListener.onOptionsViewClicked(vehicle));
    }

    /**
     * Implemented by the hosting screen, which opens the options for the tapped vehicle.
     */
    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(Vehicle vehicle);
    }

    /**
     * Finds the row's three views once per holder, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvVehicleName;
        private final TextView tvStatus;
        private final ImageView ivOptions;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvVehicleName = itemView.findViewById(R.id.tv_vehicle_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivOptions = itemView.findViewById(R.id.iv_options);

            itemView.setOnClickListener(view -> {

            });
        }

    }
}
