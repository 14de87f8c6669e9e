/*
 * Event listener for the tutorial attack screen. When an event's entity is a BattleUnit, it sends
 * a UNIT_HP_CHANGE tutorial event carrying that unit and refreshes the current screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.NamedEntityEvent;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;

final class TutorialUnitHpListener implements EventListener2 {

   private TutorialAttackScreen screen;


   TutorialUnitHpListener(TutorialAttackScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // Any event that is not a NamedEntityEvent throws ClassCastException at this cast.
      GameEntity entity = ((NamedEntityEvent)event).getEntity();
      // Other entity kinds are ignored, with no tutorial event and no refresh.
      if(entity instanceof BattleUnit) {
         EventBus.send(EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.UNIT_HP_CHANGE).putData(TutorialEventKey.UNIT, entity));
         this.screen.gameContext.getScreenManager().refreshScreen();
      }

   }
}
