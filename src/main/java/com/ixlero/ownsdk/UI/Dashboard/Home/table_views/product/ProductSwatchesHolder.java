/*
 * Styles one product-option swatch in a RecyclerView row from a ColorData entry, whose type picks
 * one of three looks: a filled color chip, an image loaded with Glide, or plain text. For the chip
 * and image looks a white, grey-outlined background is set on the row's root, and its shape comes
 * from two global settings in Constants. color_swatches_display_shape decides between
 * rounded-square and oval, and app_corners_style set to "square" then forces sharp corners over
 * either choice. An empty value hides all three child views.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Cart.ColorData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProdSwatchBinding;

public class ProductSwatchesHolder extends RecyclerView.ViewHolder {
    ItemProdSwatchBinding itemView;
    Context context;
    public ProductSwatchesHolder(ItemProdSwatchBinding itemView, Context context) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;

    }

    /**
     * The empty-value check runs before the type checks. Any type other than "color" or "image"
     * falls through to the text look.
     */
    public void bind(ColorData data, int pos){
        // When nothing is there to show, all three views are hidden, so the row shows only its
        // root.
        if(data.getValue().isEmpty()){
            itemView.itemText.setVisibility(View.GONE);
            itemView.colorView.setVisibility(View.GONE);
            itemView.variantView.setVisibility(View.GONE);
        }
        else{
            // This shared frame is a white fill with a 1px stroke. It becomes the root background
            // in the color and image cases.
            GradientDrawable product_border = new GradientDrawable();
            product_border.setColor(context.getResources().getColor(R.color.white));
            product_border.setStroke(1, context.getResources().getColor(R.color.border_grey_color));

            if(data.getType().equals("color")){
                itemView.itemText.setVisibility(View.GONE);
                itemView.colorView.setVisibility(View.VISIBLE);
                itemView.variantView.setVisibility(View.GONE);

                GradientDrawable drawable = new GradientDrawable();
                // Color.parseColor throws IllegalArgumentException unless the value is a color
                // string such as "#RRGGBB" or "#AARRGGBB"; a bad value is caught and printed, and
                // the chip is left without a fill.
                try {
                    drawable.setColor(Color.parseColor(data.getValue()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // For example, shape "square" with corners "rounded" gives both drawables a 5sdp
                // radius, while shape "square" with corners "square" gives radius 0. Any shape
                // value other than "square" takes the oval path.
                if(Constants.color_swatches_display_shape.equals("square")){
                    product_border.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    if(Constants.app_corners_style.equals("square")){
                        product_border.setCornerRadius(0);
                        drawable.setCornerRadius(0);
                    }
                }
                else{
                    // Corner radii only take effect on RECTANGLE shapes, so the zero radii set
                    // next change nothing while the shape stays OVAL.
                    product_border.setShape(GradientDrawable.OVAL);
                    product_border.setCornerRadii(new float[]{
                            0, 0, //top left corner
                            0, 0, //top right corner
                            0, 0, //bottom right corner
                            0, 0 //bottom left corner
                    });

                    drawable.setShape(GradientDrawable.OVAL);
                    drawable.setCornerRadii(new float[]{
                            0, 0, //top left corner
                            0, 0, //top right corner
                            0, 0, //bottom right corner
                            0, 0 //bottom left corner
                    });
                    // The square corner style turns the oval back into a sharp-cornered rectangle,
                    // so this setting wins over the oval swatch shape.
                    if(Constants.app_corners_style.equals("square")){
                        product_border.setShape(GradientDrawable.RECTANGLE);
                        product_border.setCornerRadii(new float[]{
                                0, 0, //top left corner
                                0, 0, //top right corner
                                0, 0, //bottom right corner
                                0, 0 //bottom left corner
                        });

                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setCornerRadii(new float[]{
                                0, 0, //top left corner
                                0, 0, //top right corner
                                0, 0, //bottom right corner
                                0, 0 //bottom left corner
                        });
                    }
                }

                // The fill goes on the inner color view and the outlined frame goes on the root.
                // The frame's stroke then draws around the chip.
                itemView.colorView.setBackground(drawable);
                itemView.getRoot().setBackground(product_border);
            }
            else if(data.getType().equals("image")){
                itemView.itemText.setVisibility(View.GONE);
                itemView.colorView.setVisibility(View.GONE);
                itemView.variantView.setVisibility(View.VISIBLE);

                // The image view gets its own rounding through setCornerRadiiDP and setOval,
                // because Glide draws into that view and not into a GradientDrawable.
                if(Constants.color_swatches_display_shape.equals("square")){
                    product_border.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    // The pixel size of 3sdp is passed for all four corners, so the image rounds a
                    // little less than the 5sdp frame around it.
                    itemView.variantView.setCornerRadiiDP(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp));
                    itemView.variantView.setOval(false);
                    if(Constants.app_corners_style.equals("square")){
                        product_border.setCornerRadius(0);
                        itemView.variantView.setCornerRadiiDP(0,0,0,0);

                    }
                }
                else{
                    // In the oval case the radii are set first, and setOval(true) then asks the
                    // view to draw round.
                    itemView.variantView.setCornerRadiiDP(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    itemView.variantView.setOval(true);
                    product_border.setShape(GradientDrawable.OVAL);
                    product_border.setCornerRadii(new float[]{
                            0, 0, //top left corner
                            0, 0, //top right corner
                            0, 0, //bottom right corner
                            0, 0 //bottom left corner
                    });
                    if(Constants.app_corners_style.equals("square")){
                        // Under square corners the oval flag is switched off again and the radii
                        // are zeroed. This mirrors the color-chip branch.
                        itemView.variantView.setOval(false);
                        itemView.variantView.setCornerRadiiDP(0,0,0,0);

                        product_border.setShape(GradientDrawable.RECTANGLE);
                        product_border.setCornerRadii(new float[]{
                                0, 0, //top left corner
                                0, 0, //top right corner
                                0, 0, //bottom right corner
                                0, 0 //bottom left corner
                        });
                    }
                }


                // The value is used as the image source, and DiskCacheStrategy.ALL keeps both the
                // fetched data and the resized result on disk, so rebinding the same swatch can
                // skip the network.
                Glide.with(context)
                        .load(data.getValue())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemView.variantView);
                itemView.getRoot().setBackground(product_border);
            }
            else{
                itemView.itemText.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the color view's space in the layout, so text
                // swatches keep the size they would have with a chip.
                itemView.colorView.setVisibility(View.INVISIBLE);
                itemView.variantView.setVisibility(View.GONE);
                itemView.itemText.setText(data.getValue());
            }
        }
    }
}
