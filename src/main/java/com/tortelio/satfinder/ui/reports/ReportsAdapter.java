/*
 * Binds each JSON object of a report result array to one row of `item_report`, and `reportId`
 * selects which keys are read and how the row's two labelled fields are used. Rows with an
 * "address", and rows of report 5, get an underlined text whose tap opens a map view intent at the
 * row's "lat"/"lng". For report 9 a tap anywhere on the row opens that map view. Alarm types
 * containing "speed" or "geofence" are replaced by localized labels, and report 4 shortens a
 * duration text by dropping its zero parts.
 */
package com.tortelio.satfinder.ui.reports;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

    /**
     * One object per row; `getItemCount` returns its length.
     */
    private final JSONArray locations;
    /**
     * Selects the binding branch in `onBindViewHolder`; values other than 1, 3, 4, 5 and 9 bind
     * only time and address.
     */
    private final int reportId;
    private final Context context;

    public ReportsAdapter(Context context, JSONArray locations, int reportId) {
        this.context = context;
        this.locations = locations;
        this.reportId = reportId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A `JSONException` anywhere below abandons the rest of this row, leaving fields set
        // before the failing key as they are.
        try {
            final JSONObject jsonObject = locations.getJSONObject(position);
            if (jsonObject.has("time")) {
                holder.tvTime.setText(jsonObject.getString("time"));
            }
            if (jsonObject.has("address")) {
                SpannableString content = new SpannableString(jsonObject.getString("address"));
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                holder.tvAddress.setText(content);
                // The map query uses "lat,lng" with the address in parentheses as the marker
                // label, so a row with "address" but no "lat" or "lng" only logs the exception on
                // tap.
                holder.tvAddress.setOnClickListener(v -> {
                    try {
                        String uri = "http://maps.google.com/maps?q=loc:" + jsonObject.getString("lat") + "," + jsonObject.getString("lng") + " (" + jsonObject.getString("address") + ")";
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
            if (reportId == 1) {
                String alarmType = jsonObject.getString("alarm_type");
                // "speed" is tested first, so a type containing both words gets the speed label;
                // any other type is shown unchanged.
                if (alarmType.toLowerCase().contains("speed")) {
                    alarmType = context.getString(R.string.speed_alarm_report);
                } else if (alarmType.toLowerCase().contains("geofence")) {
                    alarmType = context.getString(R.string.geofence_report);
                }
                holder.tvAlarmTypeOrSpeed.setText(alarmType);
            } else if (reportId == 3) {
                holder.tvAlarmTypeOrSpeedTitle.setText(context.getString(R.string.speed));
                holder.tvAlarmTypeOrSpeed.setText(String.format(context.getString(R.string.speed_value), jsonObject.getString("speed")));
            } else if (reportId == 4) {
                // For this report "time" holds a duration, and the row's time field is later
                // overwritten with "from".
                String status = jsonObject.getString("time");

                // Drop zero-valued parts from the duration text
                if (status.startsWith("0 days, ")) {
                    // Example: "0 days, 0 hours, 5 minutes, 3 seconds" becomes " 0 hours, 5
                    // minutes, 3 seconds" here, then " 5 minutes, 3 seconds" below, then "5
                    // minutes, 3 seconds" after `trim`.
                    status = status.substring("0 days,".length());
                }
                if (status.contains(" 0 hours, ")) {
                    status = status.replace(" 0 hours,", "");
                }
                // A zero part is dropped only when ", " follows it, so a final part such as "0
                // seconds" at the end stays.
                if (status.contains(" 0 minutes, ")) {
                    status = status.replace(" 0 minutes,", "");
                }
                if (status.contains(" 0 seconds, ")) {
                    status = status.replace(" 0 seconds,", "");
                }
                status = status.trim();

                holder.tvAlarmTypeOrSpeedTitle.setText(context.getString(R.string.status));
                holder.tvAlarmTypeOrSpeed.setText(String.format(context.getString(R.string.status_value), status, jsonObject.getString("from"), jsonObject.getString("to")));
                holder.tvTime.setText(jsonObject.getString("from"));
            } else if (reportId == 5) {
                // Report 5 hides the second field and reuses the address slot for "status", which
                // also serves as the map label.
                holder.tvAlarmTypeOrSpeedTitle.setVisibility(View.GONE);
                holder.tvAlarmTypeOrSpeed.setVisibility(View.GONE);
                holder.tvAddressTitle.setText(context.getString(R.string.status));
                SpannableString content = new SpannableString(jsonObject.getString("status"));
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                holder.tvAddress.setText(content);
                holder.tvAddress.setOnClickListener(v -> {
                    try {
                        String uri = "http://maps.google.com/maps?q=loc:" + jsonObject.getString("lat") + "," + jsonObject.getString("lng") + " (" + jsonObject.getString("status") + ")";
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else if (reportId == 9) {
                // Report 9 uses the same alarm labelling as report 1, shows the "device" value in
                // the address slot, and makes the whole row open the map with no label.
                String alarmType = jsonObject.getString("alarm_type");
                if (alarmType.toLowerCase().contains("speed")) {
                    alarmType = context.getString(R.string.speed_alarm_report);
                } else if (alarmType.toLowerCase().contains("geofence")) {
                    alarmType = context.getString(R.string.geofence_report);
                }
                holder.tvAlarmTypeOrSpeed.setText(alarmType);
                holder.tvAddressTitle.setText(context.getString(R.string.vehicle));
                holder.tvAddress.setText(jsonObject.getString("device"));
                holder.llItem.setOnClickListener(v -> {
                    try {
                        String uri = "http://maps.google.com/maps?q=loc:" + jsonObject.getString("lat") + "," + jsonObject.getString("lng");
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return locations.length();
    }

    /**
     * Holds the row's views, looked up once per inflated layout so binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTime;
        private final TextView tvAlarmTypeOrSpeed;
        private final TextView tvAddress;
        private final TextView tvAlarmTypeOrSpeedTitle;
        private final TextView tvAddressTitle;
        private final LinearLayout llItem;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAlarmTypeOrSpeed = itemView.findViewById(R.id.tv_alarmTypeOrSpeed);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvAlarmTypeOrSpeedTitle = itemView.findViewById(R.id.tv_alarmTypeOrSpeedTitle);
            tvAddressTitle = itemView.findViewById(R.id.tv_addressTitle);
            llItem = itemView.findViewById(R.id.ll_item);
            llItem.setOnClickListener(v -> {

            });
        }
    }
}
