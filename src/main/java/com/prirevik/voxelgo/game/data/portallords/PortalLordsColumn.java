/*
 * Names one column for each of PortalLordTaskConfig's nine fields.
 */
package com.prirevik.voxelgo.game.data.portallords;

enum PortalLordsColumn {
    TASK_CATEGORY,
    TASK_DATA,
    EXTRA_DATA,
    EASY_DATA,
    MEDIUM_DATA,
    HARD_DATA,
    VHARD_DATA,
    MIN_CONTENT,
    MAX_CONTENT
}
