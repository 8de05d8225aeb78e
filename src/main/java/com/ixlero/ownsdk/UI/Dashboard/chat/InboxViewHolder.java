/*
 * Binds one InboxUser into an inbox row and sends taps to the InboxAdapter's listener, together
 * with the position given at bind time. The status decides the text and the dot: exactly "Closed"
 * shows the closing time with a dark grey dot, and any other status shows the last message with
 * the theme dot.
 */
package com.ixlero.ownsdk.UI.Dashboard.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.InboxUser;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.databinding.ItemInboxUserBinding;

/**
 * One conversation of the inbox: its subject, its last message (or when it was closed), a mark
 * while the customer has unread replies; a tap opens it.
 */
public class InboxViewHolder extends RecyclerView.ViewHolder {
    ItemInboxUserBinding itemView;
    Context context;
    InboxAdapter.InboxUserListener listener;

    public InboxViewHolder(ItemInboxUserBinding itemView, Context context, InboxAdapter.InboxUserListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(InboxUser user, int position) {
        itemView.inboxUserName.setText(user.getTicket_name());
        // The comparison is case-sensitive, so a status such as "closed" counts as open.
        if (user.getStatus().equals("Closed")) {
            itemView.descTv.setText("Closed " + user.getClosed_message_format());
            itemView.chatStatusIv.setImageResource(R.drawable.circle_dark_grey);
        } else {
            itemView.descTv.setText(user.getLast_message_format());
            itemView.chatStatusIv.setImageResource(R.drawable.circle_theme_rounded);
        }
        // Set on every bind, to bold or normal, because a recycled row would otherwise keep bold
        // text from an earlier unread conversation.
        itemView.inboxUserName.setTypeface(null, user.isCustomer_unread() ? Typeface.BOLD : Typeface.NORMAL);
        itemView.nextViewIv.setVisibility(View.VISIBLE);
        itemView.getRoot().setOnClickListener(v -> listener.onInboxUserListener(user, position));
    }
}
