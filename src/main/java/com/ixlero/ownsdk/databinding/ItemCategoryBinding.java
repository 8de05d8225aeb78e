/*
 * Gives typed access to the item_category layout: a ConstraintLayout root with seven child views,
 * among them GIF and rounded images and a nested RecyclerView. inflate builds the tree and passes
 * it to bind. bind looks up the seven children by id, throws on the first one missing, and also
 * exposes the root under a second name, parentCategoryCl.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final GifImageView cateImageGif;

  @NonNull
  public final SelectableRoundedImageView cateImageIv;

  @NonNull
  public final LinearLayout cateImageLayout;

  @NonNull
  public final TextView cateNameTv;

  @NonNull
  public final RecyclerView innerMenu;

  /**
   * The same object as getRoot(), not a separate child, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout parentCategoryCl;

  @NonNull
  public final View tapView;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull GifImageView cateImageGif, @NonNull SelectableRoundedImageView cateImageIv,
      @NonNull LinearLayout cateImageLayout, @NonNull TextView cateNameTv,
      @NonNull RecyclerView innerMenu, @NonNull ConstraintLayout parentCategoryCl,
      @NonNull View tapView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.cateImageGif = cateImageGif;
    this.cateImageIv = cateImageIv;
    this.cateImageLayout = cateImageLayout;
    this.cateNameTv = cateNameTv;
    this.innerMenu = innerMenu;
    this.parentCategoryCl = parentCategoryCl;
    this.tapView = tapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens below through addView. If attachToParent is
    // true and parent is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup so the throw below can name whichever view was missing.
    // Example: if arrowView and cateImageGif are present but cateImageIv is absent, id ends as
    // R.id.cateImageIv and the lookups from cateImageLayout onward are skipped.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.cateImageGif;
      GifImageView cateImageGif = ViewBindings.findChildViewById(rootView, id);
      if (cateImageGif == null) {
        break missingId;
      }

      id = R.id.cateImageIv;
      SelectableRoundedImageView cateImageIv = ViewBindings.findChildViewById(rootView, id);
      if (cateImageIv == null) {
        break missingId;
      }

      id = R.id.cateImageLayout;
      LinearLayout cateImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cateImageLayout == null) {
        break missingId;
      }

      id = R.id.cateNameTv;
      TextView cateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cateNameTv == null) {
        break missingId;
      }

      id = R.id.innerMenu;
      RecyclerView innerMenu = ViewBindings.findChildViewById(rootView, id);
      if (innerMenu == null) {
        break missingId;
      }

      // Taken straight from the root instead of looked up, because findChildViewById searches only
      // below rootView and would never return the root. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before tapView is checked.
      ConstraintLayout parentCategoryCl = (ConstraintLayout) rootView;

      id = R.id.tapView;
      View tapView = ViewBindings.findChildViewById(rootView, id);
      if (tapView == null) {
        break missingId;
      }

      return new ItemCategoryBinding((ConstraintLayout) rootView, arrowView, cateImageGif,
          cateImageIv, cateImageLayout, cateNameTv, innerMenu, parentCategoryCl, tapView);
    }
    // getResourceName converts the stored id to package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
