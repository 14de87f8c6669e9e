package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;

/**
 * Arranges units into a formation.
 */
public interface FormationLayout {

    /**
     * Positions the given units and returns whether the layout was applied.
     */
    public boolean layout( Array<BattleUnit> units, boolean leftSide );
}
