package com.ixlero.ownsdk.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import com.microsoft.clarity.Clarity;
import com.microsoft.clarity.ClarityConfig;
import com.microsoft.clarity.models.ApplicationFramework;
import com.microsoft.clarity.models.LogLevel;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.LocationData;
import com.ixlero.ownsdk.Data.More.FaqsData;
import com.ixlero.ownsdk.Data.More.SocialMedia;
import com.ixlero.ownsdk.Data.More.StoreLocatorData;
import com.ixlero.ownsdk.Data.More.WebDetailData;
import com.ixlero.ownsdk.Data.NavigationData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Data.TabModel;
import com.ixlero.ownsdk.R;
import com.milezo.sdk.places.LngLat;
import com.milezo.sdk.places.OnSearchResult;
import com.milezo.sdk.places.Params;
import com.milezo.sdk.places.Place;
import com.milezo.sdk.places.SearchManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constants {
    public static  int bottom_search=1;
    public static  int bottom_wishlist=1;
    public static  int bottom_category=1;
    public static int settingDesign=1;

    public static String address = "";
    public static String city = "";
    public static String cityTag = "";
    public static String country = "";
    public static String formattedAddress = "";
    public static String originalAddress = "";
    public static String subLocality = "";
    public static String reverseGeoCodingStatus = "0";
    public static double latitude;
    public static double longitude;

    public static ClarityConfig clarityConfig;
    public static boolean isEnabledMicrosoftClarity;
    public static String project_clarity_id = "";

    public static ArrayList<StoreLocatorData> storeLocatorDataArrayList;
    public static ArrayList<LocationData> locationDataArrayList = new ArrayList<>();
    public static ArrayList<FontData> fontDataArrayList = new ArrayList<>();
    
    public static ArrayList<TabModel> tabModelArrayList;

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
            return Settings.Secure.getInt(context.getContentResolver(), "location_mode") != 0;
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
    
    
    public static ArrayList<SuperCategoryData> superCategoryDataArrayList;
    public static ArrayList<SuperCategoryData> getSuperCategoryDataArrayList() {
        if (superCategoryDataArrayList == null) {
            superCategoryDataArrayList = new ArrayList<>();
        }
        return superCategoryDataArrayList;
    }

    public static ArrayList<NavigationData> navigationDataArrayList;
    public static ArrayList<NavigationData> getNavigationDataArrayList() {
        if (navigationDataArrayList == null) {
            navigationDataArrayList = new ArrayList<>();
        }
        return navigationDataArrayList;
    }

    public static ArrayList<SliderHeader> sliderHeaderArrayList;
    public static ArrayList<SliderHeader> getSliderHeaderArrayList(){
        if(sliderHeaderArrayList==null){
            sliderHeaderArrayList=new ArrayList<>();
        }
        return sliderHeaderArrayList;
    }

    public static ArrayList<WebDetailData> webDetailDataArrayList;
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
    
    public static ArrayList<FaqsData> faqsDataArrayList;
    public static ArrayList<FaqsData> getFaqsDataArrayList(){
        if(faqsDataArrayList==null){
            faqsDataArrayList=new ArrayList<>();
        }
        return faqsDataArrayList;
    }

    public static ArrayList<CartData> cartDataArrayList;
    public static ArrayList<CartData> getCartDataArrayList() {
        if (cartDataArrayList == null) {
            cartDataArrayList = new ArrayList<>();
        }
        return cartDataArrayList;
    }
}
