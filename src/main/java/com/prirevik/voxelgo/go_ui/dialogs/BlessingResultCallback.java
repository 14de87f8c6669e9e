/*
 * Stores the outcome of a blessing request on the lobby panel. On success it saves the blessing as
 * the pending choice and the returned result as the pending target; on failure it clears both to
 * null.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.network.messages.PerkType;

final class BlessingResultCallback implements GameCallback {

    private DungeonLobbyPanel screen;
    private PerkType blessing;

    BlessingResultCallback(DungeonLobbyPanel screen, PerkType blessing) {
        this.screen = screen;
        this.blessing = blessing;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (success) {
            screen.pendingChoice = blessing;
            screen.pendingTarget = result;
        }
        else {
            screen.pendingChoice = null;
            screen.pendingTarget = null;
        }
    }

}
