/*
 * Default ticket and raid numbers, used until the constants table loads and its object replaces
 * this one. Victory counts feed getTicketCount, costs feed getRaidCost, and caps feed
 * getTicketCap.
 */
package com.prirevik.voxelgo.game.data.expedition;

public class ExpeditionStats$Constants {
   public int NUM_TICKETS_NORMAL_VICTORY = 1;
   public int NUM_TICKETS_HARD_VICTORY = 2;
   public int NUM_TICKETS_BLOCKBUSTER_VICTORY = 3;
   public int RAID_NORMAL_COST = 1;
   public int RAID_HARD_COST = 1;
   public int RAID_BLOCKBUSTER_COST = 1;
   public int RAID_NORMAL_TICKET_CAP = 20;
   public int RAID_HARD_TICKET_CAP = 20;
   public int RAID_BLOCKBUSTER_TICKET_CAP = 20;
}
