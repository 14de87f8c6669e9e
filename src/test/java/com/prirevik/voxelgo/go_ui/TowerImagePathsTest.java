package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.go_ui.resources.UI;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

/**
 * The war map's tower art: every base and sprite asked for, at any level, side and damage state,
 * is a region of the war atlas; intact towers show their level in the side's colour (blue for the
 * enemy, red for one's own), collapsed ones ignore the level, mage ruins follow their lane, and
 * levels past the art fall back to level 1.
 */
public class TowerImagePathsTest {

    private static final String DIR = "external_war/external_war/";

    @Test
    public void everyPathIsARegionOfTheWarAtlas() {
        final boolean[] flags = {false, true};
        for (final WarLineupSlot slot : WarLineupSlot.values()) {
            for (int level = 0; level <= 6; level++) {
                for (final boolean enemy : flags) {
                    for (final boolean ruined : flags) {
                        final String base = TowerImagePaths.getTowerBasePath(slot, level, enemy, ruined);
                        assertEquals(base, "ui/external_war.atlas", UI.getAtlas(base));
                        for (final boolean collapsed : flags) {
                            final String sprite = TowerImagePaths.getTowerSpritePath(slot, level, enemy, collapsed, ruined);
                            assertEquals(sprite, "ui/external_war.atlas", UI.getAtlas(sprite));
                        }
                    }
                }
            }
        }
    }

    @Test
    public void sideLevelAndStateChooseTheArt() {
        assertEquals(DIR + "Keep_Level3_Blue_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.KEEP, 3, true, false, false));
        assertEquals(DIR + "Keep_Level3_Red_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.KEEP, 3, false, false, false));
        assertEquals(DIR + "MageTower_Level5_Red_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.MAGE_TOP, 5, false, false, false));
        assertEquals(DIR + "NormalTower_Level4_Blue_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.TIER_2_TOP, 4, true, false, false));
        assertEquals(DIR + "MageTower_Desolate_Level2_Red_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.MAGE_MIDDLE, 2, false, false, true));
        assertEquals(DIR + "Keep_Level4_Red_Base", TowerImagePaths.getTowerBasePath(WarLineupSlot.KEEP, 4, false, false));
        assertEquals(DIR + "Keep_Desolate_Level2_Blue_Base", TowerImagePaths.getTowerBasePath(WarLineupSlot.KEEP, 2, true, true));

        // Collapsed art has no level and wins over desolate; mage ruins follow the lane on either side.
        assertEquals(DIR + "NormalTower_Collapse_Blue", TowerImagePaths.getTowerSpritePath(WarLineupSlot.TIER_1_TOP, 5, true, true, true));
        assertEquals(DIR + "Keep_Collapse_Red", TowerImagePaths.getTowerSpritePath(WarLineupSlot.KEEP, 2, false, true, false));
        for (final boolean enemy : new boolean[] {false, true}) {
            assertEquals(DIR + "MageTower_Collapse_Fury", TowerImagePaths.getTowerSpritePath(WarLineupSlot.MAGE_BOTTOM, 3, enemy, true, false));
            assertEquals(DIR + "MageTower_Collapse_Focus", TowerImagePaths.getTowerSpritePath(WarLineupSlot.MAGE_MIDDLE, 3, enemy, true, false));
            assertEquals(DIR + "MageTower_Collapse_Finesse", TowerImagePaths.getTowerSpritePath(WarLineupSlot.MAGE_TOP, 3, enemy, true, false));
        }

        // Levels the art does not reach fall back to level 1.
        assertEquals(DIR + "Keep_Level1_Blue_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.KEEP, 6, true, false, false));
        assertEquals(DIR + "MageTower_Desolate_Level1_Blue_Base", TowerImagePaths.getTowerBasePath(WarLineupSlot.MAGE_TOP, 0, true, true));
    }

    @Test
    public void anIntactNormalTowerOfOnesOwnShowsTheIntactRedArtOfItsLevel() {
        assertEquals(DIR + "NormalTower_Level3_Red_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.TIER_1_TOP, 3, false, false, false));
        assertEquals(DIR + "NormalTower_Level1_Red_Tower", TowerImagePaths.getTowerSpritePath(WarLineupSlot.TIER_1_TOP, 7, false, false, false));
    }

    @Test
    public void anIntactNormalTowerStandsOnTheBaseOfItsSidesColour() {
        assertEquals(DIR + "NormalTower_Level1_Blue_Base", TowerImagePaths.getTowerBasePath(WarLineupSlot.TIER_2_TOP, 3, true, false));
        assertEquals(DIR + "NormalTower_Level1_Red_Base", TowerImagePaths.getTowerBasePath(WarLineupSlot.TIER_2_TOP, 3, false, false));
    }
}
