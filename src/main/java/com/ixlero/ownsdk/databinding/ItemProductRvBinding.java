/*
 * Holds typed references to the views of the item_product_rv layout, whose root is a LinearLayout.
 * inflate inflates that layout and hands the root to bind. bind looks up each of the ten child ids
 * in a fixed order and builds an instance only when all ten are found; otherwise it throws, naming
 * the first missing id. The root is exposed twice, through getRoot and as defaultParentPrRoot.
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

public final class ItemProductRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionNameTv;

  @NonNull
  public final ImageView dashboardImg;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout defaultParentPrRoot;

  @NonNull
  public final ConstraintLayout defaultRootView;

  @NonNull
  public final LinearLayout layoutPositionLL;

  @NonNull
  public final TextView loadMoreTv;

  @NonNull
  public final RecyclerView productGridRv;

  @NonNull
  public final RecyclerView productListRv;

  @NonNull
  public final TextView sliderText1;

  @NonNull
  public final TextView sliderText2;

  @NonNull
  public final LinearLayout tableLinear;

  private ItemProductRvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectionNameTv, @NonNull ImageView dashboardImg,
      @NonNull LinearLayout defaultParentPrRoot, @NonNull ConstraintLayout defaultRootView,
      @NonNull LinearLayout layoutPositionLL, @NonNull TextView loadMoreTv,
      @NonNull RecyclerView productGridRv, @NonNull RecyclerView productListRv,
      @NonNull TextView sliderText1, @NonNull TextView sliderText2,
      @NonNull LinearLayout tableLinear) {
    this.rootView = rootView;
    this.collectionNameTv = collectionNameTv;
    this.dashboardImg = dashboardImg;
    this.defaultParentPrRoot = defaultParentPrRoot;
    this.defaultRootView = defaultRootView;
    this.layoutPositionLL = layoutPositionLL;
    this.loadMoreTv = loadMoreTv;
    this.productGridRv = productGridRv;
    this.productListRv = productListRv;
    this.sliderText1 = sliderText1;
    this.sliderText2 = sliderText2;
    this.tableLinear = tableLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, attaching happens through addView so that bind always receives the
    // layout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id naming the view that failed. Lookups run in
    // declaration order, so with both loadMoreTv and tableLinear absent, only loadMoreTv is
    // reported.
    missingId: {
      id = R.id.collection_nameTv;
      TextView collectionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionNameTv == null) {
        break missingId;
      }

      id = R.id.dashboard_img;
      ImageView dashboardImg = ViewBindings.findChildViewById(rootView, id);
      if (dashboardImg == null) {
        break missingId;
      }

      // Cast with no lookup; a root that is not a LinearLayout throws ClassCastException here,
      // after collection_nameTv and dashboard_img have already been found.
      LinearLayout defaultParentPrRoot = (LinearLayout) rootView;

      // A ConstraintLayout found beneath the LinearLayout root, distinct from the root itself.
      id = R.id.defaultRootView;
      ConstraintLayout defaultRootView = ViewBindings.findChildViewById(rootView, id);
      if (defaultRootView == null) {
        break missingId;
      }

      id = R.id.layoutPositionLL;
      LinearLayout layoutPositionLL = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositionLL == null) {
        break missingId;
      }

      id = R.id.loadMoreTv;
      TextView loadMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTv == null) {
        break missingId;
      }

      id = R.id.productGridRv;
      RecyclerView productGridRv = ViewBindings.findChildViewById(rootView, id);
      if (productGridRv == null) {
        break missingId;
      }

      id = R.id.productListRv;
      RecyclerView productListRv = ViewBindings.findChildViewById(rootView, id);
      if (productListRv == null) {
        break missingId;
      }

      id = R.id.sliderText1;
      TextView sliderText1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderText1 == null) {
        break missingId;
      }

      id = R.id.sliderText2;
      TextView sliderText2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderText2 == null) {
        break missingId;
      }

      id = R.id.tableLinear;
      LinearLayout tableLinear = ViewBindings.findChildViewById(rootView, id);
      if (tableLinear == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded; the root is cast again for the private
      // rootView field.
      return new ItemProductRvBinding((LinearLayout) rootView, collectionNameTv, dashboardImg,
          defaultParentPrRoot, defaultRootView, layoutPositionLL, loadMoreTv, productGridRv,
          productListRv, sliderText1, sliderText2, tableLinear);
    }
    // Resolves the failed id to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
