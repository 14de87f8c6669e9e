/*
 * Filter choices for the collections screen; FilterOptionModel maps each one to a label and offers
 * a different subset on each tab.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

enum FilterMode {
    ALL,
    SET_COMPLETED,
    SET_STARTED,
    SET_EMPTY,
    OWNED,
    NOT_OWNED,
    PORTRAIT_GROUPS,
    PORTRAIT_SINGLES,
    SET_CHAPTER_BONUS,
    SET_SHARD_BONUS,
    SET_SKIN_BONUS,
    SET_OTHER_BONUS,
    IN_STYLE_CHEST
}
