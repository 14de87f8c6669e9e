/*
 * Casting skill that fires a projectile at the closest in-bounds enemy. The damage is stat X of
 * the chained skill (0 without one) plus stat Y percent of the target's max HP. Example: X = 100,
 * max HP 2000 and Y = 5 give 100 + 2000 × 0.05 = 200. With a chained skill, every other in-bounds
 * enemy carrying the hollow-curse debuff gets a projectile with the same damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class NyxSkill1 extends CastingSkill {

   @Override
   protected final void applyEffect(String event) {
      // The enemy list is gathered without a range condition, only the in-bounds search.
      Array<BattleUnit> units = TargetSelector.findEnemiesInBounds(this.owner);
      // Zeroing first keeps an earlier value from leaking in if the next computation is skipped or
      // changed.
      this.damageSource.setDamage(0.0F);
      float chainedDamage = this.chainedSkill != null?SkillStats.getStatX(this.chainedSkill):0.0F;
      // Max HP is the primary target's, so the extra targets share a damage value sized on it.
      this.damageSource.setDamage(chainedDamage + this.target.getMaxHP() * (SkillStats.getStatY(this) * 0.01F));
      ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.NYX_SKILL_1, this.damageSource);

      // Cursed units other than the main target are hit as well, but only with a chained skill
      for(BattleUnit unit : units) {
         // Excludes the primary target so it is not hit twice.
         if(unit.hasBuffOfType(NYX_Skill2$HollowCurseDebuff.class) && unit != this.target) {
            if(this.chainedSkill == null) {
               continue;
            }

            ProjectileSpawner.createProjectileAtTarget(this.owner, unit, AttackVariant.NYX_SKILL_1, this.damageSource);
         }
      }

   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
