/*
 * Binds admin text messages whose body may hold links, reusing the admin text layout that
 * AdminTextAdapter also inflates. The flow matches that adapter, except that the formatted body
 * goes through convertLinks before it is set and enableLinks is then applied to the text view. The
 * bubble and date follow the message's locale flags, and an AdminTextLinkCallback forwards text
 * selection to the listener.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;
import app.SupportUtils;

public final class AdminTextLinkAdapter extends BaseMessageAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ChatMessage chatMessage) {
        AdminTextLinkViewHolder adminTextLinkViewHolder = (AdminTextLinkViewHolder) viewHolder;
        // Blank bodies hide the row (8 is View.GONE) and return early, leaving the rest of the
        // recycled holder untouched.
        if (org.apache.commons.lang.StringUtils.isBlank(chatMessage.body)) {
            adminTextLinkViewHolder.layout.setVisibility(8);
            return;
        }
        adminTextLinkViewHolder.layout.setVisibility(0);
        adminTextLinkViewHolder.messageText.setText(convertLinks(formatMessageText(chatMessage.body)));
        enableLinks(adminTextLinkViewHolder.messageText);
        LocaleFlags localeFlags = chatMessage.getLocaleFlags();
        updateBubbleBackground(adminTextLinkViewHolder.container, localeFlags);
        updateDateView(adminTextLinkViewHolder.dateText, localeFlags, chatMessage.getDateText());
        adminTextLinkViewHolder.layout.setContentDescription(getContentDescription(chatMessage));
        setLinkCallback(adminTextLinkViewHolder.messageText, new AdminTextLinkCallback(this, chatMessage));
    }

    public AdminTextLinkAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hs__msg_txt_admin, viewGroup, false);
        AdminTextLinkViewHolder adminTextLinkViewHolder = new AdminTextLinkViewHolder(this, inflate);
        // Long-pressing the text asks the holder for a context menu, which it fills through the
        // adapter's listener.
        adminTextLinkViewHolder.messageText.setOnCreateContextMenuListener(adminTextLinkViewHolder);
        return adminTextLinkViewHolder;
    }
}
