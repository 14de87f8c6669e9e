/*
 * Damage-mitigation status that scales each incoming hit by one minus the skill's Y stat. The
 * factor is clamped to the range 0 to 1, so the result never grows the damage or makes it
 * negative.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class ClassGuardianSkill$ClassGuardianDamageMit extends SkillStatus<ClassGuardianSkill> implements IDamageMitigation, IModifyTakenDamageStage2, LabeledBuff {
    private ClassGuardianSkill parentSkill;

    private ClassGuardianSkill$ClassGuardianDamageMit(ClassGuardianSkill skill) {
        super();
        this.parentSkill = skill;
    }

    ClassGuardianSkill$ClassGuardianDamageMit(ClassGuardianSkill skill, byte unused) {
        this(skill);
    }

    @Override
    public final float modifyDamage(GameEntity attacker, GameEntity victim, float damage, AttackContext context, SkillInstance damageSource) {
        // A Y of 0.3 keeps 70 percent, so 100 becomes 70. A Y of 1.5 clamps to 0 and blocks the
        // whole hit. A negative Y clamps to 1 and leaves the damage unchanged.
        damage *= MathUtils.clamp(1.0F - SkillStats.getStatY(this.skill), 0.0F, 1.0F);
        return damage;
    }
}
