/*
 * A cast skill that launches a projectile from a fixed point on the play area, a quarter of its
 * width in from the left or right edge depending on the owner's team. onInit builds the
 * skillTrigger damage source and one mist handler whose range is the skill's minimum range.
 * applyEffect computes the spawn point on each cast and hands the handler and damageSource to the
 * projectile spawner with no target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.SoundFilters;

public class PoisonMageSkill2 extends CastingSkill {
    /**
     * A quarter of the play-area width, computed once when the class loads, so later changes to
     * PlayArea.bounds do not alter it.
     */
    private static final float spawnInset = PlayArea.bounds.width / 4.0f;

    /**
     * Read by the on-hit poison buff as the damage source of the DOTs it applies.
     */
    SkillBuilder skillTrigger;
    private PoisonMageMistHandler hitBuff;

    @Override
    protected final void onInit() {
        super.onInit();
        skillTrigger = SkillBuilder.create(this, DamageType.PRIMARY);
        // One handler is created here and reused for every projectile this skill launches.
        hitBuff = new PoisonMageMistHandler(this, (byte) 0);
        hitBuff.setRange(getMinRange());
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final void applyEffect(String id) {
        // Team two spawns at x + width - inset, others at x + inset: with x 0 and width 40 the
        // inset is 10, giving 30 or 10.
        float spawnX = PlayArea.bounds.x + (SoundFilters.isTeamTwo(owner) ? PlayArea.bounds.width - spawnInset : spawnInset);
        // The midpoint of the bounds' y span is used as the world z: y 0 and height 20 give z 10.
        float spawnZ = PlayArea.bounds.y + PlayArea.bounds.height / 2.0f;
        Vector3 spawnPoint = GdxPools.obtainVector3().set(spawnX, 0.0f, spawnZ);
        ProjectileSpawner.launchProjectile(owner, null, hitBuff, getSkillElement(), null, spawnPoint, damageSource);
        // The pooled vector goes back to the pool right after the launch call.
        GdxPools.freeVector3(spawnPoint);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
