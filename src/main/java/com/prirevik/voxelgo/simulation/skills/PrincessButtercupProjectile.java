/*
 * A bouncing projectile that, on each bounce, picks the closest attackable unit on the same team
 * as the unit just hit and, when a chained skill exists, charms it. The charmed unit loses its
 * casting freeze and all current and queued actions, is turned to face the last target and is
 * marched most of the way to it. The bounce count is passed to the base class.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;
import com.prirevik.voxelgo.util.GdxPools;

final class PrincessButtercupProjectile extends BouncingProjectileEffect {

   private PrincessButtercupSkill1 skill;


   PrincessButtercupProjectile(PrincessButtercupSkill1 skill, int bounces) {
      super(bounces);
      this.skill = skill;
   }

   @Override
   public final boolean canCollide(SceneObject task, GameEntity source, GameEntity target, Vector3 hitPoint) {
      // Adds nothing over the base collision check.
      return super.canCollide(task, source, target, hitPoint);
   }

   @Override
   protected final BattleUnit findBounceTarget(SceneObject task, GameEntity lastTarget) {
      BattleUnit nextTarget = TargetSelector.pickEnemy(task, TargeterFactory.closestTargeter, TeamFilter.sameTeamAs(lastTarget), TargetPredicates.attackable);
      // Without a chained skill the unit is still returned as the bounce target but is not charmed
      // or moved; a null result is returned as is.
      if(nextTarget != null && this.skill.chainedSkill != null) {
         nextTarget.addBuff((new PrincessButtercupSkill1$PrincessButtercupEpicFakeCharm(this.skill)).setDuration(this.skill.chainedSkill.getEffectDuration()), this.skill.owner);
         nextTarget.removeBuffsOfType(CastingFreeze.class);
         nextTarget.clearActions(false);
         nextTarget.clearQueuedActions(false);
         GdxPools.obtainVector3();
         // walk the charmed unit most of the way towards the last target
         Vector3 destination = lastTarget.getPosition().cpy().sub(nextTarget.getPosition()).scl(0.9F).add(nextTarget.getPosition());
         // The move lasts the chained skill's Z stat in seconds.
         nextTarget.addAction(SimulationFactory.createUnitPointEffect(nextTarget, destination).setDurationSeconds(SkillStats.getStatZ(this.skill.chainedSkill)).setIgnoreImmobile(true));
         nextTarget.getRotation().setFromAxis(Vector3.Y, 90 - AiDispatcher.angleBetween(nextTarget, lastTarget));
         GdxPools.freeVector3(destination);
      }

      return nextTarget;
   }
}
