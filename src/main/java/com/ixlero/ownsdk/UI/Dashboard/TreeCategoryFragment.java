package com.ixlero.ownsdk.UI.Dashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.category.CategoriesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.category.CategoryListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentTreeCategoryBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A drawer category's tree, shown over the tabs: its children, each opening its own children in
 * place. A category without children closes the tree and goes, with its link, to the tab named by
 * screenName (the tab that was shown), which opens it as its own category links.
 */
public class TreeCategoryFragment extends Fragment implements CategoryListener {

    public static final String BACK_STACK_NAME = "TreeCategory";

    FragmentTreeCategoryBinding treeBinding;
    SuperCategoryData superCategoryData;
    String screenName;
    ArrayList<SuperCategoryData> categoryDataArrayList = new ArrayList<>();
    CategoriesAdapter categoriesAdapter;

    public TreeCategoryFragment() {
    }

    public TreeCategoryFragment(SuperCategoryData superCategoryData, String screenName) {
        this.superCategoryData = superCategoryData;
        this.screenName = screenName;
        Bundle arguments = new Bundle();
        arguments.putString("category_name", superCategoryData.getCategory_name());
        arguments.putString("menu_identifier", superCategoryData.getMenu_identifier());
        arguments.putString("screen_name", screenName);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (superCategoryData == null) {
            // Made again through the empty constructor (e.g. the phone turned): the category comes
            // back from its menu, which every tree level has.
            superCategoryData = new SuperCategoryData();
            superCategoryData.setCategory_name(requireArguments().getString("category_name"));
            superCategoryData.setDisplay_category_menu("1");
            superCategoryData.setMenu_identifier(requireArguments().getString("menu_identifier"));
            screenName = requireArguments().getString("screen_name");
        }
        treeBinding = FragmentTreeCategoryBinding.inflate(inflater, container, false);
        treeBinding.getRoot().setClickable(true);
        treeBinding.treeScreenTv.setText(superCategoryData.getCategory_name());
        treeBinding.backTreeIv.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        try {
            if (Constants.app_header_appearance != null) {
                treeBinding.treeCategoryHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                treeBinding.treeScreenTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                treeBinding.backTreeIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        categoryDataArrayList = children(superCategoryData);
        treeBinding.categoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        categoriesAdapter = new CategoriesAdapter(getActivity(), "list", categoryDataArrayList, this);
        treeBinding.categoryRv.setAdapter(categoriesAdapter);
        return treeBinding.getRoot();
    }

    /**
     * The children of a category, read from its menu when it has one.
     */
    private static ArrayList<SuperCategoryData> children(SuperCategoryData data) {
        if (data.getCategoryDataArrayList().isEmpty() && data.getDisplay_category_menu().equals("1")) {
            try {
                data.categoryDataArrayList = Constants.parseCategories(new JSONObject(data.getMenu_identifier()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data.getCategoryDataArrayList();
    }

    /**
     * A category with children opens or closes them; only one is open at a time.
     */
    @Override
    public void onCategory(SuperCategoryData data, int pos) {
        if (children(data).size() > 0) {
            boolean open = !data.isSelected();
            for (SuperCategoryData category : categoryDataArrayList) {
                category.setSelected(false);
            }
            data.setSelected(open);
            categoriesAdapter.setData(categoryDataArrayList);
        } else {
            openCategory(data);
        }
    }

    /**
     * A child with children of its own opens as the next level of the tree.
     */
    @Override
    public void onInnerCategory(SuperCategoryData data, int pos) {
        if (children(data).size() > 0) {
            getParentFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                    .add(getId(), new TreeCategoryFragment(data, screenName)).addToBackStack(null).commit();
        } else {
            openCategory(data);
        }
    }

    private void openCategory(SuperCategoryData data) {
        if (data.getType().equals("none") && data.getDisplay_category_menu().equals("0")) {
            return;
        }
        // The whole tree closes: its first level went on the back stack as BACK_STACK_NAME.
        getParentFragmentManager().popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (data.getType().equals("product")) {
            GlobalBus.getBus().post(new Event.ProductToScreen(data.getProduct_id(), screenName));
        } else if (data.getType().equals("policy") || data.getType().equals("url") || data.getType().equals("store_page")) {
            GlobalBus.getBus().post(new Event.UrlContent(data));
        } else {
            GlobalBus.getBus().post(new Event.DashToHome(data, screenName));
        }
    }
}
