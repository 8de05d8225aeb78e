package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.intuit.sdp.R;
import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailPresenter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener,  OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener  {

    ProductDetailPresenter presenter;
    ProductData productData;
    ImageData imageData;
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    int quantity = 1;
    String fullHeaderName = "";
    VariantData compareVariant = null;
    CustomProdTempData variantContentData = null;
    JSONObject variantContentBox = null;

    // CUSTOM ATTRIBUTE
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    ArrayList<CustomAttributesData> customAttributesCloneList = new ArrayList<>();

    CustomProdTempAdapter customProdTempAdapter;
    boolean isPreOrder = false;
    boolean isCallForPriceFound = false;
    JSONObject settings = new JSONObject();

    // CUSTOM ATTRIBUTE LISTENERS
    // remove attribute(s) chained to the unselected option

    @Override
    public void onAttributeUnSelect(CustomAttributesData attributeData, int selAttrIndex, AttributesOptionData optionData, int selOptiIndex) {
        String parent_id = attributeData.getParent_id();
        // The loops below remove from the live list, so they iterate a copy; removing while
        // iterating the live list would throw ConcurrentModificationException.
        customAttributesCloneList = (ArrayList<CustomAttributesData>)customAttributesDataArrayList.clone();
        JSONArray jsoArrChained = new JSONArray();
        if (!optionData.getChained().isEmpty()) {
            try {
                // An unparsable chained string leaves the array empty, which turns the
                // child-attribute branch below into a no-op.
                jsoArrChained = new JSONArray(optionData.getChained());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A top-level attribute has an empty parent id; its children carry a parent id of
        // "<attribute label>-<option label>", e.g. "Size-Large", so every entry with that id is
        // dropped.
        if (attributeData.getParent_id().isEmpty()) {
            String chained_parent_id = attributeData.getAttribute_label() + "-" + optionData.getLabel();
            for (CustomAttributesData tempClone : customAttributesCloneList) {
                if (tempClone.getParent_id().equals(chained_parent_id)) {
                    customAttributesDataArrayList.remove(tempClone);
                }
            }
        } else {
            // For a child attribute, siblings sharing its parent id are removed, but only when the
            // unselected option declares chained entries and the sibling is a different attribute
            // whose saved value is not this option's label.
            for (CustomAttributesData tempClone : customAttributesCloneList) {
                if (!tempClone.getAttribute_label().equals(attributeData.getAttribute_label())) {
                    if (!tempClone.getSavedValue().equals(optionData.getLabel())) {
                        if (jsoArrChained.length() > 0) {
                            if (!tempClone.getParent_id().isEmpty()) {
                                if (tempClone.getParent_id().equals(parent_id)) {
                                    customAttributesDataArrayList.remove(tempClone);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAttributeMessage(CustomAttributesData attrData, AttributesOptionData optionData, String msg) {
        // The msg argument is ignored; the text is always built from the attribute's max selection
        // and label.
        errorDialog("Maximum Limit", "You can select maximum " +attrData.getMax_selection()+" for "+attrData.getAttribute_label());
    }

    @SuppressLint("SetTextI18n")
    private void getMatchVariant(){
        compareVariant = null;
        fullHeaderName = "";
        isPreOrder = false;
        isCallForPriceFound = false;
        settings = new JSONObject();
        ArrayList<String> tempAvailable = new ArrayList<>();

        // Get full variant name
        int headerIndex = 0;
        // Builds the variant title by joining the selected option of each header with " / ", e.g.
        // "Red / M"; this must match VariantData.getTitle() exactly for a variant to be found.
        for (OptionHeader newHeader:optionHeaderArrayList) {
            for (OptionData op:newHeader.getOptionDataArrayList()) {
                if (op.isSelected()) {
                    if (op.isAvailable()) {
                        // One entry is added per selected, available option; the count is later
                        // compared with the header count to decide that every header has an
                        // available choice.
                        tempAvailable.add(String.valueOf(op.isAvailable()));
                    }
                    // The separator is skipped only for the last header, so a header with no
                    // selected option still shifts the position check but adds nothing to the
                    // name.
                    if (headerIndex != optionHeaderArrayList.size() - 1) {
                        fullHeaderName = fullHeaderName + op.getName() + " / ";
                    } else {
                        fullHeaderName = fullHeaderName + op.getName();
                    }
                }
            }
            headerIndex++;
        }

        boolean moveNextCall = false;
        String merchantSKU = "";
        // Products without variant options fall through to the first variant even when the title
        // does not match.
        if (!productData.isVariantAvailable()) {
            if (productData.getVariantDataArrayList().size() > 0) {
                moveNextCall = true;
            }
        }

        for (VariantData newVariant:productData.getVariantDataArrayList()) {
            if (newVariant.getTitle().equals(fullHeaderName)) {
                compareVariant = newVariant;
                merchantSKU = newVariant.getSku();
                moveNextCall = true;
                break;
            }
        }

        // When no title matched, the SKU of the first variant is shown; with no variants the SKU
        // stays empty.
        if (merchantSKU.isEmpty()) {
            for (VariantData newVariant:productData.getVariantDataArrayList()) {
                merchantSKU = newVariant.getSku();
                break;
            }
        }

        int quantityInCart = 1;
        String stockName = "UPDATE CART";
        String stockStatus = "added";
        boolean isVariantAvailable = true;
        // The matched-variant path runs only when every header has a selected, available option
        // and a variant title matched.
        if (tempAvailable.size() == optionHeaderArrayList.size() && compareVariant != null) {
            settings = new JSONObject();
            // ADD TO CART BUTTON NAME WORK
            String call_for_price = "";
            if (Constants.product_template != null) {
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    settings = jsonObject;
                    call_for_price = jsonObject.getString("call_for_price_product");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Call-for-price applies only when both the variant and the template setting
            // "call_for_price_product" equal "1"; with no template the setting stays empty and
            // never matches.
            if (compareVariant.isCallForPriceFound() && call_for_price.equals("1")) {
                isCallForPriceFound = true;
            }
            if (compareVariant.isPreOrder()) {
                try {
                    // Reads from settings, which is an empty object if the template was missing,
                    // so getString throws and pre-order stays false.
                    if (settings.getString("pre_order_product").equals("1")) {
                        isPreOrder = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Pre-order and call-for-price variants are offered regardless of stock or location.
            if ((isPreOrder || isCallForPriceFound)) {
                isVariantAvailable = true;
                availableVariant(isPreOrder, isCallForPriceFound, settings);
            } else {
                // getQuantityAvailable must hold an integer string; anything else throws
                // NumberFormatException here.
                if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                    unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                    isVariantAvailable = false;
                } else {
                    if (!compareVariant.isVariantAvailableOnLocation()) {
                        unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                        isVariantAvailable = false;
                    } else {
                        isVariantAvailable = true;
                        availableVariant(false, false, null);
                        // availableVariant has already updated the boxes, so an unmet minimum
                        // quantity overrides them by calling unavailableVariant afterwards.
                        if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
                            int minQty = Integer.parseInt(compareVariant.getMinimumLimitedQty());
                            if (minQty > Integer.parseInt(compareVariant.getQuantityAvailable())) {
                                unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                isVariantAvailable = false;
                            }
                        }
                    }
                }
            }
        } else {
            // moveNextCall is false only for a product with variant options and no matching title,
            // or with no variants at all.
            if (!moveNextCall) {
                unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                isVariantAvailable = false;
            } else {
                if (productData.getVariantDataArrayList().size() > 0) {
                    // Falls back to the first variant and repeats the availability checks; unlike
                    // the matched path, an empty variant minimum falls back to the product
                    // minimum.
                    compareVariant = productData.getVariantDataArrayList().get(0);
                    // ADD TO CART BUTTON NAME WORK
                    settings = new JSONObject();
                    String call_for_price = "";
                    String call_for_price_display_soldout = "";
                    if (Constants.product_template != null) {
                        try {
                            JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                            settings = jsonObject;
                            call_for_price = jsonObject.getString("call_for_price_product");
                            call_for_price_display_soldout = settings.getString("call_for_price_display_soldout");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (compareVariant.isCallForPriceFound() && call_for_price.equals("1")) {
                        isCallForPriceFound = true;
                    }
                    if (compareVariant.isPreOrder()) {
                        try {
                            if (settings.getString("pre_order_product").equals("1")) {
                                isPreOrder = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ((isPreOrder) || (isCallForPriceFound)) {
                        isVariantAvailable = true;
                        availableVariant(isPreOrder, isCallForPriceFound, settings);
                    } else {
                        if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                            unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                            isVariantAvailable = false;
                        } else {
                            if (!compareVariant.isVariantAvailableOnLocation()) {
                                unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                isVariantAvailable = false;
                            } else {
                                isVariantAvailable = true;
                                availableVariant(false, false, null);
                                if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
                                    int minQty =  Integer.parseInt(compareVariant.getMinimumLimitedQty());
                                    if (minQty <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                                        isVariantAvailable = true;
                                    } else {
                                        unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                        isVariantAvailable = false;
                                    }
                                } else {
                                    if (!productData.getMinimumLimitedQty().isEmpty()) {
                                        int minQty = Integer.parseInt(productData.getMinimumLimitedQty());
                                        if (minQty <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                                            isVariantAvailable = true;
                                        } else {
                                            unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                                            isVariantAvailable = false;
                                        }
                                    } else {
                                        isVariantAvailable = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    unavailableVariant(isPreOrder, isCallForPriceFound, settings);
                    isVariantAvailable = false;
                }
            }
        }

        // Cart lookup matches by product id alone for products without variant options, and by
        // product and variant id otherwise; a cart hit keeps its quantity and labels the button
        // "UPDATE CART".
        if (!productData.isVariantAvailable()) {
            boolean foundInCart = false;
            for (CartData item : Constants.getCartDataArrayList()) {
                if (item.getProduct_id().equals(productData.getProduct_id())) {
                    quantityInCart = item.getProductQuantity();
                    foundInCart = true;
                    break;
                }
            }
            if (foundInCart) {
                quantity = quantityInCart;
            } else {
                // With no cart entry, the product minimum quantity becomes the starting quantity,
                // or 1 if none is set.
                if (!productData.getMinimumLimitedQty().isEmpty()) {
                    quantity = Integer.parseInt(productData.getMinimumLimitedQty());
                } else {
                    quantity = 1;
                }
                stockName = "ADD TO CART";
                stockStatus = "";
            }

        } else {
            boolean canProceed = false;
            if (compareVariant != null) {
                for (CartData item : Constants.getCartDataArrayList()) {
                    if (item.getProduct_id().equals(productData.getProduct_id())) {
                        if (item.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                            quantityInCart = item.getProductQuantity();
                            canProceed = true;
                            break;
                        }
                    }
                }
            }
            if (canProceed) {
                quantity = quantityInCart;
            } else {
                stockName = "ADD TO CART";
                stockStatus = "";
            }
        }
        // Out of stock overrides any cart-derived button label.
        if (!isVariantAvailable) {
            stockName = "OUT OF STOCK";
            stockStatus = "outofstock";
        }

        int posIndex = 0;
        // posIndex must track the list position exactly, since notifyItemChanged refreshes by
        // index; types 5, 8, 9 and 15 get SKU, quantity and cart-button data.
        for (CustomProdTempData box : Constants.customProdTempDataArrayList) {
            if (box.getType() == 5) {
                box.getProductData().setSku(merchantSKU);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 8) {
                box.setAvailable(isVariantAvailable);
                box.setQuantity(""+quantity);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 9 || box.getType() == 15) {
                box.setAvailable(isVariantAvailable);
                box.setAddCartBtnName(stockName);
                box.setCartStatus(stockStatus);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            }
            posIndex ++;
        }

        // availableForSale is compared as the string "true"; any other value marks the product
        // unavailable after the boxes were updated.
        if (!productData.getAvailableForSale().equals("true")) {
            unavailableVariant(isPreOrder, isCallForPriceFound, settings);
        }

        // unavailableVariant clears compareVariant, so variant metafields are requested only when
        // the variant stayed available.
        if (compareVariant != null) {
            if (variantContentBox != null) {
                try {
                    String variant_metafield_namespace = "";
                    // Absent, null or empty namespace and key are passed on as empty strings.
                    if (!variantContentBox.isNull("variant_metafield_namespace")) {
                        if (!variantContentBox.getString("variant_metafield_namespace").isEmpty()) {
                            variant_metafield_namespace = variantContentBox.getString("variant_metafield_namespace");
                        }
                    }

                    String variant_metafield_key = "";
                    if (!variantContentBox.isNull("variant_metafield_key")) {
                        if (!variantContentBox.getString("variant_metafield_key").isEmpty()) {
                            variant_metafield_key = variantContentBox.getString("variant_metafield_key");
                        }
                    }

                    presenter.getProductVariantMetaField(productData, compareVariant, variant_metafield_key, variant_metafield_namespace, variantContentBox.getString("content_type"), variantContentData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private void availableVariant(boolean isPreOrderAvailable, boolean callForPriceFound, JSONObject settings) {

        // Quantity is first capped at stock, then overwritten by the product minimum and finally
        // by the variant minimum, so the variant minimum wins even above stock.
        if (quantity > Integer.parseInt(compareVariant.getQuantityAvailable())) {
            quantity = Integer.parseInt(compareVariant.getQuantityAvailable());
        }
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            quantity = Integer.parseInt(productData.getMinimumLimitedQty());
        }
        if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
            quantity = Integer.parseInt(compareVariant.getMinimumLimitedQty());
        }

        int posIndex = 0;
        for (CustomProdTempData box : Constants.customProdTempDataArrayList) {
            if (box.getType() == 0) {
                int posIndex2 = 0;
                // Marks the image whose id equals the variant's image id as selected and records
                // its index; if none matches, this.imageData keeps its previous value.
                for (ImageData imageData: box.getProductData().getImageDataArrayList()) {
                    if (imageData.getImage_id().equals(compareVariant.getImageId())) {
                        imageData.setSelected(true);
                        this.imageData = imageData;
                        box.setImageIndex(posIndex2);
                    } else {
                        imageData.setSelected(false);
                    }
                    posIndex2++;
                }
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 8) {
                box.setAvailable(true);
                box.setQuantity(""+quantity);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 9 || box.getType() == 15) {
                box.setAvailable(true);
                // this.imageData must be non-null here, otherwise reaching a type 9 or 15 box
                // throws.
                box.setLoadImage(imageData.getImage_url());
                box.setAddCartBtnName("ADD TO CART");
                box.setCartStatus("");
                box.setCallForPriceFound(callForPriceFound);
                box.setSettings(settings);
                box.setPreOrder(isPreOrderAvailable);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            }
            posIndex ++;
        }
    }

    @SuppressLint("SetTextI18n")
    private void unavailableVariant(boolean isPreOrderAvailable, boolean callForPriceFound, JSONObject settings) {
        try {
            // When "call_for_price_display_soldout" is not "1", settings and call-for-price are
            // cleared for the sold-out boxes. A null or key-less settings object throws here; only
            // the JSON error is caught.
            if (!settings.getString("call_for_price_display_soldout").equals("1")) {
                settings = null;
                callForPriceFound = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clearing compareVariant and resetting quantity to 1 makes later steps treat the
        // selection as having no variant.
        compareVariant = null;
        quantity = 1;

        int posIndex = 0;
        for (CustomProdTempData box : Constants.customProdTempDataArrayList) {
            if (box.getType() == 8) {
                box.setAvailable(false);
                box.setQuantity(""+quantity);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            } else if (box.getType() == 9 || box.getType() == 15) {
                box.setAvailable(false);
                box.setAddCartBtnName("OUT OF STOCK");
                box.setCartStatus("outofstock");
                box.setSettings(settings);
                box.setPreOrder(isPreOrderAvailable);
                box.setCallForPriceFound(callForPriceFound);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(posIndex, box);
                }
            }
            posIndex ++;
        }
    }

    private String getLastSelection(int index) {
        // Returns the selected option name of the previous header, or "" for the first header or
        // when nothing is selected there.
        if (index > 0) {
            for (OptionData optionData : optionHeaderArrayList.get(index - 1).getOptionDataArrayList()) {
                if (optionData.isSelected()) {
                    return optionData.getName();
                }
            }
            return "";
        } else {
            return "";
        }

    }

    private void errorDialog(String header, String msg) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.error_content_layout, null);
        dialog.setContentView(view);

        // An empty BitmapDrawable makes the window background transparent so only the card's own
        // shape shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardView = view.findViewById(com.ixlero.ownsdk.R.id.errorCardView);

        TextView header_txt = view.findViewById(com.ixlero.ownsdk.R.id.textView);
        header_txt.setText(header);
        TextView msg_txt = view.findViewById(com.ixlero.ownsdk.R.id.textView2);
        msg_txt.setText(msg);
        TextView ok_btn = view.findViewById(com.ixlero.ownsdk.R.id.yes_btn);
        ok_btn.setText("OK");
        ok_btn.setOnClickListener((v)->{
            dialog.dismiss();
        });

        // Square style removes the card radius and uses flat white and theme-colored backgrounds.
        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
            gd.setCornerRadius(0);
            view.setBackground(gd);
            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
            gd2.setCornerRadius(0);
            ok_btn.setBackground(gd2);
        }

        try {
            // Popup colors from alert_popups override the square-style button background; the
            // radius is reapplied as 0 for square style. A missing key stops the remaining colors
            // from being set.
            if (Constants.alert_popups != null) {
                GradientDrawable gd2 = new GradientDrawable();
                gd2.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                gd2.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gd2.setCornerRadius(0);
                }
                ok_btn.setBackground(gd2);
                ok_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                msg_txt.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                header_txt.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division happens first, so a 1080 px screen gives 10 * 85 = 850 px, and widths
        // below 100 px give 0.
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

}
