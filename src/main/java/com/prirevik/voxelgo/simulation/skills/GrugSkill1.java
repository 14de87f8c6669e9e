/*
 * Casting skill whose refreshChained puts a GrugEpicBuff on its own unit. Its cast damages every
 * unit the selector returns around the current target and spawns a ground particle at each unit
 * hit. The Vector3 and the result array come from pools and are returned to them at the end of
 * applyEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.util.GdxPools;

public class GrugSkill1 extends com.prirevik.voxelgo.simulation.skills.generic.CastingSkill {
   @Override
   public final void refreshChained() {
      super.refreshChained();
      GrugSkill1$GrugEpicBuff epicBuff = new GrugSkill1$GrugEpicBuff(this);
      // Each call adds a new GrugEpicBuff instance on the owner, applied by the owner itself.
      this.owner.addBuff(epicBuff, this.owner);
   }

   @Override
   protected final void applyEffect(String skillData) {
      // The radius is the target's hit radius plus the skill's splash range, so larger targets
      // reach further.
      RangeCondition allyRange = RangeCondition.ofPoint(this.target.getPosition(), this.target.getHitRadius() + this.getMinRange());
      Array nearbyAllies = TargetSelector.findEnemiesInBounds(this.owner, allyRange);
      CombatHelper.doDamage(this.owner, this.damageSource, nearbyAllies);
      // One pooled vector is reused for every effect position in the loop and freed only after it.
      Vector3 sfxLoc = GdxPools.obtainVector3();

      for(int i = 0; i < nearbyAllies.size; ++i) {
         BattleUnit unit = (BattleUnit)nearbyAllies.get(i);
         sfxLoc.set(unit.getPosition());
         EventBus.send(EffectFactory.createOffsetConfig(sfxLoc, ParticleEffect2.Grug_Skill1_Ground, -1.0F, 1.0F));
      }

      GdxPools.freeVector3(sfxLoc);
      // The array is freed last, after both doDamage and the particle loop have finished with it.
      GdxPools.freeArray(nearbyAllies);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
