/*
 * Refreshes the mountain screen's raid bar when a SlotState event reports the RAID feature. The
 * cast expects only SlotState events, which matches how the screen registers this listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.BattleFeature;

final class RaidPanelRefresher implements com.prirevik.voxelgo.game.effects.EventListener2 {
    private MountainScreen screen;

    RaidPanelRefresher(MountainScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.game.effects.EventListener2
    public final void onEvent(com.prirevik.voxelgo.game.effects.PooledEvent event) {
        if (((com.prirevik.voxelgo.game.effects.SlotState) event).getCount() == BattleFeature.RAID && this.screen.raidPanel != null) {
            this.screen.raidPanel.refresh();
        }
    }
}
