/*
 * Fires a projectile at the front-most in-bounds target. This skill is registered as a hit
 * listener on its own damage source, so onHit runs when that projectile lands. The hit unit gets a
 * stun and a defenseless debuff plus an impact effect. The same debuffs are spread to enemies
 * around it while hitOnce is false, and those nearby enemies take secondary damage. applyEffect
 * clears hitOnce before each launch, and onHit sets it after handling a hit. The pooled nearby
 * array is freed at the end.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class FaunEnchantressSkill1 extends CastingSkill implements HitListener {
   private SkillBuilder damageBuilder;
   /**
    * Cleared in applyEffect and set in onHit, so each cast spreads its debuffs from only the first
    * hit it sees.
    */
   private boolean hitOnce = false;

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargetingPresets.frontFirst);
   }

   @Override
   public final void onInit() {
      super.onInit();
      this.damageBuilder = SkillBuilder.create(this, DamageType.SECONDARY);
      // Without this registration, onHit would never run for this skill's projectile.
      this.damageSource.addListener(this);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   protected final void applyEffect(String event) {
      this.hitOnce = false;
      ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.MISCHIEVOUS_MUSE_SKILL_1, this.damageSource);
   }

   @Override
   public final void onHit(GameEntity source, GameEntity hit, AttackContext context) {
      // Both debuffs take getPowerCost as their duration and the active level as intensity. New
      // instances are built for each unit, so no buff object is shared between units.
      SimpleDurationBuff stunDebuff = (new SimpleStunBuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
      SimpleDurationBuff defenselessDebuff = (new DefenselessDebuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
      hit.addBuff(stunDebuff, this.owner);
      hit.addBuff(defenselessDebuff, this.owner);
      EventBus.send(EffectFactory.createOffsetConfig(hit.getPosition(), ParticleEffect2.FaunEnchantress_Skill1_Impact, this.getPowerCost(), 1.0F));
      // The nearby radius is the splash range (getMinRange) measured around the hit unit.
      Array nearby = TargetSelector.findEnemiesInBounds(this.owner, RangeCondition.ofObject(hit, this.getMinRange()));
      // The search is centred on the hit unit and may include it. Removing it by identity keeps it
      // from getting a second set of debuffs and from the secondary damage below.
      if (nearby.contains(hit, true)) {
         nearby.removeValue(hit, true);
      }

      // the spread to nearby units only happens on the first hit of a cast
      for(int i = 0; i < nearby.size && !this.hitOnce; ++i) {
         EventBus.send(EffectFactory.createOffsetConfig(((BattleUnit)nearby.get(i)).getPosition(), ParticleEffect2.FaunEnchantress_Skill1_Impact, this.getPowerCost(), 1.0F));
         SimpleDurationBuff nearbyStun = (new SimpleStunBuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
         SimpleDurationBuff nearbyDefenseless = (new DefenselessDebuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
         ((BattleUnit)nearby.get(i)).addBuff(nearbyStun, this.owner);
         ((BattleUnit)nearby.get(i)).addBuff(nearbyDefenseless, this.owner);
      }

      // This damage goes to every unit in nearby on each onHit call. Only the debuffs and effects
      // in the loop depend on hitOnce.
      CombatHelper.doDamage(this.owner, this.damageBuilder, nearby);
      this.hitOnce = true;
      // Returns the array to its pool, so nearby must not be touched after this line.
      TargetSelector.freeArray(nearby);
   }
}
