package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetPicker;

/**
 * Picks the unit with the highest value of one stat. Both factories set maximize to true;
 * setMaximize(false) makes it pick the lowest instead.
 */
public class StatTargeter extends PoolableSelector<TargetPicker> implements TargetPicker {
	private ItemStat stat;
	private boolean maximize;
	private boolean useSpecialStat;

	@Override
	public final BattleUnit pick(GameEntity source, Array<BattleUnit> units) {
		// Starting from the most extreme float means the first unit always replaces it, unless its
		// value is NaN.
		float bestValue = maximize ? -Float.MAX_VALUE : Float.MAX_VALUE;
		BattleUnit bestUnit = null;

		for (int i = 0; i < units.size; i++) {
			BattleUnit unit = units.get(i);
			float value = useSpecialStat ? getStat(unit, stat) : unit.getStat(stat);
			// Strict comparison keeps the earliest unit on ties; an empty array returns null.
			if (maximize ? bestValue < value : bestValue > value) {
				bestValue = value;
				bestUnit = unit;
			}
		}

		return bestUnit;
	}

	/**
	 * False picks the unit with the lowest value of the stat instead of the highest.
	 */
	public final StatTargeter setMaximize(boolean maximize) {
		this.maximize = maximize;
		return this;
	}

	/**
	 * Gets a stat that's derived from others in a strange way like attack speed
	 */
	static public float getStat(BattleUnit unit, ItemStat stat) {
		float ret = unit.getStat(stat);
		switch (stat) {
			case ATTACK_SPEED:
				ret = unit.getStat(ItemStat.ATTACK_SPEED) * unit.getStat(ItemStat.ATTACK_SPEED_MODIFIER);
				break;
			default:
				break;

		}
		return ret;
	}

	private static StatTargeter create() {
		return PoolableSelector.obtainFromPool(StatTargeter.class);
	}

	/**
	 * Same as ofStat, but reads the stat through getStat so derived stats such as attack speed are
	 * used.
	 */
	public static StatTargeter ofSpecialStat(ItemStat showStat) {
		StatTargeter ret = ofStat(showStat);
		ret.useSpecialStat = true;
		return ret;
	}

	/**
	 * Instances come from a pool, so every field a caller depends on must be set here rather than
	 * left over from a previous use.
	 */
	public static StatTargeter ofStat(ItemStat showStat) {
		StatTargeter ret = create();
		ret.stat = showStat;
		ret.maximize = true;
		ret.useSpecialStat = false;
		return ret;
	}


}
