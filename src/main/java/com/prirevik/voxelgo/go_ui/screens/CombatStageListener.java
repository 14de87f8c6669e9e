/*
 * Tween callback for the tutorial attack screen. When the tween event fires, it builds a
 * combat-stage-completed tutorial event carrying the next level number and the screen itself. If
 * more waves remain, it sends that event on the event bus and refreshes the current screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import app.SupportUtils;

final class CombatStageListener implements TweenCallback {

   private TutorialAttackScreen screen;


   CombatStageListener(TutorialAttackScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(int stage, BaseTween<?> source) {
      // NEW_VALUE is worldObject.level + 1, so a level of 3 is reported as 4. The event is built
      // even when it is not sent.
      TutorialEvent event = EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.COMBAT_STAGE_COMPLETED).putData(TutorialEventKey.NEW_VALUE, Integer.valueOf(this.screen.worldObject.level + 1)).putData(TutorialEventKey.SCREEN, this.screen);
      // When no waves remain, nothing is sent and the screen is not refreshed.
      if(this.screen.hasMoreWaves()) {
         EventBus.send(event);
         SupportUtils.game.getScreenManager().refreshScreen();
      }

   }
}
