/*
 * Loads a product and shows it as a screen of configurable blocks whose per-block state (prices,
 * quantity, button labels, add-ons, sliders) is rewritten in place as the shopper changes options.
 * onCreateView shows a loading dialog and, 500 ms later, takes one of three routes: it fetches the
 * product by node id through the Storefront GraphQL client, asks the presenter for it by handle,
 * or uses the product passed in. Each route ends in getSizeGuideDetail followed by initViews.
 * initViews builds the blocks; getMatchVariant, displayVariantPrice and initCustomAttributesRv
 * then find blocks by their numeric type and notify the adapter per position. Adapter callbacks
 * change options, quantity, add-ons, wish list and cart, while presenter callbacks fill content
 * boxes and related products and event-bus messages resync cart and favourites. Cart writes go
 * straight into the shared lists in Constants, and for one configured package name a map dialog
 * asks for a delivery point before the first item.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.MetaFieldData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.ProdTempImageHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailPresenter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.SwatchesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentProductPageTwoBinding;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;
import static com.google.firebase.analytics.FirebaseAnalytics.Param.CURRENCY;
import static com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_ID;
import static com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_NAME;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import org.greenrobot.eventbus.Subscribe;
import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import java.util.Iterator;
import org.json.JSONArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionHeaderAdapter;
import android.animation.Animator;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Html;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.More.WebDetailData;
import com.ixlero.ownsdk.Utils.UserHelper;
import android.content.Context;
import android.graphics.Rect;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.Alignment;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.FlowLayoutManager;
import java.util.Collections;
import androidx.cardview.widget.CardView;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;

/**
 * Product detail screen that keeps its own copies of option headers and variants. It rebuilds the
 * shared Constants.customProdTempDataArrayList, so only one such screen should be filling that
 * list at a time.
 *
 * Fragment for the second product-detail page layout; it turns a template JSON into a list of
 * typed blocks that the adapters render, and acts as the listener for their events.
 */
public class ProductPageTwoFragment extends Fragment implements View.OnClickListener,
        ImagePagerAdapter.ImagePagerListener, OptionItemListener,
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener {

    /**
     * Stores the launch arguments that the delayed start in onCreateView reads. With productData
     * null and a non-empty base_id, the product is fetched through getProductDetail. Otherwise a
     * non-empty handle loads it through the presenter, and an empty handle shows the passed
     * productData directly. isCart marks a screen opened for an item already in the cart.
     * isBackButton decides whether back pops this fragment's manager or defers to the activity.
     */
    public ProductPageTwoFragment(boolean isBackButton, ProductData productData, boolean isCart, String base_id, String handle) {
        this.productData = productData;
        this.isCart = isCart;
        this.base_id = base_id;
        this.isBackButton = isBackButton;
        this.handle = handle;
    }

    /**
     * The product on screen. getProductDetail, onProductByHandle, onProduct and onAdd replace it,
     * and each replacement is followed by getSizeGuideDetail and initViews, which rebuild every
     * block from it.
     */
    ProductData productData;
    /**
     * When true, initViews skips the option preselection pass. initCustomAttributesRv also reuses
     * the add-ons stored on productData when the matched variant is the product's selected
     * variant.
     */
    boolean isCart;
    boolean isBackButton;
    /**
     * Inflated in onCreateView. initViews, the bus handlers, the click handlers and onDestroy all
     * reach views through it, so they assume onCreateView has already run.
     */
    FragmentProductPageTwoBinding detailBinding;
    /**
     * A shallow clone of the favourites list, taken in initViews and onWishListButton;
     * onWishListButton scans this copy while removing the matching entry from the live list.
     */
    ArrayList<ProductData> dummyFavourite = new ArrayList<>();
    /**
     * This screen's deep copy of the product's option headers, rebuilt in initViews. The
     * selection, availability and sold flags on these copies decide the variant match in
     * getMatchVariant. The variant picker and the dummy table show them, and addToCart copies them
     * into cart items.
     */
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    /**
     * Rebuilt from the product's images in initViews, where its first entry is marked selected and
     * becomes imageData.
     */
    ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    /**
     * The host activity cast to DrawerLocker in onAttach; the back button and onDestroy unlock the
     * drawer through it.
     */
    DrawerLocker drawerLocker;
    /**
     * Adapters of the option popup. onOption pushes the reordered option list into whichever of
     * the two has been created.
     */
    ShopInnerOptionsAdapter optionsAdapter;
    SwatchesAdapter swatchesAdapter;
    /**
     * Set in getDataFromJson when the page settings have display_cart equal to "1". The CartUpdate
     * and CartCountUpdate handlers change the badge only while it is true.
     */
    boolean isCartEnabled = false;
    /**
     * True when an addons_fields entry has a metafield_value equal to the customization metafield
     * value. Together with a non-empty attribute list, it enables restoring saved add-on values in
     * initCustomAttributesRv.
     */
    boolean isCustomizedKeyMatch = false;
    /**
     * Replaced by each showLoadingDialog call, so loadingDismiss only ever closes the most
     * recently shown loading dialog.
     */
    Dialog loadingDialog;
    /**
     * productPrice is the lower of the two prices picked in displayVariantPrice. setTotalPrice
     * copies it to unitPrice and multiplies by quantity: 12.50 for 3 units gives a totalPrice of
     * 37.50. addToCart stores these three, together with extraPrice, in the cart item.
     */
    float productPrice = 0f;
    float unitPrice = 0f;
    float totalPrice = 0f;
    /**
     * Reset from productData.getExtraPrice in displayVariantPrice, and moved up or down by
     * additional_charge in onAttributeSelect for custom_item add-ons.
     */
    float extraPrice = 0.0f;
    /**
     * Selected option names joined with " / " in header order, for example "M / Red";
     * getMatchVariant compares it with each variant title.
     */
    String fullHeaderName = "";
    /**
     * Units for the next cart write. It starts from productData in initViews and is reset by
     * getMatchVariant, availableVariant, unavailableVariant, updateTableView and onOption. The
     * plus and minus handlers move it by one.
     */
    int quantity = 1;
    /**
     * The selected gallery image. Its URL is given to the add-to-cart and buy-now blocks as their
     * image.
     */
    ImageData imageData;
    /**
     * Product node id used by getProductDetail, passed to the GraphQL node query as an ID.
     */
    String base_id = "";
    /**
     * size_chart_page_id is what onSizeGuideButton passes to showStorePage. getSizeGuideDetail
     * fills it together with either size_chart_html or sizeChart, and showStorePage then
     * overwrites both from the fetched page. showSizeChart loads sizeChart as a URL when it is
     * non-empty, and otherwise renders size_chart_html.
     */
    String size_chart_page_id = "";
    String size_chart_html = "";
    /**
     * The option picker popup. A tap on the blur view or on its close image dismisses it, and
     * onOption dismisses it after a choice.
     */
    PopupWindow popupWindow;
    String sizeChart = "";
    /**
     * Container of the option popup whose height calculatePopUpHeight sets, so
     * showOptionsPopUpWindow must assign it before calling that method.
     */
    ConstraintLayout popUpHeaderCl;
    /**
     * addon_type of the matched addons_fields entry. It is copied onto every created attribute and
     * onto cart items that carry attributes.
     */
    String addon_type = "";
    /**
     * The variant matching the current selection, or null. getMatchVariant sets it and
     * unavailableVariant clears it. The quantity, add-to-cart and buy-now handlers return early
     * while it is null, so addToCart always runs with it set.
     */
    VariantData compareVariant = null;
    //----------------Variant work-------------//
    ArrayList<JSONObject> variants;
    /**
     * The content box whose content_type is variant_metafield, and its block JSON. Both are kept
     * from generateProductTemplateBlocks so that getMatchVariant can request the metafield again
     * for each newly matched variant.
     */
    CustomProdTempData variantContentData = null;
    CustomProdTempAdapter customProdTempAdapter;
    /**
     * Scratch list of variant maps filtered in onOption. It is set to null at the end of that
     * method and recreated on the next call.
     */
    ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();
    JSONObject variantContentBox = null;
    // CUSTOM ATTRIBUTE
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    /**
     * Working copy used by the attribute select and unselect handlers, which iterate it while
     * removing entries from customAttributesDataArrayList.
     */
    ArrayList<CustomAttributesData> customAttributesCloneList = new ArrayList<>();
    /**
     * True from the moment the map camera starts moving until the map has loaded or an address
     * lookup finishes. The confirm button does nothing while it is true.
     */
    boolean isUserMapScrolling = false;
    /**
     * Set in onMapReady and null until then, so the location callbacks check it before moving the
     * camera.
     */
    GoogleMap googleMap;
    /**
     * markerCenter follows the camera target. markerOptions also serves as the mark that a marker
     * was already added; both are cleared when the map dialog closes.
     */
    Marker markerCenter;
    MarkerOptions markerOptions;
    /**
     * The map view of the map dialog. mapDialog forwards onCreate and onResume to it by hand.
     */
    MapView mMapView;
    /**
     * Decided by getSizeGuideDetail, and controls whether a size_guide block is built at all.
     */
    boolean isSizeGuideAllow = false;
    /**
     * isPreOrder and isCallForPriceFound are recomputed by getMatchVariant from the matched
     * variant and the template settings. displayVariantPrice then passes them to the price block.
     */
    boolean isPreOrder = false;
    boolean isCallForPriceFound = false;
    /**
     * The product template settings object read by getMatchVariant, or an empty object when none
     * was read; displayVariantPrice passes it to the price block.
     */
    JSONObject settings = new JSONObject();
    /**
     * Created in onCreateView. It serves handle lookups, metafield and store-page content boxes,
     * and product recommendations, replying through the ProductDetailMvpView callbacks of this
     * class.
     */
    ProductDetailPresenter presenter;
    /**
     * Sliders shown in the type 11 block. initRelatedProductRv empties it, and both
     * checkRecentlyViewedProducts and onRelatedProducts insert at index 0, so whichever adds later
     * comes first.
     */
    ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();
    String sort_key = String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT);
    String products_to_display = "12";
    /**
     * Confirm button of the map dialog. It stays null until mapDialog runs, which
     * checkLocationOnMove and the map-loaded callback test before touching it.
     */
    TextView continue_btn;
    /**
     * Product handle. When non-empty and the id route is not taken, the product is loaded with
     * presenter.getProductByHandle and arrives in onProductByHandle.
     */
    String handle = "";

    // Moves the map camera to the latest device location
    private final LocationListener locationListener = new LocationListener() {
        // Also writes each location update into Constants.latitude and Constants.longitude, which
        // the map dialog's confirm button later stores as the selected address. Zoom level 16
        // matches the other camera moves of the map dialog.
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Provider on/off and status changes are ignored; only new locations matter to the map.
        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Stores the activity as a DrawerLocker. A host that does not implement it fails here with a
     * new ClassCastException naming the activity, rather than later when the drawer is unlocked.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }

    /**
     * With this constructor productData stays null and base_id and handle stay empty. The delayed
     * start in onCreateView therefore reaches the empty-handle branch and shows the "not
     * available" dialog.
     */
    public ProductPageTwoFragment() {
    }

    /**
     * Address and city labels of the map dialog, set by mapDialog. getAddressFromLocation skips
     * geocoding while the address label is still null.
     */
    TextView currentAddressTv;
    TextView currentCityTv;

    /**
     * Builds the binding and presenter, styles the header, starts loading after a delay and wires
     * the back key. The presenter is created first because the handle route in the delayed
     * runnable, and later content boxes, call it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns the root view at the
        // end of this method.
        detailBinding = FragmentProductPageTwoBinding.inflate(inflater, container, false);
        presenter = new ProductDetailPresenter(this);
        // This screen only ever sets the shared detailScreenTap flag to true: here, in onDestroy,
        // and after each cart write.
        Constants.detailScreenTap = true;


        try {
            if (Constants.app_header_appearance != null) {
                // All header colours come from app_header_appearance. A missing key throws
                // JSONException and skips the rest of the styling in this block. An unparsable
                // colour string throws IllegalArgumentException, which is caught here.
                detailBinding.detailHeader.setBackgroundColor(android.graphics.Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                detailBinding.itemName.setTextColor(android.graphics.Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));

                detailBinding.backDetailIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                detailBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                detailBinding.cartIconIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_cart_icon_color")));

                // The cart badge gets a _120sdp corner radius by default, and the square corner
                // style replaces it with 0.
                GradientDrawable cartCountBackground = new GradientDrawable();
                cartCountBackground.setColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_background_color")));
                cartCountBackground.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._120sdp));
                if (Constants.app_corners_style.equals("square"))
                    cartCountBackground.setCornerRadius(0);
                detailBinding.cartQuantity.setBackground(cartCountBackground);
                detailBinding.cartQuantity.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The dialog shown here is closed by loadingDismiss on the local routes below, by the id
        // query callback, or later by updateTableView and onHideProgress.
        showLoadingDialog();
        // new Handler() binds to the calling thread's looper, so this runnable runs on the main
        // thread 500 ms later and can call initViews directly.
        new Handler().postDelayed((Runnable) () -> {
            // An id with no product fetches it through getProductDetail. Otherwise a non-empty
            // handle asks the presenter, and an empty one shows the passed product. A null product
            // with an empty base_id and empty handle ends in the unavailable dialog.
            if (productData == null && !base_id.isEmpty()) {
                getProductDetail();
            } else {


                if (handle.isEmpty()) {
                    if (productData == null) {
                        // The loader is closed before the error dialog so the two do not stack.
                        loadingDismiss();
                        errorDialog("Unavailable", "This product is not available");
                        return;
                    }
                    // getSizeGuideDetail must run first, because generateProductTemplateBlocks
                    // (called from initViews) reads isSizeGuideAllow to decide whether to add the
                    // size guide block.
                    getSizeGuideDetail();
                    initViews();
                    // initViews runs synchronously on this route, so the loader can close right
                    // after it.
                    loadingDismiss();
                } else
                    presenter.getProductByHandle(handle);

            }
        }, 500);

        // Returns false so touches still reach the views underneath; the only effect is closing
        // the side menu when it is open.
        detailBinding.frameLayout.setOnTouchListener((view, motionEvent) -> {
            if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {

                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                // The menu is closed by posting CloseMenu on the event bus, not by calling the
                // menu directly.
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });

        // Both branches make the root focusable in touch mode and request focus, because a view's
        // key listener only receives events while the view holds focus.
        if (isBackButton) {
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Reacting only to ACTION_UP handles each back press once, and returning true
                // consumes it so the activity's own back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Every branch here ends in popBackStack, including when the wish-list setting
                    // is missing or unreadable.
                    if (Constants.viewPagerCount == 2 || Constants.viewPagerCount == 3) {
                        getFragmentManager().popBackStack();
                    } else {
                        try {
                            if (!Constants.app_json.isNull("side_bar_display_wish_list") && Constants.app_json.getString("side_bar_display_wish_list").equals("1"))
                                getFragmentManager().popBackStack();
                            else
                                getFragmentManager().popBackStack();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getFragmentManager().popBackStack();
                        }
                    }

                    return true;
                }

                return false;
            });
        } else {
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            // Without isBackButton the back key is handed to the activity's onBackPressed.
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            });
        }
        // This block runs after the app_header_appearance styling, so when both configs exist the
        // header background and title colour come from app_colors.header.
        try {
            // The header object must be present and non-null. A missing background_color or
            // text_color key throws JSONException, which is printed and skips the rest.
            if (Constants.app_colors != null && Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                detailBinding.detailHeader.setBackgroundColor(android.graphics.Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                detailBinding.itemName.setTextColor(android.graphics.Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailBinding.getRoot();
    }

    /**
     * Decides whether the size guide block appears and which page it opens. A product without tags
     * gets no size guide. Otherwise the checks run in order: a tag equal to
     * both_sizeguide_disable_tag turns it off; a non-empty dynamic size guide metafield turns it
     * on with its value; a tag equal to default_sizeguide_disable_tag turns it off; a non-empty
     * default_size_guide turns it on with that value. A JSONException from a missing key leaves
     * isSizeGuideAllow as the previous product left it.
     */
    private void getSizeGuideDetail() {
        try {

            if (productData.getTagDataArrayList().size() > 0) {
                //**************** check disable tag for default size guide data ***************************//
                for (String tag : productData.getTagDataArrayList()) {
                    // A matching tag returns at once, so the metafield and default rules are never
                    // reached for such a product.
                    if (Constants.size_guides.getString("both_sizeguide_disable_tag").equals(tag)) {
                        isSizeGuideAllow = false;
                        return;
                    }
                }
//******************** case 1 check if dynamic size guide are allow from metafields *****************//
                for (MetaFieldData metaFieldData : productData.getMetaFieldDataArrayList()) {
                    // The metafield must match both the configured namespace and key; an empty
                    // value falls through to the default rules.
                    if (Constants.size_guides.getString("dynamic_sizeguide_namespace").equals(metaFieldData.getNamespace()) && Constants.size_guides.getString("dynamic_sizeguide_key").equals(metaFieldData.getKey())) {
                        if (!metaFieldData.getValue().isEmpty()) {
                            isSizeGuideAllow = true;
                            size_chart_page_id = metaFieldData.getValue();
                            // Display type page_content stores the value as HTML and anything else
                            // as a URL. showStorePage later replaces both from the fetched page.
                            if (Constants.size_guides.getString("dynamic_sizeguide_display_type").equals("page_content"))
                                size_chart_html = metaFieldData.getValue();
                            else
                                sizeChart = metaFieldData.getValue();
                            isSizeGuideAllow = true;
                            return;
                        }
                    }
                }

                //*************** default size guide work flow **************************//
                if (productData.getTagDataArrayList().size() > 0) {
                    for (String tag : productData.getTagDataArrayList()) {
                        if (Constants.size_guides.getString("default_sizeguide_disable_tag").equals(tag)) {
                            isSizeGuideAllow = false;
                            return;
                        }
                    }
                }
                // An empty default_size_guide means no size guide for a product that matched no
                // earlier rule.
                if (!Constants.size_guides.getString("default_size_guide").isEmpty()) {
                    isSizeGuideAllow = true;
                    size_chart_page_id = Constants.size_guides.getString("default_size_guide");
                    if (Constants.size_guides.getString("default_sizeguide_display_type").equals("page_content"))
                        size_chart_html = Constants.size_guides.getString("default_size_guide");
                    else
                        sizeChart = Constants.size_guides.getString("default_size_guide");

                } else {
                    isSizeGuideAllow = false;
                }
                return;
            }
            // Reached only for products whose tag list is empty.
            isSizeGuideAllow = false;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches one product by node id through the Storefront GraphQL client, parses it with
     * Constants.parseSingleProduct, then builds the screen on the UI thread. Failures and GraphQL
     * errors only log and close the loading dialog.
     */
    private void getProductDetail() {
        // Width and height cap for transformedSrc. It stays 1024 when the product_card config is
        // missing or says original or default. Any other value must be an integer string; for
        // example "600" asks for images at most 600x600.
        int imageResolution = 1024;
        try {
            if (Constants.product_card != null && !Constants.product_card.isNull("product_card_image_resolution") && !Constants.product_card.getString("product_card_image_resolution").isEmpty()) {
                String resolution = Constants.product_card.getString("product_card_image_resolution");
                if (!(resolution.equals("original") || resolution.equals("default")))
                    imageResolution = Integer.parseInt(resolution);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Metafields are requested by namespace and key. Product-level: delivery time, custom
        // limits, customization, plus the configured dynamic size guide key. Variant-level:
        // limits, customization, plus the configured call-for-price key.
        List<Storefront.HasMetafieldsIdentifier> keysProduct = new ArrayList<>();
        List<Storefront.HasMetafieldsIdentifier> keysVariant = new ArrayList<>();
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
        // The dynamic size guide identifier is requested only when size_guides is configured; a
        // null namespace or key value becomes an empty string.
        if (Constants.size_guides != null) {
            try {
                String namespace = !Constants.size_guides.isNull("dynamic_sizeguide_namespace") ? Constants.size_guides.getString("dynamic_sizeguide_namespace") : "";
                String key = !Constants.size_guides.isNull("dynamic_sizeguide_key") ? Constants.size_guides.getString("dynamic_sizeguide_key") : "";
                keysProduct.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        keysVariant.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
        keysVariant.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
        keysVariant.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));
        // The call-for-price identifier is added the same way, but only when product_template has
        // a settings object.
        if (Constants.product_template != null) {
            try {
                if (!Constants.product_template.isNull("settings")) {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    String namespace = !jsonObject.isNull("call_for_price_namespace") ? jsonObject.getString("call_for_price_namespace") : "";
                    String key = !jsonObject.isNull("call_for_price_key") ? jsonObject.getString("call_for_price_key") : "";
                    keysVariant.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // imageResolution is reassigned above, so the lambdas below capture this effectively final
        // copy instead.
        int maxSize = imageResolution;

        // Each nested connection asks for the first 250 items: collections, images, media,
        // options, variants and store availability. A product with more than 250 of any of these
        // is shown with only the first 250.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .node(new ID(base_id), node -> node
                        .onProduct(products -> products.title()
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
                                .metafield("delivery_time", args -> args.namespace("custom"), metafield -> metafield
                                        .key()
                                        .type()
                                        .namespace()
                                        .description()
                                        .value())
                                .metafields(keysProduct, metafield -> metafield
                                        .key()
                                        .type()
                                        .namespace()
                                        .description()
                                        .value())
                                .collections(args -> args.first(250), collections -> collections
                                        .edges(edges -> edges
                                                .node(node1 -> node1.title())))

                                .compareAtPriceRange(price -> price.maxVariantPrice(currency -> currency
                                                        .amount())
                                                .minVariantPrice(currency -> currency
                                                        .amount()))
                                .priceRange(price -> price.maxVariantPrice(currency -> currency
                                                        .amount())
                                                .minVariantPrice(currency -> currency
                                                        .amount()))
                                .images(
                                        args -> args.first(250),
                                        connection -> connection
                                                .edges(edge -> edge
                                                        .node(imageNode -> imageNode
                                                                .id()
                                                                .transformedSrc(imageTransformedArgs -> imageTransformedArgs
                                                                        .maxWidth(maxSize)
                                                                        .maxHeight(maxSize))
                                                                .src()
                                                                .originalSrc()
                                                        ))
                                )
                                .media(args -> args
                                                .first(250),
                                        connection -> connection
                                                .edges(edge -> edge
                                                        .node(imageNode -> imageNode
                                                                .onVideo(param -> param.sources(source -> source.url().format()))
                                                        ))
                                )
                                .options(
                                        args -> args.first(250),
                                        connection -> connection
                                                .name()
                                                .values())
                                .variants(
                                        args -> args.first(250),
                                        connection -> connection
                                                .edges(edge -> edge
                                                        .node(variantNode -> variantNode
                                                                .price(param -> param.amount())
                                                                .compareAtPrice(param -> param.amount())
                                                                .title()
                                                                .availableForSale()
                                                                .weight()
                                                                .weightUnit()
                                                                .sku()
                                                                .storeAvailability(args1 -> args1.first(250), connection1 -> connection1.edges(edge1 -> edge1
                                                                        .node(node1 -> node1
                                                                                .available()
                                                                                .pickUpTime()
                                                                                .quantityAvailable()
                                                                                .location(location -> location
                                                                                        .address(address -> address
                                                                                                .city()
                                                                                                .address1()
                                                                                                .address2()
                                                                                                .latitude()
                                                                                                .longitude())))))
                                                                .metafields(keysVariant, metafield -> metafield
                                                                        .key()
                                                                        .type()
                                                                        .namespace()
                                                                        .description()
                                                                        .value())

                                                                .quantityAvailable()
                                                                .requiresShipping()
                                                                .currentlyNotInStock()
                                                                .selectedOptions(param -> param.name().value())
                                                                .image(imageNode -> imageNode
                                                                        .id()
                                                                        .transformedSrc(imageTransformedArgs -> imageTransformedArgs
                                                                                .maxWidth(maxSize)
                                                                                .maxHeight(maxSize))
                                                                        .src()
                                                                        .url()
                                                                        .originalSrc())
                                                        ))
                                )


)));

        // A Success that carries errors logs the formatted message and closes the loader without
        // telling the user; a Failure logs its error text and does the same.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) result;
                //Check for errors
                if (((GraphCallResult.Success<?>) result).getResponse().getHasErrors()) {
                    Log.e("message", success.getResponse().getFormattedErrorMessage());
                    loadingDismiss();
                } else {
                    loadingDialog.dismiss();
                    // A null node leaves productData as it was (null on this route), and the
                    // runnable below turns that into the unavailable dialog.
                    if (((Storefront.QueryRoot) success.getResponse().getData()).getNode() != null)
                        productData = Constants.parseSingleProduct((Storefront.Product) ((Storefront.QueryRoot) success.getResponse().getData()).getNode(), handle);
                    // If the fragment has been detached by now, the parsed product is kept but no
                    // views are built.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> {
                            // Size guide first, then views, as on the other start routes.
                            if (productData != null) {
                                getSizeGuideDetail();
                                initViews();
                            } else {
                                errorDialog("Unavailable", "This product is not available");
                            }

                        });
                }
            } else {
                loadingDismiss();
                Log.e("Failed query", ((GraphCallResult.Failure) result).getError().getLocalizedMessage());
            }
            // The client takes a Kotlin function type, so the callback must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // This guards against registering twice, since onResume runs on every return to the
        // fragment. onDestroy unregisters.
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    /**
     * Undoes what the screen set up: it unlocks the drawer directly and through an UnlockDrawer
     * event, asks the parent to refresh, unregisters from the bus, stops location updates and
     * releases video players. dummyFavourite and optionHeaderArrayList are nulled here, so nothing
     * may read them after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        drawerLocker.unlockDrawer();
        dummyFavourite = null;
        optionHeaderArrayList = null;
        // The UnlockDrawer and ParentUpdateView events are the same two the back button posts.
        Event.UnlockDrawer unlockDrawer = new Event.UnlockDrawer("");
        GlobalBus.getBus().post(unlockDrawer);
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);

        Constants.detailScreenTap = true;
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
        stopLocationUpdates();
        // Only view holders currently attached to the RecyclerView are visited; a gallery holder
        // that has already been recycled away is not released here.
        for (int i = 0; i < detailBinding.customProdTempRv.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = detailBinding.customProdTempRv.getChildViewHolder(detailBinding.customProdTempRv.getChildAt(i));
            if (holder instanceof ProdTempImageHolder) {
                ((ProdTempImageHolder) holder).releasePlayer();
            }
        }
    }

    /**
     * Sets closePlayer on the first image gallery block (type 0) and notifies it with the block as
     * payload, so its row can stop the video without rebinding the whole list.
     */
    @Subscribe
    public void getMessage(Event.VideoPlayerClose wishlistUpdate) {
        for (int i = 0; i < Constants.customProdTempDataArrayList.size(); i++) {
            CustomProdTempData customProdTempData = Constants.customProdTempDataArrayList.get(i);
            if (customProdTempData.getType() == 0) {
                customProdTempData.setClosePlayer(true);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(i, customProdTempData);
                }
                break;
            }
        }
    }

    /**
     * Cart contents changed elsewhere; quantity and button state are recomputed from the cart.
     */
    @Subscribe
    public void getMessage(Event.HomeTableUpdate wishlistUpdate) {
        updateTableView();
    }

    /**
     * Recomputes quantity and the quantity, add-to-cart and buy-now blocks from the shared cart on
     * the UI thread. A product with variants matches a cart item by product id and
     * compareVariant's variant id. A product without variants matches by product id alone. For
     * example, a cart item of this variant with 3 units sets quantity to 3 and the quantity block
     * to "3". The method ends by closing the loading dialog.
     */
    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                boolean isMatched = false;
                // With variants, an unmatched product resets quantity to the minimum, the variant
                // minimum winning over the product one, each parsed as an integer. Its buttons go
                // back to ADD TO CART.
                if (productData.isVariantAvailable()) {
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (compareVariant != null) {
                            if (cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                                quantity = cartData.getProductQuantity();
                                isMatched = true;
                                break;
                            }
                        }
                    }
                    if (!isMatched) {
                        quantity = 1;
                        if (!productData.getMinimumLimitedQty().isEmpty()) {
                            quantity = Integer.parseInt(productData.getMinimumLimitedQty());
                        }
                        if (compareVariant != null && !compareVariant.getMinimumLimitedQty().isEmpty()) {
                            quantity = Integer.parseInt(compareVariant.getMinimumLimitedQty());
                        }
                        // y tracks each block's position so notifyItemChanged refreshes only the
                        // changed rows, passing the block as payload.
                        int y = 0;
                        for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                            if (s.getType() == 8) {
                                s.setAvailable(true);
                                s.setQuantity("" + quantity);
                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(y, s);
                                }
                            } else if (s.getType() == 9 || s.getType() == 15) {
                                s.setAvailable(true);
                                s.setCartStatus("");
                                s.setAddCartBtnName("ADD TO CART");
                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(y, s);
                                }
                            }
                            y++;
                        }
                    } else {
                        int y = 0;
                        for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                            if (s.getType() == 8) {
                                s.setAvailable(true);
                                s.setQuantity("" + quantity);
                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(y, s);
                                }
                            }
                            y++;
                        }
                    }
                } else {
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                            isMatched = true;
                            break;
                        }
                    }
                }
                // This second pass runs for both kinds of product with isMatched from above. When
                // unmatched, quantity becomes the product-level minimum or 1, and the quantity,
                // add-to-cart and buy-now blocks are reset. When matched, only the quantity block
                // is refreshed with the current quantity.
                if (!isMatched) {
                    quantity = 1;
                    if (!productData.getMinimumLimitedQty().isEmpty()) {
                        quantity = Integer.parseInt(productData.getMinimumLimitedQty());
                    }
                    int y = 0;
                    for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                        if (s.getType() == 8) {
                            s.setAvailable(true);
                            s.setQuantity("" + quantity);
                            if (customProdTempAdapter != null) {
                                customProdTempAdapter.notifyItemChanged(y, s);
                            }
                        } else if (s.getType() == 9 || s.getType() == 15) {
                            s.setAvailable(true);
                            s.setCartStatus("");
                            s.setAddCartBtnName("ADD TO CART");
                            if (customProdTempAdapter != null) {
                                customProdTempAdapter.notifyItemChanged(y, s);
                            }
                        }
                        y++;
                    }
                } else {
                    int y = 0;
                    for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                        if (s.getType() == 8) {
                            s.setAvailable(true);
                            s.setQuantity("" + quantity);
                            if (customProdTempAdapter != null) {
                                customProdTempAdapter.notifyItemChanged(y, s);
                            }
                        }
                        y++;
                    }
                }
                loadingDismiss();
            });
        }
    }


    /**
     * Recomputes the favourite flag by comparing product ids with the shared favourites list. The
     * loop variable shadows the field, hence this.productData.
     */
    @Subscribe
    public void getMessage(Event.WishListUpdate wishlistUpdate) {
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isMatched = false;
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(this.productData.getProduct_id())) {
                    isMatched = true;
                    break;
                }
            }
            this.productData.setFavourite(isMatched);
        } else {
            this.productData.setFavourite(false);
        }
    }

    /**
     * Shows the total product count from Constants on the cart badge, or hides the badge at zero.
     * Nothing changes when the page settings hide the cart.
     */
    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        if (isCartEnabled) {
            if (Constants.getAllProductCount() > 0) {
                detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                detailBinding.cartQuantity.setText("" + Constants.getAllProductCount());
            } else {
                detailBinding.cartQuantity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same badge refresh as for CartUpdate.
     */
    @Subscribe
    public void getMessage(Event.CartCountUpdate cartUpdate) {
        if (isCartEnabled) {
            if (Constants.getAllProductCount() > 0) {
                detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                detailBinding.cartQuantity.setText("" + Constants.getAllProductCount());
            } else {
                detailBinding.cartQuantity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the whole screen from productData: favourite flag, images, a private copy of the
     * options with a preselected in-stock combination, and the shared block list with a new
     * adapter. It then sets the matched variant, price, sliders and add-ons. It runs on the UI
     * thread and may run many times on one fragment, since onProduct and onAdd switch products in
     * place.
     */
    private void initViews() {
        // A shallow clone: the list object is new, but its ProductData entries are the same
        // objects as in the favourites list.
        dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isMatched = false;
            for (ProductData s : Constants.getFavouriteDataArrayList()) {
                if (s.getProduct_id().equals(productData.getProduct_id())) {
                    isMatched = true;
                    break;
                }
            }
            productData.setFavourite(isMatched);
        } else {
            productData.setFavourite(false);
        }

        // The first image becomes selected and the current imageData; with no images, imageData
        // keeps what the previous product set. Each image is also downloaded into Glide's disk
        // cache at 1024x1024, so later loads can come from the cache.
        imageDataArrayList = new ArrayList<>();
        imageDataArrayList.addAll(productData.getImageDataArrayList());
        if (imageDataArrayList.size() > 0) {
            int y = 0;
            for (ImageData s : imageDataArrayList) {
                if (y == 0) {
                    s.setSelected(true);
                    imageData = s;
                }
                Glide.with(getActivity())
                        .load(s.getImage_url())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .downloadOnly(1024, 1024);
                y++;
            }
        }
        // An empty discount price becomes "0" so that Float.parseFloat in displayVariantPrice does
        // not throw.
        if (productData.getDiscountPrice().isEmpty()) {
            productData.setDiscountPrice("0");
        }

        // The product's quantity string must be an integer. getMatchVariant replaces this value
        // later in the same pass.
        quantity = Integer.parseInt(productData.getProductQuantity());
        // All header buttons go to onClick, which tells them apart by view.
        detailBinding.backDetailIv.setOnClickListener(this::onClick);
        detailBinding.blurView.setOnClickListener(this::onClick);
        detailBinding.searchViewIv.setOnClickListener(this::onClick);
        detailBinding.cartIconIv.setOnClickListener(this::onClick);
        detailBinding.cartQuantity.setOnClickListener(this::onClick);
        /*option header*/

        optionHeaderArrayList = new ArrayList<>();
        // Deep copy of headers and options, so that selection changes made on this screen never
        // alter the headers held by productData.
        if (productData.getOptionHeaderArrayList().size() > 0) {
            for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
                OptionHeader optionHeader1 = new OptionHeader();
                optionHeader1.setHeader_id(optionHeader.getHeader_id());
                optionHeader1.setHeaderName(optionHeader.getHeaderName());
                optionHeader1.setType(optionHeader.getType());
                optionHeader1.setLastSelection(optionHeader.getLastSelection());

                // Each copied header gets a fresh option list filled with new OptionData objects.
                optionHeader1.optionDataArrayList = new ArrayList<>();
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    OptionData optionData1 = new OptionData();
                    optionData1.setId(optionData.getId());
                    optionData1.setName(optionData.getName());
                    optionData1.setSelected(optionData.isSelected());
                    optionData1.setAvailable(optionData.isAvailable());
                    optionData1.setHeader_name(optionData.getHeader_name());
                    optionData1.setSold(optionData.isSold());

                    optionHeader1.optionDataArrayList.add(optionData1);
                }
                optionHeaderArrayList.add(optionHeader1);
            }
        }

        // variants holds one JSONObject per variant with quantity above zero, mapping each option
        // name to its value, for example {"Size":"M","Color":"Red"}. Sold-out variants are left
        // out, so the filters below treat their combinations as unavailable. A put that throws is
        // skipped silently.
        variants = new ArrayList<>();
        for (VariantData s1 : productData.getVariantDataArrayList()) {
            // getQuantityAvailable must be an integer string; the same parse is repeated in the
            // loops below.
            if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                JSONObject jsonObject1 = new JSONObject();
                for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                    try {
                        jsonObject1.put(s.getName(), s.getValue());
                    } catch (Exception e) {
                    }
                }
                variants.add(jsonObject1);
            }
        }
        // Preselection pass, skipped for a screen opened from the cart. For each header in order,
        // it collects the in-stock variant maps matching that header's values. It then re-derives
        // availability and a default selection for the headers after it.
        if (!isCart) {
            for (int i = 0; i < optionHeaderArrayList.size(); i++) {
                OptionHeader optionHeader = optionHeaderArrayList.get(i);
                ArrayList<JSONObject> jsonObjects = new ArrayList<>();

                // jsonObjects gets every in-stock map whose value for this header equals one of
                // its option names. When the previous header has a selection, a map is kept only
                // if some in-stock variant carries that selected value among its options, and
                // contains() keeps duplicates out.
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    try {
                        for (int z = 0; z < variants.size(); z++) {
                            JSONObject jsonObject = variants.get(z);
                                // get throws JSONException when a map lacks this header. That ends
                                // the scan for the current option; the exception is logged and the
                                // next option is tried.
                                if (jsonObject.get(optionHeader.getHeaderName()).equals(optionData.getName())){
                                    String last = getLastSelection(i);
                                    // An empty previous selection, as for the first header, keeps
                                    // every matching map.
                                    if (last.isEmpty()){
                                        jsonObjects.add(jsonObject);
                                    }else{
                                        for (VariantData s1 : productData.getVariantDataArrayList()) {
                                            if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                                for (SelectOptions s : s1.getSelectOptionsArrayList()){
                                                    if (last.equals(s.getValue())){
                                                        if (!jsonObjects.contains(jsonObject)){
                                                            jsonObjects.add(jsonObject);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());
                    }
                }

                // For a header that is not the last, each later header k is rebuilt against header
                // k-1. In header k-1, the first available option that appears in an in-stock
                // variant is selected, and selectionCheck going from 0 to 1 marks that a pick was
                // made.
                if (i!=optionHeaderArrayList.size()-1) {
                    for (int k = i + 1; k < optionHeaderArrayList.size(); k++) {
                        OptionHeader optionHeaderCopy = optionHeaderArrayList.get(k);
                        OptionHeader optionHeader1 = optionHeaderArrayList.get(k-1);
                        // selectionCheck 0 means header k-1 has no pick yet in this pass.
                        optionHeader1.setSelectionCheck(0);
                        for (OptionData optionData1 : optionHeader1.getOptionDataArrayList()) {
                            optionData1.setSelected(false);
                            // break variantLoop stops at the first in-stock variant carrying this
                            // option, so at most one option of header k-1 is selected here.
                            variantLoop:
                            for (VariantData s1 : productData.getVariantDataArrayList()) {
                                if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                    for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                                        if (optionHeader1.getHeaderName().equals(s.getName()) &&
                                                optionData1.getName().equals(s.getValue())
                                                && optionHeader1.getSelectionCheck() == 0 && optionData1.isAvailable()) {
                                            optionData1.setSelected(true);
                                            optionHeader1.setLastSelection(optionData1.getName());
                                            optionHeader1.setSelectionCheck(1);
                                            break variantLoop;
                                        }
                                    }
                                }
                            }

                            // Every option of header k starts unselected, unavailable and sold. It
                            // becomes available again when a collected map holds both its value
                            // and header k-1's last selection. isMatched records whether the
                            // current option of header k-1 pairs with any option of header k in
                            // those maps.
                            boolean isMatched = false;
                            for (OptionData optionData : optionHeaderArrayList.get(k).getOptionDataArrayList()) {
                                optionHeaderCopy.setSelectionCheck(0);
                                optionData.setSelected(false);
                                optionData.setAvailable(false);
                                optionData.setSold(true);
                                for (JSONObject jsonObject : jsonObjects) {
                                    try {
                                        if (optionData.getName().equals(jsonObject.get(optionData.getHeader_name()).toString())
                                                && optionHeader1.getLastSelection().equals(jsonObject.get(optionHeader1.getHeaderName()).toString())) {
                                            optionData.setAvailable(true);
                                            optionData.setSold(false);

                                        } else {
                                            OptionData firstOption = optionHeaderCopy.getOptionDataArrayList().get(0);
                                        }
                                        if (optionData.getName().equals(jsonObject.get(optionData.getHeader_name()).toString())
                                                && optionData1.getName().equals(jsonObject.get(optionHeader1.getHeaderName()).toString())) {
                                            isMatched = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            // An option of header k-1 that pairs with nothing in header k is
                            // marked sold, though its available flag is left as it was.
                            if (!isMatched) {
                                optionData1.setSold(true);
                            }

                            // In header k, the first available option that appears in an in-stock
                            // variant is selected, and selectionCheck turns 1 so later options are
                            // not selected. This sits inside the loop over header k-1's options,
                            // so header k is recomputed once per such option and keeps the state
                            // of the last pass.
                            optionLast:
                            for (OptionData optionData : optionHeaderArrayList.get(k).getOptionDataArrayList()) {
                                for (VariantData s1 : productData.getVariantDataArrayList()) {
                                    if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                        for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                                            if (optionHeaderCopy.getHeaderName().equals(s.getName()) &&
                                                    optionData.getName().equals(s.getValue())
                                                    && optionHeaderCopy.getSelectionCheck() == 0 && optionData.isAvailable()) {
                                                optionData.setSelected(true);
                                                optionHeaderCopy.setLastSelection(optionData.getName());
                                                optionHeaderCopy.setSelectionCheck(1);
                                                continue optionLast;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }  else  optionLoop : for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    // For the last header, options are cleared in turn and the first available one
                    // that appears in an in-stock variant is selected; once selectionCheck is 1
                    // the remaining options are only cleared. A product with a single header
                    // always takes this branch.
                    optionData.setSelected(false);


                    if (optionHeader.getSelectionCheck() == 0) {
                        for (VariantData s1 : productData.getVariantDataArrayList()) {
                            if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                                    if (optionHeader.getHeaderName().equals(s.getName()) &&
                                            optionData.getName().equals(s.getValue())
                                            && optionData.isAvailable()) {
                                        optionData.setSelected(true);
                                        optionHeader.setLastSelection(optionData.getName());
                                        optionHeader.setSelectionCheck(1);
                                        continue optionLoop;
                                    }
                                }
                            }
                        }
                    }
                }

                // With one header, availability is then taken from variant titles instead. An
                // option whose name equals a variant title is available when that variant has
                // stock; a variant titled "M" with quantity 0 marks option "M" unavailable and
                // sold. This runs after the selection above, so a selected option can end up
                // unavailable.
                if (optionHeaderArrayList.size() == 1) {
                    for (VariantData s : productData.getVariantDataArrayList()) {
                        for (OptionData optionData : optionHeaderArrayList.get(0).getOptionDataArrayList()) {
                            if (optionData.getName().equals(s.getTitle())) {
                                if (Integer.parseInt(s.getQuantityAvailable()) > 0) {
                                    optionData.setAvailable(true);
                                    optionData.setSold(false);
                                } else {
                                    optionData.setAvailable(false);
                                    optionData.setSold(true);
                                }
                                break;
                            }
                        }
                    }
                }

                // Fallback: when nothing in this header is selected, the first available option is
                // selected. If no option is available, the header stays without a selection, and
                // getMatchVariant then treats a product with variants as unavailable.
                int availableOptionPos1 = 0;
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    if (optionData.isSelected()) {
                        availableOptionPos1 = 1;
                        break;
                    }
                }

                if (availableOptionPos1 == 0) {
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        if (optionData.isAvailable()) {
                            optionData.setSelected(true);
                            optionHeader.setLastSelection(optionData.getName());
                            break;
                        }
                    }
                }
            }
        }

        // The block list is static and shared. Replacing it here drops the previous product's
        // blocks, and initCustomProdTempRv gives the new list object to a new adapter.
        Constants.customProdTempDataArrayList = new ArrayList<>();

        // Order matters. The blocks must exist before the adapter is created, and before
        // getMatchVariant, displayVariantPrice and initCustomAttributesRv write into them by type.
        // getMatchVariant sets compareVariant, which the price and add-on steps read.
        // initRelatedProductRv empties sliderHeaderArrayList before checkRecentlyViewedProducts
        // adds to it.
        getDataFromJson("product", Constants.app_json);
        initCustomProdTempRv();

        getMatchVariant();
        displayVariantPrice();
        initDummyTable();
        initRelatedProductRv();
        checkRecentlyViewedProducts();
        initCustomAttributesRv();

        // Logs a viewed-content event to Facebook app events and view_item to Firebase Analytics.
        // Any exception, including a non-numeric original price in parseDouble, is printed and
        // skipped so the screen still opens.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle params = new Bundle();
            // The Facebook event puts the product name in content type and the id in content id,
            // with the original price as the value.
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productData.getProduct_id());
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Double.parseDouble(productData.getOriginalPrice()), params);


            Bundle bundle = new Bundle();
            bundle.putString(ITEM_ID, productData.getProduct_id());
            bundle.putString(ITEM_NAME, productData.getProduct_name());
            bundle.putString(CURRENCY, Constants.price_currency);
            bundle.putString("screen_name", "Product Detail Screen");
            // The Firebase event carries id, name, currency and a fixed screen name.
            BaseApp.mFirebaseAnalytics.logEvent("view_item", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recomputes unit and total price from productPrice and the quantity left by
        // getMatchVariant.
        setTotalPrice();
    }

    /**
     * The adapter receives a reference to the current static list, and this fragment as each of
     * its six listener arguments. Code that later replaces Constants.customProdTempDataArrayList
     * hands the new list to the adapter with setData.
     */
    private void initCustomProdTempRv() {
        detailBinding.customProdTempRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        customProdTempAdapter = new CustomProdTempAdapter(getActivity(), Constants.customProdTempDataArrayList, this, this, this, this, this, this);
        detailBinding.customProdTempRv.setAdapter(customProdTempAdapter);
        customProdTempAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the add-on list for the current variant from the customization metafield of
     * compareVariant, or the product's when the variant has none. A screen opened from the cart on
     * the item's own variant reuses the saved attributes. Otherwise, the addons_fields entry whose
     * metafield_value equals that customization value is turned into attributes. Saved values are
     * then restored, and the type 7 block is updated.
     */
    private void initCustomAttributesRv() {
        String variantCustomization = "";
        customAttributesDataArrayList = new ArrayList<>();

        // The variant's customization wins; the product's is read only when the variant gave none.
        if (compareVariant != null && compareVariant.isCustomizedAttribute()) {
            for (MetaFieldData metaFieldData : compareVariant.getMetaFieldDataArrayList()) {
                if (metaFieldData.getKey().equals("tech_andaz_variant_customization") && metaFieldData.getNamespace().equals("custom")) {
                    variantCustomization = metaFieldData.getValue();
                    break;
                }
            }
        }

        if (variantCustomization.isEmpty() && productData.isCustomizedAttribute()) {
            for (MetaFieldData metaFieldData : productData.getMetaFieldDataArrayList()) {
                if (metaFieldData.getKey().equals("tech_andaz_product_customization") && metaFieldData.getNamespace().equals("custom")) {
                    variantCustomization = metaFieldData.getValue();
                    break;
                }
            }
        }

        // Both are reset on each call, so a variant without a matching entry ends up with no
        // add-ons and an empty addon_type.
        isCustomizedKeyMatch = false;
        addon_type = "";
        // In this branch isCustomizedKeyMatch stays false, so the restore step below is skipped
        // and the saved attributes are shown as stored.
        if (isCart && compareVariant != null && compareVariant.getVariantId().equals(productData.getSelectVariant().getVariantId())) {

            customAttributesDataArrayList = productData.getCustomAttributesDataArrayList();
            addon_type = productData.getAddon_type();
        } else {
            try {
                if (Constants.addons_fields != null) {
                    JSONObject addons_fields = Constants.addons_fields;

                    // Stops at the first entry whose metafield_value equals the customization
                    // value. jsonObject1 still refers to the last examined entry afterwards, which
                    // is why the build below also requires isCustomizedKeyMatch.
                    Iterator<String> addonsIterator = addons_fields.keys();

                    JSONObject jsonObject1 = null;
                    while (addonsIterator.hasNext()) {
                        String value = addonsIterator.next();
                        // Each addons_fields value must be a JSON object, or getJSONObject throws
                        // and no add-ons are built.
                        jsonObject1 = addons_fields.getJSONObject(value);

                        if (!jsonObject1.isNull("metafield_value")) {
                            if (variantCustomization.equals(jsonObject1.getString("metafield_value"))) {

                                isCustomizedKeyMatch = true;
                                addon_type = jsonObject1.getString("addon_type");
                                break;
                            }
                        }

                    }

                    if (isCustomizedKeyMatch && jsonObject1 != null && !jsonObject1.isNull("addons")) {
                        JSONArray addons = jsonObject1.getJSONArray("addons");

                        // Each addon becomes a CustomAttributesData with a fresh 5-character
                        // random id and custom id, the addon's label, type and attribute, and its
                        // optional selection limits. A missing label, type or attribute throws
                        // JSONException, leaving the attributes created so far.
                        for (int i = 0; i < addons.length(); i++) {
                            JSONObject jsonObject2 = addons.getJSONObject(i);

                            CustomAttributesData data = new CustomAttributesData();
                            data.setId(Constants.getRandomString(5));
                            data.setAddon_type(addon_type);
                            data.setCustom_id(Constants.getRandomString(5));
                            data.setAttribute_label(jsonObject2.getString("label"));
                            data.setType(jsonObject2.getString("type"));
                            data.setAttribute(jsonObject2.getString("attribute"));
                            data.setAttribute_field_type(jsonObject2.getString("type"));
                            // Optional fields are read only when present and non-null; otherwise
                            // the attribute keeps its initial values.
                            if (!jsonObject2.isNull("is_required"))
                                data.setIs_required(jsonObject2.getString("is_required"));
                            if (!jsonObject2.isNull("min_selection"))
                                data.setMin_selection(jsonObject2.getString("min_selection"));
                            if (!jsonObject2.isNull("max_selection"))
                                data.setMax_selection(jsonObject2.getString("max_selection"));
                            if (!jsonObject2.isNull("multi_select"))
                                data.setMulti_select(jsonObject2.getString("multi_select"));

                            if (!jsonObject2.isNull("options")) {
                                data.attributesOptionDataArrayList = new ArrayList<>();
                                JSONArray optionsList = jsonObject2.getJSONArray("options");
                                // Options are numbered by position, "0", "1" and so on. chained
                                // holds the JSON text of attributes to insert when the option is
                                // selected, and additional_charge must be an integer.
                                for (int j = 0; j < optionsList.length(); j++) {

                                    AttributesOptionData optionData = new AttributesOptionData();
                                    optionData.setId(String.valueOf(j));
                                    optionData.setLabel(optionsList.getJSONObject(j).getString("label"));
                                    if (!optionsList.getJSONObject(j).isNull("chained")) {
                                        optionData.setChained(optionsList.getJSONObject(j).getString("chained"));
                                    }
                                    if (!optionsList.getJSONObject(j).isNull("additional_charge")) {
                                        optionData.setAdditional_charge(optionsList.getJSONObject(j).getInt("additional_charge"));
                                    }
                                    data.attributesOptionDataArrayList.add(optionData);
                                }
                            }


                            // number and text attributes use cell type 0 (number also reads min,
                            // max and decimal_allowed), radio uses 1, and radio_card 2. Any other
                            // type keeps the cell type CustomAttributesData starts with, and the
                            // add-to-cart checks look only at 0, 1 and 2.
                            if (jsonObject2.getString("type").equals("number")) {
                                data.setCell_type(0);

                                if (!jsonObject2.isNull("min")) {
                                    data.setMin_allowed_number(jsonObject2.getString("min"));
                                }

                                if (!jsonObject2.isNull("max")) {
                                    data.setMax_allowed_number(jsonObject2.getString("max"));
                                }

                                if (!jsonObject2.isNull("decimal_allowed")) {
                                    data.setDecimal_allowed(jsonObject2.getString("decimal_allowed"));
                                }

                            } else if (jsonObject2.getString("type").equals("text")) {
                                data.setCell_type(0);
                            } else if (jsonObject2.getString("type").equals("radio")) {
                                data.setCell_type(1);
                            } else if (jsonObject2.getString("type").equals("radio_card")) {
                                data.setCell_type(2);
                            }

                            customAttributesDataArrayList.add(data);
                        }

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Restores saved values by matching attribute ids. When opened from the cart on the same
        // variant, it matches against that variant's attributes; otherwise against the product's
        // attributes.
        if (isCustomizedKeyMatch && customAttributesDataArrayList.size() > 0) {

            for (CustomAttributesData data : customAttributesDataArrayList) {
                if (isCart) {
                    if (compareVariant.getVariantId().equals(productData.getSelectVariant().getVariantId())) {
                        for (CustomAttributesData attributesData : productData.getSelectVariant().getCustomAttributesDataArrayList()) {
                            if (data.getId().equals(attributesData.getId())) {
                                data.setSavedValue(attributesData.getSavedValue());
                                data.setSelectionList(attributesData.getSelectionList());
                                break;
                            }
                        }
                    } else {
                        for (CustomAttributesData attributesData : productData.getCustomAttributesDataArrayList()) {
                            if (data.getId().equals(attributesData.getId())) {
                                data.setSavedValue(attributesData.getSavedValue());
                                data.setSelectionList(attributesData.getSelectionList());
                                break;
                            }
                        }
                    }

                } else {
                    for (CustomAttributesData attributesData : productData.getCustomAttributesDataArrayList()) {
                        if (data.getId().equals(attributesData.getId())) {
                            data.setSavedValue(attributesData.getSavedValue());
                            data.setSelectionList(attributesData.getSelectionList());
                            break;
                        }
                    }
                }

                // Option flags follow the restored values. For multi_select "1" an option is
                // selected when its label is in the selection list; otherwise when its label
                // equals the saved value.
                for (AttributesOptionData optionData : data.getAttributesOptionDataArrayList()) {

                    optionData.setSelected(false);

                    if (data.getMulti_select().equals("1")) {
                        for (String ele : data.getSelectionList()) {
                            if (optionData.getLabel().equals(ele)) {
                                optionData.setSelected(true);
                                break;
                            }
                        }
                    } else {
                        optionData.setSelected(optionData.getLabel().equals(data.getSavedValue()));
                    }
                }
            }
        }

        // the template block of type 7 holds the custom attributes list
        int position = 0;
        for (CustomProdTempData customTemplate : Constants.customProdTempDataArrayList) {
            if (customTemplate.getType() == 7) {
                customTemplate.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                if (customProdTempAdapter != null)
                    customProdTempAdapter.notifyItemChanged(position, customTemplate);
                break;
            } else {
                position++;
            }
        }
    }


    /**
     * Applies the product page settings (search icon, cart icon and badge, title) and then builds
     * the template blocks. All of it sits in one try, so a missing settings key such as
     * display_search_icon also skips block generation, leaving the block list empty.
     */
    private void getDataFromJson(String screen, JSONObject pageJson) {

        try {
            JSONObject pages = pageJson.getJSONObject("pages");
            JSONObject page = pages.getJSONObject(screen);

           // Without a settings object, the search icon, cart and title keep their layout
           // defaults.
           if (!page.isNull("settings")) {
                JSONObject settings = page.getJSONObject("settings");

                if (settings.getString("display_search_icon").equals("1")) {
                    detailBinding.searchViewIv.setVisibility(View.VISIBLE);
                } else {
                    detailBinding.searchViewIv.setVisibility(View.GONE);
                }

                if (settings.getString("display_cart").equals("1")) {
                    detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                    detailBinding.cartIconIv.setVisibility(View.VISIBLE);

                    isCartEnabled = true;


                    // The badge shows the total count from Constants or hides at zero, as in the
                    // CartUpdate handler.
                    if (Constants.getAllProductCount() > 0) {
                        detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                        detailBinding.cartQuantity.setText("" + Constants.getAllProductCount());
                    } else {
                        detailBinding.cartQuantity.setVisibility(View.GONE);
                    }
                } else {
                    detailBinding.cartQuantity.setVisibility(View.GONE);
                    detailBinding.cartIconIv.setVisibility(View.GONE);
                }
                // page_title_type generic_message shows display_message as the title, and any
                // other value shows the product name. Without the key, the title is left as it is.
                if (!settings.isNull("page_title_type")) {
                    if (settings.getString("page_title_type").equals("generic_message")) {
                        detailBinding.itemName.setText(settings.getString("display_message"));
                    } else {
                        detailBinding.itemName.setText(productData.getProduct_name());
                    }
                }

            }

            // Blocks are built only when product_template has a blocks value that is a JSON
            // object.
            if (Constants.product_template != null && !Constants.product_template.isNull("blocks")
                    && Constants.product_template.get("blocks") instanceof JSONObject) {
                generateProductTemplateBlocks(Constants.product_template.getJSONObject("blocks"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds the product page blocks described by the template JSON and adds them to the shared block list.
    private void generateProductTemplateBlocks(JSONObject blockJsonObject) {

        // Blocks are appended in the order the keys iterator returns them, one per visible block
        // that passes its own condition. index counts every key, visible or not. A block missing
        // visibility or block_type throws, and the outer catch stops all remaining blocks. Type
        // numbers: 0 gallery, 1 title, 5 SKU, 2 price, 3 size guide, 6 variant picker, 7 add-ons,
        // 8 quantity, 9 add to cart, 13 payment calculator, 14 or 10 content box, 15 buy now.
        try {
            int index = 0;
            Iterator<String> iter = blockJsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject block = blockJsonObject.getJSONObject(key);
                // visibility must be a boolean; hidden blocks add nothing but still advance index.
                if (block.getBoolean("visibility")) {
                    CustomProdTempData customProdTempData;
                    // The gallery and the variant picker store their design value as block_type,
                    // while most other blocks store the block_type string itself.
                    if (block.getString("block_type").equals("image_gallery")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("design"));
                        // Every block keeps a reference to this.productData, so changes made
                        // through any block, such as the SKU that getMatchVariant sets, change the
                        // screen's product.
                        customProdTempData.setProductData(productData);
                        customProdTempData.setType(0);
                        if (!block.isNull("background_color")) {
                            customProdTempData.setBackground_color(block.getString("background_color"));
                        }
                        if (!block.isNull("top_padding")) {
                            customProdTempData.setTop_padding(block.getString("top_padding"));
                        }
                        if (!block.isNull("bottom_padding")) {
                            customProdTempData.setBottom_padding(block.getString("bottom_padding"));
                        }
                        if (!block.isNull("pagination_dot_color")) {
                            customProdTempData.setPagination_dot_color(block.getString("pagination_dot_color"));
                        }
                        if (!block.isNull("pagination_dot_color_active")) {
                            customProdTempData.setPagination_dot_color_active(block.getString("pagination_dot_color_active"));
                        }
                        // Blocks go into the shared list as they are built; the adapter is created
                        // with this list afterwards.
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("product_title")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setType(1);
                        if (!block.isNull("background_color")) {
                            customProdTempData.setBackground_color(block.getString("background_color"));
                        }
                        if (!block.isNull("text_color")) {
                            customProdTempData.setText_color(block.getString("text_color"));
                        }
                        if (!block.isNull("text_size")) {
                            customProdTempData.setText_size(block.getString("text_size"));
                        }
                        if (!block.isNull("text_underline")) {
                            customProdTempData.setText_underline(block.getString("text_underline"));
                        }
                        if (!block.isNull("text_bold")) {
                            customProdTempData.setText_bold(block.getString("text_bold"));
                        }
                        if (!block.isNull("display_wishlist")) {
                            customProdTempData.setDisplay_wishlist(block.getString("display_wishlist"));
                        }
                        if (!block.isNull("product_title_font")) {
                            customProdTempData.setText_font(block.getString("product_title_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("product_sku")) {
                        // SKU blocks exist only when the global display_sku setting is "1".
                        if(Constants.display_sku.equals("1")){
                            customProdTempData = new CustomProdTempData();
                            customProdTempData.setId(key);
                            customProdTempData.setBlock_name(block.getString("block_type"));
                            customProdTempData.setBlock_type(block.getString("block_type"));
                            customProdTempData.setProductData(productData);
                            customProdTempData.setType(5);
                            if (!block.isNull("background_color")) {
                                customProdTempData.setBackground_color(block.getString("background_color"));
                            }
                            if (!block.isNull("text_color")) {
                                customProdTempData.setText_color(block.getString("text_color"));
                            }
                            if (!block.isNull("text_size")) {
                                customProdTempData.setText_size(block.getString("text_size"));
                            }
                            if (!block.isNull("text_underline")) {
                                customProdTempData.setText_underline(block.getString("text_underline"));
                            }
                            if (!block.isNull("text_bold")) {
                                customProdTempData.setText_bold(block.getString("text_bold"));
                            }

                            if (!block.isNull("product_sku_font")) {
                                customProdTempData.setText_font(block.getString("product_sku_font"));
                            }
                            Constants.customProdTempDataArrayList.add(customProdTempData);
                        }

                    } else if (block.getString("block_type").equals("product_price")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        // The compare-price style goes into the general text fields and the
                        // sale-price style into its own fields. The prices themselves are filled
                        // later by displayVariantPrice.
                        customProdTempData.setType(2);
                        if (!block.isNull("background_color")) {
                            customProdTempData.setBackground_color(block.getString("background_color"));
                        }
                        if (!block.isNull("text_color_compare_price")) {
                            customProdTempData.setText_color(block.getString("text_color_compare_price"));
                        }
                        if (!block.isNull("text_size_compare_price")) {
                            customProdTempData.setText_size(block.getString("text_size_compare_price"));
                        }
                        if (!block.isNull("text_underline_compare_price")) {
                            customProdTempData.setText_underline(block.getString("text_underline_compare_price"));
                        }
                        if (!block.isNull("text_bold_compare_price")) {
                            customProdTempData.setText_bold(block.getString("text_bold_compare_price"));
                        }
                        if (!block.isNull("text_color_sale_price")) {
                            customProdTempData.setText_color_sale_price(block.getString("text_color_sale_price"));
                        }
                        if (!block.isNull("text_size_sale_price")) {
                            customProdTempData.setText_size_sale_price(block.getString("text_size_sale_price"));
                        }
                        if (!block.isNull("text_underline_sale_price")) {
                            customProdTempData.setText_underline_sale_price(block.getString("text_underline_sale_price"));
                        }
                        if (!block.isNull("text_bold_sale_price")) {
                            customProdTempData.setText_bold_sale_price(block.getString("text_bold_sale_price"));
                        }
                        if (!block.isNull("product_price_font")) {
                            customProdTempData.setText_font(block.getString("product_price_font"));
                        }
                        if (!block.isNull("text_color_compare_price_font")) {
                            customProdTempData.setSecondary_text_font(block.getString("text_color_compare_price_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("size_guide")) {

                        // Built only when getSizeGuideDetail allowed a size guide for this
                        // product.
                        if (isSizeGuideAllow) {
                            customProdTempData = new CustomProdTempData();
                            customProdTempData.setId(key);
                            customProdTempData.setBlock_name(block.getString("block_type"));
                            customProdTempData.setBlock_type(block.getString("block_type"));
                            customProdTempData.setProductData(productData);
                            customProdTempData.setType(3);

                            if (!block.isNull("background_color")) {
                                customProdTempData.setBackground_color(block.getString("background_color"));
                            }
                            if (!block.isNull("button_background_color")) {
                                customProdTempData.setButton_background_color(block.getString("button_background_color"));
                            }
                            if (!block.isNull("button_border_color")) {
                                customProdTempData.setButton_border_color(block.getString("button_border_color"));
                            }
                            if (!block.isNull("button_text_color")) {
                                customProdTempData.setButton_text_color(block.getString("button_text_color"));
                            }
                            if (!block.isNull("button_text")) {
                                customProdTempData.setButton_text(block.getString("button_text"));
                            }
                            Constants.customProdTempDataArrayList.add(customProdTempData);
                        }
                    } else if (block.getString("block_type").equals("variant_picker")) {
                        // Skipped for products without option headers. The block holds
                        // optionHeaderArrayList itself, so selection changes made in onOption show
                        // after notifyItemChanged.
                        if (optionHeaderArrayList.size() > 0) {

                            customProdTempData = new CustomProdTempData();
                            customProdTempData.setId(key);
                            customProdTempData.setBlock_name(block.getString("block_type"));
                            customProdTempData.setBlock_type(block.getString("design"));
                            customProdTempData.setProductData(productData);
                            customProdTempData.setOptionHeaderArrayList(optionHeaderArrayList);
                            customProdTempData.setType(6);
                            // The whole block JSON is kept as the block's styling object.
                            customProdTempData.setStylingObject(block);
                            Constants.customProdTempDataArrayList.add(customProdTempData);
                        }
                    } else if (block.getString("block_type").equals("custom_addons")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        // The list set here is the current field value. initCustomAttributesRv
                        // then replaces the field and sets the new list on this type 7 block.
                        customProdTempData.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                        customProdTempData.setType(7);
                        customProdTempData.setStylingObject(block);
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("product_quantity")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        // Starts available with the current quantity; getMatchVariant corrects
                        // both after the blocks are built.
                        customProdTempData.setAvailable(true);
                        customProdTempData.setQuantity("" + quantity);
                        customProdTempData.setType(8);
                        customProdTempData.setStylingObject(block);
                        if (!block.isNull("product_quantity_font")) {
                            customProdTempData.setText_font(block.getString("product_quantity_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("add_to_cart_button")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        // Starts as ADD TO CART with no status. getMatchVariant changes the label
                        // to UPDATE CART or OUT OF STOCK depending on the cart and stock.
                        customProdTempData.setCartStatus("");
                        customProdTempData.setAddCartBtnName("ADD TO CART");
                        // imageData is the first image from initViews at this point;
                        // availableVariant later switches it to the variant's image.
                        if (imageData != null) {
                            customProdTempData.setLoadImage(imageData.getImage_url());
                        }
                        if (!block.isNull("button_text_font")) {
                            customProdTempData.setText_font(block.getString("button_text_font"));
                        }
                        customProdTempData.setType(9);
                        customProdTempData.setStylingObject(block);
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("payment_calculator")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        // Price 0 until displayVariantPrice writes productPrice into every type 12
                        // or 13 block.
                        customProdTempData.setPaymentGatewayPrice(0.0F);
                        customProdTempData.setType(13);
                        customProdTempData.setStylingObject(block);
                        if (!block.isNull("text_font")) {
                            customProdTempData.setText_font(block.getString("text_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("content_box")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        // Content boxes use the title as block name. Type 14 is used for
                        // display_type basic or when display_type is absent; type 10 for any other
                        // value, including an empty string.
                        customProdTempData.setBlock_name(block.getString("title"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setType(14);
                        if (!block.isNull("title_font")) {
                            customProdTempData.setText_font(block.getString("title_font"));
                        }
                        if (!block.isNull("display_type")) {
                            if (!block.getString("display_type").isEmpty() && block.getString("display_type").equals("basic")) {
                                customProdTempData.setType(14);
                            } else {
                                customProdTempData.setType(10);
                            }
                        }

                        customProdTempData.setStylingObject(block);
                        // product_description boxes and non-empty html boxes are added here. For
                        // product_metafield, metafield and store_page, the block is not added; it
                        // is handed to the presenter with a request for its value. A
                        // variant_metafield box is kept in fields and added by
                        // onValueVariantContentBox.
                        if (!block.isNull("content_type")) {
                            if (!block.getString("content_type").isEmpty()) {
                                if (block.getString("content_type").equals("product_description")) {
                                    customProdTempData.setBlock_type("description");
                                    Constants.customProdTempDataArrayList.add(customProdTempData);
                                } else if (block.getString("content_type").equals("product_metafield")) {
                                    String namespace = "";
                                    String key1 = "";

                                    if (!block.isNull("product_metafield_namespace")) {
                                        if (!block.getString("product_metafield_namespace").isEmpty()) {
                                            namespace = block.getString("product_metafield_namespace");
                                        }
                                    }

                                    if (!block.isNull("product_metafield_key")) {
                                        if (!block.getString("product_metafield_key").isEmpty()) {
                                            key1 = block.getString("product_metafield_key");
                                        }
                                    }

                                    if (!key1.isEmpty() && !namespace.isEmpty()) {
                                        // The request is made only when both namespace and key are
                                        // non-empty.
                                        presenter.getProductMetaField(customProdTempData.getProductData(), key1, namespace, block.getString("content_type"), customProdTempData);
                                    }
                                } else if (block.getString("content_type").equals("variant_metafield")) {
                                    // On a first load compareVariant is still null here, because
                                    // getMatchVariant runs after the blocks are built, so that
                                    // later call makes this request instead.
                                    variantContentBox = block;
                                    variantContentData = customProdTempData;
                                    customProdTempData.setBlock_index(index);
                                    String namespace = "";
                                    String key1 = "";

                                    if (!block.isNull("variant_metafield_namespace")) {
                                        if (!block.getString("variant_metafield_namespace").isEmpty()) {
                                            namespace = block.getString("variant_metafield_namespace");
                                        }
                                    }

                                    if (!block.isNull("variant_metafield_key")) {
                                        if (!block.getString("variant_metafield_key").isEmpty()) {
                                            key1 = block.getString("variant_metafield_key");
                                        }
                                    }


                                    if (!key1.isEmpty() && !namespace.isEmpty() && compareVariant != null) {
                                        presenter.getProductVariantMetaField(customProdTempData.getProductData(), compareVariant, key1, namespace, block.getString("content_type"), customProdTempData);
                                    }

                                } else if (block.getString("content_type").equals("metafield")) {
                                    String namespace = "";
                                    String key1 = "";

                                    if (!block.isNull("metafield_namespace")) {
                                        if (!block.getString("metafield_namespace").isEmpty()) {
                                            namespace = block.getString("metafield_namespace");
                                        }
                                    }

                                    if (!block.isNull("metafield_key")) {
                                        if (!block.getString("metafield_key").isEmpty()) {
                                            key1 = block.getString("metafield_key");
                                        }
                                    }

                                    if (!key1.isEmpty() && !namespace.isEmpty()) {
                                        presenter.getShopMetaField(key1, namespace, block.getString("content_type"), customProdTempData);
                                    }

                                } else if (block.getString("content_type").equals("store_page")) {
                                    if (!block.isNull("store_page")) {
                                        if (!block.getString("store_page").isEmpty()) {
                                            // The store page handle is requested with the
                                            // "content" label and the block.
                                            presenter.getStorePageDetails(block.getString("store_page"), "content", customProdTempData);
                                        }
                                    }
                                } else if (block.getString("content_type").equals("html")) {
                                    // HTML boxes are added only when their html value is
                                    // non-empty.
                                    customProdTempData.setBlock_type("html");
                                    if (!block.isNull("html")) {
                                        if (!block.getString("html").isEmpty()) {
                                            customProdTempData.setValue(block.getString("html"));
                                            Constants.customProdTempDataArrayList.add(customProdTempData);
                                        }
                                    }
                                }
                            }
                        }

                    } else if (block.getString("block_type").equals("buy_now_button")) {
                        // Built like the add-to-cart block but with type 15, and without a font
                        // setting.
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setCartStatus("");
                        customProdTempData.setAddCartBtnName("ADD TO CART");
                        if (imageData != null) {
                            customProdTempData.setLoadImage(imageData.getImage_url());
                        }
                        customProdTempData.setType(15);
                        customProdTempData.setStylingObject(block);
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    }
                }
                // Counted for every key, including hidden blocks, so block_index is the block's
                // position among all template keys.
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the shared recently-viewed list current and shows it as a slider, only when the
     * product page has a visible recently_viewed section. The current product replaces its old
     * entry in place or is inserted at the front: viewing B with [A, B, C] keeps that order,
     * viewing D gives [D, A, B, C]. Up to products_to_display entries (20 by default) go into a
     * slider placed first in sliderHeaderArrayList.
     */
    private void checkRecentlyViewedProducts(){
        int currentType = SliderHeader.product_carousel_0;
        String view_title = "Recently Viewed Products";
        String title_font = "";

        JSONObject recentlySettings = getProductSectionSettings("recently_viewed");

        if (recentlySettings != null){

            Integer position = 0;

            // The loop variable shadows the field, hence this.productData for the screen's
            // product.
            for (ProductData productData: Constants.recentlyViewedProductDataArrayLst){
                if (productData.getProduct_id().equals(this.productData.getProduct_id())){
                    Constants.recentlyViewedProductDataArrayLst.set(position,this.productData);
                    break;
                }

                position++;
            }

            // position equals the list size only when the loop ran to the end without finding the
            // product.
            if (Constants.recentlyViewedProductDataArrayLst.size() == position){
                Constants.recentlyViewedProductDataArrayLst.add(0,this.productData);
            }


            int products_to_display = 20;
            try {
                view_title = recentlySettings.getString("section_title");
                if (!recentlySettings.isNull("title_font")) {
                    title_font = recentlySettings.getString("title_font");
                }
                // products_to_display must be an integer string. A JSONException from any of these
                // reads keeps the defaults for everything not yet read.
                products_to_display = Integer.parseInt(recentlySettings.getString("products_to_display"));

                // Design names map to SliderHeader constants by this table, which is not a plain
                // number shift: carousel_3 maps to product_carousel_3 but carousel_4 to
                // product_carousel_2. An unknown name keeps product_carousel_0.
                if (recentlySettings.getString("design").equals("carousel_1")){
                    currentType = SliderHeader.product_carousel_0;
                }else if (recentlySettings.getString("design").equals("grid_1")){
                    currentType = SliderHeader.product_grid_0;
                }else if (recentlySettings.getString("design").equals("carousel_2")){
                    currentType = SliderHeader.product_carousel_1;
                }else if (recentlySettings.getString("design").equals("grid_2")){
                    currentType = SliderHeader.product_grid_1;
                }else if (recentlySettings.getString("design").equals("carousel_3")){
                    currentType = SliderHeader.product_carousel_3;
                }else if (recentlySettings.getString("design").equals("grid_3")){
                    currentType = SliderHeader.product_grid_3;
                }else if (recentlySettings.getString("design").equals("carousel_4")){
                    currentType = SliderHeader.product_carousel_2;
                }else if (recentlySettings.getString("design").equals("grid_4")){
                    currentType = SliderHeader.product_grid_2;
                }else if (recentlySettings.getString("design").equals("carousel_5")){
                    currentType = SliderHeader.product_carousel_4;
                }else if (recentlySettings.getString("design").equals("grid_5")){
                    currentType = SliderHeader.product_grid_4;
                }else if (recentlySettings.getString("design").equals("grid_6")){
                    currentType = SliderHeader.product_grid_5;
                }else if (recentlySettings.getString("design").equals("carousel_6")){
                    currentType = SliderHeader.product_carousel_5;
                }else if (recentlySettings.getString("design").equals("grid_7")){
                    currentType = SliderHeader.product_grid_6;
                }else if (recentlySettings.getString("design").equals("carousel_7")){
                    currentType = SliderHeader.product_carousel_6;
                }else if (recentlySettings.getString("design").equals("grid_8")){
                    currentType = SliderHeader.product_grid_7;
                }else if(recentlySettings.getString("design").equals("carousel_8")){
                    currentType = SliderHeader.product_carousel_7;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            SliderHeader sliderHeader = new SliderHeader();
            // The recently viewed slider uses header id "123456" and the section title as its
            // name.
            sliderHeader.setHeader_id("123456");
            sliderHeader.setHeader_name(view_title);
            sliderHeader.setTitle_font(title_font);
            sliderHeader.setType(currentType);

            // A configured product card template overrides the design with the custom card type.
            if (Constants.product_card_template != null){
                sliderHeader.setCard_template_settings(Constants.product_card_template);

                sliderHeader.setType(SliderHeader.CUSTOM_PRODUCT_CARD);

            }

            // Products beyond products_to_display are skipped.
            Integer index = 0;
            for (ProductData data:Constants.recentlyViewedProductDataArrayLst) {
                if (index < products_to_display){
                    sliderHeader.getSliderDataArrayList().add(data);
                }
                index++;
            }

            int updatePos = 0;

            // An empty recently-viewed list adds no slider.
            if (sliderHeader.getSliderDataArrayList().size() > 0){
                sliderHeaderArrayList.add(0,sliderHeader);
            }

            // Updates the first type 11 block and returns, or appends a new one with id "11" when
            // none exists. Nothing is added while the block list is empty.
            if (sliderHeaderArrayList.size() > 0 && Constants.customProdTempDataArrayList.size() > 0){
                // Update the existing recently viewed block, or append one if none exists
                for (CustomProdTempData data:Constants.customProdTempDataArrayList) {
                    if (data.getType() == 11){
                        data.setBlock_name(view_title);
                        data.setBlock_type("recently");
                        data.setSliderHeaderArrayList(sliderHeaderArrayList);

                        if (customProdTempAdapter != null){
                            customProdTempAdapter.notifyItemChanged(updatePos,data);
                        }

                        return;
                    }

                    updatePos++;
                }

                CustomProdTempData customProdTempData = new CustomProdTempData();
                customProdTempData.setId("11");
                customProdTempData.setBlock_name(view_title);
                customProdTempData.setBlock_type("recently");
                customProdTempData.setProductData(this.productData);
                customProdTempData.setSliderHeaderArrayList(sliderHeaderArrayList);
                customProdTempData.setType(11);

                Constants.customProdTempDataArrayList.add(customProdTempData);

            }
        }


    }

    /**
     * Empties the slider list. When the page has a visible related_products section, it asks the
     * presenter for recommendations for this product's encoded Product id; the result arrives in
     * onRelatedProducts.
     */
    private void initRelatedProductRv(){
        sliderHeaderArrayList = new ArrayList<>();

        JSONObject jsonObject = getProductSectionSettings("related_products");

        if (jsonObject != null){
            presenter.productsRecommendations(jsonObject,Constants.encodeString("Product", productData.getProduct_id()));

        }
    }

    /**
     * Chooses the displayed prices. With a matched variant, the compare-at price is the discount
     * figure and the variant price the original, falling back to the compare-at price when the
     * price is 0 or less; without one, the product prices are used. The lower becomes
     * productPrice: compare-at 80 and price 100 give a discount and 80, compare-at 120 and price
     * 100 give no discount and 100. extraPrice is reset from the product, replacing add-on charges
     * added by onAttributeSelect.
     */
    private void displayVariantPrice(){
        float discountPriceInt;
        float originalPriceInt;

        if (compareVariant != null){
            discountPriceInt = Float.parseFloat(compareVariant.getCompareAtPrice());
            originalPriceInt = Float.parseFloat(compareVariant.getPrice());
            if (originalPriceInt <= 0.0){
                originalPriceInt = Float.parseFloat(compareVariant.getCompareAtPrice());
            }
        }else {
            discountPriceInt = Float.parseFloat(productData.getDiscountPrice());
            originalPriceInt = Float.parseFloat(productData.getOriginalPrice());
        }

        // getExtraPrice must hold a number string, or parseFloat throws.
        extraPrice = Float.parseFloat(productData.getExtraPrice());

        // Equal prices count as no discount, and the original price is used.
        Boolean isDiscount = discountPriceInt < originalPriceInt;

        if (isDiscount){
            productPrice = discountPriceInt;
        }else {
            productPrice = originalPriceInt;
        }

        Integer updatePos = 0;
        for (CustomProdTempData data: Constants.customProdTempDataArrayList) {
            if (data.getType() == 2){
                data.setDiscount(isDiscount);
                // Prices use the default locale with grouping and two decimals, prefixed by
                // app_currency and a space; 1234.5 becomes "1,234.50" in an English locale.
                data.setNewPrice(Constants.app_currency + " " + String.format("%,.2f", discountPriceInt));
                data.setOldPrice(Constants.app_currency + " " + String.format("%,.2f", originalPriceInt));
                // Call-for-price, pre-order and settings left by getMatchVariant go to the price
                // block with the prices.
                data.setCallForPriceFound(isCallForPriceFound);
                data.setSettings(settings);
                data.setPreOrder(isPreOrder);

                if (customProdTempAdapter != null){
                    customProdTempAdapter.notifyItemChanged(updatePos,data);
                }
            }else if (data.getType() == 12 || data.getType() == 13){
                data.setPaymentGatewayPrice(productPrice);
                if (customProdTempAdapter != null){
                    customProdTempAdapter.notifyItemChanged(updatePos,data);
                }
            }

            updatePos++;
        }



        setTotalPrice();
    }

    /**
     * An invisible option list that shares optionHeaderArrayList and reports to this fragment as
     * its option listener.
     */
    private void initDummyTable(){
        detailBinding.dummyTableView.setVisibility(View.INVISIBLE);
        detailBinding.dummyTableView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        OptionHeaderAdapter optionAdapter = new OptionHeaderAdapter(getActivity(), null, productData, optionHeaderArrayList, this);
        detailBinding.dummyTableView.setAdapter(optionAdapter);
    }

    /**
     * Returns the settings object of the visible section of the given type among the product
     * page's sections, or null when there is none or the JSON cannot be read. When several visible
     * sections share the type, the last one iterated wins.
     */
    public JSONObject getProductSectionSettings(String type){
        JSONObject settings = null;
        try {
            JSONObject productPage = Constants.app_json.getJSONObject("pages").getJSONObject("product");
            if (!productPage.isNull("sections")){
                JSONObject sections = productPage.getJSONObject("sections");
                Iterator<String> keys = sections.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    JSONObject section = sections.getJSONObject(key);
                    // visibility must be a boolean and type a string, or the exception ends the
                    // search with whatever was found so far.
                    if (section.getBoolean("visibility") && section.getString("type").equals(type)){
                        settings = section.getJSONObject("settings");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * blurView dismisses the option popup. Back unlocks the drawer, leaves the screen and asks the
     * parent to refresh. Search opens the search screen. The cart icon or badge jumps to the cart
     * tab and posts CartUpdate. While the side menu is open, search and cart only close the menu.
     */
    @Override
    public void onClick(View view) {
        if (view == detailBinding.blurView){
            if (popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }else if (view == detailBinding.backDetailIv){

            drawerLocker.unlockDrawer();

            if (isBackButton){
                getFragmentManager().popBackStack();
            }else {
                getActivity().onBackPressed();
            }

            Event.UnlockDrawer event = new Event.UnlockDrawer("");
            GlobalBus.getBus().post(event);

            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);
        }else if (view == detailBinding.searchViewIv){

            if (Constants.slidingRootNav.isMenuOpened()){

                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);

                return;
            }

            // The search screen opens in the activity's frameLayout container.
            Constants.openSearchScreen(getActivity().getSupportFragmentManager(), com.ixlero.ownsdk.R.id.frameLayout, false);

        }else if (view == detailBinding.cartIconIv || view == detailBinding.cartQuantity){

            if (Constants.slidingRootNav.isMenuOpened()){

                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);

                return;
            }

            // BackAllScreens carries the tab index that Constants returns for "3".
            Event.BackAllScreens backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("3"),false,null);

            GlobalBus.getBus().post(backAllScreens);

            Event.CartUpdate event = new Event.CartUpdate("");
            GlobalBus.getBus().post(event);
        }
    }

    /**
     * The message wording depends on whether the product has selectable variants.
     */
    public void showMaximumLimit(){
        if (productData.isVariantAvailable()){
            errorDialog("Maximum quantity reached", "No more selected variants are available for " + productData.getProduct_name() + " for sale.");
        }else {
            errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() +" are available for sale.");
        }

    }

    private void showStorePage(String link){

        showLoadingDialog();

        if (link.contains("/OnlineStorePage/")){
            String[] json = link.split("//");
            String[] par = json[1].split("/");
            int size = par.length;
            if (size > 0){
                link = par[size - 1];
            }
        }

        String finalLink = link;
        // The query asks for the page body, summary, handle, online store URL and title.
        Storefront.QueryRootQuery query = Storefront.query(root -> root
                .page(args -> args
                        .id(new ID(Constants.encodeString("Page", finalLink)))
                , fields -> {
                    fields
                            .body()
                            .bodySummary()
                            .handle()
                            .onlineStoreUrl()
                            .title();
                }));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result  -> {

            if (result instanceof GraphCallResult.Success) {
                if (((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getHasErrors()) {

                    loadingDismiss();

                    errorDialog("Error", ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getFormattedErrorMessage());

                } else {
                    // A page with a body is rendered as HTML. A page whose body is null or empty
                    // is opened through its online store URL instead.
                    if (((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData().getPage() != null) {
                        Storefront.Page page = ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData().getPage();

                        size_chart_html = "";
                        size_chart_html = page.getBody();

                        sizeChart= "";

                        if (page.getBody() == null || page.getBody().isEmpty()) {
                            sizeChart = page.getOnlineStoreUrl();
                            size_chart_html= "";
                        }

                        // showSizeChart creates views, so it is posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSizeChart();
                            }
                        });



                        loadingDismiss();

                    } else {

                        loadingDismiss();

                        errorDialog("Error", "No Page Found");
                    }
                }
            } else {

                loadingDismiss();

                errorDialog("Error", "No Page Found");
            }

            return Unit.INSTANCE;
        });

    }

    /**
     * Full-screen dialog with a JavaScript-enabled WebView. A non-empty sizeChart is loaded as a
     * URL; otherwise size_chart_html is rendered with an empty base URL. The loading dialog is
     * shown on each page start and closed when the page finishes.
     */
    private void showSizeChart(){
        Dialog infoDialog = new Dialog(getActivity());
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.fragment_size_chart, null);
        infoDialog.setContentView(dialog);
        // An empty BitmapDrawable draws nothing, so only the inflated layout is visible.
        infoDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitBtn = dialog.findViewById(com.ixlero.ownsdk.R.id.exit_btn);
        TextView screen_title = dialog.findViewById(com.ixlero.ownsdk.R.id.screen_title);
        WebView webView = dialog.findViewById(com.ixlero.ownsdk.R.id.size_html);
        webView.setWebViewClient(new WebViewClient(){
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

        webView.getSettings().setJavaScriptEnabled(true);

        // The title comes from size_guides.page_title when present; a read error leaves the
        // layout's title.
        if (!Constants.size_guides.isNull("page_title")){
            try {
                screen_title.setText(Constants.size_guides.getString("page_title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!sizeChart.isEmpty()){
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(sizeChart);
        }else {
            webView.loadDataWithBaseURL("", size_chart_html, "text/html", "utf-8", "");
        }

        exitBtn.setOnClickListener(view -> infoDialog.dismiss());

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        WindowManager.LayoutParams lp = infoDialog.getWindow().getAttributes();
        // The window fills the screen and enters with the leftAnimation style.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = com.ixlero.ownsdk.R.style.leftAnimation;
        infoDialog.getWindow().setAttributes(lp);
        infoDialog.show();
    }


    /**
     * Writes the current selection into the shared cart list. A product with variants matches an
     * existing item by product id and compareVariant's id; a product without variants by product
     * id alone. A match is overwritten in place with fresh product, variant, option and add-on
     * data; otherwise a new item is inserted at index 0. The add-to-cart and buy-now blocks then
     * switch to UPDATE CART, and the screen reacts according to status. compareVariant must be
     * non-null, which both callers check.
     */
    private void addToCart(String status) {

        if (productData.isVariantAvailable()){
            int indexIs = 0;
            boolean isMatched = false;

            // indexIs counts the items before the match, so after a break it is the matched item's
            // index.
            for (CartData cartData : Constants.getCartDataArrayList()){
                if (cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())){
                    isMatched = true;
                    break;
                }
                indexIs = indexIs + 1;
            }

            if (isMatched) {

                CartData cartData = Constants.getCartDataArrayList().get(indexIs);

                // The match path also writes the product's index; a new item does not.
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


                // Both cases store the screen's current quantity, replacing the item's count
                // rather than adding to it.
                if (isCart){
                    cartData.setProductQuantity(quantity);
                } else {
                    cartData.setProductQuantity(quantity);
                }

                cartData.setRating(productData.getRating());

                cartData.setDiscount(productData.isDiscount());

                cartData.setNewProduct(productData.isNewProduct());

                cartData.setVariantAvailable(productData.isVariantAvailable());

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                // Stores the prices from the last setTotalPrice and displayVariantPrice calls;
                // nothing recomputes them here.
                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

                // The item gets a new VariantData filled field by field from compareVariant, plus
                // the current add-on list.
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

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                // Selected options are rebuilt as new SelectOptions objects.
                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                // Product lists (images, videos, tags, variants, metafields, collections) are
                // passed to the item through its setters.
                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                // New OptionHeader and OptionData objects record the selection as it is now, so
                // later option changes on this screen do not reach the stored objects.
                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                // Add-ons and their options are rebuilt as new objects carrying their saved
                // values, selection lists and flags.
                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                // addon_type is written only when the product has add-ons.
                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                // set keeps the item at its position in the cart.
                Constants.getCartDataArrayList().set(indexIs, cartData);

            } else {

                // A new item gets the same data as an overwritten one, except the index.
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

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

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

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                // New items go to the front of the cart list.
                Constants.getCartDataArrayList().add(0, cartData);
            }
        } else {

            // Without selectable variants, any cart item of this product is overwritten, whatever
            // variant it holds.
            int indexIs = 0;
            boolean isMatched = false;

            for (CartData cartData : Constants.getCartDataArrayList()){
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    isMatched = true;
                    break;
                }
                indexIs = indexIs + 1;
            }

            if (isMatched) {

                CartData cartData = Constants.getCartDataArrayList().get(indexIs);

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

                if (isCart){
                    cartData.setProductQuantity(quantity);
                } else {
                    cartData.setProductQuantity(quantity);
                }

                cartData.setRating(productData.getRating());

                cartData.setDiscount(productData.isDiscount());

                cartData.setNewProduct(productData.isNewProduct());

                cartData.setVariantAvailable(productData.isVariantAvailable());

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

                // The item still stores compareVariant, which getMatchVariant set to the first
                // variant for such a product.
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

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                Constants.getCartDataArrayList().set(indexIs, cartData);

            } else {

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

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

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

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                // New items are inserted at index 0 here as well.
                Constants.getCartDataArrayList().add(0, cartData);
            }
        }

        // Current label of the first template item of type 9, which carries the add-to-cart button name
        String btnName = "";
        // Only the add-to-cart block's label decides the path below: UPDATE CART means
        // getMatchVariant found this item in the cart before this write.
        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

            if (customProdTempData.getType() == 9) {
                btnName = customProdTempData.getAddCartBtnName();
                break;
            }
        }

        // Buy now marks the first add-to-cart or buy-now block as added and posts CartUpdate. It
        // then leaves the screen and posts BuyNowButton: after the fly-to-cart animation when
        // product_add_animation is 1, at once when it is 2, and not at all for other values.
        if (status.equals("buyNowButton")) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Constants.detailScreenTap = true;

                        // svg is the animation source; a blank view is used when no button block
                        // exists.
                        ImageView svg = new ImageView(getActivity());

                        int position = 0;

                        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

                            if (customProdTempData.getType() == 9 || customProdTempData.getType() == 15){
                                customProdTempData.setAvailable(true);
                                customProdTempData.setCartStatus("added");
                                customProdTempData.setAddCartBtnName("UPDATE CART");
                                svg = customProdTempData.getCartUpdateBtn();

                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(position, customProdTempData);
                                }
                                break;
                            }

                            position = position + 1;
                        }

                        // CartUpdate is posted before any animation, so the badge updates at once.
                        Event.CartUpdate checkOut = new Event.CartUpdate("");
                        GlobalBus.getBus().post(checkOut);

                        if (Constants.product_add_animation == 1) {

                            CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();

                            // The button image moves toward detailBinding.view for 500 ms, and
                            // navigation waits for the animation to end.
                            circleAnimationUtil.attachActivity(getActivity()).setTargetView(svg).setMoveDuration(500).setDestView(detailBinding.view).setAnimationListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                                    GlobalBus.getBus().post(parent);

                                    getFragmentManager().popBackStack();

                                    Event.BuyNowButton buyNow = new Event.BuyNowButton("");
                                    GlobalBus.getBus().post(buyNow);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).startAnimation();

                        } else if (Constants.product_add_animation == 2) {

                            Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                            GlobalBus.getBus().post(parent);

                            getFragmentManager().popBackStack();

                            Event.BuyNowButton buyNow = new Event.BuyNowButton("");
                            GlobalBus.getBus().post(buyNow);

                        }
                    }
                });
            }


        } else if (btnName.equals("UPDATE CART")){

            if (Constants.product_add_animation == 2) {
                Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
                GlobalBus.getBus().post(toastPopUpWindow);
            }

            Constants.detailScreenTap = true;

            int position = 0;

            for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

                if (customProdTempData.getType() == 9 || customProdTempData.getType() == 15) {
                    customProdTempData.setAvailable(true);
                    customProdTempData.setCartStatus("added");
                    customProdTempData.setAddCartBtnName("UPDATE CART");

                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(position, customProdTempData);
                    }
                    break;
                }

                position = position + 1;
            }

            Event.CartUpdate checkOut = new Event.CartUpdate("");
            checkOut.setBtnStatus("update");
            GlobalBus.getBus().post(checkOut);

            // Without isBackButton the parent is asked to refresh; with it the screen pops itself.
            if (!isBackButton) {
                Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                GlobalBus.getBus().post(parent);
            } else {
                getFragmentManager().popBackStack();
            }

        } else {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Constants.detailScreenTap = true;

                        ImageView svg = new ImageView(getActivity());

                        int position = 0;

                        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

                            if (customProdTempData.getType() == 9 || customProdTempData.getType() == 15){
                                customProdTempData.setAvailable(true);
                                customProdTempData.setCartStatus("added");
                                customProdTempData.setAddCartBtnName("UPDATE CART");
                                svg = customProdTempData.getCartUpdateBtn();

                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(position, customProdTempData);
                                }
                                break;
                            }

                            position = position + 1;
                        }

                        Event.CartUpdate checkOut = new Event.CartUpdate("");
                        checkOut.setBtnStatus("add");
                        GlobalBus.getBus().post(checkOut);

                        if (Constants.product_add_animation == 1) {

                            CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();

                            circleAnimationUtil.attachActivity(getActivity()).setTargetView(svg).setMoveDuration(500).setDestView(detailBinding.view).setAnimationListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    if (!isBackButton) {
                                        Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                                        GlobalBus.getBus().post(parent);
                                    } else {
                                        getFragmentManager().popBackStack();
                                    }

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).startAnimation();

                        } else if (Constants.product_add_animation == 2) {

                            // The toast event carries "update" for first adds too.
                            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
                            GlobalBus.getBus().post(toastPopUpWindow);

                            if (!isBackButton) {
                                Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                                GlobalBus.getBus().post(parent);
                            } else {
                                getFragmentManager().popBackStack();
                            }
                        }
                    }
                });
            }
        }
    }

    private void notifyProducts() {
        new Handler().postDelayed(() -> {

            String tag = "";

            List<Fragment> registeredFragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : registeredFragments) {
                if (fragment.isVisible()) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();

                    if (childFragmentManager.findFragmentByTag("SubDetail") != null && !childFragmentManager.isDestroyed())
                        tag = "SubDetail";

                    if (childFragmentManager.findFragmentByTag("Product") != null && !childFragmentManager.isDestroyed())
                        tag = "Product";
                    if (childFragmentManager.findFragmentByTag("CategorySearch") != null && !childFragmentManager.isDestroyed())
                        tag = "CategorySearch";
                }
            }

            if (tag.isEmpty()) {
                tag = "Home";
            }

            Event.HomeTableUpdate updateEvent = new Event.HomeTableUpdate(tag);
            GlobalBus.getBus().post(updateEvent);
        }, 700);
    }


    /**
     * Multiplies the chosen price by quantity: 12.5 with 3 units gives 37.5. extraPrice is not
     * included.
     */
    private void setTotalPrice() {
        unitPrice = productPrice;
        totalPrice = unitPrice * quantity;
    }

    private void showWebView() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.content_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView close_btn = view.findViewById(com.ixlero.ownsdk.R.id.exit_dialog_btn);
        close_btn.setColorFilter(getActivity().getResources().getColor(com.ixlero.ownsdk.R.color.white));

        TextView dialog_title = view.findViewById(com.ixlero.ownsdk.R.id.dialog_title);
        TextView content_text = view.findViewById(com.ixlero.ownsdk.R.id.content_text);

        NestedScrollView nestedScrollView = view.findViewById(com.ixlero.ownsdk.R.id.nestedScrollView);
        WebView webView = view.findViewById(com.ixlero.ownsdk.R.id.webView);

        webView.setVisibility(View.INVISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);

        String webText = "";
        String title = "";
        // Tab "5" holds the content shown in this dialog
        for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()) {
            if (webDetailData.getTab_id().equals("5")) {
                title = webDetailData.getTab_name();
                webText = webDetailData.getContent_tab();
                break;
            }
        }
        dialog_title.setText(title);
        content_text.setText(Html.fromHtml(webText, Html.FROM_HTML_MODE_LEGACY));

        close_btn.setOnClickListener(view1 -> dialog.dismiss());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = (height / 100) * 90;
        layoutParams.width = (width / 100) * 95;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }

    /**
     * A gallery image tap opens it enlarged in a dialog.
     */
    @Override
    public void onImageTab(ProductData productData, ImageData imageData) {
        showImage(productData, imageData);
    }

    /**
     * Toggles the favourite on the product passed by the title block. Removal scans a snapshot and
     * removes the matching entry from the live list. Adding appends only when the id is absent,
     * then logs wish-list events to Facebook app events and Firebase Analytics. The list is saved
     * as JSON, WishListUpdate is posted, and the first title block (type 1) is refreshed.
     */
    @Override
    public void onWishListButton(CustomProdTempData customProdTempData, ProductData productData) {

        dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();

        if (productData.isFavourite()) {
            productData.setFavourite(false);
            for (ProductData fav_dummy : dummyFavourite) {
                if (fav_dummy.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getFavouriteDataArrayList().remove(fav_dummy);
                    break;
                }
            }
        } else {
            productData.setFavourite(true);
            boolean contains = false;
            for (ProductData fav_dummy : dummyFavourite) {
                if (fav_dummy.getProduct_id().equals(productData.getProduct_id())) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                Constants.getFavouriteDataArrayList().add(productData);

                // Analytics are logged only for a product that was not already in the list.
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle wishlist_params = new Bundle();
                wishlist_params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,productData.getProduct_id());
                wishlist_params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
                wishlist_params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
                logger.logEvent(
                        AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
                        Double.parseDouble(productData.getOriginalPrice()),
                        wishlist_params);


                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.price_currency);
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Product Detail Screen");
                BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle);
            }

        }

        // Gson serialises the whole favourites list for UserHelper, so every change rewrites the
        // saved list.
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);

        // Only the first title block is refreshed.
        int position1 = 0;
        for (CustomProdTempData customProdTempData1 : Constants.customProdTempDataArrayList) {
            if (customProdTempData1.getType() == 1) {
                customProdTempData1.setProductData(productData);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(position1, customProdTempData1);
                }
                break;
            }
            position1 += 1;
        }


    }

    /**
     * Opens the page id chosen by getSizeGuideDetail; showStorePage fetches it and shows the
     * chart.
     */
    @Override
    public void onSizeGuideButton(CustomProdTempData customProdTempData, ProductData productData) {
        showStorePage(size_chart_page_id);
    }

    /**
     * Adds one unit when the new count stays within both stock and purchase limits. The limit is
     * 99 unless the product max, then the variant max, overrides it, and units of other variants
     * of this product already in the cart count toward it. For example, a limit of 5, 2 units of
     * another variant in the cart and quantity 3 sum to 5, which is not below 5, so the maximum
     * dialog appears.
     */
    @Override
    public void onPlusButton(CustomProdTempData customProdTempData, ProductData itemProductData) {
        if (compareVariant == null)
            return;

        int productLimit = 99;
        if (!productData.getProductMaxLimit().isEmpty()) {
            productLimit = Integer.parseInt(productData.getProductMaxLimit());
        }

        if (!compareVariant.getVariantMaxLimit().isEmpty()) {
            productLimit = Integer.parseInt(compareVariant.getVariantMaxLimit());
        }

        // Count the other variants of this product that are already in the cart
        int alreadyInCart = 0;
        for (CartData cartData : Constants.getCartDataArrayList()) {
            // Skips items of other products and the item of this very variant, so only sibling
            // variants are summed.
            if (cartData.getProduct_id().equals(productData.getProduct_id())
                    && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())
                    || !productData.getProduct_id().equals(cartData.getProduct_id())) {
                continue;
            }
            alreadyInCart += cartData.getProductQuantity();
        }

        int sum_quantity = quantity + alreadyInCart;

        // quantity must also be below the variant's stock. The increment happens only when a
        // quantity block (type 8) exists.
        if (quantity < Integer.parseInt(compareVariant.getQuantityAvailable())) {
            if (sum_quantity < productLimit) {

                int temp_pos = 0;
                for (CustomProdTempData customProdTempData1 : Constants.customProdTempDataArrayList) {
                    if (customProdTempData1.getType() == 8) {
                        // Increments the field, writes it to the tapped block and notifies the
                        // quantity block's position.
                        quantity = quantity + 1;
                        customProdTempData.setQuantity(quantity + "");
                        if (customProdTempAdapter != null) {
                            customProdTempAdapter.notifyItemChanged(temp_pos, customProdTempData);
                        }
                        break;
                    }
                    temp_pos += 1;
                }
                setTotalPrice();
            } else {
                showMaximumLimit();
            }
        } else {
            showMaximumLimit();
        }
    }

    /**
     * Removes one unit, down to a floor of 1 unless the product minimum, then the variant minimum,
     * overrides it. For example, a minimum of 2 at quantity 2 shows the Minimum Quantity Reached
     * dialog.
     */
    @Override
    public void onMinusButton(CustomProdTempData customProdTempData, ProductData itemProductData) {
        if (compareVariant == null)
            return;

        int minimum_limit = 1;
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            minimum_limit = Integer.parseInt(productData.getMinimumLimitedQty());
        }

        if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
            minimum_limit = Integer.parseInt(compareVariant.getMinimumLimitedQty());
        }

        // The count only drops while it is above the floor, so quantity never goes below
        // minimum_limit through this button.
        if (quantity > minimum_limit) {
            int temp_pos = 0;
            for (CustomProdTempData customProdTempData1 : Constants.customProdTempDataArrayList) {
                if (customProdTempData1.getType() == 8) {
                    quantity = quantity - 1;
                    customProdTempData.setQuantity(quantity + "");
                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(temp_pos, customProdTempData);
                    }
                    break;
                }
                temp_pos += 1;
            }
        } else {
            errorDialog("Minimum Quantity Reached", "You can buy minimum " + minimum_limit + " " + productData.getProduct_name());
        }
        // Totals are recomputed whether or not the count changed.
        setTotalPrice();
    }

    /**
     * In call-for-price mode the button block posts CallForPrice with the mechanism and number
     * from its settings and adds nothing. Otherwise, unless the label is OUT OF STOCK, it checks
     * location rules, add-on rules and quantity limits before addToCart. The limits here use <=:
     * with a limit of 5, quantity 5 and nothing else of this product in the cart, the add goes
     * through.
     */
    @Override
    public void onAddToCartButton(ImageView add_btn, CustomProdTempData customProdTempData, ProductData itemProductData) {
        if (customProdTempData.isCallForPriceFound()) {
            // Without settings on the block, a call-for-price tap does nothing.
            if (customProdTempData.getSettings() != null) {
                JSONObject jsonObject = customProdTempData.getSettings();
                try {
                    String call_for_price_mechanism = jsonObject.getString("call_for_price_mechanism");
                    String call_for_price_number = jsonObject.getString("call_for_price_number");

                    Event.CallForPrice event = new Event.CallForPrice(
                            call_for_price_mechanism,
                            call_for_price_number
                    );

                    GlobalBus.getBus().post(event);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The OUT OF STOCK label set by getMatchVariant or unavailableVariant blocks adding.
            if (!customProdTempData.getAddCartBtnName().equals("OUT OF STOCK")) {

                if (compareVariant == null)
                    return;

                // This store needs location access and a delivery address before the first item goes into the cart
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    // Either fine or coarse location permission is enough.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.firstCheckLocation));
                        return;
                    }

                    if (!Constants.isLocationEnabled(getActivity())) {
                        errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.unableLocation));
                        return;
                    }

                    // A first cart item with no chosen address opens the map dialog instead of
                    // adding; the add has to be tapped again after confirming a location.
                    if (Constants.getCartDataArrayList().size() == 0 && Constants.selectedAddress == null) {
                        mapDialog();
                        return;
                    }
                }
                boolean adding_to_cart = true;
                String message_dialog = "";
                String require_dialog = "";
                // The first failing attribute stops the loop, so only one error dialog is shown. A
                // cell_type 0 entry that is not "text" and not left empty must hold numbers in its
                // saved value and in its min and max bounds, or Double.parseDouble throws. Both
                // bounds are inclusive.
                for (CustomAttributesData modSet : customAttributesDataArrayList) {
                    if (modSet.getCell_type() == 0) {
                        if (modSet.getIs_required().equals("1") && modSet.getSavedValue().isEmpty()) {
                            adding_to_cart = false;
                            message_dialog = modSet.getAttribute_label() + " is required to add this product in cart";
                            require_dialog = "Required Addon";
                            break;
                        } else {
                            if (!modSet.getType().equals("text") && !modSet.getSavedValue().isEmpty()) {
                                Double aDouble = Double.parseDouble(modSet.getSavedValue());
                                Double minAllowed = Double.parseDouble(modSet.getMin_allowed_number());
                                Double maxAllowed = Double.parseDouble(modSet.getMax_allowed_number());
                                if (!(aDouble >= minAllowed && aDouble <= maxAllowed)) {
                                    adding_to_cart = false;
                                    require_dialog = modSet.getAttribute_label();
                                    message_dialog = "The value for " + modSet.getAttribute_label() + " should be between "
                                            + modSet.getMin_allowed_number() + " - " + modSet.getMax_allowed_number();
                                    break;
                                }
                            }
                        }
                    } else if (modSet.getCell_type() == 1 || modSet.getCell_type() == 2) {
                        // Radio and radio-card add-ons are checked only when required: a
                        // multi-select needs at least min_selection chosen values (0 when empty),
                        // and a single-select needs a saved value.
                        if (modSet.getIs_required().equals("1")) {
                            int minSelectionRequirement = 0;
                            if (modSet.getMin_selection().isEmpty()) {
                                minSelectionRequirement = 0;
                            } else {
                                minSelectionRequirement = Integer.parseInt(modSet.getMin_selection());
                            }
                            if (modSet.getMulti_select().equals("1")) {
                                if (modSet.getSelectionList().size() < minSelectionRequirement) {
                                    adding_to_cart = false;
                                    message_dialog = "You have to select minimum " + modSet.getMin_selection()
                                            + " for " + modSet.getAttribute_label() + " to add this product in cart";
                                    require_dialog = "Minimum Limit";
                                    break;
                                }
                            } else {
                                if (modSet.getSavedValue().isEmpty()) {
                                    adding_to_cart = false;
                                    message_dialog = "You have to select minimum 1 for " + modSet.getAttribute_label() + " to add this product in cart";
                                    require_dialog = "Minimum Limit";
                                    break;
                                }
                            }
                        }
                    }
                }

                // Only the first failure found is reported.
                if (!adding_to_cart) {
                    errorDialog(require_dialog, message_dialog);
                } else {

                    // Same limit rule as onPlusButton: 99, overridden by the product max and then
                    // the variant max.
                    int product_limit = 99;
                    if (!productData.getProductMaxLimit().isEmpty()) {
                        product_limit = Integer.parseInt(productData.getProductMaxLimit());
                    }

                    if (!compareVariant.getVariantMaxLimit().isEmpty()) {
                        product_limit = Integer.parseInt(compareVariant.getVariantMaxLimit());
                    }

                    // Count the other variants of this product that are already in the cart
                    int alreadyInCart = 0;
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (cartData.getProduct_id().equals(productData.getProduct_id())
                                && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())
                                || !productData.getProduct_id().equals(cartData.getProduct_id())) {
                            continue;
                        }
                        alreadyInCart += cartData.getProductQuantity();
                    }

                    int sum_quantity = quantity + alreadyInCart;

                    // Stock check: the requested quantity may equal, but not exceed, the variant's
                    // available quantity.
                    if (quantity <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                        if (sum_quantity <= product_limit) {
                            addToCart("");
                        } else {
                            showMaximumLimit();
                        }
                    } else {
                        showMaximumLimit();
                    }
                }
            }
        }
    }

    /**
     * Same checks as onAddToCartButton, without the call-for-price branch, then addToCart with the
     * buyNowButton status so that addToCart posts BuyNowButton after the write.
     */
    @Override
    public void onBuyNowCartButton(ImageView add_btn, CustomProdTempData customProdTempData, ProductData productData) {
        if (!customProdTempData.getAddCartBtnName().equals("OUT OF STOCK")) {

            if (compareVariant == null)
                return;

            // This store needs location access and a delivery address before the first item goes into the cart
            if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.firstCheckLocation));
                    return;
                }

                if (!Constants.isLocationEnabled(getActivity())) {
                    errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.unableLocation));
                    return;
                }

                if (Constants.getCartDataArrayList().size() == 0 && Constants.selectedAddress == null) {
                    mapDialog();
                    return;
                }
            }

            boolean adding_to_cart = true;
            String message_dialog = "";
            String require_dialog = "";
            // Add-on rules as in onAddToCartButton. Required number or text fields must be filled,
            // filled number fields must lie within their inclusive min and max, and required radio
            // fields need enough selections.
            for (CustomAttributesData modSet : customAttributesDataArrayList) {
                if (modSet.getCell_type() == 0) {
                    if (modSet.getIs_required().equals("1") && modSet.getSavedValue().isEmpty()) {
                        adding_to_cart = false;
                        message_dialog = modSet.getAttribute_label() + " is required to add this product in cart";
                        require_dialog = "Required Addon";
                        break;
                    } else {
                        if (!modSet.getType().equals("text") && !modSet.getSavedValue().isEmpty()) {
                            Double aDouble = Double.parseDouble(modSet.getSavedValue());
                            Double minAllowed = Double.parseDouble(modSet.getMin_allowed_number());
                            Double maxAllowed = Double.parseDouble(modSet.getMax_allowed_number());
                            if (!(aDouble >= minAllowed && aDouble <= maxAllowed)) {
                                adding_to_cart = false;
                                require_dialog = modSet.getAttribute_label();
                                message_dialog = "The value for " + modSet.getAttribute_label() + " should be between "
                                        + modSet.getMin_allowed_number() + " - " + modSet.getMax_allowed_number();
                                break;
                            }
                        }
                    }
                } else if (modSet.getCell_type() == 1 || modSet.getCell_type() == 2) {
                    if (modSet.getIs_required().equals("1")) {
                        int minSelectionRequirement = 0;
                        if (modSet.getMin_selection().isEmpty()) {
                            minSelectionRequirement = 0;
                        } else {
                            minSelectionRequirement = Integer.parseInt(modSet.getMin_selection());
                        }
                        if (modSet.getMulti_select().equals("1")) {
                            if (modSet.getSelectionList().size() < minSelectionRequirement) {
                                adding_to_cart = false;
                                message_dialog = "You have to select minimum " + modSet.getMin_selection()
                                        + " for " + modSet.getAttribute_label() + " to add this product in cart";
                                require_dialog = "Minimum Limit";
                                break;
                            }
                        } else {
                            if (modSet.getSavedValue().isEmpty()) {
                                adding_to_cart = false;
                                message_dialog = "You have to select minimum 1 for " + modSet.getAttribute_label() + " to add this product in cart";
                                require_dialog = "Minimum Limit";
                                break;
                            }
                        }
                    }
                }
            }

            if (!adding_to_cart) {
                errorDialog(require_dialog, message_dialog);
            } else {

                int product_limit = 99;
                if (!productData.getProductMaxLimit().isEmpty()) {
                    product_limit = Integer.parseInt(productData.getProductMaxLimit());
                }

                if (!compareVariant.getVariantMaxLimit().isEmpty()) {
                    product_limit = Integer.parseInt(compareVariant.getVariantMaxLimit());
                }

                // Count the other variants of this product that are already in the cart
                int alreadyInCart = 0;
                for (CartData cartData : Constants.getCartDataArrayList()) {
                    if (cartData.getProduct_id().equals(productData.getProduct_id())
                            && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())
                            || !productData.getProduct_id().equals(cartData.getProduct_id())) {
                        continue;
                    }
                    alreadyInCart += cartData.getProductQuantity();
                }

                int sum_quantity = quantity + alreadyInCart;

                // A quantity equal to the stock or to the limit is accepted.
                if (quantity <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                    if (sum_quantity <= product_limit) {
                        addToCart("buyNowButton");
                    } else {
                        showMaximumLimit();
                    }
                } else {
                    showMaximumLimit();
                }
            }

        }
    }

    /**
     * Shows one image enlarged in a dialog titled with the product name. The size uses integer
     * division first: a 2340-pixel-high screen gives 23 * 80 = 1840 pixels of height, and the
     * width is 95% computed the same way.
     */
    private void showImage(ProductData productData, ImageData imageData) {

        final Dialog dialog = new Dialog(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.image_dialog, null);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView close = inflate.findViewById(com.ixlero.ownsdk.R.id.exit_dialog_btn);
        close.setColorFilter(getActivity().getResources().getColor(com.ixlero.ownsdk.R.color.white));
        TextView prodName = inflate.findViewById(com.ixlero.ownsdk.R.id.dialog_title);
        ImageView dialog_img = inflate.findViewById(com.ixlero.ownsdk.R.id.product_img);
        prodName.setText(productData.getProduct_name());
        // An empty image URL leaves the image view as inflated.
        if (imageData.getImage_url().isEmpty() == false) {
            Glide.with(getActivity()).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(dialog_img);
        }
        close.setOnClickListener(view -> dialog.dismiss());
        // The square style replaces the dialog background with a flat white shape.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
            shape.setCornerRadius(0);
            inflate.setBackground(shape);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        //set below code after inflate view
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = height / 100 * 80;
        layoutParams.width = width / 100 * 95;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }
    /**
     * The variant picker asks for the popup of the tapped header; i is the header's position and
     * is passed on as pos.
     */
    @Override
    public void onHeaderVariant(CustomProdTempData customProdTempData, int i, OptionHeader optionHeader) {

        showOptionsPopUpWindow(i, customProdTempData, optionHeader);

    }
    /**
     * Builds the option picker popup for one header, anchored to the popUpWindow view with the
     * blur view shown behind it. Colour swatch headers use a flow layout with SwatchesAdapter, and
     * others a vertical list with ShopInnerOptionsAdapter; both report choices to onOption.
     */
    private void showOptionsPopUpWindow(int pos, CustomProdTempData customProdTempData,
                                        OptionHeader optionHeader) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View uiClass = inflater.inflate(com.ixlero.ownsdk.R.layout.shop_style_layout, null);

        popUpHeaderCl = uiClass.findViewById(com.ixlero.ownsdk.R.id.popUpHeaderCl);
        LinearLayout parent_view_pop = uiClass.findViewById(com.ixlero.ownsdk.R.id.parentViewPop);
        // The square style keeps the layout's own backgrounds; other styles round the top corners.
        if (Constants.app_corners_style.equals("square")) {
        }else {
            parent_view_pop.setBackgroundResource(com.ixlero.ownsdk.R.drawable.top_corner_rounded);
            popUpHeaderCl.setBackgroundResource(com.ixlero.ownsdk.R.drawable.top_corner_rounded);
        }

        TextView headerNameTv = uiClass.findViewById(com.ixlero.ownsdk.R.id.headerNameTv);
        ImageView imageView8 = uiClass.findViewById(com.ixlero.ownsdk.R.id.imageView8);
        RecyclerView shopOptionsRv = uiClass.findViewById(com.ixlero.ownsdk.R.id.shopOptionsRv);

        // available options first, unavailable ones after them
        ArrayList<OptionData> cloneOptionDataArrayList = (ArrayList<OptionData>) optionHeader.getOptionDataArrayList().clone();
        // The clone is reversed, then rebuilt by putting available options at the front and others
        // at the back, which keeps each group in its original order: [A available, B not, C
        // available] becomes [C, B, A] and then [A, C, B]. This reorders the header's own list,
        // which the variant picker block shares.
        Collections.reverse(cloneOptionDataArrayList);
        optionHeader.getOptionDataArrayList().clear();
        for (OptionData o : cloneOptionDataArrayList
        ) {
            if (o.isAvailable()) {
                optionHeader.getOptionDataArrayList().add(0, o);
            } else {
                optionHeader.getOptionDataArrayList().add(o);
            }
        }


        headerNameTv.setText(optionHeader.getHeaderName());

        // Swatches are used when the header matches color_swatches_option ignoring case and the
        // swatch display type is not text.
        if (optionHeader.getHeaderName().equalsIgnoreCase(Constants.color_swatches_option) && !Constants.color_swatches_display_type.equals("text")) {
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            flowLayoutManager.setAutoMeasureEnabled(true);
            flowLayoutManager.setAlignment(Alignment.LEFT);
            flowLayoutManager.setAutoMeasureEnabled(true);
            flowLayoutManager.setMeasurementCacheEnabled(true);
            shopOptionsRv.setLayoutManager(flowLayoutManager);
            shopOptionsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(0, 0, getActivity().getResources().getDimensionPixelOffset(R.dimen._6sdp), getActivity().getResources().getDimensionPixelOffset(R.dimen._4sdp));
                }
            });

            // The swatch adapter gets product, position, header and options, but not the block.
            swatchesAdapter = new SwatchesAdapter(getActivity(), productData, pos, optionHeader, optionHeader.getOptionDataArrayList(), this);
            shopOptionsRv.setAdapter(swatchesAdapter);
            // The height of the swatch rows, which calculatePopUpHeight adds under the header for
            // the colour option: the popup's layout gives the list its width, then the list is
            // measured at that width with all its rows.
            uiClass.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            shopOptionsRv.measure(View.MeasureSpec.makeMeasureSpec(shopOptionsRv.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Stored in Constants because calculatePopUpHeight reads it instead of measuring
            // again.
            Constants.color_variant_height = shopOptionsRv.getMeasuredHeight();

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            shopOptionsRv.setLayoutManager(layoutManager);
            optionsAdapter = new ShopInnerOptionsAdapter(getActivity(), customProdTempData, productData, pos, optionHeader, optionHeader.getOptionDataArrayList(), this);
            shopOptionsRv.setAdapter(optionsAdapter);
        }

        //-----------Popup Window-----------//
        popupWindow = new PopupWindow(getActivity());
        // Outside touches and focus let the popup close on a tap outside it or on back, which also
        // hides the blur.
        popupWindow.setContentView(uiClass);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(calculatePopUpHeight(optionHeader));
        popupWindow.setAnimationStyle(com.ixlero.ownsdk.R.style.DialogAnimation);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> detailBinding.blurView.setVisibility(View.GONE));
        // On tablets the popup is offset upward by the anchor's height, and on phones downward by
        // it, both with bottom gravity.
        if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
            popupWindow.showAsDropDown(detailBinding.popUpWindow, 0, -detailBinding.popUpWindow.getHeight(), Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(detailBinding.popUpWindow, 0, detailBinding.popUpWindow.getHeight(), Gravity.BOTTOM);

        }
        detailBinding.blurView.setVisibility(View.VISIBLE);
        imageView8.setOnClickListener(view -> {
            popupWindow.dismiss();
        });
    }

    /**
     * Height of the option popup: a _52sdp header plus either the measured swatch height (for the
     * eight colour spellings listed, regardless of color_swatches_option) or _50sdp per option.
     * The result is capped at 70% of the screen height by integer division; on a 2000-pixel screen
     * the cap is 2000 / 100 * 70 = 1400. popUpHeaderCl is resized to the same height.
     */
    public int calculatePopUpHeight(OptionHeader optionHeader) {
        int initialCLHeight = getActivity().getResources().getDimensionPixelSize(R.dimen._52sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int finalHeight = 0;
        int height = displayMetrics.heightPixels;
        if (optionHeader.getHeaderName().equals("color") || optionHeader.getHeaderName().equals("colors") || optionHeader.getHeaderName().equals("Color") || optionHeader.getHeaderName().equals("Colors") || optionHeader.getHeaderName().equals("colour") || optionHeader.getHeaderName().equals("Colour") || optionHeader.getHeaderName().equals("colours") || optionHeader.getHeaderName().equals("Colours")) {
            finalHeight = initialCLHeight + Constants.color_variant_height;
        } else {
            finalHeight = initialCLHeight + (optionHeader.getOptionDataArrayList().size() * (getActivity().getResources().getDimensionPixelSize(R.dimen._50sdp)));
        }
        int maxHeight = height / 100 * 70;
        if (finalHeight >= maxHeight) {
            finalHeight = maxHeight;
        }
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) popUpHeaderCl.getLayoutParams();
        ivParams.height = finalHeight;
        popUpHeaderCl.setLayoutParams(ivParams);
        return finalHeight;
    }

    /**
     * Reacts to a chosen option of header linked_id. It collects the in-stock variant maps
     * carrying that value, filtered by the previous header's selection as in initViews. For each
     * later header it then marks as available only options found in those maps together with the
     * previous header's last selection, and picks a selection. Finally it refreshes the variant
     * picker and popup adapters, resets quantity, and recomputes variant, price and add-ons.
     */
    @Override
    public void onOption(int linked_id, OptionHeader optionHeader, OptionData optionData, int pos) {
        optionDataArrayList = new ArrayList<>();
        try {
            // The try surrounds the whole scan, so the first map without this header stops
            // filtering for all remaining maps.
            for (int i = 0; i < variants.size(); i++) {
                JSONObject o = variants.get(i);
                if (o.get(optionHeader.getHeaderName()).equals(optionData.getName())) {
                    String last_header_name_selection = "";
                    last_header_name_selection = getLastSelection(linked_id);
                    // An empty last selection keeps every map with the chosen value.
                    if (last_header_name_selection.isEmpty()) {
                        optionDataArrayList.add(o);
                    } else
                        for (VariantData v : productData.getVariantDataArrayList()
                        ) {
                            if (Integer.parseInt(v.getQuantityAvailable()) > 0) {
                                for (SelectOptions s : v.getSelectOptionsArrayList()
                                ) {
                                    if (last_header_name_selection.equals(s.getValue())) {
                                        if (optionDataArrayList.contains(o) == false) {
                                            optionDataArrayList.add(o);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                }

            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

        //cleaning options for next position;
        if (linked_id == optionHeaderArrayList.size() - 1) {
            //go ahead and update the customProdTemp Recycler view
        } else {
            // beforeOptionHeader's lastSelection is read as it stands. For the first later header
            // this is the chosen header, whose lastSelection this method does not set.
            for (int i = linked_id + 1; i < optionHeaderArrayList.size(); i++) {
                OptionHeader optionHeader1 = optionHeaderArrayList.get(i);
                //the option before you
                OptionHeader beforeOptionHeader = optionHeaderArrayList.get(i - 1);

                // Each option's old selection is first copied into lastSelection, then every
                // option is cleared to unavailable and sold. For example, after choosing Size M
                // with maps {Size:M, Color:Red} and {Size:M, Color:Blue}, Red and Blue become
                // available when the Size header's last selection is M, and Green stays sold.
                for (OptionData optionData1 : optionHeaderArrayList.get(i).getOptionDataArrayList()
                ) {

                    //set last selection
                    if (optionData1.isSelected()) {
                        optionHeaderArrayList.get(i).setLastSelection(optionData1.getName());
                    }
                    optionData1.setAvailable(false);
                    optionData1.setSelected(false);
                    optionData1.setSold(true);
                    for (JSONObject j : optionDataArrayList) {
                        try {
                            if (optionData1.getName().equals(j.get(optionData1.getHeader_name()).toString())) {
                                //confirm the before last selection
                                if (beforeOptionHeader.getLastSelection().equals(j.get(beforeOptionHeader.getHeaderName()).toString())) {
                                    optionData1.setAvailable(true);
                                    optionData1.setSold(false);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Selection for this header: a lone available option is taken. Otherwise the code
                // prefers an available option whose name appears in productData's selected variant
                // at or after the previous header's value, and falls back to the first available
                // one.
                boolean isSet = false;
                //this code first puts item to be selected into play
                if (optionHeader1.getOptionDataArrayList().size() == 1) {
                    if (optionHeader1.getOptionDataArrayList().get(0).isAvailable()) {
                        optionHeader1.getOptionDataArrayList().get(0).setSelected(true);
                        optionHeader1.setLastSelection(optionHeader1.getOptionDataArrayList().get(0).getName());
                    }
                } else {
                    boolean isAFound = false;
                    for (OptionData optionData1 : optionHeader1.getOptionDataArrayList()
                    ) {
                        for (SelectOptions s : productData.getSelectVariant().getSelectOptionsArrayList()) {
                            if (beforeOptionHeader.getLastSelection().equals(s.getValue())) {
                                isAFound = true;
                            }
                            if (isAFound && optionData1.isAvailable()) {
                                if (optionData1.getName().equals(s.getValue())) {
                                    optionData1.setSelected(true);
                                    optionHeader1.setLastSelection(optionData1.getName());
                                    isSet = true;
                                    break;
                                }
                            }

                        }

                    }

                    if (!isSet) {
                        for (OptionData optionData1 : optionHeader1.getOptionDataArrayList()
                        ) {
                            if (optionData1.isAvailable()) {
                                optionData1.setSelected(true);
                                optionHeader1.setLastSelection(optionData1.getName());
                                break;
                            }
                        }
                    }

                }

            }
        }

        // The variant picker block gets the updated headers and is redrawn.
        int positionI = 0;
        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {
            if (customProdTempData.getType() == 6) {
                customProdTempData.setOptionHeaderArrayList(optionHeaderArrayList);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(positionI, customProdTempData);
                }
                break;
            } else {
                positionI++;
            }
        }


        // Both popup adapters, where created, receive the header's option list again.
        if (optionsAdapter != null) {
            optionsAdapter.setData(optionHeader.getOptionDataArrayList());
        }

        if (swatchesAdapter != null) {
            swatchesAdapter.setData(optionHeader.getOptionDataArrayList());
        }
        //set quantity to 1
        quantity = 1;
        // quantity was reset to 1 just before; getMatchVariant then sets it from the cart or the
        // minimums.
        getMatchVariant();
        displayVariantPrice();
        optionDataArrayList = null;
        initCustomAttributesRv();
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    /**
     * Adds or removes add-ons chained to an option and adjusts extraPrice. Children of a top-level
     * attribute get the parent id label-option, for example "Size-Large", and children of a
     * chained attribute share its parent id. On selection, each entry of the option's chained JSON
     * becomes a new attribute inserted at pos + 1, so [X, Y] ends up as Y then X after the parent.
     * On deselection, every attribute with that parent id is removed. The type 7 block is then
     * refreshed.
     */
    @Override
    public void onAttributeSelect(CustomAttributesData customAttributesData, int pos, AttributesOptionData attributesOptionData, int pos2) {
        customAttributesCloneList = new ArrayList<>();

        String newParentId = customAttributesData.getParent_id();
        if (customAttributesData.getParent_id().isEmpty()) {
            newParentId = customAttributesData.getAttribute_label() + "-" + attributesOptionData.getLabel();
        }
        // A shallow clone taken before any change; it is retaken after the list changes.
        customAttributesCloneList = (ArrayList<CustomAttributesData>) customAttributesDataArrayList.clone();

        if (attributesOptionData.isSelected()) {
            //check if it has a chained item
            if (attributesOptionData.getChained().isEmpty() == false) {
                //get the Options
                try {
                    // chained must be a JSON array of attribute objects. A parse error stops
                    // insertion, keeping what was added so far.
                    JSONArray jsonArray = new JSONArray(attributesOptionData.getChained());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        CustomAttributesData customAttributesData1 = new CustomAttributesData();
                        customAttributesData1.setId(Constants.getRandomString(5));
                        customAttributesData1.setCustom_id(Constants.getRandomString(5));
                        customAttributesData1.setAddon_type(addon_type);
                        customAttributesData1.setParent_id(newParentId);
                        customAttributesData1.setAttribute_label(jsonObject.getString("label"));
                        customAttributesData1.setType(jsonObject.getString("type"));
                        customAttributesData1.setAttribute(jsonObject.getString("attribute"));
                        customAttributesData1.setAttribute_field_type(jsonObject.getString("type"));
                        customAttributesData1.setSavedValue("");


                        //those that dont always exist
                        if (jsonObject.isNull("is_required") == false) {
                            customAttributesData1.setIs_required(jsonObject.getString("is_required"));
                        }
                        if (jsonObject.isNull("min_selection") == false) {
                            customAttributesData1.setMin_selection(jsonObject.getString("min_selection"));
                        }
                        if (jsonObject.isNull("max_selection") == false) {
                            customAttributesData1.setMax_selection(jsonObject.getString("max_selection"));
                        }

                        if (jsonObject.isNull("multi_select") == false) {
                            customAttributesData1.setMulti_select(jsonObject.getString("multi_select"));
                        }

                        if (jsonObject.isNull("options") == false) {
                            customAttributesData1.attributesOptionDataArrayList = new ArrayList<>();
                            JSONArray optionsJson = jsonObject.getJSONArray("options");
                            for (int opLoop = 0; opLoop < optionsJson.length(); opLoop++) {
                                AttributesOptionData option = new AttributesOptionData();
                                option.setId(opLoop + "");
                                option.setLabel(optionsJson.getJSONObject(opLoop).getString("label"));
                                if (optionsJson.getJSONObject(opLoop).isNull("chained") == false) {
                                    option.setChained(optionsJson.getJSONObject(opLoop).getString("chained"));
                                }
                                if (optionsJson.getJSONObject(opLoop).isNull("additional_charge") == false) {
                                    option.setAdditional_charge(optionsJson.getJSONObject(opLoop).getInt("additional_charge"));
                                }
                                customAttributesData1.attributesOptionDataArrayList.add(option);
                            }
                        }

                        //setting cell type
                        if (jsonObject.getString("type").equals("number")) {
                            customAttributesData1.setCell_type(0);
                            if (jsonObject.isNull("min") == false) {
                                customAttributesData1.setMin_allowed_number(jsonObject.getString("min"));
                            }
                            if (jsonObject.isNull("max") == false) {
                                customAttributesData1.setMax_allowed_number(jsonObject.getString("max"));
                            }
                            if (jsonObject.isNull("decimal_allowed") == false) {
                                customAttributesData1.setDecimal_allowed(jsonObject.getString("decimal_allowed"));
                            }
                        } else if (jsonObject.getString("type").equals("text")) {
                            customAttributesData1.setCell_type(0);
                        } else if (jsonObject.getString("type").equals("radio")) {
                            customAttributesData1.setCell_type(1);
                        } else if (jsonObject.getString("type").equals("radio_card")) {
                            customAttributesData1.setCell_type(2);
                        }
                        customAttributesDataArrayList.add(pos + 1, customAttributesData1);
                    }
                    customAttributesCloneList = (ArrayList<CustomAttributesData>) customAttributesDataArrayList.clone();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //set custom attribute data
            int pos3 = 0;
            for (CustomProdTempData c : Constants.customProdTempDataArrayList) {
                if (c.getType() == 7) {
                    c.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(pos3, c);
                    }
                    break;
                } else {
                    pos3++;
                }
            }
        } else {
            // Iterating the clone lets entries be removed from the live list inside the loop.
            for (CustomAttributesData c1 : customAttributesCloneList) {
                if (c1.getParent_id().isEmpty() == false && c1.getParent_id().equals(newParentId)) {
                    customAttributesDataArrayList.remove(c1);
                }
            }
            customAttributesCloneList = (ArrayList<CustomAttributesData>) customAttributesDataArrayList.clone();
            //set custom attribute data
            int pos3 = 0;
            for (CustomProdTempData c : Constants.customProdTempDataArrayList) {
                if (c.getType() == 7) {
                    c.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(pos3, c);
                    }
                    break;
                } else {
                    pos3++;
                }
            }
        }

        // Charges move only for custom_item add-ons: selecting an option with additional_charge 50
        // adds 50 to extraPrice, and deselecting it subtracts 50. The option's selected flag must
        // already hold its new state when this runs.
        if (customAttributesData.getAddon_type().equals("custom_item")) {
            if (attributesOptionData.isSelected()) {
                extraPrice += attributesOptionData.getAdditional_charge();
            } else {
                extraPrice -= attributesOptionData.getAdditional_charge();
            }
        }
    }

    // CUSTOM ATTRIBUTE LISTENERS
    // remove attribute(s) chained to the unselected option

    @Override
    public void onAttributeUnSelect(CustomAttributesData attributeData, int selAttrIndex, AttributesOptionData optionData, int selOptiIndex) {
        // For a top-level attribute, entries whose parent id is label-option are removed. For a
        // chained attribute, entries with the same parent id are removed when they have another
        // label, a saved value other than this option's label, and the option itself has chained
        // entries.
        String parent_id = attributeData.getParent_id();
        customAttributesCloneList = (ArrayList<CustomAttributesData>)customAttributesDataArrayList.clone();
        JSONArray jsoArrChained = new JSONArray();
        if (!optionData.getChained().isEmpty()) {
            try {
                jsoArrChained = new JSONArray(optionData.getChained());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (attributeData.getParent_id().isEmpty()) {
            String chained_parent_id = attributeData.getAttribute_label() + "-" + optionData.getLabel();
            for (CustomAttributesData tempClone : customAttributesCloneList) {
                if (tempClone.getParent_id().equals(chained_parent_id)) {
                    customAttributesDataArrayList.remove(tempClone);
                }
            }
        } else {
            for (CustomAttributesData tempClone : customAttributesCloneList) {
                if (!tempClone.getAttribute_label().equals(attributeData.getAttribute_label())) {
                    if (!tempClone.getSavedValue().equals(optionData.getLabel())) {
                        if (jsoArrChained.length() > 0) {
                            if (!tempClone.getParent_id().isEmpty()) {
                                if (tempClone.getParent_id().equals(parent_id)) {
                                    customAttributesDataArrayList.remove(tempClone);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always shows the maximum selection message built from the attribute's max_selection and
     * label; msg is not used.
     */
    @Override
    public void onAttributeMessage(CustomAttributesData attrData, AttributesOptionData optionData, String msg) {
        errorDialog("Maximum Limit", "You can select maximum " +attrData.getMax_selection()+" for "+attrData.getAttribute_label());
    }

    /**
     * Finds the variant for the current selection and updates availability, quantity, SKU and
     * button blocks. The selected option names joined with " / " must equal a variant title
     * exactly. Call-for-price and pre-order need both the variant flag and the template settings
     * keys call_for_price_product or pre_order_product set to "1". A variant that is sold out,
     * unavailable at the location, or has a minimum above its stock is shown as OUT OF STOCK.
     * Products without selectable variants fall back to their first variant.
     */
    @SuppressLint("SetTextI18n")
    private void getMatchVariant(){
        compareVariant = null;
        fullHeaderName = "";
        isPreOrder = false;
        isCallForPriceFound = false;
        settings = new JSONObject();
        ArrayList<String> tempAvailable = new ArrayList<>();

        // Get full variant name
        int headerIndex = 0;
        // tempAvailable gets one entry per selected option that is available; the full match below
        // needs one for every header.
        for (OptionHeader newHeader:optionHeaderArrayList) {
            for (OptionData op:newHeader.getOptionDataArrayList()) {
                if (op.isSelected()) {
                    if (op.isAvailable()) {
                        tempAvailable.add(String.valueOf(op.isAvailable()));
                    }
                    // With headers Size and Color and M and Red selected, fullHeaderName becomes
                    // "M / Red".
                    if (headerIndex != optionHeaderArrayList.size() - 1) {
                        fullHeaderName = fullHeaderName + op.getName() + " / ";
                    } else {
                        fullHeaderName = fullHeaderName + op.getName();
                    }
                }
            }
            headerIndex++;
        }

        // moveNextCall is set for a product without selectable variants that has at least one
        // variant, or when a title matched.
        boolean moveNextCall = false;
        String merchantSKU = "";
        if (!productData.isVariantAvailable()) {
            if (productData.getVariantDataArrayList().size() > 0) {
                moveNextCall = true;
            }
        }

        for (VariantData newVariant:productData.getVariantDataArrayList()) {
            if (newVariant.getTitle().equals(fullHeaderName)) {
                compareVariant = newVariant;
                merchantSKU = newVariant.getSku();
                moveNextCall = true;
                break;
            }
        }

        // Without a match, the first variant's SKU is shown.
        if (merchantSKU.isEmpty()) {
            for (VariantData newVariant:productData.getVariantDataArrayList()) {
                merchantSKU = newVariant.getSku();
                break;
            }
        }

        // Defaults assume the item is already in the cart; the cart lookup below switches them to
        // ADD TO CART when it is not.
        int quantityInCart = 1;
        String stockName = "UPDATE CART";
        String stockStatus = "added";
        boolean isVariantAvailable = true;
        // Full match: every header has an available selection and a variant title matched.
        if (tempAvailable.size() == optionHeaderArrayList.size() && compareVariant != null) {
            settings = new JSONObject();
            // ADD TO CART BUTTON NAME WORK
            String call_for_price = "";
            // A missing settings key leaves call_for_price empty, so call-for-price stays off.
            if (Constants.product_template != null) {
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    settings = jsonObject;
                    call_for_price = jsonObject.getString("call_for_price_product");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (compareVariant.isCallForPriceFound() && call_for_price.equals("1")) {
                isCallForPriceFound = true;
            }
            // A missing pre_order_product key leaves pre-order off.
            if (compareVariant.isPreOrder()) {
                try {
                    if (settings.getString("pre_order_product").equals("1")) {
                        isPreOrder = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Pre-order or call-for-price variants count as available regardless of stock, and
            // availableVariant records the flags and settings on the buttons.
            if ((isPreOrder || isCallForPriceFound)) {
                isVariantAvailable = true;
                availableVariant(isPreOrder, isCallForPriceFound, settings);
            } else {
                if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                    unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                    isVariantAvailable = false;
                } else {
                    // Location availability is checked only when stock is above zero.
                    if (!compareVariant.isVariantAvailableOnLocation()) {
                        unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                        isVariantAvailable = false;
                    } else {
                        isVariantAvailable = true;
                        availableVariant(false, false, null);
                        // A minimum order above the variant's stock, for example a minimum of 5
                        // with 3 in stock, makes the variant unavailable.
                        if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
                            int minQty = Integer.parseInt(compareVariant.getMinimumLimitedQty());
                            if (minQty > Integer.parseInt(compareVariant.getQuantityAvailable())) {
                                unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                isVariantAvailable = false;
                            }
                        }
                    }
                }
            }
        } else {
            // Partial or failed match. A product with selectable variants, or one with no variants
            // at all, is unavailable. A product without selectable variants uses its first variant
            // with the same checks, and also tests the product minimum when the variant has none.
            if (!moveNextCall || productData.isVariantAvailable()) {
                unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                isVariantAvailable = false;
            } else {
                if (productData.getVariantDataArrayList().size() > 0) {
                    compareVariant = productData.getVariantDataArrayList().get(0);
                    // ADD TO CART BUTTON NAME WORK
                    settings = new JSONObject();
                    String call_for_price = "";
                    String call_for_price_display_soldout = "";
                    if (Constants.product_template != null) {
                        try {
                            JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                            settings = jsonObject;
                            call_for_price = jsonObject.getString("call_for_price_product");
                            call_for_price_display_soldout = settings.getString("call_for_price_display_soldout");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (compareVariant.isCallForPriceFound() && call_for_price.equals("1")) {
                        isCallForPriceFound = true;
                    }
                    if (compareVariant.isPreOrder()) {
                        try {
                            if (settings.getString("pre_order_product").equals("1")) {
                                isPreOrder = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ((isPreOrder) || (isCallForPriceFound)) {
                        isVariantAvailable = true;
                        availableVariant(isPreOrder, isCallForPriceFound, settings);
                    } else {
                        if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                            unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                            isVariantAvailable = false;
                        } else {
                            if (!compareVariant.isVariantAvailableOnLocation()) {
                                unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                isVariantAvailable = false;
                            } else {
                                isVariantAvailable = true;
                                availableVariant(false, false, null);
                                if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
                                    int minQty =  Integer.parseInt(compareVariant.getMinimumLimitedQty());
                                    if (minQty <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                                        isVariantAvailable = true;
                                    } else {
                                        unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                        isVariantAvailable = false;
                                    }
                                } else {
                                    if (!productData.getMinimumLimitedQty().isEmpty()) {
                                        int minQty = Integer.parseInt(productData.getMinimumLimitedQty());
                                        if (minQty <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                                            isVariantAvailable = true;
                                        } else {
                                            unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                            isVariantAvailable = false;
                                        }
                                    } else {
                                        isVariantAvailable = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                    isVariantAvailable = false;
                }
            }
        }

        // Quantity comes from the cart item when one exists: by product id for a product without
        // selectable variants, otherwise by product and variant id. Unavailable paths have left
        // compareVariant null, so a product with variants finds no item here in that case.
        if (!productData.isVariantAvailable()) {
            boolean foundInCart = false;
            for (CartData item : Constants.getCartDataArrayList()) {
                if (item.getProduct_id().equals(productData.getProduct_id())) {
                    quantityInCart = item.getProductQuantity();
                    foundInCart = true;
                    break;
                }
            }
            if (foundInCart) {
                quantity = quantityInCart;
            } else {
                // Not in the cart: quantity becomes the product minimum, or 1.
                if (!productData.getMinimumLimitedQty().isEmpty()) {
                    quantity = Integer.parseInt(productData.getMinimumLimitedQty());
                } else {
                    quantity = 1;
                }
                stockName = "ADD TO CART";
                stockStatus = "";
            }

        } else {
            boolean canProceed = false;
            if (compareVariant != null) {
                for (CartData item : Constants.getCartDataArrayList()) {
                    if (item.getProduct_id().equals(productData.getProduct_id())) {
                        if (item.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                            quantityInCart = item.getProductQuantity();
                            canProceed = true;
                            break;
                        }
                    }
                }
            }
            if (canProceed) {
                quantity = quantityInCart;
            } else {
                stockName = "ADD TO CART";
                stockStatus = "";
            }
        }
        // Unavailability overrides the cart label with OUT OF STOCK.
        if (!isVariantAvailable) {
            stockName = "OUT OF STOCK";
            stockStatus = "outofstock";
        }

        // Writes the SKU into the SKU block's productData, which is this.productData, and the
        // quantity and button state into their blocks, notifying each changed position.
        int posIndex = 0;
        for (CustomProdTempData box : Constants.customProdTempDataArrayList) {
            if (box.getType() == 5) {
                box.getProductData().setSku(merchantSKU);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 8) {
                box.setAvailable(isVariantAvailable);
                box.setQuantity(""+quantity);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 9 || box.getType() == 15) {
                box.setAvailable(isVariantAvailable);
                box.setAddCartBtnName(stockName);
                box.setCartStatus(stockStatus);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            }
            posIndex ++;
        }

        // availableForSale must be exactly "true"; any other value makes unavailableVariant
        // override the blocks written above.
        if (!productData.getAvailableForSale().equals("true")) {
            unavailableVariant(isPreOrder, isCallForPriceFound, settings);
        }

        // A variant metafield content box is requested again for the new variant; an empty
        // namespace or key is passed on as it is.
        if (compareVariant != null) {
            if (variantContentBox != null) {
                try {
                    String variant_metafield_namespace = "";
                    if (!variantContentBox.isNull("variant_metafield_namespace")) {
                        if (!variantContentBox.getString("variant_metafield_namespace").isEmpty()) {
                            variant_metafield_namespace = variantContentBox.getString("variant_metafield_namespace");
                        }
                    }

                    String variant_metafield_key = "";
                    if (!variantContentBox.isNull("variant_metafield_key")) {
                        if (!variantContentBox.getString("variant_metafield_key").isEmpty()) {
                            variant_metafield_key = variantContentBox.getString("variant_metafield_key");
                        }
                    }

                    presenter.getProductVariantMetaField(productData, compareVariant, variant_metafield_key, variant_metafield_namespace, variantContentBox.getString("content_type"), variantContentData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Marks the matched variant's blocks as available. Quantity is first capped at stock, then
     * replaced by the product minimum and then the variant minimum where set: quantity 8 with
     * stock 5 becomes 5, a product minimum of 2 makes it 2, and a variant minimum of 3 makes it 3.
     * The gallery selects the image whose id equals the variant's image id and records its index.
     */
    @SuppressLint("SetTextI18n")
    private void availableVariant(boolean isPreOrderAvailable, boolean callForPriceFound, JSONObject settings) {

        if (quantity > Integer.parseInt(compareVariant.getQuantityAvailable())) {
            quantity = Integer.parseInt(compareVariant.getQuantityAvailable());
        }
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            quantity = Integer.parseInt(productData.getMinimumLimitedQty());
        }
        if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
            quantity = Integer.parseInt(compareVariant.getMinimumLimitedQty());
        }

        int posIndex = 0;
        for (CustomProdTempData box : Constants.customProdTempDataArrayList) {
            if (box.getType() == 0) {
                int posIndex2 = 0;
                for (ImageData imageData: box.getProductData().getImageDataArrayList()) {
                    // Image ids are compared as strings. When none matches, every image ends
                    // unselected and imageIndex keeps its previous value.
                    if (imageData.getImage_id().equals(compareVariant.getImageId())) {
                        imageData.setSelected(true);
                        this.imageData = imageData;
                        box.setImageIndex(posIndex2);
                    } else {
                        imageData.setSelected(false);
                    }
                    posIndex2++;
                }
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 8) {
                box.setAvailable(true);
                box.setQuantity(""+quantity);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 9 || box.getType() == 15) {
                box.setAvailable(true);
                // The image is set only when this.imageData is present.
                if (imageData != null)
                    box.setLoadImage(imageData.getImage_url());
                box.setAddCartBtnName("ADD TO CART");
                box.setCartStatus("");
                box.setCallForPriceFound(callForPriceFound);
                box.setSettings(settings);
                box.setPreOrder(isPreOrderAvailable);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            }
            posIndex ++;
        }
    }

    /**
     * Shows the product as sold out: clears compareVariant, resets quantity to 1 and sets OUT OF
     * STOCK on the buttons. Call-for-price and settings stay on the buttons only when
     * call_for_price_display_soldout is "1"; a missing key keeps them as passed.
     */
    @SuppressLint("SetTextI18n")
    private void unavailableVariant(boolean isPreOrderAvailable, boolean callForPriceFound, JSONObject settings) {
        try {
            if (!settings.getString("call_for_price_display_soldout").equals("1")) {
                settings = null;
                callForPriceFound = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        compareVariant = null;
        quantity = 1;

        int posIndex = 0;
        for (CustomProdTempData box : Constants.customProdTempDataArrayList) {
            if (box.getType() == 8) {
                box.setAvailable(false);
                box.setQuantity(""+quantity);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 9 || box.getType() == 15) {
                box.setAvailable(false);
                box.setAddCartBtnName("OUT OF STOCK");
                box.setCartStatus("outofstock");
                box.setSettings(settings);
                box.setPreOrder(isPreOrderAvailable);
                box.setCallForPriceFound(callForPriceFound);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            }
            posIndex ++;
        }
    }

    /**
     * Name of the selected option in header index - 1, or an empty string for the first header or
     * when that header has no selection.
     */
    private String getLastSelection(int index) {
        if (index > 0) {
            for (OptionData optionData : optionHeaderArrayList.get(index - 1).getOptionDataArrayList()) {
                if (optionData.isSelected()) {
                    return optionData.getName();
                }
            }
            return "";
        } else {
            return "";
        }

    }

    /**
     * Shows a message dialog with an OK button. Colours come from alert_popups when configured and
     * must be valid colour strings for Color.parseColor. The width is 85% of the screen by integer
     * division, so 1080 pixels give 10 * 85 = 850.
     */
    private void errorDialog(String header, String msg) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.error_content_layout, null);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardView = view.findViewById(com.ixlero.ownsdk.R.id.errorCardView);

        TextView header_txt = view.findViewById(com.ixlero.ownsdk.R.id.textView);
        header_txt.setText(header);
        TextView msg_txt = view.findViewById(com.ixlero.ownsdk.R.id.textView2);
        msg_txt.setText(msg);
        TextView ok_btn = view.findViewById(com.ixlero.ownsdk.R.id.yes_btn);
        ok_btn.setText("OK");
        ok_btn.setOnClickListener((v)->{
            dialog.dismiss();
        });

        // The square style removes all rounding. The alert_popups styling below then replaces the
        // button background again, with radius 0 for square.
        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
            gd.setCornerRadius(0);
            view.setBackground(gd);
            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
            gd2.setCornerRadius(0);
            ok_btn.setBackground(gd2);
        }

        try {
            if (Constants.alert_popups != null) {
                GradientDrawable gd2 = new GradientDrawable();
                gd2.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                gd2.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gd2.setCornerRadius(0);
                }
                ok_btn.setBackground(gd2);
                ok_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                msg_txt.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                header_txt.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }



    /**
     * Opens the post in the Instagram app by restricting the intent to its package. When that app
     * is missing, the same URI is opened by any handler.
     */
    @Override
    public void onInstagramFeedClick(SliderHeader sliderHeader, InstagramFeed item, int position) {
        Uri uri = Uri.parse(item.getPermalink());
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramIntent.setPackage("com.instagram.android");

        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(item.getPermalink())));
        }
    }


    /**
     * A tapped slider product replaces the one on screen, and the screen is rebuilt in place. The
     * View All pseudo-item is ignored, and an open side menu is only closed.
     */
    @Override
    public void onProduct(ImageView currentView, ProductData productData, int productPosition) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (productData.getProduct_name().equals("View All")) {
                return;
            } else {
                this.productData = productData;
                getSizeGuideDetail();
                initViews();
                detailBinding.customProdTempRv.scrollTo(0, 0);
            }
        }
    }


    /**
     * Posts CallForPrice with the template's mechanism and number when the tapped product is
     * call-for-price; other products are ignored.
     */
    @Override
    public void onCallPrice(ProductData productData, int position) {
        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    if (!Constants.product_template.isNull("settings")) {
                        JSONObject settObj = Constants.product_template.getJSONObject("settings");
                        String mechanism = settObj.getString("call_for_price_mechanism");
                        String number = settObj.getString("call_for_price_number");
                        Event.CallForPrice callForPrice = new Event.CallForPrice(mechanism, number);
                        GlobalBus.getBus().post(callForPrice);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * From a slider card: call-for-price products post CallForPrice. Products with variants or
     * add-ons open in this screen as in onProduct; others go straight to the cart through
     * cartAnimation.
     */
    @Override
    public void onAdd(ImageView currentView, ProductData productData, int productPosition, int variantPosition) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (productData.isCallForPriceFound()) {
                if (Constants.product_template != null) {
                    try {
                        if (!Constants.product_template.isNull("settings")) {
                            JSONObject settObj = Constants.product_template.getJSONObject("settings");
                            String mechanism = settObj.getString("call_for_price_mechanism");
                            String number = settObj.getString("call_for_price_number");
                            Event.CallForPrice callForPrice = new Event.CallForPrice(mechanism, number);
                            GlobalBus.getBus().post(callForPrice);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {

                if (productData.isVariantAvailable() && !productData.isCustomizedAttribute()) {
                    this.productData = productData;
                    getSizeGuideDetail();
                    initViews();
                    detailBinding.customProdTempRv.scrollTo(0, 0);
                } else if (productData.isCustomizedAttribute()) {
                    this.productData = productData;
                    getSizeGuideDetail();
                    initViews();
                    detailBinding.customProdTempRv.scrollTo(0, 0);
                } else {
                    cartAnimation(variantPosition, currentView, productData);
                }
            }
        }
    }

    /**
     * Creates and shows a non-cancelable loading dialog sized to its content. Each call makes a
     * new dialog and replaces the field. The card background is made transparent unless the
     * package name equals one fixed value.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(dialogView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView layout = dialogView.findViewById(R.id.loadingRootCv);

        if (Constants.app_corners_style.equals("square")) {
            layout.setRadius(0);
        }
        if (!Constants.package_name.equals("com.example.groceryapp")) {
            layout.setCardBackgroundColor(Color.TRANSPARENT);


        }


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Removes locationListener from the location manager; called when the map dialog closes and
     * from onDestroy.
     */
    private void stopLocationUpdates() {
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Map dialog for choosing a delivery point before the first cart item. It starts a location
     * request, drives the MapView lifecycle by hand and waits for onMapReady. The Places
     * autocomplete fragment, found in the activity's fragment manager, moves the camera to a
     * chosen place. Confirm saves the camera target and the address fields from Constants as
     * Constants.selectedAddress, unless the map is still moving.
     */
    private void mapDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.map_layout, null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // The location request starts before the map exists; its callbacks move the camera only
        // once onMapReady has set googleMap.
        getCurrentLocation();


        mMapView = (MapView) dialog.findViewById(R.id.map);
        // MapView needs its lifecycle forwarded. Here onCreate and onResume are called once as the
        // dialog is built, and getMapAsync reports to this fragment's onMapReady.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(this);
        continue_btn = dialogView.findViewById(R.id.continue_btn);
        currentAddressTv = dialogView.findViewById(R.id.currentAddressTv);
        currentCityTv = dialogView.findViewById(R.id.currentCityTv);


        LinearLayout parentLinLayoutFill = dialog.findViewById(R.id.parentLinearFrag);
        LinearLayout autoCompleteLinLayoutFill = dialog.findViewById(R.id.autoCompleteLinearFrag);
        ConstraintLayout constraintLayout = dialog.findViewById(R.id.contentAddressCl);
        ImageView closeView = dialogView.findViewById(R.id.closeView);
        closeView.setColorFilter(getActivity().getResources().getColor(R.color.black));

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getActivity().getResources().getColor(R.color.white));
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            shape.setCornerRadius(0F);
            closeView.setBackground(shape);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(getActivity().getResources().getColor(R.color.white));
            shape2.setCornerRadius(0F);
            constraintLayout.setBackground(shape2);

            GradientDrawable shape3 = new GradientDrawable();
            shape3.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            shape3.setCornerRadius(0F);
            autoCompleteLinLayoutFill.setBackground(shape3);
            GradientDrawable shape4 = new GradientDrawable();
            shape4.setColor(getActivity().getResources().getColor(R.color.white));
            shape4.setCornerRadius(0F);
            parentLinLayoutFill.setBackground(shape4);

        }

        // Places is initialized once per process with the API key string resource and a US locale.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(R.string.google_map_api), Locale.US);
        }
        // The autocomplete fragment is looked up by id in the activity's fragment manager, not in
        // the dialog's view.
        AutocompleteSupportFragment autoCompleteFrag = (AutocompleteSupportFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.autoCompleteFrag);
        autoCompleteFrag.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));

        // Autocomplete results are limited to the single country code set here.
        autoCompleteFrag.setCountries("PK");

        autoCompleteFrag.setHint("Search a place");

        autoCompleteFrag.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                if (googleMap != null) {
                    LatLng latLng = place.getLatLng();
                    if (latLng != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                    }
                }
            }

            @Override
            public void onError(@NonNull Status status) {

            }
        });

        // While isUserMapScrolling is true a tap does nothing. Constants.StoreAddress runs before
        // the address is built from the Constants fields.
        continue_btn.setOnClickListener(v -> {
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
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Clearing markerOptions lets onMapReady add a new marker the next time the dialog opens.
        dialog.setOnDismissListener(dialog1 -> {
            markerOptions = null;
            markerCenter = null;
            stopLocationUpdates();
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Asks SingleShotLocationProvider for one location. With location permission, it also
     * registers locationListener for GPS and, when enabled, network updates (every 10 m) and moves
     * the camera to the last known location. When GPS is enabled, its last-known location wins
     * over the network one. Any exception is printed and ignored.
     */
    private void getCurrentLocation() {


        try {
            SingleShotLocationProvider.requestSingleUpdate(getActivity(),
                    location -> {
                        LatLng currentLocation = new LatLng(location.latitude, location.longitude);
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;
                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
                        }
                    }
            );
            // Without either location permission, only the single request above is made.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            android.location.Location lastKnownLocationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);

            // getting network status
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // getting GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            android.location.Location location = lastKnownLocationGPS;
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }
            if (location != null) {
                LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = (location.getLatitude());
                Constants.longitude = (location.getLongitude());
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the map and hides its zoom controls and toolbar. Without location permission it
     * returns before enabling the location layer, setting camera listeners or adding the marker.
     * Otherwise the camera starts at the stored coordinates at zoom 16, a marker is added at the
     * camera target once, and map load enables confirm and looks up the address.
     */
    @Override
    public void onMapReady(GoogleMap mMap) {
        googleMap = mMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setMaxZoomPreference(21);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constants.latitude, Constants.longitude), 16));

        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraMoveCanceledListener(this);
        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
            markerOptions.position(googleMap.getCameraPosition().target);
            markerCenter = googleMap.addMarker(markerOptions);
        }
        // keep the center marker on the camera target while the map moves
        googleMap.setOnCameraMoveListener(() -> {

            // Each move also updates Constants.latitude and longitude, which confirm saves. This
            // lambda replaces the fragment as the camera-move listener, so this class's
            // onCameraMove is not called.
            LatLng latLng = googleMap.getCameraPosition().target;
            Constants.latitude = latLng.latitude;
            Constants.longitude = latLng.longitude;

            if (markerCenter != null) {
                markerCenter.setPosition(latLng);
            }
        });

        googleMap.setOnMapLoadedCallback(() -> {
            if (continue_btn != null) {
                continue_btn.setEnabled(true);

            }
            getAddressFromLocation();
        });

        // The confirm button starts in its confirmable style.
        checkLocationOnMove(true);
    }

    /**
     * When the camera stops, the address labels are refreshed for the new target.
     */
    @Override
    public void onCameraIdle() {
        getAddressFromLocation();
    }

    /**
     * Any camera move start greys out confirm and blocks it until the next lookup finishes.
     */
    @Override
    public void onCameraMoveStarted(int i) {

        checkLocationOnMove(false);

    }

    /**
     * true shows the yellow_oval_rounded style and clears isUserMapScrolling; false shows
     * grey_oval_rounded and sets it. Square corners replace either drawable with a flat shape.
     * Does nothing before the map dialog exists.
     */
    public void checkLocationOnMove(boolean check) {


        if (continue_btn != null) {
            if (check) {

                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    shape.setCornerRadius(0F);
                    continue_btn.setBackground(shape);

                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getActivity().getResources().getColor(R.color.dark_grey));
                    shape.setCornerRadius(0F);
                    continue_btn.setBackground(shape);

                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    /**
     * Reverse-geocodes the stored coordinates on a new single-thread executor, since
     * Geocoder.getFromLocation blocks, and writes the first result's getAddressLine(0) and
     * locality on the UI thread. A failed lookup leaves the labels unchanged but still makes
     * confirm usable again.
     */
    public void getAddressFromLocation() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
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
                final List<Address> resultAddresses = addresses;
                getActivity().runOnUiThread(() -> {
                    if (currentAddressTv != null && resultAddresses != null && resultAddresses.size() > 0) {
                        currentAddressTv.setText(resultAddresses.get(0).getAddressLine(0));
                    }
                    if (currentCityTv != null && resultAddresses != null && resultAddresses.size() > 0) {
                        currentCityTv.setText(resultAddresses.get(0).getLocality());
                    }
                    checkLocationOnMove(true);
                });
            }
        });
    }

    /**
     * These two events arrive without any effect on this screen.
     */
    @Subscribe
    public void getMessage(Event.ParentUpdateView event) {

    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer event) {

    }

    /**
     * Copies the card's cart quantity into the first cart item of that product, posts CartUpdate
     * and, in animation mode 2, an update toast.
     */
    @Override
    public void onPlus(ImageView ivPlus, ProductData frameProductData, int position) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(frameProductData.getProduct_id())) {
                cartData.setProductQuantity(frameProductData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * Same as onPlus; isDeleted is not read.
     */
    @Override
    public void onMinus(ImageView ivMinus, ProductData frameProductData, int position, boolean isDeleted) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(frameProductData.getProduct_id())) {
                cartData.setProductQuantity(frameProductData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * Adds the card's product to favourites when its id is absent, or removes the entry with its
     * id, then saves the list as JSON and posts WishListUpdate.
     */
    @Override
    public void onWishList(ProductData frameProductData, int pos, String type) {
        if (type.equals("add")) {
            boolean isAvail = false;
            for (ProductData frameData : Constants.getFavouriteDataArrayList()) {
                if (frameData.getProduct_id().equals(frameProductData.getProduct_id())) {
                    isAvail = true;
                    break;
                }
            }
            if (!isAvail) {
                Constants.getFavouriteDataArrayList().add(frameProductData);
            }
        } else if (type.equals("remove")) {
            ProductData removeItem = null;
            for (ProductData frameData : Constants.getFavouriteDataArrayList()) {
                if (frameData.getProduct_id().equals(frameProductData.getProduct_id())) {
                    removeItem = frameData;
                    break;
                }
            }
            if (removeItem != null) {
                Constants.getFavouriteDataArrayList().remove(removeItem);
            }
        }
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }


    /**
     * Adds a product without selectable variants straight to the cart as a new item at the end,
     * using its first variant. Quantity is the variant minimum, else the product minimum, else 1.
     * The price is the lower of compare-at price and price: compare-at 15 and price 20 store 15 as
     * both unit and total. Option headers are copied without their sold flags. CartUpdate is then
     * posted, and the card image animates (mode 1) or a toast event is posted (mode 2).
     */
    private void cartAnimation(int pos, ImageView iv_animation, ProductData frameProductData) {
        CartData cartData = new CartData();
        //find variant details
        VariantData selectVariantData = frameProductData.getVariantDataArrayList().get(0);
        cartData.setOriginal_id(frameProductData.getOriginal_id());
        cartData.setProduct_id(frameProductData.getProduct_id());
        cartData.setProduct_name(frameProductData.getProduct_name());
        cartData.setProduct_desc(frameProductData.getProduct_desc());
        cartData.setProduct_image(frameProductData.getProduct_image());
        cartData.setProductMaxLimit(frameProductData.getProductMaxLimit());
        cartData.setProductMinLimit(frameProductData.getProductMinLimit());
        cartData.setMinimumLimitedQty(frameProductData.getMinimumLimitedQty());

        int minimumQty = 1;
        if (!frameProductData.getMinimumLimitedQty().isEmpty()) {
            minimumQty = Integer.parseInt(frameProductData.getMinimumLimitedQty());
        }
        if (!selectVariantData.getMinimumLimitedQty().isEmpty()) {
            minimumQty = Integer.parseInt(selectVariantData.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(minimumQty);
        cartData.setRating(frameProductData.getRating());
        cartData.setProductType(frameProductData.getProductType());
        cartData.setVendor(frameProductData.getVendor());
        cartData.setAvailableForSale(frameProductData.getAvailableForSale());
        cartData.setDiscount(frameProductData.isDiscount());
        cartData.setNewProduct(frameProductData.isNewProduct());
        cartData.setVariantAvailable(frameProductData.isVariantAvailable());
        cartData.setDiscountPrice(frameProductData.getDiscountPrice());

        //calculate price
        float compareAtPrice = Float.parseFloat(selectVariantData.getCompareAtPrice());
        float varPrice = Float.parseFloat(selectVariantData.getPrice());
        if (compareAtPrice < varPrice) {
            cartData.setProductPrice("" + compareAtPrice);
            cartData.setTotalPrice(compareAtPrice);
        } else {
            cartData.setProductPrice("" + varPrice);
            cartData.setTotalPrice(varPrice);
        }
        cartData.setOriginalPrice(frameProductData.getOriginalPrice());
        cartData.setSelectVariant(selectVariantData);
        cartData.setImageDataArrayList(frameProductData.getImageDataArrayList());
        cartData.setVideoDataArrayList(frameProductData.getVideoDataArrayList());
        cartData.setTagDataArrayList(frameProductData.getTagDataArrayList());
        cartData.setVariantDataArrayList(frameProductData.getVariantDataArrayList());
        cartData.setOriginalCollectionsList(frameProductData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(frameProductData.getCollectionsArrayList());

        //save option list
        ArrayList<OptionHeader> cOptionHeaderList = new ArrayList<>();
        for (OptionHeader mOptionHeader : frameProductData.getOptionHeaderArrayList()) {
            OptionHeader cOptionHeader = new OptionHeader();
            cOptionHeader.setHeader_id(mOptionHeader.getHeader_id());
            cOptionHeader.setHeaderName(mOptionHeader.getHeaderName());
            cOptionHeader.setLastSelection(mOptionHeader.getLastSelection());
            ArrayList<OptionData> cOptionDataList = new ArrayList<>();
            for (OptionData optionData : mOptionHeader.getOptionDataArrayList()) {
                OptionData cOptionData = new OptionData();
                cOptionData.setId(optionData.getId());
                cOptionData.setName(optionData.getName());
                cOptionData.setHeader_name(optionData.getHeader_name());
                cOptionData.setSelected(optionData.isSelected());
                cOptionData.setAvailable(optionData.isAvailable());
                cOptionDataList.add(cOptionData);
            }
            cOptionHeader.optionDataArrayList = cOptionDataList;
            cOptionHeaderList.add(cOptionHeader);
        }
        cartData.optionHeaderArrayList = cOptionHeaderList;
        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        // In mode 1 the animation has no end action; the item is already in the cart.
        if (Constants.product_add_animation == 1) {
            new CircleAnimationUtil()
                    .attachActivity(getActivity())
                    .setTargetView(iv_animation)
                    .setMoveDuration(500)
                    .setDestView(detailBinding.view)
                    .setAnimationListener(new Animator.AnimatorListener() {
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
                    })
                    .startAnimation();
        } else if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * The option listener's size guide and back callbacks have no effect on this screen.
     */
    @Override
    public void onSizeGuideOption(int position, OptionHeader optionHeader) {

    }


    @Override
    public void onBackOption(int position, OptionHeader optionHeader) {

    }

    /**
     * Builds the related-products slider on the UI thread from the section settings. The title
     * defaults to collectionId, up to products_to_display items (20 by default) are taken, the
     * design is mapped as in checkRecentlyViewedProducts, and the custom card template is used
     * when configured. The slider goes first in sliderHeaderArrayList; the first type 11 block is
     * updated, or a new one appended.
     */
    @Override
    public void onRelatedProducts(JSONObject data, ArrayList<ProductData> productList, String collectionId) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            //Load data dynamic
            String header_name = collectionId;
            int design = SliderHeader.product_carousel_0;
            String title_font = "";
            int maxProducts = 20;
            try {
                header_name = data.getString("section_title");
                if (!data.isNull("title_font")) {
                    title_font = data.getString("title_font");
                }
                maxProducts = Integer.parseInt(data.getString("products_to_display"));
                if (data.getString("design").equals("carousel_1")) {
                    design = SliderHeader.product_carousel_0;
                } else if (data.getString("design").equals("grid_1")) {
                    design = SliderHeader.product_grid_0;
                } else if (data.getString("design").equals("carousel_2")) {
                    design = SliderHeader.product_carousel_1;
                } else if (data.getString("design").equals("grid_2")) {
                    design = SliderHeader.product_grid_1;
                } else if (data.getString("design").equals("carousel_3")) {
                    design = SliderHeader.product_carousel_3;
                } else if (data.getString("design").equals("grid_3")) {
                    design = SliderHeader.product_grid_3;
                } else if (data.getString("design").equals("carousel_4")) {
                    design = SliderHeader.product_carousel_2;
                } else if (data.getString("design").equals("grid_4")) {
                    design = SliderHeader.product_grid_2;
                } else if (data.getString("design").equals("carousel_5")) {
                    design = SliderHeader.product_carousel_4;
                } else if (data.getString("design").equals("grid_5")) {
                    design = SliderHeader.product_grid_4;
                } else if (data.getString("design").equals("grid_6")) {
                    design = SliderHeader.product_grid_5;
                } else if (data.getString("design").equals("carousel_6")) {
                    design = SliderHeader.product_carousel_5;
                } else if (data.getString("design").equals("grid_7")) {
                    design = SliderHeader.product_grid_6;
                } else if (data.getString("design").equals("carousel_7")) {
                    design = SliderHeader.product_carousel_6;
                }
                // grid_8 and carousel_8 are checked after the chain, so they override whatever the
                // chain set.
                if (data.getString("design").equals("grid_8")) {
                    design = SliderHeader.product_grid_7;
                } else if (data.getString("design").equals("carousel_8")) {
                    design = SliderHeader.product_carousel_7;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //build the related products header
            SliderHeader mRelatedSliderData = new SliderHeader();
            // The related slider uses header id "123".
            mRelatedSliderData.setHeader_id("123");
            mRelatedSliderData.setHeader_name(header_name);
            mRelatedSliderData.setTitle_font(title_font);
            mRelatedSliderData.setType(design);

            if (Constants.product_card_template != null) {
                mRelatedSliderData.setCard_template_settings(Constants.product_card_template);
                mRelatedSliderData.setType(SliderHeader.CUSTOM_PRODUCT_CARD);
            }
            int index = 0;
            for (ProductData mProductData : productList) {
                if (index < maxProducts) {
                    mRelatedSliderData.getSliderDataArrayList().add(mProductData);
                }
                index = index + 1;
            }
            if (mRelatedSliderData.getSliderDataArrayList().size() > 0) {
                sliderHeaderArrayList.add(0, mRelatedSliderData);
            }
            // Nothing is added while the block list is empty, as in checkRecentlyViewedProducts.
            if (sliderHeaderArrayList.size() > 0 && Constants.customProdTempDataArrayList.size() > 0) {
                int i = 0;
                for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {
                    if (customProdTempData.getType() == 11) {
                        customProdTempData.setBlock_name(header_name);
                        customProdTempData.setBlock_type("recently");
                        customProdTempData.setSliderHeaderArrayList(sliderHeaderArrayList);
                        if (customProdTempAdapter != null) {
                            customProdTempAdapter.notifyItemChanged(i, customProdTempData);
                        }
                        return;
                    }
                    i++;
                }
                CustomProdTempData recentCustomProdTempData = new CustomProdTempData();
                recentCustomProdTempData.setId("" + 11);
                recentCustomProdTempData.setBlock_name(header_name);
                recentCustomProdTempData.setBlock_type("recently");
                recentCustomProdTempData.setProductData(productData);
                recentCustomProdTempData.setSliderHeaderArrayList(sliderHeaderArrayList);
                recentCustomProdTempData.setType(11);
                Constants.customProdTempDataArrayList.add(recentCustomProdTempData);
            }


        });
    }


    /**
     * The presenter's handle lookup result. A null product shows an unavailable message that
     * mentions the location.
     */
    @Override
    public void onProductByHandle(ProductData productTemp) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            productData = productTemp;
            if (productData != null) {
                getSizeGuideDetail();
                initViews();
            } else {
                errorDialog("Unavailable", "This product is not available at your location");
            }
        });
    }

    /**
     * Fills a content box, found by id, with the presenter's value. The clone holds the same block
     * objects, so a non-empty value is written straight into the shown block. An empty value
     * removes the block from the clone, which then becomes the shared list and is given to the
     * adapter.
     */
    @Override
    public void onValueForContentBox(String value, String block_type, CustomProdTempData customProdTempData) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            int position = 0;
            ArrayList<CustomProdTempData> newCustomProdTempData = (ArrayList<CustomProdTempData>) Constants.customProdTempDataArrayList.clone();
            for (CustomProdTempData mCustomProdTempData : newCustomProdTempData) {
                if (mCustomProdTempData.getId().equals(customProdTempData.getId())) {
                    if (value.isEmpty()) {
                        newCustomProdTempData.remove(mCustomProdTempData);
                    } else {
                        mCustomProdTempData.setValue(value);
                        mCustomProdTempData.setBlock_type(block_type);
                        if (customProdTempAdapter != null) {
                            customProdTempAdapter.notifyItemChanged(position, mCustomProdTempData);
                        }
                    }
                    break;
                }
                position++;
            }
            if (value.isEmpty()) {
                Constants.customProdTempDataArrayList = newCustomProdTempData;
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.setData(Constants.customProdTempDataArrayList);
                }
            }
        });
    }

    /**
     * Re-places the variant metafield box. The old copy is removed by id and, for a non-empty
     * value, inserted at its saved block_index capped at the list size, so an index of 4 in a
     * 3-block list puts it last. The adapter then gets the list again.
     */
    @Override
    public void onValueVariantContentBox(String value, String block_type, CustomProdTempData customProdTempData) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            for (CustomProdTempData mCustomProdTempData : Constants.customProdTempDataArrayList) {
                if (mCustomProdTempData.getId().equals(customProdTempData.getId())) {
                    Constants.customProdTempDataArrayList.remove(mCustomProdTempData);
                    break;
                }
            }
            if (!value.isEmpty()) {
                customProdTempData.setValue(value);
                customProdTempData.setBlock_type(block_type);
                Constants.customProdTempDataArrayList.add(Math.min(customProdTempData.getBlock_index(), Constants.customProdTempDataArrayList.size()), customProdTempData);
            }
            if (customProdTempAdapter != null) {
                customProdTempAdapter.setData(Constants.customProdTempDataArrayList);
            }
        });
    }

    /**
     * The presenter reports that its request finished; the loading dialog is closed.
     */
    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    /**
     * Shows the unavailable dialog only for an empty message; any other failure text is ignored.
     */
    @Override
    public void onFailure(String value) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (value.isEmpty()) {
                errorDialog("Error", "This product is not available");
            }
        });
    }

    private boolean checkAvailProdInCity() {
        return true;
    }

    /**
     * The home-screen slider callbacks here (categories, products, banners, blogs, headers,
     * tickers, scroll, videos) have no effect on this screen.
     */
    @Override
    public void onAllCategoriesClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onAllProductsClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onBannerClick(SliderHeader sliderHeader, BannerData bannerData, int position) {

    }

    @Override
    public void onBlogClick(SliderHeader sliderHeader, BlogArticle blogArticle, int position) {

    }

    @Override
    public void onBlogViewAllClick(SliderHeader sliderHeader, int position) {

    }

    /**
     * Camera moves are handled by the lambda registered in onMapReady, which replaces this
     * listener.
     */
    @Override
    public void onCameraMove() {

    }

    /**
     * Cancelled camera moves need no handling; onCameraIdle refreshes the address when the camera
     * settles.
     */
    @Override
    public void onCameraMoveCanceled() {

    }

    @Override
    public void onHeaderCategoryClick(SliderHeader sliderHeader, SuperCategoryData categoryData, int position) {

    }

    @Override
    public void onHeaderClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onNextScrollBlock(int position, String type) {

    }

    @Override
    public void onTickerClick(SliderHeader sliderHeader, AnnouncementData announcementData, int position) {

    }

    @Override
    public void onVideoClick(VideoData videoData, int position) {

    }

}
