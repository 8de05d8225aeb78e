/*
 * Binds the item_option_header layout: bind finds an ImageView, two TextViews and a RecyclerView
 * under a ConstraintLayout root and keeps them in public final fields. inflate builds the tree
 * from the layout resource and hands it to bind, and bind can also be applied to a tree inflated
 * elsewhere. bind either returns a binding holding all four views or throws.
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

public final class ItemOptionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backViewIv;

  @NonNull
  public final TextView optionHeaderTv;

  /**
   * This class only keeps the reference to the RecyclerView; an adapter and layout manager must be
   * set on it elsewhere before it shows items.
   */
  @NonNull
  public final RecyclerView optionsRv;

  @NonNull
  public final TextView sizeGuideTextView;

  private ItemOptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backViewIv, @NonNull TextView optionHeaderTv,
      @NonNull RecyclerView optionsRv, @NonNull TextView sizeGuideTextView) {
    this.rootView = rootView;
    this.backViewIv = backViewIv;
    this.optionHeaderTv = optionHeaderTv;
    this.optionsRv = optionsRv;
    this.sizeGuideTextView = sizeGuideTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The following step attaches it only when
    // attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_option_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run backViewIv, optionHeaderTv, optionsRv, sizeGuideTextView. For example, if
    // optionsRv is missing, the first two lookups succeed, id ends as R.id.optionsRv, and
    // sizeGuideTextView is never searched for.
    missingId: {
      id = R.id.backViewIv;
      ImageView backViewIv = ViewBindings.findChildViewById(rootView, id);
      if (backViewIv == null) {
        break missingId;
      }

      id = R.id.optionHeaderTv;
      TextView optionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderTv == null) {
        break missingId;
      }

      id = R.id.optionsRv;
      RecyclerView optionsRv = ViewBindings.findChildViewById(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      id = R.id.sizeGuideTextView;
      TextView sizeGuideTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideTextView == null) {
        break missingId;
      }

      return new ItemOptionHeaderBinding((ConstraintLayout) rootView, backViewIv, optionHeaderTv,
          optionsRv, sizeGuideTextView);
    }
    // The missing view's numeric id is turned into its resource name, so the message identifies
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
