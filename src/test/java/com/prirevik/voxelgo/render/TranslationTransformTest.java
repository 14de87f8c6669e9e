package com.prirevik.voxelgo.render;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

/**
 * Placing an effect at a world position: the effect's matrix gets the position as its translation
 * and the uniform scale, the position is the one given at the time (a later change of the caller's
 * vector does not move the effect), and a new position moves it.
 */
public class TranslationTransformTest {

    @Test
    public void theEffectSitsAtItsPositionWithItsScale() {
        final Vector3 spawn = new Vector3(1f, 2f, 3f);
        final TranslationTransform placement = new TranslationTransform(spawn).setScale(2f);
        spawn.set(9f, 9f, 9f);

        final Matrix4 matrix = new Matrix4();
        placement.applyTransform(matrix);
        assertEquals(new Vector3(1f, 2f, 3f), matrix.getTranslation(new Vector3()));
        assertEquals(new Vector3(2f, 2f, 2f), matrix.getScale(new Vector3()));

        placement.setPosition(new Vector3(-4f, 0f, 5f));
        placement.applyTransform(matrix.idt());
        assertEquals(new Vector3(-4f, 0f, 5f), matrix.getTranslation(new Vector3()));
        assertEquals(new Vector3(2f, 2f, 2f), matrix.getScale(new Vector3()));
    }
}
