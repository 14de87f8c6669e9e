/*
 * Base condition table for dungeon floor entities. On top of the stat table's own set, it
 * registers text labels and evaluators under fixed names such as HasDivineInspiration and
 * CheckMaxStacks. Each of them holds a back reference to this table.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class DungeonRoomTableBase<C extends DungeonFloorEntity> extends DungeonStatTable<C> {
    public DungeonRoomTableBase(BattleMode battleMode, Class<? extends Enum<?>> enumClass, String... extraColumns) {
        super(battleMode, enumClass, extraColumns);
        register("HasDivineInspiration", new DivineInspirationText(this, SimpleDTVariable$Type.BOOLEAN));
        register("IsTutorialFloor", new TutorialFloorText(this, SimpleDTVariable$Type.BOOLEAN));
        register("BossType", new BossTypeText(this));
        register("EpicHeroesInParty", new EpicHeroesInPartyBehavior(this));
        register("HasOrangeHeroes", new HasOrangeHeroesBehavior(this));
        register("CheckMaxStacks", new CheckMaxStacksBehavior(this));
        register("ROLL_SIGHT", new SightBonusRule(this));
    }
}
