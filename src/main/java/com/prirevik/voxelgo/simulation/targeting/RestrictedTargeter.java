package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Only targets a restricted subset of the unit pool. If none exist, uses an
 * unrestricted pool.
 */
final class RestrictedTargeter implements TargetPicker {
	private TargetFilter filter;
	private TargetPicker fallback;

	RestrictedTargeter(TargetFilter filter, TargetPicker fallback) {
		this.filter = filter;
		this.fallback = fallback;
	}

	@Override
	public final BattleUnit pick(GameEntity source, Array<BattleUnit> units) {
		// See if anybody matches the filter at all
		int startPoint = -1;
		TargetFilter filtr = filter;
		for (int i = 0; i < units.size; i++) {
			if (filtr.matches(source, units.get(i))) {
				startPoint = i;
				break;
			}
		}

		// The upper bound check can never fail after the loop; only the negative case means no
		// match.
		if (startPoint < 0 || startPoint >= units.size) {
			// Nobody matches. Use fallback targeter.
			return fallback.pick(source, units);
		}

		// Filtering starts at the first match, since earlier units are already known not to match.
		Array<BattleUnit> array = GdxPools.obtainArray();
		for (int i = startPoint; i < units.size; i++) {
			if (filter.matches(source, units.get(i))) {
				array.add(units.get(i));
			}
		}
		BattleUnit out = fallback.pick(source, array);
		// Freed after picking. The result is a unit reference, so it stays valid once the array is
		// reused.
		GdxPools.freeArray(array);
		return out;
	}

}
