package com.prirevik.voxelgo.tween;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector3;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Vector3 tweens as the client registers them: a tween moves only the components its code names,
 * and the codes are an enumeration, so Z (3) is not X with Y.
 */
public class Vector3AccessorTest {

    private static final int Z = 3;
    private static final int XZ = 5;

    @BeforeClass
    public static void register() {
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
    }

    private static void run(final Tween tween) {
        final TweenManager manager = new TweenManager();
        tween.ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        manager.update(0.5f);
        manager.update(0.5f);
    }

    @Test
    public void aTweenMovesTheComponentsItsCodeNames() {
        final Vector3 position = new Vector3(1f, 2f, 3f);
        run(Tween.to(position, XZ, 1f).target(10f, 30f));
        assertEquals(10f, position.x, 1e-5f);
        assertEquals(2f, position.y, 1e-5f);
        assertEquals(30f, position.z, 1e-5f);
    }

    @Test
    public void codeThreeIsZAlone() {
        final Vector3 position = new Vector3(1f, 2f, 3f);
        run(Tween.to(position, Z, 1f).target(-4f));
        assertEquals(1f, position.x, 1e-5f);
        assertEquals(2f, position.y, 1e-5f);
        assertEquals(-4f, position.z, 1e-5f);
    }
}
