/*
 * Builds the main chat panel's four tabs (global, VIP, recruiting and personal messages) on top of
 * ChatPanel, which supplies the shared widgets such as messageTable, messageList, inputBar and
 * messageField. createTabs assigns the tab buttons and badge tables, so it must run before
 * attachNamedActors, registerListeners or selectChannel use them. Each tab's listener calls
 * openChannel. selectChannel lays out the chosen channel's feed, the friends list for personal
 * messages, or a VIP lock dialog, and checks the matching tab button. saveState keeps the draft
 * text and channel in static fields that defaultChannelType and getTitle read back.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.FriendsTable;
import com.prirevik.voxelgo.go_ui.widgets.GuildFeed;
import com.prirevik.voxelgo.go_ui.widgets.TeamMemberRow;
import com.prirevik.voxelgo.network.messages.ChatChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat panel with the global, VIP, recruiting and personal message tabs
 */
public final class ChatTabPanel extends ChatPanel {

    /**
     * Static, so the saved draft text and channel are shared by every ChatTabPanel and outlive any
     * one instance; saveState writes both.
     */
    private static CharSequence message = "";
    private static ChatChannel tabType = ChatChannel.GLOBAL;

    /**
     * Badge tables returned with each tab button by createTabButton; attachNamedActors shows or
     * hides them. The recruiting tab keeps no such table.
     */
    private Table vipContentTable;
    private Table personalMessageContentTable;
    private FriendsTable friendTable;
    /**
     * Lock dialog that selectChannel shows in place of the VIP feed when the user's VIP level is
     * too low; it is built in createTabs.
     */
    private Table vipContentDialog;
    /**
     * Package-private so the tab listeners can re-check the open tab after a locked tab is
     * refused.
     */
    Button globalTabButton;
    Button vipTabButton;
    Button personalMessageTabButton;
    Button recruitingTabButton;
    private Table globalContentTable;

    public ChatTabPanel() {
        super();
    }

    public ChatTabPanel(ChatChannel defaultChannel, long defaultEntityId) {
        super(defaultChannel, defaultEntityId);
    }

    /**
     * A badge shows only while badges are enabled, its channel is not the open one and that
     * channel has an alert; with badges off all three are hidden. The tables must already have
     * been assigned by createTabs.
     */
    @Override
    public final void attachNamedActors() {
        if (NotificationBadges.areBadgesEnabled()) {
            vipContentTable.setVisible(currentChannel != ChatChannel.VIP && NotificationBadges.hasChannelAlert(ChatChannel.VIP));
            globalContentTable.setVisible(currentChannel != ChatChannel.GLOBAL && NotificationBadges.hasChannelAlert(ChatChannel.GLOBAL));
            personalMessageContentTable.setVisible(currentChannel != ChatChannel.PERSONAL_MESSAGE &&
                       NotificationBadges.hasChannelAlert(ChatChannel.PERSONAL_MESSAGE));
        } else {
            vipContentTable.setVisible(false);
            globalContentTable.setVisible(false);
            personalMessageContentTable.setVisible(false);
        }
    }

    /**
     * Collects the four tab buttons; each is null until createTabs has run.
     */
    @Override
    public final List<Button> registerListeners() {
        List<Button> result = new ArrayList<>();
        result.add(globalTabButton);
        result.add(vipTabButton);
        result.add(recruitingTabButton);
        result.add(personalMessageTabButton);
        return result;
    }

    /**
     * Adds the rows for the channel to messageTable and its content to messageList, sets the input
     * field's enabled state and hint, and checks only the matching tab button. For a channel other
     * than these four tabs, no button ends up checked.
     */
    @Override
    public final void selectChannel(ChatChannel channel, long id) {
        Table content = null;
        String contentName = "";
        boolean contentDisabled = false;
        if (channel == ChatChannel.PERSONAL_MESSAGE) {
            // A positive id of a known friend opens that thread; anything else falls back
            // to the friends list.
            if (id > 0 && SupportUtils.game.getChatManager().getFriend(id) != null) {
                // The feed is looked up with the friend's id and the user's own id; a null result
                // leaves content unset, so nothing is added to messageList.
                GuildFeed feed = getChannelPanel(channel, id, SupportUtils.game.getUser().getId());
                if (feed != null) {
                    content = feed;
                }
                // A row for the friend sits above the input bar, which sits above the scrolling
                // messages.
                TeamMemberRow row = new TeamMemberRow(skin, id);
                messageTable.add(row).expandX().fillX();
                messageTable.row();
                messageTable.add(inputBar).expandX().fillX();
                messageTable.row();
                messageTable.add(messageScroll).expand().fill();
                if (feed != null) {
                    feed.setEmptyState(true);
                }
                // Asks the server for the thread with this friend; the feed was put into its empty
                // state just before.
                ServerRequests.getPmThread(id);
            } else {
                // The friends list gets no input bar, only the scroll area.
                content = friendTable;
                friendTable.refresh();
                messageTable.add(messageScroll).expand().fill();
            }
            // Stored even on the fallback path, and PersonalMessageTabListener passes it back when
            // the tab is opened again.
            currentChannelId = id;
        } else {
            // Outside personal messages the id is ignored and the feed is looked up by channel
            // alone.
            content = getChannelPanel(channel, 0, 0);

            messageTable.add(inputBar).expandX().fillX();
            messageTable.row();
            messageTable.add(messageScroll).expand().fill();
        }

        // Example: if findFirstLevel gives 3 for VIP_CHAT, a user at level 2 gets the lock dialog
        // instead of the feed and a disabled field whose hint names level 3, while level 3 or
        // above sees the feed. This check runs after the layout above, so only the content is
        // swapped and the input bar stays.
        if (channel == ChatChannel.VIP && SupportUtils.game.getUser().getVipLevel() < VIPStats.findFirstLevel(BonusType.VIP_CHAT)) {
            contentDisabled = true;
            contentName = UiResources.vipChatLockedHint.format(VIPStats.findFirstLevel(BonusType.VIP_CHAT));
            content = vipContentDialog;
        }
        if (content != null) {
            messageList.add(content).expand().fill();
        }
        if (contentDisabled) {
            // The dimmed field and sparring toggle mark the lock, and the field's hint carries the
            // locked text instead of the usual message hint.
            messageField.getColor().a = 0.3f;
            sparringToggle.getColor().a = 0.5f;
            messageField.setDisabled(true);
            messageField.setMessageText((CharSequence) contentName);
        } else {
            // Restores full opacity, enables the field and brings back the normal hint, undoing an
            // earlier locked VIP view.
            messageField.getColor().a = 1;
            sparringToggle.getColor().a = 1;
            messageField.setDisabled(false);
            messageField.setMessageText(UiResources.messageHint);
        }

        globalTabButton.setChecked(channel == ChatChannel.GLOBAL);
        vipTabButton.setChecked(channel == ChatChannel.VIP);
        personalMessageTabButton.setChecked(channel == ChatChannel.PERSONAL_MESSAGE);
        recruitingTabButton.setChecked(channel == ChatChannel.RECRUITING);
    }

    /**
     * Does nothing before createTabs has created the friends table.
     */
    public final void updateTint() {
        if (friendTable != null) {
            friendTable.refresh();
        }
    }

    /**
     * Builds the VIP lock dialog first, then the four tab buttons, each with a listener that holds
     * this panel.
     */
    @Override
    public final void createTabs() {
        friendTable = new FriendsTable(skin);
        vipContentDialog = new Table();

        Stack vip = new Stack();
        // A faint white square (alpha 0.1) lies under the icon, message and button, which are
        // stacked on top of it.
        vip.add(WidgetFactory.whiteSquareRgba(skin, 1f, 1f, 1f, 0.1f));

        Table vipDialog = new Table();
        // The same first VIP_CHAT level that selectChannel checks is written into the locked
        // message.
        int vipLevel = VIPStats.findFirstLevel(BonusType.VIP_CHAT);
        Image vipImg = new Image(skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);
        DistanceFieldLabel vipMessage = WidgetFactory.contentLabelAligned(UiResources.vipChatLockedMessage.format(vipLevel), 14, Align.center);
        Button vipButton = WidgetFactory.pillButton(skin, UiResources.goToVipButton);
        vipButton.addListener(new VipLinkListener(this));

        vipDialog.add(vipImg).size(UiIconPaths.widthPercent(20)).expandX().padBottom(UiIconPaths.widthPercent(-5));
        vipDialog.row();
        vipDialog.add(vipMessage).expandX().fillX().pad(UiIconPaths.scaleDp(10));
        vipDialog.row();
        vipDialog.add(vipButton).expandX().padBottom(UiIconPaths.scaleDp(10));
        vip.add(vipDialog);

        vipContentDialog.add(vip).expand().fillX().top();

        Pair<Button, Table> temp = createTabButton(skin, UiResources.globalTabLabel, new GlobalTabListener(this), false);
        globalContentTable = temp.getSecond();
        globalTabButton = temp.getFirst();

        // Only the button is kept for recruiting, so it has no badge table for attachNamedActors
        // to toggle.
        temp = createTabButton(skin, UiResources.recruitingTabLabel, new RecruitingTabListener(this), true);
        recruitingTabButton = temp.getFirst();

        temp = createTabButton(skin, UiResources.vipTabLabel, new VipTabListener(this), false);
        vipContentTable = temp.getSecond();
        vipTabButton = temp.getFirst();

        temp = createTabButton(skin, UiResources.personalMessageTabLabel, new PersonalMessageTabListener(this), false);
        personalMessageContentTable = temp.getSecond();
        personalMessageTabButton = temp.getFirst();
    }

    /**
     * Registers a separate feed for global, VIP and recruiting; personal messages are not
     * registered here, as their feed is looked up by friend id in selectChannel.
     */
    @Override
    public final void initState() {
        channelPanels.put(ChatChannel.GLOBAL, new GuildFeed(skin));
        channelPanels.put(ChatChannel.VIP, new GuildFeed(skin));
        channelPanels.put(ChatChannel.RECRUITING, new GuildFeed(skin));
    }

    @Override
    public final ChatChannel defaultChannelType() {
        return tabType;
    }

    /**
     * Copies the typed text and the open channel into the static fields read by getTitle and
     * defaultChannelType.
     */
    @Override
    public final void saveState() {
        message = messageField.getText();
        tabType = currentChannel;
    }

    /**
     * Returns the last saved draft text, or an empty string before any save.
     */
    @Override
    public final String getTitle() {
        return message.toString();
    }

    /**
     * type is 1-based: 1 selects the first NotificationType constant, and 0 or a value above the
     * constant count throws ArrayIndexOutOfBoundsException. CHAT refreshes this panel,
     * FACTION_QUEST and GUILD_CHAT navigate to their screens, and any other type does nothing.
     */
    @Override
    public final void setTab(int type) {
        NotificationType notificationToSet = NotificationType.values()[type - 1];
        ScreenId screenToShow;
        switch (notificationToSet) {
            case FACTION_QUEST:
                screenToShow = ScreenId.FACTION_QUEST;
                UiNavHelper.navigateTo(screenToShow, "MapHUD");
                break;
            case GUILD_CHAT:
                screenToShow = ScreenId.GUILD_CHAT;
                UiNavHelper.navigateTo(screenToShow, "MapHUD");
                break;
            case CHAT:
                refresh();
                break;
            default:
                break;
        }
    }
}
