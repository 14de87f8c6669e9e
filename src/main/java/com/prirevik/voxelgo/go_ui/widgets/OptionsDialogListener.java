package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;

import app.SupportUtils;

/**
 * Opens a two-choice options dialog for a friend.
 */
final class OptionsDialogListener extends ChangeListener {
    final FriendsTable table;
    final BasicUserInfo friend;
    final Stack row;

    OptionsDialogListener(FriendsTable table, BasicUserInfo friend, Stack row) {
        this.table = table;
        this.friend = friend;
        this.row = row;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ChoiceDialog dialog = new ChoiceDialog();

        dialog.setTitle(UiResources.FRIEND_OPTIONS);

        dialog.setFirstText(UiResources.OPTIONS_FIRST_CHOICE);
        dialog.setSecondText(UiResources.OPTIONS_SECOND_CHOICE);

        // The message depends on the current friend data, not on the row. Approved friends are
        // referred to by id, and anyone else by name.
        Friend existingFriend = SupportUtils.game.getChatManager().getFriend(friend.userId);
        if ((existingFriend != null) && (existingFriend.status == FriendStatus.APPROVED)) {
            dialog.setMessage(UiResources.FRIEND_OPTIONS_BY_ID.format(Long.valueOf(friend.userId)));
        } else {
            dialog.setMessage(UiResources.FRIEND_OPTIONS_BY_NAME.format(friend.name));
        }

        // The callback reads the friend and row back through this listener.
        dialog.setCallback(new OptionsDialogCallback(this));
        dialog.confirm();
    }
}
