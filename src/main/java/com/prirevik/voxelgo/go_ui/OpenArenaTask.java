/*
 * Shows a new battle-arena ArenaHomeScreen through the dialog's ScreenManager;
 * ArenaNameChangeDialog schedules it with a 0.2 delay while hiding.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.screens.ArenaHomeScreen;
import com.prirevik.voxelgo.network.messages.ArenaType;

/**
 * Opens the battle arena screen.
 */
final class OpenArenaTask implements Runnable {
    private ArenaNameChangeDialog outer;

    OpenArenaTask(ArenaNameChangeDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.uiManager.showScreen(new ArenaHomeScreen(ArenaType.BATTLE_ARENA));
    }
}
