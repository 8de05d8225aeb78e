package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.MetaFieldData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentProductPageTwoBinding;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener {
    CustomProdTempAdapter customProdTempAdapter;
    FragmentProductPageTwoBinding detailBinding;
    boolean isCartEnabled = false;
    boolean isCustomizedKeyMatch = false;
    String addon_type = "";
    VariantData compareVariant = null;
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    ProductData productData;
    boolean isCart;

    /**
     * Rebuilds the custom-attribute rows for the current variant and pushes them into the type 7
     * template block. Every call starts from a new list, so rows from an earlier variant never
     * carry over.
     */
    private void initCustomAttributesRv() {
        String variantCustomization = "";
        customAttributesDataArrayList = new ArrayList<>();

        // The variant-level customization key wins. The product-level key is read only when the
        // variant gives none, or gives an empty value.
        if (compareVariant != null && compareVariant.isCustomizedAttribute()) {
            for (MetaFieldData metaFieldData : compareVariant.getMetaFieldDataArrayList()) {
                if (metaFieldData.getKey().equals("tech_andaz_variant_customization") && metaFieldData.getNamespace().equals("custom")) {
                    variantCustomization = metaFieldData.getValue();
                    break;
                }
            }
        }

        if (variantCustomization.isEmpty() && productData.isCustomizedAttribute()) {
            for (MetaFieldData metaFieldData : productData.getMetaFieldDataArrayList()) {
                if (metaFieldData.getKey().equals("tech_andaz_product_customization") && metaFieldData.getNamespace().equals("custom")) {
                    variantCustomization = metaFieldData.getValue();
                    break;
                }
            }
        }

        isCustomizedKeyMatch = false;
        addon_type = "";
        // When editing a cart line and the compared variant is the one already in the cart, the
        // stored rows and addon type are reused instead of being rebuilt from the addon config. In
        // this branch isCustomizedKeyMatch stays false, so the saved-value pass below is skipped.
        if (isCart && compareVariant != null && compareVariant.getVariantId().equals(productData.getSelectVariant().getVariantId())) {

            customAttributesDataArrayList = productData.getCustomAttributesDataArrayList();
            addon_type = productData.getAddon_type();
        } else {
            try {
                if (Constants.addons_fields != null) {
                    JSONObject addons_fields = Constants.addons_fields;

                    // The first addon entry whose metafield_value equals the customization key is
                    // taken. If none matches, jsonObject1 ends up as the last entry, and only the
                    // isCustomizedKeyMatch check stops its addons from being used.
                    Iterator<String> addonsIterator = addons_fields.keys();

                    JSONObject jsonObject1 = null;
                    while (addonsIterator.hasNext()) {
                        String value = addonsIterator.next();
                        jsonObject1 = addons_fields.getJSONObject(value);

                        if (!jsonObject1.isNull("metafield_value")) {
                            if (variantCustomization.equals(jsonObject1.getString("metafield_value"))) {

                                isCustomizedKeyMatch = true;
                                addon_type = jsonObject1.getString("addon_type");
                                break;
                            }
                        }

                    }

                    if (isCustomizedKeyMatch && jsonObject1 != null && !jsonObject1.isNull("addons")) {
                        JSONArray addons = jsonObject1.getJSONArray("addons");

                        for (int i = 0; i < addons.length(); i++) {
                            JSONObject jsonObject2 = addons.getJSONObject(i);

                            CustomAttributesData data = new CustomAttributesData();
                            // Id and custom_id are fresh random strings on every rebuild. An id
                            // match against earlier saved rows depends on those ids as they are
                            // stored.
                            data.setId(Constants.getRandomString(5));
                            data.setAddon_type(addon_type);
                            data.setCustom_id(Constants.getRandomString(5));
                            data.setAttribute_label(jsonObject2.getString("label"));
                            data.setType(jsonObject2.getString("type"));
                            data.setAttribute(jsonObject2.getString("attribute"));
                            data.setAttribute_field_type(jsonObject2.getString("type"));
                            if (!jsonObject2.isNull("is_required"))
                                data.setIs_required(jsonObject2.getString("is_required"));
                            if (!jsonObject2.isNull("min_selection"))
                                data.setMin_selection(jsonObject2.getString("min_selection"));
                            if (!jsonObject2.isNull("max_selection"))
                                data.setMax_selection(jsonObject2.getString("max_selection"));
                            if (!jsonObject2.isNull("multi_select"))
                                data.setMulti_select(jsonObject2.getString("multi_select"));

                            if (!jsonObject2.isNull("options")) {
                                data.attributesOptionDataArrayList = new ArrayList<>();
                                JSONArray optionsList = jsonObject2.getJSONArray("options");
                                for (int j = 0; j < optionsList.length(); j++) {

                                    AttributesOptionData optionData = new AttributesOptionData();
                                    // The option id is its index in the options array. For
                                    // example, the third option gets "2".
                                    optionData.setId(String.valueOf(j));
                                    optionData.setLabel(optionsList.getJSONObject(j).getString("label"));
                                    if (!optionsList.getJSONObject(j).isNull("chained")) {
                                        optionData.setChained(optionsList.getJSONObject(j).getString("chained"));
                                    }
                                    if (!optionsList.getJSONObject(j).isNull("additional_charge")) {
                                        optionData.setAdditional_charge(optionsList.getJSONObject(j).getInt("additional_charge"));
                                    }
                                    data.attributesOptionDataArrayList.add(optionData);
                                }
                            }


                            // Number and text fields share cell type 0, radio uses 1 and
                            // radio_card uses 2. Any other type keeps the default cell type of
                            // CustomAttributesData.
                            if (jsonObject2.getString("type").equals("number")) {
                                data.setCell_type(0);

                                if (!jsonObject2.isNull("min")) {
                                    data.setMin_allowed_number(jsonObject2.getString("min"));
                                }

                                if (!jsonObject2.isNull("max")) {
                                    data.setMax_allowed_number(jsonObject2.getString("max"));
                                }

                                if (!jsonObject2.isNull("decimal_allowed")) {
                                    data.setDecimal_allowed(jsonObject2.getString("decimal_allowed"));
                                }

                            } else if (jsonObject2.getString("type").equals("text")) {
                                data.setCell_type(0);
                            } else if (jsonObject2.getString("type").equals("radio")) {
                                data.setCell_type(1);
                            } else if (jsonObject2.getString("type").equals("radio_card")) {
                                data.setCell_type(2);
                            }

                            customAttributesDataArrayList.add(data);
                        }

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Saved values are copied back only when rows were freshly built from a matching addon.
        // They come from the selected variant's rows when the compared variant is the cart
        // variant, and from the product's rows otherwise.
        if (isCustomizedKeyMatch && customAttributesDataArrayList.size() > 0) {

            for (CustomAttributesData data : customAttributesDataArrayList) {
                if (isCart) {
                    if (compareVariant.getVariantId().equals(productData.getSelectVariant().getVariantId())) {
                        for (CustomAttributesData attributesData : productData.getSelectVariant().getCustomAttributesDataArrayList()) {
                            if (data.getId().equals(attributesData.getId())) {
                                data.setSavedValue(attributesData.getSavedValue());
                                data.setSelectionList(attributesData.getSelectionList());
                                break;
                            }
                        }
                    } else {
                        for (CustomAttributesData attributesData : productData.getCustomAttributesDataArrayList()) {
                            if (data.getId().equals(attributesData.getId())) {
                                data.setSavedValue(attributesData.getSavedValue());
                                data.setSelectionList(attributesData.getSelectionList());
                                break;
                            }
                        }
                    }

                } else {
                    for (CustomAttributesData attributesData : productData.getCustomAttributesDataArrayList()) {
                        if (data.getId().equals(attributesData.getId())) {
                            data.setSavedValue(attributesData.getSavedValue());
                            data.setSelectionList(attributesData.getSelectionList());
                            break;
                        }
                    }
                }

                // Option selection is reset and then recomputed. With multi_select "1" an option
                // is selected if its label is in the selection list; otherwise it is selected only
                // when its label equals the saved value.
                for (AttributesOptionData optionData : data.getAttributesOptionDataArrayList()) {

                    optionData.setSelected(false);

                    if (data.getMulti_select().equals("1")) {
                        for (String ele : data.getSelectionList()) {
                            if (optionData.getLabel().equals(ele)) {
                                optionData.setSelected(true);
                                break;
                            }
                        }
                    } else {
                        optionData.setSelected(optionData.getLabel().equals(data.getSavedValue()));
                    }
                }
            }
        }

        // the template block of type 7 holds the custom attributes list
        int position = 0;
        for (CustomProdTempData customTemplate : Constants.customProdTempDataArrayList) {
            if (customTemplate.getType() == 7) {
                customTemplate.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                // The adapter may not exist yet on the first call; the list is still attached to
                // the template, so it is there when the adapter is created.
                if (customProdTempAdapter != null)
                    customProdTempAdapter.notifyItemChanged(position, customTemplate);
                break;
            } else {
                position++;
            }
        }
    }


    /**
     * Applies the screen's settings from the page JSON to the toolbar, then builds template
     * blocks. Any missing required key, such as pages, the screen entry, display_search_icon or
     * display_cart, throws and skips all remaining steps, including block generation.
     */
    private void getDataFromJson(String screen, JSONObject pageJson) {

        try {
            JSONObject pages = pageJson.getJSONObject("pages");
            JSONObject page = pages.getJSONObject(screen);

           if (!page.isNull("settings")) {
                JSONObject settings = page.getJSONObject("settings");

                if (settings.getString("display_search_icon").equals("1")) {
                    detailBinding.searchViewIv.setVisibility(View.VISIBLE);
                } else {
                    detailBinding.searchViewIv.setVisibility(View.GONE);
                }

                if (settings.getString("display_cart").equals("1")) {
                    detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                    detailBinding.cartIconIv.setVisibility(View.VISIBLE);

                    // isCartEnabled is only ever set to true here; a page without the cart leaves
                    // any earlier true value in place.
                    isCartEnabled = true;


                    // The badge is shown only for a positive count. For example, a count of 3
                    // shows "3", and a count of 0 hides the badge even though the icon is visible.
                    if (Constants.getAllProductCount() > 0) {
                        detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                        detailBinding.cartQuantity.setText("" + Constants.getAllProductCount());
                    } else {
                        detailBinding.cartQuantity.setVisibility(View.GONE);
                    }
                } else {
                    detailBinding.cartQuantity.setVisibility(View.GONE);
                    detailBinding.cartIconIv.setVisibility(View.GONE);
                }
                // The title is set only when page_title_type is present. Any value other than
                // generic_message falls back to the product name.
                if (!settings.isNull("page_title_type")) {
                    if (settings.getString("page_title_type").equals("generic_message")) {
                        detailBinding.itemName.setText(settings.getString("display_message"));
                    } else {
                        detailBinding.itemName.setText(productData.getProduct_name());
                    }
                }

            }

            // Blocks are generated only when "blocks" is a JSON object; an array or any other
            // value is ignored without error.
            if (Constants.product_template != null && !Constants.product_template.isNull("blocks")
                    && Constants.product_template.get("blocks") instanceof JSONObject) {
                generateProductTemplateBlocks(Constants.product_template.getJSONObject("blocks"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
