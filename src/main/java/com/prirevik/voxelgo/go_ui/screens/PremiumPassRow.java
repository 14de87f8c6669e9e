/*
 * One clickable entry in the premium pass list: the event icon, title, description and, when the
 * pass count is not negative, a progress line, followed by a single action button. The button is
 * START_PASS when the player's pass count for the event is -1 and the player is eligible for it
 * right now, otherwise VIEW_PASS, marked with a red dot when an unclaimed pass exists.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.PremiumPassEventInfo;
import com.prirevik.voxelgo.util.TimeUtil;

final class PremiumPassRow extends ClickablePanel {

  private PremiumPassListScreen screen;

  public PremiumPassRow(PremiumPassListScreen screen, AtlasSkin skin, int index, PremiumPassEventInfo pass) {
    super(skin, index, true);
    this.screen = screen;
    // A count of -1 hides the progress line and, together with eligibility, selects the start
    // button; a count of 0 or more is shown through PASS_PROGRESS.
    int stage = screen.player.getPassCount(pass.eventID);
    Table textTable = new Table();
    textTable.add(WidgetFactory.headingLabelSized(pass.eventTitle, 16)).left();
    textTable.row();
    textTable.add(WidgetFactory.contentLabelAligned(pass.eventDescription, 12, 8)).expand().left();
    if (stage >= 0) {
      textTable.row();
      textTable.add(WidgetFactory.contentLabelColored(UiResources.PASS_PROGRESS.format(stage), 12, "orange")).left().padTop(scaleDp(5F));
    }
    Table master = new Table();
    master.pad(scaleDp(8F));

    master.add(new Image(skin.getDrawable(pass.eventIcon))).padLeft(scaleDp(5F)).size(scaleDp(60F));

    master.add(textTable).expand().top().fillX().padLeft(scaleDp(5F)).padRight(scaleDp(5F));

    add(master);
    // Looks up the SpecialEvent by passing the pass's eventID to findByStartTime; the result feeds
    // the eligibility check below.
    SpecialEvent event = screen.passManager.findByStartTime(pass.eventID);

    // Example: a count of -1 for an event the player is not eligible for still gets the VIEW_PASS
    // button.
    if (screen.player.getPassCount(pass.eventID) == -1 &&
            EventSchedules.isEligible(screen.player, event, TimeUtil.serverNow(), true)) {
      Button boostButton = WidgetFactory.pillButtonStyled(skin, UiResources.START_PASS, StandardButtonStyle.GREEN);
      boostButton.addListener(new ClickSendListener(this, screen, pass));
      master.add(boostButton).width(scaleDp(70F));

    } else {
      Button claimButton = WidgetFactory.pillButtonStyled(skin, UiResources.VIEW_PASS, StandardButtonStyle.GREEN);
      if (PremiumPassHelper.hasUnclaimedPass(PremiumPassListScreen.getPlayer(), pass.eventID)) {
        WidgetFactory.redDotOverlay(skin, claimButton);
      }
      claimButton.addListener(new ClickSendAltListener(this, screen, pass));
      master.add(claimButton).width(scaleDp(50F));

    }
  }


}
