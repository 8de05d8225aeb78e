/*
 * Hands each value to SwatchesViewHolder.bind for drawing and owns the tap handling. Taps go
 * through the static selectOption, which the text-list and popup pickers share. After a successful
 * selection the whole list is redrawn before the listener is called, so the swatches already show
 * the new selection when onOption runs.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.databinding.ItemSwatchesBinding;

import java.util.ArrayList;

/**
 * The values of one option header as swatch tiles (SwatchesViewHolder). Tapping an available
 * value makes it the header's only selection and reports it; unavailable values don't react.
 */
public class SwatchesAdapter extends RecyclerView.Adapter<SwatchesViewHolder> {

    Context context;
    ProductData productData;
    int headerIndex;
    OptionHeader optionHeader;
    ArrayList<OptionData> optionDataArrayList;
    OptionItemListener listener;

    public SwatchesAdapter(Context context, ProductData productData, int headerIndex, OptionHeader optionHeader, ArrayList<OptionData> optionDataArrayList, OptionItemListener listener) {
        this.context = context;
        this.productData = productData;
        this.headerIndex = headerIndex;
        this.optionHeader = optionHeader;
        this.optionDataArrayList = optionDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<OptionData> optionDataArrayList) {
        this.optionDataArrayList = optionDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SwatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwatchesViewHolder(ItemSwatchesBinding.inflate(LayoutInflater.from(context), parent, false), context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchesViewHolder holder, int position) {
        OptionData optionData = optionDataArrayList.get(position);
        // Drawing is left to the holder. The click listener is set after bind on every bind,
        // replacing the one from the view's previous value.
        holder.bind(productData, headerIndex, optionHeader, optionData, position);
        holder.itemView.getRoot().setOnClickListener(v -> {
            if (selectOption(optionHeader, optionData)) {
                notifyDataSetChanged();
                listener.onOption(headerIndex, optionHeader, optionData, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionDataArrayList.size();
    }

    /**
     * Makes optionData the header's only selected value and its last selection. Returns false,
     * changing nothing, when the value is not available.
     */
    public static boolean selectOption(OptionHeader optionHeader, OptionData optionData) {
        if (!optionData.isAvailable()) {
            return false;
        }
        // Every value of the header is cleared, not only the previously selected one, so at most
        // one value stays selected even if several were flagged. Example with S selected among S,
        // M and L, then a tap on an available L: all three are cleared, L is set, the last
        // selection becomes "L", and the method returns true.
        for (OptionData data : optionHeader.getOptionDataArrayList()) {
            data.setSelected(false);
        }
        optionData.setSelected(true);
        optionHeader.setLastSelection(optionData.getName());
        return true;
    }
}
