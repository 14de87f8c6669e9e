package com.prirevik.voxelgo.network.messages;

public enum PowerType
{
	NONE, NUMBER_1, FINESSE, FOCUS, FURY;

	/**
	 * Keeps one copy of values(), so callers do not get a new array on every call; that shared
	 * array must not be modified.
	 */
	private static final PowerType[] cachedValues = PowerType.getValues();

	public static PowerType[] getValues()
	{
		return cachedValues;
	}
}
