/*
 * Binds the views of the fragment_checkout layout to typed fields, so callers reach each view
 * without their own findViewById calls. A caller passes a LayoutInflater to one of the inflate
 * methods. Those methods inflate the layout and hand the new root to bind. A caller may also pass
 * an already inflated root straight to bind. bind looks up every required ID under that root in a
 * fixed order, stops at the first one that is absent and throws with that ID's resource name. When
 * every ID is found, it passes all the views to the private constructor, and the resulting object
 * holds only final references fixed at bind time.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances come only from bind, because the constructor is private. Each instance holds one
 * non-null reference per required view, and none can be reassigned. getRoot fulfils the
 * ViewBinding contract by returning the ConstraintLayout given to bind, which is also exposed as
 * checkoutRoot.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and reached through getRoot. It is the same object
   * as checkoutRoot, since bind casts one root reference for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field prefixed with Static pairs by type with an unprefixed field further down, such as
   * StaticAlphaDragView with alphaDragView or StaticDragSlider with dragSlider. The two members of
   * a pair have different IDs, so they are separate views, and bind requires both.
   */
  @NonNull
  public final View StaticAlphaDragView;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library. If the view under this ID is of
   * another class, bind throws ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final GifImageView StaticAnimView;

  /**
   * SlideLayout is the project's own type from the views_customs.slidetounlock package. This class
   * only stores the reference and sets nothing on it.
   */
  @NonNull
  public final SlideLayout StaticDragSlider;

  @NonNull
  public final ConstraintLayout StaticParentSlideView;

  @NonNull
  public final ConstraintLayout StaticParentView;

  @NonNull
  public final TextView StaticTxtDragText;

  @NonNull
  public final ConstraintLayout StaticView2;

  @NonNull
  public final View StaticalphaView;

  @NonNull
  public final TextView StaticplaceOrderBtn;

  @NonNull
  public final SlideLayout Staticslide2;

  /**
   * Bound from R.id.Staticslide_child. Field names drop underscores and capitalise the following
   * letter, so a search in the layout must use the underscore form of the ID.
   */
  @NonNull
  public final TextView StaticslideChild;

  @NonNull
  public final ImageView StaticslideDragChild;

  /**
   * Bound from R.id.Statictxt_text, which is a different ID from the R.id.txt_text behind txtText.
   */
  @NonNull
  public final TextView StatictxtText;

  @NonNull
  public final View Staticview;

  @NonNull
  public final ConstraintLayout addCardCl;

  /**
   * The layout ID is address_detail_tv. In the same way, change_address_btn, delivery_text,
   * edit_contact_btn, key_image, key_name, order_note_text, selected_view, slide_child,
   * standard_delivery, txt_text and user_address map to the camel-case fields below.
   */
  @NonNull
  public final TextView addressDetailTv;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final View alphaDragView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final GifImageView animView;

  @NonNull
  public final TextView applyCodeTv;

  @NonNull
  public final TextView applyLoyaltyTv;

  @NonNull
  public final ImageView backCheckoutIv;

  @NonNull
  public final LinearLayout billingLl;

  /**
   * One of nine RecyclerViews bound here, alongside contactInfoRv, deliveryDateRv,
   * deliverySlotsRv, loyaltyInfoListRv, paymentRv, scheduleDeliveryRv, shippingRatesRv and
   * summaryProductsRv. The binding sets no adapter or layout manager on any of them, so whoever
   * holds the binding must set both before the list can show items.
   */
  @NonNull
  public final RecyclerView billingRv;

  @NonNull
  public final TextView changeAddressBtn;

  @NonNull
  public final ConstraintLayout checkoutHeader;

  @NonNull
  public final TextView checkoutLabelTv;

  /**
   * bind only checks that this ID exists somewhere under the root. It does not check which of the
   * other views sit inside this scroll view.
   */
  @NonNull
  public final NestedScrollView checkoutNestedScrollView;

  /**
   * Not looked up by ID. bind fills this field by casting the root view itself, so it is always
   * the same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout checkoutRoot;

  @NonNull
  public final TextView contactInfoLabel;

  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final RecyclerView contactInfoRv;

  /**
   * Typed as the AndroidX CoordinatorLayout and found under the root like any other descendant. It
   * is therefore a child of the ConstraintLayout root, never the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final LinearLayout dateTimeLl;

  @NonNull
  public final RecyclerView deliveryDateRv;

  @NonNull
  public final TextView deliveryDateTimeTv;

  @NonNull
  public final TextView deliveryItemTv;

  @NonNull
  public final RecyclerView deliverySlotsRv;

  @NonNull
  public final TextView deliveryText;

  /**
   * One of the four EditText views bound here, along with loyaltyNumberEt, orderNoteText and
   * redeemNumberEt. Reading or validating their text is left to the code that holds the binding.
   */
  @NonNull
  public final EditText discountCodeEt;

  @NonNull
  public final TextView discountLabelTv;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final SlideLayout dragSlider;

  @NonNull
  public final TextView editContactBtn;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView keyImage;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final ConstraintLayout loyaltyInfoLayout;

  @NonNull
  public final RecyclerView loyaltyInfoListRv;

  @NonNull
  public final TextView loyaltyLabelTv;

  @NonNull
  public final ConstraintLayout loyaltyLayout;

  @NonNull
  public final EditText loyaltyNumberEt;

  @NonNull
  public final TextView loyaltyTextTv;

  @NonNull
  public final TextView noRedeemTextTv;

  @NonNull
  public final ConstraintLayout orderNoteCl;

  @NonNull
  public final EditText orderNoteText;

  @NonNull
  public final TextView orderReSummaryTv;

  @NonNull
  public final ConstraintLayout parentSlideView;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final LinearLayout paymentLinearLayout;

  @NonNull
  public final TextView paymentReSummaryTv;

  @NonNull
  public final RecyclerView paymentRv;

  @NonNull
  public final TextView placeOrderBtn;

  @NonNull
  public final TextView redeemApplyTv;

  @NonNull
  public final EditText redeemNumberEt;

  @NonNull
  public final TextView rewardLabelTv;

  @NonNull
  public final TextView rewardsTextTv;

  @NonNull
  public final RecyclerView scheduleDeliveryRv;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final TextView shippingLabel;

  /**
   * Typed as CardView, which extends FrameLayout. Only CardView and FrameLayout methods are
   * available on it, and a cast to LinearLayout would throw at run time.
   */
  @NonNull
  public final CardView shippingLinearLayout;

  @NonNull
  public final RecyclerView shippingRatesRv;

  /**
   * A second unprefixed SlideLayout next to dragSlider. The binding holds the two independently
   * and links no state between them.
   */
  @NonNull
  public final SlideLayout slide2;

  @NonNull
  public final TextView slideChild;

  @NonNull
  public final ImageView slideDragChild;

  @NonNull
  public final TextView standardDelivery;

  @NonNull
  public final LinearLayout summaryProductsLl;

  @NonNull
  public final RecyclerView summaryProductsRv;

  @NonNull
  public final TextView txtDragText;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView userAddress;

  /**
   * Declared as a plain View, so only View methods are available without a cast. The same holds
   * for alphaView, alphaDragView and their Static counterparts.
   */
  @NonNull
  public final View view;

  /**
   * bind requires the view under R.id.view2 to be a ConstraintLayout. Any other class fails with
   * ClassCastException during the lookup.
   */
  @NonNull
  public final ConstraintLayout view2;

  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View StaticAlphaDragView, @NonNull GifImageView StaticAnimView,
      @NonNull SlideLayout StaticDragSlider, @NonNull ConstraintLayout StaticParentSlideView,
      @NonNull ConstraintLayout StaticParentView, @NonNull TextView StaticTxtDragText,
      @NonNull ConstraintLayout StaticView2, @NonNull View StaticalphaView,
      @NonNull TextView StaticplaceOrderBtn, @NonNull SlideLayout Staticslide2,
      @NonNull TextView StaticslideChild, @NonNull ImageView StaticslideDragChild,
      @NonNull TextView StatictxtText, @NonNull View Staticview,
      @NonNull ConstraintLayout addCardCl, @NonNull TextView addressDetailTv,
      @NonNull ConstraintLayout addressLayout, @NonNull View alphaDragView,
      @NonNull View alphaView, @NonNull GifImageView animView, @NonNull TextView applyCodeTv,
      @NonNull TextView applyLoyaltyTv, @NonNull ImageView backCheckoutIv,
      @NonNull LinearLayout billingLl, @NonNull RecyclerView billingRv,
      @NonNull TextView changeAddressBtn, @NonNull ConstraintLayout checkoutHeader,
      @NonNull TextView checkoutLabelTv, @NonNull NestedScrollView checkoutNestedScrollView,
      @NonNull ConstraintLayout checkoutRoot,
      @NonNull TextView contactInfoLabel, @NonNull LinearLayout contactInfoLayout,
      @NonNull RecyclerView contactInfoRv, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull LinearLayout dateTimeLl, @NonNull RecyclerView deliveryDateRv,
      @NonNull TextView deliveryDateTimeTv, @NonNull TextView deliveryItemTv,
      @NonNull RecyclerView deliverySlotsRv, @NonNull TextView deliveryText,
      @NonNull EditText discountCodeEt, @NonNull TextView discountLabelTv,
      @NonNull ConstraintLayout discountLayout, @NonNull SlideLayout dragSlider,
      @NonNull TextView editContactBtn, @NonNull ImageView iconView, @NonNull ImageView keyImage,
      @NonNull TextView keyName, @NonNull ConstraintLayout loyaltyInfoLayout,
      @NonNull RecyclerView loyaltyInfoListRv, @NonNull TextView loyaltyLabelTv,
      @NonNull ConstraintLayout loyaltyLayout, @NonNull EditText loyaltyNumberEt,
      @NonNull TextView loyaltyTextTv, @NonNull TextView noRedeemTextTv,
      @NonNull ConstraintLayout orderNoteCl, @NonNull EditText orderNoteText,
      @NonNull TextView orderReSummaryTv, @NonNull ConstraintLayout parentSlideView,
      @NonNull ConstraintLayout parentView, @NonNull TextView paymentLabel,
      @NonNull LinearLayout paymentLinearLayout, @NonNull TextView paymentReSummaryTv,
      @NonNull RecyclerView paymentRv, @NonNull TextView placeOrderBtn,
      @NonNull TextView redeemApplyTv, @NonNull EditText redeemNumberEt,
      @NonNull TextView rewardLabelTv, @NonNull TextView rewardsTextTv,
      @NonNull RecyclerView scheduleDeliveryRv, @NonNull ImageView selectedView,
      @NonNull TextView shippingLabel, @NonNull CardView shippingLinearLayout,
      @NonNull RecyclerView shippingRatesRv, @NonNull SlideLayout slide2,
      @NonNull TextView slideChild, @NonNull ImageView slideDragChild,
      @NonNull TextView standardDelivery, @NonNull LinearLayout summaryProductsLl,
      @NonNull RecyclerView summaryProductsRv, @NonNull TextView txtDragText,
      @NonNull TextView txtText, @NonNull TextView userAddress, @NonNull View view,
      @NonNull ConstraintLayout view2) {
    // Plain reference assignments. No view is configured or read here.
    this.rootView = rootView;
    this.StaticAlphaDragView = StaticAlphaDragView;
    this.StaticAnimView = StaticAnimView;
    this.StaticDragSlider = StaticDragSlider;
    this.StaticParentSlideView = StaticParentSlideView;
    this.StaticParentView = StaticParentView;
    this.StaticTxtDragText = StaticTxtDragText;
    this.StaticView2 = StaticView2;
    this.StaticalphaView = StaticalphaView;
    this.StaticplaceOrderBtn = StaticplaceOrderBtn;
    this.Staticslide2 = Staticslide2;
    this.StaticslideChild = StaticslideChild;
    this.StaticslideDragChild = StaticslideDragChild;
    this.StatictxtText = StatictxtText;
    this.Staticview = Staticview;
    this.addCardCl = addCardCl;
    this.addressDetailTv = addressDetailTv;
    this.addressLayout = addressLayout;
    this.alphaDragView = alphaDragView;
    this.alphaView = alphaView;
    this.animView = animView;
    this.applyCodeTv = applyCodeTv;
    this.applyLoyaltyTv = applyLoyaltyTv;
    this.backCheckoutIv = backCheckoutIv;
    this.billingLl = billingLl;
    this.billingRv = billingRv;
    this.changeAddressBtn = changeAddressBtn;
    this.checkoutHeader = checkoutHeader;
    this.checkoutLabelTv = checkoutLabelTv;
    this.checkoutNestedScrollView = checkoutNestedScrollView;
    this.checkoutRoot = checkoutRoot;
    this.contactInfoLabel = contactInfoLabel;
    this.contactInfoLayout = contactInfoLayout;
    this.contactInfoRv = contactInfoRv;
    this.coordinateLayout = coordinateLayout;
    this.dateTimeLl = dateTimeLl;
    this.deliveryDateRv = deliveryDateRv;
    this.deliveryDateTimeTv = deliveryDateTimeTv;
    this.deliveryItemTv = deliveryItemTv;
    this.deliverySlotsRv = deliverySlotsRv;
    this.deliveryText = deliveryText;
    this.discountCodeEt = discountCodeEt;
    this.discountLabelTv = discountLabelTv;
    this.discountLayout = discountLayout;
    this.dragSlider = dragSlider;
    this.editContactBtn = editContactBtn;
    this.iconView = iconView;
    this.keyImage = keyImage;
    this.keyName = keyName;
    this.loyaltyInfoLayout = loyaltyInfoLayout;
    this.loyaltyInfoListRv = loyaltyInfoListRv;
    this.loyaltyLabelTv = loyaltyLabelTv;
    this.loyaltyLayout = loyaltyLayout;
    this.loyaltyNumberEt = loyaltyNumberEt;
    this.loyaltyTextTv = loyaltyTextTv;
    this.noRedeemTextTv = noRedeemTextTv;
    this.orderNoteCl = orderNoteCl;
    this.orderNoteText = orderNoteText;
    this.orderReSummaryTv = orderReSummaryTv;
    this.parentSlideView = parentSlideView;
    this.parentView = parentView;
    this.paymentLabel = paymentLabel;
    this.paymentLinearLayout = paymentLinearLayout;
    this.paymentReSummaryTv = paymentReSummaryTv;
    this.paymentRv = paymentRv;
    this.placeOrderBtn = placeOrderBtn;
    this.redeemApplyTv = redeemApplyTv;
    this.redeemNumberEt = redeemNumberEt;
    this.rewardLabelTv = rewardLabelTv;
    this.rewardsTextTv = rewardsTextTv;
    this.scheduleDeliveryRv = scheduleDeliveryRv;
    this.selectedView = selectedView;
    this.shippingLabel = shippingLabel;
    this.shippingLinearLayout = shippingLinearLayout;
    this.shippingRatesRv = shippingRatesRv;
    this.slide2 = slide2;
    this.slideChild = slideChild;
    this.slideDragChild = slideDragChild;
    this.standardDelivery = standardDelivery;
    this.summaryProductsLl = summaryProductsLl;
    this.summaryProductsRv = summaryProductsRv;
    this.txtDragText = txtDragText;
    this.txtText = txtText;
    this.userAddress = userAddress;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Returns the root given to bind, already typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is left detached and gets no layout parameters from a
   * container, which matches inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_checkout and binds it. When attachToParent is true, parent must be non-null,
   * because otherwise parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when the caller wants the view attached. Here parent only
    // supplies layout parameters, and attaching separately makes inflate return the layout's own
    // root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      // The view is attached before binding. If bind then throws, the view stays added to parent.
      parent.addView(root);
    }
    // Any missing ID surfaces here as the NullPointerException thrown by bind, so inflate fails in
    // the same way bind does.
    return bind(root);
  }

  /**
   * Accepts any already inflated root, not only one produced by inflate. The root must be a
   * ConstraintLayout, or the casts for checkoutRoot and for the returned binding throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found leaves the block and is reported by ID.
    int id;
    // The labelled block gives every failed lookup one exit. A break skips the return and lands on
    // the error path below, with id still holding the ID that was not found.
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view whose lookup just
      // failed.
      id = R.id.StaticAlphaDragView;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // Its result type is generic, so assigning it to a typed local adds a cast. A view of the
      // wrong class therefore throws ClassCastException here instead of taking the missing-ID
      // path.
      View StaticAlphaDragView = ViewBindings.findChildViewById(rootView, id);
      // The checks run in a fixed order, so when several IDs are absent only the first is
      // reported. For example, if StaticAlphaDragView exists but StaticAnimView does not, the
      // break happens at the second check and the message names StaticAnimView.
      if (StaticAlphaDragView == null) {
        break missingId;
      }

      id = R.id.StaticAnimView;
      GifImageView StaticAnimView = ViewBindings.findChildViewById(rootView, id);
      if (StaticAnimView == null) {
        break missingId;
      }

      id = R.id.StaticDragSlider;
      SlideLayout StaticDragSlider = ViewBindings.findChildViewById(rootView, id);
      if (StaticDragSlider == null) {
        break missingId;
      }

      id = R.id.StaticParentSlideView;
      ConstraintLayout StaticParentSlideView = ViewBindings.findChildViewById(rootView, id);
      if (StaticParentSlideView == null) {
        break missingId;
      }

      id = R.id.StaticParentView;
      ConstraintLayout StaticParentView = ViewBindings.findChildViewById(rootView, id);
      if (StaticParentView == null) {
        break missingId;
      }

      id = R.id.StaticTxtDragText;
      TextView StaticTxtDragText = ViewBindings.findChildViewById(rootView, id);
      if (StaticTxtDragText == null) {
        break missingId;
      }

      id = R.id.StaticView2;
      ConstraintLayout StaticView2 = ViewBindings.findChildViewById(rootView, id);
      if (StaticView2 == null) {
        break missingId;
      }

      id = R.id.StaticalphaView;
      View StaticalphaView = ViewBindings.findChildViewById(rootView, id);
      if (StaticalphaView == null) {
        break missingId;
      }

      id = R.id.StaticplaceOrderBtn;
      TextView StaticplaceOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (StaticplaceOrderBtn == null) {
        break missingId;
      }

      id = R.id.Staticslide2;
      SlideLayout Staticslide2 = ViewBindings.findChildViewById(rootView, id);
      if (Staticslide2 == null) {
        break missingId;
      }

      // This ID and slide_child further on are separate TextView IDs. Swapping them in the layout
      // would swap which field each view lands in, with no error.
      id = R.id.Staticslide_child;
      TextView StaticslideChild = ViewBindings.findChildViewById(rootView, id);
      if (StaticslideChild == null) {
        break missingId;
      }

      id = R.id.StaticslideDragChild;
      ImageView StaticslideDragChild = ViewBindings.findChildViewById(rootView, id);
      if (StaticslideDragChild == null) {
        break missingId;
      }

      id = R.id.Statictxt_text;
      TextView StatictxtText = ViewBindings.findChildViewById(rootView, id);
      if (StatictxtText == null) {
        break missingId;
      }

      id = R.id.Staticview;
      View Staticview = ViewBindings.findChildViewById(rootView, id);
      if (Staticview == null) {
        break missingId;
      }

      id = R.id.addCardCl;
      ConstraintLayout addCardCl = ViewBindings.findChildViewById(rootView, id);
      if (addCardCl == null) {
        break missingId;
      }

      id = R.id.address_detail_tv;
      TextView addressDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailTv == null) {
        break missingId;
      }

      id = R.id.address_layout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.alphaDragView;
      View alphaDragView = ViewBindings.findChildViewById(rootView, id);
      if (alphaDragView == null) {
        break missingId;
      }

      id = R.id.alphaView;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.animView;
      GifImageView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.applyCodeTv;
      TextView applyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (applyCodeTv == null) {
        break missingId;
      }

      id = R.id.applyLoyaltyTv;
      TextView applyLoyaltyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyLoyaltyTv == null) {
        break missingId;
      }

      id = R.id.backCheckoutIv;
      ImageView backCheckoutIv = ViewBindings.findChildViewById(rootView, id);
      if (backCheckoutIv == null) {
        break missingId;
      }

      id = R.id.billingLl;
      LinearLayout billingLl = ViewBindings.findChildViewById(rootView, id);
      if (billingLl == null) {
        break missingId;
      }

      id = R.id.billingRv;
      RecyclerView billingRv = ViewBindings.findChildViewById(rootView, id);
      if (billingRv == null) {
        break missingId;
      }

      id = R.id.change_address_btn;
      TextView changeAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressBtn == null) {
        break missingId;
      }

      id = R.id.checkoutHeader;
      ConstraintLayout checkoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHeader == null) {
        break missingId;
      }

      id = R.id.checkoutLabelTv;
      TextView checkoutLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLabelTv == null) {
        break missingId;
      }

      // Last lookup before the root cast. The 29 lookups up to here run before the type of the
      // root is checked.
      id = R.id.checkoutNestedScrollView;
      NestedScrollView checkoutNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNestedScrollView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the search starts below it. Because this
      // cast sits in the middle of the sequence, a root of the wrong type that gets past the 29
      // lookups above fails here with ClassCastException, not with the missing-ID message.
      ConstraintLayout checkoutRoot = (ConstraintLayout) rootView;

      id = R.id.contactInfoLabel;
      TextView contactInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLabel == null) {
        break missingId;
      }

      id = R.id.contactInfoLayout;
      LinearLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoRv;
      RecyclerView contactInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoRv == null) {
        break missingId;
      }

      // Looked up like any other child. bind does not require this view to contain any of the
      // others.
      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.dateTimeLl;
      LinearLayout dateTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLl == null) {
        break missingId;
      }

      id = R.id.deliveryDateRv;
      RecyclerView deliveryDateRv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateRv == null) {
        break missingId;
      }

      id = R.id.deliveryDateTimeTv;
      TextView deliveryDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateTimeTv == null) {
        break missingId;
      }

      id = R.id.deliveryItemTv;
      TextView deliveryItemTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemTv == null) {
        break missingId;
      }

      id = R.id.deliverySlotsRv;
      RecyclerView deliverySlotsRv = ViewBindings.findChildViewById(rootView, id);
      if (deliverySlotsRv == null) {
        break missingId;
      }

      id = R.id.delivery_text;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.discountCodeEt;
      EditText discountCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeEt == null) {
        break missingId;
      }

      id = R.id.discountLabelTv;
      TextView discountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (discountLabelTv == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.dragSlider;
      SlideLayout dragSlider = ViewBindings.findChildViewById(rootView, id);
      if (dragSlider == null) {
        break missingId;
      }

      id = R.id.edit_contact_btn;
      TextView editContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (editContactBtn == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.key_image;
      ImageView keyImage = ViewBindings.findChildViewById(rootView, id);
      if (keyImage == null) {
        break missingId;
      }

      id = R.id.key_name;
      TextView keyName = ViewBindings.findChildViewById(rootView, id);
      if (keyName == null) {
        break missingId;
      }

      id = R.id.loyaltyInfoLayout;
      ConstraintLayout loyaltyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfoLayout == null) {
        break missingId;
      }

      id = R.id.loyaltyInfoListRv;
      RecyclerView loyaltyInfoListRv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfoListRv == null) {
        break missingId;
      }

      id = R.id.loyaltyLabelTv;
      TextView loyaltyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLabelTv == null) {
        break missingId;
      }

      id = R.id.loyaltyLayout;
      ConstraintLayout loyaltyLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLayout == null) {
        break missingId;
      }

      id = R.id.loyaltyNumberEt;
      EditText loyaltyNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyNumberEt == null) {
        break missingId;
      }

      id = R.id.loyaltyTextTv;
      TextView loyaltyTextTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTextTv == null) {
        break missingId;
      }

      id = R.id.noRedeemTextTv;
      TextView noRedeemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (noRedeemTextTv == null) {
        break missingId;
      }

      id = R.id.orderNoteCl;
      ConstraintLayout orderNoteCl = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteCl == null) {
        break missingId;
      }

      id = R.id.order_note_text;
      EditText orderNoteText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteText == null) {
        break missingId;
      }

      id = R.id.orderReSummaryTv;
      TextView orderReSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (orderReSummaryTv == null) {
        break missingId;
      }

      id = R.id.parentSlideView;
      ConstraintLayout parentSlideView = ViewBindings.findChildViewById(rootView, id);
      if (parentSlideView == null) {
        break missingId;
      }

      id = R.id.parentView;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.paymentLabel;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.paymentLinearLayout;
      LinearLayout paymentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLinearLayout == null) {
        break missingId;
      }

      id = R.id.paymentReSummaryTv;
      TextView paymentReSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentReSummaryTv == null) {
        break missingId;
      }

      id = R.id.paymentRv;
      RecyclerView paymentRv = ViewBindings.findChildViewById(rootView, id);
      if (paymentRv == null) {
        break missingId;
      }

      id = R.id.placeOrderBtn;
      TextView placeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderBtn == null) {
        break missingId;
      }

      id = R.id.redeemApplyTv;
      TextView redeemApplyTv = ViewBindings.findChildViewById(rootView, id);
      if (redeemApplyTv == null) {
        break missingId;
      }

      id = R.id.redeemNumberEt;
      EditText redeemNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (redeemNumberEt == null) {
        break missingId;
      }

      id = R.id.rewardLabelTv;
      TextView rewardLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabelTv == null) {
        break missingId;
      }

      id = R.id.rewardsTextTv;
      TextView rewardsTextTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTextTv == null) {
        break missingId;
      }

      id = R.id.scheduleDeliveryRv;
      RecyclerView scheduleDeliveryRv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDeliveryRv == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      // The view under this ID must be a CardView, matching the field type, or the typed
      // assignment throws ClassCastException.
      id = R.id.shippingLinearLayout;
      CardView shippingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingLinearLayout == null) {
        break missingId;
      }

      id = R.id.shippingRatesRv;
      RecyclerView shippingRatesRv = ViewBindings.findChildViewById(rootView, id);
      if (shippingRatesRv == null) {
        break missingId;
      }

      // slide2 and Staticslide2 are distinct SlideLayout IDs, and both must exist under the root.
      id = R.id.slide2;
      SlideLayout slide2 = ViewBindings.findChildViewById(rootView, id);
      if (slide2 == null) {
        break missingId;
      }

      id = R.id.slide_child;
      TextView slideChild = ViewBindings.findChildViewById(rootView, id);
      if (slideChild == null) {
        break missingId;
      }

      id = R.id.slideDragChild;
      ImageView slideDragChild = ViewBindings.findChildViewById(rootView, id);
      if (slideDragChild == null) {
        break missingId;
      }

      id = R.id.standard_delivery;
      TextView standardDelivery = ViewBindings.findChildViewById(rootView, id);
      if (standardDelivery == null) {
        break missingId;
      }

      id = R.id.summaryProductsLl;
      LinearLayout summaryProductsLl = ViewBindings.findChildViewById(rootView, id);
      if (summaryProductsLl == null) {
        break missingId;
      }

      id = R.id.summaryProductsRv;
      RecyclerView summaryProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (summaryProductsRv == null) {
        break missingId;
      }

      id = R.id.txtDragText;
      TextView txtDragText = ViewBindings.findChildViewById(rootView, id);
      if (txtDragText == null) {
        break missingId;
      }

      // R.id.txt_text and R.id.Statictxt_text are different IDs. Either one missing takes the
      // missing-ID path on its own.
      id = R.id.txt_text;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      // The field named view holds whatever view carries R.id.view, typed as plain View, so a view
      // of any class passes this check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last of the checks. If it fails, the error names R.id.view2, even though all the earlier
      // views were found.
      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all 84 lookups succeed. The root is cast a second time for the rootView
      // parameter, so rootView and checkoutRoot end up as the same object.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, StaticAlphaDragView,
          StaticAnimView, StaticDragSlider, StaticParentSlideView, StaticParentView,
          StaticTxtDragText, StaticView2, StaticalphaView, StaticplaceOrderBtn, Staticslide2,
          StaticslideChild, StaticslideDragChild, StatictxtText, Staticview, addCardCl,
          addressDetailTv, addressLayout, alphaDragView, alphaView, animView, applyCodeTv,
          applyLoyaltyTv, backCheckoutIv, billingLl, billingRv, changeAddressBtn, checkoutHeader,
          checkoutLabelTv, checkoutNestedScrollView, checkoutRoot, contactInfoLabel,
          contactInfoLayout,
          contactInfoRv, coordinateLayout, dateTimeLl, deliveryDateRv, deliveryDateTimeTv,
          deliveryItemTv, deliverySlotsRv, deliveryText, discountCodeEt, discountLabelTv,
          discountLayout, dragSlider, editContactBtn, iconView, keyImage, keyName,
          loyaltyInfoLayout, loyaltyInfoListRv, loyaltyLabelTv, loyaltyLayout, loyaltyNumberEt,
          loyaltyTextTv, noRedeemTextTv, orderNoteCl, orderNoteText, orderReSummaryTv,
          parentSlideView, parentView, paymentLabel, paymentLinearLayout, paymentReSummaryTv,
          paymentRv, placeOrderBtn, redeemApplyTv, redeemNumberEt, rewardLabelTv, rewardsTextTv,
          scheduleDeliveryRv, selectedView, shippingLabel, shippingLinearLayout, shippingRatesRv,
          slide2, slideChild, slideDragChild, standardDelivery, summaryProductsLl,
          summaryProductsRv, txtDragText, txtText, userAddress, view, view2);
    }
    // getResourceName turns the numeric ID into a package:type/name string. For example, a missing
    // R.id.address_layout gives a name ending in id/address_layout, so the message can be read
    // without mapping numbers back to R.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Callers that catch it should expect it
    // from both inflate methods as well as from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
