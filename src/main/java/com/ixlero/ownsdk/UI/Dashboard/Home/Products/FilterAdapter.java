/*
 * Renders the filter drawer as a list of headers, each with a nested list of its values that is
 * rebuilt on every bind. Open or closed state lives in each FilterData's selected flag and choices
 * live in each FilterItems, so the chosen values stay on those data objects after any redraw.
 * Tapping a header first asks FilterHeaderListener, then toggles the header here only if the
 * listener left it unchanged.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterItems;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.databinding.ItemBoxBinding;
import com.ixlero.ownsdk.databinding.ItemTextBoxBinding;

import java.util.ArrayList;

/**
 * The filter drawer: one header per filter, its values shown while the filter is open
 * (FilterData.isSelected). Values of filter type "0" are ticked on and off; a price filter
 * (type "1") is a range slider whose thumbs set the item's range and split value.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    Context context;
    ArrayList<FilterData> filterDataArrayList;
    FilterHeaderListener listener;

    /**
     * Called on a header tap before this adapter decides whether to toggle it; pos is the header's
     * row.
     */
    public interface FilterHeaderListener {
        void onFilterHeader(FilterData filterData, int pos);
    }

    public FilterAdapter(Context context, ArrayList<FilterData> filterDataArrayList, FilterHeaderListener listener) {
        this.context = context;
        this.filterDataArrayList = filterDataArrayList;
        this.listener = listener;
    }

    /**
     * Takes the new list reference and redraws every header with its nested values.
     */
    public void setData(ArrayList<FilterData> filterDataArrayList) {
        this.filterDataArrayList = filterDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_one, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        FilterData filterData = filterDataArrayList.get(position);
        holder.filterNameTv.setText(filterData.getFilter_name());
        holder.filterIv.setImageResource(filterData.isSelected() ? R.drawable.up_arrow : R.drawable.down_arrow);
        // A closed filter still gets its nested adapter; only the list's visibility and the arrow
        // follow the open flag.
        holder.filterItemsRv.setVisibility(filterData.isSelected() ? View.VISIBLE : View.GONE);
        holder.filterItemsRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new value adapter on each bind ties the nested list to this header's FilterData, so a
        // recycled row never shows another filter's values.
        holder.filterItemsRv.setAdapter(new FilterItemsAdapter(filterData));
        holder.filterNameTv.setOnClickListener(v -> {
            // The listener may open and close the headers itself (an accordion); when it leaves
            // this header as it was, the header opens or closes here.
            boolean wasOpen = filterData.isSelected();
            listener.onFilterHeader(filterData, position);
            // Example: a closed header whose listener leaves it closed is opened here and redrawn.
            // If the listener already opened it, nothing more is done here.
            if (filterData.isSelected() == wasOpen) {
                filterData.setSelected(!wasOpen);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterDataArrayList.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        TextView filterNameTv;
        ImageView filterIv;
        RecyclerView filterItemsRv;

        FilterHolder(View view) {
            super(view);
            filterNameTv = view.findViewById(R.id.filterNameTv);
            filterIv = view.findViewById(R.id.filterIv);
            filterItemsRv = view.findViewById(R.id.filterItemsRv);
        }
    }

    /**
     * The values of one filter.
     */
    class FilterItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        FilterData filterData;

        FilterItemsAdapter(FilterData filterData) {
            this.filterData = filterData;
        }

        @Override
        public int getItemViewType(int position) {
            // Filter type "1" is the price slider, and every other value, including "0", gives
            // tick rows. All rows of one filter share that type because it is read from the
            // filter, not from the item.
            return filterData.getFilterType().equals("1") ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                ItemBoxBinding binding = ItemBoxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The binding is kept in the view's tag so onBindViewHolder can find it, and the
                // binding's class tells the two kinds of row apart.
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                    {
                        itemView.setTag(binding);
                    }
                };
            }
            ItemTextBoxBinding binding = ItemTextBoxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
                {
                    itemView.setTag(binding);
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FilterItems item = filterData.getFilterItemsArrayList().get(position);
            if (holder.itemView.getTag() instanceof ItemBoxBinding) {
                ItemBoxBinding binding = (ItemBoxBinding) holder.itemView.getTag();
                float min = parsePrice(item.getMinPrice());
                float max = parsePrice(item.getMaxPrice());
                binding.priceNameTv.setText(item.getItem_name());
                // An empty range field shows the price bound instead; a stored thumb value is
                // shown as stored.
                binding.leftTextValue.setText(item.getRangeLeft().isEmpty() ? item.getMinPrice() : item.getRangeLeft());
                binding.rightTextValue.setText(item.getRangeRight().isEmpty() ? item.getMaxPrice() : item.getRangeRight());
                binding.selectedView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                // The slider listener is cleared before bounds and thumbs are set, so any callback
                // raised while setting them can't write into this item or into the item a recycled
                // view held before.
                binding.rangeSeekBar.setOnRangeSeekBarListener(null);
                binding.rangeSeekBar.setMinValue(min);
                binding.rangeSeekBar.setMaxValue(max);
                // The thumbs return to the stored range, or to the full bounds when no range is
                // stored yet.
                binding.rangeSeekBar.setMinThumbValue(item.getRangeLeft().isEmpty() ? min : parsePrice(item.getRangeLeft()));
                binding.rangeSeekBar.setMaxThumbValue(item.getRangeRight().isEmpty() ? max : parsePrice(item.getRangeRight()));
                binding.rangeSeekBar.setOnRangeSeekBarListener((seekBar, minThumb, maxThumb) -> {
                    // Thumb values are cut to whole numbers: thumbs at 10.7 and 99.2 store "10"
                    // and "99" and the split value "10-99". Moving the slider at all marks the
                    // item selected.
                    String left = String.valueOf((int) minThumb);
                    String right = String.valueOf((int) maxThumb);
                    item.setRangeLeft(left);
                    item.setRangeRight(right);
                    item.setSplitValue(left + "-" + right);
                    item.setSelected(true);
                    binding.leftTextValue.setText(left);
                    binding.rightTextValue.setText(right);
                    binding.selectedView.setVisibility(View.VISIBLE);
                });
            } else {
                ItemTextBoxBinding binding = (ItemTextBoxBinding) holder.itemView.getTag();
                binding.priceNameTv.setText(item.getItem_name());
                binding.selectedView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                // Toggles this value on or off independently of the others in the same filter, and
                // redraws only its row in the nested list.
                holder.itemView.setOnClickListener(v -> {
                    item.setSelected(!item.isSelected());
                    notifyItemChanged(position);
                });
            }
        }

        @Override
        public int getItemCount() {
            return filterData.getFilterItemsArrayList().size();
        }

        private float parsePrice(String price) {
            try {
                return Float.parseFloat(price);
            } catch (NumberFormatException e) {
                // An empty or non-numeric price reads as 0, so a bad minimum starts the slider at
                // 0 instead of failing the bind.
                return 0;
            }
        }
    }
}
