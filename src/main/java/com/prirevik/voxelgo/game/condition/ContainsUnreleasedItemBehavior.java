/*
 * Passes when any reward entry is a loot item that the current content release does not yet
 * include, checking tallies by name and choices by value. Each string is parsed as a loot item
 * kind. An unparsed name passes, and so does an item whose content update is UNKNOWN or whose
 * release number is later than the current release. The current release is fetched once per call
 * and compared with each entry. Validation always reports an error that names the replacement
 * condition.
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

import java.util.List;
import java.util.Map;

/**
 * Deprecated, use {@code AnyAre(!AvailableItem)}
 */
final class ContainsUnreleasedItemBehavior extends ConditionEvaluatorBase {

    private RewardPredicates owner;

    ContainsUnreleasedItemBehavior(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    public final void validate(String[] args, Environment2 env) {
        super.validate(args, env);
        // Called on every validation, so any configuration that still uses this condition gets an
        // error.
        env.error("The ContainsUnreleasedItem behavior is deprecated, please use AnyAre(!AvailableItem) instead.");
    }

    @Override
    public final Outcome collectInto(Typed data, EvalContext context, Map tallies) {
        // Fetched once before the loop, so every entry in this call is compared against the same
        // release value.
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getCurrentRelease();
        for (Object value : tallies.values()) {
            Tally tally = (Tally) value;
            LootItemKind kind = EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.DEFAULT);
            // The default kind counts as unreleased
            if (kind == LootItemKind.DEFAULT) {
                return Outcome.PASS;
            }
            ContentUpdate itemUpdate = ItemStats.getContentUpdate(kind);
            if (itemUpdate == ContentUpdate.UNKNOWN) {
                // An item with no known content update is treated as unreleased.
                return Outcome.PASS;
            } else if (itemUpdate.release > currentUpdate.release) {
                // The comparison is strict. With a current release of 6, an item from release 7
                // passes, while an item from release 6 counts as released and the scan goes on.
                return Outcome.PASS;
            }
        }
        // FAIL only when every entry parsed and belongs to the current release or an earlier one.
        // An empty map also fails.
        return Outcome.FAIL;
    }

    @Override
    public final Outcome collect(Typed data, EvalContext context, List choices) {
        // Choices follow the same three pass cases as tallies, in the same order.
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getCurrentRelease();
        for (Object element : choices) {
            Choice choice = (Choice) element;
            LootItemKind kind = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
            // The default kind counts as unreleased
            if (kind == LootItemKind.DEFAULT) {
                return Outcome.PASS;
            }
            ContentUpdate itemUpdate = ItemStats.getContentUpdate(kind);
            if (itemUpdate == ContentUpdate.UNKNOWN) {
                return Outcome.PASS;
            } else if (itemUpdate.release > currentUpdate.release) {
                return Outcome.PASS;
            }
        }
        // Reached only when every choice parsed to a released item, and also for an empty list.
        return Outcome.FAIL;
    }
}
