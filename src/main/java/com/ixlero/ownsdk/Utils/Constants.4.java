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
 * Shared configuration fields and the routine that turns Storefront search results into product data.
 */
public class Constants {
    public static JSONObject app_colors;
    public static JSONObject product_template, addons_fields;
    public static JSONArray swatch_color_library;

    public static SliderHeader sliderHeader = new SliderHeader();
    public static int default_max_limit = 0;

    public static String variant_price = "highest";
    public static String product_add_status = "general_inventory";
    public static String product_render_type = "render_restriction";
    public static String product_description_style = "content";
    public static boolean isDefaultLocationMatch = false;

    public static LocationData matchLocation = null;
    //*Default Delivery label
    public static String delivery_time_label = "2-3 Days Delivery";
    public static String package_name = "";

    //*Color Swatches
    public static String color_swatches_option = "Color";
    public static String color_swatches_display_type = "text";

    public static ArrayList<ProductData> allMainProductDataList = new ArrayList<>();

    public static ArrayList<ProductData> parseSearchProducts(List<Storefront.SearchResultItemEdge> productNodes) {
        ArrayList<ProductData> tempProductDataList = new ArrayList<>();
        // The list is replaced on every call, so it holds only the products from the latest parse.
        // Unlike the returned list, it also keeps products that ended up with no variants.
        allMainProductDataList = new ArrayList<>();
        // Null edges and nodes are skipped. Every remaining node is treated as a Product.
        for (Storefront.SearchResultItemEdge edge : productNodes) {
            if (edge != null && edge.getNode() != null) {

                Storefront.Product pd = (Storefront.Product) edge.getNode();

                ProductData p = new ProductData();
                p.setCursor(edge.getCursor());

                p.setOriginal_id(pd.getId().toString());
                p.setProduct_id(Constants.decodeString(pd.getId().toString()));

                if (pd.getCollections() != null) {
                    for (Storefront.CollectionEdge collectionEdge : pd.getCollections().getEdges()) {
                        // The category is set only when one of the product's collections has the
                        // same raw id as the current slider header.
                        if (sliderHeader.getHeader_id().equals(collectionEdge.getNode().getId().toString())) {
                            p.setCategory_id(collectionEdge.getNode().getId().toString());
                        }
                    }
                }

                p.setProduct_name(pd.getTitle());

                // The "html" style keeps the markup, and any other style uses the plain-text
                // description.
                if (Constants.product_description_style.equals("html")) {
                    p.setProduct_desc(pd.getDescriptionHtml());
                } else {
                    p.setProduct_desc(pd.getDescription());
                }

                p.setRating("0");
                p.setVendor(pd.getVendor());
                p.setProductType(pd.getProductType());
                p.setCreatedAt(dateTime(String.valueOf(pd.getCreatedAt())));
                p.setUpdatedAt(dateTime(String.valueOf(pd.getUpdatedAt())));
                p.setPublishAt(dateTime(String.valueOf(pd.getPublishedAt())));
                p.setTagDataArrayList((ArrayList<String>) pd.getTags());

                // These product-level values are defaults that the chosen variant overrides
                // further down when any variant is kept.
                p.setAvailableForSale(pd.getAvailableForSale().toString());
                p.setTotalInventory(String.valueOf(pd.getTotalInventory()));
                p.setOriginalPrice(pd.getPriceRange().getMinVariantPrice().getAmount());
                //*Default Price.
                p.setDiscountPrice(pd.getPriceRange().getMinVariantPrice().getAmount());
                p.setDiscount(false);
                p.setNewProduct(false);

                p.metaFieldDataArrayList = new ArrayList<>();

                if (pd.getMetafields() != null) {
                    for (Storefront.Metafield metafield : pd.getMetafields()) {
                        if (metafield != null) {
                            MetaFieldData m = new MetaFieldData();
                            m.setId(metafield.getId().toString());
                            m.setNamespace(metafield.getNamespace());
                            m.setKey(metafield.getKey());
                            m.setDescription(metafield.getDescription());
                            m.setValue(metafield.getValue());
                            m.setType(metafield.getType());
                            p.metaFieldDataArrayList.add(m);

                            // Product limits come only from the "custom" namespace and are stored
                            // as text. An empty value leaves the previous limit in place.
                            if (metafield.getKey().equals("tech_andaz_product_max_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    p.setProductMaxLimit(metafield.getValue());
                                }
                            }

                            if (metafield.getKey().equals("tech_andaz_product_min_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    p.setProductMinLimit(metafield.getValue());
                                    // The product minimum is also copied into the minimum-qty
                                    // field, which the per-variant minimum check reads.
                                    p.setMinimumLimitedQty(p.getProductMinLimit());
                                }
                            }

                            if (metafield.getKey().equals("tech_andaz_product_customization") && metafield.getNamespace().equals("custom")) {
                                // The customization flag is set when the metafield value equals
                                // the metafield_value of any addon entry. The loop stops at the
                                // first match, and entries with a null metafield_value are
                                // skipped.
                                if (Constants.addons_fields != null) {
                                    Iterator<String> iterator = Constants.addons_fields.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        try {
                                            JSONObject addonObj = Constants.addons_fields.getJSONObject(key);
                                            if (!addonObj.isNull("metafield_value")) {
                                                if (metafield.getValue().equals(addonObj.getString("metafield_value"))) {
                                                    p.setCustomizedAttribute(true);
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

                //*Delivery label for a specific store package, taken from metafields.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (isDefaultLocationMatch) {
                        if (!delivery_time_label.isEmpty()) {
                            p.setDelivery_label(delivery_time_label);
                            p.setDelivery_count("999");
                        }
                    } else {
                        if (pd.getMetafield() != null) {
                            Storefront.Metafield metafield = pd.getMetafield();
                            if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                if (metafield.getValue().equals("0")) {
                                    p.setDelivery_label("Express Delivery");
                                    p.setDelivery_count(metafield.getValue());
                                } else {
                                    p.setDelivery_label(metafield.getValue() + "-Day Shipping");
                                    p.setDelivery_count(metafield.getValue());
                                }
                            }
                        }
                    }
                    if (p.getDelivery_count().isEmpty()) {
                        p.setDelivery_count("1000");
                    }
                }

                // Collection ids are stored twice, raw and decoded, and at matching positions.
                if (pd.getCollections() != null && pd.getCollections().getEdges() != null) {
                    for (Storefront.CollectionEdge collectionEdge : pd.getCollections().getEdges()) {
                        p.getOriginalCollectionsList().add(collectionEdge.getNode().getId().toString());
                        p.getCollectionsArrayList().add(Constants.decodeString(collectionEdge.getNode().getId().toString()));
                    }
                }

                p.imageDataArrayList = new ArrayList<>();
                p.variantDataArrayList = new ArrayList<>();
                p.optionHeaderArrayList = new ArrayList<>();
                p.videoDataArrayList = new ArrayList<>();

                // Only the last source of each video is kept, and only when that source's format
                // is "mp4". If an earlier source is MP4 but the last is not, the video is skipped.
                for (Storefront.MediaEdge mediaEdge : pd.getMedia().getEdges()) {
                    if (mediaEdge.getNode() instanceof Storefront.Video) {
                        Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                        if (video.getSources() != null) {
                            int count = 0;
                            for (Storefront.VideoSource videoSource : video.getSources()) {
                                //*Only the last source is taken, and only if it is MP4.
                                if (videoSource.getFormat().equals("mp4") && count == video.getSources().size() - 1) {
                                    VideoData v = new VideoData();
                                    v.setVideo_format(videoSource.getFormat());
                                    v.setVideo_url(videoSource.getUrl());
                                    p.getVideoDataArrayList().add(v);
                                }
                                count++;
                            }
                        }
                    }
                }

                for (Storefront.ImageEdge imageEdge : pd.getImages().getEdges()) {
                    ImageData imageData = new ImageData();
                    imageData.setImage_id(Constants.decodeString(imageEdge.getNode().getId().toString()));
                    imageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                    p.imageDataArrayList.add(imageData);
                }

                if (p.imageDataArrayList.size() > 0) {
                    p.setProduct_image(p.imageDataArrayList.get(0).getImage_url());
                } else {
                    //*No Image.
                    ImageData imageData = new ImageData();
                    imageData.setImage_id("0");
                    // When there are no images, a placeholder with id "0" is added. Its URL is the
                    // side_bar logo with "https:" in front, and only when the logo is non-empty
                    // and lacks "https:". Otherwise the URL and product image are left unset, but
                    // the placeholder is still added.
                    try {
                        if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")) {
                            if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty() && !Constants.app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")) {
                                imageData.setImage_url("https:" + app_colors.getJSONObject("side_bar").getString("logo_image"));
                                p.setProduct_image(imageData.getImage_url());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    p.imageDataArrayList.add(imageData);
                }

                //*First tag holding a product max limit.
                String productMaxLimitTagValue = "";
                for (String tag : p.getTagDataArrayList()) {
                    if (tag.contains("max_limit_")) {
                        productMaxLimitTagValue = tag;
                        break;
                    }
                }

                ArrayList<Float> priceDifferenceList = new ArrayList<>();

                for (Storefront.ProductVariantEdge variantEdge : pd.getVariants().getEdges()) {
                    VariantData vd = new VariantData();
                    vd.setOriginalId(variantEdge.getNode().getId().toString());
                    vd.setVariantId(Constants.decodeString(variantEdge.getNode().getId().toString()));
                    vd.setTitle(variantEdge.getNode().getTitle());
                    vd.setSku(variantEdge.getNode().getSku());
                    if (variantEdge.getNode().getCompareAtPrice() == null || variantEdge.getNode().getCompareAtPrice().getAmount() == null) {
                        vd.setPrice(variantEdge.getNode().getPrice().getAmount());
                    } else {
                        vd.setPrice(variantEdge.getNode().getCompareAtPrice().getAmount());
                        // After this block, vd's "price" is the higher, pre-discount amount and
                        // "compareAtPrice" is the Storefront selling price. For example, a
                        // Storefront price of 80 with compareAt 100 gives price "100" and
                        // compareAtPrice "80". A compareAt of 0, or one at or below the selling
                        // price, falls back to the selling price, so both fields are equal and no
                        // discount shows.
                        if (Float.parseFloat(variantEdge.getNode().getCompareAtPrice().getAmount()) <= 0 ||
                                Float.parseFloat(variantEdge.getNode().getCompareAtPrice().getAmount()) <= Float.parseFloat(variantEdge.getNode().getPrice().getAmount())) {
                            vd.setPrice(variantEdge.getNode().getPrice().getAmount());
                        }
                    }
                    vd.setCompareAtPrice(variantEdge.getNode().getPrice().getAmount());

                    float finalPrice = 0;
                    if (!vd.getPrice().isEmpty()) {
                        finalPrice = Float.parseFloat(vd.getPrice());
                    }

                    if (finalPrice == 0) {
                        //*If Price is 0 so Store Front returned that price on Compare At Return.
                        vd.setPrice(vd.getCompareAtPrice());
                    }

                    if (variantEdge.getNode().getImage() != null) {
                        vd.setImageId(Constants.decodeString(variantEdge.getNode().getImage().getId().toString()));
                        vd.setVariantImage(variantEdge.getNode().getImage().getTransformedSrc());
                    }

                    vd.setAvailableForSale(variantEdge.getNode().getAvailableForSale().toString());
                    vd.setQuantityAvailable(variantEdge.getNode().getQuantityAvailable().toString());
                    vd.setActualQuantity(variantEdge.getNode().getQuantityAvailable().toString());
                    vd.setWeight(String.valueOf(variantEdge.getNode().getWeight()));
                    vd.setWeightUnit(variantEdge.getNode().getWeightUnit().toString());

                    // The placeholder 99 is set before the max-limit step below, so a pre-order
                    // variant is later capped to the limit like any other.
                    if (vd.getAvailableForSale().equals("true") && Integer.parseInt(vd.getQuantityAvailable()) <= 0) {
                        vd.setPreOrder(true);
                        //*Quantity is hidden, so a placeholder keeps Add To Cart usable.
                        vd.setQuantityAvailable("99");
                    }

                    //*The product tag max limit overrides the default limit; the result is capped by the available quantity.
                    int maxLimit = Constants.default_max_limit;
                    if (productMaxLimitTagValue.isEmpty() && productMaxLimitTagValue.isEmpty()) {
                        //*Not Update Limit.
                    } else {
                        // The tag text after "max_limit_" must be an integer, because parseInt
                        // rejects anything else. For example, "max_limit_4" gives 4.
                        String[] splitted = productMaxLimitTagValue.split("max_limit_");
                        maxLimit = Integer.parseInt(splitted[1]);
                    }

                    if (Integer.parseInt(vd.getQuantityAvailable()) <= maxLimit) {
                        maxLimit = Integer.parseInt(vd.getQuantityAvailable());
                    }
                    if (maxLimit > 0) {
                        vd.setQuantityAvailable(String.valueOf(maxLimit));
                    }
                    vd.setCurrentlyNotInStock(variantEdge.getNode().getCurrentlyNotInStock().toString());

                    vd.selectOptionsArrayList = new ArrayList<>();
                    for (Storefront.SelectedOption selectedOption : variantEdge.getNode().getSelectedOptions()) {
                        SelectOptions s = new SelectOptions();
                        s.setName(selectedOption.getName());
                        s.setValue(selectedOption.getValue());
                        vd.selectOptionsArrayList.add(s);
                    }

                    vd.metaFieldDataArrayList = new ArrayList<>();

                    if (variantEdge.getNode().getMetafields() != null) {
                        for (Storefront.Metafield metafield : variantEdge.getNode().getMetafields()) {
                            if (metafield != null) {
                                MetaFieldData m = new MetaFieldData();
                                m.setId(metafield.getId().toString());
                                m.setNamespace(metafield.getNamespace());
                                m.setKey(metafield.getKey());
                                m.setDescription(metafield.getDescription());
                                m.setValue(metafield.getValue());
                                m.setType(metafield.getType());
                                vd.metaFieldDataArrayList.add(m);

                                if (metafield.getKey().equals("tech_andaz_variant_max_limit") && metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        vd.setVariantMaxLimit(metafield.getValue());
                                    }
                                }

                                if (metafield.getKey().equals("tech_andaz_variant_min_limit") && metafield.getNamespace().equals("custom")) {
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        vd.setVariantMinLimit(metafield.getValue());
                                        vd.setMinimumLimitedQty(metafield.getValue());
                                    }
                                }

                                // A variant-level customization match flags both the variant and
                                // its product.
                                if (metafield.getKey().equals("tech_andaz_variant_customization") && metafield.getNamespace().equals("custom")) {
                                    if (Constants.addons_fields != null) {
                                        //*Iterate the Json Object.
                                        Iterator<String> iterator = Constants.addons_fields.keys();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            try {
                                                JSONObject addonObj = Constants.addons_fields.getJSONObject(key);
                                                if (!addonObj.isNull("metafield_value")) {
                                                    if (metafield.getValue().equals(addonObj.getString("metafield_value"))) {
                                                        vd.setCustomizedAttribute(true);
                                                        p.setCustomizedAttribute(true);
                                                        break;
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                //*call for price work by app level default NamespaceAnd Key. And if Variant Have This Metafield So Call For Price Show On Specific Variant Not at product Level. at this Time I Check Also Call For Price Check from App level this field is 1.
                                if (Constants.product_template != null) {
                                    try {
                                        if (!Constants.product_template.isNull("settings")) {
                                            JSONObject settingsObj = Constants.product_template.getJSONObject("settings");
                                            String call_for_price_namespace = "";
                                            if (!settingsObj.isNull("call_for_price_namespace")) {
                                                call_for_price_namespace = settingsObj.getString("call_for_price_namespace");
                                            }
                                            String call_for_price_key = "";
                                            if (!settingsObj.isNull("call_for_price_key")) {
                                                call_for_price_key = settingsObj.getString("call_for_price_key");
                                            }

                                            String call_for_price_product = "";
                                            if (!settingsObj.isNull("call_for_price_product")) {
                                                call_for_price_product = settingsObj.getString("call_for_price_product");
                                            }

                                            // When a setting is absent, it stays empty, so the
                                            // match only succeeds for a metafield with an empty
                                            // key and namespace.
                                            if (metafield.getKey().equals(call_for_price_key) && metafield.getNamespace().equals(call_for_price_namespace)) {
                                                if (!metafield.getValue().isEmpty() && Integer.parseInt(metafield.getValue()) == 1 && call_for_price_product.equals("1")) {
                                                    vd.setCallForPriceFound(true);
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

                    //*Minimum limit: the variant limit overrides the product limit, default 1. Below it the variant is not available for sale.
                    int minLimit_Product = 1;
                    // The minimum is compared against the quantity after the max-limit cap. For
                    // example, a minimum of 2 against a capped quantity of 1 marks the variant as
                    // not for sale.
                    if (!p.getMinimumLimitedQty().isEmpty()) {
                        minLimit_Product = Integer.parseInt(p.getMinimumLimitedQty());
                    }
                    int minLimit = minLimit_Product;
                    if (!vd.getMinimumLimitedQty().isEmpty()) {
                        minLimit = Integer.parseInt(vd.getMinimumLimitedQty());
                    }

                    if (minLimit > Integer.parseInt(vd.getQuantityAvailable())) {
                        vd.setAvailableForSale("false");
                        //*If Product Has Only the Default Variant and Its Stock Is Finished, the Product Is Out of Stock.
                        if (pd.getVariants().getEdges().size() > 0 && pd.getVariants().getEdges().size() == 1) {
                            if (vd.getTitle().equals("Default Title")) {
                                p.setAvailableForSale("false");
                            }
                        }
                    }

                    vd.storeAvailabilityDataArrayList = new ArrayList<>();
                    if (variantEdge.getNode().getStoreAvailability() != null) {
                        for (Storefront.StoreAvailabilityEdge availabilityEdge : variantEdge.getNode().getStoreAvailability().getEdges()) {
                            if (availabilityEdge.getNode().getLocation() != null) {
                                StoreAvailabilityData s = new StoreAvailabilityData();
                                s.setQuantityAvailable(availabilityEdge.getNode().getQuantityAvailable());
                                s.setAvailable(availabilityEdge.getNode().getAvailable());
                                Storefront.Location location = availabilityEdge.getNode().getLocation();
                                s.setLocation_id(Constants.decodeString(location.getId().toString()));
                                s.setAddress_1(location.getAddress().getAddress1());
                                s.setAddress_2(location.getAddress().getAddress2());
                                s.setCity(location.getAddress().getCity());
                                s.setWareHouseLat(location.getAddress().getLatitude());
                                s.setWareHouseLong(location.getAddress().getLongitude());
                                vd.getStoreAvailabilityDataArrayList().add(s);
                            }
                        }
                    }

                    // In location mode, a variant counts as available on location when any store
                    // entry with positive stock and available=true has a decoded location id equal
                    // to the matched location's id. The matched location's radius is then copied
                    // onto the variant.
                    if (Constants.product_add_status.equals("location_inventory")) {
                        //*Location and Inventory Based Product Add Status.
                        ArrayList<VariantData> locationVariantDataArrayList = new ArrayList<>();
                        // When no location is matched, the list stays empty, so every variant
                        // falls through to the render-type rule below.
                        if (matchLocation != null && variantEdge.getNode().getStoreAvailability() != null) {
                            for (Storefront.StoreAvailabilityEdge availabilityEdge : variantEdge.getNode().getStoreAvailability().getEdges()) {
                                if (availabilityEdge.getNode().getQuantityAvailable() > 0 && availabilityEdge.getNode().getAvailable() && availabilityEdge.getNode().getLocation() != null) {
                                    String selectLocationId = availabilityEdge.getNode().getLocation().getId().toString();
                                    selectLocationId = decodeString(selectLocationId);
                                    String givenUserLatitude = matchLocation.getLocation_id();
                                    //*If Any One Location Match.
                                    if (givenUserLatitude.equals(selectLocationId)) {
                                        vd.setAreaRadius(Double.parseDouble(matchLocation.getRadius()));
                                        locationVariantDataArrayList.add(vd);
                                        break;
                                    }
                                }
                            }
                        }

                        if (locationVariantDataArrayList.size() > 0) {
                            locationVariantDataArrayList.get(0).setVariantAvailableOnLocation(true);
                            p.variantDataArrayList.add(locationVariantDataArrayList.get(0));
                            // Each difference is the pre-discount price minus the selling price,
                            // which is the discount amount. It is appended in the same step as the
                            // variant, so index i here always matches index i in
                            // variantDataArrayList. The price selection below depends on that, so
                            // never add a variant without its difference or the other way round.
                            priceDifferenceList.add(Float.parseFloat(locationVariantDataArrayList.get(0).getPrice()) - Float.parseFloat(locationVariantDataArrayList.get(0).getCompareAtPrice()));
                        } else {
                            // With "do_not_render", an unavailable variant is dropped from the
                            // product, along with its price difference. Any other render type
                            // keeps it with the location flag set to false.
                            if (Constants.product_render_type.equals("do_not_render")) {
                                //*Do not Add That Variant.
                                vd.setVariantAvailableOnLocation(false);
                            } else {
                                //*Even Not Render That To Check Available for Sale.
                                vd.setVariantAvailableOnLocation(false);
                                p.variantDataArrayList.add(vd);
                                priceDifferenceList.add(Float.parseFloat(vd.getPrice()) - Float.parseFloat(vd.getCompareAtPrice()));
                            }
                        }
                    } else {
                        // Outside location mode, a variant is available only when it is for sale
                        // and its quantity after the caps is above 0.
                        if (vd.getAvailableForSale().equals("true") && Integer.parseInt(vd.getQuantityAvailable()) > 0) {
                            vd.setVariantAvailableOnLocation(true);
                            p.variantDataArrayList.add(vd);
                            priceDifferenceList.add(Float.parseFloat(vd.getPrice()) - Float.parseFloat(vd.getCompareAtPrice()));
                        } else {
                            if (Constants.product_render_type.equals("do_not_render")) {
                                //*Do not Add That Variant.
                                vd.setVariantAvailableOnLocation(false);
                            } else {
                                //*Even Not Render That To Check Available for Sale.
                                vd.setVariantAvailableOnLocation(false);
                                p.variantDataArrayList.add(vd);
                                priceDifferenceList.add(Float.parseFloat(vd.getPrice()) - Float.parseFloat(vd.getCompareAtPrice()));
                            }
                        }
                    }
                }


                if (p.getVariantDataArrayList().size() > 0) {
                    //*A single variant counts as a real variant only if its title is not the default one.
                    if (p.getVariantDataArrayList().size() == 1) {
                        // A single variant is treated as a real choice unless it is titled
                        // "Default Title". Its location flag is also copied to the product.
                        p.setVariantAvailable(!p.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                        p.setDefaultTitleOnLocation(p.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
                    } else {
                        p.setVariantAvailable(true);
                    }
                }

                if (priceDifferenceList.size() > 0) {
                    // The default picks the variant with the largest discount. With "lowest" it
                    // picks the smallest. When there is a tie, indexOf returns the first variant
                    // with that value. For example, differences [0, 20, 20] select index 1.
                    Float maxPriceDifference = Collections.max(priceDifferenceList);
                    int index = priceDifferenceList.indexOf(maxPriceDifference);

                    priceDifferenceList.indexOf(maxPriceDifference);
                    if (Constants.variant_price.equals("lowest")) {
                        Float minPriceDifference = Collections.min(priceDifferenceList);
                        index = priceDifferenceList.indexOf(minPriceDifference);
                        priceDifferenceList.indexOf(minPriceDifference);
                    } else if (Constants.variant_price.equals("primary")) {
                        //*Need to Work on Check Variant Checker.

                    }

                    // The product's discountPrice takes the variant's selling price and
                    // originalPrice takes its pre-discount price, which mirrors the swap made at
                    // the variant level.
                    p.setDiscountPrice(p.getVariantDataArrayList().get(index).getCompareAtPrice());
                    p.setOriginalPrice(p.getVariantDataArrayList().get(index).getPrice());

                    VariantData variantData = p.getVariantDataArrayList().get(index);
                    // The product is flagged as discounted only when the chosen variant sells
                    // below its pre-discount price.
                    if (Float.parseFloat(variantData.getCompareAtPrice()) < Float.parseFloat(variantData.getPrice())) {
                        p.setDiscount(true);
                    }

                    p.setSku(variantData.getSku());
                    p.setPreOrder(variantData.isPreOrder());
                    p.setCallForPriceFound(variantData.isCallForPriceFound());
                }

                //*Product Options, skipped when the only option is the default title.
                if (pd.getOptions().size() != 1 || pd.getOptions().get(0).getValues().size() != 1 || !pd.getOptions().get(0).getValues().get(0).equalsIgnoreCase("Default Title")) {
                    for (Storefront.ProductOption productOption : pd.getOptions()) {
                        OptionHeader optionHeader = new OptionHeader();
                        optionHeader.setHeader_id(Constants.decodeString(productOption.getId().toString()));
                        optionHeader.setHeaderName(productOption.getName());
                        optionHeader.optionDataArrayList = new ArrayList<>();

                        int count = 0;
                        for (String value : productOption.getValues()) {
                            OptionData optionData = new OptionData();
                            optionData.setHeader_name(optionHeader.getHeaderName());
                            // Option ids run from 0 in value order. count is incremented right
                            // after, so the swatch ids below are one higher: the first value gets
                            // option id "0" and swatch id "1".
                            optionData.setId(String.valueOf(count));
                            optionData.setName(value);
                            optionHeader.optionDataArrayList.add(optionData);
                            count++;

                            //*If Option is Color so Work on Color Swatches.
                            if (productOption.getName().equalsIgnoreCase(Constants.color_swatches_option)) {
                                try {
                                    boolean foundInLibrary = false;
                                    String colorType = Constants.color_swatches_display_type;
                                    String color_code = "";
                                    String color_image = "";

                                    if (Constants.swatch_color_library != null && Constants.swatch_color_library.length() > 0) {
                                        for (int i = 0; i < Constants.swatch_color_library.length(); i++) {
                                            // The library match is case-insensitive on color_name,
                                            // and only the first matching entry is used.
                                            if (value.equalsIgnoreCase(Constants.swatch_color_library.getJSONObject(i).getString("color_name"))) {
                                                foundInLibrary = true;
                                                // Library entries typed "code" or "color" supply a
                                                // color code. Any other type supplies an image.
                                                if (Constants.swatch_color_library.getJSONObject(i).getString("color_type").equals("code") || Constants.swatch_color_library.getJSONObject(i).getString("color_type").equals("color")) {
                                                    color_code = Constants.swatch_color_library.getJSONObject(i).getString("color_code");
                                                } else {
                                                    color_image = Constants.swatch_color_library.getJSONObject(i).getString("image");
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // The swatch kind comes from the app-level display type, not
                                    // from the library entry type. In "color" mode, values missing
                                    // from the library get no swatch. In "image" mode, a library
                                    // code is ignored.
                                    if (colorType.equals("color")) {
                                        //*Color swatches only for values found in the library.
                                        if (foundInLibrary) {
                                            ColorData c = new ColorData();
                                            c.setColor_id(String.valueOf(count));
                                            c.setValue(color_code);
                                            c.setType("color");
                                            p.getColorDataArrayList().add(c);
                                        }
                                    } else if (colorType.equals("image") || colorType.equals("product_image")) {
                                        //*If No Image From the Color Library, Use the Image of the First Variant Having This Value.
                                        if (color_image.isEmpty()) {
                                            // The label breaks out of both loops at the first
                                            // variant with this option value.
                                            exitLoop:
                                            for (VariantData variantData : p.getVariantDataArrayList()) {
                                                for (SelectOptions s : variantData.getSelectOptionsArrayList()) {
                                                    if (s.getValue().equals(value)) {
                                                        color_image = variantData.getVariantImage();
                                                        break exitLoop;
                                                    }
                                                }
                                            }
                                        }
                                        ColorData c = new ColorData();
                                        c.setColor_id(String.valueOf(count));
                                        c.setValue(color_image);
                                        c.setType("image");
                                        p.getColorDataArrayList().add(c);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        p.optionHeaderArrayList.add(optionHeader);
                    }

                    p.selectedColorSwatches = new ArrayList<>();
                    // Swatches from every option whose name matches the swatch option build up in
                    // one list. When there are more than three, the first three are copied and a
                    // "more" entry follows. For example, 5 swatches give three plus " +2".
                    if (p.getColorDataArrayList().size() > 3) {
                        int index = p.getColorDataArrayList().size() - 3;
                        for (int i = 0; i < 3; i++) {
                            ColorData c1 = new ColorData();
                            c1.setColor_id(p.getColorDataArrayList().get(i).getColor_id());
                            c1.setValue(p.getColorDataArrayList().get(i).getValue());
                            c1.setType(p.getColorDataArrayList().get(i).getType());
                            p.getSelectedColorSwatches().add(c1);
                        }
                        ColorData c1 = new ColorData();
                        c1.setColor_id("more");
                        c1.setValue(" +" + index);
                        c1.setType("text");
                        p.getSelectedColorSwatches().add(c1);
                    } else {
                        for (ColorData colorData : p.getColorDataArrayList()) {
                            ColorData c1 = new ColorData();
                            c1.setColor_id(colorData.getColor_id());
                            c1.setValue(colorData.getValue());
                            c1.setType(colorData.getType());
                            p.getSelectedColorSwatches().add(c1);
                        }
                    }
                }

                //*Add only These Product if Product Variant Array have Atleast One Item.
                if (p.getVariantDataArrayList().size() > 0) {
                    tempProductDataList.add(p);
                }

                allMainProductDataList.add(p);
            }
        }
        return tempProductDataList;
    }

}
