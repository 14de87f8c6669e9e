/*
 * Shows a floating number over a battle entity for each reward event, using the event's duration
 * as the amount.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.game.effects.DurationEffectState;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class ExpeditionRewardListener implements EventListener2 {
    private BattleAttackScreen screen;

    ExpeditionRewardListener(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent e) {
        DurationEffectState ds = (DurationEffectState)e;
        // The int cast truncates toward zero, so 0.9 becomes 0 and no text is shown; any event
        // that is not a DurationEffectState makes the cast throw.
        int amount = (int)ds.getDuration();
        if(amount != 0) {
            String amountString = UiIconPaths.formatSigned(amount);
            this.screen.sceneRenderer.showDamageText(ds.getEntity(), amountString, GameConstants.FLOATING_TEXT_COLOR, false);
        }

    }
}
