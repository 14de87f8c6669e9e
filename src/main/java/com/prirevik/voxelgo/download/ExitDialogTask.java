/*
 * Shows a cancelable exit popup whose button quits the app; AssetUpdater posts it to the main loop
 * thread when the boot download loop check trips.
 */
package com.prirevik.voxelgo.download;

import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ExitDialogTask implements Runnable {
    private AssetUpdater owner;

    ExitDialogTask(AssetUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        (new ChoicePopup(UiResources.exitTitle.toString())).setText(UiResources.exitMessage).setButtonText(UiResources.exitButtonText).setCallback(new ExitDialogListener(this)).setCancelable(true).finishBuild();
    }
}
