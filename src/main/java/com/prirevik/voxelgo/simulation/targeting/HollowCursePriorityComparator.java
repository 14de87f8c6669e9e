/*
 * Orders units so those carrying the HollowCurseDebuff sort before those without it, then by
 * ATTACK_DAMAGE from unit info, smaller first.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.NYX_Skill2;
import com.prirevik.voxelgo.simulation.skills.NYX_Skill2$HollowCurseDebuff;

import java.util.Comparator;

/**
 * Ranks units without the hollow curse debuff above those with it, then
 * compares by attack damage
 */
final class HollowCursePriorityComparator implements Comparator {
	
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		// Cursed sorts lower, so a max-picking ComparatorTargeter prefers an uncursed unit.
		if (a.hasBuffOfType(NYX_Skill2$HollowCurseDebuff.class) && !b.hasBuffOfType(NYX_Skill2$HollowCurseDebuff.class)) {
			return -1;
		}
		if (!a.hasBuffOfType(NYX_Skill2$HollowCurseDebuff.class) && b.hasBuffOfType(NYX_Skill2$HollowCurseDebuff.class)) {
			return 1;
		}
		// Reached when both units or neither are cursed.
		return TargeterUtils.compareFloats(a.getUnitInfo().getStat(ItemStat.ATTACK_DAMAGE), b.getUnitInfo().getStat(ItemStat.ATTACK_DAMAGE));
	}
}
