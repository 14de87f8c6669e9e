/*
 * Shows a dialog for an event reward with two views that arrow buttons switch between: a centered
 * description of the first event reward, and a headed list of its bullet points. The showRewards
 * flag picks the view, the two click listeners set it and call rebuild, and rebuild clears and
 * refills the top table each time. The title comes from the reward source and the manager passed
 * in, and the first reward is read from that manager.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.specialevent.LocalizedEventText;
import com.prirevik.common.specialevent.rewards.EventChestData;
import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class EventChestDialog extends BaseDialog {
   private static final float PAD = UiIconPaths.scaleDp(15.0F);
   private List<Image> tabImages = new ArrayList();
   private boolean loaded = false;
   private RewardSource eventData;
   private EventBonusManager eventSource;
   private EventChestData<?, ?, ?> eventInfo;
   /**
    * Package-private so the show listeners can set it before calling rebuild; true selects the
    * description view, false the bullet list.
    */
   boolean showRewards;
   private Stack rootStack;
   private WidgetGroup detailsButton;
   private WidgetGroup rewardsButton;

   public EventChestDialog(RewardSource data, EventBonusManager source) {
      super(DisplayStringUtil.rewardLabel(data, source));
      this.eventData = data;
      this.eventSource = source;
      this.showRewards = true;
      this.detailsButton = WidgetFactory.arrowButton(this.skin, false);
      this.detailsButton.addListener(new ShowDetailsListener(this));
      this.rewardsButton = WidgetFactory.arrowButton(this.skin, true);
      this.rewardsButton.addListener(new ShowRewardsListener(this));
      this.rootStack = new Stack();
      // Cached once for the description view, while the list view reads getFirstReward again on
      // each rebuild. Either may be null, which leaves the label empty or the list blank.
      this.eventInfo = source.getFirstReward();
      Table buttons = new Table();
      // The negative 25dp side padding pushes each arrow past the edge of its cell toward the
      // dialog border.
      buttons.add(this.rewardsButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expand().left().padLeft(UiIconPaths.scaleDp(-25.0F));
      buttons.add(this.detailsButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expand().right().padRight(UiIconPaths.scaleDp(-25.0F));
      this.bottomTable.add(buttons).expand().fill();
      // Must run after both arrow buttons exist, because rebuild sets their visibility.
      this.rebuild();
   }

   // Shows either the event description or the list of bonus lines, split at each "%".
   final void rebuild() {
      // Without clearing, each switch would append another view below the old one.
      this.topTable.clearChildren();
      if (this.showRewards) {
         // Only the arrow that leads to the other view is shown.
         this.rewardsButton.setVisible(false);
         this.detailsButton.setVisible(true);
         // Alignment 1 is center in libGDX's Align, so the wrapped text is centered on each line
         // and within the label.
         Label label = WidgetFactory.contentLabelAligned("", 14, 1);
         label.setAlignment(1, 1);
         label.setWrap(true);
         if (this.eventInfo != null) {
            label.setText(this.eventInfo.getDetailsScreenInfo());
         }
         Label cardLabel = WidgetFactory.contentLabelAligned("", 14, 1);
         cardLabel.setAlignment(1, 1);
         cardLabel.setWrap(true);
         if (this.eventInfo != null) {
            cardLabel.setText(this.eventInfo.getSelectionCardInfo());
         }
         this.topTable.add(label).width(UiIconPaths.widthPercent(50.0F)).expand().center();
      } else {
         this.rewardsButton.setVisible(true);
         this.detailsButton.setVisible(false);
         this.topTable.add(WidgetFactory.headingLabel(UiResources.EVENT_CHEST_DETAILS_HEADER)).left().top().expandX().padLeft(UiIconPaths.scaleDp(20.0F));
         this.topTable.row();
         Table listTable = new Table();
         listTable.defaults().space(UiIconPaths.scaleDp(5.0F)).left();
         EventChestData<ResourceType, RewardDrop, EventChestStats> data = this.eventSource.getFirstReward();
         if (data != null) {
            for (LocalizedEventText text : data.getBulletPoints()) {
               // For example, a bullet "Gold +10% XP +5%" splits into "Gold +10" and " XP +5",
               // which become the rows "Gold +10%" and "XP +5%"; a piece with no following percent
               // sign still gets one appended, and blank pieces are dropped.
               String[] parts = text.toString().split("%");
               for (String s : parts) {
                  String trimmed = s.trim();
                  if (!trimmed.isEmpty()) {
                     listTable.add(WidgetFactory.contentLabel(trimmed + "%")).left().expandX();
                     listTable.row();
                  }
               }
            }
         }

         this.topTable.add(listTable);
      }

   }
}
