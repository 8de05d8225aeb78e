/*
 * Wraps the login screen layout so callers reach its two text inputs, the password visibility icon
 * and its text views through typed final fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every required child by
 * id and either returns a fully populated instance or throws naming the first absent view. After
 * construction nothing here changes; callers show getRoot() and read the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentAuthLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final ImageView hideShowPass;

  @NonNull
  public final TextView loginBtnTab;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Private so that bind, which has already checked each view for null, is the only way to create
   * an instance.
   */
  private FragmentAuthLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editEmail, @NonNull EditText editPassword,
      @NonNull TextView forgotPasswordTv, @NonNull ImageView hideShowPass,
      @NonNull TextView loginBtnTab, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.forgotPasswordTv = forgotPasswordTv;
    this.hideShowPass = hideShowPass;
    this.loginBtnTab = loginBtnTab;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, so the
    // caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because passing true would make inflate return the parent rather
    // than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_auth_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest. For example, if editEmail exists but editPassword does not, id still holds
      // editPassword's id at the break.
      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTv;
      TextView forgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.hideShowPass;
      ImageView hideShowPass = ViewBindings.findChildViewById(rootView, id);
      if (hideShowPass == null) {
        break missingId;
      }

      id = R.id.loginBtnTab;
      TextView loginBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTab == null) {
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new FragmentAuthLoginBinding((ConstraintLayout) rootView, editEmail, editPassword,
          forgotPasswordTv, hideShowPass, loginBtnTab, textView7, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
