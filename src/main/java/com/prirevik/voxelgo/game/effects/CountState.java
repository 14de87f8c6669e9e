/*
 * Scene state on an ObjectManager that adds an int count, zeroed by reset() after the scene is
 * cleared.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.ObjectManager;

public class CountState extends SceneState<ObjectManager> {
    protected int count;

    @Override
    public void reset() {
        super.reset();
        this.count = 0;
    }
}
