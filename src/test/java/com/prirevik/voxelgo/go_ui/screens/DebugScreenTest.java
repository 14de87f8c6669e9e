package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.embershards.EmberShardStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.standin.StandIns;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DebugScreen's "- Team Level": the client lowers its own player, the DEBUG_SET_TEAM_LEVEL that
 * SupportUtils.setTeamLevel sends reaches the game server's stand-in, whose next resync agrees, and
 * the team level-up screen's ember shard check reads the shipped table; the "Event Screen" test
 * events open.
 */
public class DebugScreenTest {
   @Rule
   public TemporaryFolder folders = new TemporaryFolder();

   @Test
   public void aTeamLevelSetOnTheDebugScreenReachesTheStandIn() throws Exception {
      StandIns standIns = StandIns.start(0, 0, this.folders.newFolder("content"), new File(StandIns.STATS_FOLDER));
      BlockingQueue<Message> received = new LinkedBlockingQueue<>();
      Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance()).setHost("localhost")
            .setPort(standIns.getGamePort()).setConnectTimeout(10000).setCodecClass(ServerCipher.class).build();
      connection.register(Message.class, (source, message) -> received.add(message));
      MenuBoot boot = new MenuBoot();
      try {
         connection.open();
         connection.send(new ClientInfo());
         ResyncData first = null;
         while (first == null) {
            Message message = received.poll(10, TimeUnit.SECONDS);
            first = message instanceof ResyncData ? (ResyncData) message : null;
         }
         GameClient game = boot.boot(first);
         // The content shard's release caps the team level (Max TL), as the client loads it.
         ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
         PlayerData player = game.getUser();
         // The level change opens TeamLevelUpScreen, whose shader compiles on this GL.
         Gdx.gl = Gdx.gl20 = gl();
         player.setTeamLevelRaw(11);
         new DecrementTeamLevelListener(null, player).changed(null, null);
         assertEquals(10, player.getTeamLevelRaw());

         // The action as SupportUtils.setTeamLevel builds it, sent to the stand-in.
         ActionMessage action = new ActionMessage();
         action.command = Command.DEBUG_SET_TEAM_LEVEL;
         action.extra.put(ClientEventParam.COUNT, Integer.toString(player.getTeamLevelRaw()));
         connection.send(action);
         received.clear();
         connection.send(new RequestResync());
         Message reply = received.poll(10, TimeUnit.SECONDS);
         while (reply != null && !(reply instanceof ResyncData)) {
            reply = received.poll(10, TimeUnit.SECONDS);
         }
         assertTrue(reply instanceof ResyncData);
         assertEquals(player.getTeamLevelRaw(), ((ResyncData) reply).userExtra.teamLevel);

         // TeamLevelUpScreen.buildUnlocksPanel, on the way up to it: no ember shard tier ships, so no ember shard row.
         assertEquals(EmberShardStats.getItemLevel(1), EmberShardStats.getItemLevel(player.getTeamLevelRaw()));
      } finally {
         connection.close();
         standIns.close();
         ShaderProgram.clearAllShaderPrograms(Gdx.app);
         Gdx.gl20 = null;
         boot.restore();
      }
   }

   @Test
   public void theEventScreensTestEventsFilterNoHero() {
      MenuBoot boot = new MenuBoot();
      try {
         PlayerData player = boot.boot(MenuBoot.resync()).getUser();
         for (Object event : DebugScreen.createTestEvents(null)) {
            // EventPanel.buildDefaultPanel reads the card's hero filter as a UnitType (DEFAULT: the event's image).
            UnitType filter = (UnitType) ((SpecialEvent<?>) event).getComponent(EventCardDisplay.class).getUnitType(player, player.getTeamLevelRaw());
            assertEquals(UnitType.DEFAULT, filter);
         }
      } finally {
         boot.restore();
      }
   }

   @Test
   public void theFirstHeroButtonDoesNothingWithoutUnits() {
      MenuBoot boot = new MenuBoot();
      try {
         ResyncData resync = MenuBoot.resync();
         resync.userExtra.heroes.clear();
         PlayerData player = boot.boot(resync).getUser();
         assertFalse(player.getUnits().iterator().hasNext());
         // DebugScreen's "Hero Evolve" button with no unit to show.
         new DebugSelectFirstHeroListener(null).changed(null, null);
      } finally {
         boot.restore();
      }
   }

   /** A GL on which every shader compiles and links; other calls do nothing. */
   private static GL20 gl() {
      GL20 nothing = MenuBoot.nothing(GL20.class);
      return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
         switch (method.getName()) {
         case "glCreateShader": case "glCreateProgram": return 1;
         case "glGetShaderiv": ((IntBuffer) args[2]).put(0, 1); return null;
         case "glGetProgramiv": ((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0); return null;
         default: return method.invoke(nothing, args);
         }
      });
   }
}
