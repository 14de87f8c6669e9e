/*
 * A skill that adds itself to its owner as a round-end, unclearable buff. When cast, it heals
 * front-row units on its own side by a percent of their undebuffed max HP, shields cursed ones
 * when a skill is chained, plays glow and shockwave effects and gives each a sumo stew
 * bonus-damage status. At each round end, and only while a skill is chained, it repeats the heal
 * and the effects across its whole side, without shields or stew.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class SLOW_MOE_Skill2 extends CastingSkill implements IRoundEndBuff, IUnclearableBuff {
   private SkillBuilder healBuilder;

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // The check is by type, so any instance of this class already on the owner keeps this one
      // from being added again on later refreshes.
      if (!this.owner.hasBuffOfType(SLOW_MOE_Skill2.class)) {
         this.owner.addBuff(this, this.owner);
      }
   }

   @Override
   protected final void clearPrimaryTargeting() {
      // No picker is set. Targets are own-side front-row units, and casting does not need a
      // target, so the loop below may run over an empty list.
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.addFilter(TargetPredicates.frontRow);
      this.primaryProfile.setRequiresTarget(false);
   }

   @Override
   protected final void applyEffect(String event) {
      for(int i = 0; i < this.targets.size; ++i) {
         BattleUnit unit = this.targets.get(i);
         // Heal is statY percent of the unit's undebuffed max HP, plus the chained statY; 20 plus 10 at
         // max HP 40 heals 12.
         float healFraction = SkillStats.getStatY(this) * 0.01F;
         if (this.chainedSkill != null) {
            healFraction += SkillStats.getStatY(this.chainedSkill) * 0.01F;
         }

         // healBuilder is replaced for each unit, and only the last one stays in the field.
         this.healBuilder = SkillBuilder.fixedDamage(healFraction * unit.getUndebuffedMaxHP());
         CombatHelper.healFromSource(unit, unit, this.healBuilder, this);
         // The shield equals the heal amount just computed and lasts the chained skill's power
         // cost.
         if (this.chainedSkill != null && unit.hasBuffOfType(ICursed.class)) {
            unit.addBuff(
               new SimpleShieldBuff(BuffSlot.PRIMARY).setShieldAmount(this.healBuilder.getFixedValue()).setDuration((long)this.chainedSkill.getPowerCost()),
               this.owner
            );
         }

         // The power cost is divided by 1000 in long arithmetic, so 2500 gives 2 and anything
         // below 1000 gives 0.
         EventBus.send(
            EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Sumo_Sloth_Skill2_Glow, (long)this.getPowerCost() / 1000L, 1.0F)
         );
         EventBus.send(
            EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Sumo_Sloth_Skill2_Shockwave, (long)this.getPowerCost() / 1000L, 1.0F)
         );
         // Each cast adds a new stew to each unit, and each stew is tied to that unit's max HP.
         SLOW_MOE_Skill2$SumoStewBuff stew = new SLOW_MOE_Skill2$SumoStewBuff(this, unit);
         stew.onSourceSet(this.owner);
         unit.addBuff(stew, this.owner);
      }
   }

   @Override
   public final void onRoundEnd(GameEntity entity, int round) {
      // Round-end healing happens only while a skill is chained, so the inner chained check always
      // passes.
      if (this.chainedSkill != null) {
         // Every unit on the owner's side is healed here, not just the front row; the heal formula
         // matches the cast's.
         Array opponents = TargetSelector.findOwnSide(this.owner);

         for(int i = 0; i < opponents.size; ++i) {
            BattleUnit unit = (BattleUnit)opponents.get(i);
            float healFraction = SkillStats.getStatY(this) * 0.01F;
            if (this.chainedSkill != null) {
               healFraction += SkillStats.getStatY(this.chainedSkill) * 0.01F;
            }

            float undebuffedMaxHP = unit.getUndebuffedMaxHP();
            this.healBuilder = SkillBuilder.fixedDamage(healFraction * undebuffedMaxHP);
            CombatHelper.healFromSource(unit, unit, this.healBuilder, this);
            EventBus.send(
               EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Sumo_Sloth_Skill2_Glow, (long)this.getPowerCost() / 1000L, 1.0F)
            );
            EventBus.send(
               EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Sumo_Sloth_Skill2_Shockwave, (long)this.getPowerCost() / 1000L, 1.0F)
            );
         }
      }
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }

   @Override
   public final String getLabel() {
      return "Sumo Soup Watcher";
   }
}
