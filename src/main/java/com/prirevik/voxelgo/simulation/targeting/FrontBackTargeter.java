/*
 * Chooses a target by adding a unit's threat to linear and quadratic distance terms and taking the
 * highest score, while preferring the front or back section. A ForceTargetSection buff on the
 * source overrides the preference and is removed once a pick matches its target. Whenever the list
 * holds a unit from the preferred section, one of those is returned.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.ForceTargetSection;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

final class FrontBackTargeter implements TargetPicker {
	private boolean preferFront = true;

	FrontBackTargeter(boolean preferFront) {
		super();
		this.preferFront = preferFront;
	}

	@Override
	public final BattleUnit pick(GameEntity source, Array<BattleUnit> units) {
		boolean preferFront = this.preferFront;
		ForceTargetSection forceBuff = source.getBuffOfType(ForceTargetSection.class);
		if (forceBuff != null) {
			preferFront = forceBuff.getTarget() == BattleSide.FRONT;
		}
		BattleUnit sourceUnit;
		if (source instanceof BattleUnit) {
			sourceUnit = (BattleUnit) source;
		} else {
			sourceUnit = null;
		}

		BattleUnit bestUnit = null;
		boolean bestOK = false;
		float bestValue = -Float.MAX_VALUE;

		for (int i = 0; i < units.size; i++) {
			BattleUnit unit = units.get(i);
			BattleSide section = UnitStats.getClassInfo(unit.getUnitInfo().getUnitType());
			// Any section other than BACK counts as front.
			boolean isOK = preferFront ? section != BattleSide.BACK : section == BattleSide.BACK;
			if (bestOK && !isOK) {
				continue;
			}

			float dist = AiDispatcher.distance(source, unit);
			float threat = unit.getThreat();

			// Threat below the source's THREAT_THRESHOLD stat counts as zero, so only the distance
			// terms rank such units.
			if (sourceUnit != null && threat < sourceUnit.getStat(ItemStat.THREAT_THRESHOLD)) {
				threat = 0;
			}

			float val = threat + dist * CombatConstants.getThreatCoeffLinearDistance() + dist * dist * CombatConstants.getThreatCoeffQuadraticDistance();
			// The first preferred unit replaces a non-preferred best even with a lower score.
			if (val > bestValue || !bestOK && isOK) {
				bestValue = val;
				bestUnit = unit;
				bestOK = isOK;
			}
		}

		// With a forced section, null is returned unless the best unit's profile equals the forced
		// target.
		if (forceBuff != null) {
			if (bestUnit == null) {
				return null;
			} else if (forceBuff.getTarget() == bestUnit.getUnitProfile()) {
				source.removeBuff(forceBuff);
				return bestUnit;
			} else {
				return null;
			}
		} else {
			return bestUnit;
		}
	}
}
