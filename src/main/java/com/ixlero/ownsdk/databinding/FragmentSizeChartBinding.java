/*
 * Wraps the fragment_size_chart layout, exposing its exit button, title, inner ConstraintLayout
 * and a WebView as final fields. inflate builds the tree and passes its root to bind, which looks
 * up each child by id before the private constructor stores them. The WebView is only referenced
 * here; loading content into it is left to the caller.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentSizeChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ConstraintLayout secondConstraint;

  @NonNull
  public final WebView sizeHtml;

  /**
   * Private, so bind is the only creator; the views it receives were already confirmed non-null
   * there.
   */
  private FragmentSizeChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView exitBtn,
      @NonNull TextView screenTitle, @NonNull ConstraintLayout secondConstraint,
      @NonNull WebView sizeHtml) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.screenTitle = screenTitle;
    this.secondConstraint = secondConstraint;
    this.sizeHtml = sizeHtml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes get no
    // container to form layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, and attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_size_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeChartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; id then names the missing one.
    int id;
    // Checks run in order exit_btn, screen_title, secondConstraint, size_html; if both
    // screen_title and size_html are absent, only screen_title is reported.
    missingId: {
      id = R.id.exit_btn;
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.secondConstraint;
      ConstraintLayout secondConstraint = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraint == null) {
        break missingId;
      }

      id = R.id.size_html;
      WebView sizeHtml = ViewBindings.findChildViewById(rootView, id);
      if (sizeHtml == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSizeChartBinding((ConstraintLayout) rootView, exitBtn, screenTitle,
          secondConstraint, sizeHtml);
    }
    // getResourceName turns the failing id into a name such as one ending in id/size_html for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
