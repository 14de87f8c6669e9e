/*
 * Applies a projectile's hit when a collision is tested. With a positive range it hits every unit
 * the target filter accepts within that range of the impact point; otherwise it hits only a
 * directly struck BattleUnit. For each hit unit, its IProjectileHitAware buffs may block the hit,
 * and an unblocked unit is healed when the source's simulation reports ready and damaged
 * otherwise. onUpdate and onCollide do nothing, so canCollide carries all the work.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.buff.IProjectileHitAware;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * A projectile effect that applies the projectile's hit to its target, or to all
 * units within range of the impact point when a range is set.
 */
public class BaseProjectileEffect implements CollisionListener {
    /**
     * Shared instance with range 0 and the inBounds filter, so it still applies a hit to a
     * directly struck BattleUnit.
     */
    public static final CollisionListener NOOP = new BaseProjectileEffect();
    /**
     * Reused for every area query; the impact point is written into it before each findAllUnits
     * call.
     */
    private RangeCondition motionParams = RangeCondition.ofSelfRange(0f);
    /**
     * Zero or less selects the single-target path in canCollide.
     */
    private float range;
    protected TargetFilter targetFilter;
    
    public BaseProjectileEffect() {
        // Kept out of use so the selector helpers never release this long-lived condition to the
        // pool; its range is measured around the impact point set before each query.
        motionParams.setInUse(false);
        targetFilter = TargetSelector.inBounds;
    }
    
    public final BaseProjectileEffect setTargetFilter(TargetFilter targetFilter) {
        this.targetFilter = targetFilter;
        return this;
    }

    @Override
    public void onUpdate(SceneObject actor, float deltaSeconds) {
        
    }

    @Override
    public boolean canCollide(SceneObject source, GameEntity owner, GameEntity target, Vector3 effectSourcePos) {
        // Pooled vector holding the impact point, freed on both return paths. With neither a
        // target nor a source position it is left unset and only an error line is printed.
        Vector3 targetPosition = GdxPools.obtainVector3();
        if (target != null) {
            targetPosition.set(target.getPosition());
        } else if (effectSourcePos != null) {
            targetPosition.set(effectSourcePos);
        } else {
            System.err.println("BaseProjectileEffect needs to have a targetObj or effectSourcePos");
        }
        
        // For example, with range 3 and a target at (10, 0, 5), the query covers 3 units around
        // (10, 0, 5) and each unit returned is handled in turn.
        if(range > 0) {
            motionParams.setTargetPoint(targetPosition).range = range;
            Array<BattleUnit> hits = TargetSelector.findAllUnits(owner, targetFilter, motionParams);
            // Without a simulation there is nothing to heal or damage with, so the units are
            // skipped, but the array is still returned to the pool.
            if(hits.size > 0 && source.getSimulation() != null) {
                for(int i = 0; i < hits.size; i++) {
                    BattleUnit hit = hits.get(i);
                    boolean blocked = false;
                    Array<IProjectileHitAware> blockers = hit.getBuffsOfType(IProjectileHitAware.class);
                    // Every blocker is consulted even after one blocks, so each buff's
                    // onProjectileHit runs for this hit.
                    for (int b = 0; b < blockers.size; ++b) {
                        if (blockers.get(b).onProjectileHit(source, owner, hit))
                            blocked = true;
                    }
                    GdxPools.freeArray(blockers);
                    if (!blocked) {
                        // A ready simulation (instant, as the heal builders are) heals the unit; any other deals
                        // damage.
                        if (source.getSimulation().isReady()) {
                            CombatHelper.healFromSource(owner, hit, source.getSimulation(), source.getSimulation().getSkill());
                        }
                        else {
                           CombatHelper.doDamage(owner, source.getSimulation(), hit);
                        }
                    }
                }
            }
            TargetSelector.freeArray(hits);
        } else if (target instanceof BattleUnit) {
            boolean blocked = false;
            if (source.getSimulation() != null) {
                Array<IProjectileHitAware> blockers = target.getBuffsOfType(IProjectileHitAware.class);
                for (int b = 0; b < blockers.size; ++b) {
                    if (blockers.get(b).onProjectileHit(source, owner, (BattleUnit)target))
                        blocked = true;
                }
                GdxPools.freeArray(blockers);
                if (!blocked) {
                    if (source.getSimulation().isReady()) {
                        CombatHelper.healFromSource(owner, target, source.getSimulation(), source.getSimulation().getSkill());
                    }
                    else {
                            CombatHelper.doDamage(owner, source.getSimulation(), target);
                    }
                }
            }
            GdxPools.freeVector3(targetPosition);
            // Reports whether the single-target hit went through; the area path always returns
            // true.
            return !blocked;
        }
        GdxPools.freeVector3(targetPosition);
        return true;
    }

    @Override
    public void onCollide(SceneObject source, GameEntity owner, GameEntity target, Vector3 effectSourcePos, Vector3 results) {
        // Not implemented.
    }
    
    public final BaseProjectileEffect setRange(float range) {
        // Writes both fields so the shared condition already holds the range; canCollide writes it
        // again before each query.
        this.range = range;
        motionParams.range = range;
        return this;
    }
}
