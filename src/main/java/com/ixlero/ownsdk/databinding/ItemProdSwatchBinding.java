/*
 * Binds the item_prod_swatch layout and exposes its three required children as final fields: a
 * plain colour view, a text label and a rounded image. Either inflate method builds the view tree
 * and passes it to bind. bind looks up each child in a fixed order, throws an error naming the
 * first missing id, or wraps the root, which must be a ConstraintLayout.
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

import com.joooonho.SelectableRoundedImageView;
import com.ixlero.ownsdk.R;

public final class ItemProdSwatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a cast is needed for anything beyond the base View methods, such as
   * setting the background.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final SelectableRoundedImageView variantView;

  private ItemProdSwatchBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull TextView itemText, @NonNull SelectableRoundedImageView variantView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.itemText = itemText;
    this.variantView = variantView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdSwatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdSwatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the call returns the layout root. The parent is used only to
    // generate layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_prod_swatch, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdSwatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.variantView;
      // SelectableRoundedImageView comes from a separate library. A view of another class with
      // this id throws ClassCastException, not the missing-id error.
      SelectableRoundedImageView variantView = ViewBindings.findChildViewById(rootView, id);
      if (variantView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, a ClassCastException is thrown here, even after all
      // three lookups have passed.
      return new ItemProdSwatchBinding((ConstraintLayout) rootView, colorView, itemText,
          variantView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
