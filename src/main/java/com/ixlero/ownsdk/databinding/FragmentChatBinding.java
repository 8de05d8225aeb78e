/*
 * Binds the fragment_chat layout: a ConstraintLayout root holding nine required children. They are
 * a header and a footer ConstraintLayout, three ImageViews, two TextViews, a RecyclerView and an
 * EditText. inflate produces the tree, and bind fetches each child by id in field order. bind
 * builds the holder only when no child is absent; the first missing one ends binding with a
 * NullPointerException that names its resource.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backScreenIv;

  @NonNull
  public final ImageView chatBackView;

  @NonNull
  public final ConstraintLayout chatFooter;

  @NonNull
  public final ConstraintLayout chatHeader;

  @NonNull
  public final TextView chatScreenNameTv;

  @NonNull
  public final TextView endChatTv;

  @NonNull
  public final RecyclerView messagesRv;

  @NonNull
  public final ImageView sendIv;

  @NonNull
  public final EditText sendMsgEt;

  /**
   * The constructor is private, so instances come only from bind, after all nine lookups have
   * returned non-null views.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backScreenIv, @NonNull ImageView chatBackView,
      @NonNull ConstraintLayout chatFooter, @NonNull ConstraintLayout chatHeader,
      @NonNull TextView chatScreenNameTv, @NonNull TextView endChatTv,
      @NonNull RecyclerView messagesRv, @NonNull ImageView sendIv, @NonNull EditText sendMsgEt) {
    this.rootView = rootView;
    this.backScreenIv = backScreenIv;
    this.chatBackView = chatBackView;
    this.chatFooter = chatFooter;
    this.chatHeader = chatHeader;
    this.chatScreenNameTv = chatScreenNameTv;
    this.endChatTv = endChatTv;
    this.messagesRv = messagesRv;
    this.sendIv = sendIv;
    this.sendMsgEt = sendMsgEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so parent only shapes the LayoutParams. The explicit addView that
    // follows needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.backScreenIv;
      ImageView backScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (backScreenIv == null) {
        break missingId;
      }

      // The resource id is chat_backView, while the field is named chatBackView.
      id = R.id.chat_backView;
      ImageView chatBackView = ViewBindings.findChildViewById(rootView, id);
      if (chatBackView == null) {
        break missingId;
      }

      id = R.id.chatFooter;
      ConstraintLayout chatFooter = ViewBindings.findChildViewById(rootView, id);
      if (chatFooter == null) {
        break missingId;
      }

      id = R.id.chatHeader;
      ConstraintLayout chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.chatScreenNameTv;
      TextView chatScreenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatScreenNameTv == null) {
        break missingId;
      }

      id = R.id.endChatTv;
      TextView endChatTv = ViewBindings.findChildViewById(rootView, id);
      if (endChatTv == null) {
        break missingId;
      }

      id = R.id.messagesRv;
      RecyclerView messagesRv = ViewBindings.findChildViewById(rootView, id);
      if (messagesRv == null) {
        break missingId;
      }

      id = R.id.sendIv;
      ImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      id = R.id.sendMsgEt;
      EditText sendMsgEt = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgEt == null) {
        break missingId;
      }

      // Neighbouring arguments share types: backScreenIv and chatBackView, chatFooter and
      // chatHeader, chatScreenNameTv and endChatTv. A swap would compile unnoticed, so keep this
      // order matching the constructor.
      return new FragmentChatBinding((ConstraintLayout) rootView, backScreenIv, chatBackView,
          chatFooter, chatHeader, chatScreenNameTv, endChatTv, messagesRv, sendIv, sendMsgEt);
    }
    // Example: if only sendMsgEt is missing, all eight earlier lookups succeed and id ends as
    // R.id.sendMsgEt. No binding is constructed, and the message names sendMsgEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
