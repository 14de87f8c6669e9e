/*
 * Shared base for the stat buffs that hold a map of stat modifiers. When another buff merges into
 * it, the owning battle unit recalculates its stats before the normal duration merge runs.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class StatModifyingBuff extends SimpleDurationBuff {

    /** The map of stats that this buff changes (additively or multiplicatively). */
    protected ObjectFloatMap<ItemStat> statModifiers;

    public final ObjectFloatMap<ItemStat> getStatModifiers() {
        return statModifiers;
    }

    @Override
    protected boolean combineWith(GameEntity buffGiver, SimpleDurationBuff newBuff, int stackOperation) {
        // Recalculation runs before the parent merge; owners that are not battle units skip it.
        if (getOwner() instanceof BattleUnit) {
            ((BattleUnit)getOwner()).recalculateStats();
        }

        return super.combineWith(buffGiver, newBuff, stackOperation);
    }
}
