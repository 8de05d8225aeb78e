/*
 * Holds direct references to the views of the item_user layout, so callers do not have to look
 * them up by id. Both inflate overloads build the layout and pass its root to bind. bind finds the
 * divider and the two text views under that root and returns a binding that keeps them for its
 * lifetime. If any of them is absent, bind throws instead.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerInfo;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView userNameLabel;

  private ItemUserBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerInfo,
      @NonNull TextView nameTv, @NonNull TextView userNameLabel) {
    this.rootView = rootView;
    this.dividerInfo = dividerInfo;
    this.nameTv = nameTv;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. Passing
    // false leaves the view detached, and the next lines attach it on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was not found. Views are checked in field order, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.dividerInfo;
      View dividerInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerInfo == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.userNameLabel;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      return new ItemUserBinding((ConstraintLayout) rootView, dividerInfo, nameTv, userNameLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
