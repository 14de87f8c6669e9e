/*
 * Finishes a castle-defense swap once the player answers the dialog. On OK it removes the hero's
 * type from the conflicting lineup in playerData, sends that lineup to the server, and runs the
 * lineup filter again with the original slot arguments.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroSwapConfirmCallback implements IntCallback {
    private HeroLineupListener owner;
    /**
     * Type of the other lineup that holds the hero, not of the lineup being edited.
     */
    private LineupType team;
    private UnitData hero;
    private HeroPortrait panel;
    private int slot;
    private boolean replace;

    HeroSwapConfirmCallback(HeroLineupListener owner, LineupType team, UnitData hero, HeroPortrait proxy, int index, boolean replace) {
        this.owner = owner;
        this.team = team;
        this.hero = hero;
        this.panel = proxy;
        this.slot = index;
        this.replace = replace;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.IntCallback
    public final void accept(int result) {
        Lineup lineup;
        int index;
        // Nothing happens on cancel, or when the hero's type is no longer in that lineup (index
        // below 0).
        if (result == ConfirmDialogResult.OK && (index = (lineup = this.owner.lineup.playerData.getLineup(this.team)).heroes.indexOf(this.hero.getUnitType())) >= 0) {
            lineup.heroes.set(index, UnitType.DEFAULT);
            ServerRequests.submitRoyalTLineup(this.team, lineup);
            // The repeated matches call finds no conflict now and places the hero.
            this.owner.matches(this.panel, this.hero, this.slot, this.replace);
        }
    }
}
