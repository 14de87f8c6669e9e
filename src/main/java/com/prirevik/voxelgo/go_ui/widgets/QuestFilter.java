/*
 * Six filter choices: all, active, completed, failed, player and guild.
 */
package com.prirevik.voxelgo.go_ui.widgets;

enum QuestFilter {
    ALL,
    ACTIVE,
    COMPLETED,
    FAILED,
    PLAYER,
    GUILD
}
