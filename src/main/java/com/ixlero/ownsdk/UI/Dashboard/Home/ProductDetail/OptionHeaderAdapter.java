/*
 * Lists a product's option headers vertically, and each row holds a nested, wrapping list of that
 * header's values built by SwatchesAdapter. The row's position in the header list becomes the
 * headerIndex passed into the nested adapter and then into every onOption call, so positions here
 * must match the product's header list. Selection is changed inside SwatchesAdapter; this adapter
 * only redraws rows when setData or a notify call is made.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.databinding.ItemOptionHeaderBinding;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.Alignment;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.FlowLayoutManager;

import java.util.ArrayList;

/**
 * The product's option headers one under another, each with its name and its values as swatches
 * that wrap; a tapped value goes to the listener as onOption(headerIndex, ...).
 */
public class OptionHeaderAdapter extends RecyclerView.Adapter<OptionHeaderAdapter.OptionHeaderHolder> {

    Context context;
    CustomProdTempData customProdTempData;
    ProductData productData;
    ArrayList<OptionHeader> optionHeaderArrayList;
    OptionItemListener listener;

    public OptionHeaderAdapter(Context context, CustomProdTempData customProdTempData, ProductData productData, ArrayList<OptionHeader> optionHeaderArrayList, OptionItemListener listener) {
        this.context = context;
        this.customProdTempData = customProdTempData;
        this.productData = productData;
        this.optionHeaderArrayList = optionHeaderArrayList;
        this.listener = listener;
    }

    /**
     * Swaps the header list and rebinds every row, which also gives each row new nested swatch
     * adapters.
     */
    public void setData(ArrayList<OptionHeader> optionHeaderArrayList) {
        this.optionHeaderArrayList = optionHeaderArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionHeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHeaderHolder(ItemOptionHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHeaderHolder holder, int position) {
        OptionHeader optionHeader = optionHeaderArrayList.get(position);
        // The row layout is also used by the step-by-step picker. Its back arrow and size guide
        // link are hidden here because every header is shown at once.
        holder.binding.backViewIv.setVisibility(View.GONE);
        holder.binding.sizeGuideTextView.setVisibility(View.GONE);
        holder.binding.optionHeaderTv.setText(optionHeader.getHeaderName());
        // A new left-aligned flow manager and adapter on each bind mean a recycled row never shows
        // the values of the header it held before. Auto-measure lets the nested list take the
        // height of its wrapped lines.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        holder.binding.optionsRv.setLayoutManager(flowLayoutManager);
        holder.binding.optionsRv.setAdapter(new SwatchesAdapter(context, productData, position, optionHeader, optionHeader.getOptionDataArrayList(), listener));
    }

    @Override
    public int getItemCount() {
        return optionHeaderArrayList.size();
    }

    static class OptionHeaderHolder extends RecyclerView.ViewHolder {
        ItemOptionHeaderBinding binding;

        OptionHeaderHolder(ItemOptionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
