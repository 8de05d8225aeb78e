/*
 * Binds the item_navigation layout, which holds an ImageView, a RecyclerView and a TextView under
 * a ConstraintLayout root. inflate turns the layout resource into a view tree and passes its root
 * to bind. bind requires all three views and throws, naming the first missing id, when one is
 * absent.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cateImageIv;

  /**
   * This class only holds the reference; it never sets an adapter or layout manager on the
   * RecyclerView, so the code that holds the binding must do that.
   */
  @NonNull
  public final RecyclerView categoriesRv;

  @NonNull
  public final TextView navName;

  private ItemNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cateImageIv, @NonNull RecyclerView categoriesRv,
      @NonNull TextView navName) {
    this.rootView = rootView;
    this.cateImageIv = cateImageIv;
    this.categoriesRv = categoriesRv;
    this.navName = navName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach the root. Attaching happens only when attachToParent is
    // true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ids are tried in the order cateImageIv, categories_rv, nav_name. Two of these ids are
    // spelled differently from their fields, so an error message shows the layout's spelling, not
    // the field name.
    missingId: {
      id = R.id.cateImageIv;
      ImageView cateImageIv = ViewBindings.findChildViewById(rootView, id);
      if (cateImageIv == null) {
        break missingId;
      }

      id = R.id.categories_rv;
      RecyclerView categoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRv == null) {
        break missingId;
      }

      id = R.id.nav_name;
      TextView navName = ViewBindings.findChildViewById(rootView, id);
      if (navName == null) {
        break missingId;
      }

      return new ItemNavigationBinding((ConstraintLayout) rootView, cateImageIv, categoriesRv,
          navName);
    }
    // A failed lookup reaches here with id still set to that view's id, and the resource name is
    // built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
