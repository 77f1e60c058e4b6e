/*
 * Shows SpeedAlarm rows in a RecyclerView with a formatted speed, the address and the time, and
 * passes row taps to a listener. ListAdapter diffs each submitted list with DIFF_CALLBACK so that
 * only changed rows are rebound. Rows are inflated from item_speed_alarm, and the parent's context
 * is kept for loading string resources while binding.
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
import com.tortelio.satfinder.data.entities.SpeedAlarm;

public class SpeedAlarmsAdapter
        extends ListAdapter<SpeedAlarm, SpeedAlarmsAdapter.ViewHolder> {

    /**
     * Rows are matched by id. A matched row is redrawn only when its device, time, lat, lng,
     * address or speed changed; any other SpeedAlarm field is ignored.
     */
    private static final DiffUtil.ItemCallback<SpeedAlarm> DIFF_CALLBACK = new DiffUtil.ItemCallback<SpeedAlarm>() {
        @Override
        public boolean areItemsTheSame(SpeedAlarm oldItem, SpeedAlarm newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(SpeedAlarm oldItem, SpeedAlarm newItem) {
            return oldItem.getDevice().equals(newItem.getDevice()) &&
                    oldItem.getTime().equals(newItem.getTime()) &&
                    oldItem.getLat().equals(newItem.getLat()) &&
                    oldItem.getLng().equals(newItem.getLng()) &&
                    oldItem.getAddress().equals(newItem.getAddress()) &&
                    oldItem.getSpeed().equals(newItem.getSpeed());
        }
    };
    private Context context;
    private OnSpeedAlarmClickListener oListener;

    public SpeedAlarmsAdapter() {
        super(DIFF_CALLBACK);
    }

    public void setOnSpeedAlarmClickListener(OnSpeedAlarmClickListener oListener) {
        this.oListener = oListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for onBindViewHolder's getString call. It is set before any bind,
        // because a holder is always created before it is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_speed_alarm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpeedAlarm speedAlarm = getItem(position);
        // speed_value is used as a format string and filled with getSpeed(). Its placeholder must
        // fit the speed value's type, or String.format throws.
        holder.tvSpeed.setText(String.format(context.getString(R.string.speed_value), speedAlarm.getSpeed()));
        holder.tvAddress.setText(speedAlarm.getAddress());
        holder.tvTime.setText(speedAlarm.getTime());
        // setOnSpeedAlarmClickListener must be called before a row is tapped, because oListener is
        // used here without a null check.
        holder.llItem.setOnClickListener(view -> oListener.onSpeedAlarmClicked(speedAlarm));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvSpeed;
        private final TextView tvAddress;
        private final TextView tvTime;
        private final LinearLayout llItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnSpeedAlarmClickListener {
        void onSpeedAlarmClicked(SpeedAlarm speedAlarm);
    }
}
