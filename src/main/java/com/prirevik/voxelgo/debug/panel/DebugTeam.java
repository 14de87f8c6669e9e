/*
 * One debug team: a row layout starting at Formation.DEFAULT_LAYOUT and a hero list that starts
 * empty.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.ArrayList;

public final class DebugTeam {
   public RowLayout formation = Formation.DEFAULT_LAYOUT;
   public ArrayList<SimUnit> heroes = new ArrayList<>();
}
