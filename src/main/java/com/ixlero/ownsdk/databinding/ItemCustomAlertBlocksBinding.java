/*
 * Gives typed access to the item_custom_alert_blocks layout, a ConstraintLayout root with an
 * action text, title and description texts, an animated GifImageView icon, a side ImageView and a
 * LinearLayout container. Either inflate overload leads to bind, which requires all six children
 * before calling the private constructor. Callers can therefore use every field without null
 * checks.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemCustomAlertBlocksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only the TextView API is available through this field.
   */
  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView alertDescTv;

  /**
   * A GifImageView from the pl.droidsonroids.gif library, so the layout must declare that class
   * for this ID.
   */
  @NonNull
  public final GifImageView alertIconIv;

  @NonNull
  public final ImageView alertSideIconIv;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final LinearLayout sideIconsLinear;

  /**
   * Private; reached only from bind, once all six children exist.
   */
  private ItemCustomAlertBlocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBtn, @NonNull TextView alertDescTv,
      @NonNull GifImageView alertIconIv, @NonNull ImageView alertSideIconIv,
      @NonNull TextView alertTitleTv, @NonNull LinearLayout sideIconsLinear) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.alertDescTv = alertDescTv;
    this.alertIconIv = alertIconIv;
    this.alertSideIconIv = alertSideIconIv;
    this.alertTitleTv = alertTitleTv;
    this.sideIconsLinear = sideIconsLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAlertBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not resolved at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAlertBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied afterwards so that bind receives the layout's own root; true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_custom_alert_blocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAlertBlocksBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Lookups run actionBtn, alertDescTv, alertIconIv, alertSideIconIv, alertTitleTv,
    // sideIconsLinear; if alertIconIv and alertTitleTv are both absent, only alertIconIv is
    // reported.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.alertDescTv;
      TextView alertDescTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDescTv == null) {
        break missingId;
      }

      id = R.id.alertIconIv;
      // The found view is cast to the variable's type, so an ImageView that is not a GifImageView
      // under this ID throws ClassCastException rather than the missing-view error.
      GifImageView alertIconIv = ViewBindings.findChildViewById(rootView, id);
      if (alertIconIv == null) {
        break missingId;
      }

      id = R.id.alertSideIconIv;
      ImageView alertSideIconIv = ViewBindings.findChildViewById(rootView, id);
      if (alertSideIconIv == null) {
        break missingId;
      }

      id = R.id.alertTitleTv;
      TextView alertTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTv == null) {
        break missingId;
      }

      id = R.id.sideIconsLinear;
      LinearLayout sideIconsLinear = ViewBindings.findChildViewById(rootView, id);
      if (sideIconsLinear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemCustomAlertBlocksBinding((ConstraintLayout) rootView, actionBtn, alertDescTv,
          alertIconIv, alertSideIconIv, alertTitleTv, sideIconsLinear);
    }
    // getResourceName turns id, still set to the failed lookup, into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
