/*
 * Evaluator for the HasOrangeHeroes behavior. matches looks for a team hero on a chosen battle
 * side that has reached at least orange rarity. The first parameter picks the side, true for BACK
 * and false for FRONT, and validate checks that it is a boolean. collect and collectInto report
 * UNKNOWN.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.RarityTier;

import app.SupportUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class HasOrangeHeroesBehavior implements Evaluator {
    private DungeonRoomTableBase table;

    HasOrangeHeroesBehavior(DungeonRoomTableBase dungeonRoomTableBase) {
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
        BattleSide classInfo;
        DungeonFloorEntity dungeonFloorEntity = (DungeonFloorEntity) typed;
        String[] params = evalContext.getParams();
        boolean found = false;
        // Boolean.parseBoolean treats anything but a case-insensitive true as false, so a
        // parameter of yes selects FRONT. params[0] must exist, which validate demands.
        if (Boolean.parseBoolean(params[0])) {
            classInfo = BattleSide.BACK;
        } else {
            classInfo = BattleSide.FRONT;
        }
        // Stops at the first hero that matches both side and rarity. A team with no heroes gives
        // false.
        Iterator<? extends Hero> it = dungeonFloorEntity.getTeam().getHeroes().iterator();
        while (true) {
            if (it.hasNext()) {
                Hero next = it.next();
                if (UnitStats.getClassInfo(next.getUnitType()) == classInfo && HeroProgression.isAtLeastRarity(next, RarityTier.ORANGE)) {
                    found = true;
                    break;
                }
            } else {
                break;
            }
        }
        return Outcome.fromBoolean(found);
    }

    @Override // com.prirevik.common.cache.Evaluator
    public final void validate(String[] args, Environment2 environment2) {
        // Accepts one or two arguments, and only args[0] is type-checked here.
        if (args.length > 2) {
            environment2.error("Excess parameters in HasOrangeHeroes behavior");
        }
        if (args.length <= 0) {
            environment2.error("Not enough parameters in HasOrangeHeroes behavior");
        }
        // The guard keeps args[0] from being read when the array is empty, after the not-enough
        // error is logged.
        if (args.length > 0) {
            SupportUtils.validateBooleanArg(args, 0, environment2);
        }
    }
}
