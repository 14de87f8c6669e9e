/*
 * Timed skill whose refreshChained queues a QueenBrujaSkill2Callback on the owner behind a delayed
 * timeline. onActivate counts own-side units other than the owner by unit group. For each FURY
 * ally it grants the owner flat attack damage, for each FOCUS ally energy, and for each FINESSE
 * ally crit. It then lets a ClassWarlockSkill$ClassWarlockSkillMonitor on the owner apply scaled
 * damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;

public class QUEEN_BRUJA_Skill2 extends TimedSkill {
   /**
    * Per-activation tallies of FURY, FINESSE and FOCUS allies, overwritten by each onActivate.
    */
   private int furyCount;
   private int finesseCount;
   private int focusCount;

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // Activation runs after a 2.5 second delay
      Timeline sequence = Timeline.createParallel();
      sequence.push(Tween.call(new QueenBrujaSkill2Callback(this))).delay(2.5F);
      // The delayed task is built for the owner and goes into the owner's queued actions.
      DelayedEffectTask task = SimulationFactory.createTimedEvent(this.owner, sequence);
      this.owner.addQueuedAction(task.disableRemoveOnFinish(false));
   }

   protected final void onActivate() {
      EventBus.send(EffectFactory.createTimingState(this.owner, ParticleEffect2.QueenBruja_Skill2_Sparkles, -1L, true, false, 2.0F));
      EventBus.send(EffectFactory.createTimingState(this.owner, ParticleEffect2.QueenBruja_Skill2_Ground, -1L, true, false, 1.5F));
      // findOwnSide returns the caster's side; the loop skips the owner, so the caster never
      // counts toward its own bonus.
      Array units = TargetSelector.findOwnSide(this.owner);

      int index;
      // The counters are reset here, so each activation counts only the current opposing units.
      this.furyCount = 0;
      this.finesseCount = 0;
      this.focusCount = 0;
      for(index = 0; index < units.size; index++) {
         BattleUnit unit = (BattleUnit)units.get(index);
         if (unit != this.owner) {
            // Unit groups other than these three add nothing.
            switch(UnitStats.getUnitGroup(unit.getUnitType())) {
               case FURY:
                  this.furyCount++;
                  break;
               case FINESSE:
                  this.finesseCount++;
                  break;
               case FOCUS:
                  this.focusCount++;
            }
         }
      }

      if (this.furyCount > 0) {
         // Bonuses scale linearly: with getStatX of 20 and three FURY allies, the Attack buff adds
         // 60 attack damage.
         this.owner.addBuff(new Attack().setAttackDamage(SkillStats.getStatX(this) * this.furyCount), this.owner);
      }

      if (this.focusCount > 0) {
         // Energy is focusCount times getStatY, so two FOCUS allies with a getStatY of 15 give 30.
         CombatHelper.tryAddEnergy(this.owner, this.owner, this.focusCount * SkillStats.getStatY(this), false, false, false, this);
      }

      if (this.finesseCount > 0) {
         ObjectFloatMap<ItemStat> critBonus = new ObjectFloatMap<>();
         // getStatZ is treated as a percent per ally: 10 with two FINESSE allies adds 0.2 CRIT.
         critBonus.put(ItemStat.CRIT, SkillStats.getStatZ(this) * 0.01F * this.finesseCount);
         StatAdditionBuff buff = new StatAdditionBuff();
         buff.setStatAdditions(critBonus);
         this.owner.addBuff(buff, this.owner);
      }

      // The monitor is optional; when present it applies scaled damage for this skill at a factor
      // of 1.0.
      ClassWarlockSkill$ClassWarlockSkillMonitor monitor = this.owner
         .getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
      if (monitor != null) {
         monitor.applyScaledDamage(this, 1.0F);
      }
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }
}
