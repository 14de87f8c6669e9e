/*
 * Candidate filter for the revive chooser, keyed on a battle mode. It rejects units whose stat
 * minimum for that mode is zero and, in epic dungeons, keeps only orange-rarity units.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ReviveCandidateFilter implements ValueFilter {

	private BattleMode heroType;

    /** Constructor, takes the mode we will be playing. */
    ReviveCandidateFilter(BattleMode bMode) {
    	this.heroType = bMode;
    }

    @Override
    public final boolean accepts(Object candidate) {
        // Every candidate must be a UnitData; any other object makes this cast throw.
        UnitData unit = (UnitData) candidate;

        if (unit.getStatMin(this.heroType) == 0) {
        	return false;
        }        
        
		if(this.heroType.equals(BattleMode.DUNGEON_EPIC)) {
			return HeroProgression.hasOrangeRarity(unit);
		}
		
		return true;
	}

}
