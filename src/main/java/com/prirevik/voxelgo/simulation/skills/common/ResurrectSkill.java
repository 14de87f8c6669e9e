/*
 * A one-shot resurrection: the first time cast conditions are checked, the owner's health is set
 * to stat X, it gains a resurrected status and a phoenix effect plays on its Joints_Grp target.
 * The activated flag then rejects every later check, while tryActivate always agrees.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ResurrectSkill extends TimedSkill {

    private boolean activated;
    private Attacker resurrectTrigger;

    public ResurrectSkill() {
        this.activated = false;
    }

    @Override
    protected final void onInit() {
        this.resurrectTrigger = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    public final boolean tryActivate(boolean aiActivation) {
        return true;
    }

    @Override
    public final boolean checkCastConditions() {
        if (this.activated) {
            return false;
        }
        // Nothing here resets the flag, so one skill instance resurrects its owner at most once.
        this.activated = true;
        resurrect(this.owner, SkillStats.getStatX(this));
        return true;
    }

    /**
     * Static, so it can be called without a skill instance; healthAmount is passed to setHealth as
     * given, with the reason Resurrect, and the status credits the target as its own source.
     */
    public static void resurrect(BattleUnit target, float healthAmount) {
        target.setHealth(healthAmount, "Resurrect");
        target.addBuff(new ResurrectedStatus(), target);
        EventBus.send(EffectFactory.createTargetConfig(target, "Joints_Grp", ParticleEffect2.combat_Phoenix, -1.0f, true, false));
    }
}
