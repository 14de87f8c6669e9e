/*
 * A solo, unclearable status that records a formation's row layout for a unit. The static lookup
 * returns the stored layout, or Formation.DEFAULT_LAYOUT when the unit has no such status.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.simulation.formation.Formation;

public class FormationStatus extends BaseStatus implements ISoloStatus, IUnclearableBuff {
    private RowLayout formation;
    
    public FormationStatus(Formation newFormation) {
        this.formation = newFormation.layout;
    }
    
    public static RowLayout getFormation(GameEntity unit) {
        FormationStatus status = unit.getBuffOfType(FormationStatus.class);
        if (status == null) {
            return Formation.DEFAULT_LAYOUT;
        }
        return status.formation;
    }
}
