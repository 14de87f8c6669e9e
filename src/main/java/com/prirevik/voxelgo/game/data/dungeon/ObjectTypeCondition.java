/*
 * Condition ObjectType: matches is true when the first parameter, parsed as a DungeonObjectType,
 * equals the type of this object's room. An unparsable name is compared as DEFAULT, so it matches
 * rooms of DEFAULT type.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.condition.ConditionEvaluatorBase;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

final class ObjectTypeCondition extends ConditionEvaluatorBase<Typed> {
    private DungeonRoomObjectTable table;

    ObjectTypeCondition(DungeonRoomObjectTable dungeonRoomObjectTable) {
        this.table = dungeonRoomObjectTable;
    }

    @Override
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        DungeonRoomObject dungeonRoomObject = (DungeonRoomObject) typed;
        return Outcome.fromBoolean(((DungeonObjectType) AdNetwork.tryValueOf(DungeonObjectType.class, evalContext.getParams()[0], DungeonObjectType.DEFAULT)) == dungeonRoomObject.room.getType());
    }

    @Override
    public final void validate(String[] args, Environment2 environment2) {
        // A missing or unknown type only logs, while extra arguments raise an error. The else-if
        // keeps args[0] from being read when args is empty.
        if (args.length <= 0) {
            environment2.log("ObjectType needs an object type to use");
        } else if (((DungeonObjectType) AdNetwork.tryValueOf(DungeonObjectType.class, args[0], null)) == null) {
            environment2.log("Invalid DungeonObjectType in ObjectType: " + args[0]);
        }
        if (args.length > 1) {
            environment2.error("Extra parameters in ObjectType");
        }
    }
}
