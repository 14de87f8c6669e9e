package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleLifesteal;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

import java.util.Random;

/**
 * Summons cannonballs at random enemies. Small splash damage and slows the target.
 */
public class PirateSkill1 extends CastingSkill {

  /**
   * x position the cannon balls start at
   */
  float spawnOffsetX = -300f;

  /**
   * Not read by any shown code; only spawnOffsetX sets where the cannonballs start.
   */
  private float spawnSpread = 250f;

  /**
   * damage source for the splash hits
   */
  SkillBuilder tracker;

  /**
   * the RNG this skill uses to select targets of the cannonballs
   */
  private Random random;

  @Override
  protected void clearPrimaryTargeting() {
    super.clearPrimaryTargeting();
  }

  /**
   * Runs after the base refresh, so the RNG, the spawn side, the listeners and the splash source
   * are all rebuilt on every refresh.
   */
  @Override
  public void refreshChained() {
    super.refreshChained();

    // set up RNG
    this.random = new Random();

    // set the x start position of the cannonballs based on which side the skill user is on
    if (owner.getTeam() > 1) {
      // Teams above 1 spawn from the positive-x side; every other team keeps the default of -300.
      this.spawnOffsetX = 300f;
    }

    // when chained, add the chained skill's X stat to the damage source
    if (this.chainedSkill != null) {
      this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
    }

    // add post-damage hit listeners
    this.damageSource.addPostListener(new PirateSkill1Hit(this));

    // create damage source for splash damage
    this.tracker = SkillBuilder.create(this, DamageType.SECONDARY);
    // Splash hits only slow; PirateSkill1Hit slows the main target and also deals splash through
    // this source.
    this.tracker.addPostListener(new PirateSkill1SlowHit(this));
  }

  /**
   * Each cannonball picks its target at random, so the same enemy can be hit more than once. With
   * no enemies no cannonballs are queued, but the chained lifesteal still applies.
   */
  @Override
  protected void applyEffect(String animationEvent) {
    // find all units belonging to enemy faction of the skill user
    Array<BattleUnit> enemies = TargetSelector.findEnemies(this.owner);

    // spawn one cannonball for each point in Z
    for (float i = 0; i < SkillStats.getStatZ(this); i++) {
      // spawn if there are a non-zero amount of enemies to target
      if (enemies.size > 0) {
        // pick a random enemy to target
        BattleUnit target = enemies.get(this.random.nextInt(enemies.size));

        // queue a delayed action that launches the cannonball
        aurelienribon.tweenengine.Timeline action = aurelienribon.tweenengine.Timeline.createParallel();
        // Launches are staggered by half a second each: with Z of 3 they fire at 0, 0.5 and 1.
        action
            .push(aurelienribon.tweenengine.Tween.call(new PirateSkill1Summon(this, target)))
            .delay(i * 0.5f);
        // Marked not recyclable, so the pooled action is not reused while launches are still
        // pending.
        this.queueEffect(SimulationFactory.createTimedEvent(this.owner, action).setRecyclable(false));
      }
    }

    // when chained, apply a lifesteal buff based on this skill's Y
    if (this.chainedSkill != null) {
      // Every opposing unit gets its own lifesteal buff; Y is a percent, so a Y of 20 gives 0.2.
      for (BattleUnit enemy : TargetSelector.getOpposingUnits(this.owner)) {
        SimpleLifesteal lifesteal = new SimpleLifesteal(this.chainedSkill, SkillStats.getStatY(this) * 0.01f);
        lifesteal.setDuration(this.chainedSkill.getPowerCost());
        enemy.addBuff(lifesteal, this.owner);
      }
    }

    // The enemy array comes from the selector's pool and is returned only after the loop, since
    // pending launches hold the target and not the array.
    TargetSelector.freeArray(enemies);
  }

  @Override
  protected String getAnimationName() {
    return "skill1";
  }

}
