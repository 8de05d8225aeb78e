package com.ixlero.minionfy.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.ownsdk.Data.NavigationData;
import com.ixlero.ownsdk.databinding.ItemNavigationBinding;

import java.util.ArrayList;

/**
 * The drawer's list: one row per NavigationData of the app layout's navigation. A "categories" row
 * shows its category's name and icon; the others show their own.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationHolder> {

    public interface NavigationListener {
        void onNavigation(NavigationData navigationData, int position);
    }

    ArrayList<NavigationData> navigationDataArrayList;
    NavigationListener listener;

    public NavigationAdapter(ArrayList<NavigationData> navigationDataArrayList, NavigationListener listener) {
        this.navigationDataArrayList = navigationDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NavigationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationHolder(ItemNavigationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationHolder holder, int position) {
        NavigationData navigationData = navigationDataArrayList.get(position);
        String name = navigationData.getNavigation_name();
        String image = navigationData.getNavigation_image();
        if (navigationData.getNavigation_id().equals("categories") && !navigationData.getCategoryDataArrayList().isEmpty()) {
            name = navigationData.getCategoryDataArrayList().get(0).getCategory_name();
            image = navigationData.getCategoryDataArrayList().get(0).getImage();
        }
        holder.binding.navName.setText(name);
        holder.binding.categoriesRv.setVisibility(View.GONE);
        if (image != null && !image.isEmpty()) {
            holder.binding.cateImageIv.setVisibility(View.VISIBLE);
            Glide.with(holder.binding.cateImageIv).load(image.startsWith("//") ? "https:" + image : image).into(holder.binding.cateImageIv);
        } else {
            holder.binding.cateImageIv.setVisibility(View.GONE);
        }
        holder.binding.getRoot().setOnClickListener(view -> listener.onNavigation(navigationData, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return navigationDataArrayList.size();
    }

    static class NavigationHolder extends RecyclerView.ViewHolder {
        final ItemNavigationBinding binding;

        NavigationHolder(ItemNavigationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
