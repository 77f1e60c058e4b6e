/*
 * Shows history records in a RecyclerView list, with DiffUtil working out row changes when a new
 * list is submitted. Each row shows a record's time and formatted speed, highlights the row whose
 * position equals selected, and reports clicks through OnItemClickListener.
 */
package com.tortelio.satfinder.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.HistoryRecord;

public class HistoryAdapter extends ListAdapter<HistoryRecord, HistoryAdapter.ViewHolder> {

 /**
  * Records count as the same item when their time strings match, and as unchanged when speed,
  * latitude and longitude all match; a change in any of those three rebinds the row.
  */
 private static final DiffUtil.ItemCallback<HistoryRecord> DIFF_CALLBACK = new DiffUtil.ItemCallback<HistoryRecord>() {
  @Override
  public boolean areItemsTheSame(HistoryRecord oldItem, HistoryRecord newItem) {
   return oldItem.getTime().equals(newItem.getTime());
  }

  @Override
  public boolean areContentsTheSame(HistoryRecord oldItem, HistoryRecord newItem) {
   return oldItem.getSpeed().equals(newItem.getSpeed()) && oldItem.getLat().equals(newItem.getLat()) && oldItem.getLng().equals(newItem.getLng());
  }
 };

 private OnItemClickListener iListener;
 /**
  * Position of the highlighted row; it starts at 0, so the first row is highlighted until other
  * code changes it.
  */
 int selected = 0;
 private Context context;

 HistoryAdapter() {
  super(DIFF_CALLBACK);
 }

 public interface OnItemClickListener {
  void onItemClicked(HistoryRecord item, int position);
 }

 public void setOnItemClickListener(OnItemClickListener listener) {
  iListener = listener;
 }

 @Override
 public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  // The parent's context is kept for onBindViewHolder, which needs it to read the speed format
  // string.
  context = parent.getContext();
  View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
  return new ViewHolder(view);
 }

 @Override
 public void onBindViewHolder(ViewHolder holder, int position) {
  HistoryRecord history = getItem(position);
  holder.tvTime.setText(history.getTime());
  holder.tvSpeed.setText(String.format(context.getString(R.string.speed_value), history.getSpeed()));
  holder.llItem.setOnClickListener(view -> {
   // The holder's position is read at click time rather than the bound position, and clicks are
   // ignored while the holder has no adapter position; a listener must have been set before any
   // click.
   if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
    iListener.onItemClicked(history, holder.getAdapterPosition());
  });

  holder.llItem.setBackgroundResource(position == selected ? R.drawable.color_primary_ripple : R.drawable.white_rounded_ripple);
 }

 static class ViewHolder extends RecyclerView.ViewHolder {

  private final LinearLayout llItem;
  private final TextView tvTime;
  private final TextView tvSpeed;

  ViewHolder(View itemView) {
   super(itemView);
   llItem = itemView.findViewById(R.id.ll_item);
   tvTime = itemView.findViewById(R.id.tv_time);
   tvSpeed = itemView.findViewById(R.id.tv_speed);

  }
 }
}
