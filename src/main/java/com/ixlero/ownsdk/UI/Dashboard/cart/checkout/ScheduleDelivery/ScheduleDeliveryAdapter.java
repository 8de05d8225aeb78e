/*
 * Lists ScheduleDeliveryData days as name and date text. Both lines use the theme colour when the
 * day is selected and black otherwise. Selection is kept here: a tap clears every day's flag,
 * marks the tapped day, rebinds all rows and hands the day and its position to the listener. There
 * is no setData, so the list given to the constructor is the one shown, and its flags change in
 * place.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.ScheduleDeliveryData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The delivery days (Today, Tomorrow, weekday and "MMM dd"). A tap selects that day only and
 * tells the listener, which shows the day's slots.
 */
public class ScheduleDeliveryAdapter extends RecyclerView.Adapter<ScheduleDeliveryAdapter.ScheduleDeliveryHolder> {
    Context context;
    ArrayList<ScheduleDeliveryData> scheduleDeliveryDataArrayList;
    ScheduleDeliveryListener listener;

    public interface ScheduleDeliveryListener {
        void onScheduleDelivery(ScheduleDeliveryData scheduleDeliveryData, int position);
    }

    public ScheduleDeliveryAdapter(Context context, ArrayList<ScheduleDeliveryData> scheduleDeliveryDataArrayList, ScheduleDeliveryListener listener) {
        this.context = context;
        this.scheduleDeliveryDataArrayList = scheduleDeliveryDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ScheduleDeliveryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleDeliveryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleDeliveryHolder holder, int position) {
        ScheduleDeliveryData data = scheduleDeliveryDataArrayList.get(position);
        holder.nameTv.setText(data.getName());
        holder.dateTv.setText(data.getDate());
        // The colour is chosen on every bind, so a recycled row never keeps the previous day's
        // colour.
        int color = context.getResources().getColor(data.isSelected() ? R.color.App_theme_color : R.color.black);
        holder.nameTv.setTextColor(color);
        holder.dateTv.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            // Example: Today selected, then a tap on Tomorrow: Today's flag is cleared and
            // Tomorrow's is set, and after the redraw only Tomorrow uses the theme colour.
            for (ScheduleDeliveryData scheduleDeliveryData : scheduleDeliveryDataArrayList) {
                scheduleDeliveryData.setSelected(false);
            }
            data.setSelected(true);
            notifyDataSetChanged();
            // Runs after the flags are updated, so the listener sees the new selection in the
            // shared list.
            listener.onScheduleDelivery(data, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return scheduleDeliveryDataArrayList.size();
    }

    static class ScheduleDeliveryHolder extends RecyclerView.ViewHolder {
        TextView nameTv, dateTv;

        ScheduleDeliveryHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.dateLabelTv);
            // The holder caches both text views; dateLabelTv holds the day name and dateTv the
            // date.
            dateTv = itemView.findViewById(R.id.dateTv);
        }
    }
}
