/*
 * Shows ContactInfo entries as key and value rows in the loyalty-info row layout, with a divider
 * between rows but none after the last. The adapter keeps the list by reference and has no setter.
 * The caller must change the list in place and notify the adapter.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.ContactInfo;
import com.ixlero.ownsdk.databinding.ItemLoyaltyInfoBinding;

import java.util.ArrayList;

/**
 * Name and value rows of the buyer's contact and shipping details.
 */
public class ContactInfoAdapter extends RecyclerView.Adapter<ContactInfoAdapter.ContactInfoHolder> {
    Context context;
    ArrayList<ContactInfo> contactInfoArrayList;

    public ContactInfoAdapter(Context context, ArrayList<ContactInfo> contactInfoArrayList) {
        this.context = context;
        this.contactInfoArrayList = contactInfoArrayList;
    }

    @NonNull
    @Override
    public ContactInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the loyalty-info row binding, so this list and the loyalty list share row ids and
        // appearance.
        return new ContactInfoHolder(ItemLoyaltyInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactInfoHolder holder, int position) {
        ContactInfo contactInfo = contactInfoArrayList.get(position);
        holder.binding.infoKeyTv.setText(contactInfo.getKeyName());
        holder.binding.infoValueTv.setText(contactInfo.getKeyValue());
        // Only the last row hides its divider. Example: with three entries, positions 0 and 1 show
        // it and position 2 does not. After rows are appended, the old last row must be rebound
        // before its divider reappears.
        holder.binding.dividerV.setVisibility(position == contactInfoArrayList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return contactInfoArrayList.size();
    }

    static class ContactInfoHolder extends RecyclerView.ViewHolder {
        ItemLoyaltyInfoBinding binding;

        ContactInfoHolder(ItemLoyaltyInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
