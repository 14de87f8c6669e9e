/*
 * Enumerates the kinds of extra data a mail message can carry, and keeps one cached array of the
 * constants in declaration order.
 */
package com.prirevik.voxelgo.network.messages;

public enum MailExtraDataType {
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
     * values() builds a new array on each call, so it is called once here and the result reused.
     */
    private static MailExtraDataType[] values = values();

    /**
     * Returns the same array on every call, indexed by ordinal, so getValues()[1] is RANK.
     */
    public static MailExtraDataType[] getValues() {
        return values;
    }
}
