/*
 * Adapter for the dashboard's footer tab strip. It holds the TabModel list, picks one of five view
 * holder classes for every row from the single tabDesign value given at construction, and forwards
 * each bind to that holder. Selection lives in the models' selected flags: setSelection rewrites
 * them and rebinds all rows, and getSelected reads them back. Holders report taps through the
 * TabClick interface.
 */
package com.ixlero.ownsdk.UI.Dashboard.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.TabModel;
import com.ixlero.ownsdk.databinding.ItemTabsBinding;
import com.ixlero.ownsdk.databinding.ItemTabsFourBinding;
import com.ixlero.ownsdk.databinding.ItemTabsThreeBinding;
import com.ixlero.ownsdk.databinding.ItemTabsTwoBinding;

import java.util.ArrayList;

public class TabRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<TabModel> tabModelArrayList;
    Context context;
    TabClick listener;
    /**
     * tabDesign applies to every row, so all tabs share one layout and holder type.
     */
    int currentItem, tabDesign;

    /**
     * Stores the given list itself rather than a copy and rebinds every row from it.
     */
    public void setData(ArrayList<TabModel> tabsList){
        this.tabModelArrayList = tabsList;
        notifyDataSetChanged();
    }

    /**
     * Only the item at pos is marked selected and all others are cleared; a pos outside the list
     * clears every item. The full rebind lets each holder restyle both selected and unselected
     * states.
     */
    public void setSelection(int pos){
        int i=0;
        for (TabModel dashboardTab: tabModelArrayList){
            dashboardTab.setSelected(i == pos);
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the name of the first selected tab, or null when none is selected.
     */
    public String getSelected(){
        for (TabModel dashboardTab: tabModelArrayList){
            if (dashboardTab.isSelected())
                return dashboardTab.getTab_name();
        }
        return null;
    }

    /**
     * TabFourViewHolder calls onTabClick for a tap on an unselected tab and onAlreadyTabSelected
     * for a tap on the selected one.
     */
    public interface TabClick{
        void onTabClick(TabModel tabModel, int pos);
        void onAlreadyTabSelected(TabModel tabModel, int pos);
    }

    public TabRVAdapter(Context context, int tabDesign, ArrayList<TabModel> tabModelArrayList, int currentItem, TabClick listener) {
        this.context = context;
        this.tabDesign = tabDesign;
        this.tabModelArrayList = tabModelArrayList;
        this.currentItem = currentItem;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Designs 3 and 4 inflate the same ItemTabsFourBinding layout but use different holders.
        // Any unknown value falls to default, which shares its branch with 0 and builds a
        // TabViewHolder.
        switch (tabDesign){
            case 0:
            default:{
                ItemTabsBinding binding = ItemTabsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TabViewHolder(binding, context, listener);
            }
            case 1:{
                ItemTabsTwoBinding binding = ItemTabsTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TabTwoViewHolder(binding, context, listener);
            }
            case 2:{
                ItemTabsThreeBinding binding = ItemTabsThreeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TabThreeViewHolder(binding, context, listener);
            }
            case 3:{
                ItemTabsFourBinding binding = ItemTabsFourBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TabFourViewHolder(binding, context, listener);
            }
            case 4:{
                ItemTabsFourBinding binding = ItemTabsFourBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TabFiveViewHolder(binding, context, listener);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TabModel tabModel = tabModelArrayList.get(position);

        // Each cast must match the holder type that onCreateViewHolder creates for the same
        // tabDesign value.
        switch (tabDesign){
            case 0:{
                ((TabViewHolder) holder).bind(tabModel, position);
                break;
            }
            case 1:{
                ((TabTwoViewHolder) holder).bind(tabModel, position);
                break;
            }
            case 2:{
                ((TabThreeViewHolder) holder).bind(tabModel, position);
                break;
            }
            case 3:{
                ((TabFourViewHolder) holder).bind(tabModel, position);
                break;
            }
            case 4:{
                ((TabFiveViewHolder) holder).bind(tabModel, position);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return tabModelArrayList.size();
    }
}
