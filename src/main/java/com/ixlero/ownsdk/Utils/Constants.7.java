package com.ixlero.ownsdk.Utils;
import com.intuit.sdp.R;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static holder for the menu and slideshow JSON parsers; items_per_row_mobile is read as an int,
 * so it must hold a numeric string or Integer.parseInt throws.
 */
public class Constants {
    /**
     * Parsed on every "default" icon in parseCategories; values other than 3, 5 and 6 keep the
     * 55sdp width.
     */
    public static String items_per_row_mobile = "4";

    /**
     * Builds one SuperCategoryData per key of object, in the order the iterator yields the keys.
     * Any JSONException stops the loop, and the items parsed before it are still returned.
     */
    public static ArrayList<SuperCategoryData> parseCategories(JSONObject object) {
        ArrayList<SuperCategoryData> superCategoryDataArrayList = new ArrayList<>();
        try {
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String child_id = (String) iterator.next();
                JSONObject jsonObjectData = object.getJSONObject(child_id);
                // Defaults to "" so a missing or null link_type fails the whitelist below and
                // skips the entry instead of throwing.
                String type = "";
                if (!jsonObjectData.isNull("link_type")) {
                    type = jsonObjectData.getString("link_type");
                }
                // Only these link types make a menu item; any other value drops the entry without
                // a trace.
                if (type.equals("simple") || type.equals("none") || type.equals("app_page") || type.equals("store_page") || type.equals("policy") || type.equals("url") || type.equals("tag") || type.equals("vendor") || type.equals("collection") || type.equals("product")) {
                    SuperCategoryData childData = new SuperCategoryData();
                    childData.setParent_id(child_id);
                    childData.setCategory_name(jsonObjectData.getString("name"));
                    if (!jsonObjectData.isNull("collection")) {
                        childData.setCategory_id(encodeString("Collection", jsonObjectData.getString("collection")));
                    }
                    if (!jsonObjectData.isNull("link_type")) {
                        childData.setType(jsonObjectData.getString("link_type"));
                    }
                    if (!jsonObjectData.isNull("product")) {
                        childData.setProduct_id(jsonObjectData.getString("product"));
                    }
                    if (!jsonObjectData.isNull("policy")) {
                        childData.setPolicy_type(jsonObjectData.getString("policy"));
                    }
                    if (!jsonObjectData.isNull("url")) {
                        childData.setUrl(jsonObjectData.getString("url"));
                    }
                    if (!jsonObjectData.isNull("store_page")) {
                        childData.setStore_page(jsonObjectData.getString("store_page"));
                    }
                    // When there is no icon, image is set to "" so later isEmpty checks on it
                    // never hit a null.
                    if (jsonObjectData.has("icon") && !jsonObjectData.isNull("icon")) {
                        childData.setImage(jsonObjectData.getString("icon"));
                        if (!jsonObjectData.isNull("image_resolution")) {
                            childData.setImage_resolution(jsonObjectData.getString("image_resolution"));
                            // An empty resolution or "original" leaves the icon URL untouched.
                            if (!childData.getImage_resolution().isEmpty() && !childData.getImage_resolution().equals("original")) {
                                if (childData.getImage_resolution().equals("default")) {
                                    // The "default" width is twice the sdp pixel size, presumably
                                    // for sharper images on dense screens; e.g. a 55sdp dimension
                                    // of 110px gives width=220.
                                    int width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._55sdp) * 2;
                                    // Tablets change the width only for 5 or 6 items per row;
                                    // phones change it only for 3 or 5, and 4 keeps the 55sdp
                                    // value.
                                    if (DeviceUtils.getDeviceType(BaseApp.getAppContext()).equals("tablet")) {
                                        if (Integer.parseInt(items_per_row_mobile) == 5) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._45sdp) * 2;
                                        } else if (Integer.parseInt(items_per_row_mobile) == 6) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._35sdp) * 2;
                                        }
                                    } else {
                                        if (Integer.parseInt(items_per_row_mobile) == 3) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._70sdp) * 2;
                                        } else if (Integer.parseInt(items_per_row_mobile) == 5) {
                                            width = BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._45sdp) * 2;
                                        }
                                    }
                                    childData.setImage(updateImageSize(childData.getImage(), String.valueOf(width)));
                                } else if (!childData.getImage().isEmpty()) {
                                    childData.setImage(updateImageSize(childData.getImage(), childData.getImage_resolution()));
                                }
                            }
                        }
                    } else {
                        childData.setImage("");
                    }

                    if (jsonObjectData.has("shape") && !jsonObjectData.isNull("shape")) {
                        childData.setShape(jsonObjectData.getString("shape"));
                    }

                    if (!jsonObjectData.isNull("display_category_page")) {
                        childData.setDisplay_category_page(jsonObjectData.getString("display_category_page"));
                    }
                    if (!jsonObjectData.isNull("inner_identifier")) {
                        childData.setInner_identifier(jsonObjectData.getString("inner_identifier"));
                    }
                    if (!jsonObjectData.isNull("display_category_menu")) {
                        childData.setDisplay_category_menu(jsonObjectData.getString("display_category_menu"));
                    }
                    if (!jsonObjectData.isNull("menu_identifier")) {
                        childData.setMenu_identifier(jsonObjectData.getString("menu_identifier"));
                    }
                    if (jsonObjectData.has("product_type") && !jsonObjectData.isNull("product_type")) {
                        childData.setTag(jsonObjectData.getString("product_type"));
                    }

                    if (jsonObjectData.has("cell_colour") && !jsonObjectData.isNull("cell_colour")) {
                        childData.setColor(jsonObjectData.getString("cell_colour"));
                    }
                    if (jsonObjectData.has("title_colour") && !jsonObjectData.isNull("title_colour")) {
                        childData.setText_color(jsonObjectData.getString("title_colour"));
                    }

                    childData.collectionDataArrayList = new ArrayList<>();
                    // getDisplay_category_page() must not return null here, since equals is called
                    // on it; the setting is copied only when the page flag is "1".
                    if (childData.getDisplay_category_page().equals("1")) {
                        if (jsonObjectData.has("category_page_setting") && !jsonObjectData.isNull("category_page_setting")) {
                            childData.setCategory_page_setting(jsonObjectData.getJSONObject("category_page_setting").toString());
                        }
                    }
                    // Runs after the category_page_setting check, so an app_page entry gets its
                    // page flag forced to "1" without picking up a setting on this pass. Its
                    // identifier also overwrites any inner_identifier read earlier.
                    if (!jsonObjectData.isNull("app_page")) {
                        childData.setInner_identifier(jsonObjectData.getString("app_page"));
                        childData.setDisplay_category_page("1");
                    }

                    // get throws JSONException when "children" is absent, which aborts the whole
                    // parse; a non-object value such as an array or string marks the item as
                    // having no submenu.
                    if (jsonObjectData.get("children") instanceof JSONObject) {
                        childData.setDisplay_category_menu("1");
                        // The child object is stored as its raw JSON string for later parsing,
                        // overwriting menu_identifier from the server.
                        childData.setMenu_identifier(jsonObjectData.getJSONObject("children").toString());
                    } else {
                        childData.setDisplay_category_menu("0");
                    }
                    superCategoryDataArrayList.add(childData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return superCategoryDataArrayList;
    }

    /**
     * Builds a slideshow section whose header id is the caller's index i; header_name is not used.
     * A JSONException leaves a partly filled header, and banners added before the error are kept.
     */
    public static SliderHeader generateSectionSlideshow(int i, String header_name, JSONObject jsonObject) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        try {
            JSONObject settings = jsonObject.getJSONObject("settings");
            // Maps design "1"–"4" to view types 0, 6, 7 and 8; any other design falls back to 0.
            if (settings.getString("design").equals("1")) {
                sliderHeader.setType(0);
            } else if (settings.getString("design").equals("2")) {
                sliderHeader.setType(6);
            } else if (settings.getString("design").equals("3")) {
                sliderHeader.setType(7);
            } else if (settings.getString("design").equals("4")) {
                sliderHeader.setType(8);
            } else {
                sliderHeader.setType(0);
            }
            // These five settings are required: a missing key throws and leaves
            // bannerDataArrayList null, because it is only created further down.
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            sliderHeader.setDisplay_pagination(settings.getString("display_pagination"));
            sliderHeader.setPagination_dot_color(settings.getString("pagination_dot_color"));
            sliderHeader.setPagination_dot_color_active(settings.getString("pagination_dot_color_active"));
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                sliderHeader.setTile_color(settings.getString("tile_background_color"));
            }
            // Created before the blocks are read so the list exists, even if empty, whenever
            // "blocks" parses.
            sliderHeader.bannerDataArrayList = new ArrayList<>();
            JSONObject blocks = jsonObject.getJSONObject("blocks");
            Iterator iterator = blocks.keys();
            while (iterator.hasNext()) {
                String key1 = (String) iterator.next();
                JSONObject jsonObjectData1 = blocks.getJSONObject(key1);
                // Hidden blocks and blocks other than banners are skipped; a missing visibility or
                // block_type throws and ends the loop.
                if (jsonObjectData1.getBoolean("visibility") && jsonObjectData1.getString("block_type").equals("banner")) {
                    BannerData bannerData = new BannerData();
                    bannerData.setImage(jsonObjectData1.getString("image"));
                    bannerData.setTitle(jsonObjectData1.getString("title"));
                    bannerData.setDescription(jsonObjectData1.getString("description"));

                    if (!jsonObjectData1.isNull("page_title")) {
                        bannerData.setPage_title(jsonObjectData1.getString("page_title"));
                    }
                    if (!jsonObjectData1.isNull("image_resolution")) {
                        bannerData.setImage_resolution(jsonObjectData1.getString("image_resolution"));
                        if (!bannerData.getImage_resolution().isEmpty() && !bannerData.getImage_resolution().equals("original")) {
                            // A "default" resolution leaves the banner URL unchanged, unlike the
                            // width that category icons get.
                            if (bannerData.getImage_resolution().equals("default")) {

                            } else if (!bannerData.getImage().isEmpty()) {
                                bannerData.setImage(updateImageSize(bannerData.getImage(), bannerData.getImage_resolution()));
                            }
                        }
                    }

                    if (jsonObjectData1.has("text_alignment") && !jsonObjectData1.isNull("text_alignment")) {
                        // "top_left" gives position "top" and alignment "left"; a value without
                        // "_" sets neither.
                        String[] splitText = jsonObjectData1.getString("text_alignment").split("_");
                        if (splitText.length > 1) {
                            bannerData.setPosition(splitText[0]);
                            bannerData.setAlignment(splitText[1]);
                        }
                    }

                    if (jsonObjectData1.has("text_color") && !jsonObjectData1.isNull("text_color")) {
                        bannerData.setText_color(jsonObjectData1.getString("text_color"));
                    }
                    if (jsonObjectData1.has("text_size") && !jsonObjectData1.isNull("text_size")) {
                        bannerData.setText_size(jsonObjectData1.getString("text_size"));
                    }
                    if (jsonObjectData1.has("app_page") && !jsonObjectData1.isNull("app_page")) {
                        bannerData.setInner_page_identifier(jsonObjectData1.getString("app_page"));
                    }
                    // The type is required, and an unknown value adds the banner with no base id
                    // or web identifier.
                    bannerData.setType(jsonObjectData1.getString("type"));
                    switch (bannerData.getType()) {
                        case "collection":
                            // Collection and product ids are passed through encodeString with a
                            // type label; vendor and tag ids are stored raw.
                            bannerData.setBase_id(encodeString("Collection", jsonObjectData1.getString("collection")));
                            break;
                        case "product":
                            bannerData.setBase_id(encodeString("Product", jsonObjectData1.getString("product")));
                            break;
                        case "vendor":
                            bannerData.setBase_id(jsonObjectData1.getString("vendor"));
                            break;
                        case "tag":
                            bannerData.setBase_id(jsonObjectData1.getString("tag"));
                            break;
                        case "simple":
                            break;
                        case "policy":
                            if (!jsonObjectData1.isNull("policy")) {
                                bannerData.setWeb_identifier(jsonObjectData1.getString("policy"));
                            }
                            break;
                        case "url":
                            if (!jsonObjectData1.isNull("url")) {
                                bannerData.setWeb_identifier(jsonObjectData1.getString("url"));
                            }
                            break;
                        case "store_page":
                            if (!jsonObjectData1.isNull("store_page")) {
                                bannerData.setWeb_identifier(jsonObjectData1.getString("store_page"));
                            }
                            break;
                        case "app_page":
                            break;
                    }
                    sliderHeader.getBannerDataArrayList().add(bannerData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sliderHeader;
    }

    /**
     * Appends "&width=" and assumes the URL already has a query string; "a?x=1" with 220 becomes
     * "a?x=1&width=220". An empty URL is returned as-is, and a null URL throws.
     */
    public static String updateImageSize(String image_url, String width) {
        if (!image_url.isEmpty()) {
            image_url = image_url + "&width=" + width;
        }
        return image_url;
    }
}
