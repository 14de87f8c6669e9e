/*
 * Status on Grug's unit that adjusts outgoing damage during the first damage-modification stage.
 * When the owning skill has a chained skill and the defender has any IBlessed buff, each hit
 * grants the owning unit energy equal to the chained skill's Y stat. It also adds the chained
 * skill's X stat to the damage. Otherwise the damage passes through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class GrugSkill1$GrugEpicBuff extends BaseStatus implements IModifyDamageDealtStage1, ISoloStatus, IUnclearableBuff, LabeledBuff {
   private GrugSkill1 owner;

   public GrugSkill1$GrugEpicBuff(GrugSkill1 owner) {
      this.owner = owner;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float incomingDamage, AttackContext attackInfo, SkillInstance skillInfo) {
      // The chained skill is read at hit time, so the buff does nothing until a chained skill is
      // set, and it stops as soon as it is cleared.
      if(this.owner.chainedSkill != null && defender.hasBuffOfType(IBlessed.class)) {
         CombatHelper.tryAddEnergy(this.owner.owner, this.owner.owner, SkillStats.getStatY(this.owner.chainedSkill), true, false, false, this.owner.chainedSkill);
         // Example: 100 incoming damage with X of 20 returns 120. The energy grant happens before
         // the damage is increased.
         incomingDamage += SkillStats.getStatX(this.owner.chainedSkill);
      }

      return incomingDamage;
   }
}
