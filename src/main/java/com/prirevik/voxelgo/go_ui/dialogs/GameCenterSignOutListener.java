/*
 * Click handler in a SocialLinkDialog that removes the Game Center link from the current user. It
 * signs the local service out, with no callback, only when the service is signed in. It then
 * always asks the game client to unlink the provider and redraws the dialog so its rows show the
 * change.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SocialService;

final class GameCenterSignOutListener extends VisibleClickListener {
    private SocialLinkDialog screen;

    GameCenterSignOutListener(SocialLinkDialog screen) {
    this.screen = screen;
  }

  @Override
  public final void onClick(InputEvent event) {
    SocialService gameCenter = SupportUtils.game.getSocialServices().getGameCenter();
    if (gameCenter.isSignedIn()) {
      gameCenter.signOut(null);
    }

    GameClient game = SupportUtils.game;
    game.unlinkAccount(game.getUser().getId(), AuthProvider.GAME_CENTER);
    this.screen.refresh();
  }
}
