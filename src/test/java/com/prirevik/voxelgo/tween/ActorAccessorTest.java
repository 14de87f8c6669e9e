/*
 * Drives ActorAccessor through the tween engine on scene2d actors and checks which properties each
 * tween type moves. The accessor is registered once for Actor with room for four combined values.
 * run takes a one-second linear tween to its end and half a second past it. halfWay stops after
 * the first half second, so each value read there is the midpoint between the fixture's start and
 * the target.
 */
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
 * leaves the tint's colour alone, and a resize has the parent lay itself out again. Half way
 * through, a tween is half way from the value its code reads to its target.
 */
public class ActorAccessorTest {

    /**
     * Tween type codes handed to the accessor; the assertions hold only while these numbers mean
     * the properties their names give.
     */
    private static final int ROTATE = 1;
    private static final int SCALE = 2;
    private static final int ALPHA = 3;
    private static final int X = 4;
    private static final int Y = 5;
    private static final int SCALE_Y = 6;
    private static final int TINT = 7;
    private static final int XY = 8;
    private static final int SCALE_X = 9;
    private static final int RESIZE = 10;

    @BeforeClass
    public static void register() {
        // As GameClient sets it, so a tint's four channels fit in one tween.
        Tween.setCombinedAttributesLimit(4);
        Tween.registerAccessor(Actor.class, new ActorAccessor());
    }

    /**
     * The third update comes after the tween has ended, so the checked values are the ones a
     * finished tween leaves.
     */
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
        // The three tweens run one after another on the same actor, each starting from the values
        // the one before left.
        run(Tween.to(actor, XY, 1f).target(10f, 20f));
        run(Tween.to(actor, ALPHA, 1f).target(0.25f));
        run(Tween.to(actor, SCALE, 1f).target(3f));

        assertEquals(10f, actor.getX(), 1e-5f);
        assertEquals(20f, actor.getY(), 1e-5f);
        assertEquals(0.25f, actor.getColor().a, 1e-5f);
        // Red and blue still match the setColor values, so the alpha tween wrote only the alpha
        // channel.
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
        // Validating first clears the layout flag, so needsLayout can only be true again if the
        // resize tween invalidated the parent.
        parent.validate();
        assertFalse(parent.needsLayout());

        run(Tween.to(actor, RESIZE, 1f).target(40f));
        assertEquals(40f, actor.getHeight(), 1e-5f);
        assertEquals(5f, actor.getWidth(), 1e-5f);
        assertTrue(parent.needsLayout());
    }

    private static Actor halfWay(final int code, final float... target) {
        final Actor actor = new Actor();
        // Start values for every code: position 10,20, size 30 by 40, rotation 90, scale 2 by 4,
        // colour 0.2,0.4,0.6,1.
        actor.setBounds(10f, 20f, 30f, 40f);
        actor.setRotation(90f);
        actor.setScale(2f, 4f);
        actor.setColor(0.2f, 0.4f, 0.6f, 1f);
        final TweenManager manager = new TweenManager();
        Tween.to(actor, code, 1f).target(target).ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        return actor;
    }

    @Test
    public void eachSingleCodeMovesItsOwnPropertyFromWhereItIs() {
        final Actor x = halfWay(X, 20f);
        // X goes from 10 toward 20, so half way is 15; y stays at its fixture value 20.
        assertEquals(15f, x.getX(), 1e-5f);
        assertEquals(20f, x.getY(), 1e-5f);
        final Actor y = halfWay(Y, 40f);
        assertEquals(30f, y.getY(), 1e-5f);
        assertEquals(10f, y.getX(), 1e-5f);
        // Rotation from 90 toward 180 is 135 at the half.
        assertEquals(135f, halfWay(ROTATE, 180f).getRotation(), 1e-5f);
        final Actor scaleX = halfWay(SCALE_X, 4f);
        assertEquals(3f, scaleX.getScaleX(), 1e-5f);
        assertEquals(4f, scaleX.getScaleY(), 1e-5f);
        final Actor scaleY = halfWay(SCALE_Y, 8f);
        assertEquals(6f, scaleY.getScaleY(), 1e-5f);
        assertEquals(2f, scaleY.getScaleX(), 1e-5f);
    }

    @Test
    public void aTintMovesAllFourChannelsInStep() {
        // Midpoints per channel: red (0.2+1)/2 = 0.6, green (0.4+0)/2 = 0.2, blue (0.6+0.2)/2 =
        // 0.4, alpha (1+0)/2 = 0.5.
        final Actor actor = halfWay(TINT, 1f, 0f, 0.2f, 0f);
        assertEquals(0.6f, actor.getColor().r, 1e-5f);
        assertEquals(0.2f, actor.getColor().g, 1e-5f);
        assertEquals(0.4f, actor.getColor().b, 1e-5f);
        assertEquals(0.5f, actor.getColor().a, 1e-5f);
    }
}
