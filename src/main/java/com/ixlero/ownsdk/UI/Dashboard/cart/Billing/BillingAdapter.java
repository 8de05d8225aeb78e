/*
 * Renders the bill as one row per BillingData entry, showing the entry's name and its label as the
 * amount. A label that parses as a number after its commas are removed gets the app currency in
 * front; any other label is shown as it is. Discount rows get a minus sign and the net payable row
 * is bold with its divider visible. Label and price colors come from the optional checkout
 * settings JSON.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.Billing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemBillingBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bill: one row per billing line (sub total, discounts, delivery, net payable) with its
 * label as the amount. Discounts show as minus amounts; a label that is no number ("Free") is
 * shown as it is. The net payable row is bold and the divider sits above it.
 */
public class BillingAdapter extends RecyclerView.Adapter<BillingAdapter.BillingHolder> {
    Context context;
    boolean isOrder;
    /**
     * May be null, in which case the layout's own text colors are kept.
     */
    JSONObject checkoutSetting;
    ArrayList<BillingData> billingDataArrayList;

    public interface BillingInterface {
        void onBillingItem(BillingData billingData, int i);
    }

    public BillingAdapter(Context context, boolean isOrder, JSONObject checkoutSetting, ArrayList<BillingData> billingDataArrayList) {
        this.context = context;
        this.isOrder = isOrder;
        this.checkoutSetting = checkoutSetting;
        this.billingDataArrayList = billingDataArrayList;
    }

    /**
     * Replaces the list reference and redraws every row, because there is no diff between the old
     * and new bills.
     */
    public void setData(ArrayList<BillingData> billingDataArrayList) {
        this.billingDataArrayList = billingDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BillingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillingHolder(ItemBillingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BillingHolder holder, int position) {
        BillingData billingData = billingDataArrayList.get(position);
        holder.binding.billingName.setText(billingData.getBilling_name());

        String label = billingData.getBilling_label();
        String amount;
        try {
            // Only used to test whether the label is numeric: "1,250.00" becomes 1250.00 and
            // passes, so the shown text keeps its commas, as in "<currency> 1,250.00".
            Float.parseFloat(label.replace(",", ""));
            amount = Constants.app_currency + " " + label;
        } catch (NumberFormatException e) {
            amount = label;
        }
        // The sign goes in front of the currency, for example "- <currency> 50"; a non-numeric
        // discount label becomes "- Free".
        if (billingData.getBilling_type().equals("discount")) {
            amount = "- " + amount;
        }
        holder.binding.billingPrice.setText(amount);

        boolean isTotal = billingData.getBilling_type().equals("netPayable");
        // Both styles are set on every bind, so a recycled row that once held the total does not
        // stay bold.
        holder.binding.billingName.setTypeface(null, isTotal ? Typeface.BOLD : Typeface.NORMAL);
        holder.binding.billingPrice.setTypeface(null, isTotal ? Typeface.BOLD : Typeface.NORMAL);
        holder.binding.divider.setVisibility(isTotal ? View.VISIBLE : View.GONE);

        if (checkoutSetting != null) {
            try {
                // Each color applies only when its key is present, not null and not empty; a
                // malformed color string raises IllegalArgumentException, which the JSONException
                // catch does not handle.
                if (!checkoutSetting.isNull("input_label_text_color") && !checkoutSetting.getString("input_label_text_color").isEmpty()) {
                    holder.binding.billingName.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                }
                if (!checkoutSetting.isNull("primary_color") && !checkoutSetting.getString("primary_color").isEmpty()) {
                    holder.binding.billingPrice.setTextColor(Color.parseColor(checkoutSetting.getString("primary_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The billing list must not be null, because this method reads its size.
        return billingDataArrayList.size();
    }

    static class BillingHolder extends RecyclerView.ViewHolder {
        ItemBillingBinding binding;

        BillingHolder(ItemBillingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
