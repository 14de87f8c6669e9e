package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.network.messages.Race;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.Filters;
import com.prirevik.voxelgo.simulation.UnitFilter;
import com.prirevik.voxelgo.simulation.UnitQueries;
import com.prirevik.voxelgo.simulation.targeting.TargetType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class HumanRaceSkill extends SkillInstance {

	public ObjectMap<ItemStat, Float> statBonuses = new ObjectMap<>();
	private UnitFilter raceFilter = UnitQueries.toFilter(Filters.byRace(Race.HUMAN));
	
	@Override
	public final void refreshChained() {
		super.refreshChained();
		statBonuses.put(ItemStat.MAX_HP, getHealthBonus());
		// The bonus is seeded first, so the buff exposes a MAX_HP value as soon as it is added.
		owner.addBuff(new HumanRaceSkill$HumanHealthBuff(this).setSkill(this), owner);
	}
	
	/**
	 * Amount times the number of allied Human targets. For example, amount 40 with 2 matches gives
	 * 80.
	 */
	final float getHealthBonus() {
		Array matches = UnitQueries.findTargets(owner, TargetType.ALLY, raceFilter);
    	int count = matches.size;
    	// Only the size is kept, because the array is not touched after it is freed.
    	UnitQueries.freeArray(matches);
		return SkillStats.getStatX(this) * count;
	}
}
