package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.intuit.sdp.R;
import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.SwatchesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.FragmentProductPageTwoBinding;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.Alignment;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.FlowLayoutManager;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener,
        ImagePagerAdapter.ImagePagerListener, OptionItemListener,
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener,
        SlideHeaderInterface, ProductDetailMvpView,CustomAttributesAdapter.CustomAttributesListener,
        CustomProdTempAdapter.CustomProdTempListener {
    FragmentProductPageTwoBinding detailBinding;
    ProductData productData;

    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();

    SwatchesAdapter swatchesAdapter;
    ShopInnerOptionsAdapter optionsAdapter;
    float extraPrice = 0.0f;
    int quantity = 1;
    CustomProdTempAdapter customProdTempAdapter;
    String addon_type = "";
    PopupWindow popupWindow;
    ConstraintLayout popUpHeaderCl;
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    ArrayList<CustomAttributesData> customAttributesCloneList = new ArrayList<>();

    private void showImage(ProductData productData, ImageData imageData) {

        final Dialog dialog = new Dialog(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.image_dialog, null);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView close = inflate.findViewById(com.ixlero.ownsdk.R.id.exit_dialog_btn);
        close.setColorFilter(getActivity().getResources().getColor(com.ixlero.ownsdk.R.color.white));
        TextView prodName = inflate.findViewById(com.ixlero.ownsdk.R.id.dialog_title);
        ImageView dialog_img = inflate.findViewById(com.ixlero.ownsdk.R.id.product_img);
        prodName.setText(productData.getProduct_name());
        // An empty URL skips loading, so the image view keeps its layout default.
        if (imageData.getImage_url().isEmpty() == false) {
            Glide.with(getActivity()).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(dialog_img);
        }
        close.setOnClickListener(view -> dialog.dismiss());
        // Square style replaces the dialog background with a white shape with no corner radius.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
            shape.setCornerRadius(0);
            inflate.setBackground(shape);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        //set below code after inflate view
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Integer division truncates before scaling. For example, 2340 px tall gives 2340 / 100 =
        // 23, and 23 * 80 = 1840 px. The width works the same way at 95 percent.
        layoutParams.height = height / 100 * 80;
        layoutParams.width = width / 100 * 95;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }
    @Override
    public void onHeaderVariant(CustomProdTempData customProdTempData, int i, OptionHeader optionHeader) {

        showOptionsPopUpWindow(i, customProdTempData, optionHeader);

    }
    private void showOptionsPopUpWindow(int pos, CustomProdTempData customProdTempData,
                                        OptionHeader optionHeader) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View uiClass = inflater.inflate(com.ixlero.ownsdk.R.layout.shop_style_layout, null);

        popUpHeaderCl = uiClass.findViewById(com.ixlero.ownsdk.R.id.popUpHeaderCl);
        LinearLayout parent_view_pop = uiClass.findViewById(com.ixlero.ownsdk.R.id.parentViewPop);
        // Square style keeps the layout's default backgrounds. Other styles round the top corners.
        if (Constants.app_corners_style.equals("square")) {
        }else {
            parent_view_pop.setBackgroundResource(com.ixlero.ownsdk.R.drawable.top_corner_rounded);
            popUpHeaderCl.setBackgroundResource(com.ixlero.ownsdk.R.drawable.top_corner_rounded);
        }

        TextView headerNameTv = uiClass.findViewById(com.ixlero.ownsdk.R.id.headerNameTv);
        ImageView imageView8 = uiClass.findViewById(com.ixlero.ownsdk.R.id.imageView8);
        RecyclerView shopOptionsRv = uiClass.findViewById(com.ixlero.ownsdk.R.id.shopOptionsRv);

        // available options first, unavailable ones after them
        ArrayList<OptionData> cloneOptionDataArrayList = (ArrayList<OptionData>) optionHeader.getOptionDataArrayList().clone();
        // Reversing first and then inserting each available option at index 0 puts the available
        // options back in their original order at the front. The unavailable options are appended,
        // so they end up behind them in reverse of their original order.
        Collections.reverse(cloneOptionDataArrayList);
        // The header's own list is rebuilt in place, and the adapters below are given that same
        // list. The new order is therefore kept on the header after the popup closes.
        optionHeader.getOptionDataArrayList().clear();
        for (OptionData o : cloneOptionDataArrayList
        ) {
            if (o.isAvailable()) {
                optionHeader.getOptionDataArrayList().add(0, o);
            } else {
                optionHeader.getOptionDataArrayList().add(o);
            }
        }


        headerNameTv.setText(optionHeader.getHeaderName());

        // The colour swatch header uses a wrapping flow layout unless the display type is text.
        // Every other header uses a vertical list.
        if (optionHeader.getHeaderName().equalsIgnoreCase(Constants.color_swatches_option) && !Constants.color_swatches_display_type.equals("text")) {
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            flowLayoutManager.setAutoMeasureEnabled(true);
            flowLayoutManager.setAlignment(Alignment.LEFT);
            flowLayoutManager.setAutoMeasureEnabled(true);
            flowLayoutManager.setMeasurementCacheEnabled(true);
            shopOptionsRv.setLayoutManager(flowLayoutManager);
            shopOptionsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // This leaves 6sdp of space to the right of each swatch and 4sdp below it. The
                    // RecyclerView is newly inflated for each popup, so the decoration is added
                    // only once.
                    outRect.set(0, 0, getActivity().getResources().getDimensionPixelOffset(R.dimen._6sdp), getActivity().getResources().getDimensionPixelOffset(R.dimen._4sdp));
                }
            });

            swatchesAdapter = new SwatchesAdapter(getActivity(), productData, pos, optionHeader, optionHeader.getOptionDataArrayList(), this);
            shopOptionsRv.setAdapter(swatchesAdapter);

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            shopOptionsRv.setLayoutManager(layoutManager);
            optionsAdapter = new ShopInnerOptionsAdapter(getActivity(), customProdTempData, productData, pos, optionHeader, optionHeader.getOptionDataArrayList(), this);
            shopOptionsRv.setAdapter(optionsAdapter);
        }

        //-----------Popup Window-----------//
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(uiClass);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(calculatePopUpHeight(optionHeader));
        popupWindow.setAnimationStyle(com.ixlero.ownsdk.R.style.DialogAnimation);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dismissing the popup, by any path, hides the blur that is shown once it opens.
        popupWindow.setOnDismissListener(() -> detailBinding.blurView.setVisibility(View.GONE));
        if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
            // Tablets anchor the popup one anchor-height above the anchor view, while phones
            // anchor it one anchor-height below.
            popupWindow.showAsDropDown(detailBinding.popUpWindow, 0, -detailBinding.popUpWindow.getHeight(), Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(detailBinding.popUpWindow, 0, detailBinding.popUpWindow.getHeight(), Gravity.BOTTOM);

        }
        detailBinding.blurView.setVisibility(View.VISIBLE);
        imageView8.setOnClickListener(view -> {
            popupWindow.dismiss();
        });
    }

    public int calculatePopUpHeight(OptionHeader optionHeader) {
        int initialCLHeight = getActivity().getResources().getDimensionPixelSize(R.dimen._52sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int finalHeight = 0;
        int height = displayMetrics.heightPixels;
        // Only these exact spellings count as colour, so other casings such as "COLOR" fall
        // through to per-row sizing.
        if (optionHeader.getHeaderName().equals("color") || optionHeader.getHeaderName().equals("colors") || optionHeader.getHeaderName().equals("Color") || optionHeader.getHeaderName().equals("Colors") || optionHeader.getHeaderName().equals("colour") || optionHeader.getHeaderName().equals("Colour") || optionHeader.getHeaderName().equals("colours") || optionHeader.getHeaderName().equals("Colours")) {
            finalHeight = initialCLHeight + Constants.color_variant_height;
        } else {
            // For non-colour headers, each option adds one 50sdp row to the 52sdp header. For
            // example, 3 options give 52sdp + 3 * 50sdp, before the cap is applied.
            finalHeight = initialCLHeight + (optionHeader.getOptionDataArrayList().size() * (getActivity().getResources().getDimensionPixelSize(R.dimen._50sdp)));
        }
        // The popup is capped at 70 percent of the screen, using the same truncating division. For
        // example, 2340 px gives 23 * 70 = 1610 px.
        int maxHeight = height / 100 * 70;
        if (finalHeight >= maxHeight) {
            finalHeight = maxHeight;
        }
        // This relies on popUpHeaderCl already pointing at the freshly inflated layout.
        // showOptionsPopUpWindow assigns it before the height is calculated.
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) popUpHeaderCl.getLayoutParams();
        ivParams.height = finalHeight;
        popUpHeaderCl.setLayoutParams(ivParams);
        return finalHeight;
    }

    //----------------Variant work-------------//
    ArrayList<JSONObject> variants;
    ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();

    @Override
    public void onOption(int linked_id, OptionHeader optionHeader, OptionData optionData, int pos) {
        // The list is rebuilt on every selection. It is set to null again at the end, so it must
        // be reassigned here before use.
        optionDataArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < variants.size(); i++) {
                JSONObject o = variants.get(i);
                if (o.get(optionHeader.getHeaderName()).equals(optionData.getName())) {
                    String last_header_name_selection = "";
                    // An empty last selection keeps every variant that has the chosen value.
                    // Otherwise a variant is kept only when some in-stock variant holds that last
                    // selection among its options.
                    last_header_name_selection = getLastSelection(linked_id);
                    if (last_header_name_selection.isEmpty()) {
                        optionDataArrayList.add(o);
                    } else
                        for (VariantData v : productData.getVariantDataArrayList()
                        ) {
                            // A non-numeric quantity throws here. The outer catch then ends the
                            // whole scan, leaving only the variants collected so far.
                            if (Integer.parseInt(v.getQuantityAvailable()) > 0) {
                                for (SelectOptions s : v.getSelectOptionsArrayList()
                                ) {
                                    if (last_header_name_selection.equals(s.getValue())) {
                                        // The contains check together with the break keeps each
                                        // variant JSON object in the list at most once.
                                        if (optionDataArrayList.contains(o) == false) {
                                            optionDataArrayList.add(o);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                }

            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

        //cleaning options for next position;
        if (linked_id == optionHeaderArrayList.size() - 1) {
            //go ahead and update the customProdTemp Recycler view
        } else {
            for (int i = linked_id + 1; i < optionHeaderArrayList.size(); i++) {
                OptionHeader optionHeader1 = optionHeaderArrayList.get(i);
                //the option before you
                OptionHeader beforeOptionHeader = optionHeaderArrayList.get(i - 1);

                for (OptionData optionData1 : optionHeaderArrayList.get(i).getOptionDataArrayList()
                ) {

                    //set last selection
                    if (optionData1.isSelected()) {
                        optionHeaderArrayList.get(i).setLastSelection(optionData1.getName());
                    }
                    // Every option of a later header starts out unavailable and sold. It is
                    // re-enabled only if a matching variant also agrees with the previous header's
                    // last selection.
                    optionData1.setAvailable(false);
                    optionData1.setSelected(false);
                    optionData1.setSold(true);
                    for (JSONObject j : optionDataArrayList) {
                        try {
                            if (optionData1.getName().equals(j.get(optionData1.getHeader_name()).toString())) {
                                //confirm the before last selection
                                if (beforeOptionHeader.getLastSelection().equals(j.get(beforeOptionHeader.getHeaderName()).toString())) {
                                    optionData1.setAvailable(true);
                                    optionData1.setSold(false);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                boolean isSet = false;
                //this code first puts item to be selected into play
                if (optionHeader1.getOptionDataArrayList().size() == 1) {
                    if (optionHeader1.getOptionDataArrayList().get(0).isAvailable()) {
                        optionHeader1.getOptionDataArrayList().get(0).setSelected(true);
                        optionHeader1.setLastSelection(optionHeader1.getOptionDataArrayList().get(0).getName());
                    }
                } else {
                    // The flag latches once the previous header's last selection is seen in the
                    // selected variant's options. It is not reset for each option, so later
                    // options may match without seeing it again.
                    boolean isAFound = false;
                    for (OptionData optionData1 : optionHeader1.getOptionDataArrayList()
                    ) {
                        for (SelectOptions s : productData.getSelectVariant().getSelectOptionsArrayList()) {
                            if (beforeOptionHeader.getLastSelection().equals(s.getValue())) {
                                isAFound = true;
                            }
                            if (isAFound && optionData1.isAvailable()) {
                                if (optionData1.getName().equals(s.getValue())) {
                                    optionData1.setSelected(true);
                                    optionHeader1.setLastSelection(optionData1.getName());
                                    isSet = true;
                                    break;
                                }
                            }

                        }

                    }

                    // If no option matched the selected variant, the first available option is
                    // selected instead. If none is available, nothing is selected.
                    if (!isSet) {
                        for (OptionData optionData1 : optionHeader1.getOptionDataArrayList()
                        ) {
                            if (optionData1.isAvailable()) {
                                optionData1.setSelected(true);
                                optionHeader1.setLastSelection(optionData1.getName());
                                break;
                            }
                        }
                    }

                }

            }
        }

        int positionI = 0;
        // positionI counts entries until the first type 6 entry, so the notify targets that
        // entry's adapter position. Only the first such entry is updated.
        for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {
            if (customProdTempData.getType() == 6) {
                customProdTempData.setOptionHeaderArrayList(optionHeaderArrayList);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(positionI, customProdTempData);
                }
                break;
            } else {
                positionI++;
            }
        }


        if (optionsAdapter != null) {
            optionsAdapter.setData(optionHeader.getOptionDataArrayList());
        }

        if (swatchesAdapter != null) {
            swatchesAdapter.setData(optionHeader.getOptionDataArrayList());
        }
        //set quantity to 1
        quantity = 1;
        getMatchVariant();
        displayVariantPrice();
        optionDataArrayList = null;
        initCustomAttributesRv();
        // The popup is closed after every option choice, so each pick applies immediately.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    @Override
    public void onAttributeSelect(CustomAttributesData customAttributesData, int pos, AttributesOptionData attributesOptionData, int pos2) {
        customAttributesCloneList = new ArrayList<>();

        // A top-level attribute has an empty parent id. Its children are keyed by label and option
        // label, for example "Size" and "Large" give "Size-Large". Deselecting uses the same key
        // to find them.
        String newPartentId = customAttributesData.getParent_id();
        if (customAttributesData.getParent_id().isEmpty()) {
            newPartentId = customAttributesData.getAttribute_label() + "-" + attributesOptionData.getLabel();
        }
        // This is a shallow snapshot. The removal loop below iterates over it while removing from
        // the live list.
        customAttributesCloneList = (ArrayList<CustomAttributesData>) customAttributesDataArrayList.clone();

        if (attributesOptionData.isSelected()) {
            //check if it has a chained item
            if (attributesOptionData.getChained().isEmpty() == false) {
                //get the Options
                try {
                    JSONArray jsonArray = new JSONArray(attributesOptionData.getChained());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        CustomAttributesData customAttributesData1 = new CustomAttributesData();
                        // The chained children get random five-character ids and custom ids, so
                        // repeated expansions do not reuse ids.
                        customAttributesData1.setId(Constants.getRandomString(5));
                        customAttributesData1.setCustom_id(Constants.getRandomString(5));
                        customAttributesData1.setAddon_type(addon_type);
                        customAttributesData1.setParent_id(newPartentId);
                        customAttributesData1.setAttribute_label(jsonObject.getString("label"));
                        customAttributesData1.setType(jsonObject.getString("type"));
                        customAttributesData1.setAttribute(jsonObject.getString("attribute"));
                        customAttributesData1.setAttribute_field_type(jsonObject.getString("type"));
                        customAttributesData1.setSavedValue("");


                        //those that dont always exist
                        if (jsonObject.isNull("is_required") == false) {
                            customAttributesData1.setIs_required(jsonObject.getString("is_required"));
                        }
                        if (jsonObject.isNull("min_selection") == false) {
                            customAttributesData1.setMin_selection(jsonObject.getString("min_selection"));
                        }
                        if (jsonObject.isNull("max_selection") == false) {
                            customAttributesData1.setMax_selection(jsonObject.getString("max_selection"));
                        }

                        if (jsonObject.isNull("multi_select") == false) {
                            customAttributesData1.setMulti_select(jsonObject.getString("multi_select"));
                        }

                        if (jsonObject.isNull("options") == false) {
                            customAttributesData1.attributesOptionDataArrayList = new ArrayList<>();
                            JSONArray optionsJson = jsonObject.getJSONArray("options");
                            for (int opLoop = 0; opLoop < optionsJson.length(); opLoop++) {
                                AttributesOptionData option = new AttributesOptionData();
                                // Option ids are just their index in the JSON array, as strings
                                // such as "0", "1".
                                option.setId(opLoop + "");
                                option.setLabel(optionsJson.getJSONObject(opLoop).getString("label"));
                                if (optionsJson.getJSONObject(opLoop).isNull("chained") == false) {
                                    option.setChained(optionsJson.getJSONObject(opLoop).getString("chained"));
                                }
                                if (optionsJson.getJSONObject(opLoop).isNull("additional_charge") == false) {
                                    option.setAdditional_charge(optionsJson.getJSONObject(opLoop).getInt("additional_charge"));
                                }
                                customAttributesData1.attributesOptionDataArrayList.add(option);
                            }
                        }

                        //setting cell type
                        if (jsonObject.getString("type").equals("number")) {
                            customAttributesData1.setCell_type(0);
                            if (jsonObject.isNull("min") == false) {
                                customAttributesData1.setMin_allowed_number(jsonObject.getString("min"));
                            }
                            if (jsonObject.isNull("max") == false) {
                                customAttributesData1.setMax_allowed_number(jsonObject.getString("max"));
                            }
                            if (jsonObject.isNull("decimal_allowed") == false) {
                                customAttributesData1.setDecimal_allowed(jsonObject.getString("decimal_allowed"));
                            }
                        } else if (jsonObject.getString("type").equals("text")) {
                            customAttributesData1.setCell_type(0);
                        } else if (jsonObject.getString("type").equals("radio")) {
                            customAttributesData1.setCell_type(1);
                        } else if (jsonObject.getString("type").equals("radio_card")) {
                            customAttributesData1.setCell_type(2);
                        }
                        // Each child is inserted at pos + 1, so the children end up directly below
                        // the parent in reverse order of the JSON array.
                        customAttributesDataArrayList.add(pos + 1, customAttributesData1);
                    }
                    // The snapshot is refreshed so that it includes the inserted children.
                    customAttributesCloneList = (ArrayList<CustomAttributesData>) customAttributesDataArrayList.clone();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //set custom attribute data
            int pos3 = 0;
            // Only the first type 7 entry receives the updated attribute list and a change
            // notification at its position.
            for (CustomProdTempData c : Constants.customProdTempDataArrayList) {
                if (c.getType() == 7) {
                    c.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(pos3, c);
                    }
                    break;
                } else {
                    pos3++;
                }
            }
        } else {
            // Only entries whose parent id equals this key are removed. Children of those children
            // carry a different parent id and stay in the list.
            for (CustomAttributesData c1 : customAttributesCloneList) {
                if (c1.getParent_id().isEmpty() == false && c1.getParent_id().equals(newPartentId)) {
                    customAttributesDataArrayList.remove(c1);
                }
            }
            customAttributesCloneList = (ArrayList<CustomAttributesData>) customAttributesDataArrayList.clone();
            //set custom attribute data
            int pos3 = 0;
            for (CustomProdTempData c : Constants.customProdTempDataArrayList) {
                if (c.getType() == 7) {
                    c.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(pos3, c);
                    }
                    break;
                } else {
                    pos3++;
                }
            }
        }

        // Only custom_item addons change extraPrice. The selected flag decides whether the
        // option's charge is added or subtracted.
        if (customAttributesData.getAddon_type().equals("custom_item")) {
            if (attributesOptionData.isSelected()) {
                extraPrice += attributesOptionData.getAdditional_charge();
            } else {
                extraPrice -= attributesOptionData.getAdditional_charge();
            }
        }
    }
}
