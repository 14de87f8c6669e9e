/*
 * A single-target cast that damages target, drains energy from it and sends a sky particle effect.
 * A chained skill adds its stat X to damageSource as a flat bonus and makes isFinishPending return
 * true.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class RainDropSkill extends CastingSkill {

    @Override
    public final void refreshChained() {
        if (chainedSkill != null) {
            damageSource.setFlatBonus(SkillStats.getStatX(chainedSkill));
        }
    }

    @Override
    public final boolean isFinishPending() {
        return chainedSkill != null;
    }

    @Override
    protected final void applyEffect(String name) {
        // The field is read into a local once, so the damage, the drain and the effect all use the
        // same unit.
        BattleUnit target = this.target;
        CombatHelper.doDamage(owner, damageSource, target);
        // Stat Y is passed negated as the energy change, so stat Y 15 removes 15 energy from the
        // target after the damage is dealt.
        CombatHelper.tryAddEnergy(owner, target, -SkillStats.getStatY(this), true, true, false, this);
        // The -1 and 1 are passed to createOffsetConfig unchanged; the config is sent so the effect plays.
        EventBus.send(EffectFactory.createOffsetConfig(target, ParticleEffect2.SwashBuckler_Skill2_RainDropSky, -1, 1));
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
