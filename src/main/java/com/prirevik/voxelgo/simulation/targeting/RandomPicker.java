/*
 * Returns the candidate at a random index from 0 to size minus 1, or null when the list is empty.
 * The random generator comes from the first candidate's owner, not from the attacker.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetPicker;

final class RandomPicker implements TargetPicker {
    @Override
    public final BattleUnit pick( GameEntity attacker, Array<BattleUnit> inputs ) {
        return ( inputs.size <= 0 ) ? null : inputs.get( inputs.get( 0 ).getOwner().getRandom().nextInt( inputs.size ) );
    }
}
