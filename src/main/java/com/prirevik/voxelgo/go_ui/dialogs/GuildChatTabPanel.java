/*
 * Builds the guild chat panel on top of ChatPanel, with four tabs for the guild wall, guild, guild
 * war and guild leader channels. createTabs assigns the tab buttons and badge tables, so it must
 * run before attachNamedActors, registerListeners and selectChannel use them. Each tab's listener
 * calls openChannel. selectChannel lays out the chosen channel's feed with an enabled input bar
 * and checks only the matching tab button. saveState keeps the draft text and channel in static
 * fields that defaultChannelType and getTitle read back.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.GuildFeed;
import com.prirevik.voxelgo.network.messages.ChatChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat panel with the guild channel tabs
 */
public final class GuildChatTabPanel extends ChatPanel {

    /**
     * Static and separate from ChatTabPanel's fields, so the guild panel keeps its own draft and
     * tab across instances; the tab starts as GUILD.
     */
    private static CharSequence message = "";
    private static ChatChannel tabType = ChatChannel.GUILD;

    /**
     * Badge tables paired with each tab button by createTabButton; attachNamedActors shows or
     * hides them.
     */
    private Table guildContentTable;
    private Table guildWarContentTable;
    private Table guildLeaderContentTable;
    Button guildWallTabButton;
    Button guildTabButton;
    Button guildWarTabButton;
    private Button guildLeaderTabButton;
    private Table guildWallContentTable;

    /**
     * Passes a null default channel and entity id 0 to ChatPanel.
     */
    public GuildChatTabPanel() {
        super(null, 0L);
    }

    public GuildChatTabPanel(ChatChannel defaultChannel, long defaultEntityId) {
        super(defaultChannel, defaultEntityId);
    }

    /**
     * A badge shows only while badges are enabled, its channel is not the open one and that
     * channel has an alert; with badges off all four are hidden.
     */
    @Override
    public final void attachNamedActors() {
        if (NotificationBadges.areBadgesEnabled()) {
            guildWallContentTable.setVisible(currentChannel != ChatChannel.GUILD_WALL && NotificationBadges.hasChannelAlert(ChatChannel.GUILD_WALL));
            guildWarContentTable.setVisible(currentChannel != ChatChannel.GUILD_WAR && NotificationBadges.hasChannelAlert(ChatChannel.GUILD_WAR));
            guildContentTable.setVisible(currentChannel != ChatChannel.GUILD && NotificationBadges.hasChannelAlert(ChatChannel.GUILD));
            guildLeaderContentTable.setVisible(currentChannel != ChatChannel.GUILD_LEADER && NotificationBadges.hasChannelAlert(ChatChannel.GUILD_LEADER));
        } else {
            guildWallContentTable.setVisible(false);
            guildWarContentTable.setVisible(false);
            guildContentTable.setVisible(false);
            guildLeaderContentTable.setVisible(false);
        }
    }

    @Override
    public final List<Button> registerListeners() {
        List<Button> result = new ArrayList<>();
        result.add(guildWallTabButton);
        result.add(guildTabButton);
        result.add(guildWarTabButton);
        result.add(guildLeaderTabButton);
        return result;
    }

    /**
     * The id is not used, because every guild channel is looked up with ids 0. A null feed only
     * skips the messageList add.
     */
    @Override
    public final void selectChannel(ChatChannel channel, long id) {
        GuildFeed guildFeed = getChannelPanel(channel, 0, 0);

        messageTable.add(inputBar).expandX().fillX();
        messageTable.row();
        messageTable.add(messageScroll).expand().fill();
        if (guildFeed != null) {
            messageList.add(guildFeed).expand().fill();
        }

        // Guild channels have no lock, so the field is always set to full opacity, enabled and
        // given the normal hint.
        messageField.getColor().a = 1;
        sparringToggle.getColor().a = 1;
        messageField.setDisabled(false);
        messageField.setMessageText(UiResources.messageHint);

        // One button is checked for each of the four guild channels; any other channel leaves all
        // four unchecked.
        guildTabButton.setChecked(channel == ChatChannel.GUILD);
        guildWallTabButton.setChecked(channel == ChatChannel.GUILD_WALL);
        guildWarTabButton.setChecked(channel == ChatChannel.GUILD_WAR);
        guildLeaderTabButton.setChecked(channel == ChatChannel.GUILD_LEADER);
    }

    /**
     * Each tab button comes with a badge table and a listener that holds this panel.
     */
    @Override
    public final void createTabs() {
        Pair<Button, Table> buttonInfo = createTabButton(skin, UiResources.guildWallTabLabel, new GuildWallTabListener(this), false);
        guildWallContentTable = buttonInfo.getSecond();
        guildWallTabButton = buttonInfo.getFirst();

        buttonInfo = createTabButton(skin, UiResources.guildTabLabel, new GuildTabListener(this), false);
        guildContentTable = buttonInfo.getSecond();
        guildTabButton = buttonInfo.getFirst();

        buttonInfo = createTabButton(skin, UiResources.guildWarTabLabel, new GuildWarChatListener(this), false);
        guildWarContentTable = buttonInfo.getSecond();
        guildWarTabButton = buttonInfo.getFirst();

        buttonInfo = createTabButton(skin, UiResources.guildLeaderTabLabel, new GuildLeaderChatListener(this), false);
        guildLeaderContentTable = buttonInfo.getSecond();
        guildLeaderTabButton = buttonInfo.getFirst();
    }

    /**
     * Each of the four guild channels gets its own feed, which selectChannel later fetches by
     * channel.
     */
    @Override
    public final void initState() {
        channelPanels.put(ChatChannel.GUILD_WALL, new GuildFeed(skin));
        channelPanels.put(ChatChannel.GUILD, new GuildFeed(skin));
        channelPanels.put(ChatChannel.GUILD_LEADER, new GuildFeed(skin));
        channelPanels.put(ChatChannel.GUILD_WAR, new GuildFeed(skin));
    }

    @Override
    public final ChatChannel defaultChannelType() {
        return tabType;
    }

    @Override
    public final void saveState() {
        message = messageField.getText();
        tabType = currentChannel;
    }

    @Override
    public final String getTitle() {
        return message.toString();
    }

    /**
     * type is 1-based: 0 or a value above the NotificationType count throws
     * ArrayIndexOutOfBoundsException. Here GUILD_CHAT refreshes this panel, while CHAT and
     * FACTION_QUEST navigate to their screens; other types do nothing.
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
                refresh();
                break;
            case CHAT:
                screenToShow = ScreenId.CHAT;
                UiNavHelper.navigateTo(screenToShow, "MapHUD");
                break;
            default:
                break;
        }
    }
}
