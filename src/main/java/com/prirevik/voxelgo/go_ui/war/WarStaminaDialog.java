/*
 * Builds the war stamina refill dialog for the current user in the active match. The constructor
 * finds the user's unit on side one and derives the refill amount, the regeneration interval, and
 * the current and maximum stamina. It then lays out a stamina bar beside either a full-stamina
 * label or a countdown to full stamina. WarStaminaTimerListener later swaps the content of the
 * package-visible container between that table and a full label, so both fields must keep what is
 * built here. One button only closes the dialog, and the other runs WarStaminaRefillListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

/*
 * Dialog for refilling the player's war stamina
 */

public final class WarStaminaDialog extends BaseDialog {
   Table table;
   Container<Actor> container;

   public WarStaminaDialog(int pStamsToRestore, WarLineupSlot pWarSlot) {
      super(UiResources.warStaminaTitle);
      
      MatchImpl war = SupportUtils.game.getCurrentMatch();
      // With no active match the problem is reported silently and the constructor returns before
      // any widgets below are added.
      if (war == null) {
    	  SupportUtils.game.getPlatform().handleSilentException(new Throwable("No active war, war stamina does not apply"));
    	  return;
      }

      Unit member = war.getSideOneData().findUnit(SupportUtils.game.getUser().getId());
      // The refill amount is capped by attack minus speed; a request of 5 with attack 10 and speed
      // 7 gives min(5, 3) = 3, and a missing unit gives 0.
      int stamsRefilled = Math.min(pStamsToRestore, member != null ? member.getAttack() - member.getSpeed() : 0);
      // With a unit and a current match, this is staminaAtTime at server now; with a unit but no
      // match, it is the guild perk value; with no unit, it is 0.
      long nextStaminaGenerationInterval = member != null 
    		  ? SupportUtils.game.getCurrentMatch() != null ? WarStaminaUtil.staminaAtTime(member, TimeUtil.serverNow())
        		: SupportUtils.getPerkLevelValue(SupportUtils.game.getGuild(), GuildPerk.WAR_STAMINA_GENERATION_INTERVAL, false) : 0l;
      int currentStamina = member != null ? member.getStars() : 0;
      int maxStamina = WarStaminaUtil.maxStamina(member);
      
      long timeToFullyRefillStamina = WarStaminaUtil.timeToFullStamina(member);
      ResourceBar staminaView = new ResourceBar(skin, ResourceType.WAR_STAMINA, false, true, false);

      DistanceFieldLabel bottomStaminaLabel = WidgetFactory.contentLabelSized(UiResources.staminaFullInText, 12);
      
      // The countdown ends at server now plus the time left until stamina is full.
      CountdownLabel countdownLabel = WidgetFactory.counterLabel(TimeUtil.serverNow() + timeToFullyRefillStamina, LabelStyleType.Heading, 12, "green");
      countdownLabel.setDecimalPlaces(2);
      countdownLabel.setListener(new WarStaminaTimerListener(this, member, staminaView));
      this.table = new Table();
      this.table.add(bottomStaminaLabel).padRight(UiIconPaths.scaleDp(2.0F));
      this.table.add(countdownLabel);
      // Shows the full-stamina heading once current stamina has reached the maximum, and otherwise
      // shows the countdown table.
      this.container = new Container<Actor>(currentStamina >= maxStamina ? WidgetFactory.headingLabelSized(UiResources.staminaFullText, 14) : this.table);
      // Only active members see the regeneration rate text, with the interval passed to
      // durationTextLimited with a limit of 2; everyone else, including a missing unit, sees the
      // inactive text.
      DistanceFieldLabel staminaRateLabel = WidgetFactory.contentLabelAligned(
            member != null && member.getUnitType() == GuildMemberStatus.ACTIVE ? UiResources.staminaRegenRateText.format(new Object[]{DisplayStringUtil.durationTextLimited(nextStaminaGenerationInterval, 2)}) : UiResources.staminaRegenInactiveText,
            14,
            1
         );
      //Create main table
      Table staminaBarTableLetm = new Table();
      staminaBarTableLetm.add(staminaView).width(UiIconPaths.scaleDp(120.0F)).pad(UiIconPaths.scaleDp(10.0F));
      staminaBarTableLetm.add(this.container);

      //Create background panel
      Stack stack = WidgetFactory.sunkenPanel(skin);
      stack.add(staminaBarTableLetm);

      // The button with the cancel text only closes the dialog, and the button with the confirm
      // text runs the refill checks.
      Button refillBottomBtn = WidgetFactory.pillButton(skin, UiResources.refillCancelText);
      refillBottomBtn.addListener(new CloseDialogListener(this));
      Button closeBottomBtn = WidgetFactory.pillButton(skin, UiResources.refillConfirmText);
      closeBottomBtn.addListener(new WarStaminaRefillListener(this, stamsRefilled, member, war, pWarSlot));
      Table table = new Table();
      Table textTable = new Table();
      textTable.add(WidgetFactory.contentLabelAligned(UiResources.refillAmountText.format(new Object[]{pStamsToRestore}), 14, 1)).expandX().fillX();
      textTable.row();
      textTable.add(staminaRateLabel).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
      textTable.row();
      textTable.add(WidgetFactory.contentLabel(UiResources.warStaminaHint));
      textTable.row();
      textTable.add(WidgetFactory.contentLabelAligned(UiResources.refillFooterText, 14, 1)).expandX().fillX();
      table.add(refillBottomBtn).center().expandX().width(UiIconPaths.widthPercent(20.0F));
      table.add(closeBottomBtn).expandX().width(UiIconPaths.widthPercent(20.0F));
      this.bottomTable.add(stack).expand().top().fillX().padTop(UiIconPaths.scaleDp(1.0F));
      // The top padding is 1.05 times the stamina bar table's preferred height, so a bar table 100
      // px high gives 105 px above the text.
      this.topTable
         .add(textTable)
         .expand()
         .fillX()
         .pad(staminaBarTableLetm.getPrefHeight() * 1.05F, UiIconPaths.scaleDp(20.0F), UiIconPaths.scaleDp(25.0F), UiIconPaths.scaleDp(20.0F));
      this.topTable.row();
      this.topTable.add(table).expandX().fillX().center().bottom();
   }
}
