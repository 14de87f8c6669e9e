/*
 * Orders battle units by the direction from each unit toward a fixed center in the XZ plane, using
 * one pooled vector per comparison.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Comparator;

/**
 * Helper for sorting units based on the angle to them.
 */
final class AngleSorter implements Comparator<BattleUnit> {
    
    private final Vector3 center;
    
    @Override
    public final int compare(BattleUnit a, BattleUnit b) {
        Vector2 v = GdxPools.obtainVector2();
        // Center minus unit position, as an angle in degrees from 0 to 360: with the center at the
        // origin, a unit at x=1 gives 180 and a unit at z=1 gives 270.
        float angleA = v.set(this.center.x, this.center.z).sub(a.getPosition().x, a.getPosition().z).angle();
        float angleB = v.set(this.center.x, this.center.z).sub(b.getPosition().x, b.getPosition().z).angle();
        GdxPools.freeVector2(v);
        return Float.compare(angleA, angleB);
    }
    
    AngleSorter(Vector3 center) {
        this.center = center;
    }
}
