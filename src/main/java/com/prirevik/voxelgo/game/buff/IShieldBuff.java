package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

/**
 * A shield is also source-aware and transferrable; priorityOrder sorts shields for absorption.
 */
public interface IShieldBuff extends ISourceAwareBuff, ITransferrable, LabeledBuff {
	/**
	 * Shared comparator instance, built once when the interface is initialized.
	 */
	public static final Comparator<IShieldBuff> priorityOrder = new ShieldBuffComparator();

	/**
	 * @param damage
	 *            Incoming damage to be absorbed
	 * @param target
	 *            Entity being damaged
	 * @return The amount of damage remaining after the shield absorbed
	 */
	public float absorb(float damage, AttackContext ctx, GameEntity target);

	/**
	 * @return The strength needed to absorb an attack context. Used to
	 *         determine shield priority.
	 */
	public float getShieldStrength(AttackContext context);

	/**
	 * Current shield amount, distinct from the per-context strength used for ordering.
	 */
	public float getShieldAmount();

	/** @return Strength multiplier for shield BaseStats;
	 *  Used for determining the priority for the shieldBuff. */
	public float getShieldMultiplier();

	/** @return treat amount as a duration and multiple it by this value
	 *  Used for determining the priority for the shieldBuff. */
	public float getShieldDuration();
}
