/*
 * Holds a debug session: the current team, prior teams, elapsed time and its own flag map, each
 * initialised empty.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.debug.DebugFlag;

import java.util.ArrayList;
import java.util.HashMap;

public class DebugState {
   public DebugTeam current = new DebugTeam();
   public ArrayList<DebugTeam> history = new ArrayList<>();
   public long elapsed;
   public HashMap<DebugFlag,Boolean> flags = new HashMap<>();
}
