/*
 * Binds the add-customer form, whose root is a CardView. The form holds a close ImageView with its
 * ConstraintLayout, header, field, gender and description labels, a submit TextView and a TextView
 * named textFieldDOBEt. It also holds female and male groups, each a ConstraintLayout, a
 * CircleImageView and a check ImageView, plus TextViews tvF and tvM. Both inflate overloads route
 * the inflated root into bind. bind resolves all sixteen children in a fixed order and returns a
 * binding only when every one is found; otherwise it throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LoyaltyAddCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * closePopIv and closePopLayout are separate views with separate ids, and each one must exist
   * for bind to succeed.
   */
  @NonNull
  public final ImageView closePopIv;

  @NonNull
  public final ConstraintLayout closePopLayout;

  /**
   * Typed as CircleImageView, so the view under this id in the layout must be that class or a
   * subclass, or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView female;

  @NonNull
  public final ImageView femaleCheckIv;

  @NonNull
  public final ConstraintLayout femaleLayout;

  @NonNull
  public final TextView headerLabelTv;

  @NonNull
  public final TextView labelFieldTv;

  @NonNull
  public final TextView labelGenderTv;

  @NonNull
  public final CircleImageView male;

  @NonNull
  public final ImageView maleCheckIv;

  @NonNull
  public final ConstraintLayout maleLayout;

  @NonNull
  public final TextView passDescTv;

  @NonNull
  public final TextView submitNextTv;

  /**
   * Declared as a TextView, so only TextView methods are available here without a further cast.
   */
  @NonNull
  public final TextView textFieldDOBEt;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvM;

  private LoyaltyAddCustomerLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView closePopIv, @NonNull ConstraintLayout closePopLayout,
      @NonNull CircleImageView female, @NonNull ImageView femaleCheckIv,
      @NonNull ConstraintLayout femaleLayout, @NonNull TextView headerLabelTv,
      @NonNull TextView labelFieldTv, @NonNull TextView labelGenderTv, @NonNull CircleImageView male,
      @NonNull ImageView maleCheckIv, @NonNull ConstraintLayout maleLayout,
      @NonNull TextView passDescTv, @NonNull TextView submitNextTv,
      @NonNull TextView textFieldDOBEt, @NonNull TextView tvF, @NonNull TextView tvM) {
    this.rootView = rootView;
    this.closePopIv = closePopIv;
    this.closePopLayout = closePopLayout;
    this.female = female;
    this.femaleCheckIv = femaleCheckIv;
    this.femaleLayout = femaleLayout;
    this.headerLabelTv = headerLabelTv;
    this.labelFieldTv = labelFieldTv;
    this.labelGenderTv = labelGenderTv;
    this.male = male;
    this.maleCheckIv = maleCheckIv;
    this.maleLayout = maleLayout;
    this.passDescTv = passDescTv;
    this.submitNextTv = submitNextTv;
    this.textFieldDOBEt = textFieldDOBEt;
    this.tvF = tvF;
    this.tvM = tvM;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyAddCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyAddCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true relies on the addView below
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.loyalty_add_customer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyAddCustomerLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.female;
      CircleImageView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      // The resource id uses underscores (female_check_iv) while the field is camelCase; the same
      // holds for male_check_iv, tv_f and tv_m, so renaming an id means matching it here.
      id = R.id.female_check_iv;
      ImageView femaleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheckIv == null) {
        break missingId;
      }

      id = R.id.femaleLayout;
      ConstraintLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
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

      id = R.id.labelGenderTv;
      TextView labelGenderTv = ViewBindings.findChildViewById(rootView, id);
      if (labelGenderTv == null) {
        break missingId;
      }

      id = R.id.male;
      CircleImageView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.male_check_iv;
      ImageView maleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (maleCheckIv == null) {
        break missingId;
      }

      id = R.id.maleLayout;
      ConstraintLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.passDescTv;
      TextView passDescTv = ViewBindings.findChildViewById(rootView, id);
      if (passDescTv == null) {
        break missingId;
      }

      id = R.id.submitNextTv;
      TextView submitNextTv = ViewBindings.findChildViewById(rootView, id);
      if (submitNextTv == null) {
        break missingId;
      }

      id = R.id.textFieldDOBEt;
      TextView textFieldDOBEt = ViewBindings.findChildViewById(rootView, id);
      if (textFieldDOBEt == null) {
        break missingId;
      }

      id = R.id.tv_f;
      TextView tvF = ViewBindings.findChildViewById(rootView, id);
      if (tvF == null) {
        break missingId;
      }

      id = R.id.tv_m;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root cast comes last, so a
      // root that is not a CardView fails with ClassCastException, not the missing-view error.
      return new LoyaltyAddCustomerLayoutBinding((CardView) rootView, closePopIv, closePopLayout,
          female, femaleCheckIv, femaleLayout, headerLabelTv, labelFieldTv, labelGenderTv, male,
          maleCheckIv, maleLayout, passDescTv, submitNextTv, textFieldDOBEt, tvF, tvM);
    }
    // The lookup order decides the message: if both female and tv_m are absent, the break at
    // female fires first and female is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
