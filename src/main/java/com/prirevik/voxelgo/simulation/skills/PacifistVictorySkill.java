/*
 * Weapon skill that looks up the owner's PACIFIST skill on each refresh. While that skill is
 * present, the animation switches from attack to victory, and a tracker draws attack damage from
 * it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.PacifistWeaponSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class PacifistVictorySkill extends PacifistWeaponSkill {

    private SkillInstance pacifistStatus;
    private SkillBuilder tracker;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // findSkill may return null. In that case tracker keeps whatever value it already had and
        // getAnimationName returns attack.
        this.pacifistStatus = this.owner.findSkill(AbilityType.PACIFIST);
        if(this.pacifistStatus != null) {
            // The damage source is the pacifist skill, not this skill.
            this.tracker = SkillBuilder.create(this.pacifistStatus, DamageType.ATTACK_DAMAGE);
        }
    }

    @Override
    protected final String getAnimationName() {
        return this.pacifistStatus == null ? "attack" : "victory";
    }
}
