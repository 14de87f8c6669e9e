/*
 * Comparator for GuildEntry objects that puts sticky entries first, then sorts by message time
 * with the newest first. When times are equal, the higher chat id comes first. Both arguments must
 * be GuildEntry, or the casts throw.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;

import java.util.Comparator;

final class EntryTimeComparator implements Comparator {
   private GuildFeed owner;

   EntryTimeComparator(GuildFeed feed) {
      owner = feed;
   }

   @Override
   public final int compare(Object left, Object right) {
      GuildEntry first = (GuildEntry)left;
      GuildEntry second = (GuildEntry)right;
      boolean firstSticky = SocialDataManager.isSticky(first);
      boolean secondSticky = SocialDataManager.isSticky(second);
      if(firstSticky && !secondSticky) {
         return -1;
      } else if(!firstSticky && secondSticky) {
         return 1;
      } else if(first.message.time.getTime() != second.message.time.getTime()) {
         return first.message.time.getTime() > second.message.time.getTime()?-1:1;
      } else {
         // Returns 0 only when both entries share stickiness, time and chat id.
         return first.message.chatId != second.message.chatId?(first.message.chatId > second.message.chatId?-1:1):0;
      }
   }
}
