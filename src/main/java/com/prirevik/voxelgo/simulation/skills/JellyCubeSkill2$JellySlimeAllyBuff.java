/*
 * Bonus given to the Jelly Cube's allies when a chained skill exists: a basic attack against a
 * unit carrying the slime debuff deals extra damage in proportion to the hit. Other sources and
 * undebuffed defenders pass through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class JellyCubeSkill2$JellySlimeAllyBuff implements IModifyDamageDealtStage2, LabeledBuff
{
  private JellyCubeSkill2 skill;
  /**
   * A fraction, not a percent; refreshChained passes chained Z times 0.01.
   */
  private float bonusPercent;
  
  public JellyCubeSkill2$JellySlimeAllyBuff(JellyCubeSkill2 skill, float bonusPercent) {
    this.skill = skill;
    this.bonusPercent = bonusPercent;
  }
  
  @Override
  public final float modifyDamage(com.prirevik.voxelgo.game.objects.GameEntity attacker, com.prirevik.voxelgo.game.objects.GameEntity defender, float damage, com.prirevik.voxelgo.simulation2.AttackContext context, com.prirevik.voxelgo.simulation.skills.generic.SkillInstance source) {
    if (((source instanceof BasicAttackSkill)) && (defender.hasBuffOfType(JellyCubeSkill2$JellySlimeDebuff.class))) {
      // With bonusPercent 0.2, 100 damage becomes 120.
      damage += bonusPercent * damage;
    }
    return damage;
  }
  
  @Override
  public final String getLabel() { return "Epic Jelly Ally Buff"; }
  
  @Override
  public final boolean isBlocking() {
    return false;
  }
}
