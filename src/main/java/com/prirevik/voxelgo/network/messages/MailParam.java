package com.prirevik.voxelgo.network.messages;

/**
 * Keys travel as ordinals, and DEFAULT at index 0 is the fallback for unknown values, so new
 * constants must be appended and existing ones must keep their order.
 */
public enum MailParam {
    DEFAULT,
    RANK,
    RANK_DELTA,
    PLAYER_NAME,
    INDEX,
    TEAM_LEVEL,
    VIP_LEVEL,
    REASON,
    REASON_SUB_1,
    REASON_SUB_2,
    CUSTOM_MESSAGE,
    UNIT_TYPE,
    PLATFORM,
    CUSTOM_BUTTON_TEXT,
    CUSTOM_BUTTON_DEST,
    CUSTOM_SUBJECT,
    LEAGUE,
    DURATION,
    CUSTOM_ICON,
    CUSTOM_SENDER,
    IS_EVENT,
    IS_OFFENSE,
    IS_WIN,
    SKIP_NEW_USERS,
    BUILD_SOURCE,
    ID,
    EVENT_NAME;
    
    /**
     * Returns a shared array with the same elements as {@link #values()}, but more efficient.
     * Caller must not modify the returned array.
     */
    public static MailParam[] getCachedValues() {
        return cachedValues;
    }
    /**
     * Computed once, because values() builds a new array on every call.
     */
    private static final MailParam[] cachedValues = MailParam.getCachedValues();
}
