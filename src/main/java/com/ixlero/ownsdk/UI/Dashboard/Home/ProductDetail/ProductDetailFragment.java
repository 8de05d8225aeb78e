/*
 * Shows one product's detail screen with images, an optional muted video, prices, stock state,
 * option pickers, a size guide, and wishlist and cart controls. The product comes from the
 * constructor or, when only a node ID is given, from a Shopify Storefront query whose result feeds
 * initViews. initViews preselects a consistent chain of options; getMatchVariant then resolves the
 * chosen names to a variant title, and displayVariantPrice and setTotalPrice derive the prices.
 * addToCart writes those prices into the cart list held in Constants, and option taps re-enter
 * through onOption to repeat these steps. Cart, wishlist, location and address state are shared
 * through static Constants fields and event-bus posts.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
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
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.More.WebDetailData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentProductDetailBinding;
import com.ixlero.ownsdk.external_dependencies.VideoCache.HttpProxyCacheServer;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, image-strip, option and map-camera listener, so all of these
 * callbacks read and change the same fields below. Views exist only after onCreateView has
 * inflated detailBinding.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener {
    /**
     * Host activity cast in onAttach. onDestroy and the back icon call unlockDrawer on it, so
     * onAttach must have run before either of them.
     */
    DrawerLocker drawerLocker;
    View parent;
    /**
     * Product being shown. When only base_id is given it stays null until getProductDetail parses
     * the query result, and initViews runs only after it is set.
     */
    ProductData productData;
    FragmentProductDetailBinding detailBinding;
    /**
     * Shallow snapshot of the shared favourites list. The favourite tap iterates this copy while
     * removing from the list in Constants. That avoids the ConcurrentModificationException that
     * comes from changing a list inside its own for-each loop.
     */
    ArrayList<ProductData> dummyFavourite = new ArrayList<>();
    NewSliderAdapter newSliderAdapter;
    /**
     * Working copy of the product's option headers. initViews builds fresh OptionHeader and
     * OptionData objects here, so the selected, available and sold flags changed by preselection
     * and onOption do not touch productData's own headers. addToCart copies them again into the
     * cart entry.
     */
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    OptionHeaderAdapter optionHeaderAdapter;
    /**
     * Holds the same ImageData objects as productData, because addAll copies references. Toggling
     * selected here therefore also changes the product's images. The thumbnail adapter is handed
     * this list on each refresh.
     */
    ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    /**
     * Image currently shown in the large view and opened full screen on tap. It starts as the
     * first image, then follows a tapped thumbnail or the matched variant's image.
     */
    ImageData imageData;
    /**
     * Top margin in pixels for the title, recomputed on each displayVariantPrice call. It is
     * larger when the struck-through price row is visible.
     */
    int margin = 0;
    boolean isShippingExpand = false;
    boolean isPlayingVideo = false;
    boolean isBackButton;
    /**
     * Effective unit price picked by displayVariantPrice. setTotalPrice adds extraPrice to give
     * unitPrice and multiplies that by quantity for totalPrice. addToCart stores unitPrice as a
     * string and totalPrice as a float.
     */
    float productPrice = 0.0f;
    float unitPrice = 0.0f;
    float totalPrice = 0.0f;
    float extraPrice = 0.0f;
    /**
     * Quantity on the stepper. It starts from productData's quantity string and is replaced by the
     * cart's quantity when the matched item is already in the cart. availableVariant caps it at
     * the variant's stock, and unavailableVariant resets it to 1.
     */
    int quantity = 1;
    /**
     * When true, the screen was opened for an existing cart item, and initViews keeps the
     * selection flags copied from the product instead of running its preselection pass.
     */
    boolean isCart;
    /**
     * Selected option names joined as "A / B" by getMatchVariant. A variant matches only when its
     * title equals this string exactly; for example, selections M and Blue give "M / Blue".
     */
    String fullHeaderName = "";
    /**
     * Storefront node ID, used to fetch the product when the constructor supplied no ProductData.
     */
    String base_id = "";
    /**
     * Inline HTML for the size guide. showSizeChart loads it only when sizeChart is empty.
     */
    String size_chart_html = "";

    /**
     * Full URL of a web-view size guide, built as rest_url plus the page path. A non-empty value
     * makes showSizeChart load it instead of size_chart_html.
     */
    String sizeChart = "";

    /**
     * Variant resolved from the current selection. getMatchVariant sets it and unavailableVariant
     * clears it. A null value makes the plus, minus and cart buttons return without acting.
     */
    VariantData compareVariant = null;
    /**
     * One JSONObject per variant with stock above zero, mapping option name to value, e.g.
     * {"Size":"M","Color":"Blue"}. It is built in initViews and filtered by preselection and
     * onOption.
     */
    ArrayList<JSONObject> variants;
    /**
     * Scratch list of matching variant maps built by onOption for a single tap; it is set to null
     * when that call ends.
     */
    ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();

    /**
     * Blocking spinner dialog. showLoadingDialog replaces it with a new instance on each call, and
     * loadingDismiss closes whichever instance is current.
     */
    Dialog loadingDialog;
    /* Video Player variables */
    TrackSelector trackSelector;
    /**
     * Player created by initPLayer and nulled by releasePlayer. The play/pause control and the
     * thumbnail tap check it for null before use.
     */
    SimpleExoPlayer videoPlayer;
    PlayerView videoSurfaceView;
    MediaSource videoSource;
    DataSource.Factory dataSourceFactory;
    /**
     * Position passed to seekTo after each prepare in playVideo. initVideo reads it from the
     * player before its second playVideo call.
     */
    long seek_position = 0;
    /**
     * Whether videoSurfaceView is currently a child of the video container. addVideoView sets it,
     * and removeVideoView clears it only when it actually detaches the view.
     */
    boolean isVideoViewAdded;

    /*MAP variables*/
    MapView mMapView;
    GoogleMap googleMap;
    /**
     * True from the moment the map camera starts moving until the next reverse-geocode finishes.
     * While it is true, the confirm button ignores taps, so a position taken mid-drag is not
     * saved.
     */
    boolean isUserMapScrolling = false;
    /**
     * Centre pin for the map dialog. onMapReady adds it only when markerOptions is null, and the
     * dialog's dismiss listener clears both fields, so the next dialog gets a fresh marker on its
     * new map.
     */
    MarkerOptions markerOptions;
    Marker markerCenter;
    /**
     * Views inside the map dialog, kept as fields so the camera and geocoder callbacks can restyle
     * the button and fill in the address text. Nothing here clears them when the dialog closes.
     */
    TextView continue_btn;
    TextView currentAddressTv;
    TextView currentCityTv;

    /**
     * No-argument constructor, the form the framework uses when it recreates a fragment. With it
     * productData is null and base_id is empty, so onCreateView shows the unavailable dialog.
     */
    public ProductDetailFragment() {

    }

    /**
     * Main entry point. isBackButton selects how back navigation and a finished add-to-cart leave
     * the screen, isCart skips option preselection, and base_id is used only when productData is
     * null.
     */
    public ProductDetailFragment(boolean isBackButton, ProductData productData, boolean isCart, String base_id) {
        this.productData = productData;
        this.isCart = isCart;
        this.base_id = base_id;
        this.isBackButton = isBackButton;
    }

    /**
     * Fails at once with a ClassCastException when the host activity does not implement
     * DrawerLocker, because later code calls unlockDrawer on it without further checks.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailBinding = FragmentProductDetailBinding.inflate(inflater, container, false);
        // Cleared here and set back to true in onDestroy, so it is false from view creation until
        // this fragment is destroyed.
        Constants.detailScreenTap = false;

        // Three start paths. Only an ID means fetch first behind a blocking spinner; no product
        // and no ID shows an unavailable message and draws nothing; a ready product is drawn at
        // once. Example: the no-argument constructor leaves base_id "" and productData null, so
        // the second path runs.
        if (productData == null && !base_id.isEmpty()) {
            showLoadingDialog();
            getProductDetail();
        } else if (productData == null) {
            errorDialog("Unavailable", "This product is not available");
        } else {
            initViews();
            getSizeGuideDetail();
        }

        // Any touch on the content closes an open side menu by posting CloseMenu. Returning false
        // lets the touch continue to the views underneath.
        detailBinding.frameLayout.setOnTouchListener((v, event) -> {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });

        if (isBackButton) {
            // The root must be focusable and focused for its OnKeyListener to receive the back
            // key; otherwise the key event goes past this view to the activity.
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Acting on ACTION_UP only makes one press count once rather than on both down and
                // up. In this mode every branch pops the fragment back stack and consumes the key;
                // the wishlist config lookup only changes which return statement is reached.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (Constants.viewPagerCount == 2 || Constants.viewPagerCount == 3) {
                        getFragmentManager().popBackStack();

                        return true;
                    } else {
                        try {
                            if (!Constants.app_json.isNull("side_bar_display_wish_list")) {
                                if (Constants.app_json.getString("side_bar_display_wish_list").equals("1")) {
                                    getFragmentManager().popBackStack();
                                    return true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        getFragmentManager().popBackStack();

                        return true;
                    }


                }
                return false;
            });
        } else {
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Without back-button mode, the press is handed to the activity's own back
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            });
        }

        try {
            // Header colours come from the remote app config. A missing or null "header" object
            // leaves the layout colours as they are, and a JSON error is only logged.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                detailBinding.detailHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                detailBinding.itemName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return detailBinding.getRoot();
    }

    /**
     * Chooses the size guide for this product. The outer loop walks guide entries in array order
     * and the inner loop walks the product tags, so the first entry whose identifier equals any
     * tag wins; for example, tags ["shoes","men"] with entries [men, shoes] pick men. A "web_view"
     * entry yields a URL in sizeChart, any other type yields inline HTML in size_chart_html, and
     * the button is shown.
     */
    private void getSizeGuideDetail() {
        try {
            JSONArray mainData = Constants.size_guides.getJSONArray("size_guides");
            for (int i = 0; i < mainData.length(); i++) {
                for (String tag : productData.getTagDataArrayList()) {
                    if (tag.equals(mainData.getJSONObject(i).getString("identifier"))) {
                        if (mainData.getJSONObject(i).getString("type").equals("web_view")) {
                            sizeChart = RestApiClient.rest_url + mainData.getJSONObject(i).getString("page_url");
                        } else {
                            size_chart_html = mainData.getJSONObject(i).getString("content");
                        }
                        detailBinding.sizeGuideTv.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            // When no tag matched, the default guide is used only if display_default is "Yes";
            // otherwise the size guide button is hidden. A JSON error leaves the visibility from
            // the layout.
            if (Constants.size_guides.getString("display_default").equals("Yes")) {
                detailBinding.sizeGuideTv.setVisibility(View.VISIBLE);
                if (Constants.size_guides.getString("default_display_type").equals("web_view")) {
                    sizeChart = RestApiClient.rest_url + Constants.size_guides.getString("default_page_url");
                } else {
                    size_chart_html = Constants.size_guides.getString("default_page_content");
                }
            } else {
                detailBinding.sizeGuideTv.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the product by node ID with the Shopify Storefront GraphQL client and parses it with
     * Constants.parseSingleProduct. Connections use first(250), so at most 250 images, media
     * items, options, variants and collections arrive, and image URLs are transformed to at most
     * 1024 by 1024.
     */
    private void getProductDetail() {

        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery.node(new ID(base_id), (Storefront.NodeQuery nodeQuery) -> nodeQuery.onProduct(productQuery -> productQuery
                .title()
                .description()
                .descriptionHtml()
                .productType()
                .tags()
                .vendor()
                .availableForSale()
                .createdAt()
                .handle()
                .publishedAt()
                .updatedAt()
                .totalInventory()
                .collections(arg -> arg.first(250), collectionConnectionQuery -> collectionConnectionQuery.edges(CollectionEdgeQuery -> CollectionEdgeQuery.node(CollectionQuery -> CollectionQuery.title())))
                .compareAtPriceRange(priceRangeQuery -> priceRangeQuery.maxVariantPrice(Storefront.MoneyV2Query::amount).minVariantPrice(Storefront.MoneyV2Query::amount))
                .priceRange(priceRangeQuery -> priceRangeQuery.maxVariantPrice(Storefront.MoneyV2Query::amount).minVariantPrice(Storefront.MoneyV2Query::amount))
                .images(arg -> arg.first(250), imageConnectionQuery -> imageConnectionQuery.edges(imageEdgeQuery -> imageEdgeQuery.node(imageQuery -> imageQuery.id().transformedSrc(arg1 -> arg1.maxWidth(1024).maxHeight(1024)).src().originalSrc())))
                .media(arg -> arg.first(250), mediaConnection -> mediaConnection.edges(mediaEdgeQuery -> mediaEdgeQuery.node(mediaQuery -> mediaQuery.onVideo(videoQuery -> videoQuery.sources(videoSourceQuery -> videoSourceQuery.url().format())))))
                .options(arg -> arg.first(250), productOptionQuery -> productOptionQuery.name().values())
                .variants(arg -> arg.first(250), productVariantConnectionQuery -> productVariantConnectionQuery.edges(productVariantEdgeQuery -> productVariantEdgeQuery.node(productVariantQuery -> productVariantQuery.price(Storefront.MoneyV2Query::amount)
                        .compareAtPrice(Storefront.MoneyV2Query::amount)
                        .title()
                        .availableForSale()
                        .weight()
                        .weightUnit()
                        .sku()
                        .quantityAvailable()
                        .requiresShipping()
                        .currentlyNotInStock()
                        .selectedOptions(PriceQuery -> PriceQuery.name().value())
                        .image(imageQuery -> imageQuery.id().transformedSrc((imageTransformationQuery)
                                -> imageTransformationQuery.maxWidth(1024).maxHeight(1024)).src().url().originalSrc())))))));
        // Query errors and transport failures only log and close the spinner, leaving the screen
        // empty. On success, a null node leaves productData null and nothing is drawn. Otherwise
        // view setup is posted to the UI thread, and skipped when the fragment has already lost
        // its activity.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                if (((GraphCallResult.Success<?>) result).getResponse().getHasErrors()) {
                    Log.e("message", ((GraphCallResult.Success<?>) result).getResponse().getFormattedErrorMessage());
                    loadingDismiss();
                } else {
                    loadingDialog.dismiss();

                    if (((Storefront.QueryRoot) ((GraphCallResult.Success<?>) result).getResponse().getData()).getNode() != null) {
                        productData = Constants.parseSingleProduct((Storefront.Product) ((Storefront.QueryRoot) ((GraphCallResult.Success<?>) result).getResponse().getData()).getNode(), "");
                    }

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (productData != null) {
                                initViews();
                                getSizeGuideDetail();
                            }
                        });
                    }
                }
            } else if (result instanceof GraphCallResult.Failure) {
                loadingDismiss();
                GraphError error = ((GraphCallResult.Failure<?>) result).getError();
                Log.e("Failed query", error.getLocalizedMessage());
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * The fragment listens to the event bus only while resumed. The isRegistered checks matter
     * because the event bus library throws when the same subscriber registers twice.
     * WishListUpdate events posted while paused are not received.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Teardown stops the video player and the location updates the map dialog may have started,
     * and unlocks the drawer. It drops the lists, tells other screens through UnlockDrawer and
     * ParentUpdateView, and restores detailScreenTap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // removeUpdates runs whether or not the map dialog was ever opened, covering the case
        // where the fragment is destroyed with the dialog still listening.
        if (getActivity() != null) {
            ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }

        drawerLocker.unlockDrawer();
        dummyFavourite = null;
        optionHeaderArrayList = null;

        Event.UnlockDrawer event = new Event.UnlockDrawer("");
        GlobalBus.getBus().post(event);

        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);

        Constants.detailScreenTap = true;
    }

    /**
     * Recomputes the favourite flag by comparing product IDs with the shared favourites list, then
     * swaps the heart icon. It also runs for the WishListUpdate this fragment posts after its own
     * heart tap, since the fragment is registered while resumed.
     */
    @Subscribe
    public void getMessage(Event.WishListUpdate wishListUpdate) {

        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isFavourite = false;
            for (ProductData data : Constants.getFavouriteDataArrayList()) {
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    isFavourite = true;
                    break;
                }
            }
            productData.setFavourite(isFavourite);
        } else {
            productData.setFavourite(false);
        }

        if (productData.isFavourite()) {
            detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
            detailBinding.favouriteProductIv.setColorFilter(getActivity().getResources().getColor(R.color.holo_pink_light));

        } else {
            detailBinding.favouriteProductIv.setImageResource(R.drawable.heart);
            detailBinding.favouriteProductIv.setColorFilter(getActivity().getResources().getColor(R.color.holo_pink_light));
        }


    }

    /**
     * Draws a loaded product and sets up selection state. Order matters: option headers are copied
     * and preselected first. getMatchVariant then resolves the variant, displayVariantPrice reads
     * compareVariant to price it, and initOptionHeaders builds the adapter from the final flags.
     */
    private void initViews() {

        otherCityTags.add("other city");
        otherCityTags.add("Other City");
        otherCityTags.add("other City");
        otherCityTags.add("Other city");
        otherCityTags.add("other cities");
        otherCityTags.add("other Cities");
        otherCityTags.add("Other cities");
        otherCityTags.add("Other Cities");
        otherCityTags.add("othercities");
        otherCityTags.add("OtherCities");

        dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();

        // Size guide button background: 5sdp rounded corners with a 2 px stroke, or square corners
        // when the config corner style is "square". It is replaced later if the product colour
        // block exists.
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(Color.parseColor("#FCF2C0"));
        gradientDrawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable1.setCornerRadius(0.0f);
        }
        gradientDrawable1.setStroke(2, getActivity().getResources().getColor(R.color.second_primary_color));
        detailBinding.sizeGuideTv.setBackground(gradientDrawable1);

        // The square corner style gives the cart button and both stepper buttons flat, cornerless
        // fills; availableVariant or unavailableVariant restyles them again once the variant is
        // resolved.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            gradientDrawable.setCornerRadius(0.0f);
            detailBinding.cartUpdateBtn.setBackground(gradientDrawable);

            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            gradientDrawable2.setCornerRadius(0.0f);
            detailBinding.plusTv.setBackground(gradientDrawable2);

            GradientDrawable gradientDrawable3 = new GradientDrawable();
            gradientDrawable3.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            gradientDrawable3.setCornerRadius(0.0f);
            detailBinding.minusTv.setBackground(gradientDrawable3);
        }

        // The SKU row starts visible only when display_sku is "1"; getMatchVariant later shows or
        // hides it again depending on whether a SKU string exists.
        if (Constants.display_sku.equals("1")) {
            detailBinding.skuTv.setVisibility(View.VISIBLE);
        } else {
            detailBinding.skuTv.setVisibility(View.GONE);
        }

        // Marks the product as favourite when any entry in the shared list has the same product
        // ID; an empty list means not favourite.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isFavourite = false;
            for (ProductData data : Constants.getFavouriteDataArrayList()) {
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    isFavourite = true;
                    break;
                }
            }
            productData.setFavourite(isFavourite);
        } else {
            productData.setFavourite(false);
        }

        if (productData.isFavourite()) {
            detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);

            try {
                if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                    detailBinding.favouriteProductIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("wishlist_fill_color")));
                }
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        parent = detailBinding.parentRoot;
        parent.setTag(this);

        // With at least one video, the player is built now, but its container stays invisible
        // until the play control is tapped. Only the first video in the list is used.
        if (productData.getVideoDataArrayList().size() > 0) {
            detailBinding.videoContainer.setVisibility(View.INVISIBLE);
            detailBinding.videoControlView.setVisibility(View.VISIBLE);
            detailBinding.videoControlView.setColorFilter(getActivity().getResources().getColor(R.color.second_primary_color));
            initVideo();
        } else {
            detailBinding.videoContainer.setVisibility(View.GONE);
            detailBinding.videoControlView.setVisibility(View.GONE);
        }

        imageDataArrayList = new ArrayList<>();
        imageDataArrayList.addAll(productData.getImageDataArrayList());
        if (imageDataArrayList.size() > 0) {
            int i = 0;
            for (ImageData data : imageDataArrayList) {
                // The first image starts selected and shown. Each image is also downloaded into
                // Glide's disk cache at up to 1024x1024, so later thumbnail taps can load from the
                // cache instead of waiting on the network.
                if (i == 0) {
                    data.setSelected(true);
                    imageData = data;
                }
                Glide.with(getActivity()).load(data.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).downloadOnly(1024, 1024);
                i++;
            }
            Glide.with(getActivity()).load(imageDataArrayList.get(0).getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailBinding.mImageView);
        }

        detailBinding.sliderViewRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        newSliderAdapter = new NewSliderAdapter(getActivity(), productData, 0, imageDataArrayList, ProductDetailFragment.this);
        detailBinding.sliderViewRv.setAdapter(newSliderAdapter);
        // On a drag inside the thumbnail list, the parent is asked not to intercept, so the
        // vertical list scrolls itself instead of the enclosing scroll view taking the gesture.
        // Returning false leaves normal handling to the list.
        detailBinding.sliderViewRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        detailBinding.itemNameTv.setText(productData.getProduct_name());

        // A rating of zero or below hides the bar. Float.parseFloat throws on an empty or
        // non-numeric rating string.
        if (Float.parseFloat(productData.getRating()) <= 0.0f) {
            detailBinding.productRatingBar.setVisibility(View.GONE);
        } else {
            detailBinding.productRatingBar.setRating(Float.parseFloat(productData.getRating()));
        }

        // An empty discount price becomes "0" because displayVariantPrice parses it with
        // Float.parseFloat when no variant is matched.
        if (productData.getDiscountPrice().isEmpty()) {
            productData.setDiscountPrice("0");
        }

        // Integer.parseInt on the product's quantity string. getMatchVariant overwrites this value
        // when the item is already in the cart.
        quantity = Integer.parseInt(productData.getProductQuantity());
        detailBinding.quantityTv.setText("" + quantity);

        detailBinding.shippingWebTv.setText(getString(R.string.shipping_url));
        detailBinding.shippingWebTv.setPaintFlags(detailBinding.shippingWebTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        detailBinding.backDetailIv.setOnClickListener(this);
        detailBinding.shippingLayout.setOnClickListener(this);
        detailBinding.shippingWebTv.setOnClickListener(this);
        detailBinding.cartUpdateBtn.setOnClickListener(this);
        detailBinding.minusTv.setOnClickListener(this);
        detailBinding.plusTv.setOnClickListener(this);
        detailBinding.favouriteProductIv.setOnClickListener(this);
        detailBinding.mImageView.setOnClickListener(this);
        detailBinding.sizeGuideTv.setOnClickListener(this);

        detailBinding.videoContainer.setOnClickListener(this);
        detailBinding.videoControlView.setOnClickListener(this);

        /*----------Product Options Adapter--------*/

        optionHeaderArrayList = new ArrayList<>();
        // Deep copy: new header and option objects with the same IDs, names and flags, so flag
        // changes during preselection and taps stay local to this screen.
        if (productData.getOptionHeaderArrayList().size() > 0) {
            for (OptionHeader header : productData.getOptionHeaderArrayList()) {
                OptionHeader header1 = new OptionHeader();
                header1.setHeader_id(header.getHeader_id());
                header1.setHeaderName(header.getHeaderName());
                header1.setType(header.getType());
                ArrayList<OptionData> dataArrayList = new ArrayList<>();
                for (OptionData data : header.getOptionDataArrayList()) {
                    OptionData data1 = new OptionData();
                    data1.setId(data.getId());
                    data1.setName(data.getName());
                    data1.setSelected(data.isSelected());
                    data1.setAvailable(data.isAvailable());
                    data1.setHeader_name(data.getHeader_name());
                    data1.setSold(data.isSold());
                    dataArrayList.add(data1);
                }

                header1.optionDataArrayList = dataArrayList;

                optionHeaderArrayList.add(header1);
            }

        }

        variants = new ArrayList<>();
        // Keeps only variants with stock above zero. Each becomes a map of option name to value,
        // and a failing put only drops that one pair. Example: variants S/Red with quantity 2 and
        // M/Blue with quantity 0 give [{"Size":"S","Color":"Red"}].
        for (VariantData variantData : productData.getVariantDataArrayList()) {

            if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                JSONObject jsonObject = new JSONObject();
                for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                    try {
                        jsonObject.put(selectOptions.getName(), selectOptions.getValue());
                    } catch (Exception ignored) {
                    }
                }
                variants.add(jsonObject);
            }

        }

        // Preselection pass, skipped for items opened from the cart. For header j it gathers
        // nextList, the in-stock maps whose value for that header equals one of its option names.
        // When header j-1 has a selected option, a map is kept only if some in-stock variant has
        // an option value equal to that selection. A missing key makes get throw JSONException,
        // which is logged and ends the scan for that option.
        if (!isCart) {
            for (int j = 0; j < optionHeaderArrayList.size(); j++) {
                OptionHeader header1 = optionHeaderArrayList.get(j);
                ArrayList<JSONObject> nextList = new ArrayList<>();
                for (OptionData data : header1.getOptionDataArrayList()) {
                    try {
                        for (int k = 0; k < variants.size(); k++) {
                            JSONObject jsonObject = variants.get(k);
                            if (jsonObject.get(header1.getHeaderName()).equals(data.getName())) {
                                String last = getLastSelection(j);
                                if (last.isEmpty()) {
                                    nextList.add(jsonObject);
                                } else {
                                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                                        if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                            for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                if (last.equals(selectOptions.getValue())) {
                                                    if (!nextList.contains(jsonObject)) {
                                                        nextList.add(jsonObject);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("Exception", ex.getMessage());
                    }
                }

                // For each later header i, header i-1 is settled first. Its flags are cleared, and
                // the first option in list order that is available and appears in an in-stock
                // variant becomes selected and is recorded as the last selection. Then, for each
                // option of header i-1, header i's options are re-marked available only when a
                // nextList map pairs them with header i-1's last selection. The header i-1 option
                // is marked sold when no map pairs it with any header i option.
                if (j != optionHeaderArrayList.size() - 1) {
                    for (int i = j + 1; i < optionHeaderArrayList.size(); i++) {
                        OptionHeader nextHeader = optionHeaderArrayList.get(i);
                        OptionHeader prevHeader = optionHeaderArrayList.get(i - 1);

                        prevHeader.setSelectionCheck(0);
                        for (OptionData data : prevHeader.getOptionDataArrayList()) {
                            data.setSelected(false);
                            if (prevHeader.getSelectionCheck() == 0) {
                                b:
                                for (VariantData variantData : productData.getVariantDataArrayList()) {
                                    if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                            if (prevHeader.getHeaderName().equals(selectOptions.getName())) {
                                                if (data.getName().equals(selectOptions.getValue()) && data.isAvailable()) {
                                                    data.setSelected(true);
                                                    prevHeader.setLastSelection(data.getName());
                                                    prevHeader.setSelectionCheck(1);
                                                    break b;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            boolean isOK = false;
                            for (OptionData data1 : optionHeaderArrayList.get(i).getOptionDataArrayList()) {
                                nextHeader.setSelectionCheck(0);
                                data1.setSelected(false);
                                data1.setAvailable(false);
                                data1.setSold(true);
                                for (JSONObject jsonObject2 : nextList) {
                                    try {
                                        if (data1.getName().equals(jsonObject2.get(data1.getHeader_name()).toString()) && prevHeader.getLastSelection().equals(jsonObject2.get(prevHeader.getHeaderName()).toString())) {
                                            data1.setAvailable(true);
                                            data1.setSold(false);
                                        } else {
                                            OptionData data2 = nextHeader.getOptionDataArrayList().get(0);
                                        }

                                        if (data1.getName().equals(jsonObject2.get(data1.getHeader_name()).toString()) && data.getName().equals(jsonObject2.get(prevHeader.getHeaderName()).toString())) {
                                            isOK = true;
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (!isOK) {
                                data.setSold(true);
                            }

                            // Selects the first available option of header i that appears in an
                            // in-stock variant. Example: Size[S,M] and Color[Red,Blue] with
                            // in-stock S/Red and M/Blue. Size settles on S, Red stays available,
                            // Blue becomes unavailable and sold, and Red is selected. S and M both
                            // have a pairing, so neither is marked sold.
                            for (OptionData data1 : optionHeaderArrayList.get(i).getOptionDataArrayList()) {
                                if (nextHeader.getSelectionCheck() == 0) {
                                    c:
                                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                                        if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                            for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                if (nextHeader.getHeaderName().equals(selectOptions.getName())) {
                                                    if (data1.getName().equals(selectOptions.getValue()) && data1.isAvailable()) {
                                                        data1.setSelected(true);
                                                        nextHeader.setLastSelection(data1.getName());
                                                        nextHeader.setSelectionCheck(1);
                                                        break c;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                } else {
                    // Last header: each option is cleared, and one is reselected only while the
                    // header's selection check is still 0. In the two-header example, Color's
                    // check was already set to 1 while settling, so all its options stay cleared
                    // here and the fallback below selects Red again.
                    a:
                    for (OptionData data : header1.getOptionDataArrayList()) {
                        data.setSelected(false);
                        if (header1.getSelectionCheck() == 0) {
                            for (VariantData variantData : productData.getVariantDataArrayList()) {
                                if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                    for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                        if (header1.getHeaderName().equals(selectOptions.getName())) {
                                            if (data.getName().equals(selectOptions.getValue()) && data.isAvailable()) {
                                                data.setSelected(true);
                                                header1.setLastSelection(data.getName());
                                                header1.setSelectionCheck(1);
                                                continue a;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // With a single option header, availability comes from the variant whose title
                // equals the option name. Stock above zero makes the option available; otherwise
                // it becomes unavailable and sold. For each variant, only the first option with a
                // matching name is changed.
                if (optionHeaderArrayList.size() == 1) {
                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                        for (OptionData data1 : optionHeaderArrayList.get(0).getOptionDataArrayList()) {
                            if (data1.getName().equals(variantData.getTitle())) {
                                if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                    data1.setAvailable(true);
                                    data1.setSold(false);
                                } else {
                                    data1.setAvailable(false);
                                    data1.setSold(true);
                                }
                                break;
                            }
                        }
                    }
                }

                // Fallback: if nothing in this header ended up selected, the first available
                // option is selected and recorded. When none is available the header stays
                // unselected, and getMatchVariant then sees an incomplete selection.
                boolean isSelected = false;
                for (OptionData data : header1.getOptionDataArrayList()) {
                    if (data.isSelected()) {
                        isSelected = true;
                        break;
                    }
                }

                if (!isSelected) {
                    for (OptionData data : header1.getOptionDataArrayList()) {
                        if (data.isAvailable()) {
                            data.setSelected(true);
                            header1.setLastSelection(data.getName());
                            break;
                        }
                    }
                }

            }

        }

        getMatchVariant();
        displayVariantPrice();
        initOptionHeaders();

        // In "html" description mode, the description is rendered in a WebView with JavaScript
        // enabled and an empty base URL. When the page finishes, the option block wraps its
        // content if the product has options, or is fixed at 20sdp if it has none. In text mode
        // the block is set to wrap straight away.
        if (Constants.product_description_style.equals("html")) {
            detailBinding.webView.setVisibility(View.VISIBLE);
            detailBinding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    if (productData.getOptionHeaderArrayList().size() > 0) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
                        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        detailBinding.productOptionLayout.setLayoutParams(layoutParams);
                    } else {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
                        layoutParams.height = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp);
                        detailBinding.productOptionLayout.setLayoutParams(layoutParams);
                    }

                }
            });
            detailBinding.webView.getSettings().setJavaScriptEnabled(true);

            String mainBody = "<html>\n" +
                    "    <body style=\"margin: 0; padding: 0\">\n" +
                    productData.getProduct_desc() +
                    "</html>";
            detailBinding.webView.loadDataWithBaseURL("", mainBody, "text/html", "utf-8", "");
        } else {
            detailBinding.itemDescTv.setVisibility(View.VISIBLE);
            detailBinding.itemDescTv.setText(productData.getProduct_desc());

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            detailBinding.productOptionLayout.setLayoutParams(layoutParams);
        }

        // Reports a content view to the Facebook app-events logger, valued at the original price,
        // and a view_item event to Firebase Analytics. The try block keeps a bad price string or
        // an analytics error from stopping screen setup.
        try {
            final AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productData.getProduct_id());
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Double.parseDouble(productData.getOriginalPrice()), bundle);

            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
            analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
            analyticsBundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.price_currency);
            analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Product Detail Screen");
            BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, analyticsBundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setTotalPrice();

        // Configured text sizes are scaled to pixels by 1.85, and by a further 1.3125 on tablets,
        // truncating at each step. Example: "16" gives (int)(16 × 1.85) = 29 px, and on a tablet
        // (int)(29 × 1.3125) = 38 px.
        try {
            if (Constants.app_json.has("product_title_text_size") && !Constants.app_json.isNull("product_title_text_size")) {
                int textSize = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size")) * 1.85);
                String type = DeviceUtils.getDeviceType(getActivity());
                if (type.equals("tablet")) {
                    textSize = (int) (textSize * 1.3125);
                }
                detailBinding.itemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            if (Constants.app_json.has("product_price_text_size") && !Constants.app_json.isNull("product_price_text_size")) {
                int textSize = (int) (Integer.parseInt(Constants.app_json.getString("product_price_text_size")) * 1.85);
                String type = DeviceUtils.getDeviceType(getActivity());
                if (type.equals("tablet")) {
                    textSize = (int) (textSize * 1.3125);
                }
                detailBinding.newPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // The product colour block from the config overrides the title, price and compare-at
            // colours and restyles the size guide button in the selected-variant colours. A
            // missing key or bad colour string is caught and logged, leaving the styles applied up
            // to that point.
            if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {

                detailBinding.itemNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("product_name_text")));
                detailBinding.newPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("product_price_text")));
                detailBinding.orgPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("compare_at_text")));

                gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_background_selected")));
                gradientDrawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable1.setCornerRadius(0.0f);
                }
                gradientDrawable1.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_border_selected")));

                detailBinding.sizeGuideTv.setBackground(gradientDrawable1);
                detailBinding.sizeGuideTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_text_selected")));
            }

        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh player for the first video. Old views and any previous player are removed
     * first, so repeated calls do not stack surfaces or keep old players alive; initPLayer then
     * prepares the source and attaches the surface.
     */
    private void initVideo() {
        detailBinding.videoContainer.removeAllViews();
        releasePlayer();
        removeVideoView(videoSurfaceView);
        resetVideoView();

        if (!isVideoViewAdded) {
            releasePlayer();
            removeVideoView(videoSurfaceView);
            initPLayer(productData.getVideoDataArrayList().get(0));
        }

        // When playback reaches the end, the player seeks back to 0, so while playWhenReady is
        // true the muted clip loops.
        videoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == ExoPlayer.STATE_ENDED) {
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

        // Reads the player's current position into seek_position, then prepares the same first
        // video again through playVideo.
        seek_position = videoPlayer.getCurrentPosition();
        playVideo(productData.getVideoDataArrayList().get(0));
    }

    /**
     * Chooses the charged unit price and the price row. With a matched variant, its compare-at
     * price and price are parsed, and a price of zero or less falls back to the compare-at value.
     * Without one, the product's discount and original prices are used. Parsing throws on
     * non-numeric strings.
     */
    private void displayVariantPrice() {

        margin = getResources().getDimensionPixelOffset(com.intuit.sdp.R.dimen._28sdp);

        float compareAtPrice = 0.0f;
        float productPrice = 0.0f;
        if (compareVariant != null) {
            compareAtPrice = Float.parseFloat(compareVariant.getCompareAtPrice());
            productPrice = Float.parseFloat(compareVariant.getPrice());
            if (productPrice <= 0.0f) {
                productPrice = Float.parseFloat(compareVariant.getCompareAtPrice());
            }
        } else {
            compareAtPrice = Float.parseFloat(productData.getDiscountPrice());
            productPrice = Float.parseFloat(productData.getOriginalPrice());
        }

        // When compareAtPrice is below productPrice, compareAtPrice is charged and productPrice is
        // shown struck through with the percentage off; otherwise productPrice is charged alone.
        // Example: 80 and 100 give "80.00" new, "100.00" struck, and 100 − (80 / 100 × 100) = "20%
        // OFF". 120 and 100 show only "100.00" and narrow the title margin to 10sdp.
        if (compareAtPrice < productPrice) {
            this.productPrice = compareAtPrice;
            detailBinding.orgPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", productPrice));
            detailBinding.orgPriceTv.setTextColor(getResources().getColor(R.color.holo_pink_light));
            detailBinding.orgPriceTv.setPaintFlags(detailBinding.orgPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            detailBinding.orgPriceTv.setVisibility(View.VISIBLE);
            detailBinding.newPriceTv.setVisibility(View.VISIBLE);
            detailBinding.offPriceTv.setVisibility(View.VISIBLE);
            detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", compareAtPrice));
            detailBinding.offPriceTv.setText(String.format("%.0f", 100f - ((compareAtPrice / productPrice) * 100f)) + "% OFF");
        } else {
            this.productPrice = productPrice;
            detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", productPrice));
            detailBinding.newPriceTv.setVisibility(View.VISIBLE);
            detailBinding.orgPriceTv.setVisibility(View.GONE);
            detailBinding.offPriceTv.setVisibility(View.GONE);
            margin = getResources().getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailBinding.itemNameTv.getLayoutParams();
        layoutParams.setMargins(0, margin, 0, 0);
        detailBinding.itemNameTv.setLayoutParams(layoutParams);

        // Recomputes unitPrice and totalPrice from the new productPrice, so addToCart always
        // stores totals that match the price just displayed.
        setTotalPrice();

    }


    /**
     * Creates a new adapter with this fragment as option listener; taps on options come back
     * through onOption.
     */
    private void initOptionHeaders() {
        detailBinding.optionHeaderRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        optionHeaderAdapter = new OptionHeaderAdapter(getActivity(), null, productData, optionHeaderArrayList, ProductDetailFragment.this);
        detailBinding.optionHeaderRv.setAdapter(optionHeaderAdapter);
    }

    /**
     * Single dispatcher for the views registered with setOnClickListener(this) in initViews,
     * compared by identity.
     */
    @Override
    public void onClick(View v) {

        // The back icon mirrors the back key: it pops the back stack in back-button mode and
        // otherwise delegates to the activity. It then posts the same two events that onDestroy
        // posts.
        if (v == detailBinding.backDetailIv) {
            drawerLocker.unlockDrawer();
            if (isBackButton) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }

            Event.UnlockDrawer event = new Event.UnlockDrawer("");
            GlobalBus.getBus().post(event);

            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);

        } else if (v == detailBinding.shippingLayout) {
            // Toggles the shipping details panel and its arrow icon; isShippingExpand tracks which
            // state is showing.
            if (isShippingExpand) {
                isShippingExpand = false;
                detailBinding.expandLayout.setVisibility(View.GONE);
                detailBinding.arrowBtn.setImageResource(R.drawable.down_arrow);
            } else {
                isShippingExpand = true;
                detailBinding.expandLayout.setVisibility(View.VISIBLE);
                detailBinding.arrowBtn.setImageResource(R.drawable.up_arrow);
            }
        }else if (v == detailBinding.shippingWebTv) {
            showWebView();
        } else if (v == detailBinding.cartUpdateBtn) {

            // The button text doubles as the disabled flag: while it reads "OUT OF STOCK", taps
            // are ignored. A null compareVariant also stops here, since addToCart copies fields
            // from it.
            if (!detailBinding.cartUpdateBtn.getText().toString().equals("OUT OF STOCK")) {

                if(compareVariant == null){
                    return;
                }

                // For one configured package, adding requires location permission (fine or
                // coarse), location services switched on and, when the cart is empty, a saved
                // address. Without an address the map dialog opens and the method returns, so the
                // user taps again after confirming a location.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        errorDialog("Location Services", getString(R.string.unableLocation));
                        return;
                    }

                    if (!Constants.isLocationEnabled(getActivity())) {
                        errorDialog("Location Services", getString(R.string.unableLocation));
                        return;
                    }

                    if (Constants.getCartDataArrayList().size() == 0 && Constants.selectedAddress == null) {
                        mapDialog();
                        return;
                    }
                }


                addToCart();

            }

        } else if (v == detailBinding.minusTv) {

            // Minus lowers the quantity, never below 1, and only when a variant is resolved;
            // totals are refreshed afterwards.
            if (compareVariant != null) {
                if (quantity > 1) {
                    quantity--;
                    detailBinding.quantityTv.setText("" + quantity);
                }
            } else {
                return;
            }

            setTotalPrice();

        } else if (v == detailBinding.plusTv) {

            // Plus raises the quantity up to the variant's available stock. At the cap, a dialog
            // appears when quantity plus the product's stored quantity exceeds stock; for example,
            // stock 5, quantity 5 and stored quantity 1 give 6 > 5. Totals are not refreshed on
            // this path.
            if (compareVariant != null) {
                if (quantity < Integer.parseInt(compareVariant.getQuantityAvailable())) {
                    quantity++;
                    detailBinding.quantityTv.setText("" + quantity);
                } else {

                    if ((quantity + Integer.parseInt(productData.getProductQuantity())) > Integer.parseInt(compareVariant.getQuantityAvailable())) {
                        if (productData.isVariantAvailable()) {
                            errorDialog("Maximum quantity reached", "No more selected variants are available for " + productData.getProduct_name() + " for sale. Thank you");
                        } else {
                            errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                        }
                    }

                    return;
                }
            } else {
                return;
            }

            setTotalPrice();

        } else if (v == detailBinding.favouriteProductIv) {

            // Toggles the wishlist entry. Removal deletes the first shared entry with the same
            // product ID. Adding appends the product only when no entry has that ID, then logs
            // wishlist events to Facebook and Firebase. Either way the whole list is saved as JSON
            // through UserHelper and a WishListUpdate is posted.
            dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();

            if (productData.isFavourite()) {
                productData.setFavourite(false);
                detailBinding.favouriteProductIv.setImageResource(R.drawable.heart);

                for (ProductData data : dummyFavourite) {
                    if (data.getProduct_id().equals(productData.getProduct_id())) {
                        Constants.getFavouriteDataArrayList().remove(data);
                        break;
                    }
                }

            } else {
                productData.setFavourite(true);

                detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
                try {
                    if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                        detailBinding.favouriteProductIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("wishlist_fill_color")));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                boolean isFound = false;
                for (ProductData data : dummyFavourite) {
                    if (data.getProduct_id().equals(productData.getProduct_id())) {
                        isFound = true;
                    }
                }

                if (!isFound) {
                    Constants.getFavouriteDataArrayList().add(productData);

                    final AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle bundle = new Bundle();
                    bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productData.getProduct_id());
                    bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
                    bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, Double.parseDouble(productData.getOriginalPrice()), bundle);

                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
                    analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
                    analyticsBundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.price_currency);
                    analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Product Detail Screen");
                    BaseApp.mFirebaseAnalytics.logEvent("add_to_wishlist", analyticsBundle);
                }
            }

            String json = new Gson().toJson(Constants.getFavouriteDataArrayList());
            UserHelper.saveWishListStr(json);

            Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
            GlobalBus.getBus().post(wishListUpdate);

        } else if (v == detailBinding.mImageView) {

            // Opens the full-screen image dialog for the image currently in the main view.
            if (imageData != null) {
                showImage(productData, imageData);
            }

        } else if (v == detailBinding.sizeGuideTv) {
            showSizeChart();
        } else if (v == detailBinding.videoContainer) {

        } else if (v == detailBinding.videoControlView) {
            // Play/pause control: flips playWhenReady, swaps the icon and shows the video
            // container only while playing. Nothing happens when the player has been released.
            if (isPlayingVideo) {
                if (videoPlayer != null) {
                    isPlayingVideo = false;
                    videoPlayer.setPlayWhenReady(false);
                    videoPlayer.getPlaybackState();
                    detailBinding.videoControlView.setImageResource(R.drawable.play);
                    detailBinding.videoContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                if (videoPlayer != null) {
                    isPlayingVideo = true;
                    videoPlayer.setPlayWhenReady(true);
                    videoPlayer.getPlaybackState();
                    detailBinding.videoControlView.setImageResource(R.drawable.pause);
                    detailBinding.videoContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Full-screen size guide dialog. Its WebView opens a new loading dialog on each page start and
     * closes the current one on each finish. A non-empty sizeChart loads that URL; otherwise
     * size_chart_html is loaded as HTML with an empty base URL. The title comes from page_title
     * when it is present.
     */
    private void showSizeChart() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_size_chart, null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitBtn = view1.findViewById(R.id.exit_btn);
        TextView screenTitleTv = view1.findViewById(R.id.screen_title);
        WebView sizeChartWeb = view1.findViewById(R.id.size_html);

        sizeChartWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDismiss();
            }
        });
        sizeChartWeb.getSettings().setJavaScriptEnabled(true);

        if (!Constants.size_guides.isNull("page_title")) {
            try {
                screenTitleTv.setText(Constants.size_guides.getString("page_title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!sizeChart.isEmpty()) {
            sizeChartWeb.setVisibility(View.VISIBLE);
            sizeChartWeb.loadUrl(sizeChart);
        } else {
            sizeChartWeb.loadDataWithBaseURL("", size_chart_html, "text/html", "utf-8", "");
        }

        exitBtn.setOnClickListener(v -> dialog.dismiss());

        WindowManager.LayoutParams lp = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;

        lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.leftAnimation;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Writes the current selection into the shared cart list. A product with variants is matched
     * by product ID and variant ID, so each variant gets its own line; a product without variants
     * is matched by product ID alone. A new line is inserted at index 0, and an existing one is
     * updated at its index. compareVariant must be non-null, which onClick checks.
     */
    private void addToCart() {

        if (productData.isVariantAvailable()) {

            // i is raised after the check, so at break it holds the matching index. When nothing
            // matches, i ends at the list size and is not used.
            int i = 0;
            boolean isFound = false;
            for (CartData data : Constants.getCartDataArrayList()) {
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    if (data.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                        isFound = true;
                        break;
                    }
                }
                i++;
            }

            if (!isFound) {
                CartData data = new CartData();
                data.setOriginal_id(productData.getOriginal_id());
                data.setProduct_id(productData.getProduct_id());
                data.setProduct_name(productData.getProduct_name());
                data.setProduct_desc(productData.getProduct_desc());
                data.setProduct_image(productData.getProduct_image());

                data.setProductQuantity(quantity);

                data.setRating(productData.getRating());
                data.setProductType(productData.getProductType());
                data.setVendor(productData.getVendor());
                data.setAvailableForSale(productData.getAvailableForSale());
                data.setDiscount(productData.isDiscount());
                data.setNewProduct(productData.isNewProduct());
                data.setVariantAvailable(productData.isVariantAvailable());
                data.setDiscountPrice(productData.getDiscountPrice());
                // Stores the unit and total prices from setTotalPrice; for example, unit 80.0 at
                // quantity 3 gives "80.0" and 240.0.
                data.setProductPrice("" + unitPrice);
                data.setOriginalPrice(productData.getOriginalPrice());
                data.setTotalPrice(totalPrice);
                data.setProductMaxLimit(productData.getProductMaxLimit());
                data.setProductMinLimit(productData.getProductMinLimit());
                data.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                // A new VariantData copies compareVariant's fields, and its selected options are
                // copied into fresh SelectOptions objects. The cart line's option list is
                // therefore separate from the product's variant, while the image, video, tag,
                // variant and collection lists are shared by reference.
                VariantData variantData = new VariantData();
                variantData.setOriginalId(compareVariant.getOriginalId());
                variantData.setVariantId(compareVariant.getVariantId());
                variantData.setTitle(compareVariant.getTitle());
                variantData.setSku(compareVariant.getSku());
                variantData.setWeight(compareVariant.getWeight());
                variantData.setWeightUnit(compareVariant.getWeightUnit());
                variantData.setPrice(compareVariant.getPrice());
                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());
                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());
                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());
                variantData.setImageId(compareVariant.getImageId());
                variantData.setVariantImage(compareVariant.getVariantImage());
                variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                variantData.setAvailable(compareVariant.getAvailable());
                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());
                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                ArrayList<SelectOptions> options = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions options1 = new SelectOptions();
                    options1.setName(selectOptions.getName());
                    options1.setValue(selectOptions.getValue());

                    options.add(options1);
                }

                variantData.selectOptionsArrayList = options;

                data.setSelectVariant(variantData);
                data.setImageDataArrayList(productData.getImageDataArrayList());
                data.setVideoDataArrayList(productData.getVideoDataArrayList());
                data.setTagDataArrayList(productData.getTagDataArrayList());
                data.setVariantDataArrayList(productData.getVariantDataArrayList());
                data.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                data.setCollectionsArrayList(productData.getCollectionsArrayList());

                // Option headers are deep-copied with their current flags and last selection, so
                // the cart line keeps a record of which options were chosen.
                ArrayList<OptionHeader> headerArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader header = new OptionHeader();
                    header.setHeader_id(optionHeader.getHeader_id());
                    header.setHeaderName(optionHeader.getHeaderName());
                    header.setType(optionHeader.getType());
                    header.setLastSelection(optionHeader.getLastSelection());

                    ArrayList<OptionData> optionDataArrayList1 = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();
                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionDataArrayList1.add(optionData1);
                    }

                    header.optionDataArrayList = optionDataArrayList1;

                    headerArrayList.add(header);
                }

                data.optionHeaderArrayList = headerArrayList;

                Constants.getCartDataArrayList().add(0, data);
            } else {
                // An existing line keeps its object and position, but its product, price,
                // quantity, variant and option fields are overwritten; set(i, data) then stores
                // the same object back.
                CartData data = Constants.getCartDataArrayList().get(i);
                data.setIndex(productData.getIndex());
                data.setOriginal_id(productData.getOriginal_id());
                data.setProduct_id(productData.getProduct_id());
                data.setProduct_name(productData.getProduct_name());
                data.setProduct_desc(productData.getProduct_desc());
                data.setProduct_image(productData.getProduct_image());
                data.setProductType(productData.getProductType());
                data.setVendor(productData.getVendor());
                data.setAvailableForSale(productData.getAvailableForSale());

                if (!isCart) {
                    data.setProductQuantity(quantity);
                } else {
                    data.setProductQuantity(quantity);
                }

                data.setRating(productData.getRating());
                data.setDiscount(productData.isDiscount());
                data.setNewProduct(productData.isNewProduct());
                data.setVariantAvailable(productData.isVariantAvailable());
                data.setDiscountPrice(productData.getDiscountPrice());
                data.setProductPrice("" + unitPrice);
                data.setOriginalPrice(productData.getOriginalPrice());
                data.setTotalPrice(totalPrice);
                data.setProductMaxLimit(productData.getProductMaxLimit());
                data.setProductMinLimit(productData.getProductMinLimit());
                data.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                VariantData variantData = new VariantData();
                variantData.setOriginalId(compareVariant.getOriginalId());
                variantData.setVariantId(compareVariant.getVariantId());
                variantData.setTitle(compareVariant.getTitle());
                variantData.setSku(compareVariant.getSku());
                variantData.setWeight(compareVariant.getWeight());
                variantData.setWeightUnit(compareVariant.getWeightUnit());
                variantData.setPrice(compareVariant.getPrice());
                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());
                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());
                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());
                variantData.setImageId(compareVariant.getImageId());
                variantData.setVariantImage(compareVariant.getVariantImage());
                variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                variantData.setAvailable(compareVariant.getAvailable());
                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());
                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                ArrayList<SelectOptions> options = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions options1 = new SelectOptions();
                    options1.setName(selectOptions.getName());
                    options1.setValue(selectOptions.getValue());

                    options.add(options1);
                }

                variantData.selectOptionsArrayList = options;

                data.setSelectVariant(variantData);
                data.setImageDataArrayList(productData.getImageDataArrayList());
                data.setVideoDataArrayList(productData.getVideoDataArrayList());
                data.setTagDataArrayList(productData.getTagDataArrayList());
                data.setVariantDataArrayList(productData.getVariantDataArrayList());
                data.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                data.setCollectionsArrayList(productData.getCollectionsArrayList());

                ArrayList<OptionHeader> headerArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader header = new OptionHeader();
                    header.setHeader_id(optionHeader.getHeader_id());
                    header.setHeaderName(optionHeader.getHeaderName());
                    header.setType(optionHeader.getType());
                    header.setLastSelection(optionHeader.getLastSelection());

                    ArrayList<OptionData> optionDataArrayList1 = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();
                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionDataArrayList1.add(optionData1);
                    }

                    header.optionDataArrayList = optionDataArrayList1;

                    headerArrayList.add(header);
                }

                data.optionHeaderArrayList = headerArrayList;

                Constants.getCartDataArrayList().set(i, data);
            }
        } else {
            boolean isFound = false;
            // Here i starts at -1 and is raised before the check, so at break it also equals the
            // matching index.
            int i = -1;
            for (CartData data : Constants.getCartDataArrayList()) {
                i++;
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {
                CartData data = new CartData();
                data.setOriginal_id(productData.getOriginal_id());
                data.setProduct_id(productData.getProduct_id());
                data.setProduct_name(productData.getProduct_name());
                data.setProduct_desc(productData.getProduct_desc());
                data.setProduct_image(productData.getProduct_image());

                data.setProductQuantity(quantity);

                data.setRating(productData.getRating());
                data.setProductType(productData.getProductType());
                data.setVendor(productData.getVendor());
                data.setAvailableForSale(productData.getAvailableForSale());

                data.setDiscount(productData.isDiscount());
                data.setNewProduct(productData.isNewProduct());
                data.setVariantAvailable(productData.isVariantAvailable());
                data.setDiscountPrice(productData.getDiscountPrice());
                data.setProductPrice("" + unitPrice);
                data.setOriginalPrice(productData.getOriginalPrice());
                data.setTotalPrice(totalPrice);
                data.setProductMaxLimit(productData.getProductMaxLimit());
                data.setProductMinLimit(productData.getProductMinLimit());
                data.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                VariantData variantData = new VariantData();
                variantData.setOriginalId(compareVariant.getOriginalId());
                variantData.setVariantId(compareVariant.getVariantId());
                variantData.setTitle(compareVariant.getTitle());
                variantData.setSku(compareVariant.getSku());
                variantData.setWeight(compareVariant.getWeight());
                variantData.setWeightUnit(compareVariant.getWeightUnit());
                variantData.setPrice(compareVariant.getPrice());
                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());
                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());
                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());
                variantData.setImageId(compareVariant.getImageId());
                variantData.setVariantImage(compareVariant.getVariantImage());
                variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                variantData.setAvailable(compareVariant.getAvailable());
                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());
                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                ArrayList<SelectOptions> options = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions options1 = new SelectOptions();
                    options1.setName(selectOptions.getName());
                    options1.setValue(selectOptions.getValue());

                    options.add(options1);
                }

                variantData.selectOptionsArrayList = options;

                data.setSelectVariant(variantData);
                data.setImageDataArrayList(productData.getImageDataArrayList());
                data.setVideoDataArrayList(productData.getVideoDataArrayList());
                data.setTagDataArrayList(productData.getTagDataArrayList());
                data.setVariantDataArrayList(productData.getVariantDataArrayList());
                data.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                data.setCollectionsArrayList(productData.getCollectionsArrayList());

                ArrayList<OptionHeader> headerArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader header = new OptionHeader();
                    header.setHeader_id(optionHeader.getHeader_id());
                    header.setHeaderName(optionHeader.getHeaderName());
                    header.setType(optionHeader.getType());
                    header.setLastSelection(optionHeader.getLastSelection());

                    ArrayList<OptionData> optionDataArrayList1 = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();
                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionDataArrayList1.add(optionData1);
                    }

                    header.optionDataArrayList = optionDataArrayList1;

                    headerArrayList.add(header);
                }

                data.optionHeaderArrayList = headerArrayList;

                Constants.getCartDataArrayList().add(0, data);

            } else {
                CartData data = Constants.getCartDataArrayList().get(i);
                data.setIndex(productData.getIndex());
                data.setOriginal_id(productData.getOriginal_id());
                data.setProduct_id(productData.getProduct_id());
                data.setProduct_name(productData.getProduct_name());
                data.setProduct_desc(productData.getProduct_desc());
                data.setProduct_image(productData.getProduct_image());
                data.setProductType(productData.getProductType());
                data.setVendor(productData.getVendor());
                data.setAvailableForSale(productData.getAvailableForSale());
                data.setProductMaxLimit(productData.getProductMaxLimit());
                data.setProductMinLimit(productData.getProductMinLimit());
                data.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                if (!isCart) {
                    data.setProductQuantity(quantity);
                } else {
                    data.setProductQuantity(quantity);
                }

                data.setRating(productData.getRating());
                data.setDiscount(productData.isDiscount());
                data.setNewProduct(productData.isNewProduct());
                data.setVariantAvailable(productData.isVariantAvailable());
                data.setDiscountPrice(productData.getDiscountPrice());
                data.setProductPrice("" + unitPrice);
                data.setOriginalPrice(productData.getOriginalPrice());
                data.setTotalPrice(totalPrice);

                VariantData variantData = new VariantData();
                variantData.setOriginalId(compareVariant.getOriginalId());
                variantData.setVariantId(compareVariant.getVariantId());
                variantData.setTitle(compareVariant.getTitle());
                variantData.setSku(compareVariant.getSku());
                variantData.setWeight(compareVariant.getWeight());
                variantData.setWeightUnit(compareVariant.getWeightUnit());
                variantData.setPrice(compareVariant.getPrice());
                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());
                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());
                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());
                variantData.setImageId(compareVariant.getImageId());
                variantData.setVariantImage(compareVariant.getVariantImage());
                variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                variantData.setAvailable(compareVariant.getAvailable());
                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());
                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                ArrayList<SelectOptions> options = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions options1 = new SelectOptions();
                    options1.setName(selectOptions.getName());
                    options1.setValue(selectOptions.getValue());

                    options.add(options1);
                }

                variantData.selectOptionsArrayList = options;

                data.setSelectVariant(variantData);
                data.setImageDataArrayList(productData.getImageDataArrayList());
                data.setVideoDataArrayList(productData.getVideoDataArrayList());
                data.setTagDataArrayList(productData.getTagDataArrayList());
                data.setVariantDataArrayList(productData.getVariantDataArrayList());
                data.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                data.setCollectionsArrayList(productData.getCollectionsArrayList());

                ArrayList<OptionHeader> headerArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader header = new OptionHeader();
                    header.setHeader_id(optionHeader.getHeader_id());
                    header.setHeaderName(optionHeader.getHeaderName());
                    header.setType(optionHeader.getType());
                    header.setLastSelection(optionHeader.getLastSelection());

                    ArrayList<OptionData> optionDataArrayList1 = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();
                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionDataArrayList1.add(optionData1);
                    }

                    header.optionDataArrayList = optionDataArrayList1;

                    headerArrayList.add(header);
                }

                data.optionHeaderArrayList = headerArrayList;

                Constants.getCartDataArrayList().set(i, data);

            }
        }

        // Feedback step. When the label already read "UPDATE CART", a toast event is posted, but
        // only if product_add_animation is 2. Otherwise the main image flies to the target view
        // over 500 ms.
        if (detailBinding.cartUpdateBtn.getText().equals("UPDATE CART")) {
            if (Constants.product_add_animation == 2) {
                Event.ToastPopUpWindow window = new Event.ToastPopUpWindow("update");
                GlobalBus.getBus().post(window);
            }
        } else {

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> new CircleAnimationUtil()
                        .attachActivity(getActivity())
                        .setTargetView(detailBinding.mImageView)
                        .setMoveDuration(500)
                        .setDestView(detailBinding.view)
                        .setAnimationListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).startAnimation());
            }

        }

        // The label change marks that the line exists, so the next tap takes the toast branch
        // above.
        detailBinding.cartUpdateBtn.setText("UPDATE CART");

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        // After CartUpdate is posted, the screen either tells its parent to show products or, in
        // back-button mode, pops itself off the back stack.
        if (!isBackButton) {
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("Products");
            GlobalBus.getBus().post(parentUpdateView);
        } else {
            getFragmentManager().popBackStack();
        }

    }

    /**
     * After 700 ms, looks through the visible fragments' child managers for tagged screens. Later
     * checks overwrite earlier ones, so CategorySearch beats Product, which beats SubDetail, and
     * "Home" is used when none is found. The chosen name is posted as a HomeTableUpdate.
     */
    private void notifyProducts() {

        new Handler().postDelayed(() -> {
            String homeUpdate = "";
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {

                    FragmentManager fragmentManager = fragment.getChildFragmentManager();

                    if (fragmentManager.findFragmentByTag("SubDetail") != null && !fragmentManager.isDestroyed()) {
                        homeUpdate = "SubDetail";
                    }

                    if (fragmentManager.findFragmentByTag("Product") != null && !fragmentManager.isDestroyed()) {
                        homeUpdate = "Product";
                    }

                    if (fragmentManager.findFragmentByTag("CategorySearch") != null && !fragmentManager.isDestroyed()) {
                        homeUpdate = "CategorySearch";
                    }

                }
            }

            if (homeUpdate.isEmpty()) {
                homeUpdate = "Home";
            }

            Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate(homeUpdate);
            GlobalBus.getBus().post(homeTableUpdate);
        }, 700);

    }

    @Subscribe
    public void getMessage(Event.ParentUpdateView parentUpdateView) {
    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer) {
    }

    /**
     * unitPrice = productPrice + extraPrice and totalPrice = quantity × unitPrice; for example, 80
     * + 0 at quantity 3 gives 80 and 240. It must run after any change to productPrice or
     * quantity.
     */
    private void setTotalPrice() {
        unitPrice = productPrice + extraPrice;
        totalPrice = quantity * unitPrice;
    }


    /**
     * Shows shipping content in a dialog. The first web-detail entry whose tab id equals the fixed
     * string below supplies the title and HTML body, rendered as styled text; with no such entry
     * both stay empty. Size uses integer division; for example, height 2340 gives 2340 / 100 × 90
     * = 2070 px.
     */
    private void showWebView() {
        final Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitBtn = view.findViewById(R.id.exit_dialog_btn);
        exitBtn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView contentText = view.findViewById(R.id.content_text);
        NestedScrollView contentScroll = view.findViewById(R.id.nestedScrollView);
        WebView webView = view.findViewById(R.id.webView);

        String title = "", contentStr = "";

        webView.setVisibility(View.INVISIBLE);
        contentScroll.setVisibility(View.VISIBLE);

        for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()) {
            if (webDetailData.getTab_id().equals("5")) {
                title = webDetailData.getTab_name();
                contentStr = webDetailData.getContent_tab();
                break;
            }
        }

        dialogTitle.setText(title);
        contentText.setText(Html.fromHtml(contentStr, Html.FROM_HTML_MODE_LEGACY));

        exitBtn.setOnClickListener(v -> dialog.dismiss());

        WindowManager.LayoutParams lp = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;

        lp = dialog.getWindow().getAttributes();
        lp.height = deviceHeight / 100 * 90;
        lp.width = deviceWidth / 100 * 95;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onHeaderVariant(CustomProdTempData data, int position, OptionHeader header) {

    }

    @Override
    public void onBackOption(int position, OptionHeader header) {

    }

    @Override
    public void onSizeGuideOption(int position, OptionHeader header) {

    }

    /**
     * Thumbnail tap: clears each image's selected flag, selects the tapped image, refreshes the
     * strip and loads the image into the main view. If the product has a video, playback is paused
     * and its container hidden so the image is visible.
     */
    @Override
    public void onImageTab(ProductData data, ImageData imageData) {

        for (ImageData data1 : imageDataArrayList) {
            data1.setSelected(false);
        }
        imageData.setSelected(true);
        newSliderAdapter.setData(imageDataArrayList);

        this.imageData = imageData;
        Glide.with(getActivity()).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailBinding.mImageView);

        if (data.getVideoDataArrayList().size() > 0) {
            detailBinding.videoContainer.setVisibility(View.INVISIBLE);
            if (videoPlayer != null) {
                isPlayingVideo = false;
                videoPlayer.setPlayWhenReady(false);
                videoPlayer.getPlaybackState();
                detailBinding.videoControlView.setImageResource(R.drawable.play);
            }
        }

    }

    /**
     * Full-screen image dialog sized to 80% of display height and 95% of width by integer
     * division. An empty image URL leaves the image view unloaded.
     */
    private void showImage(ProductData data, ImageData imageData1) {
        final Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.image_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitBtn = view.findViewById(R.id.exit_dialog_btn);
        exitBtn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        TextView productTitle = view.findViewById(R.id.dialog_title);
        ImageView productImg = view.findViewById(R.id.product_img);

        productTitle.setText(data.getProduct_name());

        if (!imageData1.getImage_url().isEmpty()) {
            Glide.with(getActivity()).load(imageData1.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(productImg);
        }

        exitBtn.setOnClickListener(v -> dialog.dismiss());

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0.0f);
            view.setBackground(gradientDrawable);
        }

        WindowManager.LayoutParams lp = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;

        lp = dialog.getWindow().getAttributes();
        lp.height = deviceHeight / 100 * 80;
        lp.width = deviceWidth / 100 * 95;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Called after an option in header 'position' is tapped, and reads the selection flags as they
     * stand. It collects the in-stock variant maps whose value for the tapped header equals the
     * tapped option name, applying the same previous-header filter as initViews, then re-marks
     * each later header.
     */
    @Override
    public void onOption(int position, OptionHeader header, OptionData data, int headerPos) {

        optionDataArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < variants.size(); i++) {
                JSONObject jsonObject = variants.get(i);
                if (jsonObject.get(header.getHeaderName()).equals(data.getName())) {

                    String last = getLastSelection(position);
                    if (last.isEmpty()) {
                        optionDataArrayList.add(jsonObject);
                    } else {
                        for (VariantData variantData : productData.getVariantDataArrayList()) {
                            if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                    if (last.equals(selectOptions.getValue())) {
                                        if (!optionDataArrayList.contains(jsonObject)) {
                                            optionDataArrayList.add(jsonObject);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }

        if (position != optionHeaderArrayList.size() - 1) {

            // For each later header, its old selection is remembered. Each option then becomes
            // available only if a filtered map pairs it with the previous header's last selection;
            // on a mismatch, the header's first option is selected if it is already marked
            // available. Example: in-stock S/Red and M/Blue, tap M with Size's last selection M:
            // Red stays unavailable and Blue becomes available.
            for (int i = position + 1; i < optionHeaderArrayList.size(); i++) {
                OptionHeader nextHeader = optionHeaderArrayList.get(i);
                OptionHeader prevHeader = optionHeaderArrayList.get(i - 1);
                for (OptionData data1 : optionHeaderArrayList.get(i).getOptionDataArrayList()) {
                    if (data1.isSelected()) {
                        optionHeaderArrayList.get(i).setLastSelection(data1.getName());
                    }
                    data1.setAvailable(false);
                    data1.setSelected(false);
                    data1.setSold(true);
                    for (JSONObject jsonObject2 : optionDataArrayList) {
                        try {
                            if (data1.getName().equals(jsonObject2.get(data1.getHeader_name()).toString()) && prevHeader.getLastSelection().equals(jsonObject2.get(prevHeader.getHeaderName()).toString())) {
                                data1.setAvailable(true);
                                data1.setSold(false);
                            } else {
                                OptionData data2 = nextHeader.getOptionDataArrayList().get(0);
                                if (data2.isAvailable()) {
                                    data2.setSelected(true);
                                    nextHeader.setLastSelection(data2.getName());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Then the first available option is selected, or the lone option if the header
                // has only one and it is available. In the example Blue is selected, and
                // getMatchVariant resolves "M / Blue".
                if (nextHeader.getOptionDataArrayList().size() != 1) {
                    for (OptionData data1 : nextHeader.getOptionDataArrayList()) {
                        if (data1.isAvailable()) {
                            data1.setSelected(true);
                            nextHeader.setLastSelection(data1.getName());
                            break;
                        }
                    }
                } else {
                    OptionData data2 = nextHeader.getOptionDataArrayList().get(0);
                    if (data2.isAvailable()) {
                        data2.setSelected(true);
                        nextHeader.setLastSelection(data2.getName());
                    }
                }

            }

        }

        // Same finishing steps as initViews, then the adapter receives the updated headers; the
        // scratch list is released.
        getMatchVariant();

        displayVariantPrice();

        optionHeaderAdapter.setData(optionHeaderArrayList);

        optionDataArrayList = null;

    }

    /**
     * Resolves the selection to a variant and sets the button, quantity and SKU state. Selected
     * option names are joined in header order with " / " after each except the last header's, and
     * checkArray counts selected options that are also available.
     */
    private void getMatchVariant() {
        fullHeaderName = "";
        compareVariant = null;

        ArrayList<String> checkArray = new ArrayList<>();

        int i = 0;
        for (OptionHeader optionHeader : optionHeaderArrayList) {

            for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                if (optionData.isSelected()) {
                    if (optionData.isAvailable()) {
                        checkArray.add(String.valueOf(optionData.isAvailable()));
                    }
                    if (i != optionHeaderArrayList.size() - 1) {
                        fullHeaderName += optionData.getName() + " / ";
                    } else {
                        fullHeaderName += optionData.getName();
                    }
                }
            }
            i++;
        }

        boolean isVariantFound = false;
        String SKU = "";

        // The first variant whose title equals the joined name becomes compareVariant. Its SKU is
        // shown, or the first variant's SKU when none matched, and the SKU row is hidden when that
        // string is empty.
        for (VariantData data : productData.getVariantDataArrayList()) {
            if (data.getTitle().equals(fullHeaderName)) {
                compareVariant = data;
                isVariantFound = true;
                SKU = data.getSku();
                break;
            }
        }

        if (SKU.isEmpty()) {
            for (VariantData data : productData.getVariantDataArrayList()) {
                SKU = data.getSku();
                break;
            }
        }

        if (SKU.isEmpty()) {
            detailBinding.skuTv.setVisibility(View.GONE);
        } else {
            detailBinding.skuTv.setVisibility(View.VISIBLE);
        }

        detailBinding.skuTv.setText("SKU: " + SKU);

        boolean isAvailable = false;
        // With as many available selections as headers and a matching variant, the item is
        // sellable when stock is above zero and isVariantAvailableOnLocation is true. Otherwise, a
        // product without variant choices but with variant entries falls back to its first variant
        // under the same tests, and a product with variant choices is unavailable.
        if (checkArray.size() == optionHeaderArrayList.size() && compareVariant != null) {
            if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                unavailableVariant();
            } else {
                if (compareVariant.isVariantAvailableOnLocation()) {
                    availableVariant();
                    isAvailable = true;
                } else {
                    unavailableVariant();
                }
            }
        } else {
            if (!productData.isVariantAvailable() && productData.getVariantDataArrayList().size() > 0) {
                isVariantFound = true;
            }
            if (!isVariantFound || productData.isVariantAvailable()) {
                unavailableVariant();
            } else {
                if (productData.getVariantDataArrayList().size() > 0) {
                    compareVariant = productData.getVariantDataArrayList().get(0);
                    if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                        unavailableVariant();
                    } else {
                        if (compareVariant.isVariantAvailableOnLocation()) {
                            availableVariant();
                            isAvailable = true;
                        } else {
                            unavailableVariant();
                        }
                    }
                } else {
                    unavailableVariant();
                }
            }
        }

        // Cart state. Without variants, a cart line with the same product ID switches the label to
        // "UPDATE CART" and loads its quantity; with variants, the line must also carry the
        // matched variant ID. An unavailable result then forces "OUT OF STOCK", and
        // availableForSale other than "true" marks the item unavailable last.
        boolean isCarted = false;
        if (!productData.isVariantAvailable()) {
            for (CartData data : Constants.getCartDataArrayList()) {
                if (data.getProduct_id().equals(productData.getProduct_id())) {
                    detailBinding.cartUpdateBtn.setText("UPDATE CART");
                    quantity = data.getProductQuantity();
                    break;
                }
            }
        } else {

            if (compareVariant != null) {

                for (CartData data : Constants.getCartDataArrayList()) {
                    if (data.getProduct_id().equals(productData.getProduct_id())) {
                        if (data.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                            isCarted = true;
                            quantity = data.getProductQuantity();
                            break;
                        }
                    }
                }
            }

            if (isCarted) {
                detailBinding.cartUpdateBtn.setText("UPDATE CART");
            } else {
                detailBinding.cartUpdateBtn.setText("ADD TO CART");
            }
        }

        if (!isAvailable) {
            detailBinding.cartUpdateBtn.setText("OUT OF STOCK");
        }

        detailBinding.quantityTv.setText("" + quantity);

        if (!productData.getAvailableForSale().equals("true")) {
            unavailableVariant();
        }

    }

    ArrayList<String> otherCityTags = new ArrayList<>();

    private boolean checkAvailProdInCity() {
        return true;
    }

    /**
     * Enabled styling for a resolved variant; compareVariant must be non-null. Quantity is capped
     * at stock, so 7 with 4 available becomes 4. Config colours override the default styles when
     * the product block exists.
     */
    private void availableVariant() {

        detailBinding.cartUpdateBtn.setText("ADD TO CART");
        detailBinding.cartUpdateBtn.setBackgroundResource(R.drawable.yellow_oval_rounded);
        detailBinding.cartUpdateBtn.setTextColor(getResources().getColor(R.color.black));
        detailBinding.unavailTv.setVisibility(View.GONE);

        detailBinding.plusTv.setBackgroundResource(R.drawable.circle_theme_rounded);
        detailBinding.plusTv.setColorFilter(getResources().getColor(R.color.white));
        detailBinding.quantityTv.setTextColor(getResources().getColor(R.color.black));
        detailBinding.minusTv.setBackgroundResource(R.drawable.circle_theme_rounded);
        detailBinding.minusTv.setColorFilter(getResources().getColor(R.color.white));

        if (quantity > Integer.parseInt(compareVariant.getQuantityAvailable())) {
            quantity = Integer.parseInt(compareVariant.getQuantityAvailable());
        }

        detailBinding.quantityTv.setText("" + quantity);

        try {
            if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_background")));
                gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0.0f);
                }
                detailBinding.cartUpdateBtn.setBackground(gradientDrawable);
                detailBinding.cartUpdateBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_text")));
                detailBinding.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_number")));

                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_background")));
                gradientDrawable2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable2.setCornerRadius(0.0f);
                }
                detailBinding.plusTv.setBackground(gradientDrawable2);
                detailBinding.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_arrow")));

                GradientDrawable gradientDrawable3 = new GradientDrawable();
                gradientDrawable3.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_background")));
                gradientDrawable3.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable3.setCornerRadius(0.0f);
                }
                detailBinding.minusTv.setBackground(gradientDrawable3);
                detailBinding.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_arrow")));
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Selects the gallery image whose ID equals the variant's image ID and scrolls the strip
        // to it. If none matches, each image is deselected and the previous imageData stays in the
        // main view.
        int i = 0;
        for (ImageData imageData2 : imageDataArrayList) {
            if (imageData2.getImage_id().equals(compareVariant.getImageId())) {
                imageData2.setSelected(true);
                imageData = imageData2;
                detailBinding.sliderViewRv.scrollToPosition(i);
            } else {
                imageData2.setSelected(false);
            }
            i++;
        }

        newSliderAdapter.setData(imageDataArrayList);
        if (imageData != null) {
            Glide.with(getActivity()).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailBinding.mImageView);
        }

        if (checkAvailProdInCity()) {
            detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
            detailBinding.linearLayout2.setVisibility(View.VISIBLE);
            detailBinding.unavailTv.setVisibility(View.GONE);
        } else {
            detailBinding.cartUpdateBtn.setVisibility(View.INVISIBLE);
            detailBinding.linearLayout2.setVisibility(View.INVISIBLE);
            detailBinding.unavailTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Disabled state: clears compareVariant, which makes plus, minus and add-to-cart return early,
     * resets quantity to 1 and greys the controls. The "OUT OF STOCK" label set here is what
     * onClick checks to ignore cart taps.
     */
    private void unavailableVariant() {
        compareVariant = null;
        quantity = 1;
        detailBinding.quantityTv.setText("" + quantity);

        detailBinding.cartUpdateBtn.setText("OUT OF STOCK");
        detailBinding.unavailTv.setVisibility(View.GONE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.dark_grey));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setCornerRadius(0.0f);
        }

        detailBinding.cartUpdateBtn.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(getResources().getColor(R.color.dark_grey));
        gradientDrawable2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable2.setCornerRadius(0.0f);
        }

        detailBinding.plusTv.setBackground(gradientDrawable2);

        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setColor(getResources().getColor(R.color.dark_grey));
        gradientDrawable3.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable3.setCornerRadius(0.0f);
        }

        detailBinding.minusTv.setBackground(gradientDrawable3);

        detailBinding.cartUpdateBtn.setTextColor(getResources().getColor(R.color.white));
        detailBinding.plusTv.setBackgroundResource(R.drawable.circle_dark_grey);
        detailBinding.quantityTv.setTextColor(getResources().getColor(R.color.holo_pink_light));
        detailBinding.minusTv.setBackgroundResource(R.drawable.circle_dark_grey);
        detailBinding.plusTv.setColorFilter(getResources().getColor(R.color.black));
        detailBinding.minusTv.setColorFilter(getResources().getColor(R.color.black));

        if (checkAvailProdInCity()) {
            detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
            detailBinding.linearLayout2.setVisibility(View.VISIBLE);
            detailBinding.unavailTv.setVisibility(View.GONE);
        } else {
            detailBinding.cartUpdateBtn.setVisibility(View.INVISIBLE);
            detailBinding.linearLayout2.setVisibility(View.INVISIBLE);
            detailBinding.unavailTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns the name of the first selected option in the header before position, or "" for
     * position 0 or when that header has no selection.
     */
    private String getLastSelection(int position) {
        String header = "";
        if (position > 0) {
            for (OptionData data : optionHeaderArrayList.get(position - 1).getOptionDataArrayList()) {
                if (data.isSelected()) {
                    header = data.getName();
                    break;
                }
            }
        }
        return header;
    }

    /**
     * Modal message with one OK button that closes it. Width is 85% of the display by integer
     * division; for example, 1080 / 100 × 85 = 850 px.
     */
    private void errorDialog(String title, String content) {

        final Dialog dialog = new Dialog(getActivity());
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView titleTv = view1.findViewById(R.id.textView);
        TextView etxtContent = view1.findViewById(R.id.textView2);
        TextView yesBtn = view1.findViewById(R.id.yes_btn);
        titleTv.setText(title);
        etxtContent.setText(content);

        yesBtn.setText("OK");

        yesBtn.setOnClickListener(view -> dialog.dismiss());

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(getResources().getColor(R.color.white));
            gradientDrawable1.setCornerRadius(0.0f);
            view1.setBackground(gradientDrawable1);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.App_theme_color));
            gradientDrawable.setCornerRadius(0.0f);
            yesBtn.setBackground(gradientDrawable);
        }

        WindowManager.LayoutParams lp = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;
        lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (deviceWidth / 100 * 85);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();


    }

    /**
     * Non-cancelable spinner centred at wrap-content size. The card is transparent except for one
     * configured package, and the square corner style removes its radius.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView loadingCard = view.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            loadingCard.setRadius(0.0f);
        }

        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingCard.setCardBackgroundColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams lp = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;
        lp = loadingDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Closes the current spinner only when it exists and is showing, so callers need not know
     * whether one was opened.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a controller-less PlayerView that zooms to fill, a player with adaptive track
     * selection, and muted volume. dataSourceFactory must exist before playVideo, which builds the
     * media source from it. The surface is then attached to the container.
     */
    private void initPLayer(VideoData dataModel) {
        Point size = new Point();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(size);

        videoSurfaceView = new PlayerView(getActivity());
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        videoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

        videoSurfaceView.setUseController(false);
        videoSurfaceView.setPlayer(videoPlayer);
        videoPlayer.setVolume(0.0f);

        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "RecyclerView VideoPlayer"));
        playVideo(dataModel);
        addVideoView();
    }

    /**
     * Prepares the given video through the local HTTP cache proxy, resetting position and state,
     * then seeks to seek_position. Without a surface it returns at once; a null URL skips
     * preparing but still seeks.
     */
    public void playVideo(VideoData single) {
        if (videoSurfaceView == null) {
            return;
        }

        String url = single.getVideo_url();

        if (url != null) {

            // The proxy URL points at a local server that caches the remote file, so replaying the
            // clip can be served from the cache.
            HttpProxyCacheServer proxy = BaseApp.getProxy(getActivity());
            String proxyUrl = proxy.getProxyUrl(url);
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(proxyUrl));
            videoPlayer.prepare(videoSource, true, true);

        }

        videoPlayer.seekTo(seek_position);
    }

    /**
     * Detaches the surface from its parent when it is attached and clears isVideoViewAdded; a null
     * or parentless view returns at once.
     */
    @SuppressWarnings("All")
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
            parent.removeViewAt(index);
            isVideoViewAdded = false;
            parent.setOnClickListener(null);
        }
    }

    /**
     * Attaches the surface to the video container, marks it added, and keeps it visible, opaque
     * and muted.
     */
    private void addVideoView() {
        detailBinding.videoContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        videoPlayer.setVolume(0.0f);
    }

    private void resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
            videoSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops and releases the player and drops the objects tied to it; with no player it only
     * clears parent. onDestroy and initVideo both call it.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop();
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


    /**
     * Location picker shown before the first add to an empty cart. It starts location requests,
     * forwards onCreate and onResume to the MapView because a MapView needs its lifecycle calls
     * passed on, and requests the map, which arrives in onMapReady. Outside taps do not close the
     * dialog.
     */
    private void mapDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        dialog.setContentView(view1);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        getCurrentLocation();

        mMapView = dialog.findViewById(R.id.map);
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(this);
        continue_btn = view1.findViewById(R.id.continue_btn);
        currentAddressTv = view1.findViewById(R.id.currentAddressTv);
        currentCityTv = view1.findViewById(R.id.currentCityTv);
        final LinearLayout parentLL = dialog.findViewById(R.id.parentLinearFrag);
        final LinearLayout autoCompleteFragLL = dialog.findViewById(R.id.autoCompleteLinearFrag);
        final ConstraintLayout contentAddressCl = dialog.findViewById(R.id.contentAddressCl);

        ImageView closeBtn = view1.findViewById(R.id.closeView);
        closeBtn.setColorFilter(getActivity().getResources().getColor(R.color.black));

        if (Constants.app_corners_style.equals("square")) {

            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(getActivity().getResources().getColor(R.color.white));
            gradient.setShape(GradientDrawable.RECTANGLE);
            gradient.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
            gradient.setCornerRadius(0f);
            closeBtn.setBackground(gradient);

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawable1.setCornerRadius(0.0f);
            contentAddressCl.setBackground(gradientDrawable1);

            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            gradientDrawable2.setCornerRadius(0.0f);
            autoCompleteFragLL.setBackground(gradientDrawable2);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0.0f);
            parentLL.setBackground(gradientDrawable);

        }

        // Places is initialised once with the map API key from resources. The autocomplete
        // fragment is looked up in the activity's fragment manager and limited to one country
        // code, and a chosen place moves the camera to zoom 16.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(R.string.google_map_api), Locale.US);
        }

        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getActivity().getSupportFragmentManager().findFragmentById(R.id.autoCompleteFrag);

        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));
        autocompleteFragment.setCountries("PK");
        autocompleteFragment.setHint("Search a place");
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                if (googleMap != null) {
                    LatLng latLng = place.getLatLng();
                    if (latLng != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                    }
                }
            }

            @Override
            public void onError(@NonNull Status status) {

            }
        });


        // Confirm is ignored while the camera is moving. Otherwise the current Constants
        // coordinates and geocoded fields are saved through StoreAddress and copied into a new
        // selectedAddress, which lets the next add-to-cart tap pass the address check.
        continue_btn.setOnClickListener(v -> {
            if (isUserMapScrolling) {
                return;
            }
            Constants.StoreAddress(getActivity());
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);

            dialog.dismiss();
            Constants.isManualMapAddress = true;
        });

        closeBtn.setOnClickListener(v -> {

            dialog.dismiss();

        });

        // On any dismissal the marker fields are cleared and location updates stop.
        dialog.setOnDismissListener(dialog12 -> {
            markerOptions = null;
            markerCenter = null;
            ((LocationManager) dialog.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        });

        WindowManager.LayoutParams lp = null;

        Window window = dialog.getWindow();
        lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

    }

    /**
     * Seeds the map position. A one-shot provider callback and, with permission, GPS and network
     * listeners (0 ms, 10 m minimum distance) update the Constants coordinates and the camera.
     * Last known locations are read in order, so with both providers on, GPS overrides network.
     * Any exception is logged.
     */
    private void getCurrentLocation() {
        try {

            SingleShotLocationProvider.requestSingleUpdate(getActivity(), location -> {

                LatLng latLng = new LatLng(location.latitude, location.longitude);

                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }

            });

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            android.location.Location myLocation = null;

            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            myLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);

            boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (network_enabled) {
                myLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            if (gps_enabled) {
                myLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }

            if (myLocation != null) {
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());

                Constants.latitude = myLocation.getLatitude();
                Constants.longitude = myLocation.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Receives the GPS and network updates registered in getCurrentLocation, writes the Constants
     * coordinates and recentres the camera at zoom 16. It is removed in onDestroy and on dialog
     * dismissal.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {

            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Configures the dialog map. Without location permission it stops after hiding the zoom and
     * toolbar controls. Otherwise it centres on the Constants coordinates at zoom 16, caps zoom at
     * 21, registers the camera listeners and adds the centre marker once per dialog.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {

        this.googleMap = googleMap;

        this.googleMap.getUiSettings().setZoomControlsEnabled(false);//Setting false to disable zoom controls
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);//Setting false to disable map toolbar

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.googleMap.setMyLocationEnabled(true);

        this.googleMap.setMaxZoomPreference(21);
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constants.latitude, Constants.longitude), 16));
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraMoveListener(this);
        this.googleMap.setOnCameraMoveCanceledListener(this);

        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
            markerOptions.position(this.googleMap.getCameraPosition().target);
            markerCenter = this.googleMap.addMarker(markerOptions);
        }

        // This lambda replaces the move listener registered just above. While the camera moves,
        // the marker follows the screen centre and that centre is written to Constants, so the
        // confirmed location is wherever the pin sits.
        this.googleMap.setOnCameraMoveListener(() -> {
            LatLng center = ProductDetailFragment.this.googleMap.getCameraPosition().target;
            Constants.latitude = center.latitude;
            Constants.longitude = center.longitude;
            if (markerCenter != null) {
                markerCenter.setPosition(center);
            }

        });

        // Once the map tiles have loaded, the confirm button is enabled and the centre is
        // reverse-geocoded.
        this.googleMap.setOnMapLoadedCallback(() -> {
            if (continue_btn != null) {
                continue_btn.setEnabled(true);
            }
            getAddressFromLocation();
        });

        checkLocationOnMove(true);

    }

    @Override
    public void onCameraMove() {

    }

    /**
     * Camera flow: the start of a move greys the button and sets isUserMapScrolling, and idle
     * triggers geocoding, whose UI step re-enables the button.
     */
    @Override
    public void onCameraIdle() {
        getAddressFromLocation();
    }

    @Override
    public void onCameraMoveStarted(int i) {
        checkLocationOnMove(false);
    }

    @Override
    public void onCameraMoveCanceled() {

    }

    /**
     * true restores the active button style and accepts confirms; false greys the button and
     * blocks them. The square corner style swaps in flat backgrounds, and the label is reset on
     * each call.
     */
    public void checkLocationOnMove(boolean myLocation) {

        if (continue_btn != null) {
            if (myLocation) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    gradientDrawable.setCornerRadius(0.0f);
                    continue_btn.setBackground(gradientDrawable);
                }

                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(getActivity().getResources().getColor(R.color.dark_grey));
                    gradientDrawable.setCornerRadius(0.0f);
                    continue_btn.setBackground(gradientDrawable);
                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }

    }

    /**
     * Reverse-geocodes the Constants coordinates on a new single-thread executor, since
     * Geocoder.getFromLocation blocks, asking for one result. On the UI thread the first address
     * line and the locality fill the text views. An IOException or an empty result leaves them
     * unchanged, but the button is still re-enabled.
     */
    public void getAddressFromLocation() {

        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                if (currentAddressTv != null) {
                    try {
                        addresses = new Geocoder(getActivity(), Locale.getDefault()).getFromLocation(Constants.latitude, Constants.longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                final List<Address> finalAddresses = addresses;
                getActivity().runOnUiThread(() -> {
                    if (currentAddressTv != null) {
                        if (finalAddresses != null && finalAddresses.size() > 0) {
                            currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                        }
                    }

                    if (currentCityTv != null) {
                        if (finalAddresses != null && finalAddresses.size() > 0) {
                            currentCityTv.setText(finalAddresses.get(0).getLocality());
                        }
                    }

                    checkLocationOnMove(true);
                });
            }
        });

    }

}
