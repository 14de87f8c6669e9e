/*
 * Forwards its tween event to the skill's onActivate, so a timeline can trigger the skill at a
 * chosen moment.
 */
package com.prirevik.voxelgo.simulation.skills;

final class QueenBrujaSkill2Callback implements aurelienribon.tweenengine.TweenCallback {

   private QUEEN_BRUJA_Skill2 skill;


   QueenBrujaSkill2Callback(QUEEN_BRUJA_Skill2 skill) {
      this.skill = skill;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      this.skill.onActivate();
   }
}
