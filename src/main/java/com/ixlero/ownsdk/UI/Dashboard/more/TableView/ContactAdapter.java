/*
 * Lists contact options as plain text rows and leaves the action to the caller: a tapped row hands
 * its text and position to the ContactListener given at construction.
 */
package com.ixlero.ownsdk.UI.Dashboard.more.TableView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.databinding.ItemContactUsBinding;

import java.util.ArrayList;

/**
 * The ways to contact the store ("Call", "Email"), one row each.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    Context context;
    ArrayList<String> contactArrayList;
    ContactListener listener;

    /**
     * Implemented by the screen that owns the list. It decides what each label does; this adapter
     * only reports which one was tapped.
     */
    public interface ContactListener {
        void onContact(String name, int position);
    }

    public ContactAdapter(Context context, ArrayList<String> contactArrayList, ContactListener listener) {
        this.context = context;
        this.contactArrayList = contactArrayList;
        this.listener = listener;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(ItemContactUsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        String name = contactArrayList.get(position);
        holder.binding.contactName.setText(name);
        // position is the index at bind time, taken from the same list the label came from.
        holder.itemView.setOnClickListener(v -> listener.onContact(name, position));
    }

    @Override
    public int getItemCount() {
        return contactArrayList.size();
    }

    class ContactHolder extends RecyclerView.ViewHolder {
        ItemContactUsBinding binding;

        ContactHolder(ItemContactUsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
