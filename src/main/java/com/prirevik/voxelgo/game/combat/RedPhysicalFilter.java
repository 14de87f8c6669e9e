package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.RarityTier;

/**
 * Filter used for getting only heroes of at least red rarity for Challenges
 */
final class RedPhysicalFilter implements com.helpshift.util.ValueFilter<Hero> {
	
	@Override
	public boolean accepts(Hero obj) {
		// Same rarity rule as RedMagicFilter; the unit type is not checked.
		return obj != null && HeroProgression.isAtLeastRarity(obj, RarityTier.RED);
		
	}
	
}
