/*
 * Orders guild rows alphabetically by the player's name, ignoring case, so "ann" and "Ann" compare
 * equal.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class GuildMemberNameComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      PlayerGuildRow left = (PlayerGuildRow)o1;
      PlayerGuildRow right = (PlayerGuildRow)o2;
      return left.player.info.name.compareToIgnoreCase(right.player.info.name);
   }
}
