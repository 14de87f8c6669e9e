/*
 * Bouncing Basher's second skill, which shields allies from four debuff types by taking them onto
 * its owner. refreshChained builds two self-damage amounts from the chained skill and puts the
 * self-debuff check, then the damage mitigation buff, on the owner. It also places a guard on
 * every other unit of its side; the guards send caught debuffs to applyDebuffToAlly.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class BOUNCING_BASHER_Skill2 extends TimedSkill {
   protected SkillBuilder primaryStat;
   protected SkillBuilder secondaryStat;

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // Both builders stay null without a chained skill, and the self-debuff check uses them only
      // when one exists. Each is a percent of max HP read at this point, so later max-HP changes
      // do not reach them: 3000 max HP and an X of 4 give 120.
      if (this.chainedSkill != null) {
         this.primaryStat = SkillBuilder.fixedDamage(SkillStats.getStatX(this.chainedSkill) * this.owner.getMaxHP() * 0.01F);
         this.secondaryStat = SkillBuilder.fixedDamage(SkillStats.getStatY(this.chainedSkill) * this.owner.getMaxHP() * 0.01F);
      }

      // The check goes on before the mitigation buff, which reads its debuffCount.
      this.owner.addBuff(new BOUNCING_BASHER_Skill2$KangarooSkill2SelfDebuffCheck(this), this.owner);
      this.owner.addBuff(new BOUNCING_BASHER_Skill2$KangarooSkill2DamageMit(this), this.owner);
      Array allies = TargetSelector.findOwnSide(this.owner);

      for(int i = 0; i < allies.size; ++i) {
         if (allies.get(i) != this.owner) {
            ((BattleUnit)allies.get(i)).addBuff(new BOUNCING_BASHER_Skill2$KangarooSkill2AllydebuffCheck(this, this), this.owner);
         }
      }

      TargetSelector.freeArray(allies);
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }

   // Moves a debuff meant for an ally onto the owner, with the skill's own duration when it came from someone else.
   protected final void applyDebuffToAlly(LabeledBuff buff, GameEntity source) {
      if (source != this.owner && buff instanceof SimpleDurationBuff) {
         ((SimpleDurationBuff)buff).setDuration(this.getPowerCost());
      }

      EventBus.send(EffectFactory.createTimingState(this.owner, ParticleEffect2.Kangaroo_skill2_shield, -1L, true, false, 1.0F));
      this.owner.addBuff(buff, source);
   }

   /**
    * This single test is used by the guard, the check, the count and the attack-buff cleanup, so
    * adding a type here changes all of them.
    */
   public static boolean isDebuffType(LabeledBuff buff) {
      return buff instanceof DefenselessDebuff || buff instanceof EnergyBlockedBuff || buff instanceof MagicDamageIncreaseDebuff || buff instanceof PhysDamageIncreaseDebuff;
   }
}
