/*
 * A RecyclerView view holder that draws one tab of a bottom tab bar from a TabModel, then restyles
 * it from the "footer" → "settings" object of the global app JSON. bind sets the label and icons,
 * shows a count badge on tab "3" only, swaps tab "4" to a heart icon when the stored wishlist has
 * items, and sets the selected or unselected look. It then calls selectionColor, whose JSON values
 * override those colors, icons and labels; getResolutionImage rewrites the URL used for the
 * unselected icon. wishListDataList is filled in bind and read in selectionColor, so the wishlist
 * step must run before selectionColor.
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
import com.intuit.sdp.R;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.TabModel;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ItemTabsTwoBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TabTwoViewHolder extends RecyclerView.ViewHolder{
    /**
     * View binding for the tab layout; every view change in this class goes through it.
     */
    ItemTabsTwoBinding itemView;
    Context context;
    /**
     * Receives taps on the tab; bind chooses which of its two callbacks to call.
     */
    TabRVAdapter.TabClick listener;
    /**
     * Wishlist decoded in bind for tab "4"; selectionColor checks its size to decide whether the
     * heart keeps its own colors.
     */
    ArrayList<ProductData> wishListDataList=new ArrayList<>();
    /**
     * Stores the binding, context and listener that bind and selectionColor use later; nothing is
     * drawn until bind is called.
     */
    public TabTwoViewHolder(ItemTabsTwoBinding v, Context context, TabRVAdapter.TabClick listener) {
        super(v.getRoot());
        this.itemView=v;
        this.context=context;
        this.listener=listener;
    }

    /**
     * Sets the default look from the model first and the JSON-driven look last, so JSON values win
     * wherever both set the same property.
     */
    public void bind(TabModel model,int position){
        itemView.tabSelectTV.setText(model.getTab_name());
        itemView.tabSelectIV.setImageResource(model.getImage());
        itemView.unSelectedSelectIV.setImageResource(model.getImage());
        // Elevation comes from the sdp dimension, so the shadow scales with screen size like the
        // rest of the layout.
        itemView.barLine.setElevation(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
        // The badge shows only when the global product count is above zero and this is tab "3",
        // e.g. a count of 2 on tab "3" shows "2"; every other case hides both badge views.
        if (Constants.getAllProductCount()>0){
            if (model.getTab_id().equals("3")) {
                itemView.cartQuantity.setVisibility(View.VISIBLE);
                itemView.cartQuantityLabel.setVisibility(View.VISIBLE);
                // The count is turned into a String first, because TextView.setText(int) would
                // read an int as a string resource id.
                itemView.cartQuantity.setText(""+Constants.getAllProductCount());
                itemView.cartQuantityLabel.setText(""+Constants.getAllProductCount());
            } else {
                itemView.cartQuantity.setVisibility(View.GONE);
                itemView.cartQuantityLabel.setVisibility(View.GONE);
            }
        }else {
            itemView.cartQuantity.setVisibility(View.GONE);
            itemView.cartQuantityLabel.setVisibility(View.GONE);
        }

        if(model.getTab_id().equals("4")){
            // Parsing is skipped when the stored wishlist string is empty, so the default model
            // image stays.
            if(UserHelper.getWishListStr().length()>0){
                Gson gson  = new Gson();
                wishListDataList.clear();
                // Gson returns a new list, which replaces the field's object; the clear() above
                // acts on the old list.
                wishListDataList=gson.fromJson(UserHelper.getWishListStr(), new TypeToken<ArrayList<ProductData>>() {}.getType());
                // A non-empty wishlist swaps both icons to the heart drawable in place of the
                // model's image.
                if (wishListDataList.size()>0){
                    itemView.tabSelectIV.setImageResource(com.ixlero.ownsdk.R.drawable.favorite_heart);
                    itemView.unSelectedSelectIV.setImageResource(com.ixlero.ownsdk.R.drawable.favorite_heart);
                }
            }
        }
        // Selected tab: theme-colored icon and label, and the selected container replaces the
        // unselected one.
        if(model.isSelected()){
            itemView.tabSelectIV.setColorFilter(context.getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
            itemView.tabSelectTV.setTextColor(context.getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));

            itemView.selectedView.setVisibility(View.VISIBLE);
            itemView.unSelectedView.setVisibility(View.GONE);
            // Square style needs the barLine background to already be a GradientDrawable, because
            // of the cast; its corners are set to zero.
            if(Constants.app_corners_style.equals("square")) {
                GradientDrawable drawable = (GradientDrawable) itemView.barLine.getBackground();
                drawable.setCornerRadius(0);
                itemView.barLine.setBackground(drawable);
            }
            // On tab "4" with a non-empty wishlist the tint is removed, so the heart keeps its own
            // colors; any other tab keeps the theme tint.
            if(model.getTab_id().equals("4")) {
                if(wishListDataList.size()==0){
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
                }else {
                    itemView.tabSelectIV.clearColorFilter();
                }
            }else{
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
            }
        }else{
        // Unselected tab: grey tint by default, with the same tab "4" rule as the selected branch
        // below.
        itemView.tabSelectIV.setColorFilter(context.getResources().getColor(com.ixlero.ownsdk.R.color.border_grey_color));
            if(model.getTab_id().equals("4")) {
                if(wishListDataList.size()==0){
                    itemView.tabSelectIV.setColorFilter(context.getResources().getColor(com.ixlero.ownsdk.R.color.border_grey_color));
                }else {
                    itemView.tabSelectIV.clearColorFilter();

                }
            }else{
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(com.ixlero.ownsdk.R.color.border_grey_color));

            }
            // INVISIBLE keeps the selected container's layout space, so the tab's size does not
            // change when selection changes.
            itemView.selectedView.setVisibility(View.INVISIBLE);
            itemView.unSelectedView.setVisibility(View.VISIBLE);
        }
        // Runs after the defaults so that app JSON settings override them; if the JSON is absent
        // the defaults above remain.
        selectionColor(model,model.isSelected());
        // position is the value passed to this bind call, captured by the lambda; an already
        // selected tab gets onAlreadyTabSelected, others onTabClick.
        itemView.getRoot().setOnClickListener(v -> {
            if(model.isSelected()) {
                listener.onAlreadyTabSelected(model, position);
            }else{
                listener.onTabClick(model, position);
            }
        });
    }
    /**
     * Reads the footer settings and applies the selection colors, badge styling, then per-tab icon
     * URLs and label text. Any missing key or malformed color aborts the rest of the method,
     * leaving whatever was already applied.
     */
    private void selectionColor(TabModel model, boolean is_select){
        try {
        // With no app JSON nothing is restyled and bind's defaults stay.
        if(Constants.app_json!=null){
            // getJSONObject throws JSONException when "footer" or "settings" is missing, which
            // skips all styling below.
            JSONObject footer_json = Constants.app_json.getJSONObject("footer");
            JSONObject footer_json_settings = footer_json.getJSONObject("settings");


            // Selected: barLine gets a new oval background filled with
            // icon_active_background_color, with zero corner radius in square style.
            if(is_select){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                String icon_active_background_color=footer_json_settings.getString("icon_active_background_color");
                // Color.parseColor throws IllegalArgumentException on a malformed color string.
                // That exception is caught at the end together with JSONException, so the
                // remaining steps are skipped for this tab.
                drawable.setColor(Color.parseColor(icon_active_background_color));
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._120sdp));
                if(Constants.app_corners_style.equals("square")) {
                    drawable.setCornerRadius(0);
                }
                itemView.barLine.setBackground(drawable);
               if(model.getTab_id().equals("4")){
                   if(wishListDataList.size()>0){
                   }
               }
                // The icon is tinted with the theme color while the label takes
                // icon_active_background_color, so the two can differ.
                itemView.tabSelectIV.setColorFilter(context.getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
                itemView.tabSelectTV.setTextColor(Color.parseColor(icon_active_background_color));
            }else{
                // Unselected: passing 0 removes any background resource from the icon view.
                itemView.tabSelectIV.setBackgroundResource(0);
                // Tab "4" with a non-empty wishlist keeps the heart untinted; other tabs, and tab
                // "4" with an empty wishlist, are tinted with icon_color.
                if(model.getTab_id().equals("4")) {
                    if(wishListDataList.size()==0){
                        String icon_color = footer_json_settings.getString("icon_color");
                        itemView.tabSelectIV.setColorFilter(Color.parseColor(icon_color));
                    }else {
                        itemView.tabSelectIV.clearColorFilter();
                    }
                }else{
                    String icon_color = footer_json_settings.getString("icon_color");
                    itemView.tabSelectIV.setColorFilter(Color.parseColor(icon_color));
                }
                // The label uses icon_color on every unselected tab, whatever tab "4"'s icon does.
                String icon_color = footer_json_settings.getString("icon_color");
                itemView.tabSelectTV.setTextColor(Color.parseColor(icon_color));
            }

            // The badge gets a pill background from cart_quantity_background_color, with zero
            // corner radius in square style, and cart_quantity_color text.
            GradientDrawable drawable = new GradientDrawable();
            String cart_quantity_background_color=footer_json_settings.getString("cart_quantity_background_color");
            drawable.setColor(Color.parseColor(cart_quantity_background_color));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._120sdp));
            if(Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
            itemView.cartQuantity.setBackground(drawable);
            String cart_quantity_color=footer_json_settings.getString("cart_quantity_color");
            itemView.cartQuantity.setTextColor(Color.parseColor(cart_quantity_color));

            // A separate drawable is built for the label badge, so each badge view has its own
            // instance with the same settings.
            GradientDrawable drawable2 = new GradientDrawable();
            String cart_quantity_background_color2=footer_json_settings.getString("cart_quantity_background_color");
            drawable2.setColor(Color.parseColor(cart_quantity_background_color2));
            drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._120sdp));
            if(Constants.app_corners_style.equals("square")) {
                drawable2.setCornerRadius(0);
            }
            itemView.cartQuantityLabel.setBackground(drawable2);
            String cart_quantity_color2=footer_json_settings.getString("cart_quantity_color");
            itemView.cartQuantityLabel.setTextColor(Color.parseColor(cart_quantity_color2));

            // Each case from "1" to "7" reads its own icon and text keys; any other tab id changes
            // no icon or label. An empty icon URL keeps the current images, and an empty text
            // keeps the model's name.
            switch (model.getTab_id()){
                case "1":
                    String home_icon = footer_json_settings.getString("home_icon");
                    if(!home_icon.isEmpty()){
                        // The selected icon loads the full URL, showing the local loading drawable
                        // as a thumbnail until it arrives; DiskCacheStrategy.ALL caches both the
                        // source and the resized result.
                        Glide.with(context)
                                .load(home_icon)
                                .thumbnail(Glide.with(context).load(com.ixlero.ownsdk.R.drawable.small_placeholder_loading))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.tabSelectIV);


                        // The unselected icon loads the URL rewritten for home_icon_resolution,
                        // with placeholder(0) so no placeholder image is shown.
                        String home_icon_resolution = getResolutionImage(footer_json_settings,home_icon, "home_icon_resolution");
                        Glide.with(context)
                                .load(home_icon_resolution)
                                .placeholder(0)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.unSelectedSelectIV);
                    }

                    // getString throws when the key is missing, which skips the rest of this
                    // method.
                    String home_icon_text=footer_json_settings.getString("home_icon_text");
                    if(!home_icon_text.isEmpty()){
                        itemView.tabSelectTV.setText(home_icon_text);
                    }
                    break;
                case "2":
                    // Same icon and label steps as tab "1", using the orders_* keys.
                    String orders_icon = footer_json_settings.getString("orders_icon");
                    if(!orders_icon.isEmpty()){
                        Glide.with(context)
                                .load(orders_icon)
                                .thumbnail(Glide.with(context).load(com.ixlero.ownsdk.R.drawable.small_placeholder_loading))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.tabSelectIV);

                        String orders_icon_resolution = getResolutionImage(footer_json_settings,orders_icon, "orders_icon_resolution");
                        Glide.with(context)
                                .load(orders_icon_resolution)
                                .placeholder(0)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.unSelectedSelectIV);
                    }

                    String orders_icon_text=footer_json_settings.getString("orders_icon_text");
                    if(!orders_icon_text.isEmpty()){
                        itemView.tabSelectTV.setText(orders_icon_text);

                    }
                    break;
                case "3":
                    // Same steps for tab "3" with the cart_* keys; the count badge set in bind is
                    // not touched here.
                    String cart_icon = footer_json_settings.getString("cart_icon");
                    if(!cart_icon.isEmpty()){
                        Glide.with(context)
                                .load(cart_icon)
                                .thumbnail(Glide.with(context).load(com.ixlero.ownsdk.R.drawable.small_placeholder_loading))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.tabSelectIV);


                        String cart_icon_resolution = getResolutionImage(footer_json_settings,cart_icon, "cart_icon_resolution");
                        Glide.with(context)
                                .load(cart_icon_resolution)
                                .placeholder(0)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.unSelectedSelectIV);
                    }
                    String cart_icon_text=footer_json_settings.getString("cart_icon_text");
                    if(!cart_icon_text.isEmpty()){
                        itemView.tabSelectTV.setText(cart_icon_text);
                    }

                    break;
                    case "4":
                        // Same steps with the wishlist_* keys, then the wishlist check below can
                        // put the heart back over both icons.
                        String wishlist_icon = footer_json_settings.getString("wishlist_icon");
                        if(!wishlist_icon.isEmpty()){
                            Glide.with(context)
                                    .load(wishlist_icon)
                                    .thumbnail(Glide.with(context).load(com.ixlero.ownsdk.R.drawable.small_placeholder_loading))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.tabSelectIV);


                            String wishlist_icon_resolution = getResolutionImage(footer_json_settings,wishlist_icon, "wishlist_icon_resolution");
                            Glide.with(context)
                                    .load(wishlist_icon_resolution)
                                    .placeholder(0)
                                   .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(itemView.unSelectedSelectIV);
                        }
                        String wishlist_icon_text=footer_json_settings.getString("wishlist_icon_text");
                        if(!wishlist_icon_text.isEmpty()){
                            itemView.tabSelectTV.setText(wishlist_icon_text);
                        }
                        // A non-empty wishlist keeps the heart from bind(). The icon requests
                        // started above are cleared first, so they cannot replace it.
                        if(wishListDataList.size()>0){
                            Glide.with(context).clear(itemView.tabSelectIV);
                            Glide.with(context).clear(itemView.unSelectedSelectIV);
                            itemView.tabSelectIV.setImageResource(com.ixlero.ownsdk.R.drawable.favorite_heart);
                            itemView.unSelectedSelectIV.setImageResource(com.ixlero.ownsdk.R.drawable.favorite_heart);
                        }
                        break;
                        case "5":
                            // Same icon and label steps using the settings_* keys.
                            String settings_icon = footer_json_settings.getString("settings_icon");
                            if(!settings_icon.isEmpty()){
                                Glide.with(context)
                                        .load(settings_icon)
                                        .thumbnail(Glide.with(context).load(com.ixlero.ownsdk.R.drawable.small_placeholder_loading))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(itemView.tabSelectIV);


                                String settings_icon_resolution = getResolutionImage(footer_json_settings,settings_icon, "settings_icon_resolution");
                                Glide.with(context)
                                        .load(settings_icon_resolution)
                                        .placeholder(0)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(itemView.unSelectedSelectIV);
                            }
                            String settings_icon_text=footer_json_settings.getString("settings_icon_text");
                            if(!settings_icon_text.isEmpty()){
                                itemView.tabSelectTV.setText(settings_icon_text);
                            }
                            break;
                case "6":
                    // Same icon and label steps using the category_* keys.
                    String category_icon = footer_json_settings.getString("category_icon");
                    if(!category_icon.isEmpty()){
                        Glide.with(context)
                                .load(category_icon)
                                .thumbnail(Glide.with(context).load(com.ixlero.ownsdk.R.drawable.small_placeholder_loading))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.tabSelectIV);


                        String category_icon_resolution = getResolutionImage(footer_json_settings,category_icon, "category_icon_resolution");
                        Glide.with(context)
                                .load(category_icon_resolution)
                                .placeholder(0)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.unSelectedSelectIV);
                    }

                    String category_icon_text=footer_json_settings.getString("category_icon_text");
                    if(!category_icon_text.isEmpty()){
                        itemView.tabSelectTV.setText(category_icon_text);
                    }
                    break;
                case "7":
                    // Same icon and label steps using the search_* keys.
                    String search_icon = footer_json_settings.getString("search_icon");
                    if(!search_icon.isEmpty()){
                        Glide.with(context)
                                .load(search_icon)
                                .thumbnail(Glide.with(context).load(com.ixlero.ownsdk.R.drawable.small_placeholder_loading))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.tabSelectIV);


                        String search_icon_resolution = getResolutionImage(footer_json_settings,search_icon, "search_icon_resolution");
                        Glide.with(context)
                                .load(search_icon_resolution)
                                .placeholder(0)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemView.unSelectedSelectIV);
                    }

                    String search_icon_text=footer_json_settings.getString("search_icon_text");
                    if(!search_icon_text.isEmpty()){
                        itemView.tabSelectTV.setText(search_icon_text);
                    }
                    break;
            }
        }
        }catch (JSONException | IllegalArgumentException e){
            // Errors are only logged, so the tab keeps the styling applied before the failing
            // step.
            e.printStackTrace();
        }


    }

    // Resizes the image URL according to the resolution setting stored under key_resolution
    public String getResolutionImage(JSONObject json,String image_url,String key_resolution){
        // Returns image_url unchanged when the key is missing or null, its value is empty or
        // "original", or the URL itself is empty. "default" asks for twice the _26sdp size, e.g.
        // 52 px gives "104"; any other value is passed to Constants.updateImageSize as the size
        // unchanged.
        try {
            if(!json.isNull(key_resolution)){
                String resolution= json.getString(key_resolution);
                if(!resolution.isEmpty()){
                    if(!resolution.equals("original")){
                        if(resolution.equals("default")){
                            // Doubling the base dimension requests an image larger than the view's
                            // size.
                            int height=2*context.getResources().getDimensionPixelSize(R.dimen._26sdp);
                            if(!image_url.isEmpty()){
                                image_url= Constants.updateImageSize(image_url, String.valueOf(height));
                            }
                        }else{
                            if(!image_url.isEmpty()){
                                image_url= Constants.updateImageSize(image_url, resolution);
                            }
                        }
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // On a JSONException the URL as rewritten so far is returned, which is the input URL when
        // the error came before any rewrite.
        return image_url;
    }

}
