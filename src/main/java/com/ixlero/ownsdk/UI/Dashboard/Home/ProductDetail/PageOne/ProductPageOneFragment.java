/*
 * Shows one product's detail screen: an image slider, an optional muted video, prices, option
 * headers, a quantity stepper, a wishlist heart and a size guide, and writes the chosen product
 * and variant into the shared cart list in Constants. When only a Storefront node id is given, it
 * queries the product first and builds the views when the answer arrives on the UI thread. Option
 * state lives in optionHeaderArrayList, a deep copy of the product's headers. initViews and
 * onOption recompute each option's selected, available and sold flags from the in-stock variants.
 * getMatchVariant then maps the selected names to a variant in compareVariant, and
 * displayVariantPrice and setTotalPrice derive the prices from it. Options are picked either in a
 * bottom dialog or in a paged popup, chosen by Constants.variant_style, and under one configured
 * package name a map dialog asks for a delivery location before the first item goes into an empty
 * cart.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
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
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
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
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.NewSliderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionHeaderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentProductPageOneBinding;
import com.ixlero.ownsdk.external_dependencies.VideoCache.HttpProxyCacheServer;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import com.ixlero.ownsdk.views_customs.OnSwipeTouchListener;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageOneFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener,
        OptionItemListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener {
    /**
     * Two-step flag for the slider's scroll listener. An idle stop at the end of the list opens
     * the panel only when this is already false, meaning an earlier stop at the end cleared it and
     * no onScrolled with dy <= 0 has set it back to true since. The first settle at the end does
     * nothing; the second one opens the panel.
     */
    boolean isExpanded = true;
    /**
     * Same two-step flag as isExpanded, used by the paged popup. Its second idle stop at the right
     * end switches from the option pages to the summary panel.
     */
    boolean isVisible = true;
    /**
     * The product on screen, set by the constructor or by the Storefront fetch. Nearly every
     * method reads it, so views are built only after it is non-null.
     */
    ProductData productData;
    NewSliderAdapter newSliderAdapter;
    /**
     * True when the screen edits an entry that is already in the cart. In that mode initViews
     * skips its default option selection, compareVariant is seeded from the product's selected
     * variant, and the popup lets the user swipe between option pages.
     */
    boolean isCart;
    /**
     * Chooses how back navigation leaves the screen: this fragment's manager pops its back stack,
     * or the host activity's onBackPressed runs. addToCart also pops the stack when this is true.
     */
    boolean isBackButton;
    FragmentProductPageOneBinding detailBinding;
    /**
     * Snapshot of the global favourites list. The wishlist toggle iterates this copy while it
     * removes from the real list, so the loop never walks a list it is changing.
     */
    ArrayList<ProductData> dummyFavourite = new ArrayList<>();
    OptionHeaderAdapter optionHeaderAdapter;
    /**
     * Deep copy of the product's option headers and their options. The selection cascades mutate
     * only this copy, and addToCart copies it again into the cart entry, so productData's own
     * headers stay as they were loaded.
     */
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    /**
     * A new list over the product's image objects. availableVariant sets selection flags on these
     * objects and hands the list back to the slider adapter.
     */
    ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    /**
     * Makes the vertical slider settle on exactly one image per page.
     */
    PagerSnapHelper snapHelper = new PagerSnapHelper();
    int margin = 0;
    boolean isShippingExpand = false;
    boolean isPlayingVideo = false;
    /**
     * productPrice comes from displayVariantPrice. setTotalPrice derives unitPrice as productPrice
     * plus extraPrice and totalPrice as quantity times unitPrice, and addToCart stores both on the
     * cart entry.
     */
    float productPrice = 0, unitPrice = 0, totalPrice = 0, extraPrice = 0;
    /**
     * Value of the quantity stepper. It starts at the product's stored quantity, is replaced by
     * the cart entry's quantity when a matching entry exists, is capped to the variant's stock in
     * availableVariant, and is reset to 1 in unavailableVariant.
     */
    int quantity = 1;
    /**
     * Target height of the sliding panel in pixels. It grows when the description page finishes
     * loading, and it is rebuilt from measured child heights each time the panel leaves the
     * collapsed state.
     */
    int sliderHeight = 0;
    /**
     * Names of the selected options joined by " / ", for example "M / Red". getMatchVariant
     * compares it with variant titles to find compareVariant.
     */
    String fullHeaderName = "";
    /**
     * Storefront node id used to fetch the product when none was passed in. An empty string means
     * there is nothing to fetch.
     */
    String base_id = "";
    /**
     * The add-to-cart button inside whichever option picker was opened last. It stays null until a
     * picker opens, so every method that relabels it checks for null first.
     */
    TextView cartVariantBtn;
    /**
     * Size guide sources: sizeChart holds a URL and size_chart_html holds inline HTML.
     * showSizeChart loads the URL whenever it is non-empty and falls back to the HTML otherwise.
     */
    String size_chart_html = "";
    String sizeChart = "";
    /**
     * Adapter and list of the paged popup. They are null until that popup opens, and onOption and
     * onBackOption use the null check to tell whether the popup is in use.
     */
    VariantStyleAdapter variantOptionAdapter;
    RecyclerView variant_style_rv;
    /**
     * The image last tapped in the slider or last matched to the selected variant.
     */
    ImageData imageData;
    /**
     * The variant matching the current option selection, or null when none matches or the match is
     * out of stock or unavailable. Add to cart, plus and minus all return early while it is null,
     * and displayVariantPrice prefers its prices over the product's.
     */
    VariantData compareVariant = null;
    /**
     * The paged option popup. The blur overlay's click handler dismisses it, and addToCart
     * dismisses it after the cart is written.
     */
    PopupWindow popupWindow;
    /**
     * Summary panel of the paged popup. It shows the chosen variant's title once the last option
     * page has been passed.
     */
    ConstraintLayout lastSelectionCl;
    ImageView backViewIv;
    TextView lastVarSelectionTv;
    /**
     * One JSON object per in-stock variant, mapping option name to option value, for example
     * {"Size":"M","Color":"Red"}. Variants with zero stock are left out, so every option match
     * against this list already implies stock.
     */
    ArrayList<JSONObject> variants;
    /**
     * Scratch list of the variants that fit a tapped option. onOption fills it and sets it to null
     * again when it finishes.
     */
    ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();
    /**
     * Player state for the product video. initPLayer creates the player and view, and
     * releasePlayer tears them down and nulls them.
     */
    SimpleExoPlayer videoPlayer;
    MediaSource videoSource;
    View parent;
    PlayerView videoSurfaceView;
    boolean isVideoViewAdded;
    /**
     * Position that playVideo seeks to after preparing the media. initVideo reads it from a
     * freshly built player.
     */
    long seek_position = 0;
    /**
     * Index of the option page shown in the paged popup. It sizes the popup through getTextHeight;
     * onOption moves it forward and onBackOption moves it back.
     */
    int scrollPosition = 0;
    /**
     * Bottom dialog variant picker. addToCart dismisses it after writing the cart.
     */
    Dialog variantStyleDialog;
    /**
     * Host activity seen through the DrawerLocker interface and cast in onAttach. The drawer is
     * unlocked in onDestroy and when the back arrow is tapped.
     */
    DrawerLocker drawerLocker;
    /**
     * Map dialog state. googleMap stays null until onMapReady runs, so location callbacks that
     * arrive earlier only store their coordinates.
     */
    GoogleMap googleMap;
    Dialog loadingDialog;
    MapView mMapView;
    Marker markerCenter;
    MarkerOptions markerOptions;
    TextView continue_btn;
    /**
     * True from the moment a camera move starts until the address lookup after the map settles.
     * While it is true, the confirm button ignores taps, so an address is never saved for a point
     * that is still moving.
     */
    boolean isUserMapScrolling = false;
    TextView currentAddressTv, currentCityTv;
    /**
     * Filled with spelling variants of one tag in initViews.
     */
    ArrayList<String> otherCityTags = new ArrayList<>();
    /**
     * Continuous location listener for the map dialog. Each fix is stored in Constants and centres
     * the map camera at zoom 16. It is registered in getCurrentLocation and removed when the map
     * dialog is dismissed and in onDestroy.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // Any failure while handling a fix is logged and swallowed, so a bad fix cannot end
            // the location updates.
            try {
                LatLng latLang = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                // A fix that arrives before onMapReady only updates the stored coordinates.
                // onMapReady later centres the camera on those same coordinates.
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLang, 16));

            } catch (Exception e) {
                e.printStackTrace();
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
     * Created in initPLayer and cleared by releasePlayer. playVideo needs dataSourceFactory to
     * build the media source.
     */
    TrackSelector trackSelector;
    DataSource.Factory dataSourceFactory;

    /**
     * Normal entry point. Pass either a loaded product, or a null product with a non-empty base_id
     * so onCreateView fetches it.
     */
    public ProductPageOneFragment(boolean isBackButton, ProductData productData, boolean isCart, String base_id) {
        this.productData = productData;
        this.isCart = isCart;
        this.base_id = base_id;
        this.isBackButton = isBackButton;
    }

    /**
     * With this constructor productData stays null and base_id stays empty, so onCreateView shows
     * the "not available" dialog.
     */
    public ProductPageOneFragment() {
    }

    /**
     * Builds the screen in one of three ways: fetch by id, show an error, or build the views at
     * once. It then wires menu closing and back key handling and applies the configured header
     * colours.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        detailBinding = FragmentProductPageOneBinding.inflate(inflater, container, false);
        // Cleared while the detail screen is open; onDestroy sets it back to true.
        Constants.detailScreenTap = false;

        // With no product but an id, the loading dialog is shown before the fetch starts.
        // getProductDetail's success path dismisses it directly, so this order is required.
        if (productData == null && !base_id.isEmpty()) {
            // only the product id is known, fetch the product first
            showLoadingDialog();
            getProductDetail();
        } else if (productData == null) {
            errorDialog("Unavailable", "This product is not available");
        } else {
            initViews();
            getSizeGuideDetail();
        }

        // Any touch on the frame closes the side menu when it is open. Returning false lets the
        // touch continue on to child views.
        detailBinding.frameLayout.setOnTouchListener((view, motionEvent) -> {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });

        // The root view must be focusable and focused to receive key events. Only ACTION_UP is
        // handled, so a press that sends both down and up acts once.
        if (isBackButton) {
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            // The back key pops this fragment's back stack instead of running the activity's back
            // handling.
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (Constants.viewPagerCount == 2 || Constants.viewPagerCount == 3) {
                        getFragmentManager().popBackStack();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                    return true;
                } else {
                    return false;
                }
            });
        } else {
            // Without an own back stack, the back key defers to the host activity.
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                } else {
                    return false;
                }
            });
        }

        // Header colours come from the remote app_colors JSON and apply only when the "header" key
        // exists and is not JSON null.
        try {
            if (Constants.app_colors.has("header")) {
                if (!Constants.app_colors.isNull("header")) {
                    detailBinding.detailHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    detailBinding.itemName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailBinding.getRoot();
    }

    /**
     * Picks the size guide for this product. The first guide, in array order, whose identifier
     * equals one of the product's tags wins. A web_view guide stores a URL prefixed with
     * RestApiClient.rest_url, and any other type stores inline HTML. With no match, the default
     * guide is used only when display_default is "Yes"; otherwise the link is hidden.
     */
    private void getSizeGuideDetail() {
        try {
            // For example, guides [A, B] and tags ["B", "A"]: guide A is checked first against
            // every tag, so A wins even though the tag "B" comes first.
            JSONArray sizeGuideArray = Constants.size_guides.getJSONArray("size_guides");
            for (int j = 0; j < sizeGuideArray.length(); j++) {
                for (String tag : productData.getTagDataArrayList()) {
                    if (tag.equals(sizeGuideArray.getJSONObject(j).getString("identifier"))) {

                        if (sizeGuideArray.getJSONObject(j).getString("type").equals("web_view")) {
                            // The relative page_url is joined directly onto the REST base URL.
                            sizeChart = RestApiClient.rest_url + sizeGuideArray.getJSONObject(j).getString("page_url");
                        } else {
                            size_chart_html = sizeGuideArray.getJSONObject(j).getString("content");
                        }
                        detailBinding.sizeGuideTv.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            // Reached only when no tag matched, because a match returns early. A missing key
            // throws JSONException and leaves the link as the layout set it.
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
     * Fetches one product by node id from the Storefront API and requests up to 250 collections,
     * images, media, options and variants. Images are asked for in a 1024 by 1024 transformed
     * size. Constants.parseSingleProduct turns the result into ProductData, and views are built
     * only when that result is non-null.
     */
    private void getProductDetail() {
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery.node(new ID(base_id), productQuery -> productQuery
                .onProduct(product -> product
                        .title()
                        .description()
                        .descriptionHtml()
                        .productType()
                        .tags().vendor()
                        .availableForSale()
                        .createdAt()
                        .handle()
                        .publishedAt()
                        .updatedAt()
                        .totalInventory()
                        .collections(args1 -> args1.first(250), collection -> collection
                                .edges(collectionEdge -> collectionEdge
                                        .node(collectionType -> collectionType
                                                .title()))
                        )
                        .compareAtPriceRange(priceRangeV2 -> priceRangeV2
                                .maxVariantPrice(amount -> amount
                                        .amount()
                                ).minVariantPrice(amount -> amount
                                        .amount())
                        )
                        .priceRange(priceRangeV2 -> priceRangeV2
                                .maxVariantPrice(amount -> amount
                                        .amount()
                                ).minVariantPrice(amount -> amount
                                        .amount())
                        ).images(image -> image
                                .first(250), images -> images
                                .edges(imageEdge -> imageEdge
                                        .node(imageType -> imageType
                                                .id()
                                                .transformedSrc(
                                                        arg -> arg.maxWidth(1024).maxHeight(1024)
                                                )
                                                .src()
                                                .originalSrc()
                                        )
                                )
                        ).media(media -> media
                                .first(250), medias -> medias
                                .edges(mediaEdge -> mediaEdge

                                        .node(mediaType -> mediaType
                                                .onVideo(video -> video
                                                        .sources(sources -> sources
                                                                .url()
                                                                .format())

                                                )

                                        )

                                )
                        ).options(arg -> arg
                                .first(250), optionsss -> optionsss
                                .name()
                                .values()
                        ).variants(args -> args
                                .first(250)
                                , variant -> variant
                                .edges(variantEdge -> variantEdge
                                        .node(variantType -> variantType
                                                .price(
                                                        amount -> amount
                                                                .amount()
                                                )
                                                .compareAtPrice(
                                                        amount -> amount
                                                                .amount()
                                                )
                                                .title()
                                                .availableForSale()
                                                .weight()
                                                .weightUnit()
                                                .sku()
                                                .quantityAvailable()
                                                .requiresShipping()
                                                .currentlyNotInStock()
                                                .selectedOptions(optionType -> optionType
                                                        .name()
                                                        .value())
                                                .image(
                                                        image -> image.id()
                                                                .transformedSrc(
                                                                        arg -> arg.maxWidth(1024).maxHeight(1024)
                                                                )
                                                                .src().url().originalSrc()
                                                )
                                        )
                                )
                        )
                )
        ));

        // The callback may run off the UI thread, so view work below is posted with runOnUiThread.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                // On GraphQL errors the message is logged, the loading dialog closes, and
                // productData stays null, so no views are built.
                if (success.getResponse().getHasErrors()) {
                    Log.e("message", success.getResponse().getFormattedErrorMessage());
                    loadingDismiss();
                } else {
                    // Dismisses the dialog that onCreateView showed just before this fetch
                    // started.
                    loadingDialog.dismiss();
                    // A null node, such as for an unknown id, leaves productData null and the
                    // screen empty.
                    if (success.getResponse().getData().getNode() != null) {
                        productData = Constants.parseSingleProduct((Storefront.Product) success.getResponse().getData().getNode(), "");
                    }

                    // getActivity returns null once the fragment is detached. In that case the
                    // result is dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (productData != null) {
                                initViews();
                                getSizeGuideDetail();
                            }
                        });
                    }
                }
            } else {
                loadingDismiss();
                GraphCallResult.Failure<Storefront.QueryRoot> failure = (GraphCallResult.Failure<Storefront.QueryRoot>) result;
                Log.e("Failed query", failure.getError().getLocalizedMessage());
            }
            // The Kotlin callback type must return Unit.
            return Unit.INSTANCE;
        });
    }

    /**
     * The host activity must implement DrawerLocker. Otherwise attaching fails with a
     * ClassCastException that names the activity.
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

    /**
     * The fragment is registered only while resumed. The guard matters because EventBus refuses to
     * register the same subscriber twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Events posted while the fragment is paused are not delivered to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Frees the video player and location updates, unlocks the drawer, and tells the parent screen
     * to refresh, then sets detailScreenTap back to true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player so it does not outlive the screen.
        releasePlayer();
        if (getActivity() != null) {
            ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
        // drawerLocker was set in onAttach, which runs before this.
        drawerLocker.unlockDrawer();
        // Lists are dropped after teardown. Code that runs later must not read them.
        dummyFavourite = null;
        optionHeaderArrayList = null;
        Event.UnlockDrawer unlockDrawer = new Event.UnlockDrawer("");
        GlobalBus.getBus().post(unlockDrawer);
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
        // Restores the flag that onCreateView cleared.
        Constants.detailScreenTap = true;
    }

    /**
     * Recomputes the favourite flag whenever any screen posts a wishlist change, this screen's own
     * toggle included, by matching product ids against the global list.
     */
    @Subscribe
    public void getMessage(Event.WishListUpdate wishListUpdate) {
        // An empty list means the product cannot be a favourite, so the scan is skipped.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean check = false;
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(this.productData.getProduct_id())) {
                    check = true;
                    break;
                }
            }
            this.productData.setFavourite(check);
        } else {
            productData.setFavourite(false);
        }

        // Both icons get the holo_pink_light tint here.
        if (productData.isFavourite()) {
            detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
            detailBinding.favouriteProductIv.setColorFilter(getActivity().getResources().getColor(R.color.holo_pink_light));
        } else {
            detailBinding.favouriteProductIv.setImageResource(R.drawable.heart);
            detailBinding.favouriteProductIv.setColorFilter(getActivity().getResources().getColor(R.color.holo_pink_light));
        }
    }

    /**
     * Builds every view from productData. It must run on the UI thread with productData non-null.
     * It sets up media and prices, deep-copies the option headers, builds the in-stock variant
     * maps, and for a fresh product chooses default options so that each later header only offers
     * values that exist together with the earlier choice. It then shows the description, logs view
     * analytics, applies the configured sizes and colours, and configures the sliding panel.
     */
    private void initViews() {

        // Spellings of one tag are added to otherCityTags each time this method runs.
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

        // Snapshot of the favourites, taken before any toggle edits the real list.
        dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();

        detailBinding.sizeGuideTv.setPaintFlags(detailBinding.orgPriceTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The square corner style replaces several backgrounds with zero-radius drawables.
        // cartUpdateBtn is given two such backgrounds in a row, and the second one is kept.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable fGD = new GradientDrawable();
            fGD.setColor(getActivity().getResources().getColor(R.color.white));
            fGD.setCornerRadius(0);
            detailBinding.alphaView.setBackground(fGD);

            GradientDrawable videoGD = new GradientDrawable();
            videoGD.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            videoGD.setCornerRadius(0);
            detailBinding.videoContainer.setBackground(videoGD);

            GradientDrawable mGD = new GradientDrawable();
            mGD.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            mGD.setCornerRadius(0);
            detailBinding.viewLayout.setBackground(mGD);

            GradientDrawable shipGD = new GradientDrawable();
            shipGD.setColor(getActivity().getResources().getColor(R.color.white));
            shipGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
            shipGD.setStroke(0, getActivity().getResources().getColor(R.color.white)); // Change this value to the color you want for the border
            detailBinding.imageSlideCl.setBackground(shipGD);

            GradientDrawable dGD = new GradientDrawable();
            dGD.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
            dGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
            detailBinding.divider2.setBackground(dGD);

            GradientDrawable pGD = new GradientDrawable();
            pGD.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            pGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
            detailBinding.cartUpdateBtn.setBackground(pGD);

            GradientDrawable mmGD = new GradientDrawable();
            mmGD.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            mmGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
            detailBinding.cartUpdateBtn.setBackground(mmGD);
        }

        // The SKU row is shown only when display_sku is the string "1".
        if (Constants.display_sku.equals("1")) {
            detailBinding.skuTv.setVisibility(View.VISIBLE);
        } else {
            detailBinding.skuTv.setVisibility(View.GONE);
        }

        // The product counts as a favourite when any favourite has the same product id.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean check = false;
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(this.productData.getProduct_id())) {
                    check = true;
                    break;
                }
            }
            this.productData.setFavourite(check);
        } else {
            productData.setFavourite(false);
        }

        // The filled heart takes wishlist_fill_color from the config. A missing key or a bad
        // colour string is logged, and the default tint stays.
        if (productData.isFavourite()) {
            detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
            try {
                if (Constants.app_colors.has("product")) {
                    if (!Constants.app_colors.isNull("product")) {
                        detailBinding.favouriteProductIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("wishlist_fill_color")));
                    }
                }
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // The root view is tagged with this fragment. releasePlayer sets the parent field to null.
        parent = detailBinding.parentRoot;
        parent.setTag(this);

        // With at least one video, the player is prepared while the container stays invisible.
        // ExoPlayer's playWhenReady starts false, so playback begins only when the control button
        // is tapped.
        if (productData.getVideoDataArrayList().size() > 0) {
            detailBinding.videoContainer.setVisibility(View.INVISIBLE);
            detailBinding.videoControlView.setVisibility(View.VISIBLE);
            detailBinding.videoControlView.setColorFilter(getActivity().getResources().getColor(R.color.second_primary_color));
            // Only the first video in the list is used.
            initVideo();

            GradientDrawable videoBg = new GradientDrawable();
            videoBg.setColor(getActivity().getResources().getColor(R.color.white));
            // A _120sdp radius makes the control round; the square style overrides it to 0.
            videoBg.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp)); // Change this value to the number of pixels you want to round the corners
            if (Constants.app_corners_style.equals("square")) {
                videoBg.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
            }
            videoBg.setStroke(1, getActivity().getResources().getColor(R.color.second_primary_color)); // Change this value to the color you want for the border
            detailBinding.videoControlView.setBackground(videoBg);
        } else {
            detailBinding.videoContainer.setVisibility(View.GONE);
            detailBinding.videoControlView.setVisibility(View.GONE);
        }

        // Image objects are shared with productData, so selection flags set later show on both.
        imageDataArrayList = new ArrayList<>();
        imageDataArrayList.addAll(productData.getImageDataArrayList());

        // Each image is pre-downloaded into Glide's disk cache at 1024 by 1024 so slider pages
        // open from cache.
        for (ImageData imageData : imageDataArrayList) {
            Glide.with(getActivity()).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).downloadOnly(1024, 1024);
        }

        // Vertical slider with one image per page through snapHelper. The dot indicator follows
        // the same RecyclerView.
        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        detailBinding.sliderViewRv.setLayoutManager(imageLayoutManager);
        newSliderAdapter = new NewSliderAdapter(getActivity(), productData, 1, imageDataArrayList, this);
        detailBinding.sliderViewRv.setAdapter(newSliderAdapter);

        // attachToRecyclerView must run after the layout manager and adapter are set.
        snapHelper.attachToRecyclerView(detailBinding.sliderViewRv);
        detailBinding.indicator.setDotCount(imageDataArrayList.size() - 1);
        detailBinding.indicator.attachToRecyclerView(detailBinding.sliderViewRv);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Settling twice at the bottom of the images opens the sliding panel; see isExpanded.
        detailBinding.sliderViewRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) being false means the list is at its last image.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isExpanded == false) {
                        if (detailBinding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            detailBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                        }
                    }
                    isExpanded = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Upward or zero-distance scrolls re-arm the two-step expansion.
                if (dy <= 0) {
                    isExpanded = true;
                }
            }
        });

        // The rating is stored as a string. A value of 0 or below hides the bar.
        detailBinding.itemNameTv.setText(productData.getProduct_name());
        if (Float.parseFloat(productData.getRating()) <= 0) {
            detailBinding.productRatingBar.setVisibility(View.GONE);
        } else {
            detailBinding.productRatingBar.setRating(Float.parseFloat(productData.getRating()));
        }

        // An empty discount price becomes "0" so displayVariantPrice can parse it.
        if (productData.getDiscountPrice().isEmpty()) {
            productData.setDiscountPrice("0");
        }
        // The stepper starts at the product's stored quantity, parsed from a string.
        quantity = Integer.parseInt(productData.getProductQuantity());
        detailBinding.quantityTv.setText("" + quantity);

        detailBinding.shippingWebTv.setText(getString(R.string.shipping_url));
        detailBinding.shippingWebTv.setPaintFlags(detailBinding.shippingWebTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // All taps on these views go to onClick, which tells them apart by view identity.
        detailBinding.backDetailIv.setOnClickListener(this);
        detailBinding.shippingLayout.setOnClickListener(this);
        detailBinding.shippingWebTv.setOnClickListener(this);
        detailBinding.cartUpdateBtn.setOnClickListener(this);
        detailBinding.minusTv.setOnClickListener(this);
        detailBinding.plusTv.setOnClickListener(this);
        detailBinding.favouriteProductIv.setOnClickListener(this);
        detailBinding.sizeGuideTv.setOnClickListener(this);
        detailBinding.videoContainer.setOnClickListener(this);
        detailBinding.videoControlView.setOnClickListener(this);
        detailBinding.blurView.setOnClickListener(this);

        // getting the listof options from products and creating the copy in local variable optionHeaderArrayList

        optionHeaderArrayList = new ArrayList<>();

        // Copies each header and each option field by field, so the cascades below mutate only
        // this screen's objects.
        if (productData.getOptionHeaderArrayList().size() > 0) {
            for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
                OptionHeader tempHeader = new OptionHeader();
                tempHeader.setHeader_id(optionHeader.getHeader_id());
                tempHeader.setHeaderName(optionHeader.getHeaderName());
                tempHeader.setType(optionHeader.getType());
                tempHeader.setLastSelection(optionHeader.getLastSelection());
                tempHeader.optionDataArrayList = new ArrayList<>();
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    OptionData tempData = new OptionData();
                    tempData.setId(optionData.getId());
                    tempData.setName(optionData.getName());
                    tempData.setSelected(optionData.isSelected());
                    tempData.setAvailable(optionData.isAvailable());
                    tempData.setHeader_name(optionData.getHeader_name());
                    tempData.setSold(optionData.isSold());
                    tempHeader.optionDataArrayList.add(tempData);
                }
                optionHeaderArrayList.add(tempHeader);
            }
        }

        // making an array of Json objects for variants from productData where each key in Json represents the option name while value represents the selected option

        variants = new ArrayList<>();
        // For example, a variant with options Size=M and Color=Red and stock 4 becomes
        // {"Size":"M","Color":"Red"}. The same variant with stock 0 is skipped.
        for (VariantData variantData : productData.getVariantDataArrayList()) {
            // excluding the variants with 0 quantity available in stock
            if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                // Variants are keyed by option name. A variant missing a header's name later
                // throws JSONException when it is looked up.
                JSONObject jsonObject = new JSONObject();
                for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                    try {
                        // Errors from put are swallowed, so a bad option pair just leaves that key
                        // out.
                        jsonObject.put(selectOptions.getName(), selectOptions.getValue());
                    } catch (Exception ignored) {
                    }
                }
                variants.add(jsonObject);
            }
        }

        // Default selection for a fresh product. Cart edits keep the flags they were saved with.
        // For each header in order, jsonDataArray collects the in-stock variants that carry one of
        // its options. Each following header's options are then made available only when they
        // appear together with the previous header's selection, and the first valid option is
        // selected.
        if (!isCart) {

            // isAvailable: the option can be selected by the user with the current selection of the previous header
            // isSold: the option is shown crossed out because no in-stock variant contains it
            // the two flags are set independently of each other

            for (int headerIndex = 0; headerIndex < optionHeaderArrayList.size(); headerIndex++) {
                // Outer pass over headers; each pass rewrites the flags of every header after it.
                OptionHeader currentHeader = optionHeaderArrayList.get(headerIndex);
                // collect the in-stock variants that contain an option of this header
                ArrayList<JSONObject> jsonDataArray = new ArrayList<>();
                // For each option of this header, every in-stock variant carrying it is a
                // candidate.
                for (OptionData currentHeaderOptionData : currentHeader.getOptionDataArrayList()) {
                    try {
                        for (int k = 0; k < variants.size(); k++) {
                            JSONObject jsonObject = variants.get(k);
                            // get throws when a variant lacks this header's name. The catch below
                            // then skips the remaining variants for this option only.
                            if (jsonObject.get(currentHeader.getHeaderName()).equals(currentHeaderOptionData.getName())) {
                                // get the last selection from previous index option header
                                String lastSelection = getLastSelection(headerIndex);
                                // For the first header, or when the previous header has nothing
                                // selected, every candidate is kept.
                                if (lastSelection.isEmpty()) {
                                    jsonDataArray.add(jsonObject);
                                } else {
                                    // With a previous selection, a candidate is kept when that
                                    // selected name equals any option value of any in-stock
                                    // variant, not only of the candidate itself. The contains
                                    // check prevents duplicates.
                                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                                        if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                            for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                if (lastSelection.equals(selectOptions.getValue())) {
                                                    if (!jsonDataArray.contains(jsonObject)) {
                                                        jsonDataArray.add(jsonObject);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Logs and moves on to the next option of the header.
                        Log.e("Exception", e.getMessage());
                    }
                }

                // recompute selection, availability and sold state of every following header
                if (headerIndex != (optionHeaderArrayList.size() - 1)) {
                    // Walks each later pair, the previous header and the next one, from just after
                    // the current header to the end.
                    for (int nextHeaderIndex = headerIndex + 1; nextHeaderIndex < optionHeaderArrayList.size(); nextHeaderIndex++) {
                        OptionHeader indexPlus1Header = optionHeaderArrayList.get(nextHeaderIndex);
                        OptionHeader indexHeader = optionHeaderArrayList.get(nextHeaderIndex - 1);
                        // selectionCheck is 0 until an option of the header is chosen in this
                        // pass; it stops later options from being chosen too.
                        indexHeader.setSelectionCheck(0);
                        for (OptionData indexHeaderOptionData : indexHeader.getOptionDataArrayList()) {
                            indexHeaderOptionData.setSelected(false);
                            if (indexHeader.getSelectionCheck() == 0) {
                                // select the first available option found in an in-stock variant
                                for (VariantData variantData : productData.getVariantDataArrayList()) {
                                    if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                            if (indexHeader.getHeaderName().equals(selectOptions.getName())) {
                                                if (indexHeaderOptionData.getName().equals(selectOptions.getValue())) {
                                                    if (indexHeaderOptionData.isAvailable()) {
                                                        indexHeaderOptionData.setSelected(true);
                                                        indexHeader.setLastSelection(indexHeaderOptionData.getName());
                                                        indexHeader.setSelectionCheck(1);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // checkSold becomes true when this previous-header option appears
                            // together with any next-header option among the collected variants.
                            boolean checkSold = false;
                            for (OptionData indexPlus1HeaderOptionData : optionHeaderArrayList.get(nextHeaderIndex).getOptionDataArrayList()) {
                                indexPlus1Header.setSelectionCheck(0);
                                indexPlus1HeaderOptionData.setSelected(false);
                                indexPlus1HeaderOptionData.setAvailable(false);
                                indexPlus1HeaderOptionData.setSold(true);
                                for (JSONObject jsonObject : jsonDataArray) {
                                    try {
                                        // A next-header option becomes available and not sold only
                                        // when a collected variant holds both it and the previous
                                        // header's current selection. For example, with Size=M
                                        // selected, Color=Red is enabled when
                                        // {"Size":"M","Color":"Red"} was collected.
                                        if (indexPlus1HeaderOptionData.getName().equals(jsonObject.get(indexPlus1HeaderOptionData.getHeader_name()).toString()) && indexHeader.getLastSelection().equals(jsonObject.get(indexHeader.getHeaderName()).toString())) {
                                            indexPlus1HeaderOptionData.setAvailable(true);
                                            indexPlus1HeaderOptionData.setSold(false);
                                        }

                                        // Pairs with the previous header's option being examined,
                                        // not its selection, to decide whether that option is
                                        // sold.
                                        if (indexPlus1HeaderOptionData.getName().equals(jsonObject.get(indexPlus1HeaderOptionData.getHeader_name()).toString())) {
                                            if (indexHeaderOptionData.getName().equals(jsonObject.get(indexHeader.getHeaderName()).toString())) {
                                                checkSold = true;
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                            // A previous-header option that pairs with nothing in the collected
                            // variants is shown as sold.
                            if (!checkSold) {
                                indexHeaderOptionData.setSold(true);
                            }

                            // Selects the first next-header option that is available and appears
                            // in an in-stock variant.
                            for (OptionData indexPlus1HeaderOptionData : optionHeaderArrayList.get(nextHeaderIndex).getOptionDataArrayList()) {
                                if (indexPlus1Header.getSelectionCheck() == 0) {
                                    // select the first available option found in an in-stock variant
                                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                                        if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                            for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                if (indexPlus1Header.getHeaderName().equals(selectOptions.getName())) {
                                                    if (indexPlus1HeaderOptionData.getName().equals(selectOptions.getValue())) {
                                                        if (indexPlus1HeaderOptionData.isAvailable()) {
                                                            indexPlus1HeaderOptionData.setSelected(true);
                                                            indexPlus1Header.setLastSelection(indexPlus1HeaderOptionData.getName());
                                                            indexPlus1Header.setSelectionCheck(1);
                                                            break;
                                                        }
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
                    // last header: select its first available option found in an in-stock variant
                    for (OptionData currentHeaderOptionData : currentHeader.getOptionDataArrayList()) {
                        // Last header: clears each option and selects the first one that is
                        // available and present in an in-stock variant, if none was chosen earlier
                        // in this pass.
                        currentHeaderOptionData.setSelected(false);
                        if (currentHeader.getSelectionCheck() == 0) {
                            for (VariantData variantData : productData.getVariantDataArrayList()) {
                                if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                    for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                        if (currentHeader.getHeaderName().equals(selectOptions.getName())) {
                                            if (currentHeaderOptionData.getName().equals(selectOptions.getValue())) {
                                                if (currentHeaderOptionData.isAvailable()) {
                                                    currentHeaderOptionData.setSelected(true);
                                                    currentHeader.setLastSelection(currentHeaderOptionData.getName());
                                                    currentHeader.setSelectionCheck(1);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // With a single header, availability comes straight from matching variant titles.
                // For example, option "M" matches the variant titled "M"; stock 0 marks it sold
                // and unavailable.
                if (optionHeaderArrayList.size() == 1) {
                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                        for (OptionData currentHeaderOptionData : optionHeaderArrayList.get(0).getOptionDataArrayList()) {
                            if (currentHeaderOptionData.getName().equals(variantData.getTitle())) {
                                if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                    // quantity available
                                    currentHeaderOptionData.setAvailable(true);
                                    currentHeaderOptionData.setSold(false);
                                } else {
                                    // quantity not available
                                    currentHeaderOptionData.setAvailable(false);
                                    currentHeaderOptionData.setSold(true);
                                }
                                break;
                            }
                        }
                    }
                }

                // Fallback when the cascade chose nothing for this header: the first available
                // option is selected.
                if (currentHeader.getOptionDataArrayList().stream().noneMatch(optionData -> optionData.isSelected())) {
                    for (OptionData optionData : currentHeader.getOptionDataArrayList()) {
                        if (optionData.isAvailable()) {
                            optionData.setSelected(true);
                            currentHeader.setLastSelection(optionData.getName());
                            break;
                        }
                    }
                }
            }

        }

        // A product with variants keeps the main button at "SELECT OPTIONS", which opens a picker.
        // Prices here are the product-level ones, because compareVariant is still null at this
        // point.
        if (productData.isVariantAvailable()) {
            displayVariantPrice();
            initOptionHeaders();
            detailBinding.cartUpdateBtn.setText("SELECT OPTIONS");
            if (isCart) {
                compareVariant = productData.getSelectVariant();
            }

            // checkAvailProdInCity returns true, so the button is shown and the unavailable label
            // hidden.
            if (checkAvailProdInCity()) {
                detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
                detailBinding.unavailTv.setVisibility(View.INVISIBLE);
            } else {
                detailBinding.cartUpdateBtn.setVisibility(View.INVISIBLE);
                detailBinding.unavailTv.setVisibility(View.VISIBLE);
            }
        } else {

            // getMatchVariant must run first so that displayVariantPrice can read compareVariant.
            getMatchVariant();   // Checking and validating if the current option is available in variants list or not

            displayVariantPrice();  // Displays the prices of main products and/or variants price

            initOptionHeaders();

        }

        // With the "html" style, the description renders in a WebView. Once the page finishes, the
        // option layout wraps its content, or gets a fixed _20sdp height when there are no
        // options, and the page height is added to sliderHeight.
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
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
                        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        detailBinding.productOptionLayout.setLayoutParams(params);
                    } else {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
                        params.height = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp);
                        detailBinding.productOptionLayout.setLayoutParams(params);
                    }
                    sliderHeight = sliderHeight + view.getHeight();
                }
            });
            // JavaScript is enabled for description pages.
            detailBinding.webView.getSettings().setJavaScriptEnabled(true);
            // Wraps the description in a minimal page with zero body margin so it sits flush with
            // the screen edge.
            String headHtml = "<html>\n" +
                    "    <body style=\"margin: 0; padding: 0\">\n";
            String footerHTML = "</html>";
            String final_HTML = headHtml + productData.getProduct_desc() + footerHTML;
            detailBinding.webView.loadDataWithBaseURL("", final_HTML, "text/html", "utf-8", "");
        } else {
            detailBinding.itemDescTv.setVisibility(View.VISIBLE);
            detailBinding.itemDescTv.setText(productData.getProduct_desc());
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            detailBinding.productOptionLayout.setLayoutParams(params);
        }

        // Facebook Event Initialize
        try {
            // Both analytics events sit in one try block. A price string that fails
            // Double.parseDouble throws before either event is sent.
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productData.getProduct_id());
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
            // The event value is the product's original price, with currency from
            // Constants.price_currency.
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Double.parseDouble(productData.getOriginalPrice()), params);

            // Firebase Event Initialize
            Bundle bundle = new Bundle();
            // Firebase view_item with a fixed screen_name parameter.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.price_currency);
            bundle.putString("screen_name", "Product Detail Screen");
            BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Totals are derived once displayVariantPrice has set productPrice.
        setTotalPrice();

        try {
            int titleSize = 0;
            if (Constants.app_json.has("product_title_text_size")) {
                if (!Constants.app_json.isNull("product_title_text_size")) {
                    int size = 0;
                    // Configured sizes are scaled by 1.85 and applied as pixels. For example, 10
                    // gives (int) 18.5 = 18 px, and on a tablet (int)(18 × 1.3125) = 23 px.
                    size = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size")) * 1.85);
                    if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
                        titleSize = (int) (size * 1.3125);
                    } else {
                        titleSize = size;
                    }
                    detailBinding.itemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                    detailBinding.sizeGuideTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                }
            }

            if (Constants.app_json.has("product_price_text_size")) {
                if (!Constants.app_json.isNull("product_price_text_size")) {
                    int priceSize = 0;
                    // Same scaling for the price: 12 gives (int) 22.2 = 22 px, and on a tablet
                    // (int) 28.875 = 28 px.
                    priceSize = (int) (Integer.parseInt(Constants.app_json.getString("product_price_text_size")) * 1.85);
                    if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
                        priceSize = (int) (priceSize * 1.3125);
                    }
                    detailBinding.newPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize);
                }
            }

            // Product colours come from the config; an invalid colour string is caught below and
            // the remaining colours are left unset.
            if (Constants.app_colors.has("product")) {
                if (!Constants.app_colors.isNull("product")) {
                    detailBinding.itemNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("product_name_text")));
                    detailBinding.newPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("product_price_text")));
                    detailBinding.orgPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("compare_at_text")));
                    detailBinding.sizeGuideTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_text_selected")));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_background")));
                    gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)); // Change this value to the number of pixels you want to round the corners
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
                    }
                    detailBinding.cartUpdateBtn.setBackground(gradientDrawable);
                    detailBinding.cartUpdateBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_text")));
                }
            }

        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The panel overlays the content with a transparent fade. Its minimum height is whatever
        // sliderHeight holds at this moment.
        detailBinding.slidingLayout.setCoveredFadeColor(Color.TRANSPARENT);
        detailBinding.slidingLayout.setOverlayed(true);
        detailBinding.slidingLayout.setMinimumHeight(sliderHeight);
        detailBinding.overlay.setBackgroundColor(Color.TRANSPARENT);
        detailBinding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
                // When collapsed, the panel height is set to _130sdp 50 ms later, through a new
                // Handler on the calling thread.
                if (String.valueOf(newState).equals("COLLAPSED")) {
                    new Handler().postDelayed(() -> {
                        ViewGroup.LayoutParams params = detailBinding.slidingLayout.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._130sdp);
                        detailBinding.slidingLayout.setLayoutParams(params);
                    }, 50);
                } else {
                    // On any other state the height is rebuilt from the measured name, SKU, price,
                    // a third of constraintLayout3, the size link, the WebView content height and
                    // the plain description. Each is measured at the screen width with unbounded
                    // height.
                    sliderHeight = 0;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int wSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);
                    int hSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED);
                    detailBinding.itemName.measure(wSpec, hSpec);
                    sliderHeight = sliderHeight + detailBinding.itemName.getMeasuredHeight();

                    detailBinding.skuTv.measure(wSpec, hSpec);
                    sliderHeight = sliderHeight + detailBinding.skuTv.getMeasuredHeight();

                    detailBinding.newPriceTv.measure(wSpec, hSpec);
                    sliderHeight = sliderHeight + detailBinding.newPriceTv.getMeasuredHeight();

                    detailBinding.constraintLayout3.measure(wSpec, hSpec);
                    sliderHeight = sliderHeight + detailBinding.constraintLayout3.getMeasuredHeight() / 3;

                    detailBinding.sizeGuideTv.measure(wSpec, hSpec);
                    sliderHeight = sliderHeight + detailBinding.sizeGuideTv.getMeasuredHeight();

                    detailBinding.webView.measure(wSpec, hSpec);
                    sliderHeight = sliderHeight + detailBinding.webView.getContentHeight();

                    detailBinding.itemDescTv.measure(wSpec, hSpec);
                    sliderHeight = sliderHeight + detailBinding.itemDescTv.getMeasuredHeight();

                    // Capped at 80% of the screen height with integer division: 2340 px gives
                    // (2340 / 100) × 80 = 23 × 80 = 1840 px.
                    if (sliderHeight >= (height / 100) * 80) {
                        sliderHeight = (height / 100) * 80;
                    }
                    ViewGroup.LayoutParams params = detailBinding.slidingLayout.getLayoutParams();
                    params.height = sliderHeight;
                    detailBinding.slidingLayout.setLayoutParams(params);

                }
            }
        });

        // Tapping the faded area collapses the panel.
        detailBinding.slidingLayout.setFadeOnClickListener(v -> detailBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
    }

    /**
     * Builds a player for the first video and prepares it. The listener seeks back to 0 when
     * playback ends; while playWhenReady is still set, that starts the clip again, so it repeats
     * until paused.
     */
    private void initVideo() {
        // The container is emptied and any earlier player released before the new one is made.
        detailBinding.videoContainer.removeAllViews();
        releasePlayer();
        removeVideoView(videoSurfaceView);
        resetVideoView();
        // initPLayer assigns videoPlayer. The listener registration below needs it to be non-null.
        if (!isVideoViewAdded) {
            releasePlayer();
            removeVideoView(videoSurfaceView);
            initPLayer(productData.getVideoDataArrayList().get(0));
        }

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
                if (playbackState == Player.STATE_ENDED) {
                    videoPlayer.seekTo(0);
                }
            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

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
        });

        // Reads the new player's position, then prepares the same media once more and seeks there.
        seek_position = videoPlayer.getCurrentPosition();
        playVideo(productData.getVideoDataArrayList().get(0));
    }

    /**
     * Chooses which price to show and sets productPrice. The pair is the variant's compare-at
     * price and price when compareVariant is set, otherwise the product's discount price and
     * original price. When the first value is smaller than the second, the first becomes
     * productPrice and the second is shown struck through; otherwise only the second is shown. For
     * example, compare-at 30 and price 25 give 30 < 25 false, so 25 shows alone and productPrice
     * is 25.
     */
    private void displayVariantPrice() {
        float discounted_price;
        float original_price;
        if (compareVariant != null) {
            discounted_price = Float.parseFloat(compareVariant.getCompareAtPrice());
            original_price = Float.parseFloat(compareVariant.getPrice());
            // A variant price of 0 or below falls back to its compare-at price.
            if (original_price <= 0) {
                original_price = Float.parseFloat(compareVariant.getCompareAtPrice());
            }
        } else {
            discounted_price = Float.parseFloat(productData.getDiscountPrice());
            original_price = Float.parseFloat(productData.getOriginalPrice());
        }

        // Parsing uses Float.parseFloat; an empty discount price was already turned into "0" in
        // initViews.
        if (discounted_price < original_price) {  // check if above discounted price is lesser than original price then display both otherwise display only one price
            productPrice = discounted_price;  // price can be of variant or product price depending on compareVariant value
            // "%,.2f" groups thousands with the default locale, so 1234.5 prints as "1,234.50"
            // under an English locale.
            detailBinding.orgPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", original_price));
            detailBinding.orgPriceTv.setTextColor(getResources().getColor(R.color.holo_pink_light));
            detailBinding.orgPriceTv.setPaintFlags(detailBinding.orgPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", discounted_price));
            detailBinding.newPriceTv.setTextColor(getResources().getColor(R.color.black));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailBinding.newPriceTv.getLayoutParams();
            params.leftMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp);
            detailBinding.newPriceTv.setLayoutParams(params);
        } else {
            // No discount to show: the struck-through view is emptied and the new-price view loses
            // its left margin.
            productPrice = original_price;
            detailBinding.orgPriceTv.setText(""); //still no offer price running then display empty text in original price text view.
            detailBinding.newPriceTv.setVisibility(View.VISIBLE);
            detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", original_price));
            detailBinding.newPriceTv.setTextColor(getResources().getColor(R.color.black));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailBinding.newPriceTv.getLayoutParams();
            params.leftMargin = 0;
            detailBinding.newPriceTv.setLayoutParams(params);
        }
        // Without a matched variant, the SKU of the first variant, if any, is shown.
        if(compareVariant == null) {
            for(VariantData variantData : productData.getVariantDataArrayList()) {
                detailBinding.skuTv.setText(variantData.getSku());
                break;
            }
        }
        setTotalPrice();
    }

    /**
     * Fills the inline option list. The adapter is a local and shares optionHeaderArrayList by
     * reference; the optionHeaderAdapter field is assigned only by the dialog picker.
     */
    private void initOptionHeaders() {
        detailBinding.optionHeaderRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        OptionHeaderAdapter optionHeaderAdapter = new OptionHeaderAdapter(getActivity(), null, productData, optionHeaderArrayList, this);
        detailBinding.optionHeaderRv.setAdapter(optionHeaderAdapter);
    }

    /**
     * One handler for every clickable view, matched by identity. Only the back arrow returns
     * early; the other branches form a single else-if chain.
     */
    @Override
    public void onClick(View view) {

        // A tap on the blur overlay closes the paged popup when it is showing.
        if (view == detailBinding.blurView) {
            if(popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        // Leaves the screen with the same drawer and parent events that onDestroy posts.
        if (view == detailBinding.backDetailIv) {
            drawerLocker.unlockDrawer();
            if (isBackButton) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }
            Event.UnlockDrawer unlockDrawer = new Event.UnlockDrawer("");
            GlobalBus.getBus().post(unlockDrawer);
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);
            return;
        }

        // Toggles the shipping details and the arrow icon.
        if (view == detailBinding.shippingLayout) {
            if (isShippingExpand) {
                isShippingExpand = false;
                detailBinding.expandLayout.setVisibility(View.GONE);
                detailBinding.arrowBtn.setImageResource(R.drawable.down_arrow);
            } else {
                isShippingExpand = true;
                detailBinding.expandLayout.setVisibility(View.VISIBLE);
                detailBinding.arrowBtn.setImageResource(R.drawable.up_arrow);
            }
        } else if (view == detailBinding.shippingWebTv) {
            showWebView();
        } else if (view == detailBinding.cartUpdateBtn) {
            // The button's text doubles as its state. "SELECT OPTIONS" collapses the panel and
            // opens the picker set by variant_style, "OUT OF STOCK" does nothing, and any other
            // label adds to the cart.
            if (detailBinding.cartUpdateBtn.getText().toString().equals("SELECT OPTIONS")) {
                if (Constants.variant_style.equals("variant_style_2")) {
                    detailBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    showZaraVariantStyle();
                } else {
                    detailBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    showVariantStyle();
                }
                return;
            }  else if (detailBinding.cartUpdateBtn.getText().toString().equals("OUT OF STOCK")) {
                return;
            }

            // A non-variant product reaches this point only with a matched, in-stock
            // compareVariant.
            if (compareVariant == null) {
                return;
            }
            // Under one configured package name, adding needs a location permission and enabled
            // location services. The first add to an empty cart with no saved address opens the
            // map picker instead of adding.
            if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                // Either fine or coarse permission is enough; only when both are missing is the
                // error shown.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    errorDialog("Location Services", getString(R.string.unableLocation));
                    return;
                } else {
                    if (!Constants.isLocationEnabled(getActivity())) {
                        errorDialog("Location Services", getString(R.string.unableLocation));
                        return;
                    } else {
                        if (Constants.getCartDataArrayList().size() == 0 && Constants.selectedAddress == null) {
                            mapDialog();
                            return;
                        }
                    }
                }
            }


            // All the checks above passed, so the cart entry is written.
            addToCart();
        } else if (view == detailBinding.minusTv) {
            // Minus does nothing without a matched variant and never goes below 1.
            if (compareVariant == null) {
                return;
            }
            if (quantity > 1) {
                detailBinding.quantityTv.setText("" + (--quantity));
            }
            setTotalPrice();
        } else if (view == detailBinding.plusTv) {
            if (compareVariant == null) {
                return;
            }
            // Plus is bounded by the variant stock. Beyond it, the dialog is shown only when
            // quantity plus the product's stored quantity exceeds the stock of the
            // selected variant.
            if (quantity < Integer.parseInt(compareVariant.getQuantityAvailable())) {
                detailBinding.quantityTv.setText("" + (++quantity));
                setTotalPrice();
            } else if (quantity + Integer.parseInt(productData.getProductQuantity()) > Integer.parseInt(compareVariant.getQuantityAvailable())) {
                // For example, with stock 3, quantity 3 and stored quantity 0, 3 > 3 is false, so
                // the tap does nothing.
                if (productData.isVariantAvailable()) {
                    errorDialog("Maximum quantity reached", "No more selected variants are available for " + productData.getProduct_name() + " for sale. Thank you");
                } else {
                    errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                }
            }
        } else if (view == detailBinding.favouriteProductIv) {
            // Toggles the favourite. Removal searches the snapshot and removes the matching object
            // from the global list. Adding happens only when no favourite has the same id, and it
            // also logs wishlist events. The list is then saved as JSON and a WishListUpdate is
            // posted, which this fragment also receives.
            dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();
            if (productData.isFavourite()) {
                productData.setFavourite(false);
                detailBinding.favouriteProductIv.setImageResource(R.drawable.heart);
                for (ProductData temp : dummyFavourite) {
                    if (temp.getProduct_id().equals(productData.getProduct_id())) {
                        Constants.getFavouriteDataArrayList().remove(temp);
                        break;
                    }
                }
            } else {
                productData.setFavourite(true);
                detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
                try {
                    if (Constants.app_colors.has("product")) {
                        if (!Constants.app_colors.isNull("product")) {
                            detailBinding.favouriteProductIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("wishlist_fill_color")));
                        }
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                boolean check = false;
                for (ProductData temp : dummyFavourite) {
                    if (temp.getProduct_id().equals(productData.getProduct_id())) {
                        check = true;
                        break;
                    }
                }
                if (!check) {
                    Constants.getFavouriteDataArrayList().add(productData);
                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle params = new Bundle();
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productData.getProduct_id());
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
                    params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
                    logger.logEvent("fb_mobile_add_to_wishlist", Double.parseDouble(productData.getOriginalPrice()), params);

                    // Firebase Event Initialize
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.price_currency);
                    bundle.putString("screen_name", "Product Detail Screen");
                    BaseApp.mFirebaseAnalytics.logEvent("add_to_wishlist", bundle);
                }
            }

            // The whole favourites list is serialised with Gson and stored through UserHelper.
            String wishList = new Gson().toJson(Constants.getFavouriteDataArrayList());
            UserHelper.saveWishListStr(wishList);
            Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
            GlobalBus.getBus().post(wishListUpdate);
        } else if (view == detailBinding.sizeGuideTv) {
            showSizeChart();
        } else if (view == detailBinding.videoControlView) {
            // Pausing hides the video container again and shows the play icon; playing shows it
            // with the pause icon. Nothing happens when no player exists.
            if (isPlayingVideo && videoPlayer != null) {
                isPlayingVideo = false;
                videoPlayer.setPlayWhenReady(false);
                videoPlayer.getPlaybackState();
                detailBinding.videoControlView.setImageResource(R.drawable.play);
                detailBinding.videoContainer.setVisibility(View.INVISIBLE);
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
     * Opens the bottom dialog picker, with every header listed vertically. Its bottom margin
     * equals the popUpWindow anchor's height, and its button labels come from checkVariantFound
     * and then getMatchVariant. Closing the dialog hides the blur overlay.
     */
    private void showVariantStyle() {
        variantStyleDialog = new Dialog(getActivity());
        variantStyleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.variant_style_layout, null);
        variantStyleDialog.setContentView(view);
        variantStyleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        variantStyleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        variantStyleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        // Here initialize all the widgets
        RecyclerView variant_style_rv = view.findViewById(R.id.variantStyleRv);
        // The layout also has heightViewer, which is not used here.
        View heightViewer = view.findViewById(R.id.heightViewer);
        ConstraintLayout layoutVariant = view.findViewById(R.id.layoutVariant);
        cartVariantBtn = view.findViewById(R.id.cartVariantBtn);
        TextView sizeGuideTextView = view.findViewById(R.id.sizeGuideTextView);

        ConstraintLayout.LayoutParams bottomSheetParams = (ConstraintLayout.LayoutParams) layoutVariant.getLayoutParams();
        // Lifts the sheet by the anchor view's current height, so the anchor must already be laid
        // out.
        bottomSheetParams.bottomMargin = detailBinding.popUpWindow.getHeight();
        layoutVariant.setLayoutParams(bottomSheetParams);

        cartVariantBtn.setBackgroundResource(R.drawable.yellow_oval_rounded);

        GradientDrawable sizeGuideGD = new GradientDrawable();
        sizeGuideGD.setColor(getActivity().getResources().getColor(R.color.border_grey_color));
        sizeGuideGD.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)); // Change this value to the number of pixels you want to round the corners
        if (Constants.app_corners_style.equals("square")) {
            sizeGuideGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
        }
        sizeGuideTextView.setBackground(sizeGuideGD);

        GradientDrawable cGD = new GradientDrawable();
        cGD.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
        cGD.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)); // Change this value to the number of pixels you want to round the corners
        if (Constants.app_corners_style.equals("square")) {
            cGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
        }
        cartVariantBtn.setBackground(cGD);
        cartVariantBtn.setTextColor(getActivity().getResources().getColor(R.color.white));

        // Config colours override the defaults set above. A missing "product" object throws
        // JSONException and leaves the defaults in place.
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_background")));
            gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)); // Change this value to the number of pixels you want to round the corners
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
            }
            cartVariantBtn.setBackground(gradientDrawable);
            cartVariantBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_text")));
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // This adapter is kept in the field, so onOption can refresh it and recheck the cart.
        variant_style_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        optionHeaderAdapter = new OptionHeaderAdapter(getActivity(), null, productData, optionHeaderArrayList, this);
        variant_style_rv.setAdapter(optionHeaderAdapter);

        // checkVariantFound labels the button from the cart using the current compareVariant.
        // getMatchVariant then recomputes compareVariant and may relabel the button "ADD TO CART"
        // or "OUT OF STOCK".
        checkVariantFound();
        getMatchVariant();
        // Adds only when the selection matches a variant.
        cartVariantBtn.setOnClickListener(btn -> {
            if (compareVariant == null) {
                return;
            }
            addToCart();
        });

        sizeGuideTextView.setOnClickListener(p -> {
            showSizeChart();
        });

        // The blur overlay shown below must be hidden again however the dialog closes.
        variantStyleDialog.setOnDismissListener(p -> {
            detailBinding.blurView.setVisibility(View.GONE);
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Full width, wrap height, pinned to the bottom with a slide animation.
        WindowManager.LayoutParams params = variantStyleDialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;
        variantStyleDialog.getWindow().setAttributes(params);
        variantStyleDialog.show();
        detailBinding.blurView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the paged picker as a PopupWindow anchored at popUpWindow: one header per horizontal
     * page, then a summary panel with the chosen variant's title. Pages advance by code in
     * onOption and onBackOption, and the popup's height is recomputed for each page through
     * getTextHeight.
     */
    private void showZaraVariantStyle() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.zara_style_layout, null);

        // These views are kept in fields because onOption and onBackOption update them after this
        // method returns.
        variant_style_rv = view.findViewById(R.id.variantStyleRv);
        lastSelectionCl = view.findViewById(R.id.lastSelectionCl);
        backViewIv = view.findViewById(R.id.backViewIv);
        TextView productVarNameTv = view.findViewById(R.id.productVarNameTv);
        productVarNameTv.setText(productData.getProduct_name());
        lastVarSelectionTv = view.findViewById(R.id.lastVarSelectionTv);
        cartVariantBtn = view.findViewById(R.id.cartVariantBtn);
        cartVariantBtn.setBackgroundResource(R.drawable.yellow_oval_rounded);

        GradientDrawable cGD = new GradientDrawable();
        cGD.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
        cGD.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)); // Change this value to the number of pixels you want to round the corners
        if (Constants.app_corners_style.equals("square")) {
            cGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
        }
        cartVariantBtn.setBackground(cGD);
        cartVariantBtn.setTextColor(getActivity().getResources().getColor(R.color.white));

        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_background")));
            gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)); // Change this value to the number of pixels you want to round the corners
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
            }
            cartVariantBtn.setBackground(gradientDrawable);
            cartVariantBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_text")));
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Snaps the pager to whole pages.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();

        // Users can drag between pages only in cart mode; scrollToPosition calls from onOption
        // still move the pager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                if (isCart) {
                    return true;
                }
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        variant_style_rv.setLayoutManager(layoutManager);

        // The adapter holds the same option list, so changes made by onOption show after setData.
        variantOptionAdapter = new VariantStyleAdapter(getActivity(), productData, optionHeaderArrayList, this);
        variant_style_rv.setAdapter(variantOptionAdapter);

        pagerSnapHelper.attachToRecyclerView(variant_style_rv);

        // Like the slider's listener, the second idle stop at the right end shows the summary
        // panel, shrinks the popup to summary size and rechecks the cart.
        variant_style_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollHorizontally(1) being false means the last page is showing.
                if (!recyclerView.canScrollHorizontally(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isVisible == false) {
                        if (lastSelectionCl.getVisibility() == View.GONE) {
                            lastSelectionCl.setVisibility(View.VISIBLE);
                            lastSelectionCl.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            updatePopUpWindow(-1);
                            variant_style_rv.setVisibility(View.GONE);
                            if (compareVariant != null) {
                                lastVarSelectionTv.setText(compareVariant.getTitle());
                            }
                            checkVariantFound();
                        }
                    }
                    isVisible = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx <= 0) {
                    isVisible = true;
                }

                // Tracks the first visible page and resizes the popup for it on every scroll
                // callback.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm != null) {
                    int pos = lm.findFirstVisibleItemPosition();
                    scrollPosition = pos;
                }
                // Called even when the layout manager is null, with the last known position.
                updatePopUpWindow(scrollPosition);
            }
        });

        // Swiping right on the summary goes back to the pages, only in cart mode.
        lastSelectionCl.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeRight() {
                if (isCart) {
                    lastSelectionCl.setVisibility(View.GONE);
                    variant_style_rv.setVisibility(View.VISIBLE);
                    updatePopUpWindow(scrollPosition);
                }
            }

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeTop() {

            }

            @Override
            public void onSwipeBottom() {

            }
        });

        // The back arrow always returns from the summary to the page at scrollPosition.
        backViewIv.setOnClickListener(view1 -> {
            lastSelectionCl.setVisibility(View.GONE);
            variant_style_rv.setVisibility(View.VISIBLE);
            updatePopUpWindow(scrollPosition);
        });

        // Adds only when the selection matches a variant.
        cartVariantBtn.setOnClickListener(view1 -> {
            if (compareVariant == null) {
                return;
            }
            addToCart();
        });

        // The height of the swatch rows, which getTextHeight adds to its base for the colour
        // option: that option's page of this popup is bound and measured at the width the popup
        // gives its pages, so the value is this product's, whichever page set it before.
        for (int i = 0; i < optionHeaderArrayList.size(); i++) {
            // The header name is compared with Constants.color_swatches_option, ignoring case.
            if (optionHeaderArrayList.get(i).getHeaderName().equalsIgnoreCase(Constants.color_swatches_option)) {
                VariantStyleAdapter.VariantStyleHolder holder = variantOptionAdapter.createViewHolder(variant_style_rv, 0);
                variantOptionAdapter.onBindViewHolder(holder, i);
                // Width is the screen width minus the popup content's start and end padding,
                // exactly; height is unconstrained, so the swatch list reports its full height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels - view.getPaddingStart() - view.getPaddingEnd(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                Constants.color_variant_height = holder.binding.optionsRv.getMeasuredHeight();
            }
        }

        // Outside-touchable and focusable, so a tap outside or the back key closes it; dismissal
        // hides the blur overlay.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(view);
        // A background drawable is set alongside the outside-touch setting.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The first size matches the page at scrollPosition, which is 0 on a fresh screen.
        popupWindow.setHeight(getTextHeight(optionHeaderArrayList, scrollPosition));
        popupWindow.setAnimationStyle(R.style.DialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(() -> {
            detailBinding.blurView.setVisibility(View.GONE);
        });

        // Tablets place the popup with the anchor's height as a negative y offset, phones as a
        // positive one; updatePopUpWindow repeats the same offsets.
        if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
            popupWindow.showAsDropDown(detailBinding.popUpWindow, 0,
                    -detailBinding.popUpWindow.getHeight(), Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(detailBinding.popUpWindow, 0,
                    detailBinding.popUpWindow.getHeight(), Gravity.BOTTOM);
        }

        detailBinding.blurView.setVisibility(View.VISIBLE);
    }

    /**
     * Resizes the open popup for the page at position, or for the summary panel when position is
     * -1, keeping full width and the same anchor and offsets used when it was shown.
     */
    public void updatePopUpWindow(int position) {
        if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
            popupWindow.update(detailBinding.popUpWindow, 0,
                    -detailBinding.popUpWindow.getHeight(), ConstraintLayout.LayoutParams.MATCH_PARENT, getTextHeight(optionHeaderArrayList, position));
        } else {
            popupWindow.update(detailBinding.popUpWindow, 0,
                    detailBinding.popUpWindow.getHeight(), ConstraintLayout.LayoutParams.MATCH_PARENT, getTextHeight(optionHeaderArrayList, position));
        }

    }


    /**
     * For variant products only, labels the picker button "UPDATE CART" when the cart holds this
     * product with the same variant id as compareVariant, and copies that entry's quantity into
     * quantity; otherwise "ADD TO CART".
     */
    public void checkVariantFound() {

        if (productData.isVariantAvailable()) {
            int variantFound = 0;
            // With compareVariant null, variantFound stays 0 and the label is "ADD TO CART".
            if (compareVariant != null) {
                for (CartData cartData : Constants.getCartDataArrayList()) {
                    if (cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                        variantFound = 1;
                        quantity = cartData.getProductQuantity();
                        break;
                    }
                }
            }

            // The picker button may not exist yet, so both labels check for null.
            if (variantFound == 1) {
                if (cartVariantBtn != null) {
                    cartVariantBtn.setText("UPDATE CART");
                }
            } else {
                if (cartVariantBtn != null) {
                    cartVariantBtn.setText("ADD TO CART");
                }
            }
        }
    }

    /**
     * Estimates the popup height in pixels, starting from a 50sdp base. A negative position sizes
     * the summary panel as six lines of the product name. A color header with swatches uses
     * color_variant_height, its swatch rows' height as showZaraVariantStyle measured it. Any other
     * header adds the header text height once per option, plus the height of each option name.
     * Each TextView is measured off-screen at the screen width.
     */
    public int getTextHeight(ArrayList<OptionHeader> optionHeader, int position) {
        // Only the width is used; every TextView is measured at most as wide as the screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // One-element array holding the running total, starting at the _50sdp base.
        final int[] getHeight = {getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp)};
        try {
            TextView textView = new TextView(getActivity());
            // Summary panel: for example, a measured line of 40 px gives base + 240 px.
            if (position < 0) {
                textView.setText(productData.getProduct_name());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(com.intuit.ssp.R.dimen._12ssp));

                int wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
                int hSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
                textView.measure(wSpec, hSpec);
                // Six measured heights of the product name, not six wrapped lines of it.
                getHeight[0] = getHeight[0] + textView.getMeasuredHeight() * 6;
            } else {
                OptionHeader tempHeader = optionHeader.get(position);
                // The swatch shortcut applies only when swatch_display_type exists, is not null,
                // and equals "color".
                if (Constants.color_swatches.has("swatch_display_type")) {
                    if (!Constants.color_swatches.isNull("swatch_display_type")) {
                        if (Constants.color_swatches.getString("swatch_display_type").equals("color")) {
                            // Matched against eight fixed spellings, case-sensitive.
                            if (tempHeader.getHeaderName().equals("color") ||
                                    tempHeader.getHeaderName().equals("colors") ||
                                    tempHeader.getHeaderName().equals("Color") ||
                                    tempHeader.getHeaderName().equals("Colors") ||
                                    tempHeader.getHeaderName().equals("colour") ||
                                    tempHeader.getHeaderName().equals("Colour") ||
                                    tempHeader.getHeaderName().equals("colours") ||
                                    tempHeader.getHeaderName().equals("Colours")) {
                                // color_variant_height must already hold the swatch height
                                // measured when the popup opened.
                                return getHeight[0] + Constants.color_variant_height;
                            }
                        }
                    }
                }

                // The header name is measured once and its height multiplied by the number of
                // options.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(com.intuit.ssp.R.dimen._12ssp));
                textView.setText(optionHeader.get(position).getHeaderName());

                int wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
                int hSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
                textView.measure(wSpec, hSpec);

                // For example, a 40 px header with 3 options of 40 px each gives base + 120 + 120.
                getHeight[0] = getHeight[0] + (textView.getMeasuredHeight() * optionHeader.get(position).getOptionDataArrayList().size());

                // Each option name is measured in its own TextView at the same 12ssp size.
                for (OptionData optionData : optionHeader.get(position).getOptionDataArrayList()) {
                    TextView textView1 = new TextView(getActivity());
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(com.intuit.ssp.R.dimen._12ssp));
                    textView1.setText(optionData.getName());

                    wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
                    hSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
                    textView1.measure(wSpec, hSpec);
                    getHeight[0] += textView1.getMeasuredHeight();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getHeight[0];
    }


    /**
     * Shows the size guide full screen. A loading dialog covers the page while it loads. The guide
     * URL wins when set, otherwise the HTML from getSizeGuideDetail is shown.
     */
    private void showSizeChart() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_size_chart, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView exit_btn = view.findViewById(R.id.exit_btn);
        TextView screen_title = view.findViewById(R.id.screen_title);
        WebView sizeChartWeb = view.findViewById(R.id.size_html);
        // Every page start shows the loading dialog again, and every finish closes it.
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

        // isNull is also true when the key is missing, so the title is left as in the layout.
        if (!Constants.size_guides.isNull("page_title")) {
            try {
                screen_title.setText(Constants.size_guides.getString("page_title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The WebView is made visible only on the URL path.
        if (!sizeChart.isEmpty()) {
            sizeChartWeb.setVisibility(View.VISIBLE);
            sizeChartWeb.loadUrl(sizeChart);
        } else {
            sizeChartWeb.loadDataWithBaseURL("", size_chart_html, "text/html", "utf-8", "");
        }

        exit_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Full screen, with a slide-in animation.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.leftAnimation;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Writes the current selection into the global cart. Its precondition is a non-null
     * compareVariant, which every caller checks. Variant products match an existing entry by
     * product id and variant id, others by product id only. A match is overwritten in place at the
     * same index and a new entry goes to the front of the list. Afterward the pickers close, add
     * or update feedback is shown, the main button is relabelled, a CartUpdate event is posted,
     * and the screen either pops or tells the parent to refresh.
     */
    private void addToCart() {
        int found = 0;
        // Both branches build the same entry; they differ only in the matching rule.
        if (productData.isVariantAvailable()) {
            int count = 0;
            // count tracks the index of the matched entry for set below.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                // An entry for the same product but another variant does not match, so a new line
                // is added.
                if (cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                    cartData.setIndex(productData.getIndex());
                    cartData.setOriginal_id(productData.getOriginal_id());
                    cartData.setProduct_id(productData.getProduct_id());
                    cartData.setProduct_name(productData.getProduct_name());
                    cartData.setProduct_desc(productData.getProduct_desc());
                    cartData.setProduct_image(productData.getProduct_image());
                    cartData.setProductType(productData.getProductType());
                    cartData.setVendor(productData.getVendor());
                    cartData.setAvailableForSale(productData.getAvailableForSale());
                    cartData.setProductMaxLimit(productData.getProductMaxLimit());
                    cartData.setProductMinLimit(productData.getProductMinLimit());
                    cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());
                    if (!isCart) {
                        cartData.setProductQuantity(quantity);
                    } else {

                        cartData.setProductQuantity(quantity);
                    }
                    cartData.setRating(productData.getRating());
                    cartData.setDiscount(productData.isDiscount());
                    cartData.setNewProduct(productData.isNewProduct());
                    cartData.setVariantAvailable(productData.isVariantAvailable());
                    cartData.setDiscountPrice(productData.getDiscountPrice());
                    // Prices stored on the entry come from the last setTotalPrice, so it must have
                    // run after the latest quantity change.
                    cartData.setProductPrice("" + unitPrice);
                    cartData.setOriginalPrice(productData.getOriginalPrice());
                    cartData.setTotalPrice(totalPrice);

                    // The variant is rebuilt field by field, with a fresh list of its selected
                    // options.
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

                    // New SelectOptions objects are created, so later edits to the product's
                    // variant leave the cart entry's options unchanged.
                    variantData.selectOptionsArrayList = new ArrayList<>();
                    for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                        SelectOptions temp = new SelectOptions();
                        temp.setName(selectOptions.getName());
                        temp.setValue(selectOptions.getValue());
                        variantData.selectOptionsArrayList.add(temp);
                    }

                    cartData.setSelectVariant(variantData);
                    cartData.setImageDataArrayList(productData.getImageDataArrayList());
                    cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
                    cartData.setTagDataArrayList(productData.getTagDataArrayList());
                    cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
                    cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                    cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                    // The entry keeps its own copy of this screen's option flags, for reopening it
                    // in cart mode.
                    cartData.optionHeaderArrayList = new ArrayList<>();
                    for (OptionHeader optionHeader : optionHeaderArrayList) {
                        OptionHeader tempHeader = new OptionHeader();
                        tempHeader.setHeader_id(optionHeader.getHeader_id());
                        tempHeader.setHeaderName(optionHeader.getHeaderName());
                        tempHeader.setType(optionHeader.getType());
                        tempHeader.setLastSelection(optionHeader.getLastSelection());

                        tempHeader.optionDataArrayList = new ArrayList<>();
                        for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                            OptionData tempData = new OptionData();
                            tempData.setId(optionData.getId());
                            tempData.setName(optionData.getName());
                            tempData.setHeader_name(optionData.getHeader_name());
                            tempData.setSelected(optionData.isSelected());
                            tempData.setAvailable(optionData.isAvailable());
                            tempData.setSold(optionData.isSold());
                            tempHeader.optionDataArrayList.add(tempData);
                        }
                        cartData.optionHeaderArrayList.add(tempHeader);
                    }
                    // set does not change the list's size, so the for-each loop can continue
                    // safely until break.
                    Constants.getCartDataArrayList().set(count, cartData);
                    found = 1;
                    break;
                }
                count++;
            }

            // No entry matched, so a new one is made. A new entry does not set an index, unlike
            // the update branch.
            if (found == 0) {
                CartData cartData = new CartData();
                cartData.setOriginal_id(productData.getOriginal_id());
                cartData.setProduct_id(productData.getProduct_id());
                cartData.setProduct_name(productData.getProduct_name());
                cartData.setProduct_desc(productData.getProduct_desc());
                cartData.setProduct_image(productData.getProduct_image());
                cartData.setProductQuantity(quantity);
                cartData.setRating(productData.getRating());
                cartData.setProductType(productData.getProductType());
                cartData.setVendor(productData.getVendor());
                cartData.setAvailableForSale(productData.getAvailableForSale());
                cartData.setDiscount(productData.isDiscount());
                cartData.setNewProduct(productData.isNewProduct());
                cartData.setVariantAvailable(productData.isVariantAvailable());
                cartData.setDiscountPrice(productData.getDiscountPrice());
                cartData.setProductPrice("" + unitPrice);
                cartData.setOriginalPrice(productData.getOriginalPrice());
                cartData.setTotalPrice(totalPrice);
                cartData.setProductMaxLimit(productData.getProductMaxLimit());
                cartData.setProductMinLimit(productData.getProductMinLimit());
                cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());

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
                variantData.selectOptionsArrayList = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions temp = new SelectOptions();
                    temp.setName(selectOptions.getName());
                    temp.setValue(selectOptions.getValue());
                    variantData.selectOptionsArrayList.add(temp);
                }

                cartData.setSelectVariant(variantData);
                cartData.setImageDataArrayList(productData.getImageDataArrayList());
                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
                cartData.setTagDataArrayList(productData.getTagDataArrayList());
                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {
                    OptionHeader tempHeader = new OptionHeader();
                    tempHeader.setHeader_id(optionHeader.getHeader_id());
                    tempHeader.setHeaderName(optionHeader.getHeaderName());
                    tempHeader.setType(optionHeader.getType());
                    tempHeader.setLastSelection(optionHeader.getLastSelection());

                    tempHeader.optionDataArrayList = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData tempData = new OptionData();
                        tempData.setId(optionData.getId());
                        tempData.setName(optionData.getName());
                        tempData.setHeader_name(optionData.getHeader_name());
                        tempData.setSelected(optionData.isSelected());
                        tempData.setAvailable(optionData.isAvailable());
                        tempData.setSold(optionData.isSold());
                        tempHeader.optionDataArrayList.add(tempData);
                    }
                    cartData.optionHeaderArrayList.add(tempHeader);
                }
                // New entries go to index 0, so the newest item is listed first.
                Constants.getCartDataArrayList().add(0,cartData);
            }
        } else {
            // Non-variant product: a single cart line per product id.
            int count = 0;
            for (CartData cartData : Constants.getCartDataArrayList()) {
                // Matches on product id only, whatever variant the existing line holds.
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    cartData.setIndex(productData.getIndex());
                    cartData.setOriginal_id(productData.getOriginal_id());
                    cartData.setProduct_id(productData.getProduct_id());
                    cartData.setProduct_name(productData.getProduct_name());
                    cartData.setProduct_desc(productData.getProduct_desc());
                    cartData.setProduct_image(productData.getProduct_image());
                    cartData.setProductType(productData.getProductType());
                    cartData.setVendor(productData.getVendor());
                    cartData.setAvailableForSale(productData.getAvailableForSale());
                    cartData.setProductMaxLimit(productData.getProductMaxLimit());
                    cartData.setProductMinLimit(productData.getProductMinLimit());
                    cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());
                    if (!isCart) {
                        cartData.setProductQuantity(quantity);
                    } else {
                        cartData.setProductQuantity(quantity);
                    }
                    cartData.setRating(productData.getRating());
                    cartData.setDiscount(productData.isDiscount());
                    cartData.setNewProduct(productData.isNewProduct());
                    cartData.setVariantAvailable(productData.isVariantAvailable());
                    cartData.setDiscountPrice(productData.getDiscountPrice());
                    cartData.setProductPrice("" + unitPrice);
                    cartData.setOriginalPrice(productData.getOriginalPrice());
                    cartData.setTotalPrice(totalPrice);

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
                    variantData.selectOptionsArrayList = new ArrayList<>();
                    for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                        SelectOptions temp = new SelectOptions();
                        temp.setName(selectOptions.getName());
                        temp.setValue(selectOptions.getValue());
                        variantData.selectOptionsArrayList.add(temp);
                    }

                    cartData.setSelectVariant(variantData);
                    cartData.setImageDataArrayList(productData.getImageDataArrayList());
                    cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
                    cartData.setTagDataArrayList(productData.getTagDataArrayList());
                    cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
                    cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                    cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                    cartData.optionHeaderArrayList = new ArrayList<>();
                    for (OptionHeader optionHeader : optionHeaderArrayList) {
                        OptionHeader tempHeader = new OptionHeader();
                        tempHeader.setHeader_id(optionHeader.getHeader_id());
                        tempHeader.setHeaderName(optionHeader.getHeaderName());
                        tempHeader.setType(optionHeader.getType());
                        tempHeader.setLastSelection(optionHeader.getLastSelection());

                        tempHeader.optionDataArrayList = new ArrayList<>();
                        for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                            OptionData tempData = new OptionData();
                            tempData.setId(optionData.getId());
                            tempData.setName(optionData.getName());
                            tempData.setHeader_name(optionData.getHeader_name());
                            tempData.setSelected(optionData.isSelected());
                            tempData.setAvailable(optionData.isAvailable());
                            tempData.setSold(optionData.isSold());
                            tempHeader.optionDataArrayList.add(tempData);
                        }
                        cartData.optionHeaderArrayList.add(tempHeader);
                    }
                    // In-place replacement at the matched index, as in the variant branch.
                    Constants.getCartDataArrayList().set(count, cartData);
                    found = 1;
                    break;
                }
                count++;
            }

            // Same new-entry layout as for variant products, again inserted at index 0.
            if (found == 0) {
                CartData cartData = new CartData();
                cartData.setOriginal_id(productData.getOriginal_id());
                cartData.setProduct_id(productData.getProduct_id());
                cartData.setProduct_name(productData.getProduct_name());
                cartData.setProduct_desc(productData.getProduct_desc());
                cartData.setProduct_image(productData.getProduct_image());
                cartData.setProductQuantity(quantity);
                cartData.setRating(productData.getRating());
                cartData.setProductType(productData.getProductType());
                cartData.setVendor(productData.getVendor());
                cartData.setAvailableForSale(productData.getAvailableForSale());
                cartData.setDiscount(productData.isDiscount());
                cartData.setNewProduct(productData.isNewProduct());
                cartData.setVariantAvailable(productData.isVariantAvailable());
                cartData.setDiscountPrice(productData.getDiscountPrice());
                cartData.setProductPrice("" + unitPrice);
                cartData.setOriginalPrice(productData.getOriginalPrice());
                cartData.setTotalPrice(totalPrice);
                cartData.setProductMaxLimit(productData.getProductMaxLimit());
                cartData.setProductMinLimit(productData.getProductMinLimit());
                cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());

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

                variantData.selectOptionsArrayList = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions temp = new SelectOptions();
                    temp.setName(selectOptions.getName());
                    temp.setValue(selectOptions.getValue());
                    variantData.selectOptionsArrayList.add(temp);
                }

                cartData.setSelectVariant(variantData);
                cartData.setImageDataArrayList(productData.getImageDataArrayList());
                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
                cartData.setTagDataArrayList(productData.getTagDataArrayList());
                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {
                    OptionHeader tempHeader = new OptionHeader();
                    tempHeader.setHeader_id(optionHeader.getHeader_id());
                    tempHeader.setHeaderName(optionHeader.getHeaderName());
                    tempHeader.setType(optionHeader.getType());
                    tempHeader.setLastSelection(optionHeader.getLastSelection());

                    tempHeader.optionDataArrayList = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData tempData = new OptionData();
                        tempData.setId(optionData.getId());
                        tempData.setName(optionData.getName());
                        tempData.setHeader_name(optionData.getHeader_name());
                        tempData.setSelected(optionData.isSelected());
                        tempData.setAvailable(optionData.isAvailable());
                        tempData.setSold(optionData.isSold());
                        tempHeader.optionDataArrayList.add(tempData);
                    }
                    cartData.optionHeaderArrayList.add(tempHeader);
                }
                // Newest entry goes first.
                Constants.getCartDataArrayList().add(0,cartData);
            }
        }

        // Closes the panel and both pickers before the feedback runs.
        detailBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (variantStyleDialog != null) {
            variantStyleDialog.dismiss();
        }

        // Feedback: when either button reads "UPDATE CART", a toast event is posted only if
        // product_add_animation is 2. Otherwise the fly-to-cart animation runs.
        if (detailBinding.cartUpdateBtn.getText().equals("UPDATE CART")) {
            if (Constants.product_add_animation == 2) {
                Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
                GlobalBus.getBus().post(toastPopUpWindow);
            }
        } else {
            // The main button did not say update, so the picker button decides.
            if (cartVariantBtn != null) {
                if (cartVariantBtn.getText().equals("UPDATE CART")) {
                    if (Constants.product_add_animation == 2) {
                        Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
                        GlobalBus.getBus().post(toastPopUpWindow);
                    }
                } else {
                    addToCartAnimation();
                }
            } else {
                addToCartAnimation();
            }
        }

        // Variant products go back to "SELECT OPTIONS"; a non-variant product now in the cart
        // reads "UPDATE CART".
        if (productData.isVariantAvailable()) {
            detailBinding.cartUpdateBtn.setText("SELECT OPTIONS");
        } else {
            detailBinding.cartUpdateBtn.setText("UPDATE CART");
        }

        // Other screens listening for CartUpdate refresh their cart counts.
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        // Without an own back stack, the parent is asked to refresh its "Products" view; otherwise
        // the screen is popped.
        if (!isBackButton) {
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("Products");
            GlobalBus.getBus().post(parentUpdateView);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Runs the circle animation from viewLayout to the view target over 500 ms. It is posted to
     * the UI thread, and skipped when detached.
     */
    public void addToCartAnimation() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The listener methods are empty; the animation only gives visual feedback.
                new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(detailBinding.viewLayout).setMoveDuration(500).setDestView(detailBinding.view).
                        setAnimationListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).startAnimation();
            });
        }
    }

    /**
     * After 700 ms, tells the home screen which list to refresh. Each visible fragment's child
     * manager is checked for the tags SubDetail, Product and CategorySearch in that order, so a
     * later tag found overrides an earlier one; with no match the target is "Home".
     */
    private void notifyProducts() {
        new Handler().postDelayed(() -> {
            String fragmentInstance = "";
            // Runs on the main thread 700 ms later and reads getActivity at that time.
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    if (fragmentManager.findFragmentByTag("SubDetail") != null) {
                        if (!fragmentManager.isDestroyed()) {
                            fragmentInstance = "SubDetail";
                        }
                    }
                    if (fragmentManager.findFragmentByTag("Product") != null) {
                        if (!fragmentManager.isDestroyed()) {
                            fragmentInstance = "Product";
                        }
                    }
                    if (fragmentManager.findFragmentByTag("CategorySearch") != null) {
                        if (!fragmentManager.isDestroyed()) {
                            fragmentInstance = "CategorySearch";
                        }
                    }
                }
            }
            // An empty string marks that no tagged child fragment was found.
            if (fragmentInstance.isEmpty()) {
                fragmentInstance = "Home";
            }
            Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate(fragmentInstance);
            GlobalBus.getBus().post(homeTableUpdate);
        }, 700);
    }

    /**
     * For example, productPrice 12.5, extraPrice 0 and quantity 3 give a unitPrice of 12.5 and a
     * totalPrice of 37.5.
     */
    private void setTotalPrice() {
        unitPrice = productPrice + extraPrice;
        // Float arithmetic, so totals can carry small rounding errors.
        totalPrice = (quantity) * unitPrice;
    }

    /**
     * Shows the shipping text from the web detail entry whose tab id is "5", as HTML in a scroll
     * view. With no such entry the title and body stay empty.
     */
    private void showWebView() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView exit_dialog_btn = view.findViewById(R.id.exit_dialog_btn);
        exit_dialog_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView content_text = view.findViewById(R.id.content_text);
        NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
        WebView webView = view.findViewById(R.id.webView);

        webView.setVisibility(View.INVISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);

        String title_name = "";
        String html_content = "";
        // The first entry with tab id "5" wins.
        for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()) {
            if (webDetailData.getTab_id().equals("5")) {
                title_name = webDetailData.getTab_name();
                html_content = webDetailData.getContent_tab();
                break;
            }
        }

        dialog_title.setText(title_name);
        // FROM_HTML_MODE_LEGACY keeps the older spacing between blocks.
        content_text.setText(Html.fromHtml(html_content, Html.FROM_HTML_MODE_LEGACY));

        exit_dialog_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer percentages: a 2340 × 1080 screen gives (2340 / 100) × 90 = 2070 px high and
        // (1080 / 100) × 95 = 950 px wide.
        params.height = (height / 100) * 90;
        params.width = (width / 100) * 95;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Slider callback: shows the tapped image full size, remembers it, and pauses any video,
     * hiding its container again.
     */
    @Override
    public void onImageTab(ProductData productData, final ImageData imageData1) {
        showImage(productData, imageData1);
        imageData = imageData1;
        // When the product has a video, the container is hidden even if no player exists yet.
        if (productData.getVideoDataArrayList().size() > 0) {
            detailBinding.videoContainer.setVisibility(View.INVISIBLE);
            if (videoPlayer != null) {
                isPlayingVideo = false;
                videoPlayer.setPlayWhenReady(false);
                videoPlayer.getPlaybackState();
                detailBinding.videoControlView.setImageResource(R.drawable.play);
            }
        }
    }

    @Override
    public void onHeaderVariant(CustomProdTempData customProdTempData, int position, OptionHeader optionData) {

    }

    /**
     * Image dialog showing the product name and the image loaded through Glide's disk cache.
     */
    private void showImage(ProductData productData, ImageData imageData1) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.image_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView exit_dialog_btn = view.findViewById(R.id.exit_dialog_btn);
        exit_dialog_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        ImageView product_img = view.findViewById(R.id.product_img);
        dialog_title.setText(productData.getProduct_name());
        // An empty URL leaves the image view as the layout drew it.
        if (!imageData1.getImage_url().isEmpty()) {
            Glide.with(getActivity()).load(imageData1.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(product_img);
        }

        exit_dialog_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 80% of the screen height and 95% of its width, both through integer percent division.
        params.height = (height / 100) * 80;
        params.width = (width / 100) * 95;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Popup callback to step back one page: the adapter reloads the shared option list, and the
     * pager moves to and resizes for the previous page.
     */
    @Override
    public void onBackOption(int index, OptionHeader selectedOptionHeader) {
        if (variantOptionAdapter != null) {
            variantOptionAdapter.setData(optionHeaderArrayList);
            if (optionHeaderArrayList.size() > 0) {
                // Nothing stops scrollPosition from dropping below 0 when called on the first
                // page.
                scrollPosition--;
                variant_style_rv.scrollToPosition(scrollPosition);
                updatePopUpWindow(scrollPosition);
            }
        }
    }

    /**
     * The size guide opened from inside an option picker uses the same dialog as the main link.
     */
    @Override
    public void onSizeGuideOption(int index, OptionHeader selectedOptionHeader) {
        showSizeChart();
    }

    /**
     * Handles a tap on an option. It collects the in-stock variants that carry the tapped option,
     * recomputes every later header's flags against those variants, and picks a default in each
     * later header. It then refreshes both pickers, re-matches the variant and prices, and moves
     * the paged popup forward or shows the summary. The tapped option's own selected flag is not
     * set here.
     */
    @Override
    public void onOption(int index, OptionHeader selectedOptionHeader, OptionData parentOptionData, int selectionType) {
        // Taps on options that are not available are ignored.
        if (!parentOptionData.isAvailable()) {
            return;
        }
        // Rebuilt on every tap and cleared at the end.
        optionDataArrayList = new ArrayList<>();
        try {
            for (int k = 0; k < variants.size(); k++) {
                JSONObject jsonObject = variants.get(k);
                // A variant without this header's name throws JSONException; the empty catch then
                // ends the whole collection loop.
                if (jsonObject.get(selectedOptionHeader.getHeaderName()).equals(parentOptionData.getName())) {
                    // Same filter as in initViews: when the previous header has a selection, a
                    // variant is kept if that name occurs in any in-stock variant.
                    String lastSelection = getLastSelection(index);
                    if (lastSelection.isEmpty()) {
                        optionDataArrayList.add(jsonObject);
                    } else {
                        for (VariantData variantData : productData.getVariantDataArrayList()) {
                            if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                    if (lastSelection.equals(selectOptions.getValue())) {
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
        } catch (Exception e) {
        }

        // The last header has no later headers, so only the refresh below runs.
        if (index != (optionHeaderArrayList.size() - 1)) {

            // Each later header is compared with the one just before it.
            for (int nestedIndex = index + 1; nestedIndex < optionHeaderArrayList.size(); nestedIndex++) {
                OptionHeader optionHeader = optionHeaderArrayList.get(nestedIndex);
                OptionHeader parentOptionHeader = optionHeaderArrayList.get(nestedIndex - 1);
                for (OptionData childOptionData : optionHeaderArrayList.get(nestedIndex).getOptionDataArrayList()) {
                    // The previously selected option's name is saved as the header's last
                    // selection before all flags are cleared.
                    if (childOptionData.isSelected()) {
                        optionHeaderArrayList.get(nestedIndex).setLastSelection(childOptionData.getName());
                    }
                    // Starts every child option as sold and unavailable; it is re-enabled only
                    // when it pairs with the parent's last selection.
                    childOptionData.setAvailable(false);
                    childOptionData.setSelected(false);
                    childOptionData.setSold(true);
                    for (JSONObject jsonObject : optionDataArrayList) {
                        try {
                            // For example, a parent last selection of "M" enables Color=Red only
                            // when a collected variant maps Size to "M" and Color to "Red".
                            if (childOptionData.getName().equals(jsonObject.get(childOptionData.getHeader_name()).toString()) && parentOptionHeader.getLastSelection().equals(jsonObject.get(parentOptionHeader.getHeaderName()).toString())) {
                                childOptionData.setAvailable(true);
                                childOptionData.setSold(false);
                            } else if (!Constants.variant_style.equals("variant_style_2")) {
                                // Outside variant_style_2, each non-matching row also selects this
                                // header's first option when that option is available, so the
                                // first option can end up selected along with later picks.
                                if (optionHeader.getOptionDataArrayList().get(0).isAvailable()) {
                                    optionHeader.getOptionDataArrayList().get(0).setSelected(true);
                                    optionHeader.setLastSelection(optionHeader.getOptionDataArrayList().get(0).getName());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A header with one option selects it when it is available.
                if (optionHeader.getOptionDataArrayList().size() == 1) {
                    if (optionHeader.getOptionDataArrayList().get(0).isAvailable()) {
                        optionHeader.getOptionDataArrayList().get(0).setSelected(true);
                        optionHeader.setLastSelection(optionHeader.getOptionDataArrayList().get(0).getName());
                    }
                } else {
                    int check = 0;
                    // In variant_style_2, the product's selected variant guides the default. Once
                    // the parent's last selection appears among its option values, the first later
                    // value equal to an option here is selected.
                    if (Constants.variant_style.equals("variant_style_2")) {
                        int parentFound = 0;
                        for (OptionData optionDataTemp : optionHeader.getOptionDataArrayList()) {
                            // productData.getSelectVariant must be non-null on this path.
                            for (SelectOptions selectOptions : productData.getSelectVariant().getSelectOptionsArrayList()) {
                                if (parentOptionHeader.getLastSelection().equals(selectOptions.getValue())) {
                                    parentFound = 1;
                                }

                                if (parentFound == 1) {
                                    if (optionDataTemp.getName().equals(selectOptions.getValue())) {
                                        optionDataTemp.setSelected(true);
                                        optionHeader.setLastSelection(optionDataTemp.getName());
                                        check = 1;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Fallback: the first available option is selected.
                    if (check == 0) {
                        for (OptionData optionDataTemp : optionHeader.getOptionDataArrayList()) {
                            if (optionDataTemp.isAvailable()) {
                                optionDataTemp.setSelected(true);
                                optionHeader.setLastSelection(optionDataTemp.getName());
                                break;
                            }
                        }
                    }
                }
            }
        }

        // optionHeaderAdapter is set only by the dialog picker, so this refreshes that dialog and
        // its button label.
        if (optionHeaderAdapter != null) {
            optionHeaderAdapter.setData(optionHeaderArrayList);
            checkVariantFound();
        }

        // Must follow the flag updates above, because matching reads the selected flags.
        getMatchVariant();  // Checking and validating if the current option is available in variants list or not

        displayVariantPrice();  // Displays the prices of main products and/or variants price

        // Paged popup: after the last page the summary appears; otherwise the pager advances. For
        // example, with 3 headers, scrollPosition 2 shows the summary and scrollPosition 0 moves
        // to page 1.
        if (variantOptionAdapter != null) {
            variantOptionAdapter.setData(optionHeaderArrayList);
            // The >= test also covers a position left past the end.
            if (scrollPosition >= optionHeaderArrayList.size() || scrollPosition == optionHeaderArrayList.size() - 1) {

                lastSelectionCl.setVisibility(View.VISIBLE);
                lastSelectionCl.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                updatePopUpWindow(-1);
                variant_style_rv.setVisibility(View.GONE);
                if (compareVariant != null) {
                    lastVarSelectionTv.setText(compareVariant.getTitle());
                }
                checkVariantFound();
            } else {
                // Advances one page and resizes the popup for it.
                scrollPosition++;
                variant_style_rv.scrollToPosition(scrollPosition);
                updatePopUpWindow(scrollPosition);
            }
        }

        // Clears the scratch list until the next tap.
        optionDataArrayList = null;
    }

    /**
     * Finds the variant whose title equals the selected option names joined by " / ", and shows
     * its SKU. It decides availability from stock, location and the product's availableForSale
     * flag, syncs quantity and the main button's label with the cart, and labels buttons "OUT OF
     * STOCK" when nothing can be bought.
     */
    private void getMatchVariant() {
        fullHeaderName = "";
        compareVariant = null;

        // Counts selected options that are also available. It must equal the header count for a
        // full match.
        ArrayList<String> availabilityArray = new ArrayList<>();

        int hSize = 0;
        // hSize is the header index, so only the last header omits the separator.
        for (OptionHeader optionHeader : optionHeaderArrayList) {
            for (OptionData headerOptionData : optionHeader.getOptionDataArrayList()) {
                if (headerOptionData.isSelected()) {
                    if (headerOptionData.isAvailable()) {
                        availabilityArray.add(String.valueOf(headerOptionData.isAvailable()));
                    }
                    // For example, headers Size and Color with M and Red selected give "M / Red".
                    // With only M selected the result is "M / ", which matches no title.
                    if (hSize != optionHeaderArrayList.size() - 1) {
                        fullHeaderName = fullHeaderName + headerOptionData.getName() + " / ";
                    } else {
                        fullHeaderName = fullHeaderName + headerOptionData.getName();
                    }
                }
            }
            hSize++;
        }

        String sku = "";

        boolean check = false;
        // The first variant with an exactly equal title wins.
        for (VariantData variantData : productData.getVariantDataArrayList()) {
            if (variantData.getTitle().equals(fullHeaderName)) {
                compareVariant = variantData;
                sku = variantData.getSku();
                check = true;
                break;
            }
        }

        // Without a match, the first variant's SKU is shown instead.
        if(sku.isEmpty()) {
            for(VariantData variantData : productData.getVariantDataArrayList()) {
                sku = variantData.getSku();
                break;
            }
        }

        if(sku.isEmpty()) {
            detailBinding.skuTv.setVisibility(View.GONE);
        } else {
            detailBinding.skuTv.setVisibility(View.VISIBLE);
        }
        // The row reads "SKU: " followed by the value, and is hidden when the value is empty.
        detailBinding.skuTv.setText("SKU: "+sku);

        // A full match still needs stock above 0 and availability at the location before the
        // variant can be bought.
        if (availabilityArray.size() == optionHeaderArrayList.size() && compareVariant != null) {
            if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                unavailableVariant();
                check = false;
            } else {
                // isVariantAvailableOnLocation is consulted only after the stock check passes.
                if (compareVariant.isVariantAvailableOnLocation()) {
                    availableVariant();
                    check = true;
                } else {
                    unavailableVariant();
                    check = false;
                }
            }
        } else {
            // A product without variant options but with at least one variant falls back to its
            // first variant below.
            if (!productData.isVariantAvailable() && productData.getVariantDataArrayList().size() > 0) {
                check = true;
            }

            // Products with variant options that reach here have no full match, so they are marked
            // unavailable.
            if(!check || productData.isVariantAvailable()) {
                unavailableVariant();
                check = false;
            } else {
                // Same stock and location checks as a full match, applied to the first variant.
                if (productData.getVariantDataArrayList().size() > 0) {
                    compareVariant = productData.getVariantDataArrayList().get(0);
                    if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                        unavailableVariant();
                        check = false;
                    } else {
                        if (compareVariant.isVariantAvailableOnLocation()) {
                            availableVariant();
                            check = true;
                        } else {
                            unavailableVariant();
                            check = false;
                        }
                    }
                } else {
                    unavailableVariant();
                    check = false;
                }
            }
        }

        // Non-variant products read "UPDATE CART" and take the cart's quantity when the product is
        // already in the cart.
        if (productData.isVariantAvailable() == false) {
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    detailBinding.cartUpdateBtn.setText("UPDATE CART");
                    quantity = cartData.getProductQuantity();
                    break;
                }
            }
        } else {
            // For variant products, quantity is synced from the cart line with the same variant
            // id.
            boolean inCart = false;
            if (compareVariant != null) {
                for (CartData cartData : Constants.getCartDataArrayList()) {
                    if (cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                        inCart = true;
                        quantity = cartData.getProductQuantity();
                        break;
                    }
                }
            }

            // The main button stays "SELECT OPTIONS" whether or not the variant is in the cart.
            if (inCart) {
                detailBinding.cartUpdateBtn.setText("SELECT OPTIONS");
            } else {
                detailBinding.cartUpdateBtn.setText("SELECT OPTIONS");
            }
        }

        // Nothing buyable: non-variant products show "OUT OF STOCK" on the main button, and the
        // picker button shows it in either case.
        if (!check) {
            if (!productData.isVariantAvailable()) {
                detailBinding.cartUpdateBtn.setText("OUT OF STOCK");
            }
            if (cartVariantBtn != null) {
                cartVariantBtn.setText("OUT OF STOCK");
            }
        }
        detailBinding.quantityTv.setText("" + quantity);

        // Runs last, so a product whose availableForSale is not the string "true" is always marked
        // unavailable, whatever was decided above.
        if (!productData.getAvailableForSale().equals("true")) {
            unavailableVariant();
        }
    }

    /**
     * Styles the controls for a buyable variant. While the main button reads "SELECT OPTIONS",
     * only the picker button becomes "ADD TO CART" and the method returns before the image sync.
     * Otherwise the main button and stepper get buyable styling, the quantity is capped at the
     * variant's stock, the slider moves to the variant's image, and the button's visibility
     * follows checkAvailProdInCity.
     */
    private void availableVariant() {
        // compareVariant must be non-null on both paths, because the else path reads its stock and
        // image id.
        if (detailBinding.cartUpdateBtn.getText().toString().equals("SELECT OPTIONS")) {
            if (cartVariantBtn != null) {
                cartVariantBtn.setText("ADD TO CART");
                cartVariantBtn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                cartVariantBtn.setTextColor(getResources().getColor(R.color.black));
            }
            return;
        } else {
            detailBinding.cartUpdateBtn.setText("ADD TO CART");
            detailBinding.cartUpdateBtn.setBackgroundResource(R.drawable.yellow_oval_rounded);
            detailBinding.cartUpdateBtn.setTextColor(getResources().getColor(R.color.black));

            detailBinding.unavailTv.setVisibility(View.GONE);
            detailBinding.plusTv.setBackgroundResource(R.drawable.circle_theme_rounded);
            detailBinding.plusTv.setColorFilter(getResources().getColor(R.color.white));
            detailBinding.quantityTv.setTextColor(getResources().getColor(R.color.black));
            detailBinding.minusTv.setBackgroundResource(R.drawable.circle_theme_rounded);
            detailBinding.minusTv.setColorFilter(getResources().getColor(R.color.white));
            // For example, quantity 5 with stock 3 becomes 3.
            if (quantity > Integer.parseInt(compareVariant.getQuantityAvailable())) {
                quantity = Integer.parseInt(compareVariant.getQuantityAvailable());
            }
            detailBinding.quantityTv.setText("" + quantity);
            try {
                if (Constants.app_colors.has("product")) {
                    if (!Constants.app_colors.isNull("product")) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_background")));
                        gradientDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                        // Change this value to the number of pixels you want to round the corners
                        if (Constants.app_corners_style.equals("square")) {
                            gradientDrawable.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
                        }
                        detailBinding.cartUpdateBtn.setBackground(gradientDrawable);
                        detailBinding.cartUpdateBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_text")));
                        detailBinding.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_number")));

                        GradientDrawable gradientDrawable1 = new GradientDrawable();
                        gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_background")));
                        gradientDrawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                        detailBinding.plusTv.setBackground(gradientDrawable1);
                        detailBinding.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_arrow")));

                        gradientDrawable1 = new GradientDrawable();
                        gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_background")));
                        gradientDrawable1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                        detailBinding.minusTv.setBackground(gradientDrawable1);
                        detailBinding.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_arrow")));
                    }
                }
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Marks only images whose id equals the variant's image id as selected, scrolls to the
        // last such match, and pushes the list to the slider adapter.
        int count = 0;
        for (ImageData tempImageData : imageDataArrayList) {
            // Image ids are compared with equals, so a null image id on an image throws.
            if (tempImageData.getImage_id().equals(compareVariant.getImageId())) {
                tempImageData.setSelected(true);
                imageData = tempImageData;
                detailBinding.sliderViewRv.scrollToPosition(count);
            } else {
                tempImageData.setSelected(false);
            }
            count++;
        }
        newSliderAdapter.setData(imageDataArrayList);
        detailBinding.sliderViewRv.scrollToPosition(count);
        if (checkAvailProdInCity()) {
            detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
            detailBinding.unavailTv.setVisibility(View.GONE);
        } else {
            detailBinding.cartUpdateBtn.setVisibility(View.INVISIBLE);
            detailBinding.unavailTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the selection as not buyable: compareVariant becomes null and quantity resets to 1.
     * Only the picker button is greyed while the main button reads "SELECT OPTIONS"; otherwise the
     * main button and stepper are greyed. Because compareVariant is now null, add, plus and minus
     * do nothing until a new match.
     */
    private void unavailableVariant() {
        // Variant products keep their main button; only the picker shows the out-of-stock state.
        if (detailBinding.cartUpdateBtn.getText().toString().equals("SELECT OPTIONS")) {
            compareVariant = null;
            quantity = 1;
            detailBinding.quantityTv.setText("" + quantity);
            if (cartVariantBtn != null) {
                cartVariantBtn.setText("OUT OF STOCK");
                GradientDrawable tGD = new GradientDrawable();
                tGD.setColor(getResources().getColor(R.color.dark_grey));
                tGD.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)); // Change this value to the number of pixels you want to round the corners
                if (Constants.app_corners_style.equals("square")) {
                    tGD.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
                }
                cartVariantBtn.setBackground(tGD);
                cartVariantBtn.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            // Non-variant path: the main button becomes a grey "OUT OF STOCK", which onClick
            // treats as a no-op.
            compareVariant = null;
            quantity = 1;
            detailBinding.quantityTv.setText("" + quantity);

            detailBinding.cartUpdateBtn.setText("OUT OF STOCK");
            detailBinding.unavailTv.setVisibility(View.GONE);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.dark_grey));
            gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)); // Change this value to the number of pixels you want to round the corners
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            detailBinding.cartUpdateBtn.setBackground(gradientDrawable);
            detailBinding.cartUpdateBtn.setTextColor(getResources().getColor(R.color.white));

            // Grey stepper circles with black arrows mark the stepper as inactive.
            detailBinding.plusTv.setBackgroundResource(R.drawable.circle_dark_grey);
            detailBinding.quantityTv.setTextColor(getResources().getColor(R.color.holo_pink_light));
            detailBinding.minusTv.setBackgroundResource(R.drawable.circle_dark_grey);

            detailBinding.plusTv.setColorFilter(getResources().getColor(R.color.black));
            detailBinding.minusTv.setColorFilter(getResources().getColor(R.color.black));
            // checkAvailProdInCity returns true, so the button stays visible in its grey state.
            if (checkAvailProdInCity()) {
                detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
                detailBinding.unavailTv.setVisibility(View.GONE);
            } else {
                detailBinding.cartUpdateBtn.setVisibility(View.INVISIBLE);
                detailBinding.unavailTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the selected option name of the header before position, or an empty string for the
     * first header or when that header has nothing selected.
     */
    private String getLastSelection(int position) {
        // Only the first selected option of the previous header is returned.
        if (position > 0) {
            for (OptionData optionData : optionHeaderArrayList.get(position - 1).getOptionDataArrayList()) {
                if (optionData.isSelected()) {
                    return optionData.getName();
                }
            }
        }
        return "";
    }

    /**
     * Simple message dialog with one OK button that only dismisses it.
     */
    private void errorDialog(String title, String msg) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView = view.findViewById(R.id.textView);
        TextView textView2 = view.findViewById(R.id.textView2);
        textView.setText(title);
        textView2.setText(msg);
        TextView ok_btn = view.findViewById(R.id.yes_btn);
        ok_btn.setText("OK");
        ok_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 85% of the screen width, for example (1080 / 100) × 85 = 850 px.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Shows a non-cancellable loading dialog and stores it in loadingDialog. loadingDismiss closes
     * it only if it is still showing.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        // Not cancellable, so the user cannot dismiss it while the fetch is pending.
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView loadingRootCv = view.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            loadingRootCv.setRadius(0.0f);
        }
        // The card gets a transparent background except under one configured package name.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingRootCv.setCardBackgroundColor(Color.TRANSPARENT);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Safe to call repeatedly, or before any loading dialog exists.
     */
    private void loadingDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Creates a muted player with no on-screen controls, backed by adaptive track selection, plus
     * a zoom-cropped PlayerView. It prepares the given video and adds the view to the container.
     * dataSourceFactory must exist before playVideo runs, which the order here ensures.
     */
    @SuppressLint("NewApi")
    private void initPLayer(VideoData videoData) {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        videoSurfaceView = new PlayerView(getActivity());
        // RESIZE_MODE_ZOOM fills the container and crops whatever overflows.
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Track selection adapts to bandwidth measured by the meter.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        videoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        // Playback is controlled only through the fragment's own control button.
        videoSurfaceView.setUseController(false);
        videoSurfaceView.setPlayer(videoPlayer);
        // The video always plays muted; addVideoView sets the volume to 0 again.
        videoPlayer.setVolume(0);
        // The user-agent string passed here is a fixed label.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "RecyclerView VideoPlayer"));
        playVideo(videoData);
        addVideoView();
    }

    /**
     * Prepares the given video through the app's caching proxy and seeks to seek_position. It does
     * nothing until initPLayer has created the view.
     */
    public void playVideo(VideoData videoData) {
        // A null view means no player exists yet.
        if (videoSurfaceView == null)
            return;

        String media_url = videoData.getVideo_url();
        if (media_url != null) {
            // The proxy returns a local URL that caches the stream, so replays read from the
            // cache.
            HttpProxyCacheServer proxy = BaseApp.getProxy(getActivity());
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(proxy.getProxyUrl(media_url)));
            // prepare with resetPosition and resetState both true starts from a clean state, and
            // the seek below sets the position.
            videoPlayer.prepare(videoSource, true, true);
        }
        // Runs even when the URL is null, seeking the existing media.
        videoPlayer.seekTo(seek_position);
    }

    /**
     * Detaches the player view from whatever parent holds it and clears that parent's click
     * listener. isVideoViewAdded is cleared only when the view was actually found in a parent.
     */
    private void removeVideoView(PlayerView videoView) {
        if (videoView == null)
            return;
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) {
            return;
        }
        // indexOfChild returns -1 when the view is not a child.
        int index = parent.indexOfChild(videoView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;
            parent.setOnClickListener(null);
        }
    }

    /**
     * Puts the player view into the container, makes it visible and opaque, and mutes it.
     */
    private void addVideoView() {
        detailBinding.videoContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        videoPlayer.setVolume(0);
    }

    /**
     * Detaches the player view only when the flag says it was added.
     */
    private void resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
            videoSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops and releases the player, then nulls it and its helpers, so later calls are no-ops
     * until initPLayer runs again.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            // Playback is stopped and the surface cleared before release, so no frames are drawn
            // after teardown.
            videoPlayer.stop();
            videoPlayer.setPlayWhenReady(false);
            videoPlayer.clearVideoSurface();
            videoPlayer.removeListener(null);
            videoPlayer.seekTo(0);
            videoPlayer.release();
            // A null player makes the click handlers and onImageTab skip their video work.
            videoPlayer = null;
            videoSource = null;
            dataSourceFactory = null;
            trackSelector = null;
        }
        parent = null;
    }

    /**
     * Opens a full-screen map for picking the delivery point. The camera starts at the last known
     * location and a centre marker follows the camera. Confirming while the map is still stores
     * the address and coordinates in Constants.selectedAddress and sets isManualMapAddress.
     * Dismissing the dialog stops location updates and clears the marker state, so the next open
     * adds a fresh marker.
     */
    private void mapDialog() {
        Dialog dialog = new Dialog(getActivity());
        // Only the close and confirm buttons dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Location lookup starts before the map exists; fixes that arrive first only update the
        // stored coordinates.
        getCurrentLocation();

        mMapView = dialog.findViewById(R.id.map);
        // A MapView inside a dialog needs its lifecycle calls made by hand: onCreate, then
        // onResume, then getMapAsync, which calls onMapReady.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        // onMapReady on this fragment receives the map.
        mMapView.getMapAsync(this);

        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);

        LinearLayout parentLinearFrag = dialog.findViewById(R.id.parentLinearFrag);
        LinearLayout autoCompleteLinearFrag = dialog.findViewById(R.id.autoCompleteLinearFrag);
        ConstraintLayout contentAddressCl = dialog.findViewById(R.id.contentAddressCl);
        ImageView closeView = view.findViewById(R.id.closeView);
        closeView.setColorFilter(getActivity().getResources().getColor(R.color.black));

        if (Constants.app_corners_style.equals("square")) {

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            gradientDrawable1.setCornerRadius(0);
            closeView.setBackground(gradientDrawable1);

            GradientDrawable contentRadius = new GradientDrawable();
            contentRadius.setColor(getActivity().getResources().getColor(R.color.white));
            contentRadius.setCornerRadius(0);
            contentAddressCl.setBackground(contentRadius);

            GradientDrawable autoRadius = new GradientDrawable();
            autoRadius.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            autoRadius.setCornerRadius(0);
            autoCompleteLinearFrag.setBackground(autoRadius);

            GradientDrawable parentRadius = new GradientDrawable();
            parentRadius.setColor(getActivity().getResources().getColor(R.color.white));
            parentRadius.setCornerRadius(0);
            parentLinearFrag.setBackground(parentRadius);
        }

        // Places is initialised once per process with the key from resources and a US locale.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(R.string.google_map_api), Locale.US);
        }

        // The autocomplete fragment is looked up in the activity's fragment manager by its id.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.autoCompleteFrag);
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));
        // Suggestions are restricted to a single country code.
        autocompleteFragment.setCountries("PK");
        autocompleteFragment.setHint("Search a place");

        // Picking a place moves the camera there; onCameraIdle then geocodes the new centre.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                if (googleMap != null) {
                    LatLng queriedLocation = place.getLatLng();
                    if (queriedLocation != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(queriedLocation, 16));
                    }
                }
            }

            @Override
            public void onError(@NonNull Status status) {
            }
        });

        // Taps are ignored while the map is moving. Constants.StoreAddress runs before the address
        // fields are read, and the fields come from Constants.
        continue_btn.setOnClickListener(view13 -> {
            // isUserMapScrolling is cleared only after the reverse geocode finishes.
            if (!isUserMapScrolling) {
                Constants.StoreAddress(getActivity());
                Constants.selectedAddress = new AddressData();
                Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
                Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
                Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
                Constants.selectedAddress.setCityName(Constants.city);
                Constants.selectedAddress.setCountryName(Constants.country);

                dialog.dismiss();

                Constants.isManualMapAddress = true;
            }
        });

        // Closing without confirming leaves Constants.selectedAddress unchanged.
        closeView.setOnClickListener(view12 -> {
            dialog.dismiss();
        });

        // Stops the continuous updates and clears the marker fields, so onMapReady creates a new
        // centre marker next time.
        dialog.setOnDismissListener(dialog1 -> {
            ((LocationManager) dialog.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            markerOptions = null;
            markerCenter = null;
        });

        // The dialog fills the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Seeds the map position three ways: a single-shot fix, the last known location, and
     * continuous updates every 10 metres. Each result stores its coordinates in Constants and
     * moves the camera when the map exists. Without either location permission only the
     * single-shot request is made. Errors are logged and swallowed.
     */
    private void getCurrentLocation() {
        try {
            // The single-shot request is made before the permission check below.
            SingleShotLocationProvider.requestSingleUpdate(getActivity(), location -> {
                LatLng latLang = new LatLng(location.latitude, location.longitude);
                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLang, 16));
            });

            // Either fine or coarse permission lets the rest run.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location myLocation = null;
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The GPS last known location is read first, then replaced by the network one and
            // finally by the GPS one again, so an enabled GPS provider's value wins.
            myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Network updates are requested only when that provider is enabled.
            if (isNetworkEnabled) {
                myLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            // GPS updates are requested again with the same listener when GPS is enabled.
            if (isGPSEnabled) {
                myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }

            // getLastKnownLocation returns null when the provider has no cached fix, in which case
            // nothing moves.
            if (myLocation != null) {
                LatLng latLang = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                Constants.latitude = myLocation.getLatitude();
                Constants.longitude = myLocation.getLongitude();
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLang, 16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the map and hides the zoom and toolbar controls. With a location permission it shows
     * the user's location, centres on the stored coordinates at zoom 16, adds the centre marker
     * and wires the camera listeners. Without a permission it returns right after hiding the
     * controls.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Without permission none of the listeners or the marker are set up.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);

        // Zoom is capped at 21.
        googleMap.setMaxZoomPreference(21);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constants.latitude, Constants.longitude), 16));

        // Registers this fragment for camera events. The move listener set here is replaced by the
        // lambda below.
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraMoveListener(this);
        this.googleMap.setOnCameraMoveCanceledListener(this);

        // marker kept at the center of the map as the location pinpoint
        if (markerOptions == null) {
            // The marker starts at the camera target. markerOptions being non-null means a marker
            // was already added while this dialog was open.
            markerOptions = new MarkerOptions();
            markerOptions.position(this.googleMap.getCameraPosition().target);
            markerCenter = this.googleMap.addMarker(markerOptions);
        }

        // keep the marker and the stored coordinates at the camera center while the map moves
        this.googleMap.setOnCameraMoveListener(() -> {
            // While the camera moves, the stored coordinates and the marker follow the centre of
            // the map, so confirming saves the pinned point.
            LatLng position = this.googleMap.getCameraPosition().target;
            Constants.latitude = position.latitude;
            Constants.longitude = position.longitude;
            if (markerCenter != null) {
                markerCenter.setPosition(position);
            }
        });

        // Once tiles load, the confirm button is enabled and the centre is reverse-geocoded.
        this.googleMap.setOnMapLoadedCallback(() -> {
            if (continue_btn != null) {
                continue_btn.setEnabled(true);
            }
            getAddressFromLocation();
        });

        // The confirm button starts in its enabled style.
        checkLocationOnMove(true);
    }

    @Override
    public void onCameraMove() {

    }

    /**
     * When the camera stops, the centre is reverse-geocoded; that lookup re-enables the confirm
     * button.
     */
    @Override
    public void onCameraIdle() {
        getAddressFromLocation();
    }

    @Override
    public void onCameraMoveCanceled() {
    }

    /**
     * Any camera move, by gesture or by code, disables confirming until the next idle geocode.
     */
    @Override
    public void onCameraMoveStarted(int i) {
        checkLocationOnMove(false);
    }

    /**
     * Styles the confirm button as active (true) or inactive (false) and sets isUserMapScrolling
     * to the opposite, which the confirm handler checks.
     */
    public void checkLocationOnMove(boolean check) {
        if (continue_btn != null) {
            // Active style: a yellow rounded button, or a flat second_primary_color one in the
            // square style.
            if (check) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    gradientDrawable.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
                    continue_btn.setBackground(gradientDrawable);
                }
                // Confirm is allowed again.
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(getActivity().getResources().getColor(R.color.dark_grey));
                    gradientDrawable.setCornerRadius(0); // Change this value to the number of pixels you want to round the corners
                    continue_btn.setBackground(gradientDrawable);
                }
                // Confirm is blocked until the map settles.
                isUserMapScrolling = true;
            }

            // The label is the same in both states.
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes the stored coordinates on a new single-thread executor, because Geocoder
     * blocks. The first result's address line and locality are then written on the UI thread, and
     * the confirm button is re-enabled even when the lookup failed.
     */
    public void getAddressFromLocation() {
        // Each call creates its own executor.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Stays null when the address view is not set up or the lookup throws IOException.
                List<Address> addresses = null;
                if (currentAddressTv != null) {
                    try {
                        // Asks for one result in the device's default locale.
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // now update the views on UI thread
                final List<Address> finalAddresses = addresses;
                // Views may only be touched on the UI thread, so the result is posted back.
                getActivity().runOnUiThread(() -> {
                    if (currentAddressTv != null) {
                        if (finalAddresses != null) {
                            if (finalAddresses.size() > 0) {
                                currentAddressTv.setText(finalAddresses.get(0).getAddressLine(0));
                            }
                        }
                    }
                    if (currentCityTv != null) {
                        if (finalAddresses != null) {
                            if (finalAddresses.size() > 0) {
                                currentCityTv.setText(finalAddresses.get(0).getLocality());
                            }
                        }
                    }

                    // Re-enables confirming after every lookup, including failed ones.
                    checkLocationOnMove(true);
                });
            }
        });
    }

    /**
     * Returns true; every caller then shows the cart button and hides the unavailable label.
     */
    private boolean checkAvailProdInCity() {
        return true;
    }

    /**
     * Empty EventBus handlers for the parent refresh and drawer unlock events.
     */
    @Subscribe
    public void getMessage(Event.ParentUpdateView parentUpdateView) {
    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer) {
    }
}
