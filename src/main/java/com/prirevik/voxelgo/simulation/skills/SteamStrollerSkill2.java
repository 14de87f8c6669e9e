/*
 * A two-gun cast. The right gun's projectile is launched at once with damageSource, whose
 * SteamStrollerStunListener drains energy and stuns on hit. The left gun's projectile follows
 * after a 0.1 tween delay through SteamStrollerCallback, using stunSkill. refreshChained must run
 * before applyEffect, since it caches the model and builds both sources.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;
import com.prirevik.voxelgo.util.GdxPools;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class SteamStrollerSkill2 extends CastingSkill {

    private ModelInstance model;
    SkillBuilder stunSkill;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        model = owner.getModel().getModelInstance();
        // damageSource is replaced on every refresh with an attack damage builder; the full name
        // is needed because the imported DamageType is the simulation2 one used for stunSkill.
        this.damageSource = SkillBuilder.create(this, com.prirevik.voxelgo.simulation.skills.generic.DamageType.ATTACK_DAMAGE);
        stunSkill = SkillBuilder.forDamageType(DamageType.NONE, 0.0f);
        // The listener is attached only to the new damageSource, not to stunSkill.
        this.damageSource.addListener(new SteamStrollerStunListener(this));
    }
    
    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        primaryProfile.setPicker(RankingOrders.ascendingRank);
    }
    
    @Override
    public final boolean tryActivate(boolean ignoreCounter) {
        return super.tryActivate(ignoreCounter);
    }

    @Override
    protected final void applyEffect(String name) {
        // Right first
        HitLocation left = HitLocation.STEAM_STROLLER_GUN_L;
        HitLocation right = HitLocation.STEAM_STROLLER_GUN_R;
        Node leftGun = model.getNode(left.getCustomBone());
        Node rightGun = model.getNode(right.getCustomBone());

        Vector3 projectileSource = GdxPools.obtainVector3().set(owner.getPosition());
        // The pooled vector starts at the owner's position and is passed with the right gun's node
        // id before the first launch.
        ProjectileSpawner.getNodeTransform(owner.getModel(), projectileSource, null, rightGun.id);

        ProjectileSpawner.launchProjectile(owner, projectileSource, BaseProjectileEffect.NOOP, getSkillElement(), target, null,
                damageSource);

        // The same vector is then passed with the left gun's node id, and that vector is what the
        // delayed callback receives.
        ProjectileSpawner.getNodeTransform(owner.getModel(), projectileSource, null, leftGun.id);

        Timeline builder = Timeline.createSequence();
        builder.delay(.1f);
        builder.push(Tween.call(new SteamStrollerCallback(this, projectileSource)));

        owner.addQueuedAction(SimulationFactory.createTimedEvent(owner, builder));

    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
