/*
 * Shows section titles as plain text rows, one per Section in list order, using the same row
 * layout as the FAQ list. The click listener is attached once per created view and each bind
 * stores the section id in the row's tag, so the one shared listener can tell which section was
 * tapped.
 */
package com.helpshift.support.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Section;
import com.prirevik.portalquest.R;

import java.util.List;

public final class SectionListAdapter extends RecyclerView.Adapter<SectionViewHolder> {

    private List<Section> sections;
    private View.OnClickListener clickListener;

    public SectionListAdapter(List<Section> sections, View.OnClickListener clickListener) {
        this.sections = sections;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hs_simple_recycler_view_item, parent, false);
        itemView.setOnClickListener(this.clickListener);
        return new SectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        Section currentSection = sections.get(position);
        holder.textView.setText(currentSection.getTitle());
        // Rebinding a recycled row replaces its tag, so the tag always matches the title shown.
        holder.textView.setTag(currentSection.getId());
    }
}
