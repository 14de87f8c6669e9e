/*
 * Evaluator for the EpicHeroesInParty behavior. matches is true when the team's epic-dungeon
 * lineup holds at least one hero whose hero type is not DEFAULT. collect and collectInto report
 * UNKNOWN, and validate requires exactly one boolean argument.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LineupType;

import app.SupportUtils;

import java.util.List;
import java.util.Map;

final class EpicHeroesInPartyBehavior implements Evaluator {
    private DungeonRoomTableBase table;

    EpicHeroesInPartyBehavior(DungeonRoomTableBase dungeonRoomTableBase) {
        this.table = dungeonRoomTableBase;
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final Outcome collect(Typed typed, EvalContext evalContext, List list) {
        return Outcome.UNKNOWN;
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final Outcome collectInto(Typed typed, EvalContext evalContext, Map map) {
        return Outcome.UNKNOWN;
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        boolean found = false;
        // The loop scans the whole lineup without stopping early. One non-DEFAULT entry among
        // three gives true, and an empty lineup gives false.
        for (UnitType bossType : ((DungeonFloorEntity) typed).getTeam().getLineup(LineupType.DUNGEON_EPIC).heroes) {
            if (BlacksmithAvailability.getHeroType(bossType) != HeroType.DEFAULT) {
                found = true;
            }
        }
        return Outcome.fromBoolean(found);
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final void validate(String[] args, Environment2 environment2) {
        // Both count checks run, so a call with no arguments reports not enough. The boolean check
        // on args[0] runs only when an argument exists, which avoids an index error.
        if (args.length > 1) {
            environment2.error("Excess parameters in EpicHeroesInParty behavior");
        }
        if (args.length <= 0) {
            environment2.error("Not enough parameters in EpicHeroesInParty behavior");
        }
        if (args.length > 0) {
            SupportUtils.validateBooleanArg(args, 0, environment2);
        }
    }
}
