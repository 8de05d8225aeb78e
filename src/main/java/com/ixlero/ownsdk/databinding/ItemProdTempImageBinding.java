/*
 * Exposes the eleven child views of the item_prod_temp_image layout, under a ConstraintLayout
 * root, as typed fields. The layout holds nested containers, two RecyclerViews, two
 * ScrollingPagerIndicator views, a FrameLayout and two ImageViews. Both inflate methods produce
 * the root view and call bind, which finds every child by ID before calling the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first ID it
 * failed to find, so a returned binding always has all eleven fields set.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemProdTempImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout childRoot;

  @NonNull
  public final ConstraintLayout imageSliderOneLayout;

  @NonNull
  public final RecyclerView imageSliderOneRv;

  /**
   * indicator and verticalIndicator are both ScrollingPagerIndicator, so each ID in the layout
   * must name that class or a subclass.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * R.id.mImageView is also bound by ItemProdTempBuycartBinding; each binding searches only its
   * own rootView, so they get different views.
   */
  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final LinearLayout parentRoot;

  @NonNull
  public final RecyclerView sliderViewRv;

  @NonNull
  public final ScrollingPagerIndicator verticalIndicator;

  /**
   * Bound from R.id.video_container, the only underscore ID in this layout.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoControlView;

  @NonNull
  public final ConstraintLayout viewLayout;

  private ItemProdTempImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout childRoot, @NonNull ConstraintLayout imageSliderOneLayout,
      @NonNull RecyclerView imageSliderOneRv, @NonNull ScrollingPagerIndicator indicator,
      @NonNull ImageView mImageView, @NonNull LinearLayout parentRoot,
      @NonNull RecyclerView sliderViewRv, @NonNull ScrollingPagerIndicator verticalIndicator,
      @NonNull FrameLayout videoContainer, @NonNull ImageView videoControlView,
      @NonNull ConstraintLayout viewLayout) {
    this.rootView = rootView;
    this.childRoot = childRoot;
    this.imageSliderOneLayout = imageSliderOneLayout;
    this.imageSliderOneRv = imageSliderOneRv;
    this.indicator = indicator;
    this.mImageView = mImageView;
    this.parentRoot = parentRoot;
    this.sliderViewRv = sliderViewRv;
    this.verticalIndicator = verticalIndicator;
    this.videoContainer = videoContainer;
    this.videoControlView = videoControlView;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent; if attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_prod_temp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out to the throw, with id still holding the ID just tried.
    missingId: {
      // Lookups go childRoot, imageSliderOneLayout, imageSliderOneRv, indicator, mImageView,
      // parentRoot, sliderViewRv, verticalIndicator, videoContainer, videoControlView, viewLayout,
      // so with both RecyclerViews missing only imageSliderOneRv is reported.
      id = R.id.childRoot;
      ConstraintLayout childRoot = ViewBindings.findChildViewById(rootView, id);
      if (childRoot == null) {
        break missingId;
      }

      id = R.id.imageSliderOneLayout;
      ConstraintLayout imageSliderOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderOneLayout == null) {
        break missingId;
      }

      id = R.id.imageSliderOneRv;
      RecyclerView imageSliderOneRv = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderOneRv == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.parentRoot;
      LinearLayout parentRoot = ViewBindings.findChildViewById(rootView, id);
      if (parentRoot == null) {
        break missingId;
      }

      id = R.id.sliderViewRv;
      RecyclerView sliderViewRv = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewRv == null) {
        break missingId;
      }

      id = R.id.verticalIndicator;
      ScrollingPagerIndicator verticalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (verticalIndicator == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoControlView;
      ImageView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // Runs only when all eleven views were found; rootView must be a ConstraintLayout for the
      // cast.
      return new ItemProdTempImageBinding((ConstraintLayout) rootView, childRoot,
          imageSliderOneLayout, imageSliderOneRv, indicator, mImageView, parentRoot, sliderViewRv,
          verticalIndicator, videoContainer, videoControlView, viewLayout);
    }
    // The message names the missing ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
