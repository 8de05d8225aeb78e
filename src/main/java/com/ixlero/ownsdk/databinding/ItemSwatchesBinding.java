/*
 * Wraps the inflated item_swatches layout so callers reach its views through typed final fields.
 * Both inflate overloads build the view tree and pass it to bind, which finds five required
 * children by id and stores them next to the ConstraintLayout root. Callers can also call bind on
 * a tree inflated elsewhere, such as a recycled item view. Either way a missing child fails in the
 * same place with the same message.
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

import com.joooonho.SelectableRoundedImageView;
import com.ixlero.ownsdk.R;

public final class ItemSwatchesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final View colorView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView redLineIv;

  @NonNull
  public final SelectableRoundedImageView variantImage;

  private ItemSwatchesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blurView,
      @NonNull View colorView, @NonNull TextView itemText, @NonNull ImageView redLineIv,
      @NonNull SelectableRoundedImageView variantImage) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.colorView = colorView;
    this.itemText = itemText;
    this.redLineIv = redLineIv;
    this.variantImage = variantImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while the attach is done below. A true attachToParent with a null parent reaches addView on
    // null.
    View root = inflater.inflate(R.layout.item_swatches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwatchesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. If colorView
    // and itemText are both absent, the message names colorView because it is checked first.
    missingId: {
      id = R.id.blurView;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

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

      id = R.id.redLineIv;
      ImageView redLineIv = ViewBindings.findChildViewById(rootView, id);
      if (redLineIv == null) {
        break missingId;
      }

      id = R.id.variantImage;
      SelectableRoundedImageView variantImage = ViewBindings.findChildViewById(rootView, id);
      if (variantImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and only after
      // all five children were found.
      return new ItemSwatchesBinding((ConstraintLayout) rootView, blurView, colorView, itemText,
          redLineIv, variantImage);
    }
    // getResourceName turns the int id into its full resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
