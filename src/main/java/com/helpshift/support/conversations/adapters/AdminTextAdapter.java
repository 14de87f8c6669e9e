/*
 * Binds plain admin text messages into the shared admin text layout. createViewHolder inflates the
 * layout and makes the holder the context-menu listener for its message text. bindViewHolder hides
 * blank messages. Otherwise it sets the formatted text, the bubble background and the date from
 * the message's locale flags, and hooks an AdminTextCallback so that text selection reaches the
 * adapter's listener.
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

final class AdminTextAdapter extends BaseMessageAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ChatMessage chatMessage) {
        AdminTextViewHolder adminTextViewHolder = (AdminTextViewHolder) viewHolder;
        // A blank body hides the whole row and returns before anything else is bound, so a
        // recycled holder keeps its old text, date and callback while hidden.
        if (org.apache.commons.lang.StringUtils.isBlank(chatMessage.body)) {
            adminTextViewHolder.layout.setVisibility(8);
            return;
        }
        adminTextViewHolder.layout.setVisibility(0);
        adminTextViewHolder.messageText.setText(formatMessageText(chatMessage.body));
        LocaleFlags localeFlags = chatMessage.getLocaleFlags();
        updateBubbleBackground(adminTextViewHolder.container, localeFlags);
        updateDateView(adminTextViewHolder.dateText, localeFlags, chatMessage.getDateText());
        adminTextViewHolder.layout.setContentDescription(getContentDescription(chatMessage));
        setLinkCallback(adminTextViewHolder.messageText, new AdminTextCallback(this, chatMessage));
    }

    AdminTextAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hs__msg_txt_admin, viewGroup, false);
        AdminTextViewHolder adminTextViewHolder = new AdminTextViewHolder(this, inflate);
        adminTextViewHolder.messageText.setOnCreateContextMenuListener(adminTextViewHolder);
        return adminTextViewHolder;
    }
}
