/*
 * Wraps the cart screen layout, exposing its header icons, the item list, an empty-cart container,
 * two checkout containers, the payable and count text views and the checkout actions as typed
 * final fields. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * all twenty-three required children in order and either builds the instance or throws with the
 * name of the first one absent. Every field must exist in the layout at bind time, including
 * alternatives such as both checkout containers and both the list and the empty-cart view.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentCartBinding implements ViewBinding {
  /**
   * Returned by getRoot; each public field is a descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCheckoutLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cartHeader;

  @NonNull
  public final RecyclerView cartRv;

  @NonNull
  public final TextView checkoutBtn;

  @NonNull
  public final ConstraintLayout checkoutDesignOne;

  @NonNull
  public final ConstraintLayout checkoutDesignTwo;

  @NonNull
  public final ImageView deleteIv;

  /**
   * Typed as plain View, so any kind of view with this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View divider4;

  /**
   * Found alongside cartRv; bind itself neither shows nor hides either of them.
   */
  @NonNull
  public final LinearLayout emptyCart;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView3;

  /**
   * The field name differs from its id, which is item_countTv, and a failed lookup reports the
   * id's spelling rather than this field's.
   */
  @NonNull
  public final TextView itemCountTv;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final TextView netPayableTv;

  @NonNull
  public final TextView payableTv;

  @NonNull
  public final TextView prodCountTv;

  @NonNull
  public final TextView reviewPaymentBtn;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final ImageView searchViewIv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totalLabelTv;

  /**
   * Like divider4, accepts any view type under its id.
   */
  @NonNull
  public final View view;

  /**
   * Private so that only bind, after its null checks, can construct an instance.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCheckoutLayout, @NonNull CardView cardView,
      @NonNull ConstraintLayout cartHeader, @NonNull RecyclerView cartRv,
      @NonNull TextView checkoutBtn, @NonNull ConstraintLayout checkoutDesignOne,
      @NonNull ConstraintLayout checkoutDesignTwo, @NonNull ImageView deleteIv,
      @NonNull View divider4, @NonNull LinearLayout emptyCart, @NonNull FrameLayout frame,
      @NonNull ImageView imageView3, @NonNull TextView itemCountTv, @NonNull ImageView listIv,
      @NonNull TextView netPayableTv, @NonNull TextView payableTv, @NonNull TextView prodCountTv,
      @NonNull TextView reviewPaymentBtn, @NonNull TextView screenNameTv,
      @NonNull ImageView searchViewIv, @NonNull TextView textView, @NonNull TextView totalLabelTv,
      @NonNull View view) {
    this.rootView = rootView;
    this.bottomCheckoutLayout = bottomCheckoutLayout;
    this.cardView = cardView;
    this.cartHeader = cartHeader;
    this.cartRv = cartRv;
    this.checkoutBtn = checkoutBtn;
    this.checkoutDesignOne = checkoutDesignOne;
    this.checkoutDesignTwo = checkoutDesignTwo;
    this.deleteIv = deleteIv;
    this.divider4 = divider4;
    this.emptyCart = emptyCart;
    this.frame = frame;
    this.imageView3 = imageView3;
    this.itemCountTv = itemCountTv;
    this.listIv = listIv;
    this.netPayableTv = netPayableTv;
    this.payableTv = payableTv;
    this.prodCountTv = prodCountTv;
    this.reviewPaymentBtn = reviewPaymentBtn;
    this.screenNameTv = screenNameTv;
    this.searchViewIv = searchViewIv;
    this.textView = textView;
    this.totalLabelTv = totalLabelTv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; with true, inflate would return the parent, and bind must
    // receive the layout root to cast it.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and the first absent view ends the block. If everything up to
      // imageView3 is found but item_countTv is not, id holds that id and the message names
      // item_countTv.
      id = R.id.bottomCheckoutLayout;
      LinearLayout bottomCheckoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckoutLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cartHeader;
      ConstraintLayout cartHeader = ViewBindings.findChildViewById(rootView, id);
      if (cartHeader == null) {
        break missingId;
      }

      id = R.id.cartRv;
      RecyclerView cartRv = ViewBindings.findChildViewById(rootView, id);
      if (cartRv == null) {
        break missingId;
      }

      id = R.id.checkoutBtn;
      TextView checkoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBtn == null) {
        break missingId;
      }

      // Both checkout containers are required; a layout holding only one of them fails here or at
      // the next check.
      id = R.id.checkoutDesignOne;
      ConstraintLayout checkoutDesignOne = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDesignOne == null) {
        break missingId;
      }

      id = R.id.checkoutDesignTwo;
      ConstraintLayout checkoutDesignTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDesignTwo == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.emptyCart;
      LinearLayout emptyCart = ViewBindings.findChildViewById(rootView, id);
      if (emptyCart == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The id is spelled item_countTv although the field is itemCountTv; list_iv and prod_countTv
      // below differ from their fields in the same way.
      id = R.id.item_countTv;
      TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTv == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.netPayableTv;
      TextView netPayableTv = ViewBindings.findChildViewById(rootView, id);
      if (netPayableTv == null) {
        break missingId;
      }

      id = R.id.payableTv;
      TextView payableTv = ViewBindings.findChildViewById(rootView, id);
      if (payableTv == null) {
        break missingId;
      }

      id = R.id.prod_countTv;
      TextView prodCountTv = ViewBindings.findChildViewById(rootView, id);
      if (prodCountTv == null) {
        break missingId;
      }

      id = R.id.reviewPaymentBtn;
      TextView reviewPaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewPaymentBtn == null) {
        break missingId;
      }

      id = R.id.screenNameTv;
      TextView screenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (screenNameTv == null) {
        break missingId;
      }

      id = R.id.searchViewIv;
      ImageView searchViewIv = ViewBindings.findChildViewById(rootView, id);
      if (searchViewIv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.totalLabelTv;
      TextView totalLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTv == null) {
        break missingId;
      }

      id = R.id.view;
      // A lookup typed View accepts whatever view carries this id, whereas the typed lookups above
      // throw ClassCastException when the found view has another type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other top-level type throws at this cast
      // even after all twenty-three lookups succeed.
      return new FragmentCartBinding((ConstraintLayout) rootView, bottomCheckoutLayout, cardView,
          cartHeader, cartRv, checkoutBtn, checkoutDesignOne, checkoutDesignTwo, deleteIv, divider4,
          emptyCart, frame, imageView3, itemCountTv, listIv, netPayableTv, payableTv, prodCountTv,
          reviewPaymentBtn, screenNameTv, searchViewIv, textView, totalLabelTv, view);
    }
    // The name is read from the app's resources in package:type/entry form, so a missing
    // item_countTv is reported as id/item_countTv with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
