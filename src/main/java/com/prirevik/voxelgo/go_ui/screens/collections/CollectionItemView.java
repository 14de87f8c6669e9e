/*
 * Cell for one collection entry: either a reward item drawn as its icon, or a hero drawn as a
 * portrait at a required star level. Each constructor fills only its own image field and builds a
 * text table saying whether the player already meets the entry; the panel calls setLocked to grey
 * out unmet ones. createInfoWidget builds the info popup from that text, and for an owned item not
 * yet viewed it also reports the view to the server and hides the red-dot marker.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class CollectionItemView extends Stack implements InfoAnchor {
   private AtlasSkin context;
   private TintedImage icon;
   private HeroPortrait cosmeticIcon;
   private Table labelTable;
   private Table lockOverlay;
   /**
    * Stays NONE for hero cells, which keeps createInfoWidget from treating them as items.
    */
   private LootItemKind item = LootItemKind.NONE;
   private UnitType cosmetic = UnitType.DEFAULT;
   /**
    * Star level the hero must reach, which is also the star level drawn on the portrait.
    */
   private int stars = 1;

   public CollectionItemView(AtlasSkin context, LootItemKind item) {
      this.context = context;
      this.item = item;
      this.icon = new TintedImage(context.getDrawable(UiIconPaths.getItemIconPath(item)), Scaling.fit);
      // Portrait-colour items are tinted with UiIconPaths' colour for that item.
      if (ItemStats.getCategory(item) == ItemCategory.PORTRAIT_COLOR) {
         this.icon.setColor(UiIconPaths.getHeroPortraitColor(item));
      }

      this.add(this.icon);
      this.labelTable = new Table();
      // Owned means a count above zero; otherwise the name is wrapped in the not-owned text.
      if (SupportUtils.game.getUser().getItemCount(this.item) > 0) {
         this.labelTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.itemNamePlain(this.item), 12));
      } else {
         this.labelTable.add(WidgetFactory.contentLabelSized(UiResources.ITEM_NOT_OWNED.format(DisplayStringUtil.itemNamePlain(this.item)), 12));
      }

      this.setTouchable(Touchable.enabled);
      // Owned but not yet viewed items get a marker
      if (SupportUtils.game.getUser().getItemCount(item) > 0 && !SupportUtils.game.getUser().hasUnlockedItem(item)) {
         // Kept in a field so createInfoWidget can hide the marker once the item is viewed.
         this.lockOverlay = WidgetFactory.redDotOverlay(context, this);
      }

   }

   public CollectionItemView(AtlasSkin context, UnitType cosmetic, int minimumStars) {
      this.context = context;
      this.cosmeticIcon = new HeroPortrait(context, UnitDisplayMode.UNIT_MODE);
      this.stars = minimumStars;
      this.cosmetic = cosmetic;
      // A fresh UnitData carries the type and the minimum stars, so the portrait shows the
      // required level rather than the player's own hero.
      UnitData data = new UnitData();
      data.setUnitType(cosmetic);
      data.setStars(minimumStars);
      this.cosmeticIcon.setHero(data, BattleMode.DEFAULT, false);
      this.add(this.cosmeticIcon);
      Hero hero = SupportUtils.game.getUser().getHero(cosmetic);
      this.labelTable = new Table();
      // Met only when the hero is owned with enough stars; e.g. needing 3 stars with a 2-star hero
      // shows the requirement text.
      if (hero != null && hero.getStars() >= minimumStars) {
         this.labelTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.unitName(this.cosmetic), 12));
      } else {
         this.labelTable.add(WidgetFactory.contentLabelSized(UiResources.HERO_STARS_REQUIRED.format(DisplayStringUtil.unitName(this.cosmetic), minimumStars), 12));
      }

      this.setTouchable(Touchable.enabled);
   }

   /**
    * Each branch acts only on the image its constructor built; the other field is null and
    * skipped.
    */
   public final void setLocked() {
      if (this.icon != null) {
         this.icon.setDesaturated(true);
         this.icon.setColor(Color.DARK_GRAY);
      }

      if (this.cosmeticIcon != null) {
         this.cosmeticIcon.setChildrenEnabled(true);
      }

   }

   @Override
   public InfoWidget createInfoWidget() {
      // Same test as the constructor's marker, owned and not yet viewed, and for item cells only.
      if (this.item != LootItemKind.NONE && !SupportUtils.game.getUser().hasUnlockedItem(this.item) && SupportUtils.game.getUser().getItemCount(this.item) > 0) {
         ServerRequests.viewedConsumableItem(this.item);
         // The marker exists only if that test already held at construction, so it can be null
         // here.
         if (this.lockOverlay != null) {
            this.lockOverlay.setVisible(false);
         }
      }

      return new HeroSkillDialog(this.context, this.labelTable, false);
   }

   @Override
   public Vector2 getAnchorPosition() {
      // The anchor is the top centre of the cell, in stage coordinates.
      return this.localToStageCoordinates(new Vector2(this.getWidth() / 2.0F, this.getHeight()));
   }

   @Override
   public boolean isFloating() {
      return true;
   }

   @Override
   public boolean isSelectable() {
      return true;
   }
}
