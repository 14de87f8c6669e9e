/*
 * Renders the user's screenshot upload as an image row whose look depends on the upload status.
 * bindViewHolder first derives the date text, text colour, image opacity, progress and retry
 * visibility, clickability and spoken descriptions from the status. It then applies these values
 * to the holder's views and loads the image with a placeholder. A failed row uses the view holder
 * itself as the retry listener, which reports the row's adapter position to onRetryAttachment. A
 * downloaded row with an image uses ScreenshotStatusClickListener, which reports the message.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.conversations.model.messages.ScreenshotStatus;
import com.helpshift.conversations.model.messages.ScreenshotStatusMessage;
import com.helpshift.support.image.ImageLoader;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;

import app.SupportUtils;

public final class ScreenshotStatusAdapter extends BaseMessageAdapter {
    /**
     * Instantiates a new Screenshot Status adapter.
     * @param context the context
     */
    public ScreenshotStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The inflater comes from the adapter's context here, not from the parent's context as in
        // the other row adapters.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hs__msg_screenshot_status, parent, false);
        return new ScreenshotStatusViewHolder(this, view);
    }

    /**
     * Bind a row in the conversation for a screenshot status.
     *
     * @param holder  the View Holder for this row
     * @param message a ScreenshotStatusMessage
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ChatMessage message) {
        ScreenshotStatusViewHolder vh = (ScreenshotStatusViewHolder) holder;
        ScreenshotStatusMessage m = (ScreenshotStatusMessage) message;

        String imageUrl = m.getAttachmentUrl();

        CharSequence dateText;
        int color;

        float opacity;
        boolean progressVisible;
        boolean retryVisible;
        boolean imageClickable;

        // Both descriptions start empty so that statuses which never set them clear any text left
        // by a recycled holder.
        String voiceOverDescription = "";
        String imageDescription = "";

        /* Optional retry click listener */
        View.OnClickListener retryClickListener;

        // The secondary text colour is the default; both failure cases replace it with the error
        // colour.
        color = ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary);

        // The image view is shown only when there is a URL, independent of the status below.
        boolean isImagePresent = !org.apache.commons.lang.StringUtils.isEmpty(imageUrl);

        switch (m.status) {
            case ScreenshotStatus.FAILED_ATTACHMENT:
                // An unsupported file shows its own message; any other attachment failure shows
                // the generic sending-failed text.
                dateText = m.fileUnsupported ?
                            context.getString(R.string.hs__file_type_unsupported) :
                            context.getResources().getString(R.string.hs__sending_fail_msg);

                opacity = 0.5f;
                retryVisible = false;
                progressVisible = false;
                imageClickable = false;

                color = ThemeUtils.getThemeColor(context, R.attr.hs__errorTextColor);
                retryClickListener = null;

                voiceOverDescription = context.getString(R.string.hs__user_failed_message_voice_over);
                break;
            case ScreenshotStatus.SENDING:
                dateText = context.getResources().getString(R.string.hs__sending_msg);

                opacity = 0.5f;
                // Only this case shows the progress bar unconditionally; the image stays dimmed at
                // 0.5 while sending.
                progressVisible = true;

                retryVisible = false;
                imageClickable = false;
                retryClickListener = null;

                voiceOverDescription = context.getString(R.string.hs__user_sending_message_voice_over);
                break;
            case ScreenshotStatus.DOWNLOADED_IMAGE:
                dateText = m.getDateText();

                opacity = 1.0f;
                retryVisible = false;
                // A downloaded status with an empty URL still shows progress and blocks taps. For
                // example, an empty URL gives progress visible and not clickable, while a
                // non-empty URL gives no progress and a clickable image.
                progressVisible = org.apache.commons.lang.StringUtils.isEmpty(imageUrl);

                imageClickable = !progressVisible;
                retryClickListener = null;

                voiceOverDescription = context.getString(R.string.hs__user_sent_message_voice_over, m.getDisplayName());
                imageDescription = context.getString(R.string.hs__image_downloaded_voice_over);
                break;
            case ScreenshotStatus.FAILED:
                dateText = context.getResources().getString(R.string.hs__sending_fail_msg);

                opacity = 0.5f;
                retryVisible = true;
                imageClickable = false;
                progressVisible = false;

                color = ThemeUtils.getThemeColor(context, R.attr.hs__errorTextColor);
                // The view holder handles the retry tap and reports getAdapterPosition, so retry
                // works by position rather than by message.
                retryClickListener = vh;

                voiceOverDescription = context.getString(R.string.hs__user_failed_message_voice_over);
                break;
            default:
                // An unknown status gets null date text, dimmed image and no controls or
                // listeners.
                dateText = null;

                opacity = 0.5f;
                retryVisible = false;
                imageClickable = false;
                progressVisible = false;

                retryClickListener = null;
        }

        LocaleFlags messageLocaleFlags = m.getLocaleFlags();

        ImageLoader.getInstance().loadImage(imageUrl, vh.attachmentImage,
            context.getResources().getDrawable(R.drawable.hs__placeholder_image));

        // Opacity is 1.0 only for a downloaded image; every other status dims it to half.
        vh.attachmentImage.setAlpha(opacity);
        setViewVisibility(vh.attachmentImage, isImagePresent);

        vh.dateText.setVisibility(View.VISIBLE);
        // Date text and colour are applied only for active flags; the next call hides the date
        // otherwise, which overrides the VISIBLE set just above.
        if (messageLocaleFlags.isActive()) {
            vh.dateText.setText(dateText);
            vh.dateText.setTextColor(color);
        }

        setViewVisibility(vh.dateText, messageLocaleFlags.isActive());
        setViewVisibility(vh.progressBar, progressVisible);

        setViewVisibility(vh.retryButton, retryVisible);
        // Only the FAILED case makes retry visible, so the holder is attached only there; every
        // other bind clears the listener on the recycled button.
        if (retryVisible) {
            vh.retryButton.setOnClickListener(retryClickListener);
        } else {
            vh.retryButton.setOnClickListener(null);
        }

        // A tap listener is set only for a downloaded image with a URL; otherwise it is cleared.
        if (imageClickable) {
            vh.attachmentImage.setOnClickListener(new ScreenshotStatusClickListener(this, m));
        } else {
            vh.attachmentImage.setOnClickListener(null);
        }

        // The layout speaks the status description, and the image speaks only the downloaded
        // description.
        vh.messageLayout.setContentDescription(voiceOverDescription);
        vh.attachmentImage.setContentDescription(imageDescription);
    }
}
