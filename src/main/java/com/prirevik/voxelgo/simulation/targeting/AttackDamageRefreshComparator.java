package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

/**
 * Compare units by their basic attack damage, after refreshing everybody's
 * current stats
 */
final class AttackDamageRefreshComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		a.recalculateStats();
		b.recalculateStats();
		return TargeterUtils.compareFloats(a.getStat(ItemStat.ATTACK_DAMAGE), b.getStat(ItemStat.ATTACK_DAMAGE));
	}
}
