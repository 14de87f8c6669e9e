/*
 * Handles the server reply to a chapter-chest claim. Nothing happens unless the claim succeeded
 * and the payload is a Collection. In that case it records the panel's chapterIndex as the
 * screen's selected round, shows the rewards popup and re-requests expedition data. For chapter
 * indexes below 4 it also schedules itself as a tween callback 0.35 seconds later, and onEvent
 * then scrolls the round list one page forward.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

import java.util.Collection;

/**
 * Shows the rewards of a claimed chapter chest and moves on to the next chapter.
 */
class ChapterLoadCallback implements aurelienribon.tweenengine.TweenCallback, GameCallback {

    ChapterLoadCallback(ExpeditionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onResult(boolean success, Object inventoryUpdates) {
        if (!success) { return; }
        if (inventoryUpdates instanceof Collection) {
            this.panel.screen.selectedRound = this.panel.chapterIndex;
            UiIconPaths.showRewardsPopup(this.panel.context, (Collection) inventoryUpdates);
            this.panel.screen.requestExpeditions();
            if (this.panel.chapterIndex < 4) {
                // Advance to the next chapter after a short delay
                aurelienribon.tweenengine.Tween tween = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(this).delay(0.35F);
                this.panel.screen.updater.add(tween);
            }
        }
    }

    public void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        this.panel.screen.roundList.scrollToNextPage();
    }

    final ExpeditionPanel panel;
}
