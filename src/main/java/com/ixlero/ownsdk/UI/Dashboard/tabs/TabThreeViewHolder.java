/*
 * Renders one bottom-bar tab of the dashboard into an ItemTabsThreeBinding row and passes taps to
 * a TabRVAdapter.TabClick listener. bind first applies the local look: the label, the bundled
 * image, a cart badge for tab id "3", a heart for tab id "4" when the stored wishlist decodes to a
 * non-empty list, and a theme or grey tint depending on selection. It then calls selectionColor.
 * When Constants.app_json is set, selectionColor overrides colours, badge shapes, remote icons and
 * labels with the values from the "footer" object's "settings". getResolutionImage adjusts each
 * remote icon URL used for the unselected image. The decoded wishlist lives in a field so that
 * selectionColor reads what bind just parsed, which is why bind must run first.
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
import com.ixlero.ownsdk.databinding.ItemTabsThreeBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TabThreeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Wishlist shared between bind and selectionColor. It is reassigned only while binding tab "4"
     * with a non-empty stored string; otherwise it keeps its current content, starting as an empty
     * list, so later size checks see whatever the last such bind decoded.
     */
    ArrayList<ProductData> wishListDataList = new ArrayList<>();

    ItemTabsThreeBinding itemView;
    TabRVAdapter.TabClick listener;
    Context context;

    /**
     * Keeps the binding, context and listener for the life of the holder; context supplies
     * resources, colours and the Glide requests, and listener receives every tap.
     */
    public TabThreeViewHolder(ItemTabsThreeBinding itemView, Context context, TabRVAdapter.TabClick listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }
    /**
     * position is captured by the click lambda below, so it is reported as it was at the last
     * bind. Badge visibility, the selected and unselected containers and the icon tint are set on
     * both branches, because RecyclerView reuses holders and a value left from an earlier tab
     * would otherwise stay visible.
     */
    public void bind(TabModel tab,int position){
        itemView.tabSelectTV.setText(tab.getTab_name());
        itemView.tabSelectIV.setImageResource(tab.getImage());
        itemView.unSelectedSelectIV.setImageResource(tab.getImage());
        // The badge shows only on the cart tab (id "3") and only for a positive count; e.g. a
        // count of 2 shows "2" in both cartQuantity and cartQuantityLabel, while a count of 0
        // hides both on every tab.
        if (Constants.getAllProductCount() > 0){
            if(tab.getTab_id().equals("3")){
                itemView.cartQuantity.setVisibility(View.VISIBLE);
                itemView.cartQuantityLabel.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the count into text, since setText with a bare int
                // would be read as a string resource id.
                itemView.cartQuantity.setText("" + Constants.getAllProductCount());
                itemView.cartQuantityLabel.setText("" + Constants.getAllProductCount());
            }else{
                itemView.cartQuantity.setVisibility(View.GONE);
                itemView.cartQuantityLabel.setVisibility(View.GONE);
            }
        }else {
            itemView.cartQuantity.setVisibility(View.GONE);
            itemView.cartQuantityLabel.setVisibility(View.GONE);
        }
        // The wishlist tab decodes the stored JSON into a ProductData list; a non-empty list swaps
        // both images for the filled heart, while an empty string or empty list leaves the tab's
        // own image set above.
        if(tab.getTab_id().equals("4")){
            if (UserHelper.getWishListStr().length() > 0){
                wishListDataList = null;
                // The TypeToken subclass keeps the generic ArrayList<ProductData> type at runtime,
                // so Gson builds ProductData objects instead of untyped maps.
                Gson gson = new Gson();
                wishListDataList = gson.fromJson(UserHelper.getWishListStr(),
                        new TypeToken<ArrayList<ProductData>>() {
                        }.getType());
                if(wishListDataList.size()>0){
                    itemView.tabSelectIV.setImageResource(R.drawable.favorite_heart);
                    itemView.unSelectedSelectIV.setImageResource(R.drawable.favorite_heart);
                }
            }
        }
        // Selected tabs show selectedView and remove unSelectedView with GONE; unselected tabs
        // make selectedView INVISIBLE, so it still keeps its layout space.
        if(tab.isSelected()){
            itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.tabSelectTV.setTextColor(context.getResources().getColor(R.color.App_theme_color));
            itemView.selectedView.setVisibility(View.VISIBLE);
            itemView.unSelectedView.setVisibility(View.GONE);
            // With square corners the bar line gets an uncoloured drawable with no rounding;
            // selectionColor replaces it with a coloured one when app_json is available.
            if(Constants.app_corners_style.equals("square")) {
                GradientDrawable shape1 = new GradientDrawable();
                shape1.setCornerRadius(0);
                itemView.barLine.setBackground(shape1);
            }
            // On the wishlist tab with the heart in place the tint is cleared so the heart keeps
            // its own colours; an empty wishlist is tinted like any other tab. The unselected
            // branch below follows the same rule with grey.
            if(tab.getTab_id().equals("4")){
                if(wishListDataList.size()==0){
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
                }else{
                    itemView.tabSelectIV.clearColorFilter();
                }
            }else
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
        }
        else {
            // Grey tint for unselected tabs; selectionColor later replaces it with the footer
            // "icon_color" when that configuration is present.
            itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.border_grey_color));
            if(tab.getTab_id().equals("4")){
                if(wishListDataList.size()==0){
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.border_grey_color));
                }else{
                    itemView.tabSelectIV.clearColorFilter();
                }
            }else
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.border_grey_color));
            itemView.selectedView.setVisibility(View.INVISIBLE);
            itemView.unSelectedView.setVisibility(View.VISIBLE);
        }
        // Runs after the local styling so the footer settings win wherever they exist, and after
        // the wishlist decode so it sees the current list.
        selectionColor(tab, tab.isSelected());
        // The listener is replaced on each bind so a reused holder reports the tab it now shows; a
        // tap on the already selected tab goes to onAlreadyTabSelected, any other tap to
        // onTabClick, both with the tab and the bound position.
        itemView.getRoot().setOnClickListener(view -> {
            if(tab.isSelected()){
                listener.onAlreadyTabSelected(tab,position);
            }else {
                listener.onTabClick(tab,position);
            }
        });
    }
    //********************* For Image *******************//
    private void selectionColor(TabModel tab, boolean isSelected) {
        // getJSONObject and getString throw JSONException for a missing key, and Color.parseColor
        // throws IllegalArgumentException for an unparseable colour. Both are caught here, so
        // styling stops at the first bad value and everything applied before it stays.
        try {
            // Without app_json the look built in bind stays as it is.
            if (Constants.app_json != null) {
                JSONObject footerObject = Constants.app_json.getJSONObject("footer");
                JSONObject footerSettingObject = footerObject.getJSONObject("settings");

                if (isSelected) {
                    // The active background colour fills the bar line, rounded by the _6sdp
                    // dimension unless corners are "square", and also colours the label text.
                    // Selected tabs other than the wishlist keep the theme tint from bind, since
                    // no tint is applied here.
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(Color.parseColor(footerSettingObject.getString("icon_active_background_color")));
                    shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
                    if(Constants.app_corners_style.equals("square")) {
                        shape1.setCornerRadius(0);
                    }
                    itemView.barLine.setBackground(shape1);
                    if (tab.getTab_id().equals("4")){
                        if (wishListDataList.size() != 0){
                            itemView.tabSelectIV.clearColorFilter();
                        }
                    }
                    itemView.tabSelectTV.setTextColor(Color.parseColor(footerSettingObject.getString("icon_active_background_color")));
                } else {
                    // Unselected tabs drop any icon background and use the footer "icon_color" for
                    // both tint and label; the wishlist icon is tinted only when its list is
                    // empty, so a heart keeps its own colours.
                    itemView.tabSelectIV.setBackgroundResource(0);
                    if (tab.getTab_id().equals("4")){
                        if(wishListDataList.size()==0){
                            itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingObject.getString("icon_color")));
                        }else{
                            itemView.tabSelectIV.clearColorFilter();
                        }
                    }else
                        itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingObject.getString("icon_color")));
                    itemView.tabSelectTV.setTextColor(Color.parseColor(footerSettingObject.getString("icon_color")));
                }

                // Both badge views get separate drawables built from the same colour and the
                // _120sdp pill radius, or square corners; the badge text uses
                // "cart_quantity_color".
                GradientDrawable shapeOne = new GradientDrawable();
                shapeOne.setColor(Color.parseColor(footerSettingObject.getString("cart_quantity_background_color")));
                shapeOne.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                if(Constants.app_corners_style.equals("square")) {
                    shapeOne.setCornerRadius(0);
                }
                itemView.cartQuantity.setBackground(shapeOne);
                itemView.cartQuantity.setTextColor(Color.parseColor(footerSettingObject.getString("cart_quantity_color")));

                GradientDrawable shapeTwo = new GradientDrawable();
                shapeTwo.setColor(Color.parseColor(footerSettingObject.getString("cart_quantity_background_color")));
                shapeTwo.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                if(Constants.app_corners_style.equals("square")) {
                    shapeTwo.setCornerRadius(0);
                }
                itemView.cartQuantityLabel.setBackground(shapeTwo);
                itemView.cartQuantityLabel.setTextColor(Color.parseColor(footerSettingObject.getString("cart_quantity_color")));

                // Each tab id reads keys with its own prefix ("home", "orders", "cart",
                // "wishlist", "settings", "category", "search"). An empty icon URL keeps the
                // bundled image, and an empty text keeps the tab name. Any other id matches no
                // case and changes nothing here.
                switch (tab.getTab_id()) {
                    case "1": //////************* HOME
                        if (!footerSettingObject.getString("home_icon").isEmpty()) {
                            // The selected image loads the URL as given, with the small loading
                            // drawable as a thumbnail until it arrives; the unselected image loads
                            // the URL returned by getResolutionImage with no placeholder.
                            // DiskCacheStrategy.ALL keeps both the source and the decoded result
                            // in the disk cache.
                            Glide.with(context)
                                    .load(footerSettingObject.getString("home_icon"))
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                            String home_icon = footerSettingObject.getString("home_icon");
                            Glide.with(context).load(getResolutionImage(footerSettingObject, home_icon, "home_icon_resolution"))
                                    .placeholder(0)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.unSelectedSelectIV);
                        }
                        if (!footerSettingObject.getString("home_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettingObject.getString("home_icon_text"));
                        }
                        break;
                    // Same pattern as home, using the orders_* keys.
                    case "2": //////************* ORDERS
                        if (!footerSettingObject.getString("orders_icon").isEmpty()) {
                            Glide.with(context)
                                    .load(footerSettingObject.getString("orders_icon"))
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                            String orders_icon = footerSettingObject.getString("orders_icon");
                            Glide.with(context).load(getResolutionImage(footerSettingObject, orders_icon, "orders_icon_resolution"))
                                    .placeholder(0)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.unSelectedSelectIV);
                        }
                        if (!footerSettingObject.getString("orders_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettingObject.getString("orders_icon_text"));
                        }
                        break;
                    // Same pattern, using the cart_* keys; the badge count was set in bind and
                    // styled above.
                    case "3": //////************* CART
                        if (!footerSettingObject.getString("cart_icon").isEmpty()) {
                            Glide.with(context)
                                    .load(footerSettingObject.getString("cart_icon"))
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                            String cart_icon = footerSettingObject.getString("cart_icon");
                            Glide.with(context).load(getResolutionImage(footerSettingObject, cart_icon, "cart_icon_resolution"))
                                    .placeholder(0)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.unSelectedSelectIV);
                        }
                        if (!footerSettingObject.getString("cart_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettingObject.getString("cart_icon_text"));
                        }
                        break;
                    // Same loading pattern with the wishlist_* keys, followed by the heart
                    // override below.
                    case "4": //////************* WISHLIST
                        if (!footerSettingObject.getString("wishlist_icon").isEmpty()) {
                            Glide.with(context)
                                    .load(footerSettingObject.getString("wishlist_icon"))
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                            String wishlist_icon = footerSettingObject.getString("wishlist_icon");
                            Glide.with(context).load(getResolutionImage(footerSettingObject, wishlist_icon, "wishlist_icon_resolution"))
                                    .placeholder(0)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.unSelectedSelectIV);
                        }
                        if (!footerSettingObject.getString("wishlist_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettingObject.getString("wishlist_icon_text"));
                        }
                        // A non-empty wishlist keeps the heart from bind. The icon requests
                        // started above are cleared first, so they cannot replace it.
                        if (wishListDataList.size() > 0) {
                            Glide.with(context).clear(itemView.tabSelectIV);
                            Glide.with(context).clear(itemView.unSelectedSelectIV);
                            itemView.tabSelectIV.setImageResource(R.drawable.favorite_heart);
                            itemView.unSelectedSelectIV.setImageResource(R.drawable.favorite_heart);
                        }
                        break;
                    // Same pattern, using the settings_* keys.
                    case "5": //////************* SETTINGS
                        if (!footerSettingObject.getString("settings_icon").isEmpty()) {
                            Glide.with(context)
                                    .load(footerSettingObject.getString("settings_icon"))
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                            String settings_icon = footerSettingObject.getString("settings_icon");
                            Glide.with(context).load(getResolutionImage(footerSettingObject, settings_icon, "settings_icon_resolution"))
                                    .placeholder(0)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.unSelectedSelectIV);
                        }
                        if (!footerSettingObject.getString("settings_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettingObject.getString("settings_icon_text"));
                        }
                        break;
                    // Same pattern, using the category_* keys.
                    case "6": //////************* CATEGORY
                        if (!footerSettingObject.getString("category_icon").isEmpty()) {
                            Glide.with(context)
                                    .load(footerSettingObject.getString("category_icon"))
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                            String category_icon = footerSettingObject.getString("category_icon");
                            Glide.with(context).load(getResolutionImage(footerSettingObject, category_icon, "category_icon_resolution"))
                                    .placeholder(0)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.unSelectedSelectIV);
                        }
                        if (!footerSettingObject.getString("category_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettingObject.getString("category_icon_text"));
                        }
                        break;
                    // Same pattern, using the search_* keys.
                    case "7": //////************* SEARCH
                        if (!footerSettingObject.getString("search_icon").isEmpty()) {
                            Glide.with(context)
                                    .load(footerSettingObject.getString("search_icon"))
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.tabSelectIV);
                            String search_icon = footerSettingObject.getString("search_icon");
                            Glide.with(context).load(getResolutionImage(footerSettingObject, search_icon, "search_icon_resolution"))
                                    .placeholder(0)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.unSelectedSelectIV);
                        }
                        if (!footerSettingObject.getString("search_icon_text").isEmpty()) {
                            itemView.tabSelectTV.setText(footerSettingObject.getString("search_icon_text"));
                        }
                        break;
                }
            }
        }catch (JSONException | IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the URL to load for an unselected icon, given the settings object and the key that
     * names its resolution. A missing or null resolution, an empty value or "original" returns the
     * URL unchanged. "default" passes twice the _26sdp dimension in pixels to
     * Constants.updateImageSize, and any other value is passed on as the size. On JSONException
     * the current value of image is returned.
     */
    public String getResolutionImage(JSONObject elementObject, String image, String image_resolution_string) {
        try {
            if (!elementObject.isNull(image_resolution_string)) {
                String image_res = elementObject.getString(image_resolution_string);
                if (!image_res.isEmpty() && !image_res.equals("original")) {
                    if (image_res.equals("default")) {
                        //default
                        int w = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp);
                        // An empty URL is returned as it is and never handed to updateImageSize,
                        // on both the default and the custom path.
                        if (!image.isEmpty()) {
                            image = Constants.updateImageSize(image, String.valueOf(w * 2));
                        }
                    } else {
                        //custom
                        if (!image.isEmpty()) {
                            // A custom value goes through as written, e.g. a setting of "200" is
                            // passed to updateImageSize as "200".
                            image = Constants.updateImageSize(image, image_res);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return image;
    }
}
