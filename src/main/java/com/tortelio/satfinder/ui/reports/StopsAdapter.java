/*
 * Shows Stop rows in a RecyclerView, each with a status line built from the shortened duration and
 * the from and to values, plus the address and time. Row taps go to a listener. ListAdapter diffs
 * each submitted list with DIFF_CALLBACK, and the context kept in onCreateViewHolder supplies the
 * status format string.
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
import com.tortelio.satfinder.data.entities.Stop;

public class StopsAdapter
        extends ListAdapter<Stop, StopsAdapter.ViewHolder> {

    /**
     * Rows are matched by id. A matched row is redrawn only when its lat, lng, from, to, time or
     * address changed.
     */
    private static final DiffUtil.ItemCallback<Stop> DIFF_CALLBACK = new DiffUtil.ItemCallback<Stop>() {
        @Override
        public boolean areItemsTheSame(Stop oldItem, Stop newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(Stop oldItem, Stop newItem) {
            return oldItem.getLat().equals(newItem.getLat()) &&
                    oldItem.getLng().equals(newItem.getLng()) &&
                    oldItem.getFrom().equals(newItem.getFrom()) &&
                    oldItem.getTo().equals(newItem.getTo()) &&
                    oldItem.getTime().equals(newItem.getTime()) &&
                    oldItem.getAddress().equals(newItem.getAddress());
        }
    };
    private Context context;
    private OnStopClickListener oListener;

    public StopsAdapter() {
        super(DIFF_CALLBACK);
    }

    public void setOnStopClickListener(OnStopClickListener oListener) {
        this.oListener = oListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_stop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Stop stop = getItem(position);
        // Drop the zero-valued units from the duration text
        String status = stop.getTime();
        // A zero unit is dropped only when ", " follows it, so a zero in the last unit stays. For
        // example, "0 days, 2 hours, 0 minutes, 15 seconds" becomes "2 hours, 15 seconds". In
        // contrast, "0 days, 1 hours, 5 minutes, 0 seconds" becomes "1 hours, 5 minutes, 0
        // seconds".
        if (status.startsWith("0 days, ")) {
            status = status.replace("0 days,", "");
        }
        if (status.contains(" 0 hours, ")) {
            status = status.replace(" 0 hours,", "");
        }
        if (status.contains(" 0 minutes, ")) {
            status = status.replace(" 0 minutes,", "");
        }
        if (status.contains(" 0 seconds, ")) {
            status = status.replace(" 0 seconds,", "");
        }
        // The trim removes the leading space left behind when "0 days," is cut from the front.
        status = status.trim();
        // status_value takes three arguments in this order: the shortened duration, from and to.
        // tvTime below still shows the full, unshortened getTime() text.
        holder.tvStatus.setText(String.format(context.getString(R.string.status_value), status, stop.getFrom(), stop.getTo()));
        holder.tvAddress.setText(stop.getAddress());
        holder.tvTime.setText(stop.getTime());
        // setOnStopClickListener must be called before a row is tapped, because oListener is used
        // without a null check.
        holder.llItem.setOnClickListener(view -> oListener.onStopClicked(stop));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvStatus;
        private final TextView tvAddress;
        private final TextView tvTime;
        private final LinearLayout llItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnStopClickListener {
        void onStopClicked(Stop stop);
    }
}
