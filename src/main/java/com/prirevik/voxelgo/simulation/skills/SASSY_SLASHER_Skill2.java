/*
 * A timed skill whose refresh rebuilds the primary attack builder and attaches a riposte status to
 * the owner, using statY as the hit threshold. When a skill is chained, the attack gets the
 * chained skill's statX as a flat bonus, and a zero-amount riposte builder is prepared; the
 * riposte status replaces it with a real heal amount when it triggers.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;

public class SASSY_SLASHER_Skill2 extends TimedSkill {
   protected SkillBuilder riposteBuilder;
   protected SkillBuilder attackBuilder;

   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.attackBuilder = SkillBuilder.create(this, DamageType.PRIMARY);
      if (this.chainedSkill != null) {
         this.attackBuilder.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
         this.riposteBuilder = SkillBuilder.fixedDamage(0.0F);
      }

      // statY is truncated to an int, so 3.7 gives 3. Each refresh creates a new status whose hit
      // count starts at zero.
      this.owner.addBuff(new SASSY_SLASHER_Skill2$SassySlasherRiposteStatus(this).setHitThreshold((int)SkillStats.getStatY(this)), this.owner);
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }

   public final void notifyMonitor() {
      // The monitor is looked up on each call, and the step is skipped when the owner has none.
      ClassWarlockSkill$ClassWarlockSkillMonitor monitor = this.owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
      if (monitor != null) {
         monitor.applyDamage(this);
      }
   }
}
