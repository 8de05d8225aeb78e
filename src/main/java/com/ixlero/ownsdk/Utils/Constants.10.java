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
     * Builds a header of type 31 from one section's "settings" and its visible "image" blocks. Any
     * JSONException, including one from a missing required key, is caught below, and a partly
     * filled header is still returned.
     */
    public static SliderHeader generateSectionImageCarousel(int position, String section_name, JSONObject shopify_section) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(position));
        // Everything in this try shares one catch. A failure on a later key leaves the fields set
        // before it in place, and stops any blocks that have not yet been added.
        try {
            JSONObject section_settings = shopify_section.getJSONObject("settings");
            sliderHeader.setType(31);
            sliderHeader.setHeader_name(section_settings.getString("title"));
            if (!section_settings.isNull("title_font")) sliderHeader.setTitle_font(section_settings.getString("title_font"));

            // "title", "description", the paddings and both text colours use getString with no
            // isNull guard, so they are required. Only the keys guarded by isNull may be absent.
            sliderHeader.setTitle_details(section_settings.getString("description"));
            if (!section_settings.isNull("description_font")) sliderHeader.setDescription_font(section_settings.getString("description_font"));


            sliderHeader.setTop_padding(section_settings.getString("top_padding"));
            sliderHeader.setBottom_padding(section_settings.getString("bottom_padding"));

            sliderHeader.setText_colour(section_settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(section_settings.getString("section_description_color"));

            if (!section_settings.isNull("section_background_color")) sliderHeader.setBlock_colour(section_settings.getString("section_background_color"));

            if (!section_settings.isNull("section_card_background_color")) sliderHeader.setCard_colour(section_settings.getString("section_card_background_color"));

            if (!section_settings.isNull("tile_background_color")) sliderHeader.setTile_color(section_settings.getString("tile_background_color"));

            // "show_card" is required and compared as the string "1". Any other value leaves
            // show_card unset rather than setting it to a "NO" value.
            if(section_settings.getString("show_card").equals("1")) sliderHeader.setShow_card("YES");


            // A fresh list is set before the blocks are read, so a section with an empty "blocks"
            // object still returns an empty list and not a null one.
            sliderHeader.categoryDataArrayList = new ArrayList<>();

            JSONObject shopify_section_blocks = shopify_section.getJSONObject("blocks");
            Iterator<String> shopify_section_blocks_keys = shopify_section_blocks.keys();
            while (shopify_section_blocks_keys.hasNext()) {
                // The block's key, not its index, becomes parent_id. Blocks are added in the order
                // the keys iterator returns them.
                String block_position = shopify_section_blocks_keys.next();
                JSONObject shopify_block = shopify_section_blocks.getJSONObject(block_position);

                // Blocks of any other block_type, or with visibility false, are skipped without
                // affecting the rest. Both keys are required on every block, hidden ones included.
                if(shopify_block.getString("block_type").equals("image")&&shopify_block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setParent_id(block_position);

                    if (!shopify_block.isNull("image")) superCategoryData.setImage(shopify_block.getString("image"));
                    // Resizing only happens when a resolution is given that is neither empty nor
                    // "original". "default" uses the pixel size of the _155sdp dimension for the
                    // current device, and any other value is passed through as the size.
                    if (!shopify_block.isNull("image_resolution")) {
                        superCategoryData.setImage_resolution(shopify_block.getString("image_resolution"));
                        // The image must be set before this point, because the empty check below
                        // reads it. Its getter is called even when "image" was null.
                        if(!superCategoryData.getImage_resolution().isEmpty()&&!superCategoryData.getImage_resolution().equals("original")){
                            if(superCategoryData.getImage_resolution().equals("default")){
                                int resId = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._155sdp);
                                if(!superCategoryData.getImage().isEmpty()) superCategoryData.setImage(updateImageSize(superCategoryData.getImage(),String.valueOf(resId)));
                            }else{
                                if(!superCategoryData.getImage().isEmpty()) superCategoryData.setImage(updateImageSize(superCategoryData.getImage(),superCategoryData.getImage_resolution()));
                            }
                        }
                    }

                    // "type" is set before the switch because the switch reads it to pick which
                    // block key supplies the target.
                    if (!shopify_block.isNull("page_title")) superCategoryData.setCategory_name(shopify_block.getString("page_title"));

                    if (!shopify_block.isNull("type")) superCategoryData.setType(shopify_block.getString("type"));

                    if (!shopify_block.isNull("app_page"))
                        superCategoryData.setInner_identifier(shopify_block.getString("app_page"));


                    // Collection and product ids are passed through encodeString with a
                    // "Collection" or "Product" prefix. Vendor and tag ids are stored raw. Those
                    // four keys are required once their type is chosen. Policy, url and store_page
                    // are optional and fill web_identifier instead of category_id.
                    switch (superCategoryData.getType()) {
                        case "collection":
                            superCategoryData.setCategory_id(encodeString("Collection", shopify_block.getString("collection")));
                            break;
                        case "product":
                            superCategoryData.setCategory_id(encodeString("Product", shopify_block.getString("product")));
                            break;
                        case "vendor":
                            superCategoryData.setCategory_id(shopify_block.getString("vendor"));
                            break;
                        case "tag":
                            superCategoryData.setCategory_id(shopify_block.getString("tag"));
                            break;
                        case "policy":
                            if (!shopify_block.isNull("policy"))
                                superCategoryData.setWeb_identifier(shopify_block.getString("policy"));
                            break;
                        case "url":
                            if (!shopify_block.isNull("url"))
                                superCategoryData.setWeb_identifier(shopify_block.getString("url"));
                            break;
                        case "store_page":
                            if (!shopify_block.isNull("store_page"))
                                superCategoryData.setWeb_identifier(shopify_block.getString("store_page"));
                            break;
                    }

                    // Added only after every field is set. A JSONException earlier in this block
                    // drops this entry along with all later ones.
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);

                }
            }
        } catch (JSONException e) {
            // Errors are only logged, so callers cannot tell a complete header from a truncated
            // one.
            e.printStackTrace();
        }
        return sliderHeader;
    }


    /**
     * Builds a header of type 38. The section settings are read the same way as the carousel
     * above, but each visible "image_row" block yields one entry holding two panels.
     */
    public static SliderHeader generateSectionImageGrid(int position, String section_name, JSONObject shopify_section) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(position));
        try {
            JSONObject section_settings = shopify_section.getJSONObject("settings");
            // The settings keys and the rules for required and optional keys match
            // generateSectionImageCarousel. A change to one method's settings handling likely
            // belongs in both.
            sliderHeader.setType(38);
            sliderHeader.setHeader_name(section_settings.getString("title"));
            if (!section_settings.isNull("title_font")) sliderHeader.setTitle_font(section_settings.getString("title_font"));

            sliderHeader.setTitle_details(section_settings.getString("description"));
            if (!section_settings.isNull("description_font")) sliderHeader.setDescription_font(section_settings.getString("description_font"));


            sliderHeader.setTop_padding(section_settings.getString("top_padding"));
            sliderHeader.setBottom_padding(section_settings.getString("bottom_padding"));

            sliderHeader.setText_colour(section_settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(section_settings.getString("section_description_color"));

            if (!section_settings.isNull("section_background_color")) sliderHeader.setBlock_colour(section_settings.getString("section_background_color"));

            if (!section_settings.isNull("section_card_background_color")) sliderHeader.setCard_colour(section_settings.getString("section_card_background_color"));

            if (!section_settings.isNull("tile_background_color")) sliderHeader.setTile_color(section_settings.getString("tile_background_color"));

            if(section_settings.getString("show_card").equals("1")) sliderHeader.setShow_card("YES");


            sliderHeader.categoryDataArrayList = new ArrayList<>();

            JSONObject shopify_section_blocks = shopify_section.getJSONObject("blocks");
            Iterator<String> shopify_section_blocks_keys = shopify_section_blocks.keys();
            while (shopify_section_blocks_keys.hasNext()) {
                String block_position = shopify_section_blocks_keys.next();
                JSONObject shopify_block = shopify_section_blocks.getJSONObject(block_position);

                // Only "image_row" blocks count here. "image" blocks that carousel sections use
                // are skipped.
                if(shopify_block.getString("block_type").equals("image_row")&&shopify_block.getBoolean("visibility")) {
                    SuperCategoryData superCategoryData = new SuperCategoryData();
                    superCategoryData.setParent_id(block_position);

                    // The first panel reads only keys prefixed "landscape_". The second panel
                    // reads the same fields with the "portrait_" prefix.
                    InnerCategoryModel innerCategoryModel1 = new InnerCategoryModel();

                    if (!shopify_block.isNull("landscape_image")) innerCategoryModel1.setCategory_image(shopify_block.getString("landscape_image"));
                    if (!shopify_block.isNull("landscape_image_resolution")) {
                        innerCategoryModel1.setImage_resolution(shopify_block.getString("landscape_image_resolution"));
                        if(!innerCategoryModel1.getImage_resolution().isEmpty()&&!innerCategoryModel1.getImage_resolution().equals("original")){
                            // Both panels default to the _110sdp dimension, smaller than the
                            // carousel's _155sdp.
                            if(innerCategoryModel1.getImage_resolution().equals("default")){
                                int resId = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._110sdp);
                                if(!innerCategoryModel1.getCategory_image().isEmpty()) innerCategoryModel1.setCategory_image(updateImageSize(innerCategoryModel1.getCategory_image(),String.valueOf(resId)));
                            }else{
                                if(!innerCategoryModel1.getCategory_image().isEmpty()) innerCategoryModel1.setCategory_image(updateImageSize(innerCategoryModel1.getCategory_image(),innerCategoryModel1.getImage_resolution()));
                            }
                        }
                    }

                    if (!shopify_block.isNull("landscape_page_title")) innerCategoryModel1.setCategory_name(shopify_block.getString("landscape_page_title"));

                    if (!shopify_block.isNull("landscape_type")) innerCategoryModel1.setType(shopify_block.getString("landscape_type"));

                    if (!shopify_block.isNull("landscape_app_page")) innerCategoryModel1.setInner_identifier(shopify_block.getString("landscape_app_page"));

                    // Same mapping as the carousel, but it reads "landscape_"-prefixed keys. A
                    // required landscape key that is missing aborts the whole remaining parse, not
                    // just this panel.
                    switch (innerCategoryModel1.getType()) {
                        case "collection":
                            innerCategoryModel1.setCategory_id(encodeString("Collection", shopify_block.getString("landscape_collection")));
                            break;
                        case "product":
                            innerCategoryModel1.setCategory_id(encodeString("Product", shopify_block.getString("landscape_product")));
                            break;
                        case "vendor":
                            innerCategoryModel1.setCategory_id(shopify_block.getString("landscape_vendor"));
                            break;
                        case "tag":
                            innerCategoryModel1.setCategory_id(shopify_block.getString("landscape_tag"));
                            break;
                        case "policy":
                            if (!shopify_block.isNull("landscape_policy"))
                                innerCategoryModel1.setWeb_identifier(shopify_block.getString("landscape_policy"));
                            break;
                        case "url":
                            if (!shopify_block.isNull("landscape_url"))
                                innerCategoryModel1.setWeb_identifier(shopify_block.getString("landscape_url"));
                            break;
                        case "store_page":
                            if (!shopify_block.isNull("landscape_store_page"))
                                innerCategoryModel1.setWeb_identifier(shopify_block.getString("landscape_store_page"));
                            break;
                    }

                    // Attached before the portrait panel is parsed. If the portrait parse throws,
                    // this entry is never added to the list, because the add happens last.
                    superCategoryData.setFirstPanelCategory(innerCategoryModel1);


                    InnerCategoryModel innerCategoryModel2 = new InnerCategoryModel();

                    if (!shopify_block.isNull("portrait_image")) innerCategoryModel2.setCategory_image(shopify_block.getString("portrait_image"));
                    if (!shopify_block.isNull("portrait_image_resolution")) {
                        innerCategoryModel2.setImage_resolution(shopify_block.getString("portrait_image_resolution"));
                        if(!innerCategoryModel2.getImage_resolution().isEmpty()&&!innerCategoryModel2.getImage_resolution().equals("original")){
                            if(innerCategoryModel2.getImage_resolution().equals("default")){
                                // A separate lookup from the landscape one, though it gives the
                                // same _110sdp value.
                                int resId = BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._110sdp);
                                if(!innerCategoryModel2.getCategory_image().isEmpty()) innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(),String.valueOf(resId)));
                            }else{
                                if(!innerCategoryModel2.getCategory_image().isEmpty()) innerCategoryModel2.setCategory_image(updateImageSize(innerCategoryModel2.getCategory_image(),innerCategoryModel2.getImage_resolution()));
                            }
                        }
                    }

                    if (!shopify_block.isNull("portrait_page_title")) innerCategoryModel2.setCategory_name(shopify_block.getString("portrait_page_title"));

                    if (!shopify_block.isNull("portrait_type")) innerCategoryModel2.setType(shopify_block.getString("portrait_type"));

                    if (!shopify_block.isNull("portrait_app_page")) innerCategoryModel2.setInner_identifier(shopify_block.getString("portrait_app_page"));

                    // Mirrors the landscape switch with "portrait_" keys. Keep the two switches in
                    // step when adding a type.
                    switch (innerCategoryModel2.getType()) {
                        case "collection":
                            innerCategoryModel2.setCategory_id(encodeString("Collection", shopify_block.getString("portrait_collection")));
                            break;
                        case "product":
                            innerCategoryModel2.setCategory_id(encodeString("Product", shopify_block.getString("portrait_product")));
                            break;
                        case "vendor":
                            innerCategoryModel2.setCategory_id(shopify_block.getString("portrait_vendor"));
                            break;
                        case "tag":
                            innerCategoryModel2.setCategory_id(shopify_block.getString("portrait_tag"));
                            break;
                        case "policy":
                            if (!shopify_block.isNull("portrait_policy"))
                                innerCategoryModel2.setWeb_identifier(shopify_block.getString("portrait_policy"));
                            break;
                        case "url":
                            if (!shopify_block.isNull("portrait_url"))
                                innerCategoryModel2.setWeb_identifier(shopify_block.getString("portrait_url"));
                            break;
                        case "store_page":
                            if (!shopify_block.isNull("portrait_store_page"))
                                innerCategoryModel2.setWeb_identifier(shopify_block.getString("portrait_store_page"));
                            break;
                    }

                    superCategoryData.setSecondPanelCategory(innerCategoryModel2);


                    // A row is added only when both panels were parsed without an exception, so
                    // every entry in the list has both panels set.
                    sliderHeader.getCategoryDataArrayList().add(superCategoryData);

                }
            }
        } catch (JSONException e) {
            // As in the carousel method, the header is returned even after a failure, with
            // whatever rows were complete by then.
            e.printStackTrace();
        }
        return sliderHeader;
    }

}
