package com.prirevik.voxelgo.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g3d.Material;

import org.junit.Test;

/**
 * The alpha atlas flag of a material: materials that differ only in the flag are different
 * materials, a copied material keeps the flag, and among flags the set one sorts first.
 */
public class AlphaAtlasAttributeTest {

    @Test
    public void theFlagTellsMaterialsApartAndSurvivesACopy() {
        final Material atlased = new Material(new AlphaAtlasAttribute(true));
        final Material plain = new Material(new AlphaAtlasAttribute(false));
        assertNotEquals(atlased, plain);

        final Material copy = atlased.copy();
        assertEquals(atlased, copy);
        assertTrue(((AlphaAtlasAttribute) copy.get(AlphaAtlasAttribute.TYPE)).hasAlphaAtlas);
        assertFalse(((AlphaAtlasAttribute) plain.copy().get(AlphaAtlasAttribute.TYPE)).hasAlphaAtlas);
    }

    @Test
    public void aSetFlagSortsFirst() {
        assertTrue(new AlphaAtlasAttribute(true).compareTo(new AlphaAtlasAttribute(false)) < 0);
        assertTrue(new AlphaAtlasAttribute(false).compareTo(new AlphaAtlasAttribute(true)) > 0);
        assertEquals(0, new AlphaAtlasAttribute(true).compareTo(new AlphaAtlasAttribute(true)));
    }
}
