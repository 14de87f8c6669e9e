/*
 * Builds and maintains the map HUD overlay: a left column of chat, guild chat and quest tab
 * buttons with chat preview strips, and a right column with an events tab and a buffs tab. The
 * constructor creates every actor and attaches one click listener per button. layout() places the
 * buttons in fixed rows above a shared vertical offset and then calls refreshVisibility(), which
 * decides what is shown from the tutorial locks, the open modal windows, guild membership and the
 * active faction event. act() refreshes the badges and swaps the chat icon, at most once per
 * second. All of these read global game state through SupportUtils.game rather than fields of this
 * class.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.BaseModalWindow.WindowState;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ChatPanel;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ExpiringItemsPanel;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public final class MapHudGroup extends WidgetGroup {

    /**
     * Tracks which image the chat button's "iconWrap" child shows, so act() rebuilds it only when
     * the notification state flips; it starts false, so the first swap happens only once a
     * notification appears.
     */
    private boolean iconShowsExclamation;
    /**
     * Starts at 0, so the first act() call always passes the one-second throttle.
     */
    private long lastUpdateMillis;
    private Table chatBadgeWrap;
    private Table questOverlay;
    private WidgetGroup worldChatGroup;
    private WidgetGroup buffsButton;
    private Table chatOverlay;
    private WidgetGroup questButton;
    private Table buffsBadge;
    private WidgetGroup chatButton;
    /**
     * The visibility the caller asked for through setChatVisible; updateChatButton ANDs it with
     * the lockout rules, so lockouts can still hide the chat button when this is true.
     */
    private boolean chatRequestedVisible = true;
    private WidgetGroup guildChatButton;
    private WidgetGroup guildChatGroup;
    private WidgetGroup messagesButton;
    /**
     * Negative means unset; layout() then uses its own default offset, while any value of 0 or
     * more replaces that default.
     */
    private float topOffset = -1f;
    private AtlasSkin screenContext;
    /**
     * Package-private so PersonalMessageClickListener2 can pass it to the EventsPanel it opens; it
     * stays null until setSession is called.
     */
    ExtendedGuildInfo session;

    public MapHudGroup(AtlasSkin screenContext) {
        this.screenContext = screenContext;
        // Only the children take touches, so taps on the empty parts of the HUD reach whatever
        // lies beneath it.
        setTouchable(Touchable.childrenOnly);

        // The previews are added before the buttons, so each button draws on top of its preview
        // strip.
        this.guildChatGroup = new ChatPreview(screenContext, true);
        addActor(this.guildChatGroup);
        this.worldChatGroup = new ChatPreview(screenContext, false);
        addActor(this.worldChatGroup);

        // The red dot itself starts hidden; act() toggles only its wrapper table.
        Table redDot = WidgetFactory.redDotIcon(screenContext);
        redDot.setVisible(false);
        chatBadgeWrap = new Table();
        chatBadgeWrap.add(redDot);

        chatButton = WidgetFactory.chatTabButton(screenContext, false);
        // The overlay fills the chat button and is anchored to its top-right corner. It is hidden
        // by alpha rather than visibility, so updateChatButton can switch it by setting only the
        // alpha.
        chatOverlay = WidgetFactory.redDotIcon(screenContext);
        chatOverlay.setFillParent(true);
        chatOverlay.right().top();
        chatOverlay.getColor().a = 0;
        chatButton.addActor(chatOverlay);
        chatButton.addListener(new ChatClickListener(this));

        guildChatButton = WidgetFactory.chatTabButton(screenContext, true);
        // Hidden until layout() and updateGuildChatButton find a guild id above 0.
        guildChatButton.setVisible(false);
        guildChatButton.addListener(new GuildChatClickListener(this));

        questButton = WidgetFactory.lordsTabButton(screenContext);
        // Hidden until layout() and updateQuestBadge find an active faction event.
        questButton.setVisible(false);
        questButton.addListener(new FactionQuestClickListener(this));

        questOverlay = WidgetFactory.redDotIcon(screenContext);
        questOverlay.setFillParent(true);
        questOverlay.right().top();
        questOverlay.getColor().a = 0;
        questButton.addActor(questOverlay);
        // The add order sets the draw order: chatBadgeWrap is added after chatButton, so its dot
        // draws over the button.
        addActor(questButton);
        addActor(guildChatButton);
        addActor(chatButton);
        addActor(chatBadgeWrap);

        messagesButton = WidgetFactory.eventTabButton(screenContext);
        messagesButton.addListener(new PersonalMessageClickListener2(this));
        addActor(messagesButton);

        buffsButton = WidgetFactory.buffTabButton(screenContext);
        buffsButton.addListener(new PlayerBuffsClickListener(this));
        addActor(buffsButton);
        // The buffs badge is hidden at first; updateBuffsBadge shows it, and layout() pins it to
        // the events tab (messagesButton), not to buffsButton.
        Table buffsBadgeInner = WidgetFactory.redDotIcon(screenContext);
        buffsBadge = new Table();
        buffsBadge.setVisible(false);
        buffsBadge.add(buffsBadgeInner);
        addActor(buffsBadge);

    }

    public final void setSession(ExtendedGuildInfo session) {
        this.session = session;
    }

    /**
     * The button is shown or hidden at once, but the refreshVisibility call that follows can hide
     * it again when a lockout applies.
     */
    public final void setChatVisible(boolean visible) {
        this.chatRequestedVisible = visible;
        this.chatButton.setVisible(visible);
        refreshVisibility();
    }

    @Override
    public final void act(float delta) {
        // Children still act every frame; only the badge and icon work below is throttled.
        super.act(delta);
        // Badges and the chat icon are refreshed at most once per second
        if (System.currentTimeMillis() - lastUpdateMillis >= TimeUnit.SECONDS.toMillis(1L)) {
            lastUpdateMillis = System.currentTimeMillis();

            // The chat badge needs all three conditions: a visible chat button, badges enabled,
            // and at least one unread chat channel for the current user.
            PlayerData pd = SupportUtils.game.getUser();
            chatBadgeWrap
                    .setVisible(chatButton.isVisible() && NotificationBadges.areBadgesEnabled()
                            && NotificationBadges.hasUnreadChatChannels(pd));

            updateBuffsBadge();

            // The icon is rebuilt only on a change: the exclamation drawable while the chat
            // manager reports a notification, otherwise the plain chat drawable.
            boolean showsExclamation = SupportUtils.game.getChatManager().hasNotification();
            if (iconShowsExclamation != showsExclamation) {
                if (showsExclamation) {
                    Table container = new Table();
                    container.setFillParent(true);
                    Image exclamationImg = new Image(screenContext.getDrawable("common/common/icon_exclimation_point"),
                            Scaling.fit);
                    container.add(exclamationImg).expand().fillY().left().padTop(UiIconPaths.scaleDp(4))
                            .padBottom(UiIconPaths.scaleDp(4)).padRight(UiIconPaths.scaleDp(4));

                    // Swaps out the previous icon container by its "iconWrap" name before adding
                    // the new one, so the button never holds two icon layers.
                    chatButton.removeActor(chatButton.findActor("iconWrap"));
                    chatButton.addActor(container);
                    container.setName("iconWrap");
                } else {
                    Table container = new Table();
                    container.setFillParent(true);
                    Image exclamationImg = new Image(screenContext.getDrawable("common/common/icon_chat"), Scaling.fit);
                    container.add(exclamationImg).expand().fillY().left().padTop(UiIconPaths.scaleDp(4))
                            .padBottom(UiIconPaths.scaleDp(4)).padRight(UiIconPaths.scaleDp(4));

                    chatButton.removeActor(chatButton.findActor("iconWrap"));
                    chatButton.addActor(container);
                    container.setName("iconWrap");
                }

                // The recorded state stops the same container from being rebuilt on every later
                // tick.
                iconShowsExclamation = showsExclamation;
            }

        }
    }

    @Override
    public final void layout() {
        super.layout();

        // Worked example: on a BattleAttackScreen with topOffset -1 and a 20 px inset, yOffset is
        // 80dp + 20 px. With topOffset 10, the 80dp is dropped and yOffset becomes 10 + 20 px.
        float yOffset = 0;

        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();

        if (screen instanceof BattleAttackScreen) {
            yOffset += UiIconPaths.scaleDp(80f);
        }

        if (topOffset >= 0) {
            yOffset = topOffset;
        }

        // The bottom safe inset is always added, even when topOffset overrides the default.
        yOffset += UiIconPaths.getBottomSafeInset();

        // The left column rows sit at 1, 2 and 3 times dp50 above yOffset, with the upper rows
        // pulled down by 10dp and 20dp so the three buttons sit closer together.
        questButton.setBounds(0, 3 * UiIconPaths.dp50 - UiIconPaths.scaleDp(20) + yOffset, UiIconPaths.dp40,
                UiIconPaths.dp37);
        questButton.layout();
        // These visibility settings are provisional; refreshVisibility at the end of layout()
        // applies the full rules, including the lockouts.
        questButton.setVisible(hasActiveEvent());

        guildChatButton.setBounds(0, 2 * UiIconPaths.dp50 - UiIconPaths.scaleDp(10) + yOffset, UiIconPaths.dp40,
                UiIconPaths.dp37);
        guildChatButton.layout();
        guildChatButton.setVisible(SupportUtils.game.getUser().getGuildId() > 0);

        // Each preview strip spans its button's row, starting 2dp above the button's bottom and
        // 4dp shorter than the button. Its width is its preferred width, but never less than 70%
        // of the screen width.
        guildChatGroup.setBounds(0, guildChatButton.getY() + UiIconPaths.scaleDp(2), Math.max(guildChatGroup.getPrefWidth(), UiIconPaths.widthPercent(70f)), guildChatButton.getHeight() - UiIconPaths.scaleDp(4));
        guildChatGroup.layout();

        chatButton.setBounds(0, 1 * UiIconPaths.dp50 + yOffset, UiIconPaths.dp40, UiIconPaths.dp37);
        chatButton.layout();

        // Places the badge at 85% of the chat button's width and height, near its top-right
        // corner.
        chatBadgeWrap.setPosition(chatButton.getX() + (chatButton.getWidth() * 0.85f),
                chatButton.getY() + (chatButton.getHeight() * 0.85f));
        chatBadgeWrap.layout();

        worldChatGroup.setBounds(0, chatButton.getY() + UiIconPaths.scaleDp(2), Math.max(worldChatGroup.getPrefWidth(), UiIconPaths.widthPercent(70f)), chatButton.getHeight() - UiIconPaths.scaleDp(4));
        worldChatGroup.layout();

        messagesButton.setBounds(UiIconPaths.widthPercent(100f) - UiIconPaths.dp40, 1 * UiIconPaths.dp50 + yOffset,
                UiIconPaths.dp40, UiIconPaths.dp37);
        messagesButton.layout();

        // Places the buffs badge at 10% of the events tab's width and 85% of its height, near that
        // tab's top-left corner.
        buffsBadge.setPosition(messagesButton.getX() + (messagesButton.getWidth() * 0.10f),
                messagesButton.getY() + (messagesButton.getHeight() * 0.85f));
        buffsBadge.layout();

        // The buffs tab sits one row above the events tab in the right column and is raised a
        // further 45dp on a DungeonMapScreen.
        buffsButton.setBounds(UiIconPaths.widthPercent(100f) - UiIconPaths.dp40,
                2 * UiIconPaths.dp50 - UiIconPaths.scaleDp(10) + yOffset + (screen instanceof DungeonMapScreen ? UiIconPaths.scaleDp(45f) : 0),
                UiIconPaths.dp40, UiIconPaths.dp37);
        buffsButton.layout();

        // Must run last, because it overrides the visibility set above and reads the positions
        // just assigned.
        refreshVisibility();
    }

    /**
     * Reports the button's actual visibility after lockouts, not the flag passed to
     * setChatVisible.
     */
    public final boolean isChatVisible() {
        return chatButton.isVisible();
    }

    public final void refreshVisibility() {
        // A LOCK_HUD tutorial step hides both preview strips, and every update method below also
        // checks it.
        boolean shouldBeVisible = !TutorialManager.isActive(ActionType.LOCK_HUD);

        this.worldChatGroup.setVisible(shouldBeVisible);
        this.guildChatGroup.setVisible(shouldBeVisible);

        updateChatButton();
        updateGuildChatButton();
        updateQuestBadge();
        // updateMessagesButton must run before updateBuffsBadge, because the badge reads
        // messagesButton.isVisible().
        updateMessagesButton();
        updateBuffsBadge();
    }

    private void updateBuffsBadge() {
        // The badge shows only while the events tab is visible and badges are enabled, and only
        // when the user has new events or an event ending soon.
        this.buffsBadge.setVisible(this.messagesButton.isVisible() && NotificationBadges.areBadgesEnabled()
                && (EventSchedules.hasNewEvents(SupportUtils.game.getUser())
                || EventSchedules.hasEventEndingSoon(SupportUtils.game.getUser())));
    }

    private void updateChatButton() {
        boolean shouldBeVisible;
        boolean tutorialLockoutChat = TutorialManager.isActive(ActionType.LOCK_HUD);

        boolean screenLockout = hasBlockingScreen();

        // The chat button is hidden while a chat, events or expiring-items panel is shown, or
        // while a LOCK_HUD or LOCK_CHAT tutorial step is active.
        shouldBeVisible = !screenLockout && !tutorialLockoutChat && !TutorialManager.isActive(ActionType.LOCK_CHAT);

        this.chatButton.setVisible(shouldBeVisible && chatRequestedVisible);

        // The red corner dot depends only on a PERSONAL_MESSAGE channel alert, not on the button's
        // visibility rules.
        chatOverlay.getColor().a = NotificationBadges.hasChannelAlert(ChatChannel.PERSONAL_MESSAGE) ? 1 : 0;
    }

    private void updateGuildChatButton() {
        boolean shouldBeVisible;
        boolean tutorialLockoutChat = TutorialManager.isActive(ActionType.LOCK_HUD);

        boolean screenLockout = hasBlockingScreen();

        shouldBeVisible = !screenLockout && !tutorialLockoutChat && !TutorialManager.isActive(ActionType.LOCK_CHAT);

        // The guild chat button uses the same lockouts as chat and is also shown only when the
        // user's guild id is above 0.
        this.guildChatButton.setVisible(shouldBeVisible && SupportUtils.game.getUser().getGuildId() > 0);
    }

    private void updateQuestBadge() {
        boolean shouldBeVisible;
        boolean tutorialLockoutChat = TutorialManager.isActive(ActionType.LOCK_HUD);

        boolean screenLockout = hasBlockingScreen();
        // The button needs the chat lockouts to be clear and hasActiveEvent() to be true. The same
        // local variable is then reused to decide the red overlay.
        shouldBeVisible = !screenLockout && !tutorialLockoutChat && !TutorialManager.isActive(ActionType.LOCK_CHAT)
                && hasActiveEvent();

        this.questButton.setVisible(shouldBeVisible);

        // When the button is hidden, its overlay child is hidden along with it, so the alpha is
        // left untouched.
        if (!shouldBeVisible) return;

        PortalLordsDataImpl event = WarStatsTracker.getCurrentQuestEvent();
        // With no current quest event, the overlay alpha keeps whatever value it had before.
        if (event == null) return;
        long myId = SupportUtils.game.getUser().getId();

        // Without an active task, the dot needs a counter above 0 and an unassigned quest; for
        // example, a counter of 0 clears it. With an active task, the dot needs that task's status
        // to be READY_TO_COMPLETE.
        if (!event.hasActiveTask(myId)) {
            int worked = event.getCounter(myId);
            boolean hasQuests = WarStatsTracker.hasUnassignedQuest(event);

            if (worked <= 0 || !hasQuests) {
                shouldBeVisible = false;
            }
        } else if (event.getActiveTask(myId) == null
                || WarStatsTracker.getQuestStatus(event.getActiveTask(myId)) != QuestStatus.READY_TO_COMPLETE) {
            shouldBeVisible = false;
        }
        // Either way nothing can be done in the quest panel during the guild rejoin wait.
        if (!GuildPermissions.isRejoinAllowed(SupportUtils.game.getUser(), event.getOwnerId())) {
            shouldBeVisible = false;
        }

        // The dot is switched by alpha, which matches how it is hidden in the constructor.
        questOverlay.getColor().a = shouldBeVisible ? 1 : 0;
    }

    private void updateMessagesButton() {
        boolean shouldBeVisible;
        boolean tutorialLockout = TutorialManager.isActive(ActionType.LOCK_HUD);

        boolean screenLockout = hasBlockingScreen();

        // This check uses LOCK_EVENTS rather than LOCK_CHAT, and the result drives two buttons.
        shouldBeVisible = !screenLockout && !tutorialLockout && !TutorialManager.isActive(ActionType.LOCK_EVENTS);

        // The buffs tab additionally needs ExpiringItemsPanel.attachNamedActors() to return a
        // non-empty collection.
        this.buffsButton
                .setVisible(shouldBeVisible && !ExpiringItemsPanel.attachNamedActors().isEmpty());
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();

        // The events tab appears only on a MainMenuScreen, even when no lockout applies.
        if (shouldBeVisible && screen instanceof MainMenuScreen) {
            shouldBeVisible = true;
        } else {
            shouldBeVisible = false;
        }
        messagesButton.setVisible(shouldBeVisible);
    }

    /**
     * True when a chat, events or expiring-items panel is shown; the loop stops
     * early only on the chat panel, but the result is the same either way.
     */
    private static boolean hasBlockingScreen() {
        // Scans the windows of the screen currently on top of the screen manager.
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();

        boolean screenLockout = false;

        for (BaseModalWindow window : screen.getWindows()) {
            if (window instanceof ChatPanel && window.getState() == WindowState.SHOWN) {
                screenLockout = true;
                break;
            } else if (window instanceof EventsPanel && window.getState() == WindowState.SHOWN) {
                screenLockout = true;
            } else if (window instanceof ExpiringItemsPanel && window.getState() == WindowState.SHOWN) {
                screenLockout = true;
            }
        }
        return screenLockout;
    }

    /**
     * True only when the guild id is above 0, an active faction event exists for the guild's event
     * id and the user's shard, and that event's end time is later than server time. The event
     * lookup runs even when the guild id is 0.
     */
    private static boolean hasActiveEvent() {
        long guildId = SupportUtils.game.getGuild().getGuildId();
        SpecialEvent<EventType> event = EventSchedules.findActiveFactionEvent(SupportUtils.game.getGuild().getEventId(),
                SupportUtils.game.getUser().getShardId());
        return guildId > 0 && event != null
                && EventSchedules.getEndTime(event, SupportUtils.game.getUser().getShardId()) > TimeUtil.serverNow();
    }

    /**
     * The offset is only read in layout(), so a new value takes effect on the next layout pass;
     * pass a negative value to restore the default offset.
     */
    public final void setTopOffset(float offset) {
        this.topOffset = offset;
    }
}
