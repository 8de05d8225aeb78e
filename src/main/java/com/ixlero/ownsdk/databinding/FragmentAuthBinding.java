/*
 * Holds typed, final references to the nine child views of the fragment_auth layout, whose root is
 * a ConstraintLayout. These include two tab TextViews, a Guideline and a CustomViewPager. The
 * inflate overloads build the tree and pass it to bind. bind resolves every child by id in
 * declaration order and throws NullPointerException naming the first one absent. Because each
 * lookup is assigned to a typed local, a child of another class fails with ClassCastException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.views_customs.CustomViewPager;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogoImage;

  @NonNull
  public final ImageView closeIvBtn;

  @NonNull
  public final TextView descLabelTv;

  /**
   * Guideline is a ConstraintLayout helper view. It is still looked up and required like the other
   * children, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final TextView headingLabelTv;

  @NonNull
  public final TextView loginTab;

  @NonNull
  public final TextView registerTab;

  @NonNull
  public final ConstraintLayout tabLayoutCl;

  /**
   * The view with id viewPager must be a CustomViewPager or a subclass of it, because the lookup
   * result is assigned to that type in bind.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private FragmentAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogoImage, @NonNull ImageView closeIvBtn,
      @NonNull TextView descLabelTv, @NonNull Guideline guideline14,
      @NonNull TextView headingLabelTv, @NonNull TextView loginTab, @NonNull TextView registerTab,
      @NonNull ConstraintLayout tabLayoutCl, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.appLogoImage = appLogoImage;
    this.closeIvBtn = closeIvBtn;
    this.descLabelTv = descLabelTv;
    this.guideline14 = guideline14;
    this.headingLabelTv = headingLabelTv;
    this.loginTab = loginTab;
    this.registerTab = registerTab;
    this.tabLayoutCl = tabLayoutCl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params, and
    // the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if the first five children are present but loginTab is not, id holds
      // R.id.loginTab when the block is left. The exception then names it, and registerTab,
      // tabLayoutCl and viewPager are never searched for.
      id = R.id.appLogoImage;
      ImageView appLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImage == null) {
        break missingId;
      }

      id = R.id.closeIvBtn;
      ImageView closeIvBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeIvBtn == null) {
        break missingId;
      }

      id = R.id.descLabelTv;
      TextView descLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (descLabelTv == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.headingLabelTv;
      TextView headingLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headingLabelTv == null) {
        break missingId;
      }

      id = R.id.loginTab;
      TextView loginTab = ViewBindings.findChildViewById(rootView, id);
      if (loginTab == null) {
        break missingId;
      }

      id = R.id.registerTab;
      TextView registerTab = ViewBindings.findChildViewById(rootView, id);
      if (registerTab == null) {
        break missingId;
      }

      id = R.id.tabLayoutCl;
      ConstraintLayout tabLayoutCl = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all nine lookups succeed.
      return new FragmentAuthBinding((ConstraintLayout) rootView, appLogoImage, closeIvBtn,
          descLabelTv, guideline14, headingLabelTv, loginTab, registerTab, tabLayoutCl, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
