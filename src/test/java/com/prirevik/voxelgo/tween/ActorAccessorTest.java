package com.prirevik.voxelgo.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Actor tweens as the menus run them: each code reads and writes the same properties, alpha
 * leaves the tint's colour alone, and a resize has the parent lay itself out again.
 */
public class ActorAccessorTest {

    private static final int SCALE = 2;
    private static final int ALPHA = 3;
    private static final int XY = 8;
    private static final int RESIZE = 10;

    @BeforeClass
    public static void register() {
        Tween.registerAccessor(Actor.class, new ActorAccessor());
    }

    private static void run(final Tween tween) {
        final TweenManager manager = new TweenManager();
        tween.ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        manager.update(0.5f);
        manager.update(0.5f);
    }

    @Test
    public void aTweenMovesTheActorsPropertiesItsCodeNames() {
        final Actor actor = new Actor();
        actor.setPosition(1f, 2f);
        actor.setColor(0.2f, 0.4f, 0.6f, 1f);
        run(Tween.to(actor, XY, 1f).target(10f, 20f));
        run(Tween.to(actor, ALPHA, 1f).target(0.25f));
        run(Tween.to(actor, SCALE, 1f).target(3f));

        assertEquals(10f, actor.getX(), 1e-5f);
        assertEquals(20f, actor.getY(), 1e-5f);
        assertEquals(0.25f, actor.getColor().a, 1e-5f);
        assertEquals(0.2f, actor.getColor().r, 1e-5f);
        assertEquals(0.6f, actor.getColor().b, 1e-5f);
        assertEquals(3f, actor.getScaleX(), 1e-5f);
        assertEquals(3f, actor.getScaleY(), 1e-5f);
    }

    @Test
    public void aResizeTweensTheHeightAndInvalidatesTheParent() {
        final WidgetGroup parent = new WidgetGroup();
        final Actor actor = new Actor();
        actor.setSize(5f, 10f);
        parent.addActor(actor);
        parent.validate();
        assertFalse(parent.needsLayout());

        run(Tween.to(actor, RESIZE, 1f).target(40f));
        assertEquals(40f, actor.getHeight(), 1e-5f);
        assertEquals(5f, actor.getWidth(), 1e-5f);
        assertTrue(parent.needsLayout());
    }
}
