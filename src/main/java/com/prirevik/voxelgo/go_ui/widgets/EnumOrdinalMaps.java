/*
 * Holds lookup arrays that turn enum ordinals into small case numbers for switches in this
 * package. Entries left at 0 match no mapped case.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.network.messages.ResourceType;

// Ordinal lookup tables used by switch statements in this package.
final class EnumOrdinalMaps {

	static final int[] productOrdinals = new int[BattleFeature.getAll().length];
	static final int[] resourceTypeOrdinals;

	static  {
		// The ordinals 28 and 29 are fixed, so BattleFeature.getAll() must hold at least 30
		// entries, or class initialization throws.
		productOrdinals[28] = 1;
		productOrdinals[29] = 2;

		resourceTypeOrdinals = new int[ResourceType.values().length];

		// If a ResourceType constant is missing at run time, the NoSuchFieldError is swallowed and
		// that slot stays 0, so the remaining entries are still filled.
		try {
			resourceTypeOrdinals[ResourceType.DUNGEON_LIGHT_BOSS.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
			;
		}

		try {
			resourceTypeOrdinals[ResourceType.DUNGEON_LIGHT_ENDLESS.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
			;
		}

		try {
			resourceTypeOrdinals[ResourceType.DUNGEON_LIGHT_EPIC.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
			;
		}

	}
}
