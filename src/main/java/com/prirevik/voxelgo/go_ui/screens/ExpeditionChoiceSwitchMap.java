/*
 * Builds a lookup table sized to the number of ConfirmDialogResult values, which
 * ExpeditionChoiceListener indexes with the choice minus one.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;

// Maps a 1-based dialog choice to the case handled in ExpeditionChoiceListener.
final class ExpeditionChoiceSwitchMap {

    static final int[] cases = new int[ConfirmDialogResult.values().length];

    static {
        // Each assignment sits in its own try, so a missing constant only leaves that slot at 0,
        // which the listener's switch treats as its default case.
        try {
            int first = ConfirmDialogResult.FIRST;
            cases[0] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            int second = ConfirmDialogResult.SECOND;
            cases[1] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            int third = ConfirmDialogResult.THIRD;
            cases[2] = 3;
        } catch (NoSuchFieldError e) { }
    }

}
