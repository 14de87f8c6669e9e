/*
 * Orders a unit's skill entries by ascending skill tier, looking up each skill's tier against the
 * type of the SimUnit given at construction; equal tiers compare as 0.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

import java.util.Comparator;

final class SkillOrderComparator implements Comparator
{
	private SimUnit sim;
	
	SkillOrderComparator(SimUnit u)
	{
		this.sim = u;
	}
	
	@Override
	public final int compare(Object objA, Object objB)
	{
		DebugSkillEntry skillA = ((DebugSkillEntry)objA);
		DebugSkillEntry skillB = ((DebugSkillEntry)objB);
		
		int skillTierA = SkillStats.getSkillTier(skillA.skill, this.sim.unit).ordinal();
		int skillTierB = SkillStats.getSkillTier(skillB.skill, this.sim.unit).ordinal();
		// Enum ordinals are small and non-negative, so the subtraction cannot overflow.
		return skillTierA - skillTierB;
	}
}
