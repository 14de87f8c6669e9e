/*
 * Fires a projectile at the in-bounds unit picked by RankingOrders.ascendingRank. Through onHit,
 * which it registers on its own damageSource, each hit drains the struck unit's energy by stat Y.
 * With a chained skill the hit also removes every SimpleShieldBuff on the target. refreshChained
 * must run before any hit, since it is where the listener is added.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

import java.util.ArrayList;

public class ShieldStripSkill extends CastingSkill implements HitListener {

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(RankingOrders.ascendingRank);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        damageSource.addListener(this);
    }

    @Override
    protected final void applyEffect(String name) {
        ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.TINKER_TOT_SKILL_1, damageSource);
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext attackContext) {
        // The amount shown by the duration effect is capped at the target's energy; stat Y 30 with
        // 20 energy shows -20.
        float shieldGone = SkillStats.getStatY(this);
        if (target.getEnergy() < shieldGone) {
            shieldGone = target.getEnergy();
        }
        EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.DwarfMage_Skill1_Impact));
        EventBus.send(EffectFactory.createDurationEffectState(target, -shieldGone, this));

        // The energy change uses stat Y itself, not the capped shieldGone.
        target.setEnergy(target.getEnergy() - SkillStats.getStatY(this));

        // Shields are gathered first and removed in a second loop, so the collection from getBuffs
        // is not changed while it is being iterated.
        ArrayList<LabeledBuff> blocked = new ArrayList<LabeledBuff>();

        if (chainedSkill != null && target.hasBuffOfType(SimpleShieldBuff.class)) {
            for (LabeledBuff buff : target.getBuffs()) {
                if (buff instanceof SimpleShieldBuff) {
                    blocked.add(buff);
                }
            }
        }

        for (LabeledBuff blockedBuff : blocked) {
            target.removeBuff(blockedBuff);
        }

    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
