/*
 * Names five task sort keys; their ordinals follow declaration order, from DIFFICULTY to TIME.
 */
package com.prirevik.voxelgo.go_ui.widgets;

enum TaskSortOrder {
    DIFFICULTY,
    POINTS,
    NAME,
    TYPE,
    TIME;

}
