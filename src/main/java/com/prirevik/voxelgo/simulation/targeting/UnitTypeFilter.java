/*
 * A pooled filter that maps a target's unit type to a PowerType group through
 * UnitStats.getUnitGroup and compares it with a stored group. ofType obtains an instance and sets
 * that group before use.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * Matches only units of the given type.
 */
public class UnitTypeFilter extends PoolableSelector<TargetFilter> implements TargetFilter {

    /** Matches every unit that is not a boss. */
    public static final TargetFilter NON_BOSS = new NotBoss();
    
    private PowerType unitType = null;
    private boolean negated = true;
    
    UnitTypeFilter() {}

    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
            // With no group set, the result is just !negated, so under the default flag every
            // target is rejected.
            if (unitType == null)
                return !negated;
            
            PowerType unitToCheck = UnitStats.getUnitGroup( target.getUnitType() ); 
            // With negated true, false XOR equality leaves the equality, so only units whose group
            // is the stored one match. Setting negated false would invert this.
            return !negated ^ ( unitToCheck == unitType );
    }

    public static UnitTypeFilter ofType(final PowerType unitToTarget) {
        
        UnitTypeFilter retval = obtainFromPool(UnitTypeFilter.class);
        
        retval.unitType = unitToTarget;
        // Both fields are written on every call, so a pooled instance reused after an earlier
        // filter keeps neither its group nor its flag.
        retval.negated = true;
        return retval;
    }
}
