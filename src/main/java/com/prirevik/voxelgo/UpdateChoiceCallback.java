/*
 * Dialog callback for an update prompt. For the choice that maps to case 1 it opens either the
 * named app or the update URL; after any choice it exits the application.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class UpdateChoiceCallback implements IntCallback {
    private GameClient client;
    private boolean canSwitchServer;
    private String serverName;
    private String updateUrl;

    UpdateChoiceCallback(GameClient client, boolean canSwitchServer, String serverName, String updateUrl) {
        this.client = client;
        this.canSwitchServer = canSwitchServer;
        this.serverName = serverName;
        this.updateUrl = updateUrl;
    }

    @Override
    public final void accept(int choice) {
        // choice is one-based, so choice 1 reads uiOrder[0].
        switch(SwitchMaps.uiOrder[choice - 1]) {
            case 1:
                // canSwitchServer chooses between openApp with serverName and openUpdateGame with
                // updateUrl.
                if(this.canSwitchServer) {
                    this.client.platform.openApp(this.serverName, true);
                } else {
                    this.client.platform.openUpdateGame(this.updateUrl);
                }
            default:
                break;
        }
        // Exit runs after every choice, including those that map to no case.
        Gdx.app.exit();
    }
}
