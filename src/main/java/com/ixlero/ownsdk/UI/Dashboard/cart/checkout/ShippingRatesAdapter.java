/*
 * Shows shipping rates as radio-style rows, each with a name and a price, and passes taps back to
 * a ShippingRateListener. The adapter keeps the list by reference and never changes a rate's
 * selected flag itself. The radio icons therefore move only after the listener updates the rates
 * and calls setData, which redraws every row. The optional checkoutSetting JSON is read only to
 * tint the radio icon with its primary_color.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemShippingRateBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shipping rates of the buyer's zone, the selected one marked; a tap goes to the listener,
 * which moves the selection and calls setData.
 */
public class ShippingRatesAdapter extends RecyclerView.Adapter<ShippingRatesAdapter.ShippingRateHolder> {
    Context context;
    /**
     * May be null. When present, only its primary_color key is read, on each bind.
     */
    JSONObject checkoutSetting;
    ArrayList<ShippingRate> shippingRateArrayList;
    ShippingRateListener listener;

    public interface ShippingRateListener {
        void onShippingRate(ShippingRate shippingRate, int position);
    }

    public ShippingRatesAdapter(Context context, JSONObject checkoutSetting, ArrayList<ShippingRate> shippingRateArrayList, ShippingRateListener listener) {
        this.context = context;
        this.checkoutSetting = checkoutSetting;
        this.shippingRateArrayList = shippingRateArrayList;
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference and redraws all rows. Later changes to that list show only
     * after another notify.
     */
    public void setData(ArrayList<ShippingRate> shippingRateArrayList) {
        this.shippingRateArrayList = shippingRateArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShippingRateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShippingRateHolder(ItemShippingRateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingRateHolder holder, int position) {
        ShippingRate shippingRate = shippingRateArrayList.get(position);
        holder.binding.shippingNameTv.setText(shippingRate.getShipping_name());
        // The price arrives as a string and must parse as a float. Exactly zero shows "Free". Any
        // other value shows the currency, a space, and the amount grouped with two decimals in the
        // default locale. For example, 1234.5 gives "1,234.50" in an English locale.
        float price = Float.parseFloat(shippingRate.getShipping_price());
        holder.binding.shippingPriceTv.setText(price == 0 ? "Free" : Constants.app_currency + " " + String.format("%,.2f", price));
        holder.binding.selectedView.setImageResource(shippingRate.isSelected() ? R.drawable.selected_radio : R.drawable.unselected_radio);
        if (checkoutSetting != null) {
            try {
                // A missing, JSON-null or empty primary_color leaves the icon untinted. The isNull
                // check comes first because getString on a JSON null returns the text "null", not
                // an empty string.
                if (!checkoutSetting.isNull("primary_color") && !checkoutSetting.getString("primary_color").isEmpty()) {
                    holder.binding.selectedView.setColorFilter(Color.parseColor(checkoutSetting.getString("primary_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // getAdapterPosition is read at tap time rather than captured at bind time, so the
        // listener gets the row's current index. It is RecyclerView.NO_POSITION (-1) while the row
        // is being removed.
        holder.itemView.setOnClickListener(v -> listener.onShippingRate(shippingRate, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The list from the constructor or setData must be non-null. An empty list shows no rows.
        return shippingRateArrayList.size();
    }

    static class ShippingRateHolder extends RecyclerView.ViewHolder {
        ItemShippingRateBinding binding;

        ShippingRateHolder(ItemShippingRateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
