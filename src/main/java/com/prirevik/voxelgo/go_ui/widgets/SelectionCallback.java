package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;

/**
 * Receives the unit whose star was clicked in a UnitInfoRow.
 */
public interface SelectionCallback {
    void onSelect(UnitData unitData);
}
