package com.prirevik.common.font.anim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A count shown on screen ticks towards its new value, as the hero chooser's count does: the
 * action starts from the value the actor holds when it first runs, writes whole steps in between
 * and ends on the new value, after which the actor drops it.
 */
public class IntTweenActionTest {

    /** An actor holding a count, as the hero chooser bar does. */
    private static final class Counter extends Actor implements IntProperty {
        int value;

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public void setValue(final int i) {
            value = i;
        }
    }

    /** Set up as HeroChooserBar sets it up. */
    private static IntTweenAction countTo(final int end) {
        final IntTweenAction action = Actions.action(IntTweenAction.class);
        action.reset();
        action.setEndValue(end);
        action.setDuration(0.5f);
        action.setInterpolation(Interpolation.linear);
        return action;
    }

    @Test
    public void countTicksFromItsValueAtStartToTheEnd() {
        final Counter counter = new Counter();
        counter.value = 10;
        counter.addAction(countTo(20));
        counter.value = 12;

        counter.act(0.1f);
        // 12 + 8 * 0.2 = 13.6, shown as 13.
        assertEquals(13, counter.value);
        counter.act(0.2f);
        assertEquals(16, counter.value);
        counter.act(0.3f);
        assertEquals(20, counter.value);
        assertEquals(0, counter.getActions().size);

        counter.addAction(countTo(0));
        counter.act(0.25f);
        assertEquals(10, counter.value);
    }

    @Test
    public void anActorWithoutACountIsLeftAlone() {
        final Actor plain = new Actor();
        plain.addAction(countTo(5));
        plain.act(1f);
        assertEquals(0, plain.getActions().size);
    }
}
