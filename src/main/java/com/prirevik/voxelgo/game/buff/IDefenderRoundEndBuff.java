/*
 * An unclearable buff hook whose callback takes the owner and the round number.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IDefenderRoundEndBuff extends IUnclearableBuff, LabeledBuff {
    public void onRoundEnd(GameEntity owner, int roundNumber);
}
