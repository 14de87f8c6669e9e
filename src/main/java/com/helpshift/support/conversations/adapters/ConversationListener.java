/*
 * Declares the callbacks that conversation rows use to report user actions. Each click listener,
 * link callback and view holder below holds a row adapter and calls these methods through that
 * adapter's listener field. Most callers skip the call when no listener is set, so a conversation
 * screen receives row events only after it registers an implementation.
 */
package com.helpshift.support.conversations.adapters;

import android.view.ContextMenu;

import com.helpshift.conversations.model.messages.ActionMessage;
import com.helpshift.k.a.a.AdminSuggestionsMessage;
import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.k.a.a.ImageAttachmentMessage;
import com.helpshift.conversations.model.messages.OptionMessage;
import com.helpshift.conversations.model.messages.ReviewRequestMessage;
import com.helpshift.conversations.model.messages.ScreenshotRequestMessage;
import com.helpshift.conversations.model.messages.ScreenshotStatusMessage;
import com.helpshift.k.a.a.SearchRequest;
import com.helpshift.conversation.model.message.option.FaqItem;

/**
 * Listener for actions on a conversation.
 * Handles effects of clicking certain views.
 */
public interface ConversationListener {

    void onNewAttachmentRequested();
    void onScrollToBottom();
    void onSendMessage();
    void onAttachmentRequested();
    void onRequestReopen();

    void onMessageClicked(ChatMessage message);
    void onMessageLinkClicked(AdminSuggestionsMessage message, String url, String text);
    /**
     * Called by ScreenshotRequestCallback with the link text the user picked and the screenshot
     * request message that holds it.
     */
    void onScreenshotSelected(String take, ChatMessage m);
    void onRequestClicked(ImageAttachmentMessage message);
    void onOptionClicked(OptionMessage message);
    void onActionClicked(ActionMessage message);
    void onScreenshotRequestClicked(ScreenshotRequestMessage message);
    void onScreenshotStatusClicked(ScreenshotStatusMessage message);
    void onReviewRequestClicked(ReviewRequestMessage message);
    void onOptionSelected(int position, String tag);

    void onAttachmentAction(SearchRequest searchRequest, FaqItem item, boolean clicked);

    /**
     * Receives only the part of the label after the first '#', not the whole label.
     */
    void onPublishIdContextMenu(ContextMenu contextMenu, String text);

    void onCreateMessageContextMenu(ContextMenu contextMenu, String text);
    void onMessageTextSelected(String text, ChatMessage message);
    void onTextSelectionCancelled();
    /**
     * Called by ScreenshotRequestCallback when a link selection is cancelled.
     */
    void onCancelled();
    void onImageAttachmentClicked(ImageAttachmentMessage message);
    /**
     * Receives the row's adapter position from the view holder, not a message.
     */
    void onRetryAttachment(int position);
    void onSuggestionClicked(AdminSuggestionsMessage message, String suggestionId, String language);
}
