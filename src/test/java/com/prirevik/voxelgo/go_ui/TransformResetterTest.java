/*
 * Checks that a group scaled down to 0.75 and tweened back to full size keeps its transform while
 * the tween runs, and has it turned off by the TransformResetter callback once the tween ends. The
 * tween runs on its own TweenManager, which is advanced in two steps so both states can be
 * checked.
 */
package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.tween.ActorAccessor;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pop-in tween: the group scales back to full size transformed, and its transform is turned
 * off once the tween has completed, not before.
 */
public class TransformResetterTest {

    private static final int SCALE = 2;

    @BeforeClass
    public static void register() {
        // The accessor is registered once for the whole class, before any test calls Tween.to on
        // an Actor.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
    }

    @Test
    public void theTransformGoesOffWhenThePopInCompletes() {
        final WidgetGroup group = new WidgetGroup();
        group.setTransform(true);
        group.setScale(0.75f);
        final TweenManager manager = new TweenManager();
        // The scale goes from 0.75 to 1 over 0.525 seconds, and the callback fires when the tween
        // completes.
        Tween.to(group, SCALE, 0.525f).target(1f).setCallback(new TransformResetter(group)).start(manager);

        // After 0.3 seconds the 0.525-second tween is still running, so the transform must still
        // be on.
        manager.update(0.3f);
        assertTrue(group.isTransform());
        // The total is now 0.6 seconds, which is past 0.525, so the tween has completed, its
        // callback has run and the scale sits at the target.
        manager.update(0.3f);
        assertFalse(group.isTransform());
        assertEquals(1f, group.getScaleX(), 1e-5f);
    }
}
