/*
 * Shows a placeholder row on the wishlist screen: a text with optional colour and font, and an
 * optional image loaded with Glide. Colour, font and image are each applied only when their value
 * is non-empty. The font is looked up by name through Constants.getMatchedFont and read from a
 * file in the app's files directory.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Cart.WishlistParentData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemPlaceholderBinding;

import java.io.File;

public class WishlistParentPlaceViewHolder extends RecyclerView.ViewHolder{
    ItemPlaceholderBinding itemView;
    Context context;
    WishListAdapter.WishListListener wishListListener;

    public WishlistParentPlaceViewHolder(ItemPlaceholderBinding itemView, Context context, WishListAdapter.WishListListener wishListListener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.wishListListener = wishListListener;
    }

    /**
     * pos and wishListListener are not read here.
     */
    public void bind(WishlistParentData data,int pos){
        itemView.textView.setText(data.getPlaceholder_text());
        if(!data.getPlaceholder_text_color().isEmpty()) {
            itemView.textView.setTextColor(Color.parseColor(data.getPlaceholder_text_color()));
        }
        if(!data.getPlaceholder_text_font().isEmpty()) {
            FontData fData = Constants.getMatchedFont(context, data.getPlaceholder_text_font());
            // When no font matches the name, the current typeface and size are kept.
            if(fData!=null) {
                File fontFile = new File(context.getFilesDir(), fData.getFileName());
                // The typeface is first set without a style, then set again with one when the file
                // name marks bold, italic or both.
                itemView.textView.setTypeface(Typeface.createFromFile(fontFile));
                // "Bold Italic" is checked first since it also contains "Bold" and "Italic"
                if (fData.getFileName().contains("Bold Italic")) {
                    itemView.textView.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                } else if (fData.getFileName().contains("Bold")) {
                    itemView.textView.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else if (fData.getFileName().contains("Italic")) {
                    itemView.textView.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                }
                // The size comes from the font entry as an integer string and is scaled by
                // getFontSizeWithScreenSizes. It is applied in pixels.
                itemView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fData.getSize())));
            }
        }
        if(!data.getPlaceholder_image().isEmpty()){
            Glide.with(context).load(data.getPlaceholder_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.imageView3);
        }

    }
}
