/*
 * Gives its owner a MAX_HP bonus of stat X per same-side elemental unit, kept in statBonuses and
 * refreshed each round by the ElementalHealthBuff that refreshChained attaches.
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

public class ElementalRaceSkill extends TimedSkill {

	public ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();
	private TargetFilter raceFilter;
	
	public ElementalRaceSkill() {
		this.raceFilter = RaceFilter.ofRace(Race.ELEMENTAL).setInUse(false);
	}
	
	@Override
	public final void refreshChained() {
		super.refreshChained();
		// The bonus is written before the buff is added, so the map already holds a value when the
		// buff first exposes it.
		statBonuses.put(ItemStat.MAX_HP, getHealthBonus());
		owner.addBuff(new ElementalRaceSkill$ElementalHealthBuff().setSkill(this), owner);
	}

	final float getHealthBonus() {
    	// For example, stat X of 40 with 3 matching units gives 120; the array is freed once its
    	// size has been read.
    	Array matches = TargetSelector.findAllUnits(owner, TargetSelector.sameSide, raceFilter);
    	int count = matches.size;
    	TargetSelector.freeArray(matches);
        return SkillStats.getStatX(this) * count;
	}
}
