/*
 * Builds the orders tab from a flat list of OrderParentData rows using two holders: PlaceHolder
 * for row_type 2 and ParentHolder for every other row. ParentHolder checks row_type again at bind
 * time. It shows either an OrderAdapter of orders with an optional load-more text, or a
 * SliderHeaderAdapter for a content section, which it keeps so a flagged update can refresh the
 * section in place. Taps go out through the listeners handed in at construction, and setData
 * replaces the whole list.
 */
package com.ixlero.ownsdk.UI.Dashboard.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.ownsdk.Data.Order.OrderParentData;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemOrderParentBinding;
import com.ixlero.ownsdk.databinding.ItemPlaceholderBinding;

import java.util.ArrayList;

/**
 * Rows of the orders tab: type 0 the orders of the selected tab (with a load-more control when
 * more pages exist), 1 a content section of the page, 2 the placeholder shown without orders.
 */
public class OrderParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<OrderParentData> orderParentDataArrayList;
    OrderAdapter.OrderListener orderListener;
    SlideHeaderInterface headerInterface;
    ProductListener productListener;
    OrderParentListener orderParentListener;

    public interface OrderParentListener {
        void onOrderParentLoadMore(OrderParentData loadedData, int position);
    }

    public OrderParentAdapter(Context context, ArrayList<OrderParentData> orderParentDataArrayList, OrderAdapter.OrderListener orderListener,
                              SlideHeaderInterface headerInterface, ProductListener productListener, OrderParentListener orderParentListener) {
        this.context = context;
        this.orderParentDataArrayList = orderParentDataArrayList;
        this.orderListener = orderListener;
        this.headerInterface = headerInterface;
        this.productListener = productListener;
        this.orderParentListener = orderParentListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row_type 2 gets its own view type; 0 and 1 both map to 0 and share ParentHolder, so
        // one holder can serve an order row and later a section row. Any other value, such as 3,
        // also maps to 0 and takes the section path in bind.
        return orderParentDataArrayList.get(position).getRow_type() == 2 ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new PlaceHolder(ItemPlaceholderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new ParentHolder(ItemOrderParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderParentData data = orderParentDataArrayList.get(position);
        // Here the holder class, not row_type, chooses the bind. The two match because
        // onCreateViewHolder built the holder from the same view type.
        if (holder instanceof PlaceHolder) {
            ((PlaceHolder) holder).bind(data);
        } else {
            ((ParentHolder) holder).bind(data, position);
        }
    }

    @Override
    public int getItemCount() {
        return orderParentDataArrayList.size();
    }

    public void setData(ArrayList<OrderParentData> orderParentDataArrayList) {
        this.orderParentDataArrayList = orderParentDataArrayList;
        notifyDataSetChanged();
    }

    class ParentHolder extends RecyclerView.ViewHolder {
        ItemOrderParentBinding binding;
        /**
         * These remember the section adapter and the row object it was built for, so a later bind
         * of that same row can refresh instead of rebuilding.
         */
        SliderHeaderAdapter sliderHeaderAdapter;
        OrderParentData sliderData;

        ParentHolder(ItemOrderParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(OrderParentData data, int position) {
            if (data.getRow_type() == 0) {
                binding.ordersRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // Constants.orderDesign is read at every bind, so a new value applies the next
                // time this row is bound.
                binding.ordersRv.setAdapter(new OrderAdapter(context, data.getOrderDataArrayList(), orderListener, Constants.orderDesign));
                // Item animations are switched off for the nested list, so swapping in a new
                // adapter doesn't animate its rows.
                binding.ordersRv.setItemAnimator(null);
                // Paging by scroll is off when the page has other sections; this control takes over.
                binding.loadMoreTv.setVisibility(data.isLoadMore() && Constants.isOtherSectionsFound ? View.VISIBLE : View.GONE);
                // The callback gets this row's data and its bind-time position.
                binding.loadMoreTv.setOnClickListener(v -> orderParentListener.onOrderParentLoadMore(data, position));
                return;
            }
            // Holders are shared with order rows, so a holder that last showed orders may still
            // display the load-more text; it is hidden here for section rows.
            binding.loadMoreTv.setVisibility(View.GONE);
            // Refreshes in place only when the row is flagged and this holder still shows the
            // adapter built for that very row object. The flag is then cleared, so any later bind
            // of the row without a new flag builds a fresh adapter.
            if (data.isUpdateAvailable() && sliderHeaderAdapter != null
                    && binding.ordersRv.getAdapter() == sliderHeaderAdapter && sliderData == data) {
                sliderHeaderAdapter.notifyDataSetChanged();
                data.setUpdateAvailable(false);
            } else {
                binding.ordersRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                sliderHeaderAdapter = new SliderHeaderAdapter(context, null, data.getSliderHeaderArrayList(), headerInterface, productListener, true, "cell", position);
                sliderData = data;
                binding.ordersRv.setAdapter(sliderHeaderAdapter);
                binding.ordersRv.setItemAnimator(null);
            }
        }
    }

    class PlaceHolder extends RecyclerView.ViewHolder {
        ItemPlaceholderBinding binding;

        PlaceHolder(ItemPlaceholderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(OrderParentData data) {
            binding.textView.setText(data.getPlaceholder_text());
            // Empty colour or image values keep the layout's defaults; the image is only loaded
            // when a non-empty address is given.
            if (!data.getPlaceholder_text_color().isEmpty()) {
                binding.textView.setTextColor(Color.parseColor(data.getPlaceholder_text_color()));
            }
            if (!data.getPlaceholder_image().isEmpty()) {
                Glide.with(context).load(data.getPlaceholder_image()).into(binding.imageView3);
            }
        }
    }
}
