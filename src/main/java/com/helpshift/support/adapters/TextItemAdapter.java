/*
 * Shows ListItem titles as simple text rows, one per item in list order. Each bind takes the title
 * from a string resource or from the item's own text and stores the row's position as the view
 * tag, so the one click listener shared by all rows reads the tapped index rather than an id.
 */
package com.helpshift.support.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.model.ListItem;
import com.prirevik.portalquest.R;

import java.util.List;

public final class TextItemAdapter extends RecyclerView.Adapter<TextItemViewHolder> {
    private List<ListItem> items;
    private View.OnClickListener clickListener;

    public TextItemAdapter(List<ListItem> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hs__simple_list_item_1, parent, false);
        itemView.setOnClickListener(this.clickListener);
        return new TextItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TextItemViewHolder holder, int position) {
        ListItem item = this.items.get(position);

        // A non-zero resource id takes precedence over the plain title
        String title = item.getTitleResId() != 0 ?
                holder.textView.getResources().getString(item.getTitleResId()) :
                item.getTitle();

        holder.textView.setText(title);
        // The tag is the Integer adapter position, reset on every bind so a recycled row reports
        // its current index.
        holder.textView.setTag(position);
    }
}
