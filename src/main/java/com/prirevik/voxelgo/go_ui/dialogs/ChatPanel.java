package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.MarkupUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild2.GuildDataListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.logic.ChatHelper;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.ResultListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.GuildFeed;
import com.prirevik.voxelgo.go_ui.widgets.TeamSelectPanel;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.PMThread;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SendChatMessage;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UserInfo;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sliding chat panel, docked on the left. It keeps one feed per public channel and one feed per
 * personal thread, and it listens to social data from construction until onClose.
 */
public abstract class ChatPanel extends SlidingPanel implements GuildDataListener {
    private Image tintImage;
    protected boolean chatPreviews;
    protected Map<ChatChannel, GuildFeed> channelPanels = new HashMap<>();
    private Map<Long, GuildFeed> personalPanels = new HashMap<>();
    /**
     * This is the preferences store that holds the "ChatPreviews" flag. The flag is read when a
     * channel opens on the battle screen.
     */
    protected Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
    protected ChatChannel currentChannel = null;
    protected long currentChannelId = 0L;
    boolean sparring = true;
    private long lastActTime = 0L;
    /**
     * These are the public channels whose feeds drop a removed user's entries in onGuildRemoved.
     * Guild and personal feeds are not affected by that removal.
     */
    private Set<ChatChannel> refreshChannels = EnumSet.of(ChatChannel.GLOBAL, ChatChannel.VIP, ChatChannel.RECRUITING,
            ChatChannel.PORTAL_LORDS);
    private ChatChannel defaultChannel;
    private long defaultChannelId;
    private Stack contentStack;
    protected Table messageTable;
    protected TeamSelectPanel teamPanel;
    protected DistanceFieldTextField messageField;
    private BounceStack emojiButton;
    protected BounceStack sparringToggle;
    protected Container<Actor> channelContainer;
    protected Table inputBar;
    protected Table messageList;
    protected ScrollPane messageScroll;
    private Table topRow;
    private Table headerTable;
    private Table vipPanel;

    public abstract void initState();

    public abstract void createTabs();

    @Override
    public void act(float dt) {
        super.act(dt);
        // Named actors are reattached at most about once a second, not on every frame.
        // attachNamedActors is also called right after every channel switch.
        if (System.currentTimeMillis() - this.lastActTime > 1000L) {
            this.attachNamedActors();
            this.lastActTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onEntriesLoaded(List<GuildEntry> entries) {
        GuildEntry firstEntry;
        GuildFeed panel;
        // All entries in a batch are routed by the first entry's room and sender. An empty list is
        // ignored, and so is a room that has no feed.
        if (entries.size() > 0 && (panel = this.getChannelPanel((firstEntry = entries.get(0)).message.room, firstEntry.message.sender.basicInfo.userId, 0L)) != null) {
            panel.setEntries(entries);
        }
    }

    @Override
    public final void onShown() {
        super.onShown();
        // An id of 0 means no personal thread is open, so no unread clear is sent for it.
        if (this.currentChannelId > 0L) {
            ServerRequests.clearThreadUnread(this.currentChannelId);
        }
    }

    @Override
    public final void onGuildJoined(long playerId) {
        // The joined player's entries are dropped from every public feed and every personal feed.
        for (GuildFeed panel : this.channelPanels.values()) {
            panel.removeEntry(playerId);
        }
        for (GuildFeed panel : this.personalPanels.values()) {
            panel.removeEntry(playerId);
        }
    }

    @Override
    public final void onBeforeHide() {
        // State is saved before the listener is removed. The tutorial close event is posted before
        // the superclass finishes closing.
        this.saveState();
        SupportUtils.game.getChatManager().removeListener(this);
        EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.SIDE_MENU_CLOSED));
        super.onBeforeHide();
    }

    public final void switchChannel(ChatChannel channel, long channelId, boolean forceSelect) {
        // A request for the channel already shown is skipped only while in sparring mode.
        // forceSelect, or having left sparring mode, forces a full rebuild.
        if (!forceSelect && this.sparring && this.currentChannel == channel && this.currentChannelId == channelId) {
            return;
        }
        // Every switch resets to sparring mode and empties the channel slot. selectChannel is
        // expected to fill the slot again.
        this.setSparring(true);
        this.channelContainer.setActor(null);
        // Moving from an open thread to the personal thread list (id 0) clears that thread's
        // unread count on the server.
        if (channel == ChatChannel.PERSONAL_MESSAGE && this.currentChannelId > 0L && channelId == 0L) {
            ServerRequests.clearThreadUnread(this.currentChannelId);
        }
        // The channel being left is marked read before its contents are cleared. This step is
        // skipped on the first switch, when no channel is set yet.
        if (this.currentChannel != null) {
            SupportUtils.game.getChatManager().markChannelRead(this.currentChannel, this.currentChannelId);
        }
        this.messageList.clearChildren();
        this.messageTable.clearChildren();
        BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
        if (currentScreen instanceof BattleAttackScreen) {
            Table actor = new Table();
            actor.add(WidgetFactory.contentLabelSized(UiResources.chatPreviewsText, 14)).expandX().right().padRight(UiIconPaths.scaleDp(3.0f)).padTop(UiIconPaths.scaleDp(2.0f));
            // When the preference has never been saved, chat previews default to on.
            this.chatPreviews = this.prefs.contains("ChatPreviews") ? this.prefs.getBoolean("ChatPreviews") : true;
            actor.add(this.createPreviewToggle("", this.chatPreviews));
            this.messageTable.add(actor).expandX().fill().padRight(UiIconPaths.scaleDp(4.0f)).padLeft(UiIconPaths.scaleDp(4.0f));
            this.messageTable.row();
        }
        // currentChannel and currentChannelId still hold the old values while selectChannel runs.
        // They are updated only after it returns and the room is saved.
        this.selectChannel(channel, channelId);
        SocialDataManager.saveLastChatRoom(channel, channelId);
        this.currentChannel = channel;
        this.currentChannelId = channelId;
        SupportUtils.game.getChatManager().markChannelRead(channel, channelId);
        this.attachNamedActors();
    }

    public abstract List<Button> registerListeners();

    @Override
    public final void onEntryUpdated(GuildEntry messageData, long playerId) {
        // The feed is resolved with playerId as the current player. For personal messages this
        // picks the other side of the thread.
        GuildFeed panel = this.getChannelPanel(messageData.message.room, messageData.message.sender.basicInfo.userId, playerId);
        if (panel != null) {
            panel.addEntry(messageData);
        }
    }

    public ChatPanel() {
        this(null, 0L);
    }

    public final void openChannel(ChatChannel channel, long channelId) {
        this.switchChannel(channel, channelId, false);
    }

    public abstract void selectChannel(ChatChannel channel, long channelId);

    public abstract void saveState();

    /**
     * Each call removes the toggle's existing children, then builds a new tint square and a new
     * icon or label and adds them. The tint is computed before the square is added.
     */
    final void setSparring(boolean sparring) {
        this.sparring = sparring;
        this.sparringToggle.clearChildren();
        DistanceFieldLabel sparringLabel = WidgetFactory.defaultLabel(UiResources.sparringLabelText);
        this.tintImage = WidgetFactory.whiteSquareRgba(this.skin, 1.0f, 1.0f, 1.0f, 1.0f);
        this.updateTint();
        this.sparringToggle.add(this.tintImage);
        Table activeActor = new Table();
        if (sparring) {
            activeActor.add(new Image(this.skin.getDrawable("common/common/icon_sparring"))).size(UiIconPaths.scaleDp(27.0f));
        } else {
            activeActor.add(sparringLabel).padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        }
        this.sparringToggle.add(activeActor);
    }

    @Override
    public final BaseModalWindow show() {
        // Going back returns to the default channel from construction. The call is a no-op if that
        // channel is already showing in sparring mode.
        this.switchChannel(this.defaultChannel, this.defaultChannelId, false);
        // getTitle returns the unsent draft that saveState kept when the panel was last hidden.
        this.messageField.setText(this.getTitle());
        return super.show();
    }

    @Override
    public final void onEntryAdded(GuildEntry messageData) {
        // With both ids 0, a personal message maps to the feed keyed 0, unless the local player's
        // id is 0.
        GuildFeed panel = this.getChannelPanel(messageData.message.room, 0L, 0L);
        if (panel != null) {
            panel.updateEntry(messageData);
        }
    }

    @Override
    protected final void setOpen(boolean open) {
        // Any screen that is a ResultListener is told about the open state. A main menu screen is
        // then refreshed and returns early, so the battle team panel refresh never runs for it.
        BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
        if (currentScreen instanceof ResultListener) {
            ResultListener listener = (ResultListener) currentScreen;
            listener.onResult(open);
        }
        if (currentScreen instanceof MainMenuScreen) {
            ((MainMenuScreen) currentScreen).getStatusBar().refreshVisibility();
            return;
        }
        if (currentScreen instanceof BattleAttackScreen) {
            ((BattleAttackScreen) currentScreen).getTeamPanel().refreshVisibility();
        }
    }

    public abstract ChatChannel defaultChannelType();

    /**
     * Blue means the action is available, gray means it is not. In sparring mode that depends on
     * the lineup unlock. Otherwise it depends on there being text or a non-empty lineup.
     */
    private void updateTint() {
        if (this.sparring) {
            if (UnlockableStats.isUnlocked(UnlockFeature.SEND_CHAT_LINEUPS, SupportUtils.game.getUser())) {
                this.tintImage.setColor(0.13f, 0.41f, 0.7f, 1.0f);
            } else {
                this.tintImage.setColor(0.4f, 0.4f, 0.4f, 1.0f);
            }
        } else if (!this.messageField.getText().isEmpty() || !ChatPanel.isEmptyLineup(this.teamPanel.getUnits())) {
            this.tintImage.setColor(0.13f, 0.41f, 0.7f, 1.0f);
        } else {
            this.tintImage.setColor(0.4f, 0.4f, 0.4f, 1.0f);
        }
    }

    @Override
    protected final boolean isPastThreshold(float positionX) {
        return positionX > this.contentStack.getRight();
    }

    /**
     * Null slots and DEFAULT units count as empty. An empty list is an empty lineup.
     */
    private static boolean isEmptyLineup(List<UnitData> units) {
        for (UnitData unitData : units) {
            if (unitData == null || unitData.getUnitType() == UnitType.DEFAULT) continue;
            return false;
        }
        return true;
    }

    public abstract void setTab(int tab);

    /**
     * Rebuilds the channel shown, or the panel's default channel when none is shown yet; used when
     * the panel's own side tab is tapped again.
     */
    public final void refresh() {
        ChatChannel channel = this.currentChannel != null ? this.currentChannel : this.defaultChannelType();
        this.switchChannel(channel, this.currentChannelId, true);
    }

    /**
     * initState and createTabs run before any field here is set. Subclass overrides must not
     * rely on widgets made later in this constructor.
     */
    public ChatPanel(ChatChannel channel, long channelId) {
        super(CollisionUtil.Side.LEFT);
        this.initState();
        this.createTabs();
        // A null channel falls back to the subclass default type.
        this.defaultChannel = channel == null ? this.defaultChannelType() : channel;
        this.defaultChannelId = channelId;
        this.contentStack = new Stack();
        Image background = WidgetFactory.whiteSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.9f);
        this.messageTable = new Table();
        this.teamPanel = new TeamSelectPanel(this.skin, new TeamUpdateCallback(this));
        this.messageField = WidgetFactory.textField(this.skin, "", 12);
        this.messageField.setMessageText(UiResources.chatMessageHint);
        // Message text is capped at 500 characters at the field.
        this.messageField.setMaxLength(500);
        this.messageField.setTextInputListener(new SubmitFieldListener(this));
        Table emojiIcon = new Table();
        emojiIcon.add(new Image(this.skin.getDrawable("common/common/chat_emojis"))).pad(UiIconPaths.scaleDp(5.0f));
        this.emojiButton = new BounceStack();
        this.emojiButton.add(WidgetFactory.whiteSquare(this.skin, new Color(0.13f, 0.41f, 0.7f, 1.0f)));
        this.emojiButton.add(emojiIcon);
        this.emojiButton.addListener(new PurchaseClickListener(this));
        this.sparringToggle = new BounceStack();
        // setSparring reads this.skin and sparringToggle, so the toggle has to exist before this
        // call. The emoji button's cell takes its size from the toggle's preferred size, so this
        // call must also come before that cell is sized.
        this.setSparring(true);
        this.sparringToggle.addListener(new SendLineupsClickListener(this));
        BounceStack backButton = new BounceStack();
        backButton.add(new Image(this.skin.getDrawable("common/common/arrow_back")));
        backButton.addListener(new LineupBackClickListener(this));
        new Table().add(backButton).size(UiIconPaths.scaleDp(30.0f));
        this.channelContainer = new Container<>();
        this.inputBar = new Table();
        this.inputBar.add(this.channelContainer).padRight(UiIconPaths.scaleDp(3.0f)).padTop(UiIconPaths.scaleDp(5.0f));
        this.inputBar.add(this.messageField).expand().fill().padTop(UiIconPaths.scaleDp(5.0f));
        this.inputBar.add(this.emojiButton).expandY().bottom().padRight(UiIconPaths.scaleDp(5.0f))
                .padBottom(UiIconPaths.scaleDp(4.0f)).padLeft(UiIconPaths.scaleDp(3.0f))
                .width(this.sparringToggle.getPrefWidth()).height(this.sparringToggle.getPrefHeight());
        this.inputBar.add(this.sparringToggle).expandY().bottom().padRight(UiIconPaths.scaleDp(5.0f))
                .padBottom(UiIconPaths.scaleDp(4.0f)).padLeft(UiIconPaths.scaleDp(3.0f));
        this.messageList = new Table();
        this.messageList.padTop(UiIconPaths.scaleDp(10.0f));
        this.messageScroll = new ScrollPane(this.messageList);
        this.messageScroll.setScrollingDisabled(true, false);
        this.topRow = new Table();
        this.topRow.add(this.inputBar).expandX().fillX().padRight(UiIconPaths.scaleDp(3.0f));
        this.headerTable = new Table();
        this.headerTable.add(this.topRow).expandX().fillX();
        this.contentStack.add(background);
        this.contentStack.add(this.messageTable);
        this.vipPanel = new Table();
        Stack vipStack = new Stack();
        vipStack.add(WidgetFactory.whiteSquareRgba(this.skin, 1.0f, 1.0f, 1.0f, 0.1f));
        Table vipContent = new Table();
        int vipLevel = VIPStats.findFirstLevel(BonusType.VIP_CHAT);
        Image vipIcon = new Image(this.skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);
        DistanceFieldLabel vipLabel = WidgetFactory.contentLabelAligned(UiResources.vipChatRequirement.format(Integer.valueOf(vipLevel)), 14, 1);
        Button vipButton = WidgetFactory.pillButton(this.skin, UiResources.vipButtonText);
        vipButton.addListener(new VipButtonListener(this));
        vipContent.add(vipIcon).size(UiIconPaths.widthPercent(20.0f)).expandX()
                .padBottom(UiIconPaths.widthPercent(-5.0f));
        vipContent.row();
        vipContent.add(vipLabel).expandX().fillX().pad(UiIconPaths.scaleDp(10.0f));
        vipContent.row();
        vipContent.add(vipButton).expandX().padBottom(UiIconPaths.scaleDp(10.0f));
        vipStack.add(vipContent);
        this.vipPanel.add(vipStack).expand().fillX().top();
        Button chatButton = WidgetFactory.chatTabButton(this.skin, false);
        chatButton.addListener(new TabChangeListener(this));
        Button guildButton = WidgetFactory.chatTabButton(this.skin, true);
        guildButton.addListener(new GuildSideButtonListener(this));
        Button eventButton = WidgetFactory.eventTabButton(this.skin);
        eventButton.addListener(new EventSideButtonListener(this));
        ButtonGroup<Button> group = new ButtonGroup<>();
        // Exactly one tab is checked at any time.
        group.setMinCheckCount(1);
        group.setMaxCheckCount(1);
        float panelWidth = UiIconPaths.widthPercent(80.0f);
        float tabOverlap = UiIconPaths.scaleDp(0.0f);
        // Each tab gets a quarter of the panel width plus 2dp. With tabOverlap at 0 the overlap
        // terms add nothing. For example, a panel 800px wide at 1dp=1px gives 802/4 = 200.5 per
        // tab.
        float tabWidth = (UiIconPaths.scaleDp(2.0f) + panelWidth) / 4.0f + tabOverlap * 2.0f;
        Table tabTable = new Table();
        Cell tabDefaults = tabTable.defaults();
        float negativeOverlap = -tabOverlap;
        tabDefaults.padLeft(negativeOverlap).padRight(negativeOverlap);
        // registerListeners runs from inside the constructor, after initState, so subclasses build
        // their tabs at that point.
        for (Button tab : this.registerListeners()) {
            tabTable.add(tab).width(tabWidth);
            group.add(tab);
        }
        Table chatButtonTable = new Table();
        Table guildButtonTable = new Table();
        Table eventButtonTable = new Table();
        // On ordinary screens the side buttons stack upward in steps of chatPad. Each step is
        // reduced by an extra 10dp and one bottom inset. For example, a gap of 60 with no inset
        // gives pads of 60, 110 and 160.
        float chatPad = UiIconPaths.dp50 + UiIconPaths.getBottomSafeInset();
        float guildPad = chatPad * 2.0f - UiIconPaths.scaleDp(10.0f) - UiIconPaths.getBottomSafeInset();
        float eventPad = chatPad * 3.0f - UiIconPaths.scaleDp(20.0f) - UiIconPaths.getBottomSafeInset() * 2.0f;
        BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
        // Battle screens, except the dungeon map, line the buttons up with the screen's own
        // side-button offset. Each button sits one button height plus 5dp above the one before it.
        if (currentScreen instanceof BattleAttackScreen && !(currentScreen instanceof DungeonMapScreen)) {
            chatPad = ((BattleAttackScreen) currentScreen).getPanelHeight();
            guildPad = UiIconPaths.dp37 + chatPad + UiIconPaths.scaleDp(5.0f);
            eventPad = UiIconPaths.dp37 * 2.0f + chatPad + UiIconPaths.scaleDp(10.0f);
        }
        Stack sideButtons = new Stack();
        chatButtonTable.add(chatButton).expand().bottom().left().padBottom(chatPad).width(UiIconPaths.dp40)
                .height(UiIconPaths.dp37);
        guildButtonTable.add(guildButton).expand().bottom().left().padBottom(guildPad).width(UiIconPaths.dp40)
                .height(UiIconPaths.dp37);
        eventButtonTable.add(eventButton).expand().bottom().left().padBottom(eventPad).width(UiIconPaths.dp40)
                .height(UiIconPaths.dp37);
        long eventId = SupportUtils.game.getGuild().getEventId();
        SpecialEvent<EventType> event = EventSchedules.findActiveFactionEvent(eventId,
                SupportUtils.game.getUser().getShardId());
        // The event button only shows while the event is still running
        if (eventId > 0L && event != null && EventSchedules.getPlayerEndTime(event) > TimeUtil.serverNow()) {
            sideButtons.add(eventButtonTable);
        }
        // The guild button is added only when the player has a guild. The chat button is always
        // added, and it is added last.
        if (SupportUtils.game.getGuild().getGuildId() > 0L) {
            sideButtons.add(guildButtonTable);
        }
        sideButtons.add(chatButtonTable);
        Table layout = new Table();
        layout.add(tabTable).expandX().left()
                .padRight(UiIconPaths.widthPercent(20.0f) - UiIconPaths.scaleDp(3.0f)).colspan(2)
                .padBottom(UiIconPaths.scaleDp(-2.0f)).padLeft(UiIconPaths.scaleDp(-2.0f));
        layout.row();
        layout.add(this.contentStack)
                .height(UiIconPaths.heightPercent(100.0f) - tabTable.getPrefHeight()
                - UiIconPaths.scaleDp(30.0f)).top().width(panelWidth);
        layout.add(sideButtons).width(UiIconPaths.widthPercent(100.0f) - panelWidth).expandY().fillY();
        this.content.getContent().add(layout).expand().fill();
        SupportUtils.game.getChatManager().addListener(this);
    }

    public abstract String getTitle();

    private Actor createPreviewToggle(CharSequence label, boolean checked) {
        float gap = UiIconPaths.scaleDp(2.0f);
        Button checkButton = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"),
                this.skin.getDrawable("common/common/icon_checkmark"));
        // The check mark ignores touches. The surrounding table handles the toggle through
        // ChatPreviewToggleListener.
        checkButton.setTouchable(Touchable.disabled);
        checkButton.setChecked(checked);
        Table table = new Table();
        // The negative left and bottom padding shifts the checkbox panel by gap against the check
        // mark.
        table.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(gap, - gap, - gap, gap);
        Stack stack = new Stack();
        stack.add(table);
        stack.add(checkButton);
        DistanceFieldLabel dfLabel = WidgetFactory.buttonLabelColored(label, 20, "white");
        Table actor = new Table();
        actor.add(dfLabel).expandY().padTop(gap);
        actor.add(stack).size(UiIconPaths.scaleDp(20.0f)).padLeft(UiIconPaths.scaleDp(10.0f));
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ChatPreviewToggleListener(this, checkButton));
        return actor;
    }

    // Personal threads are keyed by the id of the other participant
    protected final GuildFeed getChannelPanel(ChatChannel channel, long targetId, long currentPlayerId) {
        if (channel == ChatChannel.PERSONAL_MESSAGE) {
            // If currentPlayerId is not the local player, it keys the thread. Otherwise targetId
            // does. A missing thread feed is created and stored, so this never returns null for
            // personal messages.
            long playerId = currentPlayerId != SupportUtils.game.getUser().getPlayerId() ? currentPlayerId : targetId;
            if (this.personalPanels.containsKey(playerId)) {
                return this.personalPanels.get(playerId);
            }
            GuildFeed guildFeed = new GuildFeed(this.skin);
            this.personalPanels.put(playerId, guildFeed);
            return guildFeed;
        }
        // A public channel returns null when no feed has been registered for it.
        return this.channelPanels.get(channel);
    }

    @Override
    public final void onGuildResponse(PMThread dataUpdate) {
        GuildFeed panel = this.personalPanels.get(dataUpdate.otherUserInfo.userId);
        if (panel != null) {
            panel.setEmptyState(false);
        }
    }

    @Override
    public final void onGuildRemoved(long userId) {
        for (ChatChannel channelName : this.refreshChannels) {
            GuildFeed panel = this.channelPanels.get(channelName);
            if (panel == null) continue;
            panel.removeByUserId(userId);
        }
    }

    public abstract void attachNamedActors();

    protected static Pair<Button, Table> createTabButton(AtlasSkin atlasSkin, CharSequence charSequence, ChangeListener changeListener, boolean bl) {
        Table table = WidgetFactory.redDotIcon(atlasSkin);
        Table superAnchor = new Table();
        superAnchor.setFillParent(true);
        superAnchor.add(table).expand().top().right().padRight(UiIconPaths.scaleDp(0.0f)).padTop(UiIconPaths.scaleDp(-3.0f));
        // The red dot is left out when bl is true. Programmatic checks do not fire the change
        // listener.
        Button button = WidgetFactory.tabButton(atlasSkin, charSequence, 14, (ButtonGroup<Button>)null);
        if (!bl) {
            button.addActor(superAnchor);
        }
        button.setProgrammaticChangeEvents(false);
        button.addListener(changeListener);
        return new Pair<>(button, table);
    }

    @Override
    public final void onGuildMessageType(ChatChannel room) {
        GuildFeed panel = this.getChannelPanel(room, 0L, 0L);
        if (panel != null) {
            panel.setEmptyState(false);
        }
    }

    static void refreshTint(ChatPanel panel) {
        panel.updateTint();
    }

    static void postNotice(ChatPanel panel, CharSequence message) {
        showNotice(message);
    }

    // Always leaves sparring mode; the flag is not used
    static void disableSparring(ChatPanel panel, boolean requested) {
        panel.setSparring(false);
    }

    static void sendMessage(ChatPanel panel, String text, ChatChannel channel, long targetId, List<UnitData> units) {
        // Guild and guild wall messages are sent only while in a guild. Otherwise the method
        // returns silently.
        if (channel != ChatChannel.GUILD
                && channel != ChatChannel.GUILD_WALL
                || GuildPermissions.isInGuild(SupportUtils.game.getUser())) {
            // A personal message needs the DM feature unlocked for the sender. The friend must
            // also exist and be at or above the unlock level.
            if (channel == ChatChannel.PERSONAL_MESSAGE) {
                if (!UnlockableStats.isUnlocked(UnlockFeature.DIRECT_MESSAGES, SupportUtils.game.getUser())) {
                    SupportUtils.game.getScreenManager().getNotifier()
                            .showMessage((CharSequence) UiResources.featureLockedFormat.format(UiResources.directMessagesName,
                            Integer.valueOf(UnlockableStats.getRequirement(UnlockFeature.DIRECT_MESSAGES))));
                    return;
                }
                Friend friend = SupportUtils.game.getChatManager().getFriend(targetId);
                if (friend == null || friend.otherUserInfo.teamLevel
                        < UnlockableStats.getRequirement(UnlockFeature.DIRECT_MESSAGES)) {
                    SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.DIRECT_MESSAGES_NOT_UNLOCKED);
                    return;
                }
            }
            // Markup is stripped before filtering.
            String cleaned = UiIconPaths.stripBrackets(text);
            String filtered = MarkupUtils.consumeTags(SupportUtils.game.getUser(), cleaned);
            boolean emptyLineup = true;
            for (UnitData unit : units) {
                if (unit != null && unit.getUnitType() != UnitType.DEFAULT) {
                    emptyLineup = false;
                }
            }
            // A message is sent when it has non-blank filtered text or at least one real unit.
            // Otherwise nothing happens.
            if (filtered.trim().length() > 0 || !emptyLineup) {
                SendChatMessage request = new SendChatMessage();
                request.message = filtered;
                request.room = channel;
                request.time = new Date(TimeUtil.serverNow());
                request.toUserID = targetId;
                request.sender.name = SupportUtils.game.getUser().getDisplayName2();
                for (UnitData unit : units) {
                    if (unit != null && unit.getUnitType() != UnitType.DEFAULT) {
                        request.heroes.heroes.add(unit.getUnitType());
                    }
                }
                // Personal messages also need an approved friendship, and this is checked only
                // after the request is built. Lineup quest progress is recorded only for
                // non-personal channels.
                if (channel.equals(ChatChannel.PERSONAL_MESSAGE)) {
                    Friend friend = SupportUtils.game.getChatManager().getFriend(targetId);
                    if (friend == null || friend.status != FriendStatus.APPROVED) {
                        SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.CANT_PM_NOT_FRIENDS);
                        return;
                    }
                    SupportUtils.game.getNetwork().send(request);
                } else {
                    SupportUtils.game.getNetwork().send(request);
                    if (!request.heroes.heroes.isEmpty()) {
                        PortalLordsHelper.recordTask(SupportUtils.game.getUser(),
                                FactionEventTaskType.CHAT_POST_LINEUP, "", 1);
                    }
                }
                // Channels the server does not echo back get a local copy of the message
                if (!ChatHelper.isServerEchoed(channel)) {
                    ChatMessage message = new ChatMessage();
                    message.message = filtered;
                    message.room = channel;
                    UserInfo sender = new UserInfo();
                    PlayerData player = SupportUtils.game.getUser();
                    BasicUserInfo info = new BasicUserInfo();
                    PlayerData self = SupportUtils.game.getUser();
                    info.userId = self.getPlayerId();
                    info.title = UiResources.playerTitle.toString();
                    info.teamLevel = self.getTeamLevelRaw();
                    info.avatar.borderColor = self.getAvatar().borderColor;
                    info.avatar.warRankTierLastSeason = self.getAvatar().warRankTierLastSeason;
                    info.avatar.borderType = self.getAvatar().borderType;
                    info.avatar.unit = self.getAvatar().unit;
                    info.avatar.skin = self.getAvatar().skin;
                    info.vipLevel = self.getVipLevel();
                    info.guildTag = self.getGuildTag();
                    info.name = self.getDisplayName2();
                    sender.basicInfo = info;
                    ResourceHelper.update(player);
                    sender.diamonds = (int) player.getResource(ResourceType.DIAMONDS);
                    sender.totalPower = player.getTotalPower();
                    sender.vipPoints = player.getVipPoints();
                    sender.shardID = player.getShardId();
                    sender.arenaRank = player.getArenaRank();
                    sender.basicInfo.heroCount = player.getUnitCount();
                    sender.campaignStage = player.getCampaignStage();
                    sender.accountAge = player.getAccountAge();
                    sender.lastLoginTime = player.getLastLoginTime();
                    message.sender = sender;
                    // The local copy is stamped with server time, while the request is stamped
                    // with TimeUtil.serverNow().
                    message.time = new Date(SupportUtils.game.getChatManager().nextTimestamp());
                    PlayerData owner = SupportUtils.game.getUser();
                    // A set keeps each bonus id once when several units share it.
                    Set bonuses = new HashSet<>();
                    for (UnitData unit : units) {
                        if (unit != null && unit.getUnitType() != UnitType.DEFAULT) {
                            for (Integer id : CosmeticSets.getOwnedCosmeticsForItem(unit.getEquipment(), owner)) bonuses.add(id);
                            for (Integer id : CosmeticSets.filterOwnedMatchingIds(CosmeticSets.getOwnedCosmeticsForItem(unit.getEquipment(), owner),
                                    owner)) bonuses.add(id);
                            message.heroes.entries.add(MessageConverter.toNetworkUnitData(unit));
                        }
                    }
                    message.relatedQuests.addAll(bonuses);
                    if (SupportUtils.game.getUser().isStaff()) {
                        message.extra.put(ChatExtraKey.PRIREVIK_STAFF, "true");
                    }
                    if (SupportUtils.game.getUser().isModerator()) {
                        message.extra.put(ChatExtraKey.MODERATOR, "true");
                    }
                    SupportUtils.game.getChatManager().addMessage(message, false, true, targetId);
                }
            }
        }
    }
}
