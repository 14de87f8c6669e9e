/*
 * Battle-screen listener for health-change events: for battle units it pushes current and maximum
 * health to the attack panel and, when debug logging is on, logs a line describing the change. The
 * event name decides the wording: names containing "Shield" are logged as shield damage or heal,
 * all others as unit damage or heal.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.DebugLogger;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.effects.NamedEntityEvent;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class HpChangeEventListener implements com.prirevik.voxelgo.game.effects.EventListener2 {
    private BattleAttackScreen screen;

    HpChangeEventListener(BattleAttackScreen attackScreen) {
        this.screen = attackScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        // The cast expects every event routed here to be a NamedEntityEvent; any other type throws
        // ClassCastException.
        NamedEntityEvent event = (NamedEntityEvent)pooledEvent;
        GameEntity entity = event.getEntity();
        if(entity instanceof BattleUnit) {
            float hp = entity.getHealth();
            float maxHp = entity.getMaxHP();
            String message;
            long entityId = entity.getEntityKey();
            if(this.screen.paused) {
                // While the screen is paused the shown health is never below 20% of max; max 1000
                // and health 50 shows 200.
                this.screen.attackPanel.setHeroLocation(entityId, Math.max(entity.getMaxHP() * 0.2F, entity.getHealth()), maxHp, true);
            } else {
                this.screen.attackPanel.setHeroLocation(entityId, hp, maxHp, true);
            }

            if(event.getName().contains("Shield")) {
                message = " had a shield take ";
                // Positive values count as damage and zero or negative as heal; the logged amount
                // is the absolute value, so -35.0 is written as "heal 35.0".
                if(event.getValue() > 0.0F) {
                    message += "damage ";
                } else {
                    message += "heal ";
                }

                message += Math.abs(event.getValue());
                message = message + " to " + event.getName();
                message = event.getEntity() + message;
            } else {
                message = " was ";
                if(event.getValue() > 0.0F) {
                    message += "damaged ";
                } else {
                    message += "healed ";
                }

                message += Math.abs(event.getValue());
                message = message + " from " + event.getName();
                message = event.getEntity() + message;
            }

            // The message is built for every battle unit but written only when the debug logging
            // flag is on, stamped with the round timer.
            if(DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
                DebugLogger.log("Entity HP Change", message, this.screen.roundTimerMs);
            }
        }

    }
}
