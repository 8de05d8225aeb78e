/*
 * Lays out a collection screen as a vertical list of sections, each row nesting its own
 * RecyclerView of products. On every bind a row chooses ListProductAdapter in a vertical list or
 * ProductAdapter in a grid, according to the adapter-wide isList, and builds a new inner adapter
 * over the section's product list. Product taps go straight to the shared ProductListener. The
 * load-more link calls ProductMainListener with the section, its product list and the row
 * position. The filter tag list matters only through its size, which decides whether load-more
 * links appear at all.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.FilterTagData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.ProductMainData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductAdapter;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.ItemProductRvBinding;

import java.util.ArrayList;

/**
 * The products of a collection screen, one row per section (ProductMainData): the section's
 * banner and title, its products as a grid of the app's card design or as a list, and a
 * "load more" link while the section has more pages. A plain collection is one section without a
 * title; a collection split by sub-collections (filter tags) has one section each.
 */
public class ProductMainAdapter extends RecyclerView.Adapter<ProductMainAdapter.ProductMainHolder> {

    Context context;
    SliderHeader sliderHeader;
    /**
     * Applies to every section at once and changes only through setData, which rebinds all rows so
     * the inner lists switch layout together.
     */
    boolean isList;
    /**
     * Card design number handed unchanged to ProductAdapter in grid mode; list mode does not read
     * it.
     */
    int prodDesign;
    ArrayList<ProductMainData> productMainDataArrayList;
    /**
     * Only its size is read: a non-empty list turns on the per-section load-more links.
     */
    ArrayList<FilterTagData> filterTagDataArrayList;
    ProductListener listener;
    ProductMainListener mainListener;
    /**
     * Passed unchanged to every grid ProductAdapter this adapter creates.
     */
    int headerIndex;

    public interface ProductMainListener {
        void onLoadMoreProducts(ProductMainData productMainData, ArrayList<ProductData> productDataArrayList, int position);

        void onHideProgress();
    }

    public ProductMainAdapter(Context context, SliderHeader sliderHeader, boolean isList, int prodDesign, ArrayList<ProductMainData> productMainDataArrayList,
                              ArrayList<FilterTagData> filterTagDataArrayList, ProductListener listener, ProductMainListener mainListener, int headerIndex) {
        this.context = context;
        this.sliderHeader = sliderHeader;
        this.isList = isList;
        this.prodDesign = prodDesign;
        this.productMainDataArrayList = productMainDataArrayList;
        this.filterTagDataArrayList = filterTagDataArrayList;
        this.listener = listener;
        this.mainListener = mainListener;
        this.headerIndex = headerIndex;
    }

    /**
     * Replaces the sections and the list/grid choice together and rebinds every row, because
     * changing isList alters every section's inner layout.
     */
    public void setData(ArrayList<ProductMainData> productMainDataArrayList, boolean isList) {
        this.productMainDataArrayList = productMainDataArrayList;
        this.isList = isList;
        notifyDataSetChanged();
    }

    /**
     * The tags are stored before delegating, so the rebind started by the other setData already
     * sees them. For example, passing an empty tag list hides every load-more link on that rebind.
     */
    public void setData(ArrayList<ProductMainData> productMainDataArrayList, ArrayList<FilterTagData> filterTagDataArrayList, boolean isList) {
        this.filterTagDataArrayList = filterTagDataArrayList;
        setData(productMainDataArrayList, isList);
    }

    @NonNull
    @Override
    public ProductMainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductMainHolder(ItemProductRvBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductMainHolder holder, int position) {
        // The row position goes to bind so a load-more request can name the section row it came
        // from.
        holder.bind(productMainDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productMainDataArrayList.size();
    }

    class ProductMainHolder extends RecyclerView.ViewHolder {
        ItemProductRvBinding itemView;

        ProductMainHolder(ItemProductRvBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(ProductMainData mainData, int position) {
            // The section title shows only for the sections of a split collection.
            if (mainData.getCellName().isEmpty()) {
                itemView.collectionNameTv.setVisibility(View.GONE);
            } else {
                itemView.collectionNameTv.setVisibility(View.VISIBLE);
                itemView.collectionNameTv.setText(mainData.getCellName());
            }

            // The banner shows only when the section has BannerData with a non-empty image. Its
            // title and description are then hidden one by one when empty.
            BannerData bannerData = mainData.getBannerData();
            if (bannerData != null && !bannerData.getImage().isEmpty()) {
                itemView.defaultRootView.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerData.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.dashboardImg);
                itemView.sliderText1.setText(bannerData.getTitle());
                itemView.sliderText2.setText(bannerData.getDescription());
                itemView.sliderText1.setVisibility(bannerData.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
                itemView.sliderText2.setVisibility(bannerData.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
                // Both banner texts share one colour string, read by Color.parseColor, for example
                // "#FFFFFF"; an empty string skips recolouring.
                if (!bannerData.getText_color().isEmpty()) {
                    itemView.sliderText1.setTextColor(Color.parseColor(bannerData.getText_color()));
                    itemView.sliderText2.setTextColor(Color.parseColor(bannerData.getText_color()));
                }
            } else {
                itemView.defaultRootView.setVisibility(View.GONE);
            }

            // Each bind builds a new layout manager and inner adapter, so the inner list always
            // shows the section's current product list. Nested scrolling is off so the outer list
            // does all the scrolling.
            if (isList) {
                itemView.productGridRv.setVisibility(View.GONE);
                itemView.productListRv.setVisibility(View.VISIBLE);
                itemView.productListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                itemView.productListRv.setNestedScrollingEnabled(false);
                itemView.productListRv.setAdapter(new ListProductAdapter(context, mainData.getProductDataArrayList(), listener));
            } else {
                itemView.productListRv.setVisibility(View.GONE);
                itemView.productGridRv.setVisibility(View.VISIBLE);
                // Three columns only when getDeviceType returns exactly "tablet"; every other
                // device type gets two.
                int columns = DeviceUtils.getDeviceType(context).equals("tablet") ? 3 : 2;
                itemView.productGridRv.setLayoutManager(new GridLayoutManager(context, columns));
                itemView.productGridRv.setNestedScrollingEnabled(false);
                itemView.productGridRv.setAdapter(new ProductAdapter(context, prodDesign, mainData.getProductDataArrayList(), listener, headerIndex));
            }

            // A split collection pages each section from its own link; a plain collection pages
            // when the list is scrolled to its end.
            if (mainData.isLoadMore() && filterTagDataArrayList.size() > 0) {
                // The tap passes the section, its current product list and the row position, so
                // the caller knows which section and row to page.
                itemView.loadMoreTv.setVisibility(View.VISIBLE);
                itemView.loadMoreTv.setOnClickListener(v -> mainListener.onLoadMoreProducts(mainData, mainData.getProductDataArrayList(), position));
            } else {
                itemView.loadMoreTv.setVisibility(View.GONE);
            }
        }
    }
}
