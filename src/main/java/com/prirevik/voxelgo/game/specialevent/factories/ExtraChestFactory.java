/*
 * Provides the extra-chest event rule and also acts as the chest stats provider for it. get passes
 * this object to the rule, along with the ResourceType class and DIAMONDS, as its
 * ChestStatsProvider.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.game.ChestStatsProvider;
import com.prirevik.common.specialevent.game.IEventChestStats;
import com.prirevik.common.specialevent.rule.EventChestRule;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class ExtraChestFactory implements RuleProvider, ChestStatsProvider {
    @Override
    public final EventRule get() {
        return new EventChestRule<>(EventType.EXTRA_CHEST, ResourceType.class, ResourceType.DIAMONDS, this);
    }

    @Override
    public IEventChestStats getChestStats(String rarity) {
        return new EventChestStats(rarity);
    }
}
