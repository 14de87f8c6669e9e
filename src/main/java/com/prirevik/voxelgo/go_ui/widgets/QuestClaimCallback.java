/*
 * Receives the quest id when a quest row's claim button is pressed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface QuestClaimCallback {
    void onClaim(int questId);
}
