/*
 * Dialog callback for a hero already used in another lineup: on acceptance it takes the hero out
 * of that other lineup, sends the changed lineup to the server, then retries the placement through
 * the validator with the same portrait, slot and replace flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.UnitType;

final class ConflictChoiceListener implements IntCallback {
    private HeroPlacementValidator validator;
    private LineupType team;
    private UnitData hero;
    private HeroPortrait grid;
    private int slot;
    private boolean replace;

    ConflictChoiceListener(HeroPlacementValidator validator, LineupType team, UnitData hero, HeroPortrait grid, int slot, boolean replace) {
        this.validator = validator;
        this.team = team;
        this.hero = hero;
        this.grid = grid;
        this.slot = slot;
        this.replace = replace;
    }

    @Override
    public final void accept(int result) {
        if(result == ConfirmDialogResult.ACCEPTED) {

            Lineup lineup = this.validator.screen.player.getLineup(this.team);
            int index = lineup.heroes.indexOf(this.hero.getUnitType());
            // indexOf gives -1 when the hero is no longer in that lineup; then nothing is sent and
            // the placement is not retried.
            if(index >= 0) {
                lineup.heroes.set(index, UnitType.DEFAULT);
                ServerRequests.submitRoyalTLineup(this.team, lineup);

                // The retry reruns every placement rule from the start, so it can still be refused
                // or open another dialog.
                this.validator.matches(this.grid, this.hero, this.slot, this.replace);
            }
        }

     }
}
