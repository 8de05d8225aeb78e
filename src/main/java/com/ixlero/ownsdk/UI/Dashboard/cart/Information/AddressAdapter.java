/*
 * Binds the caller's AddressData list to item_address rows and reports taps; the adapter never
 * changes any item's selected flag itself, so the tick only moves once the caller updates
 * isSelected on the items and refreshes the adapter. The list is held by reference, so binding and
 * getItemCount always read the caller's current contents.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.Information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The saved addresses to pick from at checkout, shown as "optional, street"; the selected one is
 * ticked and a tap goes to the listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    Context context;
    ArrayList<AddressData> addressDataArrayList;
    AddressListener listener;

    public interface AddressListener {
        void onAddress(AddressData addressData, int position);
    }

    public AddressAdapter(Context context, ArrayList<AddressData> addressDataArrayList, AddressListener listener) {
        this.context = context;
        this.addressDataArrayList = addressDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressData addressData = addressDataArrayList.get(position);
        // When the optional part is empty only the street is shown, so "" with "Main St" gives
        // "Main St", while "Flat 2" with "Main St" gives "Flat 2, Main St".
        if (addressData.getStreetAddressOptional().isEmpty()) {
            holder.addressTextView.setText(addressData.getStreetAddress());
        } else {
            holder.addressTextView.setText(String.format("%s, %s", addressData.getStreetAddressOptional(), addressData.getStreetAddress()));
        }
        // Both branches set an image, so a recycled row never keeps the radio state of the address
        // it showed before.
        holder.tickIV.setImageResource(addressData.isSelected() ? R.drawable.selected_radio : R.drawable.unselected_radio);
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after items move; RecyclerView gives NO_POSITION (-1) for a row that is being
        // removed.
        holder.itemView.setOnClickListener(v -> listener.onAddress(addressData, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return addressDataArrayList.size();
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView addressTextView;
        ImageView tickIV;

        AddressHolder(View itemView) {
            super(itemView);
            addressTextView = itemView.findViewById(R.id.addressTextView);
            tickIV = itemView.findViewById(R.id.tickIV);
        }
    }
}
