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
import com.intuit.sdp.R;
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

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener,
        ImagePagerAdapter.ImagePagerListener, OptionItemListener,
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener {

    /**
     * Constructor arguments are kept only in fields and not in a Bundle, so a fragment recreated
     * through the no-arg constructor has a null product, an empty base_id and an empty handle.
     */
    public ProductPageTwoFragment(boolean isBackButton, ProductData productData, boolean isCart, String base_id, String handle) {
        this.productData = productData;
        this.isCart = isCart;
        this.base_id = base_id;
        this.isBackButton = isBackButton;
        this.handle = handle;
    }

    ProductData productData;
    boolean isCart;
    boolean isBackButton;
    FragmentProductPageTwoBinding detailBinding;
    ArrayList<ProductData> dummyFavourite = new ArrayList<>();
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    DrawerLocker drawerLocker;
    ShopInnerOptionsAdapter optionsAdapter;
    SwatchesAdapter swatchesAdapter;
    boolean isCartEnabled = false;
    boolean isCustomizedKeyMatch = false;
    Dialog loadingDialog;
    float productPrice = 0f;
    float unitPrice = 0f;
    float totalPrice = 0f;
    float extraPrice = 0.0f;
    String fullHeaderName = "";
    int quantity = 1;
    ImageData imageData;
    String base_id = "";
    String size_chart_page_id = "";
    String size_chart_html = "";
    PopupWindow popupWindow;
    String sizeChart = "";
    ConstraintLayout popUpHeaderCl;
    String addon_type = "";
    VariantData compareVariant = null;
    ArrayList<JSONObject> variants;
    CustomProdTempData variantContentData = null;
    CustomProdTempAdapter customProdTempAdapter;
    ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();
    JSONObject variantContentBox = null;
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    ArrayList<CustomAttributesData> customAttributesCloneList = new ArrayList<>();
    boolean isUserMapScrolling = false;
    GoogleMap googleMap;
    Marker markerCenter;
    MarkerOptions markerOptions;
    MapView mMapView;
    boolean isSizeGuideAllow = false;
    boolean isPreOrder = false;
    boolean isCallForPriceFound = false;
    JSONObject settings = new JSONObject();
    ProductDetailPresenter presenter;
    ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();
    String sort_key = String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT);
    String products_to_display = "12";
    TextView continue_btn;
    String handle = "";

    // Moves the map camera to the latest device location
    private final LocationListener locationListener = new LocationListener() {
        // This stores the fix in the shared Constants coordinates and re-centres the map at zoom
        // 16 once the map is ready. Fixes that arrive before that only update the coordinates.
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
     * The host activity must implement DrawerLocker. Otherwise attaching fails with a
     * ClassCastException that includes the activity's name.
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
     * This no-arg constructor is needed so the framework can recreate the fragment. It leaves
     * productData null and base_id and handle empty, so the delayed setup in onCreateView skips
     * the network fetch.
     */
    public ProductPageTwoFragment() {
    }

    TextView currentAddressTv;
    TextView currentCityTv;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        detailBinding = FragmentProductPageTwoBinding.inflate(inflater, container, false);
        presenter = new ProductDetailPresenter(this);
        // A shared flag, set to true when this screen is created and again when it is destroyed.
        Constants.detailScreenTap = true;


        try {
            if (Constants.app_header_appearance != null) {
                // All header colours come from app_header_appearance. A missing key throws
                // JSONException and skips the rest of the styling in this block. An unparsable
                // colour string throws IllegalArgumentException, which is not caught here.
                detailBinding.detailHeader.setBackgroundColor(android.graphics.Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                detailBinding.itemName.setTextColor(android.graphics.Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));

                detailBinding.backDetailIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                detailBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                detailBinding.cartIconIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_cart_icon_color")));

                GradientDrawable cartCountBackground = new GradientDrawable();
                cartCountBackground.setColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_background_color")));
                // The cart count badge is rounded by default. A corner style of "square" sets the
                // radius back to 0.
                cartCountBackground.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._120sdp));
                if (Constants.app_corners_style.equals("square"))
                    cartCountBackground.setCornerRadius(0);
                detailBinding.cartQuantity.setBackground(cartCountBackground);
                detailBinding.cartQuantity.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_cart_count_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        // The work is delayed 500 ms after the loading dialog appears. There are three paths: with
        // no product but an ID, it fetches by ID; with a handle, it fetches by handle; otherwise
        // it renders the passed productData straight away. The order of getSizeGuideDetail before
        // initViews matters, because initViews runs after the size guide fields are set.
        new Handler().postDelayed((Runnable) () -> {
            // A product passed in the constructor always wins over base_id. The fetch runs only
            // when productData is null and base_id is non-empty.
            if (productData == null && !base_id.isEmpty()) {
                getProductDetail();
            } else {


                if (handle.isEmpty()) {
                    getSizeGuideDetail();
                    initViews();
                    loadingDismiss();
                } else
                    presenter.getProductByHandle(handle);

            }
        }, 500);

        // Touching the content while the sliding drawer is open posts a CloseMenu event. It
        // returns false so the touch still reaches child views.
        detailBinding.frameLayout.setOnTouchListener((view, motionEvent) -> {
            if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {

                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });

        // Back handling needs the root view to be focusable and focused, otherwise it never gets
        // key events. Acting on ACTION_UP keeps a single back press from firing twice, once on
        // down and once on up.
        if (isBackButton) {
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Every branch here ends in popBackStack, whatever viewPagerCount or the
                    // wish-list setting says.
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
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            });
        }
        try {
            // app_colors "header" is applied after app_header_appearance, so when both are present
            // its background and title colours win.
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
     * Sets isSizeGuideAllow and fills either size_chart_html or sizeChart, depending on the
     * configured display type, with size_chart_page_id always set to the same value. Precedence:
     * the "both" disable tag turns the guide off, then a non-empty dynamic metafield turns it on,
     * then the default disable tag turns it off, then a non-empty default guide turns it on. A
     * product with no tags never gets a size guide, not even a dynamic or default one. Any
     * JSONException leaves the flags as they were.
     */
    private void getSizeGuideDetail() {
        try {

            if (productData.getTagDataArrayList().size() > 0) {
                //**************** check disable tag for default size guide data ***************************//
                for (String tag : productData.getTagDataArrayList()) {
                    // A tag matching both_sizeguide_disable_tag overrides everything else,
                    // including metafield-driven guides.
                    if (Constants.size_guides.getString("both_sizeguide_disable_tag").equals(tag)) {
                        isSizeGuideAllow = false;
                        return;
                    }
                }
//******************** case 1 check if dynamic size guide are allow from metafields *****************//
                for (MetaFieldData metaFieldData : productData.getMetaFieldDataArrayList()) {
                    // Only a metafield whose namespace and key both match the configured dynamic
                    // pair counts, and an empty value is skipped.
                    if (Constants.size_guides.getString("dynamic_sizeguide_namespace").equals(metaFieldData.getNamespace()) && Constants.size_guides.getString("dynamic_sizeguide_key").equals(metaFieldData.getKey())) {
                        if (!metaFieldData.getValue().isEmpty()) {
                            isSizeGuideAllow = true;
                            size_chart_page_id = metaFieldData.getValue();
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
                // This is the fallback guide from global settings, used only when no dynamic
                // metafield matched and no default disable tag is present.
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
            isSizeGuideAllow = false;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getProductDetail() {
        // Default edge length for transformed product images. The "original" and "default"
        // settings keep 1024, and any other non-empty value must be a whole number. For example,
        // "600" asks the server for images no wider or taller than 600 pixels, while a value like
        // "600px" throws NumberFormatException, which the JSONException catch does not handle.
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

        List<Storefront.HasMetafieldsIdentifier> keysProduct = new ArrayList<>();
        List<Storefront.HasMetafieldsIdentifier> keysVariant = new ArrayList<>();
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
        if (Constants.size_guides != null) {
            try {
                // A null namespace or key turns into an empty string, so an identifier is still
                // added and the product metafield list always holds five entries when size_guides
                // is set.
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
        if (Constants.product_template != null) {
            try {
                if (!Constants.product_template.isNull("settings")) {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    // The call-for-price metafield is read per variant. Null entries fall back to
                    // empty strings, the same way as the size guide identifier above.
                    String namespace = !jsonObject.isNull("call_for_price_namespace") ? jsonObject.getString("call_for_price_namespace") : "";
                    String key = !jsonObject.isNull("call_for_price_key") ? jsonObject.getString("call_for_price_key") : "";
                    keysVariant.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The query lambdas need an effectively final copy, because imageResolution is reassigned
        // above.
        int maxSize = imageResolution;

        // Builds a single Storefront query keyed by base_id. Every connection is capped at
        // first(250), so products with more than 250 images, media items, options, variants,
        // collections or store locations per variant are cut off at that count. Image URLs come
        // back resized to at most maxSize in both width and height.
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

        // The callback may run off the main thread, so view work is posted through runOnUiThread
        // below. If the fragment is detached, getActivity() returns null and the parsed product is
        // stored but never shown.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) result;
                //Check for errors
                if (((GraphCallResult.Success<?>) result).getResponse().getHasErrors()) {
                    Log.e("message", success.getResponse().getFormattedErrorMessage());
                    loadingDismiss();
                } else {
                    // On the success path loadingDialog is dismissed directly, while the error
                    // paths go through loadingDismiss().
                    loadingDialog.dismiss();
                    // A null node, such as an unknown or non-product ID, leaves productData null,
                    // and the UI block then shows the "Unavailable" dialog.
                    if (((Storefront.QueryRoot) success.getResponse().getData()).getNode() != null)
                        productData = Constants.parseSingleProduct((Storefront.Product) ((Storefront.QueryRoot) success.getResponse().getData()).getNode(), handle);
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> {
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
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // This guards against registering twice, since onResume runs on every return to the
        // fragment. Nothing shown here unregisters.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The drawer is unlocked both directly and through the UnlockDrawer event, and listeners
        // are told to refresh through ParentUpdateView. The option header list is nulled after
        // this, so callbacks that arrive late must not touch it.
        drawerLocker.unlockDrawer();
        dummyFavourite = null;
        optionHeaderArrayList = null;
        Event.UnlockDrawer unlockDrawer = new Event.UnlockDrawer("");
        GlobalBus.getBus().post(unlockDrawer);
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);

        // Resets the shared tap flag to true, the same value onCreateView sets.
        Constants.detailScreenTap = true;
    }

}
