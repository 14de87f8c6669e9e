/*
 * Channeling skill that, on every channel tick, damages each enemy within the skill's range of its
 * owner and stops channeling as soon as a tick finds none. Whether it can act depends on the
 * owner's energy measured against a threshold scaled by the Z stat. The three animation names give
 * the start, loop and end clips.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;

/**
 * Channels damage to all enemies in range; the channel ends when none are left.
 */
public class AreaChannelSkill extends ChannelingSkill {

  @Override
  protected void onInit() {
    super.onInit();
  }

  @Override
  protected void clearPrimaryTargeting() {
    // Only units that pass the in-bounds filter are candidates, and the caster itself is excluded.
    this.primaryProfile.addFilter(TargetSelector.inBounds);

    this.primaryProfile.setExcludeSelf(true);
  }

  @Override
  public boolean canActOn() {
    // The owner needs energy of at least 100 times the Z stat, so with Z = 2 an energy of exactly
    // 200 passes and 199 fails.
    return !(this.owner.getEnergy() < 100 * SkillStats.getStatZ(this));
  }

  @Override
  protected void onChannelTick() {
    Array<BattleUnit> foes = TargetSelector.findEnemies(this.owner, RangeCondition.ofSelfRange(getRange()));

    // A null or empty result ends the channel, so a tick with nothing in range deals no damage and
    // stops the skill.
    if (foes != null && foes.size > 0) {
      for (BattleUnit foe : foes) {
        CombatHelper.doDamage(this.owner, channelDamageSource, foe);
      }
    } else {
      endChanneling();
    }
  }

  @Override
  protected void onChannelBegin() {

  }

  @Override
  protected void onChannelEnd() {

  }

  @Override
  protected String getEndAnimation() {
    return "skill1_end";
  }

  @Override
  protected String getStartAnimation() {
    return "skill1_start";
  }

  @Override
  protected String getLoopAnimation() {
    return "skill1_loop";
  }

}
