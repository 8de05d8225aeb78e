/*
 * Binds the fragment_more layout to typed fields: inflate builds the view tree and bind finds each
 * required child by id, failing as soon as one is absent. Construction is only possible through
 * bind, which fills every field, so each view reference is always present. getRoot gives the top
 * ConstraintLayout.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * Typed as plain View, so any view type placed at this id binds; the same holds for the field
   * named view.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cartIconIv;

  /**
   * Layout ids map to camel case: cart_quantity becomes cartQuantity and app_version becomes
   * appVersion.
   */
  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final ConstraintLayout moreHeader;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final NestedScrollView moreScrollView;

  @NonNull
  public final RelativeLayout popUpWindow;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final ImageView searchViewIv;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after all 13 lookups have succeeded.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull View blurView, @NonNull CardView cardView, @NonNull ImageView cartIconIv,
      @NonNull TextView cartQuantity, @NonNull ImageView listIv,
      @NonNull ConstraintLayout moreHeader, @NonNull RecyclerView moreRv,
      @NonNull NestedScrollView moreScrollView, @NonNull RelativeLayout popUpWindow,
      @NonNull TextView screenNameTv, @NonNull ImageView searchViewIv, @NonNull View view) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.blurView = blurView;
    this.cardView = cardView;
    this.cartIconIv = cartIconIv;
    this.cartQuantity = cartQuantity;
    this.listIv = listIv;
    this.moreHeader = moreHeader;
    this.moreRv = moreRv;
    this.moreScrollView = moreScrollView;
    this.popUpWindow = popUpWindow;
    this.screenNameTv = screenNameTv;
    this.searchViewIv = searchViewIv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it
    // naming the first view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.app_version;
      // The found view is cast to the field's type on assignment, so a view of another type at
      // this id ends with a ClassCastException instead of the missing-view error.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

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

      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.moreHeader;
      ConstraintLayout moreHeader = ViewBindings.findChildViewById(rootView, id);
      if (moreHeader == null) {
        break missingId;
      }

      id = R.id.moreRv;
      RecyclerView moreRv = ViewBindings.findChildViewById(rootView, id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.moreScrollView;
      NestedScrollView moreScrollView = ViewBindings.findChildViewById(rootView, id);
      if (moreScrollView == null) {
        break missingId;
      }

      id = R.id.popUpWindow;
      RelativeLayout popUpWindow = ViewBindings.findChildViewById(rootView, id);
      if (popUpWindow == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the views are passed in field order.
      return new FragmentMoreBinding((ConstraintLayout) rootView, appVersion, blurView, cardView,
          cartIconIv, cartQuantity, listIv, moreHeader, moreRv, moreScrollView, popUpWindow,
          screenNameTv, searchViewIv, view);
    }
    // The failure message names the first missing id in "package:type/entry" form, for example
    // ending in ":id/moreRv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
