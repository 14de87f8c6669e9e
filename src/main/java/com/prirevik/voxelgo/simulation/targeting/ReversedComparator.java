/*
 * Inverts a delegate comparator by swapping its arguments rather than negating the result, which
 * also avoids overflow when the delegate returns Integer.MIN_VALUE.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

/**
 * Reverses the output of whatever comparator was passed in
 */
final class ReversedComparator implements Comparator {
	private Comparator delegate;

	ReversedComparator(Comparator delegate) {
		this.delegate = delegate;
	}

	@Override
	public final int compare(Object unitA, Object unitB) {
		BattleUnit a = (BattleUnit) unitA;
		BattleUnit b = (BattleUnit) unitB;
		return delegate.compare(b, a);
	}

}
