/*
 * Lists the customer's saved addresses as rows of a street line and a joined details line. Each
 * row's edit and delete icons pass the row's AddressData and current position to the
 * UserAddressListener given at construction, which decides what happens next.
 */
package com.ixlero.ownsdk.UI.Dashboard.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.databinding.ItemUserAddressBinding;

import java.util.ArrayList;

/**
 * The customer's saved addresses, each with an edit and a delete button.
 */
public class UserAddressAdapter extends RecyclerView.Adapter<UserAddressAdapter.UserAddressHolder> {

    /**
     * The list is kept by reference and never copied, so the caller's changes show only once it
     * calls a notify method on this adapter.
     */
    ArrayList<AddressData> addressDataArrayList;
    Context context;
    UserAddressListener listener;

    /**
     * The context is stored but rows are inflated from the parent view's own context.
     */
    public UserAddressAdapter(Context context, ArrayList<AddressData> addressDataArrayList, UserAddressListener listener) {
        this.context = context;
        this.addressDataArrayList = addressDataArrayList;
        this.listener = listener;
    }

    public interface UserAddressListener {

        void onEditAddress(AddressData addressData, int position);

        void onDeleteAddress(AddressData addressData, int position);
    }

    @NonNull
    @Override
    public UserAddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserAddressHolder(ItemUserAddressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserAddressHolder holder, int position) {
        // Position must be below getItemCount(), which RecyclerView guarantees when it calls this
        // method.
        AddressData addressData = addressDataArrayList.get(position);
        holder.binding.addressTv.setText(addressData.getStreetAddress());

        // The second line joins the parts that are filled: house no, area, city, country.
        StringBuilder details = new StringBuilder();
        // Null and empty parts are skipped and the separator goes only between parts already
        // added: "12", null, "Springfield", "" gives "12, Springfield". If all parts are empty,
        // the line is blank.
        for (String part : new String[]{addressData.getStreetAddressOptional(), addressData.getArea(), addressData.getCityName(), addressData.getCountryName()}) {
            if (part != null && !part.isEmpty()) {
                details.append(details.length() > 0 ? ", " : "").append(part);
            }
        }
        holder.binding.address2Tv.setText(details.toString());

        // The address is captured at bind time but the position is read at click time, so a row
        // that moved after binding still reports where it is now.
        holder.binding.updateAddressIv.setOnClickListener(v -> listener.onEditAddress(addressData, holder.getAdapterPosition()));
        holder.binding.deleteAddressIv.setOnClickListener(v -> listener.onDeleteAddress(addressData, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return addressDataArrayList.size();
    }

    static class UserAddressHolder extends RecyclerView.ViewHolder {
        ItemUserAddressBinding binding;

        UserAddressHolder(ItemUserAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
