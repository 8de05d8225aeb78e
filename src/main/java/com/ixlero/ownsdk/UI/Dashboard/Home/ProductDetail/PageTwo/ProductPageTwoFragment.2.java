package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;
import static com.google.firebase.analytics.FirebaseAnalytics.Param.CURRENCY;
import static com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_ID;
import static com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_NAME;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen that keeps its own copies of option headers and variants. It rebuilds the
 * shared Constants.customProdTempDataArrayList, so only one such screen should be filling that
 * list at a time.
 */
public class ProductPageTwoFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener {

    ArrayList<ProductData> dummyFavourite = new ArrayList<>();
    boolean isCart;
    boolean isCartEnabled = false;
    CustomProdTempAdapter customProdTempAdapter;
    FragmentProductPageTwoBinding detailBinding;
    ProductData productData;
    int quantity = 1;

    VariantData compareVariant = null;
    ArrayList<JSONObject> variants;
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    ImageData imageData;

    @Subscribe
    public void getMessage(Event.VideoPlayerClose wishlistUpdate) {
        // Only the first template row of type 0 is told to close its player. Later rows of that
        // type are left alone.
        for (int i = 0; i < Constants.customProdTempDataArrayList.size(); i++) {
            CustomProdTempData customProdTempData = Constants.customProdTempDataArrayList.get(i);
            if (customProdTempData.getType() == 0) {
                customProdTempData.setClosePlayer(true);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(i, customProdTempData);
                }
                break;
            }
        }
    }

    @Subscribe
    public void getMessage(Event.HomeTableUpdate wishlistUpdate) {
        updateTableView();
    }

    /**
     * Brings the quantity and cart-button rows in line with the cart. The work runs on the UI
     * thread and is skipped when the fragment is detached.
     */
    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                boolean isMatched = false;
                // For products with variants, a cart entry counts only when both the product id
                // and the currently matched variant id agree. While compareVariant is null,
                // nothing can match.
                if (productData.isVariantAvailable()) {
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (compareVariant != null) {
                            if (cartData.getProduct_id().equals(productData.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                                quantity = cartData.getProductQuantity();
                                isMatched = true;
                                break;
                            }
                        }
                    }
                    if (!isMatched) {
                        quantity = 1;
                        // The product's minimum quantity is applied first, and a non-empty minimum
                        // on the variant overrides it. Integer.parseInt throws on non-numeric
                        // text.
                        if (!productData.getMinimumLimitedQty().isEmpty()) {
                            quantity = Integer.parseInt(productData.getMinimumLimitedQty());
                        }
                        if (compareVariant != null && !compareVariant.getMinimumLimitedQty().isEmpty()) {
                            quantity = Integer.parseInt(compareVariant.getMinimumLimitedQty());
                        }
                        int y = 0;
                        // y follows the row index so the notifications hit the right adapter
                        // positions. Type 8 rows show quantity, and types 9 and 15 are reset to
                        // "ADD TO CART".
                        for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                            if (s.getType() == 8) {
                                s.setAvailable(true);
                                s.setQuantity("" + quantity);
                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(y, s);
                                }
                            } else if (s.getType() == 9 || s.getType() == 15) {
                                s.setAvailable(true);
                                s.setCartStatus("");
                                s.setAddCartBtnName("ADD TO CART");
                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(y, s);
                                }
                            }
                            y++;
                        }
                    } else {
                        int y = 0;
                        for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                            if (s.getType() == 8) {
                                s.setAvailable(true);
                                s.setQuantity("" + quantity);
                                if (customProdTempAdapter != null) {
                                    customProdTempAdapter.notifyItemChanged(y, s);
                                }
                            }
                            y++;
                        }
                    }
                } else {
                    // For products without variants, matching on the product id alone is enough.
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                            isMatched = true;
                            break;
                        }
                    }
                }
                // This second pass runs for both kinds of product. For variant products it resets
                // quantity to the product minimum whenever there was no cart match, which discards
                // any variant minimum set above.
                if (!isMatched) {
                    quantity = 1;
                    if (!productData.getMinimumLimitedQty().isEmpty()) {
                        quantity = Integer.parseInt(productData.getMinimumLimitedQty());
                    }
                    int y = 0;
                    for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                        if (s.getType() == 8) {
                            s.setAvailable(true);
                            s.setQuantity("" + quantity);
                            if (customProdTempAdapter != null) {
                                customProdTempAdapter.notifyItemChanged(y, s);
                            }
                        } else if (s.getType() == 9 || s.getType() == 15) {
                            s.setAvailable(true);
                            s.setCartStatus("");
                            s.setAddCartBtnName("ADD TO CART");
                            if (customProdTempAdapter != null) {
                                customProdTempAdapter.notifyItemChanged(y, s);
                            }
                        }
                        y++;
                    }
                } else {
                    int y = 0;
                    for (CustomProdTempData s : Constants.customProdTempDataArrayList) {
                        if (s.getType() == 8) {
                            s.setAvailable(true);
                            s.setQuantity("" + quantity);
                            if (customProdTempAdapter != null) {
                                customProdTempAdapter.notifyItemChanged(y, s);
                            }
                        }
                        y++;
                    }
                }
                // The loading indicator is dismissed only inside the UI-thread block, so it is
                // never dismissed when there is no activity.
                loadingDismiss();
            });
        }
    }


    @Subscribe
    public void getMessage(Event.WishListUpdate wishlistUpdate) {
        // The favourite flag is set from membership in the shared favourites list, compared by
        // product id. An empty list means the product is not a favourite.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isMatched = false;
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(this.productData.getProduct_id())) {
                    isMatched = true;
                    break;
                }
            }
            this.productData.setFavourite(isMatched);
        } else {
            this.productData.setFavourite(false);
        }
    }

    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        // The cart badge is updated only when the cart is enabled. A count of zero hides it.
        if (isCartEnabled) {
            if (Constants.getAllProductCount() > 0) {
                detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                detailBinding.cartQuantity.setText("" + Constants.getAllProductCount());
            } else {
                detailBinding.cartQuantity.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void getMessage(Event.CartCountUpdate cartUpdate) {
        if (isCartEnabled) {
            if (Constants.getAllProductCount() > 0) {
                detailBinding.cartQuantity.setVisibility(View.VISIBLE);
                detailBinding.cartQuantity.setText("" + Constants.getAllProductCount());
            } else {
                detailBinding.cartQuantity.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        // A shallow clone of the favourites list taken at init. Later changes to the shared list
        // do not change it, but the ProductData objects inside are still shared.
        dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isMatched = false;
            for (ProductData s : Constants.getFavouriteDataArrayList()) {
                if (s.getProduct_id().equals(productData.getProduct_id())) {
                    isMatched = true;
                    break;
                }
            }
            productData.setFavourite(isMatched);
        } else {
            productData.setFavourite(false);
        }

        // Starts with a fresh list so a second init does not add the images twice. Only the first
        // image is marked selected and kept in imageData. Every image is prefetched into Glide's
        // disk cache at 1024x1024.
        imageDataArrayList = new ArrayList<>();
        imageDataArrayList.addAll(productData.getImageDataArrayList());
        if (imageDataArrayList.size() > 0) {
            int y = 0;
            for (ImageData s : imageDataArrayList) {
                if (y == 0) {
                    s.setSelected(true);
                    imageData = s;
                }
                Glide.with(getActivity())
                        .load(s.getImage_url())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .downloadOnly(1024, 1024);
                y++;
            }
        }
        // An empty discount price is stored back as "0" so later numeric parsing of it does not
        // fail on an empty string.
        if (productData.getDiscountPrice().isEmpty()) {
            productData.setDiscountPrice("0");
        }

        // Integer.parseInt throws NumberFormatException if the product quantity is empty or not
        // numeric. Nothing catches it here, so init would abort.
        quantity = Integer.parseInt(productData.getProductQuantity());
        detailBinding.backDetailIv.setOnClickListener(this::onClick);
        detailBinding.blurView.setOnClickListener(this::onClick);
        detailBinding.searchViewIv.setOnClickListener(this::onClick);
        detailBinding.cartIconIv.setOnClickListener(this::onClick);
        detailBinding.cartQuantity.setOnClickListener(this::onClick);
        /*option header*/

        optionHeaderArrayList = new ArrayList<>();
        if (productData.getOptionHeaderArrayList().size() > 0) {
            for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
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
                    optionData1.setSelected(optionData.isSelected());
                    optionData1.setAvailable(optionData.isAvailable());
                    optionData1.setHeader_name(optionData.getHeader_name());
                    optionData1.setSold(optionData.isSold());

                    optionHeader1.optionDataArrayList.add(optionData1);
                }
                optionHeaderArrayList.add(optionHeader1);
            }
        }

        // Each in-stock variant becomes a JSON map from option name to option value. For example,
        // options Size=M and Color=Red give {"Size":"M","Color":"Red"}. Variants with zero
        // available quantity are left out. A non-numeric available quantity throws here.
        variants = new ArrayList<>();
        for (VariantData s1 : productData.getVariantDataArrayList()) {
            if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                JSONObject jsonObject1 = new JSONObject();
                for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                    try {
                        jsonObject1.put(s.getName(), s.getValue());
                    } catch (Exception e) {
                    }
                }
                variants.add(jsonObject1);
            }
        }
        // Option availability is recomputed only when the screen is not opened from the cart. From
        // the cart, the copied selections are kept as they are.
        if (!isCart) {
            for (int i = 0; i < optionHeaderArrayList.size(); i++) {
                OptionHeader optionHeader = optionHeaderArrayList.get(i);
                ArrayList<JSONObject> jsonObjects = new ArrayList<>();

                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    try {
                        for (int z = 0; z < variants.size(); z++) {
                            JSONObject jsonObject = variants.get(z);
                                // JSONObject.get throws JSONException when a variant has no key
                                // for this header. That is caught below and logged, and the rest
                                // of this option's variants are skipped.
                                if (jsonObject.get(optionHeader.getHeaderName()).equals(optionData.getName())){
                                    // With no previous selection before header i, every variant
                                    // that matches this option is collected. Otherwise matches are
                                    // added once each, guarded by contains, as long as any
                                    // in-stock variant carries that previous value.
                                    String last = getLastSelection(i);
                                    if (last.isEmpty()){
                                        jsonObjects.add(jsonObject);
                                    }else{
                                        for (VariantData s1 : productData.getVariantDataArrayList()) {
                                            if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                                for (SelectOptions s : s1.getSelectOptionsArrayList()){
                                                    if (last.equals(s.getValue())){
                                                        if (!jsonObjects.contains(jsonObject)){
                                                            jsonObjects.add(jsonObject);
                                                        }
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
                }

                // For every header except the last, each later header k is recomputed against
                // header k-1. Header k-1 first gets its first in-stock, available option selected
                // and recorded as its last selection.
                if (i!=optionHeaderArrayList.size()-1) {
                    for (int k = i + 1; k < optionHeaderArrayList.size(); k++) {
                        OptionHeader optionHeaderCopy = optionHeaderArrayList.get(k);
                        OptionHeader optionHeader1 = optionHeaderArrayList.get(k-1);
                        optionHeader1.setSelectionCheck(0);
                        for (OptionData optionData1 : optionHeader1.getOptionDataArrayList()) {
                            optionData1.setSelected(false);
                            variantLoop:
                            for (VariantData s1 : productData.getVariantDataArrayList()) {
                                if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                    for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                                        if (optionHeader1.getHeaderName().equals(s.getName()) &&
                                                optionData1.getName().equals(s.getValue())
                                                && optionHeader1.getSelectionCheck() == 0 && optionData1.isAvailable()) {
                                            optionData1.setSelected(true);
                                            optionHeader1.setLastSelection(optionData1.getName());
                                            optionHeader1.setSelectionCheck(1);
                                            break variantLoop;
                                        }
                                    }
                                }
                            }

                            boolean isMatched = false;
                            // Every option of header k starts as unavailable and sold. An option
                            // is made available again only if some collected variant pairs it with
                            // header k-1's last selection.
                            for (OptionData optionData : optionHeaderArrayList.get(k).getOptionDataArrayList()) {
                                optionHeaderCopy.setSelectionCheck(0);
                                optionData.setSelected(false);
                                optionData.setAvailable(false);
                                optionData.setSold(true);
                                for (JSONObject jsonObject : jsonObjects) {
                                    try {
                                        if (optionData.getName().equals(jsonObject.get(optionData.getHeader_name()).toString())
                                                && optionHeader1.getLastSelection().equals(jsonObject.get(optionHeader1.getHeaderName()).toString())) {
                                            optionData.setAvailable(true);
                                            optionData.setSold(false);

                                        } else {
                                            // The value read here is never used afterwards, but
                                            // the call can still throw IndexOutOfBoundsException
                                            // if header k has no options.
                                            OptionData firstOption = optionHeaderCopy.getOptionDataArrayList().get(0);
                                        }
                                        if (optionData.getName().equals(jsonObject.get(optionData.getHeader_name()).toString())
                                                && optionData1.getName().equals(jsonObject.get(optionHeader1.getHeaderName()).toString())) {
                                            isMatched = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            // If no collected variant pairs this option of header k-1 with any
                            // option of header k, the option is marked sold.
                            if (!isMatched) {
                                optionData1.setSold(true);
                            }

                            // Header k then gets its first available, in-stock option selected.
                            // The selection check stays at 1 once set, so only one option is
                            // chosen.
                            optionLast:
                            for (OptionData optionData : optionHeaderArrayList.get(k).getOptionDataArrayList()) {
                                for (VariantData s1 : productData.getVariantDataArrayList()) {
                                    if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                        for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                                            if (optionHeaderCopy.getHeaderName().equals(s.getName()) &&
                                                    optionData.getName().equals(s.getValue())
                                                    && optionHeaderCopy.getSelectionCheck() == 0 && optionData.isAvailable()) {
                                                optionData.setSelected(true);
                                                optionHeaderCopy.setLastSelection(optionData.getName());
                                                optionHeaderCopy.setSelectionCheck(1);
                                                continue optionLast;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }  else  optionLoop : for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    optionData.setSelected(false);


                    if (optionHeader.getSelectionCheck() == 0) {
                        for (VariantData s1 : productData.getVariantDataArrayList()) {
                            if (Integer.parseInt(s1.getQuantityAvailable()) > 0) {
                                for (SelectOptions s : s1.getSelectOptionsArrayList()) {
                                    if (optionHeader.getHeaderName().equals(s.getName()) &&
                                            optionData.getName().equals(s.getValue())
                                            && optionData.isAvailable()) {
                                        optionData.setSelected(true);
                                        optionHeader.setLastSelection(optionData.getName());
                                        optionHeader.setSelectionCheck(1);
                                        continue optionLoop;
                                    }
                                }
                            }
                        }
                    }
                }

                // With a single header, each variant title is matched against option names, and
                // stock decides whether the option is available or sold. Only the first option
                // whose name matches a given variant is updated.
                if (optionHeaderArrayList.size() == 1) {
                    for (VariantData s : productData.getVariantDataArrayList()) {
                        for (OptionData optionData : optionHeaderArrayList.get(0).getOptionDataArrayList()) {
                            if (optionData.getName().equals(s.getTitle())) {
                                if (Integer.parseInt(s.getQuantityAvailable()) > 0) {
                                    optionData.setAvailable(true);
                                    optionData.setSold(false);
                                } else {
                                    optionData.setAvailable(false);
                                    optionData.setSold(true);
                                }
                                break;
                            }
                        }
                    }
                }

                // Fallback: if no option in this header ended up selected, the first available one
                // is chosen. If none are available, the header stays without a selection.
                int availableOptionPos1 = 0;
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    if (optionData.isSelected()) {
                        availableOptionPos1 = 1;
                        break;
                    }
                }

                if (availableOptionPos1 == 0) {
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        if (optionData.isAvailable()) {
                            optionData.setSelected(true);
                            optionHeader.setLastSelection(optionData.getName());
                            break;
                        }
                    }
                }
            }
        }

        // The shared template list is replaced before getDataFromJson fills it, so the adapter
        // created in initCustomProdTempRv is bound to this new list.
        Constants.customProdTempDataArrayList = new ArrayList<>();

        getDataFromJson("product", Constants.app_json);
        initCustomProdTempRv();

        // Order matters here. The matched variant and its price depend on the option selections
        // made above, and setTotalPrice runs last.
        getMatchVariant();
        displayVariantPrice();
        initDummyTable();
        initRelatedProductRv();
        checkRecentlyViewedProducts();
        initCustomAttributesRv();

        // Analytics failures, including a non-numeric original price, are caught here and only
        // printed, so they never stop the screen from loading.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productData.getProduct_id());
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Double.parseDouble(productData.getOriginalPrice()), params);


            Bundle bundle = new Bundle();
            bundle.putString(ITEM_ID, productData.getProduct_id());
            bundle.putString(ITEM_NAME, productData.getProduct_name());
            bundle.putString(CURRENCY, Constants.price_currency);
            bundle.putString("screen_name", "Product Detail Screen");
            BaseApp.mFirebaseAnalytics.logEvent("view_item", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setTotalPrice();
    }

    /**
     * Creates a new adapter over the shared template list and passes this fragment for all six
     * listener roles.
     */
    private void initCustomProdTempRv() {
        detailBinding.customProdTempRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        customProdTempAdapter = new CustomProdTempAdapter(getActivity(), Constants.customProdTempDataArrayList, this, this, this, this, this, this);
        detailBinding.customProdTempRv.setAdapter(customProdTempAdapter);
        customProdTempAdapter.notifyDataSetChanged();
    }

}
