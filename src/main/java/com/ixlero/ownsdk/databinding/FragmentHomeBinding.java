/*
 * Inflates the home layout and wraps it in an object that holds one typed, non-null reference for
 * each required view, so callers reach views through fields instead of repeated id searches. Both
 * inflate overloads hand the inflated root to bind. bind looks up each view in a fixed order and
 * builds an instance through the private constructor only when every lookup succeeds. The first
 * view that cannot be found stops binding and raises a NullPointerException naming that view's
 * resource id, so a returned binding never holds a null field. Every field is final and set once,
 * so the references stay tied to one inflated view tree.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ixlero.ownsdk.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; parentHome points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AddressTv;

  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final ConstraintLayout announcementCl;

  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cartIconIv;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final TextView currentAddressTv;

  @NonNull
  public final ConstraintLayout dashboardHeader;

  @NonNull
  public final ImageView delRowIv;

  @NonNull
  public final TextView deliverLabelTv;

  @NonNull
  public final TextView displayTextTv;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider9;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout dragView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ConstraintLayout headerOne;

  @NonNull
  public final ConstraintLayout headerTwo;

  @NonNull
  public final ConstraintLayout imageSlideCl;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final ImageView listSliderIv;

  @NonNull
  public final ConstraintLayout newAddressLayout;

  @NonNull
  public final TextView newLocationIv;

  @NonNull
  public final TextView newLocationTv;

  @NonNull
  public final View overlay;

  /**
   * Same object as the root view: bind casts the root rather than searching for a child with this
   * name.
   */
  @NonNull
  public final ConstraintLayout parentHome;

  @NonNull
  public final ConstraintLayout popInnerView;

  @NonNull
  public final ExpandableLayout popUpView;

  @NonNull
  public final ConstraintLayout searchCategoryCl;

  @NonNull
  public final TextView searchCategoryEt;

  @NonNull
  public final ImageView searchViewIv;

  @NonNull
  public final RecyclerView sliderRv;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RecyclerView superCategoryList;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument; each
   * argument is stored unchanged in the field of the same name.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView AddressTv,
      @NonNull RecyclerView addressRv, @NonNull ConstraintLayout announcementCl,
      @NonNull View backView, @NonNull CardView cardView, @NonNull ImageView cartIconIv,
      @NonNull TextView cartQuantity, @NonNull TextView currentAddressTv,
      @NonNull ConstraintLayout dashboardHeader, @NonNull ImageView delRowIv,
      @NonNull TextView deliverLabelTv, @NonNull TextView displayTextTv, @NonNull View divider2,
      @NonNull View divider6, @NonNull View divider9, @NonNull View dividerView,
      @NonNull ConstraintLayout dragView, @NonNull FrameLayout frame, @NonNull Guideline guideline13,
      @NonNull ConstraintLayout headerOne, @NonNull ConstraintLayout headerTwo,
      @NonNull ConstraintLayout imageSlideCl, @NonNull ImageView imageView4,
      @NonNull ImageView listIv, @NonNull ImageView listSliderIv,
      @NonNull ConstraintLayout newAddressLayout, @NonNull TextView newLocationIv,
      @NonNull TextView newLocationTv, @NonNull View overlay,
      @NonNull ConstraintLayout parentHome, @NonNull ConstraintLayout popInnerView,
      @NonNull ExpandableLayout popUpView, @NonNull ConstraintLayout searchCategoryCl,
      @NonNull TextView searchCategoryEt, @NonNull ImageView searchViewIv,
      @NonNull RecyclerView sliderRv, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull RecyclerView superCategoryList, @NonNull TextView userName, @NonNull View view) {
    this.rootView = rootView;
    this.AddressTv = AddressTv;
    this.addressRv = addressRv;
    this.announcementCl = announcementCl;
    this.backView = backView;
    this.cardView = cardView;
    this.cartIconIv = cartIconIv;
    this.cartQuantity = cartQuantity;
    this.currentAddressTv = currentAddressTv;
    this.dashboardHeader = dashboardHeader;
    this.delRowIv = delRowIv;
    this.deliverLabelTv = deliverLabelTv;
    this.displayTextTv = displayTextTv;
    this.divider2 = divider2;
    this.divider6 = divider6;
    this.divider9 = divider9;
    this.dividerView = dividerView;
    this.dragView = dragView;
    this.frame = frame;
    this.guideline13 = guideline13;
    this.headerOne = headerOne;
    this.headerTwo = headerTwo;
    this.imageSlideCl = imageSlideCl;
    this.imageView4 = imageView4;
    this.listIv = listIv;
    this.listSliderIv = listSliderIv;
    this.newAddressLayout = newAddressLayout;
    this.newLocationIv = newLocationIv;
    this.newLocationTv = newLocationTv;
    this.overlay = overlay;
    this.parentHome = parentHome;
    this.popInnerView = popInnerView;
    this.popUpView = popUpView;
    this.searchCategoryCl = searchCategoryCl;
    this.searchCategoryEt = searchCategoryEt;
    this.searchViewIv = searchViewIv;
    this.sliderRv = sliderRv;
    this.slidingLayout = slidingLayout;
    this.superCategoryList = superCategoryList;
    this.userName = userName;
    this.view = view;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the exact view given to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root detached and ignores its layout parameters from the XML, so
   * the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the layout root, and bind needs the layout root. The parent is still
    // passed so the root's layout parameters are built from it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to that type for parentHome and for
   * the root field. The lookups run in the order written, and the first failure wins.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first; a missing view breaks out and is reported by that id.
    int id;
    // The labeled block ends either in the return at its bottom or in a break. Only a break falls
    // through to the error path, with id still holding the failed lookup's value. Example: if
    // AddressTv, addressRv and announcementCl are found but backView is not, the block exits with
    // id equal to R.id.backView.
    missingId: {
      id = R.id.AddressTv;
      // findChildViewById returns null when no view with this id exists below the root. Its
      // generic result is cast to the declared type at this assignment, so a view of another type
      // with this id fails with ClassCastException rather than taking the missing-view path.
      TextView AddressTv = ViewBindings.findChildViewById(rootView, id);
      if (AddressTv == null) {
        break missingId;
      }

      id = R.id.addressRv;
      RecyclerView addressRv = ViewBindings.findChildViewById(rootView, id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.announcementCl;
      ConstraintLayout announcementCl = ViewBindings.findChildViewById(rootView, id);
      if (announcementCl == null) {
        break missingId;
      }

      id = R.id.backView;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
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

      // The resource id keeps the layout's underscore spelling while the field uses camel case;
      // the error message reports the resource name, not the field name.
      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.currentAddressTv;
      TextView currentAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (currentAddressTv == null) {
        break missingId;
      }

      id = R.id.dashboard_header;
      ConstraintLayout dashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.delRowIv;
      ImageView delRowIv = ViewBindings.findChildViewById(rootView, id);
      if (delRowIv == null) {
        break missingId;
      }

      id = R.id.deliverLabelTv;
      TextView deliverLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (deliverLabelTv == null) {
        break missingId;
      }

      id = R.id.displayTextTv;
      TextView displayTextTv = ViewBindings.findChildViewById(rootView, id);
      if (displayTextTv == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dragView;
      ConstraintLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.headerOne;
      ConstraintLayout headerOne = ViewBindings.findChildViewById(rootView, id);
      if (headerOne == null) {
        break missingId;
      }

      id = R.id.headerTwo;
      ConstraintLayout headerTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerTwo == null) {
        break missingId;
      }

      id = R.id.imageSlideCl;
      ConstraintLayout imageSlideCl = ViewBindings.findChildViewById(rootView, id);
      if (imageSlideCl == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.listSliderIv;
      ImageView listSliderIv = ViewBindings.findChildViewById(rootView, id);
      if (listSliderIv == null) {
        break missingId;
      }

      id = R.id.newAddressLayout;
      ConstraintLayout newAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAddressLayout == null) {
        break missingId;
      }

      id = R.id.newLocationIv;
      TextView newLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (newLocationIv == null) {
        break missingId;
      }

      id = R.id.newLocationTv;
      TextView newLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (newLocationTv == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // No lookup is needed, so this step cannot trigger the missing-view path. The cast throws
      // ClassCastException here if the root is not a ConstraintLayout, after the earlier lookups
      // have already run.
      ConstraintLayout parentHome = (ConstraintLayout) rootView;

      id = R.id.popInnerView;
      ConstraintLayout popInnerView = ViewBindings.findChildViewById(rootView, id);
      if (popInnerView == null) {
        break missingId;
      }

      id = R.id.popUpView;
      ExpandableLayout popUpView = ViewBindings.findChildViewById(rootView, id);
      if (popUpView == null) {
        break missingId;
      }

      id = R.id.searchCategoryCl;
      ConstraintLayout searchCategoryCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryCl == null) {
        break missingId;
      }

      id = R.id.searchCategoryEt;
      TextView searchCategoryEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryEt == null) {
        break missingId;
      }

      id = R.id.searchViewIv;
      ImageView searchViewIv = ViewBindings.findChildViewById(rootView, id);
      if (searchViewIv == null) {
        break missingId;
      }

      id = R.id.slider_rv;
      RecyclerView sliderRv = ViewBindings.findChildViewById(rootView, id);
      if (sliderRv == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.superCategoryList;
      RecyclerView superCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (superCategoryList == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every lookup above found its
      // view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parentHome, so getRoot() and parentHome refer
      // to the same view.
      return new FragmentHomeBinding((ConstraintLayout) rootView, AddressTv, addressRv,
          announcementCl, backView, cardView, cartIconIv, cartQuantity, currentAddressTv,
          dashboardHeader, delRowIv, deliverLabelTv, displayTextTv, divider2, divider6, divider9,
          dividerView, dragView, frame, guideline13, headerOne, headerTwo, imageSlideCl, imageView4,
          listIv, listSliderIv, newAddressLayout, newLocationIv, newLocationTv, overlay, parentHome,
          popInnerView, popUpView, searchCategoryCl, searchCategoryEt, searchViewIv, sliderRv,
          slidingLayout, superCategoryList, userName, view);
    }
    // Reached only through a break. getResources().getResourceName expands the stored id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate overloads never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
