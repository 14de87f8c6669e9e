package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A hero who curses targets on hit and does bonus damage (stat X) to cursed enemies, for the whole
 * battle; the war rendition (WarCursedTouchSkill) holds it for stat Y seconds only.
 */
public class CursedTouchSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        CursedTouchSkill$CurseOnHit buff = new CursedTouchSkill$CurseOnHit();
        buff.setSkill(this);
        // The buff has no duration set and is added once at init, so it lasts for the whole
        // battle.
        owner.addBuff(buff, owner);
    }
}
