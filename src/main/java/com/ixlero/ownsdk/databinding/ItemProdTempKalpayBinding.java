/*
 * Binds the two text views of the item_prod_temp_kalpay layout, under a ConstraintLayout root, to
 * typed fields. The inflate methods pass the root to bind, which throws a NullPointerException
 * naming the first child ID it cannot find.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempKalpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView kalPayNoteTv;

  @NonNull
  public final TextView kalPayPriceTv;

  private ItemProdTempKalpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView kalPayNoteTv, @NonNull TextView kalPayPriceTv) {
    this.rootView = rootView;
    this.kalPayNoteTv = kalPayNoteTv;
    this.kalPayPriceTv = kalPayPriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempKalpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempKalpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_prod_temp_kalpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempKalpayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // kalPayNoteTv is checked before kalPayPriceTv, so if both are missing the error names
      // kalPayNoteTv.
      id = R.id.kalPayNoteTv;
      TextView kalPayNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (kalPayNoteTv == null) {
        break missingId;
      }

      id = R.id.kalPayPriceTv;
      TextView kalPayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (kalPayPriceTv == null) {
        break missingId;
      }

      // Reached only with both views found; the cast needs a ConstraintLayout root.
      return new ItemProdTempKalpayBinding((ConstraintLayout) rootView, kalPayNoteTv, kalPayPriceTv);
    }
    // Resolves id, still set to the failed lookup, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
