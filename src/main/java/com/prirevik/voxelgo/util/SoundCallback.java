/*
 * Single-method callback that receives a GameEntity through onSound.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface SoundCallback {
    void onSound(GameEntity entity);
}
