/*
 * Wraps the map_city_layout view tree in typed fields, so callers reach the city list, search
 * field, title and buttons without repeated lookups. Both inflate overloads build the tree and
 * pass its root to bind. bind finds each required child by ID and builds the binding only when
 * every one is present. Otherwise it throws a NullPointerException naming the first missing ID.
 * The root must be a CardView.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class MapCityLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewMapCity;

  @NonNull
  public final RecyclerView cityRv;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView exitDialogBtn;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ConstraintLayout searchCityCl;

  @NonNull
  public final EditText searchCityEt;

  private MapCityLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardViewMapCity,
      @NonNull RecyclerView cityRv, @NonNull ConstraintLayout constraintLayout4,
      @NonNull TextView dialogTitle, @NonNull ImageView exitDialogBtn,
      @NonNull ImageView imageView4, @NonNull TextView nextBtn,
      @NonNull ConstraintLayout searchCityCl, @NonNull EditText searchCityEt) {
    this.rootView = rootView;
    this.cardViewMapCity = cardViewMapCity;
    this.cityRv = cityRv;
    this.constraintLayout4 = constraintLayout4;
    this.dialogTitle = dialogTitle;
    this.exitDialogBtn = exitDialogBtn;
    this.imageView4 = imageView4;
    this.nextBtn = nextBtn;
    this.searchCityCl = searchCityCl;
    this.searchCityEt = searchCityEt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become matching layout params.
    // Attaching is done separately so bind always receives the inflated root and not the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.map_city_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCityLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The root itself serves as cardViewMapCity; this cast throws ClassCastException before any
      // child lookup if the root is not a CardView.
      CardView cardViewMapCity = (CardView) rootView;

      // Lookups run in this fixed order, so when several children are missing, only the first in
      // this sequence is reported.
      id = R.id.cityRv;
      RecyclerView cityRv = ViewBindings.findChildViewById(rootView, id);
      if (cityRv == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.exit_dialog_btn;
      ImageView exitDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogBtn == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.searchCityCl;
      ConstraintLayout searchCityCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCityCl == null) {
        break missingId;
      }

      id = R.id.searchCityEt;
      EditText searchCityEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCityEt == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed; one root object fills both the
      // rootView and cardViewMapCity parameters.
      return new MapCityLayoutBinding((CardView) rootView, cardViewMapCity, cityRv,
          constraintLayout4, dialogTitle, exitDialogBtn, imageView4, nextBtn, searchCityCl,
          searchCityEt);
    }
    // id still holds the ID whose lookup returned null, because each step assigns id before
    // searching. For example, a missing search field reports the resource name of
    // R.id.searchCityEt rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
