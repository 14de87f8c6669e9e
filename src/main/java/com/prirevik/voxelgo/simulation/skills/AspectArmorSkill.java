/*
 * Sets up the aspect armor when the skill initialises: it picks a strong and a weak aspect from
 * the owner's unit group and attaches one ResistAspectBuff to the owner, with the owner as its
 * source. Each group blocks one other group's aspect and only resists its own; for example, a
 * FINESSE owner blocks FURY and takes reduced FINESSE damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class AspectArmorSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        // The base initialisation runs first, so the owner this method reads has already been
        // prepared by TimedSkill.
        super.onInit();
        PowerType strongAspect = PowerType.NONE;
        PowerType weakAspect = PowerType.NONE;
        // the aspect that is fully blocked and the one that only takes reduced damage depend on the owner's group
        switch (UnitStats.getUnitGroup(this.owner.getUnitInfo().getUnitType())) {
            case FINESSE:
                strongAspect = PowerType.FURY;
                weakAspect = PowerType.FINESSE;
                break;
            case FOCUS:
                strongAspect = PowerType.FINESSE;
                weakAspect = PowerType.FOCUS;
                break;
            case FURY:
                strongAspect = PowerType.FOCUS;
                weakAspect = PowerType.FURY;
                break;
            // For any other group, both aspects stay NONE, yet the buff is still added to the
            // owner.
            default:
                break;
        }
        // The buff keeps a reference to this skill and reads its stat X on each resisted hit.
        this.owner.addBuff(new AspectArmorSkill$ResistAspectBuff(this, strongAspect, weakAspect), this.owner);
    }
}
