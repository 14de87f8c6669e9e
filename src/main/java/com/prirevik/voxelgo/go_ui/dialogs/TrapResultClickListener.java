/*
 * Click handler for the button that TrapSettleRunnable places after the reels settle. When the
 * chest window has a highlightType, it first shows a toast with a guild influence reward sized by
 * GuildPerkStats.getTrophyInfluence. It then hides the window and, if the encounter is not yet
 * activated, sends useDungeonObject with the rolled reward type; TrapResultCallback forwards the
 * answer.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

final class TrapResultClickListener extends VisibleClickListener {
    final TrapSettleRunnable owner;

    TrapResultClickListener(TrapSettleRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.owner.owner.owner.highlightType != null) {
            List<RewardDrop> rewards = new ArrayList<>();
            RewardDrop influenceDrop = new RewardDrop();
            influenceDrop.resourceType = ResourceType.GUILD_INFLUENCE;
            influenceDrop.quantity = GuildPerkStats.getTrophyInfluence(this.owner.owner.owner.highlightType);
            rewards.add(influenceDrop);
            UiIconPaths.showRewardToast(SupportUtils.game.getStage(), rewards);
        }
        // Hidden before the request, so the window closes whatever the server answers.
        this.owner.owner.owner.hide();
        // An encounter that is already activated is not sent again.
        if (!this.owner.owner.encounter.isActivated()) {
            ServerRequests.useDungeonObject(this.owner.owner.dungeonRoom, this.owner.owner.encounter, this.owner.owner.owner.rewardType, false, new TrapResultCallback(this));
        }
    }
}
