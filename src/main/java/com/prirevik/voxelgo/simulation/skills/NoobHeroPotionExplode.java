/*
 * Projectile effect for the potion. On collision, it fans out one liquid projectile from the
 * impact point to each own-side unit of the skill owner that matches the back-row predicate. Each
 * liquid uses the skill's potionTrigger as its hit effect. It then sends an explosion particle at
 * the impact point, returns the target array to TargetSelector and reports the collision as
 * accepted. The source and hitEntity arguments are not read.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public final class NoobHeroPotionExplode extends BaseProjectileEffect {

   private NoobHeroSkill2 heroSkill;


   public NoobHeroPotionExplode(NoobHeroSkill2 skill) {
      this.heroSkill = skill;
   }

   @Override
   public final boolean canCollide(SceneObject projectile, GameEntity source, GameEntity hitEntity, Vector3 hitPoint) {
      Array targets = TargetSelector.findOwnSide(this.heroSkill.owner, TargetPredicates.backRow);

      // With no matching units, no liquid is launched, but the explosion still plays.
      for(int i = 0; i < targets.size; ++i) {
         BattleUnit unit = (BattleUnit)targets.get(i);
         // The impact point becomes each liquid's start position.
         SceneObject liquid = ProjectileSpawner.launchProjectile(this.heroSkill.owner, projectile.getPosition(), this.heroSkill.potionTrigger, AttackVariant.NOOB_HERO_POTION_LIQUID, unit, null, null);
         // Each liquid's speed is set to 5 and its flag is cleared right after spawning.
         liquid.setSpeed(5.0F);
         liquid.setFlagged(false);
      }

      EventBus.send(EffectFactory.createOffsetConfig(projectile.getPosition(), ParticleEffect2.NoobHero_Victory_Potion_Explode, -1.0F, 1.0F));
      // Released only after the loop; the array must not be used after this call.
      TargetSelector.freeArray(targets);
      // Returns true whatever was hit.
      return true;
   }
}
