/*
 * Wraps an inflated product detail layout and exposes its named child views as typed fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * root view to bind. Both paths end in bind, which finds every required child by resource id and
 * then hands all of them to the private constructor. If any one of them is absent, bind throws
 * instead of returning a partly filled object, so every public field of a returned instance is
 * non-null.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

/**
 * Every view field is final and set once by the constructor, so a binding cannot be pointed at
 * different views later; a new root view needs a new bind call.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final TextView cartUpdateBtn;

  /**
   * Like parentRoot, viewLayout, shippingLayout and detailHeader, this is a ConstraintLayout that
   * bind finds among the root's descendants by its own id, so it is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final ConstraintLayout detailHeader;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final ImageView favouriteProductIv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView itemDescTv;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final TextView newPriceTv;

  @NonNull
  public final TextView offPriceTv;

  @NonNull
  public final RecyclerView optionHeaderRv;

  @NonNull
  public final TextView orgPriceTv;

  @NonNull
  public final ConstraintLayout parentRoot;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final LinearLayout productOptionLayout;

  @NonNull
  public final RatingBar productRatingBar;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final ConstraintLayout shippingLayout;

  @NonNull
  public final TextView shippingWebTv;

  @NonNull
  public final TextView sizeGuideTv;

  @NonNull
  public final TextView skuTv;

  @NonNull
  public final RecyclerView sliderViewRv;

  @NonNull
  public final TextView unavailTv;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoControlView;

  /**
   * Typed as plain View because bind looks it up as View; the alphaView field is typed the same
   * way.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout viewLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The parameter order must match the argument order in bind's constructor call, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alphaView, @NonNull ImageView arrowBtn, @NonNull ImageView backDetailIv,
      @NonNull TextView cartUpdateBtn, @NonNull ConstraintLayout constraintLayout3,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull ConstraintLayout detailHeader,
      @NonNull LinearLayout expandLayout, @NonNull ImageView favouriteProductIv,
      @NonNull FrameLayout frameLayout, @NonNull TextView itemDescTv, @NonNull TextView itemName,
      @NonNull TextView itemNameTv, @NonNull TextView labelTv, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView mImageView, @NonNull ImageView minusTv,
      @NonNull NestedScrollView nestedScrollView2, @NonNull TextView newPriceTv,
      @NonNull TextView offPriceTv, @NonNull RecyclerView optionHeaderRv,
      @NonNull TextView orgPriceTv, @NonNull ConstraintLayout parentRoot, @NonNull ImageView plusTv,
      @NonNull LinearLayout productOptionLayout, @NonNull RatingBar productRatingBar,
      @NonNull TextView quantityTv, @NonNull ConstraintLayout shippingLayout,
      @NonNull TextView shippingWebTv, @NonNull TextView sizeGuideTv, @NonNull TextView skuTv,
      @NonNull RecyclerView sliderViewRv, @NonNull TextView unavailTv,
      @NonNull FrameLayout videoContainer, @NonNull ImageView videoControlView, @NonNull View view,
      @NonNull ConstraintLayout viewLayout, @NonNull WebView webView) {
    // Each assignment copies the reference to a view found in bind; the view itself stays owned by
    // the layout tree under rootView.
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.arrowBtn = arrowBtn;
    this.backDetailIv = backDetailIv;
    this.cartUpdateBtn = cartUpdateBtn;
    this.constraintLayout3 = constraintLayout3;
    this.coordinateLayout = coordinateLayout;
    this.detailHeader = detailHeader;
    this.expandLayout = expandLayout;
    this.favouriteProductIv = favouriteProductIv;
    this.frameLayout = frameLayout;
    this.itemDescTv = itemDescTv;
    this.itemName = itemName;
    this.itemNameTv = itemNameTv;
    this.labelTv = labelTv;
    this.linearLayout2 = linearLayout2;
    this.mImageView = mImageView;
    this.minusTv = minusTv;
    this.nestedScrollView2 = nestedScrollView2;
    this.newPriceTv = newPriceTv;
    this.offPriceTv = offPriceTv;
    this.optionHeaderRv = optionHeaderRv;
    this.orgPriceTv = orgPriceTv;
    this.parentRoot = parentRoot;
    this.plusTv = plusTv;
    this.productOptionLayout = productOptionLayout;
    this.productRatingBar = productRatingBar;
    this.quantityTv = quantityTv;
    this.shippingLayout = shippingLayout;
    this.shippingWebTv = shippingWebTv;
    this.sizeGuideTv = sizeGuideTv;
    this.skuTv = skuTv;
    this.sliderViewRv = sliderViewRv;
    this.unavailTv = unavailTv;
    this.videoContainer = videoContainer;
    this.videoControlView = videoControlView;
    this.view = view;
    this.viewLayout = viewLayout;
    this.webView = webView;
  }

  /**
   * Satisfies ViewBinding; callers typically attach this view to the screen or return it from a
   * fragment's view creation callback.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that was passed to bind, not a copy.
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the layout's root
   * gets no parent layout params.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it directly.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here always keeps the inflater from attaching; a non-null parent is used only
    // to build layout params for the root, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      // The view is added only after inflation and before bind runs, so a failing bind still
      // leaves the new view attached to parent.
      parent.addView(root);
    }
    // bind does the id lookups and may throw if the inflated layout lacks a required child.
    return bind(root);
  }

  /**
   * Works with any root view, including one inflated elsewhere, as long as it is a
   * ConstraintLayout containing all the required ids.
   */
  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores the id it is about to search for here first, so after a break it still
    // holds the id of the view that was not found, for the error message.
    int id;
    // A labelled block stands in for a chain of nested ifs: any failed lookup breaks out to the
    // throw after the block, and only a run that finds all views reaches the return inside it.
    missingId: {
      id = R.id.alphaView;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // and returns null when rootView is not a ViewGroup.
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      // The resource id arrow_btn differs in spelling from the field arrowBtn; the id must match
      // the layout file, not the field name.
      id = R.id.arrow_btn;
      ImageView arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.cartUpdateBtn;
      TextView cartUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartUpdateBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.detailHeader;
      ConstraintLayout detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.favouriteProductIv;
      ImageView favouriteProductIv = ViewBindings.findChildViewById(rootView, id);
      if (favouriteProductIv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.itemDescTv;
      TextView itemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDescTv == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are missing, the first
      // missing one in this order is the one reported.
      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.newPriceTv;
      TextView newPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (newPriceTv == null) {
        break missingId;
      }

      id = R.id.offPriceTv;
      TextView offPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offPriceTv == null) {
        break missingId;
      }

      id = R.id.optionHeaderRv;
      RecyclerView optionHeaderRv = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderRv == null) {
        break missingId;
      }

      id = R.id.orgPriceTv;
      TextView orgPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orgPriceTv == null) {
        break missingId;
      }

      id = R.id.parentRoot;
      ConstraintLayout parentRoot = ViewBindings.findChildViewById(rootView, id);
      if (parentRoot == null) {
        break missingId;
      }

      id = R.id.plusTv;
      ImageView plusTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.productOptionLayout;
      LinearLayout productOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (productOptionLayout == null) {
        break missingId;
      }

      id = R.id.productRatingBar;
      RatingBar productRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingBar == null) {
        break missingId;
      }

      id = R.id.quantityTv;
      TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTv == null) {
        break missingId;
      }

      id = R.id.shippingLayout;
      ConstraintLayout shippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingLayout == null) {
        break missingId;
      }

      id = R.id.shippingWebTv;
      TextView shippingWebTv = ViewBindings.findChildViewById(rootView, id);
      if (shippingWebTv == null) {
        break missingId;
      }

      // The id is size_GuideTv while the field is sizeGuideTv; renaming the id in the layout means
      // changing this line too.
      id = R.id.size_GuideTv;
      TextView sizeGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideTv == null) {
        break missingId;
      }

      id = R.id.skuTv;
      TextView skuTv = ViewBindings.findChildViewById(rootView, id);
      if (skuTv == null) {
        break missingId;
      }

      id = R.id.sliderViewRv;
      RecyclerView sliderViewRv = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewRv == null) {
        break missingId;
      }

      id = R.id.unavailTv;
      TextView unavailTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailTv == null) {
        break missingId;
      }

      // The id video_container maps to the field videoContainer; the layout must keep the
      // underscored id.
      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoControlView;
      ImageView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      // The id is view, looked up as a plain View; any view type carrying that id in the layout
      // will satisfy this check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every view was found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentProductDetailBinding((ConstraintLayout) rootView, alphaView, arrowBtn,
          backDetailIv, cartUpdateBtn, constraintLayout3, coordinateLayout, detailHeader,
          expandLayout, favouriteProductIv, frameLayout, itemDescTv, itemName, itemNameTv, labelTv,
          linearLayout2, mImageView, minusTv, nestedScrollView2, newPriceTv, offPriceTv,
          optionHeaderRv, orgPriceTv, parentRoot, plusTv, productOptionLayout, productRatingBar,
          quantityTv, shippingLayout, shippingWebTv, sizeGuideTv, skuTv, sliderViewRv, unavailTv,
          videoContainer, videoControlView, view, viewLayout, webView);
    }
    // Reached only through a break, so id holds the id of the first view that was missing.
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the missing view's
    // resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
