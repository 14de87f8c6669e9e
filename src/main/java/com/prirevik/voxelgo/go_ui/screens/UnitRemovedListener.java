/*
 * Contract for being told that a unit of a given type was removed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.UnitType;

//VGO
public interface UnitRemovedListener {
    void onUnitRemoved(UnitType type);
}
