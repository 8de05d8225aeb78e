package com.ixlero.ownsdk.Utils;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import androidx.fragment.app.FragmentManager;
import com.microsoft.clarity.ClarityConfig;
import com.shopify.buy3.GraphClient;
import com.shopify.graphql.support.Directive;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.Data.Cart.FilterType;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.Data.CityData;
import com.ixlero.ownsdk.Data.Collections.SortKeyData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.CountryData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.DeliveryCity;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.LatLongData;
import com.ixlero.ownsdk.Data.LocationData;
import com.ixlero.ownsdk.Data.LoyaltyInfoData;
import com.ixlero.ownsdk.Data.More.FaqsData;
import com.ixlero.ownsdk.Data.More.StoreLocatorData;
import com.ixlero.ownsdk.Data.More.WebDetailData;
import com.ixlero.ownsdk.Data.NavigationData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.ScheduleDeliveryData;
import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Data.SplashData;
import com.ixlero.ownsdk.Data.TabModel;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch.CategorySearchFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.HomeFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFragment;
import com.ixlero.ownsdk.UI.Dashboard.category.NavCategoryFragment;
import com.ixlero.ownsdk.UI.Dashboard.more.MoreFragment;
import com.ixlero.ownsdk.UI.Dashboard.order.OrderFragment;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.external_dependencies.SlidingRootNav.SlidingRootNav;
import com.ixlero.ownsdk.views_customs.ViewPagerAdapter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Data.Cart.ColorData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.StoreAvailabilityData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.MetaFieldData;
import java.util.Collections;
import java.util.Iterator;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.shopify.buy3.GraphCallResult;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.UI.Dashboard.Home.SectionResponseListener;
import com.google.gson.JsonElement;
import com.ixlero.ownsdk.Data.InstagramFeed;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.ixlero.ownsdk.Data.Collections.InnerCategoryModel;
import com.ixlero.ownsdk.Data.AnnouncementData;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixlero.ownsdk.ApiClient.SafePayClient;
import com.ixlero.ownsdk.Data.BeforeAfterSlider;
import com.ixlero.ownsdk.Data.SliderBlockData;
import com.ixlero.ownsdk.Data.VerticalSliderCategory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterItems;
import com.ixlero.ownsdk.Data.SearchCategoryFilterData;
import java.net.URLDecoder;
import java.util.Random;
import android.location.Address;
import android.location.Geocoder;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.microsoft.clarity.Clarity;
import com.microsoft.clarity.models.ApplicationFramework;
import com.microsoft.clarity.models.LogLevel;
import com.ixlero.ownsdk.Data.More.SocialMedia;
import com.milezo.sdk.places.LngLat;
import com.milezo.sdk.places.OnSearchResult;
import com.milezo.sdk.places.Params;
import com.milezo.sdk.places.Place;
import com.milezo.sdk.places.SearchManager;
import java.util.Locale;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;

/**
 * Process-wide shared state for picking which inventory location serves the user; all fields are
 * static and mutated in place by checkInventoryWithUserLocation.
 *
 * Process-wide parsing state read by parseProducts. The JSON settings, swatch library,
 * sliderHeader, matchLocation and the string switches must be set before parsing; every parse
 * reads whatever values they hold at that moment.
 *
 * Shared configuration fields and the routine that turns Storefront search results into product data.
 *
 * Holds storefront-wide settings as mutable statics and turns Storefront products into
 * ProductData. Every field below is read during parsing, so set them before
 * parseProductRecommendations runs. The same values apply to every product in a call.
 *
 * Static holder for the menu and slideshow JSON parsers; items_per_row_mobile is read as an int,
 * so it must hold a numeric string or Integer.parseInt throws.
 *
 * Holds process-wide lists in static fields. Each getter creates its list on first use and then
 * always returns that same instance, so additions persist for the life of the process.
 */
public class Constants {

    // Development Time Constants
    public final static long MIN_TIME_FOR_UPDATE = 0;
    public final static long MIN_DISTANCE_FOR_UPDATE = 10;
    public static boolean isUpdateTable = true;
    public static int tabViewHeight;

    public static void setTabViewHeight(int tabViewHeight) {
        Constants.tabViewHeight = tabViewHeight;
    }

    public static String search_type = "keyboard";

    public static JSONObject app_json;

    public static int verticalPosition;

    // App Global VARIABLES
    public static User enterUser = new User();
    public static SliderHeader sliderHeader = new SliderHeader();
    /**
     * Both locations stay null until a location match is made, so readers must check for null.
     */
    public static LocationData matchLocation = null, inventoryLocation = null;

    public static String guest_user_id = "", guest_message = "Hi, Guest";
    public static ArrayList<ProductData> allMainProductDataList = new ArrayList<>();
    public static ArrayList<ProductData> recentlyViewedProductDataArrayLst = new ArrayList<>();
    public static ArrayList<String> recentSearchList = new ArrayList<>();
    public static ArrayList<DeliveryCity> deliveryCityArrayList = new ArrayList<>();
    public static ArrayList<FilterType> filterTypeArrayList = new ArrayList<>();
    public static ArrayList<String> dropDownArrayList = new ArrayList<>();
    public static ArrayList<ShippingRate> shippingRateArrayList = new ArrayList<>();
    /**
     * These lists start out null, unlike the ones above, and must be assigned before they are
     * iterated.
     */
    public static ArrayList<OrderData> orderDataArrayList;
    public static ArrayList<CartData> cartDataArrayList;
    public static ArrayList<PaymentData> paymentDataArrayList = new ArrayList<>();
    public static ArrayList<SliderHeader> sliderHeaderArrayList;
    public static OrderData guestOrder;
    public static String app_currency = "Rs.";
    public static ArrayList<DeliveryDateData> deliveryDateDataArrayList;
    public static ArrayList<String> recentLocalSearchArrayList = new ArrayList<>();
    public static ArrayList<LocationData> locationDataArrayList = new ArrayList<>();
    public static ArrayList<ScheduleDeliveryData> scheduleDeliveryDataArrayList = new ArrayList<>();
    public static ArrayList<CountryData> countryDataArrayList;
    public static ArrayList<CityData> cityDataArrayList;
    public static ArrayList<AddressData> addressDataArrayList;
    static String addressDataUser;
    public static ArrayList<ProductData> favouriteDataArrayList;
    public static String country = "";
    public static String city = "";
    public static String originalAddress = "";
    public static String subLocality = "";
    public static String country_code = "PK";
    public static String ip_country_code = "PK";
    public static String shop_country_code = "PK";
    public static String currentTime = "";
    public static String systemCurrentTime = "";
    public static String delivery_message_text = "";
    public static String delivery_text = "";
    public static String shipping_name = "Local Delivery";
    /**
     * Cut-off times use "HH:mm" form; the defaults are both midnight.
     */
    public static String cut_off_start = "00:00";
    public static String cut_off_end = "00:00";
    public static String default_charge = "";
    public static String free_delivery = "";
    public static String app_product_page = "product_page_3";

    // App Public VARIABLES
    public static boolean isBackground;
    public static String notification_type = "";
    public static String version_name = "1.0";
    public static String package_name = "";

    public static String page_id = "";
    public static int dashboardFrame;
    public static FragmentManager supportFragmentManager;
    public static String uriData = "";

    public static ArrayList<String> contactUsArrayList;

    public static String privacy = "";
    public static String terms = "";
    public static String refund = "";
    public static String shipping = "";

    public static String shopNumber = "";
    public static String shopEmail = "";

    public static double latitude, longitude;
    public static String update_maps = "0", display_map_search = "0", update_maps_details = "0";

    public static String searchName = "";
    public static boolean detailScreenTap = true;
    public static boolean loading = true;
    public static boolean showLocationChangePopUp = false;

    public static int scrollPosition, redeemAmnt;
    public static boolean display_total_count = false;
    public static boolean closeInnerPlayer;
    public static String system_user_auth = "";

    public static int display_navigation_items = 1;

    public static String cityTag = "";
    public static String formattedAddress = "";
    /**
     * Chooses which variant's prices represent the product. "lowest" picks the smallest price
     * difference. Any other value, including "primary", keeps the largest.
     */
    public static String variant_price = "highest";

    public static JSONObject login_screen, register_screen;
    public static String login_message_user = "Welcome {user_name}";

    public static SlidingRootNav slidingRootNav;

    public static String display_chat = "0";
    public static JSONArray delivery_slots;
    public static int cellCount;
    public static int treeCount;
    public static int viewPagerCount;
    public static SplashData splashData;
    public static int sideDrawerTabDesign = 2;
    public static int orderDesign;
    public static int settingDesign = 1;
    public static int wishListDesign;
    public static int cartDesign;
    public static String abandoned_cart_notification = "0";
    /**
     * A value of 0 goes together with the "0" flag above it.
     */
    public static long abandoned_cart_notification_time = 0;
    public static int color_variant_height;
    public static String products_unavailable_display_type = "LAST";
    /**
     * Fallback per-variant quantity cap used when no "max_limit_" tag is present. With 0 the cap
     * only lowers a quantity that is zero or below, so positive stock is shown unchanged.
     */
    public static int default_max_limit;
    public static int discount_usage_limit = 0;
    public static AddressData selectedAddress;
    public static AddressData addressWithOutLt;
    public static boolean isLoyaltyEnabled = false;
    public static boolean isLoyaltyCustomerNew;
    public static String loyaltyCustomerNumber = "";
    public static int display_wishlist = 1, display_login = 1, display_blogs;
    public static int display_search = 1;
    public static int bottom_wishlist = 1;
    public static int bottom_search = 1;
    public static int bottom_category = 1;
    public static String deliveryTimeText = "";

    public static String campaign_id = "";
    public static String campaign_action = "";
    public static String conversation_id = "";
    public static String project_clarity_id = "";
    public static String color_swatches_display_size = "medium";
    public static String color_swatches_display_type = "text";
    public static String icon_shape = "circle";
    public static String color_swatches_display_shape = "round";

    public static String collection_display_description = "0";
    public static String collection_display_banner = "0";
    public static String collection_display_title = "0";
    //*Default Delivery label
    public static String delivery_time_label = "2-3 Days Delivery";
    /**
     * Starts empty and holds the last token FCM delivered. Registration calls made before
     * generateToken completes send the empty string.
     */
    public static String push_token = "";
    public static String checkout_method = "app";
    public static String search_design = "grid";
    public static int product_add_animation;
    public static String app_password = "";
    public static JSONObject match_rule = null;
    public static boolean isDefaultLocationMatch = false;
    public static int tableHeight, headerDesign, menuDesign, header_margin;
    //*Color Swatches
    public static String color_swatches_option = "Color";

    public static JSONObject side_bar = null;
    public static String side_bar_image = "";
    public static int drawerDesign = 1;
    public static JSONArray inner_pages = null;
    public static JSONArray menu_inner_pages = null;

    public static boolean isEnabledInstagramFeed = false;
    public static boolean isEnabledFacebookPixels = false;
    public static boolean isEnabledMicrosoftClarity = false;

    public static String facebook_app_id = "";
    public static String facebook_client_token = "";
    //instagram feed
    public static String instagram_access_token = "";
    public static String instagram_user_id = "";
    public static JSONObject exclusive_discount = null;
    // Chat Support Settings
    public static JSONObject chat_support = null;
    public static boolean isChatScreenOpen;
    public static boolean isInboxScreenOpen;
    public static String display_help_center = "0";
    public static JSONObject help_center = null;
    public static String chat_support_label = "Help Center";

    public static boolean isFromTimeDeepLink = false;
    public static String track_facebook = "";
    public static String track_google = "";
    public static String track_event_name = "";

    public static boolean isSafePayEnabled = false;
    /**
     * Replaced by every push-token registration response. It stays null until the first successful
     * response and becomes an empty array when the key is absent or null.
     */
    public static JSONArray gateway_urls = null;
    public static JSONArray return_tokens = null;

    public static JSONArray embedded_card_add_success_url = null;
    public static JSONArray embedded_card_add_error_url = null;

    public static JSONObject product_template = null;
    public static JSONObject product_card_template = null;
    public static JSONObject product_card = null;
    public static JSONObject product_filters = null;
    public static JSONObject addons_fields = null;
    public static JSONArray address_fields = null;
    public static JSONObject blog_posts = null;

    public static BannerData bannerDisplay = null;

    public static ClarityConfig clarityConfig;
    public static boolean isManualMapAddress = false;
    public static String address = "";
    public static boolean isCurrentLocationFound;

    public static boolean isStaffMember;
    public static JSONObject singleDiscount;
    public static JSONObject loyaltyInfoData;
    public static ArrayList<CustomProdTempData> customProdTempDataArrayList = new ArrayList<>();
    public static ArrayList<BlogArticle> blogArticleArrayList = new ArrayList<>();
    public static ArrayList<FontData> fontDataArrayList = new ArrayList<>();
    public static ArrayList<LoyaltyInfoData> loyaltyInfoDataArrayList = new ArrayList<>();

    public static String display_search_words = "";
    public static boolean isOtherSectionsFound = false;
    public static String search_categories_display = "filter_bar";
    public static String search_categorization_namespace_key = "";
    public static String preCouponValue = "";
    public static String display_sku = "1";
    public static boolean isShowAppPassword;
    public static String variant_style = "variant_style_1";
    public static String variantAvailabilityTypeBased = "zones";
    public static String cart_counter_type = "product";
    public static String min_characters_search = "3";
  public static String featured_collection = "";
  public static String featured_collection_text = "";
  public static String display_featured_collection = "";
  public static String footer_background_color = "#ffffff";
  public static String map_search_api_type = "0";
  public static String min_order_amount = "0";
  public static String min_order_amount_message = "You have not reached the minimum order amount.";
  /**
   * With "do_not_render", variants that are unavailable or unstocked are dropped. Any other
   * value keeps them, flagged as not available on the location.
   */
  public static String product_render_type = "render_restriction"; // "render_restriction" or "do_not_render"
  /**
   * Under "location_inventory" a variant is kept only if matchLocation stocks it, or if the
   * render type still allows showing unavailable variants.
   */
  public static String product_add_status = "general_inventory"; // "general_inventory" or "location_inventory"
  public static String product_description_style = "content";
  public static JSONObject color_swatches = null;
  public static JSONArray swatch_color_library;
  public static String price_currency = "PKR";
  public static JSONArray payment_gateways;
  public static JSONObject shopSmartOptionsObject = null;
  public static String order_reviews = "0", order_review_criteria = "";

  public static String reverseGeoCodingStatus = "0";

  public static List<Directive> directives = new ArrayList<>();
  public static ArrayList<TabModel> tabModelArrayList;

  public static ArrayList<SuperCategoryData> superCategoryDataArrayList;
  public static ArrayList<StoreLocatorData> storeLocatorDataArrayList;
  public static ArrayList<WebDetailData> webDetailDataArrayList;
  public static ArrayList<SortKeyData> sortKeyDataArrayList;
  public static JSONArray shipping_zones;
  public static JSONArray inventory_locations;
  public static ArrayList<FaqsData> faqsDataArrayList;
  public static ArrayList<BillingData> billingDataArrayList;
  public static JSONObject app_colors;
  public static JSONObject app_header_appearance;
  public static JSONObject alert_popups;
  public static JSONArray app_discounts;
  public static JSONObject navigation, size_guides;
  public static ArrayList<NavigationData> navigationDataArrayList;

  public static String app_corners_style = "round";
  public static JSONObject app_delivery_slots;

  public static JSONArray price_rules;
  public static JSONArray custom_fonts;
  public static JSONArray customers;
  public static JSONArray countries_list, states_list, cities_list, new_cities_states;

  public static String checkout_display_time = "delivery";
  public static String auth_design = "1";
  public static String filter_design = "oval";
  public static String table_design = "grid";
  public static String display_order = "categories_first";
  /**
   * Parsed on every "default" icon in parseCategories; values other than 3, 5 and 6 keep the
   * 55sdp width.
   */
  public static String items_per_row_mobile = "4";
  public static String items_per_row_tablet = "4";

  public static int app_prod_design = 0;

  public static boolean isLoyaltyRewardsFound = false;

  /**
   * Stores the credentials on the REST and Shopify clients and clears any dynamic shop URL. The
   * GraphQL client is rebuilt only when both the domain and the access token are non-empty, so
   * otherwise any earlier graph client stays in place. A null domain or token throws.
   */
  public static void setAppManagement(String api_key, String secret_key, String shop_access_token, String shop_api_key, String shop_domain, String accessToken, String rest_url) {
    RestApiClient.api_key = api_key;
    RestApiClient.secret_key = secret_key;
    RestApiClient.shop_access_token = shop_access_token;
    RestApiClient.shop_api_key = shop_api_key;
    ShopifyClient.shop_domain = shop_domain;
    ShopifyClient.accessToken = accessToken;
    RestApiClient.rest_url = rest_url;
    RestApiClient.dynamicShopUrl = "";

    if (!ShopifyClient.shop_domain.isEmpty() && !accessToken.isEmpty()) {
      // The configuration lambda adds nothing, so the client uses the library defaults.
      ShopifyClient.graphClient = GraphClient.Companion.build(BaseApp.getAppContext(), ShopifyClient.shop_domain, accessToken, graphClientConfig -> Unit.INSTANCE);
    }

  }

  public static void setBuildVersion(String version_name, String package_name) {
    Constants.version_name = version_name;
    Constants.package_name = package_name;
  }

  public static void setScreenFrameId(FragmentManager supportFragmentManager, int dashboardFrame) {
    Constants.supportFragmentManager = supportFragmentManager;
    Constants.dashboardFrame = dashboardFrame;
  }

  /**
   * The margin argument is not used; the result is "Deliver To: " followed by the bold, coloured
   * city tag.
   */
  public static CharSequence getSpannableText(String cityTag, int color, String header_text_color, int margin) {
    Spannable addDeliveryToMessage, addDeliveryMessage;

    addDeliveryToMessage = new SpannableString("Deliver To: ");
    String newStr = "Address";
    // A null city tag falls back to the word "Address" so the label is never empty.
    if (cityTag != null) {
      newStr = cityTag;
    }
    addDeliveryMessage = new SpannableString(newStr);

    addDeliveryMessage.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, addDeliveryMessage.length(), 0);
    // An empty header colour falls back to the colour argument; a non-empty value must be a string
    // Color.parseColor accepts, such as "#ff0000", or it throws.
    if (header_text_color.isEmpty()) {
      addDeliveryMessage.setSpan(new ForegroundColorSpan(color), 0, newStr.length(), 0);
    } else {
      addDeliveryMessage.setSpan(new ForegroundColorSpan(Color.parseColor(header_text_color)), 0, newStr.length(), 0);
    }

    return TextUtils.concat(addDeliveryToMessage, addDeliveryMessage);
  }

  /**
   * Tab order here must match the tab models: Home always comes first and More always comes last,
   * and Search, Wishlist and Category are present only when their bottom_* flag equals 1, which
   * shifts the positions of the tabs after them.
   */
  public static ViewPagerAdapter setupViewPager(FragmentManager supportFragmentManager) {
    ViewPagerAdapter adapter = new ViewPagerAdapter(supportFragmentManager);

    adapter.addFragment(new HomeFragment(Constants.uriData));
    if (Constants.bottom_search == 1)
      adapter.addFragment(new CategorySearchFragment(true));
    adapter.addFragment(new OrderFragment());
    adapter.addFragment(new CartFragment());
    if (Constants.bottom_wishlist == 1)
      adapter.addFragment(new WishlistFragment());
    if (Constants.bottom_category == 1)
      adapter.addFragment(new NavCategoryFragment());
    adapter.addFragment(new MoreFragment());

    return adapter;
  }

  // Open Search Fragment
  public static void openSearchScreen(FragmentManager supportFragmentManager, int containerId, boolean isBackVisible) {
    // When the search tab is in the bottom bar, the app switches to that tab through an event on
    // the shared bus instead of pushing a new fragment.
    if (Constants.bottom_search == 1) {
      GlobalBus.getBus().post(new Event.BackAllScreens(Constants.getTabIndex("7"), false, null));
    } else {
      // Otherwise the search screen is added over the container and put on the back stack, so back
      // returns to the previous screen.
      supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(containerId, new CategorySearchFragment(isBackVisible), "CategorySearch").addToBackStack(null).commit();
    }
  }

  public static boolean checkChatAuthKey() {
    boolean isValid = false;
    try {
      // Returns false when the key is absent or empty; app_json must already be loaded, since a
      // null app_json throws outside the caught exceptions.
      if (!app_json.isNull("chat_auth_key") && !app_json.getString("chat_auth_key").isEmpty()) {
        String mydate = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(mydate);

        String auth_key_encoded = app_json.getString("chat_auth_key");
        byte[] decodedAuth = Base64.decode(auth_key_encoded, Base64.DEFAULT);

        // The expiry timestamp (seconds) sits in the last path segment, wrapped in 3 characters on each side
        String auth = new String(decodedAuth);
        // The decoded key must contain "//" and at least one "/" after it, or indexing throws; an
        // index or number-format failure here is not caught by the handler below and propagates to
        // the caller.
        String[] authArray = auth.split("//");
        String secondHalf = authArray[1];
        String[] arr = secondHalf.split("/");
        String last = arr[arr.length - 1];
        // The last segment must be at least 6 characters; three are dropped from each end, so
        // "abc1700000000xyz" yields "1700000000".
        last = last.substring(3);
        String expiringTime = last.substring(0, last.length() - 3);
        long expiringLongTime = Long.parseLong(expiringTime);
        long timeStamp = expiringLongTime;
        // The embedded value is in seconds, so it is scaled to milliseconds before building the
        // Date; a value of 86400 becomes one day after the epoch.
        Date expiringDate = new Date(timeStamp * 1000);

        // Formatting and reparsing both times through the same pattern drops milliseconds, so the
        // comparison works at whole-second precision.
        Date storeTime = sdf.parse(sdf.format(expiringDate));
        Date currentTime = sdf.parse(sdf.format(Calendar.getInstance().getTime()));

        long diff = storeTime.getTime() - currentTime.getTime();
        // Integer division truncates toward zero, so an expiry up to one day in the past still
        // gives 0 days and counts as valid; only a key expired by a full day or more returns
        // false.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        isValid = diffDays >= 0;
      }
    } catch (JSONException | ParseException e) {
      e.printStackTrace();
    }


    return isValid;
  }

  /**
   * Returns the position of the first tab whose id matches; when none matches, the result equals
   * the tab count, one past the last valid index.
   */
  public static String getTabIndex(String id) {
    int tabIndex = 0;
    for (TabModel tabModel : getTabModelArrayList()) {
      if (tabModel.getTab_id().equals(id)) {
        return String.valueOf(tabIndex);
      }
      tabIndex++;
    }
    return String.valueOf(tabIndex);
  }

  public static double checkDeliveryAreaRadius(String unit, double lat1, double lon1, double lat2, double lon2) {
    // Identical points return 0 directly, since rounding could otherwise push the cosine sum
    // slightly above 1.
    if ((lat1 == lat2) && (lon1 == lon2)) {
      return 0;
    } else {

      double Radlat1 = (Math.PI * lat1) / 180;
      double Radlat2 = (Math.PI * lat2) / 180;
      double Radtheta = (Math.PI * (lon1 - lon2)) / 180;
      double Distance = Math.sin(Radlat1) * Math.sin(Radlat2) + Math.cos(Radlat1) * Math.cos(Radlat2) * Math.cos(Radtheta);

      // Floating-point error can make the cosine sum exceed 1, which would make acos return NaN;
      // clamping keeps near-identical points at a distance of 0.
      if (Distance > 1) {
        Distance = 1;
      }

      Distance = Math.acos(Distance);
      Distance = (Distance * 180) / Math.PI;
      // Degrees of arc times 60 gives nautical miles, and times 1.1515 converts to statute miles,
      // which is the default unit.
      Distance = Distance * 60 * 1.1515;

      // "K" converts miles to kilometres and "N" to nautical miles; any other unit string leaves
      // the result in miles. A null unit throws.
      if (unit.equals("K")) {
        Distance
                = (Distance * 1.609344);
      } else if (unit.equals("N")) {
        Distance
                = (Distance * 0.8684);
      }


      return Distance;
    }
  }

  // Ray-casting point-in-polygon test
  public static boolean checkDeliveryZone(double latitude, double longitude, ArrayList<LatLongData> initCoordList) {
    // Coordinates are narrowed to float, so points within about a metre of an edge may be
    // classified either way.
    float x = (float) latitude, y = (float) longitude;
    // With an empty list both loops are skipped and the point is reported outside.
    float[] latArray = new float[initCoordList.size()], lngArray = new float[initCoordList.size()];
    int numToCompare = initCoordList.size();
    for (int i = 0; i < initCoordList.size(); i++) {
      latArray[i] = (float) initCoordList.get(i).getLat();
      lngArray[i] = (float) initCoordList.get(i).getLog();
    }

    boolean b = false;
    // j trails i by one vertex, starting at the last one, so the edge from the last vertex back to
    // the first closes the polygon without repeating a point.
    for (int i = 0, j = numToCompare - 1; i < numToCompare; j = i++) {
      // An edge counts only when it straddles the test longitude and the crossing lies beyond the
      // point's latitude; each such crossing flips inside/outside. The straddle check also keeps
      // the division from running on edges with equal longitudes.
      if (((lngArray[i] > y) != (lngArray[j] > y)) && (x < (latArray[j] - latArray[i]) * (y - lngArray[i]) / (lngArray[j] - lngArray[i]) + latArray[i]))
        b = !b;
    }
    return b;
  }

    /**
     * Picks inventoryLocation in priority order: first delivery zone containing the point, then
     * first radius location in range, then the is_default "1" location. Outside
     * "location_inventory" mode only the default is used.
     */
    public static void checkInventoryWithUserLocation(boolean isFromCheckout, AddressData defaultAddress) {
        // Flags are reset up front so a call that matches nothing never carries over a previous
        // result.
        isDefaultLocationMatch = false;
        showLocationChangePopUp = false;
        double latValue, longiValue;
        // Starts as an empty LocationData, so if nothing matches (including an empty list)
        // inventoryLocation stays that blank object rather than null.
        inventoryLocation = new LocationData();
        if (product_add_status.equals("location_inventory")) {
            boolean checkZone = false;
            for (LocationData locationData : locationDataArrayList) {
                if (locationData.getDelivery_type().equals("Delivery Zones")) {
                    if (defaultAddress == null) {
                        latValue = Constants.latitude;
                        longiValue = Constants.longitude;
                    } else {
                        // An empty coordinate is written back into the address as "0" before
                        // parsing, so parseDouble never sees an empty string; this changes the
                        // caller's address object.
                        if (defaultAddress.getLatitude().isEmpty()) defaultAddress.setLatitude("0");
                        latValue = Double.parseDouble(defaultAddress.getLatitude());
                        if (defaultAddress.getLongitude().isEmpty())
                            defaultAddress.setLongitude("0");
                        longiValue = Double.parseDouble(defaultAddress.getLongitude());
                    }
                    // Only the first zone's polygon is checked; a location with an empty zone list
                    // throws here.
                    if (checkDeliveryZone(latValue, longiValue, locationData.getZoneCoordinatesArrayList().get(0).getLatLongDataArrayList())) {
                        checkZone = true;
                        inventoryLocation = locationData;
                        break;
                    }
                }
            }
            if (!checkZone) {
                for (LocationData locationData : locationDataArrayList) {
                    if (locationData.getDelivery_type().equals("Radius")) {
                        int allowed_radius = Integer.parseInt(locationData.getRadius());
                        double lat = Double.parseDouble(locationData.getLat());
                        double longi = Double.parseDouble(locationData.getLongi());
                        if (defaultAddress == null) {
                            latValue = Constants.latitude;
                            longiValue = Constants.longitude;
                        } else {
                            if (defaultAddress.getLatitude().isEmpty()) defaultAddress.setLatitude("0");
                            latValue = Double.parseDouble(defaultAddress.getLatitude());
                            if (defaultAddress.getLongitude().isEmpty())
                                defaultAddress.setLongitude("0");
                            longiValue = Double.parseDouble(defaultAddress.getLongitude());
                        }
                        double distance = checkDeliveryAreaRadius("K", latValue, longiValue, lat, longi);
                        // The radius is parsed as a whole number and compared directly to the
                        // distance from the "K" call, so both are in the same unit.
                        if (distance <= allowed_radius) {
                            checkZone = true;
                            inventoryLocation = locationData;
                            break;
                        }
                    }
                }
            }

            if (!checkZone) {
                for (LocationData locationData : locationDataArrayList) {
                    if (locationData.getIs_default().equals("1")) {
                        inventoryLocation = locationData;
                        isDefaultLocationMatch = true;
                        break;
                    }
                }
            }

        } else {
            for (LocationData locationData : locationDataArrayList) {
                if (locationData.getIs_default().equals("1")) {
                    inventoryLocation = locationData;
                    break;
                }
            }
        }

        // From checkout, an existing matchLocation is kept and a differing pick only raises the
        // popup in location mode; otherwise matchLocation is replaced with the new pick.
        if (isFromCheckout) {
            if (matchLocation != null) {
                if (inventoryLocation.getLocation_id().equals(matchLocation.getLocation_id())) {
                    showLocationChangePopUp = false;
                } else {
                    if (product_add_status.equals("location_inventory")) {
                        showLocationChangePopUp = true;
                    } else {
                        showLocationChangePopUp = false;

                    }
                }
            } else {
                showLocationChangePopUp = false;

                matchLocation = inventoryLocation;
            }
        } else {
            showLocationChangePopUp = false;

            matchLocation = inventoryLocation;
        }

    }

    // Converts Storefront product edges into ProductData objects (media, variants, options,
    // colour swatches). Returns only products with at least one listed variant; every parsed
    // product is kept in allMainProductDataList.
    public static ArrayList<ProductData> parseProducts(List<Storefront.ProductEdge> edges) {
        ArrayList<ProductData> productDataArrayList = new ArrayList<>();
        // Replaced on every call, so allMainProductDataList only ever holds the products of the
        // most recent parse, including those left out of the returned list.
        allMainProductDataList = new ArrayList<>();

        for (Storefront.ProductEdge node : edges) {
            ProductData productData = new ProductData();

            productData.setCursor(node.getCursor());
            productData.setOriginal_id(node.getNode().getId().toString());
            productData.setProduct_id(decodeString(node.getNode().getId().toString()));

            if(node.getNode().getCollections()!=null) {
                for (Storefront.CollectionEdge collectionEdge : node.getNode().getCollections().getEdges()) {
                    // sliderHeader must carry a non-null header id whenever a product lists
                    // collections, or this comparison throws.
                    if (sliderHeader.getHeader_id().equals(collectionEdge.getNode().getId().toString())) {
                        productData.setCategory_id(collectionEdge.getNode().getId().toString());
                    }
                }
            }
            productData.setProduct_name(node.getNode().getTitle());
            // Only the exact value "html" selects the HTML description; any other style falls back
            // to plain text.
            if(product_description_style.equals("html")) {
                productData.setProduct_desc(node.getNode().getDescriptionHtml());
            }else {
                productData.setProduct_desc(node.getNode().getDescription());
            }
            productData.setRating("0");
            productData.setVendor(node.getNode().getVendor());
            productData.setProductType(node.getNode().getProductType());
            productData.setCreatedAt(dateTime(String.valueOf(node.getNode().getCreatedAt())));
            productData.setUpdatedAt(dateTime(String.valueOf(node.getNode().getUpdatedAt())));
            productData.setPublishAt(dateTime(String.valueOf(node.getNode().getPublishedAt())));
            // The cast assumes the storefront returns an ArrayList; any other List type throws
            // ClassCastException.
            productData.setTagDataArrayList((ArrayList<String>) node.getNode().getTags());
            productData.setAvailableForSale(node.getNode().getAvailableForSale().toString());

            productData.setTotalInventory(String.valueOf(node.getNode().getTotalInventory()));

            // Both prices start at the minimum variant price. They are overwritten from the chosen
            // variant further down only if at least one variant is kept.
            productData.setOriginalPrice(node.getNode().getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscountPrice(node.getNode().getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscount(false);

            productData.setNewProduct(false);

            productData.metaFieldDataArrayList = new ArrayList<>();

            if(node.getNode().getMetafields()!=null) {
                for (Storefront.Metafield metafield : node.getNode().getMetafields()) {
                    if (metafield != null) {
                        MetaFieldData metaFieldData = new MetaFieldData();
                        metaFieldData.setId(metafield.getId().toString());
                        metaFieldData.setNamespace(metafield.getNamespace());
                        metaFieldData.setKey(metafield.getKey());
                        metaFieldData.setDescription(metafield.getDescription());
                        metaFieldData.setValue(metafield.getValue());
                        metaFieldData.setType(metafield.getType());

                        productData.metaFieldDataArrayList.add(metaFieldData);

                        // Limit metafields count only in the "custom" namespace and only with a
                        // non-empty value. If the same key appears twice, the later one wins.
                        if (metafield.getKey().equals("tech_andaz_product_max_limit")) {
                            if (metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    productData.setProductMaxLimit(metafield.getValue());
                                }
                            }
                        }
                        if (metafield.getKey().equals("tech_andaz_product_min_limit")) {
                            if (metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    productData.setProductMinLimit(metafield.getValue());
                                    productData.setMinimumLimitedQty(productData.getProductMinLimit());
                                }
                            }
                        }
                        if (metafield.getKey().equals("tech_andaz_product_customization")) {
                            if (metafield.getNamespace().equals("custom")) {
                                if (addons_fields != null) {
                                    Iterator<String> keys = addons_fields.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        try {
                                            JSONObject idObject = addons_fields.getJSONObject(key);
                                            if (!idObject.isNull("metafield_value")) {
                                                String value = idObject.getString("metafield_value");
                                                // metafield.getValue() is dereferenced without a
                                                // null check, so a null customization value throws
                                                // NullPointerException. Matching stops at the first
                                                // addons entry whose metafield_value equals it.
                                                if (metafield.getValue().equals(value)) {
                                                    productData.setCustomizedAttribute(true);
                                                    break;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The delivery labels apply only when package_name equals this one value. In that case
            // productData.getDelivery_count() must return non-null, or the empty-check below
            // throws.
            if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                if(isDefaultLocationMatch) {
                    if (!delivery_time_label.isEmpty()) {
                        productData.setDelivery_label(delivery_time_label);
                        // "999" is used when the default location matches, and "1000" when no
                        // count was set at all. A metafield value such as "2" gives the label
                        // "2-Day Delivery" with count "2", and "0" gives "Express Delivery".
                        productData.setDelivery_count("999");
                    }
                }else{
                    if (node.getNode().getMetafield() != null) {
                        Storefront.Metafield metafield = node.getNode().getMetafield();
                        if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                            if (metafield.getValue().equals("0")) {
                                productData.setDelivery_label("Express Delivery");
                                productData.setDelivery_count(metafield.getValue());
                            } else {
                                productData.setDelivery_label(metafield.getValue() + "-Day Delivery");
                                productData.setDelivery_count(metafield.getValue());
                            }
                        }
                    }
                }
                if (productData.getDelivery_count().isEmpty()) {
                    productData.setDelivery_count("1000");
                }
            }

            if(node.getNode().getCollections()!=null&&node.getNode().getCollections().getEdges()!=null){
                for(Storefront.CollectionEdge collectionEdge : node.getNode().getCollections().getEdges()){
                    productData.getOriginalCollectionsList().add(collectionEdge.getNode().getId().toString());
                    productData.getCollectionsArrayList().add(decodeString(collectionEdge.getNode().getId().toString()));
                }
            }

            productData.imageDataArrayList = new ArrayList<>();
            productData.variantDataArrayList = new ArrayList<>();
            productData.optionHeaderArrayList = new ArrayList<>();
            productData.videoDataArrayList = new ArrayList<>();

            // getMedia() and getImages() are dereferenced without null checks, so the query must
            // request both connections.
            for (Storefront.MediaEdge mediaEdge : node.getNode().getMedia().getEdges()) {
                if (mediaEdge.getNode() instanceof Storefront.Video) {
                    Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                    if(video.getSources()!=null) {
                        int position = 0;
                        for (Storefront.VideoSource videoSource : video.getSources()) {
                            if (videoSource.getFormat().equals("mp4")) {
                                // An mp4 source is kept only if it is the last entry in the source
                                // list; mp4 sources in earlier positions are skipped.
                                if (position == (video.getSources().size() - 1)) {
                                    VideoData videoData = new VideoData();
                                    videoData.setVideo_format(videoSource.getFormat());
                                    videoData.setVideo_url(videoSource.getUrl());
                                    productData.getVideoDataArrayList().add(videoData);
                                }
                            }
                            position++;
                        }
                    }
                }
            }

            for (Storefront.ImageEdge imageEdge : node.getNode().getImages().getEdges()) {
                ImageData productImageData = new ImageData();
                productImageData.setImage_id(decodeString(imageEdge.getNode().getId().toString()));
                productImageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                productData.imageDataArrayList.add(productImageData);
            }
            if(productData.imageDataArrayList.size()>0) {
                productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());
            }else{
                // With no images, a placeholder with id "0" is still added, so imageDataArrayList
                // never ends up empty. Its URL is set from the sidebar logo only when the logo has
                // no "https:" prefix; a logo that already contains "https:" leaves the URL unset.
                ImageData productImageData = new ImageData();
                productImageData.setImage_id("0");
                try {
                    // app_colors must be non-null here; a null value throws NullPointerException,
                    // which the JSONException handler does not catch.
                    if (app_colors.has("side_bar")) {
                        if (!app_colors.isNull("side_bar")) {
                            if(!app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()){
                                if(!app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")){
                                    productImageData.setImage_url("https:"+app_colors.getJSONObject("side_bar").getString("logo_image"));
                                    productData.setProduct_image(productImageData.getImage_url());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                productData.imageDataArrayList.add(productImageData);
            }

            // Only the first tag containing "max_limit_" is used. The text after that marker must
            // parse as an int: "max_limit_5" gives 5, while "max_limit_x" throws
            // NumberFormatException.
            String limitTag = "";
            for(String tag: productData.getTagDataArrayList()){
                if(tag.contains("max_limit_")){
                    limitTag = tag;
                    break;
                }
            }

            ArrayList<Float> discountList = new ArrayList<>();
            for (Storefront.ProductVariantEdge productVariantEdge : node.getNode().getVariants().getEdges()) {
                VariantData variantData = new VariantData();

                variantData.setOriginalId(productVariantEdge.getNode().getId().toString());
                variantData.setVariantId(decodeString(productVariantEdge.getNode().getId().toString()));

                variantData.setTitle(productVariantEdge.getNode().getTitle());
                variantData.setSku(productVariantEdge.getNode().getSku());

                // The naming is reversed. "price" ends up as the compare-at amount when that
                // amount is positive and above the selling price, and otherwise as the selling
                // price. "compareAtPrice" always holds the selling price. For example, compare-at
                // 120 with price 100 gives price "120" and compareAtPrice "100"; compare-at 80
                // with price 100 gives price "100".
                if (productVariantEdge.getNode().getCompareAtPrice() != null) {
                    if (productVariantEdge.getNode().getCompareAtPrice().getAmount() != null) {
                        variantData.setPrice(productVariantEdge.getNode().getCompareAtPrice().getAmount());
                        if (Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount()) <= 0 ||
                                Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount())<=Float.parseFloat(productVariantEdge.getNode().getPrice().getAmount())) {
                            variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                        }
                    }else{
                        variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                    }
                } else {
                    variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                }

                variantData.setCompareAtPrice(productVariantEdge.getNode().getPrice().getAmount());

                float comparePriceAmount = 0;
                if(!variantData.getPrice().isEmpty()){
                    comparePriceAmount = Float.parseFloat(variantData.getPrice());
                }
                // A price of zero or an empty price falls back to the selling amount, so later
                // Float.parseFloat calls see a number.
                if (comparePriceAmount == 0) {
                    variantData.setPrice(variantData.getCompareAtPrice());
                }

                if(productVariantEdge.getNode().getImage()!=null) {
                    variantData.setImageId(decodeString(productVariantEdge.getNode().getImage().getId().toString()));
                    variantData.setVariantImage(productVariantEdge.getNode().getImage().getTransformedSrc());
                }

                variantData.setAvailableForSale(productVariantEdge.getNode().getAvailableForSale().toString());
                // getQuantityAvailable() must be non-null; this relies on the query requesting it.
                variantData.setQuantityAvailable(productVariantEdge.getNode().getQuantityAvailable().toString());
                variantData.setActualQuantity(productVariantEdge.getNode().getQuantityAvailable().toString());

                variantData.setWeight(String.valueOf(productVariantEdge.getNode().getWeight()));
                variantData.setWeightUnit(productVariantEdge.getNode().getWeightUnit().toString());

                // A variant that is sellable but has no stock becomes a pre-order with a nominal
                // quantity of 99. The max-limit cap below can then lower that 99.
                if((variantData.getAvailableForSale().equals("true")) && (Integer.parseInt(variantData.getQuantityAvailable()) <= 0)){
                    variantData.setPreOrder(true);
                    variantData.setQuantityAvailable("99");
                }

                int max_limit = default_max_limit;
                if(!limitTag.isEmpty()){
                    max_limit = Integer.parseInt(limitTag.split("max_limit_")[1]);
                }
                // The cap is min(quantity, max_limit), and it is applied only when the result is
                // positive. For example, quantity 99 with tag "max_limit_5" gives 5. Quantity 3
                // with limit 0 gives 3, unchanged. Quantity 0 leaves "0".
                if(Integer.parseInt(variantData.getQuantityAvailable())<=max_limit){
                    max_limit = Integer.parseInt(variantData.getQuantityAvailable());
                }

                if(max_limit>0){
                    variantData.setQuantityAvailable(String.valueOf(max_limit));
                }

                variantData.setCurrentlyNotInStock(productVariantEdge.getNode().getCurrentlyNotInStock().toString());

                variantData.selectOptionsArrayList = new ArrayList<>();
                for (Storefront.SelectedOption selectedOption : productVariantEdge.getNode().getSelectedOptions()) {
                    SelectOptions selectOptions = new SelectOptions();
                    selectOptions.setName(selectedOption.getName());
                    selectOptions.setValue(selectedOption.getValue());
                    variantData.selectOptionsArrayList.add(selectOptions);
                }

                variantData.metaFieldDataArrayList = new ArrayList<>();

                if(productVariantEdge.getNode().getMetafields()!=null) {
                    for (Storefront.Metafield metafield : productVariantEdge.getNode().getMetafields()) {
                        if (metafield != null) {
                            MetaFieldData metaFieldData = new MetaFieldData();
                            metaFieldData.setId(metafield.getId().toString());
                            metaFieldData.setNamespace(metafield.getNamespace());
                            metaFieldData.setKey(metafield.getKey());
                            metaFieldData.setDescription(metafield.getDescription());
                            metaFieldData.setValue(metafield.getValue());
                            metaFieldData.setType(metafield.getType());

                            variantData.metaFieldDataArrayList.add(metaFieldData);

                            if (metafield.getKey().equals("tech_andaz_variant_max_limit")) {
                                if (metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        variantData.setVariantMaxLimit(metafield.getValue());
                                    }
                                }
                            }
                            if (metafield.getKey().equals("tech_andaz_variant_min_limit")) {
                                if (metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        variantData.setVariantMinLimit(metafield.getValue());
                                        variantData.setMinimumLimitedQty(metafield.getValue());
                                    }
                                }
                            }

                            if (metafield.getKey().equals("tech_andaz_variant_customization")) {
                                if (metafield.getNamespace().equals("custom")) {
                                    if (addons_fields != null) {
                                        Iterator<String> keys = addons_fields.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            try {
                                                JSONObject idObject = addons_fields.getJSONObject(key);
                                                if (!idObject.isNull("metafield_value")) {
                                                    String value = idObject.getString("metafield_value");
                                                    if (metafield.getValue().equals(value)) {
                                                        variantData.setCustomizedAttribute(true);
                                                        productData.setCustomizedAttribute(true);
                                                        break;
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }

                            if (product_template != null) {
                                try {
                                    if (!product_template.isNull("settings")) {
                                        JSONObject settingsObject = product_template.getJSONObject("settings");
                                        String call_for_price_namespace = "";
                                        String call_for_price_key = "";
                                        String call_for_price_product = "";
                                        if (!settingsObject.isNull("call_for_price_namespace")) {
                                            call_for_price_namespace = settingsObject.getString("call_for_price_namespace");
                                        }
                                        if (!settingsObject.isNull("call_for_price_key")) {
                                            call_for_price_key = settingsObject.getString("call_for_price_key");
                                        }
                                        if (!settingsObject.isNull("call_for_price_product")) {
                                            call_for_price_product = settingsObject.getString("call_for_price_product");
                                        }
                                        // With call-for-price settings missing, the key and
                                        // namespace default to "". The metafield value must be
                                        // empty or parse as an int, or NumberFormatException is
                                        // thrown and escapes the JSONException handler.
                                        if (metafield.getKey().equals(call_for_price_key)) {
                                            if (metafield.getNamespace().equals(call_for_price_namespace)) {
                                                if(!metafield.getValue().isEmpty()&&Integer.parseInt(metafield.getValue())==1) {
                                                    if(call_for_price_product.equals("1")){
                                                        variantData.setCallForPriceFound(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // The minimum order quantity defaults to 1. A variant min_limit overrides the
                // product min_limit. When the minimum exceeds the capped quantity, the variant is
                // marked not for sale; for a lone "Default Title" variant, the whole product is
                // marked not for sale too.
                int productMinLimit = 1;
                if(!productData.getMinimumLimitedQty().isEmpty()){
                    productMinLimit = Integer.parseInt(productData.getMinimumLimitedQty());
                }

                int variantMinLimit = productMinLimit;
                if(!variantData.getMinimumLimitedQty().isEmpty()){
                    variantMinLimit = Integer.parseInt(variantData.getMinimumLimitedQty());
                }

                if(variantMinLimit>Integer.parseInt(variantData.getQuantityAvailable())){
                    variantData.setAvailableForSale("false");

                    if(node.getNode().getVariants().getEdges().size()>0) {
                        if (node.getNode().getVariants().getEdges().size() == 1) {
                            if(variantData.getTitle().equals("Default Title")){
                                productData.setAvailableForSale("false");
                            }
                        }
                    }
                }

                variantData.storeAvailabilityDataArrayList = new ArrayList<>();
                if(productVariantEdge.getNode().getStoreAvailability()!=null) {
                    for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                        if(storeAvailabilityEdge.getNode().getLocation()!=null) {
                            StoreAvailabilityData storeAvailabilityData = new StoreAvailabilityData();
                            storeAvailabilityData.setQuantityAvailable(storeAvailabilityEdge.getNode().getQuantityAvailable());
                            storeAvailabilityData.setAvailable(storeAvailabilityEdge.getNode().getAvailable());
                            Storefront.Location location = storeAvailabilityEdge.getNode().getLocation();
                            storeAvailabilityData.setLocation_id(decodeString(location.getId().toString()));
                            storeAvailabilityData.setAddress_1(location.getAddress().getAddress1());
                            storeAvailabilityData.setAddress_2(location.getAddress().getAddress2());
                            storeAvailabilityData.setCity(location.getAddress().getCity());
                            storeAvailabilityData.setWareHouseLat(location.getAddress().getLatitude());
                            storeAvailabilityData.setWareHouseLong(location.getAddress().getLongitude());
                            variantData.getStoreAvailabilityDataArrayList().add(storeAvailabilityData);
                        }
                    }
                }

                // In location_inventory mode, a variant is listed as available only when
                // matchLocation is set and appears among its stocked, available store entries.
                // matchLocation.getRadius() must then parse as a double.
                if(product_add_status.equals("location_inventory")) {
                    ArrayList<VariantData> variantModelList = new ArrayList<>();
                    if (matchLocation != null) {
                        if (productVariantEdge.getNode().getStoreAvailability() != null) {
                            for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                                if(storeAvailabilityEdge.getNode().getQuantityAvailable()>0&&storeAvailabilityEdge.getNode().getAvailable()) {
                                    if (storeAvailabilityEdge.getNode().getLocation() != null) {
                                        String locationId = decodeString(storeAvailabilityEdge.getNode().getLocation().getId().toString());
                                        if (matchLocation.getLocation_id().equals(locationId)) {
                                            variantData.setAreaRadius(Double.parseDouble(matchLocation.getRadius()));
                                            variantModelList.add(variantData);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(variantModelList.size()>0) {
                        variantModelList.get(0).setVariantAvailableOnLocation(true);
                        productData.variantDataArrayList.add(variantModelList.get(0));
                        discountList.add(Float.parseFloat(variantModelList.get(0).getPrice()) - Float.parseFloat(variantModelList.get(0).getCompareAtPrice()));
                    }else{
                        // Under "do_not_render", unavailable variants are dropped entirely. Under
                        // any other render type they stay listed but flagged unavailable. Only
                        // listed variants get a discountList entry, so discountList indices stay
                        // aligned with variantDataArrayList.
                        if(product_render_type.equals("do_not_render")){
                            variantData.setVariantAvailableOnLocation(false);
                        }else{
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            discountList.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                }else {
                    if(variantData.getAvailableForSale().equals("true") && (Integer.parseInt(variantData.getQuantityAvailable()) > 0)){
                        variantData.setVariantAvailableOnLocation(true);
                        productData.variantDataArrayList.add(variantData);
                        discountList.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                    }else{
                        if(product_render_type.equals("do_not_render")){
                            variantData.setVariantAvailableOnLocation(false);
                        }else{
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            discountList.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                }
            }

            if(productData.getVariantDataArrayList().size()>0) {
                if(productData.getVariantDataArrayList().size()==1) {
                    if(productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title")){
                        productData.setVariantAvailable(false);
                    }else{
                        productData.setVariantAvailable(true);
                    }
                    productData.setDefaultTitleOnLocation(productData.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
                }else{
                    productData.setVariantAvailable(true);
                }
            }
            // Each entry is price minus compareAtPrice, meaning compare-at minus selling price.
            // The variant with the largest gap is chosen by default, or the smallest when
            // variant_price is "lowest". For ties, indexOf picks the first. For example, gaps [20,
            // 0, 5] select index 0, or index 1 under "lowest".
            if(discountList.size()>0) {
                Float max = Collections.max(discountList);
                int maxPosition = discountList.indexOf(max);
                if(variant_price.equals("lowest")){
                    Float min = Collections.min(discountList);
                    maxPosition = discountList.indexOf(min);
                }
                // The product's displayed prices, SKU, pre-order flag and call-for-price flag all
                // come from the chosen variant. The naming is swapped: discountPrice gets the
                // selling amount and originalPrice gets the higher one.
                productData.setDiscountPrice(productData.getVariantDataArrayList().get(maxPosition).getCompareAtPrice());
                productData.setOriginalPrice(productData.getVariantDataArrayList().get(maxPosition).getPrice());
                VariantData variantData1 = productData.getVariantDataArrayList().get(maxPosition);
                if(Float.parseFloat(variantData1.getCompareAtPrice())<Float.parseFloat(variantData1.getPrice())){
                    productData.setDiscount(true);
                }
                productData.setSku(variantData1.getSku());
                productData.setPreOrder(variantData1.isPreOrder());
                productData.setCallForPriceFound(variantData1.isCallForPriceFound());
            }

            // A single "Default Title" option means the product has no real options
            boolean defaultTitleOnly = false;
            if(node.getNode().getOptions().size()==1){
                Storefront.ProductOption productOption = node.getNode().getOptions().get(0);

                if(productOption.getValues().size()==1){
                    if(productOption.getValues().get(0).equalsIgnoreCase("Default Title")){
                        defaultTitleOnly = true;
                    }
                }
            }

            if(!defaultTitleOnly) {
                for (Storefront.ProductOption productOption : node.getNode().getOptions()) {
                    OptionHeader optionHeaderData = new OptionHeader();
                    optionHeaderData.setHeader_id(decodeString(productOption.getId().toString()));
                    optionHeaderData.setHeaderName(productOption.getName());

                    optionHeaderData.optionDataArrayList = new ArrayList<>();
                    int i = 0;
                    for (String value : productOption.getValues()) {
                        OptionData optionData = new OptionData();
                        optionData.setHeader_name(optionHeaderData.getHeaderName());
                        // The option id is the 0-based position of the value. The swatch color_id
                        // below is taken after the increment, so it is 1-based: the first value
                        // has option id "0" but swatch id "1".
                        optionData.setId(String.valueOf(i));
                        optionData.setName(value);
                        optionHeaderData.optionDataArrayList.add(optionData);
                        i++;

                        if (productOption.getName().equalsIgnoreCase(color_swatches_option)) {
                            try {
                                String color = value;
                                String color_code = "";
                                String product_image_url = "";
                                boolean colorFound = false;

                                if(swatch_color_library!=null&&swatch_color_library.length()>0) {
                                    for (int itemPosition = 0; itemPosition < swatch_color_library.length(); itemPosition++) {
                                        // The first library entry whose color_name matches the
                                        // option value, ignoring case, wins. Types "code" and
                                        // "color" give a color code; any other type gives an image
                                        // URL.
                                        if (color.equalsIgnoreCase(swatch_color_library.getJSONObject(itemPosition).getString("color_name"))) {
                                            if (swatch_color_library.getJSONObject(itemPosition).getString("color_type").equals("code") || swatch_color_library.getJSONObject(itemPosition).getString("color_type").equals("color")) {
                                                color_code = swatch_color_library.getJSONObject(itemPosition).getString("color_code");
                                            } else {
                                                product_image_url = swatch_color_library.getJSONObject(itemPosition).getString("image");
                                            }
                                            colorFound = true;
                                            break;
                                        }
                                    }
                                }

                                // In "color" mode, only values found in the library get a swatch.
                                // In image modes, every value gets one, possibly with an empty
                                // URL, which comes from the first listed variant with that exact
                                // option value, compared case-sensitively.
                                if(color_swatches_display_type.equals("color")){
                                    if(colorFound) {
                                        ColorData colorData = new ColorData();
                                        colorData.setColor_id(String.valueOf(i));
                                        colorData.setValue(color_code);
                                        colorData.setType("color");
                                        productData.getColorDataArrayList().add(colorData);
                                    }
                                }else if(color_swatches_display_type.equals("image")||color_swatches_display_type.equals("product_image")){
                                    String image_url = "";
                                    if(product_image_url.isEmpty()){
                                        variantLoop:
                                        for (VariantData variantData : productData.getVariantDataArrayList()) {
                                            for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                if(selectOptions.getValue().equals(color)){
                                                    image_url = variantData.getVariantImage();
                                                    break variantLoop;
                                                }
                                            }
                                        }
                                    }else{
                                        image_url = product_image_url;
                                    }

                                    ColorData colorData = new ColorData();
                                    colorData.setColor_id(String.valueOf(i));
                                    colorData.setValue(image_url);
                                    colorData.setType("image");
                                    productData.getColorDataArrayList().add(colorData);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                    productData.optionHeaderArrayList.add(optionHeaderData);
                }

                productData.selectedColorSwatches = new ArrayList<>();
                // At most three swatches are previewed. If there are more, a text entry " +N"
                // follows, where N is the count not shown: 5 swatches give three previews plus "
                // +2".
                if(productData.getColorDataArrayList().size()>3){
                    int leftColorSwatches = productData.getColorDataArrayList().size()-3;
                    for(int i =0; i<3; i++){
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(productData.getColorDataArrayList().get(i).getColor_id());
                        colorData.setValue(productData.getColorDataArrayList().get(i).getValue());
                        colorData.setType(productData.getColorDataArrayList().get(i).getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }

                    ColorData colorData = new ColorData();
                    colorData.setColor_id("more");
                    colorData.setValue(" +"+leftColorSwatches);
                    colorData.setType("text");
                    productData.getSelectedColorSwatches().add(colorData);

                }else{
                    for(ColorData colorData1: productData.getColorDataArrayList()){
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(colorData1.getColor_id());
                        colorData.setValue(colorData1.getValue());
                        colorData.setType(colorData1.getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }
                }
            }

            // Products without any listed variant are left out of the returned list
            if(productData.getVariantDataArrayList().size()>0) {
                productDataArrayList.add(productData);
            }

            allMainProductDataList.add(productData);
        }
        return productDataArrayList;
    }

    public static ArrayList<ProductData> parseSearchProducts(List<Storefront.SearchResultItemEdge> productNodes) {
        ArrayList<ProductData> tempProductDataList = new ArrayList<>();
        // The list is replaced on every call, so it holds only the products from the latest parse.
        // Unlike the returned list, it also keeps products that ended up with no variants.
        allMainProductDataList = new ArrayList<>();
        // Null edges and nodes are skipped. Every remaining node is treated as a Product.
        for (Storefront.SearchResultItemEdge edge : productNodes) {
            if (edge != null && edge.getNode() != null) {

                Storefront.Product pd = (Storefront.Product) edge.getNode();

                ProductData p = new ProductData();
                p.setCursor(edge.getCursor());

                p.setOriginal_id(pd.getId().toString());
                p.setProduct_id(Constants.decodeString(pd.getId().toString()));

                if (pd.getCollections() != null) {
                    for (Storefront.CollectionEdge collectionEdge : pd.getCollections().getEdges()) {
                        // The category is set only when one of the product's collections has the
                        // same raw id as the current slider header.
                        if (sliderHeader.getHeader_id().equals(collectionEdge.getNode().getId().toString())) {
                            p.setCategory_id(collectionEdge.getNode().getId().toString());
                        }
                    }
                }

                p.setProduct_name(pd.getTitle());

                // The "html" style keeps the markup, and any other style uses the plain-text
                // description.
                if (Constants.product_description_style.equals("html")) {
                    p.setProduct_desc(pd.getDescriptionHtml());
                } else {
                    p.setProduct_desc(pd.getDescription());
                }

                p.setRating("0");
                p.setVendor(pd.getVendor());
                p.setProductType(pd.getProductType());
                p.setCreatedAt(dateTime(String.valueOf(pd.getCreatedAt())));
                p.setUpdatedAt(dateTime(String.valueOf(pd.getUpdatedAt())));
                p.setPublishAt(dateTime(String.valueOf(pd.getPublishedAt())));
                p.setTagDataArrayList((ArrayList<String>) pd.getTags());

                // These product-level values are defaults that the chosen variant overrides
                // further down when any variant is kept.
                p.setAvailableForSale(pd.getAvailableForSale().toString());
                p.setTotalInventory(String.valueOf(pd.getTotalInventory()));
                p.setOriginalPrice(pd.getPriceRange().getMinVariantPrice().getAmount());
                //*Default Price.
                p.setDiscountPrice(pd.getPriceRange().getMinVariantPrice().getAmount());
                p.setDiscount(false);
                p.setNewProduct(false);

                p.metaFieldDataArrayList = new ArrayList<>();

                if (pd.getMetafields() != null) {
                    for (Storefront.Metafield metafield : pd.getMetafields()) {
                        if (metafield != null) {
                            MetaFieldData m = new MetaFieldData();
                            m.setId(metafield.getId().toString());
                            m.setNamespace(metafield.getNamespace());
                            m.setKey(metafield.getKey());
                            m.setDescription(metafield.getDescription());
                            m.setValue(metafield.getValue());
                            m.setType(metafield.getType());
                            p.metaFieldDataArrayList.add(m);

                            // Product limits come only from the "custom" namespace and are stored
                            // as text. An empty value leaves the previous limit in place.
                            if (metafield.getKey().equals("tech_andaz_product_max_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    p.setProductMaxLimit(metafield.getValue());
                                }
                            }

                            if (metafield.getKey().equals("tech_andaz_product_min_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    p.setProductMinLimit(metafield.getValue());
                                    // The product minimum is also copied into the minimum-qty
                                    // field, which the per-variant minimum check reads.
                                    p.setMinimumLimitedQty(p.getProductMinLimit());
                                }
                            }

                            if (metafield.getKey().equals("tech_andaz_product_customization") && metafield.getNamespace().equals("custom")) {
                                // The customization flag is set when the metafield value equals
                                // the metafield_value of any addon entry. The loop stops at the
                                // first match, and entries with a null metafield_value are
                                // skipped.
                                if (Constants.addons_fields != null) {
                                    Iterator<String> iterator = Constants.addons_fields.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        try {
                                            JSONObject addonObj = Constants.addons_fields.getJSONObject(key);
                                            if (!addonObj.isNull("metafield_value")) {
                                                if (metafield.getValue().equals(addonObj.getString("metafield_value"))) {
                                                    p.setCustomizedAttribute(true);
                                                    break;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //*Delivery label for a specific store package, taken from metafields.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (isDefaultLocationMatch) {
                        if (!delivery_time_label.isEmpty()) {
                            p.setDelivery_label(delivery_time_label);
                            p.setDelivery_count("999");
                        }
                    } else {
                        if (pd.getMetafield() != null) {
                            Storefront.Metafield metafield = pd.getMetafield();
                            if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                if (metafield.getValue().equals("0")) {
                                    p.setDelivery_label("Express Delivery");
                                    p.setDelivery_count(metafield.getValue());
                                } else {
                                    p.setDelivery_label(metafield.getValue() + "-Day Shipping");
                                    p.setDelivery_count(metafield.getValue());
                                }
                            }
                        }
                    }
                    if (p.getDelivery_count().isEmpty()) {
                        p.setDelivery_count("1000");
                    }
                }

                // Collection ids are stored twice, raw and decoded, and at matching positions.
                if (pd.getCollections() != null && pd.getCollections().getEdges() != null) {
                    for (Storefront.CollectionEdge collectionEdge : pd.getCollections().getEdges()) {
                        p.getOriginalCollectionsList().add(collectionEdge.getNode().getId().toString());
                        p.getCollectionsArrayList().add(Constants.decodeString(collectionEdge.getNode().getId().toString()));
                    }
                }

                p.imageDataArrayList = new ArrayList<>();
                p.variantDataArrayList = new ArrayList<>();
                p.optionHeaderArrayList = new ArrayList<>();
                p.videoDataArrayList = new ArrayList<>();

                // Only the last source of each video is kept, and only when that source's format
                // is "mp4". If an earlier source is MP4 but the last is not, the video is skipped.
                for (Storefront.MediaEdge mediaEdge : pd.getMedia().getEdges()) {
                    if (mediaEdge.getNode() instanceof Storefront.Video) {
                        Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                        if (video.getSources() != null) {
                            int count = 0;
                            for (Storefront.VideoSource videoSource : video.getSources()) {
                                //*Only the last source is taken, and only if it is MP4.
                                if (videoSource.getFormat().equals("mp4") && count == video.getSources().size() - 1) {
                                    VideoData v = new VideoData();
                                    v.setVideo_format(videoSource.getFormat());
                                    v.setVideo_url(videoSource.getUrl());
                                    p.getVideoDataArrayList().add(v);
                                }
                                count++;
                            }
                        }
                    }
                }

                for (Storefront.ImageEdge imageEdge : pd.getImages().getEdges()) {
                    ImageData imageData = new ImageData();
                    imageData.setImage_id(Constants.decodeString(imageEdge.getNode().getId().toString()));
                    imageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                    p.imageDataArrayList.add(imageData);
                }

                if (p.imageDataArrayList.size() > 0) {
                    p.setProduct_image(p.imageDataArrayList.get(0).getImage_url());
                } else {
                    //*No Image.
                    ImageData imageData = new ImageData();
                    imageData.setImage_id("0");
                    // When there are no images, a placeholder with id "0" is added. Its URL is the
                    // side_bar logo with "https:" in front, and only when the logo is non-empty
                    // and lacks "https:". Otherwise the URL and product image are left unset, but
                    // the placeholder is still added.
                    try {
                        if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")) {
                            if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty() && !Constants.app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")) {
                                imageData.setImage_url("https:" + app_colors.getJSONObject("side_bar").getString("logo_image"));
                                p.setProduct_image(imageData.getImage_url());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    p.imageDataArrayList.add(imageData);
                }

                //*First tag holding a product max limit.
                String productMaxLimitTagValue = "";
                for (String tag : p.getTagDataArrayList()) {
                    if (tag.contains("max_limit_")) {
                        productMaxLimitTagValue = tag;
                        break;
                    }
                }

                ArrayList<Float> priceDifferenceList = new ArrayList<>();

                for (Storefront.ProductVariantEdge variantEdge : pd.getVariants().getEdges()) {
                    VariantData vd = new VariantData();
                    vd.setOriginalId(variantEdge.getNode().getId().toString());
                    vd.setVariantId(Constants.decodeString(variantEdge.getNode().getId().toString()));
                    vd.setTitle(variantEdge.getNode().getTitle());
                    vd.setSku(variantEdge.getNode().getSku());
                    if (variantEdge.getNode().getCompareAtPrice() == null || variantEdge.getNode().getCompareAtPrice().getAmount() == null) {
                        vd.setPrice(variantEdge.getNode().getPrice().getAmount());
                    } else {
                        vd.setPrice(variantEdge.getNode().getCompareAtPrice().getAmount());
                        // After this block, vd's "price" is the higher, pre-discount amount and
                        // "compareAtPrice" is the Storefront selling price. For example, a
                        // Storefront price of 80 with compareAt 100 gives price "100" and
                        // compareAtPrice "80". A compareAt of 0, or one at or below the selling
                        // price, falls back to the selling price, so both fields are equal and no
                        // discount shows.
                        if (Float.parseFloat(variantEdge.getNode().getCompareAtPrice().getAmount()) <= 0 ||
                                Float.parseFloat(variantEdge.getNode().getCompareAtPrice().getAmount()) <= Float.parseFloat(variantEdge.getNode().getPrice().getAmount())) {
                            vd.setPrice(variantEdge.getNode().getPrice().getAmount());
                        }
                    }
                    vd.setCompareAtPrice(variantEdge.getNode().getPrice().getAmount());

                    float finalPrice = 0;
                    if (!vd.getPrice().isEmpty()) {
                        finalPrice = Float.parseFloat(vd.getPrice());
                    }

                    if (finalPrice == 0) {
                        //*If Price is 0 so Store Front returned that price on Compare At Return.
                        vd.setPrice(vd.getCompareAtPrice());
                    }

                    if (variantEdge.getNode().getImage() != null) {
                        vd.setImageId(Constants.decodeString(variantEdge.getNode().getImage().getId().toString()));
                        vd.setVariantImage(variantEdge.getNode().getImage().getTransformedSrc());
                    }

                    vd.setAvailableForSale(variantEdge.getNode().getAvailableForSale().toString());
                    vd.setQuantityAvailable(variantEdge.getNode().getQuantityAvailable().toString());
                    vd.setActualQuantity(variantEdge.getNode().getQuantityAvailable().toString());
                    vd.setWeight(String.valueOf(variantEdge.getNode().getWeight()));
                    vd.setWeightUnit(variantEdge.getNode().getWeightUnit().toString());

                    // The placeholder 99 is set before the max-limit step below, so a pre-order
                    // variant is later capped to the limit like any other.
                    if (vd.getAvailableForSale().equals("true") && Integer.parseInt(vd.getQuantityAvailable()) <= 0) {
                        vd.setPreOrder(true);
                        //*Quantity is hidden, so a placeholder keeps Add To Cart usable.
                        vd.setQuantityAvailable("99");
                    }

                    //*The product tag max limit overrides the default limit; the result is capped by the available quantity.
                    int maxLimit = Constants.default_max_limit;
                    if (productMaxLimitTagValue.isEmpty() && productMaxLimitTagValue.isEmpty()) {
                        //*Not Update Limit.
                    } else {
                        // The tag text after "max_limit_" must be an integer, because parseInt
                        // rejects anything else. For example, "max_limit_4" gives 4.
                        String[] splitted = productMaxLimitTagValue.split("max_limit_");
                        maxLimit = Integer.parseInt(splitted[1]);
                    }

                    if (Integer.parseInt(vd.getQuantityAvailable()) <= maxLimit) {
                        maxLimit = Integer.parseInt(vd.getQuantityAvailable());
                    }
                    if (maxLimit > 0) {
                        vd.setQuantityAvailable(String.valueOf(maxLimit));
                    }
                    vd.setCurrentlyNotInStock(variantEdge.getNode().getCurrentlyNotInStock().toString());

                    vd.selectOptionsArrayList = new ArrayList<>();
                    for (Storefront.SelectedOption selectedOption : variantEdge.getNode().getSelectedOptions()) {
                        SelectOptions s = new SelectOptions();
                        s.setName(selectedOption.getName());
                        s.setValue(selectedOption.getValue());
                        vd.selectOptionsArrayList.add(s);
                    }

                    vd.metaFieldDataArrayList = new ArrayList<>();

                    if (variantEdge.getNode().getMetafields() != null) {
                        for (Storefront.Metafield metafield : variantEdge.getNode().getMetafields()) {
                            if (metafield != null) {
                                MetaFieldData m = new MetaFieldData();
                                m.setId(metafield.getId().toString());
                                m.setNamespace(metafield.getNamespace());
                                m.setKey(metafield.getKey());
                                m.setDescription(metafield.getDescription());
                                m.setValue(metafield.getValue());
                                m.setType(metafield.getType());
                                vd.metaFieldDataArrayList.add(m);

                                if (metafield.getKey().equals("tech_andaz_variant_max_limit") && metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        vd.setVariantMaxLimit(metafield.getValue());
                                    }
                                }

                                if (metafield.getKey().equals("tech_andaz_variant_min_limit") && metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        vd.setVariantMinLimit(metafield.getValue());
                                        vd.setMinimumLimitedQty(metafield.getValue());
                                    }
                                }

                                // A variant-level customization match flags both the variant and
                                // its product.
                                if (metafield.getKey().equals("tech_andaz_variant_customization") && metafield.getNamespace().equals("custom")) {
                                    if (Constants.addons_fields != null) {
                                        //*Iterate the Json Object.
                                        Iterator<String> iterator = Constants.addons_fields.keys();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            try {
                                                JSONObject addonObj = Constants.addons_fields.getJSONObject(key);
                                                if (!addonObj.isNull("metafield_value")) {
                                                    if (metafield.getValue().equals(addonObj.getString("metafield_value"))) {
                                                        vd.setCustomizedAttribute(true);
                                                        p.setCustomizedAttribute(true);
                                                        break;
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                //*call for price work by app level default NamespaceAnd Key. And if Variant Have This Metafield So Call For Price Show On Specific Variant Not at product Level. at this Time I Check Also Call For Price Check from App level this field is 1.
                                if (Constants.product_template != null) {
                                    try {
                                        if (!Constants.product_template.isNull("settings")) {
                                            JSONObject settingsObj = Constants.product_template.getJSONObject("settings");
                                            String call_for_price_namespace = "";
                                            if (!settingsObj.isNull("call_for_price_namespace")) {
                                                call_for_price_namespace = settingsObj.getString("call_for_price_namespace");
                                            }
                                            String call_for_price_key = "";
                                            if (!settingsObj.isNull("call_for_price_key")) {
                                                call_for_price_key = settingsObj.getString("call_for_price_key");
                                            }

                                            String call_for_price_product = "";
                                            if (!settingsObj.isNull("call_for_price_product")) {
                                                call_for_price_product = settingsObj.getString("call_for_price_product");
                                            }

                                            // When a setting is absent, it stays empty, so the
                                            // match only succeeds for a metafield with an empty
                                            // key and namespace.
                                            if (metafield.getKey().equals(call_for_price_key) && metafield.getNamespace().equals(call_for_price_namespace)) {
                                                if (!metafield.getValue().isEmpty() && Integer.parseInt(metafield.getValue()) == 1 && call_for_price_product.equals("1")) {
                                                    vd.setCallForPriceFound(true);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    //*Minimum limit: the variant limit overrides the product limit, default 1. Below it the variant is not available for sale.
                    int minLimit_Product = 1;
                    // The minimum is compared against the quantity after the max-limit cap. For
                    // example, a minimum of 2 against a capped quantity of 1 marks the variant as
                    // not for sale.
                    if (!p.getMinimumLimitedQty().isEmpty()) {
                        minLimit_Product = Integer.parseInt(p.getMinimumLimitedQty());
                    }
                    int minLimit = minLimit_Product;
                    if (!vd.getMinimumLimitedQty().isEmpty()) {
                        minLimit = Integer.parseInt(vd.getMinimumLimitedQty());
                    }

                    if (minLimit > Integer.parseInt(vd.getQuantityAvailable())) {
                        vd.setAvailableForSale("false");
                        //*If Product Has Only the Default Variant and Its Stock Is Finished, the Product Is Out of Stock.
                        if (pd.getVariants().getEdges().size() > 0 && pd.getVariants().getEdges().size() == 1) {
                            if (vd.getTitle().equals("Default Title")) {
                                p.setAvailableForSale("false");
                            }
                        }
                    }

                    vd.storeAvailabilityDataArrayList = new ArrayList<>();
                    if (variantEdge.getNode().getStoreAvailability() != null) {
                        for (Storefront.StoreAvailabilityEdge availabilityEdge : variantEdge.getNode().getStoreAvailability().getEdges()) {
                            if (availabilityEdge.getNode().getLocation() != null) {
                                StoreAvailabilityData s = new StoreAvailabilityData();
                                s.setQuantityAvailable(availabilityEdge.getNode().getQuantityAvailable());
                                s.setAvailable(availabilityEdge.getNode().getAvailable());
                                Storefront.Location location = availabilityEdge.getNode().getLocation();
                                s.setLocation_id(Constants.decodeString(location.getId().toString()));
                                s.setAddress_1(location.getAddress().getAddress1());
                                s.setAddress_2(location.getAddress().getAddress2());
                                s.setCity(location.getAddress().getCity());
                                s.setWareHouseLat(location.getAddress().getLatitude());
                                s.setWareHouseLong(location.getAddress().getLongitude());
                                vd.getStoreAvailabilityDataArrayList().add(s);
                            }
                        }
                    }

                    // In location mode, a variant counts as available on location when any store
                    // entry with positive stock and available=true has a decoded location id equal
                    // to the matched location's id. The matched location's radius is then copied
                    // onto the variant.
                    if (Constants.product_add_status.equals("location_inventory")) {
                        //*Location and Inventory Based Product Add Status.
                        ArrayList<VariantData> locationVariantDataArrayList = new ArrayList<>();
                        // When no location is matched, the list stays empty, so every variant
                        // falls through to the render-type rule below.
                        if (matchLocation != null && variantEdge.getNode().getStoreAvailability() != null) {
                            for (Storefront.StoreAvailabilityEdge availabilityEdge : variantEdge.getNode().getStoreAvailability().getEdges()) {
                                if (availabilityEdge.getNode().getQuantityAvailable() > 0 && availabilityEdge.getNode().getAvailable() && availabilityEdge.getNode().getLocation() != null) {
                                    String selectLocationId = availabilityEdge.getNode().getLocation().getId().toString();
                                    selectLocationId = decodeString(selectLocationId);
                                    String matchLocationId = matchLocation.getLocation_id();
                                    //*If Any One Location Match.
                                    if (matchLocationId.equals(selectLocationId)) {
                                        vd.setAreaRadius(Double.parseDouble(matchLocation.getRadius()));
                                        locationVariantDataArrayList.add(vd);
                                        break;
                                    }
                                }
                            }
                        }

                        if (locationVariantDataArrayList.size() > 0) {
                            locationVariantDataArrayList.get(0).setVariantAvailableOnLocation(true);
                            p.variantDataArrayList.add(locationVariantDataArrayList.get(0));
                            // Each difference is the pre-discount price minus the selling price,
                            // which is the discount amount. It is appended in the same step as the
                            // variant, so index i here always matches index i in
                            // variantDataArrayList. The price selection below depends on that, so
                            // never add a variant without its difference or the other way round.
                            priceDifferenceList.add(Float.parseFloat(locationVariantDataArrayList.get(0).getPrice()) - Float.parseFloat(locationVariantDataArrayList.get(0).getCompareAtPrice()));
                        } else {
                            // With "do_not_render", an unavailable variant is dropped from the
                            // product, along with its price difference. Any other render type
                            // keeps it with the location flag set to false.
                            if (Constants.product_render_type.equals("do_not_render")) {
                                //*Do not Add That Variant.
                                vd.setVariantAvailableOnLocation(false);
                            } else {
                                //*Even Not Render That To Check Available for Sale.
                                vd.setVariantAvailableOnLocation(false);
                                p.variantDataArrayList.add(vd);
                                priceDifferenceList.add(Float.parseFloat(vd.getPrice()) - Float.parseFloat(vd.getCompareAtPrice()));
                            }
                        }
                    } else {
                        // Outside location mode, a variant is available only when it is for sale
                        // and its quantity after the caps is above 0.
                        if (vd.getAvailableForSale().equals("true") && Integer.parseInt(vd.getQuantityAvailable()) > 0) {
                            vd.setVariantAvailableOnLocation(true);
                            p.variantDataArrayList.add(vd);
                            priceDifferenceList.add(Float.parseFloat(vd.getPrice()) - Float.parseFloat(vd.getCompareAtPrice()));
                        } else {
                            if (Constants.product_render_type.equals("do_not_render")) {
                                //*Do not Add That Variant.
                                vd.setVariantAvailableOnLocation(false);
                            } else {
                                //*Even Not Render That To Check Available for Sale.
                                vd.setVariantAvailableOnLocation(false);
                                p.variantDataArrayList.add(vd);
                                priceDifferenceList.add(Float.parseFloat(vd.getPrice()) - Float.parseFloat(vd.getCompareAtPrice()));
                            }
                        }
                    }
                }


                if (p.getVariantDataArrayList().size() > 0) {
                    //*A single variant counts as a real variant only if its title is not the default one.
                    if (p.getVariantDataArrayList().size() == 1) {
                        // A single variant is treated as a real choice unless it is titled
                        // "Default Title". Its location flag is also copied to the product.
                        p.setVariantAvailable(!p.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                        p.setDefaultTitleOnLocation(p.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
                    } else {
                        p.setVariantAvailable(true);
                    }
                }

                if (priceDifferenceList.size() > 0) {
                    // The default picks the variant with the largest discount. With "lowest" it
                    // picks the smallest. When there is a tie, indexOf returns the first variant
                    // with that value. For example, differences [0, 20, 20] select index 1.
                    Float maxPriceDifference = Collections.max(priceDifferenceList);
                    int index = priceDifferenceList.indexOf(maxPriceDifference);

                    priceDifferenceList.indexOf(maxPriceDifference);
                    if (Constants.variant_price.equals("lowest")) {
                        Float minPriceDifference = Collections.min(priceDifferenceList);
                        index = priceDifferenceList.indexOf(minPriceDifference);
                        priceDifferenceList.indexOf(minPriceDifference);
                    } else if (Constants.variant_price.equals("primary")) {
                        //*Need to Work on Check Variant Checker.

                    }

                    // The product's discountPrice takes the variant's selling price and
                    // originalPrice takes its pre-discount price, which mirrors the swap made at
                    // the variant level.
                    p.setDiscountPrice(p.getVariantDataArrayList().get(index).getCompareAtPrice());
                    p.setOriginalPrice(p.getVariantDataArrayList().get(index).getPrice());

                    VariantData variantData = p.getVariantDataArrayList().get(index);
                    // The product is flagged as discounted only when the chosen variant sells
                    // below its pre-discount price.
                    if (Float.parseFloat(variantData.getCompareAtPrice()) < Float.parseFloat(variantData.getPrice())) {
                        p.setDiscount(true);
                    }

                    p.setSku(variantData.getSku());
                    p.setPreOrder(variantData.isPreOrder());
                    p.setCallForPriceFound(variantData.isCallForPriceFound());
                }

                //*Product Options, skipped when the only option is the default title.
                if (pd.getOptions().size() != 1 || pd.getOptions().get(0).getValues().size() != 1 || !pd.getOptions().get(0).getValues().get(0).equalsIgnoreCase("Default Title")) {
                    for (Storefront.ProductOption productOption : pd.getOptions()) {
                        OptionHeader optionHeader = new OptionHeader();
                        optionHeader.setHeader_id(Constants.decodeString(productOption.getId().toString()));
                        optionHeader.setHeaderName(productOption.getName());
                        optionHeader.optionDataArrayList = new ArrayList<>();

                        int count = 0;
                        for (String value : productOption.getValues()) {
                            OptionData optionData = new OptionData();
                            optionData.setHeader_name(optionHeader.getHeaderName());
                            // Option ids run from 0 in value order. count is incremented right
                            // after, so the swatch ids below are one higher: the first value gets
                            // option id "0" and swatch id "1".
                            optionData.setId(String.valueOf(count));
                            optionData.setName(value);
                            optionHeader.optionDataArrayList.add(optionData);
                            count++;

                            //*If Option is Color so Work on Color Swatches.
                            if (productOption.getName().equalsIgnoreCase(Constants.color_swatches_option)) {
                                try {
                                    boolean foundInLibrary = false;
                                    String colorType = Constants.color_swatches_display_type;
                                    String color_code = "";
                                    String color_image = "";

                                    if (Constants.swatch_color_library != null && Constants.swatch_color_library.length() > 0) {
                                        for (int i = 0; i < Constants.swatch_color_library.length(); i++) {
                                            // The library match is case-insensitive on color_name,
                                            // and only the first matching entry is used.
                                            if (value.equalsIgnoreCase(Constants.swatch_color_library.getJSONObject(i).getString("color_name"))) {
                                                foundInLibrary = true;
                                                // Library entries typed "code" or "color" supply a
                                                // color code. Any other type supplies an image.
                                                if (Constants.swatch_color_library.getJSONObject(i).getString("color_type").equals("code") || Constants.swatch_color_library.getJSONObject(i).getString("color_type").equals("color")) {
                                                    color_code = Constants.swatch_color_library.getJSONObject(i).getString("color_code");
                                                } else {
                                                    color_image = Constants.swatch_color_library.getJSONObject(i).getString("image");
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // The swatch kind comes from the app-level display type, not
                                    // from the library entry type. In "color" mode, values missing
                                    // from the library get no swatch. In "image" mode, a library
                                    // code is ignored.
                                    if (colorType.equals("color")) {
                                        //*Color swatches only for values found in the library.
                                        if (foundInLibrary) {
                                            ColorData c = new ColorData();
                                            c.setColor_id(String.valueOf(count));
                                            c.setValue(color_code);
                                            c.setType("color");
                                            p.getColorDataArrayList().add(c);
                                        }
                                    } else if (colorType.equals("image") || colorType.equals("product_image")) {
                                        //*If No Image From the Color Library, Use the Image of the First Variant Having This Value.
                                        if (color_image.isEmpty()) {
                                            // The label breaks out of both loops at the first
                                            // variant with this option value.
                                            exitLoop:
                                            for (VariantData variantData : p.getVariantDataArrayList()) {
                                                for (SelectOptions s : variantData.getSelectOptionsArrayList()) {
                                                    if (s.getValue().equals(value)) {
                                                        color_image = variantData.getVariantImage();
                                                        break exitLoop;
                                                    }
                                                }
                                            }
                                        }
                                        ColorData c = new ColorData();
                                        c.setColor_id(String.valueOf(count));
                                        c.setValue(color_image);
                                        c.setType("image");
                                        p.getColorDataArrayList().add(c);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        p.optionHeaderArrayList.add(optionHeader);
                    }

                    p.selectedColorSwatches = new ArrayList<>();
                    // Swatches from every option whose name matches the swatch option build up in
                    // one list. When there are more than three, the first three are copied and a
                    // "more" entry follows. For example, 5 swatches give three plus " +2".
                    if (p.getColorDataArrayList().size() > 3) {
                        int remaining = p.getColorDataArrayList().size() - 3;
                        for (int i = 0; i < 3; i++) {
                            ColorData c1 = new ColorData();
                            c1.setColor_id(p.getColorDataArrayList().get(i).getColor_id());
                            c1.setValue(p.getColorDataArrayList().get(i).getValue());
                            c1.setType(p.getColorDataArrayList().get(i).getType());
                            p.getSelectedColorSwatches().add(c1);
                        }
                        ColorData c1 = new ColorData();
                        c1.setColor_id("more");
                        c1.setValue(" +" + remaining);
                        c1.setType("text");
                        p.getSelectedColorSwatches().add(c1);
                    } else {
                        for (ColorData colorData : p.getColorDataArrayList()) {
                            ColorData c1 = new ColorData();
                            c1.setColor_id(colorData.getColor_id());
                            c1.setValue(colorData.getValue());
                            c1.setType(colorData.getType());
                            p.getSelectedColorSwatches().add(c1);
                        }
                    }
                }

                //*Add only These Product if Product Variant Array have Atleast One Item.
                if (p.getVariantDataArrayList().size() > 0) {
                    tempProductDataList.add(p);
                }

                allMainProductDataList.add(p);
            }
        }
        return tempProductDataList;
    }

    /**
     * Builds one ProductData per Storefront product. A product whose every variant is dropped is
     * left out, so the result can be shorter than the input. An empty input gives an empty list.
     */
    public static ArrayList<ProductData> parseProductRecommendations(List<Storefront.Product> edges) {
        ArrayList<ProductData> arrayList = new ArrayList<>();
        for (Storefront.Product edge : edges) {

            ProductData productData = new ProductData();
            productData.setOriginal_id(edge.getId().toString());
            // The original id is kept alongside the decoded one so later Storefront calls can use
            // the raw id.
            productData.setProduct_id(decodeString(edge.getId().toString()));
            if (edge.getCollections() != null && edge.getCollections() != null) {
                for (Storefront.CollectionEdge collectionEdge : edge.getCollections().getEdges()) {
                    // Only a collection whose id equals the current slider header id becomes the
                    // category. If several match, the last one wins. If none match, the category
                    // stays unset.
                    if (sliderHeader.getHeader_id().equals(collectionEdge.getNode().getId().toString())) {
                        productData.setCategory_id(collectionEdge.getNode().getId().toString());
                    }
                }
            }
            productData.setProduct_name(edge.getTitle());
            if (product_description_style.equals("html")) {
                productData.setProduct_desc(edge.getDescriptionHtml());
            } else {
                productData.setProduct_desc(edge.getDescription());
            }
            productData.setRating("0");
            productData.setVendor(edge.getVendor());
            productData.setProductType(edge.getProductType());
            // String.valueOf turns a null timestamp into the text "null" before dateTime sees it.
            productData.setCreatedAt(dateTime(String.valueOf(edge.getCreatedAt())));
            productData.setUpdatedAt(dateTime(String.valueOf(edge.getUpdatedAt())));
            productData.setPublishAt(dateTime(String.valueOf(edge.getPublishedAt())));
            productData.setTagDataArrayList(((ArrayList<String>) edge.getTags()));
            productData.setAvailableForSale(edge.getAvailableForSale().toString());
            productData.setTotalInventory(String.valueOf(edge.getTotalInventory()));
            productData.setOriginalPrice(edge.getPriceRange().getMinVariantPrice().getAmount());
            // Both prices start at the minimum variant price. The variant pass below overwrites
            // them once any variant is kept.
            productData.setDiscountPrice(edge.getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscount(false);
            productData.setNewProduct(false);
            productData.metaFieldDataArrayList = new ArrayList<>();

            if (edge.getMetafields() != null && edge.getMetafields() != null) {
                for (Storefront.Metafield metafield : edge.getMetafields()) {
                    if (metafield != null) {
                        MetaFieldData metaFieldData = new MetaFieldData();
                        metaFieldData.setId(metafield.getId().toString());
                        metaFieldData.setNamespace(metafield.getNamespace());
                        metaFieldData.setKey(metafield.getKey());
                        metaFieldData.setDescription(metafield.getDescription());
                        metaFieldData.setValue(metafield.getValue());
                        metaFieldData.setType(metafield.getType());
                        productData.metaFieldDataArrayList.add(metaFieldData);

                        // Only metafields in the "custom" namespace with these exact keys set
                        // limits. Blank values leave the previous limit untouched.
                        if (metafield.getKey().equals("tech_andaz_product_max_limit") && metafield.getNamespace().equals("custom")) {
                            if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                productData.setProductMaxLimit(metafield.getValue());
                            }
                        }

                        if (metafield.getKey().equals("tech_andaz_product_min_limit") && metafield.getNamespace().equals("custom")) {
                            if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                productData.setProductMinLimit(metafield.getValue());
                                // The product minimum also becomes the product-level fallback that
                                // activeLimit uses later for each variant.
                                productData.setMinimumLimitedQty(productData.getProductMinLimit());
                            }
                        }

                        // The product is marked customizable when the metafield value equals any
                        // add-on entry's "metafield_value". The search stops at the first match,
                        // and malformed entries are skipped.
                        if (metafield.getKey().equals("tech_andaz_product_customization") && metafield.getNamespace().equals("custom")) {
                            if (addons_fields != null) {
                                Iterator<String> keys = addons_fields.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    try {
                                        JSONObject jsonObject = addons_fields.getJSONObject(key);
                                        if (!jsonObject.isNull("metafield_value")) {
                                            if (metafield.getValue().equals(jsonObject.getString("metafield_value"))) {
                                                productData.setCustomizedAttribute(true);
                                                break;
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Delivery labels are only produced for this one package name. When the default
            // location matches, the label is fixed and the count is "999".
            if (package_name.equals("com.ixlero.alfatahstore")) {
                if (isDefaultLocationMatch) {
                    if (!delivery_time_label.isEmpty()) {
                        productData.setDelivery_label(delivery_time_label);
                        productData.setDelivery_count("999");
                    }
                } else {
                    if (edge.getMetafield() != null) {
                        Storefront.Metafield metafield = edge.getMetafield();
                        if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                            // A metafield value of "0" means express delivery. Any other value n
                            // becomes "n-Day Shipping" with count n, for example "3" gives "3-Day
                            // Shipping".
                            if (metafield.getValue().equals("0")) {
                                productData.setDelivery_label("Express Delivery");
                                productData.setDelivery_count(metafield.getValue());
                            } else {
                                productData.setDelivery_label(metafield.getValue() + "-Day Shipping");
                                productData.setDelivery_count(metafield.getValue());
                            }
                        }
                    }
                }
                // Products that got no delivery count are given "1000". This places them after the
                // fixed "999" and any numeric day counts.
                if (productData.getDelivery_count().isEmpty()) {
                    productData.setDelivery_count("1000");
                }
            }

            if (edge.getCollections() != null && edge.getCollections().getEdges() != null) {
                for (Storefront.CollectionEdge collectionEdge : edge.getCollections().getEdges()) {
                    productData.getOriginalCollectionsList().add(collectionEdge.getNode().getId().toString());
                    productData.getCollectionsArrayList().add(decodeString(collectionEdge.getNode().getId().toString()));
                }
            }

            productData.imageDataArrayList = new ArrayList<>();
            productData.variantDataArrayList = new ArrayList<>();
            productData.optionHeaderArrayList = new ArrayList<>();
            productData.videoDataArrayList = new ArrayList<>();
            // Only Video media items are read here. Images come from the separate images
            // connection below.
            for (Storefront.MediaEdge mediaEdge : edge.getMedia().getEdges()) {
                if (mediaEdge.getNode() instanceof Storefront.Video) {
                    Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                    if (video.getSources() != null) {
                        int i = 0;
                        for (Storefront.VideoSource videoSource : video.getSources()) {
                            if (videoSource.getFormat().equals("mp4")) {
                                // A source is kept only if it is both mp4 and the last entry in
                                // the source list. A video whose last source is not mp4
                                // contributes nothing.
                                if (i == video.getSources().size() - 1) {
                                    VideoData videoData = new VideoData();
                                    videoData.setVideo_format(videoSource.getFormat());
                                    videoData.setVideo_url(videoSource.getUrl());
                                    productData.getVideoDataArrayList().add(videoData);
                                }
                            }
                            i++;
                        }
                    }
                }
            }

            for (Storefront.ImageEdge imageEdge : edge.getImages().getEdges()) {
                ImageData imageData = new ImageData();
                imageData.setImage_id(decodeString(imageEdge.getNode().getId().toString()));
                imageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                productData.imageDataArrayList.add(imageData);
            }
            // The first image becomes the product thumbnail. With no images, a placeholder with id
            // "0" is added, so the image list is never empty afterwards.
            if (productData.imageDataArrayList.size() > 0) {
                productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());
            } else {
                ImageData imageData = new ImageData();
                imageData.setImage_id("0");
                try {
                    if (app_colors.has("side_bar")) {
                        if (!app_colors.isNull("side_bar")) {
                            if (!app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()) {
                                // The "https:" prefix is added only when the logo URL lacks it. A
                                // logo that already contains "https:" leaves the thumbnail and the
                                // placeholder URL unset.
                                if (!app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")) {
                                    imageData.setImage_url("https:" + app_colors.getJSONObject("side_bar").getString("logo_image"));
                                    productData.setProduct_image(imageData.getImage_url());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                productData.imageDataArrayList.add(imageData);
            }
            //==========Variant set======================
            String max_limit = "";
            // The first tag containing "max_limit_" wins. Its numeric suffix overrides
            // default_max_limit for every variant, for example tag "max_limit_5" gives 5.
            for (String tag : productData.getTagDataArrayList()) {
                if (tag.contains("max_limit_")) {
                    max_limit = tag;
                    break;
                }
            }
            // difference between the original and the selling price of each listed variant
            ArrayList<Float> priceDifferences = new ArrayList<>();
            for (Storefront.ProductVariantEdge productVariantEdge : edge.getVariants().getEdges()) {
                VariantData variantData = new VariantData();
                variantData.setOriginalId(productVariantEdge.getNode().getId().toString());
                variantData.setVariantId(decodeString(productVariantEdge.getNode().getId().toString()));
                variantData.setTitle(productVariantEdge.getNode().getTitle());
                variantData.setSku(productVariantEdge.getNode().getSku());
                // Price holds the compare-at amount only when it is positive and greater than the
                // selling price. Otherwise it falls back to the selling price. CompareAtPrice
                // always holds the selling price, so the field names are inverted relative to
                // Storefront.
                if (productVariantEdge.getNode().getCompareAtPrice() != null) {
                    if (productVariantEdge.getNode().getCompareAtPrice().getAmount() != null) {
                        variantData.setPrice(productVariantEdge.getNode().getCompareAtPrice().getAmount());
                        if (Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount()) > 0) {
                            if (Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount()) > Float.parseFloat(productVariantEdge.getNode().getPrice().getAmount())) {
                            } else {
                                variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                            }
                        } else {
                            variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                        }
                    } else {
                        variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                    }
                } else {
                    variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                }
                variantData.setCompareAtPrice(productVariantEdge.getNode().getPrice().getAmount());
                float price = !variantData.getPrice().isEmpty() ? Float.parseFloat(variantData.getPrice()) : 0;
                // A zero or empty price is replaced by the selling price, so later parseFloat
                // calls see a number.
                if (price == 0) {
                    variantData.setPrice(variantData.getCompareAtPrice());
                }
                if (productVariantEdge.getNode().getImage() != null) {
                    variantData.setImageId(decodeString(productVariantEdge.getNode().getImage().getId().toString()));
                    variantData.setVariantImage(productVariantEdge.getNode().getImage().getTransformedSrc());
                }
                variantData.setAvailableForSale(productVariantEdge.getNode().getAvailableForSale().toString());
                variantData.setQuantityAvailable(productVariantEdge.getNode().getQuantityAvailable().toString());
                variantData.setActualQuantity(productVariantEdge.getNode().getQuantityAvailable().toString());
                variantData.setWeight(String.valueOf(productVariantEdge.getNode().getWeight()));
                variantData.setWeightUnit(productVariantEdge.getNode().getWeightUnit().toString());
                // A variant that is sellable with zero or negative stock is treated as a pre-order
                // and shown with 99 units.
                if (variantData.getAvailableForSale().equals("true") && Integer.parseInt(variantData.getQuantityAvailable()) <= 0) {
                    variantData.setPreOrder(true);
                    variantData.setQuantityAvailable("99");
                }
                int max_limit_quantity = default_max_limit;
                if (!max_limit.isEmpty()) {
                    max_limit_quantity = Integer.parseInt(max_limit.split("max_limit_")[1]);
                }
                // The shown quantity is the smaller of stock and the limit, for example stock 7
                // with limit 5 gives 5. A result of zero or less leaves the quantity unchanged.
                if (Integer.parseInt(variantData.getQuantityAvailable()) <= max_limit_quantity) {
                    max_limit_quantity = Integer.parseInt(variantData.getQuantityAvailable());
                }
                if (max_limit_quantity > 0) {
                    variantData.setQuantityAvailable(String.valueOf(max_limit_quantity));
                }
                variantData.setCurrentlyNotInStock(productVariantEdge.getNode().getCurrentlyNotInStock().toString());
                //========Select Options==========================
                variantData.selectOptionsArrayList = new ArrayList<>();
                for (Storefront.SelectedOption selectedOption : productVariantEdge.getNode().getSelectedOptions()) {
                    SelectOptions selectOptions = new SelectOptions();
                    selectOptions.setName(selectedOption.getName());
                    selectOptions.setValue(selectedOption.getValue());
                    variantData.selectOptionsArrayList.add(selectOptions);
                }
                variantData.metaFieldDataArrayList = new ArrayList<>();
                if (productVariantEdge.getNode().getMetafields() != null && productVariantEdge.getNode().getMetafields() != null) {
                    for (Storefront.Metafield metafield : productVariantEdge.getNode().getMetafields()) {
                        if (metafield != null) {
                            MetaFieldData metaFieldData = new MetaFieldData();
                            metaFieldData.setId(metafield.getId().toString());
                            metaFieldData.setNamespace(metafield.getNamespace());
                            metaFieldData.setKey(metafield.getKey());
                            metaFieldData.setDescription(metafield.getDescription());
                            metaFieldData.setValue(metafield.getValue());
                            metaFieldData.setType(metafield.getType());
                            variantData.metaFieldDataArrayList.add(metaFieldData);

                            if (metafield.getKey().equals("tech_andaz_variant_max_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    variantData.setVariantMaxLimit(metafield.getValue());
                                }
                            }

                            // The variant minimum is stored twice: as the declared limit and as
                            // the quantity floor used by activeLimit.
                            if (metafield.getKey().equals("tech_andaz_variant_min_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    variantData.setVariantMinLimit(metafield.getValue());
                                    variantData.setMinimumLimitedQty(metafield.getValue());
                                }
                            }

                            // A customizable variant also marks its product as customizable. The
                            // product flag is never cleared here.
                            if (metafield.getKey().equals("tech_andaz_variant_customization") && metafield.getNamespace().equals("custom")) {
                                if (addons_fields != null) {
                                    Iterator<String> keys = addons_fields.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        try {
                                            JSONObject jsonObject = addons_fields.getJSONObject(key);
                                            if (!jsonObject.isNull("metafield_value")) {
                                                if (metafield.getValue().equals(jsonObject.getString("metafield_value"))) {
                                                    variantData.setCustomizedAttribute(true);
                                                    productData.setCustomizedAttribute(true);
                                                    break;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            if (product_template != null) {
                                try {
                                    if (!product_template.isNull("settings")) {
                                        JSONObject jsonObject = product_template.getJSONObject("settings");
                                        String call_for_price_namespace = "";
                                        String call_for_price_key = "";
                                        String str_call_for_price = "";
                                        if (!jsonObject.isNull("call_for_price_namespace")) {
                                            call_for_price_namespace = jsonObject.getString("call_for_price_namespace");
                                        }
                                        if (!jsonObject.isNull("call_for_price_key")) {
                                            call_for_price_key = jsonObject.getString("call_for_price_key");
                                        }
                                        if (!jsonObject.isNull("call_for_price_product")) {
                                            str_call_for_price = jsonObject.getString("call_for_price_product");
                                        }
                                        // Call-for-price is set only when the metafield matches
                                        // the configured namespace and key, its value parses to 1,
                                        // and the template enables it with "1". A non-numeric
                                        // value throws NumberFormatException, which this catch
                                        // does not handle.
                                        if (metafield.getKey().equals(call_for_price_key)) {
                                            if (metafield.getNamespace().equals(call_for_price_namespace)) {
                                                if (!metafield.getValue().isEmpty() && Integer.parseInt(metafield.getValue()) == 1 && str_call_for_price.equals("1")) {
                                                    variantData.setCallForPriceFound(true);
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }


                // The variant minimum takes precedence over the product minimum, and the default
                // is 1. When the minimum exceeds the shown quantity, the variant becomes
                // unsellable.
                int activeLimit = 1;
                if (!productData.getMinimumLimitedQty().isEmpty()) {
                    activeLimit = Integer.parseInt(productData.getMinimumLimitedQty());
                }
                if (!variantData.getMinimumLimitedQty().isEmpty()) {
                    activeLimit = Integer.parseInt(variantData.getMinimumLimitedQty());
                }
                int quantityAvailable = Integer.parseInt(variantData.getQuantityAvailable());
                if (activeLimit > quantityAvailable) {
                    variantData.setAvailableForSale("false");
                    if (edge.getVariants().getEdges().size() > 0) {
                        // A single "Default Title" variant stands for the whole product, so the
                        // product is also marked unsellable.
                        if (edge.getVariants().getEdges().size() == 1) {
                            if (variantData.getTitle().equals("Default Title")) {
                                productData.setAvailableForSale("false");
                            }
                        }
                    }
                }

                //============Store Available =====================================
                variantData.storeAvailabilityDataArrayList = new ArrayList<>();
                // Only availability entries that have a location are recorded. Entries without one
                // are skipped.
                if (productVariantEdge.getNode().getStoreAvailability() != null) {
                    if (productVariantEdge.getNode().getStoreAvailability() != null && productVariantEdge.getNode().getStoreAvailability() != null) {
                        for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                            if (storeAvailabilityEdge.getNode().getLocation() != null) {
                                StoreAvailabilityData storeAvailabilityData = new StoreAvailabilityData();
                                storeAvailabilityData.setQuantityAvailable(storeAvailabilityEdge.getNode().getQuantityAvailable());
                                storeAvailabilityData.setAvailable(storeAvailabilityEdge.getNode().getAvailable());
                                Storefront.Location location = storeAvailabilityEdge.getNode().getLocation();
                                storeAvailabilityData.setLocation_id(decodeString(location.getId().toString()));
                                storeAvailabilityData.setAddress_1(location.getAddress().getAddress1());
                                storeAvailabilityData.setAddress_2(location.getAddress().getAddress2());
                                storeAvailabilityData.setCity(location.getAddress().getCity());
                                storeAvailabilityData.setWareHouseLat(location.getAddress().getLatitude());
                                storeAvailabilityData.setWareHouseLong(location.getAddress().getLongitude());
                                variantData.getStoreAvailabilityDataArrayList().add(storeAvailabilityData);
                            }
                        }
                    }
                }


                if (product_add_status.equals("location_inventory")) {
                    ArrayList<VariantData> variantDataArrayList = new ArrayList<>();
                    if (matchLocation != null) {
                        if (productVariantEdge.getNode().getStoreAvailability() != null && productVariantEdge.getNode().getStoreAvailability() != null) {
                            for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                                // A variant counts as stocked at the location only if the entry
                                // there is available, has a positive quantity, and its decoded id
                                // equals matchLocation's id. The radius string must parse as a
                                // double.
                                if (storeAvailabilityEdge.getNode().getQuantityAvailable() > 0) {
                                    if (storeAvailabilityEdge.getNode().getAvailable()) {
                                        if (storeAvailabilityEdge.getNode().getLocation() != null) {
                                            String location_id = decodeString(storeAvailabilityEdge.getNode().getLocation().getId().toString());
                                            if (matchLocation.getLocation_id().equals(location_id)) {
                                                variantData.setAreaRadius(Double.parseDouble(matchLocation.getRadius()));
                                                variantDataArrayList.add(variantData);
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    // The temporary list holds at most one entry because of the break above. Each
                    // kept variant adds its price difference at the same time, to keep the two
                    // lists aligned.
                    if (variantDataArrayList.size() > 0) {
                        variantDataArrayList.get(0).setVariantAvailableOnLocation(true);
                        productData.variantDataArrayList.add(variantDataArrayList.get(0));
                        priceDifferences.add(Float.parseFloat(variantDataArrayList.get(0).getPrice()) - Float.parseFloat(variantDataArrayList.get(0).getCompareAtPrice()));
                    } else {
                        if (product_render_type.equals("do_not_render")) {
                            variantData.setVariantAvailableOnLocation(false);
                        } else {
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                } else {
                    // Under general inventory, a variant is shown as available only when it is
                    // both sellable and has positive quantity.
                    if (variantData.getAvailableForSale().equals("true")) {
                        if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                            variantData.setVariantAvailableOnLocation(true);
                            productData.variantDataArrayList.add(variantData);
                            priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        } else {
                            if (product_render_type.equals("do_not_render")) {
                                variantData.setVariantAvailableOnLocation(false);
                            } else {
                                variantData.setVariantAvailableOnLocation(false);
                                productData.variantDataArrayList.add(variantData);
                                priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                            }
                        }
                    } else {
                        if (product_render_type.equals("do_not_render")) {
                            variantData.setVariantAvailableOnLocation(false);
                        } else {
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                }

            }

            if (productData.getVariantDataArrayList().size() > 0) {
                if (productData.getVariantDataArrayList().size() == 1) {
                    // One variant titled "Default Title" means the product has no real variants to
                    // choose from.
                    productData.setVariantAvailable(!productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                    productData.setDefaultTitleOnLocation(productData.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
                } else {
                    productData.setVariantAvailable(true);
                }
            }

            if (priceDifferences.size() > 0) {
                // The difference is price minus compareAtPrice, meaning the discount amount given
                // the inverted fields. For example 120 and 100 gives 20. indexOf returns the first
                // variant with the largest value.
                Float largest = Collections.max(priceDifferences);
                int discount_pos = priceDifferences.indexOf(largest);
                priceDifferences.indexOf(largest);
                if (variant_price.equals("lowest")) {
                    Float lowest = Collections.min(priceDifferences);
                    discount_pos = priceDifferences.indexOf(lowest);
                    priceDifferences.indexOf(lowest);
                } else if (variant_price.equals("primary")) {
                    // "primary" keeps the variant with the largest difference
                }
                // Following the inverted naming, the selling price goes into the discount price
                // and the higher price into the original price. The discount flag is set only when
                // the selling price is lower.
                productData.setDiscountPrice(productData.getVariantDataArrayList().get(discount_pos).getCompareAtPrice());
                productData.setOriginalPrice(productData.getVariantDataArrayList().get(discount_pos).getPrice());
                VariantData variantData = productData.getVariantDataArrayList().get(discount_pos);
                float compareAtPrice = Float.parseFloat(variantData.getCompareAtPrice());
                float price = Float.parseFloat(variantData.getPrice());
                if (compareAtPrice < price) {
                    productData.setDiscount(true);
                }
                productData.setSku(variantData.getSku());
                productData.setPreOrder(variantData.isPreOrder());
                productData.setCallForPriceFound(variantData.isCallForPriceFound());
            }

            // A single option whose only value is "Default Title" produces no option headers and
            // no color swatches.
            if (edge.getOptions().size() == 1 && edge.getOptions().get(0).getValues().size() == 1
                    && edge.getOptions().get(0).getValues().get(0).equalsIgnoreCase("Default Title")) {

            } else {
                for (Storefront.ProductOption productOption : edge.getOptions()) {
                    OptionHeader optionHeader = new OptionHeader();
                    optionHeader.setHeader_id(decodeString(productOption.getId().toString()));
                    optionHeader.setHeaderName(productOption.getName());
                    optionHeader.optionDataArrayList = new ArrayList<>();
                    int j = 0;

                    for (String value : productOption.getValues()) {
                        OptionData optionData = new OptionData();
                        optionData.setHeader_name(optionHeader.getHeaderName());
                        // Option ids are zero-based positions, but the swatch below is created
                        // after j is incremented. A swatch's color_id is therefore one more than
                        // its option id.
                        optionData.setId(String.valueOf(j));
                        optionData.setName(value);
                        optionHeader.optionDataArrayList.add(optionData);
                        j++;

                        // Only these eight exact spellings of the option name trigger swatches.
                        // Other casings, such as "COLOR", are ignored.
                        if (productOption.getName().equals("color") || productOption.getName().equals("colors")
                                || productOption.getName().equals("Color") || productOption.getName().equals("Colors")
                                || productOption.getName().equals("colour") || productOption.getName().equals("Colour")
                                || productOption.getName().equals("colours") || productOption.getName().equals("Colours")) {
                            try {
                                if (color_swatches.has("swatch_display_type")) {
                                    if (!color_swatches.isNull("swatch_display_type")) {
                                        if (color_swatches.getString("swatch_display_type").equals("color")) {
                                            if (color_swatches.has("color_library")) {
                                                if (!color_swatches.isNull("color_library")) {
                                                    JSONArray color_library = color_swatches.getJSONArray("color_library");
                                                    boolean isFound = false;
                                                    String color_code = "";
                                                    for (int l = 0; l < color_library.length(); l++) {
                                                        // Values are matched against the color library
                                                        // case-insensitively, and the first match wins.
                                                        // Values not found in the library get no swatch.
                                                        if (value.equalsIgnoreCase(color_library.getJSONObject(l).getString("color"))) {
                                                            color_code = color_library.getJSONObject(l).getString("hex_code");
                                                            isFound = true;
                                                            break;
                                                        }
                                                    }
                                                    if (isFound) {
                                                        ColorData colorData = new ColorData();
                                                        colorData.setColor_id(String.valueOf(j));
                                                        colorData.setValue(color_code);
                                                        colorData.setType("color");
                                                        productData.getColorDataArrayList().add(colorData);
                                                    }
                                                }
                                            }
                                        } else if (color_swatches.has("swatch_display_type")) {
                                            if (!color_swatches.isNull("swatch_display_type")) {
                                                // Image swatches use the image of the first kept
                                                // variant that has this value. If there is none, the
                                                // value is an empty string, and a swatch is still
                                                // added.
                                                if (color_swatches.getString("swatch_display_type").equals("image")) {
                                                    String image_url = "";
                                                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                                                        boolean isOptionValueFound = false;
                                                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                            if (selectOptions.getValue().equals(value)) {
                                                                isOptionValueFound = true;
                                                                image_url = variantData.getVariantImage();
                                                                break;
                                                            }
                                                        }
                                                        if (isOptionValueFound) {
                                                            break;
                                                        }
                                                    }
                                                    ColorData colorData = new ColorData();
                                                    colorData.setColor_id(String.valueOf(j));
                                                    colorData.setValue(image_url);
                                                    colorData.setType("image");
                                                    productData.getColorDataArrayList().add(colorData);
                                                }
                                            }
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    productData.optionHeaderArrayList.add(optionHeader);
                }
                productData.selectedColorSwatches = new ArrayList<>();
                // More than three swatches are shown as the first three plus a text item " +n",
                // for example 5 swatches give 3 copies and " +2". The copies are new objects, so
                // editing the selection leaves the full list unchanged.
                if (productData.getColorDataArrayList().size() > 3) {
                    int more = productData.getColorDataArrayList().size() - 3;
                    for (int l = 0; l < 3; l++) {
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(productData.getColorDataArrayList().get(l).getColor_id());
                        colorData.setValue(productData.getColorDataArrayList().get(l).getValue());
                        colorData.setType(productData.getColorDataArrayList().get(l).getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }
                    ColorData colorData = new ColorData();
                    colorData.setColor_id("more");
                    colorData.setValue(" +" + more);
                    colorData.setType("text");
                    productData.getSelectedColorSwatches().add(colorData);
                } else {
                    for (ColorData colorData1 : productData.getColorDataArrayList()) {
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(colorData1.getColor_id());
                        colorData.setValue(colorData1.getValue());
                        colorData.setType(colorData1.getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }
                }

            }
            // Products with no kept variants are dropped here, after all the parsing above.
            if (productData.getVariantDataArrayList().size() > 0) {
                arrayList.add(productData);
            }

        }
        return arrayList;
    }

    /**
     * Builds a ProductData from a Storefront product. Variant prices, quantity caps, location
     * filtering, the headline price and the colour swatches all depend on the static settings
     * above, so assign those before calling. Returns null only when shops is empty and no variant
     * was kept.
     */
    public static ProductData parseSingleProduct(Storefront.Product model, String shops) {
        ProductData productDataModel = new ProductData();
        String shop=shops;
        productDataModel.setOriginal_id(model.getId().toString());
        productDataModel.setProduct_id(Constants.decodeString(model.getId().toString()));
        productDataModel.setProduct_name(model.getTitle());
        if (Constants.product_description_style.equals("html")) {
            productDataModel.setProduct_desc(model.getDescriptionHtml());
        } else {
            productDataModel.setProduct_desc(model.getDescription());
        }
        productDataModel.setRating("0");
        productDataModel.setVendor(model.getVendor());
        productDataModel.setProductType(model.getProductType());
        productDataModel.setCreatedAt(Constants.dateTime(String.valueOf(model.getCreatedAt())));
        productDataModel.setUpdatedAt(Constants.dateTime(String.valueOf(model.getUpdatedAt())));
        productDataModel.setPublishAt(Constants.dateTime(String.valueOf(model.getPublishedAt())));
        productDataModel.setTagDataArrayList((ArrayList<String>) model.getTags());
        productDataModel.setAvailableForSale(model.getAvailableForSale().toString());
        productDataModel.setTotalInventory(String.valueOf(model.getTotalInventory()));
        productDataModel.setOriginalPrice(model.getPriceRange().getMinVariantPrice().getAmount());
        productDataModel.setDiscountPrice(model.getPriceRange().getMinVariantPrice().getAmount());
        productDataModel.setDiscount(false);
        productDataModel.setNewProduct(false);

        productDataModel.metaFieldDataArrayList = new ArrayList<>();

        if (model.getMetafields() != null)
        {
            for (Storefront.Metafield fieldItem : model.getMetafields())
            {
                if (fieldItem != null)
                {
                    MetaFieldData f = new MetaFieldData();
                    f.setId(fieldItem.getId().toString());
                    f.setNamespace(fieldItem.getNamespace());
                    f.setKey(fieldItem.getKey());
                    f.setDescription(fieldItem.getDescription());
                    f.setValue(fieldItem.getValue());
                    f.setType(fieldItem.getType());
                    productDataModel.metaFieldDataArrayList.add(f);

                    // A null value is skipped here, but the key and namespace must be non-null for
                    // equals to work.
                    if(fieldItem.getKey().equals("tech_andaz_product_max_limit") && fieldItem.getNamespace().equals("custom") )
                    {
                        if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                            productDataModel.setProductMaxLimit(fieldItem.getValue());
                    }

                    if(fieldItem.getKey().equals("tech_andaz_product_min_limit") && fieldItem.getNamespace().equals("custom") )
                    {
                        if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                        {
                            productDataModel.setProductMinLimit(fieldItem.getValue());
                            // The product minimum also seeds MinimumLimitedQty, which is the
                            // default each variant starts from below.
                            productDataModel.setMinimumLimitedQty(productDataModel.getProductMinLimit());
                        }
                    }

                    if(fieldItem.getKey().equals("tech_andaz_product_customization") && fieldItem.getNamespace().equals("custom"))
                    {
                        JSONObject addons = Constants.addons_fields;
                        if(addons!=null)
                        {
                            // Marks the product as customised when the metafield value matches any
                            // addon entry's metafield_value. The loop stops at the first match.
                            Iterator<String> keys = addons.keys();
                            while (keys.hasNext())
                            {
                                String jsonkey = keys.next();
                                try
                                {
                                    JSONObject object = addons.getJSONObject(jsonkey);
                                    if (!object.isNull("metafield_value")) {
                                        // A null metafield value throws NullPointerException here,
                                        // which the catch does not handle.
                                        if(fieldItem.getValue().equals(object.getString("metafield_value"))) {
                                            productDataModel.setCustomizedAttribute(true);
                                            break;
                                        }
                                    }
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Delivery labels are computed only when package_name equals this exact value.
        if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
            if (Constants.isDefaultLocationMatch)
            {
                if (!delivery_time_label.isEmpty())
                {
                    productDataModel.setDelivery_label(delivery_time_label);
                    // The default label uses count 999. That places it after numeric day counts
                    // but before the 1000 fallback.
                    productDataModel.setDelivery_count("999");
                }
            }
            else
            {
                if (model.getMetafield() != null)
                {
                    Storefront.Metafield fieldItem = model.getMetafield();
                    if (fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                    {
                        // A metafield value of "0" shows "Express Delivery". Any other value n
                        // shows "n-Day Shipping", for example "3-Day Shipping".
                        if(fieldItem.getValue().equals("0"))
                        {
                            productDataModel.setDelivery_label("Express Delivery");
                            productDataModel.setDelivery_count(fieldItem.getValue());
                        }
                        else
                        {
                            productDataModel.setDelivery_label(fieldItem.getValue() + "-Day Shipping");
                            productDataModel.setDelivery_count(fieldItem.getValue());
                        }
                    }
                }
            }

            // Sorting falls back to 999 or 1000 when no label set a count. getDelivery_count must
            // return a non-null string here.
            if(productDataModel.getDelivery_count().isEmpty())
                productDataModel.setDelivery_count("1000");
        }

        if(model.getCollections() != null)
        {
            if(model.getCollections().getEdges()!=null)
            {
                for (Storefront.CollectionEdge tempCollection : model.getCollections().getEdges()) {
                    productDataModel.getOriginalCollectionsList().add(tempCollection.getNode().getId().toString());
                    productDataModel.getCollectionsArrayList().add(Constants.decodeString(tempCollection.getNode().getId().toString()));
                }
            }
        }

        productDataModel.imageDataArrayList = new ArrayList<>();
        productDataModel.variantDataArrayList = new ArrayList<>();
        productDataModel.optionHeaderArrayList = new ArrayList<>();
        productDataModel.videoDataArrayList = new ArrayList<>();

        for (Storefront.MediaEdge tempMedia : model.getMedia().getEdges())
        {
            if (tempMedia.getNode() instanceof Storefront.Video)
            {
                Storefront.Video tempVideo = (Storefront.Video) tempMedia.getNode();
                if(tempVideo.getSources()!=null)
                {
                    int counter=0;
                    for (Storefront.VideoSource videoSource:tempVideo.getSources())
                    {
                        // Only an mp4 source that is also the last entry in the source list is
                        // kept. An mp4 source in any other position is skipped.
                        if (videoSource.getFormat().equals("mp4"))
                        {
                            if(counter==tempVideo.getSources().size()-1)
                            {
                                VideoData tempVideoData = new VideoData();
                                tempVideoData.setVideo_format(videoSource.getFormat());
                                tempVideoData.setVideo_url(videoSource.getUrl());
                                productDataModel.getVideoDataArrayList().add(tempVideoData);
                            }
                        }
                        counter+=1;
                    }
                }
            }
        }

        for (Storefront.ImageEdge tempImage : model.getImages().getEdges())
        {
            ImageData tempImageData = new ImageData();
            tempImageData.setImage_id(Constants.decodeString(tempImage.getNode().getId().toString()));
            tempImageData.setImage_url(tempImage.getNode().getTransformedSrc());
            productDataModel.imageDataArrayList.add(tempImageData);
        }

        // Without product images, a placeholder image with id "0" is added so the list is never
        // empty. Its URL is set only when the side bar logo lacks "https:", and then gets that
        // prefix added.
        if (productDataModel.imageDataArrayList.size() > 0) {
            productDataModel.setProduct_image(productDataModel.imageDataArrayList.get(0).getImage_url());
        } else {
            ImageData img = new ImageData();
            img.setImage_id("0");
            try
            {
                // app_colors must be non-null here, because a null value throws outside the
                // JSONException catch.
                if (Constants.app_colors.has("side_bar")) {
                    if (!Constants.app_colors.isNull("side_bar")) {
                        if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()) {
                            if(!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:"))
                            {
                                img.setImage_url("https:"+Constants.app_colors.getJSONObject("side_bar").getString("logo_image"));
                                productDataModel.setProduct_image(img.getImage_url());
                            }

                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            productDataModel.imageDataArrayList.add(img);
        }

        // A tag of the form "max_limit_<n>" overrides the default per-variant quantity limit
        String variant_max_limit_str="";
        // The first tag containing "max_limit_" wins, and any later ones are ignored.
        Iterator<String> tagIterator=productDataModel.getTagDataArrayList().iterator();
        while (tagIterator.hasNext())
        {
            String tagValues=tagIterator.next();
            if(tagValues.contains("max_limit_"))
            {
                variant_max_limit_str=tagValues;
                break;
            }
        }

        ArrayList<Float> differenceList;
        differenceList=new ArrayList<>();

        for (Storefront.ProductVariantEdge tempVariant : model.getVariants().getEdges())
        {
            VariantData tempVariantData = new VariantData();
            tempVariantData.setOriginalId(tempVariant.getNode().getId().toString());
            tempVariantData.setVariantId(Constants.decodeString(tempVariant.getNode().getId().toString()));
            tempVariantData.setTitle(tempVariant.getNode().getTitle());
            tempVariantData.setSku(tempVariant.getNode().getSku());
            tempVariantData.setWeight(String.valueOf(tempVariant.getNode().getWeight()));
            tempVariantData.setWeightUnit(tempVariant.getNode().getWeightUnit().toString());

            // After this block the "price" field holds the compare-at amount only when it is
            // positive and above the selling price. For example, compare-at 120 with price 100
            // stores "120". Compare-at 90 with price 100 stores "100".
            if (tempVariant.getNode().getCompareAtPrice() != null && tempVariant.getNode().getCompareAtPrice().getAmount() != null)
            {
                tempVariantData.setPrice(tempVariant.getNode().getCompareAtPrice().getAmount());
                if (Float.parseFloat(tempVariant.getNode().getCompareAtPrice().getAmount()) <= 0 ||
                        Float.parseFloat(tempVariant.getNode().getCompareAtPrice().getAmount())
                                <= Float.parseFloat(tempVariant.getNode().getPrice().getAmount()))
                    tempVariantData.setPrice(tempVariant.getNode().getPrice().getAmount());
            } else {
                tempVariantData.setPrice(tempVariant.getNode().getPrice().getAmount());
            }
            // The selling price goes into the compareAtPrice field. Every later difference and
            // discount check relies on this swap.
            tempVariantData.setCompareAtPrice(tempVariant.getNode().getPrice().getAmount());

            // An empty or zero "price" falls back to the selling price, so the difference for that
            // variant is 0.
            if ((!tempVariantData.getPrice().isEmpty() ? Float.parseFloat(tempVariantData.getPrice()) : 0) ==0)
                tempVariantData.setPrice(tempVariantData.getCompareAtPrice());

            if (tempVariant.getNode().getImage() != null)
            {
                tempVariantData.setImageId(Constants.decodeString(tempVariant.getNode().getImage().getId().toString()));
                tempVariantData.setVariantImage(tempVariant.getNode().getImage().getTransformedSrc());
            }

            tempVariantData.setAvailableForSale(tempVariant.getNode().getAvailableForSale().toString());
            tempVariantData.setQuantityAvailable(tempVariant.getNode().getQuantityAvailable().toString());
            tempVariantData.setActualQuantity(tempVariant.getNode().getQuantityAvailable().toString());

            // A variant that is for sale but has zero or negative stock becomes a pre-order with a
            // nominal quantity of 99. The max limit below can still lower that 99.
            if (tempVariantData.getAvailableForSale().equals("true") && Integer.parseInt(tempVariantData.getQuantityAvailable()) <= 0) {
                tempVariantData.setPreOrder(true);
                tempVariantData.setQuantityAvailable("99");
            }

            // The quantity cap comes from default_max_limit, then from the first "max_limit_<n>"
            // tag, and is never above the available quantity. For example, default 10, tag
            // "max_limit_5" and 8 available gives 5. With 3 available it gives 3.
            int max_quantity=Constants.default_max_limit;

            if(!variant_max_limit_str.isEmpty())
                max_quantity=Integer.parseInt(variant_max_limit_str.split("max_limit_")[1]);

            if(Integer.parseInt(tempVariantData.getQuantityAvailable())<=max_quantity)
                max_quantity = Integer.parseInt(tempVariantData.getQuantityAvailable());

            // A cap of zero or less leaves the quantity as it was instead of setting it to 0.
            if(max_quantity > 0)
                tempVariantData.setQuantityAvailable(String.valueOf(max_quantity));

            tempVariantData.setCurrentlyNotInStock(tempVariant.getNode().getCurrentlyNotInStock().toString());
            tempVariantData.selectOptionsArrayList = new ArrayList<>();
            for (Storefront.SelectedOption tempOption : tempVariant.getNode().getSelectedOptions())
            {
                SelectOptions tempSelectOptions = new SelectOptions();
                tempSelectOptions.setName(tempOption.getName());
                tempSelectOptions.setValue(tempOption.getValue());
                tempVariantData.selectOptionsArrayList.add(tempSelectOptions);
            }

            tempVariantData.metaFieldDataArrayList = new ArrayList<>();
            if (tempVariant.getNode().getMetafields() != null)
            {
                for (Storefront.Metafield fieldItem : tempVariant.getNode().getMetafields())
                {
                    if (fieldItem != null)
                    {
                        MetaFieldData f = new MetaFieldData();
                        f.setId(fieldItem.getId().toString());
                        f.setNamespace(fieldItem.getNamespace());
                        f.setKey(fieldItem.getKey());
                        f.setDescription(fieldItem.getDescription());
                        f.setValue(fieldItem.getValue());
                        f.setType(fieldItem.getType());
                        tempVariantData.metaFieldDataArrayList.add(f);

                        if(fieldItem.getKey().equals("tech_andaz_variant_max_limit") && fieldItem.getNamespace().equals("custom") )
                        {
                            if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                                tempVariantData.setVariantMaxLimit(fieldItem.getValue());
                        }

                        if(fieldItem.getKey().equals("tech_andaz_variant_min_limit") && fieldItem.getNamespace().equals("custom") )
                        {
                            if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                            {
                                tempVariantData.setVariantMinLimit(fieldItem.getValue());
                                tempVariantData.setMinimumLimitedQty(fieldItem.getValue());
                            }
                        }

                        if(fieldItem.getKey().equals("tech_andaz_variant_customization") && fieldItem.getNamespace().equals("custom"))
                        {
                            JSONObject addons = Constants.addons_fields;
                            if(addons!=null)
                            {
                                Iterator<String> keys = addons.keys();
                                while (keys.hasNext())
                                {
                                    String jsonkey = keys.next();
                                    try
                                    {
                                        JSONObject object = addons.getJSONObject(jsonkey);
                                        if (!object.isNull("metafield_value")) {
                                            if(fieldItem.getValue().equals(object.getString("metafield_value"))) {
                                                tempVariantData.setCustomizedAttribute(true);
                                                // A customised variant also marks the whole product
                                                // as customised.
                                                productDataModel.setCustomizedAttribute(true);
                                                break;
                                            }
                                        }
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        if(Constants.product_template!=null)
                        {
                            try
                            {
                                if(!Constants.product_template.isNull("settings"))
                                {
                                    JSONObject callForPriceJson = Constants.product_template.getJSONObject("settings");
                                    String call_for_price_namespace="";
                                    String call_for_price_key="";
                                    String call_for_price_variant_product_styling="";
                                    if(!callForPriceJson.isNull("call_for_price_namespace"))
                                        call_for_price_namespace=callForPriceJson.getString("call_for_price_namespace");
                                    if(!callForPriceJson.isNull("call_for_price_key"))
                                        call_for_price_key=callForPriceJson.getString("call_for_price_key");
                                    if(!callForPriceJson.isNull("call_for_price_product"))
                                        call_for_price_variant_product_styling=callForPriceJson.getString("call_for_price_product");

                                    // Call-for-price needs three things together: a matching key
                                    // and namespace, a value that parses to 1, and the product
                                    // styling setting equal to "1". A non-numeric value here
                                    // throws NumberFormatException, which the JSONException catch
                                    // does not handle.
                                    if(fieldItem.getKey().equals(call_for_price_key) && fieldItem.getNamespace().equals(call_for_price_namespace)
                                            && !fieldItem.getValue().isEmpty() && Integer.parseInt(fieldItem.getValue())==1
                                            && call_for_price_variant_product_styling.equals("1"))
                                        tempVariantData.setCallForPriceFound(true);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // The variant's own minimum overrides the product minimum (default 1)
            int min_quantity = !productDataModel.getMinimumLimitedQty().isEmpty() ? Integer.parseInt(productDataModel.getMinimumLimitedQty()) : 1;
            // The minimum is applied to the quantity after capping. For example, a minimum of 6
            // with a cap of 5 makes the variant unavailable.
            if(!tempVariantData.getMinimumLimitedQty().isEmpty())
                min_quantity = Integer.parseInt(tempVariantData.getMinimumLimitedQty());

            if(min_quantity > Integer.parseInt(tempVariantData.getQuantityAvailable()))
            {
                tempVariantData.setAvailableForSale("false");
                // The whole product is marked unavailable only when its single variant is the
                // placeholder "Default Title" one.
                if(model.getVariants().getEdges().size() > 0 && model.getVariants().getEdges().size() == 1
                        && tempVariantData.getTitle().equals("Default Title"))
                    productDataModel.setAvailableForSale("false");
            }

            tempVariantData.storeAvailabilityDataArrayList = new ArrayList<>();
            if(tempVariant.getNode().getStoreAvailability() != null)
            {
                for (Storefront.StoreAvailabilityEdge tempStore : tempVariant.getNode().getStoreAvailability().getEdges())
                {
                    if(tempStore.getNode().getLocation() != null)
                    {
                        StoreAvailabilityData storeData = new StoreAvailabilityData();
                        storeData.setQuantityAvailable(tempStore.getNode().getQuantityAvailable());
                        storeData.setAvailable(tempStore.getNode().getAvailable());
                        Storefront.Location location = tempStore.getNode().getLocation();
                        storeData.setLocation_id(Constants.decodeString(location.getId().toString()));
                        storeData.setAddress_1(location.getAddress().getAddress1());
                        storeData.setAddress_2(location.getAddress().getAddress2());
                        storeData.setCity(location.getAddress().getCity());
                        storeData.setWareHouseLat(location.getAddress().getLatitude());
                        storeData.setWareHouseLong(location.getAddress().getLongitude());
                        tempVariantData.getStoreAvailabilityDataArrayList().add(storeData);
                    }
                }
            }

            // In location_inventory mode, a variant counts as available on location when the
            // matched location has positive stock and is marked available there. Stock status
            // elsewhere does not matter in this mode.
            if(Constants.product_add_status.equals("location_inventory"))
            {
                ArrayList<VariantData> locationVariants = new ArrayList<>();
                if(Constants.matchLocation != null && tempVariant.getNode().getStoreAvailability() != null)
                {
                    for (Storefront.StoreAvailabilityEdge tempStore : tempVariant.getNode().getStoreAvailability().getEdges())
                    {
                        if(tempStore.getNode().getQuantityAvailable().intValue() > 0 && tempStore.getNode().getAvailable()
                                && tempStore.getNode().getLocation() != null)
                        {
                            String location_id = Constants.decodeString(tempStore.getNode().getLocation().getId().toString());
                            if(Constants.matchLocation.getLocation_id().equals(location_id))
                            {
                                // The radius string must be numeric, or parseDouble throws.
                                tempVariantData.setAreaRadius(Double.parseDouble(Constants.matchLocation.getRadius()));
                                locationVariants.add(tempVariantData);
                                break;
                            }
                        }
                    }
                }

                if(locationVariants.size() > 0)
                {
                    locationVariants.get(0).setVariantAvailableOnLocation(true);
                    productDataModel.variantDataArrayList.add(locationVariants.get(0));
                    differenceList.add(Float.parseFloat(locationVariants.get(0).getPrice())
                            - Float.parseFloat(locationVariants.get(0).getCompareAtPrice()));
                }
                else if(Constants.product_render_type.equals("do_not_render"))
                {
                    tempVariantData.setVariantAvailableOnLocation(false);
                }
                else
                {
                    tempVariantData.setVariantAvailableOnLocation(false);
                    productDataModel.variantDataArrayList.add(tempVariantData);
                    differenceList.add(Float.parseFloat(tempVariantData.getPrice())
                            - Float.parseFloat(tempVariantData.getCompareAtPrice()));
                }
            }
            else if(tempVariantData.getAvailableForSale().equals("true") && Integer.parseInt(tempVariantData.getQuantityAvailable()) > 0)
            {
                tempVariantData.setVariantAvailableOnLocation(true);
                productDataModel.variantDataArrayList.add(tempVariantData);
                differenceList.add(Float.parseFloat(tempVariantData.getPrice())
                        - Float.parseFloat(tempVariantData.getCompareAtPrice()));
            }
            else if(Constants.product_render_type.equals("do_not_render"))
            {
                tempVariantData.setVariantAvailableOnLocation(false);
            }
            else
            {
                tempVariantData.setVariantAvailableOnLocation(false);
                productDataModel.variantDataArrayList.add(tempVariantData);
                differenceList.add(Float.parseFloat(tempVariantData.getPrice())
                        - Float.parseFloat(tempVariantData.getCompareAtPrice()));
            }
        }

        // VariantAvailable is false only when exactly one variant was kept and it is the "Default
        // Title" placeholder.
        if(productDataModel.getVariantDataArrayList().size() != 0)
        {
            if(productDataModel.getVariantDataArrayList().size() == 1)
            {
                productDataModel.setVariantAvailable(!productDataModel.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                productDataModel.setDefaultTitleOnLocation(productDataModel.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
            }
            else
            {
                productDataModel.setVariantAvailable(true);
            }
        }

        if(differenceList.size() > 0)
        {
            // Pick the variant with the largest price difference, or the smallest when "lowest" is configured
            int index = differenceList.indexOf(Collections.max(differenceList));
            if(Constants.variant_price.equals("lowest"))
                index = differenceList.indexOf(Collections.min(differenceList));

            // The variant fields run opposite to their names. "price" holds the higher compare-at
            // amount and "compareAtPrice" holds the selling price, so DiscountPrice gets the
            // selling price and OriginalPrice the higher one.
            productDataModel.setDiscountPrice(productDataModel.getVariantDataArrayList().get(index).getCompareAtPrice());
            productDataModel.setOriginalPrice(productDataModel.getVariantDataArrayList().get(index).getPrice());
            VariantData selectedVariant = productDataModel.getVariantDataArrayList().get(index);
            // Marks a discount only when the selling price is strictly below the stored higher
            // price. For example, 100 < 120 gives true, while equal prices leave it false.
            if(Float.parseFloat(selectedVariant.getCompareAtPrice()) < Float.parseFloat(selectedVariant.getPrice()))
                productDataModel.setDiscount(true);
            productDataModel.setSku(selectedVariant.getSku());
            productDataModel.setPreOrder(selectedVariant.isPreOrder());
            productDataModel.setCallForPriceFound(selectedVariant.isCallForPriceFound());
        }

        productDataModel.colorDataArrayList = new ArrayList<>();

        // Options are skipped when the product has only the single "Default Title" option value
        if(!(model.getOptions().size() == 1
                && model.getOptions().get(0).getValues().size() == 1
                && model.getOptions().get(0).getValues().get(0).equalsIgnoreCase("Default Title")))
        {
            for (Storefront.ProductOption tempOption : model.getOptions())
            {
                OptionHeader header = new OptionHeader();
                header.setHeader_id(Constants.decodeString(tempOption.getId().toString()));
                header.setHeaderName(tempOption.getName());
                header.optionDataArrayList = new ArrayList<>();
                int counter = 0;
                for (String optionValue : tempOption.getValues())
                {
                    OptionData optionData = new OptionData();
                    optionData.setHeader_name(header.getHeaderName());
                    // Option ids are the zero-based position of each value within its option.
                    optionData.setId(String.valueOf(counter));
                    optionData.setName(optionValue);
                    header.optionDataArrayList.add(optionData);
                    counter += 1;

                    // The swatch option name is matched ignoring case against
                    // color_swatches_option.
                    if(tempOption.getName().equalsIgnoreCase(Constants.color_swatches_option))
                    {
                        try
                        {
                            String display_type = Constants.color_swatches_display_type;
                            String colorCode = "";
                            String colorImage = "";
                            boolean colorFound = false;
                            if(Constants.swatch_color_library != null && Constants.swatch_color_library.length() > 0)
                            {
                                for (int j = 0; j < Constants.swatch_color_library.length(); j++)
                                {
                                    JSONObject swatch = Constants.swatch_color_library.getJSONObject(j);
                                    // The first library entry whose color_name matches the value,
                                    // ignoring case, is used. Types "code" and "color" give a
                                    // colour code, and any other type gives an image.
                                    if(optionValue.equalsIgnoreCase(swatch.getString("color_name")))
                                    {
                                        if(swatch.getString("color_type").equals("code") || swatch.getString("color_type").equals("color"))
                                            colorCode = swatch.getString("color_code");
                                        else
                                            colorImage = swatch.getString("image");
                                        colorFound = true;
                                        break;
                                    }
                                }
                            }

                            if(display_type.equals("color"))
                            {
                                // In colour mode, a value missing from the library gets no swatch,
                                // so the swatch list can be shorter than the option values.
                                if(colorFound)
                                {
                                    ColorData colorData = new ColorData();
                                    // counter has already been incremented, so a swatch id is one
                                    // more than its option id. For example, the first value has
                                    // option id "0" and swatch id "1".
                                    colorData.setColor_id(String.valueOf(counter));
                                    colorData.setValue(colorCode);
                                    colorData.setType("color");
                                    productDataModel.getColorDataArrayList().add(colorData);
                                }
                            }
                            else if(display_type.equals("image") || display_type.equals("product_image"))
                            {
                                // In image mode, a swatch is always added. If neither the library
                                // nor a variant supplies an image, its value stays empty.
                                if(colorImage.isEmpty())
                                {
                                    // Fall back to the image of the first variant that uses this option value
                                    variantLoop:
                                    for (VariantData variantData : productDataModel.getVariantDataArrayList())
                                    {
                                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList())
                                        {
                                            if(selectOptions.getValue().equals(optionValue))
                                            {
                                                colorImage = variantData.getVariantImage();
                                                break variantLoop;
                                            }
                                        }
                                    }
                                }
                                ColorData colorData = new ColorData();
                                colorData.setColor_id(String.valueOf(counter));
                                colorData.setValue(colorImage);
                                colorData.setType("image");
                                productDataModel.getColorDataArrayList().add(colorData);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                productDataModel.optionHeaderArrayList.add(header);
            }

            productDataModel.selectedColorSwatches = new ArrayList<>();
            // At most three swatches are shown, plus a "more" marker. For example, five swatches
            // show the first three and " +2". Three or fewer are copied unchanged.
            if(productDataModel.getColorDataArrayList().size() > 3)
            {
                int remaining = productDataModel.getColorDataArrayList().size() - 3;
                for (int j = 0; j < 3; j++)
                {
                    ColorData colorData = new ColorData();
                    colorData.setColor_id(productDataModel.getColorDataArrayList().get(j).getColor_id());
                    colorData.setValue(productDataModel.getColorDataArrayList().get(j).getValue());
                    colorData.setType(productDataModel.getColorDataArrayList().get(j).getType());
                    productDataModel.getSelectedColorSwatches().add(colorData);
                }
                ColorData moreData = new ColorData();
                moreData.setColor_id("more");
                moreData.setValue(" +" + remaining);
                moreData.setType("text");
                productDataModel.getSelectedColorSwatches().add(moreData);
            }
            else
            {
                for (ColorData tempColor : productDataModel.getColorDataArrayList())
                {
                    ColorData colorData = new ColorData();
                    colorData.setColor_id(tempColor.getColor_id());
                    colorData.setValue(tempColor.getValue());
                    colorData.setType(tempColor.getType());
                    productDataModel.getSelectedColorSwatches().add(colorData);
                }
            }
        }

        // With an empty shop, a product with no kept variants is dropped by returning null.
        if(shop.isEmpty())
        {
            if(productDataModel.getVariantDataArrayList().size() > 0)
                return productDataModel;
            return null;
        }
        return productDataModel;
    }

    /**
     * Builds one SuperCategoryData per key of object, in the order the iterator yields the keys.
     * Any JSONException stops the loop, and the items parsed before it are still returned.
     */
    public static ArrayList<SuperCategoryData> parseCategories(JSONObject object) {
        ArrayList<SuperCategoryData> superCategoryDataArrayList = new ArrayList<>();
        try {
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String child_id = (String) iterator.next();
                JSONObject jsonObjectData = object.getJSONObject(child_id);
                // Defaults to "" so a missing or null link_type fails the whitelist below and
                // skips the entry instead of throwing.
                String type = "";
                if (!jsonObjectData.isNull("link_type")) {
                    type = jsonObjectData.getString("link_type");
                }
                // Only these link types make a menu item; any other value drops the entry without
                // a trace.
                if (type.equals("simple") || type.equals("none") || type.equals("app_page") || type.equals("store_page") || type.equals("policy") || type.equals("url") || type.equals("tag") || type.equals("vendor") || type.equals("collection") || type.equals("product")) {
                    SuperCategoryData childData = new SuperCategoryData();
                    childData.setParent_id(child_id);
                    childData.setCategory_name(jsonObjectData.getString("name"));
                    if (!jsonObjectData.isNull("collection")) {
                        childData.setCategory_id(encodeString("Collection", jsonObjectData.getString("collection")));
                    }
                    if (!jsonObjectData.isNull("link_type")) {
                        childData.setType(jsonObjectData.getString("link_type"));
                    }
                    if (!jsonObjectData.isNull("product")) {
                        childData.setProduct_id(jsonObjectData.getString("product"));
                    }
                    if (!jsonObjectData.isNull("policy")) {
                        childData.setPolicy_type(jsonObjectData.getString("policy"));
                    }
                    if (!jsonObjectData.isNull("url")) {
                        childData.setUrl(jsonObjectData.getString("url"));
                    }
                    if (!jsonObjectData.isNull("store_page")) {
                        childData.setStore_page(jsonObjectData.getString("store_page"));
                    }
                    // When there is no icon, image is set to "" so later isEmpty checks on it
                    // never hit a null.
                    if (jsonObjectData.has("icon") && !jsonObjectData.isNull("icon")) {
                        childData.setImage(jsonObjectData.getString("icon"));
                        if (!jsonObjectData.isNull("image_resolution")) {
                            childData.setImage_resolution(jsonObjectData.getString("image_resolution"));
                            // An empty resolution or "original" leaves the icon URL untouched.
                            if (!childData.getImage_resolution().isEmpty() && !childData.getImage_resolution().equals("original")) {
                                if (childData.getImage_resolution().equals("default")) {
                                    // The "default" width is twice the sdp pixel size, presumably
                                    // for sharper images on dense screens; e.g. a 55sdp dimension
                                    // of 110px gives width=220.
                                    int width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._55sdp) * 2;
                                    // Tablets change the width only for 5 or 6 items per row;
                                    // phones change it only for 3 or 5, and 4 keeps the 55sdp
                                    // value.
                                    if (DeviceUtils.getDeviceType(BaseApp.getAppContext()).equals("tablet")) {
                                        if (Integer.parseInt(items_per_row_mobile) == 5) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._45sdp) * 2;
                                        } else if (Integer.parseInt(items_per_row_mobile) == 6) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._35sdp) * 2;
                                        }
                                    } else {
                                        if (Integer.parseInt(items_per_row_mobile) == 3) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._70sdp) * 2;
                                        } else if (Integer.parseInt(items_per_row_mobile) == 5) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._45sdp) * 2;
                                        }
                                    }
                                    childData.setImage(updateImageSize(childData.getImage(), String.valueOf(width)));
                                } else if (!childData.getImage().isEmpty()) {
                                    childData.setImage(updateImageSize(childData.getImage(), childData.getImage_resolution()));
                                }
                            }
                        }
                    } else {
                        childData.setImage("");
                    }

                    if (jsonObjectData.has("shape") && !jsonObjectData.isNull("shape")) {
                        childData.setShape(jsonObjectData.getString("shape"));
                    }

                    if (!jsonObjectData.isNull("display_category_page")) {
                        childData.setDisplay_category_page(jsonObjectData.getString("display_category_page"));
                    }
                    if (!jsonObjectData.isNull("inner_identifier")) {
                        childData.setInner_identifier(jsonObjectData.getString("inner_identifier"));
                    }
                    if (!jsonObjectData.isNull("display_category_menu")) {
                        childData.setDisplay_category_menu(jsonObjectData.getString("display_category_menu"));
                    }
                    if (!jsonObjectData.isNull("menu_identifier")) {
                        childData.setMenu_identifier(jsonObjectData.getString("menu_identifier"));
                    }
                    if (jsonObjectData.has("product_type") && !jsonObjectData.isNull("product_type")) {
                        childData.setTag(jsonObjectData.getString("product_type"));
                    }

                    if (jsonObjectData.has("cell_colour") && !jsonObjectData.isNull("cell_colour")) {
                        childData.setColor(jsonObjectData.getString("cell_colour"));
                    }
                    if (jsonObjectData.has("title_colour") && !jsonObjectData.isNull("title_colour")) {
                        childData.setText_color(jsonObjectData.getString("title_colour"));
                    }

                    childData.collectionDataArrayList = new ArrayList<>();
                    // getDisplay_category_page() must not return null here, since equals is called
                    // on it; the setting is copied only when the page flag is "1".
                    if (childData.getDisplay_category_page().equals("1")) {
                        if (jsonObjectData.has("category_page_setting") && !jsonObjectData.isNull("category_page_setting")) {
                            childData.setCategory_page_setting(jsonObjectData.getJSONObject("category_page_setting").toString());
                        }
                    }
                    // Runs after the category_page_setting check, so an app_page entry gets its
                    // page flag forced to "1" without picking up a setting on this pass. Its
                    // identifier also overwrites any inner_identifier read earlier.
                    if (!jsonObjectData.isNull("app_page")) {
                        childData.setInner_identifier(jsonObjectData.getString("app_page"));
                        childData.setDisplay_category_page("1");
                    }

                    // get throws JSONException when "children" is absent, which aborts the whole
                    // parse; a non-object value such as an array or string marks the item as
                    // having no submenu.
                    if (jsonObjectData.get("children") instanceof JSONObject) {
                        childData.setDisplay_category_menu("1");
                        // The child object is stored as its raw JSON string for later parsing,
                        // overwriting menu_identifier from the server.
                        childData.setMenu_identifier(jsonObjectData.getJSONObject("children").toString());
                    } else {
                        childData.setDisplay_category_menu("0");
                    }
                    superCategoryDataArrayList.add(childData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return superCategoryDataArrayList;
    }

    /**
     * Builds a slideshow section whose header id is the caller's index i; header_name is not used.
     * A JSONException leaves a partly filled header, and banners added before the error are kept.
     */
    public static SliderHeader generateSectionSlideshow(int i, String header_name, JSONObject jsonObject) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            // Maps design "1"–"4" to view types 0, 6, 7 and 8; any other design falls back to 0.
            if (settings.getString("design").equals("1")) {
                sliderHeader.setType(SliderHeader.BANNER_TYPE);
            } else if (settings.getString("design").equals("2")) {
                sliderHeader.setType(SliderHeader.BANNER_ONE);
            } else if (settings.getString("design").equals("3")) {
                sliderHeader.setType(SliderHeader.BANNER_TWO);
            } else if (settings.getString("design").equals("4")) {
                sliderHeader.setType(SliderHeader.BANNER_THREE);
            } else {
                sliderHeader.setType(SliderHeader.BANNER_TYPE);
            }
            // These five settings are required: a missing key throws and leaves
            // bannerDataArrayList null, because it is only created further down.
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            sliderHeader.setDisplay_pagination(settings.getString("display_pagination"));
            sliderHeader.setPagination_dot_color(settings.getString("pagination_dot_color"));
            sliderHeader.setPagination_dot_color_active(settings.getString("pagination_dot_color_active"));
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                sliderHeader.setTile_color(settings.getString("tile_background_color"));
            }
            // Created before the blocks are read so the list exists, even if empty, whenever
            // "blocks" parses.
            sliderHeader.bannerDataArrayList = new ArrayList<>();
            JSONObject blocks = jsonObject.getJSONObject("blocks");
            Iterator iterator = blocks.keys();
            while (iterator.hasNext()) {
                String key1 = (String) iterator.next();
                JSONObject jsonObjectData1 = blocks.getJSONObject(key1);
                // Hidden blocks and blocks other than banners are skipped; a missing visibility or
                // block_type throws and ends the loop.
                if (jsonObjectData1.getBoolean("visibility") && jsonObjectData1.getString("block_type").equals("banner")) {
                    BannerData bannerData = new BannerData();
                    bannerData.setImage(jsonObjectData1.getString("image"));
                    bannerData.setTitle(jsonObjectData1.getString("title"));
                    bannerData.setDescription(jsonObjectData1.getString("description"));

                    if (!jsonObjectData1.isNull("page_title")) {
                        bannerData.setPage_title(jsonObjectData1.getString("page_title"));
                    }
                    if (!jsonObjectData1.isNull("image_resolution")) {
                        bannerData.setImage_resolution(jsonObjectData1.getString("image_resolution"));
                        if (!bannerData.getImage_resolution().isEmpty() && !bannerData.getImage_resolution().equals("original")) {
                            // A "default" resolution leaves the banner URL unchanged, unlike the
                            // width that category icons get.
                            if (bannerData.getImage_resolution().equals("default")) {

                            } else if (!bannerData.getImage().isEmpty()) {
                                bannerData.setImage(updateImageSize(bannerData.getImage(), bannerData.getImage_resolution()));
                            }
                        }
                    }

                    if (jsonObjectData1.has("text_alignment") && !jsonObjectData1.isNull("text_alignment")) {
                        // "top_left" gives position "top" and alignment "left"; a value without
                        // "_" sets neither.
                        String[] splitText = jsonObjectData1.getString("text_alignment").split("_");
                        if (splitText.length > 1) {
                            bannerData.setPosition(splitText[0]);
                            bannerData.setAlignment(splitText[1]);
                        }
                    }

                    if (jsonObjectData1.has("text_color") && !jsonObjectData1.isNull("text_color")) {
                        bannerData.setText_color(jsonObjectData1.getString("text_color"));
                    }
                    if (jsonObjectData1.has("text_size") && !jsonObjectData1.isNull("text_size")) {
                        bannerData.setText_size(jsonObjectData1.getString("text_size"));
                    }
                    if (jsonObjectData1.has("app_page") && !jsonObjectData1.isNull("app_page")) {
                        bannerData.setInner_page_identifier(jsonObjectData1.getString("app_page"));
                    }
                    // The type is required, and an unknown value adds the banner with no base id
                    // or web identifier.
                    bannerData.setType(jsonObjectData1.getString("type"));
                    switch (bannerData.getType()) {
                        case "collection":
                            // Collection and product ids are passed through encodeString with a
                            // type label; vendor and tag ids are stored raw.
                            bannerData.setBase_id(encodeString("Collection", jsonObjectData1.getString("collection")));
                            break;
                        case "product":
                            bannerData.setBase_id(encodeString("Product", jsonObjectData1.getString("product")));
                            break;
                        case "vendor":
                            bannerData.setBase_id(jsonObjectData1.getString("vendor"));
                            break;
                        case "tag":
                            bannerData.setBase_id(jsonObjectData1.getString("tag"));
                            break;
                        case "simple":
                            break;
                        case "policy":
                            if (!jsonObjectData1.isNull("policy")) {
                                bannerData.setWeb_identifier(jsonObjectData1.getString("policy"));
                            }
                            break;
                        case "url":
                            if (!jsonObjectData1.isNull("url")) {
                                bannerData.setWeb_identifier(jsonObjectData1.getString("url"));
                            }
                            break;
                        case "store_page":
                            if (!jsonObjectData1.isNull("store_page")) {
                                bannerData.setWeb_identifier(jsonObjectData1.getString("store_page"));
                            }
                            break;
                        case "app_page":
                            break;
                    }
                    sliderHeader.getBannerDataArrayList().add(bannerData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sliderHeader;
    }

    /**
     * Appends "&width=" and assumes the URL already has a query string; "a?x=1" with 220 becomes
     * "a?x=1&width=220". An empty URL is returned as-is, and a null URL throws.
     */
    public static String updateImageSize(String image_url, String width) {
        if (!image_url.isEmpty()) {
            image_url = image_url + "&width=" + width;
        }
        return image_url;
    }

    /**
     * Builds one product carousel or grid section from a header config: it queries the
     * collection's products and reports a SliderHeader through the listener. A design outside the
     * listed carousel and grid names does nothing, and the listener is never called for it.
     */
    public static void generateSectionCarouselGrid(Context context, int header_counter, String header_value, JSONObject header_item, SectionResponseListener sectionResponseListener){
        SliderHeader sliderHeader = new SliderHeader();
        // Default edge length in pixels for transformed card images. It applies when no product
        // card config is set, or when the resolution is null, empty, "original" or "default".
        int cardImageResolution = 1024;
        try {
            if (product_card != null && !product_card.isNull("product_card_image_resolution")) {
                if(!product_card.getString("product_card_image_resolution").isEmpty()) {
                    if (!product_card.getString("product_card_image_resolution").equals("original") && !product_card.getString("product_card_image_resolution").equals("default")) {
                        // A resolution that is not a number throws NumberFormatException. That is
                        // not a JSONException, so it escapes the outer catch and the listener is
                        // never called.
                        cardImageResolution = Integer.parseInt(product_card.getString("product_card_image_resolution"));
                    }
                }
            }

            // A missing "settings" object or "design" string throws JSONException, which goes to
            // the outer catch and reports onFailure.
            JSONObject settings = header_item.getJSONObject("settings");
            switch (settings.getString("design")) {
                case "carousel_1":
                case "grid_1":
                case "carousel_2":
                case "grid_2":
                case "carousel_3":
                case "grid_3":
                case "carousel_4":
                case "grid_4":
                case "carousel_5":
                case "grid_5":
                case "grid_6":
                case "carousel_6":
                case "grid_7":
                case "carousel_7":
                case "grid_8":
                case "carousel_8":
                case "grid_9":
                case "carousel_9":

                    // These start empty so that a missing key only loses the fields after it. The
                    // query is still built with whatever was read.
                    String products_to_display = "", collection = "", sort_key = "";
                    try {
                        products_to_display = settings.getString("products_to_display");
                        // Collection ids are encoded with the "Collection" type name before they
                        // are used as a node ID. The encoded form is also what gets stored as the
                        // section's category id.
                        collection = encodeString("Collection", settings.getString("collection"));
                        sort_key = settings.getString("sort_key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Effectively final copies, so the query lambdas below can capture them.
                    String products_to_DisplayCollection = products_to_display;
                    String collectionCarousel = collection;
                    String sortKey = sort_key;
                    // The same value caps both maxWidth and maxHeight of the transformed image.
                    // For example, 1024 limits an image to 1024x1024 while keeping its aspect
                    // ratio.
                    int imageResolution = cardImageResolution;

                    // The product metafields requested for every card. The size guide identifier
                    // is appended after these when a size guide config exists.
                    List<Storefront.HasMetafieldsIdentifier> identifiers = new ArrayList<>();
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
                    // A namespace or key that is null stays empty, and the identifier is still
                    // added with the empty strings.
                    if(size_guides != null) {
                        try {
                            String dynamic_sizeguide_namespace = "";
                            if(!size_guides.isNull("dynamic_sizeguide_namespace")){
                                dynamic_sizeguide_namespace = size_guides.getString("dynamic_sizeguide_namespace");
                            }
                            String dynamic_sizeguide_key = "";
                            if(!size_guides.isNull("dynamic_sizeguide_key")){
                                dynamic_sizeguide_key = size_guides.getString("dynamic_sizeguide_key");
                            }
                            // A JSONException here only drops the size guide identifier. The query
                            // still goes out with the four fixed identifiers.
                            identifiers.add(new Storefront.HasMetafieldsIdentifier(dynamic_sizeguide_key).setNamespace(dynamic_sizeguide_namespace));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The variant metafields requested for every variant. The call-for-price
                    // identifier is appended after these when product template settings exist.
                    List<Storefront.HasMetafieldsIdentifier> variantIdentifiers = new ArrayList<>();
                    variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
                    variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
                    variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));

                    if(product_template != null) {
                        try {
                            if (!product_template.isNull("settings")) {
                                JSONObject productSettings = product_template.getJSONObject("settings");
                                String call_for_price_namespace = "";
                                if(!productSettings.isNull("call_for_price_namespace")){
                                    call_for_price_namespace = productSettings.getString("call_for_price_namespace");
                                }
                                String call_for_price_key = "";
                                if(!productSettings.isNull("call_for_price_key")){
                                    call_for_price_key = productSettings.getString("call_for_price_key");
                                }

                                // This is added only when product_template has a non-null
                                // "settings" object. A null key or namespace stays empty, as with
                                // the size guide.
                                variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier(call_for_price_key).setNamespace(call_for_price_namespace));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // The global directives list is passed to every section query, so a change to
                    // it affects all sections built afterwards.
                    Storefront.QueryRootQuery carousel = Storefront.query(directives, q -> q
                            .node(new ID(collectionCarousel), n -> n
                                    .onCollection(c -> c
                                            .products(argument -> argument.first(Integer.valueOf(products_to_DisplayCollection)).sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKey)), productEdge -> productEdge
                                                    .filters(f -> f.id().type().label().values(v->v.id().count().label().input()))
                                                    .edges(edge -> edge.cursor()
                                                            .node(node -> node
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
                                                                    .metafield("delivery_time", new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                                        // delivery_time is requested twice: once through
                                                                        // this single metafield call and again in the
                                                                        // identifiers list below.
                                                                        @Override
                                                                        public void define(Storefront.ProductQuery.MetafieldArguments argument) {
                                                                            argument.namespace("custom");
                                                                        }
                                                                    }, new Storefront.MetafieldQueryDefinition() {
                                                                        @Override
                                                                        public void define(Storefront.MetafieldQuery parentObject) {
                                                                            parentObject.key();
                                                                            parentObject.type();
                                                                            parentObject.namespace();
                                                                            parentObject.description();
                                                                            parentObject.value();
                                                                        }
                                                                    })
                                                                    .metafields(identifiers, metafieldQuery -> metafieldQuery
                                                                            .key()
                                                                            .type()
                                                                            .namespace()
                                                                            .description()
                                                                            .value())
                                                                    .collections(Arg1 -> Arg1.first(250), arg2->arg2
                                                                            .edges(arg3->arg3
                                                                                    .node(arg4-> arg4
                                                                                            .title())))
                                                                    .compareAtPriceRange(arg2->arg2
                                                                            .maxVariantPrice(arg3-> arg3
                                                                                    .amount())
                                                                            .minVariantPrice(arg3-> arg3
                                                                                    .amount()))
                                                                    .priceRange(arg2->arg2
                                                                            .maxVariantPrice(arg3-> arg3
                                                                                    .amount())
                                                                            .minVariantPrice(arg3-> arg3
                                                                                    .amount()))
                                                                    .images(Arg1-> Arg1.first(250), images -> images
                                                                            .edges(edge2 -> edge2
                                                                                    .node(node2 -> node2
                                                                                            .id()
                                                                                            .transformedSrc(arg3->arg3.maxWidth(imageResolution).maxHeight(imageResolution))
                                                                                            .src()
                                                                                            .originalSrc()

                                                                                    ))
                                                                    )
                                                                    .media(Arg1-> Arg1.first(250), mediaConnectionQuery -> mediaConnectionQuery
                                                                            .edges(arg2-> arg2
                                                                                    .node(arg3-> arg3
                                                                                            .onVideo(arg5-> arg5
                                                                                                    .sources(arg6-> arg6
                                                                                                            .url()
                                                                                                            .format()))))
                                                                    )
                                                                    .options(Arg1-> Arg1.first(250), optionQueryDefinition -> optionQueryDefinition
                                                                            .name()
                                                                            .values())
                                                                    .variants(Arg1-> Arg1.first(250), variant -> variant
                                                                            .edges(edge4 -> edge4
                                                                                    .node(node4 -> node4
                                                                                            .price(price->price.amount())
                                                                                            .compareAtPrice(price->price.amount())
                                                                                            .title()
                                                                                            .availableForSale()
                                                                                            .weight()
                                                                                            .weightUnit()
                                                                                            .sku()
                                                                                            .quantityAvailable()
                                                                                            .requiresShipping()
                                                                                            .currentlyNotInStock()
                                                                                            .metafields(variantIdentifiers, metafieldQuery -> metafieldQuery
                                                                                                    .key()
                                                                                                    .type()
                                                                                                    .namespace()
                                                                                                    .description()
                                                                                                    .value())
                                                                                            .storeAvailability(arg-> arg.first(250), availability -> availability
                                                                                                    .edges(availabilityEdge -> availabilityEdge
                                                                                                            .node(node5 -> node5
                                                                                                                    .available()
                                                                                                                    .pickUpTime()
                                                                                                                    .quantityAvailable()

                                                                                                                    .location(location -> location
                                                                                                                            .address(address11 -> address11
                                                                                                                                    .city()
                                                                                                                                    .address1()
                                                                                                                                    .address2()
                                                                                                                                    .latitude()
                                                                                                                                    .longitude()))))
                                                                                            )

                                                                                            .selectedOptions(select ->
                                                                                                    select.name()
                                                                                                            .value())
                                                                                            .image(image -> image
                                                                                                    .id()
                                                                                                    .transformedSrc(arg3->arg3.maxWidth(imageResolution).maxHeight(imageResolution))
                                                                                                    .src()
                                                                                                    .url()
                                                                                                    .originalSrc())

                                                                                    )))))))));
                    // The callback runs off the UI thread. Exactly one of onResponse or onFailure
                    // is called for each result, unless the cast or parsing throws.
                    ShopifyClient.getGraphClient().queryGraph(carousel).enqueue(result -> {
                        if (result instanceof GraphCallResult.Success) {
                            GraphCallResult.Success<Storefront.QueryRoot> scss = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                            // A response with GraphQL errors is treated as a failure, even if
                            // partial data came back.
                            if (scss.getResponse().getHasErrors()) {
                                sectionResponseListener.onFailure();
                            } else {
                                // A null node means the id did not resolve, for example because
                                // the collection is unknown or has no access, so the section
                                // reports failure.
                                if(scss.getResponse().getData().getNode() != null) {
                                    // The query only selects fields through onCollection, so a
                                    // non-null node is cast to Collection. A different node type
                                    // would throw ClassCastException here.
                                    Storefront.Collection collection1 = (Storefront.Collection) scss.getResponse().getData().getNode();
                                    ((AppCompatActivity) context).runOnUiThread(() -> {
                                        // Products are parsed before the settings are read. A
                                        // JSONException below therefore still leaves the products
                                        // set on the header.
                                        ArrayList<ProductData> arrayList = parseProducts(collection1.getProducts().getEdges());
                                        // header_counter becomes the header id, so headers built
                                        // in the same pass stay distinguishable.
                                        sliderHeader.setHeader_id(String.valueOf(header_counter));
                                        sliderHeader.setCategory_id(collectionCarousel);
                                        sliderHeader.filterDataArrayList = new ArrayList<>();
                                        // This overwrites the empty list created on the line
                                        // above.
                                        sliderHeader.filterDataArrayList = getProductFilters(collection1.getProducts().getFilters(), "product");
                                        try {
                                            // "title", "sort_key", "page_title" and "show_card"
                                            // are read with getString, so they are required. If
                                            // any one is missing, the later settings are skipped,
                                            // but onResponse is still called with the fields set
                                            // so far.
                                            sliderHeader.setHeader_name(settings.getString("title"));

                                            if (!settings.isNull("title_font")) {
                                                sliderHeader.setTitle_font(settings.getString("title_font"));
                                            }
                                            sliderHeader.setSortKey(settings.getString("sort_key"));
                                            sliderHeader.setPage_title(settings.getString("page_title"));
                                            // Only the exact string "1" turns the card on. Any
                                            // other value leaves show_card at its default.
                                            if (settings.getString("show_card").equals("1")) {
                                                sliderHeader.setShow_card("YES");
                                            }
                                            if (!settings.isNull("section_background_color")) {
                                                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
                                            }
                                            if (!settings.isNull("section_card_background_color")) {
                                                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
                                            }
                                            if (!settings.isNull("tile_background_color")) {
                                                sliderHeader.setTile_color(settings.getString("tile_background_color"));
                                            }
                                            // Type 1 is the fallback. Each design name below maps
                                            // to the type number the section layout uses, and
                                            // these numbers must stay in step with the switch
                                            // above.
                                            sliderHeader.setType(SliderHeader.product_carousel_0);
                                            if (settings.getString("design").equals("carousel_1")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_0);
                                            } else if (settings.getString("design").equals("grid_1")) {
                                                sliderHeader.setType(SliderHeader.product_grid_0);

                                            } else if (settings.getString("design").equals("carousel_2")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_1);

                                            } else if (settings.getString("design").equals("grid_2")) {
                                                sliderHeader.setType(SliderHeader.product_grid_1);

                                            } else if (settings.getString("design").equals("carousel_3")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_3);

                                            } else if (settings.getString("design").equals("grid_3")) {
                                                sliderHeader.setType(SliderHeader.product_grid_3);

                                            } else if (settings.getString("design").equals("carousel_4")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_2);

                                            } else if (settings.getString("design").equals("grid_4")) {
                                                sliderHeader.setType(SliderHeader.product_grid_2);

                                            } else if (settings.getString("design").equals("carousel_5")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_4);

                                            } else if (settings.getString("design").equals("grid_5")) {
                                                sliderHeader.setType(SliderHeader.product_grid_4);

                                            } else if (settings.getString("design").equals("grid_6")) {
                                                sliderHeader.setType(SliderHeader.product_grid_5);

                                            } else if (settings.getString("design").equals("carousel_6")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_5);

                                            } else if (settings.getString("design").equals("grid_7")) {
                                                sliderHeader.setType(SliderHeader.product_grid_6);

                                            } else if (settings.getString("design").equals("carousel_7")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_6);

                                            } else if (settings.getString("design").equals("grid_8")) {
                                                sliderHeader.setType(SliderHeader.product_grid_7);

                                            } else if (settings.getString("design").equals("carousel_8")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_7);

                                            } else if (settings.getString("design").equals("grid_9")) {
                                                sliderHeader.setType(SliderHeader.product_grid_8);

                                            } else if (settings.getString("design").equals("carousel_9")) {
                                                sliderHeader.setType(SliderHeader.product_carousel_8);

                                            }
                                            // This result is discarded. The card template actually
                                            // used comes from the static product_card_template.
                                            if (!settings.isNull("product_card_template")) {
                                                settings.getString("product_card_template");
                                            }
                                            // When a global card template exists it overrides the
                                            // design type with 51, whatever the design was.
                                            if (product_card_template != null) {
                                                sliderHeader.setCard_template_settings(product_card_template);
                                                sliderHeader.setType(SliderHeader.CUSTOM_PRODUCT_CARD);
                                            }
                                            // has() is checked before isNull(). Each optional key
                                            // below is read only when it is present and not null,
                                            // so an absent key keeps the setter's default.
                                            if(settings.has("product_type")) {
                                                if (!settings.isNull("product_type")) {
                                                    sliderHeader.setProduct_type(settings.getString("product_type"));
                                                }
                                            }

                                            if(settings.has("sale_timer")) {
                                                if (!settings.isNull("sale_timer")) {
                                                    // Only the string "1" turns the sale timer on.
                                                    if(settings.getString("sale_timer").equals("1")){
                                                        sliderHeader.setShow_timer("YES");
                                                    }
                                                }
                                            }
                                            if (settings.has("timer_end_time")) {
                                                if (!settings.isNull("timer_end_time")) {
                                                    sliderHeader.setTimer_end_time(settings.getString("timer_end_time"));
                                                }
                                            }


                                            if (!settings.isNull("view_all_style")) {
                                                sliderHeader.setView_all_style(settings.getString("view_all_style"));
                                            }
                                            if (!settings.isNull("view_all_button_background_color")) {
                                                sliderHeader.setView_all_button_background_color(settings.getString("view_all_button_background_color"));
                                            }
                                            if (!settings.isNull("view_all_button_text_color")) {
                                                sliderHeader.setView_all_button_text_color(settings.getString("view_all_button_text_color"));
                                            }
                                            if (!settings.isNull("view_all_text_color")) {
                                                sliderHeader.setView_all_text_color(settings.getString("view_all_text_color"));
                                            }
                                            if (!settings.isNull("view_all_text")) {
                                                sliderHeader.setView_all_text(settings.getString("view_all_text"));
                                            }


                                            if ((!settings.isNull("view_all_font"))) {
                                                // The view-all font is stored as the content font.
                                                sliderHeader.setContent_font(settings.getString("view_all_font"));
                                            }
                                            if (!settings.isNull("sale_timer_button_background_color")) {
                                                sliderHeader.setTimer_background_color(settings.getString("sale_timer_button_background_color"));
                                            }
                                            if (!settings.isNull("sale_timer_button_text_color")) {
                                                sliderHeader.setTimer_text_color(settings.getString("sale_timer_button_text_color"));
                                            }

                                        } catch (JSONException e) {
                                            // A settings error is only logged. The section is
                                            // still delivered, below, with the fields already set.
                                            e.printStackTrace();

                                        }

                                        // The products are attached after the settings, so they
                                        // are present even when reading the settings failed part
                                        // way.
                                        sliderHeader.sliderDataArrayList = arrayList;

                                        sectionResponseListener.onResponse(sliderHeader);

                                    });
                                }else{
                                    sectionResponseListener.onFailure();
                                }
                            }
                        } else {
                            // Any non-Success result, such as a network failure, is reported as a
                            // section failure.
                            sectionResponseListener.onFailure();
                        }
                        // The callback is a Kotlin function type, so it must return Unit.
                        return Unit.INSTANCE;
                    });
                    break;
            }

        } catch (JSONException e) {
            // This reports failure for JSON errors raised before the query is sent, such as a
            // missing "settings" or "design".
            e.printStackTrace();
            sectionResponseListener.onFailure();
        }

    }

 

 

    /**
     * Builds the Instagram feed section header with type 47. When the feed is disabled it reports
     * failure to the listener right away but still returns a header carrying only the id. A
     * JSONException while reading settings is printed and swallowed, so no request is made and the
     * listener is never called in that case.
     */
    public static SliderHeader generateInstagramSectionFeed(int i, String str, JSONObject jsonObject, final SectionResponseListener sectionResponseListener) {
        final SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        if (isEnabledInstagramFeed) {
            sliderHeader.setHeader_id(String.valueOf(i));
            sliderHeader.setType(SliderHeader.INSTAGRAM_FEED_TYPE);
            try {
                JSONObject settings = jsonObject.getJSONObject("settings");
                if (!settings.isNull("top_padding")) {
                    sliderHeader.setTop_padding(settings.getString("top_padding"));
                }
                if (!settings.isNull("bottom_padding")) {
                    sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
                }
                if (!settings.isNull("feed_style")) {
                    sliderHeader.setFeed_style(settings.getString("feed_style"));
                }
                if (!settings.isNull("title")) {
                    sliderHeader.setTitle(settings.getString("title"));
                }
                if (!settings.isNull("title_font")) {
                    sliderHeader.setTitle_font(settings.getString("title_font"));
                }
                if (!settings.isNull("show_comment_count")) {
                    sliderHeader.setShow_comment_count(settings.getString("show_comment_count"));
                }
                if (!settings.isNull("show_likes_count")) {
                    sliderHeader.setShow_likes_count(settings.getString("show_likes_count"));
                }
                if (!settings.isNull("on_post_tap")) {
                    sliderHeader.setOn_post_tap(settings.getString("on_post_tap"));
                }
                // Only the exact string "1" turns the card on; any other value leaves show_card
                // unset rather than setting it to a "no" value.
                if (!settings.isNull("show_card") && settings.getString("show_card").equals("1")) {
                    sliderHeader.setShow_card("YES");
                }
                if (!settings.isNull("grid_columns")) {
                    sliderHeader.setGrid_columns(settings.getString("grid_columns"));
                }
                if (!settings.isNull("grid_rows")) {
                    sliderHeader.setGrid_rows(settings.getString("grid_rows"));
                }
                if (!settings.isNull("slider_display_columns")) {
                    sliderHeader.setSlider_display_columns(settings.getString("slider_display_columns"));
                }
                if (!settings.isNull("slider_total_posts")) {
                    sliderHeader.setSlider_total_posts(settings.getString("slider_total_posts"));
                }
                if (!settings.isNull("section_title_color")) {
                    sliderHeader.setSection_title_color(settings.getString("section_title_color"));
                }
                if (!settings.isNull("slider_arrow_buttons")) {
                    sliderHeader.setSlider_arrow_buttons(settings.getString("slider_arrow_buttons"));
                }
                sliderHeader.instagramFeedArrayList = new ArrayList<>();
                // The request is queued and this method returns the header at once, with an empty
                // feed list; the list is only filled later on the callback thread, and only a
                // non-empty result reaches onResponse. The "OAuth " prefix and the limit of 50
                // posts go straight into the call built by RestApiClient.
                RestApiClient.getClient("https://graph.instagram.com/").getInstagramFeed("OAuth " + instagram_access_token, instagram_user_id, "50").enqueue(new Callback<JsonElement>() {
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject responseObject = new JSONObject(response.body().toString());
                                JSONArray dataArray = new JSONArray();
                                if (!responseObject.isNull("data")) {
                                    dataArray = responseObject.getJSONArray("data");
                                }
                                // An empty or missing "data" array counts as failure, so an
                                // account with no posts produces no section rather than an empty
                                // one.
                                if (dataArray.length() > 0) {
                                    for (int index = 0; index < dataArray.length(); index++) {
                                        JSONObject item = dataArray.getJSONObject(index);
                                        InstagramFeed instagramFeed = new InstagramFeed();
                                        if (!item.isNull("id")) {
                                            instagramFeed.setId(item.getString("id"));
                                        }
                                        if (!item.isNull("caption")) {
                                            instagramFeed.setCaption(item.getString("caption"));
                                        }
                                        if (!item.isNull("comments_count")) {
                                            instagramFeed.setComments_count(item.getString("comments_count"));
                                        }
                                        if (!item.isNull("is_comment_enabled")) {
                                            instagramFeed.setIs_comment_enabled(item.getString("is_comment_enabled"));
                                        }
                                        if (!item.isNull("like_count")) {
                                            instagramFeed.setLike_count(item.getString("like_count"));
                                        }
                                        if (!item.isNull("media_type")) {
                                            instagramFeed.setMedia_type(item.getString("media_type"));
                                        }
                                        if (!item.isNull("media_url")) {
                                            instagramFeed.setMedia_url(item.getString("media_url"));
                                        }
                                        if (!item.isNull("permalink")) {
                                            instagramFeed.setPermalink(item.getString("permalink"));
                                        }
                                        if (!item.isNull("thumbnail_url")) {
                                            instagramFeed.setThumbnail_url(item.getString("thumbnail_url"));
                                        }
                                        if (!item.isNull("timestamp")) {
                                            instagramFeed.setTimestamp(item.getString("timestamp"));
                                        }
                                        sliderHeader.instagramFeedArrayList.add(instagramFeed);
                                    }
                                    sectionResponseListener.onResponse(sliderHeader);
                                    // Returning here keeps the trailing onFailure call from also
                                    // firing after a successful response.
                                    return;
                                }
                                sectionResponseListener.onFailure();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                sectionResponseListener.onFailure();
                            }
                        } else {
                            sectionResponseListener.onFailure();
                        }
                    }

                    public void onFailure(Call<JsonElement> call, Throwable th) {
                        sectionResponseListener.onFailure();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            sectionResponseListener.onFailure();
        }
        return sliderHeader;
    }

    /**
     * Builds the blog posts section header with type 48 and fetches articles from the Storefront
     * API. Unlike the optional keys, "type", "title", "description", "text_color" and "show_card"
     * are read with getString, so a missing key throws and skips the query entirely; the listener
     * is then never called.
     */
    public static SliderHeader generateBlogPosts(int i, String str, JSONObject jsonObject, final SectionResponseListener sectionResponseListener) {
        final SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setType(SliderHeader.BLOG_ARTICLE_TYPE);
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            if (!settings.isNull("top_padding")) {
                sliderHeader.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            }
            sliderHeader.setBlock_type(jsonObject.getString("type"));
            sliderHeader.setTitle(settings.getString("title"));
            sliderHeader.setTitle_details(settings.getString("description"));
            sliderHeader.setText_colour(settings.getString("text_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("text_color"));
            if (!settings.isNull("background_color")) {
                sliderHeader.setBlock_colour(settings.getString("background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            // Three spellings are accepted here, "1", "Yes" and "YES", while the other section
            // builders accept only "1".
            if (settings.getString("show_card").equals("1") || settings.getString("show_card").equals("Yes") || settings.getString("show_card").equals("YES")) {
                sliderHeader.setShow_card("YES");
            }
            if (!settings.isNull("display_type")) {
                sliderHeader.setFeed_style(settings.getString("display_type"));
            }
            if (!settings.isNull("view_all_style")) {
                sliderHeader.setView_all_style(settings.getString("view_all_style"));
            }
            if (!settings.isNull("view_all_button_background_color")) {
                sliderHeader.setView_all_button_background_color(settings.getString("view_all_button_background_color"));
            }
            if (!settings.isNull("view_all_button_text_color")) {
                sliderHeader.setView_all_button_text_color(settings.getString("view_all_button_text_color"));
            }
            if (!settings.isNull("view_all_text_color")) {
                sliderHeader.setView_all_text_color(settings.getString("view_all_text_color"));
            }
            if (!settings.isNull("view_all_text")) {
                sliderHeader.setView_all_text(settings.getString("view_all_text"));
            }
            if (!settings.isNull("total_posts")) {
                sliderHeader.setTotal_posts(settings.getString("total_posts"));
            }
            if (!settings.isNull("display_author")) {
                sliderHeader.setDisplay_author(settings.getString("display_author"));
            }
            if (!settings.isNull("display_date")) {
                sliderHeader.setDisplay_date(settings.getString("display_date"));
            }
            if (!settings.isNull("display_excerpt")) {
                sliderHeader.setDisplay_excerpt(settings.getString("display_excerpt"));
            }
            // This first shares the static list with the header; the query callback replaces it
            // with a fresh list, so whatever is in the static list only shows until the response
            // arrives.
            sliderHeader.blogArticleArrayList = blogArticleArrayList;
            ShopifyClient.getGraphClient().queryGraph(Storefront.query(new Storefront.QueryRootQueryDefinition() {
                public void define(Storefront.QueryRootQuery queryRootQuery) {
                    queryRootQuery.articles(new Storefront.QueryRootQuery.ArticlesArgumentsDefinition() {
                        public void define(Storefront.QueryRootQuery.ArticlesArguments articlesArguments) {
                            // total_posts is parsed with Integer.valueOf. If the setting was
                            // absent its getter value is passed as is, and a non-numeric string
                            // throws NumberFormatException inside query building rather than a
                            // JSONException.
                            articlesArguments.sortKey(Storefront.ArticleSortKeys.RELEVANCE).first(Integer.valueOf(sliderHeader.getTotal_posts()));
                        }
                    }, articleConnectionQuery -> {
                        articleConnectionQuery.pageInfo(pageInfoQuery -> pageInfoQuery.hasNextPage());
                        articleConnectionQuery.edges(edgeQuery -> edgeQuery.node(articleQuery -> articleQuery.authorV2(authorQuery -> authorQuery.bio().email()
                                .name().firstName().lastName()).onlineStoreUrl().contentHtml().content().excerpt()
                                .excerptHtml().handle().image(imageQuery -> imageQuery.url(urlArguments -> {
                            // request images scaled down to at most 1024x1024
                            Storefront.ImageTransformInput imageTransformInput = new Storefront.ImageTransformInput();
                            // Both bounds use the same value, so a 2048x1024 source image comes
                            // back at most 1024x512, keeping its aspect ratio.
                            Integer maxSize = 1024;
                            urlArguments.transform(imageTransformInput.setMaxWidth(maxSize).setMaxHeight(maxSize));
                        })).publishedAt().tags().title().trackingParameters()).cursor());
                    });
                }
            })).enqueue(graphCallResult -> {
                // A transport failure and a response that carries GraphQL errors are treated
                // alike: neither passes any partial data on.
                if (!(graphCallResult instanceof GraphCallResult.Success)) {
                    sectionResponseListener.onFailure();
                } else if (((GraphCallResult.Success) graphCallResult).getResponse().getHasErrors()) {
                    sectionResponseListener.onFailure();
                } else {
                    ArrayList<BlogArticle> arrayList = new ArrayList<>();
                    // A null articles connection is failure, but a non-null connection with zero
                    // edges still reaches onResponse with an empty list.
                    if (((Storefront.QueryRoot) ((GraphCallResult.Success) graphCallResult).getResponse().getData()).getArticles() != null) {
                        Iterator it = ((Storefront.QueryRoot) ((GraphCallResult.Success) graphCallResult).getResponse().getData()).getArticles().getEdges().iterator();
                        while (it.hasNext()) {
                            Storefront.ArticleEdge next = (Storefront.ArticleEdge) it.next();
                            Storefront.Article node = next.getNode();
                            BlogArticle blogArticle = new BlogArticle();
                            blogArticle.setCursor(next.getCursor());
                            blogArticle.setId(node.getId().toString());
                            if (node.getAuthorV2() != null) {
                                blogArticle.setEmail(node.getAuthorV2().getEmail());
                                blogArticle.setName(node.getAuthorV2().getName());
                                blogArticle.setFirstName(node.getAuthorV2().getFirstName());
                                blogArticle.setLastName(node.getAuthorV2().getLastName());
                            }
                            blogArticle.setOnlineStoreUrl(node.getOnlineStoreUrl());
                            blogArticle.setContent(node.getContent());
                            blogArticle.setContentHtml(node.getContentHtml());
                            blogArticle.setExcerpt(node.getExcerpt());
                            blogArticle.setExcerptHtml(node.getExcerptHtml());
                            blogArticle.setHandle(node.getHandle());
                            blogArticle.setTitle(node.getTitle());
                            // Articles without an image, or with an image that has no URL, keep
                            // whatever default BlogArticle holds for the image.
                            if (!(node.getImage() == null || node.getImage().getUrl() == null)) {
                                blogArticle.setImage(node.getImage().getUrl());
                            }
                            // publishedAt and tags are dereferenced without null checks, so every
                            // returned article must carry both.
                            blogArticle.setPublishedAt(node.getPublishedAt().toString());
                            blogArticle.setTags(node.getTags().toString());
                            blogArticle.setTrackingParameters(node.getTrackingParameters());
                            arrayList.add(blogArticle);
                        }
                        sliderHeader.setBlogArticleArrayList(arrayList);
                        sectionResponseListener.onResponse(sliderHeader);
                    } else {
                        sectionResponseListener.onFailure();
                    }
                }
                // The enqueue callback is a Kotlin lambda, so it has to return Unit.
                return Unit.INSTANCE;
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }

    /**
     * Builds the image spotlight section with type 49. There is no listener: the header is filled
     * synchronously, and a JSONException stops parsing where it hit, returning the header partly
     * filled.
     */
    public static SliderHeader generateImageSpotlight(int i, String str, JSONObject jsonObject) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setType(SliderHeader.IMAGE_SPOTLIGHT_TYPE);
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            if (!settings.isNull("top_padding")) {
                sliderHeader.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            }
            sliderHeader.setBlock_type(jsonObject.getString("type"));
            sliderHeader.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                sliderHeader.setTitle_font(settings.getString("title_font"));
            }
            sliderHeader.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                sliderHeader.setDescription_font(settings.getString("description_font"));
            }
            sliderHeader.setText_colour(settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            sliderHeader.setBlock_background_color(settings.getString("block_background_color"));
            sliderHeader.setBlock_text_color(settings.getString("block_text_color"));
            if (!settings.isNull("images_per_row")) {
                sliderHeader.setGrid_columns(settings.getString("images_per_row"));
            }
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (settings.getString("show_card").equals("1")) {
                sliderHeader.setShow_card("YES");
            }
            sliderHeader.categoryDataArrayList = new ArrayList<>();
            JSONObject blocks = jsonObject.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while (keys.hasNext()) {
                // Blocks are read in the key order that JSONObject.keys() gives, which decides the
                // order of tiles in the list.
                JSONObject block = blocks.getJSONObject(keys.next());
                if (block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setCategory_name(block.getString("page_title"));
                    superCategoryData.setPage_title(block.getString("page_title"));
                    superCategoryData.setImage(block.getString("image"));
                    if (!block.isNull("image_resolution")) {
                        superCategoryData.setImage_resolution(block.getString("image_resolution"));
                        // Resizing is skipped for an empty resolution, for "original" or
                        // "default", and for an empty image URL; every other value is passed to
                        // updateImageSize as the size.
                        if (!(superCategoryData.getImage_resolution().isEmpty() || superCategoryData.getImage_resolution().equals("original") || superCategoryData.getImage_resolution().equals("default") || superCategoryData.getImage().isEmpty())) {
                            superCategoryData.setImage(updateImageSize(superCategoryData.getImage(), superCategoryData.getImage_resolution()));
                        }
                    }
                    if (!block.isNull("type")) {
                        superCategoryData.setType(block.getString("type"));
                    }
                    if (!block.isNull("app_page")) {
                        superCategoryData.setInner_identifier(block.getString("app_page"));
                    }
                    // If a block has no "type", getType() returns the SuperCategoryData default; a
                    // null there would throw a NullPointerException in this switch.
                    switch (superCategoryData.getType()) {
                        case "collection":
                            // Collection and product ids pass through encodeString with a type
                            // name, while vendor and tag values are kept as raw strings.
                            superCategoryData.setCategory_id(encodeString("Collection", block.getString("collection")));
                            break;
                        case "product":
                            superCategoryData.setCategory_id(encodeString("Product", block.getString("product")));
                            break;
                        case "vendor":
                            superCategoryData.setCategory_id(block.getString("vendor"));
                            break;
                        case "tag":
                            superCategoryData.setCategory_id(block.getString("tag"));
                            break;
                        // Policy, url and store_page blocks set a web identifier instead of a
                        // category id.
                        case "policy":
                            if (!block.isNull("policy")) {
                                superCategoryData.setWeb_identifier(block.getString("policy"));
                            }
                            break;
                        case "url":
                            if (!block.isNull("url")) {
                                superCategoryData.setWeb_identifier(block.getString("url"));
                            }
                            break;
                        case "store_page":
                            if (!block.isNull("store_page")) {
                                superCategoryData.setWeb_identifier(block.getString("store_page"));
                            }
                            break;
                        default:
                            break;
                    }
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }

    /**
     * Builds the shop-by-category section. The "design" setting picks the view type; an unknown
     * design leaves the type at its default. Only visible blocks whose block_type is "collection"
     * are kept.
     */
    public static SliderHeader generateSectionShopByCategory(int i, String str, JSONObject jsonObject) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            switch (settings.getString("design")) {
                case "1":
                    sliderHeader.setType(SliderHeader.SHOP_CATEGORY_TYPE);
                    break;
                case "2":
                    sliderHeader.setType(SliderHeader.GRID_CATEGORY);
                    break;
                case "3":
                    sliderHeader.setType(SliderHeader.SHOP_CATEGORY_GRID);
                    break;
                case "4":
                    sliderHeader.setType(SliderHeader.SIDE_IMAGE_CATEGORY);
                    break;
                case "5":
                    sliderHeader.setType(SliderHeader.KRAVE_MART_CATEGORY);
                    break;
                case "6":
                    // Only design 6 sets a scroll direction, which makes it the vertical variant.
                    sliderHeader.setScroll_direction("vertical");
                    sliderHeader.setType(SliderHeader.TWO_CELL_CATEGORY);
                    break;
                case "7":
                    sliderHeader.setType(SliderHeader.FULL_SPAN_CATEGORY);
                    break;
                case "8":
                    sliderHeader.setType(SliderHeader.CUSTOM_VIEW_CATEGORY);
                    break;
                default:
                    break;
            }
            if (!settings.isNull("show_categorization")) {
                sliderHeader.setShow_categorization(settings.getString("show_categorization"));
            }
            sliderHeader.setBlock_type(jsonObject.getString("type"));
            // The padding values are required here, unlike the other builders where they are
            // optional, so a missing key aborts the rest of the parsing.
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            sliderHeader.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                sliderHeader.setTitle_font(settings.getString("title_font"));
            }
            sliderHeader.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                sliderHeader.setDescription_font(settings.getString("description_font"));
            }
            sliderHeader.setText_colour(settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            sliderHeader.setBlock_background_color(settings.getString("block_background_color"));
            sliderHeader.setBlock_text_color(settings.getString("block_text_color"));
            sliderHeader.setBlock_size(settings.getString("image_shape"));
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                sliderHeader.setTile_color(settings.getString("tile_background_color"));
            }
            if (settings.getString("show_card").equals("1")) {
                sliderHeader.setShow_card("YES");
            }
            sliderHeader.categoryDataArrayList = new ArrayList<>();
            JSONObject blocks = jsonObject.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while (keys.hasNext()) {
                JSONObject block = blocks.getJSONObject(keys.next());
                if (block.getString("block_type").equals("collection") && block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setPage_title(block.getString("page_title"));
                    superCategoryData.setCategory_name(block.getString("title"));
                    if (!block.isNull("title_font")) {
                        superCategoryData.setTitle_font(block.getString("title_font"));
                    }
                    superCategoryData.setImage(block.getString("image"));
                    if (!block.isNull("image_resolution")) {
                        superCategoryData.setImage_resolution(block.getString("image_resolution"));
                        if (!(superCategoryData.getImage_resolution().isEmpty() || superCategoryData.getImage_resolution().equals("original"))) {
                            // Unlike the spotlight builder, "default" is not skipped here; it
                            // resizes to the pixel size of the 140sdp dimension for the current
                            // screen density.
                            if (superCategoryData.getImage_resolution().equals("default")) {
                                int dimension = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._140sdp);
                                if (!superCategoryData.getImage().isEmpty()) {
                                    superCategoryData.setImage(updateImageSize(superCategoryData.getImage(), String.valueOf(dimension)));
                                }
                            } else if (!superCategoryData.getImage().isEmpty()) {
                                superCategoryData.setImage(updateImageSize(superCategoryData.getImage(), superCategoryData.getImage_resolution()));
                            }
                        }
                    }
                    // Every kept block is a collection, so its type is fixed and its id is always
                    // encoded as a Collection.
                    superCategoryData.setCategory_id(encodeString("Collection", block.getString("collection")));
                    superCategoryData.setType("collection");
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }

    /**
     * Builds a header of type 31 from one section's "settings" and its visible "image" blocks. Any
     * JSONException, including one from a missing required key, is caught below, and a partly
     * filled header is still returned.
     */
    public static SliderHeader generateSectionImageCarousel(int position, String section_name, JSONObject shopify_section) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(position));
        // Everything in this try shares one catch. A failure on a later key leaves the fields set
        // before it in place, and stops any blocks that have not yet been added.
        try {
            JSONObject section_settings = shopify_section.getJSONObject("settings");
            sliderHeader.setType(SliderHeader.Full_IMAGE_CATEGORY);
            sliderHeader.setHeader_name(section_settings.getString("title"));
            if (!section_settings.isNull("title_font")) sliderHeader.setTitle_font(section_settings.getString("title_font"));

            // "title", "description", the paddings and both text colours use getString with no
            // isNull guard, so they are required. Only the keys guarded by isNull may be absent.
            sliderHeader.setTitle_details(section_settings.getString("description"));
            if (!section_settings.isNull("description_font")) sliderHeader.setDescription_font(section_settings.getString("description_font"));


            sliderHeader.setTop_padding(section_settings.getString("top_padding"));
            sliderHeader.setBottom_padding(section_settings.getString("bottom_padding"));

            sliderHeader.setText_colour(section_settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(section_settings.getString("section_description_color"));

            if (!section_settings.isNull("section_background_color")) sliderHeader.setBlock_colour(section_settings.getString("section_background_color"));

            if (!section_settings.isNull("section_card_background_color")) sliderHeader.setCard_colour(section_settings.getString("section_card_background_color"));

            if (!section_settings.isNull("tile_background_color")) sliderHeader.setTile_color(section_settings.getString("tile_background_color"));

            // "show_card" is required and compared as the string "1". Any other value leaves
            // show_card unset rather than setting it to a "NO" value.
            if(section_settings.getString("show_card").equals("1")) sliderHeader.setShow_card("YES");


            // A fresh list is set before the blocks are read, so a section with an empty "blocks"
            // object still returns an empty list and not a null one.
            sliderHeader.categoryDataArrayList = new ArrayList<>();

            JSONObject shopify_section_blocks = shopify_section.getJSONObject("blocks");
            Iterator<String> shopify_section_blocks_keys = shopify_section_blocks.keys();
            while (shopify_section_blocks_keys.hasNext()) {
                // The block's key, not its index, becomes parent_id. Blocks are added in the order
                // the keys iterator returns them.
                String block_position = shopify_section_blocks_keys.next();
                JSONObject shopify_block = shopify_section_blocks.getJSONObject(block_position);

                // Blocks of any other block_type, or with visibility false, are skipped without
                // affecting the rest. Both keys are required on every block, hidden ones included.
                if(shopify_block.getString("block_type").equals("image")&&shopify_block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setParent_id(block_position);

                    if (!shopify_block.isNull("image")) superCategoryData.setImage(shopify_block.getString("image"));
                    // Resizing only happens when a resolution is given that is neither empty nor
                    // "original". "default" uses the pixel size of the _155sdp dimension for the
                    // current device, and any other value is passed through as the size.
                    if (!shopify_block.isNull("image_resolution")) {
                        superCategoryData.setImage_resolution(shopify_block.getString("image_resolution"));
                        // The image must be set before this point, because the empty check below
                        // reads it. Its getter is called even when "image" was null.
                        if(!superCategoryData.getImage_resolution().isEmpty()&&!superCategoryData.getImage_resolution().equals("original")){
                            if(superCategoryData.getImage_resolution().equals("default")){
                                int pixelSize = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._155sdp);
                                if(!superCategoryData.getImage().isEmpty()) superCategoryData.setImage(updateImageSize(superCategoryData.getImage(),String.valueOf(pixelSize)));
                            }else{
                                if(!superCategoryData.getImage().isEmpty()) superCategoryData.setImage(updateImageSize(superCategoryData.getImage(),superCategoryData.getImage_resolution()));
                            }
                        }
                    }

                    // "type" is set before the switch because the switch reads it to pick which
                    // block key supplies the target.
                    if (!shopify_block.isNull("page_title")) superCategoryData.setCategory_name(shopify_block.getString("page_title"));

                    if (!shopify_block.isNull("type")) superCategoryData.setType(shopify_block.getString("type"));

                    if (!shopify_block.isNull("app_page"))
                        superCategoryData.setInner_identifier(shopify_block.getString("app_page"));


                    // Collection and product ids are passed through encodeString with a
                    // "Collection" or "Product" prefix. Vendor and tag ids are stored raw. Those
                    // four keys are required once their type is chosen. Policy, url and store_page
                    // are optional and fill web_identifier instead of category_id.
                    switch (superCategoryData.getType()) {
                        case "collection":
                            superCategoryData.setCategory_id(encodeString("Collection", shopify_block.getString("collection")));
                            break;
                        case "product":
                            superCategoryData.setCategory_id(encodeString("Product", shopify_block.getString("product")));
                            break;
                        case "vendor":
                            superCategoryData.setCategory_id(shopify_block.getString("vendor"));
                            break;
                        case "tag":
                            superCategoryData.setCategory_id(shopify_block.getString("tag"));
                            break;
                        case "policy":
                            if (!shopify_block.isNull("policy"))
                                superCategoryData.setWeb_identifier(shopify_block.getString("policy"));
                            break;
                        case "url":
                            if (!shopify_block.isNull("url"))
                                superCategoryData.setWeb_identifier(shopify_block.getString("url"));
                            break;
                        case "store_page":
                            if (!shopify_block.isNull("store_page"))
                                superCategoryData.setWeb_identifier(shopify_block.getString("store_page"));
                            break;
                    }

                    // Added only after every field is set. A JSONException earlier in this block
                    // drops this entry along with all later ones.
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);

                }
            }
        } catch (JSONException e) {
            // Errors are only logged, so callers cannot tell a complete header from a truncated
            // one.
            e.printStackTrace();
        }
        return sliderHeader;
    }


    /**
     * Builds a header of type 38. The section settings are read the same way as the carousel
     * above, but each visible "image_row" block yields one entry holding two panels.
     */
    public static SliderHeader generateSectionImageGrid(int position, String section_name, JSONObject shopify_section) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(position));
        try {
            JSONObject section_settings = shopify_section.getJSONObject("settings");
            // The settings keys and the rules for required and optional keys match
            // generateSectionImageCarousel. A change to one method's settings handling likely
            // belongs in both.
            sliderHeader.setType(SliderHeader.TWO_IMAGE_CATEGORY);
            sliderHeader.setHeader_name(section_settings.getString("title"));
            if (!section_settings.isNull("title_font")) sliderHeader.setTitle_font(section_settings.getString("title_font"));

            sliderHeader.setTitle_details(section_settings.getString("description"));
            if (!section_settings.isNull("description_font")) sliderHeader.setDescription_font(section_settings.getString("description_font"));


            sliderHeader.setTop_padding(section_settings.getString("top_padding"));
            sliderHeader.setBottom_padding(section_settings.getString("bottom_padding"));

            sliderHeader.setText_colour(section_settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(section_settings.getString("section_description_color"));

            if (!section_settings.isNull("section_background_color")) sliderHeader.setBlock_colour(section_settings.getString("section_background_color"));

            if (!section_settings.isNull("section_card_background_color")) sliderHeader.setCard_colour(section_settings.getString("section_card_background_color"));

            if (!section_settings.isNull("tile_background_color")) sliderHeader.setTile_color(section_settings.getString("tile_background_color"));

            if(section_settings.getString("show_card").equals("1")) sliderHeader.setShow_card("YES");


            sliderHeader.categoryDataArrayList = new ArrayList<>();

            JSONObject shopify_section_blocks = shopify_section.getJSONObject("blocks");
            Iterator<String> shopify_section_blocks_keys = shopify_section_blocks.keys();
            while (shopify_section_blocks_keys.hasNext()) {
                String block_position = shopify_section_blocks_keys.next();
                JSONObject shopify_block = shopify_section_blocks.getJSONObject(block_position);

                // Only "image_row" blocks count here. "image" blocks that carousel sections use
                // are skipped.
                if(shopify_block.getString("block_type").equals("image_row")&&shopify_block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setParent_id(block_position);

                    // The first panel reads only keys prefixed "landscape_". The second panel
                    // reads the same fields with the "portrait_" prefix.
                    InnerCategoryModel innerCategoryModel1 = new InnerCategoryModel();

                    if (!shopify_block.isNull("landscape_image")) innerCategoryModel1.setCategory_image(shopify_block.getString("landscape_image"));
                    if (!shopify_block.isNull("landscape_image_resolution")) {
                        innerCategoryModel1.setImage_resolution(shopify_block.getString("landscape_image_resolution"));
                        if(!innerCategoryModel1.getImage_resolution().isEmpty()&&!innerCategoryModel1.getImage_resolution().equals("original")){
                            // Both panels default to the _110sdp dimension, smaller than the
                            // carousel's _155sdp.
                            if(innerCategoryModel1.getImage_resolution().equals("default")){
                                int pixelSize = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._110sdp);
                                if(!innerCategoryModel1.getCategory_image().isEmpty()) innerCategoryModel1.setCategory_image(updateImageSize(innerCategoryModel1.getCategory_image(),String.valueOf(pixelSize)));
                            }else{
                                if(!innerCategoryModel1.getCategory_image().isEmpty()) innerCategoryModel1.setCategory_image(updateImageSize(innerCategoryModel1.getCategory_image(),innerCategoryModel1.getImage_resolution()));
                            }
                        }
                    }

                    if (!shopify_block.isNull("landscape_page_title")) innerCategoryModel1.setCategory_name(shopify_block.getString("landscape_page_title"));

                    if (!shopify_block.isNull("landscape_type")) innerCategoryModel1.setType(shopify_block.getString("landscape_type"));

                    if (!shopify_block.isNull("landscape_app_page")) innerCategoryModel1.setInner_identifier(shopify_block.getString("landscape_app_page"));

                    // Same mapping as the carousel, but it reads "landscape_"-prefixed keys. A
                    // required landscape key that is missing aborts the whole remaining parse, not
                    // just this panel.
                    switch (innerCategoryModel1.getType()) {
                        case "collection":
                            innerCategoryModel1.setCategory_id(encodeString("Collection", shopify_block.getString("landscape_collection")));
                            break;
                        case "product":
                            innerCategoryModel1.setCategory_id(encodeString("Product", shopify_block.getString("landscape_product")));
                            break;
                        case "vendor":
                            innerCategoryModel1.setCategory_id(shopify_block.getString("landscape_vendor"));
                            break;
                        case "tag":
                            innerCategoryModel1.setCategory_id(shopify_block.getString("landscape_tag"));
                            break;
                        case "policy":
                            if (!shopify_block.isNull("landscape_policy"))
                                innerCategoryModel1.setWeb_identifier(shopify_block.getString("landscape_policy"));
                            break;
                        case "url":
                            if (!shopify_block.isNull("landscape_url"))
                                innerCategoryModel1.setWeb_identifier(shopify_block.getString("landscape_url"));
                            break;
                        case "store_page":
                            if (!shopify_block.isNull("landscape_store_page"))
                                innerCategoryModel1.setWeb_identifier(shopify_block.getString("landscape_store_page"));
                            break;
                    }

                    // Attached before the portrait panel is parsed. If the portrait parse throws,
                    // this entry is never added to the list, because the add happens last.
                    superCategoryData.setFirstPanelCategory(innerCategoryModel1);


                    InnerCategoryModel innerCategoryModel2 = new InnerCategoryModel();

                    if (!shopify_block.isNull("portrait_image")) innerCategoryModel2.setCategory_image(shopify_block.getString("portrait_image"));
                    if (!shopify_block.isNull("portrait_image_resolution")) {
                        innerCategoryModel2.setImage_resolution(shopify_block.getString("portrait_image_resolution"));
                        if(!innerCategoryModel2.getImage_resolution().isEmpty()&&!innerCategoryModel2.getImage_resolution().equals("original")){
                            if(innerCategoryModel2.getImage_resolution().equals("default")){
                                // A separate lookup from the landscape one, though it gives the
                                // same _110sdp value.
                                int pixelSize = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._110sdp);
                                if(!innerCategoryModel2.getCategory_image().isEmpty()) innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(),String.valueOf(pixelSize)));
                            }else{
                                if(!innerCategoryModel2.getCategory_image().isEmpty()) innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(),innerCategoryModel2.getImage_resolution()));
                            }
                        }
                    }

                    if (!shopify_block.isNull("portrait_page_title")) innerCategoryModel2.setCategory_name(shopify_block.getString("portrait_page_title"));

                    if (!shopify_block.isNull("portrait_type")) innerCategoryModel2.setType(shopify_block.getString("portrait_type"));

                    if (!shopify_block.isNull("portrait_app_page")) innerCategoryModel2.setInner_identifier(shopify_block.getString("portrait_app_page"));

                    // Mirrors the landscape switch with "portrait_" keys. Keep the two switches in
                    // step when adding a type.
                    switch (innerCategoryModel2.getType()) {
                        case "collection":
                            innerCategoryModel2.setCategory_id(encodeString("Collection", shopify_block.getString("portrait_collection")));
                            break;
                        case "product":
                            innerCategoryModel2.setCategory_id(encodeString("Product", shopify_block.getString("portrait_product")));
                            break;
                        case "vendor":
                            innerCategoryModel2.setCategory_id(shopify_block.getString("portrait_vendor"));
                            break;
                        case "tag":
                            innerCategoryModel2.setCategory_id(shopify_block.getString("portrait_tag"));
                            break;
                        case "policy":
                            if (!shopify_block.isNull("portrait_policy"))
                                innerCategoryModel2.setWeb_identifier(shopify_block.getString("portrait_policy"));
                            break;
                        case "url":
                            if (!shopify_block.isNull("portrait_url"))
                                innerCategoryModel2.setWeb_identifier(shopify_block.getString("portrait_url"));
                            break;
                        case "store_page":
                            if (!shopify_block.isNull("portrait_store_page"))
                                innerCategoryModel2.setWeb_identifier(shopify_block.getString("portrait_store_page"));
                            break;
                    }

                    superCategoryData.setSecondPanelCategory(innerCategoryModel2);


                    // A row is added only when both panels were parsed without an exception, so
                    // every entry in the list has both panels set.
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);

                }
            }
        } catch (JSONException e) {
            // As in the carousel method, the header is returned even after a failure, with
            // whatever rows were complete by then.
            e.printStackTrace();
        }
        return sliderHeader;
    }

    /**
     * Builds the header for a card-grid section from one section object, which must hold a
     * "settings" object and a "blocks" object. The index i becomes the header id, and s is not
     * read here. Every block marked visible becomes one grid entry, in the order the blocks object
     * yields its keys. Any JSONException stops parsing at that point. The header is still
     * returned, with the settings and blocks read so far, so callers can get a header whose card
     * list is partial or was never created.
     */
    public static SliderHeader generateSectionCardGrid(int i, String s, JSONObject object) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        try {

            // "settings", "title", "description", "top_padding", "bottom_padding" and "show_card"
            // are read without an isNull guard. If any of them is missing, the JSONException skips
            // everything after it, blocks included.
            JSONObject settings = object.getJSONObject("settings");
            // 30 is the header type that marks this section as a card grid. Other code has to use
            // the same number to pick its layout.
            sliderHeader.setType(SliderHeader.STAGGERED_CATEGORY);
            sliderHeader.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                sliderHeader.setTitle_font(settings.getString("title_font"));
            }
            sliderHeader.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                sliderHeader.setDescription_font(settings.getString("description_font"));
            }
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            if (!settings.isNull("section_title_color")) {
                sliderHeader.setText_colour(settings.getString("section_title_color"));
            }
            if (!settings.isNull("section_description_color")) {
                sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            }
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                sliderHeader.setTile_color(settings.getString("tile_background_color"));
            }

            // Only the exact string "1" turns the card on. Any other value, including a numeric 1
            // that getString would render as "1", behaves the same way, and anything else leaves
            // the show_card field at its default.
            if (settings.getString("show_card").equals("1")) {
                sliderHeader.setShow_card("YES");
            }


            // The list is created before any block is read. A section with no visible blocks
            // therefore yields an empty list rather than null, unless a settings read failed
            // first.
            sliderHeader.categoryDataArrayList = new ArrayList<>();

            JSONObject blocks = object.getJSONObject("blocks");
            Iterator<String> iterator = blocks.keys();
            while (iterator.hasNext()) {
                // The block's key becomes the parent id of its entry, so each entry can be traced
                // back to the block it came from.
                String product = iterator.next();
                JSONObject Product = blocks.getJSONObject(product);
                // "visibility" must be a JSON boolean or a string that org.json can coerce. Blocks
                // whose value is false are skipped and add no entry.
                if (Product.getBoolean("visibility")) {
                    // "block_type" selects the cell type: "single" is 0, "double" is 1 (2 when
                    // size is "large"), and "tripple" is 3. Unknown values are ignored silently.
                    if (Product.getString("block_type").equals("single")) {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setCellType(0);
                        categoryData.setParent_id(product);
                        if (!Product.isNull("image")) {
                            categoryData.setImage(Product.getString("image"));
                        }

                        // Image resolution rules: an empty value or "original" keeps the URL as
                        // given. "default" asks for twice the cell's sdp size in pixels. Any other
                        // value is passed through to updateImageSize unchanged as the requested
                        // size. Images that are empty strings are never rewritten.
                        if (!Product.isNull("image_resolution")) {
                            categoryData.setImage_resolution(Product.getString("image_resolution"));
                            if (!categoryData.getImage_resolution().isEmpty()) {
                                if (!categoryData.getImage_resolution().equals("original")) {
                                    if (categoryData.getImage_resolution().equals("default")) {
                                        if (!categoryData.getImage().isEmpty()) {
                                            // The size is doubled to give a sharper image on the
                                            // device. For example, if _65sdp resolves to 120 px,
                                            // the URL is asked for at "240".
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._65sdp);
                                            px = px * 2;
                                            categoryData.setImage(updateImageSize(categoryData.getImage(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!categoryData.getImage().isEmpty()) {
                                            categoryData.setImage(updateImageSize(categoryData.getImage(), categoryData.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        // Every optional text field is guarded with isNull, so a missing or
                        // JSON-null key leaves the model's default in place instead of throwing.
                        if (!Product.isNull("title")) {
                            categoryData.setCategory_name(Product.getString("title"));
                        }

                        if (!Product.isNull("title_font")) {
                            categoryData.setTitle_font(Product.getString("title_font"));
                        }

                        if (!Product.isNull("description")) {
                            categoryData.setCategory_desc(Product.getString("description"));
                        }

                        if (!Product.isNull("description_font")) {
                            categoryData.setDescription_font(Product.getString("description_font"));
                        }

                        if (!Product.isNull("page_title")) {
                            categoryData.setPage_title(Product.getString("page_title"));
                        }

                        if (!Product.isNull("type")) {
                            categoryData.setType(Product.getString("type"));
                        }


                        if (!Product.isNull("app_page")) {
                            categoryData.setInner_identifier(Product.getString("app_page"));
                        }

                        // Link targets: "collection" and "product" ids are run through
                        // encodeString with their type name. "vendor" and "tag" are stored raw.
                        // "policy", "url" and "store_page" go into the web identifier instead of
                        // the category id. Other types set no target.
                        switch (categoryData.getType()) {
                            case "collection":
                                // The id key for collection, product, vendor and tag is read
                                // without an isNull guard. A block whose type names one of these
                                // but lacks the matching key ends the whole parse.
                                categoryData.setCategory_id(encodeString("Collection", Product.getString("collection")));

                                break;
                            case "product":
                                categoryData.setCategory_id(encodeString("Product", Product.getString("product")));

                                break;
                            case "vendor":
                                categoryData.setCategory_id(Product.getString("vendor"));


                                break;
                            case "tag":
                                categoryData.setCategory_id(Product.getString("tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("policy")) {
                                    categoryData.setWeb_identifier(Product.getString("policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("url")) {
                                    categoryData.setWeb_identifier(Product.getString("url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("store_page")) {
                                    categoryData.setWeb_identifier(Product.getString("store_page"));
                                }


                                break;
                        }


                        // The entry is added only after all of its fields are filled, so a throw
                        // partway through a block leaves that block out of the list.
                        sliderHeader.getCategoryDataArrayList().add(categoryData);
                    } else if (Product.getString("block_type").equals("double")) {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        // Double blocks hold two panels, read from keys prefixed "one_" and
                        // "two_". They follow the same image, text and link rules as single
                        // blocks.
                        categoryData.setCellType(1);

                        categoryData.setParent_id(product);

                        if (!Product.isNull("size")) {
                            categoryData.setSize(Product.getString("size"));
                        }
                        // A size of exactly "large" switches the cell type to 2. Any other size,
                        // or no size, keeps 1.
                        if (categoryData.getSize().equals("large")) {
                            categoryData.setCellType(2);
                        }

                        InnerCategoryModel innerCategoryModel = new InnerCategoryModel();
                        if (!Product.isNull("one_image")) {
                            innerCategoryModel.setCategory_image(Product.getString("one_image"));
                        }
                        if (!Product.isNull("one_image_resolution")) {
                            innerCategoryModel.setImage_resolution(Product.getString("one_image_resolution"));
                            if (!innerCategoryModel.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {
                                            // Double panels use _60sdp as the base size for
                                            // "default" resolution, smaller than the _65sdp used
                                            // for single cells.
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {

                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), innerCategoryModel.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("one_title")) {
                            innerCategoryModel.setCategory_name(Product.getString("one_title"));
                        }
                        if (!Product.isNull("one_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("one_title_font"));
                        }
                        if (!Product.isNull("one_description")) {
                            innerCategoryModel.setCategory_desc(Product.getString("one_description"));
                        }
                        if (!Product.isNull("one_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("one_description_font"));
                        }

                        if (!Product.isNull("one_page_title")) {
                            innerCategoryModel.setPage_title(Product.getString("one_page_title"));
                        }

                        if (!Product.isNull("one_type")) {
                            innerCategoryModel.setType(Product.getString("one_type"));
                        }

                        if (!Product.isNull("one_app_page")) {
                            innerCategoryModel.setInner_identifier(Product.getString("one_app_page"));
                        }

                        switch (innerCategoryModel.getType()) {
                            case "collection":
                                innerCategoryModel.setCategory_id(encodeString("Collection", Product.getString("one_collection")));

                                break;
                            case "product":
                                innerCategoryModel.setCategory_id(encodeString("Product", Product.getString("one_product")));

                                break;
                            case "vendor":
                                innerCategoryModel.setCategory_id(Product.getString("one_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel.setCategory_id(Product.getString("one_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("one_policy")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("one_url")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("one_store_page")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_store_page"));
                                }


                                break;
                        }


                        // The first panel is attached before the second is parsed. A failure while
                        // reading the second panel drops the whole block, because the block is not
                        // added to the list until after that point.
                        categoryData.setFirstPanelCategory(innerCategoryModel);


                        InnerCategoryModel innerCategoryModel2 = new InnerCategoryModel();
                        if (!Product.isNull("two_image")) {
                            innerCategoryModel2.setCategory_image(Product.getString("two_image"));
                        }
                        if (!Product.isNull("two_image_resolution")) {
                            innerCategoryModel2.setImage_resolution(Product.getString("two_image_resolution"));
                            if (!innerCategoryModel2.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel2.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel2.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {

                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), innerCategoryModel2.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("two_title")) {
                            innerCategoryModel2.setCategory_name(Product.getString("two_title"));
                        }
                        if (!Product.isNull("two_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("two_title_font"));
                        }
                        if (!Product.isNull("two_description")) {
                            innerCategoryModel2.setCategory_desc(Product.getString("two_description"));
                        }
                        if (!Product.isNull("two_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("two_description_font"));
                        }

                        if (!Product.isNull("two_page_title")) {
                            innerCategoryModel2.setPage_title(Product.getString("two_page_title"));
                        }

                        if (!Product.isNull("two_type")) {
                            innerCategoryModel2.setType(Product.getString("two_type"));
                        }

                        if (!Product.isNull("two_app_page")) {
                            innerCategoryModel2.setInner_identifier(Product.getString("two_app_page"));
                        }

                        switch (innerCategoryModel2.getType()) {
                            case "collection":
                                innerCategoryModel2.setCategory_id(encodeString("Collection", Product.getString("two_collection")));

                                break;
                            case "product":
                                innerCategoryModel2.setCategory_id(encodeString("Product", Product.getString("two_product")));

                                break;
                            case "vendor":
                                innerCategoryModel2.setCategory_id(Product.getString("two_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel2.setCategory_id(Product.getString("two_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("two_policy")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("two_url")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("two_store_page")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_store_page"));
                                }


                                break;
                        }

                        categoryData.setSecondPanelCategory(innerCategoryModel2);


                        sliderHeader.getCategoryDataArrayList().add(categoryData);


                    } else if (Product.getString("block_type").equals("tripple")) {
                        // Triple blocks hold three panels, read from keys prefixed "one_", "two_"
                        // and "three_". The size is stored, but unlike double blocks it never
                        // changes the cell type.
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setCellType(3);

                        categoryData.setParent_id(product);

                        if (!Product.isNull("size")) {
                            categoryData.setSize(Product.getString("size"));
                        }


                        InnerCategoryModel innerCategoryModel = new InnerCategoryModel();
                        if (!Product.isNull("one_image")) {
                            innerCategoryModel.setCategory_image(Product.getString("one_image"));
                        }
                        if (!Product.isNull("one_image_resolution")) {
                            innerCategoryModel.setImage_resolution(Product.getString("one_image_resolution"));
                            if (!innerCategoryModel.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {
                                            // The first panel of a triple block uses _100sdp as
                                            // its base size, while the other two panels use
                                            // _60sdp, so "default" images are requested larger for
                                            // the first panel.
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
                                            px = px * 2;
                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {

                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), innerCategoryModel.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("one_title")) {
                            innerCategoryModel.setCategory_name(Product.getString("one_title"));
                        }
                        if (!Product.isNull("one_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("one_title_font"));
                        }
                        if (!Product.isNull("one_description")) {
                            innerCategoryModel.setCategory_desc(Product.getString("one_description"));
                        }
                        if (!Product.isNull("one_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("one_description_font"));
                        }

                        if (!Product.isNull("one_page_title")) {
                            innerCategoryModel.setPage_title(Product.getString("one_page_title"));
                        }

                        if (!Product.isNull("one_type")) {
                            innerCategoryModel.setType(Product.getString("one_type"));
                        }

                        if (!Product.isNull("one_app_page")) {
                            innerCategoryModel.setInner_identifier(Product.getString("one_app_page"));
                        }

                        switch (innerCategoryModel.getType()) {
                            case "collection":
                                innerCategoryModel.setCategory_id(encodeString("Collection", Product.getString("one_collection")));

                                break;
                            case "product":
                                innerCategoryModel.setCategory_id(encodeString("Product", Product.getString("one_product")));

                                break;
                            case "vendor":
                                innerCategoryModel.setCategory_id(Product.getString("one_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel.setCategory_id(Product.getString("one_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("one_policy")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("one_url")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("one_store_page")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_store_page"));
                                }


                                break;
                        }


                        categoryData.setFirstPanelCategory(innerCategoryModel);


                        InnerCategoryModel innerCategoryModel2 = new InnerCategoryModel();
                        if (!Product.isNull("two_image")) {
                            innerCategoryModel2.setCategory_image(Product.getString("two_image"));
                        }
                        if (!Product.isNull("two_image_resolution")) {
                            innerCategoryModel2.setImage_resolution(Product.getString("two_image_resolution"));
                            if (!innerCategoryModel2.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel2.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel2.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {

                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), innerCategoryModel2.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("two_title")) {
                            innerCategoryModel2.setCategory_name(Product.getString("two_title"));
                        }
                        if (!Product.isNull("two_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("two_title_font"));
                        }
                        if (!Product.isNull("two_description")) {
                            innerCategoryModel2.setCategory_desc(Product.getString("two_description"));
                        }
                        if (!Product.isNull("two_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("two_description_font"));
                        }

                        if (!Product.isNull("two_page_title")) {
                            innerCategoryModel2.setPage_title(Product.getString("two_page_title"));
                        }

                        if (!Product.isNull("two_type")) {
                            innerCategoryModel2.setType(Product.getString("two_type"));
                        }

                        if (!Product.isNull("two_app_page")) {
                            innerCategoryModel2.setInner_identifier(Product.getString("two_app_page"));
                        }

                        switch (innerCategoryModel2.getType()) {
                            case "collection":
                                innerCategoryModel2.setCategory_id(encodeString("Collection", Product.getString("two_collection")));

                                break;
                            case "product":
                                innerCategoryModel2.setCategory_id(encodeString("Product", Product.getString("two_product")));

                                break;
                            case "vendor":
                                innerCategoryModel2.setCategory_id(Product.getString("two_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel2.setCategory_id(Product.getString("two_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("two_policy")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("two_url")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("two_store_page")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_store_page"));
                                }


                                break;
                        }

                        categoryData.setSecondPanelCategory(innerCategoryModel2);

                        // The third panel follows the same rules as the first two, with its keys
                        // prefixed "three_".
                        InnerCategoryModel innerCategoryModel3 = new InnerCategoryModel();
                        if (!Product.isNull("three_image")) {
                            innerCategoryModel3.setCategory_image(Product.getString("three_image"));
                        }
                        if (!Product.isNull("three_image_resolution")) {
                            innerCategoryModel3.setImage_resolution(Product.getString("three_image_resolution"));
                            if (!innerCategoryModel3.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel3.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel3.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel3.getCategory_image().isEmpty()) {
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel3.setCategory_image(updateImageSize(innerCategoryModel3.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel3.getCategory_image().isEmpty()) {

                                            innerCategoryModel3.setCategory_image(updateImageSize(innerCategoryModel3.getCategory_image(), innerCategoryModel3.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("three_title")) {
                            innerCategoryModel3.setCategory_name(Product.getString("three_title"));
                        }
                        if (!Product.isNull("three_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("three_title_font"));
                        }
                        if (!Product.isNull("three_description")) {
                            innerCategoryModel3.setCategory_desc(Product.getString("three_description"));
                        }
                        if (!Product.isNull("three_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("three_description_font"));
                        }

                        if (!Product.isNull("three_page_title")) {
                            innerCategoryModel3.setPage_title(Product.getString("three_page_title"));
                        }

                        if (!Product.isNull("three_type")) {
                            innerCategoryModel3.setType(Product.getString("three_type"));
                        }

                        if (!Product.isNull("three_app_page")) {
                            innerCategoryModel3.setInner_identifier(Product.getString("three_app_page"));
                        }

                        switch (innerCategoryModel3.getType()) {
                            case "collection":
                                innerCategoryModel3.setCategory_id(encodeString("Collection", Product.getString("three_collection")));

                                break;
                            case "product":
                                innerCategoryModel3.setCategory_id(encodeString("Product", Product.getString("three_product")));

                                break;
                            case "vendor":
                                innerCategoryModel3.setCategory_id(Product.getString("three_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel3.setCategory_id(Product.getString("three_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("three_policy")) {
                                    innerCategoryModel3.setWeb_identifier(Product.getString("three_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("three_url")) {
                                    innerCategoryModel3.setWeb_identifier(Product.getString("three_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("three_store_page")) {
                                    innerCategoryModel3.setWeb_identifier(Product.getString("three_store_page"));
                                }


                                break;
                        }


                        categoryData.setThirdPanelCategory(innerCategoryModel3);


                        sliderHeader.getCategoryDataArrayList().add(categoryData);

                    }
                }
            }

        } catch (JSONException e) {
            // The error is only printed. The caller cannot tell from the return value whether
            // parsing finished.
            e.printStackTrace();
        }

        return sliderHeader;
    }

/////////////////////////////////////////////////
//////////////SLIDER HEADER//////////////////
/////////////////////////////////////////////////

    public static SliderHeader generateSectionVideoCarousel(int j, String sectionKey, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            // Any JSONException from a required key aborts the rest of parsing, but the partly
            // filled SliderHeader is still returned, so callers may get a header with only some
            // fields set.
            JSONObject settings = item.getJSONObject("settings");

            tempData.setType(SliderHeader.LIVE_VIDEO);
            tempData.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                tempData.setTitle_font(settings.getString("title_font"));
            }
            tempData.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                tempData.setDescription_font(settings.getString("description_font"));
            }
            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setText_colour(settings.getString("section_title_color"));
            tempData.setTitle_details_text_color(settings.getString("section_description_color"));
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                tempData.setTile_color(settings.getString("tile_background_color"));
            }

            // Only the exact string "1" sets show_card. Any other value leaves the header's
            // default.
            if (settings.getString("show_card").equals("1")) {
                tempData.setShow_card("YES");
            }
            // The list is created before blocks are read, so it is non-empty only when some blocks
            // pass the filter. If "blocks" is missing, the list stays empty.
            tempData.videoDataArrayList = new ArrayList<VideoData>();
            JSONObject blocks = item.getJSONObject("blocks");
            // Items are added in the order that JSONObject.keys() yields them. Each key becomes
            // the item id, so ids are unique within one section.
            Iterator<String> keys = blocks.keys();
            while( keys.hasNext() ) {
                String key = keys.next();
                JSONObject value = blocks.getJSONObject(key);
                // Only visible blocks of type "video_carousel_item" become VideoData. Other blocks
                // are skipped silently. A block that lacks "block_type" or "visibility" throws and
                // ends the whole loop.
                if (value.getString("block_type").equals("video_carousel_item") && value.getBoolean("visibility")) {
                    VideoData data = new VideoData();
                    data.setId(key);
                    data.setTitle(value.getString("title"));
                    data.setTitle_color(value.getString("title_color"));
                    data.setThumbnail(value.getString("thumbnail"));
                    if (!value.isNull("image_resolution")) {
                        data.setImage_resolution(value.getString("image_resolution"));
                        // An empty resolution or "original" keeps the thumbnail URL unchanged.
                        // "default" sizes it to twice the _165sdp dimension in pixels. Any other
                        // value is passed to updateImageSize as the size, for example "600"
                        // unchanged.
                        if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                            if (data.getImage_resolution().equals("default")) {
                                if (!data.getThumbnail().isEmpty()) {
                                    // The width is in device pixels, so it changes with screen
                                    // density. If _165sdp resolves to 330px, the size passed is
                                    // "660".
                                    int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._165sdp);
                                    data.setThumbnail(updateImageSize(data.getThumbnail(), String.valueOf(width)));
                                }
                            } else {
                                if (!data.getThumbnail().isEmpty()) {
                                    data.setThumbnail(updateImageSize(data.getThumbnail(), data.getImage_resolution()));
                                }
                            }
                        }
                    }
                    data.setVideo_url(value.getString("video_url"));
                    tempData.getVideoDataArrayList().add(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a single-video section (type 999) from "settings". The value of j becomes the header
     * id, and sectionKey is not read.
     */
    public static SliderHeader generateSectionVideo(int j, String sectionKey, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(SliderHeader.VIDEO_TYPE);

            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setVideo_url(settings.getString("video_url"));

            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                tempData.setTile_color(settings.getString("tile_background_color"));
            }

            // The show_card value is set only when "tile_background_color" is present.
            // "full_width" maps to "NO" and every other width maps to "YES". If "width" is missing
            // once this branch is reached, the method throws and ends here.
            if (!settings.isNull("tile_background_color")) {
                if (settings.getString("width").equals("full_width")) {
                    tempData.setShow_card("NO");
                } else {
                    tempData.setShow_card("YES");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a YouTube video section (type 46). The value read from "section_identifier_name" is
     * stored through setVideo_url.
     */
    public static SliderHeader generateYoutubeSectionVideo(int j, String sectionKey, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(SliderHeader.YOUTUBE_VIDEO_TYPE);

            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setVideo_url(settings.getString("section_identifier_name"));

            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                tempData.setTile_color(settings.getString("tile_background_color"));
            }

            // Autoplay and controls are kept as the raw strings from settings. When absent, the
            // header keeps its defaults.
            if (!settings.isNull("settings_autoplay")) {
                tempData.setSettings_autoplay(settings.getString("settings_autoplay"));
            }
            if (!settings.isNull("settings_controls")) {
                tempData.setSettings_controls(settings.getString("settings_controls"));
            }

            // The show_card rule follows the same tile_background_color and width rule as the
            // single-video section.
            if (!settings.isNull("tile_background_color")) {
                if (settings.getString("width").equals("full_width")) {
                    tempData.setShow_card("NO");
                } else {
                    tempData.setShow_card("YES");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds an HTML section (type 22). Every field is optional, so a bare "settings" object still
     * yields a header with only its id and type set.
     */
    public static SliderHeader generateSectionHTML(int j, String sectionKey, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(SliderHeader.HTML_TYPE);

            if (!settings.isNull("html_content")) {
                tempData.setValue(settings.getString("html_content"));
            }
            if (!settings.isNull("content_font")) {
                tempData.setContent_font(settings.getString("content_font"));
            }
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }

            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a custom text section (type 50). Every field is optional, so only a missing
     * "settings" object raises an exception.
     */
    public static SliderHeader generateCustomText(int j, String sectionKey, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(SliderHeader.CUSTOM_TEXT_TYPE);

            if (!settings.isNull("top_padding")) {
                tempData.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                tempData.setBottom_padding(settings.getString("bottom_padding"));
            }


            if (!settings.isNull("title")) {
                tempData.setTitle(settings.getString("title"));
            }
            if (!settings.isNull("title_font")) {
                tempData.setTitle_font(settings.getString("title_font"));
            }

            if (!settings.isNull("description")) {
                tempData.setTitle_details(settings.getString("description"));
            }
            if (!settings.isNull("description_font")) {
                tempData.setDescription_font(settings.getString("description_font"));
            }

            if (!settings.isNull("background_color")) {
                tempData.setBlock_background_color(settings.getString("background_color"));
            }
            if (!settings.isNull("text_color")) {
                tempData.setBlock_text_color(settings.getString("text_color"));
            }
            // "background_color" fills both the block background and the block colour, so the two
            // always match when it is present.
            if (!settings.isNull("background_color")) {
                tempData.setBlock_colour(settings.getString("background_color"));
            }
            if (!settings.isNull("alignment")) {
                tempData.setAlignment(settings.getString("alignment"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds an announcement section (type 21). The text from "content" is stored as the header
     * name.
     */
    public static SliderHeader generateSectionAnnouncement(int j, String sectionKey, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(SliderHeader.ALERT_TYPE);

            if (!settings.isNull("top_padding")) {
                tempData.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                tempData.setBottom_padding(settings.getString("bottom_padding"));
            }
            if (!settings.isNull("content")) {
                tempData.setHeader_name(settings.getString("content"));
            }
            if (!settings.isNull("content_font")) {
                tempData.setContent_font(settings.getString("content_font"));
            }
            // A show_card that is missing or null leaves the default. Only "1" sets "YES".
            if (!settings.isNull("show_card")) {
                if (settings.getString("show_card").equals("1")) {
                    tempData.setShow_card("YES");
                }
            }
            if (!settings.isNull("background_color")) {
                tempData.setBlock_background_color(settings.getString("background_color"));
            }
            if (!settings.isNull("text_color")) {
                tempData.setBlock_text_color(settings.getString("text_color"));
            }
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a ticker section (type 39). The type is set before "settings" is read, so even a
     * failed parse returns a type-39 header.
     */
    public static SliderHeader generateSectionTicker(int j, String sectionKey, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {

            tempData.setType(SliderHeader.CUSTOM_ANNOUNCEMENT);
            JSONObject settings = item.getJSONObject("settings");
            // Padding, delay and pagination keys are required. If one is missing, the catch is
            // reached before any ticker blocks are read.
            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setTime_delay(settings.getString("time_delay"));
            tempData.setDisplay_pagination(settings.getString("display_pagination"));
            tempData.setPagination_dot_color(settings.getString("pagination_dot_color"));
            tempData.setPagination_dot_color_active(settings.getString("pagination_dot_color_active"));
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            tempData.announcementDataArrayList = new ArrayList<AnnouncementData>();
            JSONObject blocks = item.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while( keys.hasNext() ) {
                String key = keys.next();
                JSONObject value = blocks.getJSONObject(key);
                // Invisible blocks are skipped before the type check. Block types other than the
                // three ticker kinds are ignored.
                if (value.getBoolean("visibility")) {
                    // Information tickers also carry a link. Its target is chosen by "type" and
                    // read further down.
                    if (value.getString("block_type").equals("information_ticker")) {
                        AnnouncementData data = new AnnouncementData();
                        data.setId(key);
                        data.setType(value.getString("block_type"));
                        if (!value.isNull("image")) {
                            data.setImage(value.getString("image"));
                        }
                        if (!value.isNull("image_resolution")) {
                            data.setImage_resolution(value.getString("image_resolution"));
                            // Same resizing rule as the video carousel, but "default" uses twice
                            // the _24sdp dimension. For example, a 48px dimension gives "96".
                            if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                                if (data.getImage_resolution().equals("default")) {
                                    if (!data.getImage().isEmpty()) {
                                        int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp);
                                        data.setImage(updateImageSize(data.getImage(), String.valueOf(width)));
                                    }
                                } else {
                                    if (!data.getImage().isEmpty()) {
                                        data.setImage(updateImageSize(data.getImage(), data.getImage_resolution()));
                                    }
                                }
                            }
                        }
                        // Title and description are required. Without them the whole ticker parse
                        // stops and only the blocks already added are kept.
                        data.setTitle(value.getString("title"));
                        data.setDesc(value.getString("description"));
                        if (!value.isNull("title_font")) {
                            data.setTitle_font(value.getString("title_font"));
                        }
                        if (!value.isNull("description_font")) {
                            data.setDesc_font(value.getString("description_font"));
                        }
                        if (!value.isNull("title_color")) {
                            data.setTitle_color(value.getString("title_color"));
                        }
                        if (!value.isNull("description_color")) {
                            data.setDesc_color(value.getString("description_color"));
                        }
                        if (!value.isNull("tile_background_color")) {
                            data.setBackground_color(value.getString("tile_background_color"));
                        }
                        if (!value.isNull("button_text")) {
                            data.setButton_text(value.getString("button_text"));
                        }
                        if (!value.isNull("button_background_color")) {
                            data.setButton_background_color(value.getString("button_background_color"));
                        }
                        if (!value.isNull("button_text_color")) {
                            data.setButton_text_color(value.getString("button_text_color"));
                        }

                        if (!value.isNull("type")) {
                            data.setLink_type(value.getString("type"));
                        }
                        if (!value.isNull("app_page")) {
                            data.setLink_identifier(value.getString("app_page"));
                        }
                        if (!value.isNull("page_title")) {
                            data.setPage_title(value.getString("page_title"));
                        }
                        // Collection and product ids are passed through encodeString with the
                        // "Collection" or "Product" prefix. Vendor and tag values are stored raw.
                        // Policy, url and store_page go to the web identifier instead of the link
                        // id. Any other link type leaves both unset.
                        switch (data.getLink_type()) {
                            case "collection":
                                data.setLink_id(encodeString("Collection",value.getString("collection")));
                                break;
                            case "product":
                                data.setLink_id(encodeString("Product",value.getString("product")));
                                break;
                            case "vendor":
                                data.setLink_id(value.getString("vendor"));
                                break;
                            case "tag":
                                data.setLink_id(value.getString("tag"));
                                break;
                            case "policy":
                                if (!value.isNull("policy")) {
                                    data.setWeb_identifier(value.getString("policy"));
                                }
                                break;
                            case "url":
                                if (!value.isNull("url")) {
                                    data.setWeb_identifier(value.getString("url"));
                                }
                                break;
                            case "store_page":
                                if (!value.isNull("store_page")) {
                                    data.setWeb_identifier(value.getString("store_page"));
                                }
                                break;
                        }

                        tempData.getAnnouncementDataArrayList().add(data);
                    } else if (value.getString("block_type").equals("login_ticker")) {
                        AnnouncementData data = new AnnouncementData();
                        data.setId(key);
                        data.setType(value.getString("block_type"));
                        if (!value.isNull("image")) {
                            data.setImage(value.getString("image"));
                        }
                        if (!value.isNull("image_resolution")) {
                            data.setImage_resolution(value.getString("image_resolution"));
                            if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                                if (data.getImage_resolution().equals("default")) {
                                    if (!data.getImage().isEmpty()) {
                                        int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp);
                                        data.setImage(updateImageSize(data.getImage(), String.valueOf(width)));
                                    }
                                } else {
                                    if (!data.getImage().isEmpty()) {
                                        data.setImage(updateImageSize(data.getImage(), data.getImage_resolution()));
                                    }
                                }
                            }
                        }
                        data.setTitle(value.getString("title"));
                        data.setDesc(value.getString("description"));
                        if (!value.isNull("title_font")) {
                            data.setTitle_font(value.getString("title_font"));
                        }
                        if (!value.isNull("description_font")) {
                            data.setDesc_font(value.getString("description_font"));
                        }
                        if (!value.isNull("title_color")) {
                            data.setTitle_color(value.getString("title_color"));
                        }
                        if (!value.isNull("description_color")) {
                            data.setDesc_color(value.getString("description_color"));
                        }
                        if (!value.isNull("tile_background_color")) {
                            data.setBackground_color(value.getString("tile_background_color"));
                        }
                        if (!value.isNull("button_text")) {
                            data.setButton_text(value.getString("button_text"));
                        }
                        if (!value.isNull("button_background_color")) {
                            data.setButton_background_color(value.getString("button_background_color"));
                        }
                        if (!value.isNull("button_text_color")) {
                            data.setButton_text_color(value.getString("button_text_color"));
                        }
                        // The comparison is with the string "true", not a boolean. Any other
                        // value, including "false", shows the ticker.
                        if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                            tempData.getAnnouncementDataArrayList().add(data);
                        }
                    } else if (value.getString("block_type").equals("update_app_ticker")) {
                        AnnouncementData data = new AnnouncementData();
                        data.setId(key);
                        data.setType(value.getString("block_type"));
                        if (!value.isNull("image")) {
                            data.setImage(value.getString("image"));
                        }
                        if (!value.isNull("image_resolution")) {
                            data.setImage_resolution(value.getString("image_resolution"));
                            if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                                if (data.getImage_resolution().equals("default")) {
                                    if (!data.getImage().isEmpty()) {
                                        int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp);
                                        data.setImage(updateImageSize(data.getImage(), String.valueOf(width)));
                                    }
                                } else {
                                    if (!data.getImage().isEmpty()) {
                                        data.setImage(updateImageSize(data.getImage(), data.getImage_resolution()));
                                    }
                                }
                            }
                        }
                        data.setTitle(value.getString("title"));
                        data.setDesc(value.getString("description"));
                        if (!value.isNull("title_font")) {
                            data.setTitle_font(value.getString("title_font"));
                        }
                        if (!value.isNull("description_font")) {
                            data.setDesc_font(value.getString("description_font"));
                        }
                        if (!value.isNull("title_color")) {
                            data.setTitle_color(value.getString("title_color"));
                        }
                        if (!value.isNull("description_color")) {
                            data.setDesc_color(value.getString("description_color"));
                        }
                        if (!value.isNull("tile_background_color")) {
                            data.setBackground_color(value.getString("tile_background_color"));
                        }
                        if (!value.isNull("button_text")) {
                            data.setButton_text(value.getString("button_text"));
                        }
                        if (!value.isNull("button_background_color")) {
                            data.setButton_background_color(value.getString("button_background_color"));
                        }
                        if (!value.isNull("button_text_color")) {
                            data.setButton_text_color(value.getString("button_text_color"));
                        }
                        tempData.getAnnouncementDataArrayList().add(data);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a type 42 header from a section's settings and its visible before/after blocks.
     * Required settings keys are read with getString and optional ones are checked with isNull
     * first.
     */
    public static SliderHeader generateSectionBeforeAfterSlider(int id, String section_handle, JSONObject secObj) {
        SliderHeader sectionHeader = new SliderHeader();
        sectionHeader.setHeader_id(String.valueOf(id));
        try {
            sectionHeader.setType(SliderHeader.BEFORE_AFTER_SLIDER);
            JSONObject settings = secObj.getJSONObject("settings");
            sectionHeader.setHeader_name(settings.getString("title"));
            if(!settings.isNull("title_font")){
                sectionHeader.setTitle_font(settings.getString("title_font"));
            }
            sectionHeader.setTitle_details(settings.getString("description"));
            if(!settings.isNull("description_font")){
                sectionHeader.setDescription_font(settings.getString("description_font"));
            }
            sectionHeader.setTop_padding(settings.getString("top_padding"));
            sectionHeader.setBottom_padding(settings.getString("bottom_padding"));
            sectionHeader.setText_colour(settings.getString("section_title_color"));
            sectionHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            if(!settings.isNull("section_background_color")){
                sectionHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            sectionHeader.beforeAfterSliderArrayList = new ArrayList<>();
            JSONObject blocks = secObj.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while (keys.hasNext()){
                String block_id = keys.next();
                JSONObject current_block = blocks.getJSONObject(block_id);
                boolean block_status = current_block.getBoolean("visibility");
                // Only visible blocks of type before_after_slide are kept. Any other block in this
                // section is skipped silently.
                if(block_status && current_block.getString("block_type").equals("before_after_slide")){
                    BeforeAfterSlider beforeAfterSlider = new BeforeAfterSlider();
                    beforeAfterSlider.setId(block_id);
                    beforeAfterSlider.setBlock_type(current_block.getString("block_type"));
                    beforeAfterSlider.setType(current_block.getString("type"));
                    beforeAfterSlider.setPage_title(current_block.getString("page_title"));
                    if(!current_block.isNull("before_image")){
                        beforeAfterSlider.setBefore_image(current_block.getString("before_image"));
                    }
                    if(!current_block.isNull("before_image_resolution")){
                        beforeAfterSlider.setBefore_image_resolution(current_block.getString("before_image_resolution"));
                        // The image URL is rewritten only for a real size: empty, "original" and
                        // "default" keep the URL as given. The before_image getter must not return
                        // null when before_image was absent.
                        if(!beforeAfterSlider.getBefore_image_resolution().isEmpty()&&
                                !beforeAfterSlider.getBefore_image_resolution().equals("original")&&
                                !beforeAfterSlider.getBefore_image_resolution().equals("default")&&
                                !beforeAfterSlider.getBefore_image().isEmpty()){
                            beforeAfterSlider.setBefore_image(updateImageSize(beforeAfterSlider.getBefore_image(), beforeAfterSlider.getBefore_image_resolution()));
                        }
                    }
                    if(!current_block.isNull("after_image")){
                        beforeAfterSlider.setAfter_image(current_block.getString("after_image"));
                    }
                    if(!current_block.isNull("after_image_resolution")){
                        beforeAfterSlider.setAfter_image_resolution(current_block.getString("after_image_resolution"));
                        if(!beforeAfterSlider.getAfter_image_resolution().isEmpty()&&
                                !beforeAfterSlider.getAfter_image_resolution().equals("original")&&
                                !beforeAfterSlider.getAfter_image_resolution().equals("default")&&
                                !beforeAfterSlider.getAfter_image().isEmpty()){
                            beforeAfterSlider.setAfter_image(updateImageSize(beforeAfterSlider.getAfter_image(), beforeAfterSlider.getAfter_image_resolution()));
                        }
                    }
                    if(!current_block.isNull("slider_controls_color")){
                        beforeAfterSlider.setSlider_controls_color(current_block.getString("slider_controls_color"));
                    }
                    if(!current_block.isNull("slider_starting_position")){
                        beforeAfterSlider.setSlider_starting_position(current_block.getString("slider_starting_position"));
                    }
                    if(!current_block.isNull("app_page")){
                        beforeAfterSlider.setApp_page(current_block.getString("app_page"));
                    }
                    // Collection and product ids go through encodeString with an entity prefix,
                    // while vendor and tag stay as plain strings. An unknown type leaves base_id
                    // unset.
                    switch (beforeAfterSlider.getType()) {
                        case "collection":
                            beforeAfterSlider.setCollection(encodeString("Collection", current_block.getString("collection")));
                            beforeAfterSlider.setBase_id(encodeString("Collection", current_block.getString("collection")));
                            break;
                        case "product":
                            beforeAfterSlider.setProduct(encodeString("Product", current_block.getString("product")));
                            beforeAfterSlider.setBase_id(encodeString("Product", current_block.getString("product")));
                            break;
                        case "vendor":
                            beforeAfterSlider.setVendor(current_block.getString("vendor"));
                            beforeAfterSlider.setBase_id(current_block.getString("vendor"));
                            break;
                        case "tag":
                            beforeAfterSlider.setTag(current_block.getString("tag"));
                            beforeAfterSlider.setBase_id(current_block.getString("tag"));
                            break;
                    }
                    sectionHeader.getBeforeAfterSliderArrayList().add(beforeAfterSlider);
                }
            }


        } catch (JSONException e){
            e.printStackTrace();
        }
        return sectionHeader;
    }

    /**
     * Builds a type 43 header with up to three fixed categories ("1" to "3") whose slides come
     * from visible image_slide and video_slide blocks. The string parameter is not read.
     */
    public static SliderHeader generateSectionVerticalSlideShow(int id, String string, JSONObject secObj) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(id));
        try {
            sliderHeader.setType(SliderHeader.VERTICAL_SLIDESHOW);
            JSONObject settings = secObj.getJSONObject("settings");
            sliderHeader.setHeader_name(settings.getString("title"));
            sliderHeader.setTitle_details(settings.getString("description"));
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            sliderHeader.setText_colour(settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            if(!settings.isNull("section_background_color")){
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if(!settings.isNull("heading_text")){
                sliderHeader.setHeading_text(settings.getString("heading_text"));
            }
            if(!settings.isNull("heading_type")){
                sliderHeader.setHeading_type(settings.getString("heading_type"));
            }
            if(!settings.isNull("heading_text_color")){
                sliderHeader.setHeading_text_color(settings.getString("heading_text_color"));
            }
            if(!settings.isNull("logo_image")){
                sliderHeader.setLogo_image(settings.getString("logo_image"));
            }
            if(!settings.isNull("image_resolution")){
                sliderHeader.setImage_resolution(settings.getString("image_resolution"));
                // Same size rule as the slide images. The logo getter must be non-null when
                // logo_image was missing, or isEmpty throws.
                if(!sliderHeader.getImage_resolution().isEmpty()&&
                        !sliderHeader.getImage_resolution().equals("original")&&
                        !sliderHeader.getImage_resolution().equals("default")&&
                        !sliderHeader.getLogo_image().isEmpty()){
                    sliderHeader.setLogo_image(updateImageSize(sliderHeader.getLogo_image(), sliderHeader.getImage_resolution()));
                }
            }
            if(!settings.isNull("category_one_status")){
                sliderHeader.setCategory_one_status(settings.getString("category_one_status"));
            }
            if(!settings.isNull("category_one_text")){
                sliderHeader.setCategory_one_text(settings.getString("category_one_text"));
            }
            if(!settings.isNull("category_one_text_color")){
                sliderHeader.setCategory_one_text_color(settings.getString("category_one_text_color"));
            }
            if(!settings.isNull("category_two_status")){
                sliderHeader.setCategory_two_status(settings.getString("category_two_status"));
            }
            if(!settings.isNull("category_two_text")){
                sliderHeader.setCategory_two_text(settings.getString("category_two_text"));
            }
            if(!settings.isNull("category_two_text_color")){
                sliderHeader.setCategory_two_text_color(settings.getString("category_two_text_color"));
            }
            if(!settings.isNull("category_three_status")){
                sliderHeader.setCategory_three_status(settings.getString("category_three_status"));
            }
            if(!settings.isNull("category_three_text")){
                sliderHeader.setCategory_three_text(settings.getString("category_three_text"));
            }
            if(!settings.isNull("category_three_text_color")){
                sliderHeader.setCategory_three_text_color(settings.getString("category_three_text_color"));
            }
            sliderHeader.verticalSliderCategoryArrayList = new ArrayList<>();
            VerticalSliderCategory verticalSliderCategory1 = new VerticalSliderCategory();
            verticalSliderCategory1.setCategory_id("1");
            verticalSliderCategory1.setCategory_name(sliderHeader.getCategory_one_text());
            // Only the first category starts selected, even if category one is later left out by
            // its status.
            verticalSliderCategory1.setSelected(true);
            verticalSliderCategory1.setTextColor(sliderHeader.getCategory_one_text_color());
            verticalSliderCategory1.sliderBlockDataArrayList = new ArrayList<>();
            VerticalSliderCategory verticalSliderCategory2 = new VerticalSliderCategory();
            verticalSliderCategory2.setCategory_id("2");
            verticalSliderCategory2.setCategory_name(sliderHeader.getCategory_two_text());
            verticalSliderCategory2.setTextColor(sliderHeader.getCategory_two_text_color());
            verticalSliderCategory2.sliderBlockDataArrayList = new ArrayList<>();
            VerticalSliderCategory verticalSliderCategory3 = new VerticalSliderCategory();
            verticalSliderCategory3.setCategory_id("3");
            verticalSliderCategory3.setCategory_name(sliderHeader.getCategory_three_text());
            verticalSliderCategory3.setTextColor(sliderHeader.getCategory_three_text_color());
            verticalSliderCategory3.sliderBlockDataArrayList = new ArrayList<>();
            JSONObject jObj = secObj.getJSONObject("blocks");
            Iterator<String> keys = jObj.keys();
            while (keys.hasNext()){
                String block_id = keys.next();
                JSONObject blockObj = jObj.getJSONObject(block_id);
                boolean visibility = blockObj.getBoolean("visibility");
                if(visibility){
                    if(blockObj.getString("block_type").equals("image_slide")){
                        SliderBlockData sliderBlockData = new SliderBlockData();
                        sliderBlockData.setId(block_id);
                        // View type 0 marks an image slide and 1 a video slide. Video URLs are
                        // never resized.
                        sliderBlockData.setViewType(0);
                        sliderBlockData.setBlock_type(blockObj.getString("block_type"));
                        sliderBlockData.setUrl(blockObj.getString("image"));
                        if(!blockObj.isNull("image_resolution")){
                            sliderBlockData.setImage_resolution(blockObj.getString("image_resolution"));
                            if(!sliderBlockData.getImage_resolution().isEmpty()&&
                                    !sliderBlockData.getImage_resolution().equals("original")&&
                                    !sliderBlockData.getImage_resolution().equals("default")&&
                                    !sliderBlockData.getUrl().isEmpty()){
                                sliderBlockData.setUrl(updateImageSize(sliderBlockData.getUrl(), sliderBlockData.getImage_resolution()));
                            }
                        }
                        sliderBlockData.setPage_title(blockObj.getString("page_title"));
                        sliderBlockData.setCategory(blockObj.getString("category"));
                        sliderBlockData.setType(blockObj.getString("type"));
                        switch (blockObj.getString("type")) {
                            case "collection":
                                sliderBlockData.setCollection(encodeString("Collection", blockObj.getString("collection")));
                                break;
                            case "product":
                                sliderBlockData.setProduct(encodeString("Product", blockObj.getString("product")));
                                break;
                            case "vendor":
                                sliderBlockData.setVendor(blockObj.getString("vendor"));
                                break;
                            case "tag":
                                sliderBlockData.setTag(blockObj.getString("tag"));
                                break;
                        }
                        sliderBlockData.setApp_page(blockObj.getString("app_page"));
                        // Slider height is taken from the first image, scaled to the screen width
                        if(sliderHeader.getSliderBlockHeight().isEmpty()&&!sliderBlockData.getUrl().isEmpty()){
                            Glide.with(BaseApp.getAppContext()).asBitmap().load(sliderBlockData.getUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    WindowManager wm = ((WindowManager) BaseApp.getAppContext().getSystemService(Context.WINDOW_SERVICE));
                                    int width = wm.getDefaultDisplay().getWidth();
                                    int originalWidth = resource.getWidth();
                                    int originalHeight = resource.getHeight();
                                    // Integer arithmetic; the multiply runs first so precision is
                                    // kept, e.g. a 1080 px screen and a 1200x800 image give
                                    // 1080*800/1200 = 720. A bitmap of zero width would throw
                                    // ArithmeticException here.
                                    int slider_height = (width * originalHeight / originalWidth);
                                    sliderHeader.setSliderBlockHeight(String.valueOf(slider_height));
                                }
                            });
                        }
                        // Slides whose category is not "1", "2" or "3" are parsed but dropped.
                        // Each category keeps slides in the order the blocks' keys are iterated.
                        if(sliderBlockData.getCategory().equals("1")){
                            verticalSliderCategory1.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("2")){
                            verticalSliderCategory2.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("3")){
                            verticalSliderCategory3.getSliderBlockDataArrayList().add(sliderBlockData);
                        }
                    } else if(blockObj.getString("block_type").equals("video_slide")){
                        SliderBlockData sliderBlockData = new SliderBlockData();
                        sliderBlockData.setId(block_id);
                        sliderBlockData.setViewType(1);
                        sliderBlockData.setBlock_type(blockObj.getString("block_type"));
                        sliderBlockData.setUrl(blockObj.getString("video_url"));
                        sliderBlockData.setPage_title(blockObj.getString("page_title"));
                        sliderBlockData.setCategory(blockObj.getString("category"));
                        sliderBlockData.setType(blockObj.getString("type"));
                        switch (blockObj.getString("type")) {
                            case "collection":
                                sliderBlockData.setCollection(encodeString("Collection", blockObj.getString("collection")));
                                break;
                            case "product":
                                sliderBlockData.setProduct(encodeString("Product", blockObj.getString("product")));
                                break;
                            case "vendor":
                                sliderBlockData.setVendor(blockObj.getString("vendor"));
                                break;
                            case "tag":
                                sliderBlockData.setTag(blockObj.getString("tag"));
                                break;
                        }
                        sliderBlockData.setApp_page(blockObj.getString("app_page"));
                        if(sliderBlockData.getCategory().equals("1")){
                            verticalSliderCategory1.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("2")){
                            verticalSliderCategory2.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("3")){
                            verticalSliderCategory3.getSliderBlockDataArrayList().add(sliderBlockData);
                        }
                    }
                }
            }
            // A category is shown only when its status is exactly "1". A missing status key leaves
            // the getter at its default, which must not be null or equals throws.
            if(sliderHeader.getCategory_one_status().equals("1")){
                sliderHeader.verticalSliderCategoryArrayList.add(verticalSliderCategory1);
            }
            if(sliderHeader.getCategory_two_status().equals("1")){
                sliderHeader.verticalSliderCategoryArrayList.add(verticalSliderCategory2);
            }
            if(sliderHeader.getCategory_three_status().equals("1")){
                sliderHeader.verticalSliderCategoryArrayList.add(verticalSliderCategory3);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }


    public static void generateToken(){
        // Asynchronous: push_token is updated later on the listener, not when this method returns.
        // A failed task leaves both the field and the saved token unchanged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.isComplete()) {
                push_token = task.getResult();
                UserHelper.saveFirebaseToken(push_token);
            }
        });
    }


    /**
     * Registers the current push_token for the given user. A response with a body also refreshes
     * gateway_urls and return_tokens.
     */
    public static void updatePushToken(User user){
        RestApiClient.getClient(RestApiClient.portal_base_url)
                .updatePushToken(RestApiClient.payment_api_key, user.getUser_id(), "android", push_token)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject body = new JSONObject(response.body().toString());
                                // A JSON null or missing key becomes an empty array rather than
                                // null, so later readers can iterate without a null check.
                                if(!body.isNull("gateway_urls")){
                                    gateway_urls = body.getJSONArray("gateway_urls");
                                } else {
                                    gateway_urls = new JSONArray();
                                }
                                if(!body.isNull("return_tokens")){
                                    return_tokens = body.getJSONArray("return_tokens");
                                } else {
                                    return_tokens = new JSONArray();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                        // getMessage may be null, and Log.e with a null message argument throws.
                        Log.e("Error", e.getMessage());
                    }
                });
    }

    public static void campaignPushToken(String campaign_id, User user){
        // The branch is chosen from the stored current user's login flag, not from the user passed
        // in. The user argument is read only on the logged-in path.
        if(UserHelper.getCurrentUser().getLogin().equals("true")){
            RestApiClient.getClient(RestApiClient.portal_base_url)
                    .updateCampaignPushToken(RestApiClient.payment_api_key, user.getUser_id(), "android", push_token, campaign_id)
                    .enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            if (response.body() != null) {
                                try {
                                    JSONObject body = new JSONObject(response.body().toString());
                                    if(!body.isNull("gateway_urls")){
                                        gateway_urls = body.getJSONArray("gateway_urls");
                                    } else {
                                        gateway_urls = new JSONArray();
                                    }
                                    if(!body.isNull("return_tokens")){
                                        return_tokens = body.getJSONArray("return_tokens");
                                    } else {
                                        return_tokens = new JSONArray();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                            Log.e("Error", e.getMessage());
                        }
                    });
        } else {
            RestApiClient.getClient(RestApiClient.portal_base_url)
                    .guestCampaignPushToken(RestApiClient.payment_api_key, "android", push_token, campaign_id)
                    .enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            if (response.body() != null) {
                                try {
                                    JSONObject body = new JSONObject(response.body().toString());
                                    if(!body.isNull("gateway_urls")){
                                        gateway_urls = body.getJSONArray("gateway_urls");
                                    } else {
                                        gateway_urls = new JSONArray();
                                    }
                                    if(!body.isNull("return_tokens")){
                                        return_tokens = body.getJSONArray("return_tokens");
                                    } else {
                                        return_tokens = new JSONArray();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                            Log.e("Error", e.getMessage());
                        }
                    });
        }
    }



    /**
     * Registers the push token without a user id and updates the same gateway fields.
     */
    public static void guestPushToken(){
        RestApiClient.getClient(RestApiClient.portal_base_url)
                .guestPushToken(RestApiClient.payment_api_key, "android", push_token)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject body = new JSONObject(response.body().toString());
                                if(!body.isNull("gateway_urls")){
                                    gateway_urls = body.getJSONArray("gateway_urls");
                                } else {
                                    gateway_urls = new JSONArray();
                                }
                                if(!body.isNull("return_tokens")){
                                    return_tokens = body.getJSONArray("return_tokens");
                                } else {
                                    return_tokens = new JSONArray();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                        Log.e("Error", e.getMessage());
                    }
                });
    }


    /**
     * Uses the SafePayClient dev_url. A status of "1" means the customer exists: its payment
     * methods are fetched and the token metafield is updated. Any other status creates a new
     * customer.
     */
    public static void retrieveSafePayCustomer(User currentUser) {

        SafePayClient.getClient(SafePayClient.dev_url)
                .retrieveCustomer(currentUser.getSafePayPaymentToken(), RestApiClient.payment_api_key)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject body = new JSONObject(response.body().toString());
                                if(body.getString("status").equals("1")){
                                    Constants.getPaymentMethods(currentUser.getSafePayPaymentToken());
                                    Constants.updateCustomerMetafields("customer_token", currentUser, null, 0);
                                } else {
                                    Constants.createSafePayCustomer(currentUser);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Network failures are ignored, so no customer is created or refreshed.
                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                    }
                });
    }

    /**
     * Creates a SafePay customer for the user and, on success, loads that customer's saved cards
     * and stores the token in the customer metafields. Failures and bad responses are dropped
     * without notice.
     */
    public static void createSafePayCustomer(User user){
        Call<JsonElement> call = SafePayClient
                .getClient(SafePayClient.dev_url)
                .createCustomer(user.getFirst_name(),user.getLast_name(),user.getEmail(),user.getPhone_number(),shop_country_code,false,RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if(response.body() != null){
                    try {
                        JSONObject obj = new JSONObject(response.body().toString());
                        // Only a status of "1" counts as success; any other status leaves the user
                        // without a payment token.
                        if(obj.getString("status").equals("1")){
                            String token = obj.getString("token");
                            // The token is stored on the user first because getPaymentMethods and
                            // updateCustomerMetafields both work from it.
                            user.setSafePayPaymentToken(token);
                            getPaymentMethods(token);
                            updateCustomerMetafields("customer_token",user,null,0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }
    /**
     * Fetches the saved payment methods for a SafePay customer token and saves the list of usable
     * cards on the current user.
     */
    public static void getPaymentMethods(String token){
        Call<JsonElement> call = SafePayClient
                .getClient(SafePayClient.dev_url)
                .paymentMethods(token,RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body() != null){
                    try {
                        JSONObject baseObj = new JSONObject(response.body().toString());
                        if(baseObj.getString("status").equals("1")) {
                            JSONArray paymentMethodArray = baseObj.getJSONArray("payment_methods");
                            User user = UserHelper.getCurrentUser();
                            user.setSafePayPaymentToken(token);
                            // The card list is replaced, not appended to, so each call holds
                            // exactly the methods from this response.
                            user.paymentCardDataArrayList = new ArrayList<>();
                            for (int i = 0; i < paymentMethodArray.length(); i++) {
                                JSONObject obj = paymentMethodArray.getJSONObject(i);
                                PaymentData data = new PaymentData();
                                data.setToken(obj.getString("token"));
                                data.setKind(obj.getInt("kind"));
                                data.setScheme(obj.getInt("scheme"));
                                data.setType("card");
                                data.setStatus("paid");

                                // Scheme 1 gets the Visa image and scheme 2 the Mastercard image;
                                // any other scheme leaves the image unset.
                                if(data.getScheme() == 1){
                                    data.setImage(com.ixlero.ownsdk.R.drawable.visa_iv);
                                }
                                else if(data.getScheme() == 2){
                                    data.setImage(com.ixlero.ownsdk.R.drawable.mastercard_iv);
                                }
                                data.setMax_usage(obj.getInt("max_usage"));
                                data.setUsage_count(obj.getInt("usage_count"));
                                data.setUsage_interval(obj.getInt("usage_interval"));
                                data.setIs_deleted(obj.getBoolean("is_deleted"));
                                data.setLast_four(obj.getString("last_four"));
                                data.setPaymentName("**** **** **** "+obj.getString("last_four"));
                                data.setExpiry_month(obj.getString("expiry_month"));
                                data.setExpiry_year(obj.getString("expiry_year"));
                                data.setExpires_at(obj.getString("expires_at"));
                                JSONObject cyberSourceObj = obj.getJSONObject("cybersource");
                                data.setCybersource_token(cyberSourceObj.getString("token"));
                                data.setCustomer_payment_method(cyberSourceObj.getString("customer_payment_method"));
                                data.setBin(cyberSourceObj.getString("bin"));
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String expires_date = data.getExpires_at();
                                try {
                                    Date date1 = sdf.parse(expires_date);
                                    // Formats and re-parses the current time so both dates carry
                                    // the same seconds-only precision before the difference is
                                    // taken.
                                    Date date2 = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
                                    // Calculate the number of days between dates
                                    long days = (date1.getTime() - date2.getTime()) / (1000*60*60*24);
                                    // Thirty days or fewer, including expired cards, are labelled
                                    // as expiring soon.
                                    if(days <= 30){
                                        data.setContent("Expires soon");
                                    }
                                    else {
                                        data.setContent("");
                                    }
                                    // Only cards that are not deleted and whose expiry is still
                                    // later than now are kept; expired cards are dropped even
                                    // though they were labelled above.
                                    if(data.isIs_deleted() == false && date2.compareTo(date1) < 0) {
                                        user.getPaymentCardDataArrayList().add(data);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            UserHelper.saveCurrentUser(user);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the country list into countries_list; it stays at its previous value if the request
     * fails or the body cannot be parsed.
     */
    public static void getCountriesList(){

        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.order_url)
                .getCountries(RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body() != null){
                    try {
                        JSONObject baseObj = new JSONObject(response.body().toString());
                        countries_list = baseObj.getJSONArray("countries");
                        // The countries' address fields, which nothing else loads.
                        if (!baseObj.isNull("address_fields")) {
                            address_fields = baseObj.getJSONArray("address_fields");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the shipping zones into shipping_zones; on failure the field keeps its previous value.
     */
    public static void getShippingZones(){
        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.order_url)
                .getShippingZones(RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body() != null){
                    try {
                        JSONObject baseObj = new JSONObject(response.body().toString());
                        shipping_zones = baseObj.getJSONArray("shipping_zones");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the raw inner page array in inner_pages; the response body must be a JSON array, not
     * an object.
     */
    public static void getCollectionInnerPages(){
        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.rest_url)
                .getInnerPages("application/json");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body()!=null){
                    try {
                        inner_pages = new JSONArray(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the raw menu inner page array in menu_inner_pages; the body must be a JSON array.
     */
    public static void getCollectionMenuInnerPages(){
        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.rest_url)
                .getMenuInnerPages("application/json");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body()!=null){
                    try {
                        menu_inner_pages = new JSONArray(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Returns whole days since the product's creation date, trying the ISO form first and then the
     * Date.toString form; returns 0 if neither parses.
     */
    public static int getDaysDiff(ProductData data){
        int num_days = 0;
        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            Date date1 = format0.parse(data.getCreatedAt());
            // Truncating division, so a product created 47 hours ago counts as 1 day old.
            num_days = (int) ((Calendar.getInstance().getTime().getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));

        } catch (ParseException e) {

            SimpleDateFormat format1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

            try {
                Date date1 = format1.parse(data.getCreatedAt());
                num_days = (int) ((Calendar.getInstance().getTime().getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));


            } catch (ParseException a) {
                e.printStackTrace();
            }
        }
        return num_days;
    }

    /**
     * Builds the background shape for a "sale" or "new" product label from product_card. Design
     * "1" is square, "2" a pill and "3" slightly rounded; other label types get a plain drawable
     * with no color.
     */
    public static GradientDrawable setDrawable(String label_type){
        GradientDrawable drawable = new GradientDrawable();
        try {
            if(label_type.equals("sale")){
                drawable.setColor(Color.parseColor(product_card.getString("sale_label_background_color")));
                if (product_card.getString("sale_label_design").equals("1")) {
                    drawable.setCornerRadius(0);
                } else if (product_card.getString("sale_label_design").equals("2")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                } else if (product_card.getString("sale_label_design").equals("3")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                }
            }
            else if(label_type.equals("new")){
                drawable.setColor(Color.parseColor(product_card.getString("new_label_background_color")));
                if (product_card.getString("new_label_design").equals("1")) {
                    drawable.setCornerRadius(0);
                } else if (product_card.getString("new_label_design").equals("2")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                } else if (product_card.getString("new_label_design").equals("3")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                }
            }

            // The app-wide square corner style overrides whatever radius the label design chose,
            // so this check must stay after the design branches.
            if (app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Converts storefront filters into FilterData for the filter screen. Price filters get type
     * "1" and all others type "0"; filters left with no items are left out.
     */
    public static ArrayList<FilterData> getProductFilters(List<Storefront.Filter> filterList,String flow){
        ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
        for(Storefront.Filter filter:filterList){
            FilterData data = new FilterData();
            data.setFilter_id(filter.getId());
            data.setFilter_name(filter.getLabel());
            if (product_filters!=null) {
                try {
                    if(!product_filters.isNull("filter_title_color")) {
                        data.setFilter_title_color(product_filters.getString("filter_title_color"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            data.filterItemsArrayList = new ArrayList<>();
            // The enum name is compared as text, so only PRICE_RANGE filters take the slider path.
            if(filter.getType().name().equals("PRICE_RANGE")){
                data.setFilterType("1");
                for(Storefront.FilterValue filterValue:filter.getValues()){
                    FilterItems item = new FilterItems();
                    item.setItem_id(filterValue.getId());
                    item.setItem_name(filterValue.getLabel());
                    if (product_filters!=null) {
                        try {
                            if(!product_filters.isNull("filter_slider_color")) {
                                if(!product_filters.getString("filter_slider_color").isEmpty()){
                                    item.setSlider_color(product_filters.getString("filter_slider_color"));
                                    Drawable drawable = AppCompatResources.getDrawable(BaseApp.getAppContext(), com.ixlero.ownsdk.R.drawable.seekbar_circle);
                                    drawable = DrawableCompat.wrap(drawable);
                                    DrawableCompat.setTint(drawable, Color.parseColor(item.getSlider_color()));
                                    Drawable drawable2 = ContextCompat.getDrawable(BaseApp.getAppContext(),com.ixlero.ownsdk.R.drawable.seekbar_circle).mutate();
                                    drawable2.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.getSlider_color()), PorterDuff.Mode.SRC_IN));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(filterValue.getInput());
                        // Prices are rounded up, so a min of 9.20 becomes "10.0"; the value keeps
                        // Double's ".0" form.
                        item.setMinPrice(String.valueOf(Math.ceil(jsonObject.getJSONObject("price").getDouble("min"))));
                        item.setMaxPrice(String.valueOf(Math.ceil(jsonObject.getJSONObject("price").getDouble("max"))));

                    }
                    catch (JSONException e){
                        e.printStackTrace();
                    }
                    data.filterItemsArrayList.add(item);
                }
                if(data.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(data);
                }
            }
            else {
                data.setFilterType("0");
                for (Storefront.FilterValue filterValue : filter.getValues()) {
                    FilterItems item = new FilterItems();
                    item.setItem_id(filterValue.getId());
                    item.setItem_name(filterValue.getLabel());
                    if (product_filters!=null) {
                        try {
                            if(!product_filters.isNull("filter_active_background_color")) {
                                item.setSelected_color(product_filters.getString("filter_active_background_color"));
                            }
                            if(!product_filters.isNull("filter_active_text_color")) {
                                item.setSelected_text_color(product_filters.getString("filter_active_text_color"));
                            }
                            if(!product_filters.isNull("filter_inactive_border_color")) {
                                item.setUnselected_color(product_filters.getString("filter_inactive_border_color"));
                            }
                            if(!product_filters.isNull("filter_inactive_text_color")) {
                                item.setUnselected_text_color(product_filters.getString("filter_inactive_text_color"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Color filters always use the type 0 item layout, even when filter_design is
                    // "checkbox".
                    if(data.getFilter_name().equals("Color")){
                        item.setType(0);
                    }
                    else {
                        if(filter_design.equals("checkbox")){
                            item.setType(1);
                        }
                        else {
                            item.setType(0);
                        }

                    }
                    // A missing count is shown as "0" rather than left empty.
                    if(filterValue.getCount() != null){
                        item.setCount(String.valueOf(filterValue.getCount()));
                    }else {
                        item.setCount("0");
                    }
                    // Availability values carry their "available" flag from the input JSON as the
                    // split value.
                    if (filter.getId().equals("filter.v.availability")){
                        try {
                            JSONObject jsonObject = new JSONObject(filterValue.getInput());
                            item.setSplitValue(jsonObject.getString("available"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        data.filterItemsArrayList.add(item);
                    }
                    else if(filter.getId().contains("filter.p.m.")){
                        try {
                            JSONObject jsonObject = new JSONObject(filterValue.getInput());
                            if(!jsonObject.isNull("productMetafield")) {
                                JSONObject obj = jsonObject.getJSONObject("productMetafield");
                                data.setNamespace(obj.getString("namespace"));
                                data.setKey(obj.getString("key"));
                                item.setSplitValue(obj.getString("value"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // In search, the categorization metafield filter appears in the filter bar
                        // only when search_categories_display is "filter_bar" or "both"; other
                        // metafield filters are always kept.
                        if(flow.equals("search")) {
                            if (filter.getId().equals("filter.p.m." + search_categorization_namespace_key)){
                                if(search_categories_display.equals("filter_bar") || search_categories_display.equals("both")) {
                                    data.filterItemsArrayList.add(item);
                                }
                            }
                            else{
                                data.filterItemsArrayList.add(item);
                            }
                        }
                        else {
                            data.filterItemsArrayList.add(item);
                        }

                    }
                    else {
                        data.filterItemsArrayList.add(item);
                    }

                }
                if(data.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(data);
                }
            }
        }
        return filterDataArrayList;
    }

    /**
     * Collects the values of the search categorization metafield filter for the category slider;
     * price filters and all other filters are ignored.
     */
    public static ArrayList<SearchCategoryFilterData> getSliderFilters(List<Storefront.Filter> filters){
        ArrayList<SearchCategoryFilterData> data = new ArrayList<>();
        for(Storefront.Filter filter:filters) {
            if (!filter.getType().name().equals("PRICE_RANGE")) {
                if (filter.getId().equals("filter.p.m."+search_categorization_namespace_key)) {
                    for(Storefront.FilterValue value:filter.getValues()){
                        SearchCategoryFilterData item = new SearchCategoryFilterData();
                        item.setId(value.getId());
                        item.setName(value.getLabel());
                        if(value.getCount() != null){
                            item.setCount(String.valueOf(value.getCount()));
                        }
                            try {
                                JSONObject jsonObject = new JSONObject(value.getInput());
                                if(!jsonObject.isNull("productMetafield")) {
                                    JSONObject obj = jsonObject.getJSONObject("productMetafield");
                                    item.setNamespace(obj.getString("namespace"));
                                    item.setKey(obj.getString("key"));
                                    // The metafield value replaces the label as the displayed name
                                    // when the input carries a productMetafield.
                                    item.setName(obj.getString("value"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        data.add(item);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Reports true while a network is connected or still connecting, so a request can still fail
     * right after this returns true.
     */
    public static boolean isInternetConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) BaseApp.getAppContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Maps an HTTP status or a negative platform network code to a message; unknown codes get the
     * general retry message.
     */
    public static String getReturnError(String error) {
        switch (error) {
            case "400":
                return "Bad request";

            case "401":
            case "99":
                return "Authentication failed";

            case "403":
                return "Forbidden";

            case "404":
                return "Not Found";

            case "408":
            case "-1001":
                return "Request Timeout";

            case "500":
                return "Internal Server Error";

            case "503":
                return "Service Unavailable";

            case "-1004":
                return "We Are Sorry!";

            case "-1009":
                return "No internet connection";

            case "1":
            case "2":
            case "3":
                return "Error";

            default:
                return "There was an error communicating. Please try again";
        }
    }
    /**
     * Counts the cart badge either as total units (cart_counter_type "quantity") or as the number
     * of cart lines for any other value; cartDataArrayList must be set before this is called.
     */
    public static int getAllProductCount(){
        int count = 0;
        if(cart_counter_type.equals("quantity")){
            for (CartData data:cartDataArrayList){
                count = count+data.getProductQuantity();
            }
        }
        else {
            count = cartDataArrayList.size();
        }
        return count;
    }

    /**
     * Builds a string of the given length from digits and lowercase letters; zero or less gives an
     * empty string.
     */
    public static String getRandomString(int i) {
        final String characters = "0123456789qwertyuiopasdfghjklzxcvbnm";

        StringBuilder result = new StringBuilder();
        Random random = new Random();
        int length = characters.length();

        for (int j = 0; j < i; j++) {
            result.append(characters.charAt(random.nextInt(length)));
        }

        return result.toString();

    }

    /**
     * Same as getRandomString but over the given characters; chars must not be empty when i is
     * above zero, since nextInt needs a positive bound.
     */
    public static String getRandomStringForId(String chars,int i) {
        final String characters = chars;

        StringBuilder result = new StringBuilder();
        Random random = new Random();
        int length = characters.length();

        for (int j = 0; j < i; j++) {
            result.append(characters.charAt(random.nextInt(length)));
        }

        return result.toString();

    }

    public static String decodeString(String id)  {
        String st_id="";
        try{
            String code= URLDecoder.decode(id,"UTF-8");
            String[] temp=code.split("//");
            String[] temp2=temp[1].split("/");
            // A single segment means the id had no type path after the scheme, so that segment is
            // itself the id.
            if(temp2.length == 1){
                st_id = temp2[0];
            }
            else {
                st_id = temp2[temp2.length - 1];
            }
        }catch (Exception e)
        {
            // Runs when the URL-decoded text has no "//" part or cannot be decoded; the input is
            // then read as Base64, as produced by encodeString, and split the same way to take the
            // last path segment.
            byte[] data= Base64.decode(id, Base64.DEFAULT);
            String text=new String(data);
            String[] temp=text.split("//");

            String[] temp2=temp[1].split("/");
            if(temp2.length == 1){
                st_id = temp2[0];
            }
            else {
                st_id = temp2[temp2.length - 1];
            }
        }


        return st_id;
    }

    public static String encodeString(String type,String id) {
        String base64ID= "";
        try {
            byte[] data = ("gid://shopify/"+type+"/" + id).getBytes();
            // Base64.DEFAULT adds a trailing newline, which trim removes so the id can be compared
            // and sent as is.
            base64ID = new String(Base64.encode(data, Base64.DEFAULT)).trim();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return base64ID;
        }

    /**
     * Parses the date in ISO form or Date.toString form and formats it back in the same form it
     * was read in.
     */
    public static String dateTime(String isoDate){
        String formattedDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try   {
          Date date1 = format1.parse(isoDate);
            formattedDate = format1.format(date1);
        } catch (ParseException e)        {
            SimpleDateFormat format0 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

            Date date1 = null;
            try {
                date1 = format0.parse(isoDate);
            } catch (ParseException ex) {
                e.printStackTrace();
            }
            formattedDate = format0.format(date1);
        }

        return formattedDate;
    }

    public static FontData getMatchedFont(Context context, String syncId) {
        // Matching ignores case. The method returns null when the list is empty or no sync id
        // matches, so callers must handle null.
        if (fontDataArrayList.size() > 0) {
            for (FontData fontData : fontDataArrayList) {
                if (fontData.getSync_id().equalsIgnoreCase(syncId)) {
                    return fontData;
                }
            }
            return null;
        }
        return null;
    }

    public static float getFontSizeWithScreenSizes(Context context, int size) {
        // Converts a size in sp to pixels using the user's font scale. For example, 14 with a
        // scaledDensity of 2.0 gives 28.0.
        return size * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void StoreAddress(Context context) {
        int index = 0;
        // "1" and "3" resolve through the Android Geocoder, "2" through the TPL Maps reverse search
        if (!reverseGeoCodingStatus.equals("1") && !reverseGeoCodingStatus.equals("3")) {
            if (reverseGeoCodingStatus.equals("2")) {
                // This lookup is asynchronous, so the static address fields change only when the
                // callback runs. Code that reads them right after StoreAddress returns still sees
                // the previous values. Casting context to AppCompatActivity throws unless the
                // caller passes an activity.
                new SearchManager((AppCompatActivity) context)
                        .requestWithPoint(Params.builder().location(new LngLat(longitude, latitude)).build(),
                        new OnSearchResult() {
                    @Override
                    public void onSearchResult(ArrayList<Place> places) {
                        // An empty or null result keeps the previous city, country and address, so
                        // stale values from an earlier lookup can remain.
                        if (places != null && places.size() > 0) {
                            Place place = places.get(0);
                            String placeAddress = "";
                            if (place.getCityName() != null) {
                                Constants.city = place.getCityName();
                            } else {
                                Constants.city = "";
                            }
                            if (place.getArea() != null) {
                                place.getArea();
                            }
                            if (place.getCountry() != null) {
                                Constants.country = place.getCountry();
                            } else {
                                Constants.country = "";
                            }
                            // A place with no country still ends up with a non-empty country,
                            // which later comparisons may depend on.
                            if (Constants.country.isEmpty()) {
                                Constants.country = "Pakistan";
                            }
                            if (place.getAddress() != null) {
                                placeAddress = place.getAddress();
                                Constants.subLocality = placeAddress;
                            } else {
                                Constants.subLocality = "";
                            }
                            // On this path formattedAddress is the raw place address; no plus-code
                            // or city filtering is applied, unlike the Geocoder branch.
                            Constants.formattedAddress = placeAddress;
                        }
                    }

                    @Override
                    public void onSearchRequestCancel(Params params, long requestId) {}

                    @Override
                    public void onSearchRequestFailure(Exception e) {}

                    @Override
                    public void onSearchRequestSuspended(String reason, Params params, long requestId) {}

                    @Override
                    public void onSearchResultNotFound(Params params, long requestId) {}
                });
            }
        } else {
            try {
                // Geocoder.getFromLocation blocks while it resolves, so this branch should not run
                // on the main thread. Any failure is only printed, and the fields keep whatever
                // was assigned before the exception.
                BaseApp.geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> fromLocation = BaseApp.geocoder.getFromLocation(latitude, longitude, 1);
                if (fromLocation != null && fromLocation.size() > 0) {
                    Address result = fromLocation.get(0);
                    // address, city and cityTag always hold the same locality, or all become empty
                    // together.
                    if (result.getLocality() != null) {
                        address = result.getLocality();
                        city = result.getLocality();
                        cityTag = result.getLocality();
                    } else {
                        address = "";
                        city = "";
                        cityTag = "";
                    }
                    String adminArea;
                    if (result.getAdminArea() != null) {
                        adminArea = result.getAdminArea();
                    } else {
                        adminArea = "";
                    }
                    if (result.getCountryName() != null) {
                        country = result.getCountryName();
                    } else {
                        country = "";
                    }
                    if (result.getAddressLine(0) != null) {
                        originalAddress = result.getAddressLine(0);
                    } else {
                        originalAddress = "";
                    }
                    if (result.getSubLocality() != null) {
                        subLocality = result.getSubLocality();
                    } else {
                        subLocality = "";
                    }
                    // Reset before rebuilding so the result never keeps text from the previous
                    // lookup.
                    formattedAddress = "";
                    ArrayList<String> parts = new ArrayList<>();
                    // Drop plus codes and the parts that repeat city, admin area or country
                    if (originalAddress.contains("+")) {
                        for (String part : originalAddress.split(", ")) {
                            // Part matching is case-sensitive, unlike the whole-line checks in the
                            // else-if below. A part that differs only in case from city, admin
                            // area or country is kept.
                            if (!part.contains("+") && !part.equals(city) && !part.equals(adminArea) && !part.equals(country)) {
                                parts.add(part);
                            }
                        }
                        for (String part : parts) {
                            // The last kept part gets no trailing ", ". If every part is filtered
                            // out, formattedAddress stays empty. index is shared with the other
                            // branch, but only one branch runs per call.
                            if (index == parts.size() - 1) {
                                formattedAddress = formattedAddress + part;
                            } else {
                                formattedAddress = formattedAddress + part + ", ";
                            }
                            index++;
                        }
                    } else if (!originalAddress.equalsIgnoreCase(city) && !originalAddress.equalsIgnoreCase(adminArea)
                            && !originalAddress.equalsIgnoreCase(country)) {
                        formattedAddress = originalAddress;
                    } else {
                        // This branch runs when the whole line equals the city, admin area or
                        // country. Splitting such a single name yields only that name, which is
                        // then removed, so formattedAddress is usually empty here.
                        for (String part : originalAddress.split(", ")) {
                            if (!part.contains("+") && !part.equals(city) && !part.equals(adminArea) && !part.equals(country)) {
                                parts.add(part);
                            }
                        }
                        for (String part : parts) {
                            if (index == parts.size() - 1) {
                                formattedAddress = formattedAddress + part;
                            } else {
                                formattedAddress = formattedAddress + part + ", ";
                            }
                            index++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLocationEnabled(Context context) {
        try {
            // A location_mode of 0 means location is off. If the setting cannot be read, the
            // method reports location as disabled.
            return Settings.Secure.getInt(context.getContentResolver(), "location_mode") != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getLocationMode(Context context) {
        try {
            // Returns -1 when the setting is absent, so callers can tell that apart from mode 0
            // (off).
            return Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void pauseMicrosoftClarity() {
        // Nothing happens unless Clarity is enabled and a project id is set; the same guard
        // appears in enableMicrosoftClarity.
        if (isEnabledMicrosoftClarity && !project_clarity_id.isEmpty()) {
            // This config uses LogLevel.None plus the opposite boolean flags from
            // enableMicrosoftClarity. Initializing after the pause applies these settings to the
            // session.
            clarityConfig = new ClarityConfig(project_clarity_id, null, LogLevel.None, true, false,
                    Collections.singletonList("*"), ApplicationFramework.Native, Collections.emptyList(),
                    Collections.emptyList(), true, null);
            Clarity.pause();
            Clarity.initialize(BaseApp.getAppContext(), clarityConfig);
        }
    }

    public static void enableMicrosoftClarity() {
        if (isEnabledMicrosoftClarity && !project_clarity_id.isEmpty()) {
            // Verbose logging with the inverse flags of the paused config. Calling resume before
            // initialize mirrors the pause order.
            clarityConfig = new ClarityConfig(project_clarity_id, null, LogLevel.Verbose, false, true,
                    Collections.singletonList("*"), ApplicationFramework.Native, Collections.emptyList(),
                    Collections.emptyList(), false, null);
            Clarity.resume();
            Clarity.initialize(BaseApp.getAppContext(), clarityConfig);
        }
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input returns false before the pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    
    
    public static ArrayList<TabModel> getTabModelArrayList(){
        // The tab list is built once and cached. Later changes to bottom_search, bottom_wishlist
        // or bottom_category have no effect unless tabModelArrayList is set back to null first.
        if(tabModelArrayList==null){
            tabModelArrayList=new ArrayList<>();
            // Tabs are added in display order, Home first and Settings last. Tab ids are not in
            // that order, since the optional tabs are inserted between fixed ones.
            TabModel tabModel=new TabModel();
            tabModel.setTab_id("1");
            tabModel.setTab_name("Home");
            tabModel.setImage(R.drawable.home);
            tabModelArrayList.add(tabModel);
            if(bottom_search==1){
                TabModel tabModel2=new TabModel();
                tabModel2.setTab_id("7");
                tabModel2.setTab_name("Search");
                tabModel2.setImage(R.drawable.searchicon);
                tabModelArrayList.add(tabModel2);
            }
            TabModel tabModel3=new TabModel();
            tabModel3.setTab_id("2");
            tabModel3.setTab_name("Orders");
            tabModel3.setImage(R.drawable.order);
            tabModelArrayList.add(tabModel3);

            TabModel tabModel4=new TabModel();
            tabModel4.setTab_id("3");
            tabModel4.setTab_name("Cart");
            tabModel4.setImage(R.drawable.shopping_cart);
            tabModelArrayList.add(tabModel4);

            if(bottom_wishlist==1) {
                TabModel tabModel5 = new TabModel();
                tabModel5.setTab_id("4");
                tabModel5.setTab_name("Wishlist");
                tabModel5.setImage(R.drawable.favourite);
                tabModelArrayList.add(tabModel5);
            }

            if(bottom_category==1) {
                TabModel tabModel6 = new TabModel();
                tabModel6.setTab_id("6");
                tabModel6.setTab_name("Categories");
                tabModel6.setImage(R.drawable.categories);
                tabModelArrayList.add(tabModel6);
            }

            TabModel tabModel7=new TabModel();
            tabModel7.setTab_id("5");
            tabModel7.setTab_name("Settings");
            tabModel7.setImage(R.drawable.viewimage);
            tabModelArrayList.add(tabModel7);
        }
        return tabModelArrayList;
    }
    public static ArrayList<SuperCategoryData> getSuperCategoryDataArrayList() {
        if (superCategoryDataArrayList == null) {
            superCategoryDataArrayList = new ArrayList<>();
        }
        return superCategoryDataArrayList;
    }
    public static ArrayList<NavigationData> getNavigationDataArrayList() {
        if (navigationDataArrayList == null) {
            navigationDataArrayList = new ArrayList<>();
        }
        return navigationDataArrayList;
    }
    public static ArrayList<SliderHeader> getSliderHeaderArrayList(){
        if(sliderHeaderArrayList==null){
            sliderHeaderArrayList=new ArrayList<>();
        }
        return sliderHeaderArrayList;
    }
    public static ArrayList<WebDetailData> getWebDetailDataArrayList(){
        if(webDetailDataArrayList==null){
            webDetailDataArrayList=new ArrayList<>();
        }
        return webDetailDataArrayList;
    }
    
    /**
     * Parses the settings payload. Any JSONException stops parsing where it happens, so lists
     * already filled keep their partial contents and later entries are skipped.
     */
    public static void setSettingObjects(JSONObject SettingObject) {
        try {
            if(SettingObject.has("store_locator")){
                JSONArray storeArray=SettingObject.getJSONArray("store_locator");
                // The store list is reset only when "store_locator" is present. Without that key,
                // stores from an earlier call remain.
                storeLocatorDataArrayList = null;
                for(int i=0;i<storeArray.length();i++){
                    JSONObject storeObject=storeArray.getJSONObject(i);
                    StoreLocatorData storeLocatorData=new StoreLocatorData();
                    storeLocatorData.setLocator_city(storeObject.getString("city_name"));
                    // getString and getJSONArray throw if a key is missing, so one incomplete
                    // store ends parsing of all later stores and settings.
                    JSONArray childArray=storeObject.getJSONArray("stores");
                    storeLocatorData.locationDataArrayList =new ArrayList<>();
                    for(int j=0;j<childArray.length();j++) {
                        JSONObject childObject=childArray.getJSONObject(j);
                        com.ixlero.ownsdk.Data.More.LocationData locationData=new com.ixlero.ownsdk.Data.More.LocationData();
                        locationData.setLocation_name(childObject.getString("title"));
                        locationData.setLocation_address(childObject.getString("address"));
                        locationData.setLocation_time(childObject.getString("hours"));
                        locationData.setLatitude(childObject.getString("latitude"));
                        locationData.setLongitude(childObject.getString("longitude"));
                        storeLocatorData.locationDataArrayList.add(locationData);
                    }
                    // The lazy getter creates a fresh list after the reset above, so stores
                    // accumulate only within this call.
                    getStoreLocatorDataArrayList().add(storeLocatorData);
                }

            }
            // The detail list is rebuilt on every call. Entries are added only when settingDesign
            // is 0; otherwise the list is left empty.
            webDetailDataArrayList = null;
            getWebDetailDataArrayList();
            if(settingDesign==0){
                if(true){
                    WebDetailData webDetailData=new WebDetailData();
                    webDetailData.setTab_name("Store Locator");
                    webDetailData.setTab_id("9");
                    webDetailData.setTab_type("storeLocator");
                    // Depends on the store parsing above having already run. The Store Locator
                    // entry appears only when at least one city was parsed.
                    if(getStoreLocatorDataArrayList().size()>0) {
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }
                if(SettingObject.has("app_links") && !SettingObject.isNull("app_links")){
                    JSONArray appLinksArray= SettingObject.getJSONArray("app_links");
                    for(int a=0;a<appLinksArray.length();a++){
                        WebDetailData webDetailData=new WebDetailData();
                        webDetailData.setTab_name(appLinksArray.getJSONObject(a).getString("link_title"));
                        // App link ids are their array positions starting at 0, so they can equal
                        // ids used by the fixed entries.
                        webDetailData.setTab_id(String.valueOf(a));
                        if(appLinksArray.getJSONObject(a).getString("type").equals("web_view")){
                            webDetailData.setTab_type("url");
                            // page_url is appended directly to RestApiClient.rest_url, so it is
                            // expected to be a path relative to that base.
                            webDetailData.setUrl_tab(RestApiClient.rest_url+appLinksArray.getJSONObject(a).getString("page_url"));
                        }else{
                            webDetailData.setTab_type("text");
                            webDetailData.setContent_tab(appLinksArray.getJSONObject(a).getString("content"));
                        }
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }

                if(SettingObject.has("contact_us") && !SettingObject.isNull("contact_us")){
                    // A key that is present but holds an empty string adds no entry; the same rule
                    // applies to the policy keys below.
                    if(!SettingObject.getString("contact_us").isEmpty()){
                        WebDetailData webDetailData=new WebDetailData();
                        webDetailData.setTab_name("Contact Us");
                        webDetailData.setTab_id("1");
                        webDetailData.setTab_type("text");
                        webDetailData.setContent_tab(SettingObject.getString("contact_us"));
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }

                if(SettingObject.has("shipping_policy") && !SettingObject.isNull("shipping_policy")){
                    if(!SettingObject.getString("shipping_policy").isEmpty()){
                        WebDetailData webDetailData=new WebDetailData();
                        webDetailData.setTab_name("Shipping & Exchange Policy");
                        webDetailData.setTab_id("5");
                        webDetailData.setTab_type("text");
                        webDetailData.setContent_tab(SettingObject.getString("shipping_policy"));
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }

                if(SettingObject.has("privacy_policy") && !SettingObject.isNull("privacy_policy")){
                    if(!SettingObject.getString("privacy_policy").isEmpty()){
                        WebDetailData webDetailData=new WebDetailData();
                        webDetailData.setTab_name("Privacy Policy");
                        webDetailData.setTab_id("6");
                        webDetailData.setTab_type("text");
                        webDetailData.setContent_tab(SettingObject.getString("privacy_policy"));
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }

                if(SettingObject.has("payment_information") && !SettingObject.isNull("payment_information")){
                    if(!SettingObject.getString("payment_information").isEmpty()){
                        WebDetailData webDetailData=new WebDetailData();
                        webDetailData.setTab_name("Payment Information");
                        webDetailData.setTab_id("7");
                        webDetailData.setTab_type("text");
                        webDetailData.setContent_tab(SettingObject.getString("payment_information"));
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }

                if(SettingObject.has("credit_debit_policy") && !SettingObject.isNull("credit_debit_policy")){
                    if(!SettingObject.getString("credit_debit_policy").isEmpty()){
                        WebDetailData webDetailData=new WebDetailData();
                        webDetailData.setTab_name("Credit/Debit Card Policy");
                        webDetailData.setTab_id("1");
                        webDetailData.setTab_type("text");
                        webDetailData.setContent_tab(SettingObject.getString("credit_debit_policy"));
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }

                if(SettingObject.has("terms_policy") && !SettingObject.isNull("terms_policy")){
                    if(!SettingObject.getString("terms_policy").isEmpty()){
                        WebDetailData webDetailData=new WebDetailData();
                        webDetailData.setTab_name("Terms & Conditions");
                        webDetailData.setTab_id("2");
                        webDetailData.setTab_type("text");
                        webDetailData.setContent_tab(SettingObject.getString("terms_policy"));
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }


                if(true){
                    WebDetailData webDetailData=new WebDetailData();
                    webDetailData.setTab_name("FAQ's");
                    webDetailData.setTab_id("4");
                    webDetailData.setTab_type("faq");
                    // FAQs must already be loaded into faqsDataArrayList before this call;
                    // otherwise the FAQ entry is left out.
                    if(getFaqsDataArrayList().size()>0) {
                        getWebDetailDataArrayList().add(webDetailData);
                    }
                }

                // Reads the current user's login flag as the string "true". The Account entry
                // appears only for a logged-in user.
                if(UserHelper.getCurrentUser().getLogin().equals("true")){
                    WebDetailData detailWebData=new WebDetailData();
                    detailWebData.setTab_name("Account");
                    detailWebData.setTab_id("10");
                    detailWebData.setTab_type("account");
                    getWebDetailDataArrayList().add(detailWebData);
                }
                
                // The social entry is always added when "social" exists, even if all four links
                // are blank and its list stays empty.
                if(SettingObject.has("social") && !SettingObject.isNull("social")){
                    JSONObject social_object=SettingObject.getJSONObject("social");
                    WebDetailData webDetailData=new WebDetailData();
                    webDetailData.setTab_name("Follow Us On:");
                    webDetailData.setTab_id("3");
                    webDetailData.setTab_type("2");
                    webDetailData.socialMediaListArrayList =new ArrayList<>();
                       
                    // Each of facebook, instagram, youtube and whatsapp must be present in the
                    // object, or getString throws and ends parsing. Blank or whitespace-only
                    // values are skipped.
                    if(!social_object.getString("facebook").trim().isEmpty()){
                        SocialMedia socialMedia=new SocialMedia();
                        socialMedia.setMedia_type("facebook");
                        socialMedia.setMedia_url(social_object.getString("facebook"));
                        socialMedia.setMedia_image(R.drawable.fb_icon);
                        webDetailData.socialMediaListArrayList.add(socialMedia);
                    }
                         
                    if(!social_object.getString("instagram").trim().isEmpty()){
                        SocialMedia socialMedia=new SocialMedia();
                        socialMedia.setMedia_type("instagram");
                        socialMedia.setMedia_url(social_object.getString("instagram"));
                        socialMedia.setMedia_image(R.drawable.instagram);
                        webDetailData.socialMediaListArrayList.add(socialMedia);
                    }
                         
                    if(!social_object.getString("youtube").trim().isEmpty()){
                        SocialMedia socialMedia=new SocialMedia();
                        socialMedia.setMedia_type("youtube");
                        socialMedia.setMedia_url(social_object.getString("youtube"));
                        socialMedia.setMedia_image(R.drawable.youtube);
                        webDetailData.socialMediaListArrayList.add(socialMedia);
                    }
                         
                    if(!social_object.getString("whatsapp").trim().isEmpty()){
                        SocialMedia socialMedia=new SocialMedia();
                        socialMedia.setMedia_type("whatsapp");
                        socialMedia.setMedia_url(social_object.getString("whatsapp"));
                        socialMedia.setMedia_image(R.drawable.whatsapp);
                        webDetailData.socialMediaListArrayList.add(socialMedia);
                    }
                    getWebDetailDataArrayList().add(webDetailData);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    public static ArrayList<FaqsData> getFaqsDataArrayList(){
        if(faqsDataArrayList==null){
            faqsDataArrayList=new ArrayList<>();
        }
        return faqsDataArrayList;
    }
    public static ArrayList<CartData> getCartDataArrayList() {
        if (cartDataArrayList == null) {
            cartDataArrayList = new ArrayList<>();
        }
        return cartDataArrayList;
    }


    /**
     * The order "Call", then "Email", is fixed, so callers can rely on index 0 and index 1.
     */
    public static ArrayList<String> getContactUsArrayList()
    {
        if (contactUsArrayList == null)
        {
            contactUsArrayList = new ArrayList<>();
            contactUsArrayList.add("Call");
            contactUsArrayList.add("Email");
        }
        return contactUsArrayList;
    }

    public static ArrayList<StoreLocatorData> getStoreLocatorDataArrayList()
    {
        if (storeLocatorDataArrayList == null)
        {
            storeLocatorDataArrayList = new ArrayList<>();
        }
        return storeLocatorDataArrayList;
    }

    /**
     * Default billing rows for the cart, created once and shared. Callers that change a row's
     * value change it for everyone who later calls this getter.
     */
    public static ArrayList<BillingData> getBillingDataArrayList()
    {
        if (billingDataArrayList == null)
        {
            billingDataArrayList = new ArrayList<>();
            {
                 BillingData billingData = new BillingData();
                billingData.setBilling_id("1");
                billingData.setBilling_name("Sub Total");
                billingData.setBilling_value("0");
                billingData.setBilling_type("subTotal");
                billingData.setBilling_label("");

                BillingData billingData2 = new BillingData();
                billingData2.setBilling_id("2");
                billingData2.setBilling_name("Delivery Charges");
                // Delivery starts at a fixed 150 in both value and label, while subtotal and net
                // payable start at "0".
                billingData2.setBilling_value("150");
                billingData2.setBilling_type("delivery");
                billingData2.setBilling_label("150");

                BillingData billingData4 = new BillingData();
                billingData4.setBilling_id("3");
                billingData4.setBilling_name("Net Payable");
                billingData4.setBilling_value("0");
                billingData4.setBilling_type("netPayable");
                billingData4.setBilling_label("0");

                billingDataArrayList.add(billingData);
                billingDataArrayList.add(billingData2);
                billingDataArrayList.add(billingData4);
            }
        }
        return billingDataArrayList;
    }

    public static ArrayList<ProductData> getFavouriteDataArrayList()
    {
        if (favouriteDataArrayList == null)
        {
            favouriteDataArrayList = new ArrayList<>();
        }
        return favouriteDataArrayList;
    }

    public static ArrayList<DeliveryDateData> getDeliveryDateDataArrayList()
    {
        if (deliveryDateDataArrayList == null)
        {
            deliveryDateDataArrayList = new ArrayList<>();
        }
        return deliveryDateDataArrayList;
    }

    public static ArrayList<OrderData> getOrderDataArrayList()
    {
        if (orderDataArrayList == null)
        {
            orderDataArrayList = new ArrayList<>();
        }
        return orderDataArrayList;
    }

    public static ArrayList<CityData> getCityDataArrayList()
    {
        if (cityDataArrayList == null)
        {
            cityDataArrayList = new ArrayList<>();
        }
        return cityDataArrayList;
    }

    public static ArrayList<CountryData> getCountryDataArrayList()
    {
        if (countryDataArrayList == null)
        {
            countryDataArrayList = new ArrayList<>();
        }
        return countryDataArrayList;
    }

    /** The signed-in user's saved addresses; built again once another user (or none) is signed in. */
    public static ArrayList<AddressData> getAddressDataArrayList()
    {
        User user = UserHelper.getCurrentUser();
        if (addressDataArrayList == null || !(user.getLogin() + user.getAccess_token()).equals(addressDataUser))
        {
            addressDataArrayList = user.getAddressDataArrayList();
            addressDataUser = user.getLogin() + user.getAccess_token();
        }
        return addressDataArrayList;
    }

    /**
     * Sort options are built only on the first call and cached in the static field. The type
     * passed on any later call is ignored, so whichever screen asks first decides whether
     * collection or product sort keys are used for every caller.
     */
    public static ArrayList<SortKeyData> getSortKeyDataArrayList(String type)
    {
        if (sortKeyDataArrayList == null)
        {
            sortKeyDataArrayList = new ArrayList<>();
            SortKeyData sortKeyData = new SortKeyData();
            // Only the exact string "category" selects ProductCollectionSortKeys. Any other value,
            // including a different case, gets ProductSortKeys. A null type throws here on the
            // first call.
            if (type.equals("category"))
            {
                {
                    // Sort ids 11 to 18 are the same in both branches, so code matching on the id
                    // works whichever branch built the list. The first entry starts selected.
                    sortKeyData.setSortId("11");
                    sortKeyData.setDisplayName("Sort");
                    // The key is stored as the enum constant's name string. The two branches
                    // differ only in the first entry (COLLECTION_DEFAULT or RELEVANCE) and the
                    // date key (CREATED or CREATED_AT).
                    sortKeyData.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    sortKeyData.setReverse(false);
                    sortKeyData.setSelected(true);
                    sortKeyDataArrayList.add(sortKeyData);

                    SortKeyData sortKeyData1 = new SortKeyData();
                    sortKeyData1.setSortId("12");
                    sortKeyData1.setDisplayName("Best Selling");
                    sortKeyData1.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.BEST_SELLING));
                    sortKeyData1.setReverse(false);
                    sortKeyData1.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData1);

                    SortKeyData sortKeyData2 = new SortKeyData();
                    sortKeyData2.setSortId("13");
                    sortKeyData2.setDisplayName("Alphabetically, A-Z");
                    sortKeyData2.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.TITLE));
                    sortKeyData2.setReverse(false);
                    sortKeyData2.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData2);

                    SortKeyData sortKeyData3 = new SortKeyData();
                    sortKeyData3.setSortId("14");
                    sortKeyData3.setDisplayName("Alphabetically, Z-A");
                    // Z-A reuses the TITLE key with reverse set to true. The price and date pairs
                    // below follow the same pattern.
                    sortKeyData3.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.TITLE));
                    sortKeyData3.setReverse(true);
                    sortKeyData3.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData3);

                    SortKeyData sortKeyData4 = new SortKeyData();
                    sortKeyData4.setSortId("15");
                    sortKeyData4.setDisplayName("Price, Low to High");
                    sortKeyData4.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.PRICE));
                    sortKeyData4.setReverse(false);
                    sortKeyData4.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData4);

                    SortKeyData sortKeyData5 = new SortKeyData();
                    sortKeyData5.setSortId("16");
                    sortKeyData5.setDisplayName("Price, High to Low");
                    sortKeyData5.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.PRICE));
                    sortKeyData5.setReverse(true);
                    sortKeyData5.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData5);

                    SortKeyData sortKeyData6 = new SortKeyData();
                    sortKeyData6.setSortId("17");
                    sortKeyData6.setDisplayName("Date, Old to New");
                    sortKeyData6.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.CREATED));
                    sortKeyData6.setReverse(false);
                    sortKeyData6.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData6);

                    SortKeyData sortKeyData7 = new SortKeyData();
                    sortKeyData7.setSortId("18");
                    sortKeyData7.setDisplayName("Date, New to Old");
                    sortKeyData7.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.CREATED));
                    sortKeyData7.setReverse(true);
                    sortKeyData7.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData7);
                }
            }
            else
            {
                {
                    sortKeyData.setSortId("11");
                    sortKeyData.setDisplayName("Relevance");
                    sortKeyData.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    sortKeyData.setReverse(false);
                    sortKeyData.setSelected(true);
                    sortKeyDataArrayList.add(sortKeyData);

                    SortKeyData sortKeyData1 = new SortKeyData();
                    sortKeyData1.setSortId("12");
                    sortKeyData1.setDisplayName("Best Selling");
                    sortKeyData1.setSortKey(String.valueOf(Storefront.ProductSortKeys.BEST_SELLING));
                    sortKeyData1.setReverse(false);
                    sortKeyData1.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData1);

                    SortKeyData sortKeyData2 = new SortKeyData();
                    sortKeyData2.setSortId("13");
                    sortKeyData2.setDisplayName("Alphabetically, A-Z");
                    sortKeyData2.setSortKey(String.valueOf(Storefront.ProductSortKeys.TITLE));
                    sortKeyData2.setReverse(false);
                    sortKeyData2.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData2);

                    SortKeyData sortKeyData3 = new SortKeyData();
                    sortKeyData3.setSortId("14");
                    sortKeyData3.setDisplayName("Alphabetically, Z-A");
                    sortKeyData3.setSortKey(String.valueOf(Storefront.ProductSortKeys.TITLE));
                    sortKeyData3.setReverse(true);
                    sortKeyData3.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData3);

                    SortKeyData sortKeyData4 = new SortKeyData();
                    sortKeyData4.setSortId("15");
                    sortKeyData4.setDisplayName("Price, Low to High");
                    sortKeyData4.setSortKey(String.valueOf(Storefront.ProductSortKeys.PRICE));
                    sortKeyData4.setReverse(false);
                    sortKeyData4.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData4);

                    SortKeyData sortKeyData5 = new SortKeyData();
                    sortKeyData5.setSortId("16");
                    sortKeyData5.setDisplayName("Price, High to Low");
                    sortKeyData5.setSortKey(String.valueOf(Storefront.ProductSortKeys.PRICE));
                    sortKeyData5.setReverse(true);
                    sortKeyData5.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData5);

                    SortKeyData sortKeyData6 = new SortKeyData();
                    sortKeyData6.setSortId("17");
                    sortKeyData6.setDisplayName("Date, Old to New");
                    sortKeyData6.setSortKey(String.valueOf(Storefront.ProductSortKeys.CREATED_AT));
                    sortKeyData6.setReverse(false);
                    sortKeyData6.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData6);

                    SortKeyData sortKeyData7 = new SortKeyData();
                    sortKeyData7.setSortId("18");
                    sortKeyData7.setDisplayName("Date, New to Old");
                    sortKeyData7.setSortKey(String.valueOf(Storefront.ProductSortKeys.CREATED_AT));
                    sortKeyData7.setReverse(true);
                    sortKeyData7.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData7);
                }
            }
        }
        return sortKeyDataArrayList;
    }

    /**
     * Builds one OrderData per order edge, in input order. It returns a new list each call and
     * leaves the static orderDataArrayList field alone, because the local variable of the same
     * name shadows it.
     */
    public static ArrayList<OrderData> parseOrders(List<Storefront.OrderEdge> orderEdges)
    {
        ArrayList<OrderData> orderDataArrayList = new ArrayList<>();
        for (Storefront.OrderEdge orderEdge : orderEdges)
        {
            OrderData orderData = new OrderData();
            orderData.setCursor(orderEdge.getCursor());
            // order_id starts as the numeric order number and is replaced by the order name only
            // when the name is non-null and non-empty.
            orderData.setOriginal_id(orderEdge.getNode().getId().toString());
            orderData.setOrder_id(String.valueOf(orderEdge.getNode().getOrderNumber()));
            if (orderEdge.getNode().getName() != null && !orderEdge.getNode().getName().isEmpty())
            {
                orderData.setOrder_id(orderEdge.getNode().getName());
            }
            orderData.setOrder_name(orderEdge.getNode().getName());
            if (orderEdge.getNode().getEmail() != null)
            {
                orderData.setUser_email(orderEdge.getNode().getEmail());
            }
            if (orderEdge.getNode().getPhone() != null)
            {
                orderData.setUser_phone(orderEdge.getNode().getPhone());
            }
            orderData.setOrder_status("Completed");
            // The original subtotal is the fallback. It is replaced by the current subtotal only
            // when that amount is present and non-empty. The total price below follows the same
            // rule.
            orderData.setSubtotal_price(orderEdge.getNode().getSubtotalPriceV2().getAmount());
            if (orderEdge.getNode().getCurrentSubtotalPrice() != null && orderEdge.getNode().getCurrentSubtotalPrice().getAmount() != null && !orderEdge.getNode().getCurrentSubtotalPrice().getAmount().isEmpty())
            {
                orderData.setSubtotal_price(orderEdge.getNode().getCurrentSubtotalPrice().getAmount());
            }
            orderData.setShipping_price(orderEdge.getNode().getTotalShippingPriceV2().getAmount());
            orderData.setOrder_price(orderEdge.getNode().getTotalPriceV2().getAmount());
            if (orderEdge.getNode().getCurrentTotalPrice() != null && orderEdge.getNode().getCurrentTotalPrice().getAmount() != null && !orderEdge.getNode().getCurrentTotalPrice().getAmount().isEmpty())
            {
                orderData.setOrder_price(orderEdge.getNode().getCurrentTotalPrice().getAmount());
            }

            // Both parts default to an empty string, so a missing shipping address gives an empty
            // order address rather than null.
            String address1 = "";
            String address2 = "";
            try
            {
                if (orderEdge.getNode().getShippingAddress() != null)
                {
                    if (orderEdge.getNode().getShippingAddress().getAddress1() != null)
                    {
                        address1 = orderEdge.getNode().getShippingAddress().getAddress1();
                    }
                    if (orderEdge.getNode().getShippingAddress().getAddress2() != null)
                    {
                        address2 = orderEdge.getNode().getShippingAddress().getAddress2();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (address1 == null)
            {
                address1 = "";
            }
            if (address2 == null)
            {
                address2 = "";
            }
            // address2 goes first when present. For example, address1 "10 Main St" and address2
            // "Flat 2" give "Flat 2, 10 Main St".
            if (!address2.isEmpty())
            {
                orderData.setOrder_address(address2 + ", " + address1);
            }
            else
            {
                orderData.setOrder_address(address1);
            }
            float totalPrice = 0.0F;

            int index = 0;
            for (Storefront.OrderLineItemEdge item : orderEdge.getNode().getLineItems().getEdges())
            {
                ProductData productData = new ProductData();
                // product_id here is the line's position within the order (0, 1, 2 and so on), not
                // a catalogue id.
                productData.setProduct_id(String.valueOf(index));
                // A line with no variant gets an empty image and only the line title.
                if (item.getNode().getVariant() == null)
                {
                    productData.setProduct_name(item.getNode().getTitle());
                    productData.setProductQuantity(String.valueOf(item.getNode().getQuantity()));
                    productData.setProductPrice(item.getNode().getOriginalTotalPrice().getAmount());
                    productData.setProduct_image("");
                }
                else
                {
                    productData.setVariant_id(item.getNode().getVariant().getId().toString());
                    productData.setVariant_name(item.getNode().getVariant().getTitle());
                    // "Default Title" marks a product without real options, so the variant title
                    // is left out of the display name.
                    if (item.getNode().getVariant().getTitle().equals("Default Title"))
                    {
                        productData.setProduct_name(item.getNode().getTitle());
                    }
                    else
                    {
                        productData.setProduct_name(item.getNode().getTitle() + " - " + item.getNode().getVariant().getTitle());
                    }
                    if (item.getNode().getVariant().getImage() != null)
                    {
                        if (item.getNode().getVariant().getImage().getUrl() != null)
                        {
                            productData.setProduct_image(item.getNode().getVariant().getImage().getUrl());
                        }
                    }
                    productData.setProductQuantity(String.valueOf(item.getNode().getQuantity()));
                    productData.setProductPrice(item.getNode().getVariant().getPriceV2().getAmount());
                }
                // Whichever branch ran above, the stored price ends up as the line's original
                // total (unit price times quantity). For example, 2 × 250 stores 500.
                // Float.parseFloat throws on a non-numeric amount.
                productData.setProductPrice(item.getNode().getOriginalTotalPrice().getAmount());
                totalPrice += Float.parseFloat(productData.getProductPrice());

                // The attribute list is always created, even when the line has no custom
                // attributes, so readers get an empty list rather than null. Null attributes are
                // skipped.
                productData.selectedCustomDataArrayList = new ArrayList<>();
                if (item.getNode().getCustomAttributes() != null)
                {
                    for (Storefront.Attribute attribute : item.getNode().getCustomAttributes())
                    {
                        if (attribute != null)
                        {
                            SelectedVariantData selectedVariantData = new SelectedVariantData();
                            selectedVariantData.setKey(attribute.getKey());
                            selectedVariantData.setValue(attribute.getValue());
                            productData.getSelectedCustomDataArrayList().add(selectedVariantData);
                        }
                    }
                }
                orderData.getProductDataArrayList().add(productData);
                index++;
            }
            // Counts distinct lines, not the sum of their quantities.
            orderData.setOrder_items(String.valueOf(orderData.getProductDataArrayList().size()));

            // processedAt is parsed with this pattern. If it fails, a ParseException is caught,
            // and order_date and order_time stay unset for this order while the loop continues.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
            try
            {
                Date date = inputFormat.parse(orderEdge.getNode().getProcessedAt().toString());

                SimpleDateFormat outputFormatter1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String outputDate = outputFormatter1.format(date);

                SimpleDateFormat outputFormatter2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String outputTime = outputFormatter2.format(date);

                // The formatted strings are parsed back and formatted again. Date and time are
                // kept as separate "dd-MMM-yyyy" and "hh:mm a" strings in the device locale.
                Date dateInstance = outputFormatter1.parse(outputDate);
                Date timeInstance = outputFormatter2.parse(outputTime);

                orderData.setOrder_date(outputFormatter1.format(dateInstance));
                orderData.setOrder_time(outputFormatter2.format(timeInstance));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

             if (orderEdge.getNode().getCanceledAt() != null)
            {
                orderData.setCancelAt(orderEdge.getNode().getCanceledAt().toString());
            }
            if (orderEdge.getNode().getCancelReason() != null && !orderEdge.getNode().getCancelReason().toString().isEmpty())
            {
                orderData.setCancelReason(orderEdge.getNode().getCancelReason().toString());
            }

            {
                // The final billing row order is: Sub Total, any discount rows with id "4",
                // Delivery Charges, then Net Payable. Sub Total is inserted at index 0 after the
                // discounts are appended.
                orderData.billingDataArrayList = new ArrayList<>();
                {
                    BillingData billingData = new BillingData();
                    billingData.setBilling_id("1");
                    billingData.setBilling_name("Sub Total");
                    billingData.setBilling_value(String.valueOf(orderData.getSubtotal_price()));
                    billingData.setBilling_type("subTotal");
                    billingData.setBilling_label("");

                    float discountPrice = 0.0f;
                    if(orderEdge.getNode().getDiscountApplications() != null)
                    {
                        if(orderEdge.getNode().getDiscountApplications().getEdges().size() > 0)
                        {
                            for (Storefront.DiscountApplicationEdge discountApplicationEdge : orderEdge.getNode().getDiscountApplications().getEdges())
                            {
                                // Only code and manual discounts whose value is a MoneyV2 add a
                                // row. Percentage values are skipped. Code discounts are labelled
                                // with their code, and manual ones with "Discount".
                                if (discountApplicationEdge.getNode() instanceof Storefront.DiscountCodeApplication)
                                {
                                    Storefront.DiscountCodeApplication discountCodeApplication = (Storefront.DiscountCodeApplication) discountApplicationEdge.getNode();

                                    if (discountApplicationEdge.getNode().getValue() instanceof Storefront.MoneyV2)
                                    {
                                        Storefront.MoneyV2 valueV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();

                                        BillingData billingData1 = new BillingData();
                                        billingData1.setBilling_id("4");
                                        billingData1.setBilling_name(discountCodeApplication.getCode());
                                        billingData1.setBilling_value(valueV2.getAmount());
                                        billingData1.setBilling_type("discount");
                                        billingData1.setBilling_label(valueV2.getAmount());
                                        orderData.getBillingDataArrayList().add(billingData1);

                                        // This overwrites rather than adds, so with several
                                        // discounts only the last amount is used below.
                                        discountPrice = Float.parseFloat(valueV2.getAmount());
                                    }
                                }
                                else if (discountApplicationEdge.getNode() instanceof Storefront.ManualDiscountApplication)
                                {
                                    Storefront.ManualDiscountApplication manualDiscountApplication = (Storefront.ManualDiscountApplication) discountApplicationEdge.getNode();

                                    if (discountApplicationEdge.getNode().getValue() instanceof Storefront.MoneyV2)
                                    {
                                        Storefront.MoneyV2 valueV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();

                                        BillingData billingData1 = new BillingData();
                                        billingData1.setBilling_id("4");
                                        billingData1.setBilling_name("Discount");
                                        billingData1.setBilling_value(valueV2.getAmount());
                                        billingData1.setBilling_type("discount");
                                        billingData1.setBilling_label(valueV2.getAmount());
                                        orderData.getBillingDataArrayList().add(billingData1);

                                        discountPrice = Float.parseFloat(valueV2.getAmount());
                                    }
                                }
                            }
                        }
                    }
                    // Shown sub total is the discounted sub total plus the last discount amount
                    float subTotalPrice = Float.parseFloat(orderData.getSubtotal_price());
                    // For example, a subtotal of "900.0" with a discount of "100.0" shows a Sub
                    // Total of "1000.0".
                    subTotalPrice = subTotalPrice + discountPrice;
                    billingData.setBilling_value(String.valueOf(subTotalPrice));
                    orderData.getBillingDataArrayList().add(0, billingData);
                }
                BillingData billingData2 = new BillingData();
                billingData2.setBilling_id("2");
                billingData2.setBilling_name("Delivery Charges");
                // Delivery and Net Payable take the order's shipping and total amounts as stored
                // above, with no further arithmetic.
                billingData2.setBilling_value(orderData.getShipping_price());
                billingData2.setBilling_type("delivery");
                billingData2.setBilling_label("");
                orderData.getBillingDataArrayList().add(billingData2);



                BillingData billingData4 = new BillingData();
                billingData4.setBilling_id("3");
                billingData4.setBilling_name("Net Payable");
                billingData4.setBilling_value(orderData.getOrder_price());
                billingData4.setBilling_type("netPayable");
                billingData4.setBilling_label("0");
                orderData.getBillingDataArrayList().add(billingData4);
            }


            if (orderEdge.getNode().getSuccessfulFulfillments() != null)
            {
                for (Storefront.Fulfillment fulfillment : orderEdge.getNode().getSuccessfulFulfillments())
                {
                    // With several fulfillments or tracking entries, the last one seen wins for
                    // the company, the number and the URL.
                    orderData.setTrackingCompany(fulfillment.getTrackingCompany());
                    if (fulfillment.getTrackingInfo() != null)
                    {
                        for (Storefront.FulfillmentTrackingInfo fulfillmentTrackingInfo : fulfillment.getTrackingInfo())
                        {
                            orderData.setNumber(fulfillmentTrackingInfo.getNumber());
                            orderData.setOrder_url(fulfillmentTrackingInfo.getUrl());
                        }
                    }
                }
            }
            // Tracking company and number are normalised to empty strings, so readers never see
            // null for them. The order URL is not normalised.
            if (orderData.getTrackingCompany() == null)
            {
                orderData.setTrackingCompany("");
            }
            if (orderData.getNumber() == null)
            {
                orderData.setNumber("");
            }
            // Both fields are set from the financial status.
            orderData.setFulfillment_status(orderEdge.getNode().getFinancialStatus().toString());
            orderData.setFinancial_status(orderEdge.getNode().getFinancialStatus().toString());
            // Mapping: PAID gives Completed, or Pending when the fulfillment status is
            // UNFULFILLED. PENDING gives Pending, or On Way when FULFILLED. Other statuses keep
            // the "Completed" set earlier. A cancellation below overrides all of these.
            if (orderEdge.getNode().getFinancialStatus().toString().equals("PAID"))
            {
                orderData.setOrder_status("Completed");
                if (orderEdge.getNode().getFulfillmentStatus() != null)
                {
                    if (orderEdge.getNode().getFulfillmentStatus().toString().equals("UNFULFILLED"))
                    {
                        orderData.setOrder_status("Pending");
                    }
                    else
                    {
                        orderData.setOrder_status("Completed");
                    }
                }
            }
            else if (orderEdge.getNode().getFinancialStatus().toString().equals("PENDING"))
            {
                orderData.setOrder_status("Pending");
                if (orderEdge.getNode().getFulfillmentStatus() != null)
                {
                    if (orderEdge.getNode().getFulfillmentStatus().toString().equals("FULFILLED"))
                    {
                        orderData.setOrder_status("On Way");
                    }
                }
            }
            else if (orderEdge.getNode().getFinancialStatus().toString().equals("FULFILLED"))
            {
                orderData.setOrder_status("On Way");
            }

            // A cancelled order needs both a cancel time and a non-empty cancel reason to show
            // "Cancelled".
            if (orderEdge.getNode().getCanceledAt() != null && !orderEdge.getNode().getCancelReason().toString().isEmpty())
            {
                orderData.setOrder_status("Cancelled");
            }
            {
                // Metafield value holds "rating-review"
                if (orderEdge.getNode().getMetafield() != null)
                {
                    String value = orderEdge.getNode().getMetafield().getValue();
                    // The value is split on every "-". For example, "4-Great" gives rating "4" and
                    // review "Great", but any text after a second dash is dropped. An empty value
                    // gives a rating of "".
                    String[] parts = value.split("-");
                    if(parts.length > 0)
                    {
                        orderData.setRating(parts[0]);
                        if (parts.length > 1)
                        {
                            orderData.setReview(parts[1]);
                        }
                    }
                    // Marked as reviewed whenever a metafield exists, even if the review part is
                    // missing.
                    orderData.setReviewAdded(true);
                }
            }
            // Order is kept the same as the input edges, including cursors, so pagination can
            // continue from the last element.
            orderDataArrayList.add(orderData);
        }

        return orderDataArrayList;

    }

    public static void getOrderFromId(User user, String OrderId) {
        RestApiClient.getClient(RestApiClient.order_url).getFetchOrderFromId(RestApiClient.payment_api_key, OrderId,
                user.getEmail(), user.getPhone_number()).
                enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // An empty body, a JSON error or a network failure ends silently with no
                        // event posted.
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // A missing status or any value other than "1" counts as failure.
                                // The loop stops at the first non-empty error message, and no
                                // event is posted.
                                if (jsonObject.isNull("status") || !jsonObject.getString("status").equals("1")) {
                                    if (!jsonObject.isNull("errors")) {
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("errors");
                                        Iterator<String> iterator = jsonObject1.keys();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            if (jsonObject1.getString(key).length() > 0) {
                                                String Errormsg = jsonObject1.getString(key);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // The order is parsed into guestOrder before the event is
                                    // built, so the event carries the new order.
                                    parseOrderObject(jsonObject.getJSONObject("data"));
                                    Event.BackAllScreens closeAllScreens = new Event.BackAllScreens(getTabIndex("2"), true, guestOrder);
                                    GlobalBus.getBus().post(closeAllScreens);
                                }

                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                    }
                });
    }

    public static void parseOrderObject(JSONObject jsonObject) {
        // guestOrder is replaced before parsing begins. If a required field is absent, the
        // JSONException leaves a partly filled order in place.
        guestOrder = new OrderData();
        try {
            guestOrder.setCursor("");
            guestOrder.setOriginal_id(jsonObject.getString("id"));
            guestOrder.setOrder_id(jsonObject.getString("order_number"));
            // The order number stands in when the name is null or empty.
            if (jsonObject.isNull("name") || jsonObject.getString("name").isEmpty()) {
                guestOrder.setOrder_name(jsonObject.getString("order_number"));
            } else {
                guestOrder.setOrder_name(jsonObject.getString("name"));
            }
            guestOrder.setOrder_status("Completed");
            if (!jsonObject.isNull("email") && !jsonObject.getString("email").isEmpty()) {
                guestOrder.setUser_email(jsonObject.getString("email"));
            }
            if (!jsonObject.isNull("phone") && !jsonObject.getString("phone").isEmpty()) {
                guestOrder.setUser_phone(jsonObject.getString("phone"));
            }
            // The subtotal, shipping and total amounts are taken from the shop_money amount of
            // each price set. They are kept as strings.
            JSONObject subTotalObject = jsonObject.getJSONObject("current_subtotal_price_set");
            guestOrder.setSubtotal_price(subTotalObject.getJSONObject("shop_money").getString("amount"));
            JSONObject shippingChargesobject = jsonObject.getJSONObject("total_shipping_price_set");
            guestOrder.setShipping_price(shippingChargesobject.getJSONObject("shop_money").getString("amount"));
            JSONObject order_priceobject = jsonObject.getJSONObject("current_total_price_set");
            guestOrder.setOrder_price(order_priceobject.getJSONObject("shop_money").getString("amount"));
            String address1 = "", address2 = "";
            try {
                // A missing shipping address or field is caught here, so it results in an empty
                // address instead of aborting the whole order.
                JSONObject addressobject = jsonObject.getJSONObject("shipping_address");
                address1 = addressobject.getString("address1");
                address2 = addressobject.getString("address2");
            } catch (Exception e) {
                e.printStackTrace();
                address2 = "";
                address1 = "";
            }
            if (address1 == null) {
                address1 = "";
            }
            if (address2 == null) {
                address2 = "";
            }

            // The second address line comes first, joined to the first line by a comma, only when
            // it is non-empty.
            if (!address2.isEmpty()) {
                guestOrder.setOrder_address(address2 + ", " + address1);
            } else {
                guestOrder.setOrder_address(address1);
            }

            guestOrder.productDataArrayList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("line_items");
            for (int i = 0; i < jsonArray.length(); i++) {
                ProductData productData = new ProductData();
                productData.setProduct_id(jsonArray.getJSONObject(i).getString("id"));
                productData.setVariant_id(jsonArray.getJSONObject(i).getString("variant_id"));
                if (!productData.getVariant_id().contains("gid://shopify/ProductVariant/")) {
                    productData.setVariant_id("gid://shopify/ProductVariant/" + productData.getVariant_id());
                }
                productData.setVariant_name(jsonArray.getJSONObject(i).getString("variant_title"));
                productData.setProduct_name(jsonArray.getJSONObject(i).getString("title"));
                // The product name is the title alone when there is no variant title or it is
                // "Default Title"; otherwise it is "title - variant title".
                if (jsonArray.getJSONObject(i).isNull("variant_title")) {
                    productData.setProduct_name(jsonArray.getJSONObject(i).getString("title"));
                } else {
                    if (jsonArray.getJSONObject(i).getString("variant_title").equals("Default Title")) {
                        productData.setProduct_name(jsonArray.getJSONObject(i).getString("title"));
                    } else {
                        productData.setProduct_name(jsonArray.getJSONObject(i).getString("title")
                                + " - " + jsonArray.getJSONObject(i).getString("variant_title"));
                    }
                }

                productData.setProductQuantity(jsonArray.getJSONObject(i).getString("quantity"));
                // The stored product price is the line total, unit price times quantity, formatted
                // by Float. For example, price "12.5" with quantity "2" becomes "25.0". A
                // non-numeric price or quantity throws NumberFormatException, which the
                // JSONException handler does not catch.
                productData.setProductPrice(String.valueOf(Float.parseFloat(jsonArray.getJSONObject(i).getString("price")) * Float.parseFloat(productData.getProductQuantity())));
                float itemprice = Float.parseFloat(productData.getProductPrice());
                productData.selectedCustomDataArrayList = new ArrayList<>();
                // Properties become key/value pairs; lines without properties keep an empty list.
                if (!jsonArray.getJSONObject(i).isNull("properties")) {
                    JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("properties");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        if (jsonArray1.getJSONObject(j) != null) {
                            SelectedVariantData selectedVariantData = new SelectedVariantData();
                            selectedVariantData.setKey(jsonArray1.getJSONObject(j).getString("name"));
                            selectedVariantData.setValue(jsonArray1.getJSONObject(j).getString("value"));
                            productData.getSelectedCustomDataArrayList().add(selectedVariantData);
                        }
                    }
                }
                guestOrder.getProductDataArrayList().add(productData);
            }
            // The item count is the number of line items, not the sum of quantities.
            guestOrder.setOrder_items(String.valueOf(guestOrder.getProductDataArrayList().size()));
            SimpleDateFormat formatter =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date date1 = null;
            try {
                date1 = formatter.parse(jsonObject.getString("processed_at"));
                SimpleDateFormat formatter1 =
                        new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String str = formatter1.format(date1);
                SimpleDateFormat formatterTime =
                        new SimpleDateFormat("hh:mm a", Locale.getDefault());
                // The date and time are formatted, reparsed and formatted again, so the stored
                // strings follow the device's default locale. A parse failure leaves the date and
                // time unset but the rest of the order still builds.
                Date date = formatter1.parse(str);
                Date time = formatterTime.parse(formatterTime.format(date1));
                guestOrder.setOrder_date(formatter1.format(date));
                guestOrder.setOrder_time(formatterTime.format(time));


            } catch (ParseException e) {
                e.printStackTrace();
            }
            String cancelledDate = jsonObject.getString("cancelled_at");
            if (cancelledDate != null) {
                guestOrder.setCancelAt(cancelledDate);
            }
            String cancelledReason = jsonObject.getString("cancel_reason");
            if (cancelledReason != null && !cancelledReason.isEmpty()) {
                guestOrder.setCancelReason(cancelledReason);
            }

            // The billing list is rebuilt on every parse, so rows from an earlier order do not
            // carry over.
            guestOrder.billingDataArrayList = new ArrayList<>();
            BillingData billingData = new BillingData();
            billingData.setBilling_id("1");
            billingData.setBilling_name("Sub Total");
            billingData.setBilling_value(String.valueOf(guestOrder.getSubtotal_price()));
            billingData.setBilling_type("subTotal");
            billingData.setBilling_label("0");
            float discount = 0f;
            if (jsonObject.has("discount_applications") && !jsonObject.isNull("discount_applications")) {
                JSONArray jsonArrayDiscount = jsonObject.getJSONArray("discount_applications");
                for (int i = 0; i < jsonArrayDiscount.length(); i++) {
                    BillingData billingData2 = new BillingData();
                    billingData2.setBilling_id("4");
                    // The row name prefers the discount code, then the title, then the fixed text
                    // "Discount".
                    if (jsonArrayDiscount.getJSONObject(i).has("code") && !jsonArrayDiscount.getJSONObject(i).isNull("code"))
                        billingData2.setBilling_name(jsonArrayDiscount.getJSONObject(i).getString("code"));
                    else if (jsonArrayDiscount.getJSONObject(i).has("title") && !jsonArrayDiscount.getJSONObject(i).isNull("title"))
                        billingData2.setBilling_name(jsonArrayDiscount.getJSONObject(i).getString("title"));
                    else {
                        billingData2.setBilling_name("Discount");
                    }

                    // Each entry overwrites discount, so only the last entry's value reaches the
                    // subtotal row.
                    discount = Float.parseFloat(jsonArrayDiscount.getJSONObject(i).getString("value"));
                    billingData2.setBilling_value(jsonArrayDiscount.getJSONObject(i).getString("value"));
                    billingData2.setBilling_type("discount");
                    billingData2.setBilling_label((jsonArrayDiscount.getJSONObject(i).getString("value")));
                    guestOrder.getBillingDataArrayList().add(billingData2);
                }
            }
            // The subtotal row shows the current subtotal plus the discount value read last in the
            // loop above. For example, a subtotal of "90.00" and a discount value of "10.0" give
            // "100.0". With no discount entries it is the subtotal reparsed as a float.
            billingData.setBilling_value(String.valueOf(Float.parseFloat(guestOrder.getSubtotal_price()) + discount));
            // Inserting at index 0 puts the subtotal row ahead of the discount rows already added.
            // The final row order is subtotal, discounts, delivery, net payable.
            guestOrder.getBillingDataArrayList().add(0, billingData);

            BillingData billingData1 = new BillingData();
            billingData1.setBilling_id("2");
            billingData1.setBilling_name("Delivery Charges");
            billingData1.setBilling_value(guestOrder.getShipping_price());
            billingData1.setBilling_type("delivery");
            billingData1.setBilling_label("0");
            guestOrder.getBillingDataArrayList().add(billingData1);

            BillingData billingData2 = new BillingData();
            billingData2.setBilling_id("3");
            billingData2.setBilling_name("Net Payable");
            billingData2.setBilling_value(guestOrder.getOrder_price());
            billingData2.setBilling_type("netPayable");
            billingData2.setBilling_label("0");
            guestOrder.getBillingDataArrayList().add(billingData2);

            /**
             * Status Convert
             */
            if (guestOrder.getTrackingCompany() == null) {
                guestOrder.setTrackingCompany("");
            }
            if (guestOrder.getNumber() == null) {
                guestOrder.setNumber("");
            }
            // Status mapping: paid and fulfilled, or paid with no fulfillment status, gives
            // Completed. Paid with any other fulfillment status gives Pending. Pending gives
            // Pending, or On Way once fulfilled. A financial status of "fulfilled" gives On Way.
            // Any other value keeps the default Completed.
            if (jsonObject.has("financial_status") && !jsonObject.isNull("financial_status")) {
                if (jsonObject.getString("financial_status").equals("paid")) {
                    guestOrder.setOrder_status("Completed");


                    if (!jsonObject.isNull("fulfillment_status")) {
                        if (jsonObject.getString("fulfillment_status").equals("fulfilled")) {
                            guestOrder.setOrder_status("Completed");
                        } else {
                            guestOrder.setOrder_status("Pending");
                        }
                    }
                } else if (jsonObject.getString("financial_status").equals("pending")) {
                    guestOrder.setOrder_status("Pending");
                    // Unlike the paid branch, a null fulfillment_status is not checked first here.
                    if (jsonObject.getString("fulfillment_status").equals("fulfilled")) {
                        guestOrder.setOrder_status("On Way");
                    }

                } else if (jsonObject.getString("financial_status").equals("fulfilled")) {
                    guestOrder.setOrder_status("On Way");
                }
            }

            // A cancellation overrides every status set from the financial and fulfillment fields.
            // Both fields are compared with the text "null" because values read with getString can
            // hold that text.
            if (guestOrder.getCancelAt() != null && !guestOrder.getCancelReason().isEmpty()) {
                if (!guestOrder.getCancelAt().equals("null") || !guestOrder.getCancelReason().equals("null"))
                    guestOrder.setOrder_status("Cancelled");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static ArrayList<DeliveryCity> getDeliveryCityArrayList() {
        if (deliveryCityArrayList == null)
            deliveryCityArrayList = new ArrayList<>();
        return deliveryCityArrayList;
    }

    public static OrderData parseOrderFromCheckout(Storefront.Order order) {
        // guestOrder must already be set before this runs; the method fills and returns that
        // shared instance rather than creating a new order.
        guestOrder.setOriginal_id(decodeString(order.getId().toString()));
        // A decoded id with a "?key=" suffix keeps only the part before it, so the stored original
        // id is the bare order id.
        if (guestOrder.getOriginal_id().contains("?key=")) {
            String[] separatedPart = guestOrder.getOriginal_id().split("\\?key=");
            guestOrder.setOriginal_id(separatedPart[0]);
        }
        // The partial id keeps the raw, undecoded id from the order, unlike the original id above.
        guestOrder.setPartial_id(order.getId().toString());
        guestOrder.setOrder_id(String.valueOf(order.getOrderNumber()));
        guestOrder.setOrder_name(order.getName());
        guestOrder.setOrder_status("Completed");

        guestOrder.setSubtotal_price(order.getSubtotalPriceV2().getAmount());
        guestOrder.setShipping_price(order.getTotalShippingPriceV2().getAmount());
        guestOrder.setOrder_price(order.getTotalPriceV2().getAmount());

        if (order.getEmail() != null) {
            guestOrder.setUser_email(order.getEmail());
        }
        if (order.getPhone() != null) {
            guestOrder.setUser_phone(order.getPhone());
        }
        String address1 = "";
        String address2 = "";
        try {
            address1 = order.getShippingAddress().getAddress1();
            address2 = order.getShippingAddress().getAddress2();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (address1 == null)
            address1 = "";
        if (address2 == null)
            address2 = "";

        if (!address2.isEmpty())
            guestOrder.setOrder_address(address2 + ", " + address1);
        else
            guestOrder.setOrder_address(address1);


        int product_id_count = 0;
        for (Storefront.OrderLineItemEdge orderLineItemEdge : order.getLineItems().getEdges()) {

            ProductData productData = new ProductData();
            // Product ids here are only the line item's position in the order, starting at "0",
            // not store product ids.
            productData.setProduct_id(String.valueOf(product_id_count));

            if (orderLineItemEdge.getNode().getVariant() == null) {

                productData.setProduct_name(orderLineItemEdge.getNode().getTitle());
                productData.setProductQuantity(String.valueOf(orderLineItemEdge.getNode().getQuantity()));
                productData.setProductPrice(orderLineItemEdge.getNode().getOriginalTotalPrice().getAmount());

            } else {
                productData.setVariant_id(orderLineItemEdge.getNode().getVariant().getId().toString());
                productData.setVariant_name(orderLineItemEdge.getNode().getVariant().getTitle());
                // A variant titled "Default Title" stands for a product without real options, so
                // its title is left off the display name.
                if (orderLineItemEdge.getNode().getVariant().getTitle().equals("Default Title")) {
                    productData.setProduct_name(orderLineItemEdge.getNode().getTitle());
                } else {
                    productData.setProduct_name(orderLineItemEdge.getNode().getTitle() + " - " + orderLineItemEdge.getNode().getVariant().getTitle());
                }
                productData.setProductQuantity(String.valueOf(orderLineItemEdge.getNode().getQuantity()));
                productData.setProductPrice(orderLineItemEdge.getNode().getVariant().getPriceV2().getAmount());

            }
            // This overwrites both prices set in the branches above, so every line item ends up
            // with its original total price, which is quantity times unit price, not the variant's
            // unit price.
            productData.setProductPrice(orderLineItemEdge.getNode().getOriginalTotalPrice().getAmount());

            // Parsing the price throws NumberFormatException on a non-numeric amount, which aborts
            // the whole conversion instead of storing a bad price.
            Float.parseFloat(productData.getProductPrice());

            productData.selectedCustomDataArrayList = new ArrayList<>();
            if(orderLineItemEdge.getNode().getCustomAttributes() != null){
                for(Storefront.Attribute atr: orderLineItemEdge.getNode().getCustomAttributes() ){
                    if(atr != null) {
                        SelectedVariantData svd = new SelectedVariantData();
                        svd.setKey(atr.getKey());
                        svd.setValue(atr.getValue());
                        productData.getSelectedCustomDataArrayList().add(svd);
                    }
                }
            }

            // Items are appended to the existing list, so calling this twice on the same
            // guestOrder repeats every line item.
            guestOrder.getProductDataArrayList().add(productData);
            product_id_count++;
        }
        guestOrder.setOrder_items(String.valueOf(guestOrder.getProductDataArrayList().size()));

        // The pattern has no zone field, so a processedAt value that lacks milliseconds or ends in
        // a zone marker may fail to parse; on failure, date and time are left as they were.
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        try {
            Date date = currentFormat.parse(order.getProcessedAt().toString());

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String dateText = dateFormat.format(date);
            // Formatting and parsing back drops the time part; the date and time are each shown in
            // the device locale.
            Date dateFinal = dateFormat.parse(dateText);

            Date timeFinal = timeFormat.parse(timeFormat.format(date));

            guestOrder.setOrder_date(dateFormat.format(dateFinal));
            guestOrder.setOrder_time(timeFormat.format(timeFinal));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (order.getCanceledAt() != null)
            guestOrder.setCancelAt(order.getCanceledAt().toString());
        if (order.getCancelReason() != null && !order.getCancelReason().toString().isEmpty())
            guestOrder.setCancelReason(order.getCancelReason().toString());

        // Billing rows are added in a fixed order: subtotal (id 1), any discounts (id 4), delivery
        // (id 2), then net payable (id 3).
        guestOrder.billingDataArrayList = new ArrayList<>();
        BillingData billingData = new BillingData();
        billingData.setBilling_id("1");
        billingData.setBilling_name("Sub Total");
        billingData.setBilling_value(String.valueOf(guestOrder.getSubtotal_price()));
        billingData.setBilling_type("subTotal");
        billingData.setBilling_label("");
        guestOrder.getBillingDataArrayList().add(billingData);

        if (order.getDiscountApplications() != null && order.getDiscountApplications().getEdges().size() > 0) {
            for (Storefront.DiscountApplicationEdge discountApplicationEdge : order.getDiscountApplications().getEdges()) {
                // Only fixed-amount discounts become billing rows; a discount whose value is not
                // MoneyV2 is skipped. Code discounts are labelled with their code, manual ones
                // with "Discount".
                if( discountApplicationEdge.getNode() instanceof Storefront.DiscountCodeApplication){
                    Storefront.DiscountCodeApplication discountCodeApplication = (Storefront.DiscountCodeApplication) discountApplicationEdge.getNode();

                    if( discountApplicationEdge.getNode().getValue() instanceof  Storefront.MoneyV2){
                        Storefront.MoneyV2 moneyV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();
                        BillingData discountBillingData = new BillingData();
                        discountBillingData.setBilling_id("4");
                        discountBillingData.setBilling_name(discountCodeApplication.getCode());
                        discountBillingData.setBilling_value(moneyV2.getAmount());
                        discountBillingData.setBilling_type("discount");
                        discountBillingData.setBilling_label(moneyV2.getAmount());
                        guestOrder.getBillingDataArrayList().add(discountBillingData);
                    }

                }else{
                    if( discountApplicationEdge.getNode() instanceof Storefront.ManualDiscountApplication){
                        Storefront.ManualDiscountApplication manualDiscountApplication = (Storefront.ManualDiscountApplication) discountApplicationEdge.getNode();

                        if( discountApplicationEdge.getNode().getValue() instanceof  Storefront.MoneyV2){
                            Storefront.MoneyV2 moneyV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();
                            BillingData discountBillingData = new BillingData();
                            discountBillingData.setBilling_id("4");
                            discountBillingData.setBilling_name("Discount");
                            discountBillingData.setBilling_value(moneyV2.getAmount());
                            discountBillingData.setBilling_type("discount");
                            discountBillingData.setBilling_label(moneyV2.getAmount());
                            guestOrder.getBillingDataArrayList().add(discountBillingData);
                        }

                    }
                }
            }
        }

        BillingData billingData1 = new BillingData();
        billingData1.setBilling_id("2");
        billingData1.setBilling_name("Delivery Charges");
        billingData1.setBilling_value(guestOrder.getShipping_price());
        billingData1.setBilling_type("delivery");
        billingData1.setBilling_label("150");
        guestOrder.getBillingDataArrayList().add(billingData1);

        BillingData billingData2 = new BillingData();
        billingData2.setBilling_id("3");
        billingData2.setBilling_name("Net Payable");
        billingData2.setBilling_value(guestOrder.getOrder_price());
        billingData2.setBilling_type("netPayable");
        billingData2.setBilling_label("0");
        guestOrder.getBillingDataArrayList().add(billingData2);

        if (order.getSuccessfulFulfillments() != null) {
            // With several fulfillments or tracking entries, the last one seen wins for company,
            // number and URL.
            for (Storefront.Fulfillment fulfillment : order.getSuccessfulFulfillments()) {
                guestOrder.setTrackingCompany(fulfillment.getTrackingCompany());
                if (fulfillment.getTrackingInfo() != null)
                    for (Storefront.FulfillmentTrackingInfo fulfillmentTrackingInfo : fulfillment.getTrackingInfo()) {
                        guestOrder.setNumber(fulfillmentTrackingInfo.getNumber());
                        guestOrder.setOrder_url(fulfillmentTrackingInfo.getUrl());
                    }

            }
        }
        if (guestOrder.getTrackingCompany() == null)
            guestOrder.setTrackingCompany("");
        if (guestOrder.getNumber() == null)
            guestOrder.setNumber("");
        // Both the fulfillment and financial status are taken from the financial status.
        guestOrder.setFulfillment_status(order.getFinancialStatus().toString());
        guestOrder.setFinancial_status(order.getFinancialStatus().toString());
        // Status mapping: PAID gives Completed unless still unfulfilled (Pending); PENDING gives
        // Pending unless fulfilled (On Way).
        if (order.getFinancialStatus().toString().equals("PAID")) {
            guestOrder.setOrder_status("Completed");
            if (order.getFulfillmentStatus() != null) {
                if (order.getFulfillmentStatus().toString().equals("UNFULFILLED")) {
                    guestOrder.setOrder_status("Pending");
                } else {
                    guestOrder.setOrder_status("Completed");
                }
            }
        } else if (order.getFinancialStatus().toString().equals("PENDING")) {
            guestOrder.setOrder_status("Pending");
            if (order.getFulfillmentStatus() != null) {
                if (order.getFulfillmentStatus().toString().equals("FULFILLED")) {
                    guestOrder.setOrder_status("On Way");
                }
            }
        } else if (order.getFinancialStatus().toString().equals("FULFILLED"))
            guestOrder.setOrder_status("On Way");

        // Cancellation overrides every status set above. getCancelReason() is called here without
        // a null check, unlike the check before setCancelReason.
        if (order.getCanceledAt() != null && !order.getCancelReason().toString().isEmpty())
            guestOrder.setOrder_status("Cancelled");

        if (order.getMetafield() != null) {
            // The metafield value is read as "rating-review" split on "-", so a review that
            // contains "-" keeps only the text before its first dash.
            String values[] = order.getMetafield().getValue().split("-");
            if (values.length > 0) {
                guestOrder.setRating(values[0]);
                if (values.length > 1)
                    guestOrder.setReview(values[1]);
            }
            // Any metafield on the order marks the review as added, even when its value has no
            // parts.
            guestOrder.setReviewAdded(true);

        }

        return guestOrder;

    }

    /**
     * Tags sent for the order are a brand tag chosen by package name, "android", then "V=" plus
     * the version name, for example "example-brand, android, V=1.0". The call is asynchronous and
     * failures are only logged.
     */
    public static void updateOrderTags(String orderId) {

        String tags  = "";

        if (package_name.equals("com.ixlero.alfatahstore") ) {
            tags = tags + "Example Vendor, ";
        } else {
            tags = tags + "example-brand, ";
        }

        tags = tags +  "android, ";
        tags = tags + "V=" + version_name;

        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.order_url).getOrderTagUpdate(RestApiClient.payment_api_key, orderId, tags);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        String yesCheck = "";
                        if (!jsonObject.isNull("status")) {
                            yesCheck = jsonObject.getString("status");
                            if (yesCheck.equals("1")) {
                                Log.e("Order update tag :", "Successfully " + jsonObject.getString("status") + " order tag");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("error", "failure");
            }
        });
    }

    /**
     * Customer tags hold one address each as "id - latitude - longitude". The type "create" adds a
     * tag, "update" replaces the tag whose id matches, and any other type removes it.
     */
    public static void updateCustomerTags(AddressData addressData, User customer, String type) {
        if (type.equals("create")) {
            String tag = addressData.getId() + " - " + addressData.getLatitude() + " - " + addressData.getLongitude();
            customer.getCustomerTagsDataArrayList().add(tag);
        } else if (type.equals("update")) {
            int count = 0;
            // count tracks the index of the current tag so that set() can replace it in place;
            // breaking right after the change avoids iterating over a list that has been changed.
            for (String address : customer.getCustomerTagsDataArrayList()) {
                String[] tags = address.split(" - ");
                if (tags.length > 0) {
                    if (tags[0].equals(addressData.getId())) {
                        String tag = addressData.getId() + " - " + addressData.getLatitude() + " - " + addressData.getLongitude();
                        customer.getCustomerTagsDataArrayList().set(count, tag);
                        break;
                    }
                }
                count++;
            }

        } else {
            for (String address : customer.getCustomerTagsDataArrayList()) {
                String[] tags = address.split(" - ");
                if (tags.length > 0) {
                    if (tags[0].equals(addressData.getId())) {
                        // Removing inside the for-each loop works only because the loop breaks at
                        // once; going on would throw ConcurrentModificationException.
                        customer.getCustomerTagsDataArrayList().remove(address);
                        break;
                    }
                }
            }

        }
        // The user is saved locally before the server call, so the local tags change even if the
        // request fails.
        UserHelper.saveCurrentUser(customer);
        String tags = "";
        int count = 0;
        // Tags are joined with ", " and no separator after the last one; an empty list sends an
        // empty string.
        for (String tag : customer.getCustomerTagsDataArrayList()) {
            if (count == customer.getCustomerTagsDataArrayList().size() - 1)
                tags = tags + tag;
            else tags = tags + tag + ", ";
            count++;
        }

        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.order_url).getCustomerTagUpdate(RestApiClient.payment_api_key, customer.getUser_id(), tags);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        String yesCheck = "";
                        if (!jsonObject.isNull("status")) {
                            yesCheck = jsonObject.getString("status");
                            if (yesCheck.equals("1")) {
                                Log.e("customer update tag :", "Successfully " + jsonObject.getString("status") + " address");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("error", "failure");
            }
        });
    }

    /**
     * fieldType "customer_token" stores the Base64 token. Any other type updates the usage count
     * for object's sync_id in the current user's discount usage JSON array and sends that array.
     */
    public static void updateCustomerMetafields(String fieldType, User customer, JSONObject object, int count) {
        String fieldName = "customer_token";
        String fieldValue = "";
        if (fieldType.equals("customer_token")) {
            fieldName = fieldType;
            // Base64.DEFAULT adds a trailing newline, which trim() removes.
            byte[] data = Base64.encode(customer.getSafePayPaymentToken().getBytes(), Base64.DEFAULT);
            fieldValue = new String(data).trim();
        } else {
            JSONArray jsonArray = new JSONArray();
            try {
                JSONArray jsonArray2 = new JSONArray(UserHelper.getCurrentUser().getDiscount_limit_usage());
                // jsonArray points to the same array as jsonArray2, so the in-place usage update
                // below is included in what gets sent.
                jsonArray = jsonArray2;
                int x = 0;
                boolean found = false;
                for (x = 0; x < jsonArray2.length(); x++) {
                    JSONObject jsonObject = jsonArray2.getJSONObject(x);
                    if (jsonObject.getString("sync_id").equals(object.getString("sync_id"))) {
                        jsonObject.put("usage", count);
                        found = true;
                        break;
                    }
                }
                // A sync_id that is not in the list yet is added with its count, so each sync_id
                // appears at most once.
                if (!found) {
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("sync_id", object.getString("sync_id"));
                    dataObject.put("usage", count);
                    jsonArray.put(dataObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            fieldName = "customer_discount_limit";
            fieldValue = jsonArray.toString();

            // The usage data is read from and saved to UserHelper's current user, while the
            // request uses the passed customer's id.
            User customer2 = UserHelper.getCurrentUser();
            customer2.setDiscount_limit_usage(jsonArray.toString());
            UserHelper.saveCurrentUser(customer2);
        }

        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.order_url).getCustomerMetaFieldUpdate(RestApiClient.payment_api_key, customer.getUser_id(),
                "tech_andaz_app", fieldName, "update", fieldValue, "single_line_text_field");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        if (!jsonObject.isNull("status")) {
                            jsonObject.getString("status");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }


            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("error", t.getMessage());
            }
        });
    }
}
