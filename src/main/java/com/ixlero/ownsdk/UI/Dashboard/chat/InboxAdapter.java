/*
 * Adapts a list of InboxUser entries to a RecyclerView, one row per entry. Each row inflates
 * ItemInboxUserBinding and is wrapped in an InboxViewHolder that also gets the context and
 * listener. onBindViewHolder passes the entry and its position to that holder's bind. The list is
 * held by reference, so the caller must notify the adapter after changing it.
 */
package com.ixlero.ownsdk.UI.Dashboard.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.InboxUser;
import com.ixlero.ownsdk.databinding.ItemInboxUserBinding;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    ArrayList<InboxUser> inboxUserArrayList;
    Context context;
    InboxUserListener listener;

    public InboxAdapter(Context context, ArrayList<InboxUser> inboxUserArrayList,InboxUserListener listener) {

        this.context = context;
        this.inboxUserArrayList = inboxUserArrayList;
        this.listener = listener;

    }
    /**
     * Row callback that receives the InboxUser and its position; the adapter only hands it to each
     * view holder.
     */
    public interface InboxUserListener{

        void onInboxUserListener(InboxUser user,int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {

        ItemInboxUserBinding itemInboxUserBinding = ItemInboxUserBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new InboxViewHolder(itemInboxUserBinding,context,listener);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        InboxUser inboxUser = inboxUserArrayList.get(position);
        // Every holder is created in onCreateViewHolder as an InboxViewHolder, so this cast holds
        // for every position.
        InboxViewHolder inboxViewHolder = (InboxViewHolder) holder;
        inboxViewHolder.bind(inboxUser,position);
    }

    @Override
    public int getItemCount() {

        return inboxUserArrayList.size();
    }
}
