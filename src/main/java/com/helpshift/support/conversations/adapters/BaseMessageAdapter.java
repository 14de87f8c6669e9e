package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.util.MessageCallback;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;

/**
 * Base of the adapters that make and bind the rows of one kind of conversation message, with the
 * helpers they share: bubble backgrounds, date lines, visibility, text formatting, links, text
 * selection and voice-over descriptions.
 */
abstract class BaseMessageAdapter {
    /** View.VISIBLE and View.GONE. */
    private static final int VISIBLE = 0;
    private static final int GONE = 8;

    protected final Context context;
    /** Told about the user's actions on the rows; may be null. */
    ConversationListener listener;

    BaseMessageAdapter(Context context) {
        this.context = context;
    }

    final void setConversationListener(ConversationListener listener) {
        this.listener = listener;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, ChatMessage message);

    /** Shows or hides a view, removing it from the layout when hidden. */
    protected final void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Gives the view the bubble drawable, tinted with the colour of the theme attribute. */
    protected final void setBubbleDrawable(View view, int drawableRes, int colorAttr) {
        Drawable bubble = this.context.getResources().getDrawable(drawableRes, this.context.getTheme()).mutate();
        ThemeUtils.applyThemeColor(this.context, bubble, colorAttr);
        view.setBackground(bubble);
    }

    /** An agent bubble: rounded while pending, with a tail otherwise. */
    protected final void updateBubbleBackground(View container, LocaleFlags flags) {
        setBubbleDrawable(container, flags.isPending() ? R.drawable.hs__chat_bubble_rounded : R.drawable.hs__chat_bubble_admin,
                R.attr.hs__chatBubbleAdminBackgroundColor);
    }

    /** Shows the date line with the text when the flags say so, hides it otherwise. */
    protected final void updateDateView(TextView dateView, LocaleFlags flags, String dateText) {
        if (flags.isActive()) {
            dateView.setText(dateText);
            setViewVisibility(dateView, true);
        } else {
            setViewVisibility(dateView, false);
        }
    }

    /** The message body with its markup applied and line breaks kept. */
    protected final CharSequence formatMessageText(String body) {
        if (body == null) {
            return "";
        }
        return Html.fromHtml(body.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text with web addresses, e-mail addresses and phone numbers made into links. */
    protected final CharSequence convertLinks(CharSequence text) {
        SpannableString linked = new SpannableString(text);
        Linkify.addLinks(linked, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return linked;
    }

    /** Makes the link spans in the view's text open when tapped. */
    protected final void enableLinks(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** What a screen reader says for the message: its text and its time. */
    protected final String getContentDescription(ChatMessage message) {
        CharSequence text = message.getText();
        return (text == null ? "" : text.toString()) + ", " + message.getDateText();
    }

    /** Tells the callback which text the user selects in the view, or that the selection ended. */
    protected final void setLinkCallback(final TextView textView, final MessageCallback callback) {
        textView.setTextIsSelectable(true);
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            private boolean reported;

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                this.reported = false;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                int start = Math.max(0, textView.getSelectionStart());
                int end = Math.max(start, textView.getSelectionEnd());
                this.reported = true;
                callback.onTextSelected(textView.getText().subSequence(start, end).toString());
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                if (!this.reported) {
                    callback.onCancel();
                }
            }
        });
    }
}
