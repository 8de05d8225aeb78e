/*
 * Gathers a large set of values into one mutable holder: layout strings such as padding and
 * colours, text styling for normal and sale prices, price and quantity strings, cart and
 * availability flags, option and attribute lists, slider headers, a linked ProductData, two
 * JSONObject objects and a live ImageView. No method computes anything; each getter returns
 * exactly what its setter last stored. So keeping oldPrice, newPrice and discount consistent is
 * left to whoever fills the object. Strings and lists start empty, primitives start at false or 0,
 * and object references start null.
 */
package com.ixlero.ownsdk.Data;

import android.widget.ImageView;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import java.util.ArrayList;
import org.json.JSONObject;

public class CustomProdTempData {

    /**
     * The fields are package-private, so classes in com.ixlero.ownsdk.Data can read or write them
     * directly without the accessors.
     */
    String addCartBtnName = "";
    boolean available;
    String background_color = "";
    /**
     * block_index and imageIndex are plain ints starting at 0. No bounds check ties imageIndex to
     * the size of sliderHeaderArrayList or any other list.
     */
    int block_index;
    String block_name = "";
    String block_type = "";
    /**
     * The padding values are strings and are returned unparsed, so a caller converting them to
     * numbers must handle text that is not numeric.
     */
    String bottom_padding = "";
    String button_background_color = "";
    String button_border_color = "";
    String button_text = "";
    String button_text_color = "";
    /**
     * callForPriceFound, preOrder, available and closePlayer are independent booleans starting
     * false, and setting one never changes another.
     */
    boolean callForPriceFound;
    String cartStatus = "";
    /**
     * Holds a direct reference to an Android ImageView rather than any value taken from it, so
     * work done through the getter acts on that view itself. The field starts null and must be set
     * before use.
     */
    ImageView cartUpdateBtn;
    boolean closePlayer;
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    /**
     * discount is a boxed Boolean that starts null, not false. Unboxing it in a condition such as
     * if (getDiscount()) throws NullPointerException until setDiscount has stored a value.
     */
    Boolean discount;
    String display_wishlist = "";
    String id = "";
    int imageIndex;
    String loadImage = "";
    /**
     * newPrice and oldPrice are text and are never compared or parsed here, so nothing ties them
     * to the discount flag.
     */
    String newPrice = "";
    String oldPrice = "";
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    String pagination_dot_color = "";
    String pagination_dot_color_active = "";
    /**
     * paymentGatewayPrice is a float kept apart from the string prices, starting at 0.0f and never
     * derived from newPrice, so the two can disagree. As a float it keeps only about seven
     * significant digits. For example, 12345.67 is stored as the nearest float, 12345.669921875.
     */
    float paymentGatewayPrice;
    boolean preOrder;
    /**
     * productData starts null and is not kept in step with the price or availability fields; each
     * is returned exactly as stored.
     */
    ProductData productData;
    /**
     * quantity is a string, so any increment or limit check happens in the caller after parsing.
     */
    String quantity = "";
    String secondary_text_font = "";
    /**
     * settings and stylingObject are JSONObject references that start null. The getters return the
     * same mutable objects, so a put through a returned object changes what every other holder of
     * this instance sees.
     */
    JSONObject settings;
    /**
     * Like the other two lists, sliderHeaderArrayList starts empty and is handed out by reference.
     * A setter call swaps in the whole list rather than copying its items.
     */
    ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();
    JSONObject stylingObject;
    /**
     * Each text_* styling field has a matching *_sale_price twin, so normal and sale price text
     * are styled independently. All of them are strings with no parsing, including text_bold and
     * text_underline, which are not booleans.
     */
    String text_bold = "";
    String text_bold_sale_price = "";
    String text_color = "";
    String text_color_sale_price = "";
    String text_font = "";
    String text_size = "";
    String text_size_sale_price = "";
    String text_underline = "";
    String text_underline_sale_price = "";
    String top_padding = "";
    /**
     * type is an int starting at 0; the class attaches no behaviour to any particular value.
     */
    int type;
    String value = "";

    public String getAddCartBtnName() {
        return addCartBtnName;
    }

    public void setAddCartBtnName(String addCartBtnName) {
        this.addCartBtnName = addCartBtnName;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public int getBlock_index() {
        return block_index;
    }

    public void setBlock_index(int block_index) {
        this.block_index = block_index;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public String getBlock_type() {
        return block_type;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public String getBottom_padding() {
        return bottom_padding;
    }

    public void setBottom_padding(String bottom_padding) {
        this.bottom_padding = bottom_padding;
    }

    public String getButton_background_color() {
        return button_background_color;
    }

    public void setButton_background_color(String button_background_color) {
        this.button_background_color = button_background_color;
    }

    public String getButton_border_color() {
        return button_border_color;
    }

    public void setButton_border_color(String button_border_color) {
        this.button_border_color = button_border_color;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getButton_text_color() {
        return button_text_color;
    }

    public void setButton_text_color(String button_text_color) {
        this.button_text_color = button_text_color;
    }

    public boolean isCallForPriceFound() {
        return callForPriceFound;
    }

    public void setCallForPriceFound(boolean callForPriceFound) {
        this.callForPriceFound = callForPriceFound;
    }

    public String getCartStatus() {
        return cartStatus;
    }

    public void setCartStatus(String cartStatus) {
        this.cartStatus = cartStatus;
    }

    public ImageView getCartUpdateBtn() {
        return cartUpdateBtn;
    }

    public void setCartUpdateBtn(ImageView cartUpdateBtn) {
        this.cartUpdateBtn = cartUpdateBtn;
    }

    public boolean isClosePlayer() {
        return closePlayer;
    }

    public void setClosePlayer(boolean closePlayer) {
        this.closePlayer = closePlayer;
    }

    public ArrayList<CustomAttributesData> getCustomAttributesDataArrayList() {
        return customAttributesDataArrayList;
    }

    public void setCustomAttributesDataArrayList(ArrayList<CustomAttributesData> customAttributesDataArrayList) {
        this.customAttributesDataArrayList = customAttributesDataArrayList;
    }

    /**
     * Returns the boxed value, which may be null if setDiscount was never called.
     */
    public Boolean getDiscount() {
        return discount;
    }

    public void setDiscount(Boolean discount) {
        this.discount = discount;
    }

    public String getDisplay_wishlist() {
        return display_wishlist;
    }

    public void setDisplay_wishlist(String display_wishlist) {
        this.display_wishlist = display_wishlist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public String getLoadImage() {
        return loadImage;
    }

    public void setLoadImage(String loadImage) {
        this.loadImage = loadImage;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public ArrayList<OptionHeader> getOptionHeaderArrayList() {
        return optionHeaderArrayList;
    }

    public void setOptionHeaderArrayList(ArrayList<OptionHeader> optionHeaderArrayList) {
        this.optionHeaderArrayList = optionHeaderArrayList;
    }

    public String getPagination_dot_color() {
        return pagination_dot_color;
    }

    public void setPagination_dot_color(String pagination_dot_color) {
        this.pagination_dot_color = pagination_dot_color;
    }

    public String getPagination_dot_color_active() {
        return pagination_dot_color_active;
    }

    public void setPagination_dot_color_active(String pagination_dot_color_active) {
        this.pagination_dot_color_active = pagination_dot_color_active;
    }

    public float getPaymentGatewayPrice() {
        return paymentGatewayPrice;
    }

    public void setPaymentGatewayPrice(float paymentGatewayPrice) {
        this.paymentGatewayPrice = paymentGatewayPrice;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public void setPreOrder(boolean preOrder) {
        this.preOrder = preOrder;
    }

    public ProductData getProductData() {
        return productData;
    }

    public void setProductData(ProductData productData) {
        this.productData = productData;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSecondary_text_font(String secondary_text_font) {
        this.secondary_text_font = secondary_text_font;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public void setSettings(JSONObject settings) {
        this.settings = settings;
    }

    public ArrayList<SliderHeader> getSliderHeaderArrayList() {
        return sliderHeaderArrayList;
    }

    public void setSliderHeaderArrayList(ArrayList<SliderHeader> sliderHeaderArrayList) {
        this.sliderHeaderArrayList = sliderHeaderArrayList;
    }

    public JSONObject getStylingObject() {
        return stylingObject;
    }

    public void setStylingObject(JSONObject stylingObject) {
        this.stylingObject = stylingObject;
    }

    public String getText_bold() {
        return text_bold;
    }

    public void setText_bold(String text_bold) {
        this.text_bold = text_bold;
    }

    public String getText_bold_sale_price() {
        return text_bold_sale_price;
    }

    public void setText_bold_sale_price(String text_bold_sale_price) {
        this.text_bold_sale_price = text_bold_sale_price;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getText_color_sale_price() {
        return text_color_sale_price;
    }

    public void setText_color_sale_price(String text_color_sale_price) {
        this.text_color_sale_price = text_color_sale_price;
    }

    public String getText_font() {
        return text_font;
    }

    public void setText_font(String text_font) {
        this.text_font = text_font;
    }

    public String getText_size() {
        return text_size;
    }

    public void setText_size(String text_size) {
        this.text_size = text_size;
    }

    public String getText_size_sale_price() {
        return text_size_sale_price;
    }

    public void setText_size_sale_price(String text_size_sale_price) {
        this.text_size_sale_price = text_size_sale_price;
    }

    public String getText_underline() {
        return text_underline;
    }

    public void setText_underline(String text_underline) {
        this.text_underline = text_underline;
    }

    public String getText_underline_sale_price() {
        return text_underline_sale_price;
    }

    public void setText_underline_sale_price(String text_underline_sale_price) {
        this.text_underline_sale_price = text_underline_sale_price;
    }

    public String getTop_padding() {
        return top_padding;
    }

    public void setTop_padding(String top_padding) {
        this.top_padding = top_padding;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
