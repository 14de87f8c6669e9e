/*
 * When its tween event fires, ties the skill owner to a target that is still held and alive: the
 * owner gets an immovable buff bound to that target, and the target gets a timed visual buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class PantherStalkerImmovableTimer implements aurelienribon.tweenengine.TweenCallback {

   private PantherStalkerSkill1 skill;
   private BattleUnit target;
   private float vfxSeconds;


   PantherStalkerImmovableTimer(PantherStalkerSkill1 skill, BattleUnit target, float vfxSeconds) {
      this.skill = skill;
      this.target = target;
      this.vfxSeconds = vfxSeconds;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      if(this.target.hasBuffOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class) && this.target.getHealth() > 0.0F) {
         this.skill.owner.addBuff(new PantherStalkerSkill1$PantherStalkerImmovableBuff(this.skill, this.target), this.skill.owner);
         // vfxSeconds is converted to milliseconds for setDuration, so 1.5 becomes 1500.
         this.target.addBuff((new PantherStalkerSkill1$PantherStalkerTargetVFX(this.skill)).setDuration((long)(this.vfxSeconds * 1000.0F)), this.skill.owner);
      }
   }
}
