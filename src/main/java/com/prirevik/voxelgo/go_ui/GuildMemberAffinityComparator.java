/*
 * Puts guild rows whose player userId makes ResourceHelper.hasSeenEvent return true for the
 * current user ahead of all other rows.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;
import app.SupportUtils;

final class GuildMemberAffinityComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      PlayerGuildRow left = (PlayerGuildRow)o1;
      PlayerGuildRow right = (PlayerGuildRow)o2;
      if (ResourceHelper.hasSeenEvent(SupportUtils.game.getUser(), left.player.info.userId)) {
         if (!ResourceHelper.hasSeenEvent(SupportUtils.game.getUser(), right.player.info.userId)) {
            return -1;
         }
      } else if (ResourceHelper.hasSeenEvent(SupportUtils.game.getUser(), right.player.info.userId)) {
         return 1;
      }

      // Both true or both false gives 0, so rows within a group are left as equal; name ordering
      // needs a separate comparator such as GuildMemberNameComparator.
      return 0;
   }
}
