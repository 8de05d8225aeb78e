/*
 * Turns the fragment_register layout into one object that exposes its root ConstraintLayout and
 * its named child views as final fields, so callers can reach the views without repeated lookups.
 * Both inflate overloads inflate the layout and pass the root to bind. bind finds every required
 * child by id and only then calls the private constructor. bind can also be called directly on a
 * view tree inflated elsewhere. A tree lacking any of the ids makes bind throw instead of
 * returning a partial binding, and a built instance never changes its references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backInfoIv;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView loginHereTV;

  @NonNull
  public final ConstraintLayout registerHeader;

  @NonNull
  public final TextView registerTab;

  @NonNull
  public final CardView signUpCard;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so bind is the only way to build an instance; it stores views that bind has already
   * checked, which is what makes the NonNull annotations hold.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backInfoIv, @NonNull EditText editEmail, @NonNull EditText editFirstName,
      @NonNull EditText editLastName, @NonNull EditText editNumber, @NonNull EditText editPassword,
      @NonNull TextView loginHereTV, @NonNull ConstraintLayout registerHeader,
      @NonNull TextView registerTab, @NonNull CardView signUpCard, @NonNull TextView textView10,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.backInfoIv = backInfoIv;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editNumber = editNumber;
    this.editPassword = editPassword;
    this.loginHereTV = loginHereTV;
    this.registerHeader = registerHeader;
    this.registerTab = registerTab;
    this.signUpCard = signUpCard;
    this.textView10 = textView10;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to produce layout
    // params from and nothing is attached; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false means the inflater uses parent only to build the root's layout params;
    // attaching happens separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding returned wraps the same root object that was just added to parent, so getRoot()
    // and the attached view are one instance.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; id then names the missing one.
    int id;
    // Lookups run in the order written, so when several ids are absent only the first one reached
    // is reported. findChildViewById searches the descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.backInfoIv;
      ImageView backInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (backInfoIv == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editLastName;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.editNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.loginHereTV;
      TextView loginHereTV = ViewBindings.findChildViewById(rootView, id);
      if (loginHereTV == null) {
        break missingId;
      }

      id = R.id.registerHeader;
      ConstraintLayout registerHeader = ViewBindings.findChildViewById(rootView, id);
      if (registerHeader == null) {
        break missingId;
      }

      id = R.id.registerTab;
      TextView registerTab = ViewBindings.findChildViewById(rootView, id);
      if (registerTab == null) {
        break missingId;
      }

      id = R.id.signUpCard;
      CardView signUpCard = ViewBindings.findChildViewById(rootView, id);
      if (signUpCard == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast assumes the layout root is a
      // ConstraintLayout; any other root type fails here with ClassCastException rather than the
      // missing-view error.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, backInfoIv, editEmail,
          editFirstName, editLastName, editNumber, editPassword, loginHereTV, registerHeader,
          registerTab, signUpCard, textView10, textView4, textView5, textView6, textView7, textView8,
          textView9);
    }
    // getResourceName turns the int id back into its package:type/entry name; for example, a tree
    // without editEmail yields a message ending in id/editEmail, which tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null guarantees that callers of bind never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
