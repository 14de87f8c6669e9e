/*
 * Registers the name of every loot item kind with the name registry when a behavior is configured.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Behavior;
import com.prirevik.common.cache.NameRegistry;
import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public abstract class ItemTypeOptionsBase<T extends PriorityHolder> implements Behavior<T> {
    @Override
    public final void configure(NameRegistry registry) {
        // Each enum constant name is added as it is, so configuration strings must match the
        // constant names exactly.
        for (LootItemKind kind : LootItemKind.cachedValues()) {
            registry.addName(kind.name());
        }
    }

}
