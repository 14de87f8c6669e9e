/*
 * Maps each attack variant to the name of a projectile trajectory, read from a table's BEHAVIOR
 * column, and converts that name to a ProjectileTrajectory on request. Variants with no stored
 * name get FAST_STRAIGHT.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileTrajectory;

import java.util.EnumMap;

/**
 * Parses the Projectile type table and provides access to its data.
 */
@SuppressWarnings("deprecation")
public class ProjectileTypeStats extends VGOGeneralStats {
    /**
     * Built while the class initializes, so the table is read the first time the class is used.
     */
    private static ProjectileTypeStats INSTANCE = new ProjectileTypeStats();

    private EnumMap<AttackVariant, String> behaviors;

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object rawRow, Object rawKey, String value) {
        AttackVariant row = (AttackVariant) rawRow;
        UnitBehavior key = (UnitBehavior) rawKey;
        switch (key) {
        case BEHAVIOR:
            // The raw text is kept and is only checked against ProjectileTrajectory names when
            // getProjectileType runs.
            behaviors.put(row, value);
            break;
        default:
            break;
        }
    }

    @SuppressWarnings("unchecked")
    public ProjectileTypeStats() {
        super(new EnumKeyMap<AttackVariant>(AttackVariant.class), new EnumKeyMap<UnitBehavior>(UnitBehavior.class));

        // Assigned before the load because the cells it parses are written into this map by
        // applyValue.
        behaviors = new EnumMap<>(AttackVariant.class);
        this.loadWithDefaultSource("projectiletypemapping.tab");
    }

    public static ProjectileTrajectory getProjectileType(AttackVariant type) {
        if (INSTANCE.behaviors.get(type) == null) {
            return ProjectileTrajectory.FAST_STRAIGHT;
        }
        // valueOf needs an exact constant name, so a misspelt or lower-case cell throws
        // IllegalArgumentException here, not at load time.
        return ProjectileTrajectory.valueOf(INSTANCE.behaviors.get(type));
    }

    public static ProjectileTypeStats getInstance() {
        return INSTANCE;
    }

    @Override
    protected final void reportMissingRow(String filename, Object row) {
        // Missing projectile types are ignored.
    }

}
