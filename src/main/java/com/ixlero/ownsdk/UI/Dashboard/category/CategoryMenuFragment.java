/*
 * Shows one category's children as a plain list, headed by the category's name and tinted from the
 * global header appearance. The back button pops the parent fragment manager's back stack. Both
 * tap callbacks lead to openCategory, which picks an event to post on GlobalBus from the child's
 * type and its display_category_menu flag. The fragment never replaces itself or pushes the next
 * level on its own.
 */
package com.ixlero.ownsdk.UI.Dashboard.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentCategoryMenuBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One level of the category tab's tree: the children of a category (parsed from its menu by the
 * caller). A child with its own menu opens the next level, any other child opens what its link
 * names, through the events that the category tab handles.
 */
public class CategoryMenuFragment extends Fragment implements CategoryListener {

    FragmentCategoryMenuBinding menuBinding;
    SuperCategoryData superCategoryData;

    /**
     * When the framework recreates the fragment it uses this constructor, which leaves
     * superCategoryData null. onCreateView then shows only the header and the back button.
     */
    public CategoryMenuFragment() {
    }

    public CategoryMenuFragment(SuperCategoryData superCategoryData) {
        this.superCategoryData = superCategoryData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuBinding = FragmentCategoryMenuBinding.inflate(inflater, container, false);
        // A clickable root consumes touches, so taps do not fall through to views of a fragment
        // stacked underneath.
        menuBinding.getRoot().setClickable(true);
        menuBinding.backMenuIv.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        if (superCategoryData == null) {
            return menuBinding.getRoot();
        }
        menuBinding.treeScreenTv.setText(superCategoryData.getCategory_name());
        try {
            // All three colors come from one JSON object. A missing key throws JSONException and a
            // malformed color throws IllegalArgumentException. Either one skips the colors not yet
            // applied but lets the list below still be built.
            if (Constants.app_header_appearance != null) {
                menuBinding.menuHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                menuBinding.treeScreenTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                menuBinding.backMenuIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        menuBinding.categoriesTable.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Always uses the "list" design, with this fragment as the listener for both kinds of tap.
        menuBinding.categoriesTable.setAdapter(new CategoriesAdapter(getActivity(), "list", superCategoryData.getCategoryDataArrayList(), this));
        return menuBinding.getRoot();
    }

    @Override
    public void onCategory(SuperCategoryData data, int pos) {
        openCategory(data);
    }

    @Override
    public void onInnerCategory(SuperCategoryData data, int pos) {
        openCategory(data);
    }

    private void openCategory(SuperCategoryData data) {
        // A child of type "none" without its own menu has nowhere to go, so the tap is ignored.
        // The type is tested before display_category_menu, so an "app_page", "product", "policy",
        // "url" or "store_page" child opens its target even when it also has a menu. getType and
        // getDisplay_category_menu must not return null.
        if (data.getType().equals("none") && data.getDisplay_category_menu().equals("0")) {
            return;
        }
        if (data.getType().equals("app_page")) {
            GlobalBus.getBus().post(new Event.DashToHome(data, "Categories"));
        } else if (data.getType().equals("product")) {
            GlobalBus.getBus().post(new Event.ProductToScreen(data.getProduct_id(), "Categories"));
        } else if (data.getType().equals("policy") || data.getType().equals("url") || data.getType().equals("store_page")) {
            GlobalBus.getBus().post(new Event.UrlContent(data));
        } else if (data.getDisplay_category_menu().equals("1")) {
            try {
                // menu_identifier holds a JSON menu. It is parsed on every tap, and the result
                // replaces the child's own children. On a parse error the assignment is skipped
                // and the previous list stays.
                data.categoryDataArrayList = Constants.parseCategories(new JSONObject(data.getMenu_identifier()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty or unreadable menu falls back to the category's products.
            String screen = data.getCategoryDataArrayList().size() > 0 ? "CategoryMenuScreen" : "CategoryProductScreen";
            GlobalBus.getBus().post(new Event.TreeCategoryScreen(data, screen));
        } else {
            // Any other type without the menu flag opens the category's product screen.
            GlobalBus.getBus().post(new Event.TreeCategoryScreen(data, "CategoryProductScreen"));
        }
    }
}
