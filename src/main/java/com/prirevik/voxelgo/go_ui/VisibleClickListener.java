/*
 * Serves as a click-listener base that drops touches on hidden actors and clicks on disabled
 * buttons or invisible listener actors. Only the clicks that remain reach the abstract onClick
 * that subclasses implement.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class VisibleClickListener extends ClickListener {

    public VisibleClickListener() {
        // Sets the tap square to a scaled 15 units, which is how far the pointer may move between
        // down and up and still count as a click.
        setTapSquareSize(UiIconPaths.scaleDp(15.0f));
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false means ClickListener never tracks this touch, so no click can follow from
        // it.
        if (!isVisibleInHierarchy(event.getTarget())) {
            return false;
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor actor = event.getListenerActor();

        // The listener actor is the one this listener is attached to, which is not necessarily the
        // actor that was hit.
        if (actor instanceof Button && ((Button) actor).isDisabled()) {
            return;
        }

        if (!actor.isVisible()) {
            return;
        }

        onClick(event);
    }

    private static boolean isVisibleInHierarchy(Actor actor) {
        // Walks from the target up its parents and returns true only when every actor up to the
        // root is visible. For example, a visible button inside a hidden table returns false.
        while(actor.isVisible()) {
            if (actor.getParent() == null) {
                return true;
            }
            actor = actor.getParent();
        }
        return false;
    }

    public abstract void onClick(InputEvent event);
}
