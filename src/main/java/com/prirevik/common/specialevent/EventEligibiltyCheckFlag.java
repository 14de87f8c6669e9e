package com.prirevik.common.specialevent;

/** Flags for event eligibility checks */
public enum EventEligibiltyCheckFlag {
	TEAM_LEVEL,
	UPCOMING,
	UNSTARTED,
	HIDDEN,
	EXPENSIVE,
	SESSION_DYNAMIC_TARGET,
	
	GIFT,
	
	/**
	 * Order matters if ordinals are stored or compared; add new flags at the end.
	 */
	BEFORE_SNAPSHOT,
	
	TARGET_NOT_STARTED
	
}
