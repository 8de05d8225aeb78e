/*
 * Holds one product variant: ids, title, sku, price text, stock and limit values, weight, image
 * references, several flags, and lists of select options, store availability, custom attributes
 * and meta fields. Almost all numeric values are kept as strings, so callers parse them and must
 * cope with the empty-string default. The lists start empty; selectOptionsArrayList can only be
 * filled in place, while the other three can also be swapped for a caller's list by their setters.
 */
package com.ixlero.ownsdk.Data.Cart;

import com.ixlero.ownsdk.Data.MetaFieldData;
import java.util.ArrayList;

public class VariantData {

    /**
     * actualQuantity and quantityAvailable are separate text fields; nothing here derives one from
     * the other or keeps them in step.
     */
    String actualQuantity = "";
    /**
     * Primitive double defaulting to 0.0 and accepting any value, including negative ones.
     */
    double areaRadius;
    /**
     * available, availableForSale and currentlyNotInStock are strings, not booleans, so any check
     * on them is a text comparison by the caller, with "" as the unset state.
     */
    String available = "";
    String availableForSale = "";
    /**
     * callForPriceFound, customizedAttribute, preOrder and variantAvailableOnLocation are
     * primitive booleans that start false.
     */
    boolean callForPriceFound;
    String compareAtPrice = "";
    String currentlyNotInStock = "";
    /**
     * Replaceable through setCustomAttributesDataArrayList, which stores the given reference as
     * is; passing null makes the getter return null.
     */
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    boolean customizedAttribute;
    String imageId = "";
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through this object and the reverse.
     */
    public ArrayList<MetaFieldData> metaFieldDataArrayList = new ArrayList<>();
    String minimumLimitedQty = "";
    /**
     * originalId is kept apart from variantId; setting one never changes the other.
     */
    String originalId = "";
    boolean preOrder;
    /**
     * price and compareAtPrice are text; nothing here checks how they relate, and any discount
     * arithmetic needs both parsed first.
     */
    String price = "";
    String quantityAvailable = "";
    /**
     * Has no setter, so options are added to the returned list in place; it is created once with
     * the object and stays non-null unless reassigned directly.
     */
    public ArrayList<SelectOptions> selectOptionsArrayList = new ArrayList<>();
    String sku = "";
    /**
     * setStoreAvailabilityDataArrayList replaces this list by reference, so a caller still holding
     * the list from an earlier get adds to a list the variant no longer uses.
     */
    public ArrayList<StoreAvailabilityData> storeAvailabilityDataArrayList = new ArrayList<>();
    String title = "";
    boolean variantAvailableOnLocation;
    String variantId = "";
    String variantImage = "";
    /**
     * variantMaxLimit, variantMinLimit and minimumLimitedQty are text bounds with no ordering
     * check; a minimum above the maximum is stored without complaint.
     */
    String variantMaxLimit = "";
    String variantMinLimit = "";
    /**
     * weight and weightUnit are separate strings, so a weight value is meaningful only when read
     * together with its unit.
     */
    String weight = "";
    String weightUnit = "";

    public String getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(String actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public void setAreaRadius(double areaRadius) {
        this.areaRadius = areaRadius;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getAvailableForSale() {
        return availableForSale;
    }

    public void setAvailableForSale(String availableForSale) {
        this.availableForSale = availableForSale;
    }

    public boolean isCallForPriceFound() {
        return callForPriceFound;
    }

    public void setCallForPriceFound(boolean callForPriceFound) {
        this.callForPriceFound = callForPriceFound;
    }

    public String getCompareAtPrice() {
        return compareAtPrice;
    }

    public void setCompareAtPrice(String compareAtPrice) {
        this.compareAtPrice = compareAtPrice;
    }

    public String getCurrentlyNotInStock() {
        return currentlyNotInStock;
    }

    public void setCurrentlyNotInStock(String currentlyNotInStock) {
        this.currentlyNotInStock = currentlyNotInStock;
    }

    public ArrayList<CustomAttributesData> getCustomAttributesDataArrayList() {
        return customAttributesDataArrayList;
    }

    public void setCustomAttributesDataArrayList(ArrayList<CustomAttributesData> customAttributesDataArrayList) {
        this.customAttributesDataArrayList = customAttributesDataArrayList;
    }

    public boolean isCustomizedAttribute() {
        return customizedAttribute;
    }

    public void setCustomizedAttribute(boolean customizedAttribute) {
        this.customizedAttribute = customizedAttribute;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public ArrayList<MetaFieldData> getMetaFieldDataArrayList() {
        return metaFieldDataArrayList;
    }

    public void setMetaFieldDataArrayList(ArrayList<MetaFieldData> metaFieldDataArrayList) {
        this.metaFieldDataArrayList = metaFieldDataArrayList;
    }

    public String getMinimumLimitedQty() {
        return minimumLimitedQty;
    }

    public void setMinimumLimitedQty(String minimumLimitedQty) {
        this.minimumLimitedQty = minimumLimitedQty;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public void setPreOrder(boolean preOrder) {
        this.preOrder = preOrder;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantityAvailable() {
        return quantityAvailable;
    }

    public void setQuantityAvailable(String quantityAvailable) {
        this.quantityAvailable = quantityAvailable;
    }

    public ArrayList<SelectOptions> getSelectOptionsArrayList() {
        return selectOptionsArrayList;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public ArrayList<StoreAvailabilityData> getStoreAvailabilityDataArrayList() {
        return storeAvailabilityDataArrayList;
    }

    public void setStoreAvailabilityDataArrayList(ArrayList<StoreAvailabilityData> storeAvailabilityDataArrayList) {
        this.storeAvailabilityDataArrayList = storeAvailabilityDataArrayList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVariantAvailableOnLocation() {
        return variantAvailableOnLocation;
    }

    public void setVariantAvailableOnLocation(boolean variantAvailableOnLocation) {
        this.variantAvailableOnLocation = variantAvailableOnLocation;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getVariantImage() {
        return variantImage;
    }

    public void setVariantImage(String variantImage) {
        this.variantImage = variantImage;
    }

    public String getVariantMaxLimit() {
        return variantMaxLimit;
    }

    public void setVariantMaxLimit(String variantMaxLimit) {
        this.variantMaxLimit = variantMaxLimit;
    }

    public String getVariantMinLimit() {
        return variantMinLimit;
    }

    public void setVariantMinLimit(String variantMinLimit) {
        this.variantMinLimit = variantMinLimit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
