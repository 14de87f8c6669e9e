/*
 * Stat reduction that stores the given amount under energy regeneration per second, the map's only
 * entry.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class WellEnergyDrain extends StatReductionBuff {

    public WellEnergyDrain(float amount) {
        ObjectFloatMap<ItemStat> energyMap = new ObjectFloatMap<ItemStat>();
        energyMap.put(ItemStat.ENERGY_REGEN_PER_SEC, amount);
        setStatReductions(energyMap);
    }

}
