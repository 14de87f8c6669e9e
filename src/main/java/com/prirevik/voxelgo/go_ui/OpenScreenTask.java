/*
 * Deferred task that opens a CampaignScreen with a stored battle mode, offset, limit and loot-kind
 * filter. Those values are captured at construction, so later changes by the caller do not affect
 * the screen it opens.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class OpenScreenTask implements Runnable {
    private ScreenManager navigator;
    private BattleMode request;
    private int offset;
    private int limit;
    private LootItemKind filter;

    OpenScreenTask(ScreenManager navigator, BattleMode request, int offset, int limit, LootItemKind filter) {
        this.navigator = navigator;
        this.request = request;
        this.offset = offset;
        this.limit = limit;
        this.filter = filter;
    }

    @Override
    public final void run() {
        // A new screen instance is built on each run.
        this.navigator.showScreen(new CampaignScreen(this.request, this.offset, this.limit, this.filter, false));
    }
}
