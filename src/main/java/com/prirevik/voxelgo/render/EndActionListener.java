package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Ends the unit's action: hides bars, deactivates the unit and sends an effect for it.
 */
final class EndActionListener implements TweenCallback {
   private UnitView owner;

   EndActionListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int eventId, BaseTween<?> source) {
      this.owner.showHealthBar = false;
      this.owner.unit.setActive(false);
      EventBus.send(EffectFactory.viewRemoved(this.owner.unit));
   }
}
