/*
 * Shows a list of User rows in a RecyclerView, each with the capitalized user name and the part of
 * the end date before its first space. As a ListAdapter it takes whole lists through submitList
 * and uses DIFF_CALLBACK to work out which rows changed. onCreateViewHolder builds each row and
 * reads preferences, and onBindViewHolder fills the row and routes taps to the registered
 * OnOptionsViewClickListener. That listener must be set before any row can be tapped, because both
 * click handlers call it without a null check.
 */
package com.tortelio.satfinder.ui.users;

import android.content.Context;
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
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.utils.StringUtils;

public class UsersAdapter extends ListAdapter<User, UsersAdapter.ViewHolder> {

    private OnOptionsViewClickListener oListener;

    /**
     * Created anew in each onCreateViewHolder; RecyclerView creates a holder before binding it, so
     * this is set by the time onBindViewHolder reads the role.
     */
    private MyPreferences preferences;

    UsersAdapter() {
        super(DIFF_CALLBACK);
    }

    public void setOnOptionsViewClickListener(OnOptionsViewClickListener oListener) {
        this.oListener = oListener;
    }

    /**
     * Rows match by id, so a user whose details change keeps its row and is only rebound.
     * areContentsTheSame decides whether that rebind happens by comparing ten fields with equals,
     * which needs each of them to be non-null.
     */
    private static final DiffUtil.ItemCallback<User> DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
        @Override
        public boolean areItemsTheSame(User oldItem, User newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(User oldItem, User newItem) {
            return (oldItem.getUser_name().equals(newItem.getUser_name())) &&
                    (oldItem.getName().equals(newItem.getName())) &&
                    (oldItem.getPhone().equals(newItem.getPhone())) &&
                    (oldItem.getDevice_limit().equals(newItem.getDevice_limit())) &&
                    (oldItem.getEmail().equals(newItem.getEmail())) &&
                    (oldItem.getRole().equals(newItem.getRole())) &&
                    (oldItem.getStart_date().equals(newItem.getStart_date())) &&
                    (oldItem.getEnd_date().equals(newItem.getEnd_date())) &&
                    (oldItem.getParent_id().equals(newItem.getParent_id())) &&
                    (oldItem.getInvoice().equals(newItem.getInvoice()));
        }
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        preferences = new MyPreferences(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = getItem(position);

        holder.tvUser.setText(StringUtils.capitalizeFirst(user.getUser_name()));
        // Keeps only the text before the first space of the end date, so the value must contain a
        // space: for "A B" the row shows "A", while without a space indexOf gives -1 and substring
        // throws.
        holder.tvDate.setText(user.getEnd_date().substring(0, user.getEnd_date().indexOf(' ')));

        // Role values "2" and "3" read from preferences hide the options icon, so those users can
        // tap a row but cannot open its options.
        if (preferences.getPreference("role").equals("2") || preferences.getPreference("role").equals("3"))
            holder.ivOptions.setVisibility(View.GONE);

        // The handlers are replaced on each bind so they capture the user now at this position,
        // not one from an earlier bind of a reused holder.
        holder.ivOptions.setOnClickListener(view ->
                oListener.onOptionsViewClicked(user));
        holder.llItem.setOnClickListener(view ->
                oListener.onUserClicked(user));
    }

    /**
     * Implemented by the screen hosting the list; onOptionsViewClicked fires from the options icon
     * and onUserClicked from the whole row layout.
     */
    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(User user);

        void onUserClicked(User user);
    }

    /**
     * Looks up the row's four views once per holder, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvUser;
        private final TextView tvDate;
        private final ImageView ivOptions;
        private final LinearLayout llItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvUser = itemView.findViewById(R.id.tv_user);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivOptions = itemView.findViewById(R.id.iv_options);
            llItem = itemView.findViewById(R.id.ll_item);
        }

    }
}
