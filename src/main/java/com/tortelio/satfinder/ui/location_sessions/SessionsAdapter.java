/*
 * A RecyclerView ListAdapter that shows each session as a row with its name, a "from … to …" time
 * line and an options icon. DIFF_CALLBACK matches rows by id and decides a rebind from four
 * fields. A tap on the options icon goes to the listener set through
 * setOnOptionsViewClickListener, so that listener must be set before rows can be tapped.
 */
package com.tortelio.satfinder.ui.location_sessions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.LocationSession;

public class SessionsAdapter extends ListAdapter<LocationSession, SessionsAdapter.ViewHolder> {

    /**
     * Captured from the parent in onCreateViewHolder and used in binding to read the from and to
     * strings.
     */
    private Context context;
    private OnOptionsViewClickListener oListener;

    private static final DiffUtil.ItemCallback<LocationSession> DIFF_CALLBACK
            = new DiffUtil.ItemCallback<LocationSession>() {

        @Override
        public boolean areItemsTheSame(LocationSession oldItem, LocationSession newItem) {
            // Rows with the same id count as one item, so it is updated in place rather than
            // removed and re-inserted.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(LocationSession oldItem, LocationSession newItem) {
            // A change in any of name, token, from or to rebinds the row; the id is already equal
            // here.
            return oldItem.getSession_name().equals(newItem.getSession_name()) &&
                    oldItem.getToken().equals(newItem.getToken()) &&
                    oldItem.getFrom().equals(newItem.getFrom()) &&
                    oldItem.getTo().equals(newItem.getTo());
        }
    };

    SessionsAdapter() {
        super(DIFF_CALLBACK);
    }

    public void setOnOptionsViewClickListener(OnOptionsViewClickListener listener) {
        this.oListener = listener;
    }

    @Override
    public SessionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_session, parent, false);
        return new SessionsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SessionsAdapter.ViewHolder holder, int position) {
        LocationSession session = getItem(position);
        holder.tvSessionName.setText(session.getSession_name());
        // The two localized labels are joined into one format string, so with labels "From" and
        // "To" and times "10:00" and "12:00" the text reads "From 10:00 To 12:00".
        String time = String.format(context.getString(R.string.from) + " %s "
                + context.getString(R.string.to) + " %s", session.getFrom(), session.getTo());
        holder.tvTime.setText(time);

        // The listener is set again on every bind, so a recycled holder reports the session it
        // currently shows.
        holder.ivOptions.setOnClickListener((View v) -> oListener.onOptionsViewClicked(session));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvSessionName;
        private final TextView tvTime;
        private final ImageView ivOptions;

        ViewHolder(View itemView) {
            super(itemView);
            tvSessionName = itemView.findViewById(R.id.tv_session_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivOptions = itemView.findViewById(R.id.iv_options);
            // A tap on the row body is consumed without action; only the options icon acts.
            itemView.setOnClickListener((View v) -> {
            });
        }
    }

    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(LocationSession session);
    }
}
