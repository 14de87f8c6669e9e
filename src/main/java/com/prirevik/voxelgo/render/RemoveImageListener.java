package com.prirevik.voxelgo.render;

import a.a.m;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Completion callback that removes the image from its stage parent and does nothing else.
 */
final class RemoveImageListener implements m {

    private WorldRenderer owner;
    private Image image;

    RemoveImageListener(WorldRenderer owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void a(int type) {
        this.image.remove();
    }
}
