/*
 * Removes from tallies and choices, in place, every loot item that the current content release
 * does not yet include, and always returns PASS. An item is removed when its content update is
 * UNKNOWN or its release number is later than the current release. Names that do not parse as a
 * loot item kind are kept. Both collections must support removal through their iterators.
 * Validation always reports an error that names the replacement condition.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Deprecated, use {@code RemoveIf(!AvailableItem) }
 */
final class RemoveUnreleasedItemsBehavior extends ConditionEvaluatorBase {

    private RewardPredicates owner;

    RemoveUnreleasedItemsBehavior(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    public final void validate(String[] args, Environment2 env) {
        super.validate(args, env);
        // Called on every validation, so any configuration that still uses this condition gets an
        // error.
        env.error("The RemoveUnreleasedItems behavior is deprecated, please use RemoveIf(!AvailableItem) instead.");
    }

    @Override
    public final Outcome collectInto(Typed data, EvalContext context, Map tallies) {
        // Fetched once and reused for every entry in this call.
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getCurrentRelease();
        // Removing through the iterator of the values view deletes the whole map entry and avoids
        // a concurrent modification error during the loop.
        Iterator<Tally> iter = tallies.values().iterator();
        while (iter.hasNext()) {
            Tally tally = iter.next();
            LootItemKind kind = EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.DEFAULT);
            // The default kind is kept
            if (kind != LootItemKind.DEFAULT) {
                ContentUpdate itemUpdate = ItemStats.getContentUpdate(kind);
                if (itemUpdate == ContentUpdate.UNKNOWN) {
                    // Items with no known content update are dropped.
                    iter.remove();
                } else if (itemUpdate.release > currentUpdate.release) {
                    // The comparison is strict. With a current release of 6, an item from release
                    // 7 is removed, and an item from release 6 stays.
                    iter.remove();
                }
            }
        }
        // The outcome does not depend on what was removed, so even an emptied map passes.
        return Outcome.PASS;
    }

    @Override
    public final Outcome collect(Typed data, EvalContext context, List choices) {
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getCurrentRelease();
        // The choice list is modified in place, so it must be a list type that allows removal.
        Iterator<Choice> iter = choices.iterator();
        while (iter.hasNext()) {
            Choice choice = iter.next();
            LootItemKind kind = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
            // The default kind is kept
            if (kind != LootItemKind.DEFAULT) {
                ContentUpdate itemUpdate = ItemStats.getContentUpdate(kind);
                if (itemUpdate == ContentUpdate.UNKNOWN) {
                    iter.remove();
                } else if (itemUpdate.release > currentUpdate.release) {
                    // Same strict rule as for tallies: only a release number later than the
                    // current one removes the choice.
                    iter.remove();
                }
            }
        }
        // The outcome does not depend on what was removed, so even an emptied list passes.
        return Outcome.PASS;
    }
}
