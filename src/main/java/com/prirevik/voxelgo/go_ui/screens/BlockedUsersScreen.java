/*
 * Lists the players the user has blocked. The constructor sends a GetBlockedList request; when the
 * BlockedList reply arrives, handleInput stores it and refreshContent rebuilds the table. It shows
 * one BlockedUserRow per player, sorted by ORDER, or a wrapped message when the list is empty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BlockedList;
import com.prirevik.voxelgo.network.messages.GetBlockedList;
import com.prirevik.voxelgo.network.messages.PlayerRow;

import java.util.Collections;
import java.util.Comparator;

public final class BlockedUsersScreen extends HeaderScrollScreen {
    private static final Comparator<PlayerRow> ORDER = new BlockedUserComparator();
    /**
     * Starts as a new BlockedList until the server's reply replaces it.
     */
    BlockedList blockedUsers = new BlockedList();
    private Table listTable;

    public BlockedUsersScreen() {
        super("BlockedUsersScreen", UiResources.blockedUsersTitle);
        // The request goes out at construction, before buildUi, so the reply may come back at any
        // time after that.
        SupportUtils.game.getNetwork().send(new GetBlockedList());
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        this.listTable = new Table();
        this.overlayTable.add(this.listTable).expand().fill().padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));
    }

    @Override
    public final boolean handleInput(Message message) {
        if (message instanceof BlockedList) {
            this.blockedUsers = (BlockedList) message;
            refreshContent();
            return true;
        }
        return false;
    }

    @Override
    public final void refreshContent() {
        // The whole table is rebuilt on every refresh, so old rows never stay behind.
        this.listTable.clearChildren();
        if (this.blockedUsers.users.isEmpty()) {
            Label emptyLabel = WidgetFactory.headingLabelSized(UiResources.noBlockedUsersText, 16);
            emptyLabel.setWrap(true);
            // Alignment 1 is scene2d's center.
            emptyLabel.setAlignment(1);
            this.listTable.add(emptyLabel).expandX().fillX();
            return;
        }
        // Sorts the received list in place before rows are built.
        Collections.sort(this.blockedUsers.users, ORDER);
        this.listTable.padTop(UiIconPaths.scaleDp(5.0f));
        for (PlayerRow row : this.blockedUsers.users) {
            BlockedUserRow rowWidget = new BlockedUserRow(this, this.skin, row);
            this.listTable.add(rowWidget).expandX().fillX().space(UiIconPaths.scaleDp(10.0f));
            this.listTable.row();
        }
        // A trailing expanding cell keeps the rows packed at the top.
        this.listTable.add().expandY();
    }
}
