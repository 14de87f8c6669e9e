/*
 * Sorts dormant heroes first, then each group by power, highest first.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.Hero;

import java.util.Comparator;

final class UnitPriorityComparator implements Comparator<Hero> {
  UnitPriorityComparator() {
  }

  @Override
  public final int compare(Hero h1, Hero h2) {
    if (!h1.isDormant() || !h2.isDormant()) {
      if (h1.isDormant()) {
        return -1;
      }
      if (h2.isDormant()) {
        return 1;
      }
    }
    // Example: powers 500 and 800 give 300, so the 800 hero sorts first.
    return h2.getPower() - h1.getPower();
  }
}
