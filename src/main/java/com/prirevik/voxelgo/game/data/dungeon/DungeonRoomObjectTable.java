/*
 * Condition table for room objects. Each constructor funnels into the private four-argument one,
 * which passes no enum class to the base and then adds the ObjectType and InSameRoomAs conditions
 * on top of the base set.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.network.messages.BattleMode;

public final class DungeonRoomObjectTable<C extends DungeonRoomObject> extends DungeonRoomTableBase<C> {
    public DungeonRoomObjectTable(BattleMode battleMode) {
        // Defaults to a single ROOT column.
        this(battleMode, (Class<? extends Enum<?>>) null);
    }

    private DungeonRoomObjectTable(BattleMode battleMode, Class<? extends Enum<?>> enumClass) {
        this(battleMode, null, new String[]{"ROOT"});
    }

    public DungeonRoomObjectTable(BattleMode battleMode, String... extraColumns) {
        this(battleMode, null, extraColumns);
    }

    private DungeonRoomObjectTable(BattleMode battleMode, Class<? extends Enum<?>> enumClass, String... columns) {
        super(battleMode, enumClass, columns);
        register("ObjectType", new ObjectTypeCondition(this));
        register("InSameRoomAs", new InSameRoomAsCondition(this));
    }
}
