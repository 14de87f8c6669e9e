/*
 * Binds the resolution prompt into the shared admin text layout, showing the fixed hs__cr_msg
 * string rather than the message body. The bubble shape and the date follow the message's locale
 * flags, and no link or selection callback is attached.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.k.a.a.ResolutionMessage;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;

final class ResolutionMessageAdapter extends BaseMessageAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ChatMessage chatMessage) {
        ResolutionViewHolder resolutionViewHolder = (ResolutionViewHolder) viewHolder;
        ResolutionMessage resolutionMessage = (ResolutionMessage) chatMessage;
        // The body is not read, so even an empty message shows the prompt; there is no blank check
        // here.
        resolutionViewHolder.messageText.setText(R.string.hs__cr_msg);
        LocaleFlags localeFlags = resolutionMessage.getLocaleFlags();
        setBubbleDrawable(resolutionViewHolder.container, localeFlags.isPending() ? R.drawable.hs__chat_bubble_rounded : R.drawable.hs__chat_bubble_admin, R.attr.hs__chatBubbleAdminBackgroundColor);
        // Text is set only when active, but visibility is recomputed on each bind, so a hidden
        // date never shows stale text.
        if (localeFlags.isActive()) {
            resolutionViewHolder.dateText.setText(resolutionMessage.getDateText());
        }
        resolutionViewHolder.layout.setContentDescription(getContentDescription(resolutionMessage));
        setViewVisibility(resolutionViewHolder.dateText, localeFlags.isActive());
    }

    ResolutionMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hs__msg_txt_admin, viewGroup, false);
        return new ResolutionViewHolder(this, inflate);
    }
}
