package com.ixlero.ownsdk.UI.Dashboard.cart.Information;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.databinding.FragmentShopifyCheckoutSheetBinding;

import java.util.List;

/**
 * The store's web checkout in a sheet over the app. When the checkout reaches its thank-you page
 * (a URL ending in .../orders/<id> or .../<id>/thank_you), the sheet closes and posts
 * Event.WebCheckout with that id, from which the information screen fetches the order.
 */
public class ShopifyCheckoutSheetFragment extends Fragment {
    FragmentShopifyCheckoutSheetBinding sheetBinding;
    User user;
    String webCheckoutUrl;
    WebView webView;

    /**
     * The system recreates the sheet through this constructor; user and webCheckoutUrl then come
     * back from the saved state.
     */
    public ShopifyCheckoutSheetFragment() {
    }

    public ShopifyCheckoutSheetFragment(User user, String webCheckoutUrl) {
        this.user = user;
        this.webCheckoutUrl = webCheckoutUrl;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user", new Gson().toJson(user));
        outState.putString("webCheckoutUrl", webCheckoutUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            user = new Gson().fromJson(savedInstanceState.getString("user"), User.class);
            webCheckoutUrl = savedInstanceState.getString("webCheckoutUrl");
        }
        sheetBinding = FragmentShopifyCheckoutSheetBinding.inflate(inflater, container, false);
        // The sheet covers the screen below it and takes its touches.
        sheetBinding.getRoot().setClickable(true);
        sheetBinding.getRoot().setBackgroundColor(0xFFFFFFFF);
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onCheckoutUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onCheckoutUrl(url);
            }
        });
        sheetBinding.getRoot().addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(webCheckoutUrl);
        return sheetBinding.getRoot();
    }

    /** True (and the sheet closes) when the URL is the checkout's thank-you page. */
    private boolean onCheckoutUrl(String url) {
        if (url == null || getActivity() == null) {
            return false;
        }
        List<String> segments = Uri.parse(url).getPathSegments();
        String orderId = "";
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).equals("orders") && i + 1 < segments.size()) {
                orderId = segments.get(i + 1);
            } else if (segments.get(i).equals("thank_you") && i > 0) {
                orderId = segments.get(i - 1);
            }
        }
        if (orderId.isEmpty()) {
            return false;
        }
        getActivity().getSupportFragmentManager().popBackStack();
        GlobalBus.getBus().post(new Event.WebCheckout("sheet", user, orderId));
        return true;
    }
}
