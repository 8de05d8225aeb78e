/*
 * Builds the home tab from the layout JSON in Constants.app_json and routes every tap and bus
 * event of that tab. onCreateView sets up the header, starts loadSections and then opens any
 * pending link. Sections that need no fetch are added at once. Fetched ones arrive later through
 * sectionFetched, which counts pendingSections down and redraws; a generation counter drops
 * answers that belong to an earlier load. Most taps that open a screen go through openLink or
 * openProductDetail, which fill the shared Constants.sliderHeader for the product screen and push
 * a fragment onto the child stack. Cart and wishlist changes are written into the lists in
 * Constants and announced on GlobalBus, and this fragment's own subscribers then redraw the badge
 * and the product rows.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.sub_collections.SubCollectionFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.TreeCategoryFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.AddressAdapter;
import com.ixlero.ownsdk.UI.Dashboard.blog.BlogArticleFragment;
import com.ixlero.ownsdk.UI.Dashboard.video.VideoFragment;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ContentDialogBinding;
import com.ixlero.ownsdk.databinding.FragmentHomeBinding;
import com.milezo.sdk.places.LngLat;
import com.milezo.sdk.places.OnSearchResult;
import com.milezo.sdk.places.Params;
import com.milezo.sdk.places.Place;
import com.milezo.sdk.places.SearchManager;
import com.shopify.buy3.Storefront;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * The first tab: the sections of the layout's "home" page (sliders, banners, shop-by, product
 * carousels and grids, tickers, HTML, custom text, videos, Instagram feed, blog posts, ...) in one
 * list, and the header with the menu, search and cart. Screens opened from the sections go on this
 * tab's own stack in R.id.frame. A link the app was opened with (uriData) opens its product or
 * collection, and a tapped push its target, once the page is shown.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SlideHeaderInterface, ProductListener {

    /**
     * Created in onCreateView. Every method here assumes it is set, except sectionFetched, which
     * checks it.
     */
    FragmentHomeBinding homeBinding;
    /**
     * Replaced by every showSections and null until the first one; updateTableView checks for
     * that.
     */
    SliderHeaderAdapter homeAdapter;
    /**
     * The list handed to homeAdapter. loadSections replaces it with a new list, fetched sections
     * are appended in the order they answer, and showSections sorts it back into page order.
     */
    ArrayList<SliderHeader> sectionArrayList = new ArrayList<>();
    /**
     * The link the app was opened with. openLink reads it once and then clears it, so a recreated
     * view does not open it a second time.
     */
    String uriData = "";
    /**
     * Sections still being fetched (carousels, Instagram feed, blog posts); the list is drawn when
     * none is left. A reload makes a new generation, and answers of an older one are dropped.
     */
    int pendingSections = 0;
    /**
     * Changed only by loadSections; each load captures the value current when it starts.
     */
    int generation = 0;

    /**
     * The framework recreates fragments through the no-argument constructor, and in that case
     * uriData stays empty.
     */
    public HomeFragment() {
    }

    public HomeFragment(String uriData) {
        this.uriData = uriData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without being attached, because the framework attaches the returned root
        // itself.
        homeBinding = FragmentHomeBinding.inflate(inflater, container, false);
        homeBinding.sliderRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initHeader();
        // The header is set up before the sections load.
        loadSections();
        // Runs last, so any product or collection screen it pushes onto R.id.frame comes after the
        // home list is built.
        openLink();
        return homeBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus throws if the same subscriber registers twice,
        // so the call is guarded.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment stays registered until onDestroy, so events still arrive while it is paused
        // or its view is gone. The handlers check getActivity before they touch the UI.
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    /************************************ header ************************************/

    private void initHeader() {
        // Every header tap goes to onClick, which tells them apart by their view.
        homeBinding.cardView.setOnClickListener(this);
        homeBinding.searchCategoryCl.setOnClickListener(this);
        homeBinding.searchViewIv.setOnClickListener(this);
        homeBinding.cartIconIv.setOnClickListener(this);
        homeBinding.cartQuantity.setOnClickListener(this);
        // The deliver panel starts hidden and is shown only by openDeliverPanel.
        homeBinding.slidingLayout.setVisibility(View.GONE);
        initDeliverTo();
        // The login flag is compared as the string "true". A logged-in user without a first name
        // gets the guest text. Otherwise the {user_name} placeholder in the template is replaced
        // by the first name.
        if (UserHelper.getCurrentUser().getLogin().equals("true") && UserHelper.getCurrentUser().getFirst_name() != null) {
            homeBinding.userName.setText(Constants.login_message_user.replace("{user_name}", UserHelper.getCurrentUser().getFirst_name()));
        } else {
            homeBinding.userName.setText(Constants.guest_message);
        }
        // A missing key or a bad colour string ends this block early and leaves the remaining
        // header views as the layout drew them. The cart count below is still updated.
        try {
            JSONObject settings = Constants.app_json.getJSONObject("pages").getJSONObject("home").getJSONObject("settings");
            if (!settings.isNull("page_title")) {
                homeBinding.displayTextTv.setText(settings.getString("page_title"));
            }
            // The search icon and the search bar show only for an explicit "1". The cart shows
            // unless the value is exactly "0". optString gives "" for a missing key, so a missing
            // key hides search but keeps the cart.
            homeBinding.searchViewIv.setVisibility(settings.optString("display_search_icon").equals("1") ? View.VISIBLE : View.GONE);
            homeBinding.searchCategoryCl.setVisibility(settings.optString("display_search_bar").equals("1") ? View.VISIBLE : View.GONE);
            homeBinding.cartIconIv.setVisibility(settings.optString("display_cart").equals("0") ? View.GONE : View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException on a malformed value; the catch
            // below absorbs it.
            if (Constants.app_header_appearance != null) {
                homeBinding.dashboardHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                homeBinding.displayTextTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                homeBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                homeBinding.cartIconIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_cart_icon_color")));
            }
        } catch (JSONException | IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        updateCartCount();
    }

    /************************************ deliver to ************************************/

    /**
     * "Deliver To" under the header, shown when the store has locations: its panel offers the
     * saved addresses and a point picked on the map. The pick decides which store location serves
     * the customer (delivery zone, then radius, then the default one), and the open screens reload
     * for it.
     */
    private void initDeliverTo() {
        // The label is hidden when the store has no locations, but its text and tap handler are
        // still set.
        homeBinding.deliverLabelTv.setVisibility(Constants.locationDataArrayList.isEmpty() ? View.GONE : View.VISIBLE);
        showDeliverLabel();
        homeBinding.deliverLabelTv.setOnClickListener(v -> openDeliverPanel());
        // A tap on the dimmed area outside the panel closes it.
        homeBinding.slidingLayout.setFadeOnClickListener(v -> homeBinding.slidingLayout.setVisibility(View.GONE));
        // The panel is hidden before the map dialog opens, so the two never show at the same time.
        homeBinding.newLocationTv.setOnClickListener(v -> {
            homeBinding.slidingLayout.setVisibility(View.GONE);
            mapDialog();
        });
        // A tap inside the popup collapses it, which dismisses the default-location notice.
        homeBinding.popInnerView.setOnClickListener(v -> homeBinding.popUpView.collapse());
    }

    private void openDeliverPanel() {
        // A new adapter on each opening, so the list shows the saved addresses as they are at that
        // moment. Choosing an address calls deliverTo.
        homeBinding.addressRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeBinding.addressRv.setAdapter(new AddressAdapter(getActivity(), Constants.getAddressDataArrayList(), (address, position) -> deliverTo(address)));
        homeBinding.slidingLayout.setVisibility(View.VISIBLE);
        // Expanded at once, so the addresses are visible without dragging the panel.
        homeBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    private void showDeliverLabel() {
        // With no header appearance the colour is "". An empty cityTag is passed as null rather
        // than as "".
        String headerTextColor = Constants.app_header_appearance == null ? "" : Constants.app_header_appearance.optString("header_primary_text_color");
        homeBinding.deliverLabelTv.setText(Constants.getSpannableText(Constants.cityTag.isEmpty() ? null : Constants.cityTag, Color.BLACK, headerTextColor, 0));
    }

    /**
     * The address and city are stored before checkInventoryWithUserLocation runs. The popup state
     * is read after that call, and the bus event goes last, so the screens that reload see the new
     * location.
     */
    private void deliverTo(AddressData address) {
        homeBinding.slidingLayout.setVisibility(View.GONE);
        Constants.selectedAddress = address;
        Constants.cityTag = address.getCityName();
        Constants.checkInventoryWithUserLocation(false, address);
        showDeliverLabel();
        // outside every delivery zone and radius the default location serves, and the popup says so
        homeBinding.popUpView.setExpanded(Constants.isDefaultLocationMatch);
        // This fragment also receives the event, and its handler rebuilds the sections through
        // loadSections.
        GlobalBus.getBus().post(new Event.LocationUpdateToAllScreens());
    }

    /**
     * The pin stays at the centre of the map, which opens on the device's last known position;
     * the point is looked up as it settles, its city and address show under the map, and
     * confirming delivers to it.
     */
    private void mapDialog() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        dialog.setContentView(view);
        // A BitmapDrawable without a bitmap draws nothing, so the window background becomes
        // transparent and the layout's own shapes show.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The search and place views of map_layout are hidden; here a point is picked only by
        // moving the map.
        view.findViewById(R.id.autoCompleteLinearFrag).setVisibility(View.GONE);
        view.findViewById(R.id.tplLinearFrag).setVisibility(View.GONE);
        view.findViewById(R.id.searchPlaceLayout).setVisibility(View.GONE);
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Without the fine-location permission, or with no GPS fix yet, the map opens on the
        // coordinates last stored in Constants.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location here = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (here != null) {
                Constants.latitude = here.getLatitude();
                Constants.longitude = here.getLongitude();
            }
        }
        SearchManager searchManager = new SearchManager(getActivity());
        // A one-element array lets the lambdas and the lookup callback share a place they can
        // replace. It stays null until the first lookup answers, and until then Continue does
        // nothing.
        Place[] pinned = new Place[1];
        // One lookup at the starting point, so a city and an address show before the map is moved.
        lookUpPin(searchManager, view, pinned);
        MapView mapView = view.findViewById(R.id.map);
        // A MapView created in code has to be forwarded its lifecycle calls by hand; onCreate and
        // onResume run here before the map is requested.
        mapView.onCreate(dialog.onSaveInstanceState());
        mapView.onResume();
        mapView.getMapAsync(map -> {
            // Centres the camera on the stored coordinates at street-level zoom.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constants.latitude, Constants.longitude), 16));
            Marker pin = map.addMarker(new MarkerOptions().position(map.getCameraPosition().target));
            // Every camera move writes the centre into Constants.latitude and Constants.longitude,
            // so they always hold the point under the pin, and the marker follows the centre.
            map.setOnCameraMoveListener(() -> {
                LatLng centre = map.getCameraPosition().target;
                Constants.latitude = centre.latitude;
                Constants.longitude = centre.longitude;
                pin.setPosition(centre);
            });
            // The lookup waits until the camera settles, so one request is sent per drag rather
            // than one per frame.
            map.setOnCameraIdleListener(() -> lookUpPin(searchManager, view, pinned));
        });
        view.findViewById(R.id.closeView).setOnClickListener(v -> dialog.dismiss());
        // the layout's search fragment goes with the dialog, so that the map opens again
        dialog.setOnDismissListener(d -> {
            // Looked up in the activity's fragment manager by id. When the fragment isn't there,
            // nothing is removed.
            Fragment search = getActivity().getSupportFragmentManager().findFragmentById(R.id.autoCompleteFrag);
            if (search != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(search).commit();
            }
        });
        view.findViewById(R.id.continue_btn).setOnClickListener(v -> {
            // Ignored until a lookup has returned a place.
            if (pinned[0] == null) {
                return;
            }
            AddressData point = new AddressData();
            // The coordinates are the current map centre. Street, city and country come from the
            // last lookup that answered.
            point.setLatitude(String.valueOf(Constants.latitude));
            point.setLongitude(String.valueOf(Constants.longitude));
            point.setStreetAddress(pinned[0].getAddress());
            point.setCityName(pinned[0].getCityName());
            point.setCountryName(pinned[0].getCountry());
            dialog.dismiss();
            deliverTo(point);
        });
        dialog.show();
    }

    /**
     * The place at the pin, by the map SDK's reverse lookup that the address screen's pin uses
     * (a newer lookup cancels the one still pending): its city and address show in the dialog.
     */
    private void lookUpPin(SearchManager searchManager, View view, Place[] pinned) {
        // LngLat takes longitude first, the reverse of the LatLng used for the map.
        searchManager.requestWithPoint(Params.builder().location(new LngLat(Constants.longitude, Constants.latitude)).build(), new OnSearchResult() {
            @Override
            public void onSearchResult(ArrayList<Place> places) {
                // Only the first place is used. A not-found, failed, cancelled or suspended lookup
                // leaves the previous place and text as they were.
                pinned[0] = places.get(0);
                ((TextView) view.findViewById(R.id.currentCityTv)).setText(pinned[0].getCityName());
                ((TextView) view.findViewById(R.id.currentAddressTv)).setText(pinned[0].getAddress());
            }

            @Override
            public void onSearchResultNotFound(Params params, long requestTimeInMS) {
            }

            @Override
            public void onSearchRequestFailure(Exception e) {
            }

            @Override
            public void onSearchRequestCancel(Params params, long requestTimeInMS) {
            }

            @Override
            public void onSearchRequestSuspended(String reason, Params params, long requestTimeInMS) {
            }
        });
    }

    /** Edit the delivery address from checkout: the home tab opens its address panel. */
    @Subscribe
    public void getMessage(Event.BackToHomeAddress backToHomeAddress) {
        // A @Subscribe method with no thread mode runs on the posting thread, so the UI work is
        // moved to the main thread. A detached fragment ignores the event.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::openDeliverPanel);
        }
    }

    private void updateCartCount() {
        // The badge is hidden at zero; its text is set to the count either way, e.g. "3" for
        // three.
        int count = Constants.getAllProductCount();
        homeBinding.cartQuantity.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        homeBinding.cartQuantity.setText("" + count);
    }

    @Override
    public void onClick(View view) {
        // While the side menu is open, any header tap only closes it.
        if (Constants.slidingRootNav.isMenuOpened()) {
            GlobalBus.getBus().post(new Event.CloseMenu(true));
            return;
        }
        if (view == homeBinding.cardView) {
            // The menu card only posts UpdateLayout(true) on the bus, for the host to act on.
            GlobalBus.getBus().post(new Event.UpdateLayout(true));
        } else if (view == homeBinding.searchCategoryCl || view == homeBinding.searchViewIv) {
            // The search screen goes onto this tab's own stack in R.id.frame.
            Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, true);
        } else if (view == homeBinding.cartIconIv || view == homeBinding.cartQuantity) {
            // Switches to the tab whose index getTabIndex("3") returns. The CartUpdate that
            // follows refreshes the cart and, through this fragment's handler, the badge.
            GlobalBus.getBus().post(new Event.BackAllScreens(Constants.getTabIndex("3"), false, null));
            GlobalBus.getBus().post(new Event.CartUpdate(""));
        }
    }

    /************************************ sections ************************************/

    /**
     * Builds the sections of pages.home in their order. Sections that are fetched (carousels, the
     * Instagram feed, blog posts) come back later and are put in place by their index; a section
     * that fails or comes back empty is left out.
     */
    private void loadSections() {
        // Raised before anything else, so fetches still running from an earlier load are ignored
        // when they answer.
        generation++;
        final int thisGeneration = generation;
        // A new list rather than a cleared one, so the adapter still showing the old list is not
        // changed under it before showSections replaces it.
        sectionArrayList = new ArrayList<>();
        pendingSections = 0;
        try {
            JSONObject sections = Constants.app_json.getJSONObject("pages").getJSONObject("home").getJSONObject("sections");
            Iterator<String> keys = sections.keys();
            // index counts every key, hidden ones included, so a section's index is its place in
            // the order keys() yields. For example, keys a (hidden), b and c give b the index 1
            // and c the index 2.
            int index = 0;
            while (keys.hasNext()) {
                String sectionId = keys.next();
                JSONObject sectionData = sections.getJSONObject(sectionId);
                // A missing visibility flag counts as hidden.
                if (sectionData.optBoolean("visibility", false)) {
                    addSection(thisGeneration, index, sectionId, sectionData);
                }
                index++;
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Shows at once the sections built in place. If fetches are pending, the fetched sections
        // join the list once the last of them answers.
        showSections();
    }

    /**
     * One listener per section, holding the generation of its load. Success and failure both go to
     * sectionFetched, so either answer lowers the pending count.
     */
    private void addSection(int thisGeneration, int index, String sectionId, JSONObject sectionData) throws JSONException {
        SectionResponseListener fetched = new SectionResponseListener() {
            @Override
            public void onResponse(SliderHeader sliderHeader) {
                sectionFetched(thisGeneration, sliderHeader);
            }

            @Override
            public void onFailure() {
                sectionFetched(thisGeneration, null);
            }
        };
        // A type that matches no case adds nothing. A section without a type makes getString throw
        // JSONException, which ends the whole loop in loadSections.
        switch (sectionData.getString("type")) {
            case "slideshow": {
                SliderHeader sliderHeader = Constants.generateSectionSlideshow(index, sectionId, sectionData);
                // An empty slideshow is dropped here, just as hasContent drops empty fetched
                // sections.
                if (sliderHeader.getBannerDataArrayList().size() > 0) {
                    sectionArrayList.add(sliderHeader);
                }
                break;
            }
            case "carousel_grid":
                // Counted before the request starts. An answer that comes back immediately on the
                // main thread therefore cannot bring the count to zero before the other fetches
                // are counted.
                pendingSections++;
                Constants.generateSectionCarouselGrid(getActivity(), index, sectionId, sectionData, fetched);
                break;
            case "instagram_feed":
                pendingSections++;
                Constants.generateInstagramSectionFeed(index, sectionId, sectionData, fetched);
                break;
            case "blog_posts":
                pendingSections++;
                Constants.generateBlogPosts(index, sectionId, sectionData, fetched);
                break;
            case "shop_by":
                sectionArrayList.add(Constants.generateSectionShopByCategory(index, sectionId, sectionData));
                break;
            case "image_carousel":
                sectionArrayList.add(Constants.generateSectionImageCarousel(index, sectionId, sectionData));
                break;
            case "image_grid":
                sectionArrayList.add(Constants.generateSectionImageGrid(index, sectionId, sectionData));
                break;
            case "card_grid":
                sectionArrayList.add(Constants.generateSectionCardGrid(index, sectionId, sectionData));
                break;
            case "video_carousel":
                sectionArrayList.add(Constants.generateSectionVideoCarousel(index, sectionId, sectionData));
                break;
            case "video":
                sectionArrayList.add(Constants.generateSectionVideo(index, sectionId, sectionData));
                break;
            case "youtube_video":
                sectionArrayList.add(Constants.generateYoutubeSectionVideo(index, sectionId, sectionData));
                break;
            case "html":
                sectionArrayList.add(Constants.generateSectionHTML(index, sectionId, sectionData));
                break;
            case "announcement": {
                SliderHeader sliderHeader = Constants.generateSectionAnnouncement(index, sectionId, sectionData);
                // An announcement without header text is dropped.
                if (sliderHeader.getHeader_name().length() > 0) {
                    sectionArrayList.add(sliderHeader);
                }
                break;
            }
            case "ticker":
                sectionArrayList.add(Constants.generateSectionTicker(index, sectionId, sectionData));
                break;
            case "before_after_slider":
                sectionArrayList.add(Constants.generateSectionBeforeAfterSlider(index, sectionId, sectionData));
                break;
            case "vertical_slideshow":
                sectionArrayList.add(Constants.generateSectionVerticalSlideShow(index, sectionId, sectionData));
                break;
            case "image_spotlight":
                sectionArrayList.add(Constants.generateImageSpotlight(index, sectionId, sectionData));
                break;
            case "custom_text":
                sectionArrayList.add(Constants.generateCustomText(index, sectionId, sectionData));
                break;
        }
    }

    /**
     * A fetched section (null when it failed): kept when it has something to show, and the list is
     * drawn once no section is pending.
     */
    private void sectionFetched(int thisGeneration, SliderHeader sliderHeader) {
        // A detached fragment drops the answer without changing the count; the next load resets
        // the count anyway.
        if (getActivity() == null) {
            return;
        }
        // The counter and the list are touched only on the main thread, so answers from background
        // threads cannot interleave with showSections.
        getActivity().runOnUiThread(() -> {
            // For example, load 1 starts a carousel and a location change then starts load 2. The
            // carousel's answer carries 1 while generation is 2, so it neither adds to load 2's
            // list nor counts it down.
            if (thisGeneration != generation || homeBinding == null) {
                return;
            }
            if (sliderHeader != null && hasContent(sliderHeader)) {
                sectionArrayList.add(sliderHeader);
            }
            pendingSections--;
            // Tested with <= rather than ==, so the list is still drawn if the count ever drops
            // below zero.
            if (pendingSections <= 0) {
                showSections();
            }
        });
    }

    /**
     * Instagram feeds and blog posts are judged by their own lists, and every other fetched type
     * by its slider products.
     */
    private static boolean hasContent(SliderHeader sliderHeader) {
        switch (sliderHeader.getType()) {
            case SliderHeader.INSTAGRAM_FEED_TYPE:
                return sliderHeader.getInstagramFeedArrayList().size() > 0;
            case SliderHeader.BLOG_ARTICLE_TYPE:
                return sliderHeader.getBlogArticleArrayList().size() > 0;
            default:
                return sliderHeader.getSliderDataArrayList().size() > 0;
        }
    }

    /**
     * Sections are shown in the order of the page (their header id is their index there).
     */
    private void showSections() {
        // Fetched sections are appended in the order they answer, and the sort puts them back in
        // page order.
        Collections.sort(sectionArrayList, (one, two) -> Integer.compare(indexOf(one), indexOf(two)));
        // A new adapter on every call, so no row state carries over from the previous adapter.
        homeAdapter = new SliderHeaderAdapter(getActivity(), null, sectionArrayList, this, this, true, "screen", 0);
        homeBinding.sliderRv.setAdapter(homeAdapter);
    }

    private static int indexOf(SliderHeader sliderHeader) {
        try {
            // For example, header ids "0", "3" and "x" sort as 0, 3 and then "x", which gets
            // Integer.MAX_VALUE and goes last.
            return Integer.parseInt(sliderHeader.getHeader_id());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /************************************ events ************************************/

    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The badge and the product rows are both redrawn, because the product cards show
                // cart quantities.
                updateCartCount();
                updateTableView();
            });
        }
    }

    @Subscribe
    public void getMessage(Event.CartCountUpdate cartCountUpdate) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::updateCartCount);
        }
    }

    @Subscribe
    public void getMessage(Event.WishListUpdate wishListUpdate) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::updateTableView);
        }
    }

    @Subscribe
    public void getMessage(Event.HomeTableUpdate homeTableUpdate) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Only the exact spelling "closePLayer" matches. Constants.closeInnerPlayer is set and
            // only the first video section is redrawn.
            if (homeTableUpdate.getMessage().equals("closePLayer")) {
                for (int i = 0; i < sectionArrayList.size(); i++) {
                    if (sectionArrayList.get(i).getType() == SliderHeader.VIDEO_TYPE) {
                        Constants.closeInnerPlayer = true;
                        homeAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else {
                // Any other message redraws the badge and the product rows.
                updateCartCount();
                updateTableView();
            }
        });
    }

    /**
     * A new delivery location can change what the sections hold, so the page is built again.
     */
    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens locationUpdateToAllScreens) {
        if (getActivity() != null) {
            // Rebuilds the whole page for the new location, starting a new generation.
            getActivity().runOnUiThread(this::loadSections);
        }
    }

    /**
     * Redraws the product rows, whose cards show the cart and wishlist state; banners, videos and
     * the ticker keep their place.
     */
    private void updateTableView() {
        // There is nothing to redraw before the first showSections.
        if (homeAdapter == null) {
            return;
        }
        // Indexes are passed to notifyItemChanged, so this depends on sectionArrayList being the
        // same list that homeAdapter was given.
        for (int i = 0; i < sectionArrayList.size(); i++) {
            int type = sectionArrayList.get(i).getType();
            if (type != SliderHeader.BANNER_TYPE && type != SliderHeader.BANNER_ONE && type != SliderHeader.BANNER_TWO && type != SliderHeader.BANNER_THREE && type != SliderHeader.CUSTOM_ANNOUNCEMENT && type != SliderHeader.BEFORE_AFTER_SLIDER && type != SliderHeader.VERTICAL_SLIDESHOW && type != SliderHeader.VIDEO_TYPE) {
                homeAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * A screen pushed on this tab before another is opened from outside (the drawer) is closed
     * first, as on the other tabs.
     */
    private void popPushedScreens() {
        // Looks at every visible top-level fragment, not only this one, and pops one entry from
        // each child stack. A TreeCategoryFragment is left as it is.
        for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && !(fragment instanceof TreeCategoryFragment)) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager.getBackStackEntryCount() > 0) {
                    // Only one entry is popped, so when two screens are pushed, the first stays
                    // under the new one.
                    childFragmentManager.popBackStack();
                }
            }
        }
    }

    @Subscribe
    public void getMessage(Event.ProductToScreen productToScreen) {
        // Events for other tabs carry another screen name and are ignored here.
        if (!productToScreen.getScreenName().equals("Home") || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            popPushedScreens();
            // A web link carries a product handle, which goes in as itemKey; otherwise the value
            // is a product id.
            if (productToScreen.isFromWebLink()) {
                openProductDetail(null, "", productToScreen.getProduct_id());
            } else {
                openProductDetail(null, productToScreen.getProduct_id(), "");
            }
        });
    }

    /**
     * A category link sent to this tab (from the drawer or its tree): a category with a menu
     * opens its tree, an app page its sections, any other its products.
     */
    @Subscribe
    public void getMessage(Event.DashToHome dashToHome) {
        // Category links meant for other tabs carry another screen name and are ignored.
        if (!dashToHome.getScreenName().equals("Home") || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            popPushedScreens();
            openCategory(dashToHome.getMessage());
        });
    }

    private void openCategory(SuperCategoryData data) {
        // Search and Wishlist are recognised by the category's display name before any flag is
        // read.
        if (data.getCategory_name().equals("Search")) {
            Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, true);
        } else if (data.getCategory_name().equals("Wishlist")) {
            pushScreen(new WishlistFragment(), "Wishlist");
        } else if (data.getDisplay_category_menu().equals("1")) {
            // The tree opens over the whole dashboard in the activity's dashboardframe, under a
            // named back-stack entry, not on this tab's stack.
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.dashboardframe, new TreeCategoryFragment(data, "Home")).addToBackStack(TreeCategoryFragment.BACK_STACK_NAME).commit();
        } else if (data.getDisplay_category_page().equals("1") || data.getType().equals("app_page")) {
            openAppPage(data);
        } else {
            // A plain category fills the shared header for the product screen: status and value
            // "category", the default collection sort, its id as header id and its tag as product
            // type.
            Constants.sliderHeader = new SliderHeader();
            Constants.sliderHeader.setHeader_name(data.getCategory_name());
            Constants.sliderHeader.setStatus("category");
            Constants.sliderHeader.setValue("category");
            Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
            Constants.sliderHeader.setHeader_id(data.getCategory_id());
            Constants.sliderHeader.setProduct_type(data.getTag());
            openProducts();
        }
    }

    /**
     * An app page: the page of pages named by the link's identifier; a page that is not there
     * shows the category's products instead.
     */
    private void openAppPage(SuperCategoryData data) {
        try {
            JSONObject pages = Constants.app_json.getJSONObject("pages");
            // A page found in pages is stored on data as JSON text. An absent one leaves data's
            // page setting as it was.
            if (pages.has(data.getInner_identifier())) {
                data.setCategory_page_setting(pages.getJSONObject(data.getInner_identifier()).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getCategory_page_setting must not be null. A setting already on data is kept, and used,
        // even when the identifier is not in pages.
        if (data.getCategory_page_setting().isEmpty()) {
            Constants.sliderHeader = new SliderHeader();
            Constants.sliderHeader.setHeader_name(data.getCategory_name());
            Constants.sliderHeader.setStatus("category");
            Constants.sliderHeader.setValue("category");
            Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
            Constants.sliderHeader.setHeader_id(data.getCategory_id());
            Constants.sliderHeader.setProduct_type(data.getTag());
            openProducts();
        } else {
            // The sub-collection screen receives the category together with its page JSON.
            pushScreen(new SubCollectionFragment(data, null), "SubDetail");
        }
    }

    /**
     * The target of a tapped push (a product, collection, app page or store page), and the link
     * the app was opened with: a product or a collection of the shop by its handle.
     */
    private void openLink() {
        // A tapped push arrives through Constants.campaign_action and Constants.page_id. The
        // action is cleared after use, so the push opens only once.
        if (!Constants.campaign_action.isEmpty()) {
            // a product or collection comes by its number in the store, as in the layout
            String id = Constants.encodeString(Constants.campaign_action.equals("product") ? "Product" : "Collection", Constants.page_id);
            // The raw page id also goes in as the web and the inner identifier, which the url,
            // store_page, policy and app_page cases read.
            openLink(Constants.campaign_action, id, "", "", Constants.page_id, Constants.page_id, new SliderHeader());
            Constants.campaign_action = "";
        }
        if (uriData == null || uriData.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(uriData);
        java.util.List<String> segments = uri.getPathSegments();
        // For example, the path /products/red-shoe gives the segments [products, red-shoe], and
        // "red-shoe" opens as a product handle. A path that ends at "products" opens nothing.
        int at = segments.indexOf("products");
        if (at >= 0 && at + 1 < segments.size()) {
            openProductDetail(null, "", segments.get(at + 1));
        } else if (segments.indexOf("collections") >= 0 && segments.indexOf("collections") + 1 < segments.size()) {
            Constants.sliderHeader = new SliderHeader();
            Constants.sliderHeader.setHeader_name("");
            Constants.sliderHeader.setStatus("category");
            Constants.sliderHeader.setValue("category");
            Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
            Constants.sliderHeader.setHeader_id(segments.get(segments.indexOf("collections") + 1));
            Constants.sliderHeader.setProduct_type("deep_url");
            openProducts();
        }
        // Both this fragment's copy and the shared copy are cleared, so neither opens the link
        // again.
        uriData = "";
        Constants.uriData = "";
    }

    /************************************ navigation ************************************/

    private void pushScreen(Fragment fragment, String tag) {
        // add, not replace, so the home list stays underneath. addToBackStack(null) lets Back pop
        // the screen with its reverse animation.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, fragment, tag).addToBackStack(null).commit();
    }

    /**
     * The products of Constants.sliderHeader, set by the caller.
     */
    private void openProducts() {
        // The product screen reads Constants.sliderHeader, which every caller fills before calling
        // this.
        pushScreen(new ProductFragment(false, false), "Product");
    }

    /**
     * The product page of the layout's template; itemKey is a product handle (from a link), which
     * only the third template reads.
     */
    public void openProductDetail(ProductData productData, String productId, String itemKey) {
        // Constants.detailScreenTap gates every opening. Any call that gets past this check sets
        // it to false, so a second tap opens nothing until something sets it back to true.
        if (!Constants.detailScreenTap) {
            return;
        }
        // An unknown template opens nothing but still clears the flag.
        if (Constants.app_product_page.equals("product_page_1")) {
            pushScreen(new ProductDetailFragment(false, productData, false, productId), "Detail");
        } else if (Constants.app_product_page.equals("product_page_2")) {
            pushScreen(new ProductPageOneFragment(false, productData, false, productId), "Detail");
        } else if (Constants.app_product_page.equals("product_page_3")) {
            pushScreen(new ProductPageTwoFragment(false, productData, false, productId, itemKey), "Detail");
        }
        Constants.detailScreenTap = false;
    }

    /************************************ section taps ************************************/

    private boolean closeMenuFirst() {
        // Returns true when the tap was used to close the menu, and the callers then stop.
        if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
            GlobalBus.getBus().post(new Event.CloseMenu(true));
            return true;
        }
        return false;
    }

    @Override
    public void onHeaderClick(SliderHeader sliderHeader, int position) {
        // A header tap only closes the menu; the result is not used.
        closeMenuFirst();
    }

    /**
     * A banner's link: a collection, a vendor or tag, a product, a web or store page, a policy or
     * an app page.
     */
    @Override
    public void onBannerClick(SliderHeader sliderHeader, BannerData bannerData, int position) {
        if (closeMenuFirst()) {
            return;
        }
        // Banner fields map onto openLink's arguments: base id, page title, product type, web
        // identifier and inner page identifier.
        openLink(bannerData.getType(), bannerData.getBase_id(), bannerData.getPage_title(), bannerData.getProduct_type(),
                bannerData.getWeb_identifier(), bannerData.getInner_page_identifier(), sliderHeader);
    }

    @Override
    public void onHeaderCategoryClick(SliderHeader sliderHeader, SuperCategoryData data, int position) {
        if (closeMenuFirst()) {
            return;
        }
        // An empty category name falls back to the page title.
        String name = data.getCategory_name().isEmpty() ? data.getPage_title() : data.getCategory_name();
        openLink(data.getType(), data.getCategory_id(), name, data.getProductType(), data.getWeb_identifier(), data.getInner_identifier(), sliderHeader);
    }

    /**
     * Opens a section link. A shop-by section with categorisation on passes its other categories
     * to the product screen, which shows them as a strip.
     */
    private void openLink(String type, String id, String title, String productType, String webIdentifier, String innerIdentifier, SliderHeader sliderHeader) {
        // A link type that matches no case does nothing.
        switch (type) {
            case "collection":
                Constants.sliderHeader = new SliderHeader();
                Constants.sliderHeader.setHeader_name(title);
                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setValue("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(id);
                Constants.sliderHeader.setProduct_type(productType);
                // The categorisation flag and the block type are copied from the section that was
                // tapped.
                Constants.sliderHeader.setShow_categorization(sliderHeader.getShow_categorization());
                Constants.sliderHeader.setBlock_type(sliderHeader.getBlock_type());
                // For example, in a shop_by section with categories A, B and C and
                // show_categorization "1", opening A passes all three, A included, to the product
                // screen.
                if (sliderHeader.getBlock_type().equals("shop_by") && sliderHeader.getShow_categorization().equals("1")) {
                    Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
                    for (SuperCategoryData subData : sliderHeader.getCategoryDataArrayList()) {
                        SuperCategoryData subCollection = new SuperCategoryData();
                        subCollection.setCategory_id(subData.getCategory_id());
                        subCollection.setCategory_name(subData.getCategory_name());
                        // The sub-collection's type is filled from the source's tag.
                        subCollection.setType(subData.getTag());
                        Constants.sliderHeader.categoryDataArrayList.add(subCollection);
                    }
                }
                openProducts();
                break;
            case "vendor":
            case "tag":
                Constants.sliderHeader = new SliderHeader();
                Constants.sliderHeader.setHeader_name(title);
                // Vendor and tag links keep the link type as status and the link id as value, and
                // sort by relevance.
                Constants.sliderHeader.setStatus(type);
                Constants.sliderHeader.setValue(id);
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                openProducts();
                break;
            case "product":
                openProductDetail(null, id, "");
                break;
            case "url": {
                SuperCategoryData data = new SuperCategoryData();
                data.setType(type);
                data.setCategory_name(title);
                data.setUrl(webIdentifier);
                // url, store_page and policy links are not opened here. A SuperCategoryData
                // describing them goes out on the bus as UrlContent.
                GlobalBus.getBus().post(new Event.UrlContent(data));
                break;
            }
            case "store_page": {
                SuperCategoryData data = new SuperCategoryData();
                data.setType(type);
                data.setStore_page(webIdentifier);
                GlobalBus.getBus().post(new Event.UrlContent(data));
                break;
            }
            case "policy": {
                SuperCategoryData data = new SuperCategoryData();
                data.setType(type);
                data.setCategory_name(title);
                data.setPolicy_type(webIdentifier);
                GlobalBus.getBus().post(new Event.UrlContent(data));
                break;
            }
            case "app_page": {
                SuperCategoryData data = new SuperCategoryData();
                data.setCategory_id(id);
                data.setCategory_name(title);
                data.setInner_identifier(innerIdentifier);
                // Marking the page flag sends it down openAppPage, which falls back to the
                // category's products when the identifier names no page.
                data.setDisplay_category_page("1");
                openAppPage(data);
                break;
            }
        }
    }

    @Override
    public void onAllCategoriesClick(SliderHeader sliderHeader, int position) {
    }

    /**
     * "View all" of a product block: the block's products with its filters, sort and card design.
     */
    @Override
    public void onAllProductsClick(SliderHeader sliderHeader, int position) {
        if (closeMenuFirst()) {
            return;
        }
        // Unlike a category link, this hands over the block's own products, filters, sort, list
        // type and card settings.
        Constants.sliderHeader = new SliderHeader();
        Constants.sliderHeader.setHeader_name(sliderHeader.getHeader_name());
        Constants.sliderHeader.setSortKey(sliderHeader.getSortKey());
        Constants.sliderHeader.setStatus("category");
        Constants.sliderHeader.setValue("category");
        Constants.sliderHeader.setHeader_id(sliderHeader.getCategory_id());
        Constants.sliderHeader.setProduct_type(sliderHeader.getProduct_type());
        Constants.sliderHeader.setList_type(sliderHeader.getList_type());
        Constants.sliderHeader.setCard_template_settings(sliderHeader.getCard_template_settings());
        Constants.sliderHeader.setSliderDataArrayList(sliderHeader.getSliderDataArrayList());
        Constants.sliderHeader.setFilterDataArrayList(sliderHeader.getFilterDataArrayList());
        // The second flag is true only here, where the block's products are already on the shared
        // header.
        pushScreen(new ProductFragment(false, true), "Product");
    }

    @Override
    public void onVideoClick(VideoData videoData, int position) {
        if (closeMenuFirst()) {
            return;
        }
        // The video opens over the whole dashboard without animation, not on this tab's stack.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.dashboardframe, new VideoFragment(videoData)).addToBackStack(null).commit();
    }

    /**
     * A ticker's block: the login ticker opens sign-in, an information ticker its link, the
     * update-app ticker the store page of the app.
     */
    @Override
    public void onTickerClick(SliderHeader sliderHeader, AnnouncementData announcementData, int position) {
        if (closeMenuFirst()) {
            return;
        }
        if (announcementData.getType().equals("login_ticker")) {
            // auth_design "1" picks LoginFragment and any other value AuthFragment; either opens
            // over the whole dashboard.
            Fragment login = Constants.auth_design.equals("1") ? new LoginFragment(false, false, true) : new AuthFragment(false, false, true, 0);
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.dashboardframe, login).addToBackStack(null).commit();
        } else if (announcementData.getType().equals("information_ticker")) {
            // Information tickers reuse openLink with their own link type and id, and with an
            // empty product type.
            openLink(announcementData.getLink_type(), announcementData.getLink_id(), announcementData.getPage_title(), "",
                    announcementData.getWeb_identifier(), announcementData.getLink_identifier(), sliderHeader);
        } else if (announcementData.getType().equals("update_app_ticker")) {
            try {
                // The https store page is tried first; the market: scheme is used only when no app
                // handles the https link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Constants.package_name)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants.package_name)));
            }
        }
    }

    @Override
    public void onNextScrollBlock(int position, String type) {
        // The first and the last sections never scroll, so both directions stay inside the list.
        // For example, with 5 sections, position 2 with "bottom" scrolls to 3, while position 4
        // does nothing.
        if (position <= 0 || position == sectionArrayList.size() - 1) {
            return;
        }
        if (type.equals("top")) {
            homeBinding.sliderRv.scrollToPosition(position - 1);
        } else if (type.equals("bottom")) {
            homeBinding.sliderRv.scrollToPosition(position + 1);
        }
    }

    @Override
    public void onInstagramFeedClick(SliderHeader sliderHeader, InstagramFeed instagramFeed, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramFeed.getPermalink()));
        // The Instagram app is tried first. Without it, the permalink opens in whatever app
        // handles the link.
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramFeed.getPermalink())));
        }
    }

    @Override
    public void onBlogViewAllClick(SliderHeader sliderHeader, int position) {
        pushScreen(new BlogArticleFragment(sliderHeader), "Blog");
    }

    /**
     * An article: its text in the content dialog.
     */
    @Override
    public void onBlogClick(SliderHeader sliderHeader, BlogArticle blogArticle, int position) {
        Dialog dialog = new Dialog(getActivity());
        ContentDialogBinding binding = ContentDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        binding.dialogTitle.setText(blogArticle.getTitle());
        // The article's HTML is shown in the web view, and the scroll view is hidden but keeps its
        // space.
        binding.nestedScrollView.setVisibility(View.INVISIBLE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.webView.loadDataWithBaseURL("", blogArticle.getContentHtml(), "text/html", "utf-8", "");
        binding.exitDialogBtn.setOnClickListener(v -> dialog.dismiss());
        // The size is set after setContentView so that the dialog fills the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /************************************ product cards ************************************/

    @Override
    public void onProduct(ImageView imageView, ProductData productData, int position) {
        // Opens the tapped product with the data its card already holds, which passes no id or
        // handle.
        openProductDetail(productData, "", "");
    }

    /**
     * Call for price: the number and the way (call or chat) of the product page's settings.
     */
    @Override
    public void onCallPrice(ProductData productData, int position) {
        // Does nothing unless the product is call-for-price and the product template is loaded. A
        // missing setting is only logged.
        if (productData.isCallForPriceFound() && Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                // The mechanism and the number go out as CallForPrice for another part of the app
                // to act on.
                GlobalBus.getBus().post(new Event.CallForPrice(settings.getString("call_for_price_mechanism"), settings.getString("call_for_price_number")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Quick add: a product with variants or custom attributes opens its page to choose them; a
     * simple product goes to the cart at its minimum quantity.
     */
    @Override
    public void onAdd(ImageView imageView, ProductData productData, int position, int headerIndex) {
        // Call-for-price takes precedence over everything else, even for products with variants.
        if (productData.isCallForPriceFound()) {
            onCallPrice(productData, position);
        } else if (productData.isVariantAvailable() || productData.isCustomizedAttribute()) {
            openProductDetail(productData, "", "");
        } else {
            addToCart(productData);
        }
    }

    @Override
    public void onPlus(ImageView imageView, ProductData productData, int position) {
        // Plus and minus are handled the same way: the card has already changed the product's cart
        // quantity, which is copied into the cart.
        updateCartQuantity(productData);
    }

    @Override
    public void onMinus(ImageView imageView, ProductData productData, int position, boolean isDeleted) {
        updateCartQuantity(productData);
    }

    /**
     * The card's quantity goes to the product's line in the cart; a card that removed the product
     * has already taken it out of the cart.
     */
    private void updateCartQuantity(ProductData productData) {
        for (CartData data : Constants.getCartDataArrayList()) {
            // Matched by product id, so only the first cart line of that product takes the
            // quantity. A product that is not in the cart changes nothing, but the event is still
            // posted.
            if (data.getProduct_id().equals(productData.getProduct_id())) {
                data.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        // CartUpdate redraws the badge and the product rows here, and reaches every other
        // subscriber.
        GlobalBus.getBus().post(new Event.CartUpdate(""));
        // Animation setting 2 also asks for the update popup.
        if (Constants.product_add_animation == 2) {
            GlobalBus.getBus().post(new Event.ToastPopUpWindow("update"));
        }
    }

    @Override
    public void onWishList(ProductData productData, int position, String action) {
        // Adding a product whose id is already in the wishlist changes nothing, and "remove" drops
        // only the first match. Any other action leaves the list alone but still saves it and
        // posts the event.
        if (action.equals("add")) {
            boolean found = false;
            for (ProductData favourite : Constants.getFavouriteDataArrayList()) {
                if (favourite.getProduct_id().equals(productData.getProduct_id())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Constants.getFavouriteDataArrayList().add(productData);
            }
        } else if (action.equals("remove")) {
            for (ProductData favourite : Constants.getFavouriteDataArrayList()) {
                if (favourite.getProduct_id().equals(productData.getProduct_id())) {
                    // The break right after remove stops the for-each loop before its iterator can
                    // go past the change.
                    Constants.getFavouriteDataArrayList().remove(favourite);
                    break;
                }
            }
        }
        // The whole wishlist is saved as JSON on every change, and WishListUpdate then redraws the
        // product rows.
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
        GlobalBus.getBus().post(new Event.WishListUpdate(""));
    }

    /**
     * A simple product's cart line: its only variant at the lower of price and compare-at price,
     * at the minimum quantity of the product or variant (1 when none).
     */
    private void addToCart(ProductData productData) {
        // Reached only for products without variants or custom attributes, so the first variant is
        // taken as the only one. At least one variant is required.
        VariantData productVariant = productData.getVariantDataArrayList().get(0);
        CartData cartData = new CartData();
        cartData.setOriginal_id(productData.getOriginal_id());
        cartData.setProduct_id(productData.getProduct_id());
        cartData.setProduct_name(productData.getProduct_name());
        cartData.setProduct_desc(productData.getProduct_desc());
        cartData.setProduct_image(productData.getProduct_image());
        cartData.setProductMaxLimit(productData.getProductMaxLimit());
        cartData.setProductMinLimit(productData.getProductMinLimit());
        cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());
        // The variant's minimum overrides the product's. For example, product "2" with variant ""
        // gives 2, product "2" with variant "3" gives 3, and both empty give 1.
        int minQuantity = 1;
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            minQuantity = Integer.parseInt(productData.getMinimumLimitedQty());
        }
        if (!productVariant.getMinimumLimitedQty().isEmpty()) {
            minQuantity = Integer.parseInt(productVariant.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(minQuantity);
        cartData.setRating(productData.getRating());
        cartData.setProductType(productData.getProductType());
        cartData.setVendor(productData.getVendor());
        cartData.setAvailableForSale(productData.getAvailableForSale());
        cartData.setDiscount(productData.isDiscount());
        cartData.setNewProduct(productData.isNewProduct());
        cartData.setVariantAvailable(productData.isVariantAvailable());
        cartData.setDiscountPrice(productData.getDiscountPrice());
        cartData.setDelivery_label(productData.getDelivery_label());
        cartData.setDelivery_count(productData.getDelivery_count());
        // Both strings must parse as floats. For example, price 20.0 and compare-at 25.0 give
        // 20.0, which becomes the line price "20.0" and is also the value passed to setTotalPrice.
        float compareAtPrice = Float.parseFloat(productVariant.getCompareAtPrice());
        float price = Float.parseFloat(productVariant.getPrice());
        float linePrice = Math.min(compareAtPrice, price);
        cartData.setProductPrice(linePrice + "");
        cartData.setTotalPrice(linePrice);
        cartData.setOriginalPrice(productData.getOriginalPrice());
        cartData.setSelectVariant(productVariant);
        cartData.setImageDataArrayList(productData.getImageDataArrayList());
        cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
        cartData.setTagDataArrayList(productData.getTagDataArrayList());
        cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
        cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());
        cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(productData.getCollectionsArrayList());
        // Option headers and their options are copied into new objects, so later changes to the
        // selection on the cart line do not change the product card's options.
        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader headerProduct : productData.getOptionHeaderArrayList()) {
            OptionHeader optionHeader = new OptionHeader();
            optionHeader.setHeader_id(headerProduct.getHeader_id());
            optionHeader.setHeaderName(headerProduct.getHeaderName());
            optionHeader.setLastSelection(headerProduct.getLastSelection());
            optionHeader.optionDataArrayList = new ArrayList<>();
            for (OptionData subHeaderProduct : headerProduct.getOptionDataArrayList()) {
                OptionData optionData = new OptionData();
                optionData.setId(subHeaderProduct.getId());
                optionData.setName(subHeaderProduct.getName());
                optionData.setHeader_name(subHeaderProduct.getHeader_name());
                optionData.setSelected(subHeaderProduct.isSelected());
                optionData.setAvailable(subHeaderProduct.isAvailable());
                optionHeader.optionDataArrayList.add(optionData);
            }
            cartData.optionHeaderArrayList.add(optionHeader);
        }
        // Always appended as a new line, followed by the cart event and, with animation setting 2,
        // the popup.
        Constants.getCartDataArrayList().add(cartData);
        GlobalBus.getBus().post(new Event.CartUpdate(""));
        if (Constants.product_add_animation == 2) {
            GlobalBus.getBus().post(new Event.ToastPopUpWindow("update"));
        }
    }
}
