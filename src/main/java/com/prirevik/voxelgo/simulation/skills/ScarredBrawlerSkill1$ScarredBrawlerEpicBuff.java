/*
 * Buff that exists only when the brawler skill is chained. It cuts the damage the brawler takes in
 * proportion to its current energy and turns threat into energy. It reads and writes fields on
 * ScarredBrawlerSkill1, so the multiplier there is recomputed on every damage event and the label
 * shows the latest value.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IThreatAwareStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ScarredBrawlerSkill1$ScarredBrawlerEpicBuff extends SimpleDurationBuff$SoloMaxDurationBuff implements IPreDamageAwareBuff, IThreatAwareStatus, IUnclearableBuff, LabeledBuff {
   private ScarredBrawlerSkill1 brawlerSkill;
   private SkillInstance sourceSkill;

   public ScarredBrawlerSkill1$ScarredBrawlerEpicBuff(ScarredBrawlerSkill1 brawlerSkill, SkillInstance sourceSkill) {
      this.brawlerSkill = brawlerSkill;
      this.sourceSkill = sourceSkill;
   }

   @Override
   public final String getLabel() {
      return this.getClass().getSimpleName() + " [Damage Decrease: " + this.brawlerSkill.damageTakenMultiplier + "] ";
   }

   @Override
   public final void onPreDamage(GameEntity source, GameEntity target, AttackContext context, SkillInstance attackSkill) {
      // Only damage aimed at the brawler's own unit is scaled, even if the buff sits elsewhere.
      if(target == this.brawlerSkill.owner) {
         ScarredBrawlerSkill1 brawler = this.brawlerSkill;
         float energy = brawler.owner.getEnergy();
         brawler.energyFraction = energy / 100.0F;
         // The reduction is truncated to whole percent, e.g. ratio 0.5 at 60 energy gives 30, so a
         // multiplier of 0.70; at 33.3 energy, 16.65 truncates to 16, giving 0.84.
         brawler.damageTakenMultiplier = 1.0F - (float)((int)(brawler.reductionRatio * brawler.energyFraction * 100.0F)) / 100.0F;
         context.scaleAmount(brawler.damageTakenMultiplier);
      }
   }

   @Override
   public final boolean onThreat(GameEntity entity, float amount) {
      // Without a chained skill threat is ignored; the buff is only added when one exists.
      if(this.brawlerSkill.chainedSkill == null) {
         return false;
      } else if(entity != this.brawlerSkill.owner) {
         return false;
      } else {
         // Energy gained is chained stat W times the threat amount, credited to the source skill;
         // the call returns false on every path.
         CombatHelper.tryAddEnergy(entity, this.brawlerSkill.owner, SkillStats.getStatW(this.brawlerSkill.chainedSkill) * amount, false, false, false, this.sourceSkill);
         return false;
      }
   }
}
