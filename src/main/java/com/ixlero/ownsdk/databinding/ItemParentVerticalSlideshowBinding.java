/*
 * Gives typed access to the views of the item_parent_vertical_slideshow layout, whose root is a
 * LinearLayout holding a ConstraintLayout, two RecyclerViews, a LinearLayout, an ImageView and
 * three TextViews. Both inflate overloads build the tree from the layout resource and pass its
 * root to bind. bind looks up each required child by ID and either returns a filled binding or
 * throws, naming the first child it could not find. Every field is final and set once in the
 * private constructor.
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

import com.ixlero.ownsdk.R;

public final class ItemParentVerticalSlideshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout defaultCellView;

  @NonNull
  public final RecyclerView displayCategoriesRv;

  @NonNull
  public final LinearLayout headingLayoutLl;

  @NonNull
  public final ImageView headingLogoTv;

  @NonNull
  public final TextView headingTextTv;

  @NonNull
  public final TextView shopHeaderDesc;

  @NonNull
  public final TextView shopHeaderName;

  @NonNull
  public final RecyclerView sliderViewCategoriesRv;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private ItemParentVerticalSlideshowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout defaultCellView, @NonNull RecyclerView displayCategoriesRv,
      @NonNull LinearLayout headingLayoutLl, @NonNull ImageView headingLogoTv,
      @NonNull TextView headingTextTv, @NonNull TextView shopHeaderDesc,
      @NonNull TextView shopHeaderName, @NonNull RecyclerView sliderViewCategoriesRv) {
    this.rootView = rootView;
    this.defaultCellView = defaultCellView;
    this.displayCategoriesRv = displayCategoriesRv;
    this.headingLayoutLl = headingLayoutLl;
    this.headingLogoTv = headingLogoTv;
    this.headingTextTv = headingTextTv;
    this.shopHeaderDesc = shopHeaderDesc;
    this.shopHeaderName = shopHeaderName;
    this.sliderViewCategoriesRv = sliderViewCategoriesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentVerticalSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params for the root from
    // its layout attributes, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentVerticalSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can make LayoutParams of the
    // parent's type yet still returns the root itself, not the parent, and bind receives the
    // layout's LinearLayout.
    View root = inflater.inflate(R.layout.item_parent_vertical_slideshow, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentVerticalSlideshowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID left in id.
    int id;
    // Lookups run in a fixed order and each assigns id before searching, so a tree lacking both
    // headingTextTv and shopHeaderName is reported as missing headingTextTv.
    missingId: {
      id = R.id.defaultCellView;
      // Returns null when no view with this ID is found beneath rootView, and the generic result
      // is cast to the declared type.
      ConstraintLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

      id = R.id.displayCategoriesRv;
      RecyclerView displayCategoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (displayCategoriesRv == null) {
        break missingId;
      }

      id = R.id.headingLayoutLl;
      LinearLayout headingLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (headingLayoutLl == null) {
        break missingId;
      }

      id = R.id.headingLogoTv;
      ImageView headingLogoTv = ViewBindings.findChildViewById(rootView, id);
      if (headingLogoTv == null) {
        break missingId;
      }

      id = R.id.headingTextTv;
      TextView headingTextTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTextTv == null) {
        break missingId;
      }

      id = R.id.shopHeaderDesc;
      TextView shopHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderDesc == null) {
        break missingId;
      }

      id = R.id.shopHeaderName;
      TextView shopHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderName == null) {
        break missingId;
      }

      id = R.id.sliderViewCategoriesRv;
      RecyclerView sliderViewCategoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewCategoriesRv == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ItemParentVerticalSlideshowBinding((LinearLayout) rootView, defaultCellView,
          displayCategoriesRv, headingLayoutLl, headingLogoTv, headingTextTv, shopHeaderDesc,
          shopHeaderName, sliderViewCategoriesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
