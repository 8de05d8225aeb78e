/*
 * Builds the help center screen from the JSON in Constants.help_center. It shows either a list of
 * sections or one section in a WebView that is created in code and added to the frame.
 * readSections fills the shared sections list before the adapter is attached, and openSection
 * swaps the list for the web view. The back button reverses that swap when there is a list to
 * return to, and otherwise leaves the screen. A lone section opens at once, so that screen never
 * shows a list.
 */
package com.ixlero.ownsdk.UI.Dashboard.helpcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.ownsdk.Data.More.WebDetailData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentHelpCenterBinding;
import com.ixlero.ownsdk.databinding.ItemHelpSectionBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The help center page of the layout (Constants.help_center): its title, heading and sections,
 * each a URL or a text; a section opens in the page's web view, back returns to the sections.
 * Without sections, the page's own URL is its one section.
 */
public class HelpCenterFragment extends Fragment {
    FragmentHelpCenterBinding binding;
    /**
     * Filled only by readSections and read by SectionAdapter and the back button. Its size decides
     * whether the list is ever shown.
     */
    ArrayList<WebDetailData> sections = new ArrayList<>();
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpCenterBinding.inflate(inflater, container, false);
        binding.getRoot().setClickable(true);
        // A new WebView is made on each view creation, using the activity. A plain WebViewClient
        // keeps navigation inside the view instead of handing links to another app. JavaScript is
        // enabled for the loaded pages.
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        binding.frame.addView(webView);
        // Starts hidden so the section list shows first.
        binding.frame.setVisibility(View.GONE);

        binding.backScreenIv.setOnClickListener(v -> {
            // With one section the list was never shown, so back leaves the screen rather than
            // revealing it. With no sections the frame never becomes visible, so back always
            // leaves.
            if (binding.frame.getVisibility() == View.VISIBLE && sections.size() > 1) {
                binding.frame.setVisibility(View.GONE);
                binding.sectionsRv.setVisibility(View.VISIBLE);
            } else {
                getActivity().onBackPressed();
            }
        });

        try {
            if (Constants.app_header_appearance != null) {
                binding.screenHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                binding.screenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                binding.backScreenIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            // readSections runs in the same try as the header colors. A bad or missing color
            // therefore skips reading the sections, and the screen shows an empty list.
            readSections();
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        binding.sectionsRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.sectionsRv.setAdapter(new SectionAdapter());
        // Exactly one section opens immediately. Zero sections leave the empty list visible.
        if (sections.size() == 1) {
            openSection(sections.get(0));
        }
        return binding.getRoot();
    }

    private void readSections() throws JSONException {
        sections.clear();
        // Without help center data, no sections are read and the title and heading keep their
        // layout defaults.
        if (Constants.help_center == null) {
            return;
        }
        JSONObject settings = Constants.help_center.optJSONObject("settings");
        if (settings != null) {
            binding.screenNameTv.setText(settings.optString("page_title"));
            binding.pageHeadingTv.setText(settings.optString("heading"));
        }
        JSONObject blocks = Constants.help_center.optJSONObject("sections");
        if (blocks != null) {
            // Each value under "sections" must itself be an object. Otherwise getJSONObject throws
            // and the loop stops, keeping the sections added so far.
            Iterator<String> keys = blocks.keys();
            while (keys.hasNext()) {
                JSONObject block = blocks.getJSONObject(keys.next());
                // A block without a visibility flag counts as visible; only an explicit false
                // hides it.
                if (!block.optBoolean("visibility", true)) {
                    continue;
                }
                // Fields come from the block's settings object when there is one, else from the
                // block itself, so both shapes work. Missing fields become empty strings through
                // optString.
                JSONObject blockSettings = block.has("settings") ? block.getJSONObject("settings") : block;
                WebDetailData section = new WebDetailData();
                section.setTab_name(blockSettings.optString("title"));
                section.setTabImage(blockSettings.optString("icon"));
                section.setUrl_tab(blockSettings.optString("url"));
                section.setContent_tab(blockSettings.optString("content"));
                // A non-empty url makes a URL section; otherwise the section shows its content as
                // HTML.
                section.setTab_type(section.getUrl_tab().isEmpty() ? "text" : "url");
                sections.add(section);
            }
        }
        // The page-level url is used only when no visible block produced a section. It becomes the
        // single section and opens at once.
        if (sections.isEmpty() && settings != null && !settings.optString("url").isEmpty()) {
            WebDetailData section = new WebDetailData();
            section.setTab_name(settings.optString("page_title"));
            section.setTab_type("url");
            section.setUrl_tab(settings.optString("url"));
            sections.add(section);
        }
    }

    void openSection(WebDetailData section) {
        if (section.getTab_type().equals("url")) {
            webView.loadUrl(section.getUrl_tab());
        } else {
            // Text sections load their content as UTF-8 HTML instead of fetching a URL.
            webView.loadDataWithBaseURL("", section.getContent_tab(), "text/html", "utf-8", "");
        }
        // List hidden and frame visible is the state the back button checks for.
        binding.sectionsRv.setVisibility(View.GONE);
        binding.frame.setVisibility(View.VISIBLE);
    }

    /**
     * A non-static inner class, so it reads the fragment's sections list and calls openSection
     * directly. No notify is needed because sections is filled before this adapter is attached.
     */
    class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionHolder> {
        @Override
        public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SectionHolder(ItemHelpSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(SectionHolder holder, int position) {
            WebDetailData section = sections.get(position);
            holder.binding.sectionNameIv.setText(section.getTab_name());
            // A null or empty icon leaves the image view untouched.
            if (section.getTabImage() != null && !section.getTabImage().isEmpty()) {
                Glide.with(getActivity()).load(section.getTabImage()).into(holder.binding.sectionImageIv);
            }
            holder.itemView.setOnClickListener(v -> openSection(section));
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        class SectionHolder extends RecyclerView.ViewHolder {
            ItemHelpSectionBinding binding;

            SectionHolder(ItemHelpSectionBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
