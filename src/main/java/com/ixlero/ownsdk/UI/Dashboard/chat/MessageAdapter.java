/*
 * Binds a list of Chat items to message rows and aligns each text and time by the message type.
 * The list is kept by reference and there is no setData, so changes to it show only after the
 * owner notifies the adapter.
 */
package com.ixlero.ownsdk.UI.Dashboard.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Chat;
import com.ixlero.ownsdk.databinding.ItemMessageBinding;

import java.util.ArrayList;

/**
 * The messages of a conversation in order: the customer's own ("sender") on the right, the
 * support agent's ("receiver") on the left, each with its time.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    Context context;
    ArrayList<Chat> chatArrayList;

    public MessageAdapter(Context context, ArrayList<Chat> chatArrayList) {
        this.context = context;
        this.chatArrayList = chatArrayList;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(ItemMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Chat chat = chatArrayList.get(position);
        // Only the exact type "sender" aligns to the end, which is the right side in left-to-right
        // layouts. Every other type aligns to the start. getType must not be null.
        int gravity = chat.getType().equals("sender") ? Gravity.END : Gravity.START;
        holder.binding.messageTextTv.setText(chat.getMessage());
        holder.binding.messageTextTv.setGravity(gravity);
        holder.binding.messageTime.setText(chat.getMessage_time_format());
        holder.binding.messageTime.setGravity(gravity);
    }

    @Override
    public int getItemCount() {
        return chatArrayList.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        ItemMessageBinding binding;

        MessageHolder(ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
