/*
 * Binds the item_help_section layout, holding its section image and section name views alongside
 * the ConstraintLayout root. inflate builds the tree and calls bind, which requires both children
 * and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemHelpSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sectionImageIv;

  @NonNull
  public final TextView sectionNameIv;

  /**
   * Reachable only through bind, so both fields are set from views already checked non-null.
   */
  private ItemHelpSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sectionImageIv, @NonNull TextView sectionNameIv) {
    this.rootView = rootView;
    this.sectionImageIv = sectionImageIv;
    this.sectionNameIv = sectionNameIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent, if any, only provides layout params. With true, the root
   * is added after inflation, and a null parent then throws from addView.
   */
  @NonNull
  public static ItemHelpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched for, so breaking out on a null leaves the exact
    // missing view's ID for the message built after the block.
    missingId: {
      id = R.id.sectionImageIv;
      ImageView sectionImageIv = ViewBindings.findChildViewById(rootView, id);
      if (sectionImageIv == null) {
        break missingId;
      }

      id = R.id.sectionNameIv;
      TextView sectionNameIv = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameIv == null) {
        break missingId;
      }

      // Casting here requires the layout's root to be a ConstraintLayout.
      return new ItemHelpSectionBinding((ConstraintLayout) rootView, sectionImageIv,
          sectionNameIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
