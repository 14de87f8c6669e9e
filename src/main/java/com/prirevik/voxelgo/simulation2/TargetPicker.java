package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Interface for selecting the best target from a list of candidates.
 */
public interface TargetPicker {

    /**
     * Selects a target from the candidate list.
     * @param attacker The entity initiating the selection
     * @param candidates List of potential target units
     * @return The selected unit, or null if no valid target
     */
    BattleUnit pick(GameEntity attacker, Array<BattleUnit> candidates);
}
