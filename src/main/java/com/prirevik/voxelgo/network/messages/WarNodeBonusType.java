package com.prirevik.voxelgo.network.messages;

/**
 * Ordinals are sent on the wire, and decoding falls back to NONE for out-of-range values. Append
 * new constants only, and keep NONE first.
 */
public enum WarNodeBonusType {
	NONE, 
	MITIGATION_FINESSE, 
	MITIGATION_FURY, 
	MITIGATION_FOCUS, 
	SUPPRESSION_STAMINA, 
	SUPPRESSION_HP, 
	SUPPRESSION_ENERGY, 
	FORTIFICATION_ENERGY, 
	FORTIFICATION_DAMAGE, 
	FORTIFICATION_REGEN;
	/**
	 * This is a shared cached array. Mutating it would change ordinal decoding everywhere.
	 */
	private static WarNodeBonusType[] cachedValues;
	static {
		WarNodeBonusType.cachedValues = WarNodeBonusType.getValues();
	}
	public static WarNodeBonusType[] getValues() {
		return WarNodeBonusType.cachedValues;
	}
}
