/*
 * Opens the support link of a section's tip. The tip's SupportLinkKey destination is looked up in
 * SupportLinksStats, and the resulting address is passed to the platform's loadURL. The view
 * attaches this listener only to tips whose destination is non-null.
 */
package com.prirevik.voxelgo.go_ui.g;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;

final class OpenUrlChangeListener extends ChangeListener {
   private HowToPlayView view;
   private HowToPlaySection section;

   OpenUrlChangeListener(HowToPlayView view, HowToPlaySection section) {
      this.view = view;
      this.section = section;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      SupportUtils.game.getPlatform().loadURL(SupportLinksStats.getValue(this.section.getTip().getDestination()));
   }
}
