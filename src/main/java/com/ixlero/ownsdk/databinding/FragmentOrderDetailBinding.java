/*
 * Connects the inflated order-detail layout to typed Java references so callers can reach its
 * views without repeated id lookups. Both inflate methods build the view tree from
 * fragment_order_detail and pass it to bind. bind can also be used on its own, with a tree
 * inflated elsewhere. bind resolves the child views one by one and calls the private constructor
 * only after all of them are found, so an instance always holds a non-null reference for every
 * field. Callers then read the public final fields and use getRoot as the view to display.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

/**
 * Immutable holder: every field is assigned once in the constructor, and the class adds no
 * behaviour beyond getRoot, so the references never change after construction.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressInfoLayout;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final TextView callLabel;

  /**
   * The dividers are typed as plain View, so callers get only the base View API for them; changing
   * a field's type here must be matched by the local variable's type in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider8;

  @NonNull
  public final View dividerAddress;

  @NonNull
  public final View dividerBill;

  @NonNull
  public final View dividerNote;

  @NonNull
  public final View dividerRating;

  @NonNull
  public final View dividerRider;

  /**
   * The lists are handed over exactly as found: no adapter or layout manager is set here, so any
   * such setup has to come from the caller or from the layout.
   */
  @NonNull
  public final RecyclerView orderBillRv;

  @NonNull
  public final TextView orderBillingLabel;

  @NonNull
  public final LinearLayout orderBillingLayout;

  @NonNull
  public final TextView orderDateTime;

  @NonNull
  public final ConstraintLayout orderDetailHeader;

  @NonNull
  public final TextView orderIdLabel;

  @NonNull
  public final TextView orderInfoLabel;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final TextView orderNote;

  @NonNull
  public final TextView orderNoteLabel;

  @NonNull
  public final LinearLayout orderNoteLayout;

  @NonNull
  public final RecyclerView orderProductsRv;

  @NonNull
  public final ConstraintLayout orderRatingLayout;

  @NonNull
  public final TextView orderReviewText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView riderLabel;

  @NonNull
  public final ConstraintLayout trackLayout;

  @NonNull
  public final ConstraintLayout trackRiderLayout;

  @NonNull
  public final TextView viewMoreLabel;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate; its
   * parameter order must match the argument list in bind's final return, since many parameters
   * share a type and a swap would still compile.
   */
  private FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressInfoLayout, @NonNull TextView addressLabel,
      @NonNull ImageView backDetailIv, @NonNull TextView callLabel, @NonNull View divider,
      @NonNull View divider8, @NonNull View dividerAddress, @NonNull View dividerBill,
      @NonNull View dividerNote, @NonNull View dividerRating, @NonNull View dividerRider,
      @NonNull RecyclerView orderBillRv, @NonNull TextView orderBillingLabel,
      @NonNull LinearLayout orderBillingLayout, @NonNull TextView orderDateTime,
      @NonNull ConstraintLayout orderDetailHeader, @NonNull TextView orderIdLabel,
      @NonNull TextView orderInfoLabel, @NonNull LinearLayout orderInfoLayout,
      @NonNull TextView orderNote, @NonNull TextView orderNoteLabel,
      @NonNull LinearLayout orderNoteLayout, @NonNull RecyclerView orderProductsRv,
      @NonNull ConstraintLayout orderRatingLayout, @NonNull TextView orderReviewText,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingLabel, @NonNull TextView riderLabel,
      @NonNull ConstraintLayout trackLayout, @NonNull ConstraintLayout trackRiderLayout,
      @NonNull TextView viewMoreLabel) {
    this.rootView = rootView;
    this.address = address;
    this.addressInfoLayout = addressInfoLayout;
    this.addressLabel = addressLabel;
    this.backDetailIv = backDetailIv;
    this.callLabel = callLabel;
    this.divider = divider;
    this.divider8 = divider8;
    this.dividerAddress = dividerAddress;
    this.dividerBill = dividerBill;
    this.dividerNote = dividerNote;
    this.dividerRating = dividerRating;
    this.dividerRider = dividerRider;
    this.orderBillRv = orderBillRv;
    this.orderBillingLabel = orderBillingLabel;
    this.orderBillingLayout = orderBillingLayout;
    this.orderDateTime = orderDateTime;
    this.orderDetailHeader = orderDetailHeader;
    this.orderIdLabel = orderIdLabel;
    this.orderInfoLabel = orderInfoLabel;
    this.orderInfoLayout = orderInfoLayout;
    this.orderNote = orderNote;
    this.orderNoteLabel = orderNoteLabel;
    this.orderNoteLayout = orderNoteLayout;
    this.orderProductsRv = orderProductsRv;
    this.orderRatingLayout = orderRatingLayout;
    this.orderReviewText = orderReviewText;
    this.ratingBar = ratingBar;
    this.ratingLabel = ratingLabel;
    this.riderLabel = riderLabel;
    this.trackLayout = trackLayout;
    this.trackRiderLayout = trackRiderLayout;
    this.viewMoreLabel = viewMoreLabel;
  }

  /**
   * Returns the root given to bind, the top of the tree that every field belongs to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a container: with a null parent the root gets no layout
   * parameters from any parent, and nothing is attached.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used only to build the root's layout parameters; the tree is
   * always inflated unattached and added afterwards, so passing attachToParent as true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      // Added after inflation rather than through the inflater, so the binding's root is always
      // the inflated layout itself and not the parent, which the inflater would return when
      // attaching.
      parent.addView(root);
    }
    // The view is already in parent by this point, so if bind throws for a missing child, the
    // inflated tree stays attached.
    return bind(root);
  }

  /**
   * Works on any tree that has the expected children, not only one made by inflate; rootView
   * itself must be a ConstraintLayout because of the cast when the binding is built.
   */
  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in "id".
    int id;
    // A break leaves this labeled block and skips its return, falling through to the error path;
    // completing every lookup returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // for example, if both address and viewMoreLabel are absent, the loop stops here and the
      // message names address.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressInfoLayout;
      LinearLayout addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoLayout == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.callLabel;
      TextView callLabel = ViewBindings.findChildViewById(rootView, id);
      if (callLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.dividerAddress;
      View dividerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = R.id.dividerBill;
      View dividerBill = ViewBindings.findChildViewById(rootView, id);
      if (dividerBill == null) {
        break missingId;
      }

      id = R.id.dividerNote;
      View dividerNote = ViewBindings.findChildViewById(rootView, id);
      if (dividerNote == null) {
        break missingId;
      }

      id = R.id.dividerRating;
      View dividerRating = ViewBindings.findChildViewById(rootView, id);
      if (dividerRating == null) {
        break missingId;
      }

      id = R.id.dividerRider;
      View dividerRider = ViewBindings.findChildViewById(rootView, id);
      if (dividerRider == null) {
        break missingId;
      }

      id = R.id.orderBillRv;
      RecyclerView orderBillRv = ViewBindings.findChildViewById(rootView, id);
      if (orderBillRv == null) {
        break missingId;
      }

      id = R.id.orderBillingLabel;
      TextView orderBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderBillingLabel == null) {
        break missingId;
      }

      id = R.id.orderBillingLayout;
      LinearLayout orderBillingLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderBillingLayout == null) {
        break missingId;
      }

      id = R.id.orderDateTime;
      TextView orderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTime == null) {
        break missingId;
      }

      id = R.id.orderDetailHeader;
      ConstraintLayout orderDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailHeader == null) {
        break missingId;
      }

      id = R.id.orderIdLabel;
      TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabel == null) {
        break missingId;
      }

      id = R.id.orderInfoLabel;
      TextView orderInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLabel == null) {
        break missingId;
      }

      id = R.id.orderInfoLayout;
      LinearLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.orderNote;
      TextView orderNote = ViewBindings.findChildViewById(rootView, id);
      if (orderNote == null) {
        break missingId;
      }

      id = R.id.orderNoteLabel;
      TextView orderNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteLabel == null) {
        break missingId;
      }

      id = R.id.orderNoteLayout;
      LinearLayout orderNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteLayout == null) {
        break missingId;
      }

      id = R.id.orderProductsRv;
      RecyclerView orderProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsRv == null) {
        break missingId;
      }

      id = R.id.orderRatingLayout;
      ConstraintLayout orderRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingLayout == null) {
        break missingId;
      }

      id = R.id.orderReviewText;
      TextView orderReviewText = ViewBindings.findChildViewById(rootView, id);
      if (orderReviewText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.riderLabel;
      TextView riderLabel = ViewBindings.findChildViewById(rootView, id);
      if (riderLabel == null) {
        break missingId;
      }

      id = R.id.trackLayout;
      ConstraintLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.trackRiderLayout;
      ConstraintLayout trackRiderLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackRiderLayout == null) {
        break missingId;
      }

      id = R.id.viewMoreLabel;
      TextView viewMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLabel == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; a different root type would
      // throw ClassCastException here even after every child was found.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, address, addressInfoLayout,
          addressLabel, backDetailIv, callLabel, divider, divider8, dividerAddress, dividerBill,
          dividerNote, dividerRating, dividerRider, orderBillRv, orderBillingLabel,
          orderBillingLayout, orderDateTime, orderDetailHeader, orderIdLabel, orderInfoLabel,
          orderInfoLayout, orderNote, orderNoteLabel, orderNoteLayout, orderProductsRv,
          orderRatingLayout, orderReviewText, ratingBar, ratingLabel, riderLabel, trackLayout,
          trackRiderLayout, viewMoreLabel);
    }
    // Converts the numeric id left by the failed lookup back to its resource name
    // (package:type/entry form), so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
