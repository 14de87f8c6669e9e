/*
 * Shows one reward drop as an icon whose main child depends on the drop's kind: an item slot, a
 * resource card or an ember-shard gear card. Each change to the drop, the resolved flag or the
 * drop count goes through rebuild. Rebuild clears the children and recreates the red marker and
 * the ×2, ×3 and ×4 drop badges. The remaining setters only forward state to whichever child
 * widgets are non-null. layout places the overlays around the top-right corner. The info-anchor
 * methods return a tooltip panel for the drop's kind, but only after enableTooltip has been
 * called.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.List;

public class ItemIcon2 extends BounceStack implements InfoAnchor {
   /**
    * Rebuild creates at most one of these three per pass, chosen by the drop's kind. The setters
    * skip any that are null.
    */
   private ItemSlot2 itemWidget;
   private ItemCard resourceWidget;
   private GearStateCard emberWidget;
   /**
    * Starts as an empty drop, so passing null to the constructor still leaves a non-null reward
    * for rebuild to test.
    */
   private RewardDrop rewardData = new RewardDrop();
   /**
    * Once markResolved sets this, rebuild no longer copies the drop's quantity into the new child.
    */
   private boolean resolved = false;
   private AtlasSkin context;
   /**
    * Equip targets for an item drop, looked up only when showQuery is on. A non-empty list makes
    * the red marker visible, and the list is passed to the item info panel.
    */
   private List<Pair<UnitType, Boolean>> conditions;
   private Image redIcon;
   private TintedImage doubleDropIcon;
   private TintedImage tripleDropIcon;
   private TintedImage quadrupleDropIcon;
   /**
    * Gates createInfoWidget. It stays false until enableTooltip is called.
    */
   private boolean enabled = false;
   private boolean showQuery = true;
   /**
    * Values 2, 3 and 4 show the matching badge; any other value shows no badge.
    */
   private int dropCount = 1;

   public ItemIcon2(AtlasSkin context, RewardDrop rewardData, boolean showQuery) {
      this.context = context;
      this.showQuery = showQuery;
      // The icon itself takes touches, while rebuild disables touch on every child, so input lands
      // on this actor.
      this.setTouchable(Touchable.enabled);
      this.bounceEnabled = false;
      if(rewardData != null) {
         this.rewardData = rewardData;
      }

      this.rebuild();
   }

   public ItemIcon2(AtlasSkin context, RewardDrop rewardData) {
      this(context, rewardData, true);
   }

   public final void setRewardData(RewardDrop rewardData) {
      // Unlike the constructor, this stores the argument as given, with no fallback to an empty
      // drop.
      this.rewardData = rewardData;
      this.rebuild();
   }

   public final RewardDrop getReward() {
      return this.rewardData;
   }

   public final void setAmount(int amount) {
      if(this.itemWidget != null) {
         this.itemWidget.setCount(amount);
      }

      if(this.resourceWidget != null) {
         this.resourceWidget.setCount(amount);
      }

      if(this.emberWidget != null) {
         // The ember card receives the amount through setValue rather than setCount.
         this.emberWidget.setValue(amount);
      }

   }

   /**
    * Shows or hides the count of the item or resource child; like the other setters it applies to
    * the children as they are now.
    */
   public final void setCountVisible(boolean visible) {
      if(this.itemWidget != null) {
         this.itemWidget.setCountVisible(visible);
      }

      if(this.resourceWidget != null) {
         this.resourceWidget.setCountVisible(visible);
      }

   }

   public final void setHighlighted(boolean highlighted) {
      if(this.itemWidget != null) {
         this.itemWidget.setGrayed(highlighted);
      }

      if(this.resourceWidget != null) {
         this.resourceWidget.setDimmed(highlighted);
      }

      if(this.emberWidget != null) {
         this.emberWidget.setIconDesaturated(highlighted);
      }

      // The badges need no null check because the constructor's rebuild always creates all three.
      this.doubleDropIcon.setDesaturated(highlighted);
      this.tripleDropIcon.setDesaturated(highlighted);
      this.quadrupleDropIcon.setDesaturated(highlighted);
   }

   @Override
   public void layout() {
      // The overlays are sized and placed after super.layout, so these bounds replace whatever the
      // parent layout gave them.
      super.layout();
      if(this.redIcon != null) {
         // The red marker is 30% of the width and centred on the top-right corner. With width 100
         // it is 30 wide at x 85 and y height minus 15, so half of it sits outside the icon.
         float redSize = this.getWidth() * 0.3F;
         this.redIcon.setWidth(redSize);
         this.redIcon.setHeight(redSize);
         this.redIcon.setX(this.getWidth() - redSize * 0.5F);
         this.redIcon.setY(this.getHeight() - redSize * 0.5F);
         this.redIcon.layout();
      }

      if(this.doubleDropIcon != null) {
         // Badges are 60% of the width. When the red marker is visible they shift left to width
         // minus 1.15 times their size, so the two do not overlap. For example, width 100 gives
         // size 60 and x 31, instead of x 70.
         float doubleSize = this.getWidth() * 0.6F;
         this.doubleDropIcon.setWidth(doubleSize);
         this.doubleDropIcon.setHeight(doubleSize);
         if(this.redIcon != null && this.redIcon.isVisible()) {
            this.doubleDropIcon.setX(this.getWidth() - doubleSize * 1.15F);
         } else {
            this.doubleDropIcon.setX(this.getWidth() - doubleSize * 0.5F);
         }

         this.doubleDropIcon.setY(this.getHeight() - doubleSize * 0.5F);
         this.doubleDropIcon.layout();
      }

      if(this.tripleDropIcon != null) {
         float tripleSize = this.getWidth() * 0.6F;
         this.tripleDropIcon.setWidth(tripleSize);
         this.tripleDropIcon.setHeight(tripleSize);
         if(this.redIcon != null && this.redIcon.isVisible()) {
            this.tripleDropIcon.setX(this.getWidth() - tripleSize * 1.15F);
         } else {
            this.tripleDropIcon.setX(this.getWidth() - tripleSize * 0.5F);
         }

         this.tripleDropIcon.setY(this.getHeight() - tripleSize * 0.5F);
         this.tripleDropIcon.layout();
      }

      if(this.quadrupleDropIcon != null) {
         float quadrupleSize = this.getWidth() * 0.6F;
         this.quadrupleDropIcon.setWidth(quadrupleSize);
         this.quadrupleDropIcon.setHeight(quadrupleSize);
         if(this.redIcon != null && this.redIcon.isVisible()) {
            this.quadrupleDropIcon.setX(this.getWidth() - quadrupleSize * 1.15F);
         } else {
            this.quadrupleDropIcon.setX(this.getWidth() - quadrupleSize * 0.5F);
         }

         this.quadrupleDropIcon.setY(this.getHeight() - quadrupleSize * 0.5F);
         this.quadrupleDropIcon.layout();
      }

   }

   public final void setDropCount(int dropCount) {
      // Rebuilding creates new children, so any state earlier set through setAmount,
      // setHighlighted or the similar setters is lost.
      this.dropCount = dropCount;
      this.rebuild();
   }

   public final void bounce() {
      if(this.itemWidget != null) {
         this.itemWidget.grayOut();
      }

      if(this.resourceWidget != null) {
         this.resourceWidget.setGrayed();
      }

      if(this.emberWidget != null) {
         this.emberWidget.showGray();
      }

   }

   public final void release() {
      if(this.itemWidget != null) {
         this.itemWidget.darken();
      }

      if(this.resourceWidget != null) {
         this.resourceWidget.bounce();
      }

      if(this.emberWidget != null) {
         this.emberWidget.bounce();
      }

   }

   public final void markResolved(boolean value) {
      // Rebuilding after setting the flag gives a fresh child that shows no quantity from the
      // drop.
      this.resolved = true;
      this.rebuild();
   }

   /**
    * Re-applies the drop's quantity to resource and ember children after locking them, so the
    * count appears even when the resolved flag kept rebuild from setting it.
    */
   public final void activate(boolean value) {
      if(this.itemWidget != null) {
         this.itemWidget.setAllowOne(true);
      }

      if(this.resourceWidget != null) {
         this.resourceWidget.lock(true);
         this.resourceWidget.setCount(this.rewardData.quantity);
      }

      if(this.emberWidget != null) {
         this.emberWidget.setForceZero(true);
         this.emberWidget.setValue(this.rewardData.quantity);
      }

   }

   private void rebuild() {
      // Removes every child, including the previous badges and red marker, before new ones are
      // built. All four overlays start hidden.
      this.clearChildren();
      this.redIcon = new Image(this.context.getDrawable("common/common/icon_red"), Scaling.fit);
      this.redIcon.setVisible(false);
      this.doubleDropIcon = new TintedImage(this.context.getDrawable("common/common/icon_double_drop"), Scaling.fit);
      this.doubleDropIcon.setVisible(false);
      this.tripleDropIcon = new TintedImage(this.context.getDrawable("common/common/icon_triple_drop"), Scaling.fit);
      this.tripleDropIcon.setVisible(false);
      this.quadrupleDropIcon = new TintedImage(this.context.getDrawable("common/common/icon_quadruple_drop"), Scaling.fit);
      this.quadrupleDropIcon.setVisible(false);
      // Kinds are tested in the order item, resource, ember shard. A drop that matches none gets
      // no main child, only the overlays.
      if(AdNetwork.isItem(this.rewardData)) {
         this.itemWidget = new ItemSlot2(this.context, this.rewardData.itemType);
         // A stone drop with showCategory set shows a generic random-unit picture instead of the
         // item slot. It uses the boss picture when the stone's unit has a boss variant. The slot
         // is still built and configured, just not added.
         if(this.rewardData.showCategory && ItemStats.getCategory(this.rewardData.itemType) == ItemCategory.STONE) {
            if(UnitStats.getBossVariant(ItemStats.getUnitForItem(this.rewardData.itemType)) != null) {
               this.add(new Image(this.context.getDrawable("base/quests/unit_boss_random"), Scaling.fill));
            } else {
               this.add(new Image(this.context.getDrawable("base/quests/unit_random"), Scaling.fill));
            }
         } else {
            this.add(this.itemWidget);
         }

         if(!this.resolved) {
            this.itemWidget.setCount(this.rewardData.quantity);
         }

         this.itemWidget.setTouchable(Touchable.disabled);
         // With showQuery off, conditions keeps its previous value, which is null on a new icon.
         if(this.showQuery) {
            GameClient.prepare();
            this.conditions = HeroProgression.findEquipTargets(SupportUtils.game.getUser(), this.rewardData.itemType);
            this.redIcon.setVisible(!this.conditions.isEmpty());
         }
      } else if(AdNetwork.isResource(this.rewardData)) {
         this.resourceWidget = new ItemCard(this.context, this.rewardData.resourceType);
         if(!this.resolved) {
            this.resourceWidget.setCount(this.rewardData.quantity);
         }

         this.resourceWidget.setTouchable(Touchable.disabled);
         this.add(this.resourceWidget);
      } else if(AdNetwork.isEmberShard(this.rewardData)) {
         this.emberWidget = new GearStateCard(this.context, this.rewardData.emberShardData);
         if(!this.resolved) {
            this.emberWidget.setValue(this.rewardData.quantity);
         }

         this.emberWidget.setTouchable(Touchable.disabled);
         this.add(this.emberWidget);
      }

      // Each rebuild ends with the child's border or highlight switched off.
      this.setLocked(false);
      if(this.dropCount == 2) {
         this.doubleDropIcon.setVisible(true);
         this.add(this.doubleDropIcon);
      } else if(this.dropCount == 3) {
         this.tripleDropIcon.setVisible(true);
         this.add(this.tripleDropIcon);
      } else if(this.dropCount == 4) {
         this.quadrupleDropIcon.setVisible(true);
         this.add(this.quadrupleDropIcon);
      }

      // Added last, so the red marker draws above the main widget and any badge.
      this.addActor(this.redIcon);
   }

   public final void setLocked(boolean locked) {
      if(this.itemWidget != null) {
         this.itemWidget.updateHighlight(locked);
      }

      if(this.resourceWidget != null) {
         this.resourceWidget.setBorderVisible(locked);
      }

      if(this.emberWidget != null) {
         this.emberWidget.setBorderVisible(locked);
      }

   }

   public final void enableTooltip(boolean value) {
      this.enabled = true;
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }

   @Override
   public final boolean isFloating() {
      return false;
   }

   @Override
   public final InfoWidget createInfoWidget() {
      // Returns null until enableTooltip is called. The daily unit stone is checked before the
      // general item test, so it gets its own item choice.
      if(!this.enabled) {
         return null;
      } else if(this.rewardData.itemType == LootItemKind.DAILY_UNIT_STONE) {
         // The item shown is derived from the current daily sign-in window, not from the drop's
         // itemType. Each branch passes whether the anchor lies above 70% of the screen height.
         return ItemPanel.createForItem(this.context, UnitStats.getStoneCost(DailySignin.getWindowKind()), this.getAnchorPosition().y > UiIconPaths.heightPercent(70.0F), this.conditions);
      } else if(AdNetwork.isItem(this.rewardData)) {
         return ItemPanel.createForItem(this.context, this.rewardData.itemType, this.getAnchorPosition().y > UiIconPaths.heightPercent(70.0F), this.conditions);
      } else if(AdNetwork.isResource(this.rewardData)) {
         return ResourcePanel.create(this.context, this.rewardData.resourceType, this.getAnchorPosition().y > UiIconPaths.heightPercent(70.0F));
      } else {
         return AdNetwork.isEmberShard(this.rewardData)?EmberShardPanel.create(this.context, this.rewardData.emberShardData, this.getAnchorPosition().y > UiIconPaths.heightPercent(70.0F)):null;
      }
   }

   @Override
   public final Vector2 getAnchorPosition() {
      // Converts the icon's local origin to stage coordinates, then moves it to the horizontal
      // centre.
      Vector2 position = this.localToStageCoordinates(new Vector2());
      position.x += this.getWidth() * 0.5F;
      // Below the 70% line the anchor is raised by 80% of the height. For example, an icon at
      // stage y 200 with height 50 anchors at y 240.
      if(position.y < UiIconPaths.heightPercent(70.0F)) {
         position.y += 0.8F * this.getHeight();
      }

      return position;
   }
}
