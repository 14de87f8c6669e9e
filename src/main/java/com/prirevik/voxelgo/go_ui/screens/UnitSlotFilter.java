/*
 * Test of whether a unit fits a portrait slot at an index, with an auto-add flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;

public interface UnitSlotFilter {

   boolean matches(HeroPortrait slot, UnitData unit, int index, boolean autoAddCheck);

}
