/*
 * Displays alerts in a RecyclerView through ListAdapter, which diffs each submitted list on a
 * background thread using DIFF_CALLBACK. Each row shows a localized label for the alarm type, the
 * device name and the time. Taps are forwarded to the listener set by the host.
 */
package com.tortelio.satfinder.ui.alerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Alert;

public class AlertsAdapter extends ListAdapter<Alert, AlertsAdapter.ViewHolder> {
    private static final DiffUtil.ItemCallback<Alert> DIFF_CALLBACK = new DiffUtil.ItemCallback<Alert>() {
        // Rows count as the same alert when their ids match. Contents count as equal only when
        // device, time, coordinates and type all match, so a change in any of them rebinds the
        // row.
        @Override
        public boolean areItemsTheSame(@NonNull Alert oldItem, @NonNull Alert newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Alert oldItem, @NonNull Alert newItem) {
            return oldItem.getDevice().equals(newItem.getDevice()) &&
                    oldItem.getTime().equals(newItem.getTime()) &&
                    oldItem.getLat().equals(newItem.getLat()) &&
                    oldItem.getLng().equals(newItem.getLng()) &&
                    oldItem.getAlarm_type().equals(newItem.getAlarm_type());
        }
    };
    /**
     * Captured from the parent in onCreateViewHolder and used in onBindViewHolder for string
     * lookup, so binding relies on a holder having been created first.
     */
    private Context context;
    private OnAlertClickListener oListener;

    public AlertsAdapter() {
        super(DIFF_CALLBACK);
    }
    public interface OnAlertClickListener {
        void onAlertClicked(Alert alert);
    }

    public void setOnAlertClickListener(OnAlertClickListener listener) {
        this.oListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_alert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Alert alert = getItem(position);
        // Matching is case-insensitive and checked in the order speed, geofence, temp. A type like
        // "Overspeed" gets the speed label, one containing both speed and temp still gets speed,
        // and any other type is shown unchanged.
        String alarmType = alert.getAlarm_type()
                .toLowerCase().contains("speed") ? context.getString(R.string.speed_alarm) : alert.getAlarm_type().toLowerCase().contains("geofence") ?context.getString(R.string.geofence_alarm) :
                alert.getAlarm_type().toLowerCase().contains("temp") ?context.getString(R.string.temperature_alarm) : alert.getAlarm_type();
        holder.tvAlarmType.setText(alarmType);
        holder.tvVehicleName.setText(alert.getDevice());
        holder.tvTime.setText(alert.getTime());

        // The listener is read on each tap, so it must be set before the user taps a row.
        holder.llItem.setOnClickListener(view -> oListener.onAlertClicked(alert));
    }

    /**
     * Looks up the row views once per holder, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAlarmType, tvVehicleName, tvTime;
        private final LinearLayout llItem;

        ViewHolder(View view) {
            super(view);
            tvAlarmType = view.findViewById(R.id.tv_alarmType);
            tvVehicleName = view.findViewById(R.id.tv_vehicle_name);
            tvTime = view.findViewById(R.id.tv_time);
            llItem = view.findViewById(R.id.ll_item);
        }
    }
}
