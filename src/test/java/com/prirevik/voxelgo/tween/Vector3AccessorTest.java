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
 * and the codes are an enumeration, so Z (3) is not X with Y. A whole-vector tween (how skills
 * move and scale units) is half way on each axis half way through.
 */
public class Vector3AccessorTest {

    private static final int Z = 3;
    private static final int XZ = 5;
    private static final int XYZ = 7;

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

    @Test
    public void aWholeVectorTweenMovesEachAxisFromItsOwnValue() {
        final Vector3 scale = new Vector3(1f, 2f, 3f);
        final TweenManager manager = new TweenManager();
        Tween.to(scale, XYZ, 1f).target(11f, 22f, 33f).ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        assertEquals(6f, scale.x, 1e-5f);
        assertEquals(12f, scale.y, 1e-5f);
        assertEquals(18f, scale.z, 1e-5f);
    }
}
