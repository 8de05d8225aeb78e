package com.ixlero.ownsdk.Utils;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class Constants  {

/////////////////////////////////////////////////
//////////////SLIDER HEADER//////////////////
/////////////////////////////////////////////////

    public static SliderHeader generateSectionVideoCarousel(int j, String language, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            // Any JSONException from a required key aborts the rest of parsing, but the partly
            // filled SliderHeader is still returned, so callers may get a header with only some
            // fields set.
            JSONObject settings = item.getJSONObject("settings");

            tempData.setType(37);
            tempData.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                tempData.setTitle_font(settings.getString("title_font"));
            }
            tempData.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                tempData.setDescription_font(settings.getString("description_font"));
            }
            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setText_colour(settings.getString("section_title_color"));
            tempData.setTitle_details_text_color(settings.getString("section_description_color"));
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                tempData.setTile_color(settings.getString("tile_background_color"));
            }

            // Only the exact string "1" sets show_card. Any other value leaves the header's
            // default.
            if (settings.getString("show_card").equals("1")) {
                tempData.setShow_card("YES");
            }
            // The list is created before blocks are read, so it is non-empty only when some blocks
            // pass the filter. If "blocks" is missing, the list stays empty.
            tempData.videoDataArrayList = new ArrayList<VideoData>();
            JSONObject blocks = item.getJSONObject("blocks");
            // Items are added in the order that JSONObject.keys() yields them. Each key becomes
            // the item id, so ids are unique within one section.
            Iterator<String> keys = blocks.keys();
            while( keys.hasNext() ) {
                String key = keys.next();
                JSONObject value = blocks.getJSONObject(key);
                // Only visible blocks of type "video_carousel_item" become VideoData. Other blocks
                // are skipped silently. A block that lacks "block_type" or "visibility" throws and
                // ends the whole loop.
                if (value.getString("block_type").equals("video_carousel_item") && value.getBoolean("visibility")) {
                    VideoData data = new VideoData();
                    data.setId(key);
                    data.setTitle(value.getString("title"));
                    data.setTitle_color(value.getString("title_color"));
                    data.setThumbnail(value.getString("thumbnail"));
                    if (!value.isNull("image_resolution")) {
                        data.setImage_resolution(value.getString("image_resolution"));
                        // An empty resolution or "original" keeps the thumbnail URL unchanged.
                        // "default" sizes it to twice the _165sdp dimension in pixels. Any other
                        // value is passed to updateImageSize as the size, for example "600"
                        // unchanged.
                        if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                            if (data.getImage_resolution().equals("default")) {
                                if (!data.getThumbnail().isEmpty()) {
                                    // The width is in device pixels, so it changes with screen
                                    // density. If _165sdp resolves to 330px, the size passed is
                                    // "660".
                                    int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._165sdp);
                                    data.setThumbnail(updateImageSize(data.getThumbnail(), String.valueOf(width)));
                                }
                            } else {
                                if (!data.getThumbnail().isEmpty()) {
                                    data.setThumbnail(updateImageSize(data.getThumbnail(), data.getImage_resolution()));
                                }
                            }
                        }
                    }
                    data.setVideo_url(value.getString("video_url"));
                    tempData.getVideoDataArrayList().add(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a single-video section (type 999) from "settings". The value of j becomes the header
     * id, and language is not read.
     */
    public static SliderHeader generateSectionVideo(int j, String language, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(999);

            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setVideo_url(settings.getString("video_url"));

            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                tempData.setTile_color(settings.getString("tile_background_color"));
            }

            // The show_card value is set only when "tile_background_color" is present.
            // "full_width" maps to "NO" and every other width maps to "YES". If "width" is missing
            // once this branch is reached, the method throws and ends here.
            if (!settings.isNull("tile_background_color")) {
                if (settings.getString("width").equals("full_width")) {
                    tempData.setShow_card("NO");
                } else {
                    tempData.setShow_card("YES");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a YouTube video section (type 46). The value read from "section_identifier_name" is
     * stored through setVideo_url.
     */
    public static SliderHeader generateYoutubeSectionVideo(int j, String language, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(46);

            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setVideo_url(settings.getString("section_identifier_name"));

            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                tempData.setTile_color(settings.getString("tile_background_color"));
            }

            // Autoplay and controls are kept as the raw strings from settings. When absent, the
            // header keeps its defaults.
            if (!settings.isNull("settings_autoplay")) {
                tempData.setSettings_autoplay(settings.getString("settings_autoplay"));
            }
            if (!settings.isNull("settings_controls")) {
                tempData.setSettings_controls(settings.getString("settings_controls"));
            }

            // The show_card rule follows the same tile_background_color and width rule as the
            // single-video section.
            if (!settings.isNull("tile_background_color")) {
                if (settings.getString("width").equals("full_width")) {
                    tempData.setShow_card("NO");
                } else {
                    tempData.setShow_card("YES");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds an HTML section (type 22). Every field is optional, so a bare "settings" object still
     * yields a header with only its id and type set.
     */
    public static SliderHeader generateSectionHTML(int j, String language, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(22);

            if (!settings.isNull("html_content")) {
                tempData.setValue(settings.getString("html_content"));
            }
            if (!settings.isNull("content_font")) {
                tempData.setContent_font(settings.getString("content_font"));
            }
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }

            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a custom text section (type 50). Every field is optional, so only a missing
     * "settings" object raises an exception.
     */
    public static SliderHeader generateCustomText(int j, String language, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(50);

            if (!settings.isNull("top_padding")) {
                tempData.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                tempData.setBottom_padding(settings.getString("bottom_padding"));
            }


            if (!settings.isNull("title")) {
                tempData.setTitle(settings.getString("title"));
            }
            if (!settings.isNull("title_font")) {
                tempData.setTitle_font(settings.getString("title_font"));
            }

            if (!settings.isNull("description")) {
                tempData.setTitle_details(settings.getString("description"));
            }
            if (!settings.isNull("description_font")) {
                tempData.setDescription_font(settings.getString("description_font"));
            }

            if (!settings.isNull("background_color")) {
                tempData.setBlock_background_color(settings.getString("background_color"));
            }
            if (!settings.isNull("text_color")) {
                tempData.setBlock_text_color(settings.getString("text_color"));
            }
            // "background_color" fills both the block background and the block colour, so the two
            // always match when it is present.
            if (!settings.isNull("background_color")) {
                tempData.setBlock_colour(settings.getString("background_color"));
            }
            if (!settings.isNull("alignment")) {
                tempData.setAlignment(settings.getString("alignment"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds an announcement section (type 21). The text from "content" is stored as the header
     * name.
     */
    public static SliderHeader generateSectionAnnouncement(int j, String language, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {
            JSONObject settings = item.getJSONObject("settings");
            tempData.setType(21);

            if (!settings.isNull("top_padding")) {
                tempData.setTop_padding(settings.getString("top_padding"));
            }
            if (!settings.isNull("bottom_padding")) {
                tempData.setBottom_padding(settings.getString("bottom_padding"));
            }
            if (!settings.isNull("content")) {
                tempData.setHeader_name(settings.getString("content"));
            }
            if (!settings.isNull("content_font")) {
                tempData.setContent_font(settings.getString("content_font"));
            }
            // A show_card that is missing or null leaves the default. Only "1" sets "YES".
            if (!settings.isNull("show_card")) {
                if (settings.getString("show_card").equals("1")) {
                    tempData.setShow_card("YES");
                }
            }
            if (!settings.isNull("background_color")) {
                tempData.setBlock_background_color(settings.getString("background_color"));
            }
            if (!settings.isNull("text_color")) {
                tempData.setBlock_text_color(settings.getString("text_color"));
            }
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Builds a ticker section (type 39). The type is set before "settings" is read, so even a
     * failed parse returns a type-39 header.
     */
    public static SliderHeader generateSectionTicker(int j, String language, JSONObject item) {
        SliderHeader tempData = new SliderHeader();
        tempData.setHeader_id(String.valueOf(j));
        try {

            tempData.setType(39);
            JSONObject settings = item.getJSONObject("settings");
            // Padding, delay and pagination keys are required. If one is missing, the catch is
            // reached before any ticker blocks are read.
            tempData.setTop_padding(settings.getString("top_padding"));
            tempData.setBottom_padding(settings.getString("bottom_padding"));
            tempData.setTime_delay(settings.getString("time_delay"));
            tempData.setDisplay_pagination(settings.getString("display_pagination"));
            tempData.setPagination_dot_color(settings.getString("pagination_dot_color"));
            tempData.setPagination_dot_color_active(settings.getString("pagination_dot_color_active"));
            if (!settings.isNull("section_background_color")) {
                tempData.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                tempData.setCard_colour(settings.getString("section_card_background_color"));
            }
            tempData.announcementDataArrayList = new ArrayList<AnnouncementData>();
            JSONObject blocks = item.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while( keys.hasNext() ) {
                String key = keys.next();
                JSONObject value = blocks.getJSONObject(key);
                // Invisible blocks are skipped before the type check. Block types other than the
                // three ticker kinds are ignored.
                if (value.getBoolean("visibility")) {
                    // Information tickers also carry a link. Its target is chosen by "type" and
                    // read further down.
                    if (value.getString("block_type").equals("information_ticker")) {
                        AnnouncementData data = new AnnouncementData();
                        data.setId(key);
                        data.setType(value.getString("block_type"));
                        if (!value.isNull("image")) {
                            data.setImage(value.getString("image"));
                        }
                        if (!value.isNull("image_resolution")) {
                            data.setImage_resolution(value.getString("image_resolution"));
                            // Same resizing rule as the video carousel, but "default" uses twice
                            // the _24sdp dimension. For example, a 48px dimension gives "96".
                            if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                                if (data.getImage_resolution().equals("default")) {
                                    if (!data.getImage().isEmpty()) {
                                        int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp);
                                        data.setImage(updateImageSize(data.getImage(), String.valueOf(width)));
                                    }
                                } else {
                                    if (!data.getImage().isEmpty()) {
                                        data.setImage(updateImageSize(data.getImage(), data.getImage_resolution()));
                                    }
                                }
                            }
                        }
                        // Title and description are required. Without them the whole ticker parse
                        // stops and only the blocks already added are kept.
                        data.setTitle(value.getString("title"));
                        data.setDesc(value.getString("description"));
                        if (!value.isNull("title_font")) {
                            data.setTitle_font(value.getString("title_font"));
                        }
                        if (!value.isNull("description_font")) {
                            data.setDesc_font(value.getString("description_font"));
                        }
                        if (!value.isNull("title_color")) {
                            data.setTitle_color(value.getString("title_color"));
                        }
                        if (!value.isNull("description_color")) {
                            data.setDesc_color(value.getString("description_color"));
                        }
                        if (!value.isNull("tile_background_color")) {
                            data.setBackground_color(value.getString("tile_background_color"));
                        }
                        if (!value.isNull("button_text")) {
                            data.setButton_text(value.getString("button_text"));
                        }
                        if (!value.isNull("button_background_color")) {
                            data.setButton_background_color(value.getString("button_background_color"));
                        }
                        if (!value.isNull("button_text_color")) {
                            data.setButton_text_color(value.getString("button_text_color"));
                        }

                        if (!value.isNull("type")) {
                            data.setLink_type(value.getString("type"));
                        }
                        if (!value.isNull("app_page")) {
                            data.setLink_identifier(value.getString("app_page"));
                        }
                        if (!value.isNull("page_title")) {
                            data.setPage_title(value.getString("page_title"));
                        }
                        // Collection and product ids are passed through encodeString with the
                        // "Collection" or "Product" prefix. Vendor and tag values are stored raw.
                        // Policy, url and store_page go to the web identifier instead of the link
                        // id. Any other link type leaves both unset.
                        switch (data.getLink_type()) {
                            case "collection":
                                data.setLink_id(encodeString("Collection",value.getString("collection")));
                                break;
                            case "product":
                                data.setLink_id(encodeString("Product",value.getString("product")));
                                break;
                            case "vendor":
                                data.setLink_id(value.getString("vendor"));
                                break;
                            case "tag":
                                data.setLink_id(value.getString("tag"));
                                break;
                            case "policy":
                                if (!value.isNull("policy")) {
                                    data.setWeb_identifier(value.getString("policy"));
                                }
                                break;
                            case "url":
                                if (!value.isNull("url")) {
                                    data.setWeb_identifier(value.getString("url"));
                                }
                                break;
                            case "store_page":
                                if (!value.isNull("store_page")) {
                                    data.setWeb_identifier(value.getString("store_page"));
                                }
                                break;
                        }

                        tempData.getAnnouncementDataArrayList().add(data);
                    } else if (value.getString("block_type").equals("login_ticker")) {
                        AnnouncementData data = new AnnouncementData();
                        data.setId(key);
                        data.setType(value.getString("block_type"));
                        if (!value.isNull("image")) {
                            data.setImage(value.getString("image"));
                        }
                        if (!value.isNull("image_resolution")) {
                            data.setImage_resolution(value.getString("image_resolution"));
                            if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                                if (data.getImage_resolution().equals("default")) {
                                    if (!data.getImage().isEmpty()) {
                                        int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp);
                                        data.setImage(updateImageSize(data.getImage(), String.valueOf(width)));
                                    }
                                } else {
                                    if (!data.getImage().isEmpty()) {
                                        data.setImage(updateImageSize(data.getImage(), data.getImage_resolution()));
                                    }
                                }
                            }
                        }
                        data.setTitle(value.getString("title"));
                        data.setDesc(value.getString("description"));
                        if (!value.isNull("title_font")) {
                            data.setTitle_font(value.getString("title_font"));
                        }
                        if (!value.isNull("description_font")) {
                            data.setDesc_font(value.getString("description_font"));
                        }
                        if (!value.isNull("title_color")) {
                            data.setTitle_color(value.getString("title_color"));
                        }
                        if (!value.isNull("description_color")) {
                            data.setDesc_color(value.getString("description_color"));
                        }
                        if (!value.isNull("tile_background_color")) {
                            data.setBackground_color(value.getString("tile_background_color"));
                        }
                        if (!value.isNull("button_text")) {
                            data.setButton_text(value.getString("button_text"));
                        }
                        if (!value.isNull("button_background_color")) {
                            data.setButton_background_color(value.getString("button_background_color"));
                        }
                        if (!value.isNull("button_text_color")) {
                            data.setButton_text_color(value.getString("button_text_color"));
                        }
                        // The comparison is with the string "true", not a boolean. Any other
                        // value, including "false", shows the ticker.
                        if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                            tempData.getAnnouncementDataArrayList().add(data);
                        }
                    } else if (value.getString("block_type").equals("update_app_ticker")) {
                        AnnouncementData data = new AnnouncementData();
                        data.setId(key);
                        data.setType(value.getString("block_type"));
                        if (!value.isNull("image")) {
                            data.setImage(value.getString("image"));
                        }
                        if (!value.isNull("image_resolution")) {
                            data.setImage_resolution(value.getString("image_resolution"));
                            if (!data.getImage_resolution().isEmpty() && !data.getImage_resolution().equals("original")) {
                                if (data.getImage_resolution().equals("default")) {
                                    if (!data.getImage().isEmpty()) {
                                        int width = 2 * BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp);
                                        data.setImage(updateImageSize(data.getImage(), String.valueOf(width)));
                                    }
                                } else {
                                    if (!data.getImage().isEmpty()) {
                                        data.setImage(updateImageSize(data.getImage(), data.getImage_resolution()));
                                    }
                                }
                            }
                        }
                        data.setTitle(value.getString("title"));
                        data.setDesc(value.getString("description"));
                        if (!value.isNull("title_font")) {
                            data.setTitle_font(value.getString("title_font"));
                        }
                        if (!value.isNull("description_font")) {
                            data.setDesc_font(value.getString("description_font"));
                        }
                        if (!value.isNull("title_color")) {
                            data.setTitle_color(value.getString("title_color"));
                        }
                        if (!value.isNull("description_color")) {
                            data.setDesc_color(value.getString("description_color"));
                        }
                        if (!value.isNull("tile_background_color")) {
                            data.setBackground_color(value.getString("tile_background_color"));
                        }
                        if (!value.isNull("button_text")) {
                            data.setButton_text(value.getString("button_text"));
                        }
                        if (!value.isNull("button_background_color")) {
                            data.setButton_background_color(value.getString("button_background_color"));
                        }
                        if (!value.isNull("button_text_color")) {
                            data.setButton_text_color(value.getString("button_text_color"));
                        }
                        tempData.getAnnouncementDataArrayList().add(data);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempData;
    }

}
