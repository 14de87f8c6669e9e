/*
 * Binds an admin message that carries suggestions: an optional text bubble followed by one
 * tappable row per suggestion, with divider rows between them. createViewHolder inflates the
 * container layout into an AdminSuggestionsViewHolder, and bindViewHolder fills it. The bind wires
 * an AdminSuggestionsCallback to the text for selection events and a SuggestionClickListener to
 * each row, and both report to the adapter's listener. Because holders are recycled, every bind
 * rebuilds the suggestion rows from scratch.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.AdminSuggestion;
import com.helpshift.k.a.a.AdminSuggestionsMessage;
import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;
import app.SupportUtils;

public final class AdminSuggestionsAdapter extends BaseMessageAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ChatMessage chatMessage) {
        AdminSuggestionsViewHolder adminSuggestionsViewHolder = (AdminSuggestionsViewHolder) viewHolder;
        AdminSuggestionsMessage adminSuggestionsMessage = (AdminSuggestionsMessage) chatMessage;
        // A blank body hides only the bubble (8 is View.GONE, 0 is View.VISIBLE); the suggestion
        // rows, date and description below are still bound.
        if (org.apache.commons.lang.StringUtils.isBlank(adminSuggestionsMessage.body)) {
            adminSuggestionsViewHolder.container.setVisibility(8);
        } else {
            adminSuggestionsViewHolder.container.setVisibility(0);
            adminSuggestionsViewHolder.messageText.setText(formatMessageText(adminSuggestionsMessage.body));
            // Pending messages get the rounded bubble and others the admin bubble shape, both
            // tinted with the admin bubble colour.
            setBubbleDrawable(adminSuggestionsViewHolder.container, adminSuggestionsMessage.getLocaleFlags().isPending() ? R.drawable.hs__chat_bubble_rounded : R.drawable.hs__chat_bubble_admin, R.attr.hs__chatBubbleAdminBackgroundColor);
            adminSuggestionsViewHolder.container.setContentDescription(getContentDescription(adminSuggestionsMessage));
            setLinkCallback(adminSuggestionsViewHolder.messageText, new AdminSuggestionsCallback(this, adminSuggestionsMessage));
        }
        // Clears the rows left over from the message this recycled holder showed before.
        adminSuggestionsViewHolder.suggestionsList.removeAllViews();
        TableRow dividerRow = null;
        for (AdminSuggestion adminSuggestion : adminSuggestionsMessage.suggestions) {
            // Inflated without a parent because the item is then wrapped in its own TableRow.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.hs__msg_admin_suggesstion_item, null);
            TextView textView = (TextView) inflate.findViewById(R.id.admin_suggestion_message);
            textView.setText(adminSuggestion.title);
            // Index 2 of the compound drawables is the end drawable on API 17 and later (start,
            // top, end, bottom) and the right drawable before that, so the arrow is tinted in
            // either case.
            ThemeUtils.applyThemeColor(this.context, (Build.VERSION.SDK_INT >= 17 ? textView.getCompoundDrawablesRelative() : textView.getCompoundDrawables())[2], R.attr.hs__adminFaqSuggestionArrowColor);
            TableRow tableRow = new TableRow(this.context);
            tableRow.addView(inflate);
            View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.hs__section_divider, null);
            inflate2.findViewById(R.id.divider).setBackgroundColor(ThemeUtils.getThemeColor(this.context, R.attr.hs__contentSeparatorColor));
            dividerRow = new TableRow(this.context);
            dividerRow.addView(inflate2);
            adminSuggestionsViewHolder.suggestionsList.addView(tableRow);
            adminSuggestionsViewHolder.suggestionsList.addView(dividerRow);
            inflate.setOnClickListener(new SuggestionClickListener(this, adminSuggestionsMessage, adminSuggestion));
        }
        // Drops the divider after the last suggestion so dividers sit only between items: three
        // suggestions add six rows and leave five.
        adminSuggestionsViewHolder.suggestionsList.removeView(dividerRow);
        LocaleFlags localeFlags = adminSuggestionsMessage.getLocaleFlags();
        // The date is shown, and its text set, only when the message's flags are active.
        setViewVisibility(adminSuggestionsViewHolder.dateText, localeFlags.isActive());
        if (localeFlags.isActive()) {
            adminSuggestionsViewHolder.dateText.setText(adminSuggestionsMessage.getDateText());
        }
        adminSuggestionsViewHolder.layoutContainer.setContentDescription(getContentDescription(adminSuggestionsMessage));
    }

    AdminSuggestionsAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.hs__msg_admin_suggesstions_container, viewGroup, false);
        return new AdminSuggestionsViewHolder(this, inflate);
    }
}
