/*
 * Damage-mitigation buff that Hydressa's Skill1 gives to each unit on the caster's side. Its rate
 * is stat Y, or stat X for the caster, both passed through percentToFraction, and it scales each
 * positive incoming hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.SimpleDamageMitigation;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class HYDRESSA_Skill1$BubbleDamageMit extends SimpleDamageMitigation
  implements IHasVFX
{
  private HYDRESSA_Skill1 skill;
  
  public HYDRESSA_Skill1$BubbleDamageMit(HYDRESSA_Skill1 skill, BattleUnit unit)
  {
    this.skill = skill;
    this.mitigationAmount = SkillInstance.percentToFraction(SkillStats.getStatY(skill));
    // Stat X replaces stat Y only when isBonusTarget accepts the unit, which it does for the
    // caster alone.
    if (skill.isBonusTarget(unit)) {
      this.mitigationAmount = SkillInstance.percentToFraction(SkillStats.getStatX(skill));
    }
  }
  
  @Override
  public final float modifyDamage(GameEntity source, GameEntity target, float amount, AttackContext attack, SkillInstance skillInstance)
  {
    // The result is mitigationAmount times amount: with a rate of 0.3 and a hit of 100, 100 - 0.7
    // * 100 leaves 30. Zero or negative amounts pass unchanged.
    return amount > 0.0F ? amount - (1.0F - this.mitigationAmount) * amount : amount;
  }
  
  @Override
  public final ParticleEffect2 getVfx()
  {
    return ParticleEffect2.WaterSorceress_Skill1_BubbleShield_proj;
  }
  
  @Override
  public final HitLocation getHitLocation()
  {
    return HitLocation.ROOT_BONE;
  }
  
  @Override
  public final String getLabel()
  {
    return "Bubble Damage Mitigation";
  }
}
