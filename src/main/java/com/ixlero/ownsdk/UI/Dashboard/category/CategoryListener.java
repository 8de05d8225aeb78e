/*
 * Tap callbacks of CategoriesAdapter, one for a top-level row and one for a child row of an open
 * category, each with its index in its own list.
 */
package com.ixlero.ownsdk.UI.Dashboard.category;

import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;

public interface CategoryListener {

    void onCategory(SuperCategoryData superCategoryData, int pos);

    void onInnerCategory(SuperCategoryData superCategoryData, int pos);
}
