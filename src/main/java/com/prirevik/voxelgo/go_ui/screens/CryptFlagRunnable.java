/*
 * Runs once on the render thread after the screen is shown. It plays a pending banner animation as
 * a result dialog centred on the card's flag, marking the screen as animating so that refreshes
 * queue until CryptAnimationCallback ends it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.combat.BannerType;
import com.prirevik.voxelgo.go_ui.widgets.CryptResultDialog;

final class CryptFlagRunnable implements Runnable {

   final CryptScreen screen;


   CryptFlagRunnable(CryptScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      // Layout is forced first so the flag actor has a current size and position before its stage
      // coordinates are read.
      this.screen.contentTable.layout();
      this.screen.cryptView.layout();
      if(this.screen.pendingAnimation == BannerType.NONE) {
         return;
      }
      if(this.screen.animating) {
         return;
      }
      if(this.screen.cryptData == null) {
         return;
      }
      // Set before the dialog opens so queueRefresh defers incoming updates instead of rebuilding
      // under the animation.
      this.screen.animating = true;
      Actor flag = this.screen.cryptView.findActor("crypt_flag");
      Vector2 position = flag.localToStageCoordinates(new Vector2());
      // Shifts the flag's corner to its centre; a 40x60 flag at (100, 200) gives (120, 230).
      position.x += flag.getWidth() / 2.0F;
      position.y += flag.getHeight() / 2.0F;
      CryptResultDialog dialog = new CryptResultDialog(this.screen.skin, this.screen.cryptData, position, this.screen.pendingAnimation);
      dialog.setCloseCallback(new CryptAnimationCallback(this));
      dialog.show();
      // Cleared so a later run cannot replay the same banner.
      this.screen.pendingAnimation = BannerType.NONE;
   }
}
