/*
 * Lets the player switch on automatic war donation only after confirming a dialog, while switching
 * it off needs no confirmation. The toggle first reaches onToggled; turning it on opens a
 * two-button dialog whose answer comes back to accept, and only a confirmed answer sets the
 * account flag. Every path ends in the screen rebuilding its content, so the checkbox is redrawn
 * from the stored account flag rather than from the toggle's own state.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;

class AutoDonateCallback implements GameCallback, ToggleListener, IntCallback {
    /**
     * Package-private so that AutoDonateResultCallback can reach the screen through its parent.
     */
    final WarMapScreen screen;

    AutoDonateCallback(WarMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onToggled(boolean enabled) {
        if (enabled) {
            (new ChoiceDialog(UiResources.autoDonateDialogTitle, false, false)).setMessage(UiResources.autoDonateDialogMessage).setFirstText(UiResources.autoDonateDialogFirstButton).setSecondText(UiResources.autoDonateDialogSecondButton).setCallback(this).confirm();
        } else {
            // Switching off is sent straight away, with this object as the result callback, so
            // onResult refreshes the screen once the server replies.
            ServerRequests.setFlag(AccountFlag.WAR_V2_AUTO_DONATE, false, this);
        }

    }

    @Override
    public void accept(int buttonClicked) {
        if (buttonClicked == ConfirmDialogResult.CONFIRMED) {
            ServerRequests.setFlag(AccountFlag.WAR_V2_AUTO_DONATE, true, new AutoDonateResultCallback(this));
        } else {
            // Any other button refreshes the screen, and the checkbox is rebuilt unchecked because
            // the flag was never set.
            this.screen.refreshContent();
        }

    }

    @Override
    public void onResult(boolean success, Object result) {
        // Success and result are ignored, so the screen is refreshed whether or not the flag
        // change went through.
        this.screen.refreshContent();
    }
}
