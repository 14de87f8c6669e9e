/*
 * Sort orders for the arena member list; TEAM_POWER is the screen's default.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum SortMode
{
    TEAM_POWER,
    SCORE;
}
