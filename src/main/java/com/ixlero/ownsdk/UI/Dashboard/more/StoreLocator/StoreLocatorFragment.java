/*
 * Shows the shop locations as a two-level list: an outer vertical list with one row per city from
 * Constants.getStoreLocatorDataArrayList(), and inside each city row a nested list of that city's
 * shops. onCreateView styles the header from Constants.app_header_appearance and sets up the outer
 * CityAdapter. Each CityAdapter bind builds a fresh ShopAdapter, and a tapped shop row calls back
 * into the fragment's openMap, which hands a geo URI to whichever app can open it.
 */
package com.ixlero.ownsdk.UI.Dashboard.more.StoreLocator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.More.LocationData;
import com.ixlero.ownsdk.Data.More.StoreLocatorData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentStoreLocatorBinding;
import com.ixlero.ownsdk.databinding.ItemLocationBinding;
import com.ixlero.ownsdk.databinding.ItemLocatorHeaderBinding;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The store's shops by city (Constants.getStoreLocatorDataArrayList(), from the settings); a shop
 * opens at its coordinates in a maps app.
 */
public class StoreLocatorFragment extends Fragment {
    FragmentStoreLocatorBinding binding;
    boolean isTab;

    /**
     * Leaves isTab false, so the back arrow is shown.
     */
    public StoreLocatorFragment() {
    }

    /** isTab: shown as a screen of its own without a way back. */
    public StoreLocatorFragment(boolean isTab) {
        this.isTab = isTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStoreLocatorBinding.inflate(inflater, container, false);
        // A clickable root takes the touches that land on empty parts of this screen, so they do
        // not pass through to views underneath it.
        binding.getRoot().setClickable(true);
        binding.backLocatorIv.setVisibility(isTab ? View.GONE : View.VISIBLE);
        // Hands the tap to the activity's back handling; the arrow is hidden when isTab is true,
        // so this only runs on the stacked screen.
        binding.backLocatorIv.setOnClickListener(v -> getActivity().onBackPressed());
        try {
            // Without header settings the layout's own colours stay. getString throws
            // JSONException for a missing key, and Color.parseColor throws
            // IllegalArgumentException for text it can't read. Both share one try, so a bad
            // background colour also skips the icon tint.
            if (Constants.app_header_appearance != null) {
                binding.storeLocatorHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                binding.backLocatorIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.locatorHeaderRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Each city row's own shop list is set up later, in CityAdapter.onBindViewHolder.
        binding.locatorHeaderRv.setAdapter(new CityAdapter(Constants.getStoreLocatorDataArrayList()));
        return binding.getRoot();
    }

    /**
     * Builds a geo URI that both centres on the shop and labels it. For latitude 12.5, longitude
     * 77.1 and name "A & B" it gives geo:12.5,77.1?q=12.5,77.1(A%20%26%20B); the name is encoded
     * so spaces and ampersands cannot break the query.
     */
    void openMap(LocationData location) {
        Uri uri = Uri.parse("geo:" + location.getLatitude() + "," + location.getLongitude() + "?q=" + location.getLatitude() + "," + location.getLongitude() + "(" + Uri.encode(location.getLocation_name()) + ")");
        try {
            // When no installed app handles the URI, startActivity throws
            // ActivityNotFoundException; it is caught and printed, so the tap simply does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
        ArrayList<StoreLocatorData> cities;

        CityAdapter(ArrayList<StoreLocatorData> cities) {
            this.cities = cities;
        }

        @Override
        public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityHolder(ItemLocatorHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(CityHolder holder, int position) {
            // Each bind gives the recycled row a new layout manager and a new ShopAdapter for this
            // city, replacing whatever city the holder showed before.
            StoreLocatorData city = cities.get(position);
            holder.binding.cityName.setText(city.getLocator_city());
            holder.binding.storeLocationRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            holder.binding.storeLocationRv.setAdapter(new ShopAdapter(city.getLocationDataArrayList()));
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        class CityHolder extends RecyclerView.ViewHolder {
            ItemLocatorHeaderBinding binding;

            CityHolder(ItemLocatorHeaderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolder> {
        ArrayList<LocationData> shops;

        ShopAdapter(ArrayList<LocationData> shops) {
            this.shops = shops;
        }

        @Override
        public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShopHolder(ItemLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ShopHolder holder, int position) {
            LocationData shop = shops.get(position);
            holder.binding.locationName.setText(shop.getLocation_name());
            holder.binding.addressTv.setText(shop.getLocation_address());
            holder.binding.timeTv.setText(shop.getLocation_time());
            // The lambda captures this row's shop, so a tap opens the map for the shop shown, not
            // for one bound to the holder earlier.
            holder.itemView.setOnClickListener(v -> openMap(shop));
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }

        class ShopHolder extends RecyclerView.ViewHolder {
            ItemLocationBinding binding;

            ShopHolder(ItemLocationBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
