/*
 * Tween callback that removes the stored scene2d image from its parent each time it fires,
 * whatever event type it receives.
 */
package com.prirevik.voxelgo.render;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class RemoveImageListener implements TweenCallback {

    private WorldRenderer owner;
    private Image image;

    RemoveImageListener(WorldRenderer owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.image.remove();
    }
}
