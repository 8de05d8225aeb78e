/*
 * Binds the wishlist layout, which requires seventeen child views: images, texts, a CardView, a
 * LinearLayout, a RecyclerView, a FrameLayout, ConstraintLayouts and plain Views. Inflation goes
 * through R.layout.fragment_wishlist and ends in bind. bind finds each view in a fixed order and
 * breaks out on the first null. An instance is built only after every lookup succeeds, so every
 * public field is non-null. Callers reach the tree only through these fields and getRoot, since
 * the constructor is private.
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

public final class FragmentWishlistBinding implements ViewBinding {
  /**
   * The same root that bind received, kept as a ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyWishList;

  @NonNull
  public final ConstraintLayout favouriteHeader;

  @NonNull
  public final RecyclerView favouriteRv;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final ImageView searchViewIv;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView tickIV;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout view2;

  private FragmentWishlistBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView deleteIv, @NonNull View divider, @NonNull LinearLayout emptyWishList,
      @NonNull ConstraintLayout favouriteHeader, @NonNull RecyclerView favouriteRv,
      @NonNull FrameLayout frame, @NonNull ImageView imageView3, @NonNull ImageView listIv,
      @NonNull TextView screenNameTv, @NonNull ImageView searchViewIv, @NonNull TextView textDesc,
      @NonNull TextView textLabel, @NonNull TextView textView, @NonNull ImageView tickIV,
      @NonNull View view, @NonNull ConstraintLayout view2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteIv = deleteIv;
    this.divider = divider;
    this.emptyWishList = emptyWishList;
    this.favouriteHeader = favouriteHeader;
    this.favouriteRv = favouriteRv;
    this.frame = frame;
    this.imageView3 = imageView3;
    this.listIv = listIv;
    this.screenNameTv = screenNameTv;
    this.searchViewIv = searchViewIv;
    this.textDesc = textDesc;
    this.textLabel = textLabel;
    this.textView = textView;
    this.tickIV = tickIV;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment. The root's layout
    // params are left for whoever attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. An explicit addView follows when requested,
    // so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups matches the constructor's parameter order. It also decides which id
      // is reported when several views are missing, because the first absent one in this sequence
      // wins.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyWishList;
      LinearLayout emptyWishList = ViewBindings.findChildViewById(rootView, id);
      if (emptyWishList == null) {
        break missingId;
      }

      id = R.id.favouriteHeader;
      ConstraintLayout favouriteHeader = ViewBindings.findChildViewById(rootView, id);
      if (favouriteHeader == null) {
        break missingId;
      }

      id = R.id.favouriteRv;
      RecyclerView favouriteRv = ViewBindings.findChildViewById(rootView, id);
      if (favouriteRv == null) {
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

      // The id is list_iv while the field is listIv. Error messages show list_iv.
      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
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

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tickIV;
      ImageView tickIV = ViewBindings.findChildViewById(rootView, id);
      if (tickIV == null) {
        break missingId;
      }

      // Declared as View, so any widget with this id is accepted. Only its absence fails the step.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Unlike view, this id must resolve to a ConstraintLayout. Another class under it throws
      // ClassCastException at this assignment.
      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root cast is the last possible failure and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWishlistBinding((ConstraintLayout) rootView, cardView, deleteIv, divider,
          emptyWishList, favouriteHeader, favouriteRv, frame, imageView3, listIv, screenNameTv,
          searchViewIv, textDesc, textLabel, textView, tickIV, view, view2);
    }
    // Example: if cardView and deleteIv are found but divider is missing, id equals R.id.divider
    // when the block is left. The other fourteen lookups are skipped, and the message names
    // divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
