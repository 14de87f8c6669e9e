/*
 * Heals its target on each interval tick through CombatHelper.healFromSource, using the buff's
 * source and the attacker's skill. Two instances count as the same buff only when both have an
 * attacker tied to the same skill, and they then merge by the max action.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SimpleHealOverTime extends SimpleIntervalBuff implements IBuff, ITransferrable {

    protected Attacker attacker;

    public final SimpleHealOverTime setAttacker(Attacker attacker) {
        this.attacker = attacker;
        return this;
    }

    @Override
    protected void onTick(GameEntity target) {
        // The attacker must be set before the first tick, since its skill is read here.
        SkillInstance skill = this.attacker.getSkill();
        CombatHelper.healFromSource(this.getSource(), target, this.attacker, skill);
    }

    @Override
    protected boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        // An instance without an attacker never matches, so it stays independent instead of
        // failing.
        return buff instanceof SimpleHealOverTime && this.attacker != null && ((SimpleHealOverTime) buff).attacker != null && this.attacker.getSkill() == ((SimpleHealOverTime) buff).attacker.getSkill();
    }

    @Override
    protected int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.MERGE;
    }

    @Override
    protected int getStackAction(LabeledBuff buff, GameEntity source) {
        return BuffKind.MAX;
    }

    @Override
    public void copyTo(LabeledBuff buff) {
        super.copyTo(buff);
        SimpleHealOverTime heal = (SimpleHealOverTime) buff;
        heal.attacker = this.attacker;
    }

    @Override
    public final void onTransfer(BuffTarget target) {
    }
}
