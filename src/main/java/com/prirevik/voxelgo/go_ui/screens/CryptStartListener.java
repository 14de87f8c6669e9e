/*
 * Handles the crypt team screen's raid button: it fills and checks the selection, then asks the
 * server to raid the chosen rank and level.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CryptStartListener extends VisibleClickListener {
    
    final CryptTeamScreen screen;
    
    CryptStartListener(final CryptTeamScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public void onClick(final InputEvent event) {
        this.screen.fillSelectedHeroes();
        // saveSelection shows its own error for the crypt rules, and a false result stops the
        // click before any request.
        if (!this.screen.saveSelection()) {
            return;
        }
        final ModeDifficulty sl = ModeDifficulty.fromLevel(this.screen.progress.starLevel);
        // Both reward values are fixed before the request: one from the defenders of the chosen
        // rank and level with the VIP level, the other for a time of zero.
        final int xPerMinute = CryptBattles.computeTotalGold(this.screen.getHeroOptions(0), this.screen.player.getVipLevel());
        final int goldPerMinute = CryptBattles.computeRewardForTime(0L, sl, this.screen.player.getTeamLevelRaw());
        ServerRequests.raidCrypt(this.screen.rank, this.screen.levelIndex, this.screen.random, new CryptRewardCallback(this, goldPerMinute, xPerMinute));
    }
}
