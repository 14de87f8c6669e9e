package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.objects.AttackVariant;

/**
 * Links an attack variant to its trail type
 */
public class ProjectileTrailLink {

    /** The {@link AttackVariant} this link applies to */
    public AttackVariant type;

    /** The trail type */
    public String trailName;

}
