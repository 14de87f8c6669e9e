/*
 * Opens the battle-arena home screen through the owning dialog's screen manager when run, so the
 * switch can be scheduled as a deferred task.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.screens.ArenaHomeScreen;
import com.prirevik.voxelgo.network.messages.ArenaType;

final class ArenaNavigation implements Runnable {
    private DelayedNavigation owner;

    ArenaNavigation(DelayedNavigation owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.navigator.showScreen(new ArenaHomeScreen(ArenaType.BATTLE_ARENA));
    }
}
