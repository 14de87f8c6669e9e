/*
 * Receives a red-dot visibility result and wraps it, together with this callback, in a
 * VisibilityRunnable posted through Gdx.app.postRunnable, so the work runs on the application's
 * main loop thread.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.RedDotCallback;

final class TableCallback implements RedDotCallback {
   final Table table;
   private AccountScreen owner;

   TableCallback(AccountScreen owner, Table table) {
      this.owner = owner;
      this.table = table;
   }

   @Override
   public final void onResult(boolean visible) {
      Gdx.app.postRunnable(new VisibilityRunnable(this, visible));
   }
}
