package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import org.junit.Test;

/**
 * A window's pop-out as the modal windows run it: the group draws transformed only between the
 * two bounce actions around its scaling, and a bounce action on a plain actor does nothing but
 * end.
 */
public class BounceActionsTest {

    @Test
    public void theGroupIsTransformedOnlyWhileItScales() {
        final WidgetGroup group = new WidgetGroup();
        group.setTransform(false);
        group.addAction(Actions.sequence(BounceActions.bounceAction(true),
                Actions.scaleTo(1.1f, 1.1f, 0.075f),
                BounceActions.bounceAction(false)));

        group.act(0.01f);
        assertTrue(group.isTransform());
        group.act(0.05f);
        assertTrue(group.isTransform());
        for (int frame = 0; frame < 5; frame++) {
            group.act(0.05f);
        }
        assertFalse(group.isTransform());
        assertEquals(1.1f, group.getScaleX(), 1e-5f);
        assertEquals(0, group.getActions().size);
    }

    @Test
    public void onAPlainActorTheActionOnlyEnds() {
        final Actor actor = new Actor();
        actor.addAction(BounceActions.bounceAction(true));
        actor.act(0.01f);
        assertEquals(0, actor.getActions().size);
    }
}
