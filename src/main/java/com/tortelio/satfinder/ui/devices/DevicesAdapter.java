/*
 * RecyclerView adapter that shows each vehicle's name and report text, with an options icon whose
 * clicks go to the hosting context through OnOptionsViewClickListener. It displays the exact list
 * it was given, which DevicesActivity builds fresh for each filter. removeVehicle removes an entry
 * from that list and redraws every row. The options icon is hidden when the stored role is "2" or
 * "3".
 */
package com.tortelio.satfinder.ui.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;

import java.util.ArrayList;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Vehicle> vehicles;
    private final MyPreferences preferences;
    /**
     * Owner index, passed unchanged to the listener with each click.
     */
    private final int parent;
    private OnOptionsViewClickListener listener;

    DevicesAdapter(Context context, ArrayList<Vehicle> vehicles, int parent) {
        try {
            // The context must implement the listener interface, otherwise construction fails with
            // a ClassCastException.
            listener = (DevicesAdapter.OnOptionsViewClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement interfaces");
        }
        this.context = context;
        preferences = new MyPreferences(context);
        this.vehicles = vehicles;
        this.parent = parent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        return new DevicesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Vehicle vehicle = vehicles.get(position);
        holder.tvDevice.setText(vehicle.getName());
        holder.tvStatus.setText(vehicle.getReport());

        // The role is read from preferences on every bind; this branch only hides the icon and
        // never shows it again.
        if (preferences.getPreference("role").equals("2") || preferences.getPreference("role").equals("3"))
            holder.ivOptions.setVisibility(View.GONE);

        // The click captures the position at bind time; after a removal notifyDataSetChanged
        // rebinds every row, so captured positions are refreshed.
        holder.ivOptions.setOnClickListener(v -> listener.onOptionsViewClicked(vehicle, position, parent));
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDevice;
        private final TextView tvStatus;
        private final ImageView ivOptions;

        ViewHolder(View itemView) {
            super(itemView);
            tvDevice = itemView.findViewById(R.id.tv_device);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivOptions = itemView.findViewById(R.id.iv_options);
            itemView.setOnClickListener(v -> {
            });
        }
    }

    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(Vehicle vehicle, int position, int parent);
    }

    /**
     * The position must be a valid index into this adapter's list; later items shift down by one,
     * and the full refresh rebinds them with their new positions.
     */
    void removeVehicle(int position) {
        vehicles.remove(position);
        notifyDataSetChanged();
    }
}
