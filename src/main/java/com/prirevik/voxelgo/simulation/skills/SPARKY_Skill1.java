/*
 * A self-buff cast that also strikes. applyEffect gives the owner a dodge buff and a life-steal
 * buff for the effect duration, then deals the damage source's damage to the current target, and a
 * listener stuns the target on each hit. refreshChained rebuilds the damage source as a primary
 * one carrying that listener, and targeting picks the closest unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SPARKY_Skill1 extends CastingSkill {
   private SkillBuilder attackStats;


   @Override
   protected final void applyEffect(String event) {
      // Both buffs are added before the hit, so the owner already holds them while it resolves.
      this.owner.addBuff((new SPARKY_Skill1$SparkyDodge(this)).setDuration(this.getEffectDuration()), this.owner);
      this.owner.addBuff((new SPARKY_Skill1$SparkyLifeSteal(this)).setDuration(this.getEffectDuration()), this.owner);
      CombatHelper.doDamage(this.owner, this.damageSource, this.target);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.attackStats = SkillBuilder.fixedDamage(0.0F);
      // A fresh builder replaces any earlier damageSource, so the stun listener is the only
      // listener added here.
      this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
      this.damageSource.addListener(new SparkyStunListener(this));
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
      // Set after the super call, so the closest targeter replaces any picker set by the base
      // class.
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   /**
    * Keeps a reference to the skill, so the stun reads the power cost at hit time and names the
    * skill's owner as the buff's source.
    */
   static final class SparkyStunListener implements HitListener {

      private SPARKY_Skill1 skill;

      SparkyStunListener(SPARKY_Skill1 skill) {
         this.skill = skill;
      }

      @Override
      public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
         // The stun lasts for the skill's power cost value, as the epic's stun does.
         target.addBuff(new SimpleStunBuff().setDuration(this.skill.getPowerCost()), this.skill.owner);
      }
   }
}
