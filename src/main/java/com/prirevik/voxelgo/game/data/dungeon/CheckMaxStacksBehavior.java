/*
 * Evaluator for the CheckMaxStacks behavior, which filters candidate shrine perks. collect fails
 * as soon as any listed choice names a perk whose stack cap the floor has already reached, and
 * passes otherwise. collectInto and matches report UNKNOWN, and validate accepts no arguments.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.network.messages.PerkType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CheckMaxStacksBehavior implements Evaluator {
    private DungeonRoomTableBase table;

    CheckMaxStacksBehavior(DungeonRoomTableBase dungeonRoomTableBase) {
        this.table = dungeonRoomTableBase;
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final Outcome collect(Typed typed, EvalContext evalContext, List list) {
        DungeonFloorEntity dungeonFloorEntity = (DungeonFloorEntity) typed;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // A choice value that does not parse as a PerkType gives null here and is skipped, so
            // it can never fail the check.
            PerkType perkType = (PerkType) AdNetwork.tryValueOf(PerkType.class, ((Choice) it.next()).getValue(), null);
            if (perkType != null) {
                int shrineMaxStacks = DungeonStats.getShrineMaxStacks(perkType, dungeonFloorEntity.floor.getConfig());
                // A cap of zero is never enforced. With a cap of 3 and 3 stacks held, 3 >= 3 fails
                // the whole list.
                if (shrineMaxStacks != 0 && dungeonFloorEntity.floor.getResourceCount(perkType) >= shrineMaxStacks) {
                    return Outcome.FAIL;
                }
            }
        }
        // An empty list, or one where no perk is at its cap, passes.
        return Outcome.PASS;
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final Outcome collectInto(Typed typed, EvalContext evalContext, Map map) {
        return Outcome.UNKNOWN;
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        return Outcome.UNKNOWN;
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final void validate(String[] args, Environment2 environment2) {
        if (args.length > 0) {
            environment2.error("Excess parameters in CheckMaxStacks behavior");
        }
    }
}
