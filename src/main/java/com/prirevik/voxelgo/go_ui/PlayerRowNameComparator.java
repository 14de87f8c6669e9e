/*
 * Orders player rows alphabetically by info.name, ignoring case, so "Amy" sorts before "bob".
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerRow;

import java.util.Comparator;

final class PlayerRowNameComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      PlayerRow left = (PlayerRow)o1;
      PlayerRow right = (PlayerRow)o2;
      return left.info.name.compareToIgnoreCase(right.info.name);
   }
}
