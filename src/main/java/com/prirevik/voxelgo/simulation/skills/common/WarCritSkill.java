/*
 * On each chain refresh, adds a new WarCritBuff to the owner that raises CRIT by the skill's X
 * stat for the power cost duration.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * Grants bonus crit.
 */
public class WarCritSkill extends TimedSkill {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // A new map and a new buff are built on every refresh, so nothing is shared between the
        // buffs that different refreshes add.
        ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<ItemStat>();
        stats.put(ItemStat.CRIT, SkillStats.getStatX(this));
        StatAdditionBuff buff = new WarCritSkill$WarCritBuff(this);
        buff.setDuration(this.getPowerCost());
        buff.setStatAdditions(stats);
        buff.setStackOverrides(BuffResult2.INDEPENDENT, 0);
        owner.addBuff(buff, owner);
    }
}
