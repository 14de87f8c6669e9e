/*
 * Orders units by the cooldown left on their blue-rarity skill, least first, so
 * blueRarityStatTargeter picks the unit with the most cooldown remaining.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.ItemRarity;

import java.util.Comparator;

/** 
 * Compares two units based on the blue rarity cooldown left
 */
final class BlueRarityStatComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		
		return TargeterUtils.compareFloats(a.getSkillCooldownLeft(ItemRarity.RARITY_BLUE), b.getSkillCooldownLeft(ItemRarity.RARITY_BLUE));
	}
}
