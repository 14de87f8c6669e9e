/*
 * Handles one step in a chain of shrine perk picks on a dungeon floor. Each picked perk goes into
 * both the running list and the list of newly added perks, the shrine use is recorded, and the
 * shared remainingPicks counter is decremented. While picks remain, the screen's applyShrineChain
 * is called again with depth plus one. When none remain, all chosen perks are sent to the server
 * for the floor, and each new perk is counted as a shrine-buff event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.timing.TimerUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.PerkType;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

final class ShrineTileVisitor extends TimerUtils {
   private DungeonMapScreen screen;
   private List chosenPerks;
   private List newPerks;
   private AtomicInteger remainingPicks;
   private int floor;
   private int depth;
   private long seed;

   ShrineTileVisitor(DungeonMapScreen screen, List chosenPerks, List newPerks, AtomicInteger remainingPicks, int floor, int depth, long seed) {
      this.screen = screen;
      this.chosenPerks = chosenPerks;
      this.newPerks = newPerks;
      this.remainingPicks = remainingPicks;
      this.floor = floor;
      this.depth = depth;
      this.seed = seed;
   }

   @Override
   public final void onFinish() {
   }

   @Override
   public final void onDungeonMessage(DungeonEntityView entity, PerkType perk, Object data) {
      this.chosenPerks.add(perk);
      this.newPerks.add(perk);
      // Only a SHRINE entity sets the progress flag, while the shrine use is recorded for any
      // entity type.
      if(entity.getType() == DungeonObjectType.SHRINE) {
         this.screen.dungeon.getProgressView().setFlag(DungeonObjectType.SHRINE);
      }

      DungeonHelper.recordShrineUse(this.screen.dungeon, perk);
      // more picks left: continue the chain, otherwise submit the collected perks
      if(this.remainingPicks.decrementAndGet() > 0) {
         if(entity.getType() == DungeonObjectType.SHRINE) {
            // After a shrine, the next step targets the entrance portal and passes its expiry; if
            // the dungeon has no such portal, this step does nothing further.
            DungeonEntityView portal = this.screen.dungeon.findEntity(DungeonObjectType.ENTRANCE_PORTAL);
            if(portal != null) {
               DungeonMapScreen mapScreen = this.screen;
               int floorIndex = this.floor;
               AtomicInteger picks = this.remainingPicks;
               List allPerks = this.chosenPerks;
               List addedPerks = this.newPerks;
               int nextDepth = this.depth + 1;
               mapScreen.applyShrineChain(floorIndex, picks, allPerks, addedPerks, nextDepth, portal, portal.getExpiry());
            }
         } else {
            // Other entities continue the chain on the same entity, passing the first value of a
            // Random seeded with seed, so the same seed always gives the same value.
            this.screen.applyShrineChain(this.floor, this.remainingPicks, this.chosenPerks, this.newPerks, this.depth + 1, entity, (new Random(this.seed)).nextLong());
         }
      } else {
         ServerRequests.placeDungeonRooms(this.screen.dungeon, this.floor, this.chosenPerks);
         Iterator iterator = this.newPerks.iterator();

         while(iterator.hasNext()) {
            PerkType addedPerk = (PerkType)iterator.next();
            // Each new perk is recorded once, labelled with the dungeon config name and the perk
            // name.
            WarStatsTracker.recordEventWithLabels(this.screen.player, FactionEventTaskType.GET_SHRINE_BUFF, this.screen.dungeon.getConfig().name(), addedPerk.name(), 1);
         }
      }
   }
}
