package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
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
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentProductPageTwoBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener,
        ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener,
        ProductListener, SlideHeaderInterface, ProductDetailMvpView,
        CustomAttributesAdapter.CustomAttributesListener,
        CustomProdTempAdapter.CustomProdTempListener {

    FragmentProductPageTwoBinding detailBinding;
    ProductData productData;
    CustomProdTempAdapter customProdTempAdapter;
    ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();

    @Subscribe
    public void getMessage(Event.ParentUpdateView event) {

    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer event) {

    }

    @Override
    public void onPlus(ImageView ivPlus, ProductData frameProductData, int position) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(frameProductData.getProduct_id())) {
                cartData.setProductQuantity(frameProductData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow totalItemEnable = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(totalItemEnable);
        }
    }

    @Override
    public void onMinus(ImageView ivMinus, ProductData frameProductData, int position, boolean isDeleted) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(frameProductData.getProduct_id())) {
                cartData.setProductQuantity(frameProductData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow totalItemEnable = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(totalItemEnable);
        }
    }

    @Override
    public void onWishList(ProductData frameProductData, int pos, String type) {
        if (type.equals("add")) {
            boolean isAvail = false;
            for (ProductData frameData : Constants.getFavouriteDataArrayList()) {
                if (frameData.getProduct_id().equals(frameProductData.getProduct_id())) {
                    isAvail = true;
                    break;
                }
            }
            if (!isAvail) {
                Constants.getFavouriteDataArrayList().add(frameProductData);
            }
        } else if (type.equals("remove")) {
            ProductData removeItem = null;
            for (ProductData frameData : Constants.getFavouriteDataArrayList()) {
                if (frameData.getProduct_id().equals(frameProductData.getProduct_id())) {
                    removeItem = frameData;
                    break;
                }
            }
            if (removeItem != null) {
                Constants.getFavouriteDataArrayList().remove(removeItem);
            }
        }
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }


    private void cartAnimation(int pos, ImageView iv_animation, ProductData frameProductData) {
        CartData cartData = new CartData();
        //find variant details
        VariantData selectVariantData = frameProductData.getVariantDataArrayList().get(0);
        cartData.setOriginal_id(frameProductData.getOriginal_id());
        cartData.setProduct_id(frameProductData.getProduct_id());
        cartData.setProduct_name(frameProductData.getProduct_name());
        cartData.setProduct_desc(frameProductData.getProduct_desc());
        cartData.setProduct_image(frameProductData.getProduct_image());
        cartData.setProductMaxLimit(frameProductData.getProductMaxLimit());
        cartData.setProductMinLimit(frameProductData.getProductMinLimit());
        cartData.setMinimumLimitedQty(frameProductData.getMinimumLimitedQty());

        int minimumQty = 1;
        if (!frameProductData.getMinimumLimitedQty().isEmpty()) {
            minimumQty = Integer.parseInt(frameProductData.getMinimumLimitedQty());
        }
        if (!selectVariantData.getMinimumLimitedQty().isEmpty()) {
            minimumQty = Integer.parseInt(selectVariantData.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(minimumQty);
        cartData.setRating(frameProductData.getRating());
        cartData.setProductType(frameProductData.getProductType());
        cartData.setVendor(frameProductData.getVendor());
        cartData.setAvailableForSale(frameProductData.getAvailableForSale());
        cartData.setDiscount(frameProductData.isDiscount());
        cartData.setNewProduct(frameProductData.isNewProduct());
        cartData.setVariantAvailable(frameProductData.isVariantAvailable());
        cartData.setDiscountPrice(frameProductData.getDiscountPrice());

        //calculate price
        float compareAtPrice = Float.parseFloat(selectVariantData.getCompareAtPrice());
        float varPrice = Float.parseFloat(selectVariantData.getPrice());
        if (compareAtPrice < varPrice) {
            cartData.setProductPrice("" + compareAtPrice);
            cartData.setTotalPrice(compareAtPrice);
        } else {
            cartData.setProductPrice("" + varPrice);
            cartData.setTotalPrice(varPrice);
        }
        cartData.setOriginalPrice(frameProductData.getOriginalPrice());
        cartData.setSelectVariant(selectVariantData);
        cartData.setImageDataArrayList(frameProductData.getImageDataArrayList());
        cartData.setVideoDataArrayList(frameProductData.getVideoDataArrayList());
        cartData.setTagDataArrayList(frameProductData.getTagDataArrayList());
        cartData.setVariantDataArrayList(frameProductData.getVariantDataArrayList());
        cartData.setOriginalCollectionsList(frameProductData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(frameProductData.getCollectionsArrayList());

        //save option list
        ArrayList<OptionHeader> cOptionHeaderList = new ArrayList<>();
        for (OptionHeader mOptionHeader : frameProductData.getOptionHeaderArrayList()) {
            OptionHeader cOptionHeader = new OptionHeader();
            cOptionHeader.setHeader_id(mOptionHeader.getHeader_id());
            cOptionHeader.setHeaderName(mOptionHeader.getHeaderName());
            cOptionHeader.setLastSelection(mOptionHeader.getLastSelection());
            ArrayList<OptionData> cOptionDataList = new ArrayList<>();
            for (OptionData optionData : mOptionHeader.getOptionDataArrayList()) {
                OptionData cOptionData = new OptionData();
                cOptionData.setId(optionData.getId());
                cOptionData.setName(optionData.getName());
                cOptionData.setHeader_name(optionData.getHeader_name());
                cOptionData.setSelected(optionData.isSelected());
                cOptionData.setAvailable(optionData.isAvailable());
                cOptionDataList.add(cOptionData);
            }
            cOptionHeader.optionDataArrayList = cOptionDataList;
            cOptionHeaderList.add(cOptionHeader);
        }
        cartData.optionHeaderArrayList = cOptionHeaderList;
        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 1) {
            new CircleAnimationUtil()
                    .attachActivity(getActivity())
                    .setTargetView(iv_animation)
                    .setMoveDuration(500)
                    .setDestView(detailBinding.view)
                    .setAnimationListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .startAnimation();
        } else if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow totalItemEnable = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(totalItemEnable);
        }
    }

    @Override
    public void onSizeGuideOption(int position, OptionHeader optionHeader) {

    }


    @Override
    public void onBackOption(int position, OptionHeader optionHeader) {

    }

    @Override
    public void onRelatadProducts(JSONObject data, ArrayList<ProductData> productList, String collectionId) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            //Load data dynamic
            String header_name = collectionId;
            int design = 1;
            String title_font = "";
            int maxProducts = 20;
            try {
                header_name = data.getString("section_title");
                if (!data.isNull("title_font")) {
                    title_font = data.getString("title_font");
                }
                maxProducts = Integer.parseInt(data.getString("products_to_display"));
                if (data.getString("design").equals("carousel_1")) {
                    design = 1;
                } else if (data.getString("design").equals("grid_1")) {
                    design = 4;
                } else if (data.getString("design").equals("carousel_2")) {
                    design = 10;
                } else if (data.getString("design").equals("grid_2")) {
                    design = 11;
                } else if (data.getString("design").equals("carousel_3")) {
                    design = 13;
                } else if (data.getString("design").equals("grid_3")) {
                    design = 333;
                } else if (data.getString("design").equals("carousel_4")) {
                    design = 12;
                } else if (data.getString("design").equals("grid_4")) {
                    design = 18;
                } else if (data.getString("design").equals("carousel_5")) {
                    design = 19;
                } else if (data.getString("design").equals("grid_5")) {
                    design = 20;
                } else if (data.getString("design").equals("grid_6")) {
                    design = 24;
                } else if (data.getString("design").equals("carousel_6")) {
                    design = 25;
                } else if (data.getString("design").equals("grid_7")) {
                    design = 26;
                } else if (data.getString("design").equals("carousel_7")) {
                    design = 27;
                }
                if (data.getString("design").equals("grid_8")) {
                    design = 35;
                } else if (data.getString("design").equals("carousel_8")) {
                    design = 36;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //build the related products header
            SliderHeader mRelatedSliderData = new SliderHeader();
            mRelatedSliderData.setHeader_id("123");
            mRelatedSliderData.setHeader_name(header_name);
            mRelatedSliderData.setTitle_font(title_font);
            mRelatedSliderData.setType(design);

            if (Constants.product_card_template != null) {
                mRelatedSliderData.setCard_template_settings(Constants.product_card_template);
                mRelatedSliderData.setType(51);
            }
            int index = 0;
            for (ProductData mProductData : productList) {
                if (index < maxProducts) {
                    mRelatedSliderData.getSliderDataArrayList().add(mProductData);
                }
                index = index + 1;
            }
            if (mRelatedSliderData.getSliderDataArrayList().size() > 0) {
                sliderHeaderArrayList.add(0, mRelatedSliderData);
            }
            if (sliderHeaderArrayList.size() > 0 && Constants.customProdTempDataArrayList.size() > 0) {
                int i = 0;
                for (CustomProdTempData customProdTempData : Constants.customProdTempDataArrayList) {
                    if (customProdTempData.getType() == 11) {
                        customProdTempData.setBlock_name(header_name);
                        customProdTempData.setBlock_type("recently");
                        customProdTempData.setSliderHeaderArrayList(sliderHeaderArrayList);
                        if (customProdTempAdapter != null) {
                            customProdTempAdapter.notifyItemChanged(i, customProdTempData);
                        }
                        return;
                    }
                    i++;
                }
                CustomProdTempData recentCustomProdTempData = new CustomProdTempData();
                recentCustomProdTempData.setId("" + 11);
                recentCustomProdTempData.setBlock_name(header_name);
                recentCustomProdTempData.setBlock_type("recently");
                recentCustomProdTempData.setProductData(productData);
                recentCustomProdTempData.setSliderHeaderArrayList(sliderHeaderArrayList);
                recentCustomProdTempData.setType(11);
                Constants.customProdTempDataArrayList.add(recentCustomProdTempData);
            }


        });
    }


    @Override
    public void onProductByHandle(ProductData productTemp) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            productData = productTemp;
            if (productData != null) {
                getSizeGuideDetail();
                initViews();
            } else {
                errorDialog("Unavailable", "This product is not available at your location");
            }
        });
    }

    @Override
    public void onValueForContentBox(String value, String block_type, CustomProdTempData customProdTempData) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            int position = 0;
            ArrayList<CustomProdTempData> newCustomProdTempData = (ArrayList<CustomProdTempData>) Constants.customProdTempDataArrayList.clone();
            for (CustomProdTempData mCustomProdTempData : newCustomProdTempData) {
                if (mCustomProdTempData.getId().equals(customProdTempData.getId())) {
                    if (value.isEmpty()) {
                        newCustomProdTempData.remove(mCustomProdTempData);
                    } else {
                        mCustomProdTempData.setValue(value);
                        mCustomProdTempData.setBlock_type(block_type);
                        if (customProdTempAdapter != null) {
                            customProdTempAdapter.notifyItemChanged(position, mCustomProdTempData);
                        }
                    }
                    break;
                }
                position++;
            }
            if (value.isEmpty()) {
                Constants.customProdTempDataArrayList = newCustomProdTempData;
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.setData(Constants.customProdTempDataArrayList);
                }
            }
        });
    }

    @Override
    public void onValueVariantContentBox(String value, String block_type, CustomProdTempData customProdTempData) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            for (CustomProdTempData mCustomProdTempData : Constants.customProdTempDataArrayList) {
                if (mCustomProdTempData.getId().equals(customProdTempData.getId())) {
                    Constants.customProdTempDataArrayList.remove(mCustomProdTempData);
                    break;
                }
            }
            if (!value.isEmpty()) {
                customProdTempData.setValue(value);
                customProdTempData.setBlock_type(block_type);
                Constants.customProdTempDataArrayList.add(customProdTempData.getBlock_index(), customProdTempData);
            }
            if (customProdTempAdapter != null) {
                customProdTempAdapter.setData(Constants.customProdTempDataArrayList);
            }
        });
    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    @Override
    public void onFailure(String value) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (value.isEmpty()) {
                errorDialog("Error", "This product is not available");
            }
        });
    }

    private boolean checkAvailProdInCity() {
        return true;
    }

    @Override
    public void onAllCategoriesClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onAllProductsClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onBannerClick(SliderHeader sliderHeader, BannerData bannerData, int position) {

    }

    @Override
    public void onBlogClick(SliderHeader sliderHeader, BlogArticle blogArticle, int position) {

    }

    @Override
    public void onBlogViewAllClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onCameraMove() {

    }

    @Override
    public void onCameraMoveCanceled() {

    }

    @Override
    public void onHeaderCategoryClick(SliderHeader sliderHeader, SuperCategoryData categoryData, int position) {

    }

    @Override
    public void onHeaderClick(SliderHeader sliderHeader, int position) {

    }

    @Override
    public void onNextScrollBlock(int position, String type) {

    }

    @Override
    public void onTickerClick(SliderHeader sliderHeader, AnnouncementData announcementData, int position) {

    }

    @Override
    public void onVideoClick(VideoData videoData, int position) {

    }

}
