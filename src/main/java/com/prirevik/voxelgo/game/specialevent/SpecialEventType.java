package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.common.specialevent.game.EventMarker;

/**
 * Lists the kinds of special event; it is an EventMarker, so special events can be kept per kind.
 */
public enum SpecialEventType implements EventMarker {

    DROP_BONUS,

    FREE_STUFF_AFTER_PURCHASE,
    FREE_STUFF_AFTER_FIRST_PURCHASE,

    /**
     * Still declared so that stored or received data naming this type can still be resolved by
     * name.
     */
    @Deprecated
    FREE_STUFF_AFTER_FIRST_DAILY_PURCHASE,

    FREE_STUFF_AT_TEAM_LEVEL,
    FREE_STUFF_EVERY_X_TEAM_LEVEL,
    GENERIC,
    GUILD_GIFT_AFTER_PURCHASE,
    MISC_BONUS,
    MISC_DISCOUNT,
    MODES_OPEN,
    TRADER_DISCOUNT,
    TRADER_REFRESH_DISCOUNT,
    CONTEST,
    EXTRA_CHEST,
    CHEST_DISCOUNT,
    FACTION_EVENT,
    DIAMOND_BUNDLE,
    FACTION_CHEST,
    INCREASED_CHANCES,
    FLAG_USER_ON_LOGIN,
    LADDER_DEAL,
    ;

}
