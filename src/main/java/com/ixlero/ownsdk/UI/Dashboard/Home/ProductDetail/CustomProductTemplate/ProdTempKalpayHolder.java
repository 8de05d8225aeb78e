/*
 * Fills an installment row with two styled texts. The first is a fixed prefix, then the payment
 * gateway price divided into three equal parts and shown bold with two decimals, then a bold label
 * made of two differently colored parts. The second is a note that starts with a bold, black
 * "Note: " prefix. Only getPaymentGatewayPrice is read from the data.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.intuit.ssp.R;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.databinding.ItemProdTempKalpayBinding;

public class ProdTempKalpayHolder extends RecyclerView.ViewHolder {
    ItemProdTempKalpayBinding itemView;
    Context context;
    CustomProdTempAdapter.CustomProdTempListener listener;

    public ProdTempKalpayHolder(@NonNull ItemProdTempKalpayBinding itemView, Context context, CustomProdTempAdapter.CustomProdTempListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(CustomProdTempData customProdTempData, int position) {
        // Float division: for example 1500 gives 500.0 and 1000 gives about 333.33334.
        float mPrice = customProdTempData.getPaymentGatewayPrice() / 3.0F;

        int textSizeSpan = context.getResources().getDimensionPixelSize(R.dimen._13ssp);
        // "%,.2f" uses the default locale's grouping and decimal marks. For example 1000 gives
        // "333.33" before the trailing space, which separates the price from the label.
        String priceText = String.format("%,.2f", mPrice) + " ";
        SpannableString priceStr = new SpannableString(priceText);
        priceStr.setSpan(new StyleSpan(Typeface.BOLD), 0, priceStr.length(), 0);
        // Bold covers the whole string, but the size span covers only the digits, excluding the
        // trailing space.
        priceStr.setSpan(new AbsoluteSizeSpan(textSizeSpan), 0, String.format("%,.2f", mPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        SpannableString noInterestStr = new SpannableString("Pay in 3 interest free installments of Rs. ");

        // The label parts use _15ssp, slightly larger than the price's _13ssp, both taken from
        // com.intuit.ssp.R.
        int kalPaySize = context.getResources().getDimensionPixelSize(R.dimen._15ssp);
        String kal = "Kal";
        SpannableString firstPart = new SpannableString(kal);
        firstPart.setSpan(new StyleSpan(Typeface.BOLD), 0, firstPart.length(), 0);
        int kalColor = Color.parseColor("#BE263C");
        // The end index 3 equals the length of each three-letter part, so each color covers its
        // whole part.
        firstPart.setSpan(new ForegroundColorSpan(kalColor), 0, 3, 0);
        firstPart.setSpan(new AbsoluteSizeSpan(kalPaySize), 0, kal.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        String pay = "Pay";
        SpannableString secondPart = new SpannableString(pay);
        secondPart.setSpan(new StyleSpan(Typeface.BOLD), 0, secondPart.length(), 0);
        int payColor = Color.parseColor("#1F2829");
        secondPart.setSpan(new ForegroundColorSpan(payColor), 0, 3, 0);
        secondPart.setSpan(new AbsoluteSizeSpan(kalPaySize), 0, pay.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        // TextUtils.concat keeps each part's spans, in the order prefix, price, then the two label
        // parts.
        CharSequence finalText = TextUtils.concat(noInterestStr, priceStr, firstPart, secondPart);


        itemView.kalPayPriceTv.setText(finalText);

        SpannableString noteStr = new SpannableString("Note: ");
        noteStr.setSpan(new StyleSpan(Typeface.BOLD), 0, noteStr.length(), 0);
        int blackColor = Color.parseColor("#000000");
        // The color span ends at 5, covering "Note:", while bold also covers the trailing space.
        noteStr.setSpan(new ForegroundColorSpan(blackColor), 0, 5, 0);

        SpannableString noteStr2 = new SpannableString("When you placed an order via Kalpay, Shipping address should be same as per CNIC to avoid order cancellation.");

        CharSequence finalNoteText = TextUtils.concat(noteStr, noteStr2);

        itemView.kalPayNoteTv.setText(finalNoteText);
    }
}
