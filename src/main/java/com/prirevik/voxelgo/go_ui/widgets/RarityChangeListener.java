/*
 * Callback that receives the unit type whose rarity has changed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.UnitType;

public interface RarityChangeListener {

    void onRarityChanged(UnitType type);
}
