/*
 * Turns the chat panel into a two-tab screen on the PORTAL_LORDS channel. Channel id 1 is the
 * Quests view, a PortalLordsPanel; id 0 is the Chat view, a guild feed with an input bar.
 * createTabs sets the button and badge fields that every other method here uses. The chosen tab
 * and the typed text are kept in static fields, so the next instance reopens on the same tab.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.GuildFeed;
import com.prirevik.voxelgo.go_ui.widgets.PortalLordsPanel;
import com.prirevik.voxelgo.network.messages.ChatChannel;

import java.util.ArrayList;
import java.util.List;

public final class QuestChatScreen extends ChatPanel {
    /**
     * Tab to reopen on construction, shared by all instances: 0 for chat, 1 for quests. It starts
     * at 0.
     */
    private static long lastTab;
    /**
     * Message text kept by saveState and returned as the title.
     */
    private static CharSequence titleText = "";
    private List<Button> tabButtons;
    private Button questsTab;
    private Button chatTab;
    private Table questsPage;
    private Table chatPage;

    public QuestChatScreen() {
        super(ChatChannel.PORTAL_LORDS, lastTab);
    }

    @Override
    public final void attachNamedActors() {
        PlayerData playerData = SupportUtils.game.getUser();
        boolean enabled = NotificationBadges.areBadgesEnabled();
        // The chat tab table shows only when badges are on, the chat view is not the one open, and
        // the PORTAL_LORDS channel has an alert.
        this.chatPage.setVisible(enabled && (this.currentChannel != ChatChannel.PORTAL_LORDS || this.currentChannelId != 0) && NotificationBadges.hasChannelAlert(ChatChannel.PORTAL_LORDS));
        PortalLordsDataImpl portalData = playerData.getPortalLords(playerData.getPortalLordsEventId());
        int count = portalData.getCounter(playerData.getId());
        boolean claimable = WarStatsTracker.hasUnassignedQuest(portalData);
        boolean permitted = GuildPermissions.isRejoinAllowed(playerData, playerData.getPortalLordsEventId());
        Table table = this.questsPage;
        // The quests tab table shows only when badges are on, the quests view is not open, the
        // player's counter is positive, a quest is unassigned and rejoining is allowed. If any one
        // check fails, it is hidden.
        boolean visible = enabled && (this.currentChannel != ChatChannel.PORTAL_LORDS || this.currentChannelId != 1) && count > 0 && claimable && permitted;
        table.setVisible(visible);
    }

    @Override
    public final List<Button> registerListeners() {
        return this.tabButtons;
    }

    @Override
    public final void selectChannel(ChatChannel chatChannel, long j) {
        Table table;
        // Id 1 builds a new PortalLordsPanel on every switch. Any other id fetches the stored
        // panel for the channel and puts the input bar above the scroll area.
        if (j == 1) {
            table = new PortalLordsPanel(this.skin);
        } else {
            table = getChannelPanel(chatChannel, 0L, 0L);
            if (table == null) {
                table = null;
            }
            this.messageTable.add(this.inputBar).expandX().fillX();
            this.messageTable.row();
        }
        // The scroll area is added in both cases, so for id 1 it is the only row and no input bar
        // appears.
        this.messageTable.add(this.messageScroll).expand().fill();
        if (table != null) {
            this.messageList.add(table).expand().fill();
        }
        this.messageField.getColor().a = 1.0f;
        this.sparringToggle.getColor().a = 1.0f;
        this.messageField.setDisabled(false);
        this.messageField.setMessageText(UiResources.CHAT_HINT);
        // For ids 0 and 1, exactly one tab button is checked; any other id leaves both unchecked.
        this.chatTab.setChecked(j == 0);
        this.questsTab.setChecked(j == 1);
    }

    @Override
    public final void createTabs() {
        Pair<Button, Table> createTabButton = createTabButton(this.skin, "Quests", new QuestTabListener(this), false);
        this.questsTab = createTabButton.getFirst();
        this.questsPage = createTabButton.getSecond();
        Pair<Button, Table> createTabButton2 = createTabButton(this.skin, "Chat", new ChatTabListener(this), false);
        this.chatTab = createTabButton2.getFirst();
        this.chatPage = createTabButton2.getSecond();
        this.tabButtons = new ArrayList<>();
        this.tabButtons.add(this.questsTab);
        this.tabButtons.add(this.chatTab);
    }

    @Override
    public final void initState() {
        this.channelPanels.put(ChatChannel.PORTAL_LORDS, new GuildFeed(this.skin));
    }

    @Override
    public final ChatChannel defaultChannelType() {
        return ChatChannel.PORTAL_LORDS;
    }

    @Override
    public final void saveState() {
        // The typed text becomes the title. If the chat button is not checked, lastTab records the
        // quests tab.
        titleText = this.messageField.getText();
        lastTab = this.chatTab.isChecked() ? 0L : 1L;
    }

    @Override
    public final String getTitle() {
        return titleText.toString();
    }

    @Override
    public final void setTab(int i) {
        // i is one-based: 1 opens the general chat, 2 opens the guild chat and 3 closes this
        // screen. Below 1 or past the map size the lookup throws, and entries that were never set
        // do nothing.
        switch (TabActionMap.ordinalMap[i - 1]) {
            case 1:
                close();
                return;
            case 2:
                UiNavHelper.navigateTo(ScreenId.GUILD_CHAT, "MapHUD");
                return;
            case 3:
                UiNavHelper.navigateTo(ScreenId.CHAT, "MapHUD");
                return;
            default:
                return;
        }
    }

    @Override
    protected final void updateManagedListeners(boolean z) {
        // On activation, the listener is registered under this screen's event id. If the quests
        // view is open, it is rebuilt at once.
        if (z) {
            EventBus.registerNamed(getEventID(), SlotState.class, new QuestEventListener(this));
            if (this.currentChannelId == 1 && this.currentChannel == ChatChannel.PORTAL_LORDS) {
                switchChannel(ChatChannel.PORTAL_LORDS, 1L, true);
                return;
            }
            return;
        }
        // On deactivation, the SlotState listener under the same id is removed, so no rebuilds
        // reach this screen.
        EventBus.unregisterNamed(getEventID(), SlotState.class);
    }
}
