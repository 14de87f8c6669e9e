/*
 * Shows FAQ titles as plain text rows, one per Faq in list order. Each bind stores the Faq id as
 * the row's tag, so the single click listener attached at creation can tell which entry was
 * tapped.
 */
package com.helpshift.support.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Faq;
import com.prirevik.portalquest.R;

import java.util.List;

public final class FaqListAdapter extends RecyclerView.Adapter<FaqViewHolder> {

    private List<Faq> faqs;
    private View.OnClickListener clickListener;

    public FaqListAdapter(List<Faq> faqs, View.OnClickListener clickListener) {
        this.faqs = faqs;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.faqs.size();
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hs_simple_recycler_view_item, parent, false);
        // Set at creation rather than per bind, so a recycled row keeps the same listener and only
        // its text and tag are replaced.
        itemView.setOnClickListener(this.clickListener);
        return new FaqViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        Faq currentFaq = faqs.get(position);
        holder.textView.setText(currentFaq.title);
        holder.textView.setTag(currentFaq.id);
    }
}
