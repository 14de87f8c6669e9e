/*
 * Shows one login-calendar day's reward. A drop stored for that day in the player's item map under
 * calendarId comes first, and the login event fills in otherwise. The reward, claim-status and
 * bonus hooks of the daily sign-in cell are overridden, so the parent's setDay drives every
 * lookup. Claim status comes from the devotion tree rewards, and a zero bonus level means no VIP
 * badge is ever added. A glow behind the cell can be set to pulse or stopped.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.game.objects.Player;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.specialevent.LoginEvent;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class CalendarRewardCell extends RewardDayCell {
   private LoginEvent loginEvent;
   private long calendarId;
   private Table glow;

   public CalendarRewardCell(AtlasSkin skin, long calendarId, LoginEvent loginEvent) {
      super(skin);
      this.loginEvent = loginEvent;
      this.calendarId = calendarId;
      // The glow starts hidden, and its container has negative padding so it reaches a little past
      // the cell's edges.
      this.glow = WidgetFactory.vipGlow(skin);
      this.glow.setVisible(false);
      Container<Table> container = new Container<>(this.glow);
      container.fill().pad(UiIconPaths.scaleDp(-3.0F));
      this.add(container);
   }

   /**
    * Starting adds an endlessly repeating yoyo tween on the glow to the given manager. Stopping
    * hides the glow, kills tweens that target it on the current screen's updater, and restores
    * full alpha so a later start does not begin faded.
    */
   public final void setGlowing(boolean glowing, aurelienribon.tweenengine.TweenManager timeline) {
      if(glowing) {
         this.glow.setVisible(true);
         timeline.add(aurelienribon.tweenengine.Tween.to(this.glow, 3, 1.5F).ease(aurelienribon.tweenengine.TweenEquations.easeInOutQuad).target(0.0F).repeatYoyo(-1, 0.0F));
         return;
      }

      this.glow.setVisible(false);
      SupportUtils.game.getCurrentScreen().getUpdater().killTarget(this.glow);
      this.glow.getColor().a = 1.0F;
   }

   @Override
   protected final RewardDrop getReward(Player player, int day) {
      // A stored drop for this day in the player's item map for calendarId overrides the login
      // event's defaults.
      RewardDrop drop = (RewardDrop)player.getItemMap(this.calendarId).getItems().get(day);
      if(drop != null) {
         return drop;
      }
      // day -1 stands for the event's own reward rather than a calendar day
      if(day == -1) {
         return this.loginEvent.getReward(player);
      }
      return this.loginEvent.getRewardAt(day, player);
   }

   @Override
   protected final int getDisplayDay() {
      // Example: stored day 5 displays as 4. The parent builds the resource title from the display
      // day plus one, so the title uses ordinal 5, not 6.
      return super.getDisplayDay() - 1;
   }

   @Override
   public final InfoWidget createInfoWidget() {
      if(!this.detailsEnabled) {
         return null;
      }
      if(this.getDay() != -1) {
         return super.createInfoWidget();
      }

      // For day -1, the above flag is true only when the cell's lower-left corner lies in the
      // upper half of the stage. The panels carry the calendar title instead of a day number.
      Vector2 position = this.localToStageCoordinates(new Vector2());
      float halfHeight = SupportUtils.game.getStage().getHeight() / 2.0F;
      boolean above;
      if(position.y > halfHeight) {
         above = true;
      } else {
         above = false;
      }

      if(AdNetwork.isItem(this.reward)) {
         return ItemPanel.createWithTitle(this.context, UiResources.calendarTitle.toString(), this.reward.itemType, above, this.equipTargets);
      }
      if(AdNetwork.isResource(this.reward)) {
         return new ResourceInfoPanel(this.context, UiResources.calendarTitle.toString(), above, this.reward.resourceType);
      }
      if(AdNetwork.isEmberShard(this.reward)) {
         return EmberShardPanel.createWithTitle(this.context, UiResources.calendarTitle.toString(), this.reward.emberShardData, above);
      }
      return null;
   }

   @Override
   protected final ClaimableStatus getClaimStatus(Player player, int day) {
      return DevotionTreeRewards.getClaimStatus(player, this.calendarId, day);
   }

   @Override
   protected final int getBonusLevel(int day) {
      return 0;
   }
}
