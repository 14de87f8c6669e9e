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
    
    @Override
    public final boolean matches( GameEntity attacker, BattleUnit target ) {
        for ( int i = 0; i < sources.size; i++ ) {
            GameEntity refEntity = sources.get( i );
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
        return retval;
    }
    
}
