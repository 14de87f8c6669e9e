/*
 * Repeating area-damage buff kept on the Hollow King caster. Each tick hits every enemy in range
 * of the caster, or of point when set, with auraTargeter's attack and tags it with HollowVFX. With
 * a chained skill it also deals the caster a fixed share of each hit. onUpdate raises
 * auraTargeter's flat bonus in timed pulses by writing pulseTimer and pulseCount on the shared
 * skill, so later ticks hit harder.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.AOEOT;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class HOLLOW_KING_Skill2$HollowKingAuraBuff
  extends AOEOT
  implements IBuff, IHasVFX, IUpdateAwareBuff
{
  private HOLLOW_KING_Skill2 skill;
  
  public HOLLOW_KING_Skill2$HollowKingAuraBuff(HOLLOW_KING_Skill2 skill)
  {
    this.skill = skill;
  }
  
  @Override
  public final ParticleEffect2 getVfx()
  {
    return ParticleEffect2.HollowKing_Skill2_TargetBase;
  }
  
  @Override
  public final HitLocation getHitLocation()
  {
    return HitLocation.ROOT_BONE;
  }
  
  @Override
  protected final boolean isSameBuff(LabeledBuff buff, GameEntity source)
  {
    // Any aura instance counts as the same buff, whatever its source.
    return buff instanceof HOLLOW_KING_Skill2$HollowKingAuraBuff;
  }
  
  @Override
  public final void onUpdate(GameEntity owner, long diffInMs)
  {
    super.onUpdate(owner, diffInMs);
    if (this.skill.chainedSkill != null)
    {
      this.skill.pulseTimer -= (float)diffInMs;
      // Example: stat X 10 and stat Z 3 start at bonus 10 with a 3000 ms timer. Pulses raise the
      // bonus to 20, 30 and 40, then stop once pulseCount reaches 3, even though the timer stays
      // at or below zero.
      if ((this.skill.pulseTimer <= 0.0F) && (this.skill.pulseCount < SkillStats.getStatZ(this.skill.chainedSkill)))
      {
        this.skill.pulseCount += 1;
        this.skill.auraTargeter.setFlatBonus(SkillStats.getStatX(this.skill.chainedSkill) * (this.skill.pulseCount + 1));
        this.skill.pulseTimer = (SkillStats.getStatZ(this.skill.chainedSkill) * 1000.0F);
      }
    }
  }
  
  @Override
  protected final void onTick(GameEntity owner)
  {
    Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(owner, this.point == null ? RangeCondition.ofSelfRange(this.range) : RangeCondition.ofPoint(this.point, this.range));
    for (GameEntity target : targets)
    {
      AttackContext attack = AttackContext.obtain().copyFrom(this.skill.auraTargeter.createAttack());
      if (!target.hasBuffOfType(HOLLOW_KING_Skill2$HollowVFX.class)) {
        target.addBuff(new HOLLOW_KING_Skill2$HollowVFX(this.skill), this.skill.owner);
      }
      float damage = CombatHelper.doDamage(owner, target, attack, this.skill.auraTargeter.getSkill());
      if (this.skill.chainedSkill != null)
      {
        // The self hit is stat Y of the chained skill, passed through percentToFraction, times the
        // damage doDamage just returned for this target.
        this.skill.auraDamage = SkillBuilder.fixedDamage(SkillInstance.percentToFraction(SkillStats.getStatY(this.skill.chainedSkill)) * damage);
        CombatHelper.doDamage(this.skill.owner, this.skill.owner, this.skill.auraDamage.createAttack(), this.skill);
      }
      // The pooled attack is freed only after both doDamage calls for this target.
      AttackContext.free(attack);
    }
    Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this.skill.owner);
    for (BattleUnit u : allies) {
      // Units in the skill owner's bounds that were not hit this tick lose HollowVFX; contains
      // compares by identity.
      if ((u.hasBuffOfType(HOLLOW_KING_Skill2$HollowVFX.class)) && (!targets.contains(u, true))) {
        u.removeBuff(u.getBuffOfType(HOLLOW_KING_Skill2$HollowVFX.class));
      }
    }
    TargetSelector.freeArray(allies);
    // targets is freed last because the loop above still reads it through contains.
    TargetSelector.freeArray(targets);
  }
  
  @Override
  protected final int getStackRule(LabeledBuff newBuff, GameEntity source)
  {
    if ((newBuff instanceof HOLLOW_KING_Skill2$HollowKingAuraBuff)) {
      // A new aura meeting this one is BLOCKED; every other buff falls back to the base rule.
      return BuffResult2.BLOCKED;
    }
    return super.getStackRule(newBuff, source);
  }
  
  @Override
  protected final int getStackAction(LabeledBuff newBuff, GameEntity source)
  {
    if ((newBuff instanceof HOLLOW_KING_Skill2$HollowKingAuraBuff)) {
      return BuffKind.STACKABLE;
    }
    return BuffKind.NON_STACKABLE;
  }
}
