/*
 * Stat buff added once per kill: each copy adds the skill's Y to attack damage and its Z to energy
 * regeneration per second through its own map. configure fills the map and is reached either
 * directly or through setSkill, so the stats are set whichever path supplies the skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class KatnissSkill1$KatnissConfirmedKill
  extends SkillStatus
  implements IStatAdditionBuff
{
  private ObjectFloatMap<ItemStat> statMap = new ObjectFloatMap<ItemStat>();
  
  private KatnissSkill1$KatnissConfirmedKill() {}
  
  // Package-visible entry point to the private constructor
  KatnissSkill1$KatnissConfirmedKill(byte marker) {
    this();
  }
  
  @Override
  public final SkillStatus setSkill(SkillInstance skill) {
    return configure((KatnissSkill1) skill);
  }
  
  @Override
  protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
    // A new copy counts as the same buff only once the owner already holds W or more copies; below
    // that count it is not matched.
    return ((buff instanceof KatnissSkill1$KatnissConfirmedKill)) && (getOwner().countBuffsOfType(KatnissSkill1$KatnissConfirmedKill.class) >= SkillStats.getStatW((KatnissSkill1)this.skill));
  }
  
  @Override
  protected final int getStackRule(LabeledBuff buff, GameEntity source)
  {
    return BuffResult2.STACK;
  }
  
  public final SkillStatus<KatnissSkill1> configure(KatnissSkill1 skill)
  {
    this.skill = skill;
    // put replaces earlier values, so calling configure again still leaves one value per stat.
    statMap.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatY((KatnissSkill1)this.skill));
    statMap.put(ItemStat.ENERGY_REGEN_PER_SEC, SkillStats.getStatZ((KatnissSkill1)this.skill));
    return this;
  }
  
  @Override
  public final ObjectFloatMap<ItemStat> getAdditiveStats()
  {
    return statMap;
  }
}
