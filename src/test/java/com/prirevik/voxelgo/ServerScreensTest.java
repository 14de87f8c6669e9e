package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.DailyResetScheduler;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.JoinGuild;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.SearchGuilds;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.standin.StandIns;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.SupportUtils;

/**
 * The screens that wait for the game server: each request as the screen sends it, through the
 * client's own connection to the stand-in (on free ports, with the shipped stats tables), and the
 * reply through the client's real handler, headless (no window: the application, screen and GL
 * answer nothing).
 */
public class ServerScreensTest {
   @Rule
   public TemporaryFolder folders = new TemporaryFolder();

   private final Application app = Gdx.app;
   private final Graphics graphics = Gdx.graphics;
   private final GL20 gl = Gdx.gl;
   private final Files files = Gdx.files;
   private final GameClient previousGame = SupportUtils.game;
   private StandIns standIns;
   private GameClient game;

   @Before
   public void start() throws IOException {
      this.standIns = StandIns.start(0, 0, this.folders.newFolder("content"), new File(StandIns.STATS_FOLDER));
      GdxNativesLoader.load();
      Gdx.files = new Lwjgl3Files();
      Gdx.graphics = nothing(Graphics.class);
      Gdx.gl = nothing(GL20.class);
      Gdx.app = MenuBoot.headless(this.folders.newFolder("prefs"));
      StatsManager.setSource(new FileStatsSource());
      this.game = new GameClient(null, null, null);
      SupportUtils.game = this.game;
      this.game.screenManager = new ScreenManager(new Stage(new ScreenViewport(), nothing(Batch.class)));
      this.game.chatManager = new SocialDataManager();
      this.game.network = new GameConnection(null, null);
      EventSchedules.initialize(new SpecialEventProvider(), new DailyResetScheduler());
      // As create() does: the unit tables are read (through the asset resolver) before any connection.
      assertTrue(UnitStats.isPlayable(UnitType.NOOB_HERO));
   }

   @After
   public void stop() throws IOException {
      this.standIns.close();
      Gdx.app = this.app;
      Gdx.graphics = this.graphics;
      Gdx.gl = this.gl;
      Gdx.files = this.files;
      SupportUtils.game = this.previousGame;
   }

   @Test
   public void arenaListsThePlayerAmongComputerMadeOpponents() throws Exception {
      Client client = new Client();
      try {
         GetArenaInfo request = new GetArenaInfo();
         request.arenaType = ArenaType.BATTLE_ARENA;
         ArenaInfo info = (ArenaInfo) client.ask(request);
         assertEquals(ArenaType.BATTLE_ARENA, info.type);
         ArenaRow you = info.leagueData.get(info.yourRank - 1);
         assertEquals(client.resync.userInfo.basicInfo.userId, you.playerRow.info.userId);
         assertEquals(client.resync.userExtra.heroes.size(), you.lineup.size());
         for (int i = 1; i < info.leagueData.size(); i++) {
            assertTrue(info.leagueData.get(i - 1).heroPower >= info.leagueData.get(i).heroPower);
         }
         // The opponents field the heroes of the shipped unit table, beyond the starting three.
         assertTrue(info.leagueData.stream().anyMatch(row -> row.lineup.stream().anyMatch(hero -> hero.unitType == UnitType.PALADIN)));

         new ArenaInfoHandler(this.game).onReceive(null, info);
         assertSame(info, this.game.getLastMessage(ArenaInfo.class));
      } finally {
         client.close();
      }
   }

   @Test
   public void aCreatedGuildIsFoundAndJoined() throws Exception {
      Client founder = new Client();
      Client joiner = new Client();
      try {
         CreateGuild create = new CreateGuild();
         create.name = "Stand Guild";
         create.motto = "Hello";
         UserGuildUpdate created = (UserGuildUpdate) founder.ask(create);
         assertEquals(GuildRole.RULER, created.guildRole);
         GuildInfo guild = (GuildInfo) founder.next();
         assertEquals(created.guildId, guild.summary.guildID);
         // A second guild is refused.
         assertTrue(founder.ask(create) instanceof ErrorResponse);

         ListRecGuildsResponse recommended = (ListRecGuildsResponse) joiner.ask(new ListRecommendedGuilds());
         assertEquals(1, recommended.guilds.size());
         SearchGuilds search = new SearchGuilds();
         search.nameSearch = "stand";
         SearchGuildsResponse found = (SearchGuildsResponse) joiner.ask(search);
         assertEquals(created.guildId, found.guilds.get(0).guildInfo.summary.guildID);

         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         UserGuildUpdate joined = (UserGuildUpdate) joiner.ask(join);
         assertEquals(GuildRole.MEMBER, joined.guildRole);
         GuildInfo joinedGuild = (GuildInfo) joiner.next();
         assertEquals(2, joinedGuild.memberCount);

         RequestExtendedGuildInfoMessage details = new RequestExtendedGuildInfoMessage();
         details.guildID = created.guildId;
         ExtendedGuildInfo extended = (ExtendedGuildInfo) joiner.ask(details);
         assertEquals(2, extended.members.size());
         assertEquals(founder.resync.userInfo.basicInfo.userId, extended.members.get(0).player.info.userId);
         assertEquals(joiner.resync.userInfo.basicInfo.userId, extended.members.get(1).player.info.userId);

         // The joiner's client: its player from the resync, then the guild through the real handlers.
         new ResyncStatsHandler(this.game).onReceive(null, joiner.resync);
         new CityLoadHandler(this.game).onReceive(null, joinedGuild);
         new GuildJoinRunnable(new GuildJoinHandler(this.game), joined).run();
         assertEquals(created.guildId, this.game.getGuild().getGuildId());
         assertEquals(created.guildId, this.game.getUser().getGuildId());
         assertEquals(GuildRole.MEMBER, this.game.getUser().getUserGuildRole());
      } finally {
         founder.close();
         joiner.close();
      }
   }

   /** One client's connection as ConnectTask builds it, booted with its ClientInfo. */
   private final class Client {
      final BlockingQueue<Message> received = new LinkedBlockingQueue<>();
      final Connection connection;
      final ResyncData resync;

      Client() throws Exception {
         this.connection = new GruntConnectionBuilder(MessageFactory.getInstance())
               .setHost("localhost")
               .setPort(ServerScreensTest.this.standIns.getGamePort())
               .setConnectTimeout(10000)
               .setCodecClass(ServerCipher.class)
               .build();
         this.connection.register(Message.class, (source, message) -> this.received.add(message));
         this.connection.open();
         this.connection.send(new ClientInfo());
         assertTrue(next() instanceof BootData);
         this.resync = (ResyncData) next();
         assertTrue(next() instanceof GuildInfo);
      }

      Message ask(final Message request) throws Exception {
         this.connection.send(request);
         Message reply = next();
         assertEquals(request.getClientId(), reply.getClientId());
         return reply;
      }

      Message next() throws InterruptedException {
         Message message = this.received.poll(10, TimeUnit.SECONDS);
         assertTrue(message != null);
         return message;
      }

      void close() {
         this.connection.close();
      }
   }

   /** An interface whose methods do nothing and answer 0 or null. */
   private static <T> T nothing(Class<T> type) {
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                  : method.getReturnType() == float.class ? (Object) 0f
                  : method.getReturnType() == boolean.class ? (Object) false : null));
   }
}
