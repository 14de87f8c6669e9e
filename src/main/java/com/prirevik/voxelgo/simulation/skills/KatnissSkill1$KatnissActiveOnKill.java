/*
 * Watcher installed on its owner by KatnissSkill1: every kill the owner makes adds a fresh
 * confirmed-kill stat buff to that owner, configured from this status's skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;

class KatnissSkill1$KatnissActiveOnKill
  extends SkillStatus<KatnissSkill1>
  implements IOnKillAwareBuff
{
  private KatnissSkill1$KatnissActiveOnKill() {}
  
  // Package-visible entry point to the private constructor
  KatnissSkill1$KatnissActiveOnKill(byte marker) {
    this();
  }
  
  @Override
  public final void onKill(GameEntity buffOwner, GameEntity victim)
  {
    // The owner is both the holder and the source of the new buff.
    buffOwner.addBuff(new KatnissSkill1$KatnissConfirmedKill((byte) 0).configure(this.skill), buffOwner);
  }
}
