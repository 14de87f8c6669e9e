/*
 * Basic attack that fires a projectile from one of two gun bones on the owner's model, alternating
 * by cast count. refreshChained caches the model instance. With a chained skill, it also picks
 * targets by ascending rank, adds stat X as flat damage, and attaches the energy pulse listener.
 * applyEffect relies on the cached gunModel, so refreshChained must run before the first attack.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;
import com.prirevik.voxelgo.util.GdxPools;

public class SteamStrollerSkill extends BasicAttackSkill {

    private ModelInstance gunModel;

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // After the base setup, the owner is allowed in the primary profile.
        this.primaryProfile.setExcludeSelf(false);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The model instance is cached here because applyEffect looks up the gun bones on it for
        // every shot.
        this.gunModel = this.owner.getModel().getModelInstance();
        if(this.chainedSkill != null) {
            this.primaryProfile.setPicker(RankingOrders.ascendingRank);
            this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
            this.damageSource.addListener(new SteamStrollerPulseEffect(this));
        }
    }

    @Override
    protected final void applyEffect(String animationEvent) {
        // Alternate between the left and right gun on each attack.
        HitLocation gunLocation = this.castCount % 2 == 0 ? HitLocation.STEAM_STROLLER_GUN_L : HitLocation.STEAM_STROLLER_GUN_R;
        // An even castCount uses the left gun and an odd one the right, so casts 0, 1 and 2 fire
        // left, right, left. getNode must find the bone, or the id lookup fails.
        Node steamPipeBone = this.gunModel.getNode(gunLocation.getCustomBone());
        // A pooled vector starts at the owner's position and is handed to getNodeTransform with
        // the bone id. It is then used as the launch point.
        Vector3 vector3 = GdxPools.obtainVector3().set(this.owner.getPosition());

        ProjectileSpawner.getNodeTransform(this.owner.getModel(), vector3, null, steamPipeBone.id);
        // The launch passes this.target with a null impact location and no collision handling of
        // its own. Damage comes from damageSource.
        ProjectileSpawner.launchProjectile(this.owner, vector3, BaseProjectileEffect.NOOP, this.getSkillElement(), this.target, null, this.damageSource);
    }
}
