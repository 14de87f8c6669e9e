/*
 * Boots a client from a resync at team level 8, adds an approved friend with user ID 9, then sends
 * a message of only spaces to that friend. The test checks that the chat manager's recent personal
 * messages stay empty. MenuBoot swaps in globals for the boot, and they are put back after each
 * test.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.ResyncData;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** ChatPanel's send path: a blank message to an approved friend is neither sent nor shown. */
public class ChatSendTest {
   private final MenuBoot boot = new MenuBoot();

   @After
   public void restoreGlobals() {
      // Undoes the globals that boot set, so the next test starts clean.
      this.boot.restore();
   }

   @Test
   public void anEmptyMessageIsRefused() {
      ResyncData resync = MenuBoot.resync();
      // Both team level fields are set to the same value, 8.
      resync.userInfo.basicInfo.teamLevel = 8;
      resync.userExtra.teamLevel = 8;
      GameClient game = this.boot.boot(resync);
      Friend friend = new Friend();
      friend.friendID = 9L;
      friend.userID1 = 7L;
      friend.userID2 = 9L;
      friend.otherUserInfo.userId = 9L;
      friend.otherUserInfo.teamLevel = 8;
      friend.status = FriendStatus.APPROVED;
      // The friend is approved and at the player's level, so the blank text is the only case under
      // test.
      game.getChatManager().addFriend(friend);

      // The message is three spaces, addressed to the friend's user ID 9, with no units attached.
      ChatPanel.sendMessage(null, "   ", ChatChannel.PERSONAL_MESSAGE, 9L, Collections.<UnitData>emptyList());
      assertEquals(0, game.getChatManager().getRecentMessages(ChatChannel.PERSONAL_MESSAGE).size());
   }
}
