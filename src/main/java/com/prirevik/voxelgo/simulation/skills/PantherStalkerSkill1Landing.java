/*
 * Runs the end of the leap: it releases the owner and target from their immovable buffs, then
 * moves the owner along a raised arc to a landing point near the target over the length of the end
 * animation. A parallel timeline pairs that move with a callback delayed by the same duration, so
 * the ethereal buff is removed as the move ends. The whole timeline is handed to the skill as a
 * timed event marked non-cancelable.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.util.GdxPools;

final class PantherStalkerSkill1Landing implements Runnable {

   /**
    * Package-visible so the ethereal remover can reach the owner unit through it.
    */
   final PantherStalkerSkill1 skill;
   private BattleUnit target;


   PantherStalkerSkill1Landing(PantherStalkerSkill1 skill, BattleUnit target) {
      this.skill = skill;
      this.target = target;
   }

   @Override
   public final void run() {
      this.skill.owner.removeBuffsOfType(PantherStalkerSkill1$PantherStalkerImmovableBuff.class);
      if(this.target != null) {
         this.target.removeBuffsOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class);
      }

      Vector3 landingPoint = AiDispatcher.pointBetween(this.target, this.skill.owner, this.skill.getPushDistance());
      // The waypoint sits 75 units above the midpoint between the owner and the landing point.
      Vector3 arcPoint = GdxPools.obtainVector3().set(this.skill.owner.getPosition()).lerp(landingPoint, 0.5F).add(0.0F, 75.0F, 0.0F);
      // Animation length is scaled by the base animate speed, e.g. 1.2 divided by 2.0 gives 0.6.
      float duration = AnimationPlayer.durationOf(this.skill.owner, "skill1_end") / CombatConstants.getBaseAnimateSpeed();
      aurelienribon.tweenengine.Timeline sequence = aurelienribon.tweenengine.Timeline.createParallel();
      sequence.push((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(new PantherStalkerEtherealRemover(this)).delay(duration));
      // arc the owner through a raised waypoint down onto the landing point
      aurelienribon.tweenengine.Tween landingTween = (aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.skill.owner.getPosition(), 7, duration).waypoint(arcPoint.x, arcPoint.y, arcPoint.z).target(landingPoint.x, landingPoint.y, landingPoint.z).ease(aurelienribon.tweenengine.TweenEquations.easeOutCubic).path(aurelienribon.tweenengine.TweenPaths.linear).delay(0.0F);
      sequence.push(landingTween);
      DelayedEffectTask landingTask = SimulationFactory.createTimedEvent(this.skill.owner, sequence).setEffect(this.skill.owner.getPosition(), 2, landingPoint.y);
      this.skill.applyEffect(landingTask.setCancelable(false));
      // The tween and the effect took plain coordinates, so both vectors can return to the pool
      // here.
      GdxPools.freeVector3(landingPoint);
      GdxPools.freeVector3(arcPoint);
   }
}
