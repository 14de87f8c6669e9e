/*
 * Targeted strike that puts the caster on its target's position, marks that unit, and grants a
 * protection buff against visible damage from unmarked units. applyEffect does the move once
 * remainingHits is zero. onTriggerEffect drops old protection and marks, then tags a live target,
 * protects the caster and deals the hit. chosenTargets is shared with the protection buff, which
 * empties it on removal.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.MoveToTargetAction;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class HOLLOW_KING_Skill1
  extends CastingSkill
{
  /**
   * Units marked by this skill; filled in onTriggerEffect and emptied by
   * ChosenOneProtectionBuff.onRemove.
   */
  protected Array<BattleUnit> chosenTargets;
  private Vector3 startPosition;
  private Vector3 effectPosition;
  
  @Override
  protected final void onTriggerEffect(String param, String effect)
  {
    super.onTriggerEffect(param, effect);
    
    // Any protection from an earlier cast is dropped before the new one is added further down.
    if (owner.hasBuffOfType(HOLLOW_KING_Skill1$ChosenOneProtectionBuff.class)) {
      owner.removeBuff(owner.getBuffOfType(HOLLOW_KING_Skill1$ChosenOneProtectionBuff.class));
    }
    // Clear the mark left on previously chosen units
    Array<BattleUnit> marked = TargetSelector.findEnemiesInBounds(owner);
    for (BattleUnit unit : marked) {
      if (unit.hasBuffOfType(HOLLOW_KING_Skill1$ChosenOneTargetStatus.class)){
        unit.removeBuff(unit.getBuffOfType(HOLLOW_KING_Skill1$ChosenOneTargetStatus.class));
      }
    }
    // The pooled array goes back through freeArray once the loop is done.
    TargetSelector.freeArray(marked);
    if ((target != null) && (target.isAlive()))
    {
      AttackContext damage = AttackContext.obtain().copyFrom(damageSource.createAttack());
      damage.setState(EventState.DEFAULT);
      // Example: with stat Y 30 and max HP 1000 the threshold is 300, so a target at 250 health is
      // hit with LOW_HEALTH and one at exactly 300 stays DEFAULT.
      if (target.getHealth() < target.getMaxHP() * (SkillStats.getStatY(this) * 0.01F)) {
        damage.setState(EventState.LOW_HEALTH);
      }
      if (target != null)
      {
        // Recording the target lets the protection's onRemove find and unmark it. The mark and the
        // protection are both in place before doDamage runs.
        this.chosenTargets.add(target);
        target.addBuff(new HOLLOW_KING_Skill1$ChosenOneTargetStatus(this), owner);
        owner.addBuff(new HOLLOW_KING_Skill1$ChosenOneProtectionBuff(this).setDuration(getPowerCost()), owner);
        
        CombatHelper.doDamage(owner, target, damage, this);
      }
    }
  }
  
  @Override
  protected final void finishActivation(boolean value)
  {
    super.finishActivation(value);
    // The next cast starts from no effect position, as the first does, so it turns to its own target.
    this.effectPosition = null;
    this.primaryProfile.setOrigin(null);
  }
  
  @Override
  protected final void applyEffect(String trueTarget)
  {
    owner.clearQueuedActions(true);
    owner.removeActionsOfType(MoveToTargetAction.class);
    
    this.primaryProfile.setOrigin(this.effectPosition);
    moveTowardTarget();
    if (this.remainingHits == 0)
    {
      // cpy() gives new vectors, so later moves of the target leave the stored start and effect
      // positions as they were.
      this.startPosition = this.target.getPosition().cpy();
      this.effectPosition = this.startPosition.cpy();
      EventBus.send(EffectFactory.createOffsetConfig(this.effectPosition, ParticleEffect2.HollowKing_Skill1_Smoke, 1.0F, 2.0F));
      

      // This smoke is sent before setPosition so it appears at the spot the caster leaves.
      EventBus.send(EffectFactory.createOffsetConfig(owner.getPosition(), ParticleEffect2.HollowKing_Skill1_Smoke, 1.0F, 2.0F));
      this.owner.setPosition(this.startPosition);
    }
  }
  
  @Override
  public final void onInit()
  {
    this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    this.chosenTargets = new Array<>();
    this.owner.addBuff(new HOLLOW_KING_Skill1$HollowKingOnDeathBuff(this), this.owner);
    super.onInit();
  }
  
  @Override
  protected final void onTargetsChanged()
  {
    super.onTargetsChanged();
  }
  
  @Override
  protected final void clearPrimaryTargeting()
  {
    super.clearPrimaryTargeting();
    this.primaryProfile.setPicker(TargeterFactory.farthestTargeter);
  }
  
  @Override
  protected final String getAnimationName()
  {
    return "skill1";
  }
}
