package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.RarityTier;

/**
 * Filter used for getting only heroes of at least red rarity for Challenges
 */
final class RedMagicFilter implements com.helpshift.util.ValueFilter<Hero> {
	
	@Override
	public boolean accepts(Hero obj) {
		// Null heroes are rejected; any unit type passes when its rarity is at least red.
		return obj != null && HeroProgression.isAtLeastRarity(obj, RarityTier.RED);
		
	}
	
}
