/*
 * Stack whose preferred width and height are the current Gdx.graphics width and height, re-read on
 * every call, so the dungeon map layout follows a resize on its next layout pass.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class FullScreenStack extends Stack {
    private DungeonMapWindow screen;
    
    FullScreenStack(DungeonMapWindow screen) {
        super();
        this.screen = screen;
    }
    
    @Override
    public final float getPrefHeight() {
        return Gdx.graphics.getHeight();
    }

    @Override
    public final float getPrefWidth() {
        return Gdx.graphics.getWidth();
    }

}
