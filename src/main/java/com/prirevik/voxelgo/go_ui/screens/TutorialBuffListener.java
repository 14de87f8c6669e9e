/*
 * Listener for MessageEffect events. It goes through the world's units and, for each unit whose
 * type equals the event's message, removes its TutorialPreventActive buffs and sets its energy to
 * 100.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.buff.TutorialPreventActive;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.MessageEffect;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class TutorialBuffListener implements EventListener2 {
    private BattleScreen screen;

    TutorialBuffListener(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        MessageEffect messageEffect = (MessageEffect) pooledEvent;
        for (BattleUnit battleUnit : this.screen.worldObject.unitsList) {
            // Compared with ==; every matching unit is updated, not just the first one found.
            if (battleUnit.getUnitInfo().getUnitType() == messageEffect.getMessage()) {
                battleUnit.removeBuffsOfType(TutorialPreventActive.class);
                battleUnit.setEnergy(100.0f);
            }
        }
    }
}
