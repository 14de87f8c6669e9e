/*
 * Runs a StandIns server and a real client connection around each test, then checks that a guild
 * war rank query reaches a LabelUpdateListener and sets the summary label's text. start() opens
 * the connection and sends ClientInfo, every incoming message lands in the received queue, and
 * stop() closes both and puts Gdx.graphics back. The test creates a guild and waits for its
 * UserGuildUpdate. It then swaps Gdx.graphics for a proxy answering zero, false or null, and makes
 * a GuildSummaryScreen with no constructor run, so that only its label exists.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.GuildWarRankingResponse;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.standin.StandIns;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sun.misc.Unsafe;

/**
 * The guild summary's war rank: RequestGuildWarRankings as refreshContent sends it, with its
 * LabelUpdateListener, answered by the stand-in from its guilds, and the rank shown in the
 * summary's label.
 */
public class GuildWarRankTest {
   @Rule
   public TemporaryFolder folders = new TemporaryFolder();

   /**
    * Captured when the test instance is created, before the test swaps Gdx.graphics, so stop() can
    * put the original back.
    */
   private final Graphics graphics = Gdx.graphics;
   private StandIns standIns;
   private Connection connection;
   /**
    * Filled by the listener that start() registers for every Message type; a blocking queue lets
    * the test wait on it with a timeout.
    */
   private final BlockingQueue<Message> received = new LinkedBlockingQueue<>();

   @Before
   public void start() throws Exception {
      // Each test gets a new temporary content folder from the rule, and the connection below
      // targets the game port that StandIns reports.
      this.standIns = StandIns.start(0, 0, this.folders.newFolder("content"), new File(StandIns.STATS_FOLDER));
      this.connection = new GruntConnectionBuilder(MessageFactory.getInstance())
            .setHost("localhost")
            .setPort(this.standIns.getGamePort())
            .setConnectTimeout(10000)
            .setCodecClass(ServerCipher.class)
            .build();
      this.connection.register(Message.class, (source, message) -> this.received.add(message));
      this.connection.open();
      this.connection.send(new ClientInfo());
   }

   @After
   public void stop() throws Exception {
      this.connection.close();
      this.standIns.close();
      Gdx.graphics = this.graphics;
   }

   @Test
   public void theSummaryShowsItsGuildsWarRank() throws Exception {
      CreateGuild create = new CreateGuild();
      create.name = "War Rank Guild";
      this.connection.send(create);
      // Discards the messages that come before the guild's UserGuildUpdate; a poll that times out
      // returns null, which is not an instance, so the loop keeps polling.
      while (!(this.received.poll(10, TimeUnit.SECONDS) instanceof UserGuildUpdate)) {
         // the boot's messages come first
      }
      // The summary is not built (it needs the skin and fonts): only the label its listener sets.
      // Its classes size themselves by the screen, which answers 0 here (no window).
      Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
            (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                  : method.getReturnType() == float.class ? (Object) 0f
                  : method.getReturnType() == boolean.class ? (Object) false : null);
      Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
      unsafe.setAccessible(true);
      // Unsafe.allocateInstance creates the screen without running a constructor, so every field
      // is null or zero except the label set below.
      GuildSummaryScreen screen = (GuildSummaryScreen) ((Unsafe) unsafe.get(null)).allocateInstance(GuildSummaryScreen.class);
      BitmapFontData data = new BitmapFontData();
      data.imagePaths = new String[0];
      // The font is built from a BitmapFontData with no image paths and one empty TextureRegion,
      // so no font file or texture is loaded; "--" is the starting text the wait below watches
      // for.
      screen.placeholderLabel = new Label("--", new Label.LabelStyle(new BitmapFont(data, Array.with(new TextureRegion()), true), Color.WHITE));
      RequestGuildWarRankings rankQuery = new RequestGuildWarRankings();
      rankQuery.addHandler(GuildWarRankingResponse.class, new LabelUpdateListener(screen, rankQuery));
      this.connection.send(rankQuery);
      // Waits for at most 100 sleeps of 100 ms, about 10 seconds, and stops as soon as the
      // listener has changed the text.
      for (int i = 0; i < 100 && screen.placeholderLabel.getText().toString().equals("--"); i++) {
         Thread.sleep(100);
      }
      // The only guild the stand-in keeps is the first.
      assertEquals("1st", screen.placeholderLabel.getText().toString());
      // Checks that the response went only to the request's own handler: none of it reached the
      // queue that the connection-wide listener fills.
      assertTrue(this.received.stream().noneMatch(GuildWarRankingResponse.class::isInstance));
   }
}
