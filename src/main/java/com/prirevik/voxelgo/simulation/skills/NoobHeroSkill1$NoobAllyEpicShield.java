/*
 * Shield buff that spreadShields gives each ally; it holds its NoobHeroSkill1 and passes the slot
 * position to SimpleShieldBuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;

public class NoobHeroSkill1$NoobAllyEpicShield extends SimpleShieldBuff {
    private NoobHeroSkill1 skill;

    public NoobHeroSkill1$NoobAllyEpicShield(NoobHeroSkill1 skill, int insertionPos) {
      super(insertionPos);
      this.skill = skill;
    }
}
