/*
 * Wraps the fragment_product_page_two layout in twelve typed child views plus its ConstraintLayout
 * root. inflate turns the layout resource into a view tree and hands the root to bind. bind
 * resolves every child by id in field order and builds the binding only if none is missing;
 * otherwise it throws an exception naming the first absent id. The private constructor is the only
 * writer of the final fields.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentProductPageTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backDetailIv;

  /**
   * blurView and view are typed as plain View, so the lookup only proves they exist, not what
   * widget they are.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final ImageView cartIconIv;

  @NonNull
  public final TextView cartQuantity;

  /**
   * customProdTempRv and dummyTableView are both RecyclerView fields; neither shows anything until
   * the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView customProdTempRv;

  @NonNull
  public final ConstraintLayout detailHeader;

  @NonNull
  public final RecyclerView dummyTableView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RelativeLayout popUpWindow;

  @NonNull
  public final ImageView searchViewIv;

  @NonNull
  public final View view;

  private FragmentProductPageTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backDetailIv, @NonNull View blurView, @NonNull ImageView cartIconIv,
      @NonNull TextView cartQuantity, @NonNull RecyclerView customProdTempRv,
      @NonNull ConstraintLayout detailHeader, @NonNull RecyclerView dummyTableView,
      @NonNull FrameLayout frameLayout, @NonNull TextView itemName,
      @NonNull RelativeLayout popUpWindow, @NonNull ImageView searchViewIv, @NonNull View view) {
    this.rootView = rootView;
    this.backDetailIv = backDetailIv;
    this.blurView = blurView;
    this.cartIconIv = cartIconIv;
    this.cartQuantity = cartQuantity;
    this.customProdTempRv = customProdTempRv;
    this.detailHeader = detailHeader;
    this.dummyTableView = dummyTableView;
    this.frameLayout = frameLayout;
    this.itemName = itemName;
    this.popUpWindow = popUpWindow;
    this.searchViewIv = searchViewIv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attaching, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the view returned is the layout root and can be
    // passed to bind. When attachToParent is true the root is added afterwards, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_product_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductPageTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes id first, so breaking out leaves id on the view that was not found, and
    // the code after the block can report it.
    missingId: {
      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cartIconIv;
      ImageView cartIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cartIconIv == null) {
        break missingId;
      }

      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      // A failed lookup here means backDetailIv through cartQuantity were all found, since lookups
      // stop at the first missing view.
      id = R.id.customProdTempRv;
      RecyclerView customProdTempRv = ViewBindings.findChildViewById(rootView, id);
      if (customProdTempRv == null) {
        break missingId;
      }

      id = R.id.detailHeader;
      ConstraintLayout detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.dummyTableView;
      RecyclerView dummyTableView = ViewBindings.findChildViewById(rootView, id);
      if (dummyTableView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.popUpWindow;
      RelativeLayout popUpWindow = ViewBindings.findChildViewById(rootView, id);
      if (popUpWindow == null) {
        break missingId;
      }

      id = R.id.searchViewIv;
      ImageView searchViewIv = ViewBindings.findChildViewById(rootView, id);
      if (searchViewIv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reached when all twelve views were found. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentProductPageTwoBinding((ConstraintLayout) rootView, backDetailIv, blurView,
          cartIconIv, cartQuantity, customProdTempRv, detailHeader, dummyTableView, frameLayout,
          itemName, popUpWindow, searchViewIv, view);
    }
    // Example: a layout lacking popUpWindow but with every earlier view present ends here with id
    // equal to R.id.popUpWindow, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
