/*
 * Basic attack whose launch offset is the target's position. With a chained skill, hitting a unit
 * that bleeds or carries PoisonMageDOT grants the attacker a HareRaiserEpicAttack.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class HareRaiserSkill0
  extends BasicAttackSkill
{
  @Override
  protected final Vector3 getLaunchOffset()
  {
    return this.target.getPosition();
  }
  
  @Override
  protected final void applyEffect(String trueTarget)
  {
    super.applyEffect(trueTarget);
    if ((this.chainedSkill != null) && ((this.target.hasBuffOfType(BleedDebuff.class)) || (this.target.hasBuffOfType(PoisonMageSkill2$PoisonMageDOT.class)))) {
      // The buff's attack damage is the chained skill's stat Z, and the check runs after the base
      // effect.
      this.owner.addBuff(new HareRaiserSkill0$HareRaiserEpicAttack(this).setAttackDamage(SkillStats.getStatZ(this.chainedSkill)), this.owner);
    }
  }
}
