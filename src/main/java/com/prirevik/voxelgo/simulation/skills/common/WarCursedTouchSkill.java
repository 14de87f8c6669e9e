package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A Warrior who curses targets on hit and does bonus damage to cursed enemies.
 */

public class WarCursedTouchSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        WarCursedTouchSkill$WarCurseOnHit buff = new WarCursedTouchSkill$WarCurseOnHit();
        buff.setSkill(this);
        // The cast to long happens after the multiply, so fractional seconds are kept. For
        // example, 2.7 becomes 2700 ms.
        owner.addBuff(buff.setDuration((long) (SkillStats.getStatY(this) * 1000L)), owner);
    }
}
