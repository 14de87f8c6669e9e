/*
 * At init, gives the owner a mana-drain status linked to this skill, added disabled so its onHit
 * drains nothing.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ManaVampSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        ManaVampSkill$ManaVamp bites = new ManaVampSkill$ManaVamp();
        bites.setSkill(this);
        bites.setEnabled(false);
        this.owner.addBuff(bites, this.owner);
    }
}
