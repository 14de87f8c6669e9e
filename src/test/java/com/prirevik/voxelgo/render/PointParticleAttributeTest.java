package com.prirevik.voxelgo.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g3d.Material;

import org.junit.Test;

/**
 * The point-particle flag that makes the shader provider draw a particle batch as points: the
 * flag given is the flag kept, a copied material keeps it, materials that differ only in it are
 * different materials, and a set flag sorts first.
 */
public class PointParticleAttributeTest {

    private static boolean flagOf(final Material material) {
        return ((PointParticleAttribute) material.get(PointParticleAttribute.pointParticleType)).pointParticle;
    }

    @Test
    public void theFlagGivenIsKeptAndSurvivesACopy() {
        final Material points = new Material(new PointParticleAttribute(true));
        final Material quads = new Material(new PointParticleAttribute(false));
        assertTrue(flagOf(points.copy()));
        assertFalse(flagOf(quads.copy()));
        assertFalse(flagOf(new Material(new PointParticleAttribute())));
        assertNotEquals(points, quads);
        assertEquals(points, points.copy());
    }

    @Test
    public void aSetFlagSortsFirst() {
        assertTrue(new PointParticleAttribute(true).compareTo(new PointParticleAttribute(false)) < 0);
        assertTrue(new PointParticleAttribute(false).compareTo(new PointParticleAttribute(true)) > 0);
        assertEquals(0, new PointParticleAttribute(false).compareTo(new PointParticleAttribute()));
    }
}
