/*
 * Gives its owner a flat MAX_HP bonus of stat X while the owner's owner has IS_DAY and 0
 * otherwise, through a GiantHealthBuff that re-reads the value each round.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class GiantRaceSkill extends TimedSkill {

	public ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();
	
	@Override
	public final void refreshChained() {
		super.refreshChained();
		// Seeded here since the buff only updates the map when a round starts.
		statBonuses.put(ItemStat.MAX_HP, getHealthBonus());
		owner.addBuff(new GiantRaceSkill$GiantHealthBuff().setSkill(this), owner);
	}
	
	final float getHealthBonus() {
		
		// Giants only get the bonus during the day
        if (owner.getOwner().hasFlag(ObjectFlag.IS_DAY)) {
        	return SkillStats.getStatX(this);
        }
        return 0.0f;
	}
}
