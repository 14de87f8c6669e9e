/*
 * Watches the Jelly Cube's own HP against the descending threshold list built by JellyCubeSkill2,
 * and splashes nearby enemies each time a hit drops health to or below the next threshold.
 * modifyDamage advances the shared thresholdIndex as thresholds are crossed and counts them, and
 * that count scales both the splash damage and the slime debuff strength. onHealed moves the index
 * back up to the first threshold at or below the healed health and clears the exhausted flag.
 * Damage always passes through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamagePostShield;
import com.prirevik.voxelgo.game.buff.IOnHealedBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class JellyCubeSkill2$JellyCubeHealthCheck
  extends SkillStatus<JellyCubeSkill2>
  implements IModifyTakenDamagePostShield, IOnHealedBuff
{
  /**
   * Set when a hit pushes the index past the last threshold. While it is set no splash fires, and
   * only onHealed clears it.
   */
  private boolean thresholdsExhausted;
  /**
   * When built by refreshChained, this is the same JellyCubeSkill2 as the inherited skill field,
   * since refreshChained passes it both to the constructor and to setSkill.
   */
  private JellyCubeSkill2 skill7;
  
  public JellyCubeSkill2$JellyCubeHealthCheck(JellyCubeSkill2 skill)
  {
    skill7 = skill;
  }
  
  @Override
  public final String getLabel()
  {
    if ((skill7.thresholds == null) || (skill7.thresholds.size == 0)) {
      return "Jelly Thresholds not Initilized";
    }
    // Lists each threshold followed by a comma and space, then shows the threshold at the current
    // index.
    String base = "Jelly Cube HP Check\n" + "Shrink Thresholds:\n [";
    for (int i = 0; i < skill7.thresholds.size; i++) {
      base = base + skill7.thresholds.get(i).toString() + ", ";
    }
    base = base + "]";
    base = base + "\nNext HP Threshold: " + skill7.thresholds.get(((JellyCubeSkill2)skill).thresholdIndex).toString();
    return base;
  }
  
  @Override
  public final float onHealed(GameEntity healedBy, float amount) {
    // Thresholds descend, so the ones at or below health plus amount form a tail of the list, and
    // walking down from the end leaves the index on the first of them. With 750, 500, 250, 0 and
    // health 400 healed by 200, indices 3, 2 and 1 match, and the index ends at 1.
    for (int i = ((JellyCubeSkill2)skill).thresholds.size - 1; i >= 0; i--) {
      if (skill7.owner.getHealth() + amount >= ((JellyCubeSkill2)skill).thresholds.get(i).floatValue())
      {
        skill7.thresholdIndex = i;
        thresholdsExhausted = false;
      }
    }
    return amount;
  }
  
  @Override
  public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance source)
  {
    // Number of thresholds crossed by this hit
    int h = 0;
    // A hit below Y percent of max HP checks only the current threshold, so it can cross at most
    // one.
    if (damage < skill7.owner.getMaxHP() * (0.01F * (skill7.chainedSkill == null ? SkillStats.getStatY((JellyCubeSkill2)skill) : SkillStats.getStatY(skill7.chainedSkill)))) {
      if (skill7.owner.getHealth() - damage <= ((JellyCubeSkill2)skill).thresholds.get(skill7.thresholdIndex).floatValue()) {
        skill7.thresholdIndex += 1;
        h++;
      }
    } else {
      // A larger hit may cross several thresholds; h counts every uncrossed one it reaches and the index
      // moves past the lowest crossed.
      for (int i = skill7.thresholdIndex; i < ((JellyCubeSkill2)skill).thresholds.size; i++) {
        // With health 1000, thresholds 750, 500, 250, 0 and index 0, a 600 damage hit reaches 750
        // and 500, giving h = 2 and index 2.
        if (skill7.owner.getHealth() - damage <= ((JellyCubeSkill2)skill).thresholds.get(i).floatValue()) {
          h++;
          skill7.thresholdIndex = (i < ((JellyCubeSkill2)skill).thresholds.size ? i + 1 : i);
        }
      }
    }
    
    // Keeps the unclamped index so exhaustion can still be detected after the index is pulled back
    // to the last valid slot for later reads.
    int skillTIndex = skill7.thresholdIndex;
    if (skill7.thresholdIndex >= ((JellyCubeSkill2)skill).thresholds.size) {
      skill7.thresholdIndex = (((JellyCubeSkill2)skill).thresholds.size - 1);
    }
    if (skillTIndex >= ((JellyCubeSkill2)skill).thresholds.size)
    {
      thresholdsExhausted = true;
    }
    // Because the flag is set just above, the hit that passes the last threshold does not splash.
    if ((h > 0) && (!thresholdsExhausted)) {
      // Each enemy within the skill's minimum range of the cube gets a splash projectile and a
      // slime debuff. Splash damage is X times h, and the debuff's per-stack slow is W percent
      // times h, capped at Z stacks.
      Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(skill7.owner, RangeCondition.ofObject(skill7.owner, skill.getMinRange()));
      ((JellyCubeSkill2)skill).splashSource.setDamage(SkillStats.getStatX((JellyCubeSkill2)skill) * h);
      
      for (int i = 0; i < targets.size; i++) {
        ProjectileSpawner.createProjectileAtTarget(skill7.owner, (GameEntity)targets.get(i), AttackVariant.JELLY_CUBE_SPLASH, ((JellyCubeSkill2)skill).splashSource);
        JellyCubeSkill2$JellySlimeDebuff debuff = new JellyCubeSkill2$JellySlimeDebuff(skill7, (BattleUnit)targets.get(i), SkillStats.getStatW((JellyCubeSkill2)skill) * 0.01f * h, (int)SkillStats.getStatZ((JellyCubeSkill2)skill));
        // Sets the slow amount before the buff is added to the target.
        debuff.applyModifiers();
        ((BattleUnit)targets.get(i)).addBuff(debuff, skill7.owner);
      }
      TargetSelector.freeArray(targets);
      EventBus.send(EffectFactory.createTargetConfig(skill7.owner, "HitLocation", ParticleEffect2.GelatinousCube_goo_impact, 1.0F, 5.0F, true, false));
    }
    return damage;
  }
}
