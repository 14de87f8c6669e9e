/*
 * Targets in-bounds units that carry a SimpleDOT and hits each with damage scaled by how many
 * SimpleDOTs it has, using a pooled scratch array to collect them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.util.GdxPools;

public class SimpleDotSkill extends CastingSkill {

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.addFilter(BuffTargetFilter.hasBuff(SimpleDOT.class));
   }

   @Override
   protected final void applyEffect(String event) {
      Array dots = GdxPools.obtainArray();

      for(int i = 0; i < this.targets.size; ++i) {
         BattleUnit unit = (BattleUnit)this.targets.get(i);
         unit.collectBuffsOfType(SimpleDOT.class, dots);
         int dotCount = dots.size;
         // Units with no collected DOT take no damage here.
         if(dotCount > 0) {
            // Each DOT adds stat Y to a base multiplier of 1, e.g. Y of 0.3 with 3 DOTs gives 1.9.
            this.damageSource.setMultiplier(SkillStats.getStatY(this) * (float)dotCount + 1.0F);
            CombatHelper.doDamage(this.owner, this.damageSource, unit);
         }
      }

      // Restored to 1 so later uses of the shared damage source are not scaled by the last
      // target's count.
      this.damageSource.setMultiplier(1.0F);
      GdxPools.freeArray(dots);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
