/*
 * Holds typed, final references to the views of the error_dialog layout, whose root is a CardView.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each required
 * child by id in a fixed order and throws NullPointerException naming the first one that is
 * absent. A binding exists only when every lookup succeeded, so callers can use each public field
 * without null checks.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final CardView rootViewCv;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView62;

  private ErrorDialogBinding(@NonNull CardView rootView, @NonNull TextView okBtn,
      @NonNull CardView rootViewCv, @NonNull TextView textView60, @NonNull TextView textView62) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.rootViewCv = rootViewCv;
    this.textView60 = textView60;
    this.textView62 = textView62;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params. The add is done
    // separately below, so a caller asking for attachToParent true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // rootViewCv is the root itself, so it is cast rather than searched for among the children.
      // It and getRoot() return the same object, and a root that is not a CardView throws
      // ClassCastException.
      CardView rootViewCv = (CardView) rootView;

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, so every field of the new binding
      // is set.
      return new ErrorDialogBinding((CardView) rootView, okBtn, rootViewCv, textView60, textView62);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
