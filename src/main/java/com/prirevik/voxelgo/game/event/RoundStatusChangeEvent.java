/*
 * Defines a scene-level event for round status changes, with a nested enum whose only status is
 * round end.
 */
package com.prirevik.voxelgo.game.event;

import com.prirevik.voxelgo.game.objects.IScene;

public class RoundStatusChangeEvent extends SceneEvent<IScene> {

    @Override
    public void reset() {
        super.reset();
    }

    public static enum RoundStatus {
        ROUND_END(0);

        RoundStatus(int value) {}
    }

}
