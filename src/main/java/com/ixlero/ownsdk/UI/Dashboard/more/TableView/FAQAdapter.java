/*
 * Renders FAQ entries as expandable cards whose open state lives in each FaqsData. Bind shows the
 * answer and turns the arrow only when isSelected() is true, and a tap only reports the entry to
 * FAQClick. The adapter never changes the flag itself, so a card opens or closes only once the
 * caller updates the entry and rebinds, for example through setData.
 */
package com.ixlero.ownsdk.UI.Dashboard.more.TableView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.More.FaqsData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The questions of the FAQ; a selected question shows its answer.
 */
public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQHolder> {
    Context context;
    ArrayList<FaqsData> faqsDataArrayList;
    FAQClick listener;

    public interface FAQClick {
        void onFAQClick(FaqsData faqsData, int position);
    }

    public FAQAdapter(Context context, ArrayList<FaqsData> faqsDataArrayList, FAQClick listener) {
        this.context = context;
        this.faqsDataArrayList = faqsDataArrayList;
        this.listener = listener;
    }

    @Override
    public FAQHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FAQHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(FAQHolder holder, int position) {
        FaqsData data = faqsDataArrayList.get(position);
        holder.question.setText(data.getDescription());
        // The answer lines are joined into one text block, so ["Yes", "Ask us"] shows as two
        // lines: Yes, then Ask us.
        holder.answer.setText(String.join("\n", data.getStringArrayList()));
        holder.answer.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        // At 180 degrees the arrow points the other way while the answer is open. Closed rows are
        // reset to 0, so a recycled holder doesn't keep an earlier row's turn.
        holder.arrow.setRotation(data.isSelected() ? 180 : 0);
        // An empty colour string leaves the view's current colour in place; only non-empty values
        // go to Color.parseColor.
        if (!data.getCard_background_color().isEmpty()) {
            holder.itemView.setBackgroundColor(Color.parseColor(data.getCard_background_color()));
        }
        if (!data.getCard_question_color().isEmpty()) {
            holder.question.setTextColor(Color.parseColor(data.getCard_question_color()));
        }
        if (!data.getCard_answer_color().isEmpty()) {
            holder.answer.setTextColor(Color.parseColor(data.getCard_answer_color()));
        }
        if (!data.getCard_icon_color().isEmpty()) {
            holder.arrow.setColorFilter(Color.parseColor(data.getCard_icon_color()));
        }
        holder.itemView.setOnClickListener(v -> listener.onFAQClick(data, position));
    }

    @Override
    public int getItemCount() {
        return faqsDataArrayList.size();
    }

    /**
     * Swaps in a whole new list and redraws every row; there is no per-item change notice.
     */
    public void setData(ArrayList<FaqsData> faqsDataArrayList) {
        this.faqsDataArrayList = faqsDataArrayList;
        notifyDataSetChanged();
    }

    class FAQHolder extends RecyclerView.ViewHolder {
        TextView question, answer;
        ImageView arrow;

        FAQHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.nameTv);
            answer = itemView.findViewById(R.id.descTv);
            arrow = itemView.findViewById(R.id.down_arrowIv);
        }
    }
}
