/*
 * Callback contract shared by the option adapters, which reports header taps, back and size-guide
 * taps, and value selections to the screen that owns the pickers.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail;

import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.CustomProdTempData;

/**
 * Events of the variant pickers. headerIndex is the position of the option header in the
 * product's header list; onOption comes after the tapped option was made the header's selection.
 */
public interface OptionItemListener {

    /** A header row of the template's variant picker was tapped (opens its options). */
    void onHeaderVariant(CustomProdTempData customProdTempData, int headerIndex, OptionHeader optionHeader);

    /** Back to the previous header in a step-by-step picker. */
    void onBackOption(int headerIndex, OptionHeader optionHeader);

    /**
     * The size guide link on a header's page was tapped.
     */
    void onSizeGuideOption(int headerIndex, OptionHeader optionHeader);

    /**
     * optionIndex is the value's position in the list shown by the adapter that was tapped.
     */
    void onOption(int headerIndex, OptionHeader optionHeader, OptionData optionData, int optionIndex);
}
