/*
 * Opens the crypt difficulty selection dialog when the header's settings button changes. That
 * button is shown only to guild roles allowed to edit the difficulty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.CryptSelectDialog;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;

final class CryptSettingsListener extends ChangeListener {

   private CryptScreen screen;


   CryptSettingsListener(CryptScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      BannerProgressMessage cryptData = this.screen.cryptData;
      CryptSelectDialog dialog = new CryptSelectDialog();
      dialog.show();
   }
}
