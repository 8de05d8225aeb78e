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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constants
{
    public static String package_name = "";
    public static LocationData matchLocation = null;
    public static boolean isDefaultLocationMatch;
    public static String product_render_type = "render_restriction";
    public static String product_add_status = "general_inventory";
    public static String product_description_style = "content";
    public static String color_swatches_option="Color";

    public static String variant_price="highest";
    public static String color_swatches_display_type="text";
    public static String delivery_time_label="2-3 Days Delivery";
    public static int default_max_limit;
    public static JSONArray swatch_color_library;
    public static JSONObject app_colors;
    public static JSONObject addons_fields;
    public static JSONObject product_template;

    /**
     * Builds a ProductData from a Storefront product. Variant prices, quantity caps, location
     * filtering, the headline price and the colour swatches all depend on the static settings
     * above, so assign those before calling. Returns null only when shops is empty and no variant
     * was kept.
     */
    public static ProductData parseSingleProduct(Storefront.Product model, String shops) {
        ProductData productDataModel = new ProductData();
        String shop=shops;
        productDataModel.setOriginal_id(model.getId().toString());
        productDataModel.setProduct_id(Constants.decodeString(model.getId().toString()));
        productDataModel.setProduct_name(model.getTitle());
        if (Constants.product_description_style.equals("html")) {
            productDataModel.setProduct_desc(model.getDescriptionHtml());
        } else {
            productDataModel.setProduct_desc(model.getDescription());
        }
        productDataModel.setRating("0");
        productDataModel.setVendor(model.getVendor());
        productDataModel.setProductType(model.getProductType());
        productDataModel.setCreatedAt(Constants.dateTime(String.valueOf(model.getCreatedAt())));
        productDataModel.setUpdatedAt(Constants.dateTime(String.valueOf(model.getUpdatedAt())));
        productDataModel.setPublishAt(Constants.dateTime(String.valueOf(model.getPublishedAt())));
        productDataModel.setTagDataArrayList((ArrayList<String>) model.getTags());
        productDataModel.setAvailableForSale(model.getAvailableForSale().toString());
        productDataModel.setTotalInventory(String.valueOf(model.getTotalInventory()));
        productDataModel.setOriginalPrice(model.getPriceRange().getMinVariantPrice().getAmount());
        productDataModel.setDiscountPrice(model.getPriceRange().getMinVariantPrice().getAmount());
        productDataModel.setDiscount(false);
        productDataModel.setNewProduct(false);

        productDataModel.metaFieldDataArrayList = new ArrayList<>();

        if (model.getMetafields() != null)
        {
            for (Storefront.Metafield fieldItem : model.getMetafields())
            {
                if (fieldItem != null)
                {
                    MetaFieldData f = new MetaFieldData();
                    f.setId(fieldItem.getId().toString());
                    f.setNamespace(fieldItem.getNamespace());
                    f.setKey(fieldItem.getKey());
                    f.setDescription(fieldItem.getDescription());
                    f.setValue(fieldItem.getValue());
                    f.setType(fieldItem.getType());
                    productDataModel.metaFieldDataArrayList.add(f);

                    // A null value is skipped here, but the key and namespace must be non-null for
                    // equals to work.
                    if(fieldItem.getKey().equals("tech_andaz_product_max_limit") && fieldItem.getNamespace().equals("custom") )
                    {
                        if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                            productDataModel.setProductMaxLimit(fieldItem.getValue());
                    }

                    if(fieldItem.getKey().equals("tech_andaz_product_min_limit") && fieldItem.getNamespace().equals("custom") )
                    {
                        if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                        {
                            productDataModel.setProductMinLimit(fieldItem.getValue());
                            // The product minimum also seeds MinimumLimitedQty, which is the
                            // default each variant starts from below.
                            productDataModel.setMinimumLimitedQty(productDataModel.getProductMinLimit());
                        }
                    }

                    if(fieldItem.getKey().equals("tech_andaz_product_customization") && fieldItem.getNamespace().equals("custom"))
                    {
                        JSONObject addons = Constants.addons_fields;
                        if(addons!=null)
                        {
                            // Marks the product as customised when the metafield value matches any
                            // addon entry's metafield_value. The loop stops at the first match.
                            Iterator<String> keys = addons.keys();
                            while (keys.hasNext())
                            {
                                String jsonkey = keys.next();
                                try
                                {
                                    JSONObject object = addons.getJSONObject(jsonkey);
                                    if (!object.isNull("metafield_value")) {
                                        // A null metafield value throws NullPointerException here,
                                        // which the catch does not handle.
                                        if(fieldItem.getValue().equals(object.getString("metafield_value"))) {
                                            productDataModel.setCustomizedAttribute(true);
                                            break;
                                        }
                                    }
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Delivery labels are computed only when package_name equals this exact value.
        if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
            if (Constants.isDefaultLocationMatch)
            {
                if (!delivery_time_label.isEmpty())
                {
                    productDataModel.setDelivery_label(delivery_time_label);
                    // The default label uses count 999. That places it after numeric day counts
                    // but before the 1000 fallback.
                    productDataModel.setDelivery_count("999");
                }
            }
            else
            {
                if (model.getMetafield() != null)
                {
                    Storefront.Metafield fieldItem = model.getMetafield();
                    if (fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                    {
                        // A metafield value of "0" shows "Express Delivery". Any other value n
                        // shows "n-Day Shipping", for example "3-Day Shipping".
                        if(fieldItem.getValue().equals("0"))
                        {
                            productDataModel.setDelivery_label("Express Delivery");
                            productDataModel.setDelivery_count(fieldItem.getValue());
                        }
                        else
                        {
                            productDataModel.setDelivery_label(fieldItem.getValue() + "-Day Shipping");
                            productDataModel.setDelivery_count(fieldItem.getValue());
                        }
                    }
                }
            }

            // Sorting falls back to 999 or 1000 when no label set a count. getDelivery_count must
            // return a non-null string here.
            if(productDataModel.getDelivery_count().isEmpty())
                productDataModel.setDelivery_count("1000");
        }

        if(model.getCollections() != null)
        {
            if(model.getCollections().getEdges()!=null)
            {
                for (Storefront.CollectionEdge tempCollection : model.getCollections().getEdges()) {
                    productDataModel.getOriginalCollectionsList().add(tempCollection.getNode().getId().toString());
                    productDataModel.getCollectionsArrayList().add(Constants.decodeString(tempCollection.getNode().getId().toString()));
                }
            }
        }

        productDataModel.imageDataArrayList = new ArrayList<>();
        productDataModel.variantDataArrayList = new ArrayList<>();
        productDataModel.optionHeaderArrayList = new ArrayList<>();
        productDataModel.videoDataArrayList = new ArrayList<>();

        for (Storefront.MediaEdge tempMedia : model.getMedia().getEdges())
        {
            if (tempMedia.getNode() instanceof Storefront.Video)
            {
                Storefront.Video tempVideo = (Storefront.Video) tempMedia.getNode();
                if(tempVideo.getSources()!=null)
                {
                    int counter=0;
                    for (Storefront.VideoSource videoSource:tempVideo.getSources())
                    {
                        // Only an mp4 source that is also the last entry in the source list is
                        // kept. An mp4 source in any other position is skipped.
                        if (videoSource.getFormat().equals("mp4"))
                        {
                            if(counter==tempVideo.getSources().size()-1)
                            {
                                VideoData tempVideoData = new VideoData();
                                tempVideoData.setVideo_format(videoSource.getFormat());
                                tempVideoData.setVideo_url(videoSource.getUrl());
                                productDataModel.getVideoDataArrayList().add(tempVideoData);
                            }
                        }
                        counter+=1;
                    }
                }
            }
        }

        for (Storefront.ImageEdge tempImage : model.getImages().getEdges())
        {
            ImageData tempImageData = new ImageData();
            tempImageData.setImage_id(Constants.decodeString(tempImage.getNode().getId().toString()));
            tempImageData.setImage_url(tempImage.getNode().getTransformedSrc());
            productDataModel.imageDataArrayList.add(tempImageData);
        }

        // Without product images, a placeholder image with id "0" is added so the list is never
        // empty. Its URL is set only when the side bar logo lacks "https:", and then gets that
        // prefix added.
        if (productDataModel.imageDataArrayList.size() > 0) {
            productDataModel.setProduct_image(productDataModel.imageDataArrayList.get(0).getImage_url());
        } else {
            ImageData img = new ImageData();
            img.setImage_id("0");
            try
            {
                // app_colors must be non-null here, because a null value throws outside the
                // JSONException catch.
                if (Constants.app_colors.has("side_bar")) {
                    if (!Constants.app_colors.isNull("side_bar")) {
                        if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()) {
                            if(!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:"))
                            {
                                img.setImage_url("https:"+Constants.app_colors.getJSONObject("side_bar").getString("logo_image"));
                                productDataModel.setProduct_image(img.getImage_url());
                            }

                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            productDataModel.imageDataArrayList.add(img);
        }

        // A tag of the form "max_limit_<n>" overrides the default per-variant quantity limit
        String variant_max_limit_str="";
        // The first tag containing "max_limit_" wins, and any later ones are ignored.
        Iterator<String> max_quantity_str=productDataModel.getTagDataArrayList().iterator();
        while (max_quantity_str.hasNext())
        {
            String tagValues=max_quantity_str.next();
            if(tagValues.contains("max_limit_"))
            {
                variant_max_limit_str=tagValues;
                break;
            }
        }

        ArrayList<Float> differenceList;
        differenceList=new ArrayList<>();

        for (Storefront.ProductVariantEdge tempVariant : model.getVariants().getEdges())
        {
            VariantData tempVariantData = new VariantData();
            tempVariantData.setOriginalId(tempVariant.getNode().getId().toString());
            tempVariantData.setVariantId(Constants.decodeString(tempVariant.getNode().getId().toString()));
            tempVariantData.setTitle(tempVariant.getNode().getTitle());
            tempVariantData.setSku(tempVariant.getNode().getSku());
            tempVariantData.setWeight(String.valueOf(tempVariant.getNode().getWeight()));
            tempVariantData.setWeightUnit(tempVariant.getNode().getWeightUnit().toString());

            // After this block the "price" field holds the compare-at amount only when it is
            // positive and above the selling price. For example, compare-at 120 with price 100
            // stores "120". Compare-at 90 with price 100 stores "100".
            if (tempVariant.getNode().getCompareAtPrice() != null && tempVariant.getNode().getCompareAtPrice().getAmount() != null)
            {
                tempVariantData.setPrice(tempVariant.getNode().getCompareAtPrice().getAmount());
                if (Float.parseFloat(tempVariant.getNode().getCompareAtPrice().getAmount()) <= 0 ||
                        Float.parseFloat(tempVariant.getNode().getCompareAtPrice().getAmount())
                                <= Float.parseFloat(tempVariant.getNode().getPrice().getAmount()))
                    tempVariantData.setPrice(tempVariant.getNode().getPrice().getAmount());
            } else {
                tempVariantData.setPrice(tempVariant.getNode().getPrice().getAmount());
            }
            // The selling price goes into the compareAtPrice field. Every later difference and
            // discount check relies on this swap.
            tempVariantData.setCompareAtPrice(tempVariant.getNode().getPrice().getAmount());

            // An empty or zero "price" falls back to the selling price, so the difference for that
            // variant is 0.
            if ((!tempVariantData.getPrice().isEmpty() ? Float.parseFloat(tempVariantData.getPrice()) : 0) ==0)
                tempVariantData.setPrice(tempVariantData.getCompareAtPrice());

            if (tempVariant.getNode().getImage() != null)
            {
                tempVariantData.setImageId(Constants.decodeString(tempVariant.getNode().getImage().getId().toString()));
                tempVariantData.setVariantImage(tempVariant.getNode().getImage().getTransformedSrc());
            }

            tempVariantData.setAvailableForSale(tempVariant.getNode().getAvailableForSale().toString());
            tempVariantData.setQuantityAvailable(tempVariant.getNode().getQuantityAvailable().toString());
            tempVariantData.setActualQuantity(tempVariant.getNode().getQuantityAvailable().toString());

            // A variant that is for sale but has zero or negative stock becomes a pre-order with a
            // nominal quantity of 99. The max limit below can still lower that 99.
            if (tempVariantData.getAvailableForSale().equals("true") && Integer.parseInt(tempVariantData.getQuantityAvailable()) <= 0) {
                tempVariantData.setPreOrder(true);
                tempVariantData.setQuantityAvailable("99");
            }

            // The quantity cap comes from default_max_limit, then from the first "max_limit_<n>"
            // tag, and is never above the available quantity. For example, default 10, tag
            // "max_limit_5" and 8 available gives 5. With 3 available it gives 3.
            int max_quantity=Constants.default_max_limit;

            if(!variant_max_limit_str.isEmpty())
                max_quantity=Integer.parseInt(variant_max_limit_str.split("max_limit_")[1]);

            if(Integer.parseInt(tempVariantData.getQuantityAvailable())<=max_quantity)
                max_quantity = Integer.parseInt(tempVariantData.getQuantityAvailable());

            // A cap of zero or less leaves the quantity as it was instead of setting it to 0.
            if(max_quantity > 0)
                tempVariantData.setQuantityAvailable(String.valueOf(max_quantity));

            tempVariantData.setCurrentlyNotInStock(tempVariant.getNode().getCurrentlyNotInStock().toString());
            tempVariantData.selectOptionsArrayList = new ArrayList<>();
            for (Storefront.SelectedOption tempOption : tempVariant.getNode().getSelectedOptions())
            {
                SelectOptions tempSelectOptions = new SelectOptions();
                tempSelectOptions.setName(tempOption.getName());
                tempSelectOptions.setValue(tempOption.getValue());
                tempVariantData.selectOptionsArrayList.add(tempSelectOptions);
            }

            tempVariantData.metaFieldDataArrayList = new ArrayList<>();
            if (tempVariant.getNode().getMetafields() != null)
            {
                for (Storefront.Metafield fieldItem : tempVariant.getNode().getMetafields())
                {
                    if (fieldItem != null)
                    {
                        MetaFieldData f = new MetaFieldData();
                        f.setId(fieldItem.getId().toString());
                        f.setNamespace(fieldItem.getNamespace());
                        f.setKey(fieldItem.getKey());
                        f.setDescription(fieldItem.getDescription());
                        f.setValue(fieldItem.getValue());
                        f.setType(fieldItem.getType());
                        tempVariantData.metaFieldDataArrayList.add(f);

                        if(fieldItem.getKey().equals("tech_andaz_variant_max_limit") && fieldItem.getNamespace().equals("custom") )
                        {
                            if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                                tempVariantData.setVariantMaxLimit(fieldItem.getValue());
                        }

                        if(fieldItem.getKey().equals("tech_andaz_variant_min_limit") && fieldItem.getNamespace().equals("custom") )
                        {
                            if(fieldItem.getValue() != null && !fieldItem.getValue().isEmpty())
                            {
                                tempVariantData.setVariantMinLimit(fieldItem.getValue());
                                tempVariantData.setMinimumLimitedQty(fieldItem.getValue());
                            }
                        }

                        if(fieldItem.getKey().equals("tech_andaz_variant_customization") && fieldItem.getNamespace().equals("custom"))
                        {
                            JSONObject addons = Constants.addons_fields;
                            if(addons!=null)
                            {
                                Iterator<String> keys = addons.keys();
                                while (keys.hasNext())
                                {
                                    String jsonkey = keys.next();
                                    try
                                    {
                                        JSONObject object = addons.getJSONObject(jsonkey);
                                        if (!object.isNull("metafield_value")) {
                                            if(fieldItem.getValue().equals(object.getString("metafield_value"))) {
                                                tempVariantData.setCustomizedAttribute(true);
                                                // A customised variant also marks the whole product
                                                // as customised.
                                                productDataModel.setCustomizedAttribute(true);
                                                break;
                                            }
                                        }
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        if(Constants.product_template!=null)
                        {
                            try
                            {
                                if(!Constants.product_template.isNull("settings"))
                                {
                                    JSONObject callForPriceJson = Constants.product_template.getJSONObject("settings");
                                    String call_for_price_namespace="";
                                    String call_for_price_key="";
                                    String call_for_price_variant_product_styling="";
                                    if(!callForPriceJson.isNull("call_for_price_namespace"))
                                        call_for_price_namespace=callForPriceJson.getString("call_for_price_namespace");
                                    if(!callForPriceJson.isNull("call_for_price_key"))
                                        call_for_price_key=callForPriceJson.getString("call_for_price_key");
                                    if(!callForPriceJson.isNull("call_for_price_product"))
                                        call_for_price_variant_product_styling=callForPriceJson.getString("call_for_price_product");

                                    // Call-for-price needs three things together: a matching key
                                    // and namespace, a value that parses to 1, and the product
                                    // styling setting equal to "1". A non-numeric value here
                                    // throws NumberFormatException, which the JSONException catch
                                    // does not handle.
                                    if(fieldItem.getKey().equals(call_for_price_key) && fieldItem.getNamespace().equals(call_for_price_namespace)
                                            && !fieldItem.getValue().isEmpty() && Integer.parseInt(fieldItem.getValue())==1
                                            && call_for_price_variant_product_styling.equals("1"))
                                        tempVariantData.setCallForPriceFound(true);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // The variant's own minimum overrides the product minimum (default 1)
            int min_quantity = !productDataModel.getMinimumLimitedQty().isEmpty() ? Integer.parseInt(productDataModel.getMinimumLimitedQty()) : 1;
            // The minimum is applied to the quantity after capping. For example, a minimum of 6
            // with a cap of 5 makes the variant unavailable.
            if(!tempVariantData.getMinimumLimitedQty().isEmpty())
                min_quantity = Integer.parseInt(tempVariantData.getMinimumLimitedQty());

            if(min_quantity > Integer.parseInt(tempVariantData.getQuantityAvailable()))
            {
                tempVariantData.setAvailableForSale("false");
                // The whole product is marked unavailable only when its single variant is the
                // placeholder "Default Title" one.
                if(model.getVariants().getEdges().size() > 0 && model.getVariants().getEdges().size() == 1
                        && tempVariantData.getTitle().equals("Default Title"))
                    productDataModel.setAvailableForSale("false");
            }

            tempVariantData.storeAvailabilityDataArrayList = new ArrayList<>();
            if(tempVariant.getNode().getStoreAvailability() != null)
            {
                for (Storefront.StoreAvailabilityEdge tempStore : tempVariant.getNode().getStoreAvailability().getEdges())
                {
                    if(tempStore.getNode().getLocation() != null)
                    {
                        StoreAvailabilityData storeData = new StoreAvailabilityData();
                        storeData.setQuantityAvailable(tempStore.getNode().getQuantityAvailable());
                        storeData.setAvailable(tempStore.getNode().getAvailable());
                        Storefront.Location location = tempStore.getNode().getLocation();
                        storeData.setLocation_id(Constants.decodeString(location.getId().toString()));
                        storeData.setAddress_1(location.getAddress().getAddress1());
                        storeData.setAddress_2(location.getAddress().getAddress2());
                        storeData.setCity(location.getAddress().getCity());
                        storeData.setWareHouseLat(location.getAddress().getLatitude());
                        storeData.setWareHouseLong(location.getAddress().getLongitude());
                        tempVariantData.getStoreAvailabilityDataArrayList().add(storeData);
                    }
                }
            }

            // In location_inventory mode, a variant counts as available on location when the
            // matched location has positive stock and is marked available there. Stock status
            // elsewhere does not matter in this mode.
            if(Constants.product_add_status.equals("location_inventory"))
            {
                ArrayList<VariantData> locationVariants = new ArrayList<>();
                if(Constants.matchLocation != null && tempVariant.getNode().getStoreAvailability() != null)
                {
                    for (Storefront.StoreAvailabilityEdge tempStore : tempVariant.getNode().getStoreAvailability().getEdges())
                    {
                        if(tempStore.getNode().getQuantityAvailable().intValue() > 0 && tempStore.getNode().getAvailable()
                                && tempStore.getNode().getLocation() != null)
                        {
                            String location_id = Constants.decodeString(tempStore.getNode().getLocation().getId().toString());
                            if(Constants.matchLocation.getLocation_id().equals(location_id))
                            {
                                // The radius string must be numeric, or parseDouble throws.
                                tempVariantData.setAreaRadius(Double.parseDouble(Constants.matchLocation.getRadius()));
                                locationVariants.add(tempVariantData);
                                break;
                            }
                        }
                    }
                }

                if(locationVariants.size() > 0)
                {
                    locationVariants.get(0).setVariantAvailableOnLocation(true);
                    productDataModel.variantDataArrayList.add(locationVariants.get(0));
                    differenceList.add(Float.parseFloat(locationVariants.get(0).getPrice())
                            - Float.parseFloat(locationVariants.get(0).getCompareAtPrice()));
                }
                else if(Constants.product_render_type.equals("do_not_render"))
                {
                    tempVariantData.setVariantAvailableOnLocation(false);
                }
                else
                {
                    tempVariantData.setVariantAvailableOnLocation(false);
                    productDataModel.variantDataArrayList.add(tempVariantData);
                    differenceList.add(Float.parseFloat(tempVariantData.getPrice())
                            - Float.parseFloat(tempVariantData.getCompareAtPrice()));
                }
            }
            else if(tempVariantData.getAvailableForSale().equals("true") && Integer.parseInt(tempVariantData.getQuantityAvailable()) > 0)
            {
                tempVariantData.setVariantAvailableOnLocation(true);
                productDataModel.variantDataArrayList.add(tempVariantData);
                differenceList.add(Float.parseFloat(tempVariantData.getPrice())
                        - Float.parseFloat(tempVariantData.getCompareAtPrice()));
            }
            else if(Constants.product_render_type.equals("do_not_render"))
            {
                tempVariantData.setVariantAvailableOnLocation(false);
            }
            else
            {
                tempVariantData.setVariantAvailableOnLocation(false);
                productDataModel.variantDataArrayList.add(tempVariantData);
                differenceList.add(Float.parseFloat(tempVariantData.getPrice())
                        - Float.parseFloat(tempVariantData.getCompareAtPrice()));
            }
        }

        // VariantAvailable is false only when exactly one variant was kept and it is the "Default
        // Title" placeholder.
        if(productDataModel.getVariantDataArrayList().size() != 0)
        {
            if(productDataModel.getVariantDataArrayList().size() == 1)
            {
                productDataModel.setVariantAvailable(!((VariantData) productDataModel.getVariantDataArrayList().get(0)).getTitle().equals("Default Title"));
                productDataModel.setDefaultTitleOnLocation(((VariantData) productDataModel.getVariantDataArrayList().get(0)).isVariantAvailableOnLocation());
            }
            else
            {
                productDataModel.setVariantAvailable(true);
            }
        }

        if(differenceList.size() > 0)
        {
            // Pick the variant with the largest price difference, or the smallest when "lowest" is configured
            int index = differenceList.indexOf(Collections.max(differenceList));
            if(Constants.variant_price.equals("lowest"))
                index = differenceList.indexOf(Collections.min(differenceList));

            // The variant fields run opposite to their names. "price" holds the higher compare-at
            // amount and "compareAtPrice" holds the selling price, so DiscountPrice gets the
            // selling price and OriginalPrice the higher one.
            productDataModel.setDiscountPrice(((VariantData) productDataModel.getVariantDataArrayList().get(index)).getCompareAtPrice());
            productDataModel.setOriginalPrice(((VariantData) productDataModel.getVariantDataArrayList().get(index)).getPrice());
            VariantData selectedVariant = (VariantData) productDataModel.getVariantDataArrayList().get(index);
            // Marks a discount only when the selling price is strictly below the stored higher
            // price. For example, 100 < 120 gives true, while equal prices leave it false.
            if(Float.parseFloat(selectedVariant.getCompareAtPrice()) < Float.parseFloat(selectedVariant.getPrice()))
                productDataModel.setDiscount(true);
            productDataModel.setSku(selectedVariant.getSku());
            productDataModel.setPreOrder(selectedVariant.isPreOrder());
            productDataModel.setCallForPriceFound(selectedVariant.isCallForPriceFound());
        }

        productDataModel.colorDataArrayList = new ArrayList<>();

        // Options are skipped when the product has only the single "Default Title" option value
        if(!(model.getOptions().size() == 1
                && model.getOptions().get(0).getValues().size() == 1
                && model.getOptions().get(0).getValues().get(0).equalsIgnoreCase("Default Title")))
        {
            for (Storefront.ProductOption tempOption : model.getOptions())
            {
                OptionHeader header = new OptionHeader();
                header.setHeader_id(Constants.decodeString(tempOption.getId().toString()));
                header.setHeaderName(tempOption.getName());
                header.optionDataArrayList = new ArrayList<>();
                int counter = 0;
                for (String optionValue : tempOption.getValues())
                {
                    OptionData optionData = new OptionData();
                    optionData.setHeader_name(header.getHeaderName());
                    // Option ids are the zero-based position of each value within its option.
                    optionData.setId(String.valueOf(counter));
                    optionData.setName(optionValue);
                    header.optionDataArrayList.add(optionData);
                    counter += 1;

                    // The swatch option name is matched ignoring case against
                    // color_swatches_option.
                    if(tempOption.getName().equalsIgnoreCase(Constants.color_swatches_option))
                    {
                        try
                        {
                            String display_type = Constants.color_swatches_display_type;
                            String colorCode = "";
                            String colorImage = "";
                            boolean colorFound = false;
                            if(Constants.swatch_color_library != null && Constants.swatch_color_library.length() > 0)
                            {
                                for (int j = 0; j < Constants.swatch_color_library.length(); j++)
                                {
                                    JSONObject swatch = Constants.swatch_color_library.getJSONObject(j);
                                    // The first library entry whose color_name matches the value,
                                    // ignoring case, is used. Types "code" and "color" give a
                                    // colour code, and any other type gives an image.
                                    if(optionValue.equalsIgnoreCase(swatch.getString("color_name")))
                                    {
                                        if(swatch.getString("color_type").equals("code") || swatch.getString("color_type").equals("color"))
                                            colorCode = swatch.getString("color_code");
                                        else
                                            colorImage = swatch.getString("image");
                                        colorFound = true;
                                        break;
                                    }
                                }
                            }

                            if(display_type.equals("color"))
                            {
                                // In colour mode, a value missing from the library gets no swatch,
                                // so the swatch list can be shorter than the option values.
                                if(colorFound)
                                {
                                    ColorData colorData = new ColorData();
                                    // counter has already been incremented, so a swatch id is one
                                    // more than its option id. For example, the first value has
                                    // option id "0" and swatch id "1".
                                    colorData.setColor_id(String.valueOf(counter));
                                    colorData.setValue(colorCode);
                                    colorData.setType("color");
                                    productDataModel.getColorDataArrayList().add(colorData);
                                }
                            }
                            else if(display_type.equals("image") || display_type.equals("product_image"))
                            {
                                // In image mode, a swatch is always added. If neither the library
                                // nor a variant supplies an image, its value stays empty.
                                if(colorImage.isEmpty())
                                {
                                    // Fall back to the image of the first variant that uses this option value
                                    variantLoop:
                                    for (VariantData variantData : productDataModel.getVariantDataArrayList())
                                    {
                                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList())
                                        {
                                            if(selectOptions.getValue().equals(optionValue))
                                            {
                                                colorImage = variantData.getVariantImage();
                                                break variantLoop;
                                            }
                                        }
                                    }
                                }
                                ColorData colorData = new ColorData();
                                colorData.setColor_id(String.valueOf(counter));
                                colorData.setValue(colorImage);
                                colorData.setType("image");
                                productDataModel.getColorDataArrayList().add(colorData);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                productDataModel.optionHeaderArrayList.add(header);
            }

            productDataModel.selectedColorSwatches = new ArrayList<>();
            // At most three swatches are shown, plus a "more" marker. For example, five swatches
            // show the first three and " +2". Three or fewer are copied unchanged.
            if(productDataModel.getColorDataArrayList().size() > 3)
            {
                int remaining = productDataModel.getColorDataArrayList().size() - 3;
                for (int j = 0; j < 3; j++)
                {
                    ColorData colorData = new ColorData();
                    colorData.setColor_id(((ColorData) productDataModel.getColorDataArrayList().get(j)).getColor_id());
                    colorData.setValue(((ColorData) productDataModel.getColorDataArrayList().get(j)).getValue());
                    colorData.setType(((ColorData) productDataModel.getColorDataArrayList().get(j)).getType());
                    productDataModel.getSelectedColorSwatches().add(colorData);
                }
                ColorData moreData = new ColorData();
                moreData.setColor_id("more");
                moreData.setValue(" +" + remaining);
                moreData.setType("text");
                productDataModel.getSelectedColorSwatches().add(moreData);
            }
            else
            {
                for (ColorData tempColor : productDataModel.getColorDataArrayList())
                {
                    ColorData colorData = new ColorData();
                    colorData.setColor_id(tempColor.getColor_id());
                    colorData.setValue(tempColor.getValue());
                    colorData.setType(tempColor.getType());
                    productDataModel.getSelectedColorSwatches().add(colorData);
                }
            }
        }

        // With an empty shop, a product with no kept variants is dropped by returning null.
        if(shop.isEmpty())
        {
            if(productDataModel.getVariantDataArrayList().size() > 0)
                return productDataModel;
            return null;
        }
        return productDataModel;
    }
}
