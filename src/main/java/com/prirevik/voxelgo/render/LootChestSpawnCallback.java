/*
 * Tween callback bound to one unit view and one reward drop.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.util.GdxPools;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Spawns a loot chest for the stored reward drop and sends an effect tied to that chest.
 */
final class LootChestSpawnCallback implements TweenCallback {
   private UnitView owner;
   private RewardDrop rewardDrop;

   /**
    * The reward drop is held until the tween fires, when it is passed to spawnChest.
    */
   LootChestSpawnCallback(UnitView owner, RewardDrop rewardDrop) {
      this.owner = owner;
      this.rewardDrop = rewardDrop;
   }

   @Override
   public final void onEvent(int eventId, BaseTween<?> source) {
      Vector3 unitPos = GdxPools.obtainVector3().set(this.owner.unit.getPosition());
      ProjectileSpawner.getNodeTransform(this.owner.unit.getModel(), unitPos, null, "HitLocation");
      // The chest is placed at the unit's own position and scaled by unitScale.
      LootChestRenderable chest = this.owner.context.spawnChest(this.owner.unit.getPosition(), this.owner.unit.unitScale, this.rewardDrop);
      // The chest returned by spawnChest goes into the sent event, tying the event to that chest
      // object.
      EventBus.send(EffectFactory.createValueState(this.owner.unit, chest));
      GdxPools.freeVector3(unitPos);
   }
}
