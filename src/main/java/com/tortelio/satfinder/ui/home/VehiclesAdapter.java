/*
 * Lists vehicles in a RecyclerView, marks one as selected, and forwards taps to two listeners set
 * by the caller. ListAdapter diffs lists by serial and by the displayed fields, and
 * onBindViewHolder draws each row highlighted or plain depending on whether its serial matches the
 * selection. The first selection comes from the "selected_vehicle" preference, read as a list
 * position. A row tap moves the selection and calls the item listener; a long press or a tap on
 * the options icon calls the options listener with the vehicle and its position.
 */
package com.tortelio.satfinder.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;

/**
 * Highlights one selected vehicle, tracked in selectedSerial and by adapter position in
 * lastSelected.
 */
public class VehiclesAdapter extends ListAdapter<Vehicle, VehiclesAdapter.ViewHolder> {
    /**
     * Empty means no selection; onBindViewHolder seeds it from preferences only while it is empty.
     */
    private String selectedSerial = "";
    /**
     * Position of the last highlighted row, redrawn on the next tap so its highlight is removed;
     * starts at 0.
     */
    private int lastSelected;

    //region Callback
    private static final DiffUtil.ItemCallback<Vehicle> DIFF_CALLBACK = new DiffUtil.ItemCallback<Vehicle>() {
        @Override
        public boolean areItemsTheSame(Vehicle oldItem, Vehicle newItem) {
            // Serial identifies a vehicle across list updates, so a vehicle that moves in the list
            // keeps its row.
            return oldItem.getSerial().equals(newItem.getSerial());
        }

        @Override
        public boolean areContentsTheSame(Vehicle oldItem, Vehicle newItem) {
            // Position and speed limit are compared even though the row does not display them, so
            // a change in either also rebinds the row.
            return oldItem.getName().equals(newItem.getName())
                    && oldItem.getReport().equals(newItem.getReport())
                    && oldItem.getStatus().equals(newItem.getStatus())
                    && oldItem.getPosition().equals(newItem.getPosition())
                    && oldItem.getSpeed() == newItem.getSpeed()
                    && oldItem.getSpeed_limit() == newItem.getSpeed_limit();
        }
    };
    //endregion

    private Context context;

    //region Constructor
    VehiclesAdapter() {
        super(DIFF_CALLBACK);
    }
    //endregion

    //region Listeners
    private OnItemClickListener iListener;

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.iListener = listener;
    }

    public void setOnOptionsViewClickListener(final OnOptionsViewClickListener listener) {
        this.oListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(Vehicle vehicle);
    }

    public interface OnOptionsViewClickListener {
        /**
         * position is the adapter position read at the moment of the tap.
         */
        void onOptionsViewClicked(Vehicle vehicle, int position);
    }

    private OnOptionsViewClickListener oListener;

    //endregion

    //region ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llItem;
        private final TextView tvVehicleName, tvSpeed, tvMessage;
        private final ImageView ivStatus, ivOptions;

        ViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            tvVehicleName = view.findViewById(R.id.tv_vehicle_name);
            tvSpeed = view.findViewById(R.id.tv_speed);
            tvMessage = view.findViewById(R.id.tv_message);
            ivStatus = view.findViewById(R.id.iv_status);
            ivOptions = view.findViewById(R.id.iv_options);

            view.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind, so the current
                // item is used after the list changes.
                selectedSerial = getItem(getAdapterPosition()).getSerial();

                // The old row is redrawn before lastSelected is overwritten, so it loses its
                // highlight; for example with row 2 selected, tapping row 5 rebinds rows 2 and 5
                // and lastSelected becomes 5.
                notifyItemChanged(lastSelected);
                notifyItemChanged(getAdapterPosition());

                lastSelected = getAdapterPosition();

                // The item listener is called with no null check, so setOnItemClickListener must
                // be called before rows can be tapped.
                iListener.onItemClicked(getItem(getAdapterPosition()));
            });

            view.setOnLongClickListener(v -> {
                // A long press leaves the selection unchanged; returning true consumes the event
                // so no click follows.
                oListener.onOptionsViewClicked(getItem(getAdapterPosition()), getAdapterPosition());
                return true;
            });
        }
    }
    //endregion

    //region Override Methods
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for reading preferences in onBindViewHolder, which RecyclerView only
        // calls after a holder has been created here.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Vehicle vehicle = getItem(position);

        // The preference holds a list position as text and only seeds the selection while
        // selectedSerial is empty; with "0", the first bind of row 0 selects that vehicle, and
        // later binds ignore the preference. A non-numeric value makes parseInt throw.
        if (position == Integer.parseInt(new MyPreferences(context).getPreference("selected_vehicle")) && selectedSerial.equals("")) {
            selectedSerial = vehicle.getSerial();
            lastSelected = position;
        }

        // Both branches set background and colors because a recycled holder may still carry the
        // other state.
        if (selectedSerial.equals(vehicle.getSerial())) {
            holder.llItem.setBackgroundResource(R.drawable.color_primary_ripple);
            holder.tvVehicleName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvSpeed.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.llItem.setBackgroundResource(R.drawable.gray_ripple);
            holder.tvVehicleName.setTextColor(Color.parseColor("#3B8DBC"));
            holder.tvSpeed.setTextColor(Color.parseColor("#3B8DBC"));
        }

        holder.tvVehicleName.setText(vehicle.getName());
        holder.tvSpeed.setText(String.valueOf(vehicle.getSpeed()));
        holder.tvMessage.setText(vehicle.getReport());

        // Any status other than "true" shows the offline icon, in white on the highlighted row.
        if (vehicle.getStatus().equals("true")) {
            if (selectedSerial.equals(vehicle.getSerial())) {
                holder.ivStatus.setImageResource(R.drawable.ic_online_white);
            } else {
                holder.ivStatus.setImageResource(R.drawable.ic_online);
            }
        } else {
            if (selectedSerial.equals(vehicle.getSerial())) {
                holder.ivStatus.setImageResource(R.drawable.ic_offline_white);
            } else {
                holder.ivStatus.setImageResource(R.drawable.ic_offline);
            }
        }

        // Set on every bind and reading the holder's current position when tapped, so it follows
        // the row even if it moved after binding.
        holder.ivOptions.setOnClickListener(v -> oListener.onOptionsViewClicked(getItem(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    /**
     * Opens the options for the highlighted vehicle, found by serial in the current list, through
     * the same listener as a tap on its options icon.
     */
    void markerSelected() {
        // Every row whose serial matches fires the listener; with no selection nothing fires
        // unless some vehicle's serial is also empty.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getSerial().equals(selectedSerial)) {
                oListener.onOptionsViewClicked(getItem(i), i);
            }
        }
    }

    /**
     * With the serial empty again, the next bind of the row at the stored preference position
     * selects that row anew.
     */
    void clearSelected() {
        // Only the serial is reset and no row is redrawn; the highlight stays until the rows are
        // rebound.
        selectedSerial = "";
    }
    //endregion

}
