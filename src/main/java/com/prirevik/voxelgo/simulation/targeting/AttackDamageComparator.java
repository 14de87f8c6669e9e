/*
 * Orders battle units by the ATTACK_DAMAGE stat read from each unit's info, smaller first, so a
 * ComparatorTargeter using it returns the unit with the highest value.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

/** 
 * Compare units by their basic attack damage
 */
final class AttackDamageComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		return TargeterUtils.compareFloats(a.getUnitInfo().getStat(ItemStat.ATTACK_DAMAGE), b.getUnitInfo().getStat(ItemStat.ATTACK_DAMAGE));
	}
}
