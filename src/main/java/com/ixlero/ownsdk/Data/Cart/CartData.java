/*
 * Represents one product line in a cart: product identity, prices and quantity, stock flags,
 * collections, tags, media, variants, option headers and custom attributes. Getters and setters
 * store or return references unchanged. List fields start as fresh empty lists and strings as ""
 * (extraPrice as "0"), selectVariant starts as null, and the numeric and boolean fields start at 0
 * or false. Getters for lists return the live list, so adding to it changes this entry, and
 * setters keep the caller's list object, so later changes made by the caller show up here. clone
 * builds an independent deep copy by a JSON round trip through Gson.
 */
package com.ixlero.ownsdk.Data.Cart;

import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.MetaFieldData;
import java.util.ArrayList;

public class CartData {

    String addon_type = "";
    /**
     * availableForSale is a string, not a boolean like sold and variantAvailable. It is stored and
     * returned exactly as set.
     */
    String availableForSale = "";
    ArrayList<String> collectionsArrayList = new ArrayList<>();
    /**
     * This field is public as well as exposed by a getter and setter, so code can replace the
     * whole list by assignment. If null is assigned here, getCustomAttributesDataArrayList returns
     * null.
     */
    public ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    boolean customizedAttribute;
    boolean defaultTitleOnLocation;
    String delivery_count = "";
    String delivery_label = "";
    boolean discount;
    String discountPrice = "";
    /**
     * This is the only string that defaults to "0" instead of "", so an entry with no extra charge
     * still holds numeric text.
     */
    String extraPrice = "0";
    String image = "";
    ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    /**
     * index defaults to 0, and this class does not keep it in step with any list position.
     */
    int index;
    ArrayList<MetaFieldData> metaFieldDataArrayList = new ArrayList<>();
    String minimumLimitedQty = "";
    boolean newProduct;
    public ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    /**
     * This list is separate from collectionsArrayList; changing one never updates the other.
     */
    ArrayList<String> originalCollectionsList = new ArrayList<>();
    String originalPrice = "";
    String original_id = "";
    /**
     * The limits are strings, and neither setProductQuantity nor any other setter compares the
     * quantity against them.
     */
    String productMaxLimit = "";
    String productMinLimit = "";
    /**
     * Prices in this class are strings, while totalPrice is a float. No conversion between them
     * happens here, so totalPrice is not derived from productPrice and productQuantity.
     */
    String productPrice = "";
    /**
     * productQuantity is an int that defaults to 0, and setProductQuantity accepts any int,
     * including zero or negative values, without checks.
     */
    int productQuantity;
    String productType = "";
    String product_desc = "";
    String product_id = "";
    String product_image = "";
    String product_name = "";
    String rating = "";
    /**
     * This field has no initializer, so it stays null until setSelectVariant is called; code
     * reading getSelectVariant must handle null.
     */
    VariantData selectVariant;
    boolean sold;
    String status = "";
    ArrayList<String> tagDataArrayList = new ArrayList<>();
    float totalPrice;
    boolean variantAvailable;
    /**
     * variantDataArrayList and selectVariant are independent, so a selected variant does not have
     * to be in this list.
     */
    ArrayList<VariantData> variantDataArrayList = new ArrayList<>();
    String vendor = "";
    ArrayList<VideoData> videoDataArrayList = new ArrayList<>();

    public String getAddon_type() {
        return addon_type;
    }

    public void setAddon_type(String addon_type) {
        this.addon_type = addon_type;
    }

    public String getAvailableForSale() {
        return availableForSale;
    }

    public void setAvailableForSale(String availableForSale) {
        this.availableForSale = availableForSale;
    }

    public ArrayList<String> getCollectionsArrayList() {
        return collectionsArrayList;
    }

    public void setCollectionsArrayList(ArrayList<String> collectionsArrayList) {
        this.collectionsArrayList = collectionsArrayList;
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

    public boolean isDefaultTitleOnLocation() {
        return defaultTitleOnLocation;
    }

    public void setDefaultTitleOnLocation(boolean defaultTitleOnLocation) {
        this.defaultTitleOnLocation = defaultTitleOnLocation;
    }

    public String getDelivery_count() {
        return delivery_count;
    }

    public void setDelivery_count(String delivery_count) {
        this.delivery_count = delivery_count;
    }

    public String getDelivery_label() {
        return delivery_label;
    }

    public void setDelivery_label(String delivery_label) {
        this.delivery_label = delivery_label;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(String extraPrice) {
        this.extraPrice = extraPrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Like every list getter here, this returns the stored list itself rather than a copy.
     */
    public ArrayList<ImageData> getImageDataArrayList() {
        return imageDataArrayList;
    }

    /**
     * Stores the given reference, so passing null replaces the default empty list with null.
     */
    public void setImageDataArrayList(ArrayList<ImageData> imageDataArrayList) {
        this.imageDataArrayList = imageDataArrayList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public boolean isNewProduct() {
        return newProduct;
    }

    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    public ArrayList<OptionHeader> getOptionHeaderArrayList() {
        return optionHeaderArrayList;
    }

    public void setOptionHeaderArrayList(ArrayList<OptionHeader> optionHeaderArrayList) {
        this.optionHeaderArrayList = optionHeaderArrayList;
    }

    public ArrayList<String> getOriginalCollectionsList() {
        return originalCollectionsList;
    }

    public void setOriginalCollectionsList(ArrayList<String> originalCollectionsList) {
        this.originalCollectionsList = originalCollectionsList;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getProductMaxLimit() {
        return productMaxLimit;
    }

    public void setProductMaxLimit(String productMaxLimit) {
        this.productMaxLimit = productMaxLimit;
    }

    public String getProductMinLimit() {
        return productMinLimit;
    }

    public void setProductMinLimit(String productMinLimit) {
        this.productMinLimit = productMinLimit;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public VariantData getSelectVariant() {
        return selectVariant;
    }

    public void setSelectVariant(VariantData selectVariant) {
        this.selectVariant = selectVariant;
    }

    public boolean isSold() {
        return sold;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<String> getTagDataArrayList() {
        return tagDataArrayList;
    }

    public void setTagDataArrayList(ArrayList<String> tagDataArrayList) {
        this.tagDataArrayList = tagDataArrayList;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isVariantAvailable() {
        return variantAvailable;
    }

    public void setVariantAvailable(boolean variantAvailable) {
        this.variantAvailable = variantAvailable;
    }

    public ArrayList<VariantData> getVariantDataArrayList() {
        return variantDataArrayList;
    }

    public void setVariantDataArrayList(ArrayList<VariantData> variantDataArrayList) {
        this.variantDataArrayList = variantDataArrayList;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public ArrayList<VideoData> getVideoDataArrayList() {
        return videoDataArrayList;
    }

    public void setVideoDataArrayList(ArrayList<VideoData> videoDataArrayList) {
        this.videoDataArrayList = videoDataArrayList;
    }

    /** A copy of the given entry (its lists copied too), used to add the same line twice. */
    public CartData clone(CartData cartData) {
        // Copies the parameter, not this object. The receiver's own fields are never read, so any
        // instance can be used to call it. A new Gson instance is built on each call.
        Gson gson = new Gson();
        // Serializing and then parsing back yields objects that share no references with cartData,
        // so editing the copy's lists or its selectVariant leaves the source unchanged. Gson
        // leaves out null fields by default, and parsing runs CartData's field initializers, so a
        // field that was null in the source comes back as its default; for example, a null image
        // becomes "". A null argument serializes to "null", which parses back to null, so
        // clone(null) returns null.
        return gson.fromJson(gson.toJson(cartData), CartData.class);
    }
}
