/*
 * Builds a fresh user-targeting rule on each get call, handing it four enum classes: product SKUs,
 * store platforms, resource types and loot item kinds.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.common.specialevent.rule.UserTargeting;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.purchase.ProductSku;

public final class ChestPurchaseFactory implements RuleProvider {
    @Override
    public final EventRule get() {
        // No event type constant is passed here, so the four class arguments are the rule's only
        // inputs.
        return new UserTargeting<>(ProductSku.class, StorePlatform.class, ResourceType.class, LootItemKind.class);
    }
}
