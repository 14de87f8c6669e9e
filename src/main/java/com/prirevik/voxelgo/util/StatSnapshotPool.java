/*
 * Pool that creates empty AbilityValues snapshots for captureStats when none is free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.Pool;

final class StatSnapshotPool extends Pool {
   @Override
   protected final Object newObject() {
      return new AbilityValues();
   }
}
