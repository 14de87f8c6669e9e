/*
 * Gives the confirmation dialog for a multi-level skill upgrade its title and gold cost, and sends
 * the upgrade from close. All values are read from the SkillUpgradeListener that created it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.go_ui.dialogs.RewardSummary;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumMap;
import java.util.Map;

final class SkillUpgradeDialogCallback implements RewardSummary {
    private SkillUpgradeListener context;

    SkillUpgradeDialogCallback(SkillUpgradeListener context) {
        this.context = context;
    }

    @Override
    public final void close() {
        // Levels up by level minus offset steps; for level 7 and offset 4 that is 3, the same
        // count used for the cost and the title.
        SkillRow.levelUpSkill(this.context.owner, this.context.request, this.context.unit, this.context.target, this.context.level - this.context.offset);
    }

    @Override
    public final Map<ResourceType, Integer> getRewards() {
        Map<ResourceType, Integer> resourceCosts = new EnumMap<>(ResourceType.class);
        resourceCosts.put(ResourceType.GOLD, SkillStats.getTotalCost(this.context.target, this.context.offset, this.context.level - this.context.offset, this.context.unit.getTier()));
        return resourceCosts;
    }

    @Override
    public final CharSequence getTitle() {
        return UiResources.skillLevelUpgradeText.format(this.context.level - this.context.offset);
    }
}
