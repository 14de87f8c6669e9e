/*
 * Casting skill that collects opposing units, sorts them nearest first and queues a timed sequence
 * of one attack, or two when a chained skill is present. refreshChained sets the damage from the
 * chained skill's X stat when one exists and hooks a slow listener onto the same damage source.
 * clearPrimaryTargeting limits the profile to the opposing side, and applyEffect queries that
 * profile.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class GeodeHedgehogSkill2 extends com.prirevik.voxelgo.simulation.skills.generic.CastingSkill {
   @Override
   public final void refreshChained() {
      super.refreshChained();
      if(this.chainedSkill != null) {
         this.damageSource.setDamage(SkillStats.getStatX(this.chainedSkill));
      }

      // Each call creates and registers a fresh slow listener on the damage source.
      GeodeHedgehogSlowEffect spikeSlowEffect = new GeodeHedgehogSlowEffect(this);
      this.damageSource.addListener(spikeSlowEffect);
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.opposingSide);
      // Enemies are ranked by attack speed here, but applyEffect re-sorts them by distance.
      this.primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ATTACK_SPEED));
   }

   @Override
   protected final void applyEffect(String skillData) {
      Timeline builder = Timeline.createSequence();
      Array closeEnemies = new Array<>();
      TargetSelector.collectFromQuery(this.owner, closeEnemies, this.getPrimaryProfile());
      closeEnemies.sort(this.nearestOrder);
      // With no enemies in the query nothing is built or queued, so the cast has no effect.
      if(closeEnemies.size != 0) {
         int targetIndex = 0;

         // A chained skill adds a second attack; targets wrap around when there are fewer enemies than attacks.
         for(int i = 0; i < (this.chainedSkill != null?2:1); ++i) {
            // Example: with a chained skill and one enemy, the first attack uses index 0 and
            // advances to 1. The second attack resets to 0, so the same enemy is hit twice.
            if(targetIndex >= closeEnemies.size) {
               targetIndex = 0;
            }

            BattleUnit target = (BattleUnit)closeEnemies.get(targetIndex);
            if(i > 0) {
               // Attacks after the first wait 0.1 of the timeline's time units; the first fires as
               // soon as the timed event starts.
               builder.pushPause(0.1F);
            }

            ++targetIndex;
            builder.push(Tween.call(new HedgehogAttackTask(this, target)));
         }

         // The whole sequence is wrapped in one timed event and queued on the owner, so the
         // attacks run after applyEffect returns rather than during it.
         DelayedEffectTask delayedAttackTask = SimulationFactory.createTimedEvent(this.owner, builder);
         this.owner.addQueuedAction(delayedAttackTask);
      }
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
