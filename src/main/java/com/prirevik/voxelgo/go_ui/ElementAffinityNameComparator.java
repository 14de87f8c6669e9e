/*
 * Puts friends for whom ResourceHelper.hasSeenEvent returns true for the current user ahead of the
 * rest, then orders each group by name, ignoring case.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.Friend;

import java.util.Comparator;
import app.SupportUtils;

final class ElementAffinityNameComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      Friend left = (Friend)o1;
      Friend right = (Friend)o2;
      if (ResourceHelper.hasSeenEvent(SupportUtils.game.getUser(), left.friendID)) {
         if (!ResourceHelper.hasSeenEvent(SupportUtils.game.getUser(), right.friendID)) {
            return -1;
         }
      } else if (ResourceHelper.hasSeenEvent(SupportUtils.game.getUser(), right.friendID)) {
         return 1;
      }

      // Reached only when both friends fall in the same group, e.g. "bob" sorts before "Carl".
      return left.otherUserInfo.name.compareToIgnoreCase(right.otherUserInfo.name);
   }
}
