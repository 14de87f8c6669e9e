/*
 * A card that shows one resource's image with a count in the lower-right corner and an optional
 * highlight border. buildContainer creates the child actors, and setValue swaps the resource image
 * inside a stack. layout scales the count text and pads everything in proportion to the card's
 * current width and height. setCount and setCountWithMax decide what the corner label reads, and
 * createInfoWidget builds a details panel for the card's resource when details are enabled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class ItemCard extends ValueWidget<ResourceType> {
   private Image border;
   private Stack stack;
   private TintedImage itemImage;
   private Label countLabel;
   private Container<Label> countContainer;
   private ScaledImage valueImage;
   private Image icon;
   /**
    * When true, alwaysShowsCount makes counts of 0 and 1 print instead of leaving the corner
    * blank.
    */
   private boolean locked;
   /**
    * The shown resource, kept for createInfoWidget. It is set by setValue and by the two-argument
    * constructor, and stays null until a value is given.
    */
   private ResourceType itemType;

   public ItemCard(AtlasSkin context, ResourceType type, long count) {
      super(context);
      this.locked = false;
      if (type != null) {
         this.setValue(type);
      }

      this.setTouchable(Touchable.enabled);
      this.setCount(count);
   }

   public ItemCard(AtlasSkin context) {
      this(context, (ResourceType)null);
   }

   public ItemCard(AtlasSkin context, ResourceType type) {
      this(context, type, 0L);
      this.itemType = type;
   }

   @Override
   protected final void buildContainer() {
      super.buildContainer();
      this.stack = new Stack();
      this.icon = new Image(this.context.getDrawable("common/common/icon_diamonds"), Scaling.fill);
      this.valueImage = new ScaledImage();
      this.valueImage.setScaling(Scaling.fit);
      this.countContainer = new Container<Label>().bottom().right().padRight(UiIconPaths.scaleDp(4.0F)).padBottom(UiIconPaths.scaleDp(2.0F));
      this.countLabel = new CardTitleLabel(
         this, "", WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 12, "white", true), SupportUtils.game.getFontManager()
      );
      this.countContainer.setActor(this.countLabel);
      this.border = new Image(this.context.getDrawable("base/gear_state/border_highlight"));
      this.setBorderVisible(false);
      this.add(this.container);
      this.add(this.border);
      this.add(this.countContainer);
   }

   @Override
   public void layout() {
      // Reset to half scale on every layout so the loop below sizes the text afresh rather than
      // only ever growing it.
      this.countLabel.setFontScale(0.5F);

      // Grow the count text until it fills a quarter of the card height or the full width.
      while(this.countLabel.getPrefHeight() < this.getHeight() * 0.25F && this.countLabel.getPrefWidth() < this.getWidth()) {
         // The scale grows in steps of 0.1. On a card 100 high, it stops once the text reaches 25
         // high. A card of zero height or width leaves it at 0.5.
         this.countLabel.setFontScale(this.countLabel.getFontScaleY() + 0.1F);
      }

      // Container.pad takes top, left, bottom, right. A 200 by 200 card gets 14 at the top, 12 at
      // the bottom and 10 on each side.
      this.container.pad(this.getHeight() * 0.07F, this.getWidth() * 0.05F, this.getHeight() * 0.06F, this.getWidth() * 0.05F);
      // The count is inset from the corner in proportion too, replacing the fixed dp padding set
      // in buildContainer.
      this.countContainer.padRight(this.getWidth() * 0.075F).padBottom(this.getHeight() * 0.07F);
      this.countContainer.layout();
      super.layout();
      // The value image is half the card in each direction and is placed after super.layout by its
      // drawn image size, not its widget size. x is minus an eighth of the image width, and y is
      // the card height less 0.8 of the image height.
      this.valueImage.setSize(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
      this.valueImage.layout();
      this.valueImage.setPosition(this.valueImage.getImageWidth() / -8.0F, this.getHeight() - this.valueImage.getImageHeight() * 0.8F);
   }

   @Override
   public final void setValue(ResourceType value) {
      super.setValue(value);
      this.itemType = value;
      if (this.itemImage != null) {
         // Only one item image stays in the stack. The replacement is a new TintedImage, so any
         // dimming or tint set on the old one is dropped.
         this.stack.removeActor(this.itemImage);
      }
      this.itemImage = new TintedImage(this.context.getDrawable(UiIconPaths.getCurrencyIcon(value)));
      this.stack.add(this.itemImage);
      this.container.setActor(this.stack);
      this.invalidate();
   }

   /**
    * This method, bounce and setGrayed need setValue to have run, since itemImage is created
    * there.
    */
   public final void setDimmed(boolean checked) {
      this.itemImage.setDesaturated(checked);
   }

   public final void bounce() {
      this.itemImage.setDesaturated(true);
      this.itemImage.setColor(Color.DARK_GRAY);
   }

   /**
    * Same as bounce except that the tint is gray rather than dark gray.
    */
   public final void setGrayed() {
      this.itemImage.setDesaturated(true);
      this.itemImage.setColor(Color.GRAY);
   }

   /**
    * Shows or hides the count in the corner.
    */
   public final void setCountVisible(boolean visible) {
      this.countContainer.setVisible(visible);
   }

   public final void setCount(long count) {
      // A count of 0 or 1 leaves the corner blank unless alwaysShowsCount. A count of 2 or more is
      // shown in formatCompact form.
      if ((count == 0L || count == 1L) && !this.alwaysShowsCount()) {
         this.countLabel.setText("");
      } else {
         this.countLabel.setText(UiIconPaths.formatCompact(count));
      }
   }

   public final void setCountWithMax(long count, long max, String successColor, String failColor) {
      if ((count == 0L || count == 1L) && !this.alwaysShowsCount()) {
         this.countLabel.setText("");
      } else {
         // Below max the count takes failColor: count 3 with max 5 gives "[failColor]3[]/5", with
         // both numbers in formatCompact form. Counts of 0 and 1 are still blanked as in setCount.
         String color = count < max ? failColor : successColor;
         this.countLabel.setText("[" + color + "]" + UiIconPaths.formatCompact(count) + "[]/" + UiIconPaths.formatCompact(max));
      }
   }

   public final void setBorderVisible(boolean visible) {
      this.border.setVisible(visible);
   }

   /**
    * Subclasses may override this to force the count on.
    */
   protected boolean alwaysShowsCount() {
      return this.locked;
   }

   protected final void lock(boolean val) {
      this.locked = true;
   }

   @Override
   public final InfoWidget createInfoWidget() {
      // Returns null when details are off. Otherwise the panel is told whether the card's anchor
      // lies higher than UiIconPaths.heightPercent(50).
      return this.detailsEnabled
         ? ResourcePanel.create(this.context, this.itemType, this.getAnchorPosition().y > UiIconPaths.heightPercent(50.0F))
         : null;
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }
}
