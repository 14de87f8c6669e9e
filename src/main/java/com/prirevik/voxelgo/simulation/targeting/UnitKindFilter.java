/*
 * A pooled filter that compares a target's getUnitMeta with a stored HeroRole. ofKind obtains an
 * instance and sets that role.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * Matches only units of the given kind.
 *
 */
public class UnitKindFilter extends PoolableSelector<TargetFilter> implements TargetFilter {
    
    private HeroRole unitKind = null;
    private boolean negated = true;
    
    UnitKindFilter() {}

    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
            // With no role set, the result is just !negated, so the default flag rejects every
            // target.
            if (unitKind == null)
                return !negated;
            
            // With negated true, !negated is false and the XOR leaves the equality unchanged, so
            // only the stored role matches.
            return !negated ^ (target.getUnitMeta() == unitKind );
    }

    public static UnitKindFilter ofKind(final HeroRole kindToTarget) {
        
        UnitKindFilter retval = obtainFromPool(UnitKindFilter.class);
        
        retval.unitKind = kindToTarget;
        // Both fields are written on each call, so a reused pooled instance keeps nothing from its
        // earlier use.
        retval.negated = true;
        return retval;
    }
}
