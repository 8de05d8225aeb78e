/*
 * Renders a product's custom attribute list, choosing each row's layout from the attribute's
 * cell_type: 0 gets a text field row and any other value a radio row holding a nested
 * OptionsAdapter. The adapter keeps no state of its own; edits land directly in the
 * CustomAttributesData and AttributesOptionData objects it was given. The text watcher writes
 * saved values as the user types. Option rows call back into the outer adapter's onOptionTap,
 * which flips option flags, rebuilds the saved value, reports to the shared listener and then
 * redraws the whole list.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;

/**
 * The product's add-on fields (custom attributes): cell type 0 a text or number field, 1 radio
 * options, 2 radio cards. Typed text goes straight into the attribute's saved value. An option tap
 * updates the attribute's selection (saved value, and the selection list when multi_select is
 * "1") and is reported: onAttributeSelect for the option whose state changed (also when it was
 * deselected), onAttributeUnSelect for a single-select option replaced by another, and
 * onAttributeMessage instead of a selection beyond max_selection.
 */
public class CustomAttributesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks fired only from onOptionTap; typed text produces no callback, and the adapter
     * itself checks no required field, minimum or number range.
     */
    public interface CustomAttributesListener {
        void onAttributeSelect(CustomAttributesData attributeData, int attributeIndex, AttributesOptionData optionData, int optionIndex);

        void onAttributeUnSelect(CustomAttributesData attributeData, int attributeIndex, AttributesOptionData optionData, int optionIndex);

        /**
         * Sent only when a multi-select tap would go past max_selection; nothing is changed and no
         * other callback fires for that tap.
         */
        void onAttributeMessage(CustomAttributesData attributeData, AttributesOptionData optionData, String message);
    }

    Context context;
    /**
     * Used by reference, so the owner sees typed and picked values in these same objects without
     * copying them back.
     */
    ArrayList<CustomAttributesData> customAttributesDataArrayList;
    CustomAttributesListener listener;

    public CustomAttributesAdapter(Context context, ArrayList<CustomAttributesData> customAttributesDataArrayList, CustomAttributesListener listener) {
        this.context = context;
        this.customAttributesDataArrayList = customAttributesDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<CustomAttributesData> customAttributesDataArrayList) {
        this.customAttributesDataArrayList = customAttributesDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Any cell_type other than 0 becomes a radio row in onCreateViewHolder, so 1, 2 and unknown
     * values all share RadioHolder; 2 only switches the option layout inside OptionsAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        return customAttributesDataArrayList.get(position).getCell_type();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TextFieldHolder(LayoutInflater.from(context).inflate(R.layout.item_attribute_textfield, parent, false));
        }
        return new RadioHolder(LayoutInflater.from(context).inflate(R.layout.item_attribute_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomAttributesData data = customAttributesDataArrayList.get(position);
        String label = data.getAttribute_label();
        // is_required must be non-null since equals is called on it; "1" adds a trailing asterisk
        // to the label.
        if (data.getIs_required().equals("1")) {
            label = label + " *";
        }
        if (holder instanceof TextFieldHolder) {
            TextFieldHolder textHolder = (TextFieldHolder) holder;
            textHolder.attributeLabelTv.setText(label);
            // Set before setText below, so the watcher fired by that setText writes into this
            // attribute rather than the one this recycled holder showed before.
            textHolder.data = data;
            if (data.getType().equals("number")) {
                int inputType = InputType.TYPE_CLASS_NUMBER;
                // The decimal flag is ORed onto the number class: decimal_allowed "1" gives
                // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL, anything else whole numbers only.
                if (data.getDecimal_allowed().equals("1")) {
                    inputType = inputType | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                }
                textHolder.attributeEt.setInputType(inputType);
                // The range hint appears only when both limits are non-empty, e.g. min "1" and max
                // "10" show "1 - 10"; the typed value is not checked against them here.
                if (!data.getMin_allowed_number().isEmpty() && !data.getMax_allowed_number().isEmpty()) {
                    textHolder.attributeEt.setHint(data.getMin_allowed_number() + " - " + data.getMax_allowed_number());
                }
            } else {
                // Set explicitly because a recycled holder may still carry a number input type
                // from an earlier attribute.
                textHolder.attributeEt.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            textHolder.attributeEt.setText(data.getSavedValue());
        } else {
            RadioHolder radioHolder = (RadioHolder) holder;
            radioHolder.attributeLabelTv.setText(label);
            // A new layout manager and OptionsAdapter are made on every bind, so the option rows
            // are rebuilt from the data each time the outer list is notified.
            radioHolder.attributeRadioRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            radioHolder.attributeRadioRv.setAdapter(new OptionsAdapter(data, position));
        }
    }

    @Override
    public int getItemCount() {
        return customAttributesDataArrayList.size();
    }

    /**
     * Applies a tap on an option of a radio attribute.
     */
    void onOptionTap(CustomAttributesData data, int attributeIndex, AttributesOptionData optionData, int optionIndex) {
        // Multi-select toggles: deselecting always succeeds, while selecting is refused once the
        // selection list holds max_selection labels, e.g. max "2" with two labels chosen sends the
        // message and returns before any change or redraw.
        if (data.getMulti_select().equals("1")) {
            if (optionData.isSelected()) {
                optionData.setSelected(false);
                data.getSelectionList().remove(optionData.getLabel());
            } else {
                // An empty max_selection means no limit; a non-numeric one makes parseInt throw.
                if (!data.getMax_selection().isEmpty() && data.getSelectionList().size() >= Integer.parseInt(data.getMax_selection())) {
                    listener.onAttributeMessage(data, optionData, "You can select maximum " + data.getMax_selection() + " for " + data.getAttribute_label());
                    return;
                }
                optionData.setSelected(true);
                data.getSelectionList().add(optionData.getLabel());
            }
            // The saved value is the selected labels joined in selection order, e.g. Red then Blue
            // gives "Red, Blue".
            data.setSavedValue(TextUtils.join(", ", data.getSelectionList()));
            listener.onAttributeSelect(data, attributeIndex, optionData, optionIndex);
        } else {
            // Single-select: tapping the option that is already selected does nothing and skips
            // the redraw.
            if (optionData.isSelected()) {
                return;
            }
            // index counts through the options so that callbacks for a cleared option carry that
            // option's own position.
            int index = 0;
            for (AttributesOptionData other : data.getAttributesOptionDataArrayList()) {
                if (other.isSelected()) {
                    other.setSelected(false);
                    listener.onAttributeUnSelect(data, attributeIndex, other, index);
                    listener.onAttributeSelect(data, attributeIndex, other, index);
                }
                index++;
            }
            optionData.setSelected(true);
            // The saved value is replaced by the new label; the selection list is left untouched
            // for single-select attributes.
            data.setSavedValue(optionData.getLabel());
            listener.onAttributeSelect(data, attributeIndex, optionData, optionIndex);
        }
        // Redraws the outer list, which rebinds each radio row with a fresh OptionsAdapter so the
        // new option backgrounds show.
        notifyDataSetChanged();
    }

    /**
     * Option list for one radio attribute; an inner class, so taps reach the outer adapter's
     * onOptionTap, context and listener.
     */
    class OptionsAdapter extends RecyclerView.Adapter<OptionHolder> {
        CustomAttributesData data;
        int attributeIndex;

        OptionsAdapter(CustomAttributesData data, int attributeIndex) {
            this.data = data;
            this.attributeIndex = attributeIndex;
        }

        @NonNull
        @Override
        public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // cell_type 2 picks the card layout, and any other value the plain radio layout.
            int layout = data.getCell_type() == 2 ? R.layout.item_radiocard_cell : R.layout.item_radio_cell;
            return new OptionHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
            AttributesOptionData optionData = data.getAttributesOptionDataArrayList().get(position);
            String text = optionData.getLabel();
            // A positive charge is appended to the label, e.g. "Large" with charge 5 shows "Large
            // (+" then app_currency, a space and "5)".
            if (optionData.getAdditional_charge() > 0) {
                text = text + " (+" + Constants.app_currency + " " + optionData.getAdditional_charge() + ")";
            }
            holder.radioItemTv.setText(text);
            // A new drawable on every bind: selected options get a light yellow fill with a
            // second_primary_color border, others white with a grey border, both with a 2-pixel
            // stroke.
            GradientDrawable background = new GradientDrawable();
            background.setColor(context.getResources().getColor(optionData.isSelected() ? R.color.light_yellow : R.color.white));
            background.setStroke(2, context.getResources().getColor(optionData.isSelected() ? R.color.second_primary_color : R.color.border_grey_color));
            holder.radioParentCl.setBackground(background);
            holder.radioParentCl.setOnClickListener(v -> onOptionTap(data, attributeIndex, optionData, position));
        }

        @Override
        public int getItemCount() {
            return data.getAttributesOptionDataArrayList().size();
        }
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        View radioParentCl;
        TextView radioItemTv;

        OptionHolder(View view) {
            super(view);
            radioParentCl = view.findViewById(R.id.radioParentCl);
            radioItemTv = view.findViewById(R.id.radioItemTv);
        }
    }

    static class TextFieldHolder extends RecyclerView.ViewHolder {
        TextView attributeLabelTv;
        EditText attributeEt;
        /**
         * The attribute this holder currently shows; the single watcher added in the constructor
         * writes into whatever this points to at the moment of the change.
         */
        CustomAttributesData data;

        TextFieldHolder(View view) {
            super(view);
            attributeLabelTv = view.findViewById(R.id.attributeLabelTv);
            attributeEt = view.findViewById(R.id.attributeEt);
            attributeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Null before the first bind, so text changes made before then are ignored.
                    if (data != null) {
                        data.setSavedValue(s.toString());
                    }
                }
            });
        }
    }

    static class RadioHolder extends RecyclerView.ViewHolder {
        TextView attributeLabelTv;
        RecyclerView attributeRadioRv;

        RadioHolder(View view) {
            super(view);
            attributeLabelTv = view.findViewById(R.id.attributeLabelTv);
            attributeRadioRv = view.findViewById(R.id.attributeRadioRv);
        }
    }
}
