/*
 * Refreshes the originating row's perk stats when the upgrade dialog completes, reaching the row
 * through the listener's panel.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class PerkUpgradeRefreshCallback implements DialogCallback {
    private PerkUpgradeListener listener;

    PerkUpgradeRefreshCallback(PerkUpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        this.listener.panel.refreshStats();
    }
}
