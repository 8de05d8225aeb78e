/*
 * Binds the item_message layout: inflate creates the tree, and bind collects four required views
 * from under its ConstraintLayout root into public final fields. Two of the views are LinearLayout
 * containers and two are TextViews. A tree missing any of the four makes bind throw, so every
 * binding that exists holds all of them.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView messageTextTv;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final LinearLayout parentLayout;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView messageTextTv,
      @NonNull TextView messageTime, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.messageTextTv = messageTextTv;
    this.messageTime = messageTime;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached; the caller adds it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go linearLayout, messageTextTv, messageTime, parentLayout. For example, if
    // messageTime is missing, the block exits with id set to R.id.messageTime and parentLayout is
    // never searched for.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.messageTextTv;
      TextView messageTextTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTextTv == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast requires the passed root to
      // be a ConstraintLayout.
      return new ItemMessageBinding((ConstraintLayout) rootView, linearLayout, messageTextTv,
          messageTime, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
