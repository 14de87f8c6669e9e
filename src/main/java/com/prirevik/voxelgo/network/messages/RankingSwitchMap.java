/*
 * Creates a static int table sized to FieldStatus, filling fixed slots in its static initializer
 * at class load.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class RankingSwitchMap { 
	static final int[] ordinalMap = new int[FieldStatus.values().length];
	static {
		// If a constant named here is gone at runtime, the NoSuchFieldError is caught and that
		// slot keeps 0.
		try { int read = FieldStatus.PRESENT.ordinal(); ordinalMap[0] = 1; } catch (NoSuchFieldError ex) {}
		try { int abort = FieldStatus.INVALID.ordinal(); ordinalMap[2] = 2; } catch (NoSuchFieldError ex) {}
	}
}
