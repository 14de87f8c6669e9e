package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.match.FlagImpl;

import java.util.Comparator;

/**
 * Highest team power first (the lineup's stage2 power, which the team rows show), e.g. power 80
 * against 50 gives -30, so 80 sorts ahead.
 */
final class HealthDescendingComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      FlagImpl left = (FlagImpl)o1;
      return ((FlagImpl)o2).getData().stage2.power - left.getData().stage2.power;
   }
}
