/*
 * Three queue states, which are decoded by ordinal through the cached getValues array.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarQueueStatus {
	NOT_QUEUED,
	QUEUED,
	AT_WAR,
;
  private static final WarQueueStatus[] VALUES = values();
  public static WarQueueStatus[] getValues() {
    return VALUES;
  }
}
