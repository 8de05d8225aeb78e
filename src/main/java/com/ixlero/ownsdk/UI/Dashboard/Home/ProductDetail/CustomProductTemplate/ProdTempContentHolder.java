/*
 * Renders a text block of the custom product template: the product description goes into a WebView
 * as HTML or into a TextView as plain text, depending on the global description style. The block's
 * font, looked up by name, is then applied to the text view. Last, the styling JSON sets the row
 * background and the title's text and colour.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProdTempContentBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ProdTempContentHolder extends RecyclerView.ViewHolder {
    ItemProdTempContentBinding itemView;
    Context context;
    CustomProdTempAdapter.CustomProdTempListener listener;

    public ProdTempContentHolder(@NonNull ItemProdTempContentBinding itemView, Context context, CustomProdTempAdapter.CustomProdTempListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException;
     * runOnUiThread runs the block at once when called on the UI thread, so bind normally finishes
     * the view set-up before it returns.
     */
    public void bind(CustomProdTempData tempData, int position) {
        ((AppCompatActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact value "html" selects the WebView; any other style shows the
                // description as plain text.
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

                    // The description is wrapped in html and body tags with zero margin and
                    // padding, so it sits flush with the row edges.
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

        // The font step is skipped when the block names no font or when getMatchedFont finds no
        // match.
        if (!tempData.getText_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, tempData.getText_font());
            if (fontData != null) {
                // The font file is read from the app's internal files directory under the matched
                // file name.
                File file = new File(context.getFilesDir(), fontData.getFileName());
                itemView.itemDescTv.setTypeface(Typeface.createFromFile(file));
                // The combined style is checked first so it is not taken for plain bold or italic
                if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.itemDescTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                } else if (fontData.getFileName().contains("Bold")) {
                    itemView.itemDescTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                } else if (fontData.getFileName().contains("Italic")) {
                    itemView.itemDescTv.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }
                // The size string must parse as an integer, or Integer.parseInt throws
                // NumberFormatException. The scaled value is in pixels, hence COMPLEX_UNIT_PX.
                // Font and size reach only itemDescTv, not the WebView.
                itemView.itemDescTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        try {
            JSONObject stylingObj = tempData.getStylingObject();

            // Each key is applied only when present, non-null and non-empty; otherwise the
            // layout's value stays.
            if (!stylingObj.isNull("background_color") && !stylingObj.getString("background_color").isEmpty()) {
                itemView.getRoot().setBackgroundColor(Color.parseColor(stylingObj.getString("background_color")));
            }

            // A non-empty title replaces whatever label text the layout holds.
            if (!stylingObj.isNull("title") && !stylingObj.getString("title").isEmpty()) {
                itemView.labelTv.setText(stylingObj.getString("title"));
            }

            if (!stylingObj.isNull("title_text_color") && !stylingObj.getString("title_text_color").isEmpty()) {
                itemView.labelTv.setTextColor(Color.parseColor(stylingObj.getString("title_text_color")));
            }

        } catch (JSONException e) {
            // A JSON error stops styling at the failing key; changes made before it stay on the
            // view.
            e.printStackTrace();
        }
    }
}
