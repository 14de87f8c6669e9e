/*
 * Combines child target filters with a logical AND. Instances come from obtainFromPool through
 * create, children are added one by one, and release hands back the children and then this
 * instance.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * A target predicate that only matches targets that all its child predicates match.
 * 
 *
 */
public class AllOfPredicates extends PoolableSelector<TargetFilter> implements TargetFilter {

    private Array<TargetFilter> predicates = new Array<TargetFilter>();
    
    public static AllOfPredicates create() {
        return obtainFromPool(AllOfPredicates.class);
    }
    
    public final void add(TargetFilter predicate) {
        this.predicates.add(predicate);
    }
    
    @Override
    public final void release() {
        for (int i = 0; i < this.predicates.size; i++) {
            TargetFilter pred = this.predicates.get(i);
            // Only children that are pooled selectors still marked in use are released, so a child
            // already released, or a plain static filter, is left alone.
            if((pred instanceof PoolableSelector<?>) && (((PoolableSelector<?>)pred).isInUse())) {
                ((PoolableSelector<?>)pred).release();
            }
        }
        // Clearing before super.release() means a reused instance starts with no children from its
        // earlier use.
        this.predicates.clear();
        super.release();
    }
    
    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        // Stops at the first child that rejects, so an empty list matches every target.
        for (int i = 0; i < this.predicates.size; i++) {
            if (!this.predicates.get(i).matches(attacker, target)) {
                return false;
            }
        }
        return true;
    }
    
}
