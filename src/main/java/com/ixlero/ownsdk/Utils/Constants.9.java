package com.ixlero.ownsdk.Utils;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.SectionResponseListener;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Constants {

    //instagram feed
    public static String instagram_access_token = "";
    public static String instagram_user_id = "";
    public static ArrayList<BlogArticle> blogArticleArrayList = new ArrayList<>();


    public static boolean isEnabledInstagramFeed = false;

 

 

    /**
     * Builds the Instagram feed section header with type 47. When the feed is disabled it reports
     * failure to the listener right away but still returns a header carrying only the id. A
     * JSONException while reading settings is printed and swallowed, so no request is made and the
     * listener is never called in that case.
     */
    public static SliderHeader generateInstagramSectionFeed(int i, String str, JSONObject jsonObject, final SectionResponseListener sectionResponseListener) {
        final SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        if (isEnabledInstagramFeed) {
            sliderHeader.setHeader_id(String.valueOf(i));
            sliderHeader.setType(47);
            try {
                JSONObject settings = jsonObject.getJSONObject("settings");
                if (!settings.isNull("top_padding")) {
                    sliderHeader.setTop_padding(settings.getString("top_padding"));
                }
                if (!settings.isNull("bottom_padding")) {
                    sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
                }
                if (!settings.isNull("feed_style")) {
                    sliderHeader.setFeed_style(settings.getString("feed_style"));
                }
                if (!settings.isNull("title")) {
                    sliderHeader.setTitle(settings.getString("title"));
                }
                if (!settings.isNull("title_font")) {
                    sliderHeader.setTitle_font(settings.getString("title_font"));
                }
                if (!settings.isNull("show_comment_count")) {
                    sliderHeader.setShow_comment_count(settings.getString("show_comment_count"));
                }
                if (!settings.isNull("show_likes_count")) {
                    sliderHeader.setShow_likes_count(settings.getString("show_likes_count"));
                }
                if (!settings.isNull("on_post_tap")) {
                    sliderHeader.setOn_post_tap(settings.getString("on_post_tap"));
                }
                // Only the exact string "1" turns the card on; any other value leaves show_card
                // unset rather than setting it to a "no" value.
                if (!settings.isNull("show_card") && settings.getString("show_card").equals("1")) {
                    sliderHeader.setShow_card("YES");
                }
                if (!settings.isNull("grid_columns")) {
                    sliderHeader.setGrid_columns(settings.getString("grid_columns"));
                }
                if (!settings.isNull("grid_rows")) {
                    sliderHeader.setGrid_rows(settings.getString("grid_rows"));
                }
                if (!settings.isNull("slider_display_columns")) {
                    sliderHeader.setSlider_display_columns(settings.getString("slider_display_columns"));
                }
                if (!settings.isNull("slider_total_posts")) {
                    sliderHeader.setSlider_total_posts(settings.getString("slider_total_posts"));
                }
                if (!settings.isNull("section_title_color")) {
                    sliderHeader.setSection_title_color(settings.getString("section_title_color"));
                }
                if (!settings.isNull("slider_arrow_buttons")) {
                    sliderHeader.setSlider_arrow_buttons(settings.getString("slider_arrow_buttons"));
                }
                sliderHeader.instagramFeedArrayList = new ArrayList<>();
                // The request is queued and this method returns the header at once, with an empty
                // feed list; the list is only filled later on the callback thread, and only a
                // non-empty result reaches onResponse. The "OAuth " prefix and the limit of 50
                // posts go straight into the call built by RestApiClient.
                RestApiClient.getClient("https://graph.instagram.com/").getInstagramFeed("OAuth " + instagram_access_token, instagram_user_id, "50").enqueue(new Callback<JsonElement>() {
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject responseObject = new JSONObject(response.body().toString());
                                JSONArray dataArray = new JSONArray();
                                if (!responseObject.isNull("data")) {
                                    dataArray = responseObject.getJSONArray("data");
                                }
                                // An empty or missing "data" array counts as failure, so an
                                // account with no posts produces no section rather than an empty
                                // one.
                                if (dataArray.length() > 0) {
                                    for (int index = 0; index < dataArray.length(); index++) {
                                        JSONObject item = dataArray.getJSONObject(index);
                                        InstagramFeed instagramFeed = new InstagramFeed();
                                        if (!item.isNull("id")) {
                                            instagramFeed.setId(item.getString("id"));
                                        }
                                        if (!item.isNull("caption")) {
                                            instagramFeed.setCaption(item.getString("caption"));
                                        }
                                        if (!item.isNull("comments_count")) {
                                            instagramFeed.setComments_count(item.getString("comments_count"));
                                        }
                                        if (!item.isNull("is_comment_enabled")) {
                                            instagramFeed.setIs_comment_enabled(item.getString("is_comment_enabled"));
                                        }
                                        if (!item.isNull("like_count")) {
                                            instagramFeed.setLike_count(item.getString("like_count"));
                                        }
                                        if (!item.isNull("media_type")) {
                                            instagramFeed.setMedia_type(item.getString("media_type"));
                                        }
                                        if (!item.isNull("media_url")) {
                                            instagramFeed.setMedia_url(item.getString("media_url"));
                                        }
                                        if (!item.isNull("permalink")) {
                                            instagramFeed.setPermalink(item.getString("permalink"));
                                        }
                                        if (!item.isNull("thumbnail_url")) {
                                            instagramFeed.setThumbnail_url(item.getString("thumbnail_url"));
                                        }
                                        if (!item.isNull("timestamp")) {
                                            instagramFeed.setTimestamp(item.getString("timestamp"));
                                        }
                                        sliderHeader.instagramFeedArrayList.add(instagramFeed);
                                    }
                                    sectionResponseListener.onResponse(sliderHeader);
                                    // Returning here keeps the trailing onFailure call from also
                                    // firing after a successful response.
                                    return;
                                }
                                sectionResponseListener.onFailure();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                sectionResponseListener.onFailure();
                            }
                        } else {
                            sectionResponseListener.onFailure();
                        }
                    }

                    public void onFailure(Call<JsonElement> call, Throwable th) {
                        sectionResponseListener.onFailure();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            sectionResponseListener.onFailure();
        }
        return sliderHeader;
    }

    /**
     * Builds the blog posts section header with type 48 and fetches articles from the Storefront
     * API. Unlike the optional keys, "type", "title", "description", "text_color" and "show_card"
     * are read with getString, so a missing key throws and skips the query entirely; the listener
     * is then never called.
     */
    public static SliderHeader generateBlogPosts(int i, String str, JSONObject jsonObject, final SectionResponseListener sectionResponseListener) {
        final SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setType(48);
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            if (!settings.isNull("top_padding")) {
                sliderHeader.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            }
            sliderHeader.setBlock_type(jsonObject.getString("type"));
            sliderHeader.setTitle(settings.getString("title"));
            sliderHeader.setTitle_details(settings.getString("description"));
            sliderHeader.setText_colour(settings.getString("text_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("text_color"));
            if (!settings.isNull("background_color")) {
                sliderHeader.setBlock_colour(settings.getString("background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            // Three spellings are accepted here, "1", "Yes" and "YES", while the other section
            // builders accept only "1".
            if (settings.getString("show_card").equals("1") || settings.getString("show_card").equals("Yes") || settings.getString("show_card").equals("YES")) {
                sliderHeader.setShow_card("YES");
            }
            if (!settings.isNull("display_type")) {
                sliderHeader.setFeed_style(settings.getString("display_type"));
            }
            if (!settings.isNull("view_all_style")) {
                sliderHeader.setView_all_style(settings.getString("view_all_style"));
            }
            if (!settings.isNull("view_all_button_background_color")) {
                sliderHeader.setView_all_button_background_color(settings.getString("view_all_button_background_color"));
            }
            if (!settings.isNull("view_all_button_text_color")) {
                sliderHeader.setView_all_button_text_color(settings.getString("view_all_button_text_color"));
            }
            if (!settings.isNull("view_all_text_color")) {
                sliderHeader.setView_all_text_color(settings.getString("view_all_text_color"));
            }
            if (!settings.isNull("view_all_text")) {
                sliderHeader.setView_all_text(settings.getString("view_all_text"));
            }
            if (!settings.isNull("total_posts")) {
                sliderHeader.setTotal_posts(settings.getString("total_posts"));
            }
            if (!settings.isNull("display_author")) {
                sliderHeader.setDisplay_author(settings.getString("display_author"));
            }
            if (!settings.isNull("display_date")) {
                sliderHeader.setDisplay_date(settings.getString("display_date"));
            }
            if (!settings.isNull("display_excerpt")) {
                sliderHeader.setDisplay_excerpt(settings.getString("display_excerpt"));
            }
            // This first shares the static list with the header; the query callback replaces it
            // with a fresh list, so whatever is in the static list only shows until the response
            // arrives.
            sliderHeader.blogArticleArrayList = blogArticleArrayList;
            ShopifyClient.getGraphClient().queryGraph(Storefront.query(new Storefront.QueryRootQueryDefinition() {
                public void define(Storefront.QueryRootQuery queryRootQuery) {
                    queryRootQuery.articles(new Storefront.QueryRootQuery.ArticlesArgumentsDefinition() {
                        public void define(Storefront.QueryRootQuery.ArticlesArguments articlesArguments) {
                            // total_posts is parsed with Integer.valueOf. If the setting was
                            // absent its getter value is passed as is, and a non-numeric string
                            // throws NumberFormatException inside query building rather than a
                            // JSONException.
                            articlesArguments.sortKey(Storefront.ArticleSortKeys.RELEVANCE).first(Integer.valueOf(sliderHeader.getTotal_posts()));
                        }
                    }, articleConnectionQuery -> {
                        articleConnectionQuery.pageInfo(pageInfoQuery -> pageInfoQuery.hasNextPage());
                        articleConnectionQuery.edges(edgeQuery -> edgeQuery.node(articleQuery -> articleQuery.authorV2(authorQuery -> authorQuery.bio().email()
                                .name().firstName().lastName()).onlineStoreUrl().contentHtml().content().excerpt()
                                .excerptHtml().handle().image(imageQuery -> imageQuery.url(urlArguments -> {
                            // request images scaled down to at most 1024x1024
                            Storefront.ImageTransformInput imageTransformInput = new Storefront.ImageTransformInput();
                            // Both bounds use the same value, so a 2048x1024 source image comes
                            // back at most 1024x512, keeping its aspect ratio.
                            Integer maxSize = 1024;
                            urlArguments.transform(imageTransformInput.setMaxWidth(maxSize).setMaxHeight(maxSize));
                        })).publishedAt().tags().title().trackingParameters()).cursor());
                    });
                }
            })).enqueue(graphCallResult -> {
                // A transport failure and a response that carries GraphQL errors are treated
                // alike: neither passes any partial data on.
                if (!(graphCallResult instanceof GraphCallResult.Success)) {
                    sectionResponseListener.onFailure();
                } else if (((GraphCallResult.Success) graphCallResult).getResponse().getHasErrors()) {
                    sectionResponseListener.onFailure();
                } else {
                    ArrayList<BlogArticle> arrayList = new ArrayList<>();
                    // A null articles connection is failure, but a non-null connection with zero
                    // edges still reaches onResponse with an empty list.
                    if (((Storefront.QueryRoot) ((GraphCallResult.Success) graphCallResult).getResponse().getData()).getArticles() != null) {
                        Iterator it = ((Storefront.QueryRoot) ((GraphCallResult.Success) graphCallResult).getResponse().getData()).getArticles().getEdges().iterator();
                        while (it.hasNext()) {
                            Storefront.ArticleEdge next = (Storefront.ArticleEdge) it.next();
                            Storefront.Article node = next.getNode();
                            BlogArticle blogArticle = new BlogArticle();
                            blogArticle.setCursor(next.getCursor());
                            blogArticle.setId(node.getId().toString());
                            if (node.getAuthorV2() != null) {
                                blogArticle.setEmail(node.getAuthorV2().getEmail());
                                blogArticle.setName(node.getAuthorV2().getName());
                                blogArticle.setFirstName(node.getAuthorV2().getFirstName());
                                blogArticle.setLastName(node.getAuthorV2().getLastName());
                            }
                            blogArticle.setOnlineStoreUrl(node.getOnlineStoreUrl());
                            blogArticle.setContent(node.getContent());
                            blogArticle.setContentHtml(node.getContentHtml());
                            blogArticle.setExcerpt(node.getExcerpt());
                            blogArticle.setExcerptHtml(node.getExcerptHtml());
                            blogArticle.setHandle(node.getHandle());
                            blogArticle.setTitle(node.getTitle());
                            // Articles without an image, or with an image that has no URL, keep
                            // whatever default BlogArticle holds for the image.
                            if (!(node.getImage() == null || node.getImage().getUrl() == null)) {
                                blogArticle.setImage(node.getImage().getUrl());
                            }
                            // publishedAt and tags are dereferenced without null checks, so every
                            // returned article must carry both.
                            blogArticle.setPublishedAt(node.getPublishedAt().toString());
                            blogArticle.setTags(node.getTags().toString());
                            blogArticle.setTrackingParameters(node.getTrackingParameters());
                            arrayList.add(blogArticle);
                        }
                        sliderHeader.setBlogArticleArrayList(arrayList);
                        sectionResponseListener.onResponse(sliderHeader);
                    } else {
                        sectionResponseListener.onFailure();
                    }
                }
                // The enqueue callback is a Kotlin lambda, so it has to return Unit.
                return Unit.INSTANCE;
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }

    /**
     * Builds the image spotlight section with type 49. There is no listener: the header is filled
     * synchronously, and a JSONException stops parsing where it hit, returning the header partly
     * filled.
     */
    public static SliderHeader generateImageSpotlight(int i, String str, JSONObject jsonObject) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setType(49);
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            if (!settings.isNull("top_padding")) {
                sliderHeader.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            }
            sliderHeader.setBlock_type(jsonObject.getString("type"));
            sliderHeader.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                sliderHeader.setTitle_font(settings.getString("title_font"));
            }
            sliderHeader.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                sliderHeader.setDescription_font(settings.getString("description_font"));
            }
            sliderHeader.setText_colour(settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            sliderHeader.setBlock_background_color(settings.getString("block_background_color"));
            sliderHeader.setBlock_text_color(settings.getString("block_text_color"));
            if (!settings.isNull("images_per_row")) {
                sliderHeader.setGrid_columns(settings.getString("images_per_row"));
            }
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (settings.getString("show_card").equals("1")) {
                sliderHeader.setShow_card("YES");
            }
            sliderHeader.categoryDataArrayList = new ArrayList<>();
            JSONObject blocks = jsonObject.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while (keys.hasNext()) {
                // Blocks are read in the key order that JSONObject.keys() gives, which decides the
                // order of tiles in the list.
                JSONObject block = blocks.getJSONObject(keys.next());
                if (block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setCategory_name(block.getString("page_title"));
                    superCategoryData.setPage_title(block.getString("page_title"));
                    superCategoryData.setImage(block.getString("image"));
                    if (!block.isNull("image_resolution")) {
                        superCategoryData.setImage_resolution(block.getString("image_resolution"));
                        // Resizing is skipped for an empty resolution, for "original" or
                        // "default", and for an empty image URL; every other value is passed to
                        // updateImageSize as the size.
                        if (!(superCategoryData.getImage_resolution().isEmpty() || superCategoryData.getImage_resolution().equals("original") || superCategoryData.getImage_resolution().equals("default") || superCategoryData.getImage().isEmpty())) {
                            superCategoryData.setImage(updateImageSize(superCategoryData.getImage(), superCategoryData.getImage_resolution()));
                        }
                    }
                    if (!block.isNull("type")) {
                        superCategoryData.setType(block.getString("type"));
                    }
                    if (!block.isNull("app_page")) {
                        superCategoryData.setInner_identifier(block.getString("app_page"));
                    }
                    // If a block has no "type", getType() returns the SuperCategoryData default; a
                    // null there would throw a NullPointerException in this switch.
                    switch (superCategoryData.getType()) {
                        case "collection":
                            // Collection and product ids pass through encodeString with a type
                            // name, while vendor and tag values are kept as raw strings.
                            superCategoryData.setCategory_id(encodeString("Collection", block.getString("collection")));
                            break;
                        case "product":
                            superCategoryData.setCategory_id(encodeString("Product", block.getString("product")));
                            break;
                        case "vendor":
                            superCategoryData.setCategory_id(block.getString("vendor"));
                            break;
                        case "tag":
                            superCategoryData.setCategory_id(block.getString("tag"));
                            break;
                        // Policy, url and store_page blocks set a web identifier instead of a
                        // category id.
                        case "policy":
                            if (!block.isNull("policy")) {
                                superCategoryData.setWeb_identifier(block.getString("policy"));
                            }
                            break;
                        case "url":
                            if (!block.isNull("url")) {
                                superCategoryData.setWeb_identifier(block.getString("url"));
                            }
                            break;
                        case "store_page":
                            if (!block.isNull("store_page")) {
                                superCategoryData.setWeb_identifier(block.getString("store_page"));
                            }
                            break;
                        default:
                            break;
                    }
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }

    /**
     * Builds the shop-by-category section. The "design" setting picks the view type; an unknown
     * design leaves the type at its default. Only visible blocks whose block_type is "collection"
     * are kept.
     */
    public static SliderHeader generateSectionShopByCategory(int i, String str, JSONObject jsonObject) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            switch (settings.getString("design")) {
                case "1":
                    sliderHeader.setType(2);
                    break;
                case "2":
                    sliderHeader.setType(23);
                    break;
                case "3":
                    sliderHeader.setType(28);
                    break;
                case "4":
                    sliderHeader.setType(29);
                    break;
                case "5":
                    sliderHeader.setType(32);
                    break;
                case "6":
                    // Only design 6 sets a scroll direction, which makes it the vertical variant.
                    sliderHeader.setScroll_direction("vertical");
                    sliderHeader.setType(33);
                    break;
                case "7":
                    sliderHeader.setType(34);
                    break;
                case "8":
                    sliderHeader.setType(40);
                    break;
                default:
                    break;
            }
            if (!settings.isNull("show_categorization")) {
                sliderHeader.setShow_categorization(settings.getString("show_categorization"));
            }
            sliderHeader.setBlock_type(jsonObject.getString("type"));
            // The padding values are required here, unlike the other builders where they are
            // optional, so a missing key aborts the rest of the parsing.
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            sliderHeader.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                sliderHeader.setTitle_font(settings.getString("title_font"));
            }
            sliderHeader.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                sliderHeader.setDescription_font(settings.getString("description_font"));
            }
            sliderHeader.setText_colour(settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            sliderHeader.setBlock_background_color(settings.getString("block_background_color"));
            sliderHeader.setBlock_text_color(settings.getString("block_text_color"));
            sliderHeader.setBlock_size(settings.getString("image_shape"));
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                sliderHeader.setTile_color(settings.getString("tile_background_color"));
            }
            if (settings.getString("show_card").equals("1")) {
                sliderHeader.setShow_card("YES");
            }
            sliderHeader.categoryDataArrayList = new ArrayList<>();
            JSONObject blocks = jsonObject.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while (keys.hasNext()) {
                JSONObject block = blocks.getJSONObject(keys.next());
                if (block.getString("block_type").equals("collection") && block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setPage_title(block.getString("page_title"));
                    superCategoryData.setCategory_name(block.getString("title"));
                    if (!block.isNull("title_font")) {
                        superCategoryData.setTitle_font(block.getString("title_font"));
                    }
                    superCategoryData.setImage(block.getString("image"));
                    if (!block.isNull("image_resolution")) {
                        superCategoryData.setImage_resolution(block.getString("image_resolution"));
                        if (!(superCategoryData.getImage_resolution().isEmpty() || superCategoryData.getImage_resolution().equals("original"))) {
                            // Unlike the spotlight builder, "default" is not skipped here; it
                            // resizes to the pixel size of the 140sdp dimension for the current
                            // screen density.
                            if (superCategoryData.getImage_resolution().equals("default")) {
                                int dimension = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._140sdp);
                                if (!superCategoryData.getImage().isEmpty()) {
                                    superCategoryData.setImage(updateImageSize(superCategoryData.getImage(), String.valueOf(dimension)));
                                }
                            } else if (!superCategoryData.getImage().isEmpty()) {
                                superCategoryData.setImage(updateImageSize(superCategoryData.getImage(), superCategoryData.getImage_resolution()));
                            }
                        }
                    }
                    // Every kept block is a collection, so its type is fixed and its id is always
                    // encoded as a Collection.
                    superCategoryData.setCategory_id(encodeString("Collection", block.getString("collection")));
                    superCategoryData.setType("collection");
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }

}
