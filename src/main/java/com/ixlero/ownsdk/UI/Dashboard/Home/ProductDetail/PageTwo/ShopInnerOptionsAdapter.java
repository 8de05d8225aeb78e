/*
 * Binds one OptionHeader's values as popup rows and applies a tap through
 * SwatchesAdapter.selectOption, the same single-selection rule the other pickers use. headerIndex
 * is fixed at construction and passed to every onOption call, so the creator must give the
 * header's position in the product's header list. When selectOption refuses an unavailable value,
 * no row changes and no callback is made.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.SwatchesAdapter;
import com.ixlero.ownsdk.databinding.ItemShopInnerOptionBinding;

import java.util.ArrayList;

/**
 * Rows of the option popup of the second page template: one value a row, the selected one ticked,
 * unavailable ones greyed with a "Sold out" note. A tap on an available value selects it and is
 * reported as onOption(headerIndex, ...).
 */
public class ShopInnerOptionsAdapter extends RecyclerView.Adapter<ShopInnerOptionsAdapter.OptionHolder> {

    Context context;
    CustomProdTempData customProdTempData;
    ProductData productData;
    int headerIndex;
    OptionHeader optionHeader;
    ArrayList<OptionData> optionDataArrayList;
    OptionItemListener listener;

    public ShopInnerOptionsAdapter(Context context, CustomProdTempData customProdTempData, ProductData productData, int headerIndex, OptionHeader optionHeader, ArrayList<OptionData> optionDataArrayList, OptionItemListener listener) {
        this.context = context;
        this.customProdTempData = customProdTempData;
        this.productData = productData;
        this.headerIndex = headerIndex;
        this.optionHeader = optionHeader;
        this.optionDataArrayList = optionDataArrayList;
        this.listener = listener;
    }

    /**
     * Replaces the value list and redraws all rows; headerIndex and optionHeader stay as
     * constructed.
     */
    public void setData(ArrayList<OptionData> optionDataArrayList) {
        this.optionDataArrayList = optionDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHolder(ItemShopInnerOptionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        OptionData optionData = optionDataArrayList.get(position);
        holder.binding.optionNameTv.setText(optionData.getName());
        // An unselected tick is INVISIBLE rather than GONE, so it keeps its space in the row
        // whether or not the value is selected.
        holder.binding.imageView9.setImageResource(R.drawable.tick);
        holder.binding.imageView9.setVisibility(optionData.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Both branches set the text colour and the sold-out note, since a recycled row may come
        // from a value with the other availability.
        if (optionData.isAvailable()) {
            holder.binding.optionNameTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.binding.soldTv.setVisibility(View.GONE);
        } else {
            holder.binding.optionNameTv.setTextColor(Color.rgb(192, 192, 192));
            holder.binding.soldTv.setText("Sold out");
            holder.binding.soldTv.setVisibility(View.VISIBLE);
        }
        // A tap on an unavailable row makes selectOption return false, so the row stays as it is
        // and the listener hears nothing. For an available value the rows are redrawn first so the
        // tick moves, then onOption reports the value with its row position.
        holder.itemView.setOnClickListener(v -> {
            if (SwatchesAdapter.selectOption(optionHeader, optionData)) {
                notifyDataSetChanged();
                listener.onOption(headerIndex, optionHeader, optionData, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionDataArrayList.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        ItemShopInnerOptionBinding binding;

        OptionHolder(ItemShopInnerOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
