/*
 * Casting skill that fires one CYBER_STRIKE_SKILL_1 projectile at its current target. It registers
 * itself as a listener on its damage source, so each hit sends an impact particle effect at the
 * struck unit. The damage source's event state is chosen per cast: SECONDARY when the target
 * carries a stun buff, otherwise PRIMARY.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

public class CyberPunkNinjaSkill1 extends CastingSkill implements HitListener {

    @Override
    protected String getAnimationName() {
        return "skill01";
    }

    @Override
    protected void clearPrimaryTargeting() {
        // Targets are limited to in-bounds units and ranked with tertiaryRank. This override does
        // not call the base targeting setup.
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(RankingOrders.tertiaryRank);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        this.damageSource.addListener(this);
    }

    @Override
    protected void applyEffect(String cue) {
        // The state is reset to PRIMARY on each cast so a SECONDARY state set for an earlier
        // stunned target does not persist.
        this.damageSource.setState(EventState.PRIMARY);
        if (this.target.hasBuffOfType(IStunBuff.class)) {
            this.damageSource.setState(EventState.SECONDARY);
        }
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.CYBER_STRIKE_SKILL_1, this.damageSource);
    }

    @Override
    public void onHit(GameEntity attacker, GameEntity target, AttackContext event) {
        EventBus.send(EffectFactory.createOffsetConfig(target, ParticleEffect2.CyberPunkNinja_Skill1_Impact, 1.0f, 1f));
    }
}
