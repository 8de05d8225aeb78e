/*
 * Lets the signed-in user list, add, edit and delete saved addresses. Adding starts in a city
 * chooser. A city with a map goes through the location permission checks to a full-screen map,
 * where the confirmed centre is reverse-geocoded and prefilled into an address form; a city
 * without a map goes to a plain manual form. Both forms hand the address to ProfilePresenter, and
 * its onAddressUpdate callback refreshes the list, stores the user and closes the open dialogs.
 * The dialogs share fragment fields (coordinates, addressData, mapScreenName, markers and the
 * map-touch flags), so the map callbacks act on whichever dialog last bound mMapView.
 */
package com.ixlero.ownsdk.UI.Dashboard.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.CityData;
import com.ixlero.ownsdk.Data.SearchPlacesData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.MapCityAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.SearchPlaceAdapter;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.CityAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentAddressBinding;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;
import com.milezo.sdk.places.LngLat;
import com.milezo.sdk.places.OnSearchResult;
import com.milezo.sdk.places.Params;
import com.milezo.sdk.places.SearchManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * The fragment is its own click listener, address-list listener, presenter view and map callback
 * target, so `this` is passed wherever a listener is needed. Each GoogleMap bound by a dialog has
 * the camera callbacks attached to this instance again, so they always read the current shared
 * fields.
 */
public class AddressFragment extends Fragment implements View.OnClickListener,
        UserAddressAdapter.UserAddressListener, OnMapReadyCallback, ProfileMvpView,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveCanceledListener {

    /**
     * City chooser adapter, rebuilt on each showMapCityDialog call; its item listener and the
     * search watcher both push data back into it through setData.
     */
    MapCityAdapter mapCityAdapter;
    /**
     * Set true by checkLocationOnMove(false) when a camera move starts, and back to false when the
     * camera settles or a lookup finishes. While it is true, taps on the map's confirm button are
     * ignored, so a location is confirmed only from a settled map centre.
     */
    boolean isUserMapScrolling = false;
    /**
     * mapDialog and addressDialog are checked by onAddressUpdate and by the address dialog's
     * dismiss listener. addressCityDialog is replaced on every showMapCityAddressInfoDialog call,
     * after any copy still showing has been dismissed, so at most one is tracked.
     */
    Dialog mapDialog, addressDialog,addressCityDialog;
    UserAddressAdapter userAddressAdapter;
    /**
     * Set in onCreateView; initViews and initAddress read it, so neither may run before inflation.
     */
    FragmentAddressBinding addressBinding;
    /**
     * Created with this fragment as its view; create, update and delete results come back through
     * the ProfileMvpView callbacks further down.
     */
    ProfilePresenter profilePresenter;
    /**
     * Points at the MapView of whichever dialog bound it last: the map dialog, the address form,
     * or the map dialog again after the form closes. onResume and onLowMemory forward to whichever
     * one it holds at that moment.
     */
    MapView mMapView;
    /**
     * markerCenter follows the camera centre on every map; markerAddressCenter exists only while
     * mapScreenName is AddressView. Both are nulled by the dismiss listeners so the next
     * onMapReady adds new markers to the new map.
     */
    Marker markerCenter, markerAddressCenter;
    GoogleMap googleMap;
    /**
     * A null options object is the signal for onMapReady to add a marker, which is why the dismiss
     * listeners clear these together with the markers.
     */
    MarkerOptions markerOptions, addressMarkerOptions;
    /**
     * Rebound by mapDialog, showAddressInfoDialog and the address dialog's dismiss listener to the
     * views of the layout on screen. checkLocationOnMove, getAddressFromLocation and
     * fillSearchAddress write to them only when they are non-null.
     */
    TextView continue_btn, currentAddressTv, currentCityTv, saveAddressBtn, cityEt, addressTypeEt;
    LinearLayout searchPlaceLayout;
    CityAdapter cityAdapter;
    /**
     * Set by the camera move listener in onMapReady. It is cleared by fillSearchAddress for
     * non-map sources and by the save handler. A true value on save forces a new reverse geocode
     * before the address is stored.
     */
    boolean isMapTouch = false;
    /**
     * Either MapView or AddressView. It chooses which flag (update_maps or update_maps_details)
     * decides whether a settled camera triggers getAddressFromLocation, and whether onMapReady
     * adds the second marker.
     */
    String mapScreenName = "MapView";
    SearchPlaceAdapter searchPlaceAdapter;
    /**
     * The point shared by every flow. It is filled from saved data, device location, camera moves
     * or search picks, and read when geocoding and saving. The camera is moved to it only when
     * both values are non-zero.
     */
    double latitude = 0, longitude = 0;
    /**
     * Replaced on each showLoadingDialog call; loadingDismiss closes only the dialog held here.
     */
    Dialog loadingDialog;
    /**
     * Position passed to onDeleteAddress. onAddressUpdate removes this index from the shared
     * address list when the presenter reports a delete.
     */
    int addressIndex = 0;
    /**
     * The address being edited or deleted, or null while adding. onClick clears it for a new
     * address, and the address form uses it to choose between updateAddress and createAddress.
     */
    AddressData addressData;
    /**
     * originalAddress, city and country are filled by StoreAddress from the first geocoding
     * result. city prefills the form's city field and country goes into the saved address.
     */
    String originalAddress = "";
    String city = "";
    String country = "";
    /**
     * Rows of the text place search. tplSearchLocation assigns a new list on each query, and the
     * search watcher empties it when the query is too short.
     */
    ArrayList<SearchPlacesData> searchPlacesDataArrayList = new ArrayList<>();

    public AddressFragment() {
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Inflates the binding, creates the presenter and wires the list. The presenter exists before
     * the adapter can fire an edit or delete callback into this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        addressBinding = FragmentAddressBinding.inflate(inflater, container, false);
        profilePresenter = new ProfilePresenter(AddressFragment.this);
        initViews();
        initAddress();
        return addressBinding.getRoot();
    }

    /**
     * The MapView is resumed before super so the map lifecycle follows the fragment lifecycle. The
     * bus registration check keeps repeated resumes from registering the fragment twice; onPause
     * unregisters it.
     */
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();

        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Unregisters from the bus so no events arrive while paused; onResume registers it again. It
     * then forwards onLowMemory to the MapView held at that moment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    /**
     * Removes locationListener before the view goes, because the updates requested in
     * getCurrentLocation keep arriving until they are removed.
     */
    @Override
    public void onDestroyView() {
        stopLocationUpdates();
        super.onDestroyView();
    }

    /**
     * Wires the header buttons and applies the header colours from app_header_appearance. A
     * missing key or a colour string that Color.parseColor rejects stops the remaining styling,
     * but the error is caught and the screen opens with the layout defaults for the rest.
     */
    private void initViews() {
        addressBinding.cardView.setOnClickListener(this);
        addressBinding.addAddressTv.setOnClickListener(this);
        try {
            // app_corners_style "square" flattens corners here and in every dialog below; any
            // other value keeps the rounded drawables and dimensions.
            if (Constants.app_corners_style.equals("square")) {
                addressBinding.cardView.setRadius(0);
            }
            if (Constants.app_header_appearance != null) {
                addressBinding.addressHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                addressBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                addressBinding.cardView.setCardBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_background_color")));
                addressBinding.listIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on the shared address list each time. onAddressUpdate calls it again
     * after a change so the list is redrawn from the updated data.
     */
    private void initAddress() {

        addressBinding.addressRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        userAddressAdapter = new UserAddressAdapter(getActivity(), Constants.getAddressDataArrayList(), this);
        addressBinding.addressRv.setAdapter(userAddressAdapter);

    }

    /**
     * The card button toggles the side menu through bus events: CloseMenu when slidingRootNav
     * reports the menu open, UpdateLayout otherwise. The add button clears addressData, so the
     * later forms create an address instead of updating one.
     */
    @Override
    public void onClick(View v) {
        if (v == addressBinding.cardView) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {
                Event.UpdateLayout updateLayout = new Event.UpdateLayout(true);
                GlobalBus.getBus().post(updateLayout);
            }
        } else if (v == addressBinding.addAddressTv) {
            addressData = null;
            showMapCityDialog(false, 0, "add");
        }
    }

    /**
     * Shows the city chooser that starts adding. The list is rebuilt from new_cities_states with
     * the first city preselected, or, for edit, the city matching Constants.selectedAddress. Next
     * opens the map path for a city whose map_available is true, or the manual form otherwise.
     * isLock blocks back and outside taps and hides the close icon; activePosition is only passed
     * on to the manual form.
     */
    private void showMapCityDialog(boolean isLock, int activePosition, String actionType) {
        // A local dialog with no field, so onAddressUpdate cannot close it; only its own close and
        // Next buttons do.
        Dialog dialog = new Dialog(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.map_city_layout, null);
        dialog.setContentView(layout);
        // A BitmapDrawable with no bitmap draws nothing, so the window behind the card is
        // transparent and the card's rounded corners show.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView cardViewMapCity = layout.findViewById(R.id.cardViewMapCity);
        ConstraintLayout constraintLayout = layout.findViewById(R.id.constraintLayout4);
        TextView dialog_title = layout.findViewById(R.id.dialog_title);
        ImageView exit_dialog_btn = layout.findViewById(R.id.exit_dialog_btn);
        if (isLock) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            exit_dialog_btn.setVisibility(View.GONE);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            exit_dialog_btn.setVisibility(View.VISIBLE);
        }
        ConstraintLayout searchCityCl = layout.findViewById(R.id.searchCityCl);
        EditText searchCityEt = layout.findViewById(R.id.searchCityEt);
        RecyclerView cityRv = layout.findViewById(R.id.cityRv);
        TextView nextBtn = layout.findViewById(R.id.nextBtn);
        GradientDrawable searchBoxDrawable = new GradientDrawable();
        searchBoxDrawable.setColor(getResources().getColor(R.color.dark_grey));
        searchBoxDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            searchBoxDrawable.setCornerRadius(0);
            cardViewMapCity.setRadius(0);
        }
        searchCityCl.setBackground(searchBoxDrawable);
        GradientDrawable nextDrawable = new GradientDrawable();
        nextDrawable.setColor(getResources().getColor(R.color.App_theme_color));
        nextDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            nextDrawable.setCornerRadius(0);
        }
        nextBtn.setBackground(nextDrawable);


        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.App_theme_color));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
        if (Constants.app_corners_style.equals("square")) {
            drawable.setCornerRadius(0);
        }
        constraintLayout.setBackground(drawable);

        // Colours from app_colors override the theme colours set above. A JSON error stops at the
        // failing key and leaves whatever was applied before it.
        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                drawable1.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable1.setCornerRadius(0);
                }
                constraintLayout.setBackground(drawable1);
                dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                exit_dialog_btn.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }

            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                drawable1.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable1.setCornerRadius(0);
                }
                nextBtn.setBackground(drawable1);
                nextBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The shared city field is nulled and the getter called again before the loop adds entries
        // through that same getter. showCitySearchDialog fills this same field with a different
        // list.
        Constants.cityDataArrayList = null;
        Constants.getCityDataArrayList();

        if (Constants.new_cities_states != null) {
            // Each city's id is its index in new_cities_states, and a JSON error skips only that
            // entry. Only index 0 starts selected; for example, three cities give flags true,
            // false, false.
            for (int j = 0; j < Constants.new_cities_states.length(); j++) {
                try {
                    CityData data = new CityData();
                    data.setCity_id(String.valueOf(j));
                    data.setCity_name(Constants.new_cities_states.getJSONObject(j).getString("city"));
                    data.setState(Constants.new_cities_states.getJSONObject(j).getString("state"));
                    data.setMap_available(Constants.new_cities_states.getJSONObject(j).getBoolean("map_available"));
                    data.setLatitude(Constants.new_cities_states.getJSONObject(j).getString("latitude"));
                    data.setLongitude(Constants.new_cities_states.getJSONObject(j).getString("longitude"));
                    data.setSelected(j == 0);
                    Constants.getCityDataArrayList().add(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // For edit, selection moves to the city whose name equals the selected address's city
        // exactly, so if no name matches, no city is selected.
        if (actionType.equals("edit")) {
            for (CityData data : Constants.getCityDataArrayList()) {
                data.setSelected(data.getCity_name().equals(Constants.selectedAddress.getCityName()));
            }
        }

        cityRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Keeps a single selection: every entry is cleared before the tapped one is set, and the
        // full list is pushed back even if the user tapped inside a filtered view.
        mapCityAdapter = new MapCityAdapter(getActivity(), Constants.getCityDataArrayList(), new CityAdapter.ItemListener() {
            @Override
            public void onItemSelect(CityData data, int position) {
                for (CityData data1 : Constants.getCityDataArrayList()) {
                    data1.setSelected(false);
                }
                data.setSelected(true);
                mapCityAdapter.setData(Constants.getCityDataArrayList());
            }
        });
        cityRv.setAdapter(mapCityAdapter);


        searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering is a case-insensitive substring match on the city name; for example,
                // "ber" keeps "Berlin". Empty text restores the full list. The selected flags live
                // on the shared objects, so a pick made while filtering survives the reset.
                if (searchCityEt.length() > 0) {
                    ArrayList<CityData> filter_list = new ArrayList<>();
                    for (CityData data : Constants.getCityDataArrayList()) {
                        if (data.getCity_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filter_list.add(data);
                        }
                    }
                    mapCityAdapter.setData(filter_list);
                } else {
                    mapCityAdapter.setData(Constants.getCityDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        exit_dialog_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Uses the first selected city in the shared list. If none is selected, the tap does
        // nothing and the dialog stays open.
        nextBtn.setOnClickListener(v -> {
            boolean isCityAvailable = false;
            CityData selectedData = null;
            for (CityData data : Constants.getCityDataArrayList()) {
                if (data.isSelected()) {
                    selectedData = data;
                    isCityAvailable = true;
                    break;
                }
            }


            if (isCityAvailable) {
                // Map cities go through the permission and location-mode checks in
                // enableMyLocationIfPermitted. The others open the manual form, and actionType is
                // passed through as edit or add.
                if (selectedData.isMap_available()) {
                    enableMyLocationIfPermitted();
                } else {
                    if (actionType.equals("edit")) {
                        showMapCityAddressInfoDialog("edit", activePosition);
                    } else {
                        showMapCityAddressInfoDialog("add", activePosition);
                    }
                }
                dialog.dismiss();
            }
        });

        // Integer division runs before the multiplication. A 1920 by 1080 screen gives height 19 ×
        // 75 = 1425 and width 10 × 90 = 900 pixels, a little under exactly 75% and 90%.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = (height / 100) * 75;
        params.width = (width / 100) * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Manual address form for cities without a map. In edit mode it prefills from addressData,
     * which onEditAddress sets first. Next checks street, city and area in that order, reports the
     * first empty one, and otherwise updates or creates the address through the presenter. The
     * optional house line may stay empty here.
     */
    private void showMapCityAddressInfoDialog(String actionType, int activePosition) {
        // Keeps only one form: a copy still showing is dismissed before the field is replaced, so
        // onAddressUpdate always closes the current one.
        if (addressCityDialog != null) {
            if (addressCityDialog.isShowing()) {
                addressCityDialog.dismiss();
            }
        }
        addressCityDialog = new Dialog(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.address_city_dialog, null);
        addressCityDialog.setContentView(layout);
        addressCityDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardViewMapCity = layout.findViewById(R.id.cardViewMapCity);
        ConstraintLayout constraintLayout = layout.findViewById(R.id.constraintLayout4);
        TextView dialog_title = layout.findViewById(R.id.dialog_title);
        ImageView exit_dialog_btn = layout.findViewById(R.id.exit_dialog_btn);
        exit_dialog_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        EditText addressOptionalEt = layout.findViewById(R.id.addressOptionalEt);
        EditText addressTypeEt = layout.findViewById(R.id.addressTypeEt);
        EditText cityEt = layout.findViewById(R.id.cityEt);
        EditText areaEt = layout.findViewById(R.id.areaEt);
        TextView nextBtn = layout.findViewById(R.id.nextBtn);

        // Edit mode reads addressData without a null check; onEditAddress assigns it before
        // calling this method.
        if(actionType.equals("edit")){
            addressTypeEt.setText(addressData.getStreetAddress());
            addressOptionalEt.setText(addressData.getStreetAddressOptional());
            areaEt.setText(addressData.getArea());
            cityEt.setText(addressData.getCityName());
        }

        if (Constants.app_corners_style.equals("square")) {
            cardViewMapCity.setRadius(0);
        }

        GradientDrawable nextDrawable = new GradientDrawable();
        nextDrawable.setColor(getResources().getColor(R.color.App_theme_color));
        nextDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            nextDrawable.setCornerRadius(0);
        }
        nextBtn.setBackground(nextDrawable);


        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.App_theme_color));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
        if (Constants.app_corners_style.equals("square")) {
            drawable.setCornerRadius(0);
        }
        constraintLayout.setBackground(drawable);

        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                drawable1.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable1.setCornerRadius(0);
                }
                constraintLayout.setBackground(drawable1);
                dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                exit_dialog_btn.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }

            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                drawable1.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable1.setCornerRadius(0);
                }
                nextBtn.setBackground(drawable1);
                nextBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // In square style each input gets a flat white fill with a one-pixel dark grey border
        // instead of its layout background.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable addressTypeDrawable = new GradientDrawable();
            addressTypeDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            addressTypeDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            addressTypeDrawable.setCornerRadius(0);
            addressTypeEt.setBackground(addressTypeDrawable);

            GradientDrawable addressOptionalDrawable = new GradientDrawable();
            addressOptionalDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            addressOptionalDrawable.setCornerRadius(0);
            addressOptionalDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            addressOptionalEt.setBackground(addressOptionalDrawable);

            GradientDrawable cityDrawable = new GradientDrawable();
            cityDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            cityDrawable.setCornerRadius(0);
            cityDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            cityEt.setBackground(cityDrawable);

            GradientDrawable areaDrawable = new GradientDrawable();
            areaDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            areaDrawable.setCornerRadius(0);
            areaDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            areaEt.setBackground(areaDrawable);
        }


        exit_dialog_btn.setOnClickListener(v -> {
            addressCityDialog.dismiss();
        });

        nextBtn.setOnClickListener(v -> {
            // The checks stop at the first empty required field, so only one error dialog is shown
            // per tap.
            if (addressTypeEt.getText().toString().isEmpty()) {
                showErrorDialog("Address", "Please enter address");
            } else if (cityEt.getText().toString().isEmpty()) {
                showErrorDialog("City", "Please enter city");
            } else if (areaEt.getText().toString().isEmpty()) {
                showErrorDialog("Area", "Please enter area");
            } else {

                if(actionType.equals("edit")){
                    // An edited address keeps its stored country and coordinates, and the original
                    // address becomes the typed street.
                    addressData.setOriginalAddress(addressTypeEt.getText().toString());
                    addressData.setStreetAddress(addressTypeEt.getText().toString());
                    addressData.setStreetAddressOptional(addressOptionalEt.getText().toString());
                    addressData.setCityName(cityEt.getText().toString());
                    addressData.setArea(areaEt.getText().toString());
                    // The shared coordinates are reset to zero, which the camera code treats as no
                    // point to move to.
                    latitude = Double.parseDouble("0");
                    longitude = Double.parseDouble("0");
                    profilePresenter.updateAddress(UserHelper.getCurrentUser(), addressData);
                }else{
                    // A new manual address gets empty ids and country, "0" for both coordinates,
                    // and the address type out_of_city before it is passed to createAddress.
                    addressData = new AddressData();
                    addressData.setId("");
                    addressData.setOriginalId("");
                    addressData.setOriginalAddress(addressTypeEt.getText().toString());
                    addressData.setStreetAddress(addressTypeEt.getText().toString());
                    addressData.setStreetAddressOptional(addressOptionalEt.getText().toString());
                    addressData.setCityName(cityEt.getText().toString());
                    addressData.setArea(areaEt.getText().toString());
                    addressData.setCountryName("");
                    addressData.setLatitude("0");
                    addressData.setLongitude("0");
                    addressData.setAddressType("out_of_city");
                    latitude = Double.parseDouble("0");
                    longitude = Double.parseDouble("0");
                    profilePresenter.createAddress(UserHelper.getCurrentUser(), addressData);
                }

            }


        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = addressCityDialog.getWindow().getAttributes();
        // Height follows the content; the width uses the same integer-percent rule as the chooser,
        // so 1080 pixels gives 900.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addressCityDialog.getWindow().setAttributes(params);
        addressCityDialog.show();
    }


    /**
     * Called by the list adapter. An empty coordinate string is written back as "0" on the address
     * object itself before parsing, so parseDouble never receives an empty string; for example,
     * latitude "" becomes 0.0. Editing always opens the manual form, whatever the city's map flag.
     */
    @Override
    public void onEditAddress(AddressData addressData, int position) {
        this.addressData = addressData;
        if(addressData.getLatitude().isEmpty()){
            addressData.setLatitude("0");
        }
        latitude = Double.parseDouble(addressData.getLatitude());
        if(addressData.getLongitude().isEmpty()){
            addressData.setLongitude("0");
        }
        longitude = Double.parseDouble(addressData.getLongitude());
        showMapCityAddressInfoDialog("edit",position);
    }

    /**
     * Stores the position and address for onAddressUpdate, which removes addressIndex from the
     * shared list once the presenter reports a delete. The loading dialog stays up until
     * onHideProgress closes it.
     */
    @Override
    public void onDeleteAddress(AddressData data, int position) {
        addressIndex = position;
        addressData = data;
        showLoadingDialog();
        profilePresenter.deleteAddress(data);
    }

    /**
     * Opens the map only when a location permission is held, location is enabled, and the mode is
     * -1, high accuracy or battery saving. With neither permission, or with location switched off,
     * it requests permissions; any other mode shows locationDialog, which offers the system
     * location settings.
     */
    private void enableMyLocationIfPermitted() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();

        } else {
            if (Constants.isLocationEnabled(getActivity())) {
                if (Constants.getLocationMode(getActivity()) == -1 ||
                        Constants.getLocationMode(getActivity()) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY ||
                        Constants.getLocationMode(getActivity()) == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    mapDialog();
                } else {
                    locationDialog();
                }
            } else {
                requestPermission();
            }
        }
    }

    /**
     * Request code 104 is also used for the settings screen launched from locationDialog; both
     * return callbacks test for it.
     */
    private void requestPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,}, 104);
    }

    /**
     * Only the first result is checked, and it belongs to ACCESS_COARSE_LOCATION, the first entry
     * of the request array, so a coarse grant alone is enough. On this path only the location mode
     * is tested, not whether location is enabled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Constants.getLocationMode(getActivity()) == -1 ||
                        Constants.getLocationMode(getActivity()) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY ||
                        Constants.getLocationMode(getActivity()) == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    mapDialog();
                } else {
                    locationDialog();
                }
            } else {
                showErrorDialog("Location Services", String.valueOf(getString(R.string.location_services)));
            }
        }
    }

    /**
     * Coming back from the settings screen opened with code 104 opens the map dialog, whatever the
     * result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104) {
            mapDialog();
        }
    }


    /**
     * Sets the shared coordinates and recentres the map from three sources: a single-shot provider
     * callback, the last known fix, and ongoing updates on locationListener. The last fix is read
     * from the network provider and then from GPS when each is enabled, so a GPS fix overrides a
     * network one. Any exception is caught and printed.
     */
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(getActivity(),
                    location -> {
                        // Runs when the single-shot provider delivers a fix. If the map is not
                        // ready yet, only the coordinate fields change.
                        LatLng currentLocation = new LatLng(location.latitude, location.longitude);
                        this.latitude = location.latitude;
                        this.longitude = location.longitude;
                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
                            if (markerCenter != null) {
                                markerCenter.setPosition(currentLocation);
                            }
                        }
                    });

            // With neither permission the method stops here, after the single-shot request but
            // before any LocationManager call.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates fire at most every 10 m of movement with no time limit. The listener is
            // removed when the map dialog closes or the view is destroyed.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Each enabled provider registers locationListener again with the same 10 m distance.
            // A single removeUpdates call in stopLocationUpdates clears every registration of that
            // listener.
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager
                        .NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager
                        .NETWORK_PROVIDER, 0, 10, locationListener);

            }
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager
                        .GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager
                        .GPS_PROVIDER, 0, 10, locationListener);

            }
            // Zoom 16 is the level used by every recentring call in this class.
            if (location != null) {
                LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
                    if (markerCenter != null) {
                        markerCenter.setPosition(currentLocation);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every registration of locationListener. It does nothing when the fragment has no
     * activity.
     */
    private void stopLocationUpdates() {
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    /**
     * Full-screen map for picking a point. It binds mMapView to this dialog and starts it by hand,
     * seeds the coordinates from addressData or the device, sets up one of two search modes, and
     * wires confirm to StoreAddress with source mapView, which geocodes the centre and then opens
     * the address form.
     */
    private void mapDialog() {
        mapDialog = new Dialog(getActivity());
        mapDialog.setCanceledOnTouchOutside(false);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        mapDialog.setContentView(layout);
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mapScreenName = "MapView";
        mMapView = mapDialog.findViewById(R.id.map);
        // The map lives in a dialog rather than in the fragment layout, so its lifecycle is
        // started by hand here, with the dialog's saved state as the bundle.
        mMapView.onCreate(mapDialog.onSaveInstanceState());
        mMapView.onResume();

        // Saved coordinates take precedence over the device location; only when both strings are
        // empty does it look up the current location.
        if (addressData != null) {
            if(addressData.getLatitude().isEmpty() && addressData.getLongitude().isEmpty()){
                getCurrentLocation();
            }else {
                latitude = Double.parseDouble(addressData.getLatitude());
                longitude = Double.parseDouble(addressData.getLongitude());
            }
        } else {
            getCurrentLocation();
        }

        mMapView.getMapAsync(this);
        continue_btn = layout.findViewById(R.id.continue_btn);
        currentAddressTv = layout.findViewById(R.id.currentAddressTv);
        currentCityTv = layout.findViewById(R.id.currentCityTv);
        ImageView currentLocateIv = mapDialog.findViewById(R.id.currentLocateIv);
        LinearLayout parentLinearLayout = mapDialog.findViewById(R.id.parentLinearFrag);
        LinearLayout autoCompleteLinearLayout = mapDialog.findViewById(R.id.autoCompleteLinearFrag);
        ConstraintLayout contentAddressCl = mapDialog.findViewById(R.id.contentAddressCl);

        ImageView closeView = layout.findViewById(R.id.closeView);
        closeView.setColorFilter(getActivity().getResources().getColor(R.color.black));

        ConstraintLayout tplLinearFrag = layout.findViewById(R.id.tplLinearFrag);
        ImageView searchIconIv = layout.findViewById(R.id.searchIconIv);
        searchIconIv.setColorFilter(getActivity().getResources().getColor(R.color.border_grey_color));
        EditText tplFragEt = layout.findViewById(R.id.tplFragEt);
        ImageView closeIconIv = layout.findViewById(R.id.closeIconIv);
        searchPlaceLayout = layout.findViewById(R.id.searchPlaceLayout);
        RecyclerView searchPlaceRv = layout.findViewById(R.id.searchPlaceRv);


        // The address preview card is hidden when reverseGeoCodingStatus or update_maps is "0"; in
        // either case getAddressFromLocation never fills it on this screen.
        if (Constants.reverseGeoCodingStatus.equals("0")) {
            contentAddressCl.setVisibility(View.GONE);
        } else if (Constants.update_maps.equals("0")) {
            contentAddressCl.setVisibility(View.GONE);
        } else {
            contentAddressCl.setVisibility(View.VISIBLE);
        }

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            gradientDrawable.setCornerRadius(0);
            closeView.setBackground(gradientDrawable);

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawable1.setCornerRadius(0);
            contentAddressCl.setBackground(gradientDrawable1);

            GradientDrawable searchDrawable = new GradientDrawable();
            searchDrawable.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            searchDrawable.setCornerRadius(0);
            autoCompleteLinearLayout.setBackground(searchDrawable);

            GradientDrawable tplDrawable = new GradientDrawable();
            tplDrawable.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            tplDrawable.setCornerRadius(0);
            tplLinearFrag.setBackground(tplDrawable);

            GradientDrawable mapDrawable = new GradientDrawable();
            mapDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            mapDrawable.setCornerRadius(0);
            parentLinearLayout.setBackground(mapDrawable);
        }


        // display_map_search "1" turns search on. map_search_api_type "1" uses the Places
        // autocomplete fragment, "2" uses the SearchManager text search with its own result list,
        // and any other value hides search as if it were off.
        AutocompleteSupportFragment autocompleteSupportFragment = null;
        if (Constants.display_map_search.equals("1")) {
            if (Constants.map_search_api_type.equals("1")) {
                autoCompleteLinearLayout.setVisibility(View.VISIBLE);
                tplLinearFrag.setVisibility(View.GONE);
                searchPlaceLayout.setVisibility(View.GONE);
                // Places is set up once per process with the API key string resource and the US
                // locale.
                if (!Places.isInitialized()) {
                    Places.initialize(getActivity(), getString(R.string.google_map_api), Locale.US);
                }
                // The autocomplete fragment is looked up in the activity's fragment manager. If it
                // is absent, its setup below is skipped.
                autocompleteSupportFragment = (AutocompleteSupportFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.autoCompleteFrag);
                if (autocompleteSupportFragment != null) {
                    // Four place fields are requested, but only the coordinates are used below, to
                    // recentre the map and move the marker. Results are limited to country code
                    // PK.
                    autocompleteSupportFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));
                    autocompleteSupportFragment.setCountries("PK");
                    autocompleteSupportFragment.setHint("Search a place");
                    autocompleteSupportFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                        @Override
                        public void onPlaceSelected(@NonNull Place place) {
                            if (googleMap != null) {
                                LatLng searchPlace = place.getLatLng();
                                if (searchPlace != null) {
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(searchPlace, 16));
                                    if (markerCenter != null) {
                                        markerCenter.setPosition(searchPlace);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Status status) {

                        }
                    });
                }
            } else if (Constants.map_search_api_type.equals("2")) {
                autoCompleteLinearLayout.setVisibility(View.GONE);
                tplLinearFrag.setVisibility(View.VISIBLE);
                searchPlaceLayout.setVisibility(View.VISIBLE);

                searchPlacesDataArrayList = new ArrayList<>();
                searchPlaceRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                // Tapping a result parses its stored coordinate strings, recentres at zoom 16 and
                // hides the list. The local latitude and longitude shadow the fields, so the
                // fields are not set directly here.
                searchPlaceAdapter = new SearchPlaceAdapter(getActivity(), searchPlacesDataArrayList, (data, position) -> {
                    if (googleMap != null) {
                        double latitude = Double.parseDouble(data.getLatitude());
                        double longitude = Double.parseDouble(data.getLongitude());
                        LatLng searchPlace = new LatLng(latitude, longitude);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(searchPlace, 16));
                        if (markerCenter != null) {
                            markerCenter.setPosition(searchPlace);
                        }
                        searchPlaceLayout.setVisibility(View.GONE);
                    }
                });
                searchPlaceRv.setAdapter(searchPlaceAdapter);


                tplFragEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // In predictive mode a search runs on every change once the text is longer
                        // than min_characters_search; for example, with "2" the third character
                        // starts a search. Shorter text, or any other search_type, hides the list
                        // and empties it.
                        if (Constants.search_type.equals("predictive")) {
                            if (tplFragEt.length() > Integer.parseInt(Constants.min_characters_search)) {
                                closeIconIv.setVisibility(View.VISIBLE);
                                tplSearchLocation(tplFragEt.getText().toString());
                            } else {
                                closeIconIv.setVisibility(View.GONE);
                                searchPlaceLayout.setVisibility(View.GONE);
                                searchPlacesDataArrayList.clear();
                                searchPlaceAdapter.setData("", searchPlacesDataArrayList);
                            }
                        } else {
                            closeIconIv.setVisibility(View.GONE);
                            searchPlaceLayout.setVisibility(View.GONE);
                            searchPlacesDataArrayList.clear();
                            searchPlaceAdapter.setData("", searchPlacesDataArrayList);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // In keyboard mode, only a key-down Enter with non-empty text runs a search and
                // consumes the key; every other key passes through.
                tplFragEt.setOnKeyListener((view, keyCode, keyEvent) -> {
                    if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        if (Constants.search_type.equals("keyboard")) {
                            if (tplFragEt.getText().length() > 0) {
                                tplSearchLocation(tplFragEt.getText().toString());
                                return true;
                            }
                        }
                    }
                    return false;
                });
            } else {
                parentLinearLayout.setVisibility(View.GONE);
                tplLinearFrag.setVisibility(View.GONE);
                searchPlaceLayout.setVisibility(View.GONE);
            }
        } else {
            parentLinearLayout.setVisibility(View.GONE);
            searchPlaceLayout.setVisibility(View.GONE);
        }

        // An effectively final copy lets the lambda clear the autocomplete text before locating
        // the device again.
        AutocompleteSupportFragment finalAutocompleteSupportFragment = autocompleteSupportFragment;
        currentLocateIv.setOnClickListener(view -> {
            if (finalAutocompleteSupportFragment != null) {
                finalAutocompleteSupportFragment.setText("");
            }
            getCurrentLocation();
        });

        // Stops location updates, clears the markers so the next map gets new ones, and removes
        // the autocomplete fragment from the activity's manager. The transaction is committed even
        // when there is nothing to remove.
        mapDialog.setOnDismissListener(dialogInterface -> {
            stopLocationUpdates();
            markerOptions = null;
            markerCenter = null;
            addressMarkerOptions = null;
            markerAddressCenter = null;
            mapScreenName = "MapView";
            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment mapCategoryFragment = fragmentManager.findFragmentById(R.id.autoCompleteFrag);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (mapCategoryFragment != null) {
                    fragmentTransaction.remove(mapCategoryFragment);
                }
                fragmentTransaction.commit();
            }

        });

        // Ignored while the camera is moving, so the address is built from a settled centre.
        // Confirming shows the loading dialog and geocodes the current coordinates with source
        // mapView.
        continue_btn.setOnClickListener(v -> {
            if (!isUserMapScrolling) {
                try {
                    showLoadingDialog();
                    StoreAddress(getActivity(), "mapView");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        closeView.setOnClickListener(view -> {
            mapDialog.dismiss();
        });

        closeIconIv.setOnClickListener(view -> {
            tplFragEt.setText("");
            searchPlaceLayout.setVisibility(View.GONE);
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = mapDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(params);
        mapDialog.show();
    }

    /**
     * Reverse-geocodes the shared coordinates, then calls fillSearchAddress(from), which decides
     * what happens next. Statuses "1" and "3" use the platform Geocoder; "2" uses SearchManager's
     * point request; any other status skips geocoding. Results go into city, country and
     * originalAddress and into the Constants address fields, where formattedAddress is the text
     * shown in the street field.
     */
    private void StoreAddress(Context context, String from) {
        if (Constants.reverseGeoCodingStatus.equals("1") || Constants.reverseGeoCodingStatus.equals("3")) {
            // A new single-thread executor is made per call. Shutting it down right after
            // submitting lets the queued task finish and then ends its thread.
            ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();
            geocodeExecutor.execute(() -> {
                List<Address> fetched;
                try {
                    // The geocoder is kept in BaseApp's static field, and maxResults is 1, so only
                    // one address is parsed.
                    BaseApp.geocoder = new Geocoder(context, Locale.getDefault());
                    // Geocoder.getFromLocation blocks, so it runs here on a background thread and
                    // the result is handled on the main thread below.
                    fetched = BaseApp.geocoder.getFromLocation(latitude, longitude, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a geocoder error only the loading dialog closes; fillSearchAddress is not
                    // called, so the address form does not open.
                    new Handler(Looper.getMainLooper()).post(this::loadingDismiss);
                    return;
                }
                List<Address> addresses = fetched;
                new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // A null or empty result still calls fillSearchAddress, using whatever
                // formattedAddress and city were left from earlier.
                if (addresses != null) {
                    if (addresses.size() > 0) {
                        String locality = "";
                        String adminArea = "";
                        if (addresses.get(0).getLocality() != null) {
                            // The locality is copied to cityTag, address and the city field; a
                            // missing locality clears all of them.
                            Constants.cityTag = addresses.get(0).getLocality();
                            locality = addresses.get(0).getLocality();
                            Constants.address = addresses.get(0).getLocality();
                            city = addresses.get(0).getLocality();
                        } else {
                            Constants.cityTag = "";
                            locality = "";
                            Constants.address = "";
                            city = "";
                        }
                        if (addresses.get(0).getAdminArea() != null) {
                            adminArea = addresses.get(0).getAdminArea();
                        } else {
                            adminArea = "";
                        }
                        if (addresses.get(0).getCountryName() != null) {
                            country = addresses.get(0).getCountryName();
                        } else {
                            country = "";
                        }
                        if (addresses.get(0).getAddressLine(0) != null) {
                            originalAddress = addresses.get(0).getAddressLine(0);
                        } else {
                            originalAddress = "";
                        }
                        if (addresses.get(0).getSubLocality() != null) {
                            Constants.subLocality = addresses.get(0).getSubLocality();
                        } else {
                            Constants.subLocality = "";
                        }
                        Constants.formattedAddress = "";
                        // Keep only the address parts that are not plus codes, city, area or country
                        ArrayList<String> privacy_route_addresses = new ArrayList<>();
                        int j = 0;
                        // For the line "AB12+CD, Mall Road, Springfield, Region, Country" with
                        // locality Springfield, admin area Region and country Country, the
                        // plus-code part and the three names are dropped, leaving formattedAddress
                        // "Mall Road".
                        if (originalAddress.contains("+")) {
                            String[] splitAddress = originalAddress.split(", ");
                            for (String s : splitAddress) {
                                if (!s.contains("+") && !s.equals(locality) && !s.equals(adminArea) && !s.equals(country)) {
                                    privacy_route_addresses.add(s);
                                }
                            }

                            for (String pra : privacy_route_addresses) {
                                // j tracks the position so the last part gets no trailing
                                // separator; for example, parts A and B give "A, B".
                                if (j == privacy_route_addresses.size() - 1) {
                                    Constants.formattedAddress = Constants.formattedAddress + pra;
                                } else {
                                    Constants.formattedAddress = Constants.formattedAddress + pra + ", ";
                                }
                                j++;
                            }
                        } else {
                            // A line equal to just the city, area or country (ignoring case) is
                            // filtered the same way. An exact match leaves formattedAddress empty,
                            // while a case-only difference such as "SPRINGFIELD" against
                            // "Springfield" keeps the line. Any other line without a plus code is
                            // used whole.
                            if (originalAddress.equalsIgnoreCase(locality) || originalAddress.equalsIgnoreCase(adminArea) || originalAddress.equalsIgnoreCase(country)) {
                                String[] splitAddress = originalAddress.split(", ");
                                for (String s : splitAddress) {
                                    if (!s.contains("+") && !s.equals(locality) && !s.equals(adminArea) && !s.equals(country)) {
                                        privacy_route_addresses.add(s);
                                    }
                                }
                                for (String pra : privacy_route_addresses) {
                                    if (j == privacy_route_addresses.size() - 1) {
                                        Constants.formattedAddress = Constants.formattedAddress + pra;
                                    } else {
                                        Constants.formattedAddress = Constants.formattedAddress + pra + ", ";
                                    }
                                    j++;
                                }
                            } else {
                                Constants.formattedAddress = originalAddress;
                            }
                        }

                        fillSearchAddress(from);
                    } else {
                        fillSearchAddress(from);
                    }

                } else {
                    fillSearchAddress(from);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadingDismiss();
            }
                });
            });
            geocodeExecutor.shutdown();
        } else if (Constants.reverseGeoCodingStatus.equals("2")) {
            // The cast needs the context to be an AppCompatActivity; both callers pass
            // getActivity().
            SearchManager searchManager = new SearchManager((AppCompatActivity) context);
            // LngLat takes longitude first, the reverse of the LatLng order used elsewhere in this
            // class.
            searchManager.requestWithPoint(Params.builder()
                            .location(new LngLat(longitude, latitude)).build(),
                    new OnSearchResult() {
                        @Override
                        public void onSearchResult(ArrayList<com.milezo.sdk.places.Place> results) {
                            if (results != null && results.size() > 0) {
                                String address = "";
                                if (results.get(0).getCityName() != null) {
                                    city = results.get(0).getCityName();
                                } else {
                                    city = "";
                                }
                                if (results.get(0).getCountry() != null) {
                                    country = results.get(0).getCountry();
                                } else {
                                    country = "";
                                }

                                // On this path an empty or missing country is replaced with
                                // "Pakistan"; the Geocoder path leaves it empty.
                                if (country.isEmpty()) {
                                    country = "Pakistan";
                                }

                                // The place's address fills both subLocality and formattedAddress;
                                // if it is missing, both are empty.
                                if (results.get(0).getAddress() != null) {
                                    address = results.get(0).getAddress();
                                    Constants.subLocality = address;
                                } else {
                                    Constants.subLocality = "";
                                }
                                Constants.formattedAddress = address;

                                fillSearchAddress(from);
                            } else {
                                fillSearchAddress(from);
                            }
                        }

                        // No result, failure, cancel and suspension all only dismiss the loading
                        // dialog; the form does not open.
                        @Override
                        public void onSearchResultNotFound(Params params, long elapsedTime) {
                            loadingDismiss();

                        }

                        @Override
                        public void onSearchRequestFailure(Exception e) {
                            loadingDismiss();

                        }

                        @Override
                        public void onSearchRequestCancel(Params params, long elapsedTime) {
                            loadingDismiss();

                        }

                        @Override
                        public void onSearchRequestSuspended(String message, Params params, long elapsedTime) {
                            loadingDismiss();

                        }

                    });
        } else {
            // When no geocoding status matches, fillSearchAddress runs at once with the address
            // fields as they were left.
            fillSearchAddress(from);
        }

    }

    /**
     * "mapView" opens the full address form for the current addressData. Any other source only
     * refreshes the street field and clears isMapTouch, because those coordinates have just been
     * geocoded; "addressSave" then goes on with the save that waited for them.
     */
    private void fillSearchAddress(String from) {
        if (from.equals("mapView")) {
            showAddressInfoDialog(addressData);
        } else {
            if (addressTypeEt != null) {
                addressTypeEt.setText(Constants.formattedAddress);
            }
            isMapTouch = false;
        }
        loadingDismiss();
        // performClick runs the save handler again. isMapTouch is already false by then, so the
        // handler goes on to save rather than geocode a second time.
        if (from.equals("addressSave")) {
            saveAddressBtn.performClick();
        }
    }

    /**
     * Runs a text query through SearchManager and shows the results under the search box. Each
     * place becomes a SearchPlacesData with its index as id; missing text fields are left unset,
     * the country defaults to "Pakistan", latitude comes from getY and longitude from getX. The
     * list is sized to fit the results, up to 60% of the screen height.
     */
    private void tplSearchLocation(String searchValue) {
        // A new list on each query, handed to the adapter with setData, so rows from an earlier
        // query are not mixed in. No-result and failure callbacks leave the list already on
        // screen.
        searchPlacesDataArrayList = new ArrayList<>();
        SearchManager searchManager = new SearchManager(getActivity());
        searchManager.request(Params.builder()
                        .query(searchValue).build(),
                new OnSearchResult() {
                    @Override
                    public void onSearchResult(ArrayList<com.milezo.sdk.places.Place> results) {
                        if (results != null) {
                            if (results.size() > 0) {
                                int i = 0;
                                for (com.milezo.sdk.places.Place place : results) {
                                    SearchPlacesData dataObj = new SearchPlacesData();
                                    dataObj.setId(String.valueOf(i));
                                    if (place.getAddress() != null) {
                                        dataObj.setAddress(place.getAddress());
                                    }
                                    if (place.getArea() != null) {
                                        dataObj.setArea(place.getArea());
                                    }
                                    if (place.getCityName() != null) {
                                        dataObj.setCity(place.getCityName());
                                    }
                                    if (place.getCountry() != null) {
                                        dataObj.setCountry(place.getCountry());
                                        if (place.getCountry().isEmpty()) {
                                            dataObj.setCountry("Pakistan");
                                        }
                                    } else {
                                        dataObj.setCountry("Pakistan");
                                    }
                                    if (place.getProvince() != null) {
                                        dataObj.setProvince(place.getProvince());
                                    }
                                    dataObj.setLatitude(String.valueOf(place.getY()));
                                    dataObj.setLongitude(String.valueOf(place.getX()));

                                    searchPlacesDataArrayList.add(dataObj);
                                    i++;
                                }
                                if (searchPlaceAdapter != null) {
                                    searchPlaceAdapter.setData(searchValue, searchPlacesDataArrayList);
                                }
                                if (searchPlaceLayout != null) {
                                    searchPlaceLayout.setVisibility(View.VISIBLE);
                                    // Each row is counted as _55sdp. On a 2000-pixel-tall screen
                                    // the cap is 20 × 60 = 1200 pixels: if the rows need more, the
                                    // panel is fixed at 1200, otherwise it wraps its content.
                                    int totalHeight = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp) * results.size();

                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    int height = displayMetrics.heightPixels;
                                    int width = displayMetrics.widthPixels;

                                    ConstraintLayout.LayoutParams rll = (ConstraintLayout.LayoutParams) searchPlaceLayout.getLayoutParams();
                                    int maxHeight = (height / 100) * 60;
                                    if (totalHeight > maxHeight) {
                                        rll.height = maxHeight;
                                    } else {
                                        rll.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    }
                                    searchPlaceLayout.setLayoutParams(rll);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSearchResultNotFound(Params params, long elapsedTime) {

                    }

                    @Override
                    public void onSearchRequestFailure(Exception e) {

                    }

                    @Override
                    public void onSearchRequestCancel(Params params, long elapsedTime) {

                    }

                    @Override
                    public void onSearchRequestSuspended(String message, Params params, long elapsedTime) {

                    }

                });
    }

    /**
     * Says the current location is unavailable. YES opens the system location settings with
     * request code 104, and onActivityResult then opens the map. NO reapplies the header styling
     * and closes the dialog without opening the map.
     */
    private void locationDialog() {
        Dialog locationDialog = new Dialog(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);
        locationDialog.setContentView(layout);
        locationDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView rootCvView = layout.findViewById(R.id.rootCvView);
        TextView textView = layout.findViewById(R.id.textView);
        textView.setText("Location");
        TextView textView2 = layout.findViewById(R.id.textView2);
        textView2.setText("Unable to retrieve current location. Check location Service.");
        TextView yes_btn = layout.findViewById(R.id.yes_btn);
        yes_btn.setText("YES");
        TextView no_btn = layout.findViewById(R.id.no_btn);
        no_btn.setText("NO");

        yes_btn.setOnClickListener(v -> {
            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(myIntent, 104);
            locationDialog.dismiss();
        });

        no_btn.setOnClickListener(v -> {
            initViews();
            locationDialog.dismiss();
        });

        // In square style the buttons get flat theme colours; alert_popups colours, when present,
        // override them below.
        if (Constants.app_corners_style.equals("square")) {
            rootCvView.setRadius(0);
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
            drawable1.setCornerRadius(0);
            no_btn.setBackground(drawable1);
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            drawable2.setCornerRadius(0);
            yes_btn.setBackground(drawable2);
        }

        try {
            if (Constants.alert_popups != null) {
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(Color.parseColor(Constants.alert_popups.getString("success_button_background_color")));
                drawable1.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable1.setCornerRadius(0);
                }
                yes_btn.setBackground(drawable1);
                yes_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("success_button_text_color")));

                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                if (Constants.app_corners_style.equals("square")) {
                    drawable2.setCornerRadius(0);
                } else {
                    drawable2.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                no_btn.setBackground(drawable2);
                no_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                textView2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));

                textView.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                rootCvView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = locationDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        locationDialog.getWindow().setAttributes(params);
        locationDialog.show();
    }



    /**
     * Full-screen address form over a second map. It prefills from the given address or from
     * formattedAddress, rebinds mMapView and the text view fields to this layout, and sizes a
     * sliding panel whose state switches the save button between applying a moved pin and saving.
     * When it closes, the map is handed back to mapDialog if that is still showing.
     */
    private void showAddressInfoDialog(AddressData addressData) {
        addressDialog = new Dialog(getActivity());
        // Clears the markers and rebinds mMapView, the text views and the confirm button to
        // mapDialog, restarting its map. The camera listeners are attached to the current
        // googleMap at once. Coordinates are reseeded from Constants.selectedAddress or the
        // device, and the camera moves there only when both are non-zero.
        addressDialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            addressMarkerOptions = null;
            markerAddressCenter = null;
            mapScreenName = "MapView";
            if (mapDialog != null) {
                if (mapDialog.isShowing()) {
                    mMapView = mapDialog.findViewById(R.id.map);
                    mMapView.onCreate(mapDialog.onSaveInstanceState());
                    mMapView.onResume();
                    mMapView.getMapAsync(this);
                    currentAddressTv = mapDialog.findViewById(R.id.currentAddressTv);
                    currentCityTv = mapDialog.findViewById(R.id.currentCityTv);
                    continue_btn = mapDialog.findViewById(R.id.continue_btn);
                    googleMap.setOnCameraIdleListener(this);
                    googleMap.setOnCameraMoveStartedListener(this);
                    googleMap.setOnCameraMoveListener(this);
                    googleMap.setOnCameraMoveCanceledListener(this);
                    if (Constants.selectedAddress != null) {
                        if(Constants.selectedAddress.getLatitude().isEmpty() && Constants.selectedAddress.getLongitude().isEmpty()){
                            getCurrentLocation();
                        }else {
                            latitude = Double.parseDouble(Constants.selectedAddress.getLatitude());
                            longitude = Double.parseDouble(Constants.selectedAddress.getLongitude());
                        }
                    }else{
                        getCurrentLocation();
                    }
                }
            }
            if (latitude != 0 && longitude != 0) {
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
                }
            }
            // Returns the buttons to their active look after the handover, whatever the camera was
            // doing.
            checkLocationOnMove(true);
        });
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.address_info_layout, null);
        addressDialog.setContentView(layout);
        addressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        currentAddressTv = layout.findViewById(R.id.currentAddressTv);
        currentCityTv = layout.findViewById(R.id.currentCityTv);
        addressTypeEt = layout.findViewById(R.id.addressTypeEt);
        EditText addressOptionalEt = layout.findViewById(R.id.addressOptionalEt);
        cityEt = layout.findViewById(R.id.cityEt);
        Spinner sortCitySp = layout.findViewById(R.id.sortCitySp);
        Spinner sortAreaSp = layout.findViewById(R.id.sortAreaSp);
        EditText areaEt = layout.findViewById(R.id.areaEt);
        LinearLayout dragView = layout.findViewById(R.id.dragView);
        ImageView closeAddressBtn = layout.findViewById(R.id.closeAddressBtn);
        saveAddressBtn = layout.findViewById(R.id.saveAddressBtn);
        SlidingUpPanelLayout slidingLayout = layout.findViewById(R.id.sliding_layout);
        slidingLayout.setCoveredFadeColor(Color.TRANSPARENT);
        slidingLayout.setOverlayed(false);

        sortCitySp.setVisibility(View.GONE);
        sortAreaSp.setVisibility(View.GONE);
        cityEt.setVisibility(View.VISIBLE);
        areaEt.setVisibility(View.VISIBLE);

        // An existing address prefills the street, the house line and the area; a new one takes
        // its street from formattedAddress. The city always comes from the geocoded city field,
        // not from the address object.
        if (addressData != null) {
            addressTypeEt.setText(addressData.getStreetAddress());
            addressOptionalEt.setText(addressData.getStreetAddressOptional());
            areaEt.setText(addressData.getArea());
        } else {
            addressTypeEt.setText(Constants.formattedAddress);
        }

        // With geocoding off, the street field is cleared and editable. The check that follows
        // decides in the end: an empty street is editable and a filled one is locked, so a
        // geocoded street changes only by moving the map.
        if (Constants.reverseGeoCodingStatus.equals("0")) {
            addressTypeEt.setText("");
            addressTypeEt.setFocusable(true);
            addressTypeEt.setFocusableInTouchMode(true);
            addressTypeEt.setHint("Street Address");
        } else {
            addressTypeEt.setFocusable(false);
            addressTypeEt.setFocusableInTouchMode(false);
        }

        if (addressTypeEt.getText().toString().isEmpty()) {
            addressTypeEt.setFocusable(true);
            addressTypeEt.setFocusableInTouchMode(true);
        } else {
            addressTypeEt.setFocusable(false);
            addressTypeEt.setFocusableInTouchMode(false);
        }

        cityEt.setText(city);

        mapScreenName = "AddressView";
        mMapView = addressDialog.findViewById(R.id.map);
        // MapsInitializer runs before this dialog's MapView is created.
        MapsInitializer.initialize(getActivity());
        mMapView.onCreate(addressDialog.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(this);

        // If a map from the previous dialog is still set, the camera moves now; onMapReady
        // recentres the new map again.
        if (latitude != 0 && longitude != 0) {
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
            }
        }

        // The street field gets a grey fill whenever geocoding is on. With geocoding off it gets
        // the white fill and grey border of the other inputs.
        GradientDrawable addressTypeDrawable = new GradientDrawable();
        if (Constants.reverseGeoCodingStatus.equals("0")) {
            addressTypeDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            addressTypeDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
        } else {
            addressTypeDrawable.setColor(getActivity().getResources().getColor(R.color.dark_grey));
        }
        addressTypeDrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
        addressTypeEt.setBackground(addressTypeDrawable);

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            gradientDrawable.setCornerRadius(0);
            closeAddressBtn.setBackground(gradientDrawable);

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(getActivity().getResources().getColor(R.color.white));
            gradientDrawable1.setCornerRadius(0);
            dragView.setBackground(gradientDrawable1);

            GradientDrawable addressTypeDrawable1 = new GradientDrawable();
            if (Constants.reverseGeoCodingStatus.equals("0")) {
                addressTypeDrawable1.setColor(getActivity().getResources().getColor(R.color.white));
                addressTypeDrawable1.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            } else {
                addressTypeDrawable1.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            }
            addressTypeDrawable1.setCornerRadius(0);
            addressTypeEt.setBackground(addressTypeDrawable1);

            GradientDrawable addressOptionalDrawable = new GradientDrawable();
            addressOptionalDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            addressOptionalDrawable.setCornerRadius(0);
            addressOptionalDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            addressOptionalEt.setBackground(addressOptionalDrawable);

            GradientDrawable cityDrawable = new GradientDrawable();
            cityDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            cityDrawable.setCornerRadius(0);
            cityDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            cityEt.setBackground(cityDrawable);

            GradientDrawable sortCityDrawable = new GradientDrawable();
            sortCityDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            sortCityDrawable.setCornerRadius(0);
            sortCityDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            sortCitySp.setBackground(sortCityDrawable);

            GradientDrawable areaDrawable = new GradientDrawable();
            areaDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            areaDrawable.setCornerRadius(0);
            areaDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            areaEt.setBackground(areaDrawable);

            GradientDrawable sortAreaDrawable = new GradientDrawable();
            sortAreaDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            sortAreaDrawable.setCornerRadius(0);
            sortAreaDrawable.setStroke(1, getActivity().getResources().getColor(R.color.dark_grey));
            sortAreaSp.setBackground(sortAreaDrawable);
        }

        // Measures the two inputs at full screen width with unbounded height; the panel height
        // itself is the fixed sum below.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        addressTypeEt.measure(widthMeasureSpec, heightMeasureSpec);
        addressOptionalEt.measure(widthMeasureSpec, heightMeasureSpec);

        // The expanded panel is three _75sdp rows plus _35sdp. For example, if those were 200 and
        // 93 pixels, the panel would be 693 pixels tall.
        int totalHeight = (getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._75sdp) * 3) + getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._35sdp);

        ViewGroup.LayoutParams layoutParams = slidingLayout.getLayoutParams();
        layoutParams.height = totalHeight;
        slidingLayout.setLayoutParams(layoutParams);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The state is compared by its enum name. COLLAPSED shrinks the panel to _110sdp
                // after 50 ms and relabels the button APPLY CHANGES; any other state restores the
                // full height and the SAVE & CONTINUE label. The click handler below branches on
                // that label.
                if (String.valueOf(newState).equals("COLLAPSED")) {
                    new Handler().postDelayed(() -> {
                        ViewGroup.LayoutParams layoutParams = slidingLayout.getLayoutParams();
                        layoutParams.height = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._110sdp);
                        slidingLayout.setLayoutParams(layoutParams);
                        saveAddressBtn.setText("APPLY CHANGES");
                    }, 50);
                } else {
                    ViewGroup.LayoutParams layoutParams = slidingLayout.getLayoutParams();
                    layoutParams.height = totalHeight;
                    slidingLayout.setLayoutParams(layoutParams);
                    saveAddressBtn.setText("SAVE & CONTINUE");
                }
            }
        });

        saveAddressBtn.setOnClickListener(v -> {
            // APPLY CHANGES geocodes the current pin with source addressView, which refreshes only
            // the street field, then expands the panel again.
            if (saveAddressBtn.getText().toString().equals("APPLY CHANGES")) {
                StoreAddress(getActivity(), "addressView");
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                // Required fields are checked in order: street, house line, city, area. The first
                // empty one is reported and nothing is saved. Unlike the manual form, the house
                // line is required here.
                if (addressTypeEt.getText().toString().isEmpty()) {
                    showErrorDialog("Address", "Please enter address");
                } else if (addressOptionalEt.getText().toString().isEmpty()) {
                    showErrorDialog("Address", "Please enter house no, apartment, suite, etc.");
                } else if (cityEt.getText().toString().isEmpty()) {
                    showErrorDialog("City", "Please enter city");
                } else if (areaEt.getText().toString().isEmpty()) {
                    showErrorDialog("Area", "Please enter area");
                } else {
                    // A moved map is geocoded again first. With status "1", "2" or "3" the answer
                    // arrives later, so the save runs again from fillSearchAddress once it has come.
                    if (isMapTouch) {
                        if (Constants.reverseGeoCodingStatus.equals("1") || Constants.reverseGeoCodingStatus.equals("2") || Constants.reverseGeoCodingStatus.equals("3")) {
                            isMapTouch = false;
                            showLoadingDialog();
                            StoreAddress(getActivity(), "addressSave");
                            return;
                        }
                        // With any other geocoding status the lookup is started and the save below
                        // continues at once with the text already in the fields.
                        StoreAddress(getActivity(), "addressView");
                    }
                    showLoadingDialog();
                    // Editing writes the street and house line to addressData but the city and
                    // area to Constants.selectedAddress. Country and coordinates come from the
                    // shared fields; a zero latitude, for example, is stored as "0.0".
                    if (addressData != null) {
                        addressData.setStreetAddress(addressTypeEt.getText().toString());
                        addressData.setStreetAddressOptional(addressOptionalEt.getText().toString());
                        Constants.selectedAddress.setCityName(cityEt.getText().toString());
                        Constants.selectedAddress.setArea(areaEt.getText().toString());
                        addressData.setCountryName(country);
                        addressData.setLatitude(String.valueOf(latitude));
                        addressData.setLongitude(String.valueOf(longitude));
                        profilePresenter.updateAddress(UserHelper.getCurrentUser(), addressData);
                    } else {
                        AddressData address = new AddressData();
                        address.setStreetAddress(addressTypeEt.getText().toString());
                        address.setStreetAddressOptional(addressOptionalEt.getText().toString());
                        address.setCityName(cityEt.getText().toString());
                        address.setArea(areaEt.getText().toString());
                        address.setCountryName(country);
                        address.setLatitude(String.valueOf(latitude));
                        address.setLongitude(String.valueOf(longitude));
                        profilePresenter.createAddress(UserHelper.getCurrentUser(), address);
                    }
                }
            }
        });

        closeAddressBtn.setOnClickListener(v -> {
            addressDialog.dismiss();
        });

        // Tapping the city field opens the city picker with the current text preselected.
        cityEt.setOnClickListener(v -> {
            showCitySearchDialog(cityEt.getText().toString());
        });

        WindowManager.LayoutParams params = addressDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addressDialog.getWindow().setAttributes(params);
        addressDialog.show();
    }

    /**
     * Bottom sheet listing Constants.cities_list, with the entry whose name equals cityName
     * preselected. Picking a city writes it into the form's cityEt and closes the sheet. The
     * search box filters by case-insensitive substring, like the chooser. It refills the shared
     * city field, replacing the chooser's entries.
     */
    private void showCitySearchDialog(String cityName) {
        Dialog cityDialog = new Dialog(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.city_search_layout, null);
        cityDialog.setContentView(layout);
        cityDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        LinearLayout parentViewPop = layout.findViewById(R.id.parentViewPop);
        ConstraintLayout popUpHeaderCl = layout.findViewById(R.id.popUpHeaderCl);
        EditText searchCtEt = layout.findViewById(R.id.searchCtEt);
        RecyclerView cityOptionsRv = layout.findViewById(R.id.cityOptionsRv);

        if (!Constants.app_corners_style.equals("square")) {
            parentViewPop.setBackgroundResource(R.drawable.top_oval_rounded);
            popUpHeaderCl.setBackgroundResource(R.drawable.top_oval_rounded);
        }

        GradientDrawable searchBoxDrawable = new GradientDrawable();
        searchBoxDrawable.setColor(getResources().getColor(R.color.dark_grey));
        searchBoxDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            searchBoxDrawable.setCornerRadius(0);
        }
        searchCtEt.setBackground(searchBoxDrawable);

        Constants.cityDataArrayList = null;
        Constants.getCityDataArrayList();

        if (Constants.cities_list != null) {
            for (int j = 0; j < Constants.cities_list.length(); j++) {
                try {
                    CityData data = new CityData();
                    data.setCity_id(String.valueOf(j));
                    data.setCity_name(Constants.cities_list.getJSONObject(j).getString("city"));
                    if (cityName.equals(data.getCity_name())) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }
                    Constants.getCityDataArrayList().add(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        cityOptionsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cityAdapter = new CityAdapter(getActivity(), Constants.getCityDataArrayList(), new CityAdapter.ItemListener() {
            @Override
            public void onItemSelect(CityData data, int position) {
                for (CityData data1 : Constants.getCityDataArrayList()) {
                    data1.setSelected(false);
                }
                data.setSelected(true);
                cityAdapter.setData(Constants.getCityDataArrayList());
                cityEt.setText(data.getCity_name());
                cityDialog.dismiss();
            }
        });
        cityOptionsRv.setAdapter(cityAdapter);

        searchCtEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (searchCtEt.length() > 0) {
                    ArrayList<CityData> filter_list = new ArrayList<>();
                    for (CityData data : Constants.getCityDataArrayList()) {
                        if (data.getCity_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filter_list.add(data);
                        }
                    }
                    cityAdapter.setData(filter_list);
                } else {
                    cityAdapter.setData(Constants.getCityDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = cityDialog.getWindow().getAttributes();
        // Half the screen height by the integer rule: 1920 pixels gives 19 × 50 = 950.
        params.height = (height / 100) * 50;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;
        cityDialog.getWindow().setAttributes(params);
        cityDialog.show();
    }

    /**
     * Receives the ongoing updates registered in getCurrentLocation until stopLocationUpdates
     * removes them. Each fix overwrites the shared coordinates and recentres the map at zoom 16,
     * moving the centre marker when one exists.
     */
    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            try {
                LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
                    if (markerCenter != null) {
                        markerCenter.setPosition(currentLocation);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Override
    public void onCustomerError(String message) {
        showErrorDialog("Error", message);
    }

    @Override
    public void onProfileUpdate() {

    }

    @Override
    public void onProfileDelete() {

    }

    /**
     * Presenter callback after a create, update or delete, run on the UI thread. For delete it
     * removes addressIndex from the shared list; for any type it then saves that list on the
     * current user, rebuilds the adapter, closes every tracked address dialog and posts
     * UpdateLoginInfo.
     */
    @Override
    public void onAddressUpdate(String type) {
        getActivity().runOnUiThread(() -> {
            if(type.equals("delete")){
                // remove(int) removes by position, so addressIndex must still match the list the
                // adapter showed when delete was tapped.
                Constants.getAddressDataArrayList().remove(addressIndex);
            }

            User currentUser = UserHelper.getCurrentUser();
            // The new empty list is replaced at once by the setter, so the saved user ends up
            // holding the shared address list.
            currentUser.addressDataArrayList = new ArrayList<>();
            currentUser.setAddressDataArrayList(Constants.getAddressDataArrayList());
            UserHelper.saveCurrentUser(currentUser);
            initAddress();
            if(mapDialog!=null) {
                if (mapDialog.isShowing()) {
                    mapDialog.dismiss();
                }
            }
            if(addressDialog!=null) {
                if (addressDialog.isShowing()) {
                    addressDialog.dismiss();
                }
            }

            if(addressCityDialog!=null) {
                if (addressCityDialog.isShowing()) {
                    addressCityDialog.dismiss();
                }
            }
            Event.UpdateLoginInfo updateLoginInfo = new Event.UpdateLoginInfo("true", false);
            GlobalBus.getBus().post(updateLoginInfo);
        });
    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        showErrorDialog("Error", "There was an error communicating with the server. Please try again");
    }

    /**
     * Shows a spinner that cannot be cancelled; each call creates a new dialog and overwrites the
     * field.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(layout);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView loadingRootCv = layout.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            loadingRootCv.setRadius(0);
        }
        // A single package name keeps the card background; every other build shows the spinner on
        // a transparent card.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingRootCv.setCardBackgroundColor(Color.TRANSPARENT);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.show();
        // Cancelable is set after show but still applies: back and outside taps do not close it,
        // only loadingDismiss does.
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Posts to the UI thread so presenter callbacks from other threads can call it; the fragment
     * must still have an activity at that time.
     */
    private void showErrorDialog(String title, String message) {
        getActivity().runOnUiThread(() -> {
            Dialog errorDialog = new Dialog(getActivity());
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            errorDialog.setContentView(layout);
            errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            CardView errorCardView = layout.findViewById(R.id.errorCardView);
            TextView textView = layout.findViewById(R.id.textView);
            textView.setText(title);
            TextView textView2 = layout.findViewById(R.id.textView2);
            textView2.setText(message);
            TextView yes_btn = layout.findViewById(R.id.yes_btn);
            yes_btn.setText("OK");
            yes_btn.setOnClickListener(v -> {
                errorDialog.dismiss();
            });

            if (Constants.app_corners_style.equals("square")) {
                errorCardView.setRadius(0);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getResources().getColor(R.color.white));
                drawable.setCornerRadius(0);
                layout.setBackground(drawable);
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(getResources().getColor(R.color.App_theme_color));
                drawable1.setCornerRadius(0);
                yes_btn.setBackground(drawable1);
            }
            try {
                if (Constants.alert_popups != null) {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    drawable1.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        drawable1.setCornerRadius(0);
                    }
                    yes_btn.setBackground(drawable1);
                    yes_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                    textView2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));

                    textView.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    errorCardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            WindowManager.LayoutParams params = errorDialog.getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The width is 85% by the integer rule: 1080 pixels gives 10 × 85 = 850.
            params.width = (width / 100) * 85;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            errorDialog.getWindow().setAttributes(params);
            errorDialog.show();
        });
    }

    /**
     * Called for each map bound by mapDialog, showAddressInfoDialog or the form's dismiss
     * listener. It stores the map and, when a location permission is held, shows the my-location
     * layer only in the address form, caps zoom at 21 and recentres on non-zero coordinates.
     * Without a permission it returns before any listener or marker is added.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }else{
            googleMap.setMyLocationEnabled(addressDialog != null && addressDialog.isShowing());
            googleMap.setMaxZoomPreference(21);
            if (latitude != 0 && longitude != 0) {
                LatLng currentLocation = new LatLng(latitude, longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
            }
        }

        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraMoveCanceledListener(this);


        // markerOptions is null for each new map because the dismiss listeners clear it; the
        // marker starts at the camera target.
        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
            markerOptions.position(googleMap.getCameraPosition().target);
            markerCenter = googleMap.addMarker(markerOptions);
        }

        if (mapScreenName.equals("AddressView")) {
            if (addressMarkerOptions == null) {
                addressMarkerOptions = new MarkerOptions();
                addressMarkerOptions.position(googleMap.getCameraPosition().target);
                markerAddressCenter = googleMap.addMarker(addressMarkerOptions);
            }
        }

        // Copies the camera centre into latitude and longitude, sets isMapTouch and moves both
        // markers. Dragging the map this way chooses the point that is later saved.
        googleMap.setOnCameraMoveListener(() -> {
            LatLng cameraCenter = googleMap.getCameraPosition().target;
            latitude = cameraCenter.latitude;
            longitude = cameraCenter.longitude;
            isMapTouch = true;
            if (markerCenter != null) {
                markerCenter.setPosition(cameraCenter);
            }
            if (markerAddressCenter != null) {
                markerAddressCenter.setPosition(cameraCenter);
            }
        });

        // On first load it applies the same flag rules as onCameraIdle to decide whether to
        // geocode the centre.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (mapScreenName.equals("MapView")) {
                    if (Constants.update_maps.equals("1")) {
                        getAddressFromLocation();
                    } else {
                        checkLocationOnMove(true);
                    }
                } else if (mapScreenName.equals("AddressView")) {
                    if (Constants.update_maps_details.equals("1")) {
                        getAddressFromLocation();
                    } else {
                        checkLocationOnMove(true);
                    }
                } else {
                    checkLocationOnMove(true);
                }
            }
        });

        // Enables the confirm and save buttons once the map has loaded.
        googleMap.setOnMapLoadedCallback(() -> {
            if (continue_btn != null) {
                continue_btn.setEnabled(true);
            }
            if (saveAddressBtn != null) {
                saveAddressBtn.setEnabled(true);
            }
        });

        // Shows the buttons as active until a camera move starts.
        checkLocationOnMove(true);
    }

    @Override
    public void onCameraMove() {

    }

    /**
     * When the camera settles, it refreshes the preview address if the current screen's update
     * flag is "1"; otherwise it only restores the buttons. getAddressFromLocation restores them
     * itself when a lookup returns a result.
     */
    @Override
    public void onCameraIdle() {
        if (mapScreenName.equals("MapView")) {
            if (Constants.update_maps.equals("1")) {
                getAddressFromLocation();
            } else {
                checkLocationOnMove(true);
            }
        } else if (mapScreenName.equals("AddressView")) {
            if (Constants.update_maps_details.equals("1")) {
                getAddressFromLocation();
            } else {
                checkLocationOnMove(true);
            }
        } else {
            checkLocationOnMove(true);
        }
    }

    /**
     * Any camera move greys the buttons and sets isUserMapScrolling, which blocks the confirm
     * button until the camera settles.
     */
    @Override
    public void onCameraMoveStarted(int i) {
        checkLocationOnMove(false);
    }

    @Override
    public void onCameraMoveCanceled() {

    }


    /**
     * true shows the confirm and save buttons as active and clears isUserMapScrolling; false greys
     * them and sets it. The flag changes only when at least one button is bound. Only the confirm
     * button's click reads the flag; the save button stays clickable.
     */
    public void checkLocationOnMove(boolean b) {
        if (continue_btn != null) {
            if (b) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    drawable1.setCornerRadius(0);
                    continue_btn.setBackground(drawable1);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(getActivity().getResources().getColor(R.color.dark_grey));
                    drawable1.setCornerRadius(0);
                    continue_btn.setBackground(drawable1);
                }
                isUserMapScrolling = true;
            }
            // The confirm label is reset on every call.
            continue_btn.setText("CONFIRM LOCATION");
        }

        if (saveAddressBtn != null) {
            if (b) {
                saveAddressBtn.setBackgroundResource(R.drawable.theme_oval_rounded);
                saveAddressBtn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    drawable1.setCornerRadius(0);
                    saveAddressBtn.setBackground(drawable1);
                }
                isUserMapScrolling = false;
            } else {
                saveAddressBtn.setBackgroundResource(R.drawable.grey_oval_rounded);
                saveAddressBtn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(getActivity().getResources().getColor(R.color.dark_grey));
                    drawable1.setCornerRadius(0);
                    saveAddressBtn.setBackground(drawable1);
                }
                isUserMapScrolling = true;
            }
        }
    }


    /**
     * Fills the map's preview text views with a reverse-geocoded address for the shared
     * coordinates. Unlike StoreAddress, it uses local variables only and leaves city, country,
     * originalAddress and Constants unchanged. Statuses "1" and "3" use the Geocoder on a worker
     * thread, "2" uses SearchManager, and any other status only restores the buttons.
     */
    public void getAddressFromLocation() {
        if (Constants.reverseGeoCodingStatus.equals("1") || Constants.reverseGeoCodingStatus.equals("3")) {
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    // With no preview view bound, nothing is geocoded: addresses stays null and
                    // the views keep their text.
                    if (currentAddressTv != null) {
                        try {
                            Geocoder geocoder;
                            geocoder = new Geocoder(getActivity(), Locale.getDefault());
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    List<Address> finalAddresses = addresses;
                    // The result is handed back through runOnUiThread, because the text views may
                    // only be changed on the main thread.
                    getActivity().runOnUiThread(() -> {
                        String city = "";
                        String originalAddress = "";
                        if (finalAddresses != null) {
                            if (finalAddresses.size() > 0) {
                                String adminArea = "";
                                String country = "";
                                if (finalAddresses.get(0).getLocality() != null) {
                                    city = finalAddresses.get(0).getLocality();
                                } else {
                                    city = "";
                                }
                                if (finalAddresses.get(0).getAdminArea() != null) {
                                    adminArea = finalAddresses.get(0).getAdminArea();
                                } else {
                                    adminArea = "";
                                }
                                if (finalAddresses.get(0).getCountryName() != null) {
                                    country = finalAddresses.get(0).getCountryName();
                                } else {
                                    country = "";
                                }
                                if (finalAddresses.get(0).getAddressLine(0) != null) {
                                    originalAddress = finalAddresses.get(0).getAddressLine(0);
                                } else {
                                    originalAddress = "";
                                }
                                String formattedAddress = "";
                                // Keep only the address parts that are not plus codes, city, area or country
                                ArrayList<String> privacy_route_addresses = new ArrayList<>();
                                int j = 0;
                                if (originalAddress.contains("+")) {
                                    String[] splitAddress = originalAddress.split(", ");
                                    for (String s : splitAddress) {
                                        if (!s.contains("+") && !s.equals(city) && !s.equals(adminArea) && !s.equals(country)) {
                                            privacy_route_addresses.add(s);
                                        }
                                    }

                                    for (String pra : privacy_route_addresses) {
                                        if (j == privacy_route_addresses.size() - 1) {
                                            formattedAddress = formattedAddress + pra;
                                        } else {
                                            formattedAddress = formattedAddress + pra + ", ";
                                        }
                                        j++;
                                    }
                                } else {
                                    if (originalAddress.equalsIgnoreCase(city) || originalAddress.equalsIgnoreCase(adminArea) || originalAddress.equalsIgnoreCase(country)) {
                                        String[] splitAddress = originalAddress.split(", ");
                                        for (String s : splitAddress) {
                                            if (!s.contains("+") && !s.equals(city) && !s.equals(adminArea) && !s.equals(country)) {
                                                privacy_route_addresses.add(s);
                                            }
                                        }
                                        for (String pra : privacy_route_addresses) {
                                            if (j == privacy_route_addresses.size() - 1) {
                                                formattedAddress = formattedAddress + pra;
                                            } else {
                                                formattedAddress = formattedAddress + pra + ", ";
                                            }
                                            j++;
                                        }
                                    } else {
                                        formattedAddress = originalAddress;
                                    }
                                }
                                // The filtered text replaces the raw line for display, using the
                                // same plus-code and name rules as StoreAddress.
                                originalAddress = formattedAddress;
                            }
                        }

                        // Texts are written only when a result exists, so a failed lookup leaves
                        // the previous address and city shown.
                        if (currentAddressTv != null) {
                            if (finalAddresses != null) {
                                if (finalAddresses.size() > 0) {
                                    currentAddressTv.setText(originalAddress);
                                }
                            }
                        }

                        if (currentCityTv != null) {
                            if (finalAddresses != null) {
                                if (finalAddresses.size() > 0) {
                                    currentCityTv.setText(city);
                                }
                            }
                        }

                        checkLocationOnMove(true);
                    });
                }
            });
        } else if (Constants.reverseGeoCodingStatus.equals("2")) {
            // The point request starts from the UI thread. Only a non-empty result restores the
            // buttons; the other callbacks leave them as they are.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (currentAddressTv != null) {
                        SearchManager searchManager = new SearchManager(getActivity());
                        searchManager.requestWithPoint(Params.builder()
                                        .location(new LngLat(longitude, latitude)).build(),
                                new OnSearchResult() {
                                    @Override
                                    public void onSearchResult(ArrayList<com.milezo.sdk.places.Place> results) {
                                        if (results != null && results.size() > 0) {
                                            String city = "";
                                            String originalAddress = "";
                                            if (results.get(0).getCityName() != null) {
                                                city = results.get(0).getCityName();
                                            }
                                            if (results.get(0).getAddress() != null) {
                                                originalAddress = results.get(0).getAddress();
                                            }

                                            if (currentAddressTv != null) {
                                                currentAddressTv.setText(originalAddress);
                                            }

                                            if (currentCityTv != null) {
                                                currentCityTv.setText(city);
                                            }

                                            checkLocationOnMove(true);
                                        }
                                    }

                                    @Override
                                    public void onSearchResultNotFound(Params params, long elapsedTime) {

                                    }

                                    @Override
                                    public void onSearchRequestFailure(Exception e) {

                                    }

                                    @Override
                                    public void onSearchRequestCancel(Params params, long elapsedTime) {

                                    }

                                    @Override
                                    public void onSearchRequestSuspended(String message, Params params, long elapsedTime) {

                                    }

                                });
                    }

                }
            });
        } else {
            checkLocationOnMove(true);
        }
    }


    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {
    }
}
