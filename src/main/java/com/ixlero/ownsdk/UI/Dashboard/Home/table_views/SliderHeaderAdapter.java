/*
 * Turns a list of SliderHeader sections into one RecyclerView of mixed rows. getItemViewType
 * returns the section's type, onCreateViewHolder maps each type to a holder and binding, and
 * onBindViewHolder dispatches on the holder's class. Holders defined elsewhere keep their own bind
 * signatures, and the product ones also take isShowAll. Holders defined here extend SectionHolder
 * and share styleSection, setText, loadImage and linkOf. Most rows nest a RecyclerView and build a
 * new inner adapter, often a CellAdapter, on every bind, so inner lists always reflect the
 * section's current data. Taps leave only through SlideHeaderInterface and ProductListener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BeforeAfterSlider;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.InnerCategoryModel;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.SliderBlockData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Data.VerticalSliderCategory;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.banner.BannerThreeHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.banner.BannerTwoHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.banner.ImageSliderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category.ShopCategoryGridAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category.ShopCategoryGridHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category.StaggeredParentCategoryHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.CustomProdBlockAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductEightHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductFourHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductOneHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductSevenHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductSixHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductThreeHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductTwoHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductTypeFiveAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.shop_category.ShopCategoryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.HeaderShopCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemBannerTextBinding;
import com.ixlero.ownsdk.databinding.ItemBannerTwoBinding;
import com.ixlero.ownsdk.databinding.ItemBeforeAfterSliderBinding;
import com.ixlero.ownsdk.databinding.ItemBlogArticleBinding;
import com.ixlero.ownsdk.databinding.ItemCategoryEightBinding;
import com.ixlero.ownsdk.databinding.ItemCustomAlertBinding;
import com.ixlero.ownsdk.databinding.ItemCustomAlertBlocksBinding;
import com.ixlero.ownsdk.databinding.ItemCustomProdCardBinding;
import com.ixlero.ownsdk.databinding.ItemCustomTextBinding;
import com.ixlero.ownsdk.databinding.ItemCustomViewCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemGridCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemGridFeedBinding;
import com.ixlero.ownsdk.databinding.ItemHeaderLivevideoBinding;
import com.ixlero.ownsdk.databinding.ItemHtmlTypeBinding;
import com.ixlero.ownsdk.databinding.ItemImageSliderFullBinding;
import com.ixlero.ownsdk.databinding.ItemImageSpotLightBinding;
import com.ixlero.ownsdk.databinding.ItemInstagramFeedBinding;
import com.ixlero.ownsdk.databinding.ItemParentVerticalSlideshowBinding;
import com.ixlero.ownsdk.databinding.ItemShopCategoryGridBinding;
import com.ixlero.ownsdk.databinding.ItemSlideProductsBinding;
import com.ixlero.ownsdk.databinding.ItemSliderContentImageBinding;
import com.ixlero.ownsdk.databinding.ItemSliderHeaderBinding;
import com.ixlero.ownsdk.databinding.ItemSliderTextBinding;
import com.ixlero.ownsdk.databinding.ItemStaggeredParentBinding;
import com.ixlero.ownsdk.databinding.ItemTwoimageCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemVideoLiveBinding;
import com.ixlero.ownsdk.databinding.ItemVideoTypeBinding;
import com.ixlero.ownsdk.databinding.ItemYoutubeVideoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of page sections (home, app pages, and the section rows of the other tabs): the
 * SliderHeader type picks the holder, as listed in SliderHeader. isShowAll shows the "view all"
 * links of the product blocks. screenType is "screen" for a page's own list and "cell" when the
 * list sits inside a row of another list at parentPosition; a section then reports that row's
 * position when it asks to scroll to the next block.
 */
public class SliderHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    SuperCategoryData categoryData;
    ArrayList<SliderHeader> sliderHeaderArrayList;
    /**
     * Receives every section-level tap from the holders built here, and is also passed to the
     * holders defined elsewhere.
     */
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    /**
     * Read at bind time by the product holders, so changing it through setData affects every
     * product block together.
     */
    boolean isShowAll;
    /**
     * Compared only with "cell". Any other value makes the vertical slideshow report its own row
     * position.
     */
    String screenType;
    /**
     * Reported instead of the row position when screenType is "cell", so the outer list can scroll
     * past the whole nested list.
     */
    int parentPosition;

    public SliderHeaderAdapter(Context context, SuperCategoryData categoryData, ArrayList<SliderHeader> sliderHeaderArrayList, SlideHeaderInterface headerInterface,
                               ProductListener listener, boolean isShowAll, String screenType, int parentPosition) {
        this.context = context;
        this.categoryData = categoryData;
        this.sliderHeaderArrayList = sliderHeaderArrayList;
        this.headerInterface = headerInterface;
        this.listener = listener;
        this.isShowAll = isShowAll;
        this.screenType = screenType;
        this.parentPosition = parentPosition;
    }

    /**
     * Replaces the sections and the view-all flag together and rebinds everything, because any row
     * may change type.
     */
    public void setData(ArrayList<SliderHeader> sliderHeaderArrayList, boolean isShowAll) {
        this.sliderHeaderArrayList = sliderHeaderArrayList;
        this.isShowAll = isShowAll;
        notifyDataSetChanged();
    }

    /**
     * The section type doubles as the view type, so rows of one type share a pool of recycled
     * holders. Grid and carousel variants that map to one holder class still keep separate pools,
     * because their view type numbers differ.
     */
    @Override
    public int getItemViewType(int position) {
        return sliderHeaderArrayList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return sliderHeaderArrayList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Grid and carousel variants of a product design share a holder class. Where the layout
        // differs, the holder tells them apart by sliderHeader.getType(); for example,
        // ProductFiveBlockHolder checks for product_grid_5.
        switch (viewType) {
            case SliderHeader.BANNER_TYPE:
                // The three banner designs after BANNER_TYPE all inflate ItemBannerTwoBinding:
                // BANNER_ONE goes to BannerTwoHolder, BANNER_TWO to BannerThreeHolder, and
                // BANNER_THREE to the vertical BannerListHolder.
                return new SliderHeaderHolder(ItemSliderHeaderBinding.inflate(inflater, parent, false), context, headerInterface);
            case SliderHeader.BANNER_ONE:
                return new BannerTwoHolder(ItemBannerTwoBinding.inflate(inflater, parent, false), context, headerInterface);
            case SliderHeader.BANNER_TWO:
                return new BannerThreeHolder(ItemBannerTwoBinding.inflate(inflater, parent, false), context, headerInterface);
            case SliderHeader.BANNER_THREE:
                return new BannerListHolder(ItemBannerTwoBinding.inflate(inflater, parent, false));
            case SliderHeader.product_carousel_0:
            case SliderHeader.product_grid_0:
                return new SlideProductHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.product_carousel_1:
            case SliderHeader.product_grid_1:
                return new ProductOneHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.product_carousel_2:
            case SliderHeader.product_grid_2:
                return new ProductTwoHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.product_carousel_3:
            case SliderHeader.product_grid_3:
                return new ProductThreeHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.product_carousel_4:
            case SliderHeader.product_grid_4:
                return new ProductFourHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.product_grid_5:
            case SliderHeader.product_carousel_5:
                // ProductFiveBlockHolder is an inner class, so it reads context, listener and
                // headerInterface from the adapter instead of taking them as arguments.
                return new ProductFiveBlockHolder(ItemSlideProductsBinding.inflate(inflater, parent, false));
            case SliderHeader.product_grid_6:
            case SliderHeader.product_carousel_6:
                return new ProductSixHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.product_grid_7:
            case SliderHeader.product_carousel_7:
                return new ProductSevenHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.product_grid_8:
            case SliderHeader.product_carousel_8:
                return new ProductEightHolder(ItemSlideProductsBinding.inflate(inflater, parent, false), context, headerInterface, listener);
            case SliderHeader.CUSTOM_PRODUCT_CARD:
                return new CustomCardHolder(ItemCustomProdCardBinding.inflate(inflater, parent, false));
            case SliderHeader.SHOP_CATEGORY_TYPE:
                return new HeaderShopCategoryHolder(HeaderShopCategoryBinding.inflate(inflater, parent, false), context, headerInterface);
            case SliderHeader.SHOP_BRAND_TYPE:
                return new HeaderShopBrandHolder(HeaderShopCategoryBinding.inflate(inflater, parent, false), context, headerInterface);
            case SliderHeader.GRID_CATEGORY:
                return new GridSectionHolder(ItemGridCategoryBinding.inflate(inflater, parent, false), context, headerInterface);
            // Two category types share ShopCategoryGridHolder.
            case SliderHeader.SHOP_CATEGORY_GRID:
            case SliderHeader.SIDE_IMAGE_CATEGORY:
                return new ShopCategoryGridHolder(ItemShopCategoryGridBinding.inflate(inflater, parent, false), context, headerInterface);
            case SliderHeader.STAGGERED_CATEGORY:
                return new StaggeredParentCategoryHolder(ItemStaggeredParentBinding.inflate(inflater, parent, false), context, headerInterface);
            // These eight types share CategoryBlockHolder, whose bind picks the inner layout by
            // type. The types without their own case there get the three-column name grid.
            case SliderHeader.Full_IMAGE_CATEGORY:
            case SliderHeader.KRAVE_MART_CATEGORY:
            case SliderHeader.TWO_CELL_CATEGORY:
            case SliderHeader.FULL_SPAN_CATEGORY:
            case SliderHeader.TWO_IMAGE_CATEGORY:
            case SliderHeader.CUSTOM_VIEW_CATEGORY:
            case SliderHeader.CATEGORY_ELEVEN:
            case SliderHeader.BEFORE_AFTER_SLIDER:
                return new CategoryBlockHolder(ItemCustomViewCategoryBinding.inflate(inflater, parent, false));
            case SliderHeader.ALERT_TYPE:
                return new AnnouncementHolder(ItemBannerTextBinding.inflate(inflater, parent, false));
            case SliderHeader.CUSTOM_ANNOUNCEMENT:
                return new TickerHolder(ItemCustomAlertBinding.inflate(inflater, parent, false));
            case SliderHeader.HTML_TYPE:
                return new HtmlHolder(ItemHtmlTypeBinding.inflate(inflater, parent, false));
            case SliderHeader.CUSTOM_TEXT_TYPE:
                return new CustomTextHolder(ItemCustomTextBinding.inflate(inflater, parent, false));
            case SliderHeader.LIVE_VIDEO:
                return new VideoCarouselHolder(ItemHeaderLivevideoBinding.inflate(inflater, parent, false));
            case SliderHeader.VIDEO_TYPE:
                return new VideoHolder(ItemVideoTypeBinding.inflate(inflater, parent, false));
            case SliderHeader.YOUTUBE_VIDEO_TYPE:
                return new YoutubeHolder(ItemYoutubeVideoBinding.inflate(inflater, parent, false));
            case SliderHeader.VERTICAL_SLIDESHOW:
                return new VerticalSlideshowHolder(ItemParentVerticalSlideshowBinding.inflate(inflater, parent, false));
            case SliderHeader.INSTAGRAM_FEED_TYPE:
                return new InstagramHolder(ItemInstagramFeedBinding.inflate(inflater, parent, false));
            case SliderHeader.BLOG_ARTICLE_TYPE:
                return new BlogHolder(ItemBlogArticleBinding.inflate(inflater, parent, false));
            case SliderHeader.IMAGE_SPOTLIGHT_TYPE:
                return new SpotlightHolder(ItemImageSpotLightBinding.inflate(inflater, parent, false));
            default: {
                // A type that no holder draws takes no room.
                View view = new View(parent.getContext());
                // A full-width view of zero height, wrapped in an anonymous holder because
                // RecyclerView.ViewHolder is abstract. The instanceof chain in onBindViewHolder
                // matches nothing for it, so it is never bound.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new RecyclerView.ViewHolder(view) {
                };
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored: a partial update, including notifyItemChanged with a payload,
        // rebinds the whole section.
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SliderHeader sliderHeader = sliderHeaderArrayList.get(position);
        // The holder classes defined elsewhere are tested one by one. Every holder declared in
        // this adapter is caught by the final SectionHolder branch, which needs no per-class cast.
        if (holder instanceof SliderHeaderHolder) {
            ((SliderHeaderHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof BannerTwoHolder) {
            ((BannerTwoHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof BannerThreeHolder) {
            ((BannerThreeHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof SlideProductHolder) {
            ((SlideProductHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof ProductOneHolder) {
            ((ProductOneHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof ProductTwoHolder) {
            ((ProductTwoHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof ProductThreeHolder) {
            ((ProductThreeHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof ProductFourHolder) {
            ((ProductFourHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof ProductSixHolder) {
            ((ProductSixHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof ProductSevenHolder) {
            ((ProductSevenHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof ProductEightHolder) {
            ((ProductEightHolder) holder).bind(isShowAll, sliderHeader, position);
        } else if (holder instanceof HeaderShopCategoryHolder) {
            ((HeaderShopCategoryHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof HeaderShopBrandHolder) {
            ((HeaderShopBrandHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof GridSectionHolder) {
            ((GridSectionHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof ShopCategoryGridHolder) {
            ((ShopCategoryGridHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof StaggeredParentCategoryHolder) {
            ((StaggeredParentCategoryHolder) holder).bind(sliderHeader, position);
        } else if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).bind(sliderHeader, position);
        }
    }

    /************************************ shared ************************************/

    /**
     * The holders written here: each binds one section.
     */
    abstract class SectionHolder extends RecyclerView.ViewHolder {
        SectionHolder(View view) {
            super(view);
        }

        /**
         * Called on every bind and rebind of the row, with the section and its position in this
         * list.
         */
        abstract void bind(SliderHeader sliderHeader, int position);
    }

    /**
     * The section's padding ("1" or a number: a small margin), and its background colour (none
     * when it is empty).
     */
    private void styleSection(View root, SliderHeader sliderHeader) {
        // The fixed _4sdp margin is applied to top and bottom separately; for example, top "1" and
        // bottom "0" pad only the top. Left and right padding are always set to zero, replacing
        // any the layout gave the root.
        int margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp);
        root.setPadding(0, isOn(sliderHeader.getTop_padding()) ? margin : 0, 0, isOn(sliderHeader.getBottom_padding()) ? margin : 0);
        // An unparseable colour is logged and the root keeps its previous background. An empty one
        // clears the background, so a recycled row drops another section's colour.
        if (!sliderHeader.getBlock_colour().isEmpty()) {
            try {
                root.setBackgroundColor(Color.parseColor(sliderHeader.getBlock_colour()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            root.setBackgroundResource(0);
        }
    }

    /**
     * Any non-empty value other than "0" counts as on. For example, "1" and "8" both give the same
     * fixed margin, not a margin of that size.
     */
    private static boolean isOn(String padding) {
        return !padding.isEmpty() && !padding.equals("0");
    }

    /**
     * A null, empty or unparseable colour leaves the TextView's current colour unchanged.
     */
    private static void setColor(TextView textView, String color) {
        if (color != null && !color.isEmpty()) {
            try {
                textView.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A section title or description: hidden when empty.
     */
    private static void setText(TextView textView, String text, String color) {
        // Visibility follows the text, so an empty or null title takes no space. The colour then
        // goes through setColor.
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        setColor(textView, color);
    }

    /**
     * Requests are tied to the adapter's context, and DiskCacheStrategy.ALL keeps both the source
     * and the transformed image in Glide's disk cache.
     */
    private void loadImage(String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * The link of a panel or a slide, in the form the click handlers read.
     */
    private static SuperCategoryData linkOf(InnerCategoryModel panel) {
        // Copies only the six link fields; the image and any other fields keep SuperCategoryData's
        // defaults.
        SuperCategoryData data = new SuperCategoryData();
        data.setCategory_id(panel.getCategory_id());
        data.setCategory_name(panel.getCategory_name());
        data.setPage_title(panel.getPage_title());
        data.setType(panel.getType());
        data.setWeb_identifier(panel.getWeb_identifier());
        data.setInner_identifier(panel.getInner_identifier());
        return data;
    }

    /**
     * Builds a link from flat block fields. The type picks which identifier becomes category_id;
     * for example, "product" takes product. Other types leave category_id unset. pageTitle fills
     * both name and page title, and appPage fills the inner identifier. The type must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    private static SuperCategoryData linkOf(String type, String collection, String product, String vendor, String tag, String pageTitle, String appPage) {
        SuperCategoryData data = new SuperCategoryData();
        data.setType(type);
        data.setCategory_name(pageTitle);
        data.setPage_title(pageTitle);
        data.setInner_identifier(appPage);
        switch (type) {
            case "collection":
                data.setCategory_id(collection);
                break;
            case "product":
                data.setCategory_id(product);
                break;
            case "vendor":
                data.setCategory_id(vendor);
                break;
            case "tag":
                data.setCategory_id(tag);
                break;
        }
        return data;
    }

    /**
     * A plain horizontal, vertical or grid list of one kind of cell.
     */
    abstract class CellAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held by reference. Changes to the list show only after this inner adapter is notified or
         * rebuilt, and here it is rebuilt on every bind of the section.
         */
        final List<T> items;

        CellAdapter(List<T> items) {
            this.items = items;
        }

        /**
         * Inflates one cell view, which becomes the itemView of an anonymous holder.
         */
        abstract View create(LayoutInflater inflater, ViewGroup parent);

        /**
         * Gets the cell's view, its item and its index within this inner list. The section's row
         * position, when needed, is captured by the enclosing factory.
         */
        abstract void bindCell(View view, T item, int position);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All cells share one view type and the holder keeps no view references, so bindCell
            // looks up its views from itemView on each bind.
            return new RecyclerView.ViewHolder(create(LayoutInflater.from(parent.getContext()), parent)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The whole list is shown in order, and getItemCount is the list's size.
            bindCell(holder.itemView, items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /************************************ banners ************************************/

    /**
     * Slideshow design 4: the banners one under the other.
     */
    class BannerListHolder extends SectionHolder {
        ItemBannerTwoBinding itemView;

        BannerListHolder(ItemBannerTwoBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            // The page indicator is hidden, since a vertical list shows every banner at once.
            itemView.indicator.setVisibility(View.GONE);
            // A vertical layout stacks the banners. Nested scrolling is off, so the page scrolls
            // and the inner list does not.
            itemView.imgSlider.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            itemView.imgSlider.setNestedScrollingEnabled(false);
            itemView.imgSlider.setAdapter(new ImageSliderAdapter(context, sliderHeader, sliderHeader.getBannerDataArrayList(), headerInterface, null));
        }
    }

    /************************************ products ************************************/

    /**
     * Product design 5: a two-column grid (grid_5) or a horizontal strip (carousel_5).
     */
    class ProductFiveBlockHolder extends SectionHolder {
        ItemSlideProductsBinding itemView;

        ProductFiveBlockHolder(ItemSlideProductsBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            setText(itemView.headerName, sliderHeader.getHeader_name(), sliderHeader.getText_colour());
            itemView.viewAllTv.setText(sliderHeader.getView_all_text());
            // The view-all link follows the adapter-wide isShowAll, not anything in the section.
            // Its tap reports the row position through onAllProductsClick.
            itemView.viewAllTv.setVisibility(isShowAll ? View.VISIBLE : View.GONE);
            itemView.viewAllTv.setOnClickListener(v -> headerInterface.onAllProductsClick(sliderHeader, position));
            // Only product_grid_5 gets the two-column ProductAdapter with design 5.
            // product_carousel_5 gets ProductTypeFiveAdapter in a horizontal strip. Both receive
            // the row position as their last argument.
            if (sliderHeader.getType() == SliderHeader.product_grid_5) {
                itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
                itemView.slideProductRv.setAdapter(new ProductAdapter(context, 5, sliderHeader.getSliderDataArrayList(), listener, position));
            } else {
                itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                itemView.slideProductRv.setAdapter(new ProductTypeFiveAdapter(context, sliderHeader.getSliderDataArrayList(), listener, position));
            }
            // Nested scrolling is turned off after the layout is chosen, for the grid and the
            // strip alike.
            itemView.slideProductRv.setNestedScrollingEnabled(false);
        }
    }

    /**
     * A product block drawn with the app's product card template: a two-column grid when the
     * block's list type is "grid", else a horizontal strip.
     */
    class CustomCardHolder extends SectionHolder {
        ItemCustomProdCardBinding itemView;

        CustomCardHolder(ItemCustomProdCardBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            setText(itemView.headerName, sliderHeader.getHeader_name(), sliderHeader.getText_colour());
            itemView.viewAllTv.setText(sliderHeader.getView_all_text());
            itemView.viewAllTv.setVisibility(isShowAll ? View.VISIBLE : View.GONE);
            itemView.viewAllTv.setOnClickListener(v -> headerInterface.onAllProductsClick(sliderHeader, position));
            // Any list type other than exactly "grid", including an empty one, gives the
            // horizontal strip.
            if (sliderHeader.getList_type().equals("grid")) {
                itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
            itemView.slideProductRv.setNestedScrollingEnabled(false);
            // The whole SliderHeader goes to CustomProdBlockAdapter alongside its products, so the
            // card template can read block settings.
            itemView.slideProductRv.setAdapter(new CustomProdBlockAdapter(context, sliderHeader, sliderHeader.getSliderDataArrayList(), listener, position));
        }
    }

    /************************************ categories ************************************/

    /**
     * The category blocks without a holder of their own, and the before/after sliders: a titled
     * list whose cells and layout depend on the type.
     */
    class CategoryBlockHolder extends SectionHolder {
        ItemCustomViewCategoryBinding itemView;

        CategoryBlockHolder(ItemCustomViewCategoryBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            setText(itemView.shopHeaderName, sliderHeader.getHeader_name(), sliderHeader.getText_colour());
            // Title details have their own text colour, separate from the header name's.
            setText(itemView.shopHeaderDesc, sliderHeader.getTitle_details(), sliderHeader.getTitle_details_text_color());
            // Category blocks never show a view-all link, whatever isShowAll says.
            itemView.viewAllTv.setVisibility(View.GONE);
            itemView.categoryRv.setNestedScrollingEnabled(false);
            ArrayList<SuperCategoryData> categories = sliderHeader.getCategoryDataArrayList();
            switch (sliderHeader.getType()) {
                case SliderHeader.Full_IMAGE_CATEGORY:
                    itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // Full-image categories: a horizontal strip of image cells, each 80% of the
                    // screen wide.
                    itemView.categoryRv.setAdapter(imageCells(sliderHeader, categories, position, 80));
                    break;
                case SliderHeader.FULL_SPAN_CATEGORY:
                    itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    // Full-span categories: image cells stacked vertically at the full screen
                    // width.
                    itemView.categoryRv.setAdapter(imageCells(sliderHeader, categories, position, 100));
                    break;
                case SliderHeader.KRAVE_MART_CATEGORY:
                    itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // This type uses ShopCategoryAdapter in a horizontal strip and hands it the
                    // tap interface directly.
                    itemView.categoryRv.setAdapter(new ShopCategoryAdapter(context, sliderHeader, categories, headerInterface));
                    break;
                case SliderHeader.TWO_CELL_CATEGORY:
                    itemView.categoryRv.setLayoutManager(new GridLayoutManager(context, 2));
                    // Two-cell categories: ShopCategoryGridAdapter in two columns.
                    itemView.categoryRv.setAdapter(new ShopCategoryGridAdapter(context, sliderHeader, categories, headerInterface));
                    break;
                case SliderHeader.TWO_IMAGE_CATEGORY:
                    itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    // Each item carries two panels, drawn side by side in one stacked row.
                    itemView.categoryRv.setAdapter(twoImageCells(sliderHeader, categories, position));
                    break;
                case SliderHeader.BEFORE_AFTER_SLIDER:
                    itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // Before/after sliders read the section's own slider list, not the category
                    // list read above.
                    itemView.categoryRv.setAdapter(beforeAfterCells(sliderHeader, position));
                    break;
                default:
                    // Custom view (40) and the sub-categories of a category (41): a grid of names
                    // and images.
                    itemView.categoryRv.setLayoutManager(new GridLayoutManager(context, 3));
                    itemView.categoryRv.setAdapter(nameCells(sliderHeader, categories, position));
                    break;
            }
        }
    }

    /**
     * Image cells that take the given percentage of the screen width.
     */
    private CellAdapter<SuperCategoryData> imageCells(SliderHeader sliderHeader, ArrayList<SuperCategoryData> categories, int position, int widthPercent) {
        return new CellAdapter<SuperCategoryData>(categories) {
            @Override
            View create(LayoutInflater inflater, ViewGroup parent) {
                return ItemImageSliderFullBinding.inflate(inflater, parent, false).getRoot();
            }

            @Override
            void bindCell(View view, SuperCategoryData item, int cell) {
                ItemImageSliderFullBinding binding = ItemImageSliderFullBinding.bind(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The width is in integer pixels and is multiplied before dividing so precision is
                // kept. For example, a 1080 px screen at 80 gives 1080 * 80 / 100 = 864.
                params.width = context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
                view.setLayoutParams(params);
                loadImage(item.getImage(), binding.productImageIv);
                // Reports the section's row position, not the cell's index.
                view.setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader, item, position));
            }
        };
    }

    private CellAdapter<SuperCategoryData> twoImageCells(SliderHeader sliderHeader, ArrayList<SuperCategoryData> categories, int position) {
        return new CellAdapter<SuperCategoryData>(categories) {
            @Override
            View create(LayoutInflater inflater, ViewGroup parent) {
                return ItemTwoimageCategoryBinding.inflate(inflater, parent, false).getRoot();
            }

            @Override
            void bindCell(View view, SuperCategoryData item, int cell) {
                ItemTwoimageCategoryBinding binding = ItemTwoimageCategoryBinding.bind(view);
                // Both panels must be present, because each one's category_image is read without a
                // null check.
                loadImage(item.getFirstPanelCategory().getCategory_image(), binding.leftImageView);
                loadImage(item.getSecondPanelCategory().getCategory_image(), binding.rightImageView);
                // The panels are InnerCategoryModel, so linkOf turns each into the
                // SuperCategoryData that onHeaderCategoryClick takes. Each half reports its own
                // link.
                binding.leftClickView.setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader, linkOf(item.getFirstPanelCategory()), position));
                binding.rightClickView.setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader, linkOf(item.getSecondPanelCategory()), position));
            }
        };
    }

    private CellAdapter<SuperCategoryData> nameCells(SliderHeader sliderHeader, ArrayList<SuperCategoryData> categories, int position) {
        return new CellAdapter<SuperCategoryData>(categories) {
            @Override
            View create(LayoutInflater inflater, ViewGroup parent) {
                return ItemCategoryEightBinding.inflate(inflater, parent, false).getRoot();
            }

            @Override
            void bindCell(View view, SuperCategoryData item, int cell) {
                ItemCategoryEightBinding binding = ItemCategoryEightBinding.bind(view);
                binding.categoryName.setText(item.getCategory_name());
                // Names use the block text colour; an empty colour leaves the current text colour.
                setColor(binding.categoryName, sliderHeader.getBlock_text_color());
                // Without an image the whole image card is hidden, leaving the name alone in the
                // cell.
                if (item.getImage().isEmpty()) {
                    binding.categoryImgCard.setVisibility(View.GONE);
                } else {
                    binding.categoryImgCard.setVisibility(View.VISIBLE);
                    loadImage(item.getImage(), binding.categoryImg);
                }
                view.setOnClickListener(v -> {
                    // The sub-categories of a category (41) carry no link type: they are
                    // collections.
                    if (item.getType().isEmpty()) {
                        // The item is changed in place, so later taps and other readers of this
                        // list also see "collection".
                        item.setType("collection");
                    }
                    headerInterface.onHeaderCategoryClick(sliderHeader, item, position);
                });
            }
        };
    }

    /**
     * Before/after sliders: the after image is shown from the left edge up to the seek bar's
     * position, over the before image.
     */
    private CellAdapter<BeforeAfterSlider> beforeAfterCells(SliderHeader sliderHeader, int position) {
        return new CellAdapter<BeforeAfterSlider>(sliderHeader.getBeforeAfterSliderArrayList()) {
            @Override
            View create(LayoutInflater inflater, ViewGroup parent) {
                return ItemBeforeAfterSliderBinding.inflate(inflater, parent, false).getRoot();
            }

            @Override
            void bindCell(View view, BeforeAfterSlider item, int cell) {
                ItemBeforeAfterSliderBinding binding = ItemBeforeAfterSliderBinding.bind(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // 90% of the screen wide; for example, 972 px on a 1080 px screen.
                params.width = context.getResources().getDisplayMetrics().widthPixels * 90 / 100;
                view.setLayoutParams(params);
                loadImage(item.getBefore_image(), binding.imageViewBefore);
                loadImage(item.getAfter_image(), binding.imageViewAfter);
                // The starting position is in percent. A missing or non-numeric value falls back
                // to 50, and SeekBar clamps other out-of-range numbers to the 0 to 100 set just
                // below.
                int start = 50;
                try {
                    start = Integer.parseInt(item.getSlider_starting_position());
                } catch (NumberFormatException ignored) {
                }
                binding.seekBar.setMax(100);
                // The listener is attached before setProgress, so the starting value also clips
                // the after image. At that moment the frame may not be measured yet and gives a
                // width of zero.
                binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The clip width is the frame's width scaled by the progress percent. For
                        // example, a 900 px frame at 30 shows 270 px of the after image.
                        binding.afterRelativeView.setClipBounds(new android.graphics.Rect(0, 0,
                                binding.frameView.getWidth() * progress / 100, binding.frameView.getHeight()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                binding.seekBar.setProgress(start);
                // Posting waits for layout, when frameView has its real width, and re-reads the
                // current progress. For example, 900 px at 50 clips to 450 px.
                binding.frameView.post(() -> binding.afterRelativeView.setClipBounds(new android.graphics.Rect(0, 0,
                        binding.frameView.getWidth() * binding.seekBar.getProgress() / 100, binding.frameView.getHeight())));
                // Only a slider whose type is non-empty is tappable, and only on the before image.
                // Its link is built by linkOf from the slider's flat fields.
                if (!item.getType().isEmpty()) {
                    binding.imageViewBefore.setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader,
                            linkOf(item.getType(), item.getCollection(), item.getProduct(), item.getVendor(), item.getTag(), item.getPage_title(), item.getApp_page()), position));
                }
            }
        };
    }

    /************************************ text ************************************/

    /**
     * An announcement bar: its text on the section's colours.
     */
    class AnnouncementHolder extends SectionHolder {
        ItemBannerTextBinding itemView;

        AnnouncementHolder(ItemBannerTextBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            // The colour goes on the card through setCardBackgroundColor, and an unparseable value
            // is logged. styleSection is not called, so this section gets no padding or block
            // colour.
            if (!sliderHeader.getBlock_background_color().isEmpty()) {
                try {
                    itemView.getRoot().setCardBackgroundColor(Color.parseColor(sliderHeader.getBlock_background_color()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // The header name is the only line, shown as a one-item horizontal list.
            ArrayList<String> lines = new ArrayList<>();
            lines.add(sliderHeader.getHeader_name());
            itemView.textSlider.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemView.textSlider.setAdapter(new CellAdapter<String>(lines) {
                @Override
                View create(LayoutInflater inflater, ViewGroup parent) {
                    return ItemSliderTextBinding.inflate(inflater, parent, false).getRoot();
                }

                @Override
                void bindCell(View view, String item, int cell) {
                    ItemSliderTextBinding binding = ItemSliderTextBinding.bind(view);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // The text cell spans the full screen width.
                    params.width = context.getResources().getDisplayMetrics().widthPixels;
                    view.setLayoutParams(params);
                    binding.text1.setText(item);
                    setColor(binding.text1, sliderHeader.getBlock_text_color());
                    binding.text2.setVisibility(View.GONE);
                }
            });
            // A tap anywhere on the card reports the section through onHeaderClick.
            itemView.getRoot().setOnClickListener(v -> headerInterface.onHeaderClick(sliderHeader, position));
        }
    }

    /**
     * The ticker: one card per block (information, login or update-app ticker), moving on every
     * time_delay milliseconds; the card's button or a tap on it reports the block.
     */
    class TickerHolder extends SectionHolder {
        ItemCustomAlertBinding itemView;
        /**
         * Main-thread handler that drives auto-advance. Each ticker holder owns its own handler,
         * so every ticker row runs its own timer.
         */
        final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * The current advance step. It is null when the section has at most one block, and it is
         * rebuilt on each bind.
         */
        Runnable next;
        /**
         * Delay between advances in milliseconds, kept so a re-attached row restarts with the same
         * period.
         */
        long period;

        TickerHolder(ItemCustomAlertBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
            // The timer runs only while the row is attached. Detaching cancels all posts, and
            // attaching restarts with the first step one full period later, so off-screen rows do
            // not scroll.
            itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Clearing before posting stops two chains from running at once when attach
                    // follows a bind that already posted.
                    handler.removeCallbacksAndMessages(null);
                    if (next != null) {
                        handler.postDelayed(next, period);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            ArrayList<AnnouncementData> blocks = sliderHeader.getAnnouncementDataArrayList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            itemView.dashboardImgSlider.setLayoutManager(layoutManager);
            itemView.dashboardImgSlider.setAdapter(new CellAdapter<AnnouncementData>(blocks) {
                @Override
                View create(LayoutInflater inflater, ViewGroup parent) {
                    return ItemCustomAlertBlocksBinding.inflate(inflater, parent, false).getRoot();
                }

                @Override
                void bindCell(View view, AnnouncementData item, int cell) {
                    ItemCustomAlertBlocksBinding binding = ItemCustomAlertBlocksBinding.bind(view);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Each block fills the screen width, so one block shows at a time. The advance
                    // step relies on this when it reads the first visible position.
                    params.width = context.getResources().getDisplayMetrics().widthPixels;
                    view.setLayoutParams(params);
                    setText(binding.alertTitleTv, item.getTitle(), item.getTitle_color());
                    setText(binding.alertDescTv, item.getDesc(), item.getDesc_color());
                    // An unparseable background colour is logged and the cell keeps its previous
                    // background.
                    if (!item.getBackground_color().isEmpty()) {
                        try {
                            GradientDrawable background = new GradientDrawable();
                            background.setColor(Color.parseColor(item.getBackground_color()));
                            view.setBackground(background);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    if (item.getImage().isEmpty()) {
                        binding.alertIconIv.setVisibility(View.GONE);
                    } else {
                        binding.alertIconIv.setVisibility(View.VISIBLE);
                        loadImage(item.getImage(), binding.alertIconIv);
                    }
                    if (item.getButton_text().isEmpty()) {
                        binding.actionBtn.setVisibility(View.GONE);
                    } else {
                        binding.actionBtn.setVisibility(View.VISIBLE);
                        binding.actionBtn.setText(item.getButton_text());
                        setColor(binding.actionBtn, item.getButton_text_color());
                        if (!item.getButton_background_color().isEmpty()) {
                            try {
                                binding.actionBtn.setBackgroundColor(Color.parseColor(item.getButton_background_color()));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The button and the whole card report the same block through onTickerClick.
                    binding.actionBtn.setOnClickListener(v -> headerInterface.onTickerClick(sliderHeader, item, position));
                    view.setOnClickListener(v -> headerInterface.onTickerClick(sliderHeader, item, position));
                }
            });
            // Pagination dots appear only when display_pagination is exactly "1" and there are at
            // least two blocks.
            itemView.indicator.setVisibility(sliderHeader.getDisplay_pagination().equals("1") && blocks.size() > 1 ? View.VISIBLE : View.GONE);

            // Any chain from an earlier bind of this recycled holder is cancelled first, so a
            // holder never keeps advancing another section's list.
            handler.removeCallbacksAndMessages(null);
            next = null;
            if (blocks.size() > 1) {
                // The default is 3000 ms when time_delay is missing or not a whole number. For
                // example, "5" becomes 5000 ms, while "4000" is used as is.
                long delay = 3000;
                try {
                    delay = Long.parseLong(sliderHeader.getTime_delay());
                } catch (NumberFormatException ignored) {
                }
                // Values under 100 are taken as seconds.
                period = delay < 100 ? delay * 1000 : delay;
                next = () -> {
                    // Moves to the block after the first visible one and wraps to 0 after the
                    // last; with 3 blocks, shown 2 goes to 0. With nothing visible the position is
                    // -1, so the target is 0.
                    int shown = layoutManager.findFirstVisibleItemPosition();
                    itemView.dashboardImgSlider.smoothScrollToPosition(shown + 1 < blocks.size() ? shown + 1 : 0);
                    // Reposts itself, so the ticker keeps running until a rebind or detach clears
                    // the handler.
                    handler.postDelayed(next, period);
                };
                // The first advance comes one full period after binding.
                handler.postDelayed(next, period);
            }
        }
    }

    /**
     * Shows the section's value as HTML in an embedded WebView.
     */
    class HtmlHolder extends SectionHolder {
        ItemHtmlTypeBinding itemView;

        HtmlHolder(ItemHtmlTypeBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            // The string is loaded as text/html in UTF-8, with empty base and history URLs.
            itemView.cellWebView.loadDataWithBaseURL("", sliderHeader.getValue(), "text/html", "utf-8", "");
        }
    }

    /**
     * A title and description on an optional background, both aligned as the section says.
     */
    class CustomTextHolder extends SectionHolder {
        ItemCustomTextBinding itemView;

        CustomTextHolder(ItemCustomTextBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            // The block background goes on headerCl, inside the root that styleSection has already
            // padded and coloured.
            if (!sliderHeader.getBlock_background_color().isEmpty()) {
                try {
                    itemView.headerCl.setBackgroundColor(Color.parseColor(sliderHeader.getBlock_background_color()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            setText(itemView.headerName, sliderHeader.getTitle(), sliderHeader.getBlock_text_color());
            setText(itemView.descTv, sliderHeader.getTitle_details(), sliderHeader.getBlock_text_color());
            // Only "center" or "right" changes the gravity. Any other value, including "left" or
            // an empty one, keeps START, and both texts share the result.
            int gravity = android.view.Gravity.START;
            if (sliderHeader.getAlignment().equals("center")) {
                gravity = android.view.Gravity.CENTER_HORIZONTAL;
            } else if (sliderHeader.getAlignment().equals("right")) {
                gravity = android.view.Gravity.END;
            }
            itemView.headerName.setGravity(gravity);
            itemView.descTv.setGravity(gravity);
        }
    }

    /************************************ video ************************************/

    /**
     * The video carousel: a thumbnail per video; a tap opens the video.
     */
    class VideoCarouselHolder extends SectionHolder {
        ItemHeaderLivevideoBinding itemView;

        VideoCarouselHolder(ItemHeaderLivevideoBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            // The header name and title details have separate colours, and each is hidden when
            // empty.
            setText(itemView.shopHeaderName, sliderHeader.getHeader_name(), sliderHeader.getText_colour());
            setText(itemView.shopHeaderDesc, sliderHeader.getTitle_details(), sliderHeader.getTitle_details_text_color());
            itemView.videosRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemView.videosRv.setAdapter(new CellAdapter<VideoData>(sliderHeader.getVideoDataArrayList()) {
                @Override
                View create(LayoutInflater inflater, ViewGroup parent) {
                    return ItemVideoLiveBinding.inflate(inflater, parent, false).getRoot();
                }

                @Override
                void bindCell(View view, VideoData item, int cell) {
                    ItemVideoLiveBinding binding = ItemVideoLiveBinding.bind(view);
                    loadImage(item.getThumbnail(), binding.videoThumbnail);
                    setText(binding.mediaTextView, item.getTitle(), item.getTitle_color());
                    // Unlike most sections, this reports the cell's index, not the row position.
                    view.setOnClickListener(v -> headerInterface.onVideoClick(item, cell));
                }
            });
        }
    }

    /**
     * A single video: its first frame, and a tap plays it full screen. Constants.closeInnerPlayer
     * asks the row to stop; there is no inline player to stop, so the flag is only cleared.
     */
    class VideoHolder extends SectionHolder {
        ItemVideoTypeBinding itemView;

        VideoHolder(ItemVideoTypeBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            Constants.closeInnerPlayer = false;
            styleSection(itemView.getRoot(), sliderHeader);
            // The progress and volume controls are hidden, so the row only ever shows a still
            // image.
            itemView.progressBar.setVisibility(View.GONE);
            itemView.volumeControl.setVisibility(View.GONE);
            loadImage(sliderHeader.getVideo_url(), itemView.thumbnail);
            // A VideoData with only video_url set is built for the tap; its other fields keep
            // their defaults.
            VideoData videoData = new VideoData();
            videoData.setVideo_url(sliderHeader.getVideo_url());
            itemView.parent.setOnClickListener(v -> headerInterface.onVideoClick(videoData, position));
        }
    }

    /**
     * A YouTube video: the player view; a tap opens the video by its id.
     */
    class YoutubeHolder extends SectionHolder {
        ItemYoutubeVideoBinding itemView;

        YoutubeHolder(ItemYoutubeVideoBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            VideoData videoData = new VideoData();
            // The section's video_url holds only the video id, which is appended to the YouTube
            // watch address before it is passed on.
            videoData.setVideo_url("https://www.youtube.com/watch?v=" + sliderHeader.getVideo_url());
            itemView.videoLayout.setOnClickListener(v -> headerInterface.onVideoClick(videoData, position));
        }
    }

    /************************************ slideshow, feeds ************************************/

    /**
     * The vertical slideshow: up to three named categories on top, the slides of the chosen one
     * under them; a tap on a slide opens its link. Scrolling past the last slide asks the page to
     * move to the next block.
     */
    class VerticalSlideshowHolder extends SectionHolder {
        ItemParentVerticalSlideshowBinding itemView;

        VerticalSlideshowHolder(ItemParentVerticalSlideshowBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            setText(itemView.shopHeaderName, sliderHeader.getHeader_name(), sliderHeader.getText_colour());
            setText(itemView.shopHeaderDesc, sliderHeader.getTitle_details(), sliderHeader.getTitle_details_text_color());
            // A logo replaces the heading text only when heading_type is "logo" and a logo image
            // is set. Otherwise the heading text shows, hidden if empty.
            if (sliderHeader.getHeading_type().equals("logo") && !sliderHeader.getLogo_image().isEmpty()) {
                itemView.headingTextTv.setVisibility(View.GONE);
                itemView.headingLogoTv.setVisibility(View.VISIBLE);
                loadImage(sliderHeader.getLogo_image(), itemView.headingLogoTv);
            } else {
                itemView.headingLogoTv.setVisibility(View.GONE);
                setText(itemView.headingTextTv, sliderHeader.getHeading_text(), sliderHeader.getHeading_text_color());
            }
            ArrayList<VerticalSliderCategory> categories = sliderHeader.getVerticalSliderCategoryArrayList();
            itemView.displayCategoriesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemView.displayCategoriesRv.setAdapter(new CellAdapter<VerticalSliderCategory>(categories) {
                @Override
                View create(LayoutInflater inflater, ViewGroup parent) {
                    return ItemSliderTextBinding.inflate(inflater, parent, false).getRoot();
                }

                @Override
                void bindCell(View view, VerticalSliderCategory item, int cell) {
                    ItemSliderTextBinding binding = ItemSliderTextBinding.bind(view);
                    binding.text1.setText(item.getCategory_name());
                    setColor(binding.text1, item.getTextColor());
                    // The selected category is bold and its underline view visible. INVISIBLE
                    // keeps the line's space in the other cells so labels stay level.
                    binding.text1.setTypeface(null, item.isSelected() ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
                    binding.text2.setVisibility(View.GONE);
                    binding.view.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                    // A tap flags only this category as selected on the shared list and rebinds
                    // the whole section row. That rebuilds both inner lists, so the new category's
                    // slides appear.
                    view.setOnClickListener(v -> {
                        for (VerticalSliderCategory category : categories) {
                            category.setSelected(category == item);
                        }
                        SliderHeaderAdapter.this.notifyItemChanged(position);
                    });
                }
            });
            // Slides come from the last selected category in the list. With none selected, the
            // slide list stays empty.
            ArrayList<SliderBlockData> slides = new ArrayList<>();
            for (VerticalSliderCategory category : categories) {
                if (category.isSelected()) {
                    slides = category.getSliderBlockDataArrayList();
                }
            }
            itemView.sliderViewCategoriesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            itemView.sliderViewCategoriesRv.setAdapter(new CellAdapter<SliderBlockData>(slides) {
                @Override
                View create(LayoutInflater inflater, ViewGroup parent) {
                    return ItemSliderContentImageBinding.inflate(inflater, parent, false).getRoot();
                }

                @Override
                void bindCell(View view, SliderBlockData item, int cell) {
                    ItemSliderContentImageBinding binding = ItemSliderContentImageBinding.bind(view);
                    loadImage(item.getUrl(), binding.contentImageIv);
                    // Each slide's link is built by linkOf from its flat fields, and the tap
                    // reports the section's row position.
                    view.setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader,
                            linkOf(item.getType(), item.getCollection(), item.getProduct(), item.getVendor(), item.getTag(), item.getPage_title(), item.getApp_page()), position));
                }
            });
            // Old listeners are removed first. The inner RecyclerView survives recycling and would
            // otherwise report an earlier section's position as well.
            itemView.sliderViewCategoriesRv.clearOnScrollListeners();
            itemView.sliderViewCategoriesRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Checks only once scrolling has stopped, not on every scroll step.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }
                    // Inside another list, the outer row's position is reported; a slideshow
                    // nested in outer row 4 reports 4.
                    int at = screenType.equals("cell") ? parentPosition : position;
                    // canScrollVertically(1) false means the list is at its bottom. The bottom
                    // check comes first, so a list too short to scroll reports "bottom".
                    if (!recyclerView.canScrollVertically(1)) {
                        headerInterface.onNextScrollBlock(at, "bottom");
                    } else if (!recyclerView.canScrollVertically(-1)) {
                        headerInterface.onNextScrollBlock(at, "top");
                    }
                }
            });
        }
    }

    /**
     * The Instagram feed: the posts in a grid (grid_columns wide) or a strip, with like and
     * comment counts when turned on; a tap opens the post.
     */
    class InstagramHolder extends SectionHolder {
        ItemInstagramFeedBinding itemView;

        InstagramHolder(ItemInstagramFeedBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            setText(itemView.headerName, sliderHeader.getTitle(), sliderHeader.getSection_title_color());
            if (sliderHeader.getFeed_style().equals("grid")) {
                // Defaults to 3 when grid_columns is not a number, and Math.max raises 0 or
                // negative values to 1.
                int columns = 3;
                try {
                    columns = Integer.parseInt(sliderHeader.getGrid_columns());
                } catch (NumberFormatException ignored) {
                }
                itemView.feedRv.setLayoutManager(new GridLayoutManager(context, Math.max(columns, 1)));
                // The arrows are hidden in grid mode; strip mode leaves their visibility as it
                // was.
                itemView.leftArrowLayout.setVisibility(View.GONE);
                itemView.rightArrowLayout.setVisibility(View.GONE);
            } else {
                itemView.feedRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
            itemView.feedRv.setNestedScrollingEnabled(false);
            itemView.feedRv.setAdapter(new CellAdapter<InstagramFeed>(sliderHeader.getInstagramFeedArrayList()) {
                @Override
                View create(LayoutInflater inflater, ViewGroup parent) {
                    return ItemGridFeedBinding.inflate(inflater, parent, false).getRoot();
                }

                @Override
                void bindCell(View view, InstagramFeed item, int cell) {
                    ItemGridFeedBinding binding = ItemGridFeedBinding.bind(view);
                    // Video posts load their thumbnail_url and all other posts their media_url.
                    // media_type must equal "VIDEO" exactly, case included.
                    loadImage(item.getMedia_type().equals("VIDEO") ? item.getThumbnail_url() : item.getMedia_url(), binding.feedGridIv);
                    // The counts are set even when hidden. Each count shows with its icon only
                    // when its setting is exactly "1".
                    binding.likeTv.setText(item.getLike_count());
                    binding.commentTv.setText(item.getComments_count());
                    int likes = sliderHeader.getShow_likes_count().equals("1") ? View.VISIBLE : View.GONE;
                    int comments = sliderHeader.getShow_comment_count().equals("1") ? View.VISIBLE : View.GONE;
                    binding.likeTv.setVisibility(likes);
                    binding.likeIv.setVisibility(likes);
                    binding.commentTv.setVisibility(comments);
                    binding.commentIv.setVisibility(comments);
                    // Reports the cell's index within the feed, not the row position.
                    view.setOnClickListener(v -> headerInterface.onInstagramFeedClick(sliderHeader, item, cell));
                }
            });
        }
    }

    /**
     * Blog posts: a strip of articles (image, title, date, author when turned on); a tap shows the
     * article, "view all" lists the blog.
     */
    class BlogHolder extends SectionHolder {
        ItemBlogArticleBinding itemView;

        BlogHolder(ItemBlogArticleBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            setText(itemView.headerName, sliderHeader.getTitle(), sliderHeader.getText_colour());
            setText(itemView.descTv, sliderHeader.getTitle_details(), sliderHeader.getTitle_details_text_color());
            itemView.viewAllTv.setText(sliderHeader.getView_all_text());
            // The view-all text has its own colour, which leaves the current colour when empty.
            // The link always shows and reports the row position.
            setColor(itemView.viewAllTv, sliderHeader.getView_all_text_color());
            itemView.viewAllTv.setOnClickListener(v -> headerInterface.onBlogViewAllClick(sliderHeader, position));
            itemView.blogRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Articles are 70% of the screen wide, and taps report the article with its index in
            // the strip.
            itemView.blogRv.setAdapter(articleCells(context, sliderHeader, sliderHeader.getBlogArticleArrayList(), 70,
                    (article, cell) -> headerInterface.onBlogClick(sliderHeader, article, cell)));
            // The arrows jump to the first or the last article. Math.max keeps the target at 0
            // when the list is empty.
            itemView.leftArrowLayout.setOnClickListener(v -> itemView.blogRv.smoothScrollToPosition(0));
            itemView.rightArrowLayout.setOnClickListener(v -> itemView.blogRv.smoothScrollToPosition(Math.max(sliderHeader.getBlogArticleArrayList().size() - 1, 0)));
        }
    }

    /**
     * Receives the tapped article and its index in the article list.
     */
    public interface ArticleClick {
        void onArticle(BlogArticle blogArticle, int position);
    }

    /**
     * Article cells (item_article), each the given percentage of the screen wide; also the list of
     * the blog screen.
     */
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> articleCells(Context context, SliderHeader sliderHeader, ArrayList<BlogArticle> articles, int widthPercent, ArticleClick click) {
        // A plain static adapter rather than a CellAdapter, so it can be used without an enclosing
        // SliderHeaderAdapter. It looks up its views by id on every bind.
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BlogArticle article = articles.get(position);
                View view = holder.itemView;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
                view.setLayoutParams(params);
                ImageView blogIv = view.findViewById(R.id.blogIv);
                // An empty image hides the image view instead of leaving a blank space.
                if (article.getImage().isEmpty()) {
                    blogIv.setVisibility(View.GONE);
                } else {
                    blogIv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(article.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(blogIv);
                }
                ((TextView) view.findViewById(R.id.blogTitleTv)).setText(article.getTitle());
                // The date is cut to its first ten characters; shorter values are shown whole.
                String date = article.getPublishedAt().length() >= 10 ? article.getPublishedAt().substring(0, 10) : article.getPublishedAt();
                // The date and author show unless their flag is "0", and the excerpt shows only
                // when its flag is "1". setText hides a view given "", and the empty colour leaves
                // the text colour alone.
                setText(view.findViewById(R.id.blogDateTv), sliderHeader.getDisplay_date().equals("0") ? "" : date, "");
                // trim removes the joining space when either name is empty.
                String author = (article.getFirstName() + " " + article.getLastName()).trim();
                setText(view.findViewById(R.id.blogAuthorTv), sliderHeader.getDisplay_author().equals("0") ? "" : author, "");
                setText(view.findViewById(R.id.descTv), sliderHeader.getDisplay_excerpt().equals("1") ? article.getExcerpt() : "", "");
                view.setOnClickListener(v -> click.onArticle(article, position));
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        };
    }

    /**
     * The image spotlight: its images in a grid (images per row); a tap opens the image's link.
     */
    class SpotlightHolder extends SectionHolder {
        ItemImageSpotLightBinding itemView;

        SpotlightHolder(ItemImageSpotLightBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        @Override
        void bind(SliderHeader sliderHeader, int position) {
            styleSection(itemView.getRoot(), sliderHeader);
            setText(itemView.headerName, sliderHeader.getHeader_name(), sliderHeader.getText_colour());
            setText(itemView.descTv, sliderHeader.getTitle_details(), sliderHeader.getTitle_details_text_color());
            // grid_columns is the number of images per row. A non-number gives one column, and
            // Math.max raises 0 or negatives to 1.
            int columns = 1;
            try {
                columns = Integer.parseInt(sliderHeader.getGrid_columns());
            } catch (NumberFormatException ignored) {
            }
            itemView.imageSpotlightRv.setLayoutManager(new GridLayoutManager(context, Math.max(columns, 1)));
            itemView.imageSpotlightRv.setNestedScrollingEnabled(false);
            itemView.imageSpotlightRv.setAdapter(new CellAdapter<SuperCategoryData>(sliderHeader.getCategoryDataArrayList()) {
                @Override
                View create(LayoutInflater inflater, ViewGroup parent) {
                    return inflater.inflate(R.layout.item_spotlight, parent, false);
                }

                @Override
                void bindCell(View view, SuperCategoryData item, int cell) {
                    loadImage(item.getImage(), view.findViewById(R.id.spotLightIv));
                    // Each image reports the section's row position with its own link data.
                    view.setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader, item, position));
                }
            });
        }
    }
}
