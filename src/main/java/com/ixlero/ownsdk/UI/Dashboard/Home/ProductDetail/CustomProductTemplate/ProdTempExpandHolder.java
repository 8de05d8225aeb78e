/*
 * Renders a collapsible block of the custom product template. Its body is the product description
 * when the block type is "description"; otherwise it is the block's own value, shown in a WebView
 * when the text contains an HTML tag and in a plain TextView when it does not. The styling JSON
 * then colours the background, header, arrow and body text. Tapping the header toggles the body,
 * with the open or closed state kept in a flag on the holder.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProdTempExpandBinding;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ProdTempExpandHolder extends RecyclerView.ViewHolder {
    ItemProdTempExpandBinding itemView;
    Context context;
    CustomProdTempAdapter.CustomProdTempListener listener;
    /**
     * The flag belongs to the holder, not to the data item, and bind does not reset it, so a
     * recycled holder starts from the state its last item was left in.
     */
    boolean isExpand = false;

    public ProdTempExpandHolder(@NonNull ItemProdTempExpandBinding itemView, Context context, CustomProdTempAdapter.CustomProdTempListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(CustomProdTempData tempData, int position) {
        // The block name is only the default label; a non-empty "title" in the styling object
        // replaces it further down.
        itemView.labelTv.setText(tempData.getBlock_name());

        // Description blocks ignore getValue and show the product description, as HTML or plain
        // text according to the global style.
        if (tempData.getBlock_type().equals("description")) {
            itemView.valueTv.setVisibility(View.GONE);
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // coordinateLayout holds both the WebView and itemDescTv, so it must be
                    // visible for either of them to show.
                    itemView.coordinateLayout.setVisibility(View.VISIBLE);

                    if (Constants.product_description_style.equals("html")) {
                        String descriptionData = tempData.getProductData().getProduct_desc();
                        itemView.webView.setVisibility(View.VISIBLE);
                        itemView.webView.setBackgroundColor(Color.TRANSPARENT);
                        itemView.webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                            }
                        });

                        itemView.webView.getSettings().setJavaScriptEnabled(true);

                        String webData = "<html>\n" +
                                "    <body style=\"margin: 0; padding: 0\">\n" + descriptionData + "</html>";


                        // An empty base URL is passed and the data is read as UTF-8 HTML.
                        itemView.webView.loadDataWithBaseURL("", webData, "text/html", "utf-8", "");
                    } else {
                        itemView.itemDescTv.setVisibility(View.VISIBLE);
                        itemView.itemDescTv.setText(tempData.getProductData().getProduct_desc());
                    }
                }
            });

        } else {
            // For example, "Cotton <b>blend</b>" contains a tag and goes to the WebView, while
            // "100% cotton" stays in valueTv.
            if (hasHTMLTags(tempData.getValue())) {
                itemView.coordinateLayout.setVisibility(View.VISIBLE);
                itemView.valueTv.setVisibility(View.GONE);
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        itemView.webView.setVisibility(View.VISIBLE);
                        itemView.webView.setBackgroundColor(Color.TRANSPARENT);
                        itemView.webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                            }
                        });

                        itemView.webView.getSettings().setJavaScriptEnabled(true);

                        // The value is wrapped in html and body tags with zero margin and padding,
                        // so it sits flush with the block edges.
                        String webData = "<html>\n" +
                                "    <body style=\"margin: 0; padding: 0\">\n" + tempData.getValue() + "</html>";


                        itemView.webView.loadDataWithBaseURL("", webData, "text/html", "utf-8", "");
                    }
                });
            } else {
                // Plain values hide the whole WebView container and show the text in valueTv.
                itemView.coordinateLayout.setVisibility(View.GONE);
                itemView.valueTv.setVisibility(View.VISIBLE);
                itemView.valueTv.setText(tempData.getValue());
            }
        }

        try {
            JSONObject stylingObj = tempData.getStylingObject();

            if (!stylingObj.isNull("background_color") && !stylingObj.getString("background_color").isEmpty()) {
                itemView.getRoot().setBackgroundColor(Color.parseColor(stylingObj.getString("background_color")));
            }

            if (!stylingObj.isNull("title") && !stylingObj.getString("title").isEmpty()) {
                itemView.labelTv.setText(stylingObj.getString("title"));
            }

            // The key is matched exactly as spelled here; a differently spelled key is ignored.
            // The colour is applied as a tint over the arrow image.
            if (!stylingObj.isNull("tab_collpase_arrow_color") && !stylingObj.getString("tab_collpase_arrow_color").isEmpty()) {
                itemView.arrowBtn.setColorFilter(Color.parseColor(stylingObj.getString("tab_collpase_arrow_color")));
            }

            if (!stylingObj.isNull("tab_title_background_color") && !stylingObj.getString("tab_title_background_color").isEmpty()) {
                itemView.expandParentLayout.setBackgroundColor(Color.parseColor(stylingObj.getString("tab_title_background_color")));
            }

            // Despite its name, this colour goes to the body texts valueTv and itemDescTv, not to
            // the header label.
            if (!stylingObj.isNull("tab_title_text_color") && !stylingObj.getString("tab_title_text_color").isEmpty()) {
                itemView.valueTv.setTextColor(Color.parseColor(stylingObj.getString("tab_title_text_color")));
                itemView.itemDescTv.setTextColor(Color.parseColor(stylingObj.getString("tab_title_text_color")));
            }

        } catch (JSONException e) {
            // A JSON error stops styling at the failing key; changes made before it stay on the
            // view.
            e.printStackTrace();
        }

        // Each tap flips the flag and sets the body visibility and arrow icon to match, so the
        // three stay in step as long as only this handler changes them.
        itemView.expandParentLayout.setOnClickListener(view -> {
            if (isExpand) {
                isExpand = false;
                itemView.expandLayout.setVisibility(View.GONE);
                itemView.arrowBtn.setImageResource(R.drawable.down_arrow);
            } else {
                isExpand = true;
                itemView.expandLayout.setVisibility(View.VISIBLE);
                itemView.arrowBtn.setImageResource(R.drawable.up_arrow);
            }
        });

    }


    /**
     * Matches '<', then any run of double-quoted text, single-quoted text or characters that are
     * not quotes or '>', then '>'. A '>' inside a quoted attribute therefore does not end the tag:
     * '<a title="x>y">' matches as one tag. 'a < b' has no closing '>' and does not match.
     */
    private final String HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";
    /**
     * The pattern is compiled once per holder and reused on every bind.
     */
    private Pattern pattern = Pattern.compile(HTML_PATTERN);

    /**
     * Checks whether the text contains at least one HTML tag
     *
     * @return true if a tag is found, false otherwise
     */
    public boolean hasHTMLTags(final String content) {
        // find() succeeds on the first tag found anywhere in the text; a null value makes matcher
        // throw NullPointerException.
        return pattern.matcher(content).find();
    }
}
