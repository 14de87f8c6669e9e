/*
 * Orders units by total blue-rarity cooldown, longest first, by negating the ascending result, so
 * a ComparatorTargeter picks the shortest full cooldown.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.ItemRarity;

import java.util.Comparator;

final class BlueRarityValueDescendingComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		
		return -TargeterUtils.compareFloats(a.getSkillCooldownTotal(ItemRarity.RARITY_BLUE), b.getSkillCooldownTotal(ItemRarity.RARITY_BLUE));
	}
}
