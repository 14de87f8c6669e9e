/*
 * Integer side identifiers for the war sim: 1 for the NPC line, 2 for defenders and 3 for
 * attackers, used when the lineup panels are built.
 */
package com.prirevik.voxelgo.go_ui.screens;

public final class WarSide {

    public static final int NPC_LINE     = 1;

    public static final int DEFENDERS  = 2;

    public static final int ATTACKERS   = 3;

    private static final int[] SIDES = { NPC_LINE, DEFENDERS, ATTACKERS };

    protected WarSide() {
    }
}
