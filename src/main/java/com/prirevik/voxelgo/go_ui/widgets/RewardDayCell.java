/*
 * Shows one day of a reward calendar as an item slot, with an overlay that marks its claim state.
 * setDay loads the reward and fills the icon for an item, a resource or an ember shard. It then
 * adds any bonus badge and applies the claim status. The three protected hooks take reward, status
 * and bonus level from daily sign-in, and subclasses swap them. setStatus can be called alone,
 * animated or not, to update the overlay. The info panel flag and the anchor position both depend
 * on which half of the stage the cell is in.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BounceActions;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

public class RewardDayCell extends ItemSlot2 {
   /**
    * Set by setDay and read by the info panel and by subclasses.
    */
   protected RewardDrop reward;
   /**
    * Filled only when the reward is an item.
    */
   protected List<Pair<UnitType, Boolean>> equipTargets;
   private int day;
   /**
    * Overlay variants: vipTable for VIP-claimed, checkTable for claimed and missedTable for missed
    * days, with one set on overlay at a time; badgeTable holds the bonus badge at top-left.
    */
   private Table vipTable = new Table();
   private Table checkTable = new Table();
   private Table badgeTable = new Table();
   private Table missedTable = new Table();
   private Image checkmark;
   private Image redX;
   private Label doubleLabel;
   private Image vipClaimedImage;
   private Stack vipStack;
   private Container<Table> overlay;

   public RewardDayCell(AtlasSkin skin) {
      super(skin);
      // The checkmark and red X start hidden and untouchable, so they never block taps on the
      // slot.
      this.checkmark = new Image(skin.getDrawable("common/common/icon_checkmark"), Scaling.fit);
      this.checkmark.setTouchable(Touchable.disabled);
      this.checkmark.setVisible(false);
      this.redX = new Image(skin.getDrawable("common/common/red_x_thin"), Scaling.fit);
      this.redX.setTouchable(Touchable.disabled);
      this.redX.setVisible(false);
      this.checkTable.add(this.checkmark).expand().fill().pad(UiIconPaths.scaleDp(7.0F));
      this.missedTable.add(this.redX).expand().fill().pad(UiIconPaths.scaleDp(7.0F));
      this.doubleLabel = WidgetFactory.headingLabel("2x");
      this.vipClaimedImage = new Image(skin.getDrawable("common/common/icon_vip_clamed"), Scaling.fit);
      this.vipStack = new Stack();
      this.vipStack.add(new Container<>(this.doubleLabel).top().right().padRight(UiIconPaths.scaleDp(4.0F)));
      this.vipStack.add(new Container<>(this.vipClaimedImage).padLeft(UiIconPaths.scaleDp(6.0F))
            .padRight(UiIconPaths.scaleDp(6.0F)).fill());
      this.vipTable.add(this.vipStack).expand().fill();
      // Clipping lets the VIP stack slide in from above without drawing outside the cell.
      this.vipTable.setClip(true);
      this.overlay = new Container<>();
      this.overlay.fill();
      // The badge container is nudged one dp outside the top-left corner.
      this.add(new Container<>(this.badgeTable).top().left().padTop(UiIconPaths.scaleDp(-1.0F))
            .padLeft(UiIconPaths.scaleDp(-1.0F)));
      this.add(this.overlay);
   }

   /**
    * Each call replaces the reward, icon and status for the new day. The red icon is cleared first
    * and turned on only when an item reward has equip targets.
    */
   public final void setDay(int day) {
      PlayerData playerData = SupportUtils.game.getUser();
      this.day = day;
      this.reward = this.getReward(playerData, this.day);
      this.setRedIconVisible(false);
      if(AdNetwork.isItem(this.reward)) {
         PlayerData itemPlayerData = SupportUtils.game.getUser();
         LootItemKind itemType = this.reward.itemType;
         GameClient.prepare();
         this.equipTargets = HeroProgression.findEquipTargets(itemPlayerData, itemType);
         this.setRedIconVisible(!this.equipTargets.isEmpty());
         this.setItem(this.reward.itemType);
      } else if(AdNetwork.isResource(this.reward)) {
         ResourceType resourceType = this.reward.resourceType;
         this.scrollIcon.setVisible(false);
         this.itemImage.setDrawable(this.context.getDrawable(UiIconPaths.getCurrencyIcon(resourceType)));
         this.aspectIcon.setVisible(false);
         this.ascensionIcon.setVisible(false);
         this.shardIcon.setVisible(false);
         this.container.setActor(this.itemImage);
         this.container.fill();
         this.frameThin.setVisible(true);
         this.frameThin.setColor(Colors.get("white"));
      } else if(AdNetwork.isEmberShard(this.reward)) {
         EmberShardDataMessage emberShardData = this.reward.emberShardData;
         this.scrollIcon.setVisible(false);
         this.itemImage.setDrawable(this.context.getDrawable(UiIconPaths.getEmbershardIcon(emberShardData.type)));
         this.aspectIcon.setVisible(false);
         this.ascensionIcon.setVisible(false);
         this.shardIcon.setVisible(false);
         this.container.setActor(this.itemImage);
         this.container.fill();
         this.frameThin.setVisible(true);
         this.frameThin.setColor(Colors.get("white"));
      }

      this.setCount(this.reward.quantity);
      int bonusLevel = this.getBonusLevel(day);
      // A level of zero, which some subclasses always return, adds no badge.
      if(bonusLevel > 0) {
         this.badgeTable.add(new Image(this.context.getDrawable(UiIconPaths.vipBadgePath(bonusLevel))));
      }

      this.setStatus(this.getClaimStatus(playerData, day), false);
   }

   /**
    * These hooks default to daily sign-in data; subclasses override them to use other reward
    * sources.
    */
   protected ClaimableStatus getClaimStatus(Player player, int day) {
      return DailySignin.getClaimStatus(player, day);
   }

   protected int getBonusLevel(int day) {
      return DailySignin.getDayBonusLevel(day);
   }

   protected RewardDrop getReward(Player player, int day) {
      return DailySignin.getRewardAt(player, day);
   }

   public final void setStatus(ClaimableStatus status, boolean animate) {
      // Both marks are hidden first, so a status change never leaves the previous mark showing.
      this.checkmark.setVisible(false);
      this.redX.setVisible(false);
      switch(status) {
      case UNCLAIMABLE_MISSED_DAY:
         this.setGrayed(true);
         this.overlay.setActor(this.missedTable);
         this.overlay.setVisible(true);
         this.redX.setVisible(true);
         break;
      // All claimable states show the slot ungrayed with no overlay.
      case BOTH_CLAIMABLE:
      case NORMAL_CLAIMABLE:
         this.setGrayed(false);
         this.overlay.setVisible(false);
         return;
      case VIP_CLAIMABLE:
         this.setGrayed(false);
         this.overlay.setVisible(false);
         return;
      // Already-claimed and VIP-required days share the checkmark overlay. When animated, the
      // table is scaled to 2 about the cell's centre, and a 0.15 s linear tween targeting 1 runs
      // on the game's tween manager.
      case UNCLAIMABLE_ALREADY_CLAIMED:
      case UNCLAIMABLE_REQUIRES_VIP:
         this.setGrayed(true);
         this.overlay.setActor(this.checkTable);
         this.overlay.setVisible(true);
         if(animate) {
            this.checkmark.setVisible(true);
            this.checkTable.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
            this.checkTable.setTransform(true);
            this.checkTable.setScale(2.0F);
            aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.checkTable, 2, 0.15F).ease(aurelienribon.tweenengine.equations.Linear.INOUT).target(1.0F);
            SupportUtils.game.getTweenManager().add(tween);
            return;
         }
         this.checkmark.setVisible(true);
         return;
      case UNCLAIMABLE_ALREADY_VIP_CLAIMED:
         this.setGrayed(true);
         this.overlay.setActor(this.vipTable);
         this.overlay.setVisible(true);
         // validate runs first so the cell's height is laid out before the stack is shifted up by
         // it and bounced back down over 0.5 s.
         if(animate) {
            this.validate();
            this.vipStack.addAction(Actions.sequence(Actions.moveBy(0.0F, this.getHeight()),
                  Actions.moveBy(0.0F, -this.getHeight(), 0.5F, BounceActions.bounceInterpolation)));
            return;
         }
         break;
      // Today's unclaimable day is ungrayed and the overlay emptied, but its visibility is left as
      // it was.
      case UNCLAIMABLE_TODAY:
         this.setGrayed(false);
         this.overlay.setActor(null);
         break;
      default:
         break;
      }
   }

   public final int getDay() {
      return this.day;
   }

   public final RewardDrop getCurrentReward() {
      return this.reward;
   }

   public final void showFrame() {
      this.frameThin.setVisible(true);
      this.frameThin.setColor(Colors.get("white"));
   }

   @Override
   public InfoWidget createInfoWidget() {
      // Returns null when details are off or when the reward is none of the three kinds.
      if(!this.detailsEnabled) {
         return null;
      }

      // Example: on a stage 800 high, a cell whose lower-left corner is at y 500 passes true, and
      // one at y 300 passes false.
      Vector2 position = this.localToStageCoordinates(new Vector2());
      float halfHeight = SupportUtils.game.getStage().getHeight() / 2.0F;
      boolean above;
      if(position.y > halfHeight) {
         above = true;
      } else {
         above = false;
      }

      if(AdNetwork.isItem(this.reward)) {
         return ItemPanel.createAtLevel(this.context, this.reward.itemType, above, this.getDisplayDay(), this.equipTargets);
      }
      if(AdNetwork.isResource(this.reward)) {
         // The title uses the display day plus one, so day 0 is titled with ordinal 1.
         String title = UiResources.ordinalDayFormat.format(DisplayStringUtil.ordinalSuffix(this.getDisplayDay() + 1));
         return new ResourceInfoPanel(this.context, title, above, this.reward.resourceType);
      }
      if(AdNetwork.isEmberShard(this.reward)) {
         return EmberShardPanel.createForLevel(this.context, this.reward.emberShardData, above, this.getDisplayDay());
      }
      return null;
   }

   /**
    * Subclasses shift this to change both the level given to item and shard panels and the
    * resource title.
    */
   protected int getDisplayDay() {
      return this.day;
   }

   @Override
   public final Vector2 getAnchorPosition() {
      // Cells in the lower half anchor at their top edge and others at their bottom, with x
      // centred. Example: an 80×80 cell at (40, 100) on an 800-high stage anchors at (80, 180).
      Vector2 position = this.localToStageCoordinates(new Vector2());
      float halfHeight = SupportUtils.game.getStage().getHeight() / 2.0F;
      if(position.y < halfHeight) {
         position.y += this.getHeight();
      }

      position.x += this.getWidth() / 2.0F;
      return position;
   }
}
