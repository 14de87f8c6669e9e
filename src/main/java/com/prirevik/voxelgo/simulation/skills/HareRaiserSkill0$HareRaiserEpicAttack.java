/*
 * Attack buff that only holds a reference to the HareRaiserSkill0 that created it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;

public class HareRaiserSkill0$HareRaiserEpicAttack
  extends Attack
{
  private HareRaiserSkill0 skill;
  
  public HareRaiserSkill0$HareRaiserEpicAttack(HareRaiserSkill0 skill)
  {
    this.skill = skill;
  }
}
