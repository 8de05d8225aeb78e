/*
 * Holds typed, final references to the seven child views of the forgot_password_layout layout,
 * under a CardView root: an email EditText, two ImageViews and four TextViews. The inflate
 * overloads build the tree and call bind. bind looks each child up in declaration order and stops
 * at the first absent one, throwing NullPointerException with its resource name. Each lookup is
 * assigned to a typed local, so a child whose class differs from the declared type fails with
 * ClassCastException instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ForgotPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText emailAddressEt;

  @NonNull
  public final ImageView emailCheckIv;

  @NonNull
  public final ImageView exitForgotPassIv;

  @NonNull
  public final TextView forgotLabel;

  @NonNull
  public final TextView labelDesc;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView textView6;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a
   * constructed binding is null.
   */
  private ForgotPasswordLayoutBinding(@NonNull CardView rootView, @NonNull EditText emailAddressEt,
      @NonNull ImageView emailCheckIv, @NonNull ImageView exitForgotPassIv,
      @NonNull TextView forgotLabel, @NonNull TextView labelDesc, @NonNull TextView submitBtn,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.emailAddressEt = emailAddressEt;
    this.emailCheckIv = emailCheckIv;
    this.exitForgotPassIv = exitForgotPassIv;
    this.forgotLabel = forgotLabel;
    this.labelDesc = labelDesc;
    this.submitBtn = submitBtn;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. A non-null parent only shapes the layout
    // params here, and the manual addView below requires a non-null parent whenever the flag is
    // true.
    View root = inflater.inflate(R.layout.forgot_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error message. Example: if both emailCheckIv and submitBtn are
      // absent, only emailCheckIv is reported, because it is checked second and leaves the block
      // before submitBtn, checked sixth, is reached.
      id = R.id.emailAddressEt;
      EditText emailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEt == null) {
        break missingId;
      }

      id = R.id.emailCheckIv;
      ImageView emailCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckIv == null) {
        break missingId;
      }

      id = R.id.exitForgotPassIv;
      ImageView exitForgotPassIv = ViewBindings.findChildViewById(rootView, id);
      if (exitForgotPassIv == null) {
        break missingId;
      }

      id = R.id.forgotLabel;
      TextView forgotLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgotLabel == null) {
        break missingId;
      }

      id = R.id.labelDesc;
      TextView labelDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelDesc == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root is cast to CardView last, after all seven children were found.
      return new ForgotPasswordLayoutBinding((CardView) rootView, emailAddressEt, emailCheckIv,
          exitForgotPassIv, forgotLabel, labelDesc, submitBtn, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
