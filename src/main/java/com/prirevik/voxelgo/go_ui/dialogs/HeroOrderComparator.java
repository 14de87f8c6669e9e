/*
 * Orders hire entries so heroes whose level is at most the player's team level come first, then
 * higher level before lower, then more stars before fewer; anything else compares equal.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.widgets.PendingUnitData;

import java.util.Comparator;

/**
 * Sorts heroes for display
 */
final class HeroOrderComparator implements Comparator {
	private HireHeroPickerScreen screen;

	HeroOrderComparator(HireHeroPickerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		PendingUnitData data1 = (PendingUnitData)o1;
		PendingUnitData data2 = (PendingUnitData)o2;
		// Example with team level 30: a level 30 hero is usable and sorts ahead of a level 35 one,
		// even though 35 is higher.
		boolean canUse1 = data1.unit.getLevel() <= SupportUtils.game.getUser().getTeamLevelRaw();
		boolean canUse2 = data2.unit.getLevel() <= SupportUtils.game.getUser().getTeamLevelRaw();
		if (canUse1 != canUse2) {
			return canUse1 ? -1 : 1;
		} else {
			if (data1.unit.getLevel() != data2.unit.getLevel()) {
				if (data1.unit.getLevel() > data2.unit.getLevel()) { return -1;
				} else if (data1.unit.getLevel() < data2.unit.getLevel()) { return 1;
				}
			} else {
				if (data1.unit.getStars() != data2.unit.getStars()) {
					if (data1.unit.getStars() > data2.unit.getStars()) { return -1;
					} else if (data1.unit.getStars() < data2.unit.getStars()) { return 1;
					}
				}
			}
		}
		// Same usability, level and stars give 0, so a stable sort such as Collections.sort keeps
		// those heroes in input order.
		return 0;
	}
}
