/*
 * Turns the projectile table into one launch configuration per trajectory, and answers
 * per-attack-variant geometry questions. Loading fills three maps: launch speed, angle in degrees
 * and gravity, with fixed values for trajectories that have no row. afterParse combines them into
 * one ObjectConfig per trajectory, with the angle converted to radians, which getProjectileInfo
 * returns. Separately, getProjectilesFor lists and caches the attack variants that belong to a
 * unit's asset type.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.ObjectConfig;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.ProjectileTrajectory;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

/**
 * Parses the Projectile Stats table and provides access to its data.
 */
@SuppressWarnings("deprecation")
public class ProjectileStats extends VGOGeneralStats {
    /**
     * Comes first among the statics because allStats below wraps it; declared after allStats, the
     * list would hold null.
     */
    private static ProjectileStats INSTANCE = new ProjectileStats();
    /**
     * Cache of variants per asset type, filled lazily by getProjectilesFor and never cleared.
     */
    private static final EnumMap<UnitType, Array<AttackVariant>> projectilesByUnit = new EnumMap<UnitType, Array<AttackVariant>>(
            UnitType.class);
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(ProjectileStats.INSTANCE);

    private final EnumMap<ProjectileTrajectory, Float> launchAngle = new EnumMap<>(ProjectileTrajectory.class);

    private final EnumMap<ProjectileTrajectory, Float> launchSpeed = new EnumMap<>(ProjectileTrajectory.class);

    private final EnumMap<ProjectileTrajectory, Boolean> gravity = new EnumMap<>(ProjectileTrajectory.class);

    private final EnumMap<ProjectileTrajectory, ObjectConfig> projectileInfos = new EnumMap<>(ProjectileTrajectory.class);

    @Override
    protected final void applyValue(Object rawRow, Object rawKey, String value) {
        ProjectileTrajectory row = (ProjectileTrajectory) rawRow;
        LaunchStat key = (LaunchStat) rawKey;
        switch (key) {
        case STAT_LAUNCH_SPEED:
            // Unparseable cells fall back to speed 500 and 30 degrees. Gravity is on for "true" in
            // any letter case.
            launchSpeed.put(row, StringParser.parseFloatOr(value, 500f));
            break;
        case STAT_LAUNCH_ANGLE:
            launchAngle.put(row, StringParser.parseFloatOr(value, 30f));
            break;
        case STAT_GRAVITY:
            gravity.put(row, value.equalsIgnoreCase("true"));
            break;
        default:
            break;
        }
    }

    @Override
    protected final void reportMissingRow(String filename, Object row) {
        ProjectileTrajectory traj = (ProjectileTrajectory) row;
        // A trajectory with no row gets 0 degrees, speed 1000 and no gravity, which differ from
        // applyValue's fallbacks for bad cells. This keeps all three maps filled for afterParse.
        launchAngle.put(traj, 0f);
        launchSpeed.put(traj, 1000f);
        gravity.put(traj, false);
    }

    @SuppressWarnings("unchecked")
    protected ProjectileStats() {
        super(new EnumKeyMap<ProjectileTrajectory>(ProjectileTrajectory.class), new EnumKeyMap<LaunchStat>(LaunchStat.class));

        this.loadWithDefaultSource("projectilestats.tab");
    }

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static ProjectileStats getInstance() {
        return INSTANCE;
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
        // put each entry in launchSpeed into projectileInfo.speed and launchAngle into projectileInfo.angle
        for (ProjectileTrajectory traj : ProjectileTrajectory.values()) {
            Float speed = launchSpeed.get(traj).floatValue();
            float sp = speed == null ? 1000f : speed;
            Float angle = launchAngle.get(traj);
            float ang = angle == null ? 0 : angle;
            // Degrees become radians here, so a table angle of 30 is stored as about 0.524 and 45
            // as about 0.785.
            float projAngle = ang * MathUtils.degreesToRadians;
            boolean projGravity = gravity.get(traj) == true;
            // The trajectory's enum name becomes the config's name, and the new config replaces
            // any earlier one for that trajectory.
            ObjectConfig projInfo = new ObjectConfig(traj.name(), projAngle, sp, projGravity);
            projectileInfos.put(traj, projInfo);
        }
    }


    public static ObjectConfig getProjectileInfo(ProjectileTrajectory projType) {
        return INSTANCE.projectileInfos.get(projType);
    }

    /**
     * Height at which projectiles of this attack variant are launched.
     */
    public static float getLaunchHeight(AttackVariant atkVariant) {
        switch (atkVariant) {
            default:
                return 0f;
        }
    }

    public static float getLaunchOffset(AttackVariant atkVariant, Vector3 mSize) {
        switch (atkVariant) {
        case WILE_E_COYOTE_0:
            // Offsets scale with model width. For mSize.x = 2 the default gives 26.4,
            // WILE_E_COYOTE_0 gives 8, and NOOB_HERO_POTION_LIQUID is always 0.
            return mSize.x * 4.0f;
        case NOOB_HERO_POTION_LIQUID:
            return 0;
        default:
            return mSize.x * 13.2f;
        }
    }

    /** How close to its aim point a projectile ends its flight, in world units. */
    private static final float ARRIVAL_RANGE = 10f;

    /**
     * Distance from its aim point at which a projectile of this attack variant ends its flight;
     * the same for every variant and level for now, as getLaunchHeight is.
     */
    public static float getRange(AttackVariant atkVariant, int level) {
        switch (atkVariant) {
        default:
            return ARRIVAL_RANGE;
        }
    }

    /**
     * Provides whether a projectile of this attack variant should arc.
     */
    public static boolean isArcing(AttackVariant atkVariant) {
        switch (atkVariant) {
        default:
            return false;
        }
    }

    public static Array<AttackVariant> getProjectilesFor(UnitType unitType) {
        // Mapping to the asset type first makes units that share an asset share one cached array.
        unitType = UnitAssetRegistry.getAssetType(unitType);
        Array<AttackVariant> projectiles = projectilesByUnit.get(unitType);
        if (projectiles == null) {
            // The array is cached even if it stays empty, so the scan over all variants runs once
            // per asset type. Callers receive the cached array itself, so changing it changes
            // later results.
            projectilesByUnit.put(unitType, projectiles = new Array<AttackVariant>());
            for (AttackVariant atk : AttackVariant.getCachedValues()) {
                // Only variants whose unitType equals the asset type are kept, in getCachedValues
                // order.
                if (atk.unitType != unitType) {
                    continue;
                }
                projectiles.add(atk);
            }
        }
        return projectiles;
    }
}
