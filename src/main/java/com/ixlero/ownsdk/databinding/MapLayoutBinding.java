/*
 * Wraps the map_layout view tree, a CardView holding a map, address and city labels, a
 * place-search field and result list, and a continue button, in typed fields. Both inflate
 * overloads inflate the tree without attaching it, optionally add it to a parent, then hand the
 * root to bind. bind looks up eighteen children by ID in a fixed order and builds the binding only
 * if all exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing one. The root is cast to CardView only after every lookup succeeds.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.ixlero.ownsdk.R;

public final class MapLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addressLabel;

  @NonNull
  public final LinearLayout autoCompleteLinearFrag;

  @NonNull
  public final ImageView closeIconIv;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ConstraintLayout contentAddressCl;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final TextView currentAddressTv;

  @NonNull
  public final TextView currentCityTv;

  @NonNull
  public final ImageView currentLocateIv;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider2;

  /**
   * Only the reference is stored here; nothing in this class calls any MapView method.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout parentLinearFrag;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final LinearLayout searchPlaceLayout;

  @NonNull
  public final RecyclerView searchPlaceRv;

  @NonNull
  public final EditText tplFragEt;

  @NonNull
  public final ConstraintLayout tplLinearFrag;

  private MapLayoutBinding(@NonNull CardView rootView, @NonNull ImageView addressLabel,
      @NonNull LinearLayout autoCompleteLinearFrag, @NonNull ImageView closeIconIv,
      @NonNull ImageView closeView, @NonNull ConstraintLayout contentAddressCl,
      @NonNull TextView continueBtn, @NonNull LinearLayout continueLayout,
      @NonNull TextView currentAddressTv, @NonNull TextView currentCityTv,
      @NonNull ImageView currentLocateIv, @NonNull View divider2, @NonNull MapView map,
      @NonNull LinearLayout parentLinearFrag, @NonNull ImageView searchIconIv,
      @NonNull LinearLayout searchPlaceLayout, @NonNull RecyclerView searchPlaceRv,
      @NonNull EditText tplFragEt, @NonNull ConstraintLayout tplLinearFrag) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.autoCompleteLinearFrag = autoCompleteLinearFrag;
    this.closeIconIv = closeIconIv;
    this.closeView = closeView;
    this.contentAddressCl = contentAddressCl;
    this.continueBtn = continueBtn;
    this.continueLayout = continueLayout;
    this.currentAddressTv = currentAddressTv;
    this.currentCityTv = currentCityTv;
    this.currentLocateIv = currentLocateIv;
    this.divider2 = divider2;
    this.map = map;
    this.parentLinearFrag = parentLinearFrag;
    this.searchIconIv = searchIconIv;
    this.searchPlaceLayout = searchPlaceLayout;
    this.searchPlaceRv = searchPlaceRv;
    this.tplFragEt = tplFragEt;
    this.tplLinearFrag = tplLinearFrag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element produce no layout params, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the root's layout_ attributes are resolved against it, but
    // attaching is deferred to addView. This way bind gets the inflated root rather than the
    // parent. A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups follow this order; if several IDs are absent, the exception names the first one
      // reached here.
      id = R.id.addressLabel;
      ImageView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.autoCompleteLinearFrag;
      LinearLayout autoCompleteLinearFrag = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteLinearFrag == null) {
        break missingId;
      }

      id = R.id.closeIconIv;
      ImageView closeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIconIv == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentAddressCl;
      ConstraintLayout contentAddressCl = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressCl == null) {
        break missingId;
      }

      // The resource ID is continue_btn while the field is continueBtn, so a search for the field
      // name will not find the layout entry.
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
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

      id = R.id.currentLocateIv;
      ImageView currentLocateIv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocateIv == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.map;
      // findChildViewById is generic, and the type is fixed by this assignment. A view with this
      // ID but of another class fails here with ClassCastException rather than returning null.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.parentLinearFrag;
      LinearLayout parentLinearFrag = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearFrag == null) {
        break missingId;
      }

      id = R.id.searchIconIv;
      ImageView searchIconIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.searchPlaceLayout;
      LinearLayout searchPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceLayout == null) {
        break missingId;
      }

      id = R.id.searchPlaceRv;
      RecyclerView searchPlaceRv = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceRv == null) {
        break missingId;
      }

      id = R.id.tplFragEt;
      EditText tplFragEt = ViewBindings.findChildViewById(rootView, id);
      if (tplFragEt == null) {
        break missingId;
      }

      id = R.id.tplLinearFrag;
      ConstraintLayout tplLinearFrag = ViewBindings.findChildViewById(rootView, id);
      if (tplLinearFrag == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast to CardView comes last,
      // so a wrong root type surfaces only after every child was found.
      return new MapLayoutBinding((CardView) rootView, addressLabel, autoCompleteLinearFrag,
          closeIconIv, closeView, contentAddressCl, continueBtn, continueLayout, currentAddressTv,
          currentCityTv, currentLocateIv, divider2, map, parentLinearFrag, searchIconIv,
          searchPlaceLayout, searchPlaceRv, tplFragEt, tplLinearFrag);
    }
    // id holds the value assigned just before the failing lookup. getResourceName turns that
    // integer into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
