/*
 * Shows each DeliverySlotsData label with a radio image and keeps single selection inside the
 * adapter. A tap clears every flag in the held list, sets the tapped slot, redraws and then
 * reports to the listener. The list belongs to the caller, so the flags changed here are visible
 * there too. The same list is also passed back in the callback.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.DeliverySlotsData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The time slots of the chosen delivery day. A tap selects that slot only and hands the list
 * back to the listener.
 */
public class DeliverySlotsAdapter extends RecyclerView.Adapter<DeliverySlotsAdapter.DeliverySlotsHolder> {
    Context context;
    /**
     * Shared with the caller; taps change its items' selected flags in place.
     */
    ArrayList<DeliverySlotsData> deliverySlotsDataArrayList;
    DeliverySlotsListener listener;

    public interface DeliverySlotsListener {
        void onDeliverySlot(ArrayList<DeliverySlotsData> deliverySlotsDataArrayList, DeliverySlotsData deliverySlotsData, int position);
    }

    public DeliverySlotsAdapter(Context context, ArrayList<DeliverySlotsData> deliverySlotsDataArrayList, DeliverySlotsListener listener) {
        this.context = context;
        this.deliverySlotsDataArrayList = deliverySlotsDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeliverySlotsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeliverySlotsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_slots, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliverySlotsHolder holder, int position) {
        DeliverySlotsData data = deliverySlotsDataArrayList.get(position);
        holder.slotTv.setText(data.getSlot_label());
        holder.tickIV.setImageResource(data.isSelected() ? R.drawable.selected_radio : R.drawable.unselected_radio);
        holder.itemView.setOnClickListener(v -> {
            // Clearing every flag first keeps at most one slot selected. Example: A selected, then
            // a tap on C leaves only C selected.
            for (DeliverySlotsData deliverySlotsData : deliverySlotsDataArrayList) {
                deliverySlotsData.setSelected(false);
            }
            data.setSelected(true);
            // A full redraw, because both the old and the new selected rows need rebinding and the
            // old position is not tracked.
            notifyDataSetChanged();
            // Called after the flags change, so the list the listener receives already shows the
            // new choice.
            listener.onDeliverySlot(deliverySlotsDataArrayList, data, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return deliverySlotsDataArrayList.size();
    }

    static class DeliverySlotsHolder extends RecyclerView.ViewHolder {
        TextView slotTv;
        ImageView tickIV;

        DeliverySlotsHolder(View itemView) {
            super(itemView);
            slotTv = itemView.findViewById(R.id.time_tv);
            tickIV = itemView.findViewById(R.id.tickIV);
        }
    }
}
