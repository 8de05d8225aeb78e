/*
 * Holds the display settings and content lists for one configurable screen block, and runs an
 * optional countdown for it. Most settings are strings with defaults, so unset values never read
 * as null. The int type field is matched against the public constants, and each content list is
 * reachable both as a public field and through its accessors. For the countdown, startTimer turns
 * the gap between Constants.systemCurrentTime and timer_end_time into seconds and schedules a
 * one-second java.util.Timer. Each tick hops to the Handler's thread, then to an AsyncTask worker,
 * which lowers the remaining seconds and reports days, hours, minutes and seconds to a
 * TimerListener until zero, when the timer stops itself.
 */
package com.ixlero.ownsdk.Data;

import android.os.AsyncTask;
import android.os.Handler;

import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Mutable holder with no constructor logic: every value comes from its field initializer until a
 * setter or a direct write to a package or public field replaces it.
 */
public class SliderHeader {

    /**
     * Every String field starts non-null, most as "", so callers can call isEmpty or equals on
     * them right away; startTimer depends on this for timer_end_time, where the "" default selects
     * the completed branch instead of throwing.
     */
    String header_name = "";
    String sortKey = "";
    String header_id = "";
    String category_id = "";
    String status = "";
    String value = "";
    String product_type = "";
    /**
     * Colour settings default to six-digit hex strings such as "#ffffff" and "#000000", and layout
     * settings to words such as "square", "vertical" and "list"; they stay strings here, and any
     * parsing is left to whoever reads them.
     */
    String block_size = "square";
    String block_colour = "#ffffff";
    String card_colour = "#ffffff";
    String tile_color = "#ffffff";
    String text_colour = "#000000";
    String scroll_direction = "vertical";
    String video_url = "";
    String settings_autoplay = "";
    String settings_controls = "";
    String title_details = "";
    String title_details_text_color = "#000000";
    String show_card = "";
    String show_timer = "";
    /**
     * Must match the pattern "yyyy-MM-dd HH:mm:ss" used in startTimer; a value in any other shape
     * fails to parse and the countdown reports completed on its first tick.
     */
    String timer_end_time = "";
    String top_padding = "";
    String bottom_padding = "1";
    /**
     * Numeric settings such as this "5", bottom_padding "1" and grid_columns "2" are stored as
     * text, so a setter accepts any string and nothing here checks that it is a number.
     */
    String time_delay = "5";
    String display_pagination = "";
    String pagination_dot_color = "#000000";
    String pagination_dot_color_active = "#ffffff";
    String page_title = "";
    String view_all_style = "";
    String view_all_button_background_color = "#ffffff";
    String view_all_button_text_color = "#000000";
    String view_all_text_color = "#000000";
    String view_all_text = "View All";
    String timer_background_color = "#ffffff";
    String timer_text_color = "#000000";
    String block_background_color = "";
    String block_text_color = "#000000";
    String list_type = "list";
    String block_type = "";
    String show_categorization = "0";
    String heading_type = "";
    String heading_text = "";
    String heading_text_color = "";
    String logo_image = "";
    String image_resolution = "";
    String category_one_status = "";
    String category_one_text = "";
    String category_one_text_color = "";
    String category_two_status = "";
    String category_two_text = "";
    String category_two_text_color = "";
    String category_three_status = "";
    String category_three_text = "";
    String category_three_text_color = "";
    String content_font = "";
    String sliderBlockHeight = "";
    String feed_style = "";
    String title = "";
    String title_font = "";
    String description_font = "";
    String section_title_color = "";
    String slider_arrow_buttons = "";
    String show_comment_count = "";
    String show_likes_count = "";
    String on_post_tap = "";
    String grid_columns = "2";
    String grid_rows = "";
    String slider_display_columns = "";
    String slider_total_posts = "";
    String alignment = "";
    String display_author = "";
    String display_date = "";
    String display_excerpt = "";
    String total_posts = "";
    /**
     * Unlike the String settings this has no initializer, so getCard_template_settings returns
     * null until setCard_template_settings is called.
     */
    JSONObject card_template_settings;
    long seek_position = 0;
    /**
     * Holds one of the int constants declared below; the default 0 equals BANNER_TYPE, so an
     * instance whose type is never set reads as that kind.
     */
    int type = 0;
    int scrollState = 0;

    // Slider Timer
    Timer mTimer = null;
    /**
     * Created in startTimer on the calling thread and cleared in stopTimer; mTimer, declared just
     * above, is non-null exactly while a countdown is scheduled and so also serves as the running
     * flag that blocks a second start.
     */
    Handler mHandler;
    /**
     * Period in milliseconds between ticks; each tick removes one second from the countdown, so
     * the two only agree while this stays at 1000.
     */
    long NOTIFY_INTERVAL = 1000;

    /**
     * The accessors from here on are plain reads and writes with no validation, copying or null
     * checks; a setter given null stores null.
     */
    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getBlock_size() {
        return block_size;
    }

    public void setBlock_size(String block_size) {
        this.block_size = block_size;
    }

    public String getBlock_colour() {
        return block_colour;
    }

    public void setBlock_colour(String block_colour) {
        this.block_colour = block_colour;
    }

    public String getCard_colour() {
        return card_colour;
    }

    public void setCard_colour(String card_colour) {
        this.card_colour = card_colour;
    }

    public String getTile_color() {
        return tile_color;
    }

    public void setTile_color(String tile_color) {
        this.tile_color = tile_color;
    }

    public String getText_colour() {
        return text_colour;
    }

    public void setText_colour(String text_colour) {
        this.text_colour = text_colour;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Expected to receive one of the type constants below, although any int is accepted.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the list object itself, not a copy, so callers that add or remove items change this
     * block's content directly.
     */
    public ArrayList<BannerData> getBannerDataArrayList() {
        return bannerDataArrayList;
    }

    /**
     * Replaces the whole list reference; the public field and this getter then both see the new
     * list, and passing null makes later reads return null.
     */
    public void setBannerDataArrayList(ArrayList<BannerData> bannerDataArrayList) {
        this.bannerDataArrayList = bannerDataArrayList;
    }

    public ArrayList<SuperCategoryData> getCategoryDataArrayList() {
        return categoryDataArrayList;
    }

    public void setCategoryDataArrayList(ArrayList<SuperCategoryData> categoryDataArrayList) {
        this.categoryDataArrayList = categoryDataArrayList;
    }

    public ArrayList<ProductData> getSliderDataArrayList() {
        return sliderDataArrayList;
    }

    public void setSliderDataArrayList(ArrayList<ProductData> sliderDataArrayList) {
        this.sliderDataArrayList = sliderDataArrayList;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getSettings_autoplay() {
        return settings_autoplay;
    }

    public void setSettings_autoplay(String settings_autoplay) {
        this.settings_autoplay = settings_autoplay;
    }

    public String getSettings_controls() {
        return settings_controls;
    }

    public void setSettings_controls(String settings_controls) {
        this.settings_controls = settings_controls;
    }

    /**
     * A plain long with no range check; it starts at 0 and only changes through the setter.
     */
    public long getSeek_position() {
        return seek_position;
    }

    public void setSeek_position(long seek_position) {
        this.seek_position = seek_position;
    }

    public ArrayList<FilterData> getFilterDataArrayList() {
        return filterDataArrayList;
    }

    public void setFilterDataArrayList(ArrayList<FilterData> filterDataArrayList) {
        this.filterDataArrayList = filterDataArrayList;
    }

    public String getTitle_details() {
        return title_details;
    }

    public void setTitle_details(String title_details) {
        this.title_details = title_details;
    }

    public String getTitle_details_text_color() {
        return title_details_text_color;
    }

    public void setTitle_details_text_color(String title_details_text_color) {
        this.title_details_text_color = title_details_text_color;
    }

    public String getShow_card() {
        return show_card;
    }

    public void setShow_card(String show_card) {
        this.show_card = show_card;
    }

    public String getScroll_direction() {
        return scroll_direction;
    }

    public void setScroll_direction(String scroll_direction) {
        this.scroll_direction = scroll_direction;
    }

    public String getTop_padding() {
        return top_padding;
    }

    public void setTop_padding(String top_padding) {
        this.top_padding = top_padding;
    }

    public String getBottom_padding() {
        return bottom_padding;
    }

    public void setBottom_padding(String bottom_padding) {
        this.bottom_padding = bottom_padding;
    }

    public String getTime_delay() {
        return time_delay;
    }

    public void setTime_delay(String time_delay) {
        this.time_delay = time_delay;
    }

    public String getDisplay_pagination() {
        return display_pagination;
    }

    public void setDisplay_pagination(String display_pagination) {
        this.display_pagination = display_pagination;
    }

    public String getPagination_dot_color() {
        return pagination_dot_color;
    }

    public void setPagination_dot_color(String pagination_dot_color) {
        this.pagination_dot_color = pagination_dot_color;
    }

    public String getPagination_dot_color_active() {
        return pagination_dot_color_active;
    }

    public void setPagination_dot_color_active(String pagination_dot_color_active) {
        this.pagination_dot_color_active = pagination_dot_color_active;
    }

    public ArrayList<VideoData> getVideoDataArrayList() {
        return videoDataArrayList;
    }

    public void setVideoDataArrayList(ArrayList<VideoData> videoDataArrayList) {
        this.videoDataArrayList = videoDataArrayList;
    }

    public ArrayList<AnnouncementData> getAnnouncementDataArrayList() {
        return announcementDataArrayList;
    }

    public void setAnnouncementDataArrayList(ArrayList<AnnouncementData> announcementDataArrayList) {
        this.announcementDataArrayList = announcementDataArrayList;
    }

    public ArrayList<BeforeAfterSlider> getBeforeAfterSliderArrayList() {
        return beforeAfterSliderArrayList;
    }

    public void setBeforeAfterSliderArrayList(ArrayList<BeforeAfterSlider> beforeAfterSliderArrayList) {
        this.beforeAfterSliderArrayList = beforeAfterSliderArrayList;
    }

    public ArrayList<VerticalSliderCategory> getVerticalSliderCategoryArrayList() {
        return verticalSliderCategoryArrayList;
    }

    public void setVerticalSliderCategoryArrayList(ArrayList<VerticalSliderCategory> verticalSliderCategoryArrayList) {
        this.verticalSliderCategoryArrayList = verticalSliderCategoryArrayList;
    }

    public String getBlock_background_color() {
        return block_background_color;
    }

    public void setBlock_background_color(String block_background_color) {
        this.block_background_color = block_background_color;
    }

    public String getBlock_text_color() {
        return block_text_color;
    }

    public void setBlock_text_color(String block_text_color) {
        this.block_text_color = block_text_color;
    }

    public String getView_all_style() {
        return view_all_style;
    }

    public void setView_all_style(String view_all_style) {
        this.view_all_style = view_all_style;
    }

    public String getView_all_button_background_color() {
        return view_all_button_background_color;
    }

    public void setView_all_button_background_color(String view_all_button_background_color) {
        this.view_all_button_background_color = view_all_button_background_color;
    }

    public String getView_all_button_text_color() {
        return view_all_button_text_color;
    }

    public void setView_all_button_text_color(String view_all_button_text_color) {
        this.view_all_button_text_color = view_all_button_text_color;
    }

    public String getView_all_text() {
        return view_all_text;
    }

    public void setView_all_text(String view_all_text) {
        this.view_all_text = view_all_text;
    }

    public String getView_all_text_color() {
        return view_all_text_color;
    }

    public void setView_all_text_color(String view_all_text_color) {
        this.view_all_text_color = view_all_text_color;
    }

    public String getTimer_background_color() {
        return timer_background_color;
    }

    public void setTimer_background_color(String timer_background_color) {
        this.timer_background_color = timer_background_color;
    }

    public String getTimer_text_color() {
        return timer_text_color;
    }

    public void setTimer_text_color(String timer_text_color) {
        this.timer_text_color = timer_text_color;
    }

    public String getShow_timer() {
        return show_timer;
    }

    public void setShow_timer(String show_timer) {
        this.show_timer = show_timer;
    }

    public String getTimer_end_time() {
        return timer_end_time;
    }

    /**
     * Only read when startTimer creates a new Timer; changing it while a countdown is running does
     * not affect that run, because the task keeps the seconds it was given at start.
     */
    public void setTimer_end_time(String timer_end_time) {
        this.timer_end_time = timer_end_time;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getBlock_type() {
        return block_type;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public String getShow_categorization() {
        return show_categorization;
    }

    public void setShow_categorization(String show_categorization) {
        this.show_categorization = show_categorization;
    }

    public String getHeading_type() {
        return heading_type;
    }

    public void setHeading_type(String heading_type) {
        this.heading_type = heading_type;
    }

    public String getHeading_text() {
        return heading_text;
    }

    public void setHeading_text(String heading_text) {
        this.heading_text = heading_text;
    }

    public String getHeading_text_color() {
        return heading_text_color;
    }

    public void setHeading_text_color(String heading_text_color) {
        this.heading_text_color = heading_text_color;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public String getImage_resolution() {
        return image_resolution;
    }

    public void setImage_resolution(String image_resolution) {
        this.image_resolution = image_resolution;
    }

    public String getCategory_one_status() {
        return category_one_status;
    }

    public void setCategory_one_status(String category_one_status) {
        this.category_one_status = category_one_status;
    }

    public String getCategory_one_text() {
        return category_one_text;
    }

    public void setCategory_one_text(String category_one_text) {
        this.category_one_text = category_one_text;
    }

    public String getCategory_one_text_color() {
        return category_one_text_color;
    }

    public void setCategory_one_text_color(String category_one_text_color) {
        this.category_one_text_color = category_one_text_color;
    }

    public String getCategory_two_status() {
        return category_two_status;
    }

    public void setCategory_two_status(String category_two_status) {
        this.category_two_status = category_two_status;
    }

    public String getCategory_two_text() {
        return category_two_text;
    }

    public void setCategory_two_text(String category_two_text) {
        this.category_two_text = category_two_text;
    }

    public String getCategory_two_text_color() {
        return category_two_text_color;
    }

    public void setCategory_two_text_color(String category_two_text_color) {
        this.category_two_text_color = category_two_text_color;
    }

    public String getCategory_three_status() {
        return category_three_status;
    }

    public void setCategory_three_status(String category_three_status) {
        this.category_three_status = category_three_status;
    }

    public String getCategory_three_text() {
        return category_three_text;
    }

    public void setCategory_three_text(String category_three_text) {
        this.category_three_text = category_three_text;
    }

    public String getCategory_three_text_color() {
        return category_three_text_color;
    }

    public void setCategory_three_text_color(String category_three_text_color) {
        this.category_three_text_color = category_three_text_color;
    }

    public String getContent_font() {
        return content_font;
    }

    public void setContent_font(String content_font) {
        this.content_font = content_font;
    }

    public String getSliderBlockHeight() {
        return sliderBlockHeight;
    }

    public void setSliderBlockHeight(String sliderBlockHeight) {
        this.sliderBlockHeight = sliderBlockHeight;
    }

    public String getFeed_style() {
        return feed_style;
    }

    public void setFeed_style(String feed_style) {
        this.feed_style = feed_style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getDescription_font() {
        return description_font;
    }

    public void setDescription_font(String description_font) {
        this.description_font = description_font;
    }

    public String getSection_title_color() {
        return section_title_color;
    }

    public void setSection_title_color(String section_title_color) {
        this.section_title_color = section_title_color;
    }

    public String getShow_comment_count() {
        return show_comment_count;
    }

    public void setShow_comment_count(String show_comment_count) {
        this.show_comment_count = show_comment_count;
    }

    public String getShow_likes_count() {
        return show_likes_count;
    }

    public void setShow_likes_count(String show_likes_count) {
        this.show_likes_count = show_likes_count;
    }

    public String getOn_post_tap() {
        return on_post_tap;
    }

    public void setOn_post_tap(String on_post_tap) {
        this.on_post_tap = on_post_tap;
    }

    public String getGrid_columns() {
        return grid_columns;
    }

    public void setGrid_columns(String grid_columns) {
        this.grid_columns = grid_columns;
    }

    public String getGrid_rows() {
        return grid_rows;
    }

    public void setGrid_rows(String grid_rows) {
        this.grid_rows = grid_rows;
    }

    public String getSlider_display_columns() {
        return slider_display_columns;
    }

    public void setSlider_display_columns(String slider_display_columns) {
        this.slider_display_columns = slider_display_columns;
    }

    public String getSlider_total_posts() {
        return slider_total_posts;
    }

    public void setSlider_total_posts(String slider_total_posts) {
        this.slider_total_posts = slider_total_posts;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getDisplay_author() {
        return display_author;
    }

    public void setDisplay_author(String display_author) {
        this.display_author = display_author;
    }

    public String getDisplay_date() {
        return display_date;
    }

    public void setDisplay_date(String display_date) {
        this.display_date = display_date;
    }

    public String getDisplay_excerpt() {
        return display_excerpt;
    }

    public void setDisplay_excerpt(String display_excerpt) {
        this.display_excerpt = display_excerpt;
    }

    public String getTotal_posts() {
        return total_posts;
    }

    public void setTotal_posts(String total_posts) {
        this.total_posts = total_posts;
    }

    /**
     * May return null, because card_template_settings is never initialized in this class.
     */
    public JSONObject getCard_template_settings() {
        return card_template_settings;
    }

    public void setCard_template_settings(JSONObject card_template_settings) {
        this.card_template_settings = card_template_settings;
    }

    public String getSlider_arrow_buttons() {
        return slider_arrow_buttons;
    }

    public void setSlider_arrow_buttons(String slider_arrow_buttons) {
        this.slider_arrow_buttons = slider_arrow_buttons;
    }

    public ArrayList<InstagramFeed> getInstagramFeedArrayList() {
        return instagramFeedArrayList;
    }

    public void setInstagramFeedArrayList(ArrayList<InstagramFeed> instagramFeedArrayList) {
        this.instagramFeedArrayList = instagramFeedArrayList;
    }

    public ArrayList<BlogArticle> getBlogArticleArrayList() {
        return blogArticleArrayList;
    }

    public void setBlogArticleArrayList(ArrayList<BlogArticle> blogArticleArrayList) {
        this.blogArticleArrayList = blogArticleArrayList;
    }

    public ArrayList<CustomProductBlockData> getCustomProductBlockDataArrayList() {
        return customProductBlockDataArrayList;
    }

    public void setCustomProductBlockDataArrayList(ArrayList<CustomProductBlockData> customProductBlockDataArrayList) {
        this.customProductBlockDataArrayList = customProductBlockDataArrayList;
    }

    /**
     * Block kinds held in type; they run from 0 to 51 without gaps, while product_grid_3 and
     * VIDEO_TYPE sit far outside that run, so code that treats type as a small contiguous range
     * must still handle them.
     */
    public static final int BANNER_TYPE = 0;
    public static final int product_carousel_0 = 1;
    public static final int SHOP_CATEGORY_TYPE = 2;
    public static final int SHOP_BRAND_TYPE = 3;
    public static final int product_grid_0 = 4;
    public static final int SHOP_NEW_TYPE = 5;
    public static final int BANNER_ONE = 6;
    public static final int BANNER_TWO = 7;
    public static final int BANNER_THREE = 8;
    public static final int BANNER_TEXT = 9;
    public static final int product_carousel_1 = 10;
    public static final int product_grid_1 = 11;
    public static final int product_carousel_2 = 12;
    public static final int product_carousel_3 = 13;
    public static final int CATEGORY_ONE = 14;
    public static final int COLLECTION_ONE = 15;
    public static final int COLLECTION_TWO = 16;
    public static final int COLLECTION_THREE = 17;
    public static final int product_grid_2 = 18;
    public static final int product_carousel_4 = 19;
    public static final int product_grid_4 = 20;
    public static final int ALERT_TYPE = 21;
    public static final int HTML_TYPE = 22;
    public static final int GRID_CATEGORY = 23;
    public static final int product_grid_5 = 24;
    public static final int product_carousel_5 = 25;
    public static final int product_grid_6 = 26;
    public static final int product_carousel_6 = 27;
    public static final int SHOP_CATEGORY_GRID = 28;
    public static final int SIDE_IMAGE_CATEGORY = 29;
    public static final int STAGGERED_CATEGORY = 30;
    public static final int Full_IMAGE_CATEGORY = 31;
    public static final int KRAVE_MART_CATEGORY = 32;
    public static final int TWO_CELL_CATEGORY = 33;
    public static final int FULL_SPAN_CATEGORY = 34;
    public static final int product_grid_7 = 35;
    public static final int product_carousel_7 = 36;
    public static final int LIVE_VIDEO = 37;
    public static final int TWO_IMAGE_CATEGORY = 38;
    public static final int CUSTOM_ANNOUNCEMENT = 39;
    public static final int CUSTOM_VIEW_CATEGORY = 40;
    public static final int CATEGORY_ELEVEN = 41;
    public static final int BEFORE_AFTER_SLIDER = 42;
    public static final int VERTICAL_SLIDESHOW = 43;
    public static final int product_grid_8 = 44;
    public static final int product_carousel_8 = 45;
    public static final int YOUTUBE_VIDEO_TYPE = 46;
    public static final int INSTAGRAM_FEED_TYPE = 47;
    public static final int BLOG_ARTICLE_TYPE = 48;
    public static final int IMAGE_SPOTLIGHT_TYPE = 49;
    public static final int CUSTOM_TEXT_TYPE = 50;
    public static final int CUSTOM_PRODUCT_CARD = 51;
    /**
     * 333 lies outside the 0–51 run, so any table or array indexed by type cannot cover this
     * value.
     */
    public static final int product_grid_3 = 333;
    /**
     * 999 also lies outside the contiguous range, like product_grid_3.
     */
    public static final int VIDEO_TYPE = 999;

    /**
     * Every content list starts as an empty ArrayList, so getters return an empty list rather than
     * null unless a setter or direct write stores null.
     */
    public ArrayList<BannerData> bannerDataArrayList = new ArrayList<>();
    public ArrayList<SuperCategoryData> categoryDataArrayList = new ArrayList<>();
    public ArrayList<ProductData> sliderDataArrayList = new ArrayList<>();
    public ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    public ArrayList<AnnouncementData> announcementDataArrayList = new ArrayList<>();
    public ArrayList<BeforeAfterSlider> beforeAfterSliderArrayList = new ArrayList<>();
    public ArrayList<VerticalSliderCategory> verticalSliderCategoryArrayList = new ArrayList<>();
    public ArrayList<InstagramFeed> instagramFeedArrayList = new ArrayList<>();
    public ArrayList<BlogArticle> blogArticleArrayList = new ArrayList<>();
    public ArrayList<CustomProductBlockData> customProductBlockDataArrayList = new ArrayList<>();



    /**
     * Reads the end time from s but keeps mTimer and mHandler on this instance, so stopTimer has
     * to be called on the same object that started the countdown. A call while mTimer is non-null
     * does nothing, even if s differs from the first call. Must run on a thread with a Looper,
     * because the Handler is created here with no arguments. timer_end_time must not be null,
     * since isEmpty is called on it directly.
     */
    public void startTimer(SliderHeader s, TimerListener l) {
        // A non-empty end time starts a countdown; an empty one takes the else branch, which
        // reports completion at once.
        if(!s.getTimer_end_time().isEmpty()) {
            //set a new Timer
            if (mTimer == null) {

                // Both strings are parsed with this one pattern in the default time zone, so the
                // zone cancels out of the difference as long as both values follow it.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The current time comes as a preformatted string, not from the system clock, so
                // it must already be in the "yyyy-MM-dd HH:mm:ss" shape.
                String startDate = Constants.systemCurrentTime;
                String endDate = s.getTimer_end_time();
                // Stays 0 if either parse throws, because the assignment runs only after both
                // dates parse; a 0 makes the first tick report completed.
                long different = 0;

                try {
                    Date date1 = format.parse(startDate);
                    Date date2 = format.parse(endDate);
                    // The gap is in milliseconds and negative when the end is before the start;
                    // for example, an end one day and 90 seconds after the start gives 86,490,000
                    // ms.
                    different = date2.getTime() - date1.getTime();
                    // Truncates to whole seconds, so 86,490,000 ms becomes 86,490 and 1,500 ms
                    // becomes 1.
                    different = TimeUnit.MILLISECONDS.toSeconds(different);
                    // Prints to standard output only; nothing else depends on these lines.
                    System.out.println("startDate : " + date1);
                    System.out.println("endDate : " + date2);
                    System.out.println("different : " + different);
                } catch (ParseException e) {
                    // Reports the parse failure and carries on, so the timer is still scheduled
                    // with a difference of 0.
                    e.printStackTrace();
                }

                //schedule the timer: first run after 15ms, then every NOTIFY_INTERVAL ms
                mHandler = new Handler();
                // A java.util.Timer runs its tasks on its own background thread, which is why each
                // tick posts to mHandler before doing any work.
                mTimer = new Timer();
                // The initial seconds go to the task, which counts them down on its own; the Timer
                // keeps firing until stopTimer cancels it.
                mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(s, l, different), 15, NOTIFY_INTERVAL);
            }
        }else{
            // With no end time the listener gets all zeros with completed set to true, the same
            // call a finished countdown makes.
            l.onUpdateTime(s, 0, 0, 0, 0, true);
            // Cancels any countdown still running on this instance; when none is running it does
            // nothing.
            stopTimer();

        }
    }

    /**
     * Can be called any number of times: after the first call mTimer is null and the body is
     * skipped. Clearing mTimer is what lets a later startTimer schedule a new countdown.
     */
    public void stopTimer() {
        //stop the timer, if it's not already null
        if (mTimer != null) {
            // Cancelling stops future runs of the scheduled task; purge then drops the cancelled
            // task from the Timer's queue.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mHandler = null;
        }
    }

    /**
     * Receives each countdown tick. completed is true only on the final call, which always carries
     * zeros for every unit; otherwise the four values are the time left after that tick.
     */
    public interface TimerListener {
        void onUpdateTime(SliderHeader s, long days, long hrs, long min, long sec, boolean completed);
    }

    /**
     * A non-static inner class, so it uses the enclosing instance's mHandler and stopTimer rather
     * than anything on the sliderHeader it holds.
     */
    class TimeDisplayTimerTask extends TimerTask {

        SliderHeader sliderHeader;
        TimerListener listener;
        /**
         * Seconds left, set once from startTimer and lowered by one on each tick until it reaches
         * zero or below.
         */
        long different;

        public TimeDisplayTimerTask(SliderHeader s, TimerListener l, long different) {
                sliderHeader = s;
                listener = l;
                this.different = different;

        }

        /**
         * Called on the Timer's thread every NOTIFY_INTERVAL ms; the work moves first to the
         * Handler's thread and then to an AsyncTask worker.
         */
        @Override
        public void run() {
            // run on another thread
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The listener therefore runs on an AsyncTask background thread, not on the
                    // thread that called startTimer; a listener that touches views must post back
                    // to the main thread itself.
                    AsyncTask.execute(() -> {
                        // Covers a countdown that has finished and an end time that was already
                        // past, or failed to parse, at start; in those cases the first tick
                        // reports completed and cancels the Timer.
                        if (different <= 0) {
                            listener.onUpdateTime(sliderHeader, 0, 0, 0, 0, true);
                            stopTimer();
                            return;
                        }
                        // The decrement comes before the split, so a start of 90 seconds first
                        // reports 0 hours, 1 minute and 29 seconds.
                        different = different - 1;
                        // Days come from the seconds left modulo 2,592,000, divided by 86,400; for
                        // example, 90,061 seconds gives 90,061 / 86,400 = 1 day.
                        long remainingDays = different % 2592000 / 86400;
                        // Hours come from the remainder within a day: 90,061 % 86,400 = 3,661, and
                        // 3,661 / 3,600 = 1 hour.
                        long remainingHours = different % 86400 / 3600;
                        // Minutes come from the remainder within an hour: 90,061 % 3,600 = 61, and
                        // 61 / 60 = 1 minute.
                        long remainingMinutes = different % 3600 / 60;
                        // Seconds are the remainder within a minute, so 90,061 ends as 1 day, 1
                        // hour, 1 minute and 1 second.
                        long remainingSeconds = different % 60;
                        // completed is false on every tick that still had time left, even one that
                        // brings the count down to 0; the call with completed set to true comes on
                        // the next tick.
                        listener.onUpdateTime(sliderHeader, remainingDays, remainingHours, remainingMinutes, remainingSeconds, false);
                    });
                }

            });
        }
    }

}
