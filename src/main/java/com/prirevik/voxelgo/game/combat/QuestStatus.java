/*
 * Nine quest states; their declaration order sets each constant's ordinal().
 */
package com.prirevik.voxelgo.game.combat;

public enum QuestStatus {
    UNASSIGNED, ON_COOLDOWN, IN_PROGRESS, DISMISSED, FAILED, ABANDONED, READY_TO_COMPLETE, COMPLETED, EVENT_EXPIRED;

}
