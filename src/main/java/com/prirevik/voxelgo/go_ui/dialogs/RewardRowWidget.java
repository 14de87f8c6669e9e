/*
 * Builds one stage's reward row: a title with the stage number, then badges for team experience,
 * gold and guild influence, each added only when its amount is positive. Loot is added later
 * through the caller's showRewards call.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static app.SupportUtils.game;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.war.PowerBadge;
import com.prirevik.voxelgo.go_ui.widgets.QuestRewardsPanel;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class RewardRowWidget extends QuestRewardsPanel {
    public RewardRowWidget(final AtlasSkin skin, final int stage, final int team, final int gold, final SweepContext parentUi) {
        super(skin, UiResources.stageRewardLabel.format(stage), parentUi);
        this.summary.top().left();

        // one drop object is reused for every badge
        final RewardDrop reward = new RewardDrop();
        reward.resourceType = ResourceType.TEAM_XP;
        reward.quantity = team;
        // For example, a stage with 0 experience and 1200 gold shows only the gold badge.
        if (team > 0) {
            this.summary.add(new PowerBadge(skin, reward)).expandX().padLeft(UiIconPaths.scaleDp(4)).padTop(UiIconPaths.scaleDp(5)).top();
        }

        reward.resourceType = ResourceType.GOLD;
        reward.quantity = gold;
        if (gold > 0) {
            this.summary.add(new PowerBadge(skin, reward)).expandX().padLeft(UiIconPaths.scaleDp(4)).padTop(UiIconPaths.scaleDp(5)).top();
        }

        // Influence is looked up only when the guild currently has influence. The context's value
        // is then passed through getInfluenceGrantable, and a result of 0 or less adds no badge.
        int influenceTotal = 0;
        if (game.getGuild().getInfluence() > 0) {
            influenceTotal = SupportUtils.getInfluenceGrantable(game.getGuild(), parentUi.getGuildInfluence());
        }
        if (influenceTotal > 0) {
            reward.resourceType = ResourceType.GUILD_INFLUENCE;
            reward.quantity = influenceTotal;

            this.summary.add(new PowerBadge(skin, reward)).expandX().padLeft(UiIconPaths.scaleDp(4)).padTop(UiIconPaths.scaleDp(5)).top();
        }
    }
}
