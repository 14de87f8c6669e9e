/*
 * Screen listing premium pass events. The constructor sends a request for event info, and refresh
 * shows a loading label until handleInput receives the PremiumPassRewardsResponse; after that it
 * shows either a no-passes message or one PremiumPassRow per event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PremiumPassEventInfo;
import com.prirevik.voxelgo.network.messages.PremiumPassRewardsResponse;
import com.prirevik.voxelgo.network.messages.RequestPremiumPassEventInfos;
import app.SupportUtils;

// Displays a list of events
public final class PremiumPassListScreen extends HeaderScrollScreen {

  /**
   * Stays null until the response arrives; refresh treats null as still loading.
   */
  private PremiumPassRewardsResponse passData = null;
  /**
   * Read by each PremiumPassRow to look up the SpecialEvent for its pass.
   */
  EventBonusManager passManager = EventSchedules.getPrimaryConfig();

  public PremiumPassListScreen() {
    super("premiumPassEentScreen", UiResources.PREMIUM_PASS_TITLE);
    SupportUtils.game.getNetwork().send(new RequestPremiumPassEventInfos());
  }

  @Override
  public void refresh() {
    this.overlayTable.clearChildren();
    if (this.passData == null) {
      this.overlayTable.add(WidgetFactory.headingLabelSized(UiResources.LOADING, 16));
      return;
    }

    if (this.passData.events.isEmpty()) {
      this.overlayTable.add(WidgetFactory.headingLabelSized(UiResources.NO_ACTIVE_PASSES, 16));
      return;
    }
    Table table = new Table();
    for (PremiumPassEventInfo event : this.passData.events) {
      // The row index is the child count before the add, so rows are numbered 0, 1, 2 in event
      // order.
      table.add(new PremiumPassRow(this, this.skin, table.getChildren().size, event)).expandX().fillX();
      table.row();
    }
    this.overlayTable.add(table).expandX().fillX();
    this.overlayTable.row();
    // Empty cell that takes the spare height so the list is not stretched to fill it.
    this.overlayTable.add().expandY();
  }


  @Override
  public boolean handleInput(Message msg) {
    if (msg instanceof PremiumPassRewardsResponse) {
      this.passData = (PremiumPassRewardsResponse) msg;
      refresh();
      return true;
    }
    return false;
  }
}
