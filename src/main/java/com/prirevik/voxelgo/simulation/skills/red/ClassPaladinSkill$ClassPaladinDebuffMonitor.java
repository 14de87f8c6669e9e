/*
 * Interval status that ClassPaladinSkill puts on its owner to turn debuffs into a shield. When a
 * debuff is added, it makes sure the skill owner carries a ClassPaladinShield worth X. On each
 * tick while the holder is debuffed and not in stasis, it grows the holder's existing shield by X.
 * If the holder has no shield and the skill owner is debuffed, it creates one on the owner. The
 * holder and the owner are normally the same unit, because refreshChained adds the monitor to the
 * owner.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleSkillIntervalStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.common.IStasis;

public class ClassPaladinSkill$ClassPaladinDebuffMonitor extends SimpleSkillIntervalStatus<ClassPaladinSkill> implements IOtherBuffAddAwareBuff, LabeledBuff {
    private ClassPaladinSkill parentSkill;

    protected ClassPaladinSkill$ClassPaladinDebuffMonitor(ClassPaladinSkill skill) {
        super();
        this.parentSkill = skill;
    }

    @Override
    protected final void onTick(GameEntity holder) {
        // Stasis stops the growth even while a debuff is present. For example, with X of 50, three
        // debuffed ticks take an existing shield from 50 to 200.
        if(holder.hasBuffOfType(IDebuff.class) && !holder.hasBuffOfType(IStasis.class)) {
            ClassPaladinSkill$ClassPaladinShield shield = holder.getBuffOfType(ClassPaladinSkill$ClassPaladinShield.class);
            if(shield != null) {
                shield.addShieldAmount(SkillStats.getStatX(this.skill));
            } else if(this.parentSkill.owner.hasBuffOfType(IDebuff.class)) {
                this.ensureShield();
            }

        }
    }

    private void ensureShield() {
        // The presence check means this path never creates a second shield, so repeated debuffs do
        // not add more shield buffs.
        if(!this.parentSkill.owner.hasBuffOfType(ClassPaladinSkill$ClassPaladinShield.class)) {
            final ClassPaladinSkill$ClassPaladinShield shield = new ClassPaladinSkill$ClassPaladinShield(this.parentSkill, BuffSlot.SECONDARY);
            shield.setShieldAmount(SkillStats.getStatX(this.skill));
            this.parentSkill.owner.addBuff(shield, this.parentSkill.owner);
        }
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity caller, GameEntity owner, LabeledBuff newBuff) {
        if(newBuff instanceof IDebuff) {
            this.ensureShield();
        }

        // After the shield check, the return value comes from the base class's handling.
        return super.onOtherBuffAdd(caller, owner, newBuff);
    }
}
