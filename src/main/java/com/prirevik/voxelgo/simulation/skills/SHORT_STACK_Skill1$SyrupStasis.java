/*
 * A stasis buff that holds its target. Through its marker interfaces the unit is immobilized,
 * immovable, locked in health and energy, untargetable, unattackable and barred from skills, and
 * the buff icon is hidden. Its hooks return fixed answers: true for other buffs being added, false
 * for simulation actions and targeting. When the stasis is removed, it schedules a short-delayed
 * timed event through the skill, which deals the skill's primary damage to the unit that was held.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.buff.BuffMarker;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.simulation.skills.common.IStasis;

public class SHORT_STACK_Skill1$SyrupStasis extends SimpleDurationBuff
   implements
      IHideBuffIcon,
      IImmobilized,
      IImmovable,
      ILockedEnergy,
      ILockedHealth,
      IOtherBuffAddAwareBuff,
      IRemoveAwareBuff,
      IUnattackable,
      IUninteruptableStatus,
      IUntargetable,
      BuffMarker,
      IPreventsSkills,
      IStasis {
   /**
    * This field is package-visible so the expiry callback can reach the skill's owner and damage
    * source.
    */
   final SHORT_STACK_Skill1 skill;

   public SHORT_STACK_Skill1$SyrupStasis(SHORT_STACK_Skill1 skill) {
      this.skill = skill;
   }

   @Override
   public final void onRemove(GameEntity unit) {
      // Runs the expiry callback shortly after the stasis ends.
      aurelienribon.tweenengine.Timeline sequence = aurelienribon.tweenengine.Timeline.createParallel();
      // push returns the timeline, so the 0.1 delay applies to the whole timeline, which holds
      // this single callback.
      sequence.push(aurelienribon.tweenengine.Tween.call(new SyrupStasisExpiry(this, unit))).delay(0.1F);
      DelayedEffectTask task = SimulationFactory.createTimedEvent(this.skill.owner, sequence);
      // The task is marked non-cancelable before it is passed to the skill's applyEffect.
      this.skill.applyEffect(task.setCancelable(false));
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity target, GameEntity source, LabeledBuff buff) {
      // This returns true for every other buff, whatever its kind or source.
      return true;
   }

   @Override
   public final boolean onSimActionAdd(GameEntity target, boolean first, boolean second) {
      // Each of the simulation-action hooks returns false regardless of the task, unit or flags.
      return false;
   }

   @Override
   public final boolean onSimActionAddTarget(SimulationTask<?> task, GameEntity target, boolean flag) {
      return false;
   }

   @Override
   public final boolean canTarget(TargetFilter filter) {
      // Targeting is refused for any filter.
      return false;
   }

   @Override
   public final boolean onSimActionAddSource(SimulationTask<?> task, GameEntity source, boolean flag) {
      return false;
   }

   @Override
   public final void onTransfer(BuffTarget object) {
   }

   /**
    * The callback captures the stasis and the unit it was removed from, so the damage lands on
    * that unit and uses the skill's damageSource at the moment the callback fires.
    */
   static final class SyrupStasisExpiry implements TweenCallback {
      private SHORT_STACK_Skill1$SyrupStasis stasis;
      private GameEntity unit;

      SyrupStasisExpiry(SHORT_STACK_Skill1$SyrupStasis stasis, GameEntity unit) {
         this.stasis = stasis;
         this.unit = unit;
      }

      @Override
      public final void onEvent(int type, BaseTween<?> source) {
         // When the stasis has ended, the unit it held takes the skill's primary damage.
         CombatHelper.doDamage(this.stasis.skill.owner, this.stasis.skill.damageSource, this.unit);
      }
   }
}
