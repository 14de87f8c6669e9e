/*
 * Drops an object on the dungeon map to ground level as a simulation task, falling faster on each
 * update. On landing it plays a drop particle effect, shakes the viewport downward and finishes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.simulation2.SimulationTask;

final class FallAnimation extends SimulationTask<SizedObject> {
   private DungeonMapScreen screen;
   private SizedObject fallingObject;
   private float fallOffset;

   FallAnimation(DungeonMapScreen screen, SizedObject fallingObject) {
      this.screen = screen;
      this.fallingObject = fallingObject;
      this.retain();
      this.fallOffset = 0.0F;
   }

   @Override
   protected final void clearState() {
   }

   @Override
   public final void update(long delta) {
      // fallOffset grows more negative on each tick, so the steps get longer: with a 40 ms delta
      // the object moves 1, then 2, then 3 units.
      this.fallOffset -= (float)delta * 25.0F / 1000.0F;
      float newY = this.fallingObject.getPosition().y + this.fallOffset;
      // Landing sets y to exactly 0, so an overshoot never leaves the object below ground.
      if(newY <= 0.0F) {
         this.fallingObject.getPosition().y = 0.0F;
         EventBus.send(EffectFactory.createOffsetConfig(this.fallingObject.getPosition(), ParticleEffect2.Setpiece_drop, -1.0F, 5.0F));
         SupportUtils.game.getViewport().startDirectionalShake(1.0F, UiIconPaths.scaleDp(3.0F), 270.0F, 0.0F);
         this.finish(0L);
      } else {
         this.fallingObject.getPosition().y = newY;
      }

   }
}
