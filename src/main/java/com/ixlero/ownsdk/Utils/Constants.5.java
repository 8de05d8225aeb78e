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
 * Holds storefront-wide settings as mutable statics and turns Storefront products into
 * ProductData. Every field below is read during parsing, so set them before
 * parseProductRecommendations runs. The same values apply to every product in a call.
 */
public class Constants {
    public static SliderHeader sliderHeader = new SliderHeader();
    /**
     * Chooses which variant's prices represent the product. "lowest" picks the smallest price
     * difference. Any other value, including "primary", keeps the largest.
     */
    public static String variant_price = "highest";
    public static String product_description_style = "content";
    public static JSONObject addons_fields;
    public static JSONObject app_colors;
    public static JSONObject color_swatches;
    public static JSONObject product_template;
    public static LocationData matchLocation = null;
    public static boolean isDefaultLocationMatch;
    public static int default_max_limit;
    /**
     * Under "location_inventory" a variant is kept only if matchLocation stocks it, or if the
     * render type still allows showing unavailable variants.
     */
    public static String product_add_status = "general_inventory"; // "general_inventory" or "location_inventory"
    /**
     * With "do_not_render", variants that are unavailable or unstocked are dropped. Any other
     * value keeps them, flagged as not available on the location.
     */
    public static String product_render_type = "render_restriction"; // "render_restriction" or "do_not_render"
    public static String delivery_time_label = "2-3 Days Delivery";
    public static String package_name="";

    /**
     * Builds one ProductData per Storefront product. A product whose every variant is dropped is
     * left out, so the result can be shorter than the input. An empty input gives an empty list.
     */
    public static ArrayList<ProductData> parseProductRecommendations(List<Storefront.Product> edges) {
        ArrayList<ProductData> arrayList = new ArrayList<>();
        for (Storefront.Product edge : edges) {

            ProductData productData = new ProductData();
            productData.setOriginal_id(edge.getId().toString());
            // The original id is kept alongside the decoded one so later Storefront calls can use
            // the raw id.
            productData.setProduct_id(decodeString(edge.getId().toString()));
            if (edge.getCollections() != null && edge.getCollections() != null) {
                for (Storefront.CollectionEdge collectionEdge : edge.getCollections().getEdges()) {
                    // Only a collection whose id equals the current slider header id becomes the
                    // category. If several match, the last one wins. If none match, the category
                    // stays unset.
                    if (sliderHeader.getHeader_id().equals(collectionEdge.getNode().getId().toString())) {
                        productData.setCategory_id(collectionEdge.getNode().getId().toString());
                    }
                }
            }
            productData.setProduct_name(edge.getTitle());
            if (product_description_style.equals("html")) {
                productData.setProduct_desc(edge.getDescriptionHtml());
            } else {
                productData.setProduct_desc(edge.getDescription());
            }
            productData.setRating("0");
            productData.setVendor(edge.getVendor());
            productData.setProductType(edge.getProductType());
            // String.valueOf turns a null timestamp into the text "null" before dateTime sees it.
            productData.setCreatedAt(dateTime(String.valueOf(edge.getCreatedAt())));
            productData.setUpdatedAt(dateTime(String.valueOf(edge.getUpdatedAt())));
            productData.setPublishAt(dateTime(String.valueOf(edge.getPublishedAt())));
            productData.setTagDataArrayList(((ArrayList<String>) edge.getTags()));
            productData.setAvailableForSale(edge.getAvailableForSale().toString());
            productData.setTotalInventory(String.valueOf(edge.getTotalInventory()));
            productData.setOriginalPrice(edge.getPriceRange().getMinVariantPrice().getAmount());
            // Both prices start at the minimum variant price. The variant pass below overwrites
            // them once any variant is kept.
            productData.setDiscountPrice(edge.getPriceRange().getMinVariantPrice().getAmount());
            productData.setDiscount(false);
            productData.setNewProduct(false);
            productData.metaFieldDataArrayList = new ArrayList<>();

            if (edge.getMetafields() != null && edge.getMetafields() != null) {
                for (Storefront.Metafield metafield : edge.getMetafields()) {
                    if (metafield != null) {
                        MetaFieldData metaFieldData = new MetaFieldData();
                        metaFieldData.setId(metafield.getId().toString());
                        metaFieldData.setNamespace(metafield.getNamespace());
                        metaFieldData.setKey(metafield.getKey());
                        metaFieldData.setDescription(metafield.getDescription());
                        metaFieldData.setValue(metafield.getValue());
                        metaFieldData.setType(metafield.getType());
                        productData.metaFieldDataArrayList.add(metaFieldData);

                        // Only metafields in the "custom" namespace with these exact keys set
                        // limits. Blank values leave the previous limit untouched.
                        if (metafield.getKey().equals("tech_andaz_product_max_limit") && metafield.getNamespace().equals("custom")) {
                            if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                productData.setProductMaxLimit(metafield.getValue());
                            }
                        }

                        if (metafield.getKey().equals("tech_andaz_product_min_limit") && metafield.getNamespace().equals("custom")) {
                            if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                productData.setProductMinLimit(metafield.getValue());
                                // The product minimum also becomes the product-level fallback that
                                // activeLimit uses later for each variant.
                                productData.setMinimumLimitedQty(productData.getProductMinLimit());
                            }
                        }

                        // The product is marked customizable when the metafield value equals any
                        // add-on entry's "metafield_value". The search stops at the first match,
                        // and malformed entries are skipped.
                        if (metafield.getKey().equals("tech_andaz_product_customization") && metafield.getNamespace().equals("custom")) {
                            if (addons_fields != null) {
                                Iterator<String> keys = addons_fields.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    try {
                                        JSONObject jsonObject = addons_fields.getJSONObject(key);
                                        if (!jsonObject.isNull("metafield_value")) {
                                            if (metafield.getValue().equals(jsonObject.getString("metafield_value"))) {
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

            // Delivery labels are only produced for this one package name. When the default
            // location matches, the label is fixed and the count is "999".
            if (package_name.equals("com.ixlero.alfatahstore")) {
                if (isDefaultLocationMatch) {
                    if (!delivery_time_label.isEmpty()) {
                        productData.setDelivery_label(delivery_time_label);
                        productData.setDelivery_count("999");
                    }
                } else {
                    if (edge.getMetafield() != null) {
                        Storefront.Metafield metafield = edge.getMetafield();
                        if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                            // A metafield value of "0" means express delivery. Any other value n
                            // becomes "n-Day Shipping" with count n, for example "3" gives "3-Day
                            // Shipping".
                            if (metafield.getValue().equals("0")) {
                                productData.setDelivery_label("Express Delivery");
                                productData.setDelivery_count(metafield.getValue());
                            } else {
                                productData.setDelivery_label(metafield.getValue() + "-Day Shipping");
                                productData.setDelivery_count(metafield.getValue());
                            }
                        }
                    }
                }
                // Products that got no delivery count are given "1000". This places them after the
                // fixed "999" and any numeric day counts.
                if (productData.getDelivery_count().isEmpty()) {
                    productData.setDelivery_count("1000");
                }
            }

            if (edge.getCollections() != null && edge.getCollections().getEdges() != null) {
                for (Storefront.CollectionEdge collectionEdge : edge.getCollections().getEdges()) {
                    productData.getOriginalCollectionsList().add(collectionEdge.getNode().getId().toString());
                    productData.getCollectionsArrayList().add(decodeString(collectionEdge.getNode().getId().toString()));
                }
            }

            productData.imageDataArrayList = new ArrayList<>();
            productData.variantDataArrayList = new ArrayList<>();
            productData.optionHeaderArrayList = new ArrayList<>();
            productData.videoDataArrayList = new ArrayList<>();
            // Only Video media items are read here. Images come from the separate images
            // connection below.
            for (Storefront.MediaEdge mediaEdge : edge.getMedia().getEdges()) {
                if (mediaEdge.getNode() instanceof Storefront.Video) {
                    Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                    if (video.getSources() != null) {
                        int i = 0;
                        for (Storefront.VideoSource videoSource : video.getSources()) {
                            if (videoSource.getFormat().equals("mp4")) {
                                // A source is kept only if it is both mp4 and the last entry in
                                // the source list. A video whose last source is not mp4
                                // contributes nothing.
                                if (i == video.getSources().size() - 1) {
                                    VideoData videoData = new VideoData();
                                    videoData.setVideo_format(videoSource.getFormat());
                                    videoData.setVideo_url(videoSource.getUrl());
                                    productData.getVideoDataArrayList().add(videoData);
                                }
                            }
                            i++;
                        }
                    }
                }
            }

            for (Storefront.ImageEdge imageEdge : edge.getImages().getEdges()) {
                ImageData imageData = new ImageData();
                imageData.setImage_id(decodeString(imageEdge.getNode().getId().toString()));
                imageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                productData.imageDataArrayList.add(imageData);
            }
            // The first image becomes the product thumbnail. With no images, a placeholder with id
            // "0" is added, so the image list is never empty afterwards.
            if (productData.imageDataArrayList.size() > 0) {
                productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());
            } else {
                ImageData imageData = new ImageData();
                imageData.setImage_id("0");
                try {
                    if (app_colors.has("side_bar")) {
                        if (!app_colors.isNull("side_bar")) {
                            if (!app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()) {
                                // The "https:" prefix is added only when the logo URL lacks it. A
                                // logo that already contains "https:" leaves the thumbnail and the
                                // placeholder URL unset.
                                if (!app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")) {
                                    imageData.setImage_url("https:" + app_colors.getJSONObject("side_bar").getString("logo_image"));
                                    productData.setProduct_image(imageData.getImage_url());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                productData.imageDataArrayList.add(imageData);
            }
            //==========Variant set======================
            String max_limit = "";
            // The first tag containing "max_limit_" wins. Its numeric suffix overrides
            // default_max_limit for every variant, for example tag "max_limit_5" gives 5.
            for (String tag : productData.getTagDataArrayList()) {
                if (tag.contains("max_limit_")) {
                    max_limit = tag;
                    break;
                }
            }
            // difference between the original and the selling price of each listed variant
            ArrayList<Float> priceDifferences = new ArrayList<>();
            for (Storefront.ProductVariantEdge productVariantEdge : edge.getVariants().getEdges()) {
                VariantData variantData = new VariantData();
                variantData.setOriginalId(productVariantEdge.getNode().getId().toString());
                variantData.setVariantId(decodeString(productVariantEdge.getNode().getId().toString()));
                variantData.setTitle(productVariantEdge.getNode().getTitle());
                variantData.setSku(productVariantEdge.getNode().getSku());
                // Price holds the compare-at amount only when it is positive and greater than the
                // selling price. Otherwise it falls back to the selling price. CompareAtPrice
                // always holds the selling price, so the field names are inverted relative to
                // Storefront.
                if (productVariantEdge.getNode().getCompareAtPrice() != null) {
                    if (productVariantEdge.getNode().getCompareAtPrice().getAmount() != null) {
                        variantData.setPrice(productVariantEdge.getNode().getCompareAtPrice().getAmount());
                        if (Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount()) > 0) {
                            if (Float.parseFloat(productVariantEdge.getNode().getCompareAtPrice().getAmount()) > Float.parseFloat(productVariantEdge.getNode().getPrice().getAmount())) {
                            } else {
                                variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                            }
                        } else {
                            variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                        }
                    } else {
                        variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                    }
                } else {
                    variantData.setPrice(productVariantEdge.getNode().getPrice().getAmount());
                }
                variantData.setCompareAtPrice(productVariantEdge.getNode().getPrice().getAmount());
                float price = !variantData.getPrice().isEmpty() ? Float.parseFloat(variantData.getPrice()) : 0;
                // A zero or empty price is replaced by the selling price, so later parseFloat
                // calls see a number.
                if (price == 0) {
                    variantData.setPrice(variantData.getCompareAtPrice());
                }
                if (productVariantEdge.getNode().getImage() != null) {
                    variantData.setImageId(decodeString(productVariantEdge.getNode().getImage().getId().toString()));
                    variantData.setVariantImage(productVariantEdge.getNode().getImage().getTransformedSrc());
                }
                variantData.setAvailableForSale(productVariantEdge.getNode().getAvailableForSale().toString());
                variantData.setQuantityAvailable(productVariantEdge.getNode().getQuantityAvailable().toString());
                variantData.setActualQuantity(productVariantEdge.getNode().getQuantityAvailable().toString());
                variantData.setWeight(String.valueOf(productVariantEdge.getNode().getWeight()));
                variantData.setWeightUnit(productVariantEdge.getNode().getWeightUnit().toString());
                // A variant that is sellable with zero or negative stock is treated as a pre-order
                // and shown with 99 units.
                if (variantData.getAvailableForSale().equals("true") && Integer.parseInt(variantData.getQuantityAvailable()) <= 0) {
                    variantData.setPreOrder(true);
                    variantData.setQuantityAvailable("99");
                }
                int max_limit_quantity = default_max_limit;
                if (!max_limit.isEmpty()) {
                    max_limit_quantity = Integer.parseInt(max_limit.split("max_limit_")[1]);
                }
                // The shown quantity is the smaller of stock and the limit, for example stock 7
                // with limit 5 gives 5. A result of zero or less leaves the quantity unchanged.
                if (Integer.parseInt(variantData.getQuantityAvailable()) <= max_limit_quantity) {
                    max_limit_quantity = Integer.parseInt(variantData.getQuantityAvailable());
                }
                if (max_limit_quantity > 0) {
                    variantData.setQuantityAvailable(String.valueOf(max_limit_quantity));
                }
                variantData.setCurrentlyNotInStock(productVariantEdge.getNode().getCurrentlyNotInStock().toString());
                //========Select Options==========================
                variantData.selectOptionsArrayList = new ArrayList<>();
                for (Storefront.SelectedOption selectedOption : productVariantEdge.getNode().getSelectedOptions()) {
                    SelectOptions selectOptions = new SelectOptions();
                    selectOptions.setName(selectedOption.getName());
                    selectOptions.setValue(selectedOption.getValue());
                    variantData.selectOptionsArrayList.add(selectOptions);
                }
                variantData.metaFieldDataArrayList = new ArrayList<>();
                if (productVariantEdge.getNode().getMetafields() != null && productVariantEdge.getNode().getMetafields() != null) {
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

                            if (metafield.getKey().equals("tech_andaz_variant_max_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    variantData.setVariantMaxLimit(metafield.getValue());
                                }
                            }

                            // The variant minimum is stored twice: as the declared limit and as
                            // the quantity floor used by activeLimit.
                            if (metafield.getKey().equals("tech_andaz_variant_min_limit") && metafield.getNamespace().equals("custom")) {
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    variantData.setVariantMinLimit(metafield.getValue());
                                    variantData.setMinimumLimitedQty(metafield.getValue());
                                }
                            }

                            // A customizable variant also marks its product as customizable. The
                            // product flag is never cleared here.
                            if (metafield.getKey().equals("tech_andaz_variant_customization") && metafield.getNamespace().equals("custom")) {
                                if (addons_fields != null) {
                                    Iterator<String> keys = addons_fields.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        try {
                                            JSONObject jsonObject = addons_fields.getJSONObject(key);
                                            if (!jsonObject.isNull("metafield_value")) {
                                                if (metafield.getValue().equals(jsonObject.getString("metafield_value"))) {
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

                            if (product_template != null) {
                                try {
                                    if (!product_template.isNull("settings")) {
                                        JSONObject jsonObject = product_template.getJSONObject("settings");
                                        String call_for_price_namespace = "";
                                        String call_for_price_key = "";
                                        String str_call_for_price = "";
                                        if (!jsonObject.isNull("call_for_price_namespace")) {
                                            call_for_price_namespace = jsonObject.getString("call_for_price_namespace");
                                        }
                                        if (!jsonObject.isNull("call_for_price_key")) {
                                            call_for_price_key = jsonObject.getString("call_for_price_key");
                                        }
                                        if (!jsonObject.isNull("call_for_price_product")) {
                                            str_call_for_price = jsonObject.getString("call_for_price_product");
                                        }
                                        // Call-for-price is set only when the metafield matches
                                        // the configured namespace and key, its value parses to 1,
                                        // and the template enables it with "1". A non-numeric
                                        // value throws NumberFormatException, which this catch
                                        // does not handle.
                                        if (metafield.getKey().equals(call_for_price_key)) {
                                            if (metafield.getNamespace().equals(call_for_price_namespace)) {
                                                if (!metafield.getValue().isEmpty() && Integer.parseInt(metafield.getValue()) == 1 && str_call_for_price.equals("1")) {
                                                    variantData.setCallForPriceFound(true);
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


                // The variant minimum takes precedence over the product minimum, and the default
                // is 1. When the minimum exceeds the shown quantity, the variant becomes
                // unsellable.
                int activeLimit = 1;
                if (!productData.getMinimumLimitedQty().isEmpty()) {
                    activeLimit = Integer.parseInt(productData.getMinimumLimitedQty());
                }
                if (!variantData.getMinimumLimitedQty().isEmpty()) {
                    activeLimit = Integer.parseInt(variantData.getMinimumLimitedQty());
                }
                int quantityAvailable = Integer.parseInt(variantData.getQuantityAvailable());
                if (activeLimit > quantityAvailable) {
                    variantData.setAvailableForSale("false");
                    if (edge.getVariants().getEdges().size() > 0) {
                        // A single "Default Title" variant stands for the whole product, so the
                        // product is also marked unsellable.
                        if (edge.getVariants().getEdges().size() == 1) {
                            if (variantData.getTitle().equals("Default Title")) {
                                productData.setAvailableForSale("false");
                            }
                        }
                    }
                }

                //============Store Available =====================================
                variantData.storeAvailabilityDataArrayList = new ArrayList<>();
                // Only availability entries that have a location are recorded. Entries without one
                // are skipped.
                if (productVariantEdge.getNode().getStoreAvailability() != null) {
                    if (productVariantEdge.getNode().getStoreAvailability() != null && productVariantEdge.getNode().getStoreAvailability() != null) {
                        for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                            if (storeAvailabilityEdge.getNode().getLocation() != null) {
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
                }


                if (product_add_status.equals("location_inventory")) {
                    ArrayList<VariantData> variantDataArrayList = new ArrayList<>();
                    if (matchLocation != null) {
                        if (productVariantEdge.getNode().getStoreAvailability() != null && productVariantEdge.getNode().getStoreAvailability() != null) {
                            for (Storefront.StoreAvailabilityEdge storeAvailabilityEdge : productVariantEdge.getNode().getStoreAvailability().getEdges()) {
                                // A variant counts as stocked at the location only if the entry
                                // there is available, has a positive quantity, and its decoded id
                                // equals matchLocation's id. The radius string must parse as a
                                // double.
                                if (storeAvailabilityEdge.getNode().getQuantityAvailable() > 0) {
                                    if (storeAvailabilityEdge.getNode().getAvailable()) {
                                        if (storeAvailabilityEdge.getNode().getLocation() != null) {
                                            String location_id = decodeString(storeAvailabilityEdge.getNode().getLocation().getId().toString());
                                            if (matchLocation.getLocation_id().equals(location_id)) {
                                                variantData.setAreaRadius(Double.parseDouble(matchLocation.getRadius()));
                                                variantDataArrayList.add(variantData);
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    // The temporary list holds at most one entry because of the break above. Each
                    // kept variant adds its price difference at the same time, to keep the two
                    // lists aligned.
                    if (variantDataArrayList.size() > 0) {
                        variantDataArrayList.get(0).setVariantAvailableOnLocation(true);
                        productData.variantDataArrayList.add(variantDataArrayList.get(0));
                        priceDifferences.add(Float.parseFloat(variantDataArrayList.get(0).getPrice()) - Float.parseFloat(variantDataArrayList.get(0).getCompareAtPrice()));
                    } else {
                        if (product_render_type.equals("do_not_render")) {
                            variantData.setVariantAvailableOnLocation(false);
                        } else {
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                } else {
                    // Under general inventory, a variant is shown as available only when it is
                    // both sellable and has positive quantity.
                    if (variantData.getAvailableForSale().equals("true")) {
                        if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                            variantData.setVariantAvailableOnLocation(true);
                            productData.variantDataArrayList.add(variantData);
                            priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        } else {
                            if (product_render_type.equals("do_not_render")) {
                                variantData.setVariantAvailableOnLocation(false);
                            } else {
                                variantData.setVariantAvailableOnLocation(false);
                                productData.variantDataArrayList.add(variantData);
                                priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                            }
                        }
                    } else {
                        if (product_render_type.equals("do_not_render")) {
                            variantData.setVariantAvailableOnLocation(false);
                        } else {
                            variantData.setVariantAvailableOnLocation(false);
                            productData.variantDataArrayList.add(variantData);
                            priceDifferences.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }
                    }
                }

            }

            if (productData.getVariantDataArrayList().size() > 0) {
                if (productData.getVariantDataArrayList().size() == 1) {
                    // One variant titled "Default Title" means the product has no real variants to
                    // choose from.
                    productData.setVariantAvailable(!productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                    productData.setDefaultTitleOnLocation(productData.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
                } else {
                    productData.setVariantAvailable(true);
                }
            }

            if (priceDifferences.size() > 0) {
                // The difference is price minus compareAtPrice, meaning the discount amount given
                // the inverted fields. For example 120 and 100 gives 20. indexOf returns the first
                // variant with the largest value.
                Float largest = Collections.max(priceDifferences);
                int discount_pos = priceDifferences.indexOf(largest);
                priceDifferences.indexOf(largest);
                if (variant_price.equals("lowest")) {
                    Float lowest = Collections.min(priceDifferences);
                    discount_pos = priceDifferences.indexOf(lowest);
                    priceDifferences.indexOf(lowest);
                } else if (variant_price.equals("primary")) {
                    // "primary" keeps the variant with the largest difference
                }
                // Following the inverted naming, the selling price goes into the discount price
                // and the higher price into the original price. The discount flag is set only when
                // the selling price is lower.
                productData.setDiscountPrice(productData.getVariantDataArrayList().get(discount_pos).getCompareAtPrice());
                productData.setOriginalPrice(productData.getVariantDataArrayList().get(discount_pos).getPrice());
                VariantData variantData = productData.getVariantDataArrayList().get(discount_pos);
                float compareAtPrice = Float.parseFloat(variantData.getCompareAtPrice());
                float price = Float.parseFloat(variantData.getPrice());
                if (compareAtPrice < price) {
                    productData.setDiscount(true);
                }
                productData.setSku(variantData.getSku());
                productData.setPreOrder(variantData.isPreOrder());
                productData.setCallForPriceFound(variantData.isCallForPriceFound());
            }

            // A single option whose only value is "Default Title" produces no option headers and
            // no color swatches.
            if (edge.getOptions().size() == 1 && edge.getOptions().get(0).getValues().size() == 1
                    && edge.getOptions().get(0).getValues().get(0).equalsIgnoreCase("Default Title")) {

            } else {
                for (Storefront.ProductOption productOption : edge.getOptions()) {
                    OptionHeader optionHeader = new OptionHeader();
                    optionHeader.setHeader_id(decodeString(productOption.getId().toString()));
                    optionHeader.setHeaderName(productOption.getName());
                    optionHeader.optionDataArrayList = new ArrayList<>();
                    int j = 0;

                    for (String value : productOption.getValues()) {
                        OptionData optionData = new OptionData();
                        optionData.setHeader_name(optionHeader.getHeaderName());
                        // Option ids are zero-based positions, but the swatch below is created
                        // after j is incremented. A swatch's color_id is therefore one more than
                        // its option id.
                        optionData.setId(String.valueOf(j));
                        optionData.setName(value);
                        optionHeader.optionDataArrayList.add(optionData);
                        j++;

                        // Only these eight exact spellings of the option name trigger swatches.
                        // Other casings, such as "COLOR", are ignored.
                        if (productOption.getName().equals("color") || productOption.getName().equals("colors")
                                || productOption.getName().equals("Color") || productOption.getName().equals("Colors")
                                || productOption.getName().equals("colour") || productOption.getName().equals("Colour")
                                || productOption.getName().equals("colours") || productOption.getName().equals("Colours")) {
                            try {
                                if (color_swatches.has("swatch_display_type")) {
                                    if (!color_swatches.isNull("swatch_display_type")) {
                                        if (color_swatches.getString("swatch_display_type").equals("color")) {
                                            if (color_swatches.has("color_library")) {
                                                if (!color_swatches.isNull("color_library")) {
                                                    JSONArray color_library = color_swatches.getJSONArray("color_library");
                                                    boolean isFound = false;
                                                    String color_code = "";
                                                    for (int l = 0; l < color_library.length(); l++) {
                                                        // Values are matched against the color library
                                                        // case-insensitively, and the first match wins.
                                                        // Values not found in the library get no swatch.
                                                        if (value.equalsIgnoreCase(color_library.getJSONObject(l).getString("color"))) {
                                                            color_code = color_library.getJSONObject(l).getString("hex_code");
                                                            isFound = true;
                                                            break;
                                                        }
                                                    }
                                                    if (isFound) {
                                                        ColorData colorData = new ColorData();
                                                        colorData.setColor_id(String.valueOf(j));
                                                        colorData.setValue(color_code);
                                                        colorData.setType("color");
                                                        productData.getColorDataArrayList().add(colorData);
                                                    }
                                                }
                                            }
                                        } else if (color_swatches.has("swatch_display_type")) {
                                            if (!color_swatches.isNull("swatch_display_type")) {
                                                // Image swatches use the image of the first kept
                                                // variant that has this value. If there is none, the
                                                // value is an empty string, and a swatch is still
                                                // added.
                                                if (color_swatches.getString("swatch_display_type").equals("image")) {
                                                    String image_url = "";
                                                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                                                        boolean isOptionValueFound = false;
                                                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                                            if (selectOptions.getValue().equals(value)) {
                                                                isOptionValueFound = true;
                                                                image_url = variantData.getVariantImage();
                                                                break;
                                                            }
                                                        }
                                                        if (isOptionValueFound) {
                                                            break;
                                                        }
                                                    }
                                                    ColorData colorData = new ColorData();
                                                    colorData.setColor_id(String.valueOf(j));
                                                    colorData.setValue(image_url);
                                                    colorData.setType("image");
                                                    productData.getColorDataArrayList().add(colorData);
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

                    productData.optionHeaderArrayList.add(optionHeader);
                }
                productData.selectedColorSwatches = new ArrayList<>();
                // More than three swatches are shown as the first three plus a text item " +n",
                // for example 5 swatches give 3 copies and " +2". The copies are new objects, so
                // editing the selection leaves the full list unchanged.
                if (productData.getColorDataArrayList().size() > 3) {
                    int more = productData.getColorDataArrayList().size() - 3;
                    for (int l = 0; l < 3; l++) {
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(productData.getColorDataArrayList().get(l).getColor_id());
                        colorData.setValue(productData.getColorDataArrayList().get(l).getValue());
                        colorData.setType(productData.getColorDataArrayList().get(l).getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }
                    ColorData colorData = new ColorData();
                    colorData.setColor_id("more");
                    colorData.setValue(" +" + more);
                    colorData.setType("text");
                    productData.getSelectedColorSwatches().add(colorData);
                } else {
                    for (ColorData colorData1 : productData.getColorDataArrayList()) {
                        ColorData colorData = new ColorData();
                        colorData.setColor_id(colorData1.getColor_id());
                        colorData.setValue(colorData1.getValue());
                        colorData.setType(colorData1.getType());
                        productData.getSelectedColorSwatches().add(colorData);
                    }
                }

            }
            // Products with no kept variants are dropped here, after all the parsing above.
            if (productData.getVariantDataArrayList().size() > 0) {
                arrayList.add(productData);
            }

        }
        return arrayList;
    }
}
