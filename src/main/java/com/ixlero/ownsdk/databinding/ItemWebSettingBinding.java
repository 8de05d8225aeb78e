/*
 * Binds the item_web_setting layout, a ConstraintLayout root containing a media list, a divider,
 * two image views and a tab name label. The inflate overloads inflate without attaching,
 * optionally add the root to parent, and hand it to bind. bind resolves the five views under the
 * root in a fixed order. It either returns a binding that holds them all or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemWebSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final View moreDivider;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final TextView tabName;

  private ItemWebSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mediaList, @NonNull View moreDivider, @NonNull ImageView tabIcon,
      @NonNull ImageView tabImage, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.mediaList = mediaList;
    this.moreDivider = moreDivider;
    this.tabIcon = tabIcon;
    this.tabImage = tabImage;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still letting a non-null parent supply layout
    // parameters. Attaching then depends on attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_web_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first and leaves the block on failure, so the code after the block
    // always reports the view that was missing.
    missingId: {
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.more_divider;
      View moreDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreDivider == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      // tab_icon and tab_image are both ImageView, so the id string is the only thing that tells
      // these two lookups apart.
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_image;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws even though every child
      // was found.
      return new ItemWebSettingBinding((ConstraintLayout) rootView, mediaList, moreDivider, tabIcon,
          tabImage, tabName);
    }
    // For a missing tab_name, getResourceName yields the package:type/entry form, so the message
    // ends in id/tab_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
