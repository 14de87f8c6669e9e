/*
 * Sets every hero shading parameter to a distinct value, copies the attribute and checks the copy
 * field by field. It then changes the original's colours to show that the copy's colours are
 * separate objects. A second test checks that the shared HERO_DEFAULT instance is returned by its
 * own copy and that HERO_MASK combines the two type bits.
 */
package com.prirevik.voxelgo.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

import org.junit.Test;

/**
 * The hero shading parameters of a unit: a copy carries every parameter and owns its colours, so
 * tinting one unit leaves its copy alone; the shared hero tag is stateless and copies as itself.
 */
public class HeroShaderAttributeTest {

    @Test
    public void aCopyCarriesEveryParameterInColoursOfItsOwn() {
        final HeroShaderAttribute hero = new HeroShaderAttribute();
        hero.glowStrength = 1f;
        hero.rimStrength = 2f;
        hero.tintColor.set(Color.RED);
        hero.hueShift = 3f;
        hero.saturation = 4f;
        hero.brightness = 5f;
        hero.contrast = 6f;
        hero.ambientStrength = 7f;
        hero.specularPower = 8f;
        hero.specularIntensity = 9f;
        hero.highlightColor.set(Color.GREEN);
        hero.shadowColor.set(Color.BLUE);

        final HeroShaderAttribute copy = (HeroShaderAttribute) hero.copy();
        // The nine floats run from 1 to 9 in field order, so a value copied into the wrong field
        // fails, and the zero tolerance demands exact copies.
        final float[] expected = {1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f};
        final float[] copied = {copy.glowStrength, copy.rimStrength, copy.hueShift, copy.saturation, copy.brightness,
                copy.contrast, copy.ambientStrength, copy.specularPower, copy.specularIntensity};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], copied[i], 0f);
        }
        assertEquals(Color.RED, copy.tintColor);
        assertEquals(Color.GREEN, copy.highlightColor);
        assertEquals(Color.BLUE, copy.shadowColor);
        assertEquals(HeroShaderAttribute.HERO_SHADER, copy.type);

        // Changing the original after the copy proves the copy holds its own Color objects rather
        // than the original's.
        hero.tintColor.set(Color.WHITE);
        hero.shadowColor.set(Color.WHITE);
        assertEquals(Color.RED, copy.tintColor);
        assertEquals(Color.BLUE, copy.shadowColor);
        // The highlight colour is checked by identity instead.
        assertNotSame(hero.highlightColor, copy.highlightColor);
    }

    @Test
    public void theSharedHeroTagCopiesAsItself() {
        final Attribute tag = HeroShaderAttribute.HERO_DEFAULT;
        assertSame(tag, tag.copy());
        assertEquals(HeroShaderAttribute.HERO_TAG, tag.type);
        assertEquals(HeroShaderAttribute.HERO_TAG | HeroShaderAttribute.HERO_SHADER, HeroShaderAttribute.HERO_MASK);
    }
}
