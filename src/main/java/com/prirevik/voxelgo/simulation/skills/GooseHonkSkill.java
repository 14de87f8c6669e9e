package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Area honk damaging every target; a chained skill adds bonus damage and a stun on silenced
 * targets.
 */
public class GooseHonkSkill extends CastingSkill {

    public GooseHonkSkill() {}

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (chainedSkill != null) {
            HitListener stunListener = new GooseStunListener(this);

            // The chained stat X becomes the base damage; the flat bonus does not add it again.
            damageSource.setDamage(SkillStats.getStatX(chainedSkill));
            damageSource.addPostListener(stunListener);
        }
    }

    @Override
    public final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // No picker and not ready, so all in-bounds targets are hit rather than a single pick.
        primaryProfile.setReady(false);
        primaryProfile.setPicker(null);
        primaryProfile.addFilter(TargetSelector.inBounds);
    }

    @Override
    protected final void applyEffect(String msg) {
        EventBus.send(EffectFactory.createTargetConfig(owner, owner.getHitLocationType(), ParticleEffect2.Goose_Skill1_Honk));

        // Flat bonus is this skill's stat X; a chained stat X is already the base damage.
        damageSource.setFlatBonus(SkillStats.getStatX(this));
        CombatHelper.doDamage(owner, damageSource, targets);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
