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
    public static String delivery_time_label = "2-3 Days Delivery";
    public static String push_token = "";
    public static String checkout_method = "app";
    public static String search_design = "grid";
    public static int product_add_animation;
    public static String app_password = "";
    public static JSONObject match_rule = null;
    public static boolean isDefaultLocationMatch = false;
    public static int tableHeight, headerDesign, menuDesign, header_margin;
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
  public static String product_render_type = "render_restriction";
  public static String product_add_status = "general_inventory";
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
  public static JSONArray shopping_zones;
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
}
