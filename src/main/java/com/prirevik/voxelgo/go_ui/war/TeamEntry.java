/*
 * Pairs a lineup with the war slot it is listed under, one row in WarChooseTeamsScreen.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

final class TeamEntry {
    FlagImpl lineup;
    WarLineupSlot slot;

    public TeamEntry(FlagImpl lineup, WarLineupSlot slot) {
        this.lineup = lineup;
        this.slot = slot;
    }
}
