/*
 * Binds the item_inner_menu layout, whose ConstraintLayout root holds a GIF view, a rounded image
 * view from a third-party library, a name text view and a LinearLayout image container. inflate
 * builds the tree and hands it to bind. bind looks up the four children in order and either
 * returns a complete binding or throws a NullPointerException naming the first missing ID.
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

import com.joooonho.SelectableRoundedImageView;
import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemInnerMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView cateImageGif;

  @NonNull
  public final SelectableRoundedImageView innerMenuImageIv;

  @NonNull
  public final TextView innerMenuName;

  @NonNull
  public final LinearLayout menuImageLayout;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private ItemInnerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView cateImageGif,
      @NonNull SelectableRoundedImageView innerMenuImageIv, @NonNull TextView innerMenuName,
      @NonNull LinearLayout menuImageLayout) {
    this.rootView = rootView;
    this.cateImageGif = cateImageGif;
    this.innerMenuImageIv = innerMenuImageIv;
    this.innerMenuName = innerMenuName;
    this.menuImageLayout = menuImageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. It gets the root through addView when
   * attachToParent is true, and must then be non-null.
   */
  @NonNull
  public static ItemInnerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inner_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnerMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The result of each lookup is assigned to the declared view type. A view found under the
    // right ID but of another class fails that assignment with ClassCastException rather than
    // reaching the null check.
    missingId: {
      id = R.id.cateImageGif;
      GifImageView cateImageGif = ViewBindings.findChildViewById(rootView, id);
      if (cateImageGif == null) {
        break missingId;
      }

      id = R.id.innerMenuImageIv;
      SelectableRoundedImageView innerMenuImageIv = ViewBindings.findChildViewById(rootView, id);
      if (innerMenuImageIv == null) {
        break missingId;
      }

      id = R.id.innerMenuName;
      TextView innerMenuName = ViewBindings.findChildViewById(rootView, id);
      if (innerMenuName == null) {
        break missingId;
      }

      id = R.id.menuImageLayout;
      LinearLayout menuImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuImageLayout == null) {
        break missingId;
      }

      // Passing this cast requires the layout's root to be a ConstraintLayout.
      return new ItemInnerMenuBinding((ConstraintLayout) rootView, cateImageGif, innerMenuImageIv,
          innerMenuName, menuImageLayout);
    }
    // Converts the ID of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
