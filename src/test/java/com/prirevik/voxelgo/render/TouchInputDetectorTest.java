/*
 * Puts a TouchInputDetector first in an InputMultiplexer with a recording adapter behind it. It
 * replays a tap, a two-finger press with a drag, a key and a scroll, and expects the adapter to
 * see every event in order. The multiplexer passes an event on only while processors return false,
 * so any event the detector claimed would be missing from the list.
 */
package com.prirevik.voxelgo.render;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The battle screen's first input processor: it watches the pointers but hands every touch, drag,
 * key and scroll on, so the screen's tap detector and stage behind it still get them all, with one
 * finger or two.
 */
public class TouchInputDetectorTest {

    /**
     * Builds a proxy of the interface whose every method does nothing and returns the default for
     * its return type. A one-element primitive array yields 0 or false, and object and void
     * returns get null.
     */
    private static <T> T inert(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            final Class<?> result = method.getReturnType();
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }));
    }

    @After
    public void noApp() {
        Gdx.app = null;
        Gdx.input = null;
    }

    @Test
    public void everyEventReachesTheProcessorsBehindIt() {
        Gdx.app = inert(Application.class);
        Gdx.input = inert(Input.class);
        final List<String> behind = new ArrayList<>();
        final InputMultiplexer inputs = new InputMultiplexer(new TouchInputDetector(new OrthographicCamera()), new InputAdapter() {
            @Override
            public boolean touchDown(final int x, final int y, final int pointer, final int button) {
                // List.add returns true here, so the adapter consumes each event it records.
                return behind.add("down " + pointer);
            }

            @Override
            public boolean touchDragged(final int x, final int y, final int pointer) {
                return behind.add("drag " + pointer);
            }

            @Override
            public boolean touchUp(final int x, final int y, final int pointer, final int button) {
                return behind.add("up " + pointer);
            }

            @Override
            public boolean keyDown(final int keycode) {
                return behind.add("key");
            }

            @Override
            public boolean scrolled(final float amountX, final float amountY) {
                return behind.add("scroll");
            }
        });

        inputs.touchDown(100, 100, 0, 0);
        inputs.touchUp(100, 100, 0, 0);
        // Pointer 0 goes down again and pointer 1 joins it, so the detector sees two fingers at
        // once.
        inputs.touchDown(100, 100, 0, 0);
        inputs.touchDown(300, 100, 1, 0);
        inputs.touchDragged(150, 100, 0);
        inputs.touchUp(300, 100, 1, 0);
        inputs.touchUp(150, 100, 0, 0);
        inputs.keyDown(Input.Keys.BACK);
        inputs.scrolled(0f, 1f);

        assertEquals(Arrays.asList("down 0", "up 0", "down 0", "down 1", "drag 0", "up 1", "up 0", "key", "scroll"), behind);
    }
}
