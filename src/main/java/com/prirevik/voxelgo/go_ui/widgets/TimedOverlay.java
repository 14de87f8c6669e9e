/*
 * A base widget that shows a chat preview with a tab button, plus a red dot above the button.
 * Subclasses supply canShow, onRefresh and optionally isCompact and getTopOffset. act recomputes
 * the dot's visibility at most once a second, from the button's visibility, the global badge
 * switch and canShow. layout places the button, the dot at its top-right, and the preview beside
 * it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.util.concurrent.TimeUnit;

import app.SupportUtils;

public abstract class TimedOverlay extends WidgetGroup {

   private AtlasSkin context;
   private WidgetGroup content;
   private Table overlayTable;
   private long lastUpdateMillis;
   private WidgetGroup trigger;


   public TimedOverlay(AtlasSkin viewContext) {
      this.context = viewContext;
      // Only children take touches, so the empty area of the group lets input through to what lies
      // beneath.
      this.setTouchable(Touchable.childrenOnly);
      this.lastUpdateMillis = System.currentTimeMillis();
      // isCompact is called during construction, so a subclass override runs before that
      // subclass's own fields are initialized.
      this.content = new ChatPreview(this.context, this.isCompact());
      this.addActor(this.content);
      Table redDot = WidgetFactory.redDotIcon(this.context);
      redDot.setVisible(true);
      this.overlayTable = new Table();
      // The dot starts hidden and is first shown by act after at least a second, since
      // lastUpdateMillis is set to the construction time.
      this.overlayTable.setVisible(false);
      this.overlayTable.add(redDot);
      this.trigger = WidgetFactory.chatTabButton(this.context, this.isCompact());
      this.trigger.addListener(new RefreshListener2(this));
      this.addActor(this.trigger);
      // The dot is added after the button so it draws on top of it.
      this.addActor(this.overlayTable);
   }

   protected abstract void onRefresh();

   // Re-evaluates the overlay visibility at most once per second.
   @Override
   public void act(float delta) {
      super.act(delta);
      if(System.currentTimeMillis() - this.lastUpdateMillis >= TimeUnit.SECONDS.toMillis(1L)) {
         this.lastUpdateMillis = System.currentTimeMillis();
         PlayerData playerData = SupportUtils.game.getUser();
         // The dot shows only when all three conditions hold; a hidden tab button always hides it.
         this.overlayTable.setVisible(trigger.isVisible() && NotificationBadges.areBadgesEnabled() && canShow(playerData));
      }

   }

   protected abstract boolean canShow(Player player);

   protected float getTopOffset() {
      return UiIconPaths.bottomBarHeight + UiIconPaths.getBottomSafeInset();
   }

   @Override
   public void layout() {
      super.layout();
      this.trigger.setBounds(0.0F, this.getTopOffset(), UiIconPaths.dp40, UiIconPaths.dp37);
      this.trigger.layout();
      // The dot is anchored at 85% of the button's width and height, near its top-right corner.
      this.overlayTable.setPosition(this.trigger.getX() + this.trigger.getWidth() * 0.85F, this.trigger.getY() + this.trigger.getHeight() * 0.85F);
      this.overlayTable.layout();
      // The preview is at least 70% of the screen wide, or wider if its preferred width is larger.
      float contentWidth = Math.max(this.content.getPrefWidth(), UiIconPaths.widthPercent(70.0F));
      float contentY = UiIconPaths.scaleDp(2.0F) + this.trigger.getY();
      float triggerHeight = this.trigger.getHeight();
      float inset = UiIconPaths.scaleDp(4.0F);
      // The preview starts 2dp above the button's bottom and is 4dp shorter than the button.
      this.content.setBounds(0.0F, contentY, contentWidth, triggerHeight - inset);
      this.content.layout();
   }

   protected boolean isCompact() {
      return false;
   }
}
