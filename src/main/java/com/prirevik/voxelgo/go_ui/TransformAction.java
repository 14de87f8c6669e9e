/*
 * Scene2d action that sets a Group target's transform flag once and then finishes at once.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TransformAction extends Action {
    private boolean transform;

    @Override
    public boolean act(float delta) {
        // Targets that are not Groups are left unchanged.
        if (target instanceof Group) {
            ((Group) target).setTransform(transform);
        }

        // Returning true ends the action after a single act call.
        return true;
    }

    public final void setTransform(boolean transform) {
        this.transform = transform;
    }
}
