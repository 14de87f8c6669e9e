package com.prirevik.voxelgo.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Which atlas file holds each UI particle effect's textures: every effect names one (the asset
 * manager's startup pass asks it of every effect), effects of one screen share that
 * screen's atlas, and every effect's file and atlas ship where the asset manager loads them.
 */
public class EffectAtlasTest {

    @Test
    public void everyEffectNamesTheAtlasThatHoldsIt() {
        for (final EffectAtlas effect : EffectAtlas.getAllValues()) {
            assertNotNull(effect.name(), EffectAtlas.getAtlasName(effect));
        }
    }

    @Test
    public void everyEffectsFileAndAtlasShip() {
        final File dir = new File("src/main/assets/HDPI/ui_particles/ui_particles");
        for (final EffectAtlas effect : EffectAtlas.getAllValues()) {
            assertTrue(effect + ".pb", new File(dir, effect + ".pb").isFile());
            assertTrue(EffectAtlas.getAtlasName(effect), new File(dir, EffectAtlas.getAtlasName(effect)).isFile());
        }
    }

    @Test
    public void effectsOfOneScreenShareItsAtlas() {
        assertEquals("chest.atlas", EffectAtlas.getAtlasName(EffectAtlas.Chest_tapped_item_great));
        assertEquals("war.atlas", EffectAtlas.getAtlasName(EffectAtlas.tower_smoke));
        assertEquals("war.atlas", EffectAtlas.getAtlasName(EffectAtlas.guildwar_fire));
        assertEquals("main_screen.atlas", EffectAtlas.getAtlasName(EffectAtlas.cave_core_01));
        assertEquals("campaign.atlas", EffectAtlas.getAtlasName(EffectAtlas.ui_campaign_ring));
    }
}
