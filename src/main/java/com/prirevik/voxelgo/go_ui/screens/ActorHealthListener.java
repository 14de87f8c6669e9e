/*
 * Reacts to entity events for the battle attack screen. When the event's entity is a BattleUnit
 * with health above zero, it points the host's attack panel at that unit by key and threat.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.ScaledEntityEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

final class ActorHealthListener implements EventListener2 {
   private BattleAttackScreen host;

   ActorHealthListener(BattleAttackScreen host) {
      this.host = host;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // The event must be a ScaledEntityEvent, since any other PooledEvent type fails this cast.
      GameEntity entity = ((ScaledEntityEvent)event).getEntity();
      if (entity instanceof BattleUnit) {
         float threat = entity.getThreat();
         long key = entity.getEntityKey();
         // Units at zero or negative health are skipped, so they never become the panel's target.
         if (entity.getHealth() > 0.0F) {
            this.host.attackPanel.setHeroTarget(key, threat, 100.0F, true);
         }
      }
   }
}
