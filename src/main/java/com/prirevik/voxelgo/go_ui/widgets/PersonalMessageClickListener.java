package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.ChatChannel;

import app.SupportUtils;

/**
 * Plays a click sound, then opens the personal message channel for this friend's user id.
 */
final class PersonalMessageClickListener extends VisibleClickListener {
    private FriendsTable table;
    private BasicUserInfo friend;

    PersonalMessageClickListener(FriendsTable table, BasicUserInfo friend) {
        this.table = table;
        this.friend = friend;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        UiNavHelper.openChatChannel(ChatChannel.PERSONAL_MESSAGE, friend.userId);
    }
}
