/*
 * Sets up the footer at the end of a conversation from a numeric footer state. updateFooter maps
 * the 1-based state through ConversationFooterStateIndexes to a case that picks the message text
 * and which parts to show: the message, the new-conversation button, the rating view and one of
 * two reason texts. The parts chosen are made visible and wired to the
 * ConversationFooterViewHolder as click and rating listener, and the rest are hidden.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;

import com.prirevik.portalquest.R;

public final class ConversationFooterPresenter {
    /**
     * Set through setCallback; null before that.
     */
    ConversationFooterCallback callback;
    Context context;

    public ConversationFooterPresenter(Context context) {
        this.context = context;
    }

    public final void updateFooter(ConversationFooterViewHolder conversationFooterViewHolder, int i) {
        // Default text: case 3 and the default branch show it, while cases 2, 4 and 7 replace it.
        String string = this.context.getResources().getString(R.string.hs__conversation_end_msg);
        boolean showFooter = true;
        boolean showMessage;
        boolean showNewConversation;
        boolean showRating;
        boolean showArchival;
        boolean showGenericReason;
        // State i must be at least 1 or stateIndexes[i - 1] throws; any looked-up value other than
        // 1 to 8 takes the default branch.
        switch (ConversationFooterStateIndexes.stateIndexes[i - 1]) {
            // Case 1 hides the whole footer, so none of the other flags are read.
            case 1:
                showMessage = false;
                showNewConversation = false;
                showFooter = false;
                showRating = false;
                showArchival = false;
                showGenericReason = false;
                break;
            case 2:
                string = this.context.getResources().getString(R.string.hs__confirmation_footer_msg);
                showMessage = true;
                showNewConversation = false;
                showRating = false;
                showArchival = false;
                showGenericReason = false;
                break;
            // Case 7 only swaps in the rejected-status text and then falls through to share case
            // 3's flags: the message plus the new-conversation button.
            case 7:
                string = this.context.getResources().getString(R.string.hs__conversation_rejected_status);
                // fall through
            case 3:
                showMessage = true;
                showNewConversation = true;
                showRating = false;
                showArchival = false;
                showGenericReason = false;
                break;
            // Case 4 is the only one that shows the rating view, beside the confirmation text and
            // the new-conversation button.
            case 4:
                string = this.context.getResources().getString(R.string.hs__confirmation_footer_msg);
                showMessage = true;
                showNewConversation = true;
                showRating = true;
                showArchival = false;
                showGenericReason = false;
                break;
            // Cases 5, 6 and 8 show no message, only the new-conversation button, with the
            // archival reason, the generic reason or no reason.
            case 5:
                showMessage = false;
                showNewConversation = true;
                showRating = false;
                showArchival = true;
                showGenericReason = false;
                break;
            case 6:
                showMessage = false;
                showNewConversation = true;
                showRating = false;
                showArchival = false;
                showGenericReason = true;
                break;
            case 8:
                showMessage = false;
                showNewConversation = true;
                showRating = false;
                showArchival = false;
                showGenericReason = false;
                break;
            // Unmatched states show the end-of-conversation text alone.
            default:
                showMessage = true;
                showNewConversation = false;
                showRating = false;
                showArchival = false;
                showGenericReason = false;
                break;
        }
        if (showFooter) {
            conversationFooterViewHolder.footerLayout.setVisibility(0);
            if (showMessage) {
                conversationFooterViewHolder.footerMessage.setText(string);
                conversationFooterViewHolder.footerMessage.setVisibility(0);
            } else {
                conversationFooterViewHolder.footerMessage.setVisibility(8);
            }
            if (showNewConversation) {
                conversationFooterViewHolder.newConversationLayout.setVisibility(0);
                // The view holder itself receives the button tap, and below it also receives the
                // rating.
                conversationFooterViewHolder.newConversationButton.setOnClickListener(conversationFooterViewHolder);
            } else {
                conversationFooterViewHolder.newConversationLayout.setVisibility(8);
                conversationFooterViewHolder.newConversationLayout.setOnClickListener(null);
            }
            if (showRating) {
                conversationFooterViewHolder.ratingView.setVisibility(0);
                // Clearing the listener when the view is hidden stops a reused holder from sending
                // ratings left over from an earlier state.
                conversationFooterViewHolder.ratingView.setRatingListener(conversationFooterViewHolder);
            } else {
                conversationFooterViewHolder.ratingView.setVisibility(8);
                conversationFooterViewHolder.ratingView.setRatingListener(null);
            }
            // At most one reason is shown: archival is checked first and returns, then the generic
            // reason; otherwise the reason text is hidden.
            if (showArchival) {
                conversationFooterViewHolder.reasonText.setVisibility(0);
                conversationFooterViewHolder.reasonText.setText(R.string.hs__issue_archival_message);
                return;
            }
            if (showGenericReason) {
                conversationFooterViewHolder.reasonText.setVisibility(0);
                conversationFooterViewHolder.reasonText.setText(R.string.hs__new_conversation_footer_generic_reason);
                return;
            }
            conversationFooterViewHolder.reasonText.setVisibility(8);
            return;
        }
        conversationFooterViewHolder.footerLayout.setVisibility(8);
    }

    public final void setCallback(ConversationFooterCallback conversationFooterCallback) {
        this.callback = conversationFooterCallback;
    }
}
