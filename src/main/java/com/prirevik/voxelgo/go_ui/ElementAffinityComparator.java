/*
 * Puts friends for whom ResourceHelper.hasSeenEvent returns true, checked against the current user
 * from SupportUtils.game, ahead of all other friends.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.Friend;

import java.util.Comparator;
import app.SupportUtils;

final class ElementAffinityComparator implements Comparator {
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

      // Both true or both false gives 0, so this comparator never breaks ties within a group.
      return 0;
   }
}
