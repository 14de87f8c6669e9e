package com.prirevik.voxelgo.game.data.unit.legendary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.network.messages.GearRank;

import org.junit.After;
import org.junit.Test;

/**
 * The epic gear lookups that DebugScreen's "Reclaim Gem Anim." (EpicGearDialog) reads, from the
 * shipped tables: each star rank's purple range, in which an even share of polish and shine (as
 * DebugCommands splits a purple star) lies, and the scour rate of the polish dialog's confirm.
 */
public class EpicGearStatsTest {
    private final Files files = Gdx.files;

    @After
    public void restoreFiles() {
        Gdx.files = this.files;
    }

    @Test
    public void theDialogsLookupsReadTheShippedTables() {
        Gdx.files = new Lwjgl3Files();
        StatsManager.setSource(new FileStatsSource());
        for (GearRank rank : GearRank.getValues()) {
            assertTrue(rank.name(), EpicGearStats.getStarPurpleMin(rank) <= 0.5f && 0.5f <= EpicGearStats.getStarPurpleMax(rank));
        }
        assertEquals(0.5f, EpicGearStats.getScourReturnRate(), 0f);
    }
}
