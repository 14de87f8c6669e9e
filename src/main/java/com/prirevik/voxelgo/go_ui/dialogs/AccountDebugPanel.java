/*
 * Requests the server list for the player's accounts and shows it once the reply arrives. The
 * constructor sends a GetServers request and shows a loading label. AccountResponseHandler
 * receives the reply, and AccountRefreshRunnable later calls showServers on the render thread.
 * showServers replaces the loading label with one card per server.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GetServers;
import com.prirevik.voxelgo.network.messages.ServersResponse;
import com.prirevik.voxelgo.network.messages.ServerMessage;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AccountDebugPanel extends BaseDialog {
   /**
    * In new-account mode every server counts as available, so the no-servers notice appears only
    * when the reply lists no servers at all.
    */
   boolean newAccount;
   final Comparator<ServerMessage> accountSorter = new MessageOrderComparator(this);

   public AccountDebugPanel(boolean newAccount) {
      super(newAccount ? "New Account Debug" : UiResources.SERVER_LIST_TITLE.toString());
      this.newAccount = newAccount;
      GameClient game = SupportUtils.game;
      Class responseClass = ServersResponse.class;
      GetServers request = new GetServers();
      request.addHandler(responseClass, new AccountResponseHandler(this, request));
      List<String> emails = new ArrayList<>();
      if (game.getPlatform() != null) {
         List<String> accountEmails = game.getPlatform().getAccountEmails(false, null);
         if (accountEmails != null) {
            emails.addAll(accountEmails);
         }
      }

      // The request holds the game's own loginInfo object, not a copy, so setting email on the
      // next line changes game.loginInfo as well.
      request.privateLoginInfo = game.loginInfo;
      request.privateLoginInfo.email = GameClient.asString((Object) game.getDeviceInfo().getEmail());
      // The device email is appended after the platform emails with no duplicate check, so it can
      // appear twice in the list.
      emails.add(request.privateLoginInfo.email);
      request.emails = emails;
      request.packageName = GameClient.asString((Object) game.getDeviceInfo().getPackageName());
      game.getNetwork().send(request);
      DistanceFieldLabel loadingLabel = WidgetFactory.headingLabel(UiResources.LOADING);
      this.contentTable.add(loadingLabel);
   }

   void showServers(ServersResponse response) {
      this.contentTable.clearChildren();
      List<ServerMessage> servers = new ArrayList<>();
      // Sorting a copy leaves response.servers in the order it arrived.
      servers.addAll(response.servers);
      Collections.sort(servers, this.accountSorter);
      boolean anyAvailable = false;

      for (ServerMessage server : servers) {
         // Outside new-account mode, full, not yet open and already used servers do not count as available.
         if (!(!this.newAccount && (server.full || server.openTime > TimeUtil.serverNow() || server.haveAccount))) {
            anyAvailable = true;
         }
      }

      // Example outside new-account mode: a reply with one full server leaves anyAvailable false,
      // so the notice is shown and that server's card is still listed below it.
      if (!anyAvailable) {
         DistanceFieldLabel noServersLabel = WidgetFactory.contentLabelAligned(UiResources.NO_SERVERS_AVAILABLE, 14, 1);
         this.contentTable
                 .add(noServersLabel)
                 .expandX()
                 .fillX()
                 .padLeft(UiIconPaths.scaleDp(5.0F))
                 .padRight(UiIconPaths.scaleDp(5.0F))
                 .padBottom(UiIconPaths.scaleDp(10.0F))
                 .padTop(UiIconPaths.scaleDp(10.0F));
         this.contentTable.row();
      }

      for (ServerMessage server : servers) {
         TeamMemberCard card = new TeamMemberCard(this, server);
         this.contentTable.add(card).expandX().fillX().pad(UiIconPaths.scaleDp(5.0F));
         this.contentTable.row();
      }
   }
}
