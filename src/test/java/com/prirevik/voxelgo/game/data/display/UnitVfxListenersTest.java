/*
 * Checks that VFX listeners turn a keyframe event name into posted trail events. Before each test,
 * the setup swaps in desktop file access, loads the trail data, and records every posted
 * SubtitledTrailState as its subtitle and speed. Afterwards, stop clears the bus and restores the
 * saved file access so that other tests are unaffected.
 */
package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SubtitledTrailState;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Units' VFX listeners: each keyframe event that the unit's animation sends (KeyframeUtil) posts
 * the trails that the listener names for it (where, at what speed).
 */
public class UnitVfxListenersTest {
   /**
    * Saved before the first test changes Gdx.files, so that stop can put it back.
    */
   private final Files files = Gdx.files;
   private final List<String> trails = new ArrayList<>();

   @Before
   public void start() {
      Gdx.files = new Lwjgl3Files();
      TrailDisplayDataUtil.init();
      EventBus.register(SubtitledTrailState.class, event -> this.trails.add(event.getSubtitle() + " " + event.getSpeed()));
   }

   @After
   public void stop() {
      EventBus.clearAll();
      Gdx.files = this.files;
   }

   @Test
   public void theSkillEventsPostTheirTrails() throws Exception {
      // One skill1_key2 event posts two trails on the same joint, at speed 1.95 then 1.75, and the
      // list keeps that order.
      new BlueMageVfxListener(unit(UnitType.BLUE_MAGE)).onEvent("skill1_key2", "");
      assertEquals(Arrays.asList("R_Palm_Skn_J 1.95", "R_Palm_Skn_J 1.75"), this.trails);
      this.trails.clear();
      new LadyKnifeFighterVfxListener(unit(UnitType.LADY_KNIFE_FIGHTER)).onEvent("vfx_smoke_trail", "");
      assertEquals(Arrays.asList("R_Palm_Skn_J 1.0"), this.trails);
   }

   /** A visible unit of the type, as the battle view gives its listeners. */
   private static BattleUnit unit(final UnitType type) throws Exception {
      UnitData data = new UnitData();
      data.setUnitType(type);
      BattleUnit unit = new BattleUnit();
      // The unit's data goes into its unitInfo field by reflection; only the unit type is set on
      // that data.
      Field info = BattleUnit.class.getDeclaredField("unitInfo");
      info.setAccessible(true);
      info.set(unit, data);
      return unit;
   }
}
