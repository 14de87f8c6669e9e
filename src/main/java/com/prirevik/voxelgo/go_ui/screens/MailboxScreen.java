/*
 * Lists the player's unexpired mail, newest order by byRecentTime. System-type messages go in a
 * section on top and the rest go below, along with an optional claim-all or delete-all button.
 * refresh rebuilds the whole list each time. It runs on reload and whenever MailboxUpdateListener
 * sees a MAIL event. show asks the server for new messages. The bulk buttons' confirm listeners
 * call reload, which sends a take-all request and then refreshes from local data.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Sort;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.HelpshiftStorageAdapter;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.MessageRow;
import com.prirevik.voxelgo.util.TimeUtil;
import java.util.Iterator;
import app.SupportUtils;

public class MailboxScreen extends HeaderScrollScreen {

    /**
     * Reset at the start of each refresh. It becomes true once any listed message is a system
     * type.
     */
    private boolean hasPriority;
    
    public MailboxScreen() {
        super("MailboxScreen", UiResources.MAILBOX_TITLE);

        // Every SlotState event reaches MailboxUpdateListener, which refreshes only for MAIL.
        addManagedListener(com.prirevik.voxelgo.game.effects.SlotState.class, new MailboxUpdateListener(this));
    }

    @Override
    public void show() {
        super.show();
        // The request goes out on every show, after the base screen has been shown.
        com.prirevik.voxelgo.game.ServerRequests.getNewMailMessages();
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }
    
    /**
     * Called by both bulk confirm listeners when they get SECOND. The refresh runs straight away
     * on the player's current mail data.
     */
    protected final void reload() {
        com.prirevik.voxelgo.game.ServerRequests.takeAllMailAttachments();
        this.refresh();
    }

    @Override
    public final void refresh() {
        // Nothing is built while skin is still null.
        if (this.skin == null) {
            return;
        }

        // These flags are set by the loop below. hasUnclaimedAttachments means any message is
        // unread and not expired. playerSent means any message has rewards. hasPlayerMail means
        // any message passes isPlayerMail.
        boolean hasUnclaimedAttachments = false;
        boolean hasMessages = false;
        boolean playerSent = false;
        boolean hasPlayerMail = false;
        this.hasPriority = false;
        PlayerData playerData = SupportUtils.game.getUser();
        long now = TimeUtil.serverNow();
        // Clearing first lets repeated refreshes replace the rows instead of stacking them.
        this.overlayTable.clearChildren();
        this.overlayTable.top();

        Array<MailMessage> messages = new Array<>();
        Iterator<? extends MailMessage> mailMessages = playerData.getMailMessages().iterator();

        MailMessage message;
        while (mailMessages.hasNext()) {
            message = mailMessages.next();
            // Only strictly expired mail is dropped. A message whose expiry equals now is still
            // listed.
            if (message.getExpireTime() < now) continue;
            messages.add(message);
        }

        // Rows are numbered by their index after this sort.
        Sort.instance().sort(messages, UnitSortOrders.byRecentTime);
        Table topTable = new Table();
        Table priorityTable = new Table();

        MessageRow row;
        for (int i = 0; i < messages.size; ++i) {
            message = messages.get(i);
            row = new com.prirevik.voxelgo.go_ui.widgets.MessageRow(this.skin, message, i);
            hasMessages = true;
            // system messages get their own table above the rest
            if (HelpshiftStorageAdapter.isSystemType(message.getType())) {
                this.hasPriority = true;
                topTable.row();
                topTable.add(row).expandX().fillX();
            } else {
                // Non-system rows go here, and the bulk button is appended after them later.
                priorityTable.row();
                priorityTable.add(row).expandX().fillX();
            }

            // The clock is read again here, so a message that is listed but has just reached
            // expiry does not set the flag.
            if (!message.isRead() && message.getExpireTime() > TimeUtil.serverNow()) {
                hasUnclaimedAttachments = true;
            }

            if (message.getRewards().size() > 0) {
                playerSent = true;
            }

            if (HelpshiftStorageAdapter.isPlayerMail(message)) {
                hasPlayerMail = true;
            }
        }

        // The two flags may come from different messages. For example, one unread system message
        // plus one read player mail makes both flags true, and the button is shown.
        if (hasUnclaimedAttachments && hasPlayerMail) {
            Button button;
            DistanceFieldLabel descLabel;
            Table deleteAllTable = new Table();
            // Claim-all is chosen if any listed message has rewards, read or not. Otherwise
            // delete-all is shown. The claim-all listener gets the sorted, unexpired list.
            if (playerSent) {
                button = WidgetFactory.pillButtonSized(this.skin, UiResources.CLAIM_ALL, 14, com.prirevik.voxelgo.go_ui.StandardButtonStyle.GREEN);
                button.addListener(new DeleteAllClickListener(this, messages));
                descLabel = WidgetFactory.contentLabel(UiResources.CLAIM_ALL_INFO);
            } else {
                button = WidgetFactory.pillButton(this.skin, UiResources.DELETE_ALL);
                button.addListener(new DeleteClickListener(this));
                descLabel = WidgetFactory.contentLabel(UiResources.DELETE_ALL_INFO);
            }

            deleteAllTable.add(button).minWidth(UiIconPaths.widthPercent(50));
            deleteAllTable.row();
            deleteAllTable.add(descLabel);

            priorityTable.row();
            priorityTable.add(deleteAllTable).expandX().fillX().pad(UiIconPaths.scaleDp(5));
        }

        if (this.hasPriority) {
            this.overlayTable.add(topTable).expandX().fillX().padTop(UiIconPaths.scaleDp(2));
            this.overlayTable.row();
        }

        if (hasMessages) {
            // The lower section is added whenever any message is listed, even if every message
            // went to the top section. It gets its own 2dp top gap only when no system section
            // sits above it.
            this.overlayTable.add(priorityTable).expandX().fillX().padTop(this.hasPriority ? 0 : UiIconPaths.scaleDp(2));
        }

        // The empty state is a checkmark and the MAILBOX_EMPTY text in a sunken panel, centred at
        // 80% of the screen width.
        if (!hasMessages) {
            Image icon = new Image(skin.getDrawable("common/common/icon_checkmark"), com.badlogic.gdx.utils.Scaling.fit);
            DistanceFieldLabel label = WidgetFactory.contentLabelAligned(UiResources.MAILBOX_EMPTY, 16, 8);
            Table messageTable = new Table();
            messageTable.pad(UiIconPaths.scaleDp(5));
            messageTable.add(icon).size(UiIconPaths.scaleDp(35));
            messageTable.add(label).padLeft(UiIconPaths.scaleDp(5)).expandX().fillX();
            Stack frame = WidgetFactory.sunkenPanel(skin);
            frame.add(messageTable);

            this.overlayTable.add(frame).expandX().expandY().center().width(UiIconPaths.widthPercent(80));
        }
    }

}
