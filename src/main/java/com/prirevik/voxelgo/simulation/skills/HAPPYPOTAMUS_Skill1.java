/*
 * Casting skill that shields nearby units and then buffs its own unit. Each nearby unit gets a
 * shield worth Y percent of its max HP for the power-cost duration, and units whose profile is
 * BattleSide.BACK have their threat set to zero. After that, the caster gains flat attack X and
 * attack speed Z percent, both lasting W seconds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.util.GdxPools;

public class HAPPYPOTAMUS_Skill1 extends com.prirevik.voxelgo.simulation.skills.generic.CastingSkill {
   @Override
   protected final void applyEffect(String skillData) {
      Array allies = this.getNearbyUnits();

      for(int i = 0; i < allies.size; ++i) {
         BattleUnit ally = (BattleUnit)allies.get(i);
         // Example: a unit with 2000 max HP and Y of 15 gets a shield of 2000 * 0.15 = 300.
         float shieldValue = ally.getMaxHP() * (SkillStats.getStatY(this) * 0.01F);
         ally.addBuff((new SimpleShieldBuff(BuffSlot.DEFAULT)).setShieldAmount(shieldValue).setDuration(this.getPowerCost()), this.owner);
         EventBus.send(EffectFactory.createTimingState(ally, ParticleEffect2.BabyHippo_Skill1_Allyshield, -1L, true, false, 0.5F));
         if(ally.getUnitProfile() == BattleSide.BACK) {
            ally.setThreat(0.0F);
         }
      }

      // The array is freed right after the loop; the self buffs below do not use it.
      GdxPools.freeArray(allies);
      this.owner.addBuff((new HAPPYPOTAMUS_Skill1$HippoSkill1Attack(this)).setAttackDamage(SkillStats.getStatX(this)).setDurationSeconds(SkillStats.getStatW(this)), this.owner);
      // Z is a percentage: Z of 25 becomes a 0.25 attack-speed modifier. It shares its W-second
      // duration with the attack buff.
      this.owner.addBuff((new HAPPYPOTAMUS_Skill1$HippoSkill1AttackSpeed(this)).setAttackSpeedModifier(SkillStats.getStatZ(this) * 0.01F).setDurationSeconds(SkillStats.getStatW(this)), this.owner);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
