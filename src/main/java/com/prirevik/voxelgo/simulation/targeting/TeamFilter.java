package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * Returns units that are either allies or enemies of some source.
 * 
 *
 */
public class TeamFilter extends PoolableSelector<TargetFilter> implements TargetFilter {

    private Array<GameEntity> sources = new Array<GameEntity>();
    private boolean sameTeam;
    /** Whether the source entities themselves are rejected too. */
    private boolean excludeSources;
    
    @Override
    public final boolean matches( GameEntity attacker, BattleUnit target ) {
        for ( int i = 0; i < sources.size; i++ ) {
            GameEntity refEntity = sources.get( i );
            if ( excludeSources && target == refEntity ) {
                return false;
            }
            if ( sameTeam ) {
                if ( target.getTeam() == refEntity.getTeam() ) {
                    return false;
                }
            }
            else {
                if ( target.getTeam() != refEntity.getTeam() ) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Returns a filter that rejects units sharing a faction with the given entity.
     */
    public static TeamFilter sameTeamAs( GameEntity reference ) {
        TeamFilter retval = obtainFromPool(TeamFilter.class);
        // Clearing is needed because a pooled instance may still hold sources from its previous
        // use.
        retval.sources.clear();
        retval.sources.add(reference);
        retval.sameTeam = true;
        retval.excludeSources = false;
        return retval;
    }

    /**
     * Returns a filter that keeps the given entity's teammates and rejects the entity itself.
     */
    public static TeamFilter excluding( GameEntity reference ) {
        TeamFilter retval = obtainFromPool(TeamFilter.class);
        retval.sources.clear();
        retval.sources.add(reference);
        retval.sameTeam = false;
        retval.excludeSources = true;
        return retval;
    }
    
}
