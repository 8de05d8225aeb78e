/*
 * Binds the sign-up dialog layout, whose root is a CardView. It holds a header ConstraintLayout
 * with a title and an exit ImageView, a Guideline, a TextView named textView2, and yes and no
 * TextViews. bind checks seven ids in sequence and throws with the first absent one. rootCvView is
 * not looked up at all: it is the root itself, so it and getRoot() return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class LoyaltySignupLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout dialogHeaderCl;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView exitDialogBtn;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView noBtn;

  /**
   * The same CardView as rootView, because bind casts the root for this field rather than
   * searching for a child.
   */
  @NonNull
  public final CardView rootCvView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView yesBtn;

  private LoyaltySignupLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout dialogHeaderCl, @NonNull TextView dialogTitle,
      @NonNull ImageView exitDialogBtn, @NonNull Guideline guideline2, @NonNull TextView noBtn,
      @NonNull CardView rootCvView, @NonNull TextView textView2, @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.dialogHeaderCl = dialogHeaderCl;
    this.dialogTitle = dialogTitle;
    this.exitDialogBtn = exitDialogBtn;
    this.guideline2 = guideline2;
    this.noBtn = noBtn;
    this.rootCvView = rootCvView;
    this.textView2 = textView2;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltySignupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltySignupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root; addView below does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.loyalty_signup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltySignupLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dialogHeaderCl;
      ConstraintLayout dialogHeaderCl = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderCl == null) {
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

      id = R.id.guideline2;
      // A Guideline draws nothing, but bind still treats it as required, so it must stay in the
      // layout.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.no_btn;
      TextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a CardView, ClassCastException is
      // thrown after the five ids above were found, even when textView2 or yes_btn is missing as
      // well.
      CardView rootCvView = (CardView) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // The root is cast a second time here, and the result is the same object already held in
      // rootCvView.
      return new LoyaltySignupLayoutBinding((CardView) rootView, dialogHeaderCl, dialogTitle,
          exitDialogBtn, guideline2, noBtn, rootCvView, textView2, yesBtn);
    }
    // id is the last id assigned before the break, so an absent yes_btn is reported by name only
    // when every earlier id was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
