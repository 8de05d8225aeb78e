package com.ixlero.ownsdk.Utils;

import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Data.Cart.ColorData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.StoreAvailabilityData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.LocationData;
import com.ixlero.ownsdk.Data.MetaFieldData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide parsing state read by parseProducts. The JSON settings, swatch library,
 * sliderHeader, matchLocation and the string switches must be set before parsing; every parse
 * reads whatever values they hold at that moment.
 */
public class Constants {

    public static JSONObject addons_fields;
    public static JSONObject app_colors;
    public static JSONObject product_template;
    public static JSONArray swatch_color_library;

    public static String delivery_time_label = "2-3 Days Delivery";
    public static boolean isDefaultLocationMatch;

    public static String product_render_type = "render_restriction";
    public static String variant_price = "highest";
    public static String color_swatches_display_type = "text";
    public static String color_swatches_option = "Color";
    public static String product_add_status = "general_inventory";
    public static String product_description_style = "content";
    public static String package_name = "";

    /**
     * Fallback per-variant quantity cap used when no "max_limit_" tag is present. With 0 the cap
     * only lowers a quantity that is zero or below, so positive stock is shown unchanged.
     */
    public static int default_max_limit = 0;

    public static SliderHeader sliderHeader = new SliderHeader();
    public static LocationData matchLocation = null;
    public static ArrayList<ProductData> allMainProductDataList = new ArrayList<>();

    // Converts Storefront product edges into ProductData objects (media, variants, options,
    // colour swatches). Returns only products with at least one listed variant; every parsed
    // product is kept in allMainProductDataList.
    public static ArrayList<ProductData> parseProducts(List<Storefront.ProductEdge> edges) {
        ArrayList<ProductData> productDataArrayList = new ArrayList<>();
        // Replaced on every call, so allMainProductDataList only ever holds the products of the
        // most recent parse, including those left out of the returned list.
        allMainProductDataList = new ArrayList<>();

        for (Storefront.ProductEdge node : edges) {
            ProductData productData = new ProductData();

            productData.setCursor(node.getCursor());
            productData.setOriginal_id(node.getNode().getId().toString());
            productData.setProduct_id(decodeString(node.getNode().getId().toString()));

            if(node.getNode().getCollections()!=null) {
                for (Storefront.CollectionEdge collectionEdge : node.getNode().getCollections().getEdges()) {
                    // sliderHeader must carry a non-null header id whenever a product lists
                    // collections, or this comparison throws.
                    String collectionStr = sliderHeader.getHeader_id();
                    if (collectionStr.equals(collectionEdge.getNode().getId().toString())) {
                        productData.setCategory_id(collectionEdge.getNode().getId().toString());
                    }
                }
            }
            productData.setProduct_name(node.getNode().getTitle());
            // Only the exact value "html" selects the HTML description; any other style falls back
            // to plain text.
            if(product_description_style.equals("html")) {
                productData.setProduct_desc(node.getNode().getDescriptionHtml());
            }else {
                productData.setProduct_desc(node.getNode().getDescription());
            }
            productData.setRating("0");
            productData.setVendor(node.getNode().getVendor());
            productData.setProductType(node.getNode().getProductType());
            productData.setCreatedAt(dateTime(String.valueOf(node.getNode().getCreatedAt())));
            productData.setUpdatedAt(dateTime(String.valueOf(node.getNode().getUpdatedAt())));
            productData.setPublishAt(dateTime(String.valueOf(node.getNode().getPublishedAt())));
            // The cast assumes the storefront returns an ArrayList; any other List type throws
            // ClassCastException.
            productData.setTagDataArrayList((ArrayList<String>) node.getNode().getTags());
            productData.setAvailableForSale(node.getNode().getAvailableForSale().toString());

            productData.setTotalInventory(String.valueOf(node.getNode().getTotalInventory()));

            // Both prices start at the minimum variant price. They are overwritten from the chosen
            // variant further down only if at least one variant is kept.
            productData.setOriginalPrice(node.getNode().getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscountPrice(node.getNode().getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscount(false);

            productData.setNewProduct(false);

            productData.metaFieldDataArrayList = new ArrayList<>();

            if(node.getNode().getMetafields()!=null) {
                for (Storefront.Metafield metafield : node.getNode().getMetafields()) {
                    if (metafield != null) {
                        MetaFieldData metaFieldData = new MetaFieldData();
                        metaFieldData.setId(metafield.getId().toString());
                        metaFieldData.setNamespace(metafield.getNamespace());
                        metaFieldData.setKey(metafield.getKey());
                        metaFieldData.setDescription(metafield.getDescription());
                        metaFieldData.setValue(metafield.getValue());
                        metaFieldData.setType(metafield.getType());

                        productData.metaFieldDataArrayList.add(metaFieldData);

                        // Limit metafields count only in the "custom" namespace and only with a
                        // non-empty value. If the same key appears twice, the later one wins.
                        if (metafield.getKey().equals("tech_andaz_product_max_limit")) {
                            if (metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    productData.setProductMaxLimit(metafield.getValue());
                                }
                            }
                        }
                        if (metafield.getKey().equals("tech_andaz_product_min_limit")) {
                            if (metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    productData.setProductMinLimit(metafield.getValue());
                                    productData.setMinimumLimitedQty(productData.getProductMinLimit());
                                }
                            }
                        }
                        if (metafield.getKey().equals("tech_andaz_product_customization")) {
                            if (metafield.getNamespace().equals("custom")) {
                                if (addons_fields != null) {
                                    Iterator<String> keys = addons_fields.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        try {
                                            JSONObject idObject = addons_fields.getJSONObject(key);
                                            if (!idObject.isNull("metafield_value")) {
                                                String value = idObject.getString("metafield_value");
                                                // metafield.getValue() is dereferenced without a
                                                // null check, so a null customization value throws
                                                // NullPointerException. Matching stops at the first
                                                // addons entry whose metafield_value equals it.
                                                if (metafield.getValue().equals(value)) {
                                                    productData.setCustomizedAttribute(true);
                                                    break;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The delivery labels apply only when package_name equals this one value. In that case
            // productData.getDelivery_count() must return non-null, or the empty-check below
            // throws.
            if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                if(isDefaultLocationMatch) {
                    if (!delivery_time_label.isEmpty()) {
                        productData.setDelivery_label(delivery_time_label);
                        // "999" is used when the default location matches, and "1000" when no
                        // count was set at all. A metafield value such as "2" gives the label
                        // "2-Day Delivery" with count "2", and "0" gives "Express Delivery".
                        productData.setDelivery_count("999");
                    }
                }else{
                    if (node.getNode().getMetafield() != null) {
                        Storefront.Metafield metafield = node.getNode().getMetafield();
                        if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                            if (metafield.getValue().equals("0")) {
                                productData.setDelivery_label("Express Delivery");
                                productData.setDelivery_count(metafield.getValue());
                            } else {
                                productData.setDelivery_label(metafield.getValue() + "-Day Delivery");
                                productData.setDelivery_count(metafield.getValue());
                            }
                        }
                    }
                }
                if (productData.getDelivery_count().isEmpty()) {
                    productData.setDelivery_count("1000");
                }
            }

            if(node.getNode().getCollections()!=null&&node.getNode().getCollections().getEdges()!=null){
                for(Storefront.CollectionEdge collectionEdge : node.getNode().getCollections().getEdges()){
                    productData.getOriginalCollectionsList().add(collectionEdge.getNode().getId().toString());
                    productData.getCollectionsArrayList().add(decodeString(collectionEdge.getNode().getId().toString()));
                }
            }

            productData.imageDataArrayList = new ArrayList<>();
            productData.variantDataArrayList = new ArrayList<>();
            productData.optionHeaderArrayList = new ArrayList<>();
            productData.videoDataArrayList = new ArrayList<>();

            // getMedia() and getImages() are dereferenced without null checks, so the query must
            // request both connections.
            for (Storefront.MediaEdge mediaEdge : node.getNode().getMedia().getEdges()) {
                if (mediaEdge.getNode() instanceof Storefront.Video) {
                    Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                    if(video.getSources()!=null) {
                        int position = 0;
                        for (Storefront.VideoSource videoSource : video.getSources()) {
                            if (videoSource.getFormat().equals("mp4")) {
                                // An mp4 source is kept only if it is the last entry in the source
                                // list; mp4 sources in earlier positions are skipped.
                                if (position == (video.getSources().size() - 1)) {
                                    VideoData videoData = new VideoData();
                                    videoData.setVideo_format(videoSource.getFormat());
                                    videoData.setVideo_url(videoSource.getUrl());
                                    productData.getVideoDataArrayList().add(videoData);
                                }
                            }
                            position++;
                        }
                    }
                }
            }

            for (Storefront.ImageEdge imageEdge : node.getNode().getImages().getEdges()) {
                ImageData productImageData = new ImageData();
                productImageData.setImage_id(decodeString(imageEdge.getNode().getId().toString()));
                productImageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                productData.imageDataArrayList.add(productImageData);
            }
            if(productData.imageDataArrayList.size()>0) {
                productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());
            }else{
                // With no images, a placeholder with id "0" is still added, so imageDataArrayList
                // never ends up empty. Its URL is set from the sidebar logo only when the logo has
                // no "https:" prefix; a logo that already contains "https:" leaves the URL unset.
                ImageData productImageData = new ImageData();
                productImageData.setImage_id("0");
                try {
                    // app_colors must be non-null here; a null value throws NullPointerException,
                    // which the JSONException handler does not catch.
                    if (app_colors.has("side_bar")) {
                        if (!app_colors.isNull("side_bar")) {
                            if(!app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()){
                                if(!app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")){
                                    String img = app_colors.getJSONObject("side_bar").getString("logo_image");
                                    productImageData.setImage_url("https:"+img);
                                    productData.setProduct_image(productImageData.getImage_url());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                productData.imageDataArrayList.add(productImageData);
            }

            // Only the first tag containing "max_limit_" is used. The text after that marker must
            // parse as an int: "max_limit_5" gives 5, while "max_limit_x" throws
            // NumberFormatException.
            String limitTag = "";
            for(String tag: productData.getTagDataArrayList()){
                if(tag.contains("max_limit_")){
                    limitTag = tag;
                    break;
                }
            }

            ArrayList<Float> discountList = new ArrayList<>();
            for (Storefront.ProductVariantEdge productVariantEdge : node.getNode().getVariants().getEdges()) {
                VariantData variantData = new VariantData();

                variantData.setOriginalId(productVariantEdge.getNode().getId().toString());
                variantData.setVariantId(decodeString(productVariantEdge.getNode().getId().toString()));

                variantData.setTitle(productVariantEdge.getNode().getTitle());
                variantData.setSku(productVariantEdge.getNode().getSku());

                // The naming is reversed. "price" ends up as the compare-at amount when that
                // amount is positive and above the selling price, and otherwise as the selling
                // price. "compareAtPrice" always holds the selling price. For example, compare-at
                // 120 with price 100 gives price "120" and compareAtPrice "100"; compare-at 80
                // with price 100 gives price "100".
                if (productVariantEdge.getNode().getCompareAtPrice() != null) {
                    if (productVariantEdge.getNode().getCompareAtPrice().getAmount() != null) {
                        variantData.setPrice(productVariantEdge.getNode().getCompareAtPrice().getAmount());
                        if (Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount()) <= 0 ||
                                Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount())<=Float.parseFloat(productVariantEdge.getNode().getPrice().getAmount())) {
                            variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                        }
                    }else{
                        variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                    }
                } else {
                    variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                }

                variantData.setCompareAtPrice(productVariantEdge.getNode().getPrice().getAmount());

                float comparePriceAmount = 0;
                if(!variantData.getPrice().isEmpty()){
                    comparePriceAmount = Float.parseFloat(variantData.getPrice());
                }
                // A price of zero or an empty price falls back to the selling amount, so later
                // Float.parseFloat calls see a number.
                if (comparePriceAmount == 0) {
                    variantData.setPrice(variantData.getCompareAtPrice());
                }

                if(productVariantEdge.getNode().getImage()!=null) {
                    variantData.setImageId(decodeString(productVariantEdge.getNode().getImage().getId().toString()));
                    variantData.setVariantImage(productVariantEdge.getNode().getImage().getTransformedSrc());
                }

                variantData.setAvailableForSale(productVariantEdge.getNode().getAvailableForSale().toString());
                // getQuantityAvailable() must be non-null; this relies on the query requesting it.
                variantData.setQuantityAvailable(productVariantEdge.getNode().getQuantityAvailable().toString());
                variantData.setActualQuantity(productVariantEdge.getNode().getQuantityAvailable().toString());

                variantData.setWeight(String.valueOf(productVariantEdge.getNode().getWeight()));
                variantData.setWeightUnit(productVariantEdge.getNode().getWeightUnit().toString());

                // A variant that is sellable but has no stock becomes a pre-order with a nominal
                // quantity of 99. The max-limit cap below can then lower that 99.
                if((variantData.getAvailableForSale().equals("true")) && (Integer.parseInt(variantData.getQuantityAvailable()) <= 0)){
                    variantData.setPreOrder(true);
                    variantData.setQuantityAvailable("99");
                }

                int max_limit = default_max_limit;
                if(!limitTag.isEmpty()){
                    max_limit = Integer.parseInt(limitTag.split("max_limit_")[1]);
                }
                // The cap is min(quantity, max_limit), and it is applied only when the result is
                // positive. For example, quantity 99 with tag "max_limit_5" gives 5. Quantity 3
                // with limit 0 gives 3, unchanged. Quantity 0 leaves "0".
                if(Integer.parseInt(variantData.getQuantityAvailable())<=max_limit){
                    max_limit = Integer.parseInt(variantData.getQuantityAvailable());
                }

                if(max_limit>0){
                    variantData.setQuantityAvailable(String.valueOf(max_limit));
                }

                variantData.setCurrentlyNotInStock(productVariantEdge.getNode().getCurrentlyNotInStock().toString());

                variantData.selectOptionsArrayList = new ArrayList<>();
                for (Storefront.SelectedOption selectedOption : productVariantEdge.getNode().getSelectedOptions()) {
                    SelectOptions selectOptions = new SelectOptions();
                    selectOptions.setName(selectedOption.getName());
                    selectOptions.setValue(selectedOption.getValue());
                    variantData.selectOptionsArrayList.add(selectOptions);
                }

                variantData.metaFieldDataArrayList = new ArrayList<>();

                if(productVariantEdge.getNode().getMetafields()!=null) {
                    for (Storefront.Metafield metafield : productVariantEdge.getNode().getMetafields()) {
                        if (metafield != null) {
                            MetaFieldData metaFieldData = new MetaFieldData();
                            metaFieldData.setId(metafield.getId().toString());
                            metaFieldData.setNamespace(metafield.getNamespace());
                            metaFieldData.setKey(metafield.getKey());
                            metaFieldData.setDescription(metafield.getDescription());
                            metaFieldData.setValue(metafield.getValue());
                            metaFieldData.setType(metafield.getType());

                            variantData.metaFieldDataArrayList.add(metaFieldData);

                            if (metafield.getKey().equals("tech_andaz_variant_max_limit")) {
                                if (metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        variantData.setVariantMaxLimit(metafield.getValue());
                                    }
                                }
                            }
                            if (metafield.getKey().equals("tech_andaz_variant_min_limit")) {
                                if (metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        variantData.setVariantMinLimit(metafield.getValue());
                                        variantData.setMinimumLimitedQty(metafield.getValue());
                                    }
                                }
                            }

                            if (metafield.getKey().equals("tech_andaz_variant_customization")) {
                                if (metafield.getNamespace().equals("custom")) {
                                    if (addons_fields != null) {
                                        Iterator<String> keys = addons_fields.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            try {
                                                JSONObject idObject = addons_fields.getJSONObject(key);
                                                if (!idObject.isNull("metafield_value")) {
                                                    String value = idObject.getString("metafield_value");
                                                    if (metafield.getValue().equals(value)) {
                                                        variantData.setCustomizedAttribute(true);
                                                        productData.setCustomizedAttribute(true);
                                                        break;
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }

                            if (product_template != null) {
                                try {
                                    if (!product_template.isNull("settings")) {
                                        JSONObject settingsObject = product_template.getJSONObject("settings");
                                        String call_for_price_namespace = "";
                                        String call_for_price_key = "";
                                        String call_for_price_product = "";
                                        if (!settingsObject.isNull("call_for_price_namespace")) {
                                            call_for_price_namespace = settingsObject.getString("call_for_price_namespace");
                                        }
                                        if (!settingsObject.isNull("call_for_price_key")) {
                                            call_for_price_key = settingsObject.getString("call_for_price_key");
                                        }
                                        if (!settingsObject.isNull("call_for_price_product")) {
                                            call_for_price_product = settingsObject.getString("call_for_price_product");
                                        }
                                        // With call-for-price settings missing, the key and
                                        // namespace default to "". The metafield value must be
                                        // empty or parse as an int, or NumberFormatException is
                                        // thrown and escapes the JSONException handler.
                                        if (metafield.getKey().equals(call_for_price_key)) {
                                            if (metafield.getNamespace().equals(call_for_price_namespace)) {
                                                if(!metafield.getValue().isEmpty()&&Integer.parseInt(metafield.getValue())==1) {
                                                    if(call_for_price_product.equals("1")){
                                                        variantData.setCallForPriceFound(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // The minimum order quantity defaults to 1. A variant min_limit overrides the
                // product min_limit. When the minimum exceeds the capped quantity, the variant is
                // marked not for sale; for a lone "Default Title" variant, the whole product is
                // marked not for sale too.
                int productMinLimit = 1;
                if(!productData.getMinimumLimitedQty().isEmpty()){
                    productMinLimit = Integer.parseInt(productData.getMinimumLimitedQty());
                }

                int variantMinLimit = productMinLimit;
                if(!variantData.getMinimumLimitedQty().isEmpty()){
                    variantMinLimit = Integer.parseInt(variantData.getMinimumLimitedQty());
                }

                if(variantMinLimit>Integer.parseInt(variantData.getQuantityAvailable())){
                    variantData.setAvailableForSale("false");

                    if(node.getNode().getVariants().getEdges().size()>0) {
                        if (node.getNode().getVariants().getEdges().size() == 1) {
                            if(variantData.getTitle().equals("Default Title")){
                                productData.setAvailableForSale("false");
                            }
                        }
                    }
                }

                variantData.storeAvailabilityDataArrayList = new ArrayList<>();
                if(productVariantEdge.getNode().getStoreAvailability()!=null) {
                    for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                        if(storeAvailabilityEdge.getNode().getLocation()!=null) {
                            StoreAvailabilityData storeAvailabilityData = new StoreAvailabilityData();
                            storeAvailabilityData.setQuantityAvailable(storeAvailabilityEdge.getNode().getQuantityAvailable());
                            storeAvailabilityData.setAvailable(storeAvailabilityEdge.getNode().getAvailable());
                            Storefront.Location location = storeAvailabilityEdge.getNode().getLocation();
                            storeAvailabilityData.setLocation_id(decodeString(location.getId().toString()));
                            storeAvailabilityData.setAddress_1(location.getAddress().getAddress1());
                            storeAvailabilityData.setAddress_2(location.getAddress().getAddress2());
                            storeAvailabilityData.setCity(location.getAddress().getCity());
                            storeAvailabilityData.setWareHouseLat(location.getAddress().getLatitude());
                            storeAvailabilityData.setWareHouseLong(location.getAddress().getLongitude());
                            variantData.getStoreAvailabilityDataArrayList().add(storeAvailabilityData);
                        }
                    }
                }

                // In location_inventory mode, a variant is listed as available only when
                // matchLocation is set and appears among its stocked, available store entries.
                // matchLocation.getRadius() must then parse as a double.
                if(product_add_status.equals("location_inventory")) {
                    ArrayList<VariantData> variantModelList = new ArrayList<>();
                    if (matchLocation != null) {
                        if (productVariantEdge.getNode().getStoreAvailability() != null) {
                            for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                                if(storeAvailabilityEdge.getNode().getQuantityAvailable()>0&&storeAvailabilityEdge.getNode().getAvailable()) {
                                    if (storeAvailabilityEdge.getNode().getLocation() != null) {
                                        String locationId = decodeString(storeAvailabilityEdge.getNode().getLocation().getId().toString());
                                        if (matchLocation.getLocation_id().equals(locationId)) {
                                            variantData.setAreaRadius(Double.parseDouble(matchLocation.getRadius()));
                                            variantModelList.add(variantData);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(variantModelList.size()>0) {
                        variantModelList.get(0).setVariantAvailableOnLocation(true);
                        productData.variantDataArrayList.add(variantModelList.get(0));
                        discountList.add(Float.parseFloat(variantModelList.get(0).getPrice()) - Float.parseFloat(variantModelList.get(0).getCompareAtPrice()));
                    }else{
                        // Under "do_not_render", unavailable variants are dropped entirely. Under
                        // any other render type they stay listed but flagged unavailable. Only
                        // listed variants get a discountList entry, so discountList indices stay
                        // aligned with variantDataArrayList.
                        if(product_render_type.equals("do_not_render")){
                            variantData.setVariantAvailableOnLocation(false);
                        }else{
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            discountList.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                }else {
                    if(variantData.getAvailableForSale().equals("true") && (Integer.parseInt(variantData.getQuantityAvailable()) > 0)){
                        variantData.setVariantAvailableOnLocation(true);
                        productData.variantDataArrayList.add(variantData);
                        discountList.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                    }else{
                        if(product_render_type.equals("do_not_render")){
                            variantData.setVariantAvailableOnLocation(false);
                        }else{
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            discountList.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                }
            }

            if(productData.getVariantDataArrayList().size()>0) {
                if(productData.getVariantDataArrayList().size()==1) {
                    if(productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title")){
                        productData.setVariantAvailable(false);
                    }else{
                        productData.setVariantAvailable(true);
                    }
                    productData.setDefaultTitleOnLocation(productData.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
                }else{
                    productData.setVariantAvailable(true);
                }
            }
            // Each entry is price minus compareAtPrice, meaning compare-at minus selling price.
            // The variant with the largest gap is chosen by default, or the smallest when
            // variant_price is "lowest". For ties, indexOf picks the first. For example, gaps [20,
            // 0, 5] select index 0, or index 1 under "lowest".
            if(discountList.size()>0) {
                Float max = Collections.max(discountList);
                int maxPosition = discountList.indexOf(max);
                if(variant_price.equals("lowest")){
                    Float min = Collections.min(discountList);
                    maxPosition = discountList.indexOf(min);
                }
                // The product's displayed prices, SKU, pre-order flag and call-for-price flag all
                // come from the chosen variant. The naming is swapped: discountPrice gets the
                // selling amount and originalPrice gets the higher one.
                productData.setDiscountPrice(productData.getVariantDataArrayList().get(maxPosition).getCompareAtPrice());
                productData.setOriginalPrice(productData.getVariantDataArrayList().get(maxPosition).getPrice());
                VariantData variantData1 = productData.getVariantDataArrayList().get(maxPosition);
                if(Float.parseFloat(variantData1.getCompareAtPrice())<Float.parseFloat(variantData1.getPrice())){
                    productData.setDiscount(true);
                }
                productData.setSku(variantData1.getSku());
                productData.setPreOrder(variantData1.isPreOrder());
                productData.setCallForPriceFound(variantData1.isCallForPriceFound());
            }

            // A single "Default Title" option means the product has no real options
            boolean defaultTitleOnly = false;
            if(node.getNode().getOptions().size()==1){
                Storefront.ProductOption productOption = node.getNode().getOptions().get(0);

                if(productOption.getValues().size()==1){
                    if(productOption.getValues().get(0).equalsIgnoreCase("Default Title")){
                        defaultTitleOnly = true;
                    }
                }
            }

            if(!defaultTitleOnly) {
                for (Storefront.ProductOption productOption : node.getNode().getOptions()) {
                    OptionHeader optionHeaderData = new OptionHeader();
                    optionHeaderData.setHeader_id(decodeString(productOption.getId().toString()));
                    optionHeaderData.setHeaderName(productOption.getName());

                    optionHeaderData.optionDataArrayList = new ArrayList<>();
                    int i = 0;
                    for (String value : productOption.getValues()) {
                        OptionData optionData = new OptionData();
                        optionData.setHeader_name(optionHeaderData.getHeaderName());
                        // The option id is the 0-based position of the value. The swatch color_id
                        // below is taken after the increment, so it is 1-based: the first value
                        // has option id "0" but swatch id "1".
                        optionData.setId(String.valueOf(i));
                        optionData.setName(value);
                        optionHeaderData.optionDataArrayList.add(optionData);
                        i++;

                        if (productOption.getName().equalsIgnoreCase(color_swatches_option)) {
                            try {
                                String color = value;
                                String color_code = "";
                                String product_image_url = "";
                                boolean colorFound = false;

                                if(swatch_color_library!=null&&swatch_color_library.length()>0) {
                                    for (int itemPosition = 0; itemPosition < swatch_color_library.length(); itemPosition++) {
                                        // The first library entry whose color_name matches the
                                        // option value, ignoring case, wins. Types "code" and
                                        // "color" give a color code; any other type gives an image
                                        // URL.
                                        if (color.equalsIgnoreCase(swatch_color_library.getJSONObject(itemPosition).getString("color_name"))) {
                                            if (swatch_color_library.getJSONObject(itemPosition).getString("color_type").equals("code") || swatch_color_library.getJSONObject(itemPosition).getString("color_type").equals("color")) {
                                                color_code = swatch_color_library.getJSONObject(itemPosition).getString("color_code");
                                            } else {
                                                product_image_url = swatch_color_library.getJSONObject(itemPosition).getString("image");
                                            }
                                            colorFound = true;
                                            break;
                                        }
                                    }
                                }

                                // In "color" mode, only values found in the library get a swatch.
                                // In image modes, every value gets one, possibly with an empty
                                // URL, which comes from the first listed variant with that exact
                                // option value, compared case-sensitively.
                                if(color_swatches_display_type.equals("color")){
                                    if(colorFound) {
                                        ColorData colorData = new ColorData();
                                        colorData.setColor_id(String.valueOf(i));
                                        colorData.setValue(color_code);
                                        colorData.setType("color");
                                        productData.getColorDataArrayList().add(colorData);
                                    }
                                }else if(color_swatches_display_type.equals("image")||color_swatches_display_type.equals("product_image")){
                                    String image_url = "";
                                    if(product_image_url.isEmpty()){
                                        variantLoop:
                                        for (VariantData variantData : productData.getVariantDataArrayList()) {
                                            for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                if(selectOptions.getValue().equals(color)){
                                                    image_url = variantData.getVariantImage();
                                                    break variantLoop;
                                                }
                                            }
                                        }
                                    }else{
                                        image_url = product_image_url;
                                    }

                                    ColorData colorData = new ColorData();
                                    colorData.setColor_id(String.valueOf(i));
                                    colorData.setValue(image_url);
                                    colorData.setType("image");
                                    productData.getColorDataArrayList().add(colorData);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                    productData.optionHeaderArrayList.add(optionHeaderData);
                }

                productData.selectedColorSwatches = new ArrayList<>();
                // At most three swatches are previewed. If there are more, a text entry " +N"
                // follows, where N is the count not shown: 5 swatches give three previews plus "
                // +2".
                if(productData.getColorDataArrayList().size()>3){
                    int leftColorSwatches = productData.getColorDataArrayList().size()-3;
                    for(int i =0; i<3; i++){
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(productData.getColorDataArrayList().get(i).getColor_id());
                        colorData.setValue(productData.getColorDataArrayList().get(i).getValue());
                        colorData.setType(productData.getColorDataArrayList().get(i).getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }

                    ColorData colorData = new ColorData();
                    colorData.setColor_id("more");
                    colorData.setValue(" +"+leftColorSwatches);
                    colorData.setType("text");
                    productData.getSelectedColorSwatches().add(colorData);

                }else{
                    for(ColorData colorData1: productData.getColorDataArrayList()){
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(colorData1.getColor_id());
                        colorData.setValue(colorData1.getValue());
                        colorData.setType(colorData1.getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }
                }
            }

            // Products without any listed variant are left out of the returned list
            if(productData.getVariantDataArrayList().size()>0) {
                productDataArrayList.add(productData);
            }

            allMainProductDataList.add(productData);
        }
        return productDataArrayList;
    }

}
