/*
 * Binds one category cell with a styled name, a rounded root background and a shaped image card.
 * Once Glide has loaded the image, the card's background and radius are removed, so the image
 * shows without the placeholder shape. The global design_blocks name colour from changeColors
 * overrides the header's block text colour. A click reports the header, category and position to
 * the listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.Nullable;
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
import com.ixlero.ownsdk.databinding.ItemSideImageCatBinding;

import java.io.File;

import org.json.JSONException;

public class SideImageCategoryViewHolder extends RecyclerView.ViewHolder {
    ItemSideImageCatBinding itemView;
    Context context;
    SlideHeaderInterface listener;

    public SideImageCategoryViewHolder(ItemSideImageCatBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());

        this.itemView = itemView ;
        this.context= context ;
        this.listener= listener ;


    }

    public void bind(SliderHeader sliderHeader , SuperCategoryData superCategoryData , int position) {

        itemView.categoryName.setText(superCategoryData.getCategory_name());
        if (!sliderHeader.getBlock_text_color().isEmpty()){
            itemView.categoryName.setTextColor(Color.parseColor(sliderHeader.getBlock_text_color()));
        }

        // Same font loading as the other category cells: a file in the private files directory, a
        // style flag chosen by the first matching name substring, and a size string that must
        // parse as an int.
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
        changeColors();
        // The root background is white, or the block background colour when one is given, with
        // 8sdp corners; the global "square" style sets the radius to 0.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.white)); // Changes this drawbale to use a single color instead of a gradient
        if (!sliderHeader.getBlock_background_color().isEmpty()) {
            gd.setColor(Color.parseColor(sliderHeader.getBlock_background_color()));
        }
        gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")){
            gd.setCornerRadius(0);
        }
        itemView.getRoot().setBackground(gd);

        // This second drawable sets only a shape and radius, with no fill colour, and becomes the
        // image card's background until an image loads.
        GradientDrawable gd2 = new GradientDrawable();

        // "round" or "circle" gives an oval, but the "square" corner style turns it into a
        // rectangle with radius 0. Any other block size gives a rectangle with 8sdp corners, or 0
        // under "square".
        if (sliderHeader.getBlock_size().equals("round") || sliderHeader.getBlock_size().equals("circle")) {
            gd2.setShape(gd2.OVAL);
            gd2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._200sdp));
            if (Constants.app_corners_style.equals("square")) {
                gd2.setShape(gd2.RECTANGLE);
                gd2.setCornerRadius(0);
            }

        }else {
            gd2.setShape(gd2.RECTANGLE);
            gd2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            if (Constants.app_corners_style.equals("square")) {
                gd2.setCornerRadius(0);
            }
        }
        itemView.categoryImgCard.setBackground(gd2);

        // Both callbacks return false, so Glide still sets the result on the image view itself; on
        // failure nothing is cleared and the shape from gd2 stays visible.
        Glide.with(context).load(superCategoryData.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // On success the backgrounds of both the image and its card are cleared and the
                // card's radius is set to 0, so the loaded image shows without the placeholder
                // shape. The next bind sets gd2 again before the new image arrives.
                itemView.categoryImg.setBackgroundResource(0);
                itemView.categoryImg.setBackground(null);

                itemView.categoryImgCard.setBackground(null);
                itemView.categoryImgCard.setBackgroundResource(0);
                itemView.categoryImgCard.setRadius(0);

                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.categoryImg);


        // The click reports the block's header, this cell's category and the adapter position
        // passed to bind.
        itemView.getRoot().setOnClickListener(v->              listener.onHeaderCategoryClick(sliderHeader , superCategoryData , position));
    }

    /**
     * Uses the "product_name_text" colour from the global design_blocks object, when present and
     * non-null. A missing key is caught and printed, leaving the colour as set above; a malformed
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
