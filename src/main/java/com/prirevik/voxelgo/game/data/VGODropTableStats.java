/*
 * Drop table stats wired to the global stats source, with a stricter release-build test.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.cache.Grammar;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.stats.DropTableStats;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;

/**
 * VGO specific drop table stats.
 */
public abstract class VGODropTableStats<C extends Typed> extends DropTableStats<C> {
   public VGODropTableStats(String fileName, Grammar<C> grammar) {
      // The loader is taken from StatsManager at construction time, so setSource must already have
      // run.
      super(fileName, StatsManager.getSource(), grammar);
   }

   public VGODropTableStats(String fileName, Class<?> clazz, Grammar<C> grammar) {
      super(fileName, StatsManager.getSource(), clazz, grammar);
   }

   public VGODropTableStats(String fileName, String version, Grammar<C> grammar) {
      super(fileName, version, grammar);
   }

   @Override
   protected final boolean isReleaseBuild() {
      // True whenever GameConfig.DEFAULT_MODE is not PhaseConstants.HIGH; in HIGH mode the
      // parent's answer decides.
      return super.isReleaseBuild() || GameConfig.DEFAULT_MODE != PhaseConstants.HIGH;
   }
}
