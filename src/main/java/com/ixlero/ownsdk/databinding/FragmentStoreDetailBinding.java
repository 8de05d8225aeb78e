/*
 * Wraps the fragment_store_detail layout, giving typed access to its back icon, title text, a
 * NestedScrollView holding content text and a FAQ RecyclerView. Both inflate overloads inflate the
 * layout and hand the root to bind. bind resolves each id in turn and builds the binding only when
 * all are present. Fields are final and set once, so a binding always refers to the tree it was
 * bound to; changing the layout's ids or view types requires matching changes in bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentStoreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView contentText;

  /**
   * Held as NestedScrollView, so the layout must declare that type for this id; scroll state is
   * not managed here.
   */
  @NonNull
  public final NestedScrollView detailNested;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final TextView typeNameTv;

  /**
   * Private, reached only from bind, which has already rejected any missing view.
   */
  private FragmentStoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backDetailIv, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout contentCl, @NonNull TextView contentText,
      @NonNull NestedScrollView detailNested, @NonNull RecyclerView faqRv,
      @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.backDetailIv = backDetailIv;
    this.constraintLayout5 = constraintLayout5;
    this.contentCl = contentCl;
    this.contentText = contentText;
    this.detailNested = detailNested;
    this.faqRv = faqRv;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and its layout_ attributes unapplied; the caller
    // attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does that, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; id then names the missing one.
    int id;
    // Lookups go through descendants of rootView in the order written, so with both contentCl and
    // faqRv absent the error names contentCl.
    missingId: {
      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.contentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      // The id content_text maps to the camelCase local contentText, the only snake_case id in
      // this layout.
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.detailNested;
      NestedScrollView detailNested = ViewBindings.findChildViewById(rootView, id);
      if (detailNested == null) {
        break missingId;
      }

      id = R.id.faqRv;
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.typeNameTv;
      TextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentStoreDetailBinding((ConstraintLayout) rootView, backDetailIv,
          constraintLayout5, contentCl, contentText, detailNested, faqRv, typeNameTv);
    }
    // getResourceName converts the failing id to its package:type/entry form; a tree lacking
    // typeNameTv produces a message ending in id/typeNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so every field of a returned binding refers to a real
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
