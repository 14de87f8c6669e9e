/*
 * Countdown listener for a timed perk's label; when the countdown ends, it asks the row's owning
 * GuildPerkScreen to refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;

final class GuildPerkRowUpdateCallback implements CountdownListener {
    private GuildPerkRow row;
    private GuildPerkScreen screen;
    
    GuildPerkRowUpdateCallback(GuildPerkRow row, GuildPerkScreen screen) {
        this.row = row;
        this.screen = screen;
    }

    @Override
    public final void onCountdownEnd(CountdownLabel label) {
        row.screen.refresh();
    }

}
