/*
 * Holds typed references to the views of the activity_splash layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind. bind resolves each
 * required child by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixlero.minionfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.minionfy.R;

/**
 * Built only by bind, so every field is non-null once an instance exists.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final TextView createAccountTv;

  @NonNull
  public final TextView customFontTv;

  @NonNull
  public final FrameLayout dashboardframe;

  @NonNull
  public final TextView guestTv;

  @NonNull
  public final TextView loginTv;

  /**
   * The root view itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout spalshParent;

  @NonNull
  public final ImageView splashViewIv;

  @NonNull
  public final TextView textView2;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIconIv,
      @NonNull TextView createAccountTv, @NonNull TextView customFontTv,
      @NonNull FrameLayout dashboardframe, @NonNull TextView guestTv, @NonNull TextView loginTv,
      @NonNull ConstraintLayout spalshParent, @NonNull ImageView splashViewIv,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.createAccountTv = createAccountTv;
    this.customFontTv = customFontTv;
    this.dashboardframe = dashboardframe;
    this.guestTv = guestTv;
    this.loginTv = loginTv;
    this.spalshParent = spalshParent;
    this.splashViewIv = splashViewIv;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards only on request. If attachToParent is true and
   * parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported: if both loginTv and textView2 are absent, the
   * message names loginTv.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_iconIv;
      ImageView appIconIv = ViewBindings.findChildViewById(rootView, id);
      if (appIconIv == null) {
        break missingId;
      }

      id = R.id.createAccountTv;
      TextView createAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTv == null) {
        break missingId;
      }

      id = R.id.customFontTv;
      TextView customFontTv = ViewBindings.findChildViewById(rootView, id);
      if (customFontTv == null) {
        break missingId;
      }

      id = R.id.dashboardframe;
      FrameLayout dashboardframe = ViewBindings.findChildViewById(rootView, id);
      if (dashboardframe == null) {
        break missingId;
      }

      id = R.id.guestTv;
      TextView guestTv = ViewBindings.findChildViewById(rootView, id);
      if (guestTv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      // Not a lookup, because the lookups search only below the root, so the root is cast instead.
      // A root of another type throws ClassCastException here.
      ConstraintLayout spalshParent = (ConstraintLayout) rootView;

      id = R.id.splashViewIv;
      ImageView splashViewIv = ViewBindings.findChildViewById(rootView, id);
      if (splashViewIv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, appIconIv, createAccountTv,
          customFontTv, dashboardframe, guestTv, loginTv, spalshParent, splashViewIv, textView2);
    }
    // Runs only after a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
