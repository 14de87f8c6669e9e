/*
 * A status that holds a growable list of entities, with initial room for five. The byte
 * constructor ignores its argument and delegates to the private one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;

class LUMINESSA_Skill1$LuminessaTrackingStatus extends BaseStatus {
    private Array<GameEntity> trackedTargets;

    private LUMINESSA_Skill1$LuminessaTrackingStatus() {
        trackedTargets = new Array(5);
    }

    /* synthetic */ LUMINESSA_Skill1$LuminessaTrackingStatus(byte b) {
        this();
    }
}
