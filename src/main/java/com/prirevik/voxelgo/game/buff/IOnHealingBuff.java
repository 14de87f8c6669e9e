package com.prirevik.voxelgo.game.buff;

/**
 * Modifies an attacker's healing
 */
public interface IOnHealingBuff extends LabeledBuff {
	/**
	 * @return Healing multiplier
	 */
	public float onHealing();
}
