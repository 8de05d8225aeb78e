package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailPresenter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionHeaderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentProductPageTwoBinding;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageTwoFragment extends Fragment implements CustomProdTempAdapter.CustomProdTempListener, View.OnClickListener,
        ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface,
        ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener {

    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();

    CustomProdTempAdapter customProdTempAdapter;

    ProductData productData;
    boolean isBackButton;
    FragmentProductPageTwoBinding detailBinding;
    DrawerLocker drawerLocker;

    float productPrice = (float) 0.0;
    float extraPrice = (float) 0.0;

    PopupWindow popupWindow;
    String size_chart_html = "";
    String sizeChart = "";
    ProductDetailPresenter presenter;
    VariantData compareVariant=null;
    boolean isPreOrder = false;
    boolean isCallForPriceFound = false;

    JSONObject settings = new JSONObject();

    ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();

    String handle = "";

    private void checkRecentlyViewedProducts(){
        int currentType = 1;
        String view_title = "Recently Viewed Products";
        String title_font = "";

        JSONObject recentlySettings = getProductSectionSettings("recently_viewed");

        if (recentlySettings != null){

            Integer position = 0;

            for (ProductData productData: Constants.recentlyViewedProductDataArrayLst){
                if (productData.getProduct_id().equals(this.productData.getProduct_id())){
                    // Replaces the stale cached entry for this product in place, keeping its
                    // position in the recently viewed list; the loop breaks before incrementing,
                    // so position stays below size.
                    Constants.recentlyViewedProductDataArrayLst.set(position,this.productData);
                    break;
                }

                position++;
            }

            // position only equals the list size when the loop ran to the end without a match, so
            // a product is prepended once and never duplicated.
            if (Constants.recentlyViewedProductDataArrayLst.size() == position){
                Constants.recentlyViewedProductDataArrayLst.add(0,this.productData);
            }


            // Fallback count used when the settings lack or fail to parse "products_to_display"; a
            // failure there also leaves currentType at its default of 1.
            int products_to_display = 20;
            try {
                view_title = recentlySettings.getString("section_title");
                if (!recentlySettings.isNull("title_font")) {
                    title_font = recentlySettings.getString("title_font");
                }
                // Integer.parseInt throws NumberFormatException, which the JSONException handler
                // does not catch, so a non-numeric value here escapes this method.
                products_to_display = Integer.parseInt(recentlySettings.getString("products_to_display"));

                // Maps the configured design name to a slider view type; an unrecognised name
                // keeps the default type 1.
                if (recentlySettings.getString("design").equals("carousel_1")){
                    currentType = 1;
                }else if (recentlySettings.getString("design").equals("grid_1")){
                    currentType = 4;
                }else if (recentlySettings.getString("design").equals("carousel_2")){
                    currentType = 10;
                }else if (recentlySettings.getString("design").equals("grid_2")){
                    currentType = 11;
                }else if (recentlySettings.getString("design").equals("carousel_3")){
                    currentType = 13;
                }else if (recentlySettings.getString("design").equals("grid_3")){
                    currentType = 333;
                }else if (recentlySettings.getString("design").equals("carousel_4")){
                    currentType = 12;
                }else if (recentlySettings.getString("design").equals("grid_4")){
                    currentType = 18;
                }else if (recentlySettings.getString("design").equals("carousel_5")){
                    currentType = 19;
                }else if (recentlySettings.getString("design").equals("grid_5")){
                    currentType = 20;
                }else if (recentlySettings.getString("design").equals("grid_6")){
                    currentType = 24;
                }else if (recentlySettings.getString("design").equals("carousel_6")){
                    currentType = 25;
                }else if (recentlySettings.getString("design").equals("grid_7")){
                    currentType = 26;
                }else if (recentlySettings.getString("design").equals("carousel_7")){
                    currentType = 27;
                }else if (recentlySettings.getString("design").equals("grid_8")){
                    currentType = 35;
                }else if(recentlySettings.getString("design").equals("carousel_8")){
                    currentType = 36;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            SliderHeader sliderHeader = new SliderHeader();
            sliderHeader.setHeader_id("123456");
            sliderHeader.setHeader_name(view_title);
            sliderHeader.setTitle_font(title_font);
            sliderHeader.setType(currentType);

            // A product card template overrides whichever design was chosen above, forcing type
            // 51.
            if (Constants.product_card_template != null){
                sliderHeader.setCard_template_settings(Constants.product_card_template);

                sliderHeader.setType(51);

            }

            // Copies at most products_to_display entries, most recent first, because new products
            // are added at index 0; with the default of 20 and 25 viewed products, 20 are shown.
            Integer index = 0;
            for (ProductData data:Constants.recentlyViewedProductDataArrayLst) {
                if (index < products_to_display){
                    sliderHeader.getSliderDataArrayList().add(data);
                }
                index++;
            }

            int updatePos = 0;

            // The recently viewed header goes in front of any related product headers already
            // collected, and an empty history adds no header.
            if (sliderHeader.getSliderDataArrayList().size() > 0){
                sliderHeaderArrayList.add(0,sliderHeader);
            }

            // Nothing is added or updated unless the template list already has entries, so this
            // must run after that list is filled.
            if (sliderHeaderArrayList.size() > 0 && Constants.customProdTempDataArrayList.size() > 0){
                // Update the existing recently viewed block, or append one if none exists
                for (CustomProdTempData data:Constants.customProdTempDataArrayList) {
                    // updatePos counts every block before the match, so it equals the adapter
                    // position only while the adapter shows customProdTempDataArrayList in the
                    // same order.
                    if (data.getType() == 11){
                        data.setBlock_name(view_title);
                        data.setBlock_type("recently");
                        data.setSliderHeaderArrayList(sliderHeaderArrayList);

                        if (customProdTempAdapter != null){
                            customProdTempAdapter.notifyItemChanged(updatePos,data);
                        }

                        // Returning here stops the append below, so at most one type 11 block is
                        // created per pass.
                        return;
                    }

                    updatePos++;
                }

                CustomProdTempData customProdTempData = new CustomProdTempData();
                customProdTempData.setId("11");
                customProdTempData.setBlock_name(view_title);
                customProdTempData.setBlock_type("recently");
                customProdTempData.setProductData(this.productData);
                customProdTempData.setSliderHeaderArrayList(sliderHeaderArrayList);
                customProdTempData.setType(11);

                // The new block is appended to the shared list without notifying the adapter; it
                // shows only when the adapter next binds the whole list.
                Constants.customProdTempDataArrayList.add(customProdTempData);

            }
        }


    }

    private void initRelatedProductRv(){
        // Starts a fresh header list so a header from an earlier product is not carried over into
        // the related products block.
        sliderHeaderArrayList = new ArrayList<>();

        JSONObject jsonObject = getProductSectionSettings("related_products");

        if (jsonObject != null){
            // The recommendation lookup is only requested when a visible related products section
            // is configured; otherwise nothing is fetched.
            presenter.productsRecommendations(jsonObject,Constants.encodeString("Product", productData.getProduct_id()));

        }
    }

    /**
     * Picks the price to charge and pushes the formatted prices into the price block (type 2) and
     * the payment blocks (types 12 and 13), then recomputes the total.
     */
    private void displayVariantPrice(){
        float discountPriceInt;
        float originalPriceInt;

        // A selected variant overrides the product-level prices; its compare-at price stands in as
        // the discount candidate.
        if (compareVariant != null){
            discountPriceInt = Float.parseFloat(compareVariant.getCompareAtPrice());
            originalPriceInt = Float.parseFloat(compareVariant.getPrice());
            // A variant price of zero or less falls back to the compare-at price, so both values
            // are equal and no discount is shown.
            if (originalPriceInt <= 0.0){
                originalPriceInt = Float.parseFloat(compareVariant.getCompareAtPrice());
            }
        }else {
            discountPriceInt = Float.parseFloat(productData.getDiscountPrice());
            originalPriceInt = Float.parseFloat(productData.getOriginalPrice());
        }

        extraPrice = Float.parseFloat(productData.getExtraPrice());

        // A discount only applies when it is strictly lower; e.g. 80 against 100 charges 80, while
        // 100 against 100 charges 100.
        Boolean isDiscount = discountPriceInt < originalPriceInt;

        if (isDiscount){
            productPrice = discountPriceInt;
        }else {
            productPrice = originalPriceInt;
        }

        Integer updatePos = 0;
        for (CustomProdTempData data: Constants.customProdTempDataArrayList) {
            if (data.getType() == 2){
                data.setDiscount(isDiscount);
                // "%,.2f" adds grouping separators and two decimals, so 1234.5 is shown as
                // "1,234.50" after the currency code.
                data.setNewPrice(Constants.app_currency + " " + String.format("%,.2f", discountPriceInt));
                data.setOldPrice(Constants.app_currency + " " + String.format("%,.2f", originalPriceInt));
                data.setCallForPriceFound(isCallForPriceFound);
                data.setSettings(settings);
                data.setPreOrder(isPreOrder);

                if (customProdTempAdapter != null){
                    customProdTempAdapter.notifyItemChanged(updatePos,data);
                }
            }else if (data.getType() == 12 || data.getType() == 13){
                data.setPaymentGatewayPrice(productPrice);
                if (customProdTempAdapter != null){
                    customProdTempAdapter.notifyItemChanged(updatePos,data);
                }
            }

            updatePos++;
        }



        // Must run after productPrice and extraPrice are set above, since the total depends on
        // both.
        setTotalPrice();
    }

    private void initDummyTable(){
        // The table is laid out but kept invisible; INVISIBLE still takes up space, unlike GONE.
        detailBinding.dummyTableView.setVisibility(View.INVISIBLE);
        detailBinding.dummyTableView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        OptionHeaderAdapter optionAdapter = new OptionHeaderAdapter(getActivity(), null, productData, optionHeaderArrayList, this);
        detailBinding.dummyTableView.setAdapter(optionAdapter);
    }

    /**
     * Returns the settings of a visible section of the given type, or null when there is none or
     * the JSON is malformed.
     */
    public JSONObject getProductSectionSettings(String type){
        JSONObject settings = null;
        try {
            JSONObject productPage = Constants.app_json.getJSONObject("pages").getJSONObject("product");
            if (!productPage.isNull("sections")){
                JSONObject sections = productPage.getJSONObject("sections");
                Iterator<String> keys = sections.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    JSONObject section = sections.getJSONObject(key);
                    // Every key is scanned without breaking, so when several visible sections
                    // share a type, the last one in iteration order wins.
                    if (section.getBoolean("visibility") && section.getString("type").equals(type)){
                        settings = section.getJSONObject("settings");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return settings;
    }

    @Override
    public void onClick(View view) {
        if (view == detailBinding.blurView){
            if (popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }else if (view == detailBinding.backDetailIv){

            // The drawer is unlocked before leaving so the previous screen does not inherit the
            // lock set for this one.
            drawerLocker.unlockDrawer();

            if (isBackButton){
                getFragmentManager().popBackStack();
            }else {
                getActivity().onBackPressed();
            }

            Event.UnlockDrawer event = new Event.UnlockDrawer("");
            GlobalBus.getBus().post(event);

            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);
        }else if (view == detailBinding.searchViewIv){

            // While the side menu is open, the first tap only closes it instead of navigating.
            if (Constants.slidingRootNav.isMenuOpened()){

                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);

                return;
            }

            Constants.openSearchScreen(getActivity().getSupportFragmentManager(), com.ixlero.ownsdk.R.id.frameLayout, false);

        }else if (view == detailBinding.cartIconIv || view == detailBinding.cartQuantity){

            if (Constants.slidingRootNav.isMenuOpened()){

                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);

                return;
            }

            // Clears back to the tab that getTabIndex resolves for "3" before the cart refresh is
            // posted.
            Event.BackAllScreens backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("3"),false,null);

            GlobalBus.getBus().post(backAllScreens);

            Event.CartUpdate event = new Event.CartUpdate("");
            GlobalBus.getBus().post(event);
        }
    }

    public void showMaximumLimit(){
        if (productData.isVariantAvailable()){
            errorDialog("Maximum quantity reached", "No more selected variants are available for " + productData.getProduct_name() + " for sale.");
        }else {
            errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() +" are available for sale.");
        }

    }

    private void showStorePage(String link){

        showLoadingDialog();

        // An OnlineStorePage link is reduced to its last path segment, which is then encoded as a
        // Page ID below; any other link is passed to the encoder unchanged.
        if (link.contains("/OnlineStorePage/")){
            // Splitting on "//" assumes a scheme-style prefix; without it json[1] does not exist
            // and an ArrayIndexOutOfBoundsException follows.
            String[] json = link.split("//");
            String[] par = json[1].split("/");
            int size = par.length;
            if (size > 0){
                link = par[size - 1];
            }
        }

        // The lambda below needs an effectively final copy because link is reassigned above.
        String finalLink = link;
        Storefront.QueryRootQuery query = Storefront.query(root -> root
                .page(args -> args
                        .id(new ID(Constants.encodeString("Page", finalLink)))
                , fields -> {
                    fields
                            .body()
                            .bodySummary()
                            .handle()
                            .onlineStoreUrl()
                            .title();
                }));

        // The callback may not run on the main thread, which is why the dialog is shown through
        // runOnUiThread.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result  -> {

            if (result instanceof GraphCallResult.Success) {
                if (((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getHasErrors()) {

                    loadingDismiss();

                    errorDialog("Error", ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getFormattedErrorMessage());

                } else {
                    if (((Storefront.QueryRoot) ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData()).getPage() != null) {
                        Storefront.Page page = ((Storefront.QueryRoot) (((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData())).getPage();

                        size_chart_html = "";
                        size_chart_html = page.getBody();

                        sizeChart= "";

                        // An empty page body falls back to loading the page's online store URL
                        // instead of inline HTML.
                        if (page.getBody() == null || page.getBody().isEmpty()) {
                            sizeChart = page.getOnlineStoreUrl();
                            size_chart_html= "";
                        }

                        // getActivity() returns null if the fragment has been detached by the time
                        // the response arrives, and the call then throws.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSizeChart();
                            }
                        });



                        loadingDismiss();

                    } else {

                        loadingDismiss();

                        errorDialog("Error", "No Page Found");
                    }
                }
            } else {

                loadingDismiss();

                errorDialog("Error", "No Page Found");
            }

            // The Kotlin callback expects a Unit return.
            return Unit.INSTANCE;
        });

    }

    private void showSizeChart(){
        Dialog infoDialog = new Dialog(getActivity());
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.fragment_size_chart, null);
        infoDialog.setContentView(dialog);
        // An empty BitmapDrawable gives the dialog window a transparent background so only the
        // inflated layout shows.
        infoDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitBtn = dialog.findViewById(com.ixlero.ownsdk.R.id.exit_btn);
        TextView screen_title = dialog.findViewById(com.ixlero.ownsdk.R.id.screen_title);
        WebView webView = dialog.findViewById(com.ixlero.ownsdk.R.id.size_html);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page load shows the shared loading dialog, and onPageFinished dismisses it
                // again.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDismiss();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);

        if (!Constants.size_guides.isNull("page_title")){
            try {
                screen_title.setText(Constants.size_guides.getString("page_title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A non-empty URL takes priority; otherwise the stored HTML body is rendered inline with
        // an empty base URL.
        if (!sizeChart.isEmpty()){
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(sizeChart);
        }else {
            webView.loadDataWithBaseURL("", size_chart_html, "text/html", "utf-8", "");
        }

        exitBtn.setOnClickListener(view -> infoDialog.dismiss());

        // screenHeight and screenWidth are read here, but the window below is sized with
        // MATCH_PARENT instead.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        WindowManager.LayoutParams lp = infoDialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = com.ixlero.ownsdk.R.style.leftAnimation;
        infoDialog.getWindow().setAttributes(lp);
        infoDialog.show();
    }
}
