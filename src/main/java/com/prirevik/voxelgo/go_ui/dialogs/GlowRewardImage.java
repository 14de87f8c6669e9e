/*
 * Image that re-centres its origin after every layout, so scaling or rotating it pivots about its
 * middle. The owner is stored but never read.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class GlowRewardImage extends Image {
    private TeamLevelUpScreen owner;

    GlowRewardImage(TeamLevelUpScreen owner, Drawable drawable, Scaling fit) {
        super(drawable, fit);
        this.owner = owner;
    }

    @Override
    public void layout() {
        super.layout();
        setOrigin(getWidth()/2f, getHeight()/2f);
    }
}
