/*
 * Holds typed, final references to the views of the faqs_layout layout, whose root is a CardView:
 * a back ImageView, a RecyclerView, a TextView and a ConstraintLayout. The inflate overloads
 * create the view tree and hand it to bind. bind checks the four children in declaration order and
 * only then builds the binding, so any binding that is returned has every field set.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FaqsLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView faqBackBtn;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout secondConstraint;

  private FaqsLayoutBinding(@NonNull CardView rootView, @NonNull ImageView faqBackBtn,
      @NonNull RecyclerView faqRv, @NonNull TextView nameView,
      @NonNull ConstraintLayout secondConstraint) {
    this.rootView = rootView;
    this.faqBackBtn = faqBackBtn;
    this.faqRv = faqRv;
    this.nameView = nameView;
    this.secondConstraint = secondConstraint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so a non-null parent only supplies layout params.
    // Attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.faqs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if faq_back_btn and faqRv are found but name_view is not, id still holds
    // R.id.name_view when the block is left. The message then ends with a name of the form
    // package:id/name_view, and secondConstraint is never searched for.
    missingId: {
      id = R.id.faq_back_btn;
      ImageView faqBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqBackBtn == null) {
        break missingId;
      }

      id = R.id.faqRv;
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.secondConstraint;
      ConstraintLayout secondConstraint = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraint == null) {
        break missingId;
      }

      // The cast to CardView runs only after all four lookups succeed, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new FaqsLayoutBinding((CardView) rootView, faqBackBtn, faqRv, nameView,
          secondConstraint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
