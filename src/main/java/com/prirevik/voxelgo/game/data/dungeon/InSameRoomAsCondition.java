/*
 * Condition InSameRoomAs: matches is true when the floor has an entity of the named object type at
 * the same X,Y as this object's room. validate only logs a missing or unparsable type, but raises
 * an error for extra arguments.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.condition.ConditionEvaluatorBase;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

final class InSameRoomAsCondition extends ConditionEvaluatorBase<Typed> {
    private DungeonRoomObjectTable table;

    InSameRoomAsCondition(DungeonRoomObjectTable dungeonRoomObjectTable) {
        this.table = dungeonRoomObjectTable;
    }

    @Override
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        // The cast relies on this condition being registered on a DungeonRoomObjectTable, whose
        // entities are DungeonRoomObjects.
        DungeonRoomObject dungeonRoomObject = (DungeonRoomObject) typed;
        // findEntityAt takes X before Y. An unknown name falls back to DEFAULT.
        return Outcome.fromBoolean(dungeonRoomObject.floor.findEntityAt(dungeonRoomObject.room.getX(), dungeonRoomObject.room.getY(), (DungeonObjectType) AdNetwork.tryValueOf(DungeonObjectType.class, evalContext.getParams()[0], DungeonObjectType.DEFAULT)) != null);
    }

    @Override
    public final void validate(String[] args, Environment2 environment2) {
        // A missing or unknown type is logged rather than raised as an error, so the row still
        // passes validation. Extra arguments are raised as errors.
        if (args.length <= 0) {
            environment2.log("InSameRoomAs needs an object type to use");
        } else if (((DungeonObjectType) AdNetwork.tryValueOf(DungeonObjectType.class, args[0], null)) == null) {
            environment2.log("Invalid DungeonObjectType in InSameRoomAs: " + args[0]);
        }
        if (args.length > 1) {
            environment2.error("Extra parameters in InSameRoomAs");
        }
    }
}
