/*
 * Factory that UnitRowTable calls once for each unit it shows.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface UnitSlotProvider {
  HeroPortrait createSlot();
}
