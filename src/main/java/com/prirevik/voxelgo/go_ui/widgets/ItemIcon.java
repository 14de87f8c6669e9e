/*
 * Stacks an item picture with a frame and rebuilds all children whenever the item, tier or count
 * visibility changes. Below detail level 2 it uses a plain thick frame with no label. At level 2
 * or higher it adds a frame tinted by tier and a label showing the tier number. layout then grows
 * that label's font until it fills a set share of the icon's height.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ItemType;

public final class ItemIcon extends Stack {
    private AtlasSkin assets;
    private int tier;
    private ItemType item;
    private Image icon;
    private Label countLabel;
    // False keeps the count off the icon whatever its tier
    private boolean showCount = true;

    public ItemIcon(AtlasSkin assets) {
        this(assets, null, 0);
    }

    public ItemIcon(AtlasSkin assets, ItemType item, int tier) {
        this.assets = assets;
        this.item = item;
        this.tier = tier;
        this.rebuild();
    }

    /**
     * Children are cleared first so repeated calls never stack a second icon or frame; a null item
     * gives an image with no drawable.
     */
    private void rebuild() {
        this.clearChildren();

        // Add item
        this.icon = new Image(this.item == null ? null : itemDrawable(this.item), Scaling.fit);

        // Detail levels below 2 take the simple branch with only the icon and the thick frame, and
        // this branch creates no countLabel.
        if (SupportUtils.game.getDetailLevel() < 2) {
            // Add border/frame
            Image border = new Image(assets.getDrawable("base/gear_state/item_frame_thick"));
            this.add(this.icon);
            this.add(border);
        } else {
            this.countLabel = new WrappedLabel(this, "1", WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 12, "white", true), SupportUtils.game.getFontManager());
            this.countLabel.setAlignment(Align.bottom);

            boolean addCount = true;
            Image border;
            // Tier 0 gets the crown frame tinted rarity_red and never a count; any other tier gets
            // the basic frame tinted by rarityColor.
            if (this.tier == 0) {
                addCount = false;
                border = new Image(assets.getDrawable("base/guild_icons/WarBorder_crown"));
                border.setColor(Colors.get("rarity_red"));
            } else {
                border = new Image(assets.getDrawable("base/guild_icons/WarBorder_basic"));
                border.setColor(rarityColor(this.tier));
            }

            // Separate tables for the icon and the count label
            Table iconTable = new Table();
            // The padding is a share of the stack's own height (10% top, 11.5% left and right, 13%
            // bottom), so the inset scales with the icon.
            iconTable.add(this.icon).pad(Value.percentHeight(0.1F, this), Value.percentHeight(0.115F, this), Value.percentHeight(0.13F,
                    this), Value.percentHeight(0.115F, this)).expand().fill();
            Table countTable = new Table();
            // The count sits at the bottom, raised by 6.5% of the stack's height.
            countTable.add(this.countLabel).expand().bottom().padBottom(Value.percentHeight(0.065F, this));

            this.add(iconTable);
            this.add(border);
            if (addCount && this.showCount) {
                this.add(countTable);
            }
        }
    }

    @Override
    public final void layout() {
        super.layout();

        // The label shows the tier rather than the placeholder "1". The font restarts at scale
        // 0.15 and grows in 0.05 steps until its preferred height reaches 16% of the icon's
        // height, so a 100-unit icon stops at the first scale giving 16 or more; at zero height
        // the loop does not run.
        if (this.countLabel != null) {
            this.countLabel.setFontScale(0.15F);
            this.countLabel.setText(Integer.toString(this.tier));

            while (this.countLabel.getPrefHeight() < this.getHeight() * 0.16F) {
                this.countLabel.setFontScale(this.countLabel.getFontScaleY() + 0.05F);
                countLabel.layout();
            }
        }
    }

    /**
     * Mixes two named colours by factor f, where 1 gives the outer colour, 0.5 the midpoint and 0
     * the inner one. Even tiers 0 to 8 take the outer colour, so tier 2 is rarity_orange. Odd
     * tiers 1 to 7 take the midpoint, so tier 3 is halfway between purple and orange, and any
     * other tier gives white.
     */
    private static Color rarityColor(int tier) {
        Color innerColor = Color.WHITE, outerColor = Color.WHITE;
        float f = 0.5F;

        switch (tier) {
            case 0:
                innerColor = Colors.get("rarity_orange");
                outerColor = Colors.get("rarity_red");
                f = 1.0F;
                break;
            case 1:
                innerColor = Colors.get("rarity_orange");
                outerColor = Colors.get("rarity_red");
                break;
            case 2:
                innerColor = Colors.get("rarity_purple");
                outerColor = Colors.get("rarity_orange");
                f = 1.0F;
                break;
            case 3:
                innerColor = Colors.get("rarity_purple");
                outerColor = Colors.get("rarity_orange");
                break;
            case 4:
                innerColor = Colors.get("rarity_blue");
                outerColor = Colors.get("rarity_purple");
                f = 1.0F;
                break;
            case 5:
                innerColor = Colors.get("rarity_blue");
                outerColor = Colors.get("rarity_purple");
                break;
            case 6:
                innerColor = Colors.get("rarity_green");
                outerColor = Colors.get("rarity_blue");
                f = 1.0F;
                break;
            case 7:
                innerColor = Colors.get("rarity_green");
                outerColor = Colors.get("rarity_blue");
                break;
            case 8:
                innerColor = Color.WHITE;
                outerColor = Colors.get("rarity_green");
                f = 1.0F;
                break;
            default:
                f = 0.0F;
                break;
        }

        // Alpha is fixed at 1 whatever the alpha of the source colours.
        return new Color(innerColor.r + (outerColor.r - innerColor.r) * f, innerColor.g + (outerColor.g - innerColor.g) * f, innerColor.b +
                (outerColor.b - innerColor.b) * f, 1.0F);
    }

    /**
     * Shows or hides the count over the icon; the icon is rebuilt at once.
     */
    public final void setShowCount(boolean showCount) {
        this.showCount = showCount;
        this.rebuild();
    }

    public final void setItem(ItemType item, int level) {
        this.icon.setDrawable(itemDrawable(item));
        this.item = item;
        // The level becomes the tier that picks the frame colour and the count text.
        this.tier = level;
        this.rebuild();
    }

    private Drawable itemDrawable(ItemType item) {
        return assets.getDrawable(UiIconPaths.getItemIconPath(item));
    }
}
