/*
 * Applies the skill's buff to each enemy of the owner when the skill initializes, and later to any
 * opposed unit it hits if the buff data needs no source. Casting never passes its conditions, so
 * the skill acts only through init and hits.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * A skill that applies its buff to the selected units on init and to opposed units it hits
 */
public class AreaBuffSkill extends BuffBoostSkill {

    @Override
    protected final void onInit() {

        Array<BattleUnit> enemies = TargetSelector.findEnemies(owner);
        for (GameEntity go : enemies) {
            // The owner is skipped here unless its buff data is auto-disabled.
            if (go == owner && !buffData.isAutoDisabled()) {
                continue;
            }
            go.addBuff(createBuff(), owner);
        }

        GdxPools.freeArray(enemies);
    }

    @Override
    public final void onTargetHit(BattleUnit target) {
        if (buffData.isNoSourceRequired() && TargetSelector.areOpposed((GameEntity) owner, (GameEntity) target)) {
            target.addBuff(createBuff(), owner);
        }
    }

    @Override
    protected final boolean checkCastConditions() {
        return false;
    }
}
