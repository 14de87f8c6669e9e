package com.prirevik.voxelgo.simulation.skills;

/**
 * Tween callback that finishes the skill when it fires.
 */
final class QueenBrujaSkill2Callback implements a.a.m {

   private QUEEN_BRUJA_Skill2 skill;


   QueenBrujaSkill2Callback(QUEEN_BRUJA_Skill2 skill) {
      this.skill = skill;
   }

   @Override
   public final void a(int type) {
      this.skill.finishSkill();
   }
}
