/*
 * Gives its owner a MAX_HP bonus of stat X per same-side human unit, stored in statBonuses and
 * kept current by the HumanHealthBuff that refreshChained attaches.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.network.messages.Race;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.targeting.RaceFilter;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class HumanRaceSkill extends TimedSkill {

	public ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();
	private TargetFilter raceFilter = RaceFilter.ofRace(Race.HUMAN).setInUse(false);
	
	@Override
	public final void refreshChained() {
		super.refreshChained();
		statBonuses.put(ItemStat.MAX_HP, getHealthBonus());
		// this goes to both the constructor and setSkill, but only setSkill stores it.
		owner.addBuff(new HumanRaceSkill$HumanHealthBuff(this).setSkill(this), owner);
	}
	
	final float getHealthBonus() {
		// For example, stat X of 25 with 4 matching units gives 100; the array is freed after its
		// size is read.
		Array matches = TargetSelector.findAllUnits(owner, TargetSelector.sameSide, raceFilter);
    	int count = matches.size;
    	TargetSelector.freeArray(matches);
		return SkillStats.getStatX(this) * count;
	}
}
