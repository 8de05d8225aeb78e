package com.ixlero.ownsdk.Utils;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Collections.InnerCategoryModel;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class Constants {

    /**
     * Builds the header for a card-grid section from one section object, which must hold a
     * "settings" object and a "blocks" object. The index i becomes the header id, and s is not
     * read here. Every block marked visible becomes one grid entry, in the order the blocks object
     * yields its keys. Any JSONException stops parsing at that point. The header is still
     * returned, with the settings and blocks read so far, so callers can get a header whose card
     * list is partial or was never created.
     */
    public static SliderHeader generateSectionCardGrid(int i, String s, JSONObject object) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(i));
        try {

            // "settings", "title", "description", "top_padding", "bottom_padding" and "show_card"
            // are read without an isNull guard. If any of them is missing, the JSONException skips
            // everything after it, blocks included.
            JSONObject settings = object.getJSONObject("settings");
            // 30 is the header type that marks this section as a card grid. Other code has to use
            // the same number to pick its layout.
            sliderHeader.setType(30);
            sliderHeader.setHeader_name(settings.getString("title"));
            if (!settings.isNull("title_font")) {
                sliderHeader.setTitle_font(settings.getString("title_font"));
            }
            sliderHeader.setTitle_details(settings.getString("description"));
            if (!settings.isNull("description_font")) {
                sliderHeader.setDescription_font(settings.getString("description_font"));
            }
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            if (!settings.isNull("section_title_color")) {
                sliderHeader.setText_colour(settings.getString("section_title_color"));
            }
            if (!settings.isNull("section_description_color")) {
                sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            }
            if (!settings.isNull("section_background_color")) {
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if (!settings.isNull("section_card_background_color")) {
                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
            }
            if (!settings.isNull("tile_background_color")) {
                sliderHeader.setTile_color(settings.getString("tile_background_color"));
            }

            // Only the exact string "1" turns the card on. Any other value, including a numeric 1
            // that getString would render as "1", behaves the same way, and anything else leaves
            // the show_card field at its default.
            if (settings.getString("show_card").equals("1")) {
                sliderHeader.setShow_card("YES");
            }


            // The list is created before any block is read. A section with no visible blocks
            // therefore yields an empty list rather than null, unless a settings read failed
            // first.
            sliderHeader.categoryDataArrayList = new ArrayList<>();

            JSONObject blocks = object.getJSONObject("blocks");
            Iterator<String> iterator = blocks.keys();
            while (iterator.hasNext()) {
                // The block's key becomes the parent id of its entry, so each entry can be traced
                // back to the block it came from.
                String product = iterator.next();
                JSONObject Product = blocks.getJSONObject(product);
                // "visibility" must be a JSON boolean or a string that org.json can coerce. Blocks
                // whose value is false are skipped and add no entry.
                if (Product.getBoolean("visibility")) {
                    // "block_type" selects the cell type: "single" is 0, "double" is 1 (2 when
                    // size is "large"), and "tripple" is 3. Unknown values are ignored silently.
                    if (Product.getString("block_type").equals("single")) {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setCellType(0);
                        categoryData.setParent_id(product);
                        if (!Product.isNull("image")) {
                            categoryData.setImage(Product.getString("image"));
                        }

                        // Image resolution rules: an empty value or "original" keeps the URL as
                        // given. "default" asks for twice the cell's sdp size in pixels. Any other
                        // value is passed through to updateImageSize unchanged as the requested
                        // size. Images that are empty strings are never rewritten.
                        if (!Product.isNull("image_resolution")) {
                            categoryData.setImage_resolution(Product.getString("image_resolution"));
                            if (!categoryData.getImage_resolution().isEmpty()) {
                                if (!categoryData.getImage_resolution().equals("original")) {
                                    if (categoryData.getImage_resolution().equals("default")) {
                                        if (!categoryData.getImage().isEmpty()) {
                                            // The size is doubled to give a sharper image on the
                                            // device. For example, if _65sdp resolves to 120 px,
                                            // the URL is asked for at "240".
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._65sdp);
                                            px = px * 2;
                                            categoryData.setImage(updateImageSize(categoryData.getImage(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!categoryData.getImage().isEmpty()) {
                                            categoryData.setImage(updateImageSize(categoryData.getImage(), categoryData.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        // Every optional text field is guarded with isNull, so a missing or
                        // JSON-null key leaves the model's default in place instead of throwing.
                        if (!Product.isNull("title")) {
                            categoryData.setCategory_name(Product.getString("title"));
                        }

                        if (!Product.isNull("title_font")) {
                            categoryData.setTitle_font(Product.getString("title_font"));
                        }

                        if (!Product.isNull("description")) {
                            categoryData.setCategory_desc(Product.getString("description"));
                        }

                        if (!Product.isNull("description_font")) {
                            categoryData.setDescription_font(Product.getString("description_font"));
                        }

                        if (!Product.isNull("page_title")) {
                            categoryData.setPage_title(Product.getString("page_title"));
                        }

                        if (!Product.isNull("type")) {
                            categoryData.setType(Product.getString("type"));
                        }


                        if (!Product.isNull("app_page")) {
                            categoryData.setInner_identifier(Product.getString("app_page"));
                        }

                        // Link targets: "collection" and "product" ids are run through
                        // encodeString with their type name. "vendor" and "tag" are stored raw.
                        // "policy", "url" and "store_page" go into the web identifier instead of
                        // the category id. Other types set no target.
                        switch (categoryData.getType()) {
                            case "collection":
                                // The id key for collection, product, vendor and tag is read
                                // without an isNull guard. A block whose type names one of these
                                // but lacks the matching key ends the whole parse.
                                categoryData.setCategory_id(encodeString("Collection", Product.getString("collection")));

                                break;
                            case "product":
                                categoryData.setCategory_id(encodeString("Product", Product.getString("product")));

                                break;
                            case "vendor":
                                categoryData.setCategory_id(Product.getString("vendor"));


                                break;
                            case "tag":
                                categoryData.setCategory_id(Product.getString("tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("policy")) {
                                    categoryData.setWeb_identifier(Product.getString("policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("url")) {
                                    categoryData.setWeb_identifier(Product.getString("url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("store_page")) {
                                    categoryData.setWeb_identifier(Product.getString("store_page"));
                                }


                                break;
                        }


                        // The entry is added only after all of its fields are filled, so a throw
                        // partway through a block leaves that block out of the list.
                        sliderHeader.getCategoryDataArrayList().add(categoryData);
                    } else if (Product.getString("block_type").equals("double")) {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        // Double blocks hold two panels, read from keys prefixed "one_" and
                        // "two_". They follow the same image, text and link rules as single
                        // blocks.
                        categoryData.setCellType(1);

                        categoryData.setParent_id(product);

                        if (!Product.isNull("size")) {
                            categoryData.setSize(Product.getString("size"));
                        }
                        // A size of exactly "large" switches the cell type to 2. Any other size,
                        // or no size, keeps 1.
                        if (categoryData.getSize().equals("large")) {
                            categoryData.setCellType(2);
                        }

                        InnerCategoryModel innerCategoryModel = new InnerCategoryModel();
                        if (!Product.isNull("one_image")) {
                            innerCategoryModel.setCategory_image(Product.getString("one_image"));
                        }
                        if (!Product.isNull("one_image_resolution")) {
                            innerCategoryModel.setImage_resolution(Product.getString("one_image_resolution"));
                            if (!innerCategoryModel.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {
                                            // Double panels use _60sdp as the base size for
                                            // "default" resolution, smaller than the _65sdp used
                                            // for single cells.
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {

                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), innerCategoryModel.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("one_title")) {
                            innerCategoryModel.setCategory_name(Product.getString("one_title"));
                        }
                        if (!Product.isNull("one_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("one_title_font"));
                        }
                        if (!Product.isNull("one_description")) {
                            innerCategoryModel.setCategory_desc(Product.getString("one_description"));
                        }
                        if (!Product.isNull("one_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("one_description_font"));
                        }

                        if (!Product.isNull("one_page_title")) {
                            innerCategoryModel.setPage_title(Product.getString("one_page_title"));
                        }

                        if (!Product.isNull("one_type")) {
                            innerCategoryModel.setType(Product.getString("one_type"));
                        }

                        if (!Product.isNull("one_app_page")) {
                            innerCategoryModel.setInner_identifier(Product.getString("one_app_page"));
                        }

                        switch (innerCategoryModel.getType()) {
                            case "collection":
                                innerCategoryModel.setCategory_id(encodeString("Collection", Product.getString("one_collection")));

                                break;
                            case "product":
                                innerCategoryModel.setCategory_id(encodeString("Product", Product.getString("one_product")));

                                break;
                            case "vendor":
                                innerCategoryModel.setCategory_id(Product.getString("one_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel.setCategory_id(Product.getString("one_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("one_policy")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("one_url")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("one_store_page")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_store_page"));
                                }


                                break;
                        }


                        // The first panel is attached before the second is parsed. A failure while
                        // reading the second panel drops the whole block, because the block is not
                        // added to the list until after that point.
                        categoryData.setFirstPanelCategory(innerCategoryModel);


                        InnerCategoryModel innerCategoryModel2 = new InnerCategoryModel();
                        if (!Product.isNull("two_image")) {
                            innerCategoryModel2.setCategory_image(Product.getString("two_image"));
                        }
                        if (!Product.isNull("two_image_resolution")) {
                            innerCategoryModel2.setImage_resolution(Product.getString("two_image_resolution"));
                            if (!innerCategoryModel2.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel2.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel2.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {

                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), innerCategoryModel2.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("two_title")) {
                            innerCategoryModel2.setCategory_name(Product.getString("two_title"));
                        }
                        if (!Product.isNull("two_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("two_title_font"));
                        }
                        if (!Product.isNull("two_description")) {
                            innerCategoryModel2.setCategory_desc(Product.getString("two_description"));
                        }
                        if (!Product.isNull("two_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("two_description_font"));
                        }

                        if (!Product.isNull("two_page_title")) {
                            innerCategoryModel2.setPage_title(Product.getString("two_page_title"));
                        }

                        if (!Product.isNull("two_type")) {
                            innerCategoryModel2.setType(Product.getString("two_type"));
                        }

                        if (!Product.isNull("two_app_page")) {
                            innerCategoryModel2.setInner_identifier(Product.getString("two_app_page"));
                        }

                        switch (innerCategoryModel2.getType()) {
                            case "collection":
                                innerCategoryModel2.setCategory_id(encodeString("Collection", Product.getString("two_collection")));

                                break;
                            case "product":
                                innerCategoryModel2.setCategory_id(encodeString("Product", Product.getString("two_product")));

                                break;
                            case "vendor":
                                innerCategoryModel2.setCategory_id(Product.getString("two_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel2.setCategory_id(Product.getString("two_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("two_policy")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("two_url")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("two_store_page")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_store_page"));
                                }


                                break;
                        }

                        categoryData.setSecondPanelCategory(innerCategoryModel2);


                        sliderHeader.getCategoryDataArrayList().add(categoryData);


                    } else if (Product.getString("block_type").equals("tripple")) {
                        // Triple blocks hold three panels, read from keys prefixed "one_", "two_"
                        // and "three_". The size is stored, but unlike double blocks it never
                        // changes the cell type.
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setCellType(3);

                        categoryData.setParent_id(product);

                        if (!Product.isNull("size")) {
                            categoryData.setSize(Product.getString("size"));
                        }


                        InnerCategoryModel innerCategoryModel = new InnerCategoryModel();
                        if (!Product.isNull("one_image")) {
                            innerCategoryModel.setCategory_image(Product.getString("one_image"));
                        }
                        if (!Product.isNull("one_image_resolution")) {
                            innerCategoryModel.setImage_resolution(Product.getString("one_image_resolution"));
                            if (!innerCategoryModel.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {
                                            // The first panel of a triple block uses _100sdp as
                                            // its base size, while the other two panels use
                                            // _60sdp, so "default" images are requested larger for
                                            // the first panel.
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
                                            px = px * 2;
                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel.getCategory_image().isEmpty()) {

                                            innerCategoryModel.setCategory_image(updateImageSize(innerCategoryModel.getCategory_image(), innerCategoryModel.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("one_title")) {
                            innerCategoryModel.setCategory_name(Product.getString("one_title"));
                        }
                        if (!Product.isNull("one_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("one_title_font"));
                        }
                        if (!Product.isNull("one_description")) {
                            innerCategoryModel.setCategory_desc(Product.getString("one_description"));
                        }
                        if (!Product.isNull("one_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("one_description_font"));
                        }

                        if (!Product.isNull("one_page_title")) {
                            innerCategoryModel.setPage_title(Product.getString("one_page_title"));
                        }

                        if (!Product.isNull("one_type")) {
                            innerCategoryModel.setType(Product.getString("one_type"));
                        }

                        if (!Product.isNull("one_app_page")) {
                            innerCategoryModel.setInner_identifier(Product.getString("one_app_page"));
                        }

                        switch (innerCategoryModel.getType()) {
                            case "collection":
                                innerCategoryModel.setCategory_id(encodeString("Collection", Product.getString("one_collection")));

                                break;
                            case "product":
                                innerCategoryModel.setCategory_id(encodeString("Product", Product.getString("one_product")));

                                break;
                            case "vendor":
                                innerCategoryModel.setCategory_id(Product.getString("one_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel.setCategory_id(Product.getString("one_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("one_policy")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("one_url")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("one_store_page")) {
                                    innerCategoryModel.setWeb_identifier(Product.getString("one_store_page"));
                                }


                                break;
                        }


                        categoryData.setFirstPanelCategory(innerCategoryModel);


                        InnerCategoryModel innerCategoryModel2 = new InnerCategoryModel();
                        if (!Product.isNull("two_image")) {
                            innerCategoryModel2.setCategory_image(Product.getString("two_image"));
                        }
                        if (!Product.isNull("two_image_resolution")) {
                            innerCategoryModel2.setImage_resolution(Product.getString("two_image_resolution"));
                            if (!innerCategoryModel2.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel2.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel2.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel2.getCategory_image().isEmpty()) {

                                            innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(), innerCategoryModel2.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("two_title")) {
                            innerCategoryModel2.setCategory_name(Product.getString("two_title"));
                        }
                        if (!Product.isNull("two_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("two_title_font"));
                        }
                        if (!Product.isNull("two_description")) {
                            innerCategoryModel2.setCategory_desc(Product.getString("two_description"));
                        }
                        if (!Product.isNull("two_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("two_description_font"));
                        }

                        if (!Product.isNull("two_page_title")) {
                            innerCategoryModel2.setPage_title(Product.getString("two_page_title"));
                        }

                        if (!Product.isNull("two_type")) {
                            innerCategoryModel2.setType(Product.getString("two_type"));
                        }

                        if (!Product.isNull("two_app_page")) {
                            innerCategoryModel2.setInner_identifier(Product.getString("two_app_page"));
                        }

                        switch (innerCategoryModel2.getType()) {
                            case "collection":
                                innerCategoryModel2.setCategory_id(encodeString("Collection", Product.getString("two_collection")));

                                break;
                            case "product":
                                innerCategoryModel2.setCategory_id(encodeString("Product", Product.getString("two_product")));

                                break;
                            case "vendor":
                                innerCategoryModel2.setCategory_id(Product.getString("two_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel2.setCategory_id(Product.getString("two_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("two_policy")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("two_url")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("two_store_page")) {
                                    innerCategoryModel2.setWeb_identifier(Product.getString("two_store_page"));
                                }


                                break;
                        }

                        categoryData.setSecondPanelCategory(innerCategoryModel2);

                        // The third panel follows the same rules as the first two, with its keys
                        // prefixed "three_".
                        InnerCategoryModel innerCategoryModel3 = new InnerCategoryModel();
                        if (!Product.isNull("three_image")) {
                            innerCategoryModel3.setCategory_image(Product.getString("three_image"));
                        }
                        if (!Product.isNull("three_image_resolution")) {
                            innerCategoryModel3.setImage_resolution(Product.getString("three_image_resolution"));
                            if (!innerCategoryModel3.getImage_resolution().isEmpty()) {
                                if (!innerCategoryModel3.getImage_resolution().equals("original")) {
                                    if (innerCategoryModel3.getImage_resolution().equals("default")) {
                                        if (!innerCategoryModel3.getCategory_image().isEmpty()) {
                                            int px = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp);
                                            px = px * 2;
                                            innerCategoryModel3.setCategory_image(updateImageSize(innerCategoryModel3.getCategory_image(), String.valueOf(px)));
                                        }
                                    } else {
                                        if (!innerCategoryModel3.getCategory_image().isEmpty()) {

                                            innerCategoryModel3.setCategory_image(updateImageSize(innerCategoryModel3.getCategory_image(), innerCategoryModel3.getImage_resolution()));
                                        }
                                    }
                                }
                            }
                        }
                        if (!Product.isNull("three_title")) {
                            innerCategoryModel3.setCategory_name(Product.getString("three_title"));
                        }
                        if (!Product.isNull("three_title_font")) {
                            innerCategoryModel.setTitle_font(Product.getString("three_title_font"));
                        }
                        if (!Product.isNull("three_description")) {
                            innerCategoryModel3.setCategory_desc(Product.getString("three_description"));
                        }
                        if (!Product.isNull("three_description_font")) {
                            innerCategoryModel.setDescription_font(Product.getString("three_description_font"));
                        }

                        if (!Product.isNull("three_page_title")) {
                            innerCategoryModel3.setPage_title(Product.getString("three_page_title"));
                        }

                        if (!Product.isNull("three_type")) {
                            innerCategoryModel3.setType(Product.getString("three_type"));
                        }

                        if (!Product.isNull("three_app_page")) {
                            innerCategoryModel3.setInner_identifier(Product.getString("three_app_page"));
                        }

                        switch (innerCategoryModel3.getType()) {
                            case "collection":
                                innerCategoryModel3.setCategory_id(encodeString("Collection", Product.getString("three_collection")));

                                break;
                            case "product":
                                innerCategoryModel3.setCategory_id(encodeString("Product", Product.getString("three_product")));

                                break;
                            case "vendor":
                                innerCategoryModel3.setCategory_id(Product.getString("three_vendor"));


                                break;
                            case "tag":
                                innerCategoryModel3.setCategory_id(Product.getString("three_tag"));


                                break;
                            case "policy":
                                if (!Product.isNull("three_policy")) {
                                    innerCategoryModel3.setWeb_identifier(Product.getString("three_policy"));
                                }


                                break;
                            case "url":
                                if (!Product.isNull("three_url")) {
                                    innerCategoryModel3.setWeb_identifier(Product.getString("three_url"));
                                }


                                break;
                            case "store_page":

                                if (!Product.isNull("three_store_page")) {
                                    innerCategoryModel3.setWeb_identifier(Product.getString("three_store_page"));
                                }


                                break;
                        }


                        categoryData.setThirdPanelCategory(innerCategoryModel3);


                        sliderHeader.getCategoryDataArrayList().add(categoryData);

                    }
                }
            }

        } catch (JSONException e) {
            // The error is only printed. The caller cannot tell from the return value whether
            // parsing finished.
            e.printStackTrace();
        }

        return sliderHeader;
    }

}
