/*
 * Fires two projectiles from a point 100 units above a stored position. An energy ball goes to a
 * unit chosen by the skill's picker among low-rage candidates. A health ball goes to a damaged
 * unit chosen with the leastMissing sort order. Both launches use the skill's filter and fire from
 * its owner unit, and either one is skipped on its own when no unit qualifies.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

final class WispDeathSpawner implements Runnable {
    private WispSkill2$WispOnDeath deathStatus;
    private Vector3 position;
    private GameEntity source;

    WispDeathSpawner(WispSkill2$WispOnDeath deathStatus, Vector3 position, GameEntity source) {
        this.deathStatus = deathStatus;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void run() {
        // One pooled vector is shared by both launches and freed only after both calls have
        // returned.
        Vector3 offsetPosition = GdxPools.obtainVector3().set(this.position).add(0, 100f, 0);
        BattleUnit lowRageUnit = TargetSelector.pickUnit(this.source, this.deathStatus.skill.picker,
                this.deathStatus.skill.filter, TargetPredicates.lowRage);
        if (lowRageUnit != null) {
            ProjectileSpawner.launchProjectile(this.deathStatus.skill.getOwnerUnit(), offsetPosition,
                    this.deathStatus.skill.impactHit, AttackVariant.WISP_BALL_ENERGY, lowRageUnit, null, null);
        }
        BattleUnit mostMissingUnit = TargetSelector.pickUnit(this.source, SortOrders.leastMissing,
                this.deathStatus.skill.filter, TargetPredicates.damaged);
        if (mostMissingUnit != null) {
            // Only the healing launch receives the skill builder; the energy launch passes null.
            ProjectileSpawner.launchProjectile(this.deathStatus.skill.getOwnerUnit(), offsetPosition,
                    this.deathStatus.skill.healingHit, AttackVariant.WISP_BALL_HEALTH, mostMissingUnit, null,
                    this.deathStatus.skill.skillBuilder);
        }
        GdxPools.freeVector3(offsetPosition);
    }
}
