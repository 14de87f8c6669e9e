/*
 * Basic attack whose damage source is rebuilt from an ExiledEmpressSkill1's stats as attack
 * damage; initStats replaces any earlier damageSource.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class ExiledEmpressSkill extends BasicAttackSkill {
    public final void initStats(ExiledEmpressSkill1 exiledEmpressSkill1) {
        this.damageSource = SkillBuilder.create(exiledEmpressSkill1, DamageType.ATTACK_DAMAGE);
    }
}
