/*
 * Renders one footer tab inside a RecyclerView and routes taps on it to the adapter's TabClick
 * callback. bind fills the label, icon and cart badge from the TabModel and global counters,
 * parses the stored wishlist JSON for tab "4", and applies built-in selected or unselected
 * styling. It then calls selectionColor, which overrides that styling with colours, icons and
 * labels from the footer settings in Constants.app_json when present. getResolutionImage rewrites
 * each remote icon URL's size before Glide loads it. wishListDataList is state shared by bind and
 * selectionColor, so bind must parse it before selectionColor reads it.
 */
package com.ixlero.ownsdk.UI.Dashboard.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.TabModel;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ItemTabsBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is reused for many positions, so each bind sets every view property it touches in
 * both branches, such as visibility set to VISIBLE or GONE, rather than relying on what a previous
 * bind left.
 */
public class TabViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides RecyclerView.ViewHolder's own itemView View field, so inside this class
     * itemView means the generated binding, and its root is the actual row view.
     */
    ItemTabsBinding itemView;
    Context context;
    TabRVAdapter.TabClick listener;

    /**
     * Starts empty and is replaced only when a bind for tab "4" finds a non-empty stored wishlist
     * string. Any other bind reads whatever was last parsed into this holder. Its size decides
     * whether the wishlist icon shows the heart untinted.
     */
    ArrayList<ProductData> wishListDataList = new ArrayList<>();

    public TabViewHolder(ItemTabsBinding currentView, Context context, TabRVAdapter.TabClick listener) {
        super(currentView.getRoot());
        this.itemView = currentView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(TabModel tabModel, int position) {
        itemView.tabSelectTV.setText(tabModel.getTab_name());

        // Local default icon; selectionColor may later replace it with a Glide load or the heart
        // drawable.
        itemView.tabSelectIV.setImageResource(tabModel.getImage());

        // The badge shows only on tab "3", the id whose remote keys are cart_*, and only when the
        // count is positive. A count of 4 shows "4" on that tab; a count of 0, or any other tab,
        // hides it.
        if(Constants.getAllProductCount()>0){
            if(tabModel.getTab_id().equals("3")) {
                itemView.cartQuantity.setVisibility(View.VISIBLE);
                itemView.cartQuantity.setText(""+Constants.getAllProductCount());
            }else{
                itemView.cartQuantity.setVisibility(View.GONE);
            }
        }else{
            itemView.cartQuantity.setVisibility(View.GONE);
        }

        // Gson needs the TypeToken because erasure leaves ArrayList.class without its ProductData
        // element type. The list is nulled, then replaced by the parse result, and a non-empty
        // result swaps the icon to favorite_heart.
        if(tabModel.getTab_id().equals("4") && UserHelper.getWishListStr().length()>0) {
            wishListDataList = null;
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ProductData>>() {
            }.getType();
            wishListDataList = gson.fromJson(UserHelper.getWishListStr(), type);
            if(wishListDataList.size()>0){
                itemView.tabSelectIV.setImageResource(R.drawable.favorite_heart);
            }
        }

        // Built-in styling: selected gets a themed background, white tint, visible dot and hidden
        // label; unselected gets no background, black tint, hidden dot and visible label. These
        // values stand when app_json is null or selectionColor stops before overriding them.
        if (tabModel.isSelected()) {
            itemView.tabSelectIV.setBackgroundResource(R.drawable.theme_rounded);
            // Square style swaps the rounded drawable for a flat rectangle in App_theme_color with
            // radius 0.
            if(Constants.app_corners_style.equals("square")) {
                GradientDrawable linearGradient = new GradientDrawable();
                linearGradient.setColor(context.getResources().getColor(R.color.App_theme_color));
                linearGradient.setCornerRadius(0);
                itemView.tabSelectIV.setBackground(linearGradient);
            }

            // With wishlist items present, the filter is cleared so the heart keeps its own
            // colours instead of being tinted to one colour like the other icons.
            if(tabModel.getTab_id().equals("4")) {
                if (wishListDataList.size() == 0) {
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.white));
                } else {
                    itemView.tabSelectIV.clearColorFilter();
                }
            }else {
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.white));
            }

            // The dot marks the selected tab in place of its label, which stays INVISIBLE so the
            // row keeps its height.
            itemView.dotLine.setVisibility(View.VISIBLE);
            itemView.tabSelectTV.setVisibility(View.INVISIBLE);
        } else {
            // Resource id 0 removes any background left from a previous selected bind of this
            // holder.
            itemView.tabSelectIV.setBackgroundResource(0);
            if(tabModel.getTab_id().equals("4")) {
                if (wishListDataList.size() == 0) {
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.black));
                } else {
                    itemView.tabSelectIV.clearColorFilter();
                }
            }else {
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.black));
            }
            itemView.dotLine.setVisibility(View.GONE);
            itemView.tabSelectTV.setVisibility(View.VISIBLE);
        }

        // Runs after the defaults so its remote values win. It reads wishListDataList, so it must
        // stay after the parse above.
        selectionColor(tabModel, tabModel.isSelected());

        // tabModel and position are captured at bind time, but isSelected is read at tap time.
        // Tapping the current tab therefore reports onAlreadyTabSelected rather than onTabClick.
        itemView.getRoot().setOnClickListener(view -> {
            if (tabModel.isSelected()) {
                listener.onAlreadyTabSelected(tabModel, position);
            } else {
                listener.onTabClick(tabModel, position);
            }
        });

    }

    /**
     * Applies footer settings from app_json.footer.settings. Any missing key throws JSONException,
     * which is caught and logged, so styling stops partway and steps after the failing key are
     * skipped. Color.parseColor throws IllegalArgumentException on a malformed colour, which is
     * caught and logged the same way.
     */
    private void selectionColor(TabModel tabModel, boolean isSelected) {
        try {
            if(Constants.app_json != null) {
                // If either footer or settings is absent, this throws before anything is styled,
                // and bind's defaults remain as they were.
                JSONObject footerSettings = Constants.app_json.getJSONObject("footer").getJSONObject("settings");

                // Selected tabs use the icon_active_* keys and unselected tabs use icon_color.
                // These mirror bind's white and black tints but take their colours from the
                // settings.
                if (isSelected) {
                    GradientDrawable linearGradient = new GradientDrawable();
                    linearGradient.setColor(Color.parseColor(footerSettings.getString("icon_active_background_color")));
                    // The icon background gets a 6sdp corner radius, which is reset to 0 under
                    // square style because the second setCornerRadius call replaces the first.
                    linearGradient.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
                    if(Constants.app_corners_style.equals("square")) {
                        linearGradient.setCornerRadius(0);
                    }
                    itemView.tabSelectIV.setBackground(linearGradient);

                    // The dot under the selected icon is an oval in the same active background
                    // colour, so icon background and indicator always match.
                    GradientDrawable linearGradient2 = new GradientDrawable();
                    linearGradient2.setShape(GradientDrawable.OVAL);
                    linearGradient2.setColor(Color.parseColor(footerSettings.getString("icon_active_background_color")));
                    linearGradient2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                    if(Constants.app_corners_style.equals("square")) {
                        linearGradient2.setCornerRadius(0);
                    }
                    itemView.dotLine.setBackground(linearGradient2);

                    // Tab "4" with wishlist items keeps the heart's own colours here too; only an
                    // empty wishlist gets the configured tint.
                    if(tabModel.getTab_id().equals("4")){
                        if (wishListDataList.size() == 0) {
                            itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettings.getString("icon_active_color")));
                        } else {
                            itemView.tabSelectIV.clearColorFilter();
                        }
                    }else {
                        itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettings.getString("icon_active_color")));
                    }
                    // The label colour follows icon_active_color even when the wishlist icon is
                    // left untinted.
                    itemView.tabSelectTV.setTextColor(Color.parseColor(footerSettings.getString("icon_active_color")));
                } else {
                    // Clears any active background drawable set on this reused holder during an
                    // earlier selected bind.
                    itemView.tabSelectIV.setBackgroundResource(0);

                    if(tabModel.getTab_id().equals("4")) {
                        if (wishListDataList.size() == 0) {
                            itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettings.getString("icon_color")));
                        } else {
                            itemView.tabSelectIV.clearColorFilter();
                        }
                    }else {
                        itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettings.getString("icon_color")));
                    }
                    itemView.tabSelectTV.setTextColor(Color.parseColor(footerSettings.getString("icon_color")));
                }

                // The badge background and text colours are applied for every tab id, including
                // tabs where bind hid the badge.
                GradientDrawable linearGradient3 = new GradientDrawable();
                linearGradient3.setColor(Color.parseColor(footerSettings.getString("cart_quantity_background_color")));
                linearGradient3.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                if(Constants.app_corners_style.equals("square")) {
                    linearGradient3.setCornerRadius(0);
                }
                itemView.cartQuantity.setBackground(linearGradient3);

                itemView.cartQuantity.setTextColor(Color.parseColor(footerSettings.getString("cart_quantity_color")));

                // Each id maps to one key prefix: a non-empty <prefix>_icon URL is resized and
                // loaded over the local icon, and a non-empty <prefix>_icon_text replaces the
                // label. For id "2", the keys read are orders_icon, orders_icon_resolution and
                // orders_icon_text. Ids outside "1" to "7" keep bind's icon and label. Every key
                // read must exist or the JSONException ends styling.
                switch (tabModel.getTab_id()) {
                    case "1":
                        if (!footerSettings.getString("home_icon").isEmpty()) {
                            String imageUrl = footerSettings.getString("home_icon");
                            String resolution = getResolutionImage(footerSettings, imageUrl, "home_icon_resolution");
                            // Glide shows small_placeholder_loading as a thumbnail until the
                            // resized URL arrives. DiskCacheStrategy.ALL caches both the source
                            // and the decoded result on disk.
                            Glide.with(context).load(resolution).thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                        }

                        if (!footerSettings.getString("home_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettings.getString("home_icon_text"));
                        }
                        break;

                    case "2":
                        if (!footerSettings.getString("orders_icon").isEmpty()) {
                            String imageUrl = footerSettings.getString("orders_icon");
                            String resolution = getResolutionImage(footerSettings, imageUrl, "orders_icon_resolution");
                            Glide.with(context).load(resolution).thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                        }

                        if (!footerSettings.getString("orders_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettings.getString("orders_icon_text"));
                        }
                        break;

                    case "3":
                        if (!footerSettings.getString("cart_icon").isEmpty()) {
                            String imageUrl = footerSettings.getString("cart_icon");
                            String resolution = getResolutionImage(footerSettings, imageUrl, "cart_icon_resolution");
                            Glide.with(context).load(resolution).thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                        }

                        if (!footerSettings.getString("cart_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettings.getString("cart_icon_text"));
                        }
                        break;

                    case "4":
                        if (!footerSettings.getString("wishlist_icon").isEmpty()) {
                            String imageUrl = footerSettings.getString("wishlist_icon");
                            String resolution = getResolutionImage(footerSettings, imageUrl, "wishlist_icon_resolution");
                            Glide.with(context).load(resolution).thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                        }

                        if (!footerSettings.getString("wishlist_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettings.getString("wishlist_icon_text"));
                        }

                        // setImageResource runs after the Glide request is started, so that request
                        // is cleared first and a later load cannot replace the heart.
                        if(wishListDataList.size()>0){
                            Glide.with(context).clear(itemView.tabSelectIV);
                            itemView.tabSelectIV.setImageResource(R.drawable.favorite_heart);
                        }


                        break;

                    case "5":
                        if (!footerSettings.getString("settings_icon").isEmpty()) {
                            String imageUrl = footerSettings.getString("settings_icon");
                            String resolution = getResolutionImage(footerSettings, imageUrl, "settings_icon_resolution");
                            Glide.with(context).load(resolution).thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                        }

                        if (!footerSettings.getString("settings_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettings.getString("settings_icon_text"));
                        }
                        break;

                    case "6":
                        if (!footerSettings.getString("category_icon").isEmpty()) {
                            String imageUrl = footerSettings.getString("category_icon");
                            String resolution = getResolutionImage(footerSettings, imageUrl, "category_icon_resolution");
                            Glide.with(context).load(resolution).thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                        }

                        if (!footerSettings.getString("category_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettings.getString("category_icon_text"));
                        }
                        break;

                    case "7":
                        if (!footerSettings.getString("search_icon").isEmpty()) {
                            String imageUrl = footerSettings.getString("search_icon");
                            String resolution = getResolutionImage(footerSettings, imageUrl, "search_icon_resolution");
                            Glide.with(context).load(resolution).thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                        }

                        if (!footerSettings.getString("search_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettings.getString("search_icon_text"));
                        }
                        break;
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns imageUrl unchanged unless key holds a usable size. A missing or null key, an empty
     * value, or "original" changes nothing. "default" requests twice the 26sdp icon size in
     * pixels, and any other value is passed on as the size string.
     */
    public String getResolutionImage(JSONObject object, String imageUrl, String key){
        String image_url = imageUrl;
        try {
            // isNull is true for both an absent key and a JSON null, so a missing resolution
            // returns the URL as is instead of throwing like the other settings lookups.
            if (!object.isNull(key)) {
                String resolution = object.getString(key);
                if (!resolution.isEmpty() && !resolution.equals("original")) {
                    if (resolution.equals("default")) {
                        // default resolution is twice the icon size
                        int size = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp);
                        if (!image_url.isEmpty()) {
                            image_url = Constants.updateImageSize(image_url, String.valueOf(2 * size));
                        }
                    } else {
                        if (!image_url.isEmpty()) {
                            image_url = Constants.updateImageSize(image_url, resolution);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a caught JSONException this is still the URL as it stood, so callers always get a
        // loadable string back, never null from this method.
        return image_url;
    }
}
