/*
 * ResourceLoader that can also report stat file versions by name.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.stats.ResourceLoader;

import java.util.Map;

public abstract interface StatsSource extends ResourceLoader {
   Map<String, Long> getFileVersions();
}
