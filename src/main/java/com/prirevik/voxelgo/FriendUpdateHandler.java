/*
 * Applies a friend-list change pushed by the server to the chat manager and tells the user about
 * it. The status is mapped through SwitchMaps.friendStatusOrder to one of four cases. Two cases
 * add the record and choose a notice by which user id is the local player. One adds it and
 * notifies only on certain transitions, and one removes it.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.FriendUpdate;

final class FriendUpdateHandler implements MessageListener {
    private GameClient client;

    FriendUpdateHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        FriendUpdate update = (FriendUpdate)message;
        // Read before addFriend so case 3 can compare the old status with the new one.
        Friend previous = this.client.chatManager.getFriend(update.friend.otherUserInfo.userId);
        // A status that maps to no case falls through the switch and changes nothing.
        switch(SwitchMaps.friendStatusOrder[update.friend.status.ordinal()]) {
            case 1:
                this.client.chatManager.addFriend(update.friend);
                // When userID1 is the local player, the self notice appears and the view
                // refreshes; otherwise only the other-user notice appears and the view is not
                // refreshed.
                if(update.friend.userID1 == this.client.player.getId()) {
                    this.client.screenManager.getNotifier().showMessage(UiResources.friendSelfNotice.format(update.friend.otherUserInfo.name));
                    this.client.refreshView();
                } else {
                    this.client.screenManager.getNotifier().showMessage(UiResources.friendOtherNotice.format(update.friend.otherUserInfo.name));
                }
                break;
            case 2:
                this.client.chatManager.addFriend(update.friend);
                // Same as case 1 but checked against userID2.
                if(update.friend.userID2 == this.client.player.getId()) {
                    this.client.screenManager.getNotifier().showMessage(UiResources.friendSelfNotice.format(update.friend.otherUserInfo.name));
                    this.client.refreshView();
                } else {
                    this.client.screenManager.getNotifier().showMessage(UiResources.friendOtherNotice.format(update.friend.otherUserInfo.name));
                }
                break;
            case 3:
                this.client.chatManager.addFriend(update.friend);
                // Notifies when there was no earlier record, or the earlier status was PENDING_1
                // and the local player is userID2, or PENDING_2 and the local player is userID1;
                // the null check comes first, so an absent record is never dereferenced.
                if(previous == null || previous.status == FriendStatus.PENDING_1 && update.friend.userID2 == this.client.player.getId() || previous.status == FriendStatus.PENDING_2 && update.friend.userID1 == this.client.player.getId()) {
                    this.client.screenManager.getNotifier().showMessage(UiResources.friendAddedNotice.format(update.friend.otherUserInfo.name));
                    this.client.refreshView();
                }
                break;
            case 4:
                // Removal always refreshes the view but shows no notice.
                this.client.chatManager.removeFriend(update.friend);
                this.client.refreshView();
        }
    }
}
