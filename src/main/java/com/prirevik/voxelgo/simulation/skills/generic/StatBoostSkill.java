/*
 * Turns StatBoostData into a map of stat bonuses in onInit and builds permanent, non-removable
 * StatAdditionBuffs from it. onInit reads statData, so a StatBoostData must reach onObject before
 * onInit runs.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

public abstract class StatBoostSkill extends TimedSkill {
  
    private ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();
    protected StatBoostData statData;
    
    @Override
    protected final void onInit() {
        // Each stat that is present gets its value from SkillStats: the primary from X, the
        // secondary and tertiary from Z, and the quaternary from W.
        if (statData.primaryStat != null) {
            statBonuses.put(statData.primaryStat, SkillStats.getStatX(this));
        }
        if (statData.secondaryStat != null) {
            statBonuses.put(statData.secondaryStat, SkillStats.getStatZ(this));
        }
        if (statData.tertiaryStat != null) {
            statBonuses.put(statData.tertiaryStat, SkillStats.getStatZ(this));
        }
        if (statData.quaternaryStat != null) {
            statBonuses.put(statData.quaternaryStat, SkillStats.getStatW(this));
        }
    }

    protected final LabeledBuff createBuff() {
        StatAdditionBuff result = new StatAdditionBuff();
        // A duration of -1 is combined with non-removable, and every buff made here is handed the
        // same statBonuses map.
        result.setDuration(-1);
        result.setStatAdditions(statBonuses);
        result.setRemovable(false);
        return result;
    }

    @Override
    protected final void onObject(Object obj) {
        super.onObject(obj);

        // Any other data object is rejected with IllegalArgumentException.
        if (!(obj instanceof StatBoostData)) {
            throw new IllegalArgumentException("StatBoostSkills require StatBoostData");
        }

        statData = (StatBoostData)obj;
    }

}
