/*
 * Draws each order as a card from one of three layouts, chosen by the design number given at
 * construction. A card shows the order's id, date and time, status, item count and price, and
 * nests a horizontal ProductsAdapter of the order's product pictures. OrderViewHolder fills
 * everything in bind and routes card, view, reorder and review taps to the OrderListener with the
 * order and its bind-time position; the adapter itself changes no order data.
 */
package com.ixlero.ownsdk.UI.Dashboard.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemOrderProductsBinding;

import java.util.ArrayList;

/**
 * The orders of the selected tab (past or current), one card each in the layout of
 * Constants.orderDesign, with its product pictures, a view, a reorder and a rate-and-review action.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    Context context;
    ArrayList<OrderData> orderDataArrayList;
    OrderListener listener;
    /**
     * Picks the card layout: 1 gives item_orders_two, 2 gives item_orders_three, and any other
     * value gives item_orders_one.
     */
    int design;

    public interface OrderListener {
        void onOrderListener(OrderData orderData, int position);

        void onReorder(OrderData orderData, int position);

        void onRateReview(OrderData orderData, int position);
    }

    public OrderAdapter(Context context, ArrayList<OrderData> orderDataArrayList, OrderListener listener, int design) {
        this.context = context;
        this.orderDataArrayList = orderDataArrayList;
        this.listener = listener;
        this.design = design;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The design is fixed for the adapter's life, so all cards share one layout and one view
        // type; a design of 0 or 7 both fall through to item_orders_one.
        int layout = design == 1 ? R.layout.item_orders_two : design == 2 ? R.layout.item_orders_three : R.layout.item_orders_one;
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.bind(orderDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return orderDataArrayList.size();
    }

    /**
     * All three card layouts must define every one of these ids, because bind writes to each view
     * found here without checks.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderIdTv, orderTimeTv, orderStatusTv, orderItemsTv, orderPriceTv, viewOrderTv, reOrderTv, rateReviewBtn;
        RecyclerView orderProductsRv;

        OrderViewHolder(View itemView) {
            super(itemView);
            orderIdTv = itemView.findViewById(R.id.orderIdTv);
            orderTimeTv = itemView.findViewById(R.id.orderTimeTv);
            orderStatusTv = itemView.findViewById(R.id.orderStatusTv);
            orderItemsTv = itemView.findViewById(R.id.orderItemsTv);
            orderPriceTv = itemView.findViewById(R.id.orderPriceTv);
            viewOrderTv = itemView.findViewById(R.id.viewOrderTv);
            reOrderTv = itemView.findViewById(R.id.reOrderTv);
            rateReviewBtn = itemView.findViewById(R.id.rateReviewBtn);
            orderProductsRv = itemView.findViewById(R.id.orderProductsRv);
        }

        void bind(OrderData data, int position) {
            orderIdTv.setText("Order ID: " + data.getOrder_id());
            orderTimeTv.setText(data.getOrder_date() + ", " + data.getOrder_time());
            orderStatusTv.setText(data.getOrder_status());
            // The count arrives as text, so only the exact string "1" takes the singular: "1"
            // gives "1 item", and "3" gives "3 items".
            orderItemsTv.setText(data.getOrder_items() + (data.getOrder_items().equals("1") ? " item" : " items"));
            // Currency and amount are joined with a space; for example, app_currency "USD" and
            // price "250" give "USD 250".
            orderPriceTv.setText(Constants.app_currency + " " + data.getOrder_price());

            // Each bind gives the card a new horizontal layout manager and product adapter, so a
            // recycled card never keeps the pictures of a previous order.
            orderProductsRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            orderProductsRv.setAdapter(new ProductsAdapter(data.getProductDataArrayList()));

            // A review can be given once; reorder stays open for every order.
            rateReviewBtn.setVisibility(data.isReviewAdded() ? View.GONE : View.VISIBLE);

            itemView.setOnClickListener(v -> listener.onOrderListener(data, position));
            // The card itself and its view text both lead to onOrderListener, so either tap opens
            // the same order.
            viewOrderTv.setOnClickListener(v -> listener.onOrderListener(data, position));
            reOrderTv.setOnClickListener(v -> listener.onReorder(data, position));
            rateReviewBtn.setOnClickListener(v -> listener.onRateReview(data, position));
        }
    }

    /** The pictures of an order's products, each with its quantity. */
    class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductHolder> {
        ArrayList<ProductData> products;

        ProductsAdapter(ArrayList<ProductData> products) {
            this.products = products;
        }

        @Override
        public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductHolder(ItemOrderProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ProductHolder holder, int position) {
            ProductData product = products.get(position);
            // Shows the quantity with a trailing x; for example, 2 becomes "2x".
            holder.binding.productCountTv.setText(product.getProductQuantity() + "x");
            // A null or empty image clears the view instead of leaving it alone, so a recycled
            // holder doesn't still show another product's picture.
            if (product.getProduct_image() != null && !product.getProduct_image().isEmpty()) {
                Glide.with(context).load(product.getProduct_image()).into(holder.binding.productIv);
            } else {
                Glide.with(context).clear(holder.binding.productIv);
            }
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ProductHolder extends RecyclerView.ViewHolder {
            ItemOrderProductsBinding binding;

            ProductHolder(ItemOrderProductsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
