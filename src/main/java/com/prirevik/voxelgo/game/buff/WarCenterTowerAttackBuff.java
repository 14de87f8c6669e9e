/*
 * Attack buff flagged as a mage tower buff; any incoming WarCenterTowerAttackBuff, subclasses
 * included, counts as the same buff for stacking.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.buff.war.IMageTowerBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WarCenterTowerAttackBuff extends Attack implements IMageTowerBuff {

    @Override
    protected final boolean isSameBuff(LabeledBuff newBuff, GameEntity target) {
        return newBuff instanceof WarCenterTowerAttackBuff;
    }

    @Override
    public final boolean isMageTowerBuff() {
        return true;
    }

}
