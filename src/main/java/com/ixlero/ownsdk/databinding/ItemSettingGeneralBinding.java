/*
 * Binds the item_setting_general layout, whose root is a LinearLayout holding a ConstraintLayout,
 * a RecyclerView and a TextView. inflate creates the view tree and passes it to bind. bind checks
 * generalCl, generalTabRv and headerNameView in that order, and throws NullPointerException naming
 * the first one missing.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemSettingGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout generalCl;

  @NonNull
  public final RecyclerView generalTabRv;

  @NonNull
  public final TextView headerNameView;

  private ItemSettingGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout generalCl, @NonNull RecyclerView generalTabRv,
      @NonNull TextView headerNameView) {
    this.rootView = rootView;
    this.generalCl = generalCl;
    this.generalTabRv = generalTabRv;
    this.headerNameView = headerNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the new root, not parent, reaches bind. If
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ItemSettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all three ids beneath it, or this throws.
   */
  @NonNull
  public static ItemSettingGeneralBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.generalCl;
      ConstraintLayout generalCl = ViewBindings.findChildViewById(rootView, id);
      if (generalCl == null) {
        break missingId;
      }

      // generalTabRv is only located here; nothing in this binding sets its adapter or layout
      // manager.
      id = R.id.generalTabRv;
      RecyclerView generalTabRv = ViewBindings.findChildViewById(rootView, id);
      if (generalTabRv == null) {
        break missingId;
      }

      id = R.id.headerNameView;
      TextView headerNameView = ViewBindings.findChildViewById(rootView, id);
      if (headerNameView == null) {
        break missingId;
      }

      // If all lookups succeeded but the root is not a LinearLayout, this cast throws
      // ClassCastException rather than the missing-view exception.
      return new ItemSettingGeneralBinding((LinearLayout) rootView, generalCl, generalTabRv,
          headerNameView);
    }
    // Converts the failing id, for example generalTabRv when generalCl was found, into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
