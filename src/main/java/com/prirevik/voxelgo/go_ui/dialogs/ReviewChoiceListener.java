/*
 * Handles the answer to the rate-app prompt. It sends a player command, opens a follow-up
 * ChoiceDialog, and then hides the prompt whatever the answer.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.Command;

final class ReviewChoiceListener implements IntCallback {
    private RateAppDialog dialog;

    ReviewChoiceListener(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(int choice) {
        switch (choice) {
            // Yes sends REVIEW_APP and opens a review prompt whose answer ReviewOpenListener
            // handles.
            case ConfirmDialogResult.FIRST_BUTTON:
                // Yes
                CommandDispatcher.processPlayerCommand(Command.REVIEW_APP, null, null, SupportUtils.game.getUser(), null, null, null);

                // Show a different follow-up dialog
                final ChoiceDialog reviewDialog = new ChoiceDialog(UiResources.reviewPromptTitle).setMessage(UiResources.reviewPromptMessage)
                        .setFirstText(UiResources.spriteSlot368).setSecondText(UiResources.handle318);
                reviewDialog.setCallback(new ReviewOpenListener(dialog, reviewDialog));
                reviewDialog.confirm();
                break;

            // Closing the prompt counts as No: both send NEVER_REVIEW and open the contact-us
            // prompt that FeedbackChoiceListener handles.
            case ConfirmDialogResult.CLOSED:
            case ConfirmDialogResult.SECOND_BUTTON:
                // No
                CommandDispatcher.processPlayerCommand(Command.NEVER_REVIEW, null, null, SupportUtils.game.getUser(), null, null, null);

                // Show a different follow-up dialog
                ChoiceDialog contactUsDialog = new ChoiceDialog(UiResources.feedbackPromptTitle).setMessage(UiResources.feedbackPromptMessage)
                        .setFirstText(UiResources.spriteSlot368).setSecondText(UiResources.handle318);
                contactUsDialog.setCallback(new FeedbackChoiceListener(dialog, contactUsDialog));
                contactUsDialog.confirm();
                break;

            // Any other value sends no command and opens no follow-up, but the prompt is still
            // hidden below.
            default:
                // Don't process this command
                break;
        }

        // The follow-up is shown before the original prompt is hidden.
        dialog.hide(0, false);
    }

}
