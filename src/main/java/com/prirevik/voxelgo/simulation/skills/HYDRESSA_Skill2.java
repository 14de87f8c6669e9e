/*
 * Fires two projectiles per cast: a bouncing one built with the damage source at the chosen
 * target, and a second one, with no damage source, at a unit on the caster's own side. onInit sets
 * the damage from stat X, as a flat bonus when chained, and sizes both effects' jump counts from
 * stat Z.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class HYDRESSA_Skill2 
  extends CastingSkill
{
private BouncingProjectileEffect bouncingEffect;
private BouncingProjectileEffect secondBouncingEffect;
SkillBuilder effectTargeter;

@Override
public final void onInit()
{
  super.onInit();
  if (this.chainedSkill != null) {
    this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
  } else {
    this.damageSource.setDamage(SkillStats.getStatX(this));
  }
  // The cast truncates, so stat Z 3.7 gives 3 jumps.
  int jumpCount = (int)SkillStats.getStatZ(this);
  this.bouncingEffect = new HydressaTrackingOrbEffect(this, jumpCount);
  this.secondBouncingEffect = new HydressaOrbImpactEffect(this, jumpCount);
}

@Override
protected final void clearPrimaryTargeting()
{

  // The primary target must pass the inBounds filter and is picked by SortOrders.leastMissing.
  this.primaryProfile.addFilter(TargetSelector.inBounds);
  this.primaryProfile.setPicker(SortOrders.leastMissing); 
}

// Launch the main projectile at the target, then a second one at the first unit of the sorted list
@Override
protected final void applyEffect(String trueTarget)
{
  ProjectileSpawner.launchProjectile(owner, null, bouncingEffect, getSkillElement(), target, null, damageSource);
  Array<BattleUnit> enemyTargets = TargetSelector.findOwnSide(owner);
  enemyTargets.sort(reverseThreatOrder);
  // Sorting by reverseThreatOrder and then reversing makes element 0 the unit that sorted last.
  // With no own-side units, the second projectile is skipped.
  enemyTargets.reverse();
  if (!enemyTargets.isEmpty()) { 
	  BattleUnit healTarget = enemyTargets.get(0);
	  ProjectileSpawner.launchProjectile(owner, null, secondBouncingEffect, getSkillElement(), healTarget, null, null);
  }
}

@Override
protected final String getAnimationName()
{
  return "skill2";
}
}
