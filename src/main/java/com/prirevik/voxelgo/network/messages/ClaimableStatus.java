package com.prirevik.voxelgo.network.messages;

/**
 * Status of whether the player can claim a reward today.
 */
public enum ClaimableStatus {
   /** Player doesn't currently meet one or more requirements */
   UNCLAIMABLE_TODAY,
   /** Player has already claimed this reward today */
   UNCLAIMABLE_ALREADY_CLAIMED,
   /** Player needs to be VIP to claim again */
   UNCLAIMABLE_REQUIRES_VIP,
   /** Player can currently claim today's regular reward */
   NORMAL_CLAIMABLE,
   /** Player can currently claim today's VIP reward */
   VIP_CLAIMABLE,
   /** Player can currently claim today's regular reward and VIP reward */
   BOTH_CLAIMABLE,
   /** Player has claimed the VIP reward for today */
   UNCLAIMABLE_ALREADY_VIP_CLAIMED,
   /** Player missed a previous day */
   UNCLAIMABLE_MISSED_DAY;

   /**
    * Cached once, because values() returns a new array on every call. Callers share this array, so
    * they must not modify it.
    */
   private static final ClaimableStatus[] allValues = values();
   /**
    * Returns the shared cached array, ordered as the constants are declared.
    */
   public static ClaimableStatus[] getValues(){
      return allValues;
   }
}
