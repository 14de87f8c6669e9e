/*
 * Compares two units by the size of one pooled array, read after collectBuffsOfType gathers
 * IDebuff instances into it for each unit in turn, smaller first.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Comparator;

/**
 * Compares two battle units basing on the number of negative buffs
 */
final class DebuffCountComparator implements Comparator {
	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		Array<IDebuff> array = GdxPools.obtainArray();
		a.collectBuffsOfType(IDebuff.class, array);
		int countA = array.size;
		b.collectBuffsOfType(IDebuff.class, array);
		int countB = array.size;
		// The array returns to the pool once both sizes are read, so each compare borrows exactly
		// one.
		GdxPools.freeArray(array);
		return TargeterUtils.compareFloats(countA, countB);
	}
}
