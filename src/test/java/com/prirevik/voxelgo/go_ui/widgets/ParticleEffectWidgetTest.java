/*
 * Each test builds a widget over an effect obtained from a pool, drives it with draw, pause,
 * resumeAfter, setScale or start, and then reads back the recorded listener events, the widget's
 * visibility, the pool's free count or the state of the wrapped emitter. The two timing tests
 * install a stub Gdx.graphics whose getDeltaTime always answers 0.25 seconds and a batch that
 * ignores every call, and the @After method removes that stub again. Emitters are always read
 * through widget.getEffect(), because the pool hands out a copy rather than the effect that was
 * built.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * What the particle widget does when its effect has played out: a one-shot effect hides the
 * widget, tells the listener it finished and goes back to its pool; a looping one tells the
 * listener of the loop and the restart and keeps showing, paused or not. Tinting the widget gives
 * its particles the one colour, also where the effect's tint was a gradient. A running effect
 * stands still while paused or while its start delay lasts; its scale is absolute, so scaling
 * again or restarting does not compound it.
 */
public class ParticleEffectWidgetTest {

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time, and its
     * order is the order in which the callbacks fired.
     */
    private final List<String> events = new ArrayList<String>();

    /**
     * Each callback adds one word to the list, so a test can compare the whole sequence of
     * callbacks in a single assertion.
     */
    private final ParticleEffectListener listener = new ParticleEffectListener() {
        @Override
        public void onRestart() {
            events.add("restart");
        }

        @Override
        public void onFinished() {
            events.add("finished");
        }

        @Override
        public void onLoop() {
            events.add("loop");
        }
    };

    /** An effect without emitters has always played out. */
    private final ParticleEffectPool pool = new ParticleEffectPool(new ParticleEffect(), 1, 4);

    /**
     * A new pool holds no free effects, so after the obtain its free count is 0; a count of 1 at
     * the end means the widget handed the effect back. The draw is given a null batch and still
     * must not fail, since the effect is already complete when it is drawn.
     */
    @Test
    public void aFinishedOneShotEffectHidesTheWidgetAndGoesBackToItsPool() {
        final ParticleEffectWidget widget = new ParticleEffectWidget(pool.obtain(), false).setListener(listener);
        assertTrue(widget.isComplete());

        widget.draw(null, 1f);

        assertFalse(widget.isVisible());
        assertEquals(Arrays.asList("finished"), events);
        assertEquals(1, pool.getFree());
    }

    /**
     * Each draw of a completed looping effect adds one "loop" and one "restart", including the
     * draw made while paused, which gives four events from the two draws; the free count stays 0
     * because the effect is never handed back.
     */
    @Test
    public void aFinishedLoopingEffectStartsOverAndKeepsShowing() {
        final ParticleEffectWidget widget = new ParticleEffectWidget(pool.obtain(), true).setListener(listener);
        widget.draw(null, 1f);
        widget.pause();
        widget.draw(null, 1f);

        assertTrue(widget.isVisible());
        assertEquals(Arrays.asList("loop", "restart", "loop", "restart"), events);
        assertEquals(0, pool.getFree());
    }

    @Test
    public void aTintReplacesTheEmittersGradient() {
        // A single particle with a single blank sprite is enough for the emitter to have a tint to
        // read.
        final ParticleEmitter emitter = new ParticleEmitter();
        emitter.setMaxParticleCount(1);
        emitter.setSprites(Array.with(new Sprite()));
        emitter.getTint().setTimeline(new float[] {0f, 1f});
        // These are two RGB stops, white at time 0 and (1, 0.5, 0) at time 1, so halfway along the
        // gradient alone would give (1, 0.75, 0.5); the assertion expects the widget's colour
        // there instead.
        emitter.getTint().setColors(new float[] {1f, 1f, 1f, 1f, 0.5f, 0f});
        final ParticleEffect gradient = new ParticleEffect();
        gradient.getEmitters().add(emitter);
        final ParticleEffectWidget widget = new ParticleEffectWidget(new ParticleEffectPool(gradient, 1, 1).obtain(), true);

        widget.setColor(0.25f, 0.5f, 0.75f, 1f);

        // The emitter is taken from the widget's own copy of the effect, because the pool copied
        // the emitter built above.
        final ParticleEmitter tinted = widget.getEffect().getEmitters().first();
        tinted.addParticle();
        // Only the red, green and blue values are compared, and the tolerance of 0 demands exactly
        // the tint that was passed to setColor.
        assertArrayEquals(new float[] {0.25f, 0.5f, 0.75f}, Arrays.copyOf(tinted.getTint().getColor(0.5f), 3), 0f);
    }

    /** A second-long effect with no particles, so it runs without drawing; its x scale is 10. */
    private static ParticleEffectWidget running() {
        // Particle durations and timers are in milliseconds, so 1000 is the emitter's duration and
        // a 0.25-second frame moves durationTimer by 250. setHigh sets both the high minimum and
        // the high maximum of the x scale to 10.
        final ParticleEmitter emitter = new ParticleEmitter();
        emitter.setMaxParticleCount(0);
        emitter.getDuration().setLow(1000f);
        emitter.getXScale().setHigh(10f);
        final ParticleEffect effect = new ParticleEffect();
        effect.getEmitters().add(emitter);
        final ParticleEffectWidget widget = new ParticleEffectWidget(new ParticleEffectPool(effect, 1, 1).obtain(), false);
        // The widget is validated once here, so the first layout has already happened before any
        // test takes its starting timer value.
        widget.validate();
        return widget;
    }

    /**
     * This clears the stub graphics installed by the timing tests, so no later test runs against
     * it; the scale test never installs one.
     */
    @After
    public void noGraphics() {
        Gdx.graphics = null;
    }

    /**
     * Trace with 0.25-second frames: the paused draw leaves the timer at start; resumeAfter(0.5)
     * followed by a draw uses 0.25 of the delay and the timer stays at start; the next draw uses
     * up the rest of the delay, yet the emitter still moves by the whole frame, which gives start
     * + 250.
     */
    @Test
    public void aPausedOrDelayedEffectStandsStillThenRunsOnFullFrames() {
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().equals("getDeltaTime") ? 0.25f : null);
        final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
                (proxy, method, args) -> null);
        final ParticleEffectWidget widget = running();
        final ParticleEmitter emitter = widget.getEffect().getEmitters().first();
        final float start = emitter.durationTimer;

        // pause and resumeAfter return the widget, so each call can be chained to the draw that
        // follows it.
        widget.pause().draw(batch, 1f);
        assertEquals(start, emitter.durationTimer, 0f);
        widget.resumeAfter(0.5f).draw(batch, 1f);
        assertEquals("a quarter second of the delay is left", start, emitter.durationTimer, 0f);
        widget.draw(batch, 1f);
        assertEquals(start + 250f, emitter.durationTimer, 0f);
    }

    /**
     * After one 0.25-second draw the timer is at start + 250; the widget is then resized and laid
     * out again, and the timer must still read start + 250, not its reset value.
     */
    @Test
    public void aRunningEffectIsNotRestartedWhenLaidOutAgain() {
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().equals("getDeltaTime") ? 0.25f : null);
        final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
                (proxy, method, args) -> null);
        final ParticleEffectWidget widget = running();
        final ParticleEmitter emitter = widget.getEffect().getEmitters().first();
        final float start = emitter.durationTimer;

        widget.draw(batch, 1f);
        widget.setSize(100f, 50f);
        widget.validate();
        assertEquals(start + 250f, emitter.durationTimer, 0f);
    }

    /**
     * This test needs no graphics stub, because it never draws. The base x scale is 10:
     * setScale(2) gives 20, and setScale(3) gives 30 rather than 60, because each scale is applied
     * to the base value and not to the previous result. start keeps the scale at 30. The tolerance
     * of 1e-4 allows for float rounding.
     */
    @Test
    public void theEffectsScaleIsTheWidgetsLatestScaleAlsoAfterARestart() {
        final ParticleEffectWidget widget = running();
        final ParticleEmitter emitter = widget.getEffect().getEmitters().first();

        widget.setScale(2f);
        assertEquals(20f, emitter.getXScale().getHighMax(), 1e-4f);
        widget.setScale(3f);
        assertEquals(30f, emitter.getXScale().getHighMax(), 1e-4f);
        widget.start();
        assertEquals(30f, emitter.getXScale().getHighMax(), 1e-4f);
    }
}
