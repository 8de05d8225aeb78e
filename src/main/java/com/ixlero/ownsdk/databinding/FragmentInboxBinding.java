/*
 * Inflates the inbox layout and binds its nine required child views into final, non-null fields,
 * with the root exposed through getRoot. Both inflate overloads end in bind, which looks up each
 * view in declaration order. bind either returns a complete instance or throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backScreenIv;

  @NonNull
  public final TextView chatScreenNameTv;

  @NonNull
  public final ImageView chatViewIv;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout inboxHeader;

  @NonNull
  public final RecyclerView inboxUserRv;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final EditText searchCtEt;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Private, so only bind creates instances, after every view has been found; the arguments are
   * stored unchanged.
   */
  private FragmentInboxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backScreenIv,
      @NonNull TextView chatScreenNameTv, @NonNull ImageView chatViewIv,
      @NonNull ImageView imageView4, @NonNull ConstraintLayout inboxHeader,
      @NonNull RecyclerView inboxUserRv, @NonNull TextView placeholderText,
      @NonNull EditText searchCtEt, @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.backScreenIv = backScreenIv;
    this.chatScreenNameTv = chatScreenNameTv;
    this.chatViewIv = chatViewIv;
    this.imageView4 = imageView4;
    this.inboxHeader = inboxHeader;
    this.inboxUserRv = inboxUserRv;
    this.placeholderText = placeholderText;
    this.searchCtEt = searchCtEt;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back for bind; the
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    // Manual attachment means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the home binding, the root is cast to ConstraintLayout only at the final return, so a
   * root of another type fails there after all lookups succeed.
   */
  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first; a missing view breaks out and is reported by that id.
    int id;
    // A break leaves id at the failed lookup. Example: if backScreenIv and chatScreenNameTv are
    // found but chatViewIv is not, the message names R.id.chatViewIv.
    missingId: {
      id = R.id.backScreenIv;
      ImageView backScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (backScreenIv == null) {
        break missingId;
      }

      id = R.id.chatScreenNameTv;
      TextView chatScreenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatScreenNameTv == null) {
        break missingId;
      }

      id = R.id.chatViewIv;
      ImageView chatViewIv = ViewBindings.findChildViewById(rootView, id);
      if (chatViewIv == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.inboxHeader;
      ConstraintLayout inboxHeader = ViewBindings.findChildViewById(rootView, id);
      if (inboxHeader == null) {
        break missingId;
      }

      id = R.id.inboxUserRv;
      RecyclerView inboxUserRv = ViewBindings.findChildViewById(rootView, id);
      if (inboxUserRv == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.searchCtEt;
      // The generic result is cast to EditText at this assignment, so a view with this id that is
      // not an EditText throws ClassCastException instead of being reported as missing.
      EditText searchCtEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCtEt == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new FragmentInboxBinding((ConstraintLayout) rootView, backScreenIv, chatScreenNameTv,
          chatViewIv, imageView4, inboxHeader, inboxUserRv, placeholderText, searchCtEt,
          searchLayout);
    }
    // Reached only by a break; the resource name of the stored id identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
