package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Ends the unit's fade-out: disables the view (so the renderer unloads it), deactivates the unit and sends its removal.
 */
final class EndActionListener implements TweenCallback {
   private UnitView owner;

   EndActionListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int eventId, BaseTween<?> source) {
      this.owner.enabled = false;
      this.owner.unit.setActive(false);
      EventBus.send(EffectFactory.viewRemoved(this.owner.unit));
   }
}
