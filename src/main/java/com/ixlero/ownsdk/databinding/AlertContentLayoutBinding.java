/*
 * Binds the views of alert_content_layout, whose root is a CardView, to public final fields.
 * inflate builds the tree and passes its root to bind, which looks up five child ids in turn and
 * throws NullPointerException naming the first one missing. One field, rootCvView, is not looked
 * up at all but is the root itself.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class AlertContentLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView noBtn;

  /**
   * Same object as rootView and getRoot(); it is filled from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final CardView rootCvView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView yesBtn;

  private AlertContentLayoutBinding(@NonNull CardView rootView, @NonNull Guideline guideline2,
      @NonNull TextView noBtn, @NonNull CardView rootCvView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.noBtn = noBtn;
    this.rootCvView = rootCvView;
    this.textView = textView;
    this.textView2 = textView2;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.no_btn;
      TextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      // No search is made for this view: the root itself is cast to CardView, so a root of another
      // type throws ClassCastException here, after noBtn was found and before textView is checked.
      CardView rootCvView = (CardView) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The layout id is yes_btn and the field yesBtn, just as no_btn maps to noBtn above.
      id = R.id.yes_btn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // rootView is cast again here, and rootCvView is that same root, so both fields refer to one
      // view.
      return new AlertContentLayoutBinding((CardView) rootView, guideline2, noBtn, rootCvView,
          textView, textView2, yesBtn);
    }
    // id holds the last attempted lookup, so the message names the first missing view among
    // guideline2, no_btn, textView, textView2 and yes_btn, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
