/*
 * Stat reduction whose only entry lowers ENERGY_REGEN_PER_SEC by the given amount. It is a mage
 * tower buff and reports itself as transferable.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Mage Tower Supression that reduces energy regeneration
 */
public class MageTowerSuppressEnergy extends StatReductionBuff implements IMageTowerBuff {

    public MageTowerSuppressEnergy(float amount) {
        // Each instance builds its own map before passing it to setStatReductions.
        ObjectFloatMap<ItemStat> reduction = new ObjectFloatMap<>();
        reduction.put(ItemStat.ENERGY_REGEN_PER_SEC, amount);
        setStatReductions(reduction);
    }

    @Override
    public boolean isTransferable() {
        return true;
    }
}
