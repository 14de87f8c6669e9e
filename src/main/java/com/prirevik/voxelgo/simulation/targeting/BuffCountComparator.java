/*
 * Compares two units by the size of one pooled array, read after collectBuffsOfType gathers IBuff
 * instances into it for each unit in turn, smaller first.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Comparator;

/**
 * Compares two battle units basing on the number of positive buffs
 */
final class BuffCountComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		Array<IBuff> array = GdxPools.obtainArray();
		a.collectBuffsOfType(IBuff.class, array);
		int countA = array.size;
		b.collectBuffsOfType(IBuff.class, array);
		int countB = array.size;
		// The array goes back to the pool once both sizes are read, so each compare borrows and
		// returns one array.
		GdxPools.freeArray(array);
		return TargeterUtils.compareFloats(countA, countB);
	}
}
