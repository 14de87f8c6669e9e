package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.desktop.DesktopDeviceInfo;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.data.guild2.GuildDataListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.DemoteFromOfficer;
import com.prirevik.voxelgo.network.messages.DifficultyModeAttack;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.FriendUpdate;
import com.prirevik.voxelgo.network.messages.JoinGuild;
import com.prirevik.voxelgo.network.messages.KickFromGuild;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.PromoteToOfficer;
import com.prirevik.voxelgo.network.messages.RemoveChat;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.UpdateChatMessage;
import com.prirevik.voxelgo.network.messages.GuildInfluenceDiff;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildPerkUpgraded;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.ChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.IapProducts;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.PMThread;
import com.prirevik.voxelgo.network.messages.PlayerRankings;
import com.prirevik.voxelgo.network.messages.PlayerRow;
import com.prirevik.voxelgo.network.messages.RankingCategory;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SendChatMessage;
import com.prirevik.voxelgo.network.messages.SetPlayerName;
import com.prirevik.voxelgo.network.messages.SocialHistory;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.standin.StandIns;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Mail, rankings, contests, the store, chat, friends and the name change: each request as the client's code builds it, sent
 * to the game server's stand-in (free ports, the shipped tables), and the reply through the
 * client's own handler, on the player booted from the stand-in's resync (MenuBoot).
 */
public class SocialScreensTest {
   @Rule
   public TemporaryFolder folders = new TemporaryFolder();

   private final MenuBoot boot = new MenuBoot();
   private StandIns standIns;
   private Client client;
   private GameClient game;

   @Before
   public void start() throws Exception {
      this.standIns = StandIns.start(0, 0, this.folders.newFolder("content"), new File(StandIns.STATS_FOLDER));
      this.client = new Client();
      this.game = this.boot.boot(this.client.resync);
      new GuildInfoHandler(this.game).onReceive(null, this.client.guild);
   }

   @After
   public void stop() throws Exception {
      this.client.close();
      this.standIns.close();
      this.boot.restore();
   }

   @Test
   public void aNewPlayersMailIsReadAndItsAttachmentClaimed() throws Exception {
      PlayerData player = this.game.getUser();
      // MailboxScreen.show: the mail is asked for.
      MailMessageUpdate update = (MailMessageUpdate) this.client.ask(action(Command.GET_NEW_MAIL_MESSAGES, null));
      new MailMessageUpdateHandler(this.game).onReceive(null, update);
      MailMessage welcome = null;
      MailMessage rewards = null;
      for (MailMessage mail : player.getMailMessages()) {
         welcome = mail.getType() == MailType.NEW_USER_WELCOME ? mail : welcome;
         rewards = mail.getType() == MailType.NEW_USER_REWARDS ? mail : rewards;
      }
      assertTrue(welcome != null && rewards != null && !rewards.getRewards().isEmpty());
      long gold = player.getResource(ResourceType.GOLD);
      long attached = rewards.getRewards().iterator().next().quantity;

      // MailMessageScreen: the read mail, then its ClaimListener; each command goes to the server too.
      ServerRequests.markMailOpened(welcome);
      this.client.send(action(Command.MARK_MAIL_OPENED, welcome));
      ServerRequests.takeMailAttachments(rewards);
      this.client.send(action(Command.TAKE_MAIL_ATTACHMENTS, rewards));
      assertEquals(gold + attached, player.getResource(ResourceType.GOLD));
      assertFalse(player.getMailMessages().iterator().hasNext());
      // A second claim of the same mail is refused (MAIL_MESSAGE_NOT_FOUND): nothing is paid twice.
      ServerRequests.takeMailAttachments(rewards);
      assertEquals(gold + attached, player.getResource(ResourceType.GOLD));

      // The server's next resync agrees: no mail left, the gold paid.
      ResyncData resync = (ResyncData) this.client.ask(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, resync);
      assertFalse(this.game.getUser().getMailMessages().iterator().hasNext());
      assertEquals(gold + attached, this.game.getUser().getResource(ResourceType.GOLD));
   }

   @Test
   public void rankingsAndContestsListThePlayerAmongTheOpponents() throws Exception {
      // RankingsScreen.setStat: ServerRequests.getPlayerRankings puts the category in TYPE.
      ActionMessage request = action(Command.GET_PLAYER_RANKINGS, null);
      request.extra.put(ClientEventParam.TYPE, RankingCategory.TOTAL_POWER.name());
      PlayerRankings rankings = (PlayerRankings) this.client.ask(request);
      new PlayerRankingsHandler(this.game).onReceive(null, rankings);
      List<PlayerRow> rows = PowerRankings.getStatEntries(RankingCategory.TOTAL_POWER);
      assertTrue(rows.size() > 1);
      PlayerRow you = rows.get(rankings.yourRank - 1);
      assertEquals(this.game.getUser().getPlayerId(), you.info.userId);
      assertEquals(you.totalPower, PowerRankings.getStatValue(RankingCategory.TOTAL_POWER));
      for (int i = 1; i < rows.size(); i++) {
         assertTrue(rows.get(i - 1).totalPower >= rows.get(i).totalPower);
      }

      // ContestsScreen.buildUi: ServerRequests.getContestRankings puts the contest's id in ID.
      ActionMessage contest = action(Command.GET_CONTEST_RANKINGS, null);
      contest.extra.put(ClientEventParam.ID, "1");
      ContestRankings contestRankings = (ContestRankings) this.client.ask(contest);
      new ContestRankingsHandler(this.game).onReceive(null, contestRankings);
      assertSame(contestRankings, this.game.getLastMessage(ContestRankings.class));
      assertEquals(this.game.getUser().getPlayerId(), contestRankings.yourInfo.playerRow.info.userId);
      for (int i = 0; i < contestRankings.topPlayers.size(); i++) {
         if (contestRankings.topPlayers.get(i).playerRow.info.userId == this.game.getUser().getPlayerId()) {
            assertEquals(i + 1, contestRankings.yourInfo.rank);
         }
      }
   }

   @Test
   public void theStoreListsThePushedProductsAndAChatMessageComesBack() throws Exception {
      // The products pushed at the connection, which PurchasingScreen lists.
      new IapProductsHandler(this.game).onReceive(null, this.client.products);
      assertSame(this.client.products, this.game.getIapProducts());
      assertTrue(this.game.getIapProducts().products.stream().anyMatch(product -> product.productId.endsWith(".diamonds1")));

      // ChatPanel.sendMessage: a non-blank message in the world room; the server tells it to every
      // player online, its sender too.
      Client other = new Client();
      SendChatMessage send = new SendChatMessage();
      send.message = "Hello there";
      send.room = ChatChannel.GLOBAL;
      send.sender.name = this.game.getUser().getDisplayName2();
      ChatMessage echo = (ChatMessage) this.client.ask(send);
      new ChatMessageHandler(this.game).onReceive(null, echo);
      List<?> shown = new ArrayList<>(this.game.getChatManager().getRecentMessages(ChatChannel.GLOBAL));
      assertEquals(1, shown.size());
      assertEquals("Hello there", echo.message);
      assertEquals(this.game.getUser().getPlayerId(), echo.sender.basicInfo.userId);
      assertEquals(echo.chatId, ((ChatMessage) other.next()).chatId);

      // A personal message each way, to its receiver alone (ChatPanel.sendMessage: toUserID).
      long otherId = other.resync.userInfo.basicInfo.userId;
      this.client.send(personal("Hi", otherId));
      assertEquals("Hi", ((ChatMessage) other.next()).message);
      other.send(personal("Hi back", this.game.getUser().getPlayerId()));
      assertEquals("Hi back", ((ChatMessage) this.client.next()).message);
      // The thread opened later (ChatTabPanel.selectChannel -> ServerRequests.getPmThread) shows
      // both sides in order; a thread without messages comes back empty.
      ThreadView view = new ThreadView();
      this.game.getChatManager().addListener(view);
      new PMThreadHandler(this.game).onReceive(null, this.client.ask(pmThread(otherId)));
      assertEquals(Arrays.asList("Hi", "Hi back"), view.shown);
      Client third = new Client();
      new PMThreadHandler(this.game).onReceive(null, this.client.ask(pmThread(third.resync.userInfo.basicInfo.userId)));
      assertEquals(2, view.shown.size());
      assertEquals(third.resync.userInfo.basicInfo.userId, view.empty.otherUserInfo.userId);
      third.close();
      other.close();
   }

   @Test
   public void theWorldRoomAndAnUnreadThreadAreToldAgainAfterARestart() throws Exception {
      // Two posts in the world room, each echoed (ChatPanel.sendMessage), and a personal message to the player.
      Client other = new Client();
      long otherId = other.resync.userInfo.basicInfo.userId;
      long ownId = this.game.getUser().getPlayerId();
      SendChatMessage send = new SendChatMessage();
      send.room = ChatChannel.GLOBAL;
      send.message = "First post";
      this.client.ask(send);
      send.message = "Second post";
      this.client.ask(send);
      other.send(personal("Hi", ownId));
      this.client.next();
      // The game started again: its connection is told the whole chat (SocialHistory1, not guild-only).
      Client again = new Client(ownId);
      new GuildChannelHandler(this.game).onReceive(null, again.next());
      List<GuildEntry> world = this.game.getChatManager().getRecentMessages(ChatChannel.GLOBAL);
      assertEquals(Arrays.asList("First post", "Second post"), Arrays.asList(world.get(0).message.message, world.get(1).message.message));
      assertEquals(1, this.game.getChatManager().getPmRooms().get(otherId).unreadCount);
      assertTrue(this.game.getChatManager().isLoaded());
      // The thread read (ServerRequests.clearThreadUnread): nothing unread at the next start.
      ActionMessage read = pmThread(otherId);
      read.command = Command.CLEAR_THREAD_UNREAD;
      again.send(read);
      assertTrue(again.ask(new RequestResync()) instanceof ResyncData);
      Client later = new Client(ownId);
      new GuildChannelHandler(this.game).onReceive(null, later.next());
      assertEquals(0, this.game.getChatManager().getPmRooms().get(otherId).unreadCount);
      later.close();
      again.close();
      other.close();
   }

   /** ChatPanel.sendMessage's personal message to the player. */
   private static SendChatMessage personal(final String text, final long toUserId) {
      SendChatMessage send = new SendChatMessage();
      send.message = text;
      send.room = ChatChannel.PERSONAL_MESSAGE;
      send.toUserID = toUserId;
      return send;
   }

   /** ServerRequests.getPmThread's action: the other player's id. */
   private static ActionMessage pmThread(final long otherId) {
      ActionMessage action = action(Command.GET_PM_THREAD, null);
      action.extra.put(ClientEventParam.ID, Long.toString(otherId));
      return action;
   }

   /** A chat view as SocialDataManager tells it: the personal messages shown, the empty thread. */
   private static final class ThreadView implements GuildDataListener {
      final List<String> shown = new ArrayList<>();
      PMThread empty;

      @Override
      public void onEntryUpdated(final GuildEntry entry, final long receiverId) {
         this.shown.add(entry.message.message);
      }

      @Override
      public void onGuildResponse(final PMThread thread) {
         this.empty = thread;
      }

      @Override
      public void onGuildJoined(final long id) {
      }

      @Override
      public void onEntryAdded(final GuildEntry entry) {
      }

      @Override
      public void onGuildMessageType(final ChatChannel type) {
      }

      @Override
      public void onEntriesLoaded(final List<GuildEntry> entries) {
      }

      @Override
      public void onGuildRemoved(final long id) {
      }
   }

   @Test
   public void aNameChangeIsKeptByTheServerAndTheSecondOneCostsDiamonds() throws Exception {
      Set<String> letters = new HashSet<>(Arrays.asList("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".split("")));
      // NameChangeDialog.submitName (the account screen's name): the change applied, then SetPlayerName sent.
      ResourceHelper.changeName(this.game.getUser(), "Wanderer", letters);
      SetPlayerName rename = new SetPlayerName();
      rename.name = "Wanderer";
      this.client.send(rename);
      new ResyncStatsHandler(this.game).onReceive(null, (ResyncData) this.client.ask(new RequestResync()));
      assertEquals("Wanderer", this.game.getUser().getDisplayName2());
      // The free change is spent on the server too: the next one costs, and both sides charge it.
      assertEquals(100, NameValidator.getNameChangeCost(this.game.getUser()));
      ResourceHelper.changeName(this.game.getUser(), "Rover", letters);
      rename.name = "Rover";
      this.client.send(rename);
      new ResyncStatsHandler(this.game).onReceive(null, (ResyncData) this.client.ask(new RequestResync()));
      assertEquals("Rover", this.game.getUser().getDisplayName2());
      assertEquals(0L, this.game.getUser().getResource(ResourceType.DIAMONDS));
      // A two-letter name is refused before anything is sent.
      try {
         ResourceHelper.changeName(this.game.getUser(), "Wo", letters);
         fail("a two-letter name");
      } catch (ClientErrorException e) {
         assertEquals(ActionError.INVALID_NAME, e.getErrorCode());
      }
   }

   @Test
   public void aChallengeWonIsKeptByTheServer() throws Exception {
      // StageBattleScreen's result: the client applies the win (GameModes.finishMode) and reports it,
      // waiting for no reply; the server's next resync agrees.
      DifficultyModeAttack attack = new DifficultyModeAttack();
      attack.gameMode = BattleMode.CHALLENGES_FURY;
      attack.modeDifficulty = 1;
      attack.base.outcome = CombatOutcome.WIN;
      RewardDrop gold = new RewardDrop();
      gold.resourceType = ResourceType.GOLD;
      gold.quantity = 1000;
      attack.lootEarned.add(gold);
      long before = this.game.getUser().getResource(ResourceType.GOLD);
      this.client.send(attack);
      new ResyncStatsHandler(this.game).onReceive(null, (ResyncData) this.client.ask(new RequestResync()));
      PlayerData player = this.game.getUser();
      assertEquals(before + 1000, player.getResource(ResourceType.GOLD));
      assertEquals(1, player.getStringCounter(GameModes.getPlayCounterKey(BattleMode.CHALLENGES_FURY)));
   }

   @Test
   public void aFriendRequestIsApprovedByItsReceiverAlone() throws Exception {
      Client other = new Client();
      long otherId = other.resync.userInfo.basicInfo.userId;
      // GuildMemberPanel's friend button (FriendToggleListener): ServerRequests.addFriend, and its
      // ADD_FRIEND to the server, which tells both players of the request.
      ServerRequests.addFriend(otherId);
      this.client.send(friendAction(otherId));
      FriendUpdate asked = (FriendUpdate) this.client.next();
      new FriendUpdateHandler(this.game).onReceive(null, asked);
      assertEquals(other.resync.userInfo.basicInfo.name, this.game.getChatManager().getFriend(otherId).otherUserInfo.name);
      assertFalse(this.game.getChatManager().isApprovedFriend(otherId));
      // The sender asking again approves nothing, on the client (CommandDispatcher's ADD_FRIEND) as
      // on the server (nothing told before the resync asked next).
      ServerRequests.addFriend(otherId);
      this.client.send(friendAction(otherId));
      assertFalse(this.game.getChatManager().isApprovedFriend(otherId));
      assertTrue(this.client.ask(new RequestResync()) instanceof ResyncData);
      // The receiver accepts it in its friends list (FriendsTable's accept button): now friends.
      assertEquals(asked.friend.status, ((FriendUpdate) other.next()).friend.status);
      other.send(friendAction(this.game.getUser().getPlayerId()));
      new FriendUpdateHandler(this.game).onReceive(null, this.client.next());
      assertTrue(this.game.getChatManager().isApprovedFriend(otherId));
      // The first personal message to the friend, kept locally (ChatPanel.sendMessage): a room
      // keyed by the friend, and holding the friend's info.
      ChatMessage hi = new ChatMessage();
      hi.room = ChatChannel.PERSONAL_MESSAGE;
      hi.message = "Hi";
      hi.sender.basicInfo.userId = this.game.getUser().getPlayerId();
      this.game.getChatManager().addMessage(hi, false, true, otherId);
      assertEquals(otherId, this.game.getChatManager().getPmRooms().get(otherId).userInfo.userId);
      other.close();
      // The game started again: its connection is told the friends (SocialHistory1).
      this.game.getChatManager().clearFriends();
      Client again = new Client(this.game.getUser().getPlayerId());
      new GuildChannelHandler(this.game).onReceive(null, again.next());
      assertTrue(this.game.getChatManager().isApprovedFriend(otherId));
      again.close();
   }

   @Test
   public void aReturningDeviceIsItsPlayerAndAnotherDeviceANewOne() throws Exception {
      // The game connects with user id 0 and its device's id (ClientInfoSender), which
      // DesktopDeviceInfo makes the same on each start (same user, machine and home folder).
      Client first = new Client(0L, new DesktopDeviceInfo().getUniqueIdentifier());
      CreateGuild create = new CreateGuild();
      create.name = "Device Guild";
      UserGuildUpdate created = (UserGuildUpdate) first.ask(create);
      first.close();
      Client again = new Client(0L, new DesktopDeviceInfo().getUniqueIdentifier());
      Client other = new Client(0L, "another device");
      assertEquals(first.resync.userInfo.basicInfo.userId, again.resync.userInfo.basicInfo.userId);
      assertNotEquals(first.resync.userInfo.basicInfo.userId, other.resync.userInfo.basicInfo.userId);
      // The restarted game's handlers: its player and guild, whose id the map's Guilds location opens.
      new ResyncStatsHandler(this.game).onReceive(null, again.resync);
      new GuildInfoHandler(this.game).onReceive(null, again.guild);
      assertTrue(again.member != null);
      new GuildJoinRunnable(new GuildJoinHandler(this.game), again.member).run();
      assertEquals(created.guildId, this.game.getGuild().getGuildId());
      assertEquals(created.guildId, this.game.getUser().getGuildId());
      // A resync in the session (RequestResync, as after a reconnect) builds a new player: its guild
      // id and role come again from the UserGuildUpdate after it.
      new ResyncStatsHandler(this.game).onReceive(null, again.ask(new RequestResync()));
      new GuildJoinRunnable(new GuildJoinHandler(this.game), (UserGuildUpdate) again.next()).run();
      assertEquals(created.guildId, this.game.getUser().getGuildId());
      assertEquals(GuildRole.RULER, this.game.getUser().getUserGuildRole());
      again.close();
      other.close();
   }

   @Test
   public void aRejectedRequestAndARemovedFriendAreGoneForBoth() throws Exception {
      Client other = new Client();
      long otherId = other.resync.userInfo.basicInfo.userId;
      long ownId = this.game.getUser().getPlayerId();
      // A request, rejected by its receiver (ServerRequests.rejectFriend): the sender asking again asks anew.
      this.client.send(friendAction(otherId));
      this.client.next();
      other.next();
      other.send(friendCommand(Command.REJECT_FRIEND, ownId));
      assertEquals(FriendStatus.NOT_FRIENDS, ((FriendUpdate) this.client.next()).friend.status);
      other.next();
      this.client.send(friendAction(otherId));
      assertNotEquals(FriendStatus.APPROVED, ((FriendUpdate) this.client.next()).friend.status);
      other.next();
      // Accepted this time: friends.
      other.send(friendAction(ownId));
      new FriendUpdateHandler(this.game).onReceive(null, this.client.next());
      other.next();
      assertTrue(this.game.getChatManager().isApprovedFriend(otherId));
      // The friends list's remove (ServerRequests.removeFriend): the other's list loses it too.
      ServerRequests.removeFriend(otherId);
      this.client.send(friendCommand(Command.REMOVE_FRIEND, otherId));
      assertEquals(FriendStatus.NOT_FRIENDS, ((FriendUpdate) other.next()).friend.status);
      this.client.next();
      other.close();
      // The game started again: no friend is told (SocialHistory1), the resync comes next.
      Client again = new Client(ownId);
      assertTrue(again.ask(new RequestResync()) instanceof ResyncData);
      again.close();
   }

   @Test
   public void aPromotedMemberIsToldItsRankAndAKickedOneLeavesTheGuild() throws Exception {
      Client member = guildWithMember("Rank Guild");
      long memberId = member.resync.userInfo.basicInfo.userId;
      // GuildMemberPanel's promote (RoleChangeListener): the member's role as listed.
      PromoteToOfficer promote = new PromoteToOfficer();
      promote.userToPromote = memberId;
      promote.role = GuildRole.MEMBER;
      this.client.send(promote);
      assertEquals(GuildPermissions.getNextRole(GuildRole.MEMBER), ((UserGuildUpdate) member.next()).guildRole);
      RequestExtendedGuildInfo info = new RequestExtendedGuildInfo();
      info.guildId = this.game.getUser().getGuildId();
      for (PlayerGuildRow row : ((ExtendedGuildInfo) this.client.ask(info)).members) {
         assertEquals(row.player.info.userId == memberId ? GuildPermissions.getNextRole(GuildRole.MEMBER) : GuildRole.RULER, row.player.info.guildRole);
      }
      // The kick (TransferListener's confirm): the member's client is told it has no guild.
      KickFromGuild kick = new KickFromGuild();
      kick.userToKick = memberId;
      this.client.send(kick);
      assertEquals(0L, ((UserGuildUpdate) member.next()).guildId);
      assertEquals(1, ((ExtendedGuildInfo) this.client.ask(info)).members.size());
      member.close();
   }

   @Test
   public void aDemotedMemberIsToldItsRankAndTheLeadersRoomNoLongerReachesIt() throws Exception {
      Client member = guildWithMember("Demote Guild");
      PromoteToOfficer promote = new PromoteToOfficer();
      promote.userToPromote = member.resync.userInfo.basicInfo.userId;
      // GuildMemberPanel's promote (RoleChangeListener) up to WAR_CHIEF, which views the leaders' room.
      for (promote.role = GuildRole.MEMBER; promote.role != GuildRole.WAR_CHIEF; promote.role = GuildPermissions.getNextRole(promote.role)) {
         this.client.send(promote);
         member.next();
      }
      // GuildMemberPanel's demote of the WAR_CHIEF (RoleDowngradeListener), then the ruler's posts in the leaders' room and the guild's.
      DemoteFromOfficer demote = new DemoteFromOfficer();
      demote.userToDemote = promote.userToPromote;
      demote.currentClientRole = GuildRole.WAR_CHIEF;
      this.client.send(demote);
      SendChatMessage send = new SendChatMessage();
      send.message = "Leaders P2";
      send.room = ChatChannel.GUILD_LEADER;
      this.client.ask(send);
      send.room = ChatChannel.GUILD;
      this.client.ask(send);
      assertEquals(GuildPermissions.getPreviousRole(GuildRole.WAR_CHIEF), ((UserGuildUpdate) member.next()).guildRole);
      assertEquals(ChatChannel.GUILD, ((ChatMessage) member.next()).room);
      member.close();
   }

   @Test
   public void aWarRoomPostShowsAndIsPinnedAndARemovedGuildPostLeavesTheOtherMembersChat() throws Exception {
      Client member = guildWithMember("Chat Guild");
      // ChatPanel.sendMessage in the guild war's room: told to every member, the poster too.
      SendChatMessage send = new SendChatMessage();
      send.message = "To the keep";
      send.room = ChatChannel.GUILD_WAR;
      ChatMessage posted = (ChatMessage) this.client.ask(send);
      new ChatMessageHandler(this.game).onReceive(null, posted);
      assertEquals(1, this.game.getChatManager().getRecentMessages(ChatChannel.GUILD_WAR).size());
      assertEquals(posted.chatId, ((ChatMessage) member.next()).chatId);
      // SocialDataManager.setSticky's TOGGLE_CHAT_STICKY: the other member's copy is pinned too.
      ActionMessage sticky = chatAction(Command.TOGGLE_CHAT_STICKY, posted);
      sticky.extra.put(ClientEventParam.FORCE, "true");
      this.client.send(sticky);
      assertEquals("true", ((UpdateChatMessage) member.next()).chat.extra.get(ChatExtraKey.STICKY));
      this.client.next();
      // A guild post's DELETE_POST_BUTTON (ServerRequests.removeChat): gone from the other member's chat.
      send.room = ChatChannel.GUILD;
      ChatMessage post = (ChatMessage) this.client.ask(send);
      member.next();
      this.client.send(chatAction(Command.REMOVE_CHAT, post));
      assertEquals(post.chatId, ((RemoveChat) member.next()).chatID);
      member.close();
   }

   @Test
   public void aWallPostIsKeptInItsRoomAndTheRoomsPermissionsRefuseAMember() throws Exception {
      Client member = guildWithMember("Wall Guild");
      // GUILD_WALL_TAB's post (ChatPanel.sendMessage): told to every member in its room.
      SendChatMessage send = new SendChatMessage();
      send.message = "Wall post P1";
      send.room = ChatChannel.GUILD_WALL;
      ChatMessage posted = (ChatMessage) this.client.ask(send);
      assertEquals(ChatChannel.GUILD_WALL, ((ChatMessage) member.next()).room);
      // A member may neither remove the wall's post nor post in the leaders' room (GuildPermissions).
      assertFalse(GuildPermissions.canDeleteGuildWallChat(GuildRole.MEMBER) || GuildPermissions.canPostLeaderChat(GuildRole.MEMBER));
      member.send(chatAction(Command.REMOVE_CHAT, posted));
      send.room = ChatChannel.GUILD_LEADER;
      assertTrue(member.ask(send) instanceof ErrorResponse);
      // The ruler's pin (ChatPinListener) is told to the member, and the post kept.
      ActionMessage sticky = chatAction(Command.TOGGLE_CHAT_STICKY, posted);
      sticky.extra.put(ClientEventParam.FORCE, "true");
      this.client.send(sticky);
      assertEquals(posted.chatId, ((UpdateChatMessage) member.next()).chat.chatId);
      this.client.next();
      // The game started again: its connection is told the guild's rooms (SocialHistory1), the post pinned in the wall.
      Client again = new Client(this.game.getUser().getPlayerId());
      new GuildChannelHandler(this.game).onReceive(null, again.next());
      List<GuildEntry> wall = this.game.getChatManager().getRecentMessages(ChatChannel.GUILD_WALL);
      assertEquals(1, wall.size());
      assertEquals("Wall post P1", wall.get(0).message.message);
      assertEquals("true", wall.get(0).message.extra.get(ChatExtraKey.STICKY));
      // The ruler's removal (MessageCard's DELETE_POST_BUTTON) leaves the member's wall.
      again.send(chatAction(Command.REMOVE_CHAT, posted));
      assertEquals(posted.chatId, ((RemoveChat) member.next()).chatID);
      again.close();
      member.close();
   }

   @Test
   public void aLeadersRoomPostReachesOnlyTheRolesThatMayViewIt() throws Exception {
      Client member = guildWithMember("Leaders Guild");
      // The ruler's post in the leaders' room, then in the guild's: the member, refused the leaders' room
      // (GuildLeaderChatListener, GuildPermissions.canPostLeaderChat), is told only the guild's.
      SendChatMessage send = new SendChatMessage();
      send.message = "Leaders P1";
      send.room = ChatChannel.GUILD_LEADER;
      assertEquals(ChatChannel.GUILD_LEADER, ((ChatMessage) this.client.ask(send)).room);
      send.room = ChatChannel.GUILD;
      this.client.ask(send);
      assertEquals(ChatChannel.GUILD, ((ChatMessage) member.next()).room);
      // The member's game started again: its rooms' posts (SocialHistory1) hold the guild's room alone.
      member.close();
      Client again = new Client(member.resync.userInfo.basicInfo.userId);
      assertEquals(EnumSet.of(ChatChannel.GUILD), ((SocialHistory) again.next()).chatLists.keySet());
      again.close();
   }

   @Test
   public void aBoughtPerkAndAnUnlockedBoothAreToldToEveryMemberOnline() throws Exception {
      System.setProperty("standin.guildInfluence", "1000");
      Client member;
      try {
         member = guildWithMember("Perk Guild");
      } finally {
         System.clearProperty("standin.guildInfluence");
      }
      // The perks screen's UPGRADE_PERK_BUTTON (ServerRequests.upgradeGuildPerk): GUILD_SHOP to level 1.
      ActionMessage upgrade = action(Command.UPGRADE_GUILD_PERK, null);
      upgrade.extra.put(ClientEventParam.TYPE, GuildPerk.GUILD_SHOP.name());
      upgrade.extra.put(ClientEventParam.LEVEL, "1");
      this.client.send(upgrade);
      assertTrue(this.client.next() instanceof GuildPerkUpgraded);
      // The member's client (GuildInfluenceHandler): the influence left and the shop the summary opens.
      assertFalse(GuildShopHelper.isGuildShopUnlocked(this.game.getGuild()));
      new GuildInfluenceHandler(this.game).onReceive(null, member.next());
      assertTrue(GuildShopHelper.isGuildShopUnlocked(this.game.getGuild()));
      assertEquals(1000 - GuildPerkStats.getCost(GuildPerk.GUILD_SHOP, 1), this.game.getGuild().getInfluence());
      // The GEAR booth unlocked (PurchaseConfirmListener): the shop, the guild and its influence, the buyer's too.
      ActionMessage unlock = action(Command.UNLOCK_GUILD_SHOP_BOOTH, null);
      unlock.extra.put(ClientEventParam.TYPE, ShopCategory.GEAR.name());
      this.client.send(unlock);
      new GuildShopInfoHandler(this.game).onReceive(null, member.next());
      assertTrue(this.game.getGuildShop().getRecordView(ShopCategory.GEAR) != null);
      member.next();
      new GuildInfluenceDiffHandler(this.game).onReceive(null, member.next());
      assertEquals(1000 - GuildPerkStats.getCost(GuildPerk.GUILD_SHOP, 1) - GuildShopStats.getUnlockCost(ShopCategory.GEAR), this.game.getGuild().getInfluence());
      this.client.next();
      this.client.next();
      assertTrue(this.client.next() instanceof GuildInfluenceDiff);
      member.close();
   }

   /** A guild made by the game's player (its UserGuildUpdate applied) and a new player that joined it. */
   private Client guildWithMember(final String name) throws Exception {
      CreateGuild create = new CreateGuild();
      create.name = name;
      UserGuildUpdate created = (UserGuildUpdate) this.client.ask(create);
      this.client.next();
      new GuildJoinRunnable(new GuildJoinHandler(this.game), created).run();
      Client member = new Client();
      JoinGuild join = new JoinGuild();
      join.guildID = created.guildId;
      member.ask(join);
      member.next();
      return member;
   }

   /** ServerRequests.removeChat's and toggleChatSticky's action: the post's id and room. */
   private static ActionMessage chatAction(final Command command, final ChatMessage post) {
      ActionMessage action = action(command, null);
      action.extra.put(ClientEventParam.ID, Long.toString(post.chatId));
      action.extra.put(ClientEventParam.TYPE, post.room.name());
      return action;
   }

   /** ServerRequests.removeFriend's and rejectFriend's action: the other player's id. */
   private static ActionMessage friendCommand(final Command command, final long otherId) {
      ActionMessage action = friendAction(otherId);
      action.command = command;
      return action;
   }

   /** ServerRequests.addFriend's action: the other player's id. */
   private static ActionMessage friendAction(final long otherId) {
      ActionMessage action = new ActionMessage();
      action.command = Command.ADD_FRIEND;
      action.extra.put(ClientEventParam.ID, Long.toString(otherId));
      return action;
   }

   /** An action as ServerRequests builds it: the command and, for a mail, its id. */
   private static ActionMessage action(final Command command, final MailMessage mail) {
      ActionMessage action = new ActionMessage();
      action.command = command;
      if (mail != null) {
         action.extra.put(ClientEventParam.ID, Long.toString(mail.getId()));
      }
      return action;
   }

   /** One client's connection as ConnectTask builds it, booted with its ClientInfo. */
   private final class Client {
      final BlockingQueue<Message> received = new LinkedBlockingQueue<>();
      final Connection connection;
      final ResyncData resync;
      final GuildInfo guild;
      /** A guild member's UserGuildUpdate, else null. */
      final UserGuildUpdate member;
      final IapProducts products;

      Client() throws Exception {
         this(0L);
      }

      /** The player of the id (0: a new one). */
      Client(final long userId) throws Exception {
         this(userId, "");
      }

      /** The player of the id, else of the device (ClientInfo's uniqueId; empty: a new one). */
      Client(final long userId, final String device) throws Exception {
         this.connection = new GruntConnectionBuilder(MessageFactory.getInstance())
               .setHost("localhost")
               .setPort(SocialScreensTest.this.standIns.getGamePort())
               .setConnectTimeout(10000)
               .setCodecClass(ServerCipher.class)
               .build();
         this.connection.register(Message.class, (source, message) -> this.received.add(message));
         this.connection.open();
         ClientInfo info = new ClientInfo();
         info.userId = userId;
         info.uniqueId = device;
         this.connection.send(info);
         assertTrue(next() instanceof BootData);
         this.resync = (ResyncData) next();
         Message guild = next();
         this.member = guild instanceof UserGuildUpdate ? (UserGuildUpdate) guild : null;
         this.guild = (GuildInfo) (this.member == null ? guild : next());
         this.products = (IapProducts) next();
         assertTrue(next() instanceof ChestAcknowledgement);
      }

      void send(final Message request) throws Exception {
         this.connection.send(request);
      }

      Message ask(final Message request) throws Exception {
         send(request);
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
}
