package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.More.WebDetailData;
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
import com.ixlero.ownsdk.Utils.UserHelper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener,
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener,
        CustomProdTempAdapter.CustomProdTempListener {


    CustomProdTempAdapter customProdTempAdapter;
    ArrayList<ProductData> dummyFavourite = new ArrayList<>();

    float productPrice = 0;
    float unitPrice = 0;
    float totalPrice = 0;
    int quantity = 1;
    String size_chart_page_id = "";

    VariantData compareVariant = null;
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    JSONObject settings = new JSONObject();
    ProductData productData;

    private void notifyProducts() {
        // The 700 ms delay gives the fragment transactions time to settle before visible fragments
        // are inspected. getActivity() is read only when the delay ends.
        new Handler().postDelayed(() -> {

            String tag = "";

            List<Fragment> registeredFragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : registeredFragments) {
                if (fragment.isVisible()) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();

                    // The checks run in order and the last match wins: CategorySearch beats
                    // Product, which beats SubDetail. A later visible fragment can also overwrite
                    // an earlier one's tag.
                    if (childFragmentManager.findFragmentByTag("SubDetail") != null && !childFragmentManager.isDestroyed())
                        tag = "SubDetail";

                    if (childFragmentManager.findFragmentByTag("Product") != null && !childFragmentManager.isDestroyed())
                        tag = "Product";
                    if (childFragmentManager.findFragmentByTag("CategorySearch") != null && !childFragmentManager.isDestroyed())
                        tag = "CategorySearch";
                }
            }

            // When no known child tag is found, the update goes to the home table.
            if (tag.isEmpty()) {
                tag = "Home";
            }

            Event.HomeTableUpdate updateEvent = new Event.HomeTableUpdate(tag);
            GlobalBus.getBus().post(updateEvent);
        }, 700);
    }


    private void setTotalPrice() {
        // The unit price is the plain product price, so the total is price times quantity.
        // Example: 250 × 3 = 750.
        unitPrice = productPrice;
        totalPrice = unitPrice * quantity;
    }

    private void showWebView() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.content_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView close_btn = view.findViewById(com.ixlero.ownsdk.R.id.exit_dialog_btn);
        close_btn.setColorFilter(getActivity().getResources().getColor(com.ixlero.ownsdk.R.color.white));

        TextView dialog_title = view.findViewById(com.ixlero.ownsdk.R.id.dialog_title);
        TextView content_text = view.findViewById(com.ixlero.ownsdk.R.id.content_text);

        NestedScrollView nestedScrollView = view.findViewById(com.ixlero.ownsdk.R.id.nestedScrollView);
        WebView webView = view.findViewById(com.ixlero.ownsdk.R.id.webView);

        // Only the scrollable text view is used for this content; the web view is hidden but keeps
        // its layout space.
        webView.setVisibility(View.INVISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);

        String webText = "";
        String title = "";
        // Tab "5" holds the content shown in this dialog
        for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()) {
            if (webDetailData.getTab_id().equals("5")) {
                title = webDetailData.getTab_name();
                webText = webDetailData.getContent_tab();
                break;
            }
        }
        dialog_title.setText(title);
        // If no tab "5" exists, the title and body stay empty. FROM_HTML_MODE_LEGACY needs API 24
        // or higher.
        content_text.setText(Html.fromHtml(webText, Html.FROM_HTML_MODE_LEGACY));

        close_btn.setOnClickListener(view1 -> dialog.dismiss());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Integer division truncates before scaling. Example: a height of 2340 gives 23 × 90 =
        // 2070 px, not 2106.
        layoutParams.height = (height / 100) * 90;
        layoutParams.width = (width / 100) * 95;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }

    @Override
    public void onImageTab(ProductData productData, ImageData imageData) {
        showImage(productData, imageData);
    }

    @Override
    public void onWishLsiButton(CustomProdTempData customProdTempData, ProductData productData) {

        // The loops walk a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException. ArrayList.clone is shallow, so the entries are the same
        // ProductData objects.
        dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();

        if (productData.isFavourite()) {
            productData.setFavourite(false);
            for (ProductData fav_dummy : dummyFavourite) {
                if (fav_dummy.getProduct_id().equals(productData.getProduct_id())) {
                    Constants.getFavouriteDataArrayList().remove(fav_dummy);
                    break;
                }
            }
        } else {
            productData.setFavourite(true);
            boolean contains = false;
            for (ProductData fav_dummy : dummyFavourite) {
                if (fav_dummy.getProduct_id().equals(productData.getProduct_id())) {
                    contains = true;
                    break;
                }
            }

            // Analytics fire only when the product was not already stored, so repeat taps do not
            // log twice. Double.parseDouble throws if the original price is not numeric.
            if (!contains) {
                Constants.getFavouriteDataArrayList().add(productData);

                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle wishlist_params = new Bundle();
                wishlist_params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,productData.getProduct_id());
                wishlist_params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productData.getProduct_name());
                wishlist_params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.price_currency);
                logger.logEvent(
                        AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
                        Double.parseDouble(productData.getOriginalPrice()),
                        wishlist_params);


                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, Constants.price_currency);
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Product Detail Screen");
                BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle);
            }

        }

        // The full favourites list is persisted as JSON on every toggle, then other screens are
        // told to refresh.
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);

        int position1 = 0;
        // Only the first type 1 template row receives the updated product, and its index is used
        // as the adapter position.
        for (CustomProdTempData customProdTempData1 : Constants.customProdTempDataArrayList) {
            if (customProdTempData1.getType() == 1) {
                customProdTempData1.setProductData(productData);
                if (customProdTempAdapter != null) {
                    customProdTempAdapter.notifyItemChanged(position1, customProdTempData1);
                }
                break;
            }
            position1 += 1;
        }


    }

    @Override
    public void onSizeGuideButton(CustomProdTempData customProdTempData, ProductData productData) {
        showStorePage(size_chart_page_id);
    }

    @Override
    public void onPlusButton(CustomProdTempData customProdTempData, ProductData itemProductData) {
        // Without a selected variant there is no stock or limit to check against, so the press is
        // ignored.
        if (compareVariant == null)
            return;

        // The default cap is 99. A non-empty product limit replaces it, and a non-empty variant
        // limit replaces both, so the variant value wins even when it is larger.
        int productLimit = 99;
        if (!productData.getProductMaxLimit().isEmpty()) {
            productLimit = Integer.parseInt(productData.getProductMaxLimit());
        }

        if (!compareVariant.getVariantMaxLimit().isEmpty()) {
            productLimit = Integer.parseInt(compareVariant.getVariantMaxLimit());
        }

        // Count the other variants of this product that are already in the cart
        int alreadyInCart = 0;
        for (CartData cartData : Constants.getCartDataArrayList()) {
            // && binds tighter than ||, so an entry is skipped when it is this exact variant or a
            // different product. Only other variants of the same product are summed. Example: cart
            // holds v1×2 and v2×3, v2 is selected and quantity is 1, so alreadyInCart is 2 and
            // sum_quantity is 3.
            if (cartData.getProduct_id().equals(productData.getProduct_id())
                    && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())
                    || !productData.getProduct_id().equals(cartData.getProduct_id())) {
                continue;
            }
            alreadyInCart += cartData.getProductQuantity();
        }

        int sum_quantity = quantity + alreadyInCart;

        // The plus checks use strict <, so the pre-increment value must stay below the cap.
        // Quantity therefore ends at most at the stock count, and quantity plus siblings ends at
        // most at the limit. Example: limit 5 with 2 in sibling variants stops the count at 3.
        if (quantity < Integer.parseInt(compareVariant.getQuantityAvailable())) {
            if (sum_quantity < productLimit) {
                setTotalPrice();

                int temp_pos = 0;
                // The new count is written into the customProdTempData that came with the click.
                // The notify uses the index of the first type 8 row in the template list, so that
                // row's position has to match the adapter's position for it.
                for (CustomProdTempData customProdTempData1 : Constants.customProdTempDataArrayList) {
                    if (customProdTempData1.getType() == 8) {
                        quantity = quantity + 1;
                        customProdTempData.setQuantity(quantity + "");
                        if (customProdTempAdapter != null) {
                            customProdTempAdapter.notifyItemChanged(temp_pos, customProdTempData);
                        }
                        break;
                    }
                    temp_pos += 1;
                }
            } else {
                showMaximumLimit();
            }
        } else {
            showMaximumLimit();
        }
    }

    @Override
    public void onMinusButton(CustomProdTempData customProdTempData, ProductData itemProductData) {
        if (compareVariant == null)
            return;

        // The floor defaults to 1. A variant minimum overrides the product minimum, and both must
        // parse as integers when non-empty.
        int minature_limit = 1;
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            minature_limit = Integer.parseInt(productData.getMinimumLimitedQty());
        }

        if (!compareVariant.getMinimumLimitedQty().isEmpty()) {
            minature_limit = Integer.parseInt(compareVariant.getMinimumLimitedQty());
        }

        // The count only drops while it is above the floor, so quantity never goes below
        // minature_limit through this button.
        if (quantity > minature_limit) {
            int temp_pos = 0;
            for (CustomProdTempData customProdTempData1 : Constants.customProdTempDataArrayList) {
                if (customProdTempData1.getType() == 8) {
                    quantity = quantity - 1;
                    customProdTempData.setQuantity(quantity + "");
                    if (customProdTempAdapter != null) {
                        customProdTempAdapter.notifyItemChanged(temp_pos, customProdTempData);
                    }
                    break;
                }
                temp_pos += 1;
            }
        } else {
            errorDialog("Minimum Quantity Reached", "You can buy minimum " + minature_limit + " " + productData.getProduct_name());
        }
        // This runs even when the floor was reached, so unitPrice and totalPrice always reflect
        // the current quantity after a minus press.
        setTotalPrice();
    }

    @Override
    public void onAddToCartButton(ImageView add_btn, CustomProdTempData customProdTempData, ProductData itemProductData) {
        // For call-for-price products, the button posts the mechanism and number from the template
        // settings instead of adding to the cart. If either key is missing, a JSONException is
        // logged and nothing is posted.
        if (customProdTempData.isCallForPriceFound()) {
            if (customProdTempData.getSettings() != null) {
                JSONObject jsonObject = customProdTempData.getSettings();
                try {
                    String call_for_price_mechanism = jsonObject.getString("call_for_price_mechanism");
                    String call_for_price_number = jsonObject.getString("call_for_price_number");

                    Event.CallForPrice event = new Event.CallForPrice(
                            call_for_price_mechanism,
                            call_for_price_number
                    );

                    GlobalBus.getBus().post(event);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The stock state is read from the button label, so this string must match the label
            // exactly.
            if (!customProdTempData.getAddCartBtnName().equals("OUT OF STOCK")) {

                // Without a selected variant nothing is validated or added.
                if (compareVariant == null)
                    return;

                // This store needs location access and a delivery address before the first item goes into the cart
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.firstCheckLocation));
                        return;
                    }

                    if (!Constants.isLocationEnabled(getActivity())) {
                        errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.unableLocation));
                        return;
                    }

                    if (Constants.getCartDataArrayList().size() == 0 && Constants.selectedAddress == null) {
                        mapDialog();
                        return;
                    }
                }
                boolean adding_to_cart = true;
                String message_dialog = "";
                String require_dialog = "";
                // The first failing attribute stops the loop, so only one error dialog is shown. A
                // cell_type 0 entry that is not "text" must hold numbers in its saved value and in
                // its min and max bounds, or Double.parseDouble throws. Both bounds are inclusive.
                for (CustomAttributesData modSet : customAttributesDataArrayList) {
                    if (modSet.getCell_type() == 0) {
                        if (modSet.getIs_required().equals("1") && modSet.getSavedValue().isEmpty()) {
                            adding_to_cart = false;
                            message_dialog = modSet.getAttribute_label() + " is required to add this product in cart";
                            require_dialog = "Required Addon";
                            break;
                        } else {
                            if (!modSet.getType().equals("text")) {
                                Double aDouble = Double.parseDouble(modSet.getSavedValue());
                                Double userText = Double.parseDouble(modSet.getMin_allowed_number());
                                Double userText1 = Double.parseDouble(modSet.getMax_allowed_number());
                                if (!(aDouble >= userText && aDouble <= userText1)) {
                                    adding_to_cart = false;
                                    require_dialog = modSet.getAttribute_label();
                                    message_dialog = "The value for " + modSet.getAttribute_label() + " should be between "
                                            + modSet.getMin_allowed_number() + " - " + modSet.getMax_allowed_number();
                                    break;
                                }
                            }
                        }
                    } else if (modSet.getCell_type() == 1 || modSet.getCell_type() == 2) {
                        if (modSet.getIs_required().equals("1")) {
                            int minSelectionRequirement = 0;
                            // An empty minimum selection counts as 0, so a required multi-select
                            // with no minimum always passes.
                            if (modSet.getMin_selection().isEmpty()) {
                                minSelectionRequirement = 0;
                            } else {
                                minSelectionRequirement = Integer.parseInt(modSet.getMin_selection());
                            }
                            if (modSet.getMulti_select().equals("1")) {
                                if (modSet.getSelectionList().size() < minSelectionRequirement) {
                                    adding_to_cart = false;
                                    message_dialog = "You have to select minimum " + modSet.getMin_selection()
                                            + " for " + modSet.getAttribute_label() + " to add this product in cart";
                                    require_dialog = "Minimum Limit";
                                    break;
                                }
                            } else {
                                // For single-select, "required" simply means a value has been
                                // chosen.
                                if (modSet.getSavedValue().isEmpty()) {
                                    adding_to_cart = false;
                                    message_dialog = "You have to select minimum 1 for " + modSet.getAttribute_label() + " to add this product in cart";
                                    require_dialog = "Minimum Limit";
                                    break;
                                }
                            }
                        }
                    }
                }

                if (!adding_to_cart) {
                    errorDialog(require_dialog, message_dialog);
                } else {

                    int product_limit = 99;
                    if (!productData.getProductMaxLimit().isEmpty()) {
                        product_limit = Integer.parseInt(productData.getProductMaxLimit());
                    }

                    if (!compareVariant.getVariantMaxLimit().isEmpty()) {
                        product_limit = Integer.parseInt(compareVariant.getVariantMaxLimit());
                    }

                    // Count the other variants of this product that are already in the cart
                    int alreadyInCart = 0;
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        // Same grouping as in onPlusButton: entries for the selected variant and
                        // for other products are skipped, so only sibling variants of this product
                        // count toward the limit.
                        if (cartData.getProduct_id().equals(productData.getProduct_id())
                                && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())
                                || !productData.getProduct_id().equals(cartData.getProduct_id())) {
                            continue;
                        }
                        alreadyInCart += cartData.getProductQuantity();
                    }

                    int sum_quantity = quantity + alreadyInCart;

                    // The add checks use <=, matching the ceiling the plus button can reach.
                    // Integer.parseInt throws NumberFormatException if the stock string is empty
                    // or not numeric.
                    if (quantity <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                        if (sum_quantity <= product_limit) {
                            addToCart("");
                        } else {
                            showMaximumLimit();
                        }
                    } else {
                        showMaximumLimit();
                    }
                }
            }
        }
    }

    @Override
    public void onBuyNowCartButton(ImageView add_btn, CustomProdTempData customProdTempData, ProductData productData) {
        if (!customProdTempData.getAddCartBtnName().equals("OUT OF STOCK")) {

            if (compareVariant == null)
                return;

            // This store needs location access and a delivery address before the first item goes into the cart
            if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.firstCheckLocation));
                    return;
                }

                if (!Constants.isLocationEnabled(getActivity())) {
                    errorDialog("Location Services", getString(com.ixlero.ownsdk.R.string.unableLocation));
                    return;
                }

                if (Constants.getCartDataArrayList().size() == 0 && Constants.selectedAddress == null) {
                    mapDialog();
                    return;
                }
            }

            boolean adding_to_cart = true;
            String message_dialog = "";
            String require_dialog = "";
            // This block has the same rules as the add-to-cart validation. Keep the two in step,
            // or Buy Now and Add to Cart will accept different inputs.
            for (CustomAttributesData modSet : customAttributesDataArrayList) {
                if (modSet.getCell_type() == 0) {
                    if (modSet.getIs_required().equals("1") && modSet.getSavedValue().isEmpty()) {
                        adding_to_cart = false;
                        message_dialog = modSet.getAttribute_label() + " is required to add this product in cart";
                        require_dialog = "Required Addon";
                        break;
                    } else {
                        if (!modSet.getType().equals("text")) {
                            Double aDouble = Double.parseDouble(modSet.getSavedValue());
                            Double userText = Double.parseDouble(modSet.getMin_allowed_number());
                            Double userText1 = Double.parseDouble(modSet.getMax_allowed_number());
                            if (!(aDouble >= userText && aDouble <= userText1)) {
                                adding_to_cart = false;
                                require_dialog = modSet.getAttribute_label();
                                message_dialog = "The value for " + modSet.getAttribute_label() + " should be between "
                                        + modSet.getMin_allowed_number() + " - " + modSet.getMax_allowed_number();
                                break;
                            }
                        }
                    }
                } else if (modSet.getCell_type() == 1 || modSet.getCell_type() == 2) {
                    if (modSet.getIs_required().equals("1")) {
                        int minSelectionRequirement = 0;
                        if (modSet.getMin_selection().isEmpty()) {
                            minSelectionRequirement = 0;
                        } else {
                            minSelectionRequirement = Integer.parseInt(modSet.getMin_selection());
                        }
                        if (modSet.getMulti_select().equals("1")) {
                            if (modSet.getSelectionList().size() < minSelectionRequirement) {
                                adding_to_cart = false;
                                message_dialog = "You have to select minimum " + modSet.getMin_selection()
                                        + " for " + modSet.getAttribute_label() + " to add this product in cart";
                                require_dialog = "Minimum Limit";
                                break;
                            }
                        } else {
                            if (modSet.getSavedValue().isEmpty()) {
                                adding_to_cart = false;
                                message_dialog = "You have to select minimum 1 for " + modSet.getAttribute_label() + " to add this product in cart";
                                require_dialog = "Minimum Limit";
                                break;
                            }
                        }
                    }
                }
            }

            if (!adding_to_cart) {
                errorDialog(require_dialog, message_dialog);
            } else {

                int product_limit = 99;
                if (!productData.getProductMaxLimit().isEmpty()) {
                    product_limit = Integer.parseInt(productData.getProductMaxLimit());
                }

                if (!compareVariant.getVariantMaxLimit().isEmpty()) {
                    product_limit = Integer.parseInt(compareVariant.getVariantMaxLimit());
                }

                // Count the other variants of this product that are already in the cart
                int alreadyInCart = 0;
                for (CartData cartData : Constants.getCartDataArrayList()) {
                    // Same rule as the other two loops. The selected variant's own cart line is
                    // left out, so only quantity plus sibling variants is checked against the
                    // limit.
                    if (cartData.getProduct_id().equals(productData.getProduct_id())
                            && cartData.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())
                            || !productData.getProduct_id().equals(cartData.getProduct_id())) {
                        continue;
                    }
                    alreadyInCart += cartData.getProductQuantity();
                }

                int sum_quantity = quantity + alreadyInCart;

                if (quantity <= Integer.parseInt(compareVariant.getQuantityAvailable())) {
                    if (sum_quantity <= product_limit) {
                        // The "buyNowButton" tag separates this path from the plain add, which
                        // passes an empty string.
                        addToCart("buyNowButton");
                    } else {
                        showMaximumLimit();
                    }
                } else {
                    showMaximumLimit();
                }
            }

        }
    }

}
