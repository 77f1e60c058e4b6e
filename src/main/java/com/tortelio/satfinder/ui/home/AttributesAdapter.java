/*
 * Shows a list of Attribute entries as name and value rows in a RecyclerView. The ListAdapter base
 * diffs each new list against the old one with DIFF_CALLBACK, then calls onCreateViewHolder to
 * inflate item_attribute rows and onBindViewHolder to copy each attribute's name and value into
 * the row's two text views, which the ViewHolder looks up once and keeps.
 */
package com.tortelio.satfinder.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Attribute;

public class AttributesAdapter extends ListAdapter<Attribute, AttributesAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey, tvValue;

        ViewHolder(View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            tvValue = view.findViewById(R.id.tv_value);
        }
    }

    //region Callback
    private static final DiffUtil.ItemCallback<Attribute> DIFF_CALLBACK = new DiffUtil.ItemCallback<Attribute>() {
        @Override
        public boolean areItemsTheSame(Attribute oldItem, Attribute newItem) {
            // Rows are matched by attribute name, so two entries with the same name count as the
            // same item; a null name on the old item throws here.
            return oldItem.getAttribute_name().equals(newItem.getAttribute_name());
        }

        @Override
        public boolean areContentsTheSame(Attribute oldItem, Attribute newItem) {
            // Called only for pairs already matched by name, so comparing the value alone decides
            // whether the row is rebound.
            return oldItem.getAttribute_value().equals(newItem.getAttribute_value());
        }
    };
    //endregion

    //region Constructor
    AttributesAdapter() {
        super(DIFF_CALLBACK);
    }
    //endregion

    //region Override Methods
    @NonNull
    @Override
    public AttributesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params be applied.
        View view = inflater.inflate(R.layout.item_attribute, parent, false);
        return new AttributesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AttributesAdapter.ViewHolder holder, int position) {
        Attribute attribute = getItem(position);

        holder.tvKey.setText(attribute.getAttribute_name());
        holder.tvValue.setText(attribute.getAttribute_value());
    }
    //endregion

}
