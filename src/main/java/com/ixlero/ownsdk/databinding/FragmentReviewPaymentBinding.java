/*
 * Wraps the fragment_review_payment layout, giving typed access to its address, delivery date,
 * billing, product summary, order note and checkout views through final fields. inflate builds the
 * tree and delegates to bind, which resolves each id to its view and passes them all to the
 * private constructor in one call. Views are held by reference only: this class sets no adapters,
 * text or listeners, so the owning screen configures the RecyclerViews and handles clicks. A
 * layout missing any listed id makes bind throw, never producing a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentReviewPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetailTv;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ImageView backPaymentIv;

  @NonNull
  public final LinearLayout billingLl;

  @NonNull
  public final RecyclerView billingRv;

  @NonNull
  public final TextView changeAddressBtn;

  @NonNull
  public final LinearLayout dateTimeLl;

  @NonNull
  public final RecyclerView deliveryDateRv;

  @NonNull
  public final TextView deliveryDateTimeTv;

  /**
   * Typed as plain View, so whatever widget carries this id in the layout is accepted without a
   * cast.
   */
  @NonNull
  public final View dividerCheckout;

  @NonNull
  public final ImageView keyImage;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final ConstraintLayout orderNoteCl;

  @NonNull
  public final EditText orderNoteText;

  @NonNull
  public final TextView orderSummaryTv;

  @NonNull
  public final ConstraintLayout paymentHeader;

  @NonNull
  public final TextView paymentSummaryTv;

  @NonNull
  public final TextView proceedCheckoutBtn;

  @NonNull
  public final LinearLayout summaryProductsLl;

  @NonNull
  public final RecyclerView summaryProductsRv;

  @NonNull
  public final TextView userAddress;

  /**
   * Private; bind is the sole caller, and the argument order must match the field list exactly,
   * since several parameters share a type and a swap would compile silently.
   */
  private FragmentReviewPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetailTv, @NonNull ConstraintLayout addressLayout,
      @NonNull ImageView backPaymentIv, @NonNull LinearLayout billingLl,
      @NonNull RecyclerView billingRv, @NonNull TextView changeAddressBtn,
      @NonNull LinearLayout dateTimeLl, @NonNull RecyclerView deliveryDateRv,
      @NonNull TextView deliveryDateTimeTv, @NonNull View dividerCheckout,
      @NonNull ImageView keyImage, @NonNull TextView keyName, @NonNull ConstraintLayout orderNoteCl,
      @NonNull EditText orderNoteText, @NonNull TextView orderSummaryTv,
      @NonNull ConstraintLayout paymentHeader, @NonNull TextView paymentSummaryTv,
      @NonNull TextView proceedCheckoutBtn, @NonNull LinearLayout summaryProductsLl,
      @NonNull RecyclerView summaryProductsRv, @NonNull TextView userAddress) {
    this.rootView = rootView;
    this.addressDetailTv = addressDetailTv;
    this.addressLayout = addressLayout;
    this.backPaymentIv = backPaymentIv;
    this.billingLl = billingLl;
    this.billingRv = billingRv;
    this.changeAddressBtn = changeAddressBtn;
    this.dateTimeLl = dateTimeLl;
    this.deliveryDateRv = deliveryDateRv;
    this.deliveryDateTimeTv = deliveryDateTimeTv;
    this.dividerCheckout = dividerCheckout;
    this.keyImage = keyImage;
    this.keyName = keyName;
    this.orderNoteCl = orderNoteCl;
    this.orderNoteText = orderNoteText;
    this.orderSummaryTv = orderSummaryTv;
    this.paymentHeader = paymentHeader;
    this.paymentSummaryTv = paymentSummaryTv;
    this.proceedCheckoutBtn = proceedCheckoutBtn;
    this.summaryProductsLl = summaryProductsLl;
    this.summaryProductsRv = summaryProductsRv;
    this.userAddress = userAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached;
    // the caller places getRoot() into its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is left to the explicit addView below
    // so the binding sees the root before and after the same way.
    View root = inflater.inflate(R.layout.fragment_review_payment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; id then names the missing one.
    int id;
    // Snake_case ids map to camelCase locals, for example R.id.address_detail_tv becomes
    // addressDetailTv and R.id.key_image becomes keyImage, so a renamed id in the layout must be
    // renamed here too.
    missingId: {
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

      id = R.id.backPaymentIv;
      ImageView backPaymentIv = ViewBindings.findChildViewById(rootView, id);
      if (backPaymentIv == null) {
        break missingId;
      }

      id = R.id.billingLl;
      LinearLayout billingLl = ViewBindings.findChildViewById(rootView, id);
      if (billingLl == null) {
        break missingId;
      }

      id = R.id.billingRv;
      // Found but left without adapter or layout manager; deliveryDateRv and summaryProductsRv
      // below are treated the same way.
      RecyclerView billingRv = ViewBindings.findChildViewById(rootView, id);
      if (billingRv == null) {
        break missingId;
      }

      id = R.id.change_address_btn;
      TextView changeAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressBtn == null) {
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

      id = R.id.dividerCheckout;
      // The generic find returns whatever view has the id, matching the View field type, so no
      // type mismatch can occur for this one.
      View dividerCheckout = ViewBindings.findChildViewById(rootView, id);
      if (dividerCheckout == null) {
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

      id = R.id.orderSummaryTv;
      TextView orderSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTv == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      ConstraintLayout paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.paymentSummaryTv;
      TextView paymentSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryTv == null) {
        break missingId;
      }

      id = R.id.proceedCheckoutBtn;
      TextView proceedCheckoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedCheckoutBtn == null) {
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

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentReviewPaymentBinding((ConstraintLayout) rootView, addressDetailTv,
          addressLayout, backPaymentIv, billingLl, billingRv, changeAddressBtn, dateTimeLl,
          deliveryDateRv, deliveryDateTimeTv, dividerCheckout, keyImage, keyName, orderNoteCl,
          orderNoteText, orderSummaryTv, paymentHeader, paymentSummaryTv, proceedCheckoutBtn,
          summaryProductsLl, summaryProductsRv, userAddress);
    }
    // getResourceName converts the failing id into a package:type/entry string; a tree lacking
    // user_address gives a message ending in id/user_address.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is thrown instead of returning null, so every
    // field of a returned binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
