/*
 * Plain data holder for a debug lineup that maps LineupSlots to UnitTypes, with party and bench
 * lists that stay null until assigned.
 */
package com.prirevik.voxelgo.debug;

import com.prirevik.voxelgo.debug.panel.SimUnit;
import com.prirevik.voxelgo.go_ui.screens.LineupSlot;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.HashMap;

public class DebugSetup {
    public HashMap<LineupSlot, UnitType> assignments = new HashMap<>();
    public ArrayList<SimUnit> party;
    public ArrayList<SimUnit> bench;
    public long lastUpdate;
}
