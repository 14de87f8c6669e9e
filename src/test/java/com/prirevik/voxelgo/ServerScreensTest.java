package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.DailyResetScheduler;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataRequest;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.UpdateWarBankMessage;
import com.prirevik.voxelgo.network.messages.UpdateWarMemberMessage;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.GuildCheckIn;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.GuildShopInfo;
import com.prirevik.voxelgo.network.messages.RankingCategory;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;
import com.prirevik.voxelgo.network.messages.GuildRankings;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.ChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.IapProducts;
import com.prirevik.voxelgo.network.messages.JoinGuild;
import com.prirevik.voxelgo.network.messages.LeaveGuild;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SearchGuilds;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;
import com.prirevik.voxelgo.network.messages.SendChatMessage;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntry;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UpdateFactionEventData;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.StartWarAttackRequest;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.WarAttack;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChangedMessage;
import com.prirevik.voxelgo.network.messages.WarPrepBonusChangedMessage;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.network.messages.WarStartedMessage;
import com.prirevik.voxelgo.network.messages.WarSummariesMessage;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;
import com.prirevik.voxelgo.standin.StandIns;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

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
         // With no defence saved, the one that the lineup's auto fill places: the two front slots, a back hero.
         assertEquals(3, you.lineup.size());
         for (int i = 1; i < info.leagueData.size(); i++) {
            assertTrue(info.leagueData.get(i - 1).heroPower >= info.leagueData.get(i).heroPower);
         }
         // The opponents field the heroes that the shipped unit table arms: PALADIN has no BASIC_SKILL there.
         assertTrue(info.leagueData.stream().noneMatch(row -> row.lineup.stream().anyMatch(hero -> hero.unitType == UnitType.PALADIN)));

         new ArenaInfoHandler(this.game).onReceive(null, info);
         assertSame(info, this.game.getLastMessage(ArenaInfo.class));
      } finally {
         client.close();
      }
   }

   @Test
   public void anotherPlayersSavedArenaDefenceIsWhatItsAttackerMeets() throws Exception {
      Client defender = new Client();
      Client attacker = new Client();
      try {
         // ArenaDefenseScreen's confirm (HeroChooser.saveSelection): two of the defender's four heroes.
         HeroLineupUpdate defence = new HeroLineupUpdate();
         defence.type = LineupType.BATTLE_ARENA_DEFENSE;
         defence.lineup.heroes.add(UnitType.VETERAN_CAPTAIN);
         defence.lineup.heroes.add(UnitType.NOOB_HERO);
         defender.connection.send(defence);
         GetArenaInfo request = new GetArenaInfo();
         request.arenaType = ArenaType.BATTLE_ARENA;
         defender.ask(request);

         // The attacker's league lists the defender with that defence, and the attack meets it.
         GetArenaInfo attackerRequest = new GetArenaInfo();
         attackerRequest.arenaType = ArenaType.BATTLE_ARENA;
         ArenaInfo league = (ArenaInfo) attacker.ask(attackerRequest);
         long defenderId = defender.resync.userInfo.basicInfo.userId;
         ArenaRow row = league.leagueData.stream().filter(r -> r.playerRow.info.userId == defenderId).findFirst().get();
         assertEquals(defence.lineup.heroes, row.lineup.stream().map(hero -> hero.unitType).collect(Collectors.toList()));
         // ArenaBattleSetupScreen.onChooserReady (ServerRequests.startBattleArenaAttack) of an attacker
         // at the arena's team level (10, unlockables.tab; set as the debug screen sets it), whose
         // client's player the events read (the stand-in applies the client's ArenaRules).
         new ResyncStatsHandler(this.game).onReceive(null, attacker.resync);
         ActionMessage level = new ActionMessage();
         level.command = Command.DEBUG_SET_TEAM_LEVEL;
         level.extra.put(ClientEventParam.COUNT, "10");
         attacker.connection.send(level);
         ActionMessage start = new ActionMessage();
         start.command = Command.START_BATTLE_ARENA_ATTACK;
         start.extra.put(ClientEventParam.ID, Long.toString(defenderId));
         start.extra.put(ClientEventParam.FORCE, "false");
         start.extra.put(ClientEventParam.TIME, Long.toString(System.currentTimeMillis()));
         StartBattleArenaResponseMessage started = (StartBattleArenaResponseMessage) attacker.ask(start);
         assertEquals(defence.lineup.heroes, started.heroes.stream().map(hero -> hero.unitType).collect(Collectors.toList()));
      } finally {
         defender.close();
         attacker.close();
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

         RequestExtendedGuildInfo details = new RequestExtendedGuildInfo();
         details.guildId = created.guildId;
         ExtendedGuildInfo extended = (ExtendedGuildInfo) joiner.ask(details);
         assertEquals(2, extended.members.size());
         assertEquals(founder.resync.userInfo.basicInfo.userId, extended.members.get(0).player.info.userId);
         assertEquals(joiner.resync.userInfo.basicInfo.userId, extended.members.get(1).player.info.userId);

         // The joiner's client: its player from the resync, then the guild through the real handlers.
         new ResyncStatsHandler(this.game).onReceive(null, joiner.resync);
         new GuildInfoHandler(this.game).onReceive(null, joinedGuild);
         new GuildJoinRunnable(new GuildJoinHandler(this.game), joined).run();
         assertEquals(created.guildId, this.game.getGuild().getGuildId());
         assertEquals(created.guildId, this.game.getUser().getGuildId());
         assertEquals(GuildRole.MEMBER, this.game.getUser().getUserGuildRole());
      } finally {
         founder.close();
         joiner.close();
      }
   }

   @Test
   public void aMemberChecksInOnceADay() throws Exception {
      Client member = new Client();
      try {
         UserGuildUpdate created = createGuild(member, "Check Guild");
         // GuildCheckInScreen asks for the day's check-ins (ServerRequests.getGuildCheckinInfo's command).
         ActionMessage ask = new ActionMessage();
         ask.command = Command.GET_GUILD_CHECKIN_INFO;
         GuildCheckinInfo checkins = (GuildCheckinInfo) member.ask(ask);
         assertEquals(0, checkins.totalCheckinsToday);
         assertTrue(checkins.nextDailyResetTime > System.currentTimeMillis());
         new GuildCheckinInfoHandler(this.game).onReceive(null, checkins);
         assertSame(checkins, this.game.getLastMessage(GuildCheckinInfo.class));

         // The client counts its check-in, then tells the server, which counts it once.
         joinAs(member, created);
         List<RewardDrop> drops = new ArrayList<>();
         assertTrue(ServerRequests.claimGuildCheckin(checkins, drops, drops));
         assertEquals(1, checkins.totalCheckinsToday);
         assertEquals(1, ((GuildCheckinInfo) member.ask(new GuildCheckIn())).totalCheckinsToday);
         // A second one the same day: the screen offers no check-in, and the server refuses it.
         assertFalse(SupportUtils.canClaimGuildCheckin(this.game.getUser(), System.currentTimeMillis()));
         assertTrue(member.ask(new GuildCheckIn()) instanceof ErrorResponse);
         // The next resync tells a client that has not counted it (a restart) of it too.
         this.game.getUser().setTimestamp(TimestampKey.LAST_GUILD_CHECKIN, 0L);
         new ResyncStatsHandler(this.game).onReceive(null, member.ask(new RequestResync()));
         assertFalse(SupportUtils.canClaimGuildCheckin(this.game.getUser(), System.currentTimeMillis()));
      } finally {
         member.close();
      }
   }

   @Test
   public void guildChatReachesTheMembers() throws Exception {
      Client founder = new Client();
      Client joiner = new Client();
      Client outsider = new Client();
      try {
         UserGuildUpdate created = createGuild(founder, "Chat Guild");
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         joiner.ask(join);
         joiner.next();

         // As ChatPanel.sendMessage sends a line to the GUILD room.
         SendChatMessage line = new SendChatMessage();
         line.room = ChatChannel.GUILD;
         line.message = "Hello guild";
         ChatMessage echoed = (ChatMessage) joiner.ask(line);
         ChatMessage heard = (ChatMessage) founder.next();
         assertEquals("Hello guild", heard.message);
         assertEquals(joiner.resync.userInfo.basicInfo.userId, heard.sender.basicInfo.userId);
         assertEquals(0, heard.getClientId());
         // No one outside the guild hears it; a guild-less player's line is refused.
         assertTrue(outsider.ask(line) instanceof ErrorResponse);

         // The founder's client shows it in its guild channel.
         joinAs(founder, created);
         new ChatMessageHandler(this.game).onReceive(null, heard);
         List<GuildEntry> shown = this.game.getChatManager().getRecentMessages(ChatChannel.GUILD);
         assertEquals(1, shown.size());
         assertEquals(echoed.chatId, shown.get(0).message.chatId);
      } finally {
         founder.close();
         joiner.close();
         outsider.close();
      }
   }

   @Test
   public void aMemberLeavesAndTheGuildGoesWithItsLast() throws Exception {
      Client founder = new Client();
      Client joiner = new Client();
      try {
         UserGuildUpdate created = createGuild(founder, "Leave Guild");
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         joiner.ask(join);
         joiner.next();

         // The ruler leaves (GuildSummaryScreen.leaveGuild): the joiner rules what is left.
         joinAs(founder, created);
         UserGuildUpdate left = (UserGuildUpdate) founder.ask(new LeaveGuild());
         assertEquals(0L, left.guildId);
         assertEquals(0L, ((GuildInfo) founder.next()).summary.guildID);
         new GuildJoinRunnable(new GuildJoinHandler(this.game), left).run();
         assertEquals(0L, this.game.getUser().getGuildId());
         RequestExtendedGuildInfo details = new RequestExtendedGuildInfo();
         details.guildId = created.guildId;
         ExtendedGuildInfo remaining = (ExtendedGuildInfo) founder.ask(details);
         assertEquals(1, remaining.members.size());
         assertEquals(GuildRole.RULER, remaining.members.get(0).player.info.guildRole);
         // Leaving twice is refused.
         assertTrue(founder.ask(new LeaveGuild()) instanceof ErrorResponse);

         // With its last member gone the guild is no more: search finds nothing, and its details
         // come with guild id 0, which the screens read as "no guild".
         joiner.ask(new LeaveGuild());
         joiner.next();
         assertEquals(0, ((ListRecGuildsResponse) founder.ask(new ListRecommendedGuilds())).guilds.size());
         assertEquals(0L, ((ExtendedGuildInfo) founder.ask(details)).guildInfo.summary.guildID);
      } finally {
         founder.close();
         joiner.close();
      }
   }

   @Test
   public void factionStandingsShowTheGuildsChoice() throws Exception {
      Client member = new Client();
      Client outsider = new Client();
      try {
         UserGuildUpdate created = createGuild(member, "Faction Guild");
         // The ruler of a new guild (no MAX_SIZE perk bought: the base size of the perk's level 0
         // row) may choose the resync's faction event, as CommandDispatcher applies CHOOSE_FACTION.
         joinAs(member, created);
         WarStatsTracker.assignGuildEvent(this.game.getUser(), this.game.getGuild(), 1003L);
         assertEquals(1003L, this.game.getGuild().getEventId());
         // As ServerRequests.chooseFaction sends the guild's choice (no reply awaited), then
         // FactionScreen asks for the standings (ServerRequests.requestFactionInfo).
         ActionMessage choose = new ActionMessage();
         choose.command = Command.CHOOSE_FACTION;
         choose.extra.put(ClientEventParam.TYPE, "1003");
         member.connection.send(choose);
         member.connection.send(new AllFactionEventDataRequest());
         // The guild's portal lords task board is told first, on the choice and on the request.
         assertTrue(member.next() instanceof UpdateFactionEventData);
         assertTrue(member.next() instanceof UpdateFactionEventData);
         AllFactionEventDataResponse standings = (AllFactionEventDataResponse) member.next();
         assertEquals(Long.valueOf(0L), standings.factionScores.get(1003L));
         assertEquals(created.guildId, standings.topGuildsInfo.get(0).basicGuildInfo.guildID);
         assertEquals(1003L, standings.yourGuildFactionEventData.basicGuildInfo.portalLordEventID);
         assertEquals(1, standings.yourGuildFactionEventData.rank);
         new AllFactionEventDataResponseHandler(this.game).onReceive(null, standings);
         assertSame(standings, this.game.getLastMessage(AllFactionEventDataResponse.class));
         // A player with no guild has no standing to ask for.
         assertTrue(outsider.ask(new AllFactionEventDataRequest()) instanceof ErrorResponse);
      } finally {
         member.close();
         outsider.close();
      }
   }

   @Test
   public void aMemberVotesForTheComingFactionEventAndTheEndedOneStandsAsPrevious() throws Exception {
      // Faction events of 6 seconds (standin.factionMinutes), each next one announced as the one
      // before starts and starting 6 seconds after that one's end.
      this.standIns.close();
      System.setProperty("standin.factionMinutes", "0.1");
      try {
         this.standIns = StandIns.start(0, 0, this.folders.newFolder(), new File(StandIns.STATS_FOLDER));
      } finally {
         System.clearProperty("standin.factionMinutes");
      }
      long begun = System.currentTimeMillis();
      Client ruler = new Client();
      Client member = new Client();
      try {
         UserGuildUpdate created = createGuild(ruler, "Vote Guild");
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         UserGuildUpdate joined = (UserGuildUpdate) member.ask(join);
         member.nextOf(GuildInfo.class);
         member.connection.send(new RequestResync());
         new ResyncStatsHandler(this.game).onReceive(null, member.nextOf(ResyncData.class));
         new GuildInfoHandler(this.game).onReceive(null, member.nextOf(UserGuildUpdate.class).guildInfo);
         new GuildJoinRunnable(new GuildJoinHandler(this.game), joined).run();

         // While the first event runs unchosen, the map opens ChooseFactionScreen (UiNavHelper),
         // whose first event still to come is the next one, before its start: VOTE is offered.
         assertFalse(EventSchedules.getActiveFactionEvents(this.game.getUser().getShardId()).isEmpty());
         assertFalse(WarStatsTracker.hasActiveGuildEvent(this.game.getGuild()));
         List<SpecialEvent<EventType>> upcoming = EventSchedules.getUpcomingFactionEvents(this.game.getUser().getShardId());
         assertEquals(2003L, upcoming.get(0).getId());
         assertTrue(EventSchedules.getPlayerStartTime(upcoming.get(0)) > TimeUtil.serverNow());
         // The member's VOTE (ServerRequests.factionVote): the ruler is told the guild with the vote.
         ActionMessage vote = command(Command.FACTION_VOTE);
         vote.extra.put(ClientEventParam.MODE, "2003");
         member.connection.send(vote);
         assertEquals(1, new GuildWrapper(ruler.nextOf(GuildInfo.class)).countEntries(2003L));
         // The choice is the ruler's (WarStatsTracker.assignGuildEvent): the member's is refused.
         ActionMessage choose = command(Command.CHOOSE_FACTION);
         choose.extra.put(ClientEventParam.TYPE, "2003");
         member.connection.send(choose);
         assertEquals(0L, ruler.nextOf(GuildInfo.class).summary.portalLordEventID);
         ruler.connection.send(choose);
         assertEquals(2003L, member.nextOf(GuildInfo.class).summary.portalLordEventID);
         Thread.sleep(Math.max(0L, begun + 18200 - System.currentTimeMillis()));

         // After its end no event runs (FactionScreen asks for the previous one): GET_PREVIOUS_FACTION_EVENT
         // gives the ended event's standings (CompletedFactionEventDataHandler).
         assertTrue(EventSchedules.getActiveFactionEvents(this.game.getUser().getShardId()).isEmpty());
         ruler.connection.send(command(Command.GET_PREVIOUS_FACTION_EVENT));
         CompletedFactionEventData previous = ruler.nextOf(CompletedFactionEventData.class);
         new CompletedFactionEventDataHandler(this.game).onReceive(null, previous);
         assertEquals(FactionBossType.DRAGON_KING, previous.portalLord);
         assertEquals(1, previous.finalRank);
         assertEquals(created.guildId, previous.topGuildsInfo.get(0).basicGuildInfo.guildID);
      } finally {
         ruler.close();
         member.close();
      }
   }

   @Test
   public void guildWarInfoStartsTheClientsWarState() throws Exception {
      Client member = new Client();
      try {
         createGuild(member, "War Guild");
         // As WarMapScreen asks when it opens.
         GuildWarInfo war = (GuildWarInfo) member.ask(new RequestGuildWarInfo());
         assertTrue(war.seasonEndTime > System.currentTimeMillis());
         assertTrue(war.wars.isEmpty());
         new GuildWarInfoHandler(this.game).onReceive(null, war);
         assertEquals(war.warVersion, this.game.getWarVersion());
         assertSame(war, this.game.getLastMessage(GuildWarInfo.class));
         assertTrue(this.game.getCurrentMatch() == null);
         // The war map's queue button (WarReadyDialog) counts the castle's attackers: none yet.
         assertEquals(0, WarStaminaUtil.countActiveHeroes(this.game.getOwnTeam()));
      } finally {
         member.close();
      }
   }

   @Test
   public void aQueuedGuildIsMatchedAndItsAttackComesToTheMap() throws Exception {
      Client low = new Client();
      Client member = new Client();
      try {
         // war_constants.tab's REQUIRED_GUILD_LEVEL (3): a new guild (level 1) is not matched.
         createGuild(low, "Low Guild");
         assertTrue(low.ask(command(Command.WAR_ENTER_QUEUE)) instanceof ErrorResponse);
         System.setProperty("standin.guildLevel", "3");
         UserGuildUpdate created;
         try {
            created = createGuild(member, "War Guild");
         } finally {
            System.clearProperty("standin.guildLevel");
         }
         joinAs(member, created);
         // As QueueCallback queues: matched at once with a computer-made guild.
         WarStartedMessage started = (WarStartedMessage) member.ask(command(Command.WAR_ENTER_QUEUE));
         assertEquals(WarQueueStatus.AT_WAR, started.queue.status);
         // As WarMapScreen asks when it opens: the war and its castles come to the map.
         new GuildWarInfoHandler(this.game).onReceive(null, member.ask(new RequestGuildWarInfo()));
         MatchImpl war = this.game.getCurrentMatch();
         assertEquals(started.war.warId, war.getRawTeamCount());
         // The front towers are open to attack (war_node_graph_stats.tab), those behind them not yet.
         assertTrue(WarStaminaUtil.isPositionAvailable(war.getSideTwoData(), WarLineupSlot.TIER_1_MIDDLE, false));
         assertFalse(WarStaminaUtil.isPositionAvailable(war.getSideTwoData(), WarLineupSlot.TIER_2_TOP, false));
         assertTrue(war.getSideOneData().findUnit(this.game.getUser().getId()).getStars()
               >= WarStaminaUtil.staminaCost(this.game.getGuild(), war, WarLineupSlot.TIER_1_MIDDLE));
         // As WarAttackScreen starts the attack on the tower's lineup, then CastleWarScreen reports the won battle.
         WarLineupInfo lineup = war.getSideTwoData().findHero(WarLineupSlot.TIER_1_MIDDLE).getSlots2().get(0).getData();
         StartWarAttackRequest start = new StartWarAttackRequest();
         start.warID = war.getRawTeamCount();
         start.node = WarLineupSlot.TIER_1_MIDDLE;
         start.memberID = lineup.memberId;
         start.lineupType = lineup.lineupType;
         start.attackingHeroes.heroes.addAll(member.resync.userExtra.heroes.keySet());
         StartWarAttackResponse defenders = (StartWarAttackResponse) member.ask(start);
         assertEquals(lineup.stage2.lineup.size(), defenders.stage2.size());
         WarAttack attack = new WarAttack();
         attack.warID = start.warID;
         attack.node = start.node;
         attack.memberID = start.memberID;
         attack.lineupType = start.lineupType;
         attack.attackerHeroes = start.attackingHeroes;
         attack.base.outcome = CombatOutcome.WIN;
         new GuildWarInfoHandler(this.game).onReceive(null, member.ask(attack));
         war = this.game.getCurrentMatch();
         assertTrue(war.getSideTwoData().findHero(WarLineupSlot.TIER_1_MIDDLE).isDead());
         assertTrue(WarStaminaUtil.isPositionAvailable(war.getSideTwoData(), WarLineupSlot.TIER_2_TOP, false));
         // As the logs (PastWarsScreen) ask: the war with its attack.
         RequestWarSummaries logs = new RequestWarSummaries();
         logs.guildId = created.guildId;
         WarSummaryMessage summary = ((WarSummariesMessage) member.ask(logs)).wars.get(0);
         assertEquals(war.getRawTeamCount(), summary.warId);
         assertEquals(1, summary.yourGuild.attacksUsed);
         // As WarSparLogScreen asks for the war's log, the reply through the handler that startSession registers.
         RequestWarLog ask = new RequestWarLog();
         ask.warId = summary.warId;
         new WarLogHandler(this.game).onReceive(null, member.ask(ask));
         WarLog log = this.game.getBattleLog(summary.warId);
         assertEquals(1, log.battles.size());
         // WarLogScreen's attacks tab (AttackFilter): the attacks made by the log's own guild.
         assertEquals(log.war.yourGuild.guild.guildID, log.battles.get(0).attacker.guildId);
      } finally {
         low.close();
         member.close();
      }
   }

   @Test
   public void editDefenseListsTheMembersLineupAndTheNextWarHasItOnItsTower() throws Exception {
      Client member = new Client();
      try {
         System.setProperty("standin.guildLevel", "3");
         UserGuildUpdate created;
         try {
            created = createGuild(member, "Defence Guild");
         } finally {
            System.clearProperty("standin.guildLevel");
         }
         joinAs(member, created);
         new GuildWarInfoHandler(this.game).onReceive(null, member.ask(new RequestGuildWarInfo()));
         // ChooseTeamsScreen (EDIT_DEFENSE): a card for each of the member's lineups, and the card to add one
         // while the guild's WAR_MAX_LINEUPS_PER_MEMBER perk is not maxed.
         long id = this.game.getUser().getId();
         assertEquals(WarLineupSlot.DEFAULT, WarStaminaUtil.mapHeroPositions(this.game.getOwnTeam(), id).get(LineupType.CASTLE_WAR_DEFENSE_1));
         assertFalse(SupportUtils.hasMaxedPerk(this.game.getGuild(), GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER));
         // The card's TEAM chooser saves the lineup (HeroChooser.saveSelection), and the castle is told of it.
         HeroLineupUpdate save = new HeroLineupUpdate();
         save.type = LineupType.CASTLE_WAR_DEFENSE_1;
         save.lineup.heroes.add(member.resync.userExtra.heroes.keySet().iterator().next());
         member.connection.send(save);
         new WarPrepLineupChangedListener(this.game).onReceive(null, member.next());
         assertEquals(1, this.game.getOwnTeam().findHero(WarLineupSlot.DEFAULT).getSlot2(id, LineupType.CASTLE_WAR_DEFENSE_1).getData().stage2.lineup.size());
         member.nextOf(WarPrepAssignmentChangedMessage.class);
         // Placed on a tower (ServerRequests.assignWarLineup), it defends that tower in the next war.
         ActionMessage assign = command(Command.WAR_ASSIGN_LINEUP);
         assign.extra.put(ClientEventParam.ID, Long.toString(id));
         assign.extra.put(ClientEventParam.TYPE, LineupType.CASTLE_WAR_DEFENSE_1.name());
         assign.extra.put(ClientEventParam.SLOT, WarLineupSlot.TIER_1_TOP.name());
         member.connection.send(assign);
         WarStartedMessage started = (WarStartedMessage) member.ask(command(Command.WAR_ENTER_QUEUE));
         WarLineupInfo defence = started.war.yourCastle.nodes.get(WarLineupSlot.TIER_1_TOP).lineups.get(0);
         assertEquals(id, defence.memberId);
         assertEquals(save.lineup.heroes.get(0), defence.stage2.lineup.get(0).summary.unitType);
      } finally {
         member.close();
      }
   }

   @Test
   public void anAttackFinishedAfterItsWarEndedLeavesTheWarsScore() throws Exception {
      Client member = new Client();
      try {
         StartWarAttackRequest late = new StartWarAttackRequest();
         WarEnded ended = warEndedByItsKeep(member, late);
         // The battle begun before the end is reported after it (CastleWarScreen): the result's dialog and the log agree.
         member.ask(attackOf(late, CombatOutcome.WIN));
         RequestWarSummaries logs = new RequestWarSummaries();
         WarSummaryMessage summary = ((WarSummariesMessage) member.ask(logs)).wars.get(0);
         assertEquals(ended.result.war.yourGuild.points, summary.yourGuild.points);
      } finally {
         member.close();
      }
   }

   @Test
   public void anEndedWarsRewardIsClaimedOnce() throws Exception {
      Client member = new Client();
      try {
         warEndedByItsKeep(member, new StartWarAttackRequest());
         // As WarMapScreen asks when it opens: the result waits in unclaimedRewards (processNextBattle's dialog).
         new GuildWarInfoHandler(this.game).onReceive(null, member.ask(new RequestGuildWarInfo()));
         WarResult result = this.game.getGuildWarState().unclaimedRewards.get(0);
         assertTrue(result.warTokenReward > 0);
         // VICTORY_BUTTON_TEXT (WarResultClickListener): the client pays itself, the stand-in keeps it once.
         long tokens = this.game.getUser().getResource(ResourceType.WAR_TOKENS);
         ServerRequests.claimWarReward(result);
         assertEquals(tokens + result.warTokenReward, this.game.getUser().getResource(ResourceType.WAR_TOKENS));
         ActionMessage claim = command(Command.WAR_CLAIM_REWARD);
         claim.extra.put(ClientEventParam.ID, Long.toString(result.warId));
         assertTrue(((GuildWarInfo) member.ask(claim)).unclaimedRewards.isEmpty());
         assertTrue(member.ask(claim) instanceof ErrorResponse);
         ResyncData resync = (ResyncData) member.ask(new RequestResync());
         assertEquals(tokens + result.warTokenReward, resync.userExtra.resourceAmounts.get(ResourceType.WAR_TOKENS).longValue());
      } finally {
         member.close();
      }
   }

   @Test
   public void anEndedWarsResultIsShownOnce() throws Exception {
      Client member = new Client();
      try {
         WarEnded ended = warEndedByItsKeep(member, new StartWarAttackRequest());
         // The won keep's reply, then the WarEnded1 told after it, whose result WarStateListener adds to unclaimedRewards
         // itself: WarMapScreen.processNextBattle shows each of them, so the reply must not hold it already.
         new GuildWarInfoHandler(this.game).onReceive(null, this.keepWon);
         for (WarResult result : this.game.getGuildWarState().unclaimedRewards) {
            assertTrue(result.warId != ended.result.warId);
         }
      } finally {
         member.close();
      }
   }

   /** The reply to the won battle on the keep that ended the war (warEndedByItsKeep). */
   private Message keepWon;

   /**
    * A guild of the war's level queues and is matched; an attack on a front tower begins (the request
    * given), then a won battle on the enemy keep ends the war, which the member is told.
    */
   private WarEnded warEndedByItsKeep(final Client member, final StartWarAttackRequest front) throws Exception {
      System.setProperty("standin.guildLevel", "3");
      try {
         joinAs(member, createGuild(member, "Ended Guild"));
      } finally {
         System.clearProperty("standin.guildLevel");
      }
      WarInfo war = ((WarStartedMessage) member.ask(command(Command.WAR_ENTER_QUEUE))).war;
      StartWarAttackRequest keep = new StartWarAttackRequest();
      for (StartWarAttackRequest start : new StartWarAttackRequest[] { front, keep }) {
         WarLineupInfo lineup = war.enemyCastle.nodes.get(start == keep ? WarLineupSlot.KEEP : WarLineupSlot.TIER_1_TOP).lineups.get(0);
         start.warID = war.warId;
         start.node = start == keep ? WarLineupSlot.KEEP : WarLineupSlot.TIER_1_TOP;
         start.memberID = lineup.memberId;
         start.lineupType = lineup.lineupType;
         start.attackingHeroes.heroes.addAll(member.resync.userExtra.heroes.keySet());
         assertTrue(member.ask(start) instanceof StartWarAttackResponse);
      }
      this.keepWon = member.ask(attackOf(keep, CombatOutcome.WIN));
      return (WarEnded) member.next();
   }

   private static WarAttack attackOf(final StartWarAttackRequest start, final CombatOutcome outcome) {
      WarAttack attack = new WarAttack();
      attack.warID = start.warID;
      attack.node = start.node;
      attack.memberID = start.memberID;
      attack.lineupType = start.lineupType;
      attack.attackerHeroes = start.attackingHeroes;
      attack.base.outcome = outcome;
      return attack;
   }

   @Test
   public void aWarSeasonsRewardIsClaimedOnceAndASurrenderedWarIsLost() throws Exception {
      // Stand-ins with war seasons of 3 seconds (standin.warSeasonMinutes) over a copy of the
      // tables whose war_constants.tab row lets a war be surrendered after a second.
      File stats = this.folders.newFolder("stats");
      for (File table : new File(StandIns.STATS_FOLDER).listFiles()) {
         java.nio.file.Files.copy(table.toPath(), new File(stats, table.getName()).toPath());
      }
      File constants = new File(stats, "war_constants.tab");
      java.nio.file.Files.write(constants.toPath(), new String(java.nio.file.Files.readAllBytes(constants.toPath()), "UTF-8")
            .replace("MIN_DURATION_FOR_SURRENDER\t24 h", "MIN_DURATION_FOR_SURRENDER\t1 s").getBytes("UTF-8"));
      this.standIns.close();
      System.setProperty("standin.warSeasonMinutes", "0.05");
      System.setProperty("standin.guildLevel", "3");
      Client member;
      UserGuildUpdate created;
      try {
         this.standIns = StandIns.start(0, 0, this.folders.newFolder(), stats);
         member = new Client();
         created = createGuild(member, "Season Guild");
      } finally {
         System.clearProperty("standin.warSeasonMinutes");
         System.clearProperty("standin.guildLevel");
      }
      try {
         joinAs(member, created);
         // WarMapScreen opens (the season begins), the queue matches the guild, and the ruler's
         // surrender (WarCoordinateScreen, as processWarCommand sends it) is refused at first.
         assertTrue(((GuildWarInfo) member.ask(new RequestGuildWarInfo())).seasonEndTime <= System.currentTimeMillis() + 3000);
         WarStartedMessage started = (WarStartedMessage) member.ask(command(Command.WAR_ENTER_QUEUE));
         ActionMessage surrender = command(Command.WAR_SURRENDER);
         surrender.extra.put(ClientEventParam.ID, Long.toString(started.war.warId));
         assertTrue(member.ask(surrender) instanceof ErrorResponse);
         Thread.sleep(1100);
         // Past the surrender time: the war ends as lost, the guild's own keep down, no crown.
         GuildWarInfo after = (GuildWarInfo) member.ask(surrender);
         assertTrue(after.wars.isEmpty());
         WarEnded ended = (WarEnded) member.next();
         assertTrue(ended.result.war.yourGuild.keepDestroyed && !ended.result.war.enemyGuild.keepDestroyed);
         assertEquals(0, ended.result.war.yourGuild.crownChange);
         // After the season's end WarMapScreen.processNextBattle finds the season's reward.
         Thread.sleep(2000);
         new GuildWarInfoHandler(this.game).onReceive(null, member.ask(new RequestGuildWarInfo()));
         assertEquals(1, this.game.getGuildWarState().unclaimedSeasonRewards.size());
         UnclaimedSeasonReward reward = this.game.getGuildWarState().unclaimedSeasonRewards.get(0);
         assertEquals(1, reward.season);
         // WarRankRewardsDialog's claim (ServerRequests.claimWarSeasonReward): once.
         ActionMessage claim = command(Command.WAR_CLAIM_SEASON_REWARD);
         claim.extra.put(ClientEventParam.ID, Long.toString(reward.rewardId));
         assertTrue(((GuildWarInfo) member.ask(claim)).unclaimedSeasonRewards.isEmpty());
         assertTrue(member.ask(claim) instanceof ErrorResponse);
      } finally {
         member.close();
      }
   }

   @Test
   public void aMembersPostedHeroIsListedAndHired() throws Exception {
      Client owner = new Client();
      Client hirer = new Client();
      try {
         UserGuildUpdate created = createGuild(owner, "Mercenary Guild");
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         UserGuildUpdate joined = (UserGuildUpdate) hirer.ask(join);
         hirer.next();
         joinAs(hirer, joined);
         // As PostHeroCallback posts one of the owner's heroes (no answer awaited).
         ActionMessage post = command(Command.POST_HERO);
         post.heroType = owner.resync.userExtra.heroes.keySet().iterator().next();
         owner.connection.send(post);
         assertEquals(1, ((HeroesForHire) owner.ask(command(Command.GET_HEROES_FOR_HIRE))).mercenaries.size());
         // As JobBoardScreen asks (ServerRequests.getHeroesForHire(true)): the guild's board, through the client's handler.
         ActionMessage list = command(Command.GET_HEROES_FOR_HIRE);
         list.extra.put(ClientEventParam.ENTRY_POINT, "true");
         new HeroesForHireHandler(this.game).onReceive(null, hirer.ask(list));
         MercenaryHeroData posted = this.game.getCachedHeroesForHire().mercenaries.get(0);
         assertEquals(post.heroType, posted.programDataInProgram_heroData.unitType);
         assertEquals(owner.resync.userInfo.basicInfo.userId, posted.ownerID);
         assertEquals(created.guildId, this.game.getUser().getUserExtra().mercenaryGuildId);
         // As HireConfirmListener hires it (ServerRequests.hireHero): the next resync carries the mercenary.
         ActionMessage hire = command(Command.HIRE_HERO);
         hire.heroType = post.heroType;
         hire.extra.put(ClientEventParam.ID, Long.toString(posted.ownerID));
         hire.extra.put(ClientEventParam.COUNT, Integer.toString(MercenaryHelper.getCountForType(posted, BattleMode.CRYPT)));
         hire.extra.put(ClientEventParam.LEVEL, BattleMode.CRYPT.name());
         hirer.connection.send(hire);
         ResyncData resync = (ResyncData) hirer.ask(new RequestResync());
         assertEquals(post.heroType, resync.userExtra.mercenaries.get(BattleMode.CRYPT).mercenaries.get(0).programDataInProgram_heroData.unitType);
      } finally {
         owner.close();
         hirer.close();
      }
   }

   @Test
   public void aMembersWarStaminaGoesToTheBankAndToAnotherMember() throws Exception {
      Client ruler = new Client();
      Client member = new Client();
      try {
         UserGuildUpdate created = warGuild(ruler, "Bank Guild");
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         member.ask(join);
         member.next();
         joinAs(ruler, created);
         ruler.ask(command(Command.WAR_ENTER_QUEUE));
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         MatchImpl war = this.game.getCurrentMatch();
         long rulerId = this.game.getUser().getId();
         int stamina = war.getSideOneData().findUnit(rulerId).getStars();
         // The coordinate screen's bank panel (WarStaminaPanel): one stamina to the bank, as the client applies it, then the stand-in.
         ServerRequests.donateToWarBank(war, 1, null);
         assertEquals(1, war.getSideOneData().getMaxEnergy());
         ruler.connection.send(warCommand(Command.DONATE_TO_WAR_BANK, war, ClientEventParam.COUNT, "1"));
         // The other member is told the bank (WarBankUpdateListener) and the donor (WarMemberUpdateListener); more than the donor holds is refused.
         assertEquals(1, ((UpdateWarBankMessage) member.next()).currentPoints);
         assertEquals(stamina - 1, ((UpdateWarMemberMessage) member.next()).info.data.stamina);
         ruler.connection.send(warCommand(Command.DONATE_TO_WAR_BANK, war, ClientEventParam.COUNT, Integer.toString(stamina)));
         // The member gives one to the bank too, and the ruler gives it one (the stamina bar's dialog, within
         // guild_perk_war_max_donated_stamina.tab's allowance); the ruler's client reads the bank as it is told.
         long memberId = member.resync.userInfo.basicInfo.userId;
         member.connection.send(warCommand(Command.DONATE_TO_WAR_BANK, war, ClientEventParam.COUNT, "1"));
         new WarBankUpdateListener(this.game).onReceive(null, ruler.next());
         assertEquals(2, war.getSideOneData().getMaxEnergy());
         assertEquals(stamina - 1, ((UpdateWarMemberMessage) ruler.next()).info.data.stamina);
         ActionMessage give = warCommand(Command.WAR_DONATE_STAMINA, war, ClientEventParam.COUNT, "1");
         give.extra.put(ClientEventParam.OTHER_USER, Long.toString(memberId));
         give.extra.put(ClientEventParam.SKILL, "0");
         ruler.connection.send(give);
         assertEquals(stamina - 2, ((UpdateWarMemberMessage) member.next()).info.data.stamina);
         assertEquals(stamina, ((UpdateWarMemberMessage) member.next()).info.data.stamina);
         // Asking for stamina: the guild's war chat shows the request with its donate button (ChatMessageRow).
         member.connection.send(warCommand(Command.REQUEST_WAR_STAMINA, war, ClientEventParam.COUNT, "1"));
         ChatMessage request = (ChatMessage) ruler.next();
         assertEquals(ChatMessageType.WAR_STAMINA_REQUEST, request.type);
         assertEquals(memberId, request.sender.basicInfo.userId);
         // The next war info keeps them.
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         war = this.game.getCurrentMatch();
         assertEquals(2, war.getSideOneData().getMaxEnergy());
         assertEquals(stamina - 2, war.getSideOneData().findUnit(rulerId).getStars());
         assertEquals(stamina, war.getSideOneData().findUnit(memberId).getStars());
      } finally {
         ruler.close();
         member.close();
      }
   }

   @Test
   public void theDebugScreensWarStaminaGoesToTheMembersWarStamina() throws Exception {
      Client ruler = new Client();
      try {
         joinAs(ruler, warGuild(ruler, "Stamina Guild"));
         ruler.ask(command(Command.WAR_ENTER_QUEUE));
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         long rulerId = this.game.getUser().getId();
         int stamina = this.game.getCurrentMatch().getSideOneData().findUnit(rulerId).getStars();
         // "War Stamina +5" (GiveWarStaminaListener), as the client applies it, then the stand-in.
         SupportUtils.giveResource(ResourceType.WAR_STAMINA, 5L);
         assertEquals(stamina + 5, this.game.getCurrentMatch().getSideOneData().findUnit(rulerId).getStars());
         ActionMessage give = command(Command.DEBUG_GIVE_RESOURCE);
         give.extra.put(ClientEventParam.TYPE, ResourceType.WAR_STAMINA.name());
         give.extra.put(ClientEventParam.COUNT, "5");
         ruler.connection.send(give);
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         assertEquals(stamina + 5, this.game.getCurrentMatch().getSideOneData().findUnit(rulerId).getStars());
      } finally {
         ruler.close();
      }
   }

   @Test
   public void autoDonateATowerMarkAndAutoQueueAreKeptAndAutoQueueStartsTheNextWar() throws Exception {
      Client ruler = new Client();
      try {
         joinAs(ruler, warGuild(ruler, "Queue Guild"));
         ruler.ask(command(Command.WAR_ENTER_QUEUE));
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         MatchImpl war = this.game.getCurrentMatch();
         // The coordinate screen's COORDINATE_OPTION, an enemy tower's TARGET_UNMARKED and the logs' QUEUE_FOR_WAR.
         ruler.connection.send(warCommand(Command.WAR_SET_AUTO_DONATE, war, ClientEventParam.MODE, "true"));
         ActionMessage mark = warCommand(Command.WAR_MARK_TOWER, war, ClientEventParam.SLOT, WarLineupSlot.TIER_1_MIDDLE.name());
         mark.extra.put(ClientEventParam.TYPE, "true");
         ruler.connection.send(mark);
         ActionMessage queue = command(Command.SET_WAR_AUTOQUEUE);
         queue.extra.put(ClientEventParam.COUNT, "true");
         ruler.connection.send(queue);
         // A restart's resync and war info carry them.
         ResyncData resync = (ResyncData) ruler.ask(new RequestResync());
         assertTrue(ruler.next() instanceof UserGuildUpdate);
         assertTrue(resync.userExtra.flagSettings.get(AccountFlag.WAR_V2_AUTO_DONATE.name()));
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         war = this.game.getCurrentMatch();
         assertTrue(war.getSideOneData().findUnit(this.game.getUser().getId()).isLocked());
         assertTrue(war.getSideTwoData().findHero(WarLineupSlot.TIER_1_MIDDLE).isInjured());
         assertTrue(this.game.getGuild().isWarAutoQueue());
         // The war ends with its keep: its members are told the end, then the next war that auto-queue starts.
         WarLineupInfo keep = war.getSideTwoData().findHero(WarLineupSlot.KEEP).getSlots2().get(0).getData();
         StartWarAttackRequest start = new StartWarAttackRequest();
         start.warID = war.getRawTeamCount();
         start.node = WarLineupSlot.KEEP;
         start.memberID = keep.memberId;
         start.lineupType = keep.lineupType;
         ruler.ask(start);
         WarAttack attack = new WarAttack();
         attack.warID = start.warID;
         attack.node = start.node;
         attack.memberID = start.memberID;
         attack.lineupType = start.lineupType;
         attack.attackerHeroes = start.attackingHeroes;
         attack.base.outcome = CombatOutcome.WIN;
         ruler.ask(attack);
         assertTrue(ruler.next() instanceof WarEnded);
         WarStartedMessage next = (WarStartedMessage) ruler.next();
         assertEquals(WarQueueStatus.AT_WAR, next.queue.status);
         assertTrue(next.war.warId != war.getRawTeamCount());
      } finally {
         ruler.close();
      }
   }

   @Test
   public void anOwnTowersBonusAndLineupsAreKept() throws Exception {
      Client ruler = new Client();
      try {
         joinAs(ruler, warGuild(ruler, "Tower Guild"));
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         long id = this.game.getUser().getId();
         HeroLineupUpdate save = new HeroLineupUpdate();
         save.type = LineupType.CASTLE_WAR_DEFENSE_1;
         save.lineup.heroes.add(ruler.resync.userExtra.heroes.keySet().iterator().next());
         ruler.connection.send(save);
         ruler.nextOf(WarPrepAssignmentChangedMessage.class);
         ActionMessage assign = command(Command.WAR_ASSIGN_LINEUP);
         assign.extra.put(ClientEventParam.ID, Long.toString(id));
         assign.extra.put(ClientEventParam.TYPE, LineupType.CASTLE_WAR_DEFENSE_1.name());
         assign.extra.put(ClientEventParam.SLOT, WarLineupSlot.MAGE_TOP.name());
         ruler.connection.send(assign);
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         // WarFortifyScreen's bonus (war_constants.tab's TOP_TOWER_BONUSES), as the client applies it, then the stand-in.
         ServerRequests.setWarNodeBonus(WarLineupSlot.MAGE_TOP, WarBuffType.MITIGATION_FURY);
         assertEquals(WarBuffType.MITIGATION_FURY, this.game.getOwnTeam().findHero(WarLineupSlot.MAGE_TOP).getRole());
         ActionMessage bonus = command(Command.WAR_SET_NODE_BONUS);
         bonus.extra.put(ClientEventParam.SLOT, WarLineupSlot.MAGE_TOP.name());
         bonus.extra.put(ClientEventParam.TYPE, WarBuffType.MITIGATION_FURY.name());
         ruler.connection.send(bonus);
         // A restart's war info keeps the bonus on the tower and its lineup; unassigned, the lineup is back in the castle.
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         assertEquals(WarBuffType.MITIGATION_FURY, this.game.getOwnTeam().findHero(WarLineupSlot.MAGE_TOP).getRole());
         assertEquals(WarLineupSlot.MAGE_TOP, WarStaminaUtil.mapHeroPositions(this.game.getOwnTeam(), id).get(LineupType.CASTLE_WAR_DEFENSE_1));
         ActionMessage unassign = command(Command.WAR_UNASSIGN_LINEUP);
         unassign.extra.putAll(assign.extra);
         ruler.connection.send(unassign);
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         assertEquals(WarLineupSlot.DEFAULT, WarStaminaUtil.mapHeroPositions(this.game.getOwnTeam(), id).get(LineupType.CASTLE_WAR_DEFENSE_1));
         // The next war's castle has the tower's bonus.
         WarStartedMessage started = (WarStartedMessage) ruler.ask(command(Command.WAR_ENTER_QUEUE));
         assertEquals(WarBuffType.MITIGATION_FURY, started.war.yourCastle.nodes.get(WarLineupSlot.MAGE_TOP).bonus);
      } finally {
         ruler.close();
      }
   }

   @Test
   public void aTowersBonusIsToldToTheOtherMembersScreens() throws Exception {
      Client ruler = new Client();
      Client member = new Client();
      try {
         UserGuildUpdate created = warGuild(ruler, "Bonus Guild");
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         member.ask(join);
         joinAs(ruler, created);
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         ActionMessage bonus = command(Command.WAR_SET_NODE_BONUS);
         bonus.extra.put(ClientEventParam.SLOT, WarLineupSlot.MAGE_TOP.name());
         bonus.extra.put(ClientEventParam.TYPE, WarBuffType.MITIGATION_FURY.name());
         ruler.connection.send(bonus);
         // The member is told; its client (the game's, on the same castle) sets the tower's bonus and passes the change on.
         WarPrepBonusChangedMessage told = member.nextOf(WarPrepBonusChangedMessage.class);
         new WarPrepBonusChangedListener(this.game).onReceive(null, told);
         assertEquals(WarBuffType.MITIGATION_FURY, this.game.getOwnTeam().findHero(WarLineupSlot.MAGE_TOP).getRole());
         assertSame(told, this.game.getLastMessage(WarPrepBonusChangedMessage.class));
      } finally {
         ruler.close();
         member.close();
      }
   }

   @Test
   public void aSavedDefenceIsPlacedOnTheFirstTowerWithRoomAndTheTowersMovesAreToldToTheGuild() throws Exception {
      Client ruler = new Client();
      Client member = new Client();
      try {
         UserGuildUpdate created = warGuild(ruler, "Placing Guild");
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         member.ask(join);
         joinAs(ruler, created);
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         long memberId = member.resync.userInfo.basicInfo.userId;
         // The member's EDIT_DEFENSE saves a lineup: the stand-in places it on TIER_1_TOP, and the ruler's client
         // (WarPrepLineupChangedListener, WarPrepAssignmentChangedListener) has it there with its minions, a tower GuildWarMapView draws.
         HeroLineupUpdate save = new HeroLineupUpdate();
         save.type = LineupType.CASTLE_WAR_DEFENSE_1;
         save.lineup.heroes.add(member.resync.userExtra.heroes.keySet().iterator().next());
         member.connection.send(save);
         new WarPrepLineupChangedListener(this.game).onReceive(null, ruler.next());
         new WarPrepAssignmentChangedListener(this.game).onReceive(null, ruler.next());
         FlagImpl placed = this.game.getOwnTeam().findHero(WarLineupSlot.TIER_1_TOP).getSlot2(memberId, LineupType.CASTLE_WAR_DEFENSE_1);
         assertTrue(placed.getData().stage1.power > 0);
         assertEquals(WarLineupSlot.TIER_1_TOP, member.nextOf(WarPrepAssignmentChangedMessage.class).newNode);
         // The ruler's own lineup goes to the next tower with room (guild_perk_war_max_lineups_tier_1_top.tab: one lineup).
         save.lineup.heroes.set(0, ruler.resync.userExtra.heroes.keySet().iterator().next());
         ruler.connection.send(save);
         assertEquals(WarLineupSlot.TIER_1_MIDDLE, ruler.nextOf(WarPrepAssignmentChangedMessage.class).newNode);
         assertEquals(WarLineupSlot.TIER_1_MIDDLE, member.nextOf(WarPrepAssignmentChangedMessage.class).newNode);
         // TIER_1_TOP's WarFortifyScreen (TeamAssignCallback): the ruler takes the member's lineup off, and the member is told.
         ServerRequests.unassignWarLineup(memberId, LineupType.CASTLE_WAR_DEFENSE_1, WarLineupSlot.TIER_1_TOP);
         ActionMessage unassign = command(Command.WAR_UNASSIGN_LINEUP);
         unassign.extra.put(ClientEventParam.ID, Long.toString(memberId));
         unassign.extra.put(ClientEventParam.TYPE, LineupType.CASTLE_WAR_DEFENSE_1.name());
         unassign.extra.put(ClientEventParam.SLOT, WarLineupSlot.TIER_1_TOP.name());
         ruler.connection.send(unassign);
         WarPrepAssignmentChangedMessage told = member.nextOf(WarPrepAssignmentChangedMessage.class);
         assertEquals(WarLineupSlot.TIER_1_TOP, told.oldNode);
         assertEquals(WarLineupSlot.DEFAULT, told.newNode);
         new GuildWarInfoHandler(this.game).onReceive(null, ruler.ask(new RequestGuildWarInfo()));
         assertTrue(this.game.getOwnTeam().findHero(WarLineupSlot.TIER_1_TOP).getSlots2().isEmpty());
      } finally {
         ruler.close();
         member.close();
      }
   }

   /** A war command as ServerRequests sends it for the war (CommandDispatcher.processWarCommand puts the war's id in ID). */
   private static ActionMessage warCommand(final Command command, final MatchImpl war, final ClientEventParam key, final String value) {
      ActionMessage action = command(command);
      action.extra.put(ClientEventParam.ID, Long.toString(war.getRawTeamCount()));
      action.extra.put(key, value);
      return action;
   }

   /** The client creates a guild of war_constants.tab's REQUIRED_GUILD_LEVEL (3). */
   private static UserGuildUpdate warGuild(final Client client, final String name) throws Exception {
      System.setProperty("standin.guildLevel", "3");
      try {
         return createGuild(client, name);
      } finally {
         System.clearProperty("standin.guildLevel");
      }
   }

   private static ActionMessage command(final Command command) {
      ActionMessage action = new ActionMessage();
      action.command = command;
      return action;
   }

   @Test
   public void guildShopInfoBuildsTheClientsShop() throws Exception {
      Client member = new Client();
      try {
         UserGuildUpdate created = createGuild(member, "Shop Guild");
         // As ServerRequests asks when GuildShopScreen opens (GET_GUILD_SHOP_INFO).
         ActionMessage ask = new ActionMessage();
         ask.command = Command.GET_GUILD_SHOP_INFO;
         GuildShopInfo shop = (GuildShopInfo) member.ask(ask);
         joinAs(member, created);
         new GuildShopInfoHandler(this.game).onReceive(null, shop);
         assertSame(shop, this.game.getLastMessage(GuildShopInfo.class));
         assertTrue(this.game.getGuildShop() != null);
         // The shop's perk (guild_perk_guild_shop.tab) is bought with influence, which a new guild lacks.
         assertFalse(GuildShopHelper.isGuildShopUnlocked(this.game.getGuild()));
         assertEquals(ActionError.NOT_ENOUGH_INFLUENCE, SupportUtils.getPerkUpgradeError(this.game.getUser(), this.game.getGuild(), GuildPerk.GUILD_SHOP));
         // A new guild's booths hold nothing: buying is refused as the client refuses it.
         RewardDrop gold = new RewardDrop();
         gold.resourceType = ResourceType.GOLD;
         try {
            GuildShopHelper.purchaseItem(this.game.getUser(), this.game.getGuildShop(), ShopCategory.RESOURCES, gold, 1);
            fail();
         } catch (ClientErrorException e) {
            assertEquals(ActionError.GUILD_SHOP_ITEM_MISSING, e.getErrorCode());
         }
         // The donate tab's DONATE (ScripBuyDialog's confirm): a gear item gives its itemstats GS_SCRIP_VALUE in scrip.
         this.game.getUser().addItem(LootItemKind.PADDED_VEST, 1);
         int vests = this.game.getUser().getItemCount(LootItemKind.PADDED_VEST);
         ServerRequests.guildShopDonateGear(LootItemKind.PADDED_VEST, 1);
         assertEquals(vests - 1, this.game.getUser().getItemCount(LootItemKind.PADDED_VEST));
         assertEquals(10L, this.game.getUser().getResource(ResourceType.GUILD_SCRIP));
         // The stand-in applies it as the client does: the next resync and shop keep it.
         ActionMessage donate = command(Command.GUILD_SHOP_DONATE_GEAR);
         donate.extra.put(ClientEventParam.TYPE, LootItemKind.PADDED_VEST.name());
         donate.extra.put(ClientEventParam.COUNT, "1");
         member.connection.send(donate);
         ResyncData resync = (ResyncData) member.ask(new RequestResync());
         assertTrue(member.next() instanceof UserGuildUpdate);
         assertEquals(vests - 2, resync.userExtra.items.getOrDefault(LootItemKind.PADDED_VEST, 0).intValue());
         assertEquals(10L, resync.userExtra.resourceAmounts.get(ResourceType.GUILD_SCRIP).longValue());
         assertEquals(this.game.getGuildShop().getVersion(), ((GuildShopInfo) member.ask(ask)).shopInfo.guildShopXP);
      } finally {
         member.close();
      }
   }

   @Test
   public void aBoothUnlockedAndStockedSellsToAnotherMember() throws Exception {
      Client ruler = new Client();
      Client buyer = new Client();
      try {
         System.setProperty("standin.guildInfluence", "500");
         UserGuildUpdate created;
         try {
            created = createGuild(ruler, "Booth Guild");
         } finally {
            System.clearProperty("standin.guildInfluence");
         }
         // The TYPE_LIST tab's locked GEAR booth, CONFIRM (PurchaseConfirmListener): its UNLOCK_COST
         // (guildshop_booth_constants.tab) in influence, then the shop as GET_GUILD_SHOP_INFO gives it.
         ActionMessage unlock = command(Command.UNLOCK_GUILD_SHOP_BOOTH);
         unlock.extra.put(ClientEventParam.TYPE, ShopCategory.GEAR.name());
         GuildShopInfo unlocked = (GuildShopInfo) ruler.ask(unlock);
         joinAs(ruler, created);
         new GuildInfoHandler(this.game).onReceive(null, ruler.next());
         assertEquals(500 - GuildShopStats.getUnlockCost(ShopCategory.GEAR), this.game.getGuild().getInfluence());
         new GuildShopInfoHandler(this.game).onReceive(null, unlocked);
         RewardDrop spray = this.game.getGuildShop().getRecord(ShopCategory.GEAR).getRequirements().get(0);
         assertEquals("BUG_SPRAY", spray.itemType.name());
         // The ruler stocks one for diamonds (GuildShopItemWidget), as the client applies it and the stand-in keeps it.
         ServerRequests.guildShopRestockItem(ShopCategory.GEAR, spray, 1, ResourceType.DIAMONDS);
         ActionMessage restock = command(Command.GUILD_SHOP_RESTOCK_ITEM);
         restock.extra.put(ClientEventParam.TYPE, ShopCategory.GEAR.name());
         restock.extra.put(ClientEventParam.COUNT, "1");
         restock.extra.put(ClientEventParam.SLOT, spray.itemType.name());
         restock.extra.put(ClientEventParam.MODE, ResourceType.DIAMONDS.name());
         ruler.connection.send(restock);
         // The other member joins, donates a vest for scrip and finds the stock.
         JoinGuild join = new JoinGuild();
         join.guildID = created.guildId;
         buyer.ask(join);
         buyer.next();
         ActionMessage donate = command(Command.GUILD_SHOP_DONATE_GEAR);
         donate.extra.put(ClientEventParam.TYPE, LootItemKind.PADDED_VEST.name());
         donate.extra.put(ClientEventParam.COUNT, "1");
         buyer.connection.send(donate);
         ResyncData resync = (ResyncData) buyer.ask(new RequestResync());
         UserGuildUpdate member = (UserGuildUpdate) buyer.next();
         new ResyncStatsHandler(this.game).onReceive(null, resync);
         new GuildJoinRunnable(new GuildJoinHandler(this.game), member).run();
         ActionMessage ask = command(Command.GET_GUILD_SHOP_INFO);
         new GuildShopInfoHandler(this.game).onReceive(null, buyer.ask(ask));
         TrackerEntry stock = this.game.getGuildShop().findEntry(ShopCategory.GEAR, spray);
         assertEquals(1, stock.getCount());
         // The shop's BUY (ServerRequests.guildShopBuyItem): scrip spent, the item received; the stand-in agrees.
         int sprays = this.game.getUser().getItemCount(spray.itemType);
         long scrip = this.game.getUser().getResource(ResourceType.GUILD_SCRIP);
         ServerRequests.guildShopBuyItem(ShopCategory.GEAR, stock, 1);
         assertEquals(sprays + 1, this.game.getUser().getItemCount(spray.itemType));
         assertTrue(this.game.getUser().getResource(ResourceType.GUILD_SCRIP) < scrip);
         ActionMessage buy = command(Command.GUILD_SHOP_BUY_ITEM);
         buy.extra.put(ClientEventParam.TYPE, ShopCategory.GEAR.name());
         buy.extra.put(ClientEventParam.COUNT, "1");
         buy.extra.put(ClientEventParam.SLOT, spray.itemType.name());
         buyer.connection.send(buy);
         ResyncData after = (ResyncData) buyer.ask(new RequestResync());
         assertEquals(sprays + 1, after.userExtra.items.get(spray.itemType).intValue());
         assertEquals(this.game.getUser().getResource(ResourceType.GUILD_SCRIP), after.userExtra.resourceAmounts.get(ResourceType.GUILD_SCRIP).longValue());
         buyer.next();
         assertTrue(((GuildShopInfo) buyer.ask(ask)).shopInfo.boothData.get(ShopCategory.GEAR).shopItems.isEmpty());
      } finally {
         ruler.close();
         buyer.close();
      }
   }

   @Test
   public void aRestockTheGuildCannotPayLeavesTheBoothEmpty() throws Exception {
      Client ruler = new Client();
      try {
         // The guild's influence goes on unlocking the GEAR booth, so none is left to stock it.
         System.setProperty("standin.guildInfluence", Integer.toString(GuildShopStats.getUnlockCost(ShopCategory.GEAR)));
         UserGuildUpdate created;
         try {
            created = createGuild(ruler, "Empty Booth Guild");
         } finally {
            System.clearProperty("standin.guildInfluence");
         }
         ActionMessage unlock = command(Command.UNLOCK_GUILD_SHOP_BOOTH);
         unlock.extra.put(ClientEventParam.TYPE, ShopCategory.GEAR.name());
         GuildShopInfo unlocked = (GuildShopInfo) ruler.ask(unlock);
         joinAs(ruler, created);
         new GuildInfoHandler(this.game).onReceive(null, ruler.next());
         new GuildShopInfoHandler(this.game).onReceive(null, unlocked);
         assertEquals(0, this.game.getGuild().getInfluence());
         RewardDrop spray = this.game.getGuildShop().getRecord(ShopCategory.GEAR).getRequirements().get(0);
         // The ruler's influence restock (InfluenceContributeConfirm) is refused and adds no entry to the booth.
         ServerRequests.guildShopRestockItem(ShopCategory.GEAR, spray, 1, ResourceType.GUILD_INFLUENCE);
         assertNull(this.game.getGuildShop().findEntry(ShopCategory.GEAR, spray));
      } finally {
         ruler.close();
      }
   }

   @Test
   public void guildRankingsListTheGuilds() throws Exception {
      Client first = new Client();
      Client second = new Client();
      try {
         createGuild(first, "First Guild");
         UserGuildUpdate created = createGuild(second, "Second Guild");
         joinAs(second, created);
         // RankingsScreen.requestGuildStats: ServerRequests.getGuildRankings puts the category in TYPE.
         ActionMessage ask = new ActionMessage();
         ask.command = Command.GET_GUILD_RANKINGS;
         ask.extra.put(ClientEventParam.TYPE, RankingCategory.TOTAL_POWER.name());
         GuildRankings rankings = (GuildRankings) second.ask(ask);
         new GuildRankingsHandler(this.game).onReceive(null, rankings);
         List<GuildRow> rows = PowerRankings.getRankEntries(RankingCategory.TOTAL_POWER);
         assertEquals(2, rows.size());
         GuildRow yours = rows.get(rankings.yourGuildRank - 1);
         assertEquals(created.guildId, yours.guildInfo.summary.guildID);
         // The player's own guild takes its place and value, as the pinned row reads them.
         assertEquals(rankings.yourGuildRank, this.game.getGuildInfo().totalPowerRank);
         assertEquals(yours.guildInfo.totalPower, this.game.getGuildInfo().totalPower);
      } finally {
         first.close();
         second.close();
      }
   }

   /** The client creates a guild (GuildSearchScreen's create dialog) and is told of it. */
   private static UserGuildUpdate createGuild(final Client client, final String name) throws Exception {
      CreateGuild create = new CreateGuild();
      create.name = name;
      UserGuildUpdate created = (UserGuildUpdate) client.ask(create);
      assertEquals(created.guildId, ((GuildInfo) client.next()).summary.guildID);
      return created;
   }

   /** The game's client takes the player of this connection, in the guild it is told of. */
   private void joinAs(final Client client, final UserGuildUpdate update) {
      new ResyncStatsHandler(this.game).onReceive(null, client.resync);
      new GuildInfoHandler(this.game).onReceive(null, update.guildInfo);
      new GuildJoinRunnable(new GuildJoinHandler(this.game), update).run();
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
         assertTrue(next() instanceof IapProducts);
         assertTrue(next() instanceof ChestAcknowledgement);
      }

      Message ask(final Message request) throws Exception {
         this.connection.send(request);
         Message reply = next();
         assertEquals(request.getClientId(), reply.getClientId());
         return reply;
      }

      /** The next message of the type, those before it passed over. */
      <T extends Message> T nextOf(final Class<T> type) throws InterruptedException {
         Message message = next();
         while (!type.isInstance(message)) {
            message = next();
         }
         return type.cast(message);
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
