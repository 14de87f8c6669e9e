/*
 * On every hit it is attached to, sends two particle effects anchored on the struck unit, a smoke
 * cloud and a ground layer, through the EventBus; RoleBuffSkill attaches it to its damage source
 * in refreshChained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class QueenBrujaSmokeHandler implements HitListener {

   private RoleBuffSkill skill;


   QueenBrujaSmokeHandler(RoleBuffSkill skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
      EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.QueenBruja_Skill2_Smoke, 1000L, false, false, 3.0F, true));
      // Same timing value as the smoke, with half its scale argument.
      EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.QueenBruja_Skill2_Ground, 1000L, false, false, 1.5F, true));
   }
}
