package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The one-step action that switches a group's transform on or off: it sets the flag asked for,
 * ends after that step, and leaves any other actor as it is.
 */
public class TransformActionTest {

    private static TransformAction setting(final boolean transform) {
        final TransformAction action = new TransformAction();
        action.setTransform(transform);
        return action;
    }

    @Test
    public void setsTheGroupsTransformInOneStep() {
        final Group group = new Group();
        group.addAction(setting(false));
        group.act(0f);
        assertFalse(group.isTransform());
        assertFalse(group.hasActions());

        group.addAction(setting(true));
        group.act(0f);
        assertTrue(group.isTransform());

        final Actor actor = new Actor();
        actor.addAction(setting(true));
        actor.act(0f);
        assertFalse(actor.hasActions());
    }
}
