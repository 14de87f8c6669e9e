/*
 * Reward dialog for quest progress. The base dialog gets the rewards title and a hero XP grant
 * built from the progress and callback. This class adds a header with the reward count and a
 * scrollable grid of reward item slots. It shows only a confirm button and cannot be dismissed, so
 * the player has to confirm to close it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.combat.QuestProgress;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot;

public final class ObjectSummaryPanel extends RewardSummaryDialog {

  public ObjectSummaryPanel(final QuestProgress progress,
      final GameCallback callback) {
    super(UiResources.REWARDS_TITLE, new HeroXpGrant(progress, callback));
    Table itemsTable = new Table();
    Table header = new Table();
    header.add(WidgetFactory.contentLabelAligned(UiResources.REWARD_COUNT.format(progress.rewards.size()), 14,
        Align.center)).expandX().fillX();
    {
      header.row();
      header.add(WidgetFactory.headingLabelSized(UiResources.REWARDS_HEADING, 14)).space(scaleDp(5.0f));
    }

    // Add the items
    for (Pair<SlotEntry, Integer> reward : progress.rewards) {
      // The cast assumes each reward's first element is a SlotEntryView.
      ItemSlot itemSlot =
          new ItemSlot(skin, (SlotEntryView) reward.getFirst());
      itemSlot.setShowQuantity(true);
      itemsTable.add(itemSlot).size(scaleDp(50.0f)).space(scaleDp(10.0f));

      // Rows wrap every five slots: after the 5th, 10th and later slots the child count is a
      // multiple of five, so a new row starts.
      if (itemsTable.getChildren().size % 5 == 0) {
        itemsTable.row();
      }
    }

    ScrollPane itemsPane = new ScrollPane(itemsTable);
    // Overscroll is turned off on both axes, so the grid stops at its edges.
    itemsPane.setOverscroll(false, false);

    extraTable.add(header).expandX().fillX().padBottom(scaleDp(5.0f));
    {
      extraTable.row();
      extraTable.add(itemsPane);
    }
  }

  @Override
  protected final CharSequence getConfirmText() {
    return UiResources.REWARDS_CONFIRM;
  }

  @Override
  protected final boolean showsCancel() {
    return false;
  }

  @Override
  public final boolean isDismissable() {
    return false;
  }
}
