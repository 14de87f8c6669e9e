package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * What the particle widget does when its effect has played out: a one-shot effect hides the
 * widget, tells the listener it finished and goes back to its pool; a looping one tells the
 * listener of the loop and the restart and keeps showing, paused or not.
 */
public class ParticleEffectWidgetTest {

    private final List<String> events = new ArrayList<String>();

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

    @Test
    public void aFinishedOneShotEffectHidesTheWidgetAndGoesBackToItsPool() {
        final ParticleEffectWidget widget = new ParticleEffectWidget(pool.obtain(), false).setListener(listener);
        assertTrue(widget.isComplete());

        widget.draw(null, 1f);

        assertFalse(widget.isVisible());
        assertEquals(Arrays.asList("finished"), events);
        assertEquals(1, pool.getFree());
    }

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
}
