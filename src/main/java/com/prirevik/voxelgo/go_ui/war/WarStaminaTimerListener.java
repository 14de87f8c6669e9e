/*
 * Updates the war stamina dialog each time its countdown finishes. It rereads the member's stamina
 * and swaps the dialog's container between a full label and the countdown table. It then restarts
 * the countdown for the time left until full stamina and refreshes the stamina bar.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.util.TimeUtil;

final class WarStaminaTimerListener implements CountdownListener {
   private WarStaminaDialog dialog;
   private Unit member;
   private ResourceBar staminaView;

   WarStaminaTimerListener(WarStaminaDialog dialog, Unit member, ResourceBar staminaView) {
      this.dialog = dialog;
      this.member = member;
      this.staminaView = staminaView;
   }

   @Override
   public final void onCountdownEnd(CountdownLabel label) {
      int stamina = this.member.getStars();
      int maxStamina = WarStaminaUtil.maxStamina(this.member);
      // A new heading label is built each time the countdown ends at full stamina, while the
      // countdown case reuses the dialog's single table.
      this.dialog.container.setActor(stamina >= maxStamina ? WidgetFactory.headingLabelSized(UiResources.staminaFullText, 14) : this.dialog.table);
      // Restarting from server now keeps the label counting toward the next time stamina becomes
      // full.
      label.setEndTime(TimeUtil.serverNow() + WarStaminaUtil.timeToFullStamina(this.member));
      this.staminaView.refreshValue();
   }
}
