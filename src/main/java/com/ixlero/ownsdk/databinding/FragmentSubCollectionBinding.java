/*
 * Binds the sub-collection layout, which holds twelve required views: the back, cart and search
 * images, the cart quantity and collection name texts, two ConstraintLayouts, a FrameLayout, a
 * RecyclerView and a plain View. Both inflate overloads inflate R.layout.fragment_sub_collection
 * and end in bind. bind looks up each view in a fixed order and stops at the first one missing. It
 * either returns an instance with every field set or throws, so callers never see a partly filled
 * binding.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentSubCollectionBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, whose return type narrows the ViewBinding contract to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView cartIconIv;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout searchCategoryCl;

  @NonNull
  public final TextView searchCategoryEt;

  @NonNull
  public final ImageView searchViewIv;

  @NonNull
  public final RecyclerView subCategoryRv;

  @NonNull
  public final View view;

  private FragmentSubCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView cartIconIv, @NonNull TextView cartQuantity,
      @NonNull TextView collectionName, @NonNull ConstraintLayout constraintLayout2,
      @NonNull FrameLayout frame, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout searchCategoryCl, @NonNull TextView searchCategoryEt,
      @NonNull ImageView searchViewIv, @NonNull RecyclerView subCategoryRv, @NonNull View view) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cartIconIv = cartIconIv;
    this.cartQuantity = cartQuantity;
    this.collectionName = collectionName;
    this.constraintLayout2 = constraintLayout2;
    this.frame = frame;
    this.imageView4 = imageView4;
    this.searchCategoryCl = searchCategoryCl;
    this.searchCategoryEt = searchCategoryEt;
    this.searchViewIv = searchViewIv;
    this.subCategoryRv = subCategoryRv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate. The caller attaches the returned root, for example as the
    // view a fragment returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflater never attaches, so attachment happens
    // once, through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sub_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's children and their subtrees. If
      // rootView is not a ViewGroup, this first lookup returns null and backIv is the id reported.
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cartIconIv;
      ImageView cartIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cartIconIv == null) {
        break missingId;
      }

      // The resource id is cart_quantity while the field is cartQuantity. A missing-view message
      // names the XML id, so search the layout for cart_quantity, not the field name.
      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.collection_name;
      TextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.searchCategoryCl;
      ConstraintLayout searchCategoryCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryCl == null) {
        break missingId;
      }

      // The lookup is generic, so the found view is cast to TextView at this assignment. A view of
      // an unrelated class under this id fails here with ClassCastException instead of reaching
      // the null check.
      id = R.id.searchCategoryEt;
      TextView searchCategoryEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryEt == null) {
        break missingId;
      }

      id = R.id.searchViewIv;
      ImageView searchViewIv = ViewBindings.findChildViewById(rootView, id);
      if (searchViewIv == null) {
        break missingId;
      }

      id = R.id.subCategoryRv;
      RecyclerView subCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryRv == null) {
        break missingId;
      }

      // Any View subclass fits the declared type, so for this id only absence from the layout can
      // fail the step.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown after all twelve lookups have succeeded.
      return new FragmentSubCollectionBinding((ConstraintLayout) rootView, backIv, cartIconIv,
          cartQuantity, collectionName, constraintLayout2, frame, imageView4, searchCategoryCl,
          searchCategoryEt, searchViewIv, subCategoryRv, view);
    }
    // Example: if the first eleven lookups succeed and R.id.view is absent, id still holds
    // R.id.view. getResourceName turns it into a package:type/entry string, and concat appends it
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
