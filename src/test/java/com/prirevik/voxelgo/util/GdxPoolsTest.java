/*
 * Checks each of seven pooled kinds in turn with the same pattern: obtain an object, make it
 * non-empty, free it, obtain again and expect the same instance back, then inspect its state. Each
 * assertSame relies on the next obtain handing back the object just freed, so the free must come
 * directly before that obtain. Because every field check reads the reference kept from before the
 * free, it sees the state the pool left after reset.
 */
package com.prirevik.voxelgo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;

import org.junit.Test;

/**
 * The shared pools of math objects and collections: a freed object is handed out again, reset to
 * its empty state (vectors to zero, the quaternion to all zeros, the matrix to identity, the box
 * to a zero box, collections cleared).
 */
public class GdxPoolsTest {

    @Test
    public void freedObjectsComeBackReset() {
        final Vector2 v2 = GdxPools.obtainVector2().set(1f, 2f);
        GdxPools.freeVector2(v2);
        assertSame(v2, GdxPools.obtainVector2());
        assertTrue(v2.isZero());

        final Vector3 v3 = GdxPools.obtainVector3().set(1f, 2f, 3f);
        GdxPools.freeVector3(v3);
        assertSame(v3, GdxPools.obtainVector3());
        assertTrue(v3.isZero());

        // idt() sets w to 1, so reading w as 0 afterwards shows the reset zeroed the quaternion
        // rather than leaving it at identity.
        final Quaternion q = GdxPools.obtainQuaternion().idt();
        GdxPools.freeQuaternion(q);
        assertSame(q, GdxPools.obtainQuaternion());
        assertEquals(0f, q.w, 0f);

        final Matrix4 m = GdxPools.obtainMatrix4().setToTranslation(1f, 2f, 3f);
        GdxPools.freeMatrix4(m);
        assertSame(m, GdxPools.obtainMatrix4());
        // A fresh Matrix4 holds the identity, and the translation had written 1, 2 and 3 into the
        // last column, so an exact match proves those were cleared.
        assertArrayEquals(new Matrix4().val, m.val, 0f);

        // The max corner at (1, 1, 1) makes the box non-zero, so the check below can tell a reset
        // box from an untouched one.
        final BoundingBox box = GdxPools.obtainBoundingBox().set(new Vector3(0f, 0f, 0f), new Vector3(1f, 1f, 1f));
        GdxPools.freeBoundingBox(box);
        assertSame(box, GdxPools.obtainBoundingBox());
        assertTrue(box.min.isZero() && box.max.isZero());

        final Array<String> array = GdxPools.obtainArray();
        // A stale entry, here and in the map below, shows that freeing clears the collection
        // rather than only returning it.
        array.add("stale");
        GdxPools.freeArray(array);
        assertSame(array, GdxPools.obtainArray());
        assertEquals(0, array.size);

        final ObjectFloatMap<String> map = GdxPools.obtainFloatMap();
        map.put("stale", 1f);
        GdxPools.freeFloatMap(map);
        assertSame(map, GdxPools.obtainFloatMap());
        assertEquals(0, map.size);
    }
}
