/*
 * Opens the war-disabled FAQ page when the confirm dialog result is yes; any other result does
 * nothing.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import app.SupportUtils;

/** if the user presses yes let them go to the faq. */
final class WarFaqLinkHandler implements IntCallback {
    WarFaqLinkHandler() {
    }

    @Override
    public final void accept(int value) {
        if (value == ConfirmDialogResult.YES) {
            // The URL is looked up only when this method runs.
            SupportUtils.game.getPlatform().loadURL(SupportLinksStats.getValue(SupportLinkKey.WAR_DISABLED_FAQ));
        }
    }
}
