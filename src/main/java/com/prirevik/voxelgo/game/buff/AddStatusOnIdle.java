/*
 * Holds a labeled status together with the entity that applied it. setStatus stores the status and
 * getStatus hands it back unchanged.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class AddStatusOnIdle extends BaseStatus implements ISourceAwareBuff, LabeledBuff {

    private LabeledBuff status;
    private GameEntity source;

    public final AddStatusOnIdle setStatus(LabeledBuff status) {
        this.status = status;
        return this;
    }

    public final LabeledBuff getStatus() {
        return status;
    }

    @Override
    public final GameEntity getSource() {
        return source;
    }

    @Override
    public final void onSourceSet(GameEntity source) {
        // Writes this class's own source field, not the inherited one, and that field is what
        // getSource returns.
        this.source = source;
    }
}
