/*
 * Each page binds one OptionHeader and picks its inner list by the header's name and a global
 * display setting: either a flow of swatches through SwatchesAdapter or a vertical text list
 * through the inner OptionsAdapter. Both inner lists select through SwatchesAdapter.selectOption,
 * which keeps a single selected value per header, and both report onOption with the page position
 * as headerIndex. This adapter never scrolls between pages itself; it only raises onBackOption and
 * onSizeGuideOption for the listener to act on.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.SwatchesAdapter;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemOptionHeaderBinding;
import com.ixlero.ownsdk.databinding.ItemVariantInnerBinding;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.Alignment;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.FlowLayoutManager;

import java.util.ArrayList;

/**
 * Step-by-step variant picker of the first page template: one page per option header, paged
 * sideways by the screen. A page shows the header's values (as a list of names, or swatches for
 * the colour-swatch option), a back arrow from the second header on (onBackOption) and the size
 * guide link (onSizeGuideOption).
 */
public class VariantStyleAdapter extends RecyclerView.Adapter<VariantStyleAdapter.VariantStyleHolder> {

    Context context;
    ProductData productData;
    ArrayList<OptionHeader> optionHeaderArrayList;
    OptionItemListener listener;

    public VariantStyleAdapter(Context context, ProductData productData, ArrayList<OptionHeader> optionHeaderArrayList, OptionItemListener listener) {
        this.context = context;
        this.productData = productData;
        this.optionHeaderArrayList = optionHeaderArrayList;
        this.listener = listener;
    }

    /**
     * Replaces the header list and rebinds every page, which rebuilds each page's inner adapter
     * from the headers' current selections.
     */
    public void setData(ArrayList<OptionHeader> optionHeaderArrayList) {
        this.optionHeaderArrayList = optionHeaderArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VariantStyleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOptionHeaderBinding binding = ItemOptionHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        // Each header fills the picker's width, so the pager shows one header at a time.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VariantStyleHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VariantStyleHolder holder, int position) {
        OptionHeader optionHeader = optionHeaderArrayList.get(position);
        holder.binding.optionHeaderTv.setText(optionHeader.getHeaderName());
        // The first header has no previous step, so position 0 hides the arrow and every later
        // page shows it. Both states are set on every bind because holders are recycled across
        // pages.
        holder.binding.backViewIv.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        holder.binding.backViewIv.setImageResource(R.drawable.left_arrow);
        // Reports this page's position as headerIndex; going back to the previous page is the
        // listener's job, since nothing here scrolls.
        holder.binding.backViewIv.setOnClickListener(v -> listener.onBackOption(position, optionHeader));
        holder.binding.sizeGuideTextView.setText(R.string.size_guide);
        holder.binding.sizeGuideTextView.setOnClickListener(v -> listener.onSizeGuideOption(position, optionHeader));
        // Swatches appear only when the header's name matches Constants.color_swatches_option
        // (case ignored) and the display type is anything but "text". With display type "text", or
        // for any other header, the values fall back to the text list below.
        if (optionHeader.getHeaderName().equalsIgnoreCase(Constants.color_swatches_option) && !Constants.color_swatches_display_type.equals("text")) {
            // A new manager and adapter on each bind mean a recycled page drops the previous
            // header's list.
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            flowLayoutManager.setAutoMeasureEnabled(true);
            flowLayoutManager.setAlignment(Alignment.LEFT);
            holder.binding.optionsRv.setLayoutManager(flowLayoutManager);
            holder.binding.optionsRv.setAdapter(new SwatchesAdapter(context, productData, position, optionHeader, optionHeader.getOptionDataArrayList(), listener));
        } else {
            // One value per row, top to bottom, read from optionHeader each time a row binds.
            holder.binding.optionsRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            holder.binding.optionsRv.setAdapter(new OptionsAdapter(position, optionHeader));
        }
    }

    /** The values of one header as text rows: the selected one bold, unavailable ones grey. */
    class OptionsAdapter extends RecyclerView.Adapter<OptionHolder> {
        /**
         * Position of the page that owns this list, passed on unchanged as headerIndex.
         */
        int headerIndex;
        OptionHeader optionHeader;

        OptionsAdapter(int headerIndex, OptionHeader optionHeader) {
            this.headerIndex = headerIndex;
            this.optionHeader = optionHeader;
        }

        @NonNull
        @Override
        public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OptionHolder(ItemVariantInnerBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
            OptionData optionData = optionHeader.getOptionDataArrayList().get(position);
            holder.binding.itemText.setText(optionData.getName());
            // Typeface and colour are set for both states because rows are recycled; otherwise a
            // row that was bold or grey would keep that look.
            holder.binding.itemText.setTypeface(null, optionData.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
            holder.binding.itemText.setTextColor(optionData.isAvailable() ? context.getResources().getColor(R.color.black) : Color.rgb(192, 192, 192));
            holder.binding.getRoot().setOnClickListener(v -> {
                // For an unavailable value, selectOption returns false and nothing else happens:
                // no redraw and no callback. Otherwise the old selection is cleared, this list is
                // redrawn so the bold moves, and only then is the listener told.
                if (SwatchesAdapter.selectOption(optionHeader, optionData)) {
                    // Redraws only this page's inner list; the outer page is not rebound.
                    notifyDataSetChanged();
                    listener.onOption(headerIndex, optionHeader, optionData, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return optionHeader.getOptionDataArrayList().size();
        }
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        ItemVariantInnerBinding binding;

        OptionHolder(ItemVariantInnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return optionHeaderArrayList.size();
    }

    static class VariantStyleHolder extends RecyclerView.ViewHolder {
        ItemOptionHeaderBinding binding;

        VariantStyleHolder(ItemOptionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
