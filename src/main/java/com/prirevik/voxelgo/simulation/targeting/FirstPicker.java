/*
 * Returns the first candidate, or null when the list is empty. The attacker is ignored, so the
 * list's existing order decides the pick.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetPicker;

final class FirstPicker implements TargetPicker {
    @Override
    public final BattleUnit pick( GameEntity attacker, Array<BattleUnit> inputs ) {
        return ( inputs.size > 0 ) ? inputs.get( 0 ) : null;
    }
}
