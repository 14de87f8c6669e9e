/*
 * Reacts to a unit event during a battle. If the event's entity is one of the world object's
 * otherUnits, the attack screen applies unit buffs to it and advances selectedIndex. If it is in
 * unitsList, its entry is removed from the attack panel by entity key. Each event is then logged
 * with the round timer when debug logging is on.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.DebugLogger;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.UnitEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import java.util.Iterator;

final class EntityDeathListener implements EventListener2 {

    private BattleAttackScreen owner;

    EntityDeathListener(BattleAttackScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        UnitEvent event = (UnitEvent) pooledEvent;
        GameEntity entity = event.getEntity();
        // Both scans are skipped when the entity or the world object is null, but the logging
        // below still runs.
        if (entity != null && this.owner.getWorldObject() != null) {
            Iterator<BattleUnit> it = this.owner.getWorldObject().otherUnits.iterator();
            while (it.hasNext()) {
                BattleUnit enemy = it.next();
                // Matches by reference, so selectedIndex rises once for each listing of the same
                // unit.
                if (enemy == entity) {
                    this.owner.applyUnitBuffs(enemy);
                    this.owner.selectedIndex++;
                }
            }
            Iterator<BattleUnit> it1 = this.owner.getWorldObject().unitsList.iterator();
            while (it1.hasNext()) {
                BattleUnit unit = it1.next();
                if (unit == entity) {
                    this.owner.attackPanel.removeUnit(unit.getEntityKey());
                }
            }
        }
        // The message is built on every event, even with a null entity, which append writes as the
        // text null.
        StringBuilder append = new StringBuilder().append(event.getEntity()).append(" died");
        if (DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
            DebugLogger.log("Entity Death", append.toString(), this.owner.roundTimerMs);
        }
    }
}
