package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles clicks only on descendants of a {@link ClickablePanel}.
 */
final class DescendantClickListener extends ClickListener {

    private ClickablePanel parent;

    DescendantClickListener(ClickablePanel parent) {
        this.parent = parent;
    }

    /**
     * Always returns false, so the event is never marked handled and other listeners still receive
     * it.
     */
    @Override
    public boolean handle(Event e) {
        super.handle(e);
        return false;
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        // Leaving the actor cancels the press, so releasing elsewhere never counts as a click.
        this.cancel();
    }

    @Override
    public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
        // Ignore touches outside the parent
        if (!e.getTarget().isDescendantOf(this.parent)) return false;

        // If the target is touchable, let it handle the touch
        if (e.getTarget().isTouchable()) return false;

        // Reached only for descendants that are not touchable themselves. Those are clicked on the
        // panel's behalf.
        return super.touchDown(e, x, y, pointer, button);
    }
}
