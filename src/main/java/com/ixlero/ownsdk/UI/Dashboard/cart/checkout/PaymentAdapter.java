/*
 * Renders one PaymentData per row and sends taps to a PaymentListener. Each row first sets the
 * views for its kind, saved card or gateway, by type. It then sets the shared views: content text,
 * the radio image and, when checkoutSetting supplies one, a primary_color tint. onPayment is
 * called for pickable rows, and the caller must update the selected flags and call setData. Rows
 * are recycled, so each branch sets the visibility of every optional view.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.databinding.ItemPaymentBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment choices: the buyer's saved cards (type "card": scheme image, masked number, a
 * delete button, "Primary" on the first) and the store's gateways (name, content, icon). A
 * gateway that matched a hide-or-disable condition is dimmed and cannot be picked.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentHolder> {
    Context context;
    /**
     * Store checkout settings; may be null, in which case the radio keeps its own colour.
     */
    JSONObject checkoutSetting;
    ArrayList<PaymentData> paymentDataArrayList;
    PaymentListener listener;

    public interface PaymentListener {
        void onPayment(PaymentData paymentData);

        void onDeletePayment(PaymentData paymentData);
    }

    public PaymentAdapter(Context context, JSONObject checkoutSetting, ArrayList<PaymentData> paymentDataArrayList, PaymentListener listener) {
        this.context = context;
        this.checkoutSetting = checkoutSetting;
        this.paymentDataArrayList = paymentDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<PaymentData> paymentDataArrayList) {
        this.paymentDataArrayList = paymentDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentHolder(ItemPaymentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHolder holder, int position) {
        PaymentData paymentData = paymentDataArrayList.get(position);
        ItemPaymentBinding binding = holder.binding;
        // Exact, case-sensitive match with "card"; every other type is drawn as a gateway. getType
        // must not return null.
        boolean isCard = paymentData.getType().equals("card");

        binding.deliveryItemTv.setText(paymentData.getPaymentName());
        if (isCard) {
            binding.mastercardView.setVisibility(View.VISIBLE);
            // An image id of 0 means no scheme image was set, so the generic card icon is used.
            binding.mastercardView.setImageResource(paymentData.getImage() != 0 ? paymentData.getImage() : R.drawable.card_icon);
            binding.deleteView.setVisibility(View.VISIBLE);
            binding.primaryTv.setVisibility(paymentData.isPrimary() ? View.VISIBLE : View.GONE);
        } else {
            // Reset for gateways because a recycled view may last have shown a card.
            binding.deleteView.setVisibility(View.GONE);
            binding.primaryTv.setVisibility(View.GONE);
            // The icon string is handed to Glide; an empty string hides the image view instead.
            // getIcon must not return null.
            if (paymentData.getIcon().isEmpty()) {
                binding.mastercardView.setVisibility(View.GONE);
            } else {
                binding.mastercardView.setVisibility(View.VISIBLE);
                Glide.with(context).load(paymentData.getIcon()).into(binding.mastercardView);
            }
        }
        binding.contentTv.setText(paymentData.getContent());
        // Empty content collapses the line instead of leaving a blank gap.
        binding.contentTv.setVisibility(paymentData.getContent().isEmpty() ? View.GONE : View.VISIBLE);
        binding.selectedView.setImageResource(paymentData.isSelected() ? R.drawable.selected_radio : R.drawable.unselected_radio);
        if (checkoutSetting != null) {
            try {
                // The tint is applied only when the key is present, not JSON null and not empty.
                // Color.parseColor takes forms such as "#RRGGBB" and throws
                // IllegalArgumentException for other text; only JSONException is caught here.
                if (!checkoutSetting.isNull("primary_color") && !checkoutSetting.getString("primary_color").isEmpty()) {
                    binding.selectedView.setColorFilter(Color.parseColor(checkoutSetting.getString("primary_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Half opacity marks a row that matched a hide-or-disable condition. The click handler
        // tests the same flag, so such rows do not reach onPayment.
        holder.itemView.setAlpha(paymentData.isMatchCondition() ? 0.5f : 1f);
        holder.itemView.setOnClickListener(v -> {
            if (!paymentData.isMatchCondition()) {
                listener.onPayment(paymentData);
            }
        });
        // Set on every row, but the button is visible only on card rows, so only cards can be
        // deleted.
        binding.deleteView.setOnClickListener(v -> listener.onDeletePayment(paymentData));
    }

    @Override
    public int getItemCount() {
        return paymentDataArrayList.size();
    }

    static class PaymentHolder extends RecyclerView.ViewHolder {
        ItemPaymentBinding binding;

        PaymentHolder(ItemPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
