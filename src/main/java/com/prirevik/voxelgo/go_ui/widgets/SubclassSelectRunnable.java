/*
 * Sends the chosen subclass to the server with a null result callback and rebuilds the panel for
 * its hero right away, without waiting for a reply.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;

final class SubclassSelectRunnable implements Runnable {
   private SubclassConfirmListener listener;

   SubclassSelectRunnable(SubclassConfirmListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      ServerRequests.chooseHeroSubclass(this.listener.choice.panel.hero.getUnitType(), this.listener.choice.heroClass, null);
      this.listener.choice.panel.rebuild(this.listener.choice.panel.hero);
   }
}
