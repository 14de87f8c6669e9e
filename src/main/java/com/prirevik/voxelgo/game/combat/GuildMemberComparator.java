/*
 * Orders pairs of a slot entry and an integer key for sorting: ascending by the integer, then by
 * how many of the entry's bundle and meta are unset, then by stack, then by count from high to
 * low, then by earliest expiry.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;

import java.util.Comparator;

final class GuildMemberComparator implements Comparator<Pair<SlotEntry, Integer>> {
   @Override
   public final int compare(Pair<SlotEntry, Integer> o1, Pair<SlotEntry, Integer> o2) {
      int result = Integer.compare((o1.getSecond()).intValue(), (o2.getSecond()).intValue());
      if (result != 0) {
         return result;
      } else {
         // Scores each entry 0 to 3, with 1 for a NONE bundle and 2 for a NONE meta, so an entry
         // with both set (0) sorts before one missing only the bundle (1), only the meta (2) or
         // both (3).
         result = Integer.compare((((SlotEntry)o1.getFirst()).getBundle() == PowerType.NONE ? 1 : 0) + (((SlotEntry)o1.getFirst()).getMeta() == HeroRole.NONE ? 2 : 0), (((SlotEntry)o2.getFirst()).getBundle() == PowerType.NONE ? 1 : 0) + (((SlotEntry)o2.getFirst()).getMeta() == HeroRole.NONE ? 2 : 0));
         if (result != 0) {
            return result;
         } else {
            result = ((SlotEntry)o1.getFirst()).getStack().compareTo(((SlotEntry)o2.getFirst()).getStack());
            if (result != 0) {
               return result;
            } else {
               // The arguments are swapped so larger counts sort first.
               result = Integer.compare(((SlotEntry)o2.getFirst()).getCount(), ((SlotEntry)o1.getFirst()).getCount());
               return result != 0 ? result : Long.compare(((SlotEntry)o1.getFirst()).getExpiry(), ((SlotEntry)o2.getFirst()).getExpiry());
            }
         }
      }
   }
}
