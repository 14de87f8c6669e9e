/*
 * Bless buff that adds the stat source skill's Y as flat damage to any hit whose attack context is
 * pinned, leaving other hits unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage0;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class LIL_SQUID_Skill2$SquidJuice
  extends BlessBuff
  implements IModifyDamageDealtStage0
{
  private LIL_SQUID_Skill2 owner;
  /**
   * Y is read from this skill, not from owner, and it is read again on every hit.
   */
  private LIL_SQUID_Skill2 statSource;
  
  public LIL_SQUID_Skill2$SquidJuice(LIL_SQUID_Skill2 owner, LIL_SQUID_Skill2 statSource)
  {
    this.owner = owner;
    this.statSource = statSource;
  }
  
  @Override
  public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance source)
  {
    if (context.isPinned()) {
      // The bonus is flat, not scaled: Y 15 turns 100 damage into 115.
      damage += SkillStats.getStatY(statSource);
    }
    return damage;
  }
}
