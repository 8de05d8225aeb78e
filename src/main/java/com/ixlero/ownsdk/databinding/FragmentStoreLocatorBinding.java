/*
 * Binds the store locator layout to typed fields. Either inflate overload builds the tree from
 * R.layout.fragment_store_locator and passes its root to bind. bind finds the back image, the
 * header RecyclerView and the header ConstraintLayout under that root. The constructor is private,
 * so bind is the only path to an instance, and an instance exists only when all three views were
 * found.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentStoreLocatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backLocatorIv;

  @NonNull
  public final RecyclerView locatorHeaderRv;

  @NonNull
  public final ConstraintLayout storeLocatorHeader;

  private FragmentStoreLocatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backLocatorIv, @NonNull RecyclerView locatorHeaderRv,
      @NonNull ConstraintLayout storeLocatorHeader) {
    this.rootView = rootView;
    this.backLocatorIv = backLocatorIv;
    this.locatorHeaderRv = locatorHeaderRv;
    this.storeLocatorHeader = storeLocatorHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root gets no layout params from a
    // parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attachment is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_store_locator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backLocatorIv;
      ImageView backLocatorIv = ViewBindings.findChildViewById(rootView, id);
      if (backLocatorIv == null) {
        break missingId;
      }

      id = R.id.locatorHeaderRv;
      RecyclerView locatorHeaderRv = ViewBindings.findChildViewById(rootView, id);
      if (locatorHeaderRv == null) {
        break missingId;
      }

      id = R.id.storeLocatorHeader;
      ConstraintLayout storeLocatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorHeader == null) {
        break missingId;
      }

      return new FragmentStoreLocatorBinding((ConstraintLayout) rootView, backLocatorIv,
          locatorHeaderRv, storeLocatorHeader);
    }
    // Example: if backLocatorIv is found but locatorHeaderRv is not, the break leaves id at
    // R.id.locatorHeaderRv, storeLocatorHeader is never searched, and the message ends in that
    // id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
