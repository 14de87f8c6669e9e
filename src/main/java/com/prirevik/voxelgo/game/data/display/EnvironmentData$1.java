/*
 * Declares an int table with one slot per BattleMapType constant, zero-filled on creation and read
 * by EnvironmentData.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.network.messages.BattleMapType;

 class EnvironmentData$1  {
  static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$EnvironmentType = new int[BattleMapType.values().length];

}
