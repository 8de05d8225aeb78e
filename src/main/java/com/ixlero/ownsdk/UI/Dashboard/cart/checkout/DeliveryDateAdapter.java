/*
 * Lists DeliveryDateData as name and date rows, each with a radio image that reflects the item's
 * selected flag. The adapter does not change selection itself. A tap hands the item and its
 * position to the listener. The tick moves only after the caller updates the flags and calls
 * setData or notifies.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * Delivery date options (name and date), the selected one ticked; a tap goes to the listener.
 */
public class DeliveryDateAdapter extends RecyclerView.Adapter<DeliveryDateAdapter.DeliveryDateHolder> {
    Context context;
    ArrayList<DeliveryDateData> deliveryDateDataArrayList;
    /**
     * Called on every tap without a null check, so it must be set.
     */
    DeliveryDateListener listener;

    public interface DeliveryDateListener {
        void onDeliveryDateListener(DeliveryDateData deliveryDateData, int position);
    }

    public DeliveryDateAdapter(Context context, ArrayList<DeliveryDateData> deliveryDateDataArrayList, DeliveryDateListener listener) {
        this.context = context;
        this.deliveryDateDataArrayList = deliveryDateDataArrayList;
        this.listener = listener;
    }

    /**
     * Replaces the list reference, which is not copied, and rebinds every row.
     */
    public void setData(ArrayList<DeliveryDateData> deliveryDateDataArrayList) {
        this.deliveryDateDataArrayList = deliveryDateDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeliveryDateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeliveryDateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryDateHolder holder, int position) {
        DeliveryDateData deliveryDateData = deliveryDateDataArrayList.get(position);
        holder.nameTv.setText(deliveryDateData.getName());
        holder.dateTv.setText(deliveryDateData.getDate());
        // The image is chosen on every bind, so a recycled row never keeps another item's tick.
        holder.tickIV.setImageResource(deliveryDateData.isSelected() ? R.drawable.selected_radio : R.drawable.unselected_radio);
        // The position is read at click time through getAdapterPosition, not taken from the bound
        // position, so it stays current after moves; during removal it can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onDeliveryDateListener(deliveryDateData, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return deliveryDateDataArrayList.size();
    }

    static class DeliveryDateHolder extends RecyclerView.ViewHolder {
        TextView nameTv, dateTv;
        ImageView tickIV;

        DeliveryDateHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.dateLabelTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            tickIV = itemView.findViewById(R.id.tickIV);
        }
    }
}
