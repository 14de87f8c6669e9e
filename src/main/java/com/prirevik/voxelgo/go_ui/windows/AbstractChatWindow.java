/*
 * Builds a left-side sliding chat panel with a message input, emoji and lineup-picker controls, a
 * VIP upsell table and a vertical stack of side tabs, and leaves the room-specific parts to
 * subclasses through abstract hooks. Text typed in the field, or sent from the lineup picker, goes
 * through the same steps. Those are guild and friend gates, quote normalising and tag consumption,
 * then a SendChat to the network. For rooms the server does not echo, a locally built ChatMessage
 * is also handed to the chat manager. The class registers as a chat data listener at construction
 * and unregisters on hide, routing incoming entries into GuildFeed widgets kept per channel and
 * per private-message partner. switchRoom is where the input returns to chat mode, channels are
 * marked read, the header is rebuilt and the subclass is told to refresh.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.MarkupUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.guild2.GuildDataListener;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.logic.ChatHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.GuildFeed;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.TeamSelectPanel;
import com.prirevik.voxelgo.go_ui.widgets.SparringListener;
import com.prirevik.voxelgo.go_ui.dialogs.StampPanel;
import com.prirevik.voxelgo.go_ui.dialogs.StampSelectCallback;
import com.prirevik.voxelgo.go_ui.resources.ResultListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.PMThread;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SendChat;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UserInfo;
import com.prirevik.voxelgo.go_ui.dialogs.CollisionUtil;
import com.prirevik.voxelgo.go_ui.dialogs.SlidingPanel;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.SupportUtils;

/**
 * Base sliding window for the chat rooms
 */
public abstract class AbstractChatWindow extends SlidingPanel implements GuildDataListener {
    /**
     * Chat preview setting. It is loaded from the ChatPreviews preference each time switchRoom
     * builds the battle-screen header, and flipped by that header's checkbox.
     */
    protected boolean chatPreviews;
    /**
     * Feeds for shared channels, keyed by channel. This class only reads and iterates it, so
     * getRoomWindow and the update callbacks return null or skip any channel no subclass has
     * registered.
     */
    protected Map<ChatChannel, GuildFeed> roomWindows = new HashMap<>();
    /**
     * Feeds for private conversations, keyed by the other user's id. getRoomWindow creates them on
     * demand, and nothing here removes them.
     */
    private Map<Long, GuildFeed> personalWindows = new HashMap<>();
    /**
     * White square behind the sparring button. Every setSparringMode call replaces it, and
     * updateSendColor tints it blue or grey.
     */
    private Image sendIconImage;
    protected Preferences prefs;
    /**
     * Null until the first switchRoom. switchRoom only marks a previous channel read when this is
     * non-null.
     */
    protected ChatChannel currentRoom = null;
    /**
     * Partner id for private messages, 0 otherwise; also copied into the toUserID of every
     * outgoing SendChat.
     */
    protected long currentTargetId = 0;
    /**
     * True while the input is in plain chat mode showing the sparring icon. False while the lineup
     * picker fills lineupContent and the sparring button acts as the send button.
     */
    boolean sparringMode = true;
    /**
     * Wall-clock millis of the last throttled refresh in act.
     */
    private long lastActTime = 0;
    /**
     * Only these channels get user updates from onPublicUserUpdated.
     */
    private Set<ChatChannel> visibleRooms = EnumSet.of(ChatChannel.GLOBAL, ChatChannel.VIP, ChatChannel.RECRUITING, ChatChannel.PORTAL_LORDS);
    /**
     * Room and target that show passes to the first switchRoom.
     */
    private ChatChannel initialRoom;
    private long initialTargetId;
    private Stack contentStack;
    protected Table headerTable;
    protected TeamSelectPanel lineupPicker;
    protected DistanceFieldTextField inputField;
    private BounceStack emojiButton;
    protected BounceStack sparringButton;
    /**
     * Slot left of the input field. It holds the back arrow while the picker is open and is
     * emptied by switchRoom.
     */
    protected Container<Actor> actorContainer;
    protected Table inputRow;
    /**
     * Area the lineup picker is placed into; switchRoom clears it on every room change.
     */
    protected Table lineupContent;
    protected ScrollPane lineupScroll;
    private Table bodyTable;
    private Table rootTable;
    private Table vipTable;

    /**
     * Tab that a sidebar button asks switchWindow to show.
     */
    public enum ChatWindowType {
        PUBLIC,
        GUILD,
        FACTION;
    }

    /**
     * Opens on the subclass's defaultRoom with no partner.
     */
    public AbstractChatWindow() {
        this(null, 0);
    }

    public AbstractChatWindow(ChatChannel roomType, long targetId) {
        super(CollisionUtil.Side.LEFT);
        // Same preferences store that the chat preview checkbox in switchRoom writes to.
        this.prefs = Gdx.app.getPreferences("voxelgoPrefs");
        // initLayout runs before initState, and both run before any widget field below is assigned
        // and before the subclass's own field initialisers. Neither hook can rely on headerTable,
        // inputField, sparringButton or the other widgets built here.
        this.initLayout();
        this.initState();

        // A null room falls back to the subclass default; the target id is kept as given.
        this.initialRoom = roomType == null ? this.defaultRoom() : roomType;
        this.initialTargetId = targetId;

        this.contentStack = new Stack();
        // Near-opaque black backdrop, the bottom layer of contentStack.
        final Image dimmerBg = WidgetFactory.whiteSquareRgba(this.skin, 0f, 0f, 0f, 0.9f);

        this.headerTable = new Table();


        // The sparring mode / lineup picker
        this.lineupPicker = new TeamSelectPanel(this.skin, new SparringListener() {
            @Override
            public void onConfirm(Lineup lineup) {
                // Each slot is resolved to the player's own unit data for that type; a DEFAULT
                // type marks an empty slot.
                List<Hero> heroList = new ArrayList<>();
                boolean notEmpty = false;
                for (UnitType heroType : lineup.heroes) {
                    heroList.add(SupportUtils.game.getUser().getUnitData(heroType));
                    notEmpty = notEmpty || (heroType != UnitType.DEFAULT);
                }
                // Nothing happens when the trimmed text is empty and every slot is DEFAULT. For
                // example, text of two spaces with all slots DEFAULT leaves the field and picker
                // untouched.
                if (notEmpty || !inputField.getText().trim().isEmpty()) {
                    // Guild rooms fall through to the send only while the player is in a guild.
                    // Otherwise the break skips the send but still runs the clearing steps after
                    // the switch.
                    switch (currentRoom) {
                        case GUILD:
                        case GUILD_WALL:
                            if (!GuildPermissions.isInGuild(SupportUtils.game.getUser())) {
                                break;
                            }
                        default:
                            String rawMessage = inputField.getText();
                            // Replace curly quotes with plain ones
                            rawMessage = rawMessage.replace("\u201c", "\"").replace("\u201d", "\"").replace(
                                    "\u2019", "'").replace("\u2018", "'");
                            // consumeTags produces the text actually sent, and the non-blank test
                            // below is made on this result rather than on the raw input.
                            String cleanMessage = MarkupUtils.consumeTags(SupportUtils.game.getUser(), rawMessage);
                            boolean allHeroesEmpty = true;
                            for (Hero hero : heroList) {
                                allHeroesEmpty = allHeroesEmpty && (hero == null || hero.getUnitType() == UnitType.DEFAULT);
                            }
                            // Sends when some text survives tag consumption, or when at least one
                            // slot holds a real hero.
                            if (cleanMessage.trim().length() > 0 || !allHeroesEmpty) {
                                SendChat sendChat = new SendChat();
                                sendChat.message = cleanMessage;
                                sendChat.room = currentRoom;
                                sendChat.time = new Date(TimeUtil.serverNow());
                                sendChat.toUserID = currentTargetId;
                                sendChat.sender.creationTime = SupportUtils.game.getUser().getCreationTime();
                                // Only non-empty slots are sent, so a lineup of DEFAULT, X,
                                // DEFAULT goes out as just X.
                                for (Hero hero : heroList) {
                                    if (hero != null && hero.getUnitType() != UnitType.DEFAULT) {
                                        sendChat.heroes.heroes.add(hero.getUnitType());
                                    }
                                }

                                // Private messages need an approved friend record for the partner.
                                // A missing or unapproved one shows an error and breaks out of the
                                // switch, after which the field is still cleared.
                                if (currentRoom.equals(ChatChannel.PERSONAL_MESSAGE)) {
                                    Friend friend = SupportUtils.game.getChatManager().getFriend(currentTargetId);
                                    if (friend == null || friend.status != FriendStatus.APPROVED) {
                                        SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.CANT_PM_NOT_FRIENDS);
                                        break;
                                    } else {
                                        SupportUtils.game.getNetwork().send(sendChat);
                                    }
                                } else {
                                    // Public posts carrying heroes count once toward the faction
                                    // CHAT_POST_LINEUP task; private messages with heroes do not.
                                    SupportUtils.game.getNetwork().send(sendChat);
                                    if (!sendChat.heroes.heroes.isEmpty()) {
                                        PortalLordsHelper.recordTask(SupportUtils.game.getUser(), FactionEventTaskType.CHAT_POST_LINEUP, "", 1);
                                    }
                                }

                                // Add the message to the local chat
                                if (!ChatHelper.isServerEchoed(currentRoom)) {
                                    // For channels the server does not echo back, a local copy is
                                    // built from the player's own account so it appears in the
                                    // feed without a round trip.
                                    ChatMessage chat = new ChatMessage();
                                    chat.message = cleanMessage;
                                    chat.room = currentRoom;
                                    UserInfo userInfo = new UserInfo();
                                    Player playerAcct = SupportUtils.game.getUser();
                                    BasicUserInfo basicUserInfo = new BasicUserInfo();
                                    basicUserInfo.userId = SupportUtils.game.getUser().getId();
                                    basicUserInfo.name = UiResources.PLAYER_NAME.toString();
                                    basicUserInfo.teamLevel = SupportUtils.game.getUser().getTeamLevelRaw();
                                    basicUserInfo.avatar = SupportUtils.game.getUser().getAvatar();
                                    basicUserInfo.vipLevel = SupportUtils.game.getUser().getVipLevel();
                                    basicUserInfo.guildRole = SupportUtils.game.getUser().getUserGuildRole();
                                    basicUserInfo.creationTime = SupportUtils.game.getUser().getCreationTime();
                                    userInfo.basicInfo = basicUserInfo;
                                    // Resources are brought up to date before the diamond count is
                                    // read into the sender info.
                                    ResourceHelper.update(playerAcct);
                                    userInfo.diamonds = (int) playerAcct.getResource(ResourceType.DIAMONDS);
                                    userInfo.lastLoginTime = playerAcct.getLastLoginTime();
                                    userInfo.shardID = playerAcct.getShardId();
                                    userInfo.teamPower = playerAcct.getTeamPower();
                                    userInfo.totalPower = playerAcct.getTotalPower();
                                    userInfo.totalStars = playerAcct.getTotalStars();
                                    userInfo.dungeonDepth = playerAcct.getDungeonResetCount();
                                    chat.sender = userInfo;
                                    // The local copy is stamped by the chat manager's
                                    // nextTimestamp, not by the server time used on the SendChat.
                                    chat.time = new Date(SupportUtils.game.getChatManager().nextTimestamp());
                                    for (Hero hero : heroList) {
                                        if (hero != null && hero.getUnitType() != UnitType.DEFAULT) {
                                            // Each non-empty hero is cast to UnitData for
                                            // conversion, so every filled slot must hold a
                                            // UnitData instance.
                                            chat.heroes.entries.add(MessageConverter.toNetworkUnitData((UnitData) hero));
                                        }
                                    }
                                    // Staff and moderator flags go into the extra map as the
                                    // string "true".
                                    if (SupportUtils.game.getUser().isStaff()) {
                                        chat.extra.put(ChatExtraKey.PRIREVIK_STAFF, "true");
                                    }
                                    if (SupportUtils.game.getUser().isModerator()) {
                                        chat.extra.put(ChatExtraKey.MODERATOR, "true");
                                    }
                                    SupportUtils.game.getChatManager().addMessage(chat, false, true, currentTargetId);
                                }
                            }
                    }

                    // Runs after every path through the switch, including refused ones. openRoom
                    // with the unchanged room and target only rebuilds when the picker is open, so
                    // from picker mode this returns to chat mode.
                    inputField.closeKeyboard();
                    inputField.setText("");
                    openRoom(currentRoom, currentTargetId);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only recolours the send button; the text and picker content stay as
                // they are.
                updateSendColor();
            }
        });

        // Input field
        this.inputField = WidgetFactory.textField(this.skin, "", 12);
        this.inputField.setMessageText(UiResources.CHAT_HINT);
        this.inputField.setMaxLength(500);
        // When you hit enter in the field, send the message
        this.inputField.setTextInputListener(new com.prirevik.common.distancefield.TextInputListener() {
            @Override
            public void onKeyTyped(BaseTextField textField, char c) {

                // Typing a bracket drops the last character whenever the text anywhere contains
                // "[[" or "[]". For example, "hi[" followed by "[" gives "hi[[", trimmed back to
                // "hi[". Because the whole text is checked, "a[]b" followed by "]" is also trimmed
                // back to "a[]b".
                if (c == '[' || c == ']') {
                    if (textField.getText().contains("[[")) {
                        inputField.setText(textField.getText().substring(0, textField.getText().length() - 1));
                    } else if (textField.getText().contains("[]")) {
                        inputField.setText(textField.getText().substring(0, textField.getText().length() - 1));
                    }
                }
                inputField.setText(textField.getText());

                // Check for return
                if (c == '\r' || c == '\n') {
                    List<Hero> heroList;
                    // Lineup heroes are only sent while the picker is open
                    if (sparringMode) {
                        heroList = new ArrayList<>();
                    } else {
                        heroList = new ArrayList<Hero>(lineupPicker.getUnits());
                    }
                    // Same send steps as onConfirm but without its outer empty check, so the
                    // non-blank test inside alone decides whether anything goes out.
                    switch (currentRoom) {
                        case GUILD:
                        case GUILD_WALL:
                            if (!GuildPermissions.isInGuild(SupportUtils.game.getUser())) {
                                break;
                            }
                        default:
                            String rawMessage = inputField.getText();
                            // Replace curly quotes with plain ones
                            rawMessage = rawMessage.replace("\u201c", "\"").replace("\u201d", "\"").replace(
                                    "\u2019", "'").replace("\u2018", "'");
                            String cleanMessage = MarkupUtils.consumeTags(SupportUtils.game.getUser(), rawMessage);
                            boolean allHeroesEmpty = true;
                            for (Hero hero : heroList) {
                                allHeroesEmpty = allHeroesEmpty && (hero == null || hero.getUnitType() == UnitType.DEFAULT);
                            }
                            if (cleanMessage.trim().length() > 0 || !allHeroesEmpty) {
                                SendChat sendChat = new SendChat();
                                sendChat.message = cleanMessage;
                                sendChat.room = currentRoom;
                                sendChat.time = new Date(TimeUtil.serverNow());
                                sendChat.toUserID = currentTargetId;
                                sendChat.sender.creationTime = SupportUtils.game.getUser().getCreationTime();
                                for (Hero hero : heroList) {
                                    if (hero != null && hero.getUnitType() != UnitType.DEFAULT) {
                                        sendChat.heroes.heroes.add(hero.getUnitType());
                                    }
                                }

                                // Same friend gate as onConfirm: an unapproved partner shows an
                                // error and skips both the send and the local copy.
                                if (currentRoom.equals(ChatChannel.PERSONAL_MESSAGE)) {
                                    Friend friend = SupportUtils.game.getChatManager().getFriend(currentTargetId);
                                    if (friend == null || friend.status != FriendStatus.APPROVED) {
                                        SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.CANT_PM_NOT_FRIENDS);
                                        break;
                                    } else {
                                        SupportUtils.game.getNetwork().send(sendChat);
                                    }
                                } else {
                                    // As in onConfirm, only public posts with heroes count toward
                                    // the faction task.
                                    SupportUtils.game.getNetwork().send(sendChat);
                                    if (!sendChat.heroes.heroes.isEmpty()) {
                                        PortalLordsHelper.recordTask(SupportUtils.game.getUser(), FactionEventTaskType.CHAT_POST_LINEUP, "", 1);
                                    }
                                }

                                // Add the message to the local chat
                                if (!ChatHelper.isServerEchoed(currentRoom)) {
                                    // Local echo built the same way as in onConfirm, stamped with
                                    // the chat manager's next timestamp.
                                    ChatMessage chat = new ChatMessage();
                                    chat.message = cleanMessage;
                                    chat.room = currentRoom;
                                    UserInfo userInfo = new UserInfo();
                                    Player playerAcct = SupportUtils.game.getUser();
                                    BasicUserInfo basicUserInfo = new BasicUserInfo();
                                    basicUserInfo.userId = SupportUtils.game.getUser().getId();
                                    basicUserInfo.name = UiResources.PLAYER_NAME.toString();
                                    basicUserInfo.teamLevel = SupportUtils.game.getUser().getTeamLevelRaw();
                                    basicUserInfo.avatar = SupportUtils.game.getUser().getAvatar();
                                    basicUserInfo.vipLevel = SupportUtils.game.getUser().getVipLevel();
                                    basicUserInfo.guildRole = SupportUtils.game.getUser().getUserGuildRole();
                                    basicUserInfo.creationTime = SupportUtils.game.getUser().getCreationTime();
                                    userInfo.basicInfo = basicUserInfo;
                                    ResourceHelper.update(playerAcct);
                                    userInfo.diamonds = (int) playerAcct.getResource(ResourceType.DIAMONDS);
                                    userInfo.lastLoginTime = playerAcct.getLastLoginTime();
                                    userInfo.shardID = playerAcct.getShardId();
                                    userInfo.teamPower = playerAcct.getTeamPower();
                                    userInfo.totalPower = playerAcct.getTotalPower();
                                    userInfo.totalStars = playerAcct.getTotalStars();
                                    userInfo.dungeonDepth = playerAcct.getDungeonResetCount();
                                    chat.sender = userInfo;
                                    chat.time = new Date(SupportUtils.game.getChatManager().nextTimestamp());
                                    for (Hero hero : heroList) {
                                        if (hero != null && hero.getUnitType() != UnitType.DEFAULT) {
                                            chat.heroes.entries.add(MessageConverter.toNetworkUnitData((UnitData) hero));
                                        }
                                    }
                                    if (SupportUtils.game.getUser().isStaff()) {
                                        chat.extra.put(ChatExtraKey.PRIREVIK_STAFF, "true");
                                    }
                                    if (SupportUtils.game.getUser().isModerator()) {
                                        chat.extra.put(ChatExtraKey.MODERATOR, "true");
                                    }
                                    SupportUtils.game.getChatManager().addMessage(chat, false, true, currentTargetId);
                                }
                            }
                    }
                    // Clearing and openRoom run even when the switch broke out early.
                    inputField.closeKeyboard();
                    // Clear the message
                    inputField.setText("");
                    openRoom(currentRoom, currentTargetId);
                }
            }

            @Override
            public void onTextChanged(String text) {
                // Every edit recolours the send button, so in picker mode it turns blue as soon as
                // any text appears.
                updateSendColor();
            }
        });

        // Emoji button
        Table emojiTable = new Table();
        emojiTable.add(new Image(this.skin.getDrawable("common/common/chat_emojis"))).pad(UiIconPaths.scaleDp(5.0f));

        // This button is sized from the sparring button's preferred size when the input row is
        // laid out.
        this.emojiButton = new BounceStack();
        this.emojiButton.add(WidgetFactory.whiteSquare(this.skin, new Color(0.13f, 0.41f, 0.7f, 1.0f)));
        this.emojiButton.add(emojiTable);
        this.emojiButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Emojis can only be picked in chat mode; clicks while the picker is open do
                // nothing.
                if (sparringMode) {
                // Show the emoji menu
                StampPanel emojiMenu = new StampPanel(new StampSelectCallback() {
                    @Override
                    public void onStampSelected(LootItemKind type) {
                        // On emoji select, append the emoji to the input field
                        inputField.setText(inputField.getText() + " " + StampPanel.keyFor(type) + " ");
                        // Focus the field again
                        SupportUtils.game.getStage().setKeyboardFocus(inputField);
                        // The on-screen keyboard is reopened as well, so typing resumes straight
                        // after a stamp is picked.
                        inputField.getOnscreenKeyboard().show(true);
                    }
                });

                emojiMenu.show();
                }
            }
        });

        /* Button to switch to lineup mode */
        this.sparringButton = new BounceStack();
        // Must run after sparringButton exists, since it clears and refills its children. It also
        // sets the preferred size that the emoji button copies below.
        setSparringMode(true);

        this.sparringButton.addListener(new VisibleClickListener() {

            @Override
            public void onClick(InputEvent event) {
                // In chat mode this button opens the picker; in picker mode it sends.
                if (sparringMode) {

                    // Players without the unlock get an error naming the required level and stay
                    // in chat mode.
                    if (!Unlockables.isUnlockedFor(Unlockable.SEND_CHAT_LINEUPS, SupportUtils.game.getUser())) {
                        SupportUtils.game.getScreenManager().getTopScreen().showError(
                                UiResources.UNLOCKS_AT_LEVEL.format(Unlockables.getLevelRequirement(Unlockable.SEND_CHAT_LINEUPS)));
                        return;
                    } else {

                        // The picker is wrapped in a fresh table that replaces whatever
                        // lineupContent held.
                        Table table = new Table();
                        table.add(lineupPicker).expand().fill();
                        lineupContent.clearChildren();
                        lineupContent.add(table).expand().fill();
                        // Switch the input hint for lineups
                        inputField.setMessageText(UiResources.LINEUP_CHAT_HINT);
                        setSparringMode(false);
                        // A back arrow goes into the slot left of the input. Its click calls
                        // openRoom, which rebuilds the room because sparringMode is now false.
                        Table stackTable = new Table();
                        BounceStack sparringButton = new BounceStack();
                        sparringButton.add(new Image(skin.getDrawable("common/common/arrow_back")));
                        sparringButton.addListener(new VisibleClickListener() {

                            @Override
                            public void onClick(InputEvent event) {
                                // Go back from the picker to the chat
                                openRoom(currentRoom, currentTargetId);
                            }
                        });
                        stackTable.add(sparringButton).size(UiIconPaths.scaleDp(30.0f));
                        actorContainer.setActor(stackTable);
                    }
                } else {
                        // Picker-mode send: the lineup is built from the picker's current units,
                        // one entry per slot including DEFAULT ones.
                        List<Hero> heroList;
                        heroList = new ArrayList<Hero>(lineupPicker.getUnits());
                        Lineup publicLineup = new Lineup();
                        boolean notEmpty = false;
                        for (Hero hero : heroList) {
                            publicLineup.heroes.add(hero.getUnitType());
                            notEmpty = notEmpty || (hero.getUnitType() != UnitType.DEFAULT);
                        }
                        // Save the lineup as sparring defense
                        if (notEmpty) {
                            // The defense lineup is submitted before any room, guild or friend
                            // check. It is stored even when the chat post below is refused or has
                            // no text.
                            ServerRequests.submitRoyalTLineup(LineupType.SPAR_DEFENSE, publicLineup);
                        }
                        // From here the steps match onConfirm: guild gate, quote and tag handling,
                        // friend gate, network send and local echo.
                        if (notEmpty || !inputField.getText().trim().isEmpty()) {
                        switch (currentRoom) {
                            case GUILD:
                            case GUILD_WALL:
                                if (!GuildPermissions.isInGuild(SupportUtils.game.getUser())) {
                                    break;
                                }
                                //$FALL-THROUGH$
                            default:
                                String rawMessage = inputField.getText();
                                // Replace curly quotes with plain ones
                                rawMessage = rawMessage.replace("\u201c", "\"").replace("\u201d", "\"").replace(
                                        "\u2019", "'").replace("\u2018", "'");
                                String cleanMessage = MarkupUtils.consumeTags(SupportUtils.game.getUser(), rawMessage);
                                boolean allHeroesEmpty = true;
                                for (Hero hero : heroList) {
                                    allHeroesEmpty = allHeroesEmpty && (hero == null || hero.getUnitType() == UnitType.DEFAULT);
                                }
                                if (cleanMessage.trim().length() > 0 || !allHeroesEmpty) {
                                    SendChat sendChat = new SendChat();
                                    sendChat.message = cleanMessage;
                                    sendChat.room = currentRoom;
                                    sendChat.time = new Date(TimeUtil.serverNow());
                                    sendChat.toUserID = currentTargetId;
                                    sendChat.sender.creationTime = SupportUtils.game.getUser().getCreationTime();
                                    for (Hero hero : heroList) {
                                        if (hero != null && hero.getUnitType() != UnitType.DEFAULT) {
                                            sendChat.heroes.heroes.add(hero.getUnitType());
                                        }
                                    }

                                    if (currentRoom.equals(ChatChannel.PERSONAL_MESSAGE)) {
                                        Friend friend = SupportUtils.game.getChatManager().getFriend(currentTargetId);
                                        if (friend == null || friend.status != FriendStatus.APPROVED) {
                                            SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.CANT_PM_NOT_FRIENDS);
                                            break;
                                        } else {
                                            SupportUtils.game.getNetwork().send(sendChat);
                                        }
                                    } else {
                                        SupportUtils.game.getNetwork().send(sendChat);
                                        if (!sendChat.heroes.heroes.isEmpty()) {
                                            PortalLordsHelper.recordTask(SupportUtils.game.getUser(), FactionEventTaskType.CHAT_POST_LINEUP, "", 1);
                                        }
                                    }

                                    // Add the message to the local chat
                                    if (!ChatHelper.isServerEchoed(currentRoom)) {
                                        ChatMessage chat = new ChatMessage();
                                        chat.message = cleanMessage;
                                        chat.room = currentRoom;
                                        UserInfo userInfo = new UserInfo();
                                        Player playerAcct = SupportUtils.game.getUser();
                                        BasicUserInfo basicUserInfo = new BasicUserInfo();
                                        basicUserInfo.userId = SupportUtils.game.getUser().getId();
                                        basicUserInfo.name = UiResources.PLAYER_NAME.toString();
                                        basicUserInfo.teamLevel = SupportUtils.game.getUser().getTeamLevelRaw();
                                        basicUserInfo.avatar = SupportUtils.game.getUser().getAvatar();
                                        basicUserInfo.vipLevel = SupportUtils.game.getUser().getVipLevel();
                                        basicUserInfo.guildRole = SupportUtils.game.getUser().getUserGuildRole();
                                        basicUserInfo.creationTime = SupportUtils.game.getUser().getCreationTime();
                                        userInfo.basicInfo = basicUserInfo;
                                        ResourceHelper.update(playerAcct);
                                        userInfo.diamonds = (int) playerAcct.getResource(ResourceType.DIAMONDS);
                                        userInfo.lastLoginTime = playerAcct.getLastLoginTime();
                                        userInfo.shardID = playerAcct.getShardId();
                                        userInfo.teamPower = playerAcct.getTeamPower();
                                        userInfo.totalPower = playerAcct.getTotalPower();
                                        userInfo.totalStars = playerAcct.getTotalStars();
                                        userInfo.dungeonDepth = playerAcct.getDungeonResetCount();
                                        chat.sender = userInfo;
                                        chat.time = new Date(SupportUtils.game.getChatManager().nextTimestamp());
                                        for (Hero hero : heroList) {
                                            if (hero != null && hero.getUnitType() != UnitType.DEFAULT) {
                                                chat.heroes.entries.add(MessageConverter.toNetworkUnitData((UnitData) hero));
                                            }
                                        }
                                        if (SupportUtils.game.getUser().isStaff()) {
                                            chat.extra.put(ChatExtraKey.PRIREVIK_STAFF, "true");
                                        }
                                        if (SupportUtils.game.getUser().isModerator()) {
                                            chat.extra.put(ChatExtraKey.MODERATOR, "true");
                                        }
                                        SupportUtils.game.getChatManager().addMessage(chat, false, true, currentTargetId);
                                    }
                                }
                        }

                        // Clearing and openRoom run whether or not a message went out.
                        inputField.closeKeyboard();
                        inputField.setText("");
                        openRoom(currentRoom, currentTargetId);
                        }
                }
            }
        });

        BounceStack backButton = new BounceStack();
        backButton.add(new Image(this.skin.getDrawable("common/common/arrow_back")));
        backButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                openRoom(currentRoom, currentTargetId);
            }
        });
        Table emojiStackTable = new Table();
        emojiStackTable.debug();
        emojiStackTable.add(backButton).size(UiIconPaths.scaleDp(30.0f));

        this.actorContainer = new Container<>();

        /* An area to hold the content for the text field */
        this.inputRow = new Table();
        // Input row columns from left to right: back-arrow slot, expanding text field, emoji
        // button, sparring/send button.
        inputRow.add(this.actorContainer).padRight(UiIconPaths.scaleDp(3.0f)).padTop(UiIconPaths.scaleDp(5.0f));
        inputRow.add(this.inputField).expand().fill().padTop(UiIconPaths.scaleDp(5.0f));
        // The emoji button copies the sparring button's current preferred width and height, which
        // setSparringMode(true) has just fixed.
        inputRow.add(this.emojiButton).expandY().bottom().padRight(UiIconPaths.scaleDp(5.0f)).padBottom(
                UiIconPaths.scaleDp(4.0f)).padLeft(UiIconPaths.scaleDp(3.0f)).width(sparringButton.getPrefWidth()).height(
                sparringButton.getPrefHeight());
        inputRow.add(this.sparringButton).expandY().bottom().padRight(UiIconPaths.scaleDp(5.0f)).padBottom(
                UiIconPaths.scaleDp(4.0f)).padLeft(UiIconPaths.scaleDp(3.0f));

        /** Body table */
        this.lineupContent = new Table();
        this.lineupContent.padTop(UiIconPaths.scaleDp(10.0f));

        this.lineupScroll = new ScrollPane(this.lineupContent);
        // Horizontal scrolling off, vertical on.
        this.lineupScroll.setScrollingDisabled(true, false);
        // Create the table
        this.bodyTable = new Table();
        this.bodyTable.add(this.inputRow).expandX().fillX().padRight(UiIconPaths.scaleDp(3.0f));

        this.rootTable = new Table();
        this.rootTable.add(this.bodyTable).expandX().fillX();

        // Layers draw in insertion order, so the header sits over the dimmer.
        this.contentStack.add(dimmerBg);
        this.contentStack.add(this.headerTable);

        this.vipTable = new Table();

        Stack vipStack = new Stack();
        vipStack.add(WidgetFactory.whiteSquareRgba(skin, 1f, 1f, 1f, 0.1f));

        Table vipTopTable = new Table();
        // First VIP level granting VIP_CHAT, shown in the required-level message.
        int vipChatLevel = VIPStats.findFirstLevel(BonusType.VIP_CHAT);
        Image vipImage = new Image(skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);
        DistanceFieldLabel dontMissOut = WidgetFactory.contentLabelAligned(UiResources.VIP_CHAT_REQUIRED.format(vipChatLevel), 14, 1);
        Button vipButton = WidgetFactory.pillButton(skin, UiResources.GO_TO_VIP);

        vipButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				UiNavHelper.navigateTo(ScreenId.VIP, "");
			}

        });
        // A negative bottom padding of 5% of the width pulls the message up under the icon.
        vipTopTable.add(vipImage).size(UiIconPaths.widthPercent(20.0f)).expandX().padBottom(UiIconPaths.widthPercent(-5.0f));
        vipTopTable.row();
        vipTopTable.add(dontMissOut).expandX().fillX().pad(UiIconPaths.scaleDp(10.0f));
        vipTopTable.row();
        vipTopTable.add(vipButton).expandX().padBottom(UiIconPaths.scaleDp(10.0f));

        vipStack.add(vipTopTable);

        this.vipTable.add(vipStack).expand().fillX().top();

        // Add sidebar buttons
        Button publicButton = WidgetFactory.chatTabButton(this.skin, false);
        // Each sidebar tab hands its ChatWindowType to the subclass's switchWindow.
        publicButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
              switchWindow(ChatWindowType.PUBLIC);
            }
        });

        Button guildButton = WidgetFactory.chatTabButton(this.skin, true);
        guildButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
              switchWindow(ChatWindowType.GUILD);
            }
        });

        Button factionButton = WidgetFactory.lordsTabButton(this.skin);
        factionButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                switchWindow(ChatWindowType.FACTION);
            }
        });

        // With both minimum and maximum check count at 1, exactly one of the subclass's chat type
        // buttons stays checked; checking one unchecks the others.
        ButtonGroup group = new ButtonGroup();
        group.setMinCheckCount(1);
        group.setMaxCheckCount(1);

        final float barWidth = UiIconPaths.widthPercent(80f);
        final float barPadding = UiIconPaths.scaleDp(0.0f);
        // With barPadding at 0, each bar button is a quarter of barWidth plus 2 dp. For example,
        // barWidth 640 and 2 dp of 2 px give (2 + 640) / 4 = 160.5.
        final float buttonWidth = (UiIconPaths.scaleDp(2f) + barWidth) / 4f + 2f * barPadding;
        Table barTable = new Table();
        barTable.defaults().padLeft(-barPadding).padRight(-barPadding);

        // getChatTypeButtons is called once here, after initLayout and initState, so the subclass
        // can build its buttons in those hooks.
        for ( Button b : this.getChatTypeButtons() ) {
            barTable.add(b).width(buttonWidth);
            group.add(b);
        }

        Table factionButtonTable = new Table();
        Table guildButtonTable = new Table();
        Table publicButtonTable = new Table();

        // Side tabs share one Stack and are set apart only by bottom padding. Outside battle, with
        // dp50 = 50 and 10 dp = 10, that gives public 50, guild 90 and faction 130, each 40 above
        // the last.
        float defaultPadBottom = UiIconPaths.dp50;
        float leagueButtonPadBottom = UiIconPaths.dp50 * 2 - UiIconPaths.scaleDp(10);
        float factionButtonPadBottom = UiIconPaths.dp50 * 3 - UiIconPaths.scaleDp(20);

        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        // On a battle screen, the stack starts at the screen's panel height and each button clears
        // the full height of the ones below.
        if (screen instanceof BattleAttackScreen) {
            defaultPadBottom = ((BattleAttackScreen) screen).getPanelHeight();
            // For example, with panel height 100, dp37 = 37, 5 dp = 5 and 10 dp = 10: public 100,
            // guild 142 and faction 184.
            float upperButtonHeight = UiIconPaths.dp37 + defaultPadBottom;
            leagueButtonPadBottom = UiIconPaths.scaleDp(5) + upperButtonHeight;
            factionButtonPadBottom = UiIconPaths.dp37 * 2 + defaultPadBottom + UiIconPaths.scaleDp(10);
        }

        Stack buttonStack = new Stack();
        publicButtonTable.add(publicButton).expand().bottom().left().padBottom(defaultPadBottom).width(
                UiIconPaths.dp40).height(UiIconPaths.dp37);
        guildButtonTable.add(guildButton).expand().bottom().left().padBottom(leagueButtonPadBottom).width(
                UiIconPaths.dp40).height(UiIconPaths.dp37);
        factionButtonTable.add(factionButton).expand().bottom().left().padBottom(factionButtonPadBottom).width(
                UiIconPaths.dp40).height(UiIconPaths.dp37);

        // The faction tab is added only when the player has a positive event id, an active event
        // exists for it on the player's shard, and the player's end time is still ahead of server
        // time.
        long currSpecialEventStart = SupportUtils.game.getUser().getPortalLordsEventId();
        SpecialEvent<EventType> eventContext = EventSchedules.findActiveFactionEvent(currSpecialEventStart, SupportUtils.game.getUser().getShardId());
        if ( currSpecialEventStart > 0L && eventContext != null && EventSchedules.getPlayerEndTime(eventContext) > TimeUtil.serverNow()) {
            buttonStack.add(factionButtonTable);
        }
        // The guild tab appears only for a positive guild id; the public tab always appears.
        if (SupportUtils.game.getUser().getGuildId() > 0) {
            buttonStack.add(guildButtonTable);
        }
        buttonStack.add(publicButtonTable);

        // Two-row layout: the tab bar spans both columns, then the content sits beside the side
        // tab stack.
        Table crazyContainer = new Table();

        // Add the chat button bar ...
        crazyContainer.add(barTable).expandX().left().padRight(
                UiIconPaths.widthPercent(20.0f) - UiIconPaths.scaleDp(3.0f)).colspan(2).padBottom(UiIconPaths.scaleDp(-2f)).padLeft(
                UiIconPaths.scaleDp(-2f));
        // Second row: content takes the full height minus the bar and 30 dp at barWidth, and the
        // side stack fills the remaining width.
        crazyContainer.row();
        // Now the content body
        crazyContainer.add(this.contentStack).height(
                UiIconPaths.heightPercent(100.0f) - barTable.getPrefHeight() - UiIconPaths.scaleDp(30f)).top().width(barWidth);
        // Now the button stack
        crazyContainer.add(buttonStack).width(
                UiIconPaths.widthPercent(100.0f) - barWidth).expandY().fillY();

        content.getContent().add(crazyContainer).expand().fill();

        // Listen for chat updates
        SupportUtils.game.getChatManager().addListener(this);
    }

    /**
     * The first switchRoom happens here rather than in the constructor. Since currentRoom is still
     * null on the first show, it proceeds for any non-null initial room. The field's text, not its
     * placeholder, is then set to the subclass's getInputHint value.
     */
    @Override
    public BaseModalWindow show() {
        // Initialize the roomType
        switchRoom(this.initialRoom, this.initialTargetId, false);
        this.inputField.setText(this.getInputHint());

        return super.show();
    }

    /**
     * Switches the input between the chat mode and the lineup send mode
     */
    final void setSparringMode(boolean sparring) {
        this.sparringMode = sparring;
        DistanceFieldLabel startLineupText = WidgetFactory.contentLabel(UiResources.SEND_LINEUP);
        this.sendIconImage = WidgetFactory.whiteSquareRgba(this.skin, 1.0f, 1.0f, 1.0f, 1.0f);
        this.updateSendColor();
        this.sparringButton.clearChildren();
        this.sparringButton.add(this.sendIconImage);
        Table contentTable = new Table();
        if (sparring) {
            contentTable.add(new Image(this.skin.getDrawable("common/common/icon_sparring"))).size(UiIconPaths.scaleDp(27.0f));
        } else {
            contentTable.add(startLineupText).padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        }

        this.sparringButton.add(contentTable);
    }

    /**
     * Chat mode: blue when lineup sending is unlocked, grey otherwise. Picker mode: grey only when
     * the text is exactly empty and every slot is null or DEFAULT, so a single space or one hero
     * turns it blue.
     */
    private void updateSendColor() {
        if (sparringMode) {
            if (Unlockables.isUnlockedFor(Unlockable.SEND_CHAT_LINEUPS, SupportUtils.game.getUser())) {
                this.sendIconImage.setColor(0.13f, 0.41f, 0.7f, 1.0f);
            } else {
                this.sendIconImage.setColor(0.4f, 0.4f, 0.4f, 1.0f);
            }
        } else {
            // Check if text is empty
            if (inputField.getText().isEmpty()) {
                // Check if all lineup slots are empty
                List<Hero> heroList = new ArrayList<Hero>(lineupPicker.getUnits());
                boolean allHeroesEmpty = true;
                for (Hero hero : heroList) {
                    allHeroesEmpty = allHeroesEmpty && (hero == null || hero.getUnitType() == UnitType.DEFAULT);
                }
                if (allHeroesEmpty) {
                    sendIconImage.setColor(0.4f, 0.4f, 0.4f, 1.0f);
                    return;
                }
            }
            sendIconImage.setColor(0.13f, 0.41f, 0.7f, 1.0f);
        }
    }

    @Override
    public void hide() {
        // Subclass cleanup runs first, then the listener added by the constructor is removed, so
        // entry callbacks stop reaching this window.
        this.cleanup();
        SupportUtils.game.getChatManager().removeListener(this);
        super.hide();
    }

    /**
     * Whether the given position lies outside the chat content
     */
    @Override
    protected boolean isPastThreshold(float delta) {
        // True once the position passes the right edge of contentStack; for example, with that
        // edge at 640, a delta of 641 counts as past.
        return delta>contentStack.getRight();
    }

    /**
     * Non-forced switch. A repeat call for the current room and target only acts while the picker
     * is open, which makes it the way back from picker mode.
     */
    public void openRoom(ChatChannel roomType, long targetId) {
        switchRoom(roomType, targetId, false);
    }

    /**
     * Proceeds when forced, when the picker is open, or when room or target differ. For example,
     * openRoom(GLOBAL, 0) while already on GLOBAL in chat mode does nothing, while the same call
     * from picker mode rebuilds the room.
     */
    public void switchRoom(ChatChannel roomType, long targetId, boolean force) {
        if (force || !sparringMode || currentRoom != roomType || currentTargetId != targetId) {
            setSparringMode(true);
            actorContainer.setActor(null);
            // Going from a conversation to PERSONAL_MESSAGE with target 0 clears the server-side
            // unread count of the conversation just left.
            if( roomType == ChatChannel.PERSONAL_MESSAGE &&
                currentTargetId > 0 && targetId == 0) {
                ServerRequests.clearThreadUnread(currentTargetId);
            }
            // The room being left is marked read before the fields move on. This is skipped on the
            // first switch, when currentRoom is null.
            if (currentRoom != null) {
                SupportUtils.game.getChatManager().markChannelRead(currentRoom, currentTargetId);
            }
            lineupContent.clearChildren();
            headerTable.clearChildren();

            // On battle screens the header gets a row with a checkbox for chat previews.
            if (SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleAttackScreen) {
                Table table = new Table();
                DistanceFieldLabel showMyPreview = WidgetFactory.contentLabelSized(UiResources.SHOW_CHAT_PREVIEWS, 14);
                table.add(showMyPreview).expandX().right().padRight(UiIconPaths.scaleDp(3f)).padTop(UiIconPaths.scaleDp(2.0f));
                // A missing ChatPreviews key counts as true.
                this.chatPreviews = this.prefs.contains("ChatPreviews") ? this.prefs.getBoolean("ChatPreviews"):true;
                final boolean toggled = this.chatPreviews;

                final Button checkImg = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));
                // The check image ignores touches, so clicks reach checkContainer's listener.
                checkImg.setTouchable(Touchable.disabled );
                checkImg.setChecked(toggled);

                Table bgImg = new Table();
                float zoomImgPadding = UiIconPaths.scaleDp(2f);
                bgImg.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(zoomImgPadding, -zoomImgPadding, -zoomImgPadding, zoomImgPadding);

                Stack checkStack = new Stack();
                checkStack.add(bgImg);
                checkStack.add(checkImg);
                DistanceFieldLabel checkBoxLabel = WidgetFactory.buttonLabelColored("", 20, "white");
                Table checkContainer = new Table();
                checkContainer.add(checkBoxLabel).expandY().padTop(zoomImgPadding);
                checkContainer.add(checkStack).size(UiIconPaths.scaleDp(20f)).padLeft(UiIconPaths.scaleDp(10f));
                checkContainer.setTouchable(Touchable.enabled);
                checkContainer.addListener(new VisibleClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        // Flips the field, saves it with an immediate flush and toggles the image.
                        // The toggled snapshot above only sets the initial check state.
                        chatPreviews = !chatPreviews;
                        prefs.putBoolean("ChatPreviews",chatPreviews);
                        prefs.flush();
                        checkImg.toggle();
                    }
                });
                table.add(checkContainer);
                headerTable.add(table).expandX().fill().padRight(UiIconPaths.scaleDp(4f)).padLeft(UiIconPaths.scaleDp(4f));
                headerTable.row();
            }

            // onRoomChanged runs while currentRoom and currentTargetId still hold the previous
            // room, so subclasses can compare the old fields with the new arguments.
            this.onRoomChanged(roomType, targetId);

            SupportUtils.game.getChatManager();
            // The new room and target are saved as the last chat room before the fields change.
            SocialDataManager.saveLastChatRoom(roomType, targetId);
            this.currentRoom = roomType;
            this.currentTargetId = targetId;
            // The new room is marked read, then the subclass refreshes its messages.
            SupportUtils.game.getChatManager().markChannelRead(roomType, targetId);

            this.refreshMessages();

        }
    }

    @Override
    public void act( float delta ) {
        // Uses the device clock, not server time. With lastActTime at 0 the first frame refreshes
        // straight away, and because the test is strictly greater, exactly 1000 ms waits one more
        // frame.
        super.act( delta );

        // Refresh at most once per second
        if (System.currentTimeMillis() - this.lastActTime > 1000L) {
            this.refreshMessages();
            this.lastActTime = System.currentTimeMillis();
        }
    }

    /**
     * For private messages the feed is keyed by whichever of roomId and rid is not the player.
     * With the player's id 100, both (roomId 42, rid 100) and (roomId 100, rid 42) map to 42. A
     * missing private feed is created and stored; any other channel only returns an existing
     * roomWindows entry, or null.
     */
    protected final GuildFeed getRoomWindow(ChatChannel roomType, long roomId, long rid) {
        GuildFeed returnWindow;
        if (roomType==ChatChannel.PERSONAL_MESSAGE) {
            // Use receiver id as hash since they're the person we're talking to
            long hash = rid == SupportUtils.game.getUser().getId() ? roomId : rid;
            if (!this.personalWindows.containsKey(hash)) {
                returnWindow = new GuildFeed( this.skin );
                this.personalWindows.put(hash, returnWindow);
            } else {
                returnWindow = this.personalWindows.get(hash);
            }
        } else {
            returnWindow = this.roomWindows.get(roomType);
        }
        return returnWindow;
    }

    @Override
    public void onEntryUpdated(GuildEntry chat, long id) {

        // Uses the sender's id as roomId and the passed id as rid, so a private message lands in
        // the partner's feed whichever side sent it. Entries for unregistered shared channels are
        // dropped.
        GuildFeed chatBox = getRoomWindow(chat.message.room, chat.message.sender.basicInfo.userId, id);
        if (chatBox != null) {
            chatBox.addEntry(chat);
        }
    }

    @Override
    public void onEntriesLoaded(List<GuildEntry> chats) {
        // The whole list goes to the feed picked from its first entry with rid 0, so all entries
        // are taken to share that room. An empty list does nothing.
        if (chats.size() > 0) {
            GuildEntry firstChat = chats.get(0);
            // Get the stored message box
            GuildFeed chatBox = getRoomWindow(firstChat.message.room, firstChat.message.sender.basicInfo.userId, 0);
            if (chatBox != null) {
                chatBox.setEntries(chats);
            }
        }
    }

    @Override
    public void onGuildMessageType(ChatChannel chatRoom) {
        // Only an existing shared-channel feed changes; nothing is created for shared channels.
        GuildFeed chatBox = getRoomWindow(chatRoom, 0, 0);
        if (chatBox != null) {
            chatBox.setEmptyState(false);
        }
    }

    /**
     * The data manager passes only the removed message's chat id, so it is dropped from every room
     * and personal window that holds it.
     */
    @Override
    public void onGuildJoined(long chatId) {
        // removeEntry is called on every feed, whether or not it holds that id.
        for (GuildFeed chatBox : this.roomWindows.values()) {
            chatBox.removeEntry(chatId);
        }
        for (GuildFeed chatBox : this.personalWindows.values()) {
            chatBox.removeEntry(chatId);
        }
    }

    @Override
    public void onGuildRemoved(long userId) {
        // Every entry from that user is removed from every shared and private feed.
        for (GuildFeed chatBox : this.roomWindows.values()) {
            chatBox.removeByUserId(userId);
        }
        for (GuildFeed chatBox : this.personalWindows.values()) {
            chatBox.removeByUserId(userId);
        }
    }

    public void onPublicUserUpdated(long userId) {
        // Only the channels in visibleRooms that have a registered feed are refreshed; private
        // feeds are left as they are.
        for (ChatChannel roomType : this.visibleRooms) {
            GuildFeed chatBox = this.roomWindows.get(roomType);
            if (chatBox != null) {
                chatBox.updateUser(userId);
            }
        }
    }

    @Override
    public boolean isBackgroundBlocking() {
        return false;
    }

    @Override
    public void onGuildResponse(PMThread pmThread) {
        // Looks up the private feed by the thread's other user, the same partner key getRoomWindow
        // uses. No feed is created when none exists.
        GuildFeed chatBox = this.personalWindows.get(pmThread.otherUserInfo.userId);
        if (chatBox != null) {
            chatBox.setEmptyState(false);
        }
    }

    @Override
    public void onBeforeHide() {
        super.onBeforeHide();
        // Closing the panel does not pass through switchRoom, so the current partner's unread
        // state is cleared here whenever a target is set.
        if (currentTargetId > 0) {
            ServerRequests.clearThreadUnread(currentTargetId);
        }
    }

    @Override
    protected void setOpen( boolean show ) {
        // Reports the open state to the top screen when it is a ResultListener. It then refreshes
        // the main menu's status bar or the battle screen's team panel so they react to the panel
        // opening or closing.
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        if (screen instanceof ResultListener) {
            ((ResultListener) screen).onResult(show);
        }
        if (screen instanceof MainMenuScreen) {
            ((MainMenuScreen) screen).getStatusBar().refreshVisibility();
        } else if (screen instanceof BattleAttackScreen) {
            ((BattleAttackScreen) screen).getTeamPanel().refreshVisibility();
        }
    }

    /**
     * Creates a button with a badge overlay; returns the button and the badge table
     */
    protected static Pair<Button, Table> createActionButton(AtlasSkin uiCtx, CharSequence label, ChangeListener listener, boolean ignoreChange) {
    	// The badge table is always returned but is attached as a top-right overlay only when
    	// ignoreChange is false. Programmatic change events are off, so setChecked from code does
    	// not fire the listener.
    	Table actionTable = WidgetFactory.redDotIcon(uiCtx);
        // Overlay table, stacked on top of the button
        final Table borderOverlay = new Table();
        borderOverlay.setFillParent(true);
        // A negative top padding of 3 dp lifts the badge slightly past the button's top edge.
        borderOverlay.add(actionTable).expand().top().right().padRight(UiIconPaths.scaleDp(0.0f)).padTop(
                UiIconPaths.scaleDp(-3.0f));
        // Button
        Button tasksButton = WidgetFactory.tabButton(uiCtx, label, 14, (ButtonGroup) null);
        if (!ignoreChange) {
            tasksButton.addActor(borderOverlay);
        }
        tasksButton.setProgrammaticChangeEvents(false);
        tasksButton.addListener(listener);

        return new Pair<>(tasksButton, actionTable);
    }

    /**
     * Called at the end of every switchRoom that proceeds, and at most once a second from act.
     */
    public abstract void refreshMessages();

    /**
     * Called once in the constructor to fill the tab bar and its single-check ButtonGroup.
     */
    public abstract List<Button> getChatTypeButtons();

    /**
     * Called second in the constructor, after initLayout and before any widget of this class
     * exists.
     */
    public abstract void initState();

    /**
     * Called from switchRoom before currentRoom and currentTargetId take the new values.
     */
    public abstract void onRoomChanged(ChatChannel roomType, long targetId);

    /**
     * Called first in the constructor, before this class builds any widget.
     */
    public abstract void initLayout();

    /**
     * Used only when the constructor receives a null room.
     */
    public abstract ChatChannel defaultRoom();

    /**
     * Called by hide before the chat listener is removed.
     */
    public abstract void cleanup();

    /**
     * Its value is written into the input field's text on each show.
     */
    public abstract String getInputHint();

    /**
     * Called by the three sidebar tabs with their ChatWindowType.
     */
    public abstract void switchWindow(ChatWindowType type);
}
