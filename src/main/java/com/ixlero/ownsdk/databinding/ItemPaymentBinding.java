/*
 * Gives typed access to the views of the item_payment layout, whose root is a ConstraintLayout
 * containing nine required descendants, among them another ConstraintLayout and three ImageViews.
 * inflate creates the tree from the resource and hands its root to bind. bind resolves each child
 * by ID in a fixed order and returns the binding only when none is absent; otherwise it throws
 * with that ID's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any class under backgroundView binds without a cast
   * failure.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final TextView deliveryItemTv;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView mastercardView;

  @NonNull
  public final ConstraintLayout paymentClRoot;

  @NonNull
  public final TextView primaryTv;

  @NonNull
  public final ImageView selectedView;

  /**
   * Parameter order matches the field order, and bind passes values in exactly this order.
   * Swapping two same-typed arguments, such as two of the three TextViews, still compiles but
   * binds the wrong views.
   */
  private ItemPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull TextView contentTv, @NonNull ImageView deleteView, @NonNull TextView deliveryItemTv,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView mastercardView,
      @NonNull ConstraintLayout paymentClRoot, @NonNull TextView primaryTv,
      @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contentTv = contentTv;
    this.deleteView = deleteView;
    this.deliveryItemTv = deliveryItemTv;
    this.linearLayout3 = linearLayout3;
    this.mastercardView = mastercardView;
    this.paymentClRoot = paymentClRoot;
    this.primaryTv = primaryTv;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent; the
    // optional attach happens separately afterwards.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID left in id.
    int id;
    // If, say, contentTv is found but delete_view is not, the break leaves id equal to
    // R.id.delete_view and the remaining six lookups are skipped.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Resource IDs written with underscores, like delete_view, are bound to camel-case fields
      // such as deleteView.
      id = R.id.delete_view;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.deliveryItemTv;
      TextView deliveryItemTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemTv == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mastercard_view;
      ImageView mastercardView = ViewBindings.findChildViewById(rootView, id);
      if (mastercardView == null) {
        break missingId;
      }

      id = R.id.paymentClRoot;
      ConstraintLayout paymentClRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentClRoot == null) {
        break missingId;
      }

      id = R.id.primaryTv;
      TextView primaryTv = ViewBindings.findChildViewById(rootView, id);
      if (primaryTv == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      return new ItemPaymentBinding((ConstraintLayout) rootView, backgroundView, contentTv,
          deleteView, deliveryItemTv, linearLayout3, mastercardView, paymentClRoot, primaryTv,
          selectedView);
    }
    // getResourceName turns the ID left by the failed lookup into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching this failure must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
