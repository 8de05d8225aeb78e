/*
 * Renders one row per AddressFieldsData and switches each row between the EditText and the Spinner
 * according to the field's type. Every edit is written back into that data object before the
 * listener hears of it, so the list itself always holds the latest entries. Because rows are
 * recycled, each bind first detaches the listeners left by the row's previous field and then
 * attaches new ones tied to the current data. setData swaps in a whole new list and rebinds every
 * row.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.Information;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.AddressFieldsData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The country's address fields (city, area, postal code, region ...): a "textField" row is a text
 * box, a "dropdown" row a spinner of its options. What the user enters is kept in the field's
 * value and passed to the listener.
 */
public class AddressFieldsAdapter extends RecyclerView.Adapter<AddressFieldsAdapter.AddressFieldsHolder> {
    Context context;
    /**
     * May be null; only its "input_label_text_color" key is read, to colour the field labels.
     */
    JSONObject checkoutSetting;
    ArrayList<AddressFieldsData> addressFieldsDataArrayList;
    AddressFieldsListener listener;

    public interface AddressFieldsListener {
        void onValueChanged(String value, String fieldName, String name, int position);

        void onSpinnerValueChanged(AddressFieldsData addressFieldsData, int position);
    }

    public AddressFieldsAdapter(Context context, JSONObject checkoutSetting, ArrayList<AddressFieldsData> addressFieldsDataArrayList, AddressFieldsListener listener) {
        this.context = context;
        this.checkoutSetting = checkoutSetting;
        this.addressFieldsDataArrayList = addressFieldsDataArrayList;
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference rather than copying it, and redraws every row because any
     * field may have changed.
     */
    public void setData(ArrayList<AddressFieldsData> addressFieldsDataArrayList) {
        this.addressFieldsDataArrayList = addressFieldsDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressFieldsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressFieldsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_fields, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressFieldsHolder holder, int position) {
        AddressFieldsData data = addressFieldsDataArrayList.get(position);
        holder.labelFieldTv.setText(data.getName() + ":");
        if (checkoutSetting != null) {
            try {
                // The colour is applied only when the key is present, non-null and non-empty;
                // otherwise the label keeps the colour it already has.
                if (!checkoutSetting.isNull("input_label_text_color") && !checkoutSetting.getString("input_label_text_color").isEmpty()) {
                    holder.labelFieldTv.setTextColor(Color.parseColor(checkoutSetting.getString("input_label_text_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A recycled row drops the previous row's watcher before its text is set.
        if (holder.textWatcher != null) {
            holder.fieldTv.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        // Cleared before setSelection below, so that selecting the stored value programmatically
        // cannot fire a listener that belongs to the field this row showed before.
        holder.sortCitySp.setOnItemSelectedListener(null);

        if (data.getType().equals("dropdown")) {
            holder.fieldTv.setVisibility(View.GONE);
            holder.sortCitySp.setVisibility(View.VISIBLE);
            holder.sortCitySp.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, data.getOptionsDataArrayList()));
            // indexOf gives -1 when the stored value is not one of the options (for example an
            // empty value), and Math.max turns that into 0, so the first option is shown; false
            // turns off the selection animation.
            int selection = data.getOptionsDataArrayList().indexOf(data.getValue());
            holder.sortCitySp.setSelection(Math.max(selection, 0), false);
            // A Spinner may still report the initial selection once it is laid out. Example: with
            // a stored value of "" and a first option of "Select City", i is 0, value becomes "",
            // which equals the stored value, so nothing is reported.
            holder.sortCitySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    String value = data.getOptionsDataArrayList().get(i);
                    // The first option of a list that starts with "Select ..." is no choice.
                    if (i == 0 && value.startsWith("Select")) {
                        value = "";
                    }
                    // Only a real change updates the data and calls the listener, so re-picking
                    // the same option or the initial callback is silent.
                    if (!value.equals(data.getValue())) {
                        data.setValue(value);
                        listener.onSpinnerValueChanged(data, holder.getAdapterPosition());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            holder.sortCitySp.setVisibility(View.GONE);
            holder.fieldTv.setVisibility(View.VISIBLE);
            holder.fieldTv.setHint(data.getName());
            // The text is set before the new watcher is attached, so restoring the stored value is
            // not reported back as an edit.
            holder.fieldTv.setText(data.getValue());
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke stores the whole current text; the listener's fieldName
                    // parameter receives the field's type (such as "textField"), and its name
                    // parameter receives the label name.
                    data.setValue(s.toString());
                    listener.onValueChanged(s.toString(), data.getType(), data.getName(), holder.getAdapterPosition());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.fieldTv.addTextChangedListener(holder.textWatcher);
        }
    }

    @Override
    public int getItemCount() {
        return addressFieldsDataArrayList.size();
    }

    static class AddressFieldsHolder extends RecyclerView.ViewHolder {
        TextView labelFieldTv;
        EditText fieldTv;
        Spinner sortCitySp;
        /**
         * The watcher currently attached to fieldTv, kept so the next bind can remove it; it is
         * null while the row shows a dropdown.
         */
        TextWatcher textWatcher;

        AddressFieldsHolder(View itemView) {
            super(itemView);
            labelFieldTv = itemView.findViewById(R.id.labelFieldTv);
            fieldTv = itemView.findViewById(R.id.fieldTv);
            sortCitySp = itemView.findViewById(R.id.sortCitySp);
        }
    }
}
