/*
 * Timed buff that GirlBackHomeSkill1 puts on its targets when it has a chained skill. On a hit
 * flagged as pinned, while the skill still has a chained skill, it deals the skill's damage source
 * to units on the struck target's team. Only units within the chained skill's minimum range of
 * that target are hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

class GirlBackHomeSkill1$GirlBackHomeEpicAoeBuff extends SimpleDurationBuff implements IOnHitAwareBuff {
   private GirlBackHomeSkill1 owner;

   private GirlBackHomeSkill1$GirlBackHomeEpicAoeBuff(GirlBackHomeSkill1 owner) {
      this.owner = owner;
   }

   // Package-visible entry point; the byte argument is unused.
   GirlBackHomeSkill1$GirlBackHomeEpicAoeBuff(GirlBackHomeSkill1 skill, byte marker) {
      this(skill);
   }

   @Override
   public final void onHit(GameEntity attacker, GameEntity target, AttackContext attackInfo) {
      // Both conditions are checked on each hit, so unpinned hits, or hits made while no chained
      // skill is set, do nothing.
      if(attackInfo.isPinned() && this.owner.chainedSkill != null) {
         Array targets = TargetSelector.findEnemiesInBounds(attacker, RangeCondition.ofObject(target, this.owner.chainedSkill.getMinRange()), TeamFilter.sameTeamAs(target));
         CombatHelper.doDamage(attacker, this.owner.damageSource, targets);
         // The array from findEnemiesInBounds goes back to TargetSelector here, so it must not be
         // kept or used after this call.
         TargetSelector.freeArray(targets);
      }

   }
}
