package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.protocol.ReadStatus;

/**
 * Header result minus one indexes this; 1 runs the field read, 2 aborts, 0 matches neither case.
 */
final class LineupSwitchMap { 
	static final int[] ordinalMap = new int[ReadStatus.cachedValues().length];
	static {
		// A missing constant raises NoSuchFieldError at runtime, leaving that entry 0 instead of
		// failing class loading.
		try { int read = ReadStatus.READ; ordinalMap[0] = 1; } catch (NoSuchFieldError ex) {}
		try { int abort = ReadStatus.ABORT; ordinalMap[2] = 2; } catch (NoSuchFieldError ex) {}
	}
}
