/*
 * Runs the periodic strike of the champion's second skill as an interval buff on the skill's
 * owner. Each tick damages enemies within the skill's minimum range, launches six projectiles
 * toward a ring of that radius, and sends a shockwave effect at the owner from the second tick on.
 * Base interval updates run only while the owner has no IPreventsSkills buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.CollisionListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.util.GdxPools;

class ForgottenChampionSkill2$ForgottenChampionDamageTick extends SimpleIntervalBuff {
   private ForgottenChampionSkill2 skill;
   /**
    * Starts false, so the first tick skips the shockwave; each instance built by refreshChained
    * starts over.
    */
   private boolean started;

   private ForgottenChampionSkill2$ForgottenChampionDamageTick(ForgottenChampionSkill2 skill) {
      this.started = false;
      this.skill = skill;
   }

   ForgottenChampionSkill2$ForgottenChampionDamageTick(ForgottenChampionSkill2 skill, byte unused) {
      this(skill);
   }

   @Override
   public final void onUpdate(GameEntity entity, long time) {
      if (!entity.hasBuffOfType(IPreventsSkills.class)) {
         super.onUpdate(entity, time);
      }

   }

   @Override
   protected final void onTick(GameEntity target) {
      Array<BattleUnit> nearbyUnits = TargetSelector.findEnemiesInBounds(this.skill.owner, RangeCondition.ofSelfRange(this.skill.getMinRange()));
      CombatHelper.doDamage(this.skill.owner, this.skill.damageSource, nearbyUnits);
      GdxPools.freeArray(nearbyUnits);
      Vector3 projectileDir = GdxPools.obtainVector3();

      // Six projectiles spread evenly in a ring around the owner.
      for(int i = 0; i < 6; ++i) {
         // For i = 2 the X axis, scaled to the min range, turns 120 degrees about Y and is offset
         // by the owner's position, so the six aim points sit 60 degrees apart around the owner in
         // the horizontal plane.
         projectileDir.set(Vector3.X).scl(this.skill.getMinRange()).rotate(Vector3.Y, i / 6.0F * 360.0F).add(this.skill.owner.getPosition());
         ProjectileSpawner.launchProjectile(this.skill.owner, this.skill.owner.getPosition(), CollisionListener.NO_OP, AttackVariant.FORGOTTEN_CHAMPION_SKILL2, null, projectileDir, null);
      }

      // Freed once, after all six launches have reused it.
      GdxPools.freeVector3(projectileDir);
      if (this.started) {
         EventBus.send(EffectFactory.createOffsetConfig(this.skill.owner.getPosition(), ParticleEffect2.BigAndSilent_skill2_shockwave, -1.0F, 1.0F));
      } else {
         this.started = true;
      }

   }
}
