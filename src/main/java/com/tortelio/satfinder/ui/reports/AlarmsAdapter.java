/*
 * Shows Alarm rows in a RecyclerView, each with an alarm type label, address and time, and passes
 * row taps to a listener. ListAdapter diffs each submitted list with DIFF_CALLBACK, so only
 * changed rows are rebound. onCreateViewHolder inflates item_alarm and keeps the parent's context,
 * which onBindViewHolder later uses to load string resources.
 */
package com.tortelio.satfinder.ui.reports;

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
import com.tortelio.satfinder.data.entities.Alarm;

public class AlarmsAdapter
        extends ListAdapter<Alarm, AlarmsAdapter.ViewHolder> {

    /**
     * Rows are matched by id. A matched row is redrawn only if its device, time, lat, lng, address
     * or alarm_type changed, so changes to any other Alarm field do not trigger a rebind.
     */
    private static final DiffUtil.ItemCallback<Alarm> DIFF_CALLBACK = new DiffUtil.ItemCallback<Alarm>() {
        @Override
        public boolean areItemsTheSame(Alarm oldItem, Alarm newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(Alarm oldItem, Alarm newItem) {
            return oldItem.getDevice().equals(newItem.getDevice()) &&
                    oldItem.getTime().equals(newItem.getTime()) &&
                    oldItem.getLat().equals(newItem.getLat()) &&
                    oldItem.getLng().equals(newItem.getLng()) &&
                    oldItem.getAddress().equals(newItem.getAddress()) &&
                    oldItem.getAlarm_type().equals(newItem.getAlarm_type());
        }
    };
    private Context context;
    private OnAlarmClickListener oListener;

    public AlarmsAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * This must be set before any row is tapped, because the click lambda calls oListener without
     * a null check.
     */
    public void setOnAlarmClickListener(OnAlarmClickListener oListener) {
        this.oListener = oListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for the getString calls in onBindViewHolder. RecyclerView creates a
        // holder before binding it, so the context is set by the time a bind runs.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Alarm alarm = getItem(position);
        String alarmType;
        // The checks run in order on the lowercased type, so the first match wins. "Overspeed"
        // gives speed_alarm, "Geofence Exit" gives geofence_alarm and "High Temp" gives
        // temperature_alarm. A type containing both "speed" and "temp" counts as a speed alarm,
        // and any other type is shown as received.
        if (alarm.getAlarm_type().toLowerCase().contains("speed")) {
            alarmType = context.getString(R.string.speed_alarm);
        } else {
            if (alarm.getAlarm_type().toLowerCase().contains("geofence")) {
                alarmType = context.getString(R.string.geofence_alarm);
            } else {
                if (alarm.getAlarm_type().toLowerCase().contains("temp")) {
                    alarmType = context.getString(R.string.temperature_alarm);
                } else {
                    alarmType = alarm.getAlarm_type();
                }
            }
        }

        holder.tvAlarmType.setText(alarmType);
        holder.tvAddress.setText(alarm.getAddress());
        holder.tvTime.setText(alarm.getTime());
        holder.llItem.setOnClickListener(view -> oListener.onAlarmClicked(alarm));
    }

    /**
     * Looks up the four row views once per inflated layout, so a bind only sets text and the click
     * listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvAlarmType;
        private final TextView tvAddress;
        private final TextView tvTime;
        private final LinearLayout llItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAlarmType = itemView.findViewById(R.id.tv_alarmType);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnAlarmClickListener {
        void onAlarmClicked(Alarm alarm);
    }
}
