/*
 * Runs a channeled skill that picks a random target through its primary profile and binds it. For
 * the whole channel, the bound unit holds a SimpleDOT and a ProfessorMcgonagallSkill1$Possessed
 * status. onChannelBegin releases any earlier binding, picks the target, shows an impact effect
 * and attaches both buffs. onChannelTick ends the channel if the bound unit is gone or has no
 * health; otherwise it moves the caster toward the unit and keeps pushing both buff durations
 * forward. onChannelEnd and onChannelBegin both call releaseTarget, which is the only place
 * boundUnit, dot and possessed are cleared.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.targeting.RandomSelectors;
import com.prirevik.voxelgo.util.GdxPools;

public class ProfessorMcgonagallSkill1 extends ChannelingSkill {
   private SimpleDOT dot;
   /**
    * Unit whose buffs this skill currently owns. null means nothing is bound, and releaseTarget
    * uses that as its guard.
    */
   private BattleUnit boundUnit;
   private ProfessorMcgonagallSkill1$Possessed possessed;

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.setEnabled(true);
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IBlessed.class).setInUse(false));
      this.primaryProfile.setPicker(RandomSelectors.randomPicker);
   }

   @Override
   protected final void onChannelBegin() {
      // Releasing first drops any buffs left from an earlier channel before a new target is
      // chosen.
      this.releaseTarget();
      this.updateTarget(false);
      BattleUnit unit = this.target;
      // With no target the channel ends at once and no buffs are created.
      if (unit == null) {
         this.endChanneling();
      } else {
         this.boundUnit = unit;
         // The impact effect needs a model instance; a unit without one still gets both buffs but
         // no effect.
         if (unit.getModel() != null && unit.getModel().getModelInstance() != null) {
            // Impact effect on the head bone, falling back to the hit location node
            Node headNode = unit.getModel().getModelInstance().getNode("Head_Skn_J");
            Vector3 position = GdxPools.obtainVector3();
            if (headNode != null) {
               // The node's global transform is relative to the model, so the unit's position is
               // added to place the effect in the world.
               headNode.globalTransform.getTranslation(position);
               position.add(unit.getPosition());
               EventBus.send(EffectFactory.createOffsetConfig(position, ParticleEffect2.ProfessorMcgonagall_BasicAttack_Impact, 0.3F, 0.9F));
            } else {
               Node hitNode = unit.getModel().getModelInstance().getNode("HitLocation");
               if (hitNode != null) {
                  hitNode.globalTransform.getTranslation(position);
                  position.add(unit.getPosition());
                  EventBus.send(EffectFactory.createOffsetConfig(position, ParticleEffect2.ProfessorMcgonagall_BasicAttack_Impact, 0.3F, 0.9F));
               }
            }
         }

         this.dot = new SimpleDOT().setDamageSource(this.channelDamageSource);
         // The first duration covers the start animation too: a getMaxHits() of 3000 plus an 800
         // ms skill1start plus 100 gives 3900.
         this.dot.setDuration(this.getMaxHits() + AnimationPlayer.durationMillisOf(this.owner, "skill1start") + 100L);
         unit.addBuff(this.dot, this.owner);
         this.possessed = new ProfessorMcgonagallSkill1$Possessed();
         // The status needs this skill so its add and remove hooks can call applyToEntity and
         // endChanneling on it.
         this.possessed.setSkill(this);
         this.possessed.setDuration(this.getMaxHits() + AnimationPlayer.durationMillisOf(this.owner, "skill1start") + 100L);
         unit.addBuff(this.possessed, this.owner);
      }
   }

   @Override
   protected final void onChannelEnd() {
      this.releaseTarget();
   }

   private void releaseTarget() {
      // boundUnit is cleared before any buff is touched, so a nested call returns at the null
      // check.
      GameEntity unit = this.boundUnit;
      if (unit != null) {
         this.boundUnit = null;
         SimpleDOT currentDot = this.dot;
         if (currentDot != null) {
            // Each buff is expired and then removed from the unit; both fields are nulled last.
            currentDot.expire();
         }

         ProfessorMcgonagallSkill1$Possessed currentPossessed = this.possessed;
         if (currentPossessed != null) {
            currentPossessed.expire();
         }

         unit.removeBuff(this.dot);
         unit.removeBuff(this.possessed);
         this.dot = null;
         this.possessed = null;
      }
   }

   @Override
   protected final void onChannelTick() {
      BattleUnit unit = this.boundUnit;
      if (unit == null || unit.getHealth() <= 0.0F) {
         this.endChanneling();
      }

      if (this.boundUnit != null) {
         AiDispatcher.moveTowards(this.owner, this.boundUnit);
         ProfessorMcgonagallSkill1$Possessed currentPossessed = this.possessed;
         if (currentPossessed != null) {
            // Each tick resets both durations to getMaxHits() plus 100, so the buffs stay up only
            // while ticks keep coming.
            currentPossessed.setDuration(this.getMaxHits() + 100);
         }

         SimpleDOT currentDot = this.dot;
         if (currentDot != null) {
            currentDot.setDuration((long)(this.getMaxHits() + 100));
         }
      }
   }

   @Override
   protected final String getEndAnimation() {
      return "skill1end";
   }

   @Override
   protected final String getStartAnimation() {
      // skill1start is also the clip whose length onChannelBegin adds to the first buff durations.
      return "skill1start";
   }

   @Override
   protected final String getLoopAnimation() {
      return "skill1loop";
   }
}
