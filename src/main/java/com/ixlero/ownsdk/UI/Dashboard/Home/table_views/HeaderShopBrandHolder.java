/*
 * Binds one SliderHeader into a horizontal strip of brands. Each bind sets a light rounded border,
 * or a square white shape with a grey stroke when the corner style is "square". It then applies
 * the shared heading colour and attaches a new horizontal ShopBrandAdapter over the header's
 * category list. A tap on the block reports the header and its position to headerInterface.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.shop_category.ShopBrandAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.HeaderShopCategoryBinding;

import org.json.JSONException;

public class HeaderShopBrandHolder extends RecyclerView.ViewHolder {

    HeaderShopCategoryBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;

    public HeaderShopBrandHolder(HeaderShopCategoryBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());

        this.itemView=itemView;
        this.context = context;
        this.headerInterface = headerInterface;
    }

    public void bind(SliderHeader sliderHeader, final int position){
        // Reset on every bind, so a recycled holder starts from the rounded border before the
        // square-corner check below.
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        itemView.shopHeaderName.setText(sliderHeader.getHeader_name());
        changeColors();
        if(Constants.app_corners_style.equals("square")){
            // Replaces the border just set, so with square corners the block is a white fill with
            // a 1 px dark grey stroke and no rounding.
            GradientDrawable shape =  new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);//Square corners
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(shape);
        }

        ShopBrandAdapter shopCategoryAdapter;
        // A new horizontal manager and adapter are made on every bind; the adapter gets the same
        // callback, so taps on single brands can be reported too.
        itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemView.categoryRv.setHasFixedSize(true);
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.categoryRv.setNestedScrollingEnabled(false);
        shopCategoryAdapter = new ShopBrandAdapter(context, sliderHeader,//Shop category for SHOP_BRAND
                sliderHeader.getCategoryDataArrayList(), headerInterface);//for brands
        itemView.categoryRv.setAdapter(shopCategoryAdapter);

        // The listener is replaced on every bind and captures this bind's header and position.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerInterface.onHeaderClick(sliderHeader, position);
            }
        });

    }

    /**
     * Only the title takes the "headings_text" colour here; an error from a missing key is printed
     * and the colour stays.
     */
    public void changeColors() {

        try {
            //check Json object and if key is required to be coloured or not
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.shopHeaderName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
