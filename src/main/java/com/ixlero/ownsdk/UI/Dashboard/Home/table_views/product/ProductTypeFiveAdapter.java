/*
 * Shows a list of products in a RecyclerView: it creates one holder per row from
 * ItemProductFiveBinding, and `holder.bind` fills each row with the header index shared by the
 * whole list. The favourite icon on a row flips that product's flag in place, redraws the row and
 * tells the listener whether to add the product or remove it. Two private helpers build dialogs
 * whose look comes from the corner style and the colour JSON in Constants, each sized to 85% of
 * the screen width. The delete dialog also takes the product out of the shared cart list in
 * Constants and posts a cart update on GlobalBus.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemProductFiveBinding;

import java.util.ArrayList;

import org.json.JSONException;

public class ProductTypeFiveAdapter extends RecyclerView.Adapter<ProductFiveViewHolder> {
    
    /**
     * Used to build the dialogs and handed to every view holder.
     */
    Context context;
    /**
     * Kept as the caller's reference, so the caller must notify this adapter whenever it changes
     * the list's contents.
     */
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;
    /**
     * Passed unchanged to every `bind` call, so all rows share the same header index.
     */
    int headerIndex;

    public ProductTypeFiveAdapter(Context _context,
                                     ArrayList<ProductData> _productDataArrayList,
                                     ProductListener _listener, int _headerIndex) {
        this.context = _context;
        this.productDataArrayList = _productDataArrayList;
        this.listener = _listener;
        this.headerIndex= _headerIndex;
    }

    @Override
    public ProductFiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemProductFiveBinding itemProductFiveBinding = ItemProductFiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the context given to this adapter, not the parent's context.
        return new ProductFiveViewHolder(itemProductFiveBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductFiveViewHolder holder, int position) {
        
          // The adapter position is used directly as the list index, which matches because
          // getItemCount returns the list size.
          ProductData productData = productDataArrayList.get(position);

        holder.bind(headerIndex, productData, position);

        // The click listener is set again on every bind, so a recycled row always acts on the
        // product it was last bound to.
        holder.itemView.favouriteProductIv.setOnClickListener(v -> {
            String action;
            // The flag is read at click time. For example, a product that is already a favourite
            // becomes false and is sent as "remove".
            if(productData.isFavourite()){
                productData.setFavourite(false);
                action = "remove";
            } else {
                productData.setFavourite(true);
                action = "add";
            }
            // Passing the product as a payload lets the holder redraw part of the row instead of
            // rebinding all of it.
            notifyItemChanged(position, productData);
            // The model is updated before the listener is called, so the action string always
            // matches the product's new state.
            listener.onWishList(productData, position, action);
        });
        
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
    
    private void errorDialog(String title, String message) {
        final Dialog successDialog = new Dialog(context);
        final View successDialogView = LayoutInflater.from(context)
                .inflate(R.layout.error_content_layout, null);
        successDialog.setContentView(successDialogView);
        // A blank BitmapDrawable replaces the window's default background, so only the inflated
        // layout's own background is visible.
        successDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView messageTextView = successDialogView.findViewById(R.id.textView);
        messageTextView.setText(title);

        TextView message1TextView = successDialogView.findViewById(R.id.textView2);
        message1TextView.setText(message);
        TextView yesBtn = successDialogView.findViewById(R.id.yes_btn);

        yesBtn.setText("OK");
        yesBtn.setOnClickListener(view->{
            successDialog.dismiss();
        });


        // In the square style both the dialog and its button get zero corner radius. Otherwise the
        // layout keeps its own backgrounds.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable content_shape = new GradientDrawable();
            content_shape.setColor(context.getResources().getColor(R.color.white));
            content_shape.setCornerRadius(0);
            successDialogView.setBackground(content_shape);

            GradientDrawable button_shape = new GradientDrawable();
            button_shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            button_shape.setCornerRadius(0);
            yesBtn.setBackground(button_shape);
        }
        try {
            // The "general" colours override any button background set above. Both `has` and
            // `isNull` are checked, so a missing entry or a JSON null skips the override and the
            // defaults stay.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable grd = new GradientDrawable();
                grd.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                if (Constants.app_corners_style.equals("square")) {
                    grd.setCornerRadius(0);
                } else {
                    // Rounded corners use the _25sdp dimension, so the radius scales with the
                    // screen size.
                    grd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                yesBtn.setBackground(grd);
                yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dialog takes 85% of the screen width
        WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams layoutParams =
                successDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The division is done first in integer arithmetic. For example, a width of 1080 gives
        // 1080/100 = 10, and 10 × 85 = 850 pixels, not 918.
        layoutParams.width = (width / 100) * 85;
        // The dialog is centred horizontally. Its height follows its content.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        successDialog.getWindow().setAttributes(layoutParams);
        successDialog.show();

    }

    private void deleteCartItem(ProductData productData, int position) {
        final Dialog successDialog = new Dialog(context);
        final View successDialogView = LayoutInflater.from(context)
                .inflate(R.layout.alert_content_layout, null);
        successDialog.setContentView(successDialogView);
        successDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView messageTextView = successDialogView.findViewById(R.id.textView);


        TextView message1TextView = successDialogView.findViewById(R.id.textView2);
        // The title and message are fixed English strings, not resource strings.
        message1TextView.setText("Are you sure to remove this product to cart?");
        messageTextView.setText("Delete Product");
        TextView yesBtn = successDialogView.findViewById(R.id.yes_btn);

        yesBtn.setText("YES");

        TextView noBtn = successDialogView.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        // The content shape is always created but is only applied in the square style.
        GradientDrawable content_shape = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")) {
            content_shape.setColor(context.getResources().getColor(R.color.white));
            content_shape.setCornerRadius(0);
            successDialogView.setBackground(content_shape);
        }


        GradientDrawable button_shape = new GradientDrawable();
        // YES uses second_primary_color and NO uses the theme colour. Both follow the same square
        // or rounded rule.
        button_shape.setColor(context.getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            button_shape.setCornerRadius(0);
        } else {
            button_shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(button_shape);

        GradientDrawable button_shape1 = new GradientDrawable();
        button_shape1.setColor(context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            button_shape1.setCornerRadius(0);
        } else {
            button_shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(button_shape1);

        yesBtn.setOnClickListener(view->{
            // Only the first cart entry with a matching product id is removed. Breaking out right
            // after the removal stops the loop from moving on through a list it has just changed.
            for (CartData cartData : Constants.getCartDataArrayList()){
                if (cartData.getProduct_id().equals(productData.getProduct_id())){
                    Constants.getCartDataArrayList().remove(cartData);
                    break;
                }
            }
            // Resets the product's cart state: the quantity goes back to 1 and the product is
            // marked as not in the cart, so the row redraws without cart controls.
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            notifyItemChanged(position);
            // Subscribers on the global bus receive a CartUpdate with an empty string, so other
            // screens can refresh their cart views.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

            successDialog.dismiss();
        });

        noBtn.setOnClickListener(view -> {
            successDialog.dismiss();
        });

        // Dialog takes 85% of the screen width
        WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams layoutParams =
                successDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        successDialog.getWindow().setAttributes(layoutParams);
        successDialog.show();

    }
    
}
