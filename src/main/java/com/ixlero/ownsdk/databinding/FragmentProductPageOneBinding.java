/*
 * Turns the product page layout into one object that holds typed references to its views. Callers
 * either inflate R.layout.fragment_product_page_one through one of the two inflate methods or pass
 * an already inflated tree to bind, and both paths end in bind. bind looks up 48 views by id in a
 * fixed order and hands them to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so a returned binding always has every field
 * set. All fields are final, so a binding stays tied to the view tree it was built from.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ixlero.ownsdk.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class FragmentProductPageOneBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is private and reached through getRoot, and is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alphaView;

  /**
   * Looked up through R.id.arrow_btn. The field name drops the underscore, as barLine, dotLine,
   * slidingLayout and videoContainer do for their ids.
   */
  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final View barLine;

  @NonNull
  public final View blurView;

  @NonNull
  public final TextView cartUpdateBtn;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final ConstraintLayout detailHeader;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dotLine;

  @NonNull
  public final ConstraintLayout dragView;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final ImageView favouriteProductIv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout imageSlideCl;

  /**
   * Pager indicator from the ru.tinkoff scrollingpagerindicator library, found under
   * R.id.indicator.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView itemDescTv;

  /**
   * Bound to R.id.itemName, a different view from itemNameTv below, which uses R.id.itemNameTv;
   * both are TextView, so mixing them up compiles without error.
   */
  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView newPriceTv;

  /**
   * One of two RecyclerView fields, together with sliderViewRv. Each is found by its own id, and
   * neither has an adapter set here.
   */
  @NonNull
  public final RecyclerView optionHeaderRv;

  @NonNull
  public final TextView orgPriceTv;

  @NonNull
  public final View overlay;

  /**
   * A ConstraintLayout found by id below the root. It is a separate view from the rootView
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout parentRoot;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final ConstraintLayout popUpWindow;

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

  /**
   * Bound to R.id.size_GuideTv, whose spelling differs from the field name; search by that id when
   * tracing this view in the layout.
   */
  @NonNull
  public final TextView sizeGuideTv;

  @NonNull
  public final TextView skuTv;

  @NonNull
  public final RecyclerView sliderViewRv;

  /**
   * Panel from the slidinguppanel library, bound to R.id.sliding_layout.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final ScrollView superCategoryList;

  @NonNull
  public final ImageView tabSelectIV;

  @NonNull
  public final TextView tabSelectTV;

  @NonNull
  public final TextView unavailTv;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoControlView;

  /**
   * Bound to R.id.view and typed only as View, so callers that need a subtype must cast it
   * themselves.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout viewLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind can build an instance, and only after every lookup has returned a
   * non-null view. The parameter order must match the call at the end of bind: many neighbours
   * share a type, so swapping two TextView arguments would compile and silently bind the wrong
   * views.
   */
  private FragmentProductPageOneBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaView,
      @NonNull ImageView arrowBtn, @NonNull ImageView backDetailIv, @NonNull View barLine,
      @NonNull View blurView, @NonNull TextView cartUpdateBtn,
      @NonNull ConstraintLayout constraintLayout3, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull ConstraintLayout detailHeader, @NonNull View divider2, @NonNull View dotLine,
      @NonNull ConstraintLayout dragView, @NonNull LinearLayout expandLayout,
      @NonNull ImageView favouriteProductIv, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout imageSlideCl, @NonNull ScrollingPagerIndicator indicator,
      @NonNull TextView itemDescTv, @NonNull TextView itemName, @NonNull TextView itemNameTv,
      @NonNull TextView labelTv, @NonNull LinearLayout linearLayout2, @NonNull ImageView minusTv,
      @NonNull TextView newPriceTv, @NonNull RecyclerView optionHeaderRv,
      @NonNull TextView orgPriceTv, @NonNull View overlay, @NonNull ConstraintLayout parentRoot,
      @NonNull ImageView plusTv, @NonNull ConstraintLayout popUpWindow,
      @NonNull LinearLayout productOptionLayout, @NonNull RatingBar productRatingBar,
      @NonNull TextView quantityTv, @NonNull ConstraintLayout shippingLayout,
      @NonNull TextView shippingWebTv, @NonNull TextView sizeGuideTv, @NonNull TextView skuTv,
      @NonNull RecyclerView sliderViewRv, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull ScrollView superCategoryList, @NonNull ImageView tabSelectIV,
      @NonNull TextView tabSelectTV, @NonNull TextView unavailTv,
      @NonNull FrameLayout videoContainer, @NonNull ImageView videoControlView, @NonNull View view,
      @NonNull ConstraintLayout viewLayout, @NonNull WebView webView) {
    // Each parameter is stored as given with no check, relying on bind to have rejected nulls
    // first.
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.arrowBtn = arrowBtn;
    this.backDetailIv = backDetailIv;
    this.barLine = barLine;
    this.blurView = blurView;
    this.cartUpdateBtn = cartUpdateBtn;
    this.constraintLayout3 = constraintLayout3;
    this.coordinateLayout = coordinateLayout;
    this.detailHeader = detailHeader;
    this.divider2 = divider2;
    this.dotLine = dotLine;
    this.dragView = dragView;
    this.expandLayout = expandLayout;
    this.favouriteProductIv = favouriteProductIv;
    this.frameLayout = frameLayout;
    this.imageSlideCl = imageSlideCl;
    this.indicator = indicator;
    this.itemDescTv = itemDescTv;
    this.itemName = itemName;
    this.itemNameTv = itemNameTv;
    this.labelTv = labelTv;
    this.linearLayout2 = linearLayout2;
    this.minusTv = minusTv;
    this.newPriceTv = newPriceTv;
    this.optionHeaderRv = optionHeaderRv;
    this.orgPriceTv = orgPriceTv;
    this.overlay = overlay;
    this.parentRoot = parentRoot;
    this.plusTv = plusTv;
    this.popUpWindow = popUpWindow;
    this.productOptionLayout = productOptionLayout;
    this.productRatingBar = productRatingBar;
    this.quantityTv = quantityTv;
    this.shippingLayout = shippingLayout;
    this.shippingWebTv = shippingWebTv;
    this.sizeGuideTv = sizeGuideTv;
    this.skuTv = skuTv;
    this.sliderViewRv = sliderViewRv;
    this.slidingLayout = slidingLayout;
    this.superCategoryList = superCategoryList;
    this.tabSelectIV = tabSelectIV;
    this.tabSelectTV = tabSelectTV;
    this.unavailTv = unavailTv;
    this.videoContainer = videoContainer;
    this.videoControlView = videoControlView;
    this.view = view;
    this.viewLayout = viewLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, so the caller can attach or show the whole layout
    // through one view.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentProductPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static FragmentProductPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is always false here and is done by addView below, so root is the layout's own
    // root view rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_product_page_one, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and that contains every required id, so it
   * can bind a tree inflated elsewhere.
   */
  @NonNull
  public static FragmentProductPageOneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each lookup, so when a lookup fails
    // it still names the view that was missing.
    int id;
    // Labeled block: every break jumps past the return to the error code at the end, so all 48
    // null checks share one failure path.
    missingId: {
      id = R.id.alphaView;
      // A null result means no view with this id was found under rootView.
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.arrow_btn;
      // findChildViewById returns the declared type without a check here. A view with this id but
      // of another class would fail with ClassCastException, not with the missing-id message.
      ImageView arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      // Lookups run in field order, and the first null stops the search. For example, with both
      // arrow_btn and bar_line absent, only arrow_btn is reported.
      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.bar_line;
      View barLine = ViewBindings.findChildViewById(rootView, id);
      if (barLine == null) {
        break missingId;
      }

      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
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

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dot_line;
      View dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
        break missingId;
      }

      id = R.id.dragView;
      ConstraintLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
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

      id = R.id.imageSlideCl;
      ConstraintLayout imageSlideCl = ViewBindings.findChildViewById(rootView, id);
      if (imageSlideCl == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

      id = R.id.newPriceTv;
      TextView newPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (newPriceTv == null) {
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

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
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

      id = R.id.popUpWindow;
      ConstraintLayout popUpWindow = ViewBindings.findChildViewById(rootView, id);
      if (popUpWindow == null) {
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

      // The id keeps its own spelling, size_GuideTv, while the local and the field use
      // sizeGuideTv.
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

      // The local is typed as the library panel class, so a plain layout carrying this id would
      // not satisfy it.
      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.superCategoryList;
      ScrollView superCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (superCategoryList == null) {
        break missingId;
      }

      id = R.id.tabSelectIV;
      ImageView tabSelectIV = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectIV == null) {
        break missingId;
      }

      id = R.id.tabSelectTV;
      TextView tabSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectTV == null) {
        break missingId;
      }

      id = R.id.unavailTv;
      TextView unavailTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailTv == null) {
        break missingId;
      }

      // Bound to R.id.video_container, next to videoControlView, which is looked up just after it.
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

      id = R.id.webView;
      // Last lookup. Passing this check means all 48 views were found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new FragmentProductPageOneBinding((ConstraintLayout) rootView, alphaView, arrowBtn,
          backDetailIv, barLine, blurView, cartUpdateBtn, constraintLayout3, coordinateLayout,
          detailHeader, divider2, dotLine, dragView, expandLayout, favouriteProductIv, frameLayout,
          imageSlideCl, indicator, itemDescTv, itemName, itemNameTv, labelTv, linearLayout2,
          minusTv, newPriceTv, optionHeaderRv, orgPriceTv, overlay, parentRoot, plusTv, popUpWindow,
          productOptionLayout, productRatingBar, quantityTv, shippingLayout, shippingWebTv,
          sizeGuideTv, skuTv, sliderViewRv, slidingLayout, superCategoryList, tabSelectIV,
          tabSelectTV, unavailTv, videoContainer, videoControlView, view, viewLayout, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing arrow_btn gives a name ending in id/arrow_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches callers of both inflate methods and of bind
    // without any throws clause. The message carries the resource name, not the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
