/*
 * Binds the item_setting_account layout, whose root is a ConstraintLayout. Both inflate overloads
 * lead into bind, which resolves each child id in a fixed order. It then either builds an object
 * holding only final view references or throws NullPointerException naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemSettingAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountViewCl;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final TextView headerNameView;

  @NonNull
  public final TextView labelPersonalTv;

  @NonNull
  public final TextView logOutTv;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView shortImageView;

  @NonNull
  public final TextView shortNameView;

  @NonNull
  public final TextView userNameTv;

  /**
   * Only bind calls this, and only after all nine lookups returned views, so no field is null.
   */
  private ItemSettingAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountViewCl, @NonNull ImageView forwardImage,
      @NonNull TextView headerNameView, @NonNull TextView labelPersonalTv,
      @NonNull TextView logOutTv, @NonNull TextView loginBtn, @NonNull ImageView shortImageView,
      @NonNull TextView shortNameView, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.accountViewCl = accountViewCl;
    this.forwardImage = forwardImage;
    this.headerNameView = headerNameView;
    this.labelPersonalTv = labelPersonalTv;
    this.logOutTv = logOutTv;
    this.loginBtn = loginBtn;
    this.shortImageView = shortImageView;
    this.shortNameView = shortNameView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that the returned view is the new root rather than parent;
   * attaching, when requested, happens separately.
   */
  @NonNull
  public static ItemSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_account, parent, false);
    // attachToParent true requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a ConstraintLayout containing all nine ids, from accountViewCl through
   * userNameTv; otherwise this throws.
   */
  @NonNull
  public static ItemSettingAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.accountViewCl;
      ConstraintLayout accountViewCl = ViewBindings.findChildViewById(rootView, id);
      if (accountViewCl == null) {
        break missingId;
      }

      // forward_image and login_btn are the layout ids behind the fields forwardImage and
      // loginBtn.
      id = R.id.forward_image;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      // headerNameView is also an id in ItemSettingGeneralBinding and ItemSettingTextBinding. Each
      // binding searches only beneath its own root, so the shared id does not clash.
      id = R.id.headerNameView;
      TextView headerNameView = ViewBindings.findChildViewById(rootView, id);
      if (headerNameView == null) {
        break missingId;
      }

      id = R.id.labelPersonalTv;
      TextView labelPersonalTv = ViewBindings.findChildViewById(rootView, id);
      if (labelPersonalTv == null) {
        break missingId;
      }

      id = R.id.logOutTv;
      TextView logOutTv = ViewBindings.findChildViewById(rootView, id);
      if (logOutTv == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.shortImageView;
      ImageView shortImageView = ViewBindings.findChildViewById(rootView, id);
      if (shortImageView == null) {
        break missingId;
      }

      id = R.id.shortNameView;
      TextView shortNameView = ViewBindings.findChildViewById(rootView, id);
      if (shortNameView == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded; a root of another type throws
      // ClassCastException here.
      return new ItemSettingAccountBinding((ConstraintLayout) rootView, accountViewCl, forwardImage,
          headerNameView, labelPersonalTv, logOutTv, loginBtn, shortImageView, shortNameView,
          userNameTv);
    }
    // id still holds the failing lookup. For example, if only logOutTv is absent, the message ends
    // in id/logOutTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
