/*
 * A timed buff on the Hollow King caster that, while active, ends visible damage coming from any
 * unit not marked with ChosenOneTargetStatus, and that on removal strips those marks using the
 * skill's shared chosenTargets list.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class HOLLOW_KING_Skill1$ChosenOneProtectionBuff
  extends SimpleDurationBuff
  implements IBuff, IPreDamageAwareBuff, IPreDealingDamageAwareBuff, IRemoveAwareBuff
{
  /**
   * Back-reference to the owning skill; its chosenTargets array is shared state that onRemove
   * reads and then clears.
   */
  private HOLLOW_KING_Skill1 skill;
  
  public HOLLOW_KING_Skill1$ChosenOneProtectionBuff(HOLLOW_KING_Skill1 skill)
  {
    this.skill = skill;
  }
  
  @Override
  public final void onPreDamage(GameEntity source, GameEntity target, AttackContext damage, SkillInstance skill)
  {
    // Both conditions must hold. Hidden damage, or any hit whose source carries the mark, passes
    // through unchanged.
    if ((damage.isVisible()) && (!source.hasBuffOfType(HOLLOW_KING_Skill1$ChosenOneTargetStatus.class))) {
      damage.markEnded(true);
    }
  }
  
  @Override
  public final void onRemove(GameEntity entity)
  {
    // On removal each chosen target loses ChosenOneTargetStatus, and the list is emptied so
    // the next cast starts from nothing.
    for (int i = 0; i < this.skill.chosenTargets.size; i++) {
      this.skill.chosenTargets.get(i).removeBuffsOfType(HOLLOW_KING_Skill1$ChosenOneTargetStatus.class);
    }
    this.skill.chosenTargets.clear();
  }
  
  @Override
  public final void onPreDealingDamage(GameEntity source, GameEntity target, AttackContext damage, SkillInstance skill)
  {
    float finalDamage = damage.getAmount();
    damage.setAmount(finalDamage);
  }
}
