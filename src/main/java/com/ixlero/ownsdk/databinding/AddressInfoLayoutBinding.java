/*
 * Holds typed references to the views of the address_info_layout layout, whose root is a CardView,
 * so callers reach each widget through a field instead of an id lookup. Instances come only from
 * the static methods: inflate builds the view tree from the layout and hands its root to bind.
 * bind finds each of the twenty-one required child views by id before it calls the private
 * constructor. If any required view is absent, bind throws instead of returning a partly filled
 * binding, so every public field is non-null once an instance exists.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ixlero.ownsdk.R;

/**
 * Each public field points at the same view object inside the inflated tree, so changes made
 * through a field act on screen directly; the binding keeps no state beyond these references.
 */
public final class AddressInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addressIconLabel;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText addressOptionalEt;

  @NonNull
  public final TextView addressOptionalLabel;

  @NonNull
  public final EditText addressTypeEt;

  @NonNull
  public final EditText areaEt;

  @NonNull
  public final TextView areaLabel;

  /**
   * Declared as TextView, unlike the EditText fields around it, so only TextView methods are
   * reachable through it without a cast.
   */
  @NonNull
  public final TextView cityEt;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final ImageView closeAddressBtn;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final TextView currentAddressTv;

  @NonNull
  public final TextView currentCityTv;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView saveAddressBtn;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final Spinner sortAreaSp;

  @NonNull
  public final Spinner sortCitySp;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments unchanged and
   * checks nothing, relying on bind to have rejected every null.
   */
  private AddressInfoLayoutBinding(@NonNull CardView rootView, @NonNull ImageView addressIconLabel,
      @NonNull TextView addressLabel, @NonNull EditText addressOptionalEt,
      @NonNull TextView addressOptionalLabel, @NonNull EditText addressTypeEt,
      @NonNull EditText areaEt, @NonNull TextView areaLabel, @NonNull TextView cityEt,
      @NonNull TextView cityLabel, @NonNull ImageView closeAddressBtn,
      @NonNull LinearLayout continueLayout, @NonNull TextView currentAddressTv,
      @NonNull TextView currentCityTv, @NonNull View divider2, @NonNull LinearLayout dragView,
      @NonNull Guideline guideline5, @NonNull MapView map, @NonNull TextView saveAddressBtn,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull Spinner sortAreaSp,
      @NonNull Spinner sortCitySp) {
    this.rootView = rootView;
    this.addressIconLabel = addressIconLabel;
    this.addressLabel = addressLabel;
    this.addressOptionalEt = addressOptionalEt;
    this.addressOptionalLabel = addressOptionalLabel;
    this.addressTypeEt = addressTypeEt;
    this.areaEt = areaEt;
    this.areaLabel = areaLabel;
    this.cityEt = cityEt;
    this.cityLabel = cityLabel;
    this.closeAddressBtn = closeAddressBtn;
    this.continueLayout = continueLayout;
    this.currentAddressTv = currentAddressTv;
    this.currentCityTv = currentCityTv;
    this.divider2 = divider2;
    this.dragView = dragView;
    this.guideline5 = guideline5;
    this.map = map;
    this.saveAddressBtn = saveAddressBtn;
    this.slidingLayout = slidingLayout;
    this.sortAreaSp = sortAreaSp;
    this.sortCitySp = sortCitySp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams from the root's layout attributes,
    // but attachToRoot stays false so inflate returns this layout's root rather than parent;
    // attaching happens next, by hand.
    View root = inflater.inflate(R.layout.address_info_layout, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception comes after root
    // was already added to parent.
    return bind(root);
  }

  @NonNull
  public static AddressInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before searching, so after a break id names exactly the missing
      // view; e.g. if areaEt and map are both absent, the chain stops at areaEt and the message
      // names its id, never map's.
      id = R.id.addressIconLabel;
      // findChildViewById returns a type inferred from this variable, so a view with this id but
      // of another class fails with ClassCastException here, not with the missing-view exception.
      ImageView addressIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressIconLabel == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressOptionalEt;
      EditText addressOptionalEt = ViewBindings.findChildViewById(rootView, id);
      if (addressOptionalEt == null) {
        break missingId;
      }

      id = R.id.addressOptionalLabel;
      TextView addressOptionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressOptionalLabel == null) {
        break missingId;
      }

      id = R.id.addressTypeEt;
      EditText addressTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeEt == null) {
        break missingId;
      }

      id = R.id.areaEt;
      EditText areaEt = ViewBindings.findChildViewById(rootView, id);
      if (areaEt == null) {
        break missingId;
      }

      id = R.id.areaLabel;
      TextView areaLabel = ViewBindings.findChildViewById(rootView, id);
      if (areaLabel == null) {
        break missingId;
      }

      id = R.id.cityEt;
      TextView cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.cityLabel;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.closeAddressBtn;
      ImageView closeAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeAddressBtn == null) {
        break missingId;
      }

      id = R.id.continueLayout;
      LinearLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.currentAddressTv;
      TextView currentAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (currentAddressTv == null) {
        break missingId;
      }

      id = R.id.currentCityTv;
      TextView currentCityTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCityTv == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.saveAddressBtn;
      TextView saveAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressBtn == null) {
        break missingId;
      }

      // The layout id is sliding_layout while the local and the field use slidingLayout.
      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.sortAreaSp;
      Spinner sortAreaSp = ViewBindings.findChildViewById(rootView, id);
      if (sortAreaSp == null) {
        break missingId;
      }

      id = R.id.sortCitySp;
      Spinner sortCitySp = ViewBindings.findChildViewById(rootView, id);
      if (sortCitySp == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the CardView cast comes after them, so
      // a root of another type throws ClassCastException only once every child was found.
      return new AddressInfoLayoutBinding((CardView) rootView, addressIconLabel, addressLabel,
          addressOptionalEt, addressOptionalLabel, addressTypeEt, areaEt, areaLabel, cityEt,
          cityLabel, closeAddressBtn, continueLayout, currentAddressTv, currentCityTv, divider2,
          dragView, guideline5, map, saveAddressBtn, slidingLayout, sortAreaSp, sortCitySp);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; it runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, e.g. with :id/map when the map view is absent, and the
    // caller gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
