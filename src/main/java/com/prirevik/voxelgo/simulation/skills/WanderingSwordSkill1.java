package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.Timeline;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Dash-and-execute skill: marks enemies with an execute threshold that grows while energy is high,
 * then dashes to the lowest-health target.
 */
public class WanderingSwordSkill1 extends CastingSkill {

   private float baseDamage;
   /**
    * executeThreshold runs from baseExecuteThreshold up toward maxExecuteThreshold in
    * thresholdStep increments and is reset to base after an execute or an energy drop.
    */
   protected float baseExecuteThreshold, executeThreshold, thresholdStep, maxExecuteThreshold, targetHealth;
   private Vector3 targetOffset = new Vector3();

   /**
    * Energy gate as a fraction of 100; 0.9 means the buffs work above 90 energy.
    */
   protected float healthFraction = 0.9f;
   private Attacker energyTracker;
   private SkillBuilder dashTimer;
   protected BattleUnit dashTarget;

   protected float getExecuteThreshold() {
      return executeThreshold;
   }

   @Override
   protected void onInit() {
      super.onInit();
      this.baseDamage = SkillStats.getStatX(this);
      this.baseExecuteThreshold = SkillStats.getStatY(this);
      this.executeThreshold = baseExecuteThreshold;
      this.thresholdStep = SkillStats.getStatZ(this);
      this.maxExecuteThreshold = SkillStats.getStatW(this);
      // The max-energy buff ticks once per getMaxHits() interval and drives threshold growth and
      // mark refreshes.
      this.owner.addBuff(new WanderingSwordSkill1$WanderingSwordMaxEnergyBuff(this).setIntervalAndTickMode(getMaxHits(), true), owner);

      // attacker for this skill
      energyTracker = SkillBuilder.create(this, DamageType.PRIMARY);
      // refresh the execute marks on the enemies
      refreshExecuteTargets();
   }

   @Override
   public void refreshChained() {
      super.refreshChained();
      if (chainedSkill != null) {
         this.owner.addBuff(new WanderingSwordSkill1$WanderingSwordEpicEnergyOnKill(this), owner);
         // With the chained skill the base threshold comes from the chained skill's StatY, and the
         // current threshold restarts from it.
         this.baseExecuteThreshold = SkillStats.getStatY(chainedSkill);
         this.executeThreshold = baseExecuteThreshold;
      }
   }

   protected void refreshExecuteTargets() {
      // the owner is dead, do nothing
      if (!owner.isAlive()) {
         return;
      }
      // get the safe copy
      Array<BattleUnit> temp = TargetSelector.findEnemies(owner);
      // Enemies are copied into a separate array because adding or removing buffs in the loop may
      // use the selector's pooled array.
      Array<BattleUnit> enemies = GdxPools.obtainArray();
      enemies.addAll(temp);
      GdxPools.freeArray(temp);

      // for each enemy, we refresh the buff
      for (int i = 0; i < enemies.size; i++) {
         BattleUnit enemy = enemies.get(i);
         // if enemy has the health buff, refresh it / remove it
         ExecuteTargetCheckBuff healthBuff = enemy.getBuffOfType(ExecuteTargetCheckBuff.class);
         if (healthBuff != null) {
            // if the buff is the owner's, refresh the value. otherwise add it
            if (healthBuff.getSource() == this.owner) {
               // if the owner is dead, then the buff needs to be removed
               if (this.owner.getHealth() <= 0.0F) {
                  enemy.removeBuff(healthBuff);
               } else {
                  healthBuff.setThreshold(executeThreshold);
               }
            } else { // override the buff
               enemy.addBuff(new ExecuteTargetCheckBuff(owner, executeThreshold), owner);
            }
         } else {
            enemy.addBuff(new ExecuteTargetCheckBuff(owner, executeThreshold), owner);
         }
      }
      GdxPools.freeArray(enemies);
   }

   @Override
   protected void clearPrimaryTargeting() {
      // The target choice is made only by the low-health predicate, with no picker, and a missing
      // target does not block the skill.
      LowHealthPredicate lowestHp = new LowHealthPredicate(this);
      primaryProfile.addFilter(TargetSelector.inBounds);
      primaryProfile.setEnabled(true);
      primaryProfile.addFilter(lowestHp);
      primaryProfile.setPicker(null);
      primaryProfile.setRequiresTarget(false);
   }

   @Override
   public boolean tryActivate(boolean isRangeCheck) {
      SkillInstance skill2 = owner.findSkill(AbilityType.WANDERING_SWORD_2);
      // This skill cannot start without the owner's second skill, or while that skill is casting.
      if (skill2 == null || skill2.isActivelyCasting()) {
         return false;
      }
      if (!super.tryActivate(isRangeCheck)) {
         return false;
      }
      return targets.size > 0;
   }

   @Override
   protected boolean checkCastConditions() {
      boolean result = super.checkCastConditions();

      // no living target, cancel the cast
      if (targets.size <= 0 || targets.get(0) == null || targets.get(0).getHealth() <= 0.0F) {
         return false;
      }
      // save the target
      dashTarget = targets.get(0);
      targetHealth = dashTarget.getHealth();
      // set the builders
      dashTimer = SkillBuilder.forDamageType(getEffectProfile(), targetHealth).setInstant(false);
      dashTimer.setNotChainable(false);
      dashTimer.setForceCast(true);
      dashTimer.setSkipCasting(true).markFinishedOnUse(true);

      // get a vector3 that is between the center of target, and this unit
      targetOffset = GdxPools.obtainVector3().set(targets.get(0).getPosition()).sub(owner.getPosition());
      // get the length of the offset
      float currentDistance = targetOffset.len();
      // make it a unit vector
      targetOffset = targetOffset.nor();
      // finally find it with new distance
      targetOffset = targetOffset.scl(currentDistance - (targets.get(0).getHitRadius() + owner.getHitRadius())).add(owner.getPosition());

      // get the durations for both
      float durationEnd = (AnimationPlayer.durationOf(owner, "skill1_end") / CombatConstants.getBaseAnimateSpeed());
      float durationStart = (AnimationPlayer.durationOf(owner, "skill1_loop") / CombatConstants.getBaseAnimateSpeed());

      // Queued actions are cleared so nothing queued earlier runs during the dash.
      owner.clearQueuedActions(true);

      // add ethereal buff, and executetarget buff
      owner.addBuff(new WanderingSwordSkill1$WanderingSwordEthereal(this), owner);
      dashTarget.addBuff(new WanderingSwordSkill1$ExecuteTarget(this, owner), owner);

      // move towards the target after a short delay
      AiDispatcher.moveTowards(owner, targets.get(0)).setTimeLimit(50L);

      // tween to my destination
      Timeline moveTo = Timeline.createParallel();
      // first tween to move to target, at start of the animation
      moveTo.push(
            Tween.to(owner.getPosition(), 7, 0.1f).target(targetOffset.x, targetOffset.y, targetOffset.z).ease(TweenEquations.easeOutQuad).path(
                  TweenPaths.linear).delay(0f));
      // callbacks along the animation
      moveTo.push(Tween.call(new WanderingSwordDelayListener(this)).delay(0f));
      // refresh effects
      moveTo.push(Tween.call(new WanderingSwordRefreshListener(this)).delay(durationStart + durationEnd * 0.3f - durationStart * 0.6f));
      // end effects
      moveTo.push(Tween.call(new WanderingSwordEndListener(this)).delay(durationStart + durationEnd * 0.3f + durationEnd));
      // give it to effects
      applyEffect(SimulationFactory.createTimedEvent(owner, moveTo).setAutoApply(false));
      return result;
   }

   /**
    * Deals the execute damage to the target, unless the target is dodging.
    *
    * @param target
    *           Enemy to damage
    * @param damage
    *           Amount shown when the hit is not an execution
    */
   protected void dealExecuteDamage(BattleUnit target, float damage) {
      // obtain the context and deal it
      AttackContext context = dashTimer.createAttack();
      // a dodging target takes no damage, show the dodge text instead
      if (target.hasBuffOfType(SilverSaberSkill2$SilverSaberDodge.class)) {
         EventBus.send(EffectFactory.createTextEffect(target, "DODGE", GameConstants.DODGE_TEXT_STYLE));
         return;
      }
      // deal damage
      CombatHelper.doDamage(owner, target, context, this);
      // show the text
      EventBus.send(EffectFactory.createTextEffect(target, context.isUltimate() ? "EXECUTION" : String.valueOf((int)damage), GameConstants.DAMAGE_TEXT_STYLE));
      // without the chained skill the execute mark ends here
      if (this.chainedSkill == null) {
         dashTarget.removeBuffsOfType(WanderingSwordSkill1$ExecuteTarget.class);
      }
      // revert your execution threshold
      executeThreshold = baseExecuteThreshold;
   }

   @Override
   protected void onTimer(long delta) {
      super.onTimer(delta);
      // constantly update the targetoffset if possible
      if (dashTarget != null && dashTarget.getHealth() > 0) {
         // get a vector3 that is between the center of target, and this unit
         targetOffset = GdxPools.obtainVector3().set(dashTarget.getPosition()).sub(owner.getPosition());
      }
   }

   @Override
   protected void onReset() {
      queueEffect(SimulationFactory.createStringFlagEffect(owner, "skill1_loop", 1, false));
      queueEffect(SimulationFactory.createStringFlagEffect(owner, "skill1_end", 1, false));

   }

   @Override
   protected String getAnimationName() {
      return null;
   }

   @Override
   protected void applyEffect(String eventName) {}

   @Override
   public boolean canActOn() {
      return true;
   }

   @Override
   protected void onTargetsChanged() {
      // remove the execute mark from the target if it is still there
      if (dashTarget != null && dashTarget.hasBuffOfType(WanderingSwordSkill1$ExecuteTarget.class)) {
         dashTarget.removeBuff(dashTarget.getBuffOfType(WanderingSwordSkill1$ExecuteTarget.class));
      }
      // destroy ethereal
      if (owner.hasBuffOfType(WanderingSwordSkill1$WanderingSwordEthereal.class)) {
         owner.removeBuff(owner.getBuffOfType(WanderingSwordSkill1$WanderingSwordEthereal.class));
      }
   }
}
