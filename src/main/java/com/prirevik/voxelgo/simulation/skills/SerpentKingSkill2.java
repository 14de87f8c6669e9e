/*
 * Cast skill that fires a fang projectile at its target, carrying the fang damage builder. That
 * builder has a SerpentKingConduitEffect listener attached. The conduitDamage builder is built
 * here but has its damage set by the damage conduit debuff, which fires it as projectiles.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

public class SerpentKingSkill2 extends CastingSkill {
   SkillBuilder conduitDamage;
   private SkillBuilder fangDamage;

   @Override
   protected final void onInit() {
      super.onInit();
      this.conduitDamage = SkillBuilder.create(this, DamageType.FIXED);
      // Conduit damage is fixed-type, created inactive and marked not stackable before any debuff
      // uses it.
      this.conduitDamage.setState(EventState.INACTIVE);
      this.conduitDamage.setNotStackable(true);
      this.fangDamage = SkillBuilder.create(this, DamageType.PRIMARY).addListener(new SerpentKingConduitEffect(this));
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }

   @Override
   protected final void applyEffect(String event) {
      // Point at distance argument 40 between owner and target; it is taken from the pool and
      // freed after the launch.
      Vector3 position = AiDispatcher.pointBetween(this.owner, this.target, 40.0F);
      // Launch origin is passed as null, with the fang attack variant and fang damage.
      ProjectileSpawner.launchProjectile(this.owner, null, BaseProjectileEffect.NOOP, AttackVariant.SERPENT_KING_FANG, this.target, null, this.fangDamage);
      GdxPools.freeVector3(position);
   }
}
