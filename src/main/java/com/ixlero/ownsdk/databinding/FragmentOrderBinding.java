/*
 * Wraps the fragment_order layout in seventeen typed child views plus its ConstraintLayout root.
 * inflate builds the tree from the layout resource and hands the root to bind. bind finds each
 * child by id in a fixed order and builds the binding only when all are present; otherwise it
 * throws with the resource name of the first absent id. Fields are public and final and set once
 * in the private constructor, so callers read views directly and never reassign them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, which returns this same object on
   * every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cartIconIv;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final TextView currentOrderTv;

  @NonNull
  public final LinearLayout emptyCart;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final ConstraintLayout orderHeader;

  @NonNull
  public final RecyclerView ordersRv;

  /**
   * Named exactly as its layout id R.id.OrderSwipeRefresh, capital first letter included.
   */
  @NonNull
  public final SwipeRefreshLayout OrderSwipeRefresh;

  @NonNull
  public final TextView pastOrderTv;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final ImageView searchViewIv;

  @NonNull
  public final ImageView spinnerLoading;

  @NonNull
  public final TextView textView;

  /**
   * view, view3 and view4 are typed only as View, so widget-specific methods on them need a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private FragmentOrderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView cartIconIv, @NonNull TextView cartQuantity,
      @NonNull TextView currentOrderTv, @NonNull LinearLayout emptyCart, @NonNull ImageView listIv,
      @NonNull ConstraintLayout orderHeader, @NonNull RecyclerView ordersRv,
      @NonNull SwipeRefreshLayout OrderSwipeRefresh, @NonNull TextView pastOrderTv,
      @NonNull TextView screenNameTv, @NonNull ImageView searchViewIv,
      @NonNull ImageView spinnerLoading, @NonNull TextView textView, @NonNull View view,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cartIconIv = cartIconIv;
    this.cartQuantity = cartQuantity;
    this.currentOrderTv = currentOrderTv;
    this.emptyCart = emptyCart;
    this.listIv = listIv;
    this.orderHeader = orderHeader;
    this.ordersRv = ordersRv;
    this.OrderSwipeRefresh = OrderSwipeRefresh;
    this.pastOrderTv = pastOrderTv;
    this.screenNameTv = screenNameTv;
    this.searchViewIv = searchViewIv;
    this.spinnerLoading = spinnerLoading;
    this.textView = textView;
    this.view = view;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent: no layout params are taken from a container, and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is left to the addView below, so the view
    // returned here is the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView, so that combination needs a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cartIconIv;
      ImageView cartIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cartIconIv == null) {
        break missingId;
      }

      // Layout id cart_quantity maps to field cartQuantity; the id, not the field name, is what
      // appears in an error message.
      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.currentOrderTv;
      TextView currentOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderTv == null) {
        break missingId;
      }

      id = R.id.emptyCart;
      LinearLayout emptyCart = ViewBindings.findChildViewById(rootView, id);
      if (emptyCart == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.orderHeader;
      ConstraintLayout orderHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderHeader == null) {
        break missingId;
      }

      id = R.id.ordersRv;
      RecyclerView ordersRv = ViewBindings.findChildViewById(rootView, id);
      if (ordersRv == null) {
        break missingId;
      }

      id = R.id.OrderSwipeRefresh;
      SwipeRefreshLayout OrderSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (OrderSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.pastOrderTv;
      TextView pastOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (pastOrderTv == null) {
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

      id = R.id.spinnerLoading;
      ImageView spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The last three lookups accept any View type, so only their presence is checked.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the layout root to be
      // a ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentOrderBinding((ConstraintLayout) rootView, cardView, cartIconIv,
          cartQuantity, currentOrderTv, emptyCart, listIv, orderHeader, ordersRv,
          OrderSwipeRefresh, pastOrderTv, screenNameTv, searchViewIv, spinnerLoading, textView,
          view, view3, view4);
    }
    // Example: if ordersRv is missing but all earlier views exist, id equals R.id.ordersRv here
    // and the message ends with its resource name, such as package:id/ordersRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
