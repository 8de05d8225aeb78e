/*
 * Wraps the sign-up screen layout, exposing its name, email, phone and password inputs, their
 * labels, a guideline, a nested password container and the action text views as typed final
 * fields. Either inflate overload builds the tree and passes its root to bind. bind checks all
 * sixteen required children and returns a populated instance, or throws with the resource name of
 * the first one it cannot find. The instance holds no other state, so one binding serves for the
 * life of the view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentAuthSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyRegsiteredTv;

  @NonNull
  public final EditText contactPhoneEt;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView hideShowPass;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView loginHereTv;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final TextView signUpBtnTab;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private FragmentAuthSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyRegsiteredTv, @NonNull EditText contactPhoneEt,
      @NonNull EditText emailEt, @NonNull TextView emailLabel, @NonNull EditText firstNameEt,
      @NonNull TextView firstNameLabel, @NonNull Guideline guideline3,
      @NonNull ImageView hideShowPass, @NonNull EditText lastNameEt,
      @NonNull TextView lastNameLabel, @NonNull TextView loginHereTv,
      @NonNull TextView numberLabel, @NonNull EditText passwordEt,
      @NonNull TextView passwordLabel, @NonNull ConstraintLayout passwordLayout,
      @NonNull TextView signUpBtnTab) {
    this.rootView = rootView;
    this.alreadyRegsiteredTv = alreadyRegsiteredTv;
    this.contactPhoneEt = contactPhoneEt;
    this.emailEt = emailEt;
    this.emailLabel = emailLabel;
    this.firstNameEt = firstNameEt;
    this.firstNameLabel = firstNameLabel;
    this.guideline3 = guideline3;
    this.hideShowPass = hideShowPass;
    this.lastNameEt = lastNameEt;
    this.lastNameLabel = lastNameLabel;
    this.loginHereTv = loginHereTv;
    this.numberLabel = numberLabel;
    this.passwordEt = passwordEt;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.signUpBtnTab = signUpBtnTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not resolved
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step, because inflating with true would return the
    // parent rather than the root that bind casts.
    View root = inflater.inflate(R.layout.fragment_auth_sign_up, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in field order, and the first absent view ends the block. If the email label
      // and everything before it are found but firstNameEt is absent, id holds firstNameEt's id
      // and the message names it.
      id = R.id.alreadyRegsiteredTv;
      TextView alreadyRegsiteredTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyRegsiteredTv == null) {
        break missingId;
      }

      id = R.id.contactPhoneEt;
      EditText contactPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneEt == null) {
        break missingId;
      }

      id = R.id.emailEt;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      EditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameLabel;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.hideShowPass;
      ImageView hideShowPass = ViewBindings.findChildViewById(rootView, id);
      if (hideShowPass == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      EditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameLabel;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.loginHereTv;
      TextView loginHereTv = ViewBindings.findChildViewById(rootView, id);
      if (loginHereTv == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      // The lookup returns whatever type the assignment expects; if a view of another type carries
      // this id, the assignment throws ClassCastException instead of breaking out.
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.signUpBtnTab;
      TextView signUpBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtnTab == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws here after all lookups succeed.
      return new FragmentAuthSignUpBinding((ConstraintLayout) rootView, alreadyRegsiteredTv,
          contactPhoneEt, emailEt, emailLabel, firstNameEt, firstNameLabel, guideline3,
          hideShowPass, lastNameEt, lastNameLabel, loginHereTv, numberLabel, passwordEt,
          passwordLabel, passwordLayout, signUpBtnTab);
    }
    // The reported name comes in the resources' package:type/entry form, so the message names the
    // id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
