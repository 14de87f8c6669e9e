/*
 * Support skill that targets an ally on the owner's side and gives it a shield equal to the
 * skill's Y stat plus the orb status. The chosen ally is the one with the most of its enemies
 * inside the range filter. clearPrimaryTargeting builds that filter, which pick and the orbs'
 * damage ticks both read, limits candidates to the owner's side and makes this skill its own
 * picker.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;

public class SizzlePhoenixSkill2 extends CastingSkill implements TargetPicker {
   /**
    * Null until clearPrimaryTargeting runs; range is the skill's min range around the unit being
    * searched from.
    */
   TargetFilter filter;//范围筛选

   @Override
   protected final void applyEffect(String eventName) {
      BattleUnit castTarget = this.target;
      castTarget.addBuff(new SimpleShieldBuff(BuffSlot.SHIELD).setShieldAmount(SkillStats.getStatY(this)), this.owner);
      // init(3) comes first so the orb array exists when onAdded spawns orbs; interval and
      // duration come from getMaxHits() and getPowerCost().
      castTarget.addBuff(new SizzlePhoenixSkill2$SizzlePhoenixOrbs().init(3).setSkill(this).setInterval(this.getMaxHits()).setDuration(this.getPowerCost()), this.owner);

   }

   @Override
   protected final void clearPrimaryTargeting() {
      // setInUse(false) is applied to the stored filter as built here.
      this.filter = RangeCondition.ofSelfRange(this.getMinRange()).setInUse(false);
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.setPicker(this);
   }

   //选择范围内友军最多的单位，数量相同时比较距离
   @Override
   public final BattleUnit pick(GameEntity picker, Array<BattleUnit> candidates) {
      BattleUnit best = null;
      int bestCount = 0;
      // Starting at the float maximum lets a candidate with zero enemies nearby still win on
      // distance, so the result is null only when there are no candidates.
      float bestDistance = 3.4028235E38F;

      for(int i = 0; i < candidates.size; ++i) {
         BattleUnit candidate = candidates.get(i);
         // The count is each candidate's enemies inside the filter; the pooled array is freed at
         // once, since only its size is kept.
         Array alliesInRange = TargetSelector.findEnemiesInBounds(candidate, this.filter);
         int allyCount = alliesInRange.size;
         GdxPools.freeArray(alliesInRange);
         // This distance is from the picker to the candidate, so ties go to the nearer candidate.
         float distance = AiDispatcher.distance(picker, candidate);

         // Example: candidates with 2 enemies nearby at distance 5 and then 2 at distance 3. The
         // first sets best, and the second ties on count and wins as nearer. A later candidate
         // with 3 enemies at distance 9 then beats both.
         if (allyCount > bestCount) {
            bestCount = allyCount;
            best = candidate;
            bestDistance = distance;
         } else if (allyCount == bestCount && distance < bestDistance) {
            bestDistance = distance;
            best = candidate;
         }
      }

      return best;
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }

}
