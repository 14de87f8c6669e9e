/*
 * Orders guild rows by influenceLifetime, highest first. Values 1200 and 800 give (int)(800 -
 * 1200) = -400, so the 1200 row leads.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class LifetimeInfluenceComparator
implements Comparator {
    private GuildSummaryScreen screen;

    LifetimeInfluenceComparator(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Descending by lifetime influence, with the difference truncated to int.
        return (int)(((PlayerGuildRow)object2).influenceLifetime - ((PlayerGuildRow)object).influenceLifetime);
    }
}
