/*
 * Binds one category cell: the category name with the header's block text colour and the
 * category's own font, the category image loaded through Glide, and a background shape behind the
 * image chosen by the header's block size. Text colour is applied in order, so the global
 * design_blocks name colour from changeColors overrides the header's block text colour. A click on
 * the cell reports the header, the category and the position to the listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemShopGridCatBinding;

import java.io.File;

import org.json.JSONException;

public class ShopCategoryGridViewHolder extends RecyclerView.ViewHolder {
    ItemShopGridCatBinding itemView;
    Context context;
    SlideHeaderInterface listener;

    public ShopCategoryGridViewHolder(ItemShopGridCatBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());

        this.itemView = itemView ;
        this.context= context ;
        this.listener= listener ;


    }

    /**
     * The header supplies styling shared by every cell in the block; superCategoryData supplies
     * this cell's name, font and image.
     */
    public void bind(SliderHeader sliderHeader , SuperCategoryData superCategoryData , int position) {

        itemView.categoryName.setText(superCategoryData.getCategory_name());
        if (!sliderHeader.getBlock_text_color().isEmpty()){
            itemView.categoryName.setTextColor(Color.parseColor(sliderHeader.getBlock_text_color()));
        }

        // The font file is read from the app's private files directory. Style flags are picked by
        // file-name substring, first match wins, and the size string must parse as an int or
        // NumberFormatException is thrown.
        if (!superCategoryData.getTitle_font().isEmpty()) {
            FontData thisfontData = Constants.getMatchedFont(context, superCategoryData.getTitle_font());
            if (thisfontData != null) {
                File file = new File(context.getFilesDir(), thisfontData.getFileName());

                itemView.categoryName.setTypeface(Typeface.createFromFile(file));

                if (thisfontData.getFileName().contains("Bold")) {
                    itemView.categoryName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                } else if (thisfontData.getFileName().contains("Italic")) {
                    itemView.categoryName.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                } else if (thisfontData.getFileName().contains("Bold Italic")) {
                    itemView.categoryName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                }


                itemView.categoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(thisfontData.getSize())));

            }
        }

        // Glide caches both the source and the transformed image on disk. On success the image
        // view's own background is cleared, so a placeholder background shows only until the image
        // arrives. Both callbacks return false, so Glide still sets the loaded image or error on
        // the target itself.
        Glide.with(context).load(superCategoryData.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                itemView.categoryImg.setBackgroundResource(0);
                itemView.categoryImg.setBackground(null);

                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.categoryImg);

        // Must follow the block text colour above, since it overwrites that colour whenever global
        // design_blocks colours exist.
        changeColors();


        // "round" or "circle" gives an oval in grey, or in the block background colour when one is
        // given, and fixes the image card's height at 70sdp. Any other value gives a rectangle
        // with 10sdp corners. The global "square" corner style sets the radius to 0 in both cases.
        if (sliderHeader.getBlock_size().equals("round") || sliderHeader.getBlock_size().equals("circle")) {

            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(context.getResources().getColor(R.color.grey)); // Changes this drawbale to use a single color instead of a gradient
            if (!sliderHeader.getBlock_background_color().isEmpty()) {
                gd.setColor(Color.parseColor(sliderHeader.getBlock_background_color()));
            }
            gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._200sdp));
            if (Constants.app_corners_style.equals("square")) {
                gd.setCornerRadius(0f);
            }
            itemView.categoryImgCard.setBackground(gd);

            // The cast requires the image card to sit in a ConstraintLayout; the height change
            // applies only once the params are set back.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.categoryImgCard.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._70sdp);
            itemView.categoryImgCard.setLayoutParams(params);
        }else {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(context.getResources().getColor(R.color.grey)); // Changes this drawbale to use a single color instead of a gradient
            if (!sliderHeader.getBlock_background_color().isEmpty()) {
                gd.setColor(Color.parseColor(sliderHeader.getBlock_background_color()));
            }
            gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
            if (Constants.app_corners_style.equals("square")) {
                gd.setCornerRadius(0f);
            }
            itemView.categoryImgCard.setBackground(gd);
        }

        // The click reports the block's header, this cell's category and the adapter position
        // passed to bind.
        itemView.getRoot().setOnClickListener(v->              listener.onHeaderCategoryClick(sliderHeader , superCategoryData , position));
    }

    /**
     * Uses the "product_name_text" colour from the global design_blocks object, when that object
     * exists and is non-null. A missing key is caught as JSONException and printed; a malformed
     * colour string throws IllegalArgumentException, which is not caught.
     */
    public void changeColors(){
        try {
            if (Constants.app_colors.has("design_blocks" ) && !Constants.app_colors.isNull("design_blocks")){
                itemView.categoryName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
