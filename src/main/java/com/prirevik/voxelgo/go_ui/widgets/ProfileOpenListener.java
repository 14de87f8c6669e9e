/*
 * On a change event from the profile button, opens a ChoicePanel for the stored guild entry.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.dialogs.ChoicePanel;

final class ProfileOpenListener extends ChangeListener {
   private MessageCard card;
   private GuildEntry message;

   ProfileOpenListener(MessageCard messageCard, GuildEntry guildData) {
      super();
      this.card = messageCard;
      this.message = guildData;
   }

   @Override
   public final void changed(ChangeEvent changeEvent, Actor actor) {
      // A new panel is created and shown on every change event.
      new ChoicePanel(message).show();
   }
}
