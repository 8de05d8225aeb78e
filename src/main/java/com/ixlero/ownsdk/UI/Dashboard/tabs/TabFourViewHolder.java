/*
 * Renders one footer tab of the dashboard's bottom bar in the fourth tab design, and TabRVAdapter
 * calls bind for each position. bind first applies the model's own name and drawable, the cart
 * count badge and built-in tint colours. selectionColor then overwrites those from the footer
 * settings in Constants.app_json when it is present, including remote icons, labels and badge
 * style. The wishlist tab (id "4") parses the stored wishlist JSON into wishListDataList, and that
 * list decides whether the icon becomes the heart drawable with its tint cleared. Taps are routed
 * back to the adapter's TabClick listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.ixlero.ownsdk.databinding.ItemTabsFourBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TabFourViewHolder extends RecyclerView.ViewHolder {

    ItemTabsFourBinding itemView;
    Context context;
    TabRVAdapter.TabClick listener;
    /**
     * Kept between binds of this holder. It is reassigned only when a tab with id "4" is bound and
     * the stored wishlist string is non-empty. For a tab "4" whose stored string is empty, the
     * checks below therefore see the list from an earlier bind of this holder, or the initial
     * empty list.
     */
    ArrayList<ProductData> wishListDataList = new ArrayList<>();

    public TabFourViewHolder(@NonNull ItemTabsFourBinding itemView, Context context, TabRVAdapter.TabClick listener) {
        super(itemView.getRoot());

        this.itemView = itemView;
        this.context = context;
        this.listener = listener;

    }

    /**
     * Called from TabRVAdapter.onBindViewHolder on every rebind, including after setSelection and
     * setData. A recycled holder keeps the previous tab's state, so each step here must set every
     * view property it touches. The position is captured by this bind's click listener.
     */
    public void bind(TabModel tabModel, int position){

        itemView.tabSelectTV.setText(tabModel.getTab_name());
        itemView.tabSelectIV.setImageResource(tabModel.getImage());



        // The badge shows only on the tab with id "3", and only when the product count is
        // positive; every other case hides it, so a recycled view never keeps a stale count. For
        // example, a count of 2 shows "2" on tab "3", and a count of 0 hides the badge on all
        // tabs.
        if (Constants.getAllProductCount() > 0){
            if (tabModel.getTab_id().equals("3")){
                itemView.cartQuantity.setVisibility(View.VISIBLE);
                itemView.cartQuantity.setText(""+Constants.getAllProductCount());
            }
            else
                itemView.cartQuantity.setVisibility(View.GONE);
        }
        else
            itemView.cartQuantity.setVisibility(View.GONE);

        if (tabModel.getTab_id().equals("4")){
            // An empty stored string skips the parse and leaves wishListDataList as it was.
            if (UserHelper.getWishListStr().length() > 0){
                wishListDataList = null;
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ProductData>>() {}.getType();
                // The TypeToken makes Gson read the JSON array as ProductData elements rather than
                // generic maps.
                wishListDataList = gson.fromJson(
                        UserHelper.getWishListStr(), type);
                // A non-empty wishlist swaps the model's drawable for the filled heart, and the
                // tint is cleared further down so the heart keeps its own colours.
                if (wishListDataList.size() > 0){
                    itemView.tabSelectIV.setImageResource(R.drawable.favorite_heart);
                }
            }
        }

        // These are the built-in tints used when no footer config is present. A selected tab ends
        // up white and an unselected one black, while tab "4" with wishlist items gets no filter
        // in either state. When Constants.app_json is set, selectionColor below replaces these
        // tints.
        if (tabModel.isSelected()){

            itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            if (tabModel.getTab_id().equals("4")){

                if (wishListDataList.size() == 0)
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.white));

                else
                    itemView.tabSelectIV.clearColorFilter();

            }else{
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.white));
            }

            itemView.tabSelectTV.setVisibility(View.VISIBLE);

        }else{
            itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.black));

            if (tabModel.getTab_id().equals("4")){
                if (wishListDataList.size() == 0)
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.black));

                else
                    itemView.tabSelectIV.clearColorFilter();

            }else{
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(R.color.black));
            }

            itemView.tabSelectTV.setVisibility(View.VISIBLE);
        }

        // Runs after the built-in styling so that the configured colours, icons and labels win
        // over the values set above.
        selectionColor(tabModel, tabModel.isSelected());

        // The listener is replaced on each bind, so it reports this bind's model and position.
        // Selection is read from the model at tap time: a tap on the current tab goes to
        // onAlreadyTabSelected and any other tab goes to onTabClick. This holder never changes the
        // selected flag itself.
        itemView.getRoot().setOnClickListener((__) -> {

            if (tabModel.isSelected())
                listener.onAlreadyTabSelected(tabModel, position);
            else
                listener.onTabClick(tabModel, position);
        });
    }

    /**
     * Applies the footer styling from Constants.app_json["footer"]["settings"]. A missing key
     * throws JSONException, which is caught here. The remaining steps are then skipped, so the
     * view keeps whatever was applied before the failure. A colour string that Color.parseColor
     * rejects throws IllegalArgumentException, which is caught the same way.
     */
    private void selectionColor(TabModel tabModel, boolean isSelected) {

        try {
            if (Constants.app_json != null){
                JSONObject footerTabsJsonObject = Constants.app_json.getJSONObject("footer");
                JSONObject footerSettingsJsonObject = footerTabsJsonObject.getJSONObject("settings");

                // Selected tabs use "icon_active_color" for both tint and label, and unselected
                // ones use "icon_color". For tab "4" with a non-empty wishlist, the tint is
                // cleared instead so the heart drawable keeps its own colours.
                if (isSelected){
                    itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingsJsonObject.getString("icon_active_color")));

                    if (tabModel.getTab_id().equals("4")){

                        if (wishListDataList.size() == 0)
                            itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingsJsonObject.getString("icon_active_color")));
                        else
                            itemView.tabSelectIV.clearColorFilter();

                    }else{
                        itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingsJsonObject.getString("icon_active_color")));
                    }

                    itemView.tabSelectTV.setTextColor(Color.parseColor(footerSettingsJsonObject.getString("icon_active_color")));

                }else{
                    itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingsJsonObject.getString("icon_color")));

                    if (tabModel.getTab_id().equals("4")){

                        if (wishListDataList.size() == 0)
                            itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingsJsonObject.getString("icon_color")));
                        else
                            itemView.tabSelectIV.clearColorFilter();

                    }else{
                        itemView.tabSelectIV.setColorFilter(Color.parseColor(footerSettingsJsonObject.getString("icon_color")));
                    }

                    itemView.tabSelectTV.setTextColor(Color.parseColor(footerSettingsJsonObject.getString("icon_color")));
                }

                // The badge gets a new shape on every bind, filled with
                // "cart_quantity_background_color".
                GradientDrawable gradientDrawable_10 = new GradientDrawable();
                gradientDrawable_10.setColor(Color.parseColor(footerSettingsJsonObject.getString("cart_quantity_background_color")));
                // A 120sdp radius is far larger than the badge, so GradientDrawable draws it fully
                // rounded; the "square" corner style overrides this with sharp corners.
                gradientDrawable_10.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                if (Constants.app_corners_style.equals("square")){
                    gradientDrawable_10.setCornerRadius(0);
                }
                itemView.cartQuantity.setBackground(gradientDrawable_10);
                itemView.cartQuantity.setTextColor(Color.parseColor(footerSettingsJsonObject.getString("cart_quantity_color")));

                // Each case reads "<name>_icon" and "<name>_icon_text". An empty value keeps the
                // icon or label set in bind. A non-empty icon URL is resized by getResolutionImage
                // and loaded by Glide, with a placeholder thumbnail and full disk caching. Ids
                // outside "1" to "7" match no case and keep bind's icon and label.
                String imageURL = "";
                switch (tabModel.getTab_id()){

                    case "1":
                        if (!footerSettingsJsonObject.getString("home_icon").isEmpty()){
                            imageURL = footerSettingsJsonObject.getString("home_icon");
                            imageURL = getResolutionImage(footerSettingsJsonObject, imageURL,"home_icon_resolution");

                            Glide.with(context)
                                    .load(imageURL)
                                    .thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);
                        }
                        if (!footerSettingsJsonObject.getString("home_icon_text").isEmpty()){
                            itemView.tabSelectTV.setText(footerSettingsJsonObject.getString("home_icon_text"));
                        }
                        break;

                    case "2":
                        if (!footerSettingsJsonObject.getString("orders_icon").isEmpty()){
                            imageURL = footerSettingsJsonObject.getString("orders_icon");
                            imageURL = getResolutionImage(footerSettingsJsonObject, imageURL,"orders_icon_resolution");

                            Glide.with(context)
                                    .load(imageURL)
                                    .thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);
                        }
                        if (!footerSettingsJsonObject.getString("orders_icon_text").isEmpty()){
                            itemView.tabSelectTV.setText(footerSettingsJsonObject.getString("orders_icon_text"));
                        }
                        break;

                    case "3":
                        if (!footerSettingsJsonObject.getString("cart_icon").isEmpty()){
                            imageURL = footerSettingsJsonObject.getString("cart_icon");
                            imageURL = getResolutionImage(footerSettingsJsonObject, imageURL,"cart_icon_resolution");

                            Glide.with(context)
                                    .load(imageURL)
                                    .thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);
                        }
                        if (!footerSettingsJsonObject.getString("cart_icon_text").isEmpty()){
                            itemView.tabSelectTV.setText(footerSettingsJsonObject.getString("cart_icon_text"));
                        }
                        break;

                    // The wishlist tab follows the same pattern as the others, then applies the
                    // heart override below.
                    case "4":
                        if (!footerSettingsJsonObject.getString("wishlist_icon").isEmpty()){
                            imageURL = footerSettingsJsonObject.getString("wishlist_icon");
                            imageURL = getResolutionImage(footerSettingsJsonObject, imageURL,"wishlist_icon_resolution");

                            Glide.with(context)
                                    .load(imageURL)
                                    .thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);
                        }
                        if (!footerSettingsJsonObject.getString("wishlist_icon_text").isEmpty()){
                            itemView.tabSelectTV.setText(footerSettingsJsonObject.getString("wishlist_icon_text"));
                        }

                        // This is applied after the Glide request so a non-empty wishlist shows
                        // the heart. That request is cleared first, so a later load cannot
                        // replace it.
                        if (wishListDataList.size() > 0) {
                            Glide.with(context).clear(itemView.tabSelectIV);
                            itemView.tabSelectIV.setImageResource(R.drawable.favorite_heart);
                        }

                        break;

                    case "5":
                        if (!footerSettingsJsonObject.getString("settings_icon").isEmpty()){
                            imageURL = footerSettingsJsonObject.getString("settings_icon");
                            imageURL = getResolutionImage(footerSettingsJsonObject, imageURL,"settings_icon_resolution");

                            Glide.with(context)
                                    .load(imageURL)
                                    .thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);
                        }
                        if (!footerSettingsJsonObject.getString("settings_icon_text").isEmpty()){
                            itemView.tabSelectTV.setText(footerSettingsJsonObject.getString("settings_icon_text"));
                        }
                        break;

                    case "6":
                        if (!footerSettingsJsonObject.getString("category_icon").isEmpty()){
                            imageURL = footerSettingsJsonObject.getString("category_icon");
                            imageURL = getResolutionImage(footerSettingsJsonObject, imageURL,"category_icon_resolution");

                            Glide.with(context)
                                    .load(imageURL)
                                    .thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);
                        }
                        if (!footerSettingsJsonObject.getString("category_icon_text").isEmpty()){
                            itemView.tabSelectTV.setText(footerSettingsJsonObject.getString("category_icon_text"));
                        }
                        break;

                    case "7":
                        if (!footerSettingsJsonObject.getString("search_icon").isEmpty()){
                            imageURL = footerSettingsJsonObject.getString("search_icon");
                            imageURL = getResolutionImage(footerSettingsJsonObject, imageURL,"search_icon_resolution");

                            Glide.with(context)
                                    .load(imageURL)
                                    .thumbnail(Glide.with(context).load(R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);
                        }
                        if (!footerSettingsJsonObject.getString("search_icon_text").isEmpty()){
                            itemView.tabSelectTV.setText(footerSettingsJsonObject.getString("search_icon_text"));
                        }
                        break;
                }

            }
        }
        catch (JSONException | IllegalArgumentException e) {
            // Failures are only logged; the tab keeps whatever styling was applied before the
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * Returns imageURL resized according to the setting named resolutionName in json. A missing or
     * JSON-null setting, an empty string or "original" return the URL unchanged. "default"
     * requests twice the _26sdp size in pixels. Any other value is passed as-is as the size
     * argument to Constants.updateImageSize. An empty URL is never passed to updateImageSize.
     */
    public String getResolutionImage(JSONObject json, String imageURL, String resolutionName){
        try {
            if (!json.isNull(resolutionName)){
                String resolution = json.getString(resolutionName);
                if (!resolution.isEmpty() && !resolution.equals("original")){
                    // For example, if _26sdp resolves to 52 px on this device, updateImageSize
                    // receives "104".
                    if (resolution.equals("default")){
                        // Default size is twice the icon's display dimension
                        int resolutionSize = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp)*2;
                        if (!imageURL.isEmpty()){
                            imageURL = Constants.updateImageSize(imageURL, String.valueOf(resolutionSize));
                        }
                    }
                    else {
                        if (!imageURL.isEmpty()){
                            imageURL = Constants.updateImageSize(imageURL, resolution);
                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException, the URL as it stood before the failing step is returned, so the
        // caller still gets a URL to load.
        return imageURL;
    }

}
