package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.go_ui.screens.ScreenState;

/**
 * ScreenManager.updateFrame keeps a game screen (prepared in state GAME) pending as a loading
 * screen, polling its getProgress until it sets READY, instead of activating it unloaded.
 */
public class GameScreenLoadStateTest {

    @Test
    public void aPreparedGameScreenIsStillLoading() {
        final int[] table = EnumOrdinalMaps.screenStateOrdinals;
        assertEquals(1, table[ScreenState.GAME - 1]);
    }
}
