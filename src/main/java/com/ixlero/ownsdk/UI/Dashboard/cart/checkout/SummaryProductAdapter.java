/*
 * Lists the products of an order summary, one row each, using a name and a price string that
 * ProductData supplies ready to show. setData swaps the whole list and redraws it. The isOrder
 * flag, fixed at construction, decides whether sold items are dimmed.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The order summary: "2x Name" and the line total, one row per item. In an order's detail
 * (isOrder) an item that is sold out now is dimmed.
 */
public class SummaryProductAdapter extends RecyclerView.Adapter<SummaryProductAdapter.SummaryHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    boolean isOrder;

    public SummaryProductAdapter(Context context, ArrayList<ProductData> productDataArrayList, boolean isOrder) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.isOrder = isOrder;
    }

    public void setData(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SummaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SummaryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_products, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryHolder holder, int position) {
        ProductData productData = productDataArrayList.get(position);
        holder.nameTv.setText(productData.getProduct_name());
        // The price text is shown as ProductData gives it; no formatting or currency is added
        // here.
        holder.priceTv.setText(productData.getProductPrice());
        // Alpha is set on every bind, to both values, because a recycled row would otherwise keep
        // the 0.5 from an earlier sold item. When isOrder is false, sold items stay fully opaque.
        holder.itemView.setAlpha(isOrder && productData.isSold() ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }

    static class SummaryHolder extends RecyclerView.ViewHolder {
        TextView nameTv, priceTv;

        SummaryHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.product_name);
            priceTv = itemView.findViewById(R.id.product_price);
        }
    }
}
