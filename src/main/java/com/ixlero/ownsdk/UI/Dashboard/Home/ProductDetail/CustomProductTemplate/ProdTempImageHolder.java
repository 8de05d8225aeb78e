/*
 * Binds one product-template row in a RecyclerView. The row shows a product's images either as a
 * large main image beside a vertical thumbnail list (block type "1") or as a snapping pager with
 * dot indicators (any other block type), and it can add a muted, looping video of the product's
 * first video with a play/pause button. bind chooses the layout and either tears the player down
 * (close flag) or rebuilds it through initVideo, initPLayer, playVideo and addVideoView in that
 * order. The player, its surface, isVideoViewAdded, isPlayingVideo and seek_position are fields,
 * so they carry over between binds of the same holder. imageData holds the selected image and is
 * passed to the row listener when the main image is tapped.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.NewSliderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ImageSliderTwoAdapter;
import com.ixlero.ownsdk.databinding.ItemProdTempImageBinding;
import com.ixlero.ownsdk.external_dependencies.VideoCache.HttpProxyCacheServer;

public class ProdTempImageHolder extends RecyclerView.ViewHolder {

    ItemProdTempImageBinding itemView;
    Context context;
    CustomProdTempAdapter.CustomProdTempListener listener;
    ImagePagerAdapter.ImagePagerListener imagePagerListener;
    ImageSliderTwoAdapter imageSliderTwoAdapter;
    /**
     * Stores the binding, context and both listeners, and tags the parentRoot view with this
     * holder; bind may later point parent at the root instead, and releasePlayer sets it to null.
     */
    public ProdTempImageHolder(@NonNull ItemProdTempImageBinding itemView, Context context, CustomProdTempAdapter.CustomProdTempListener listener, ImagePagerAdapter.ImagePagerListener imagePagerListener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.imagePagerListener = imagePagerListener;
        parent = itemView.parentRoot;
        parent.setTag(this);
    }

    /**
     * Selected image for block type "1": set to the first image on each bind and to a tapped
     * thumbnail. It is not reset when the image list is empty, so it then keeps its earlier value,
     * or null on a fresh holder.
     */
    ImageData imageData;

    /**
     * One snap helper per holder, attached to the pager only on the first non-"1" bind.
     */
    PagerSnapHelper snapHelper = new PagerSnapHelper();

    NewSliderAdapter newSliderAdapter;
    View parent;

    /**
     * Runs the video setup first, then the image layout for the block type, then colors and click
     * listeners. Every listener set here captures this bind's customProdTempData.
     */
    public void bind(CustomProdTempData customProdTempData, int position) {
        // Close path: empties the video container and frees the player, then clears the flag so
        // that the next bind of the same data builds the video again.
        if (customProdTempData.isClosePlayer()) {
            parent = itemView.getRoot();
            parent.setTag(this);
            itemView.videoContainer.removeAllViews();
            releasePlayer();
            removeVideoView(videoSurfaceView);
            resetVideoView();
            customProdTempData.setClosePlayer(false);
        } else {
            // A product with videos gets a prepared player whose container stays invisible until
            // the play button is pressed; the button is tinted black.
            if (customProdTempData.getProductData().getVideoDataArrayList().size() > 0) {
                itemView.videoContainer.setVisibility(View.INVISIBLE);
                itemView.videoControlView.setVisibility(View.VISIBLE);
                itemView.videoControlView.setColorFilter(context.getResources().getColor(R.color.black));
                initVideo(customProdTempData.getProductData());
            } else {
                itemView.videoContainer.setVisibility(View.GONE);
                itemView.videoControlView.setVisibility(View.GONE);
            }
        }

        if (customProdTempData.getBlock_type().equals("1")) {

            itemView.mImageView.setVisibility(View.VISIBLE);
            itemView.imageSliderOneLayout.setVisibility(View.VISIBLE);
            itemView.viewLayout.setVisibility(View.GONE);
            // Pins the overlay alphaView top and bottom to the main image so it covers exactly
            // that view; the other branch pins it to viewLayout instead.
            ConstraintSet set = new ConstraintSet();
            set.clone(itemView.childRoot);
            set.clear(R.id.alphaView, ConstraintSet.BOTTOM);
            set.clear(R.id.alphaView, ConstraintSet.TOP);
            set.connect(R.id.alphaView, ConstraintSet.TOP, R.id.mImageView, ConstraintSet.TOP, 0);
            set.connect(R.id.alphaView, ConstraintSet.BOTTOM, R.id.mImageView, ConstraintSet.BOTTOM, 0);
            set.applyTo(itemView.childRoot);
            if (customProdTempData.getProductData().getImageDataArrayList().size() > 0) {
                // Marks the first image selected and keeps it in imageData; every image is also
                // fetched into Glide's disk cache at up to 1024x1024 so that later thumbnail taps
                // can load from cache.
                int x = 0;
                for (ImageData data : customProdTempData.getProductData().getImageDataArrayList()) {
                    if (x == 0) {
                        data.setSelected(true);
                        imageData = data;
                    }
                    Glide.with(context)
                            .load(data.getImage_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .downloadOnly(1024, 1024);
                    x++;
                }
                Glide.with(context)
                        .load(customProdTempData.getProductData().getImageDataArrayList().get(0).getImage_url())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemView.mImageView);
            }
            itemView.imageSliderOneRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // A new adapter is made on each bind. A thumbnail tap clears every selected flag,
            // marks the tapped image, refreshes the list, loads that image into the main view and,
            // for products with videos, pauses the player and hides its container.
            newSliderAdapter = new NewSliderAdapter(context, customProdTempData.getProductData(), 0, customProdTempData.getProductData().getImageDataArrayList(), new ImagePagerAdapter.ImagePagerListener() {
                @Override
                public void onImageTab(ProductData productData, ImageData imageData) {
                    for (ImageData data : customProdTempData.getProductData().getImageDataArrayList()) {
                        data.setSelected(false);
                    }
                    imageData.setSelected(true);
                    newSliderAdapter.setData(customProdTempData.getProductData().getImageDataArrayList());
                    ProdTempImageHolder.this.imageData = imageData;
                    Glide.with(context).load(imageData.getImage_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.mImageView);

                    if (productData.getVideoDataArrayList().size() > 0) {
                        itemView.videoContainer.setVisibility(View.INVISIBLE);
                        if (videoPlayer != null) {
                            isPlayingVideo = false;
                            videoPlayer.setPlayWhenReady(false);
                            videoPlayer.getPlaybackState();
                            itemView.videoControlView.setImageResource(R.drawable.play);
                        }
                    }
                }
            });
            itemView.imageSliderOneRv.setAdapter(newSliderAdapter);
            // On ACTION_MOVE it asks the parent not to intercept, so the vertical thumbnail list
            // can scroll inside an outer scrolling view; returning false leaves normal handling to
            // the RecyclerView.
            itemView.imageSliderOneRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    int action = e.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }

            });
        } else {
            itemView.mImageView.setVisibility(View.GONE);
            itemView.imageSliderOneLayout.setVisibility(View.GONE);
            itemView.viewLayout.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone(itemView.childRoot);
            set.clear(R.id.alphaView, ConstraintSet.BOTTOM);
            set.clear(R.id.alphaView, ConstraintSet.TOP);
            set.connect(R.id.alphaView, ConstraintSet.TOP, R.id.viewLayout, ConstraintSet.TOP, 0);
            set.connect(R.id.alphaView, ConstraintSet.BOTTOM, R.id.viewLayout, ConstraintSet.BOTTOM, 0);
            set.applyTo(itemView.childRoot);

            // The cast requires childRoot to sit in a LinearLayout, or it throws
            // ClassCastException. Block type "2" gets a fixed _400sdp height; other types wrap
            // their content.
            LinearLayout.LayoutParams linearTxtLayoutParams = (LinearLayout.LayoutParams) itemView.childRoot.getLayoutParams();
            if (customProdTempData.getBlock_type().equals("2")) {
                linearTxtLayoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._400sdp);
            } else {
                linearTxtLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            itemView.childRoot.setLayoutParams(linearTxtLayoutParams);

            // The layout, adapter and indicators are set on every bind for this product; the touch
            // listener and snap helper are added once per holder, and a rebind restores the saved
            // image index.
            boolean rebind = imageSliderTwoAdapter != null;
            // Stays 0, which equals RecyclerView.HORIZONTAL, unless block type "2" sets
            // RecyclerView.VERTICAL (1); the adapter receives this value.
            int orientation = 0;
            if (customProdTempData.getBlock_type().equals("2")) {
                itemView.indicator.setVisibility(View.GONE);
                itemView.verticalIndicator.setVisibility(View.VISIBLE);
                itemView.sliderViewRv.setNestedScrollingEnabled(true);
                itemView.sliderViewRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                orientation = RecyclerView.VERTICAL;
            } else {
                itemView.indicator.setVisibility(View.VISIBLE);
                itemView.verticalIndicator.setVisibility(View.GONE);
                itemView.sliderViewRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
            if (!rebind) {
                // Reads the layout manager's orientation at each event, because a new layout
                // manager is set on every bind. Only a vertical pager blocks parent interception,
                // so a horizontal swipe can still reach the parent.
                itemView.sliderViewRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                        int action = e.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_MOVE:
                                if (((LinearLayoutManager) rv.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL) {
                                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                break;
                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });
            }
            // Rebuilt on each bind with the current data, forwarding taps to imagePagerListener.
            imageSliderTwoAdapter = new ImageSliderTwoAdapter(context, customProdTempData, customProdTempData.getProductData(), orientation, customProdTempData.getProductData().getImageDataArrayList(), imagePagerListener);
            itemView.sliderViewRv.setAdapter(imageSliderTwoAdapter);
            if (!rebind) {
                snapHelper.attachToRecyclerView(itemView.sliderViewRv);
            }

            itemView.indicator.setDotCount(customProdTempData.getProductData().getImageDataArrayList().size() - 1);
            itemView.indicator.attachToRecyclerView(itemView.sliderViewRv);
            itemView.verticalIndicator.setDotCount(customProdTempData.getProductData().getImageDataArrayList().size() - 1);
            itemView.verticalIndicator.attachToRecyclerView(itemView.sliderViewRv);
            // On a rebind the pager jumps to the stored image index; a first bind starts at
            // position 0.
            if (rebind) {
                itemView.sliderViewRv.scrollToPosition(customProdTempData.getImageIndex());
            }
        }

        // Empty strings skip a color. Non-empty values must be in a form Color.parseColor accepts,
        // or it throws IllegalArgumentException.
        if (!customProdTempData.getBackground_color().isEmpty()) {
            itemView.getRoot().setBackgroundColor(Color.parseColor(customProdTempData.getBackground_color()));
        }
        if (!customProdTempData.getPagination_dot_color().isEmpty()) {
            itemView.indicator.setDotColor(Color.parseColor(customProdTempData.getPagination_dot_color()));
            itemView.verticalIndicator.setDotColor(Color.parseColor(customProdTempData.getPagination_dot_color()));
        }
        if (!customProdTempData.getPagination_dot_color_active().isEmpty()) {
            itemView.indicator.setSelectedDotColor(Color.parseColor(customProdTempData.getPagination_dot_color_active()));
            itemView.verticalIndicator.setSelectedDotColor(Color.parseColor(customProdTempData.getPagination_dot_color_active()));
        }
        itemView.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads imageData when the click happens, so it sends the thumbnail selected most
                // recently.
                listener.onImageTab(customProdTempData.getProductData(), imageData);
            }
        });
        itemView.videoControlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and icon change only when a player exists: playing shows the container
                // with the pause icon, and pausing hides it with the play icon.
                if (isPlayingVideo) {
                    if (videoPlayer != null) {
                        isPlayingVideo = false;
                        videoPlayer.setPlayWhenReady(false);
                        videoPlayer.getPlaybackState();
                        itemView.videoControlView.setImageResource(R.drawable.play);
                        itemView.videoContainer.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (videoPlayer != null) {
                        isPlayingVideo = true;
                        videoPlayer.setPlayWhenReady(true);
                        videoPlayer.getPlaybackState();
                        itemView.videoControlView.setImageResource(R.drawable.pause);
                        itemView.videoContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Always tears down first. The container's removeAllViews detaches the old surface, so
     * removeVideoView then finds no parent and leaves isVideoViewAdded unchanged. When it is still
     * true from an earlier setup, the first branch is skipped and, with the player released to
     * null, the else branch builds the player.
     */
    private void initVideo(ProductData productData) {
        itemView.videoContainer.removeAllViews();
        releasePlayer();
        removeVideoView(videoSurfaceView);
        resetVideoView();
        if (!isVideoViewAdded) {
            releasePlayer();
            removeVideoView(videoSurfaceView);
            initPLayer(productData.getVideoDataArrayList().get(0));
        }
        if (videoPlayer != null) {
            videoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Loops the clip: on STATE_ENDED it seeks back to 0, and playback continues if
                    // play-when-ready is still set.
                    if (playbackState == Player.STATE_ENDED) {
                        videoPlayer.seekTo(0);
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onSeekProcessed() {

                }
            });
            // Takes the position of the player that was just prepared and prepares the first video
            // again, starting from that position.
            seek_position = videoPlayer.getCurrentPosition();
            VideoData videoData = productData.getVideoDataArrayList().get(0);
            playVideo(videoData);
        } else {
            releasePlayer();
            removeVideoView(videoSurfaceView);
            initPLayer(productData.getVideoDataArrayList().get(0));
        }
    }

    /**
     * Surface created in initPLayer; removed and re-added as bind and teardown require.
     */
    PlayerView videoSurfaceView;
    SimpleExoPlayer videoPlayer;

    MediaSource videoSource;

    /**
     * Position that playVideo seeks to after preparing the source.
     */
    long seek_position = 0;

    /**
     * Set only by addVideoView and cleared only when removeVideoView finds the surface inside a
     * parent.
     */
    boolean isVideoViewAdded;

    DataSource.Factory dataSourceFactory;

    TrackSelector trackSelector;

    /**
     * Order matters: the surface and dataSourceFactory must exist before playVideo, which returns
     * early without a surface and builds its source from the factory. The player is muted, uses an
     * adaptive track selector and shows no built-in controls.
     */
    private void initPLayer(VideoData videoData) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        videoSurfaceView = new PlayerView(context);
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        videoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        videoSurfaceView.setUseController(false);
        videoSurfaceView.setPlayer(videoPlayer);
        videoPlayer.setVolume(0f);
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "RecyclerView VideoPlayer"));
        playVideo(videoData);
        addVideoView();
    }

    /**
     * Needs a non-null videoPlayer, which initPLayer provides. The URL goes through the app's
     * caching proxy, and prepare resets both position and state before the seek. A null URL skips
     * prepare but still seeks.
     */
    public void playVideo(VideoData videoData) {
        if (videoSurfaceView == null) {
            return;
        }
        String url = videoData.getVideo_url();
        if (url != null) {
            HttpProxyCacheServer proxy = BaseApp.getProxy(context);
            String proxyUrl = proxy.getProxyUrl(url);
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(proxyUrl));
            videoPlayer.prepare(videoSource, true, true);
        }
        videoPlayer.seekTo(seek_position);
    }

    boolean isPlayingVideo = false;

    /**
     * Does nothing when the view is null or has no parent. Otherwise it removes the view, clears
     * the parent's click listener and marks the surface as not added.
     */
    private void removeVideoView(PlayerView videoView) {
        if (videoView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) {
            return;
        }

        int index = parent.indexOfChild(videoView);
        if (index >= 0) {
            isVideoViewAdded = false;
            parent.removeViewAt(index);
            parent.setOnClickListener(null);
        }
    }

    /**
     * Adds the surface to the container fully visible and opaque, and mutes the player again.
     */
    private void addVideoView() {
        itemView.videoContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        videoPlayer.setVolume(0f);
    }

    /**
     * Detaches the surface only when it is marked as added, leaving it visible for its next
     * attach.
     */
    private void resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
            videoSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * stop(true) drops the media and release frees the player. The fields are then nulled so that
     * later null checks see no player, and parent is cleared even when no player existed.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop(true);
            videoPlayer.setPlayWhenReady(false);
            videoPlayer.clearVideoSurface();
            videoPlayer.removeListener(null);
            videoPlayer.seekTo(0);
            videoPlayer.release();
            videoPlayer = null;
            videoSource = null;
            dataSourceFactory = null;
            trackSelector = null;
        }
        parent = null;
    }

}
