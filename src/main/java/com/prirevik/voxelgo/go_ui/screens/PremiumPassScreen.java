/*
 * Detail screen for one premium pass event. refresh rebuilds the body as the event description
 * above a grid of reward icons, five per row, and rebuilds the footer as one featured reward with
 * a claim or buy button under it. Icons are highlighted and checkmarked from the player's pass
 * count and whether a pass is still unclaimed, and the claim button's listener gets the computed
 * caps value as its reward index.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.PremiumPassEventInfo;
import com.prirevik.voxelgo.network.messages.PremiumPassRewards;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;

public final class PremiumPassScreen extends HeaderScrollScreen {

  /**
   * Created lazily by createFooter and then reused; refresh clears it, so createFooter must have
   * run before the first refresh.
   */
  private Table rewardTable;

  /**
   * Package-visible so ClaimRewardListener can read the event ID and rewards.
   */
  PremiumPassEventInfo event = null;

  @Override
  protected Table createFooter() {
    if (this.rewardTable == null) {
      this.rewardTable = new Table();
    }
    return this.rewardTable;
  }

  public PremiumPassScreen(PremiumPassEventInfo event) {
    super("PremiumPassEventScreen", event.eventTitle);
    this.event = event;

  }

  @Override
  public void refresh() {
    this.overlayTable.clearChildren();
    rewardTable.clearChildren();
    Table list = new Table();
    setTitleText((CharSequence) event.eventTitle);
    // Example: 10 reward entries and a pass count of 3 give caps 7, so entries whose index is 7 or
    // less are highlighted when the player has a pass record.
    int caps = event.rewards.size() - SupportUtils.game.getUser().getPassCount(event.eventID);
    for (PremiumPassRewards rewards : event.rewards) {
      if (rewards.rewards.isEmpty()) {
        continue;
      }
      RewardDrop reward = rewards.rewards.get(0);
      boolean highlighted = rewards.index <= caps && PremiumPassHelper.hasPassRecord(this.player, event.eventID);
      ItemIcon2 item = new ItemIcon2(this.skin, reward);
      item.setHighlighted(highlighted);

      Stack stack = new Stack();
      stack.add(new TintedImage(this.skin.getDrawable("base/gear_state/item_frame_thin")));

      stack.add(item);

      if (highlighted) {
        Table overlay = new Table();
        overlay.add(new Image(this.skin.getDrawable("common/common/icon_checkmark"))).expand().fill().pad(scaleDp(8F));
        stack.add(overlay);
      }

      list.add(stack).size(widthPercent(18F)).space(scaleDp(3F));
      // The count is taken after the add, so a new row starts after the 5th, 10th and later
      // stacks; skipped empty entries do not count.
      if (list.getChildren().size % 5 == 0) {
        list.row();
      }
    }
    Button b;
    if (PremiumPassHelper.hasPassRecord(this.player, event.eventID)) {
        boolean claim = PremiumPassHelper.hasUnclaimedPass(this.player, event.eventID);
      b = WidgetFactory.pillButtonStyled(this.skin, UiResources.CLAIM, claim ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
      if (claim) {
        WidgetFactory.redDotOverlay(this.skin, b);
      }

      b.addListener(new ClaimRewardListener(this, caps));
    } else {
      b = WidgetFactory.pillButtonStyled(this.skin, UiResources.BUY_PASS, StandardButtonStyle.GREEN);
      b.addListener(new PremiumPassPurchaseListener(this));
    }

    // The featured reward index is the remaining pass count, or 1 when the player's pass count is
    // -1.
    int i = PremiumPassHelper.getRemainingPasses(this.player, event.eventID);
    if (this.player.getPassCount(event.eventID) == -1) {
      i = 1;
    }

    // Unlike the grid loop, this lookup skips no empty entries, so entry i must exist and hold at
    // least one drop.
    RewardDrop reward = event.rewards.get(i).rewards.get(0);
    ItemIcon2 item = new ItemIcon2(this.skin, reward);
    if (PremiumPassHelper.hasPassRecord(this.player, event.eventID))
    {
      item.setHighlighted(!PremiumPassHelper.hasUnclaimedPass(this.player, event.eventID));
    }
    Stack rewardStack = new Stack();
    rewardStack.add(new TintedImage(this.skin.getDrawable("base/gear_state/item_frame_thin")));
    rewardStack.add(item);

      // The checkmark shows only when the player has a pass record and nothing left to claim,
      // matching the highlight set just above.
      if (!PremiumPassHelper.hasUnclaimedPass(this.player, event.eventID) && PremiumPassHelper.hasPassRecord(this.player, event.eventID)) {
        Table overlay = new Table();
        overlay.add(new Image(this.skin.getDrawable("common/common/icon_checkmark"))).expand().fill().pad(scaleDp(8F));
        rewardStack.add(overlay);
      }
    Table centeredButton = new Table();
    centeredButton.add(b).minWidth(scaleDp(120F)).expand().bottom().padBottom(scaleDp(-20F));

    Table table = new Table();
    table.add(rewardStack).size(scaleDp(80F));
    table.row();
    table.add(centeredButton);

    this.rewardTable.add(table).size(scaleDp(100F)).padBottom(scaleDp(20F));

    this.overlayTable.add(WidgetFactory.contentLabelAligned(event.eventDescription, 14, 1)).expandX().fillX().pad(scaleDp(10F));
    this.overlayTable.row();
    this.overlayTable.add(list).padTop(scaleDp(0.0F));
    this.overlayTable.row();
    this.overlayTable.add().expandY();
  }

}
