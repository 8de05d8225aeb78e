/*
 * Binds the twenty-one required child views of the app_filter_main layout, under a
 * ConstraintLayout root, to public final fields, among them five RecyclerViews and three nested
 * ConstraintLayouts. Instances are made only through bind, which inflate calls on the freshly
 * inflated root. bind looks up each id in the order the fields are declared and calls the private
 * constructor only when all are present. A missing view makes bind throw NullPointerException
 * naming that id, so a binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class AppFilterMainBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the field UpView below is a separate ConstraintLayout found
   * by id inside it, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout UpView;

  @NonNull
  public final ImageView backProductIv;

  /**
   * Typed only as View, so any view class under this id is accepted; the same holds for divider.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final ImageView displayType;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RecyclerView filterTagsRv;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RecyclerView mainProductRv;

  @NonNull
  public final TextView noProdTv;

  @NonNull
  public final RelativeLayout popUpWindow;

  @NonNull
  public final ConstraintLayout productHeader;

  @NonNull
  public final RecyclerView productsGridRv;

  @NonNull
  public final RecyclerView productsListRv;

  @NonNull
  public final RecyclerView searchCategoryRv;

  @NonNull
  public final ConstraintLayout searchCl;

  /**
   * Typed as TextView, so an EditText under this id is also accepted, but through this field only
   * TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView searchEt;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final ImageView spinnerLoading;

  /**
   * Private and check-free: it copies twenty-two references into final fields, relying on bind to
   * have rejected nulls.
   */
  private AppFilterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout UpView, @NonNull ImageView backProductIv,
      @NonNull View blurView, @NonNull ImageView displayType, @NonNull View divider,
      @NonNull ImageView filterIcon, @NonNull RecyclerView filterTagsRv,
      @NonNull ImageView imageView4, @NonNull TextView itemName,
      @NonNull RecyclerView mainProductRv, @NonNull TextView noProdTv,
      @NonNull RelativeLayout popUpWindow, @NonNull ConstraintLayout productHeader,
      @NonNull RecyclerView productsGridRv, @NonNull RecyclerView productsListRv,
      @NonNull RecyclerView searchCategoryRv, @NonNull ConstraintLayout searchCl,
      @NonNull TextView searchEt, @NonNull TextView searchLabel, @NonNull ImageView sortIcon,
      @NonNull ImageView spinnerLoading) {
    this.rootView = rootView;
    this.UpView = UpView;
    this.backProductIv = backProductIv;
    this.blurView = blurView;
    this.displayType = displayType;
    this.divider = divider;
    this.filterIcon = filterIcon;
    this.filterTagsRv = filterTagsRv;
    this.imageView4 = imageView4;
    this.itemName = itemName;
    this.mainProductRv = mainProductRv;
    this.noProdTv = noProdTv;
    this.popUpWindow = popUpWindow;
    this.productHeader = productHeader;
    this.productsGridRv = productsGridRv;
    this.productsListRv = productsListRv;
    this.searchCategoryRv = searchCategoryRv;
    this.searchCl = searchCl;
    this.searchEt = searchEt;
    this.searchLabel = searchLabel;
    this.sortIcon = sortIcon;
    this.spinnerLoading = spinnerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFilterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFilterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent; parent
    // only provides LayoutParams, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_filter_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFilterMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field declaration order, so with several views missing the message reports
      // the earliest; e.g. if both itemName and sortIcon are missing, the break happens at
      // itemName, ninth in the chain, and sort_icon is never searched.
      id = R.id.UpView;
      // The generic return is cast to this variable's type, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view exception.
      ConstraintLayout UpView = ViewBindings.findChildViewById(rootView, id);
      if (UpView == null) {
        break missingId;
      }

      id = R.id.backProductIv;
      ImageView backProductIv = ViewBindings.findChildViewById(rootView, id);
      if (backProductIv == null) {
        break missingId;
      }

      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.displayType;
      ImageView displayType = ViewBindings.findChildViewById(rootView, id);
      if (displayType == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The layout id filter_icon maps to the field filterIcon; sort_icon and sortIcon below
      // follow the same pattern.
      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterTagsRv;
      RecyclerView filterTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (filterTagsRv == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.mainProductRv;
      RecyclerView mainProductRv = ViewBindings.findChildViewById(rootView, id);
      if (mainProductRv == null) {
        break missingId;
      }

      id = R.id.noProdTv;
      TextView noProdTv = ViewBindings.findChildViewById(rootView, id);
      if (noProdTv == null) {
        break missingId;
      }

      id = R.id.popUpWindow;
      RelativeLayout popUpWindow = ViewBindings.findChildViewById(rootView, id);
      if (popUpWindow == null) {
        break missingId;
      }

      id = R.id.productHeader;
      ConstraintLayout productHeader = ViewBindings.findChildViewById(rootView, id);
      if (productHeader == null) {
        break missingId;
      }

      id = R.id.productsGridRv;
      RecyclerView productsGridRv = ViewBindings.findChildViewById(rootView, id);
      if (productsGridRv == null) {
        break missingId;
      }

      id = R.id.productsListRv;
      RecyclerView productsListRv = ViewBindings.findChildViewById(rootView, id);
      if (productsListRv == null) {
        break missingId;
      }

      id = R.id.searchCategoryRv;
      RecyclerView searchCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryRv == null) {
        break missingId;
      }

      id = R.id.searchCl;
      ConstraintLayout searchCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.searchEt;
      TextView searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchLabel;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.spinnerLoading;
      ImageView spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the ConstraintLayout cast runs last, so a root
      // of another type throws ClassCastException here.
      return new AppFilterMainBinding((ConstraintLayout) rootView, UpView, backProductIv, blurView,
          displayType, divider, filterIcon, filterTagsRv, imageView4, itemName, mainProductRv,
          noProdTv, popUpWindow, productHeader, productsGridRv, productsListRv, searchCategoryRv,
          searchCl, searchEt, searchLabel, sortIcon, spinnerLoading);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a package:id/entry
    // name, so the message ends with e.g. :id/itemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
