/*
 * Listener for UserInfoResponse that logs the response and caches it by user id. When the response
 * names a positive user id that is neither the current user nor in knownUserIds, it builds a
 * two-entry account list of the received account and a device entry made from the current user,
 * and opens the account manager in warning mode.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsMode;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;

final class UserInfoHandler implements MessageListener {
   private GameClient client;

   UserInfoHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UserInfoResponse response = (UserInfoResponse)message;
      Gdx.app.log(GameClient.TAG, "userInfoResponse: " + response);
      // Every response is cached first, including ones for the current user or a zero id.
      this.client.getInfoCache().put(response.userInfo.userId, response);
      // Another known account exists: offer a choice between it and this device's account
      if(response.userInfo.userId > 0L && response.userInfo.userId != this.client.getUser().getId() && !this.client.knownUserIds.contains(response.userInfo.userId)) {
         ExistingUserInfos userInfos = new ExistingUserInfos();
         // Set to 2 to match the two entries added below: the received account and the device
         // account.
         userInfos.uniqueUsers = 2;
         userInfos.userInfo.add(response);
         UserInfoResponse deviceInfo = new UserInfoResponse();
         // Only id, name and shard come from the current user; other fields keep the defaults of a
         // new UserInfoResponse.
         deviceInfo.authType = AuthProvider.DEVICE;
         deviceInfo.userInfo.userId = this.client.getUser().getId();
         deviceInfo.userInfo.name = this.client.getUser().getDisplayName2();
         deviceInfo.shardId = this.client.getUser().getShardId();
         userInfos.userInfo.add(deviceInfo);
         // An account screen already on top is updated in place instead of pushing a second copy.
         if(this.client.screenManager.getTopScreen() instanceof ManageAccountsScreen) {
            ((ManageAccountsScreen)this.client.screenManager.getTopScreen()).setAccountsAndMode(userInfos, ManageAccountsMode.WARNING);
         } else {
            this.client.screenManager.showScreen(new ManageAccountsScreen(userInfos, ManageAccountsMode.WARNING));
         }
      }

   }
}
