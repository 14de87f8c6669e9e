package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Sort and filter options for the friends list.
 */
enum FriendsSortMode {
    /** Sort by name alphabetically. */
    ALPHEBETIZE,

    /** Only friends in the player's guild. */
    GUILD,

    /** Only friends whose status changed in the last 14 days. */
    RECENT,

    /**
     * Ordered by activity through friendsByActivity.
     */
    ACTIVE
}
