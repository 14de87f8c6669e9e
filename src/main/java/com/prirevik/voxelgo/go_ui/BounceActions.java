/*
 * Hands out transform actions taken from the library's action pool, with setTransform given the
 * caller's boolean, and shares one bounce curve.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class BounceActions {
    public static final BounceInterpolation bounceInterpolation = new BounceInterpolation(3);

    public static TransformAction bounceAction(boolean bounce) {
        TransformAction action = Actions.action(TransformAction.class);
        action.setTransform(bounce);
        return action;
    }
}
