/*
 * Shows every article of one blog section in a vertical list under a header that takes its colors
 * from the app's header settings. Tapping an article opens a full-screen dialog that renders the
 * article's HTML in a WebView. The back icon pops this fragment off the parent back stack.
 */
package com.ixlero.ownsdk.UI.Dashboard.blog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ContentDialogBinding;
import com.ixlero.ownsdk.databinding.FragmentBlogArticleBinding;

import org.json.JSONException;

/**
 * "View all" of a blog posts section: the section's articles one under the other; a tap shows
 * the article in the content dialog.
 */
public class BlogArticleFragment extends Fragment {

    /**
     * Holds the inflated views from onCreateView on, so showArticle and the listeners can reach
     * them.
     */
    FragmentBlogArticleBinding blogBinding;
    SliderHeader sliderHeader;

    /**
     * Used when the framework recreates the fragment; sliderHeader then stays null and the list
     * gets no adapter.
     */
    public BlogArticleFragment() {
    }

    public BlogArticleFragment(SliderHeader sliderHeader) {
        this.sliderHeader = sliderHeader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The clickable root takes taps that would otherwise fall through to the screen underneath
        // this fragment.
        blogBinding = FragmentBlogArticleBinding.inflate(inflater, container, false);
        blogBinding.getRoot().setClickable(true);
        // Everything shown comes from the SliderHeader in memory, so there is no load to wait for
        // and the spinner stays hidden.
        blogBinding.spinnerLoading.setVisibility(View.GONE);
        blogBinding.backDetailIv.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // Each header color is parsed in turn, so a missing key or a malformed color skips the
        // remaining colors and keeps the layout's defaults.
        try {
            if (Constants.app_header_appearance != null) {
                blogBinding.detailHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                blogBinding.itemName.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                blogBinding.backDetailIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (sliderHeader != null) {
            blogBinding.itemName.setText(sliderHeader.getTitle());
            blogBinding.blogRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The articles are shown with the same cells the home sections use, and each tap only
            // opens the dialog.
            blogBinding.blogRv.setAdapter(SliderHeaderAdapter.articleCells(getActivity(), sliderHeader, sliderHeader.getBlogArticleArrayList(), 100,
                    (article, position) -> showArticle(article)));
        }
        return blogBinding.getRoot();
    }

    /**
     * Builds a new dialog on every tap; closing it only dismisses it.
     */
    private void showArticle(BlogArticle article) {
        Dialog dialog = new Dialog(getActivity());
        ContentDialogBinding binding = ContentDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // An empty bitmap drawable replaces the window's default background, so only the layout's
        // own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        binding.dialogTitle.setText(article.getTitle());
        // The dialog layout holds both a scroll view and a WebView; articles use only the WebView.
        binding.nestedScrollView.setVisibility(View.INVISIBLE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.webView.loadDataWithBaseURL("", article.getContentHtml(), "text/html", "utf-8", "");
        binding.exitDialogBtn.setOnClickListener(v -> dialog.dismiss());
        // Width and height are set after setContentView, so the window fills the screen instead of
        // wrapping its content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }
}
