/*
 * Stat reduction whose only entry lowers MAX_HP by the given percent. Unlike the energy variant,
 * it doesn't override isTransferable, so it keeps whatever it inherits.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Mage Tower Supression that reduces max HP
 */
public class MageTowerSuppressHP extends StatReductionBuff implements IMageTowerBuff {

    public MageTowerSuppressHP(float percent) {
        ObjectFloatMap<ItemStat> reduction = new ObjectFloatMap<>();
        reduction.put(ItemStat.MAX_HP, percent);
        setStatReductions(reduction);
    }
}
