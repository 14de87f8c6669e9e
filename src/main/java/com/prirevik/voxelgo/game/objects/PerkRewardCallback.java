/*
 * Handles the server reply to a PerkRewardRequest: on success it shows a guild influence dialog
 * with the item kind, the amount and the total influence.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.go_ui.dialogs.GuildInfluenceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;

import app.SupportUtils;

final class PerkRewardCallback implements GameCallback {
    private PerkRewardRequest request;

    PerkRewardCallback(PerkRewardRequest request) {
        this.request = request;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        // The influence dialog is not shown while the dungeon map is open
        if (success && !(SupportUtils.game.getScreenManager().getTopScreen() instanceof DungeonMapScreen)) {
            // Total influence is the per-item trophy influence times the amount; for example, 5
            // per item with amount 3 gives 15.
            new GuildInfluenceDialog(this.request.key, this.request.amount, GuildPerkStats.getTrophyInfluence(this.request.key) * this.request.amount, UiResources.PERK_REWARD_TEXT).show();
        }

    }
}
