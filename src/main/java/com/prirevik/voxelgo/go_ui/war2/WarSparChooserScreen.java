/*
 * Lists a guild's finished normal wars for choosing a spar. buildUi sends a summaries request for
 * the user's guild. handleInput stores the WarSummariesMessage reply and calls refreshContent,
 * which sorts the wars and adds one WarSparMatchRow for each ended war of type NORMAL. A
 * placeholder label shows until a reply arrives, and a no-wars message shows when nothing
 * qualifies.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.net.client.Message;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.WarSummariesMessage;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;
import com.prirevik.voxelgo.network.messages.WarType;

import java.util.Collections;
import java.util.Iterator;

public final class WarSparChooserScreen extends HeaderScrollScreen {
   /**
    * Stays null until the server reply arrives; refreshContent checks this to choose the
    * placeholder.
    */
   private WarSummariesMessage summaries = null;

   public WarSparChooserScreen() {
      super("WarSparChooserScreen", UiResources.spriteSlot305);
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      RequestWarSummaries request = new RequestWarSummaries();
      // The request is scoped to the current user's guild id.
      request.guildId = SupportUtils.game.getUser().getGuildId();
      SupportUtils.game.getNetwork().send(request);
   }

   @Override
   public final void refreshContent() {
      this.overlayTable.clearChildren();
      if (this.summaries == null) {
         this.overlayTable.add(WidgetFactory.buttonLabelColored(UiResources.handle139, 14, "white"));
      } else {
         // Sorting reorders the reply's own war list in place. Ended wars end up newest first,
         // after any unfinished ones, which the loop then skips.
         Collections.sort(this.summaries.wars, new EntryRecencyComparator(this));
         int index = 0;
         Iterator wars = this.summaries.wars.iterator();

         while (wars.hasNext()) {
            WarSummaryMessage war = (WarSummaryMessage)wars.next();
            // Only ended wars of type NORMAL get a row. index counts the rows shown, so indices
            // stay consecutive when wars are skipped.
            if (war.ended && war.type == WarType.NORMAL) {
               WarSparMatchRow row = new WarSparMatchRow(this.skin, index);
               row.setSummary(war);
               this.overlayTable.add(row).expandX().fillX();
               this.overlayTable.row();
               ++index;
            }
         }

         // index also works as the shown-row count: zero means an empty list or every war was
         // filtered out.
         if (index > 0) {
            this.overlayTable.add().expandY();
         } else {
            this.overlayTable.add(WidgetFactory.buttonLabelColored(UiResources.noWarsMessage, 14, "white"));
         }
      }
   }

   @Override
   public final boolean handleInput(Message message) {
      if (message instanceof WarSummariesMessage) {
         this.summaries = (WarSummariesMessage)message;
         this.refreshContent();
         // true marks the summaries reply as handled; every other message type returns false.
         return true;
      } else {
         return false;
      }
   }
}
