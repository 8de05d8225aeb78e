/*
 * Binds one footer tab cell: name, icon and cart badge first, then styling for the selected or
 * unselected state. The click handler reports either a new selection or a repeat tap to
 * TabRVAdapter.TabClick.
 */
package com.ixlero.ownsdk.UI.Dashboard.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.TabModel;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemTabsFourBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Footer tab cell for tab design 4: the cells of design 3, but the label shows only under the
 * selected tab, whose icon sits on a pill of the theme colour. Colours come from the footer
 * settings in Constants.app_json when present.
 */
public class TabFiveViewHolder extends RecyclerView.ViewHolder {

    ItemTabsFourBinding itemView;
    Context context;
    TabRVAdapter.TabClick listener;

    public TabFiveViewHolder(@NonNull ItemTabsFourBinding itemView, Context context, TabRVAdapter.TabClick listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(TabModel tabModel, int position) {
        itemView.tabSelectTV.setText(tabModel.getTab_name());
        itemView.tabSelectIV.setImageResource(tabModel.getImage());

        // The badge shows only on the cart tab ("3") and only with items in the cart.
        if (Constants.getAllProductCount() > 0 && tabModel.getTab_id().equals("3")) {
            itemView.cartQuantity.setVisibility(View.VISIBLE);
            // Prefixed with an empty string so setText gets text; an int would be read as a string
            // resource ID.
            itemView.cartQuantity.setText("" + Constants.getAllProductCount());
        } else {
            itemView.cartQuantity.setVisibility(View.GONE);
        }

        // Resource colours are the fallback when the footer settings are missing or unreadable.
        int activeColor = context.getResources().getColor(R.color.App_theme_color);
        int iconColor = context.getResources().getColor(R.color.black);
        try {
            if (Constants.app_json != null && Constants.app_json.has("footer")) {
                // A footer without settings, or a missing key, throws JSONException and keeps the
                // defaults. If the active colour parses but icon_color does not, the active colour
                // is already replaced and only the icon colour keeps its default.
                JSONObject settings = Constants.app_json.getJSONObject("footer").getJSONObject("settings");
                activeColor = Color.parseColor(settings.getString("icon_active_color"));
                iconColor = Color.parseColor(settings.getString("icon_color"));
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (tabModel.isSelected()) {
            GradientDrawable pill = new GradientDrawable();
            pill.setColor(activeColor);
            // Alpha 40 out of 255 gives the pill about 16% opacity, a tint rather than a solid
            // fill.
            pill.setAlpha(40);
            // The square corners style gives a rectangle; otherwise the large radius rounds the
            // background into a pill.
            pill.setCornerRadius(Constants.app_corners_style.equals("square") ? 0 : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            itemView.tabSelectIV.setBackground(pill);
            itemView.tabSelectIV.setColorFilter(activeColor);
            itemView.tabSelectTV.setTextColor(activeColor);
            itemView.tabSelectTV.setVisibility(View.VISIBLE);
        } else {
            // The background and tint are reset here because a recycled holder may last have shown
            // the selected tab.
            itemView.tabSelectIV.setBackground(null);
            itemView.tabSelectIV.setColorFilter(iconColor);
            itemView.tabSelectTV.setVisibility(View.GONE);
        }

        itemView.getRoot().setOnClickListener(v -> {
            // The state is read when the click happens, not when the cell was bound.
            if (tabModel.isSelected())
                listener.onAlreadyTabSelected(tabModel, position);
            else
                listener.onTabClick(tabModel, position);
        });
    }
}
