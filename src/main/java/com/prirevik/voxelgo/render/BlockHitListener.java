/*
 * Tween callback that shows a block hit on the owning view's unit. It reads the unit's position
 * into a pooled vector and passes that vector to ProjectileSpawner.getNodeTransform with the
 * "HitLocation" node name. It then uses the same vector as the hit point for the context's
 * block-hit display. Last, it sends a labeled entity event with a random "combat_blocks_1" frame
 * sequence.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.util.GdxPools;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class BlockHitListener implements TweenCallback {
   private UnitView owner;

   BlockHitListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int eventId, BaseTween<?> source) {
      Vector3 unitPos = GdxPools.obtainVector3().set(this.owner.unit.getPosition());
      ProjectileSpawner.getNodeTransform(this.owner.unit.getModel(), unitPos, null, "HitLocation");
      // A name of "_evil" (the EVIL texture suffix), in any case, overrides the per-type block
      // data. Size is 80% of the unit's y scale.
      this.owner.context.showBlockHit(this.owner.name.equalsIgnoreCase("_evil")?DisplayDataUtil.EVIL_BLOCK_HIT:DisplayDataUtil.getBlockHitData(this.owner.unit.getUnitInfo().getUnitType()), unitPos, Vector3.Y, 15, this.owner.unit.getScale().y * 0.8F);
      String fx = FrameSequences.pickRandomVariant("combat_blocks_1");
      EventBus.send(EffectFactory.createLabeledEntityEvent(this.owner.unit, FrameSequences.getPath(fx), 0.75F));
      // The pooled vector goes back to the pool only after its last use by showBlockHit. Freeing
      // it earlier would let another caller obtain and overwrite it while it is still in use here.
      GdxPools.freeVector3(unitPos);
   }
}
