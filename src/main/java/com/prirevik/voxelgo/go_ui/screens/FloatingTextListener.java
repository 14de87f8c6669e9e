package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.AimState;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.render.GameConstants;

/**
 * Shows the heal amount of an AimState event (CombatHelper's heals and lifesteal carry it as the
 * range) as signed heal text; an amount that truncates to 0 shows nothing.
 */
final class FloatingTextListener implements EventListener2 {
    private BattleAttackScreen owner;

    FloatingTextListener(BattleAttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(final PooledEvent event) {
        // Any other event type given to this listener throws ClassCastException.
        AimState aimStateEvent = (AimState) event;
        int range = (int)aimStateEvent.getRange();
        if (range != 0) {
            owner.sceneRenderer.showDamageText(aimStateEvent.getAttacker(), UiIconPaths.formatSigned(range), GameConstants.HEALTH_GAINED, false);
        }
    }
}
