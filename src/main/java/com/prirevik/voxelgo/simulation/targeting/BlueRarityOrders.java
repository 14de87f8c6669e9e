/*
 * Creates the blue-rarity cooldown targeters when the class loads and tests whether any unit
 * carries a blue-rarity skill that is not a TimedSkill. Only the cooldown-left targeter is stored;
 * the other three are built and not kept.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public abstract class BlueRarityOrders extends TargeterUtils {
	public static final ComparatorTargeter blueRarityStatTargeter;

	static {
		new ComparatorTargeter(new BlueRarityValueComparator());
		blueRarityStatTargeter = new ComparatorTargeter(new BlueRarityStatComparator());
		new ComparatorTargeter(new BlueRarityValueDescendingComparator());
		new ComparatorTargeter(new BlueRarityStatDescendingComparator());
	}

	/**
	 * Returns true if any unit has a skill that isn't a {@link TimedSkill}
	 */
	public static boolean hasNonDefaultSkill(Array<BattleUnit> units) {
		for (int i = 0; i < units.size; i++) {
			BattleUnit unit = units.get(i);
			ItemRarity rarity = ItemRarity.RARITY_BLUE;
			SkillInstance skill = unit.getRarityBlueSkill();
			// A unit with no blue-rarity skill is skipped, and an empty list returns false.
			if (skill == null) {
				continue;
			}
			if (!(skill instanceof TimedSkill)) {
				return true;
			}
		}
		return false;
	}

}
