/*
 * Chooses the card design for a product block from the header's card template and hands everything
 * else to ProductAdapter. templateDesign reads a design number from the template JSON, and both
 * the constructor and setData pass that number on. Rebinding a block through setData therefore
 * re-reads the template, so a header with a new template changes the design along with the
 * products.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;

import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Product cards drawn from the app's product card template (SliderHeader card template
 * settings): the template's "product_card_template" section names the card design, which is
 * drawn as ProductAdapter draws that design. With no template the default card is used.
 */
public class CustomProdBlockAdapter extends ProductAdapter {

    public CustomProdBlockAdapter(Context context, SliderHeader sliderHeader, ArrayList<ProductData> productDataArrayList, ProductListener listener, int headerIndex) {
        super(context, templateDesign(sliderHeader), productDataArrayList, listener, headerIndex);
    }

    public void setData(SliderHeader sliderHeader, ArrayList<ProductData> productDataArrayList) {
        // Calls ProductAdapter's two-argument setData with the design worked out again from the
        // given header.
        setData(productDataArrayList, templateDesign(sliderHeader));
    }

    /**
     * The design number of the first visible product_card_template section; 0 when there is none
     * or it is not a number.
     */
    static int templateDesign(SliderHeader sliderHeader) {
        // A null header and a header without template settings both end at design 0.
        JSONObject template = sliderHeader == null ? null : sliderHeader.getCard_template_settings();
        if (template == null) {
            return 0;
        }
        try {
            // The template is either the card page's "sections" or one section itself.
            JSONObject sections = template.has("sections") ? template.getJSONObject("sections") : template;
            // A top-level "type" key marks a single section; its design is read without checking
            // its type or visibility.
            if (sections.has("type")) {
                return Integer.parseInt(sections.getJSONObject("settings").getString("design"));
            }
            // Sections are tried in the order keys() yields them, and the first one that is of
            // type product_card_template and not hidden wins. A section with no "visibility" key
            // counts as visible.
            Iterator<String> keys = sections.keys();
            while (keys.hasNext()) {
                JSONObject section = sections.optJSONObject(keys.next());
                if (section != null && section.optString("type").equals("product_card_template") && section.optBoolean("visibility", true)) {
                    // For example,
                    // {"sections":{"s1":{"type":"product_card_template","settings":{"design":"3"}}}}
                    // returns 3.
                    return Integer.parseInt(section.getJSONObject("settings").getString("design"));
                }
            }
        } catch (Exception e) {
            // A missing "settings" or "design" key throws JSONException, and a design like "three"
            // throws NumberFormatException. Both land here and the method returns 0.
            e.printStackTrace();
        }
        return 0;
    }
}
