/*
 * Callbacks through which section holders report taps to the page: headers, banners, category
 * links, view-all links, videos, ticker cards, Instagram posts and blog articles.
 * onNextScrollBlock asks the page to move past a section, giving the row position and the
 * direction "top" or "bottom".
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.SliderHeader;

public interface SlideHeaderInterface {

    void onHeaderClick(SliderHeader sliderHeader, int position);

    void onBannerClick(SliderHeader sliderHeader, BannerData bannerData, int position);

    void onHeaderCategoryClick(SliderHeader sliderHeader, SuperCategoryData superCategoryData, int position);

    void onAllCategoriesClick(SliderHeader sliderHeader, int position);

    void onAllProductsClick(SliderHeader sliderHeader, int position);

    void onVideoClick(VideoData videoData, int position);

    void onTickerClick(SliderHeader sliderHeader, AnnouncementData announcementData, int position);

    void onNextScrollBlock(int position, String type);

    void onInstagramFeedClick(SliderHeader sliderHeader, InstagramFeed instagramFeed, int position);

    void onBlogViewAllClick(SliderHeader sliderHeader, int position);

    void onBlogClick(SliderHeader sliderHeader, BlogArticle blogArticle, int position);
}
