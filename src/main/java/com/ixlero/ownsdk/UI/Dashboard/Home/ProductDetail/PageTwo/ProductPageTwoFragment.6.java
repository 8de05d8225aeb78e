package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentProductPageTwoBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import java.util.ArrayList;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener {

    FragmentProductPageTwoBinding detailBinding;
    ProductData productData;

    boolean isCart, isBackButton;
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();

    float unitPrice = 0, totalPrice = 0, extraPrice = 0;
    int quantity = 1;
    String addon_type = "";
    CustomProdTempAdapter customProdTempAdapter;

    VariantData compareVariant = null;

    ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();

    boolean isPreOrder = false;
    boolean isCallForPriceFound = false;


    /**
     * Stores the current product selection in the shared cart list held by Constants, then
     * relabels the add-to-cart template item and posts bus events. Which events are posted depends
     * on status, the button label read before the relabel, Constants.product_add_animation and
     * isBackButton. A product with variants is matched on product id plus variant id, so each
     * variant gets its own cart entry. A product without variants is matched on product id alone,
     * so it has at most one entry. A matched entry is overwritten where it stands, and an
     * unmatched one is inserted at the front of the list.
     */
    private void addToCart(String status) {

        if (productData.isVariantAvailable()){
            int indexIs = 0;
            boolean isMatched = false;

            for (CartData cartData : Constants.getCartDataArrayList()){
                // This needs compareVariant to be non-null, and every cart entry to have a
                // non-null product id and selected variant. Otherwise equals or getVariantId
                // throws before anything in the cart is changed.
                if (cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())){
                    isMatched = true;
                    break;
                }
                // indexIs counts the entries passed before the match. When nothing matches it ends
                // at the list size and is not used.
                indexIs = indexIs + 1;
            }

            if (isMatched) {

                // The get by indexIs is reached only when isMatched is true, so the index is
                // always inside the list.
                CartData cartData = Constants.getCartDataArrayList().get(indexIs);

                cartData.setIndex(productData.getIndex());

                cartData.setOriginal_id(productData.getOriginal_id());

                cartData.setProduct_id(productData.getProduct_id());

                cartData.setProduct_name(productData.getProduct_name());

                cartData.setProduct_desc(productData.getProduct_desc());

                cartData.setProduct_image(productData.getProduct_image());

                cartData.setProductType(productData.getProductType());

                cartData.setVendor(productData.getVendor());

                cartData.setAvailableForSale(productData.getAvailableForSale());

                cartData.setProductMaxLimit(productData.getProductMaxLimit());

                cartData.setProductMinLimit(productData.getProductMinLimit());

                cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());


                // Both branches set the quantity, so re-adding replaces the stored quantity with
                // the selector's value instead of adding to it. For example, a stored 3 and a
                // selected 2 gives 2.
                if (isCart){
                    cartData.setProductQuantity(quantity);
                } else {
                    cartData.setProductQuantity(quantity);
                }

                cartData.setRating(productData.getRating());

                cartData.setDiscount(productData.isDiscount());

                cartData.setNewProduct(productData.isNewProduct());

                cartData.setVariantAvailable(productData.isVariantAvailable());

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                // The float is stored through string concatenation, so 12.5f becomes "12.5" and
                // 10f becomes "10.0". Readers of productPrice and extraPrice must parse that form.
                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                // totalPrice is stored as the float itself, while unit and extra prices are stored
                // as strings.
                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

                // A new VariantData is built for each save, so the cart entry does not hold
                // compareVariant itself. Only its field values are read from it.
                VariantData variantData = new VariantData();

                variantData.setOriginalId(compareVariant.getOriginalId());

                variantData.setVariantId(compareVariant.getVariantId());

                variantData.setTitle(compareVariant.getTitle());

                variantData.setSku(compareVariant.getSku());

                variantData.setWeight(compareVariant.getWeight());

                variantData.setWeightUnit(compareVariant.getWeightUnit());

                variantData.setPrice(compareVariant.getPrice());

                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());

                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());

                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());

                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());

                variantData.setImageId(compareVariant.getImageId());

                variantData.setVariantImage(compareVariant.getVariantImage());

                variantData.setAvailableForSale(compareVariant.getAvailableForSale());

                variantData.setAvailable(compareVariant.getAvailable());

                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                // The variant is given the fragment's own attribute list, unlike the cart entry,
                // which gets the new objects built below.
                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                // The select options are rebuilt as new objects so that the entry's option name
                // and value pairs do not share instances with compareVariant's list.
                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                // Each header and option is copied into a new object. This fixes the selected,
                // available and sold flags as they are at this moment, so later taps on the detail
                // page do not change what the cart entry records.
                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    // The last selection travels with each copied header, so the stored entry
                    // keeps which option in each header was chosen last.
                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                // Custom attributes are copied per attribute and per option for the same reason.
                // The selected flag of each option is frozen at save time, while setSelectionList
                // receives the source's list as it is.
                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                // The addon type is written only when attributes exist. A matched entry saved with
                // no attributes keeps whatever addon type it had before.
                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                // Writing back at indexIs keeps the entry at its original position, so updating an
                // item never reorders the cart.
                Constants.getCartDataArrayList().set(indexIs, cartData);

            } else {

                // A new entry never gets setIndex, unlike the matched path, so its index stays
                // whatever CartData starts with.
                CartData cartData = new CartData();

                cartData.setOriginal_id(productData.getOriginal_id());

                cartData.setProduct_id(productData.getProduct_id());

                cartData.setProduct_name(productData.getProduct_name());

                cartData.setProduct_desc(productData.getProduct_desc());

                cartData.setProduct_image(productData.getProduct_image());

                cartData.setProductQuantity(quantity);

                cartData.setRating(productData.getRating());

                cartData.setProductType(productData.getProductType());

                cartData.setVendor(productData.getVendor());

                cartData.setAvailableForSale(productData.getAvailableForSale());

                cartData.setDiscount(productData.isDiscount());

                cartData.setNewProduct(productData.isNewProduct());

                cartData.setVariantAvailable(productData.isVariantAvailable());

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

                cartData.setProductMaxLimit(productData.getProductMaxLimit());

                cartData.setProductMinLimit(productData.getProductMinLimit());

                cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                VariantData variantData = new VariantData();

                variantData.setOriginalId(compareVariant.getOriginalId());

                variantData.setVariantId(compareVariant.getVariantId());

                variantData.setTitle(compareVariant.getTitle());

                variantData.setSku(compareVariant.getSku());

                variantData.setWeight(compareVariant.getWeight());

                variantData.setWeightUnit(compareVariant.getWeightUnit());

                variantData.setPrice(compareVariant.getPrice());

                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());

                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());

                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());

                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());

                variantData.setImageId(compareVariant.getImageId());

                variantData.setVariantImage(compareVariant.getVariantImage());

                variantData.setAvailableForSale(compareVariant.getAvailableForSale());

                variantData.setAvailable(compareVariant.getAvailable());

                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                // Inserting at position 0 puts the newest product first and shifts every existing
                // entry down by one. For example, a two-item cart becomes [new, old0, old1].
                Constants.getCartDataArrayList().add(0, cartData);
            }
        } else {

            // Products without variants use the same search but compare only the product id.
            int indexIs = 0;
            boolean isMatched = false;

            for (CartData cartData : Constants.getCartDataArrayList()){
                // Every cart entry must have a non-null product id, or this equals call throws.
                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                    isMatched = true;
                    break;
                }
                indexIs = indexIs + 1;
            }

            // The matched and unmatched paths below mirror the variant branch field for field.
            // They still read compareVariant, so it must be non-null here too.
            if (isMatched) {

                CartData cartData = Constants.getCartDataArrayList().get(indexIs);

                cartData.setIndex(productData.getIndex());

                cartData.setOriginal_id(productData.getOriginal_id());

                cartData.setProduct_id(productData.getProduct_id());

                cartData.setProduct_name(productData.getProduct_name());

                cartData.setProduct_desc(productData.getProduct_desc());

                cartData.setProduct_image(productData.getProduct_image());

                cartData.setProductType(productData.getProductType());

                cartData.setVendor(productData.getVendor());

                cartData.setAvailableForSale(productData.getAvailableForSale());

                cartData.setProductMaxLimit(productData.getProductMaxLimit());

                cartData.setProductMinLimit(productData.getProductMinLimit());

                cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                if (isCart){
                    cartData.setProductQuantity(quantity);
                } else {
                    cartData.setProductQuantity(quantity);
                }

                cartData.setRating(productData.getRating());

                cartData.setDiscount(productData.isDiscount());

                cartData.setNewProduct(productData.isNewProduct());

                cartData.setVariantAvailable(productData.isVariantAvailable());

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

                VariantData variantData = new VariantData();

                variantData.setOriginalId(compareVariant.getOriginalId());

                variantData.setVariantId(compareVariant.getVariantId());

                variantData.setTitle(compareVariant.getTitle());

                variantData.setSku(compareVariant.getSku());

                variantData.setWeight(compareVariant.getWeight());

                variantData.setWeightUnit(compareVariant.getWeightUnit());

                variantData.setPrice(compareVariant.getPrice());

                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());

                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());

                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());

                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());

                variantData.setImageId(compareVariant.getImageId());

                variantData.setVariantImage(compareVariant.getVariantImage());

                variantData.setAvailableForSale(compareVariant.getAvailableForSale());

                variantData.setAvailable(compareVariant.getAvailable());

                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                // As in the variant branch, the entry is written back at its own index and the
                // cart order is kept.
                Constants.getCartDataArrayList().set(indexIs, cartData);

            } else {

                CartData cartData = new CartData();

                cartData.setOriginal_id(productData.getOriginal_id());

                cartData.setProduct_id(productData.getProduct_id());

                cartData.setProduct_name(productData.getProduct_name());

                cartData.setProduct_desc(productData.getProduct_desc());

                cartData.setProduct_image(productData.getProduct_image());

                cartData.setProductQuantity(quantity);

                cartData.setRating(productData.getRating());

                cartData.setProductType(productData.getProductType());

                cartData.setVendor(productData.getVendor());

                cartData.setAvailableForSale(productData.getAvailableForSale());

                cartData.setDiscount(productData.isDiscount());

                cartData.setNewProduct(productData.isNewProduct());

                cartData.setVariantAvailable(productData.isVariantAvailable());

                cartData.setCustomizedAttribute(productData.isCustomizedAttribute());

                cartData.setDiscountPrice(productData.getDiscountPrice());

                cartData.setDelivery_label(productData.getDelivery_label());

                cartData.setDelivery_count(productData.getDelivery_count());

                cartData.setProductPrice(unitPrice + "");

                cartData.setOriginalPrice(productData.getOriginalPrice());

                cartData.setTotalPrice(totalPrice);

                cartData.setExtraPrice(extraPrice + "");

                cartData.setProductMaxLimit(productData.getProductMaxLimit());

                cartData.setProductMinLimit(productData.getProductMinLimit());

                cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                VariantData variantData = new VariantData();

                variantData.setOriginalId(compareVariant.getOriginalId());

                variantData.setVariantId(compareVariant.getVariantId());

                variantData.setTitle(compareVariant.getTitle());

                variantData.setSku(compareVariant.getSku());

                variantData.setWeight(compareVariant.getWeight());

                variantData.setWeightUnit(compareVariant.getWeightUnit());

                variantData.setPrice(compareVariant.getPrice());

                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());

                variantData.setVariantMaxLimit(compareVariant.getVariantMaxLimit());

                variantData.setVariantMinLimit(compareVariant.getVariantMinLimit());

                variantData.setMinimumLimitedQty(compareVariant.getMinimumLimitedQty());

                variantData.setImageId(compareVariant.getImageId());

                variantData.setVariantImage(compareVariant.getVariantImage());

                variantData.setAvailableForSale(compareVariant.getAvailableForSale());

                variantData.setAvailable(compareVariant.getAvailable());

                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());

                variantData.setActualQuantity(compareVariant.getActualQuantity());

                variantData.setPreOrder(compareVariant.isPreOrder());

                variantData.setCallForPriceFound(compareVariant.isCallForPriceFound());

                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.setStoreAvailabilityDataArrayList(compareVariant.getStoreAvailabilityDataArrayList());

                variantData.setMetaFieldDataArrayList(compareVariant.getMetaFieldDataArrayList());

                variantData.setCustomAttributesDataArrayList(customAttributesDataArrayList);

                variantData.selectOptionsArrayList = new ArrayList<>();

                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {

                    SelectOptions selectData = new SelectOptions();

                    selectData.setName(selectOptions.getName());
                    selectData.setValue(selectOptions.getValue());

                    variantData.selectOptionsArrayList.add(selectData);
                }

                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(productData.getImageDataArrayList());

                cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

                cartData.setTagDataArrayList(productData.getTagDataArrayList());

                cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());

                cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData.optionHeaderArrayList = new ArrayList<>();

                for (OptionHeader optionHeader : optionHeaderArrayList) {

                    OptionHeader optionHeader1 = new OptionHeader();

                    optionHeader1.setHeader_id(optionHeader.getHeader_id());

                    optionHeader1.setHeaderName(optionHeader.getHeaderName());

                    optionHeader1.setType(optionHeader.getType());

                    optionHeader1.setLastSelection(optionHeader.getLastSelection());


                    optionHeader1.optionDataArrayList = new ArrayList<>();

                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();

                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());

                        optionHeader1.optionDataArrayList.add(optionData1);
                    }

                    cartData.optionHeaderArrayList.add(optionHeader1);
                }

                cartData.customAttributesDataArrayList = new ArrayList<>();

                for (CustomAttributesData customAttributesData : customAttributesDataArrayList) {
                    CustomAttributesData optionData1 = new CustomAttributesData();

                    optionData1.setAddon_type(customAttributesData.getAddon_type());
                    optionData1.setParent_id(customAttributesData.getParent_id());
                    optionData1.setCustom_id(customAttributesData.getCustom_id());
                    optionData1.setId(customAttributesData.getId());
                    optionData1.setAttribute(customAttributesData.getAttribute());
                    optionData1.setSavedValue(customAttributesData.getSavedValue());
                    optionData1.setMax_selection(customAttributesData.getMax_selection());
                    optionData1.setMin_selection(customAttributesData.getMin_selection());
                    optionData1.setIs_required(customAttributesData.getIs_required());
                    optionData1.setSelectionList(customAttributesData.getSelectionList());
                    optionData1.setMulti_select(customAttributesData.getMulti_select());
                    optionData1.setCell_type(customAttributesData.getCell_type());
                    optionData1.setAttribute_field_type(customAttributesData.getAttribute_field_type());
                    optionData1.setMin_allowed_number(customAttributesData.getMin_allowed_number());
                    optionData1.setMax_allowed_number(customAttributesData.getMax_allowed_number());
                    optionData1.setDecimal_allowed(customAttributesData.getDecimal_allowed());
                    optionData1.setType(customAttributesData.getType());
                    optionData1.setAttribute_label(customAttributesData.getAttribute_label());

                    optionData1.attributesOptionDataArrayList = new ArrayList<>();

                    for (AttributesOptionData attributesOptionData : customAttributesData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData optionData = new AttributesOptionData();

                        optionData.setParent_id(attributesOptionData.getParent_id());
                        optionData.setChained(attributesOptionData.getChained());
                        optionData.setAdditional_charge(attributesOptionData.getAdditional_charge());
                        optionData.setId(attributesOptionData.getId());
                        optionData.setSelected(attributesOptionData.isSelected());
                        optionData.setLabel(attributesOptionData.getLabel());

                        optionData1.getAttributesOptionDataArrayList().add(optionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(optionData1);
                }

                if (customAttributesDataArrayList.size() > 0) {
                    cartData.setAddon_type(addon_type);
                }

                // A new entry goes to the front of the cart, as in the variant branch.
                Constants.getCartDataArrayList().add(0, cartData);
            }
        }

        // Current label of the first template item of type 9, which carries the add-to-cart button name
        String btnName = "";
        // The label is read before any item is relabeled below, so "UPDATE CART" here reflects
        // earlier activity on this screen, not this call. If no item of type 9 exists, btnName
        // stays empty and the add path is taken.
        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

            if (customProdTempData.getType() == 9) {
                btnName = customProdTempData.getAddCartBtnName();
                break;
            }
        }

        // "buyNowButton" is checked first, so buy-now runs the add-and-leave flow even when the
        // button already reads "UPDATE CART".
        if (status.equals("buyNowButton")) {
            // The cart list has already been changed by this point. When the fragment is detached,
            // only the UI work and the events are skipped.
            if (getActivity() != null) {
                // The relabel, the events and the animation run on the UI thread because they
                // touch the adapter and views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The flag is raised before the events are posted so that listeners
                        // reacting to the cart update can see it.
                        Constants.detailScreenTap = true;

                        // The placeholder view is used as the animation source only when no item
                        // of type 9 or 15 exists in the template list.
                        ImageView svg = new ImageView(getActivity());

                        int position = 0;

                        // position follows list order to find the adapter index of the first item
                        // of type 9 or 15. This relies on the adapter showing
                        // Constants.customProdTempDataArrayList in the same order.
                        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

                            if (customProdTempData.getType() == 9 || customProdTempData.getType() == 15){
                                customProdTempData.setAvailable(true);
                                customProdTempData.setCartStatus("added");
                                // After this the stored label reads "UPDATE CART", so the next
                                // call takes the update path unless it comes from the buy-now
                                // button.
                                customProdTempData.setAddCartBtnName("UPDATE CART");
                                svg = customProdTempData.getCartUpdateBtn();

                                if (customProdTempAdapter != null) {
                                    // The item itself is passed as the payload, so the adapter can
                                    // do a partial rebind of that one row.
                                    customProdTempAdapter.notifyItemChanged(position, customProdTempData);
                                }
                                // Only the first matching item is relabeled. Any later items of
                                // type 9 or 15 keep their old state.
                                break;
                            }

                            position = position + 1;
                        }

                        // The buy-now cart update carries no button status, unlike the update and
                        // add paths, which set "update" and "add".
                        Event.CartUpdate checkOut = new Event.CartUpdate("");
                        GlobalBus.getBus().post(checkOut);

                        // Mode 1 plays the fly-to-cart animation and navigates when it ends. Mode
                        // 2 navigates at once. Any other value updates the cart and button but
                        // neither navigates nor posts the buy-now event.
                        if (Constants.product_add_animation == 1) {

                            CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();

                            // The source view moves to detailBinding.view over 500 ms, and
                            // navigation waits for onAnimationEnd.
                            circleAnimationUtil.attachActivity(getActivity()).setTargetView(svg).setMoveDuration(500).setDestView(detailBinding.view).setAnimationListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    // The order is parent refresh, then back-stack pop, then the
                                    // buy-now event. The buy-now event is posted after this
                                    // fragment is popped.
                                    Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                                    GlobalBus.getBus().post(parent);

                                    // getFragmentManager is called after the animation ends. If
                                    // the fragment is detached by then, it returns null.
                                    getFragmentManager().popBackStack();

                                    Event.BuyNowButton buyNow = new Event.BuyNowButton("");
                                    GlobalBus.getBus().post(buyNow);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).startAnimation();

                        } else if (Constants.product_add_animation == 2) {

                            // Without animation the same three steps run immediately, in the same
                            // order as in mode 1.
                            Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                            GlobalBus.getBus().post(parent);

                            getFragmentManager().popBackStack();

                            Event.BuyNowButton buyNow = new Event.BuyNowButton("");
                            GlobalBus.getBus().post(buyNow);

                        }
                    }
                });
            }


        } else if (btnName.equals("UPDATE CART")){

            // In the update path only mode 2 shows the toast. Mode 1 has no animation here and
            // goes straight to navigation.
            if (Constants.product_add_animation == 2) {
                Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
                GlobalBus.getBus().post(toastPopUpWindow);
            }

            // This path is not wrapped in runOnUiThread or a null check on the activity, so it
            // must be called on the UI thread with the fragment attached.
            Constants.detailScreenTap = true;

            int position = 0;

            // The relabel repeats even though the label already reads "UPDATE CART", so the
            // available flag and cart status are set again and the row is refreshed.
            for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

                if (customProdTempData.getType() == 9 || customProdTempData.getType() == 15) {
                    customProdTempData.setAvailable(true);
                    customProdTempData.setCartStatus("added");
                    customProdTempData.setAddCartBtnName("UPDATE CART");

                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(position, customProdTempData);
                    }
                    break;
                }

                position = position + 1;
            }

            Event.CartUpdate checkOut = new Event.CartUpdate("");
            // The "update" status separates this event from the "add" event in the plain add path.
            checkOut.setBtnStatus("update");
            GlobalBus.getBus().post(checkOut);

            // isBackButton chooses the exit. When it is false the parent is asked to refresh the
            // product view. When it is true this fragment pops itself off the back stack.
            if (!isBackButton) {
                Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                GlobalBus.getBus().post(parent);
            } else {
                getFragmentManager().popBackStack();
            }

        } else {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The plain add path does the same relabel as buy-now, but it posts "add"
                        // and never posts the buy-now event.
                        Constants.detailScreenTap = true;

                        ImageView svg = new ImageView(getActivity());

                        int position = 0;

                        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {

                            if (customProdTempData.getType() == 9 || customProdTempData.getType() == 15){
                                customProdTempData.setAvailable(true);
                                customProdTempData.setCartStatus("added");
                                customProdTempData.setAddCartBtnName("UPDATE CART");
                                svg = customProdTempData.getCartUpdateBtn();

                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(position, customProdTempData);
                                }
                                break;
                            }

                            position = position + 1;
                        }

                        Event.CartUpdate checkOut = new Event.CartUpdate("");
                        checkOut.setBtnStatus("add");
                        GlobalBus.getBus().post(checkOut);

                        // Mode 1 leaves after the animation, mode 2 toasts and leaves at once, and
                        // any other value stays on the page.
                        if (Constants.product_add_animation == 1) {

                            CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();

                            circleAnimationUtil.attachActivity(getActivity()).setTargetView(svg).setMoveDuration(500).setDestView(detailBinding.view).setAnimationListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    // After the animation, the same isBackButton rule as the
                                    // update path chooses between a parent refresh and a
                                    // back-stack pop.
                                    if (!isBackButton) {
                                        Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                                        GlobalBus.getBus().post(parent);
                                    } else {
                                        getFragmentManager().popBackStack();
                                    }

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).startAnimation();

                        } else if (Constants.product_add_animation == 2) {

                            // The toast is posted with "update" in the add path as well, so the
                            // popup text does not tell a first add from an update.
                            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
                            GlobalBus.getBus().post(toastPopUpWindow);

                            if (!isBackButton) {
                                Event.ParentUpdateView parent = new Event.ParentUpdateView("Products");
                                GlobalBus.getBus().post(parent);
                            } else {
                                getFragmentManager().popBackStack();
                            }
                        }
                    }
                });
            }
        }
    }
}
