/*
 * Holds typed references to the views of the fragment_login layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree and passes it to bind. bind looks up
 * each child id in a fixed order and constructs the binding only when every view was found. The
 * first missing id ends the lookup with an exception that names it.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView closeLoginIv;

  @NonNull
  public final ConstraintLayout contentCV;

  /**
   * A WebView found inside the login layout. The binding only locates it and sets nothing on it.
   */
  @NonNull
  public final WebView dashWebView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emailValidIv;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final FrameLayout registerFrame;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText userEmailET;

  /**
   * Reached only from bind, after every argument has been checked for null, so no field is ever
   * null.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowView,
      @NonNull ImageView closeLoginIv, @NonNull ConstraintLayout contentCV,
      @NonNull WebView dashWebView, @NonNull View divider, @NonNull ImageView emailValidIv,
      @NonNull TextView forgotPasswordTv, @NonNull Guideline guideline3, @NonNull TextView labelTv,
      @NonNull ImageView loginImage, @NonNull ConstraintLayout loginLayout,
      @NonNull EditText passwordET, @NonNull FrameLayout registerFrame,
      @NonNull TextView registerTv, @NonNull TextView textView2, @NonNull EditText userEmailET) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.closeLoginIv = closeLoginIv;
    this.contentCV = contentCV;
    this.dashWebView = dashWebView;
    this.divider = divider;
    this.emailValidIv = emailValidIv;
    this.forgotPasswordTv = forgotPasswordTv;
    this.guideline3 = guideline3;
    this.labelTv = labelTv;
    this.loginImage = loginImage;
    this.loginLayout = loginLayout;
    this.passwordET = passwordET;
    this.registerFrame = registerFrame;
    this.registerTv = registerTv;
    this.textView2 = textView2;
    this.userEmailET = userEmailET;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_login with attachToRoot false, so the returned view is the layout's own
   * root. It then adds that root to parent only when asked. If attachToParent is true and parent
   * is null, the call fails at addView.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same lookup scheme as FragmentInformationBinding: ids are tried in order, and the
   * first null leaves the labeled block with id naming that view. Some resource ids are spelled
   * differently from their fields; for example, arrow_view, content_CV and label_tv map to
   * arrowView, contentCV and labelTv.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.closeLoginIv;
      ImageView closeLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (closeLoginIv == null) {
        break missingId;
      }

      id = R.id.content_CV;
      ConstraintLayout contentCV = ViewBindings.findChildViewById(rootView, id);
      if (contentCV == null) {
        break missingId;
      }

      id = R.id.dashWebView;
      WebView dashWebView = ViewBindings.findChildViewById(rootView, id);
      if (dashWebView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailValidIv;
      ImageView emailValidIv = ViewBindings.findChildViewById(rootView, id);
      if (emailValidIv == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTv;
      TextView forgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      // Looked up by its own id, guideline3, within this layout's tree, so it is a separate view
      // from the one FragmentInformationBinding binds.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_layout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.passwordET;
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.register_frame;
      FrameLayout registerFrame = ViewBindings.findChildViewById(rootView, id);
      if (registerFrame == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.userEmailET;
      EditText userEmailET = ViewBindings.findChildViewById(rootView, id);
      if (userEmailET == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. For example, the
      // ConstraintLayout root of fragment_information would fail here.
      return new FragmentLoginBinding((RelativeLayout) rootView, arrowView, closeLoginIv,
          contentCV, dashWebView, divider, emailValidIv, forgotPasswordTv, guideline3, labelTv,
          loginImage, loginLayout, passwordET, registerFrame, registerTv, textView2, userEmailET);
    }
    // Reached only after a break. getResourceName resolves the id of the first missing view for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
