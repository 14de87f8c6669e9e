package com.prirevik.common.specialevent;

/**
 * Control variables passed as a group to distinguish between code paths.
 */
public enum EventFlag {

    TEAM_LEVEL,

    /**
     * Also kept out of the snapshot by the default filter.
     */
    UPCOMING,

    UNSTARTED,

    HIDDEN,

    EXPENSIVE,

    SESSION_DYNAMIC_TARGET,

    GIFT,

    BEFORE_SNAPSHOT,

    TARGET_NOT_STARTED,

    FAIL_EXPENSIVE

}
