/*
 * Maps the eight child views of the item_prod_temp_expand layout onto typed fields under a
 * LinearLayout root. The layout contains a CoordinatorLayout, nested LinearLayout and
 * ConstraintLayout containers, an ImageView, three text views and a WebView. Inflation passes the
 * root to bind, which resolves each child by ID in order and builds the binding only when none is
 * missing. A missing child makes bind throw a NullPointerException that names the first absent ID.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.arrow_btn, so the layout uses the underscore name, not the field name.
   */
  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final ConstraintLayout expandParentLayout;

  /**
   * itemDescTv, labelTv and webView use the same IDs as ItemProdTempContentBinding; the lookups
   * search only this rootView's subtree, so the two layouts stay separate.
   */
  @NonNull
  public final TextView itemDescTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView valueTv;

  @NonNull
  public final WebView webView;

  private ItemProdTempExpandBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowBtn,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull LinearLayout expandLayout,
      @NonNull ConstraintLayout expandParentLayout, @NonNull TextView itemDescTv,
      @NonNull TextView labelTv, @NonNull TextView valueTv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.arrowBtn = arrowBtn;
    this.coordinateLayout = coordinateLayout;
    this.expandLayout = expandLayout;
    this.expandParentLayout = expandParentLayout;
    this.itemDescTv = itemDescTv;
    this.labelTv = labelTv;
    this.valueTv = valueTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_prod_temp_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempExpandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break exits here to the throw, leaving id on the view that was not found.
    missingId: {
      // Lookup order is arrowBtn, coordinateLayout, expandLayout, expandParentLayout, itemDescTv,
      // labelTv, valueTv, webView, so if valueTv and webView are both absent the error names
      // valueTv.
      id = R.id.arrow_btn;
      ImageView arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      // Typed CoordinatorLayout from androidx, so the layout must use that class or a subclass for
      // this ID.
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.expandParentLayout;
      ConstraintLayout expandParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandParentLayout == null) {
        break missingId;
      }

      id = R.id.itemDescTv;
      TextView itemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDescTv == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs a LinearLayout root.
      return new ItemProdTempExpandBinding((LinearLayout) rootView, arrowBtn, coordinateLayout,
          expandLayout, expandParentLayout, itemDescTv, labelTv, valueTv, webView);
    }
    // The resource name in the message points at the ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
