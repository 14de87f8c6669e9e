/*
 * Rebuilds the listener's panel for its unit once the skill-point purchase prompt reports success;
 * a failed result leaves the panel unchanged.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;

final class BuySkillPointsCallback implements GameCallback {
    private BuySkillPointsListener listener;

    BuySkillPointsCallback(BuySkillPointsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        if (success) {
            this.listener.panel.rebuild(this.listener.unit);
        }
    }
}
