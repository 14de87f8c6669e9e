/*
 * Turns a hit into splash damage: each time the listened attack lands, units that
 * TargetSelector.findEnemiesInBounds returns around the struck target take a further hit from the
 * owning skill's selector damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;

final class NearbySplashHandler implements HitListener {

   private ChainBuffSkill skill;


   NearbySplashHandler(ChainBuffSkill skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
      // The search radius comes from the chained skill's splash range (getMinRange), so chainedSkill must not
      // be null here.
      Array nearby = TargetSelector.findEnemiesInBounds(this.skill.owner, RangeCondition.ofObject(target, this.skill.chainedSkill.getMinRange()));

      // The struck target is skipped because it already took the hit that triggered this call, and
      // null slots are ignored.
      for(int i = 0; i < nearby.size; ++i) {
         GameEntity unit = (GameEntity)nearby.get(i);
         if(unit != null && unit != target) {
            CombatHelper.doDamage(this.skill.owner, this.skill.selector, unit);
         }
      }

      // Returns the temporary array to TargetSelector's pool.
      TargetSelector.freeArray(nearby);
   }
}
