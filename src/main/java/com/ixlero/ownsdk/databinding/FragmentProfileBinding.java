/*
 * Wraps the fragment_profile layout in nine typed child views plus its ConstraintLayout root.
 * inflate produces the view tree and passes its root to bind. bind looks up the children in field
 * order and returns a binding only when all exist; otherwise it throws naming the first absent id.
 * Instances carry no state beyond these final view references.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The only private field; callers reach it through getRoot, as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddressTv;

  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final ImageView backProfileIv;

  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final RecyclerView contactInfoRv;

  @NonNull
  public final TextView deleteAccTv;

  @NonNull
  public final ImageView editProfileIv;

  @NonNull
  public final ConstraintLayout profileHeader;

  @NonNull
  public final TextView profileScreenTv;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAddressTv, @NonNull RecyclerView addressRv,
      @NonNull ImageView backProfileIv, @NonNull LinearLayout contactInfoLayout,
      @NonNull RecyclerView contactInfoRv, @NonNull TextView deleteAccTv,
      @NonNull ImageView editProfileIv, @NonNull ConstraintLayout profileHeader,
      @NonNull TextView profileScreenTv) {
    this.rootView = rootView;
    this.addAddressTv = addAddressTv;
    this.addressRv = addressRv;
    this.backProfileIv = backProfileIv;
    this.contactInfoLayout = contactInfoLayout;
    this.contactInfoRv = contactInfoRv;
    this.deleteAccTv = deleteAccTv;
    this.editProfileIv = editProfileIv;
    this.profileHeader = profileHeader;
    this.profileScreenTv = profileScreenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: no parent params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which is what bind needs;
    // parent only shapes the layout params here.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Adding the root by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so on a break it holds the view that was not found. A
    // missing view stops the search at once, and later views are never checked.
    missingId: {
      id = R.id.addAddressTv;
      TextView addAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (addAddressTv == null) {
        break missingId;
      }

      id = R.id.addressRv;
      RecyclerView addressRv = ViewBindings.findChildViewById(rootView, id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.backProfileIv;
      ImageView backProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (backProfileIv == null) {
        break missingId;
      }

      id = R.id.contactInfoLayout;
      LinearLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoRv;
      RecyclerView contactInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoRv == null) {
        break missingId;
      }

      id = R.id.deleteAccTv;
      TextView deleteAccTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccTv == null) {
        break missingId;
      }

      id = R.id.editProfileIv;
      ImageView editProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (editProfileIv == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      ConstraintLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      // The last lookup; a null here means the other eight views were all found.
      id = R.id.profileScreenTv;
      TextView profileScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (profileScreenTv == null) {
        break missingId;
      }

      // All nine views were found. The cast requires the layout root to be a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, addAddressTv, addressRv,
          backProfileIv, contactInfoLayout, contactInfoRv, deleteAccTv, editProfileIv,
          profileHeader, profileScreenTv);
    }
    // Example: if deleteAccTv is absent, the first five lookups succeed, id equals
    // R.id.deleteAccTv, and the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
