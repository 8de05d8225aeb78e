/*
 * Binds one row of a staggered category block, with two tappable panels side by side. Each panel
 * takes its name, description and image from one InnerCategoryModel of the row's
 * SuperCategoryData. The section's SliderHeader supplies the optional text colours and the tile
 * colour. A tap turns the panel's category into a SuperCategoryData through panelCopy, so the
 * listener gets the same type it gets from the other category cells. bind must be called with the
 * row index and the row count so that only the last row gets the small bottom margin.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Collections.InnerCategoryModel;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemStaggeredTwoLargeBinding;

/**
 * Staggered cell of two panels side by side, like StaggeredTwoCategoryViewHolder, but with the
 * panel images always at the large size.
 */
public class StaggeredTwoLargeCategoryViewHolder extends RecyclerView.ViewHolder {

    ItemStaggeredTwoLargeBinding itemView;
    Context context;
    SlideHeaderInterface listener;

    public StaggeredTwoLargeCategoryViewHolder(@NonNull ItemStaggeredTwoLargeBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * totalDataSize is the number of rows in the block; with 5 rows only position 4 counts as
     * last.
     */
    public void bind(SliderHeader data, SuperCategoryData categoryData, int position, int totalDataSize) {
        InnerCategoryModel first = categoryData.getFirstPanelCategory();
        InnerCategoryModel second = categoryData.getSecondPanelCategory();
        itemView.categoryName.setText(first.getCategory_name());
        itemView.categoryDesc.setText(first.getCategory_desc());
        itemView.rightCategoryName.setText(second.getCategory_name());
        itemView.rightCategoryDesc.setText(second.getCategory_desc());
        // An empty text_colour leaves both names at the layout colour; a set one colours both
        // panels alike.
        if (!data.getText_colour().isEmpty()) {
            itemView.categoryName.setTextColor(Color.parseColor(data.getText_colour()));
            itemView.rightCategoryName.setTextColor(Color.parseColor(data.getText_colour()));
        }
        // Descriptions use their own colour field, independent of the name colour.
        if (!data.getTitle_details_text_color().isEmpty()) {
            itemView.categoryDesc.setTextColor(Color.parseColor(data.getTitle_details_text_color()));
            itemView.rightCategoryDesc.setTextColor(Color.parseColor(data.getTitle_details_text_color()));
        }

        // _70sdp from the sdp library scales with screen width, so the panels keep their
        // proportions across devices.
        int large = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._70sdp);
        // The cast needs these image views to sit directly in a ConstraintLayout; other parent
        // layouts would throw ClassCastException.
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) itemView.categoryLeftImg.getLayoutParams();
        leftParams.width = large;
        leftParams.height = large;
        itemView.categoryLeftImg.setLayoutParams(leftParams);
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) itemView.categoryRightImg.getLayoutParams();
        rightParams.width = large;
        rightParams.height = large;
        itemView.categoryRightImg.setLayoutParams(rightParams);

        Glide.with(context).load(first.getCategory_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.categoryImg);
        Glide.with(context).load(second.getCategory_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.rightCategoryImg);

        // Each panel gets its own GradientDrawable from tileShape, since one drawable shared by
        // two views would share state between them.
        itemView.firstCardCell.setBackground(tileShape(data));
        itemView.thirdCardCell.setBackground(tileShape(data));

        ConstraintLayout.LayoutParams cellParams = (ConstraintLayout.LayoutParams) itemView.firstCardCell.getLayoutParams();
        // For example, with totalDataSize 3 the rows at positions 0 and 1 get _8sdp between them
        // and the row at position 2 gets only _2sdp at the end.
        cellParams.bottomMargin = context.getResources().getDimensionPixelSize(position == totalDataSize - 1 ? com.intuit.sdp.R.dimen._2sdp : com.intuit.sdp.R.dimen._8sdp);
        itemView.firstCardCell.setLayoutParams(cellParams);

        // The first card reports the first panel and the third card the second; both report the
        // row's position, not a panel index.
        itemView.firstCardCell.setOnClickListener(v -> listener.onHeaderCategoryClick(data, panelCopy(first), position));
        itemView.thirdCardCell.setOnClickListener(v -> listener.onHeaderCategoryClick(data, panelCopy(second), position));
    }

    /**
     * Builds a tile background: white unless the header names a tile colour, with 8sdp rounded
     * corners unless the app-wide corner style is "square".
     */
    private GradientDrawable tileShape(SliderHeader data) {
        GradientDrawable shape = new GradientDrawable();
        // The white default is set first so an empty tile_color still gives an opaque tile.
        shape.setColor(context.getResources().getColor(R.color.white));
        if (!data.getTile_color().isEmpty()) {
            shape.setColor(Color.parseColor(data.getTile_color()));
        }
        shape.setCornerRadius(Constants.app_corners_style.equals("square") ? 0 : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        return shape;
    }

    /**
     * Only the id, name, page title, type, web identifier and inner identifier are carried over;
     * every other field keeps the value a new SuperCategoryData starts with.
     */
    private SuperCategoryData panelCopy(InnerCategoryModel panel) {
        SuperCategoryData superCategoryData = new SuperCategoryData();
        superCategoryData.setCategory_id(panel.getCategory_id());
        superCategoryData.setCategory_name(panel.getCategory_name());
        superCategoryData.setPage_title(panel.getPage_title());
        superCategoryData.setType(panel.getType());
        superCategoryData.setWeb_identifier(panel.getWeb_identifier());
        superCategoryData.setInner_identifier(panel.getInner_identifier());
        return superCategoryData;
    }
}
