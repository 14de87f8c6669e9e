/*
 * Builds a pressable avatar tile that shows one image and keeps a long-press tooltip describing a
 * loot item. The constructor fills an InfoWidget once. Portrait-border items get a name, a
 * description and optional colored lines for hero XP bonus, gold bonus, hero description, hero
 * name and hero title. Every other item gets the description text passed in by the caller. The
 * tooltip is anchored to this tile but not added to any group here: AvatarTouchListener and
 * ShowPreviewTask add it to the container after a held press and remove it on release, using the
 * pressed flag and the self reference kept in the fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class AvatarButton extends BounceStack {
    /**
     * Parent group the tooltip is added to and removed from; ShowPreviewTask also converts the
     * tile centre into this group's coordinates.
     */
    WidgetGroup container;
    /**
     * Set on touch down and cleared on touch up; ShowPreviewTask checks it so that a quick tap
     * shows no tooltip.
     */
    boolean pressed;
    InfoWidget tooltip;
    /**
     * Same object as this, read by ShowPreviewTask for the tile's size and for the coordinate
     * conversion.
     */
    Actor self = this;
    private Image image;
    private LootItemKind item;

    public AvatarButton(AtlasSkin viewContext, Image image, CharSequence description, WidgetGroup container, LootItemKind item) {
        this.item = item;
        this.image = image;
        this.container = container;
        if (this.tooltip == null) {
            InfoWidget infoWidget = new InfoWidget(viewContext, true, true);
            this.tooltip = infoWidget;
            // Only portrait-border items get the structured tooltip, and for them the description
            // argument is not used.
            if (ItemStats.getCategory(this.item) == ItemCategory.PORTRAIT_BORDER) {
                Table tooltipContentTable = new Table();
                tooltipContentTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(this.item), 14));
                tooltipContentTable.row();
                tooltipContentTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.itemDescription(this.item), 12, 1)).expandX()
                        .fillX();

                if (CosmeticSets.isPortraitBorderB(this.item)) {
                    tooltipContentTable.row();
                    // The bonus is a fraction turned into a whole percent by multiplying by 100
                    // and truncating, so 0.25 shows as 25 and 0.129 would show as 12.
                    tooltipContentTable.add(WidgetFactory.contentLabelColoredAligned(
                            UiResources.HERO_XP_BONUS_FORMAT.format(Integer.valueOf((int) (CosmeticsStats.getPrestigeBorderHeroXpBonus() * 100.0f))), 12, "soft_blue", 1))
                            .expandX().fillX()
                            .padTop(UiIconPaths.scaleDp(10));
                }

                if (CosmeticSets.isPortraitBorderC(this.item)) {
                    tooltipContentTable.row();
                    tooltipContentTable.add(WidgetFactory.contentLabelColoredAligned(
                            UiResources.GOLD_BONUS_FORMAT.format(Integer.valueOf((int) (CosmeticsStats.getPrestigeBorderGoldBonus() * 100.0f))), 12, "soft_blue", 1))
                            .expandX().fillX().padTop(UiIconPaths.scaleDp(10));
                }

                // Each hero text line is added only when its string is non-empty, so an item
                // without hero data shows just its name, description and any bonus lines.
                if (!CosmeticsStats.getHeroDescription(this.item).isEmpty()) {
                    tooltipContentTable.row();
                    tooltipContentTable.add(WidgetFactory.contentLabelColoredAligned(
                            UiResources.HERO_DESCRIPTION_FORMAT.format(CosmeticsStats.getHeroDescription(this.item)), 12, "soft_blue", 1))
                            .expandX().fillX().padTop(UiIconPaths.scaleDp(10));
                }

                if (!CosmeticsStats.getHeroName(this.item).isEmpty()) {
                    tooltipContentTable.row();
                    tooltipContentTable
                            .add(WidgetFactory.contentLabelColoredAligned(UiResources.HERO_NAME_FORMAT.format(CosmeticsStats.getHeroName(this.item)), 12, "soft_blue", 1))
                            .expandX().fillX().padTop(UiIconPaths.scaleDp(10));
                }

                if (!CosmeticsStats.getHeroTitle(this.item).isEmpty()) {
                    tooltipContentTable.row();
                    tooltipContentTable
                            .add(WidgetFactory.contentLabelColoredAligned(UiResources.HERO_TITLE_FORMAT.format(CosmeticsStats.getHeroTitle(this.item)), 12, "soft_blue", 1))
                            .expandX().fillX().padTop(UiIconPaths.scaleDp(10));
                }

                // Both branches give the content the same 60 percent width and the same minimum
                // height, so tooltips keep one size whatever the item kind.
                infoWidget.getContentTable().add(tooltipContentTable).width(UiIconPaths.widthPercent(60.0f)).minHeight(UiIconPaths.scaleDp(10));
            } else {
                infoWidget.getContentTable().add(WidgetFactory.contentLabelAligned(description, 14, 1)).width(UiIconPaths.widthPercent(60.0f))
                        .minHeight(UiIconPaths.scaleDp(10));
            }
        }
        // Anchoring happens for every tile, whichever branch built the content.
        this.tooltip.setAnchorActor(this);

        AvatarButton that = this;

        that.add(that.image);
        // This listener only drives the delayed tooltip; selecting the item is handled by
        // listeners that the callers attach.
        that.addListener(new AvatarTouchListener(this));
    }

}
