/*
 * Binds the OTP entry layout, whose root is a CardView. It holds a close ImageView and its
 * ConstraintLayout, a Guideline, header, field and description labels, resend and submit
 * TextViews, and an EditText for the code. The inflate overloads converge on bind. bind checks
 * nine ids in sequence; the first one that is absent stops the sequence and produces a
 * NullPointerException carrying that id's resource name, and a binding is built only when all nine
 * resolve.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class LoyaltyOtpLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closePopIv;

  @NonNull
  public final ConstraintLayout closePopLayout;

  /**
   * A Guideline only positions other views in a ConstraintLayout, yet bind still requires it, so
   * removing it from the layout makes every bind throw.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final TextView headerLabelTv;

  @NonNull
  public final TextView labelFieldTv;

  @NonNull
  public final TextView passDescTv;

  @NonNull
  public final TextView resendOtpTv;

  @NonNull
  public final TextView submitNextTv;

  /**
   * Typed as EditText, so callers can read and edit its content without casting.
   */
  @NonNull
  public final EditText textFieldOTPEt;

  private LoyaltyOtpLayoutBinding(@NonNull CardView rootView, @NonNull ImageView closePopIv,
      @NonNull ConstraintLayout closePopLayout, @NonNull Guideline guideline16,
      @NonNull TextView headerLabelTv, @NonNull TextView labelFieldTv,
      @NonNull TextView passDescTv, @NonNull TextView resendOtpTv, @NonNull TextView submitNextTv,
      @NonNull EditText textFieldOTPEt) {
    this.rootView = rootView;
    this.closePopIv = closePopIv;
    this.closePopLayout = closePopLayout;
    this.guideline16 = guideline16;
    this.headerLabelTv = headerLabelTv;
    this.labelFieldTv = labelFieldTv;
    this.passDescTv = passDescTv;
    this.resendOtpTv = resendOtpTv;
    this.submitNextTv = submitNextTv;
    this.textFieldOTPEt = textFieldOTPEt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyOtpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyOtpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.loyalty_otp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyOtpLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.closePopIv;
      ImageView closePopIv = ViewBindings.findChildViewById(rootView, id);
      if (closePopIv == null) {
        break missingId;
      }

      id = R.id.closePopLayout;
      ConstraintLayout closePopLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePopLayout == null) {
        break missingId;
      }

      id = R.id.guideline16;
      // The lookup result is cast to Guideline on assignment; a different view type under this id
      // throws ClassCastException instead of the missing-view error.
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.headerLabelTv;
      TextView headerLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelTv == null) {
        break missingId;
      }

      id = R.id.labelFieldTv;
      TextView labelFieldTv = ViewBindings.findChildViewById(rootView, id);
      if (labelFieldTv == null) {
        break missingId;
      }

      id = R.id.passDescTv;
      TextView passDescTv = ViewBindings.findChildViewById(rootView, id);
      if (passDescTv == null) {
        break missingId;
      }

      id = R.id.resendOtpTv;
      TextView resendOtpTv = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpTv == null) {
        break missingId;
      }

      id = R.id.submitNextTv;
      TextView submitNextTv = ViewBindings.findChildViewById(rootView, id);
      if (submitNextTv == null) {
        break missingId;
      }

      // This is the last lookup, so a missing textFieldOTPEt is reported only after all eight
      // earlier ids were found.
      id = R.id.textFieldOTPEt;
      EditText textFieldOTPEt = ViewBindings.findChildViewById(rootView, id);
      if (textFieldOTPEt == null) {
        break missingId;
      }

      // The CardView cast runs after every lookup succeeds, so a wrongly typed root surfaces as
      // ClassCastException here.
      return new LoyaltyOtpLayoutBinding((CardView) rootView, closePopIv, closePopLayout, guideline16,
          headerLabelTv, labelFieldTv, passDescTv, resendOtpTv, submitNextTv, textFieldOTPEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
