/*
 * When the unit carrying this status dies, the source recorded through onSourceSet gains an
 * Avenger buff built from the stored skill's stats. Nothing happens if no source was set, or if
 * the source is the dying unit itself. The skill is set through withSkill, which returns the
 * status for chaining.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class TheAvenged extends BaseStatus implements IDeathAwareBuff, IGenericSkillStatus, ISourceAwareBuff, LabeledBuff {

    private GameEntity avengedBy;
    private SkillInstance skill;

    @Override
    public final void onDeath(GameEntity dyingUnit, boolean wasKilled) {
        // The identity check stops a source that carries its own status from avenging itself.
        if (avengedBy == null || dyingUnit == avengedBy) {
            return;
        }
        
        Avenger buff = new Avenger();
        // Stat Y sets the bonus and stat X is the heal (as AvengerSkill1). It ticks every 1000 ms, and
        // a duration of -1 is passed.
        buff.setAttackDamage(SkillStats.getStatY(skill)).setSkillBuilder(
                SkillBuilder.create(skill, DamageType.PRIMARY).setDamage(SkillStats.getStatX(skill))).setInterval(1000).setDuration(-1);
        // The dying unit, not the avenger, is passed as the second argument to addBuff.
        avengedBy.addBuff(buff, dyingUnit);
    }

    @Override
    public final void onSourceSet(GameEntity source) {
        avengedBy = source;
    }

    @Override
    public final LabeledBuff withSkill(SkillInstance skill2) {
        skill = skill2;
        return this;
    }
}
