/*
 * Orders UnitData entries by getPower from highest to lowest, so sorting a list with it puts the
 * strongest heroes first.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class HeroPowerComparator implements Comparator {
    private WarAttackPanel owner;
	
	HeroPowerComparator(WarAttackPanel owner) {
        this.owner = owner;
    }

	@Override
	public final int compare(Object first, Object second) {
		UnitData ud0 = (UnitData)first;
		UnitData ud1 = (UnitData)second;
		// The arguments are swapped against ascending order, and Integer.compare avoids the
		// overflow a subtraction could cause.
		return Integer.compare(ud1.getPower(), ud0.getPower());
	}
}
