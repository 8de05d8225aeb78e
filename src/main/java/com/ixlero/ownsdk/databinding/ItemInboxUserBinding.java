/*
 * Wraps the item_inbox_user layout, exposing a status image, three text views and a plain View
 * named view7 on a ConstraintLayout root. inflate creates the tree and calls bind. bind fetches
 * the five children in order and throws a NullPointerException naming the first missing one, so a
 * returned binding has every field non-null.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemInboxUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatStatusIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView inboxUserName;

  @NonNull
  public final TextView nextViewIv;

  /**
   * Typed only as View, so just View methods are available without a cast.
   */
  @NonNull
  public final View view7;

  /**
   * Private, and reached only once bind has found all five children.
   */
  private ItemInboxUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatStatusIv, @NonNull TextView descTv, @NonNull TextView inboxUserName,
      @NonNull TextView nextViewIv, @NonNull View view7) {
    this.rootView = rootView;
    this.chatStatusIv = chatStatusIv;
    this.descTv = descTv;
    this.inboxUserName = inboxUserName;
    this.nextViewIv = nextViewIv;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. When attachToParent is true the root is added afterwards,
   * which requires a non-null parent.
   */
  @NonNull
  public static ItemInboxUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inbox_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup, so whichever lookup first returns null leaves
    // its own ID for the exception. For example, a layout lacking view7 passes four checks and
    // then reports view7.
    missingId: {
      id = R.id.chatStatusIv;
      ImageView chatStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (chatStatusIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.inboxUserName;
      TextView inboxUserName = ViewBindings.findChildViewById(rootView, id);
      if (inboxUserName == null) {
        break missingId;
      }

      id = R.id.nextViewIv;
      TextView nextViewIv = ViewBindings.findChildViewById(rootView, id);
      if (nextViewIv == null) {
        break missingId;
      }

      id = R.id.view7;
      // Searches without a type restriction, so any view carrying this ID satisfies the lookup.
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root.
      return new ItemInboxUserBinding((ConstraintLayout) rootView, chatStatusIv, descTv,
          inboxUserName, nextViewIv, view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
