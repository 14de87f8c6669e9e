package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.game.combat.CombatHelper;

/**
 * Task that periodically damages the units near a scene object for the duration of a skill. The first pulse happens on the
 * first update.
 */
public class PeriodicAreaEffect extends SimulationTask<GameEntity> {

  /**
   * skill instance
   */
  private SkillInstance  skill;

  /**
   * the attacker
   */
  private Attacker       effect;

  /**
   * the game object the effect is attached to
   */
  private SceneObject    effectPoint;

  /**
   * time until the next pulse
   */
  private long           timeUntilPulse;

  /**
   * remaining lifespan
   */
  private long           durationLeft;

  /**
   * Attaches the effect to a point
   * 
   * @param skill Given skill
   * @param effect Given source effect
   * @param effectPoint Given effect point
   */
  public void initialize(SkillInstance skill, Attacker effect, SceneObject effectPoint) {
    // The task's target is the skill owner, not the effect point; its owner supplies the pause
    // state and receives the notifications.
    this.target = skill.getOwnerUnit();
    this.skill = skill;
    this.effectPoint = effectPoint;
    this.effect = effect;

    // Starting at 0 makes the first update pulse at once.
    this.timeUntilPulse = 0;
    this.durationLeft = this.skill.getPowerCost();
  }

  @Override
  protected void clearState() {
    // Do nothing
  }

  @Override
  public void update(long elapsedMs) {
    // finish early when the owner's simulation is paused
    if (this.target.getOwner().isPaused()) {
      finish(this.durationLeft);
      this.target.getOwner().removeProjectile(this.effectPoint);
      return;
    }

    // Both timers use the same elapsed time, so one pulse can happen on the same update in which
    // the task finishes.
    this.timeUntilPulse -= elapsedMs;
    this.durationLeft -= elapsedMs;

    if (this.timeUntilPulse <= 0) {
      // The pulse interval is read from getMaxHits, and the pulse radius comes from getDuration.
      this.timeUntilPulse = this.skill.getMaxHits();
      Array<BattleUnit> foes = TargetSelector.findEnemiesInBounds(this.skill.getOwnerUnit(),
          RangeCondition.ofPoint(this.effectPoint.getPosition(), this.skill.getMinRange()));
      CombatHelper.doDamage(this.skill.getOwnerUnit(), this.effect, foes);
      GdxPools.freeArray(foes);
    }

    // finish once the duration runs out
    if (this.durationLeft <= 0) {
      // Overshoot example: durationLeft of -30 passes 30 to finish.
      finish(-this.durationLeft);
      this.target.getOwner().removeProjectile(this.effectPoint);
    }
  }

  @Override
  public void onAttach() {
    super.onAttach();
    // Null checks allow attach or detach before initialize has run, or when the owner has no
    // owner.
    if (this.target != null && null != this.target.getOwner()) {
      this.target.getOwner().removeProjectile(this.effectPoint);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (this.target != null && null != this.target.getOwner()) {
      this.target.getOwner().removeProjectile(this.effectPoint);
    }
  }
}
