/*
 * Builds a dialog for one guild shop category that shows three upgradeable stats: inventory slots,
 * stocking size and inventory variety. The constructor picks the category's description and
 * variety strings and builds a fixed header. It then calls rebuild, which clears the inherited top
 * table and stacks that header over one panel per stat. Each panel reads the stat's counter from
 * the guild shop record and compares it with the stat's cap, with the guild influence cost of the
 * next step, and with the shop level that step needs. From these it styles an upgrade button and
 * passes the resulting flags to a click listener. Static helpers turn variety levels into display
 * text, and guild influence is the only resource the dialog reports for its header.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;

/**
 * Holds the shop category and the guild shop record that the row builders read; topTable and skin
 * come from BaseDialog and are used, not declared, here.
 */
public final class SegmentAnimation extends BaseDialog {

    /**
     * Built once in the constructor and added again on every rebuild, because rebuild clears only
     * topTable's children and never recreates this table.
     */
    private Table headerTable;
    ShopCategory category;
    /**
     * First set from the constructor argument, then replaced on every rebuild with the game's
     * current guild shop, so each rebuild reads the latest counters.
     */
    private TrackerStoreImpl guild;

    /**
     * Picks the category's description and variety strings, lays out the header, then builds the
     * stat rows. The dialog title comes from DisplayStringUtil.categoryLabel for the same
     * category.
     */
    public SegmentAnimation(TrackerStoreImpl config, ShopCategory cat) {
        super(DisplayStringUtil.categoryLabel(cat));
        guild = config;
        category = cat;
        String descText;
        // Each of the six listed categories maps to its own description; any other value falls to
        // the default and gets an empty description.
        switch (cat) {
            case GEAR:
                descText = UiResources.shopGearDescription.toString();
                break;
            case HEROES:
                descText = UiResources.shopHeroesDescription.toString();
                break;
            case CHESTS:
                descText = UiResources.shopChestsDescription.toString();
                break;
            case CONSUMABLES:
                descText = UiResources.shopConsumablesDescription.toString();
                break;
            case COSMETICS:
                descText = UiResources.shopCosmeticsDescription.toString();
                break;
            case RESOURCES:
                descText = UiResources.shopResourcesDescription.toString();
                break;
            default:
                descText = "";
        }
        DistanceFieldLabel desc = WidgetFactory.contentLabelAligned(descText, 14, Align.center);
        String shopVarietyString = "";

        // This switch has no default, so a category outside the six keeps the empty string and the
        // variety label below reads only "-".
        switch (cat) {
            case GEAR:
                shopVarietyString = UiResources.shopGearVariety.toString();
                break;
            case CONSUMABLES:
                shopVarietyString = UiResources.shopConsumablesVariety.toString();
                break;
            case CHESTS:
                shopVarietyString = UiResources.shopChestsVariety.toString();
                break;
            case COSMETICS:
                shopVarietyString = UiResources.shopCosmeticsVariety.toString();
                break;
            case HEROES:
                shopVarietyString = UiResources.shopHeroesVariety.toString();
                break;
            case RESOURCES:
                shopVarietyString = UiResources.shopResourcesVariety.toString();
                break;
        }

        // The dash is prepended to the category's variety string, so GEAR shows "-" followed by
        // shopGearVariety.
        DistanceFieldLabel variety = WidgetFactory.contentLabelSized(new StringBuilder("-").append(
                shopVarietyString).toString(), 14);
        headerTable = new Table();
        // The description sits centered at 58% of the width, with the variety line on the row
        // below, right-aligned and padded 4 dp from it.
        headerTable.add(desc).width(UiIconPaths.widthPercent(58f)).center();
        headerTable.row();
        headerTable.add(variety).right().padTop(UiIconPaths.scaleDp(4));
        // Runs last because rebuild adds headerTable to topTable, so the header must already
        // exist.
        rebuild();
    }

    /**
     * Clears topTable and rebuilds the header plus the three stat panels from current state. Each
     * call recomputes every flag, cost and label, so calling it again refreshes the whole dialog.
     * It is final, so the constructor's call cannot be overridden.
     */
    final void rebuild() {
        topTable.clearChildren();
        // Re-reads the guild shop before any row is built, since every row builder below reads
        // counters through this field.
        guild = SupportUtils.game.getGuildShop();
        topTable.add(headerTable).padBottom(UiIconPaths.scaleDp(5));
        topTable.row();
        // Each stat panel is 78% of the width and fills it horizontally with 5 dp padding; rows
        // appear in the order slots, stocking, variety.
        topTable.add(buildSlotsRow()).width(UiIconPaths.widthPercent(78)).expandX().fillX().pad(
                UiIconPaths.scaleDp(5));
        topTable.row();
        topTable.add(buildStockingRow()).width(UiIconPaths.widthPercent(78)).expandX().fillX().pad(
                UiIconPaths.scaleDp(5));
        topTable.row();
        topTable.add(buildVarietyRow()).width(UiIconPaths.widthPercent(78)).expandX().fillX().pad(
                UiIconPaths.scaleDp(5));
    }

    /**
     * Builds the inventory-slots panel. The left side shows an icon, the title, the current level
     * and slot count, and the next level and its slot count. The right side holds the upgrade
     * button and a shop-level label.
     */
    private Stack buildSlotsRow() {
        Stack rowHolder = WidgetFactory.sunkenPanel(skin);
        Table rowTable = new Table();
        DistanceFieldLabel title = WidgetFactory.contentLabel(UiResources.inventorySlotsTitle);
        Table nameTable = new Table();
        nameTable.add(new Image(skin.getDrawable(
                "external_guild_shop/external_guild_shop/guildshop_slots"))).size(
                UiIconPaths.scaleDp(28)).padRight(UiIconPaths.scaleDp(3));
        nameTable.add(title);

        // Despite its name, nextSize shows the current level and upgLvl shows that level plus one.
        // Both come from GuildShopHelper, while the cap, cost, next slot count and required level
        // below are all indexed by the raw counter plus one.
        DistanceFieldLabel nextSize = WidgetFactory.contentLabelColored(
                UiResources.currentLevelFormat.format(DisplayStringUtil.formatInt(
                        GuildShopHelper.getInventorySlotLevel(guild, category))), 14, "white");
        DistanceFieldLabel upgLvl = WidgetFactory.contentLabelColored(
                UiResources.nextLevelFormat.format(DisplayStringUtil.formatInt(
                        GuildShopHelper.getInventorySlotLevel(guild, category) + 1)), 14, "white");
        Table sizeNames = new Table();
        sizeNames.add(nextSize).padRight(UiIconPaths.scaleDp(2));
        // The current slot count comes from GuildShopHelper.getInventorySlotCount, while the next
        // count below comes from GuildShopStats.getInventorySlots at counter plus one.
        sizeNames.add(WidgetFactory.contentLabelSized(
                UiResources.slotCountFormat.format(GuildShopHelper.getInventorySlotCount(guild,
                        category)), 12));
        // At max once the counter reaches or passes the category's cap, e.g. cap 5 and counter 5
        // gives isMax true, while counter 4 leaves it false.
        boolean isMax = false;
        if (GuildShopStats.getMaxValidSize(category,
                GuildShopStat.INVENTORY_SLOTS) <= guild.getCounter(category,
                GuildShopStat.INVENTORY_SLOTS)) {
            isMax = true;
        }
        // Starts true and is cleared only when not at max and the next step's cost fits the user's
        // guild influence, e.g. cost 300 against 250 influence stays insufficient. At max it
        // therefore remains true.
        boolean isInsufficient = true;
        if (!isMax && GuildShopStats.getInventorySlotsCost(category, guild.getCounter(category,
                GuildShopStat.INVENTORY_SLOTS) + 1) <= SupportUtils.game.getUser().getResource(
                ResourceType.GUILD_INFLUENCE)) {
            isInsufficient = false;
        }
        // locked also when the stat is already at its maximum
        boolean locked = false;
        // Apart from max, locked when the guild shop's level is below the level that
        // getStatForType gives for counter plus one, e.g. shop level 3 against a requirement of 4.
        if (isMax || GuildShopHelper.getShopLevel(
                SupportUtils.game.getGuildShop()) < GuildShopHelper.getStatForType(category,
                GuildShopStat.INVENTORY_SLOTS,
                guild.getCounter(category, GuildShopStat.INVENTORY_SLOTS) + 1)) {
            locked = true;
        }
        Table upgSizeNames = new Table();
        upgSizeNames.add(upgLvl).padRight(UiIconPaths.scaleDp(2));
        // At max the next-level line shows maxLevelReached in place of a slot count, since no
        // counter-plus-one entry applies.
        upgSizeNames.add(WidgetFactory.contentLabelSized(isMax ? UiResources.maxLevelReached
                : UiResources.slotCountFormat.format(GuildShopStats.getInventorySlots(category,
                        guild.getCounter(category, GuildShopStat.INVENTORY_SLOTS) + 1)), 12));
        Button claim;
        // Below max the button shows the next step's guild influence cost and is gray when locked
        // or short of influence, blue otherwise; at max it becomes a gray pill labeled as maxed.
        if (!isMax) {
            claim = WidgetFactory.resourceButtonLoose(skin, UiResources.upgradeText,
                    ResourceType.GUILD_INFLUENCE,
                    GuildShopStats.getInventorySlotsCost(category, guild.getCounter(category,
                            GuildShopStat.INVENTORY_SLOTS) + 1),
                    (locked || isInsufficient) ? StandardButtonStyle.GRAY
                            : StandardButtonStyle.BLUE);
        } else {
            claim = WidgetFactory.pillButtonStyled(skin, UiResources.maxedButtonText,
                    StandardButtonStyle.GRAY);
        }
        // The listener receives this dialog and the three flags as they stood when the row was
        // built, so they describe the state of the last rebuild.
        claim.addListener(new ClaimInventorySlotsListener(this, isMax, isInsufficient, locked));

        Table textInfo = new Table();
        textInfo.add(nameTable).left().padLeft(UiIconPaths.scaleDp(2)).top();
        textInfo.row();
        textInfo.add(sizeNames).left().padLeft(UiIconPaths.scaleDp(3)).top();
        textInfo.row();
        textInfo.add(upgSizeNames).left().padLeft(UiIconPaths.scaleDp(3)).top();

        // True only when a guild shop exists, the stat is below its cap, and the shop level is
        // under the level required for counter plus one. It decides whether the required-level
        // label shows a number or "-".
        boolean canUpgrade = (SupportUtils.game.getGuildShop() != null && !isMax
                && GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop()) < GuildShopHelper.getStatForType(
                category,
                GuildShopStat.INVENTORY_SLOTS,
                guild.getCounter(category, GuildShopStat.INVENTORY_SLOTS) + 1));

        Table buyTbl = new Table();
        buyTbl.add(claim).width(UiIconPaths.scaleDp(95)).pad(UiIconPaths.scaleDp(4));
        buyTbl.row();
        // The label formats the required shop level for counter plus one, e.g. requirement 4 reads
        // through requiredShopLevelFormat with "4"; it falls back to "-" when canUpgrade is false.
        DistanceFieldLabel free = WidgetFactory.contentLabelSized(UiResources.requiredShopLevelFormat.format(
                (canUpgrade) ? DisplayStringUtil.formatInt(
                        GuildShopHelper.getStatForType(category, GuildShopStat.INVENTORY_SLOTS,
                                guild.getCounter(category, GuildShopStat.INVENTORY_SLOTS) + 1))
                        : "-"), 14);
        buyTbl.add(free);
        // Visible only when canUpgrade holds, e.g. shop level 2 with a requirement of 4 shows the
        // label; at max or at sufficient shop level it is hidden.
        free.setVisible((isMax || !canUpgrade) ? false : true);

        // textInfo expands and hugs the top left, pushing buyTbl to the right edge of the panel.
        rowTable.add(textInfo).expand().left().top().padBottom(UiIconPaths.scaleDp(10));
        rowTable.add(buyTbl).center().padBottom(UiIconPaths.scaleDp(10)).padTop(
                UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(3));
        rowHolder.add(rowTable);
        return rowHolder;
    }

    /**
     * Builds the stocking-size panel with the same layout and flag rules as the slots panel, using
     * the STOCKING_SIZE counter, getStockingSizeCost, and the current and next stock sizes.
     */
    private Stack buildStockingRow() {
        Stack rowHolder = WidgetFactory.sunkenPanel(skin);
        Table rowTable = new Table();
        DistanceFieldLabel title = WidgetFactory.contentLabel(UiResources.stockingSizeTitle);
        Table nameTable = new Table();
        nameTable.add(new Image(skin.getDrawable(
                "external_guild_shop/external_guild_shop/guildshop_count"))).size(
                UiIconPaths.scaleDp(28)).padRight(UiIconPaths.scaleDp(3));
        nameTable.add(title);

        DistanceFieldLabel nextSize =
                WidgetFactory.contentLabelColored(UiResources.currentLevelFormat.format(DisplayStringUtil.formatInt(
                        GuildShopHelper.getStockingSizeLevel(guild, category))), 14, "white");
        DistanceFieldLabel upgLvl =
                WidgetFactory.contentLabelColored(UiResources.nextLevelFormat.format(DisplayStringUtil.formatInt(
                        GuildShopHelper.getStockingSizeLevel(guild, category) + 1)), 14, "white");
        Table sizeNames = new Table();
        sizeNames.add(nextSize).padRight(UiIconPaths.scaleDp(2));
        // The current stock size comes from GuildShopHelper.getMaxStock; the next one comes from
        // GuildShopStats.getStockingSize at counter plus one.
        sizeNames.add(WidgetFactory.contentLabelSized(
                UiResources.stockSizeFormat.format(GuildShopHelper.getMaxStock(guild, category)), 12));
        boolean isMax = false;
        if (GuildShopStats.getMaxValidSize(category,
                GuildShopStat.STOCKING_SIZE) <= guild.getCounter(category,
                GuildShopStat.STOCKING_SIZE)) {
            isMax = true;
        }
        boolean isInsufficient = true;
        if (!isMax && GuildShopStats.getStockingSizeCost(category, guild.getCounter(category,
                GuildShopStat.STOCKING_SIZE) + 1) <= SupportUtils.game.getUser().getResource(
                ResourceType.GUILD_INFLUENCE)) {
            isInsufficient = false;
        }
        boolean locked = false;
        if (isMax || GuildShopHelper.getShopLevel(
                SupportUtils.game.getGuildShop()) < GuildShopHelper.getStatForType(category,
                GuildShopStat.STOCKING_SIZE,
                guild.getCounter(category, GuildShopStat.STOCKING_SIZE) + 1)) {
            locked = true;
        }
        Table upgSizeNames = new Table();
        upgSizeNames.add(upgLvl).padRight(UiIconPaths.scaleDp(2));
        upgSizeNames.add(WidgetFactory.contentLabelSized(isMax ? UiResources.maxLevelReached
                : UiResources.stockSizeFormat.format(GuildShopStats.getStockingSize(category,
                        guild.getCounter(category, GuildShopStat.STOCKING_SIZE) + 1)), 12));
        Button claim;
        if (!isMax) {
            // The style test is written as a negation, but the result matches the other rows: blue
            // only when neither locked nor short of influence.
            claim = WidgetFactory.resourceButtonLoose(skin, UiResources.upgradeText,
                    ResourceType.GUILD_INFLUENCE,
                    GuildShopStats.getStockingSizeCost(category, guild.getCounter(category,
                            GuildShopStat.STOCKING_SIZE) + 1),
                    (!locked && !isInsufficient) ? StandardButtonStyle.BLUE
                            : StandardButtonStyle.GRAY);
        } else {
            claim =
                    WidgetFactory.pillButtonStyled(skin, UiResources.maxedButtonText, StandardButtonStyle.GRAY);
        }
        claim.addListener(new ClaimStockingSizeListener(this, isMax, isInsufficient, locked));

        Table textInfo = new Table();
        textInfo.add(nameTable).left().padLeft(UiIconPaths.scaleDp(2)).top();
        textInfo.row();
        textInfo.add(sizeNames).left().padLeft(UiIconPaths.scaleDp(3)).top();
        textInfo.row();
        textInfo.add(upgSizeNames).left().padLeft(UiIconPaths.scaleDp(3)).top();

        // Same rule as the slots row, applied to STOCKING_SIZE.
        boolean canUpgrade = (SupportUtils.game.getGuildShop() != null && !isMax
                && GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop()) < GuildShopHelper.getStatForType(
                category, GuildShopStat.STOCKING_SIZE,
                guild.getCounter(category, GuildShopStat.STOCKING_SIZE) + 1));

        Table buyTbl = new Table();
        buyTbl.add(claim).width(UiIconPaths.scaleDp(95)).pad(UiIconPaths.scaleDp(4));
        buyTbl.row();
        DistanceFieldLabel free = WidgetFactory.contentLabelSized(UiResources.requiredShopLevelFormat.format(
                (canUpgrade) ? DisplayStringUtil.formatInt(
                        GuildShopHelper.getStatForType(category, GuildShopStat.STOCKING_SIZE,
                                guild.getCounter(category, GuildShopStat.STOCKING_SIZE) + 1))
                        : "-"), 14);
        buyTbl.add(free);
        free.setVisible((isMax || !canUpgrade) ? false : true);

        rowTable.add(textInfo).expand().left().top().padBottom(UiIconPaths.scaleDp(10));
        rowTable.add(buyTbl).center().padBottom(UiIconPaths.scaleDp(10)).padTop(
                UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(3));
        rowHolder.add(rowTable);
        return rowHolder;
    }

    /**
     * Builds the inventory-variety panel. Unlike the other rows, its descriptive text depends on
     * the category and is placed under each level line instead of beside it.
     */
    private Stack buildVarietyRow() {
        Stack rowHolder = WidgetFactory.sunkenPanel(skin);
        Table rowTable = new Table();
        DistanceFieldLabel title = WidgetFactory.contentLabel(UiResources.inventoryVarietyTitle);
        Table nameTable = new Table();
        nameTable.add(new Image(skin.getDrawable(
                "external_guild_shop/external_guild_shop/guildshop_variety"))).size(
                UiIconPaths.scaleDp(28)).padRight(UiIconPaths.scaleDp(3)).padTop(
                UiIconPaths.scaleDp(2));
        nameTable.add(title);

        DistanceFieldLabel nextSize = WidgetFactory.contentLabelColored(
                UiResources.currentLevelFormat.format(DisplayStringUtil.formatInt(
                        GuildShopHelper.getInventoryVarietyLevel(guild, category))), 14, "white");
        DistanceFieldLabel upgLvl = WidgetFactory.contentLabelColored(
                UiResources.nextLevelFormat.format(DisplayStringUtil.formatInt(
                        GuildShopHelper.getInventoryVarietyLevel(guild, category) + 1)), 14,
                "white");
        // Same cap test as the other rows, for INVENTORY_VARIETY; for example, with a cap of 7 the
        // stat is at max once the counter reaches 7.
        boolean isMax = false;
        if (GuildShopStats.getMaxValidSize(category,
                GuildShopStat.INVENTORY_VARIETY) <= guild.getCounter(category,
                GuildShopStat.INVENTORY_VARIETY)) {
            isMax = true;
        }
        boolean isInsufficient = true;
        if (!isMax && GuildShopStats.getInventoryVarietyCost(category, guild.getCounter(category,
                GuildShopStat.INVENTORY_VARIETY) + 1) <= SupportUtils.game.getUser().getResource(
                ResourceType.GUILD_INFLUENCE)) {
            isInsufficient = false;
        }
        boolean locked = false;
        if (isMax || GuildShopHelper.getShopLevel(
                SupportUtils.game.getGuildShop()) < GuildShopHelper.getStatForType(category,
                GuildShopStat.INVENTORY_VARIETY,
                guild.getCounter(category, GuildShopStat.INVENTORY_VARIETY) + 1)) {
            locked = true;
        }
        // Each level label takes its own first row, so the category text added by the switch below
        // wraps onto a second row.
        Table sizeNames = new Table();
        sizeNames.add(nextSize).expandX().left().padRight(UiIconPaths.scaleDp(2));
        sizeNames.row();

        Table upgSizeNames = new Table();
        upgSizeNames.add(upgLvl).expandX().left().padRight(UiIconPaths.scaleDp(2));
        upgSizeNames.row();

        // Only GEAR, HEROES and RESOURCES get variety text; any other category shows just the two
        // level lines.
        switch (category) {
            case GEAR:
                // The current gear text is built from the helper's variety level and held at half
                // the screen width, left-aligned.
                sizeNames.add(WidgetFactory.contentLabelAligned(
                        gearVarietyText(GuildShopHelper.getInventoryVarietyLevel(guild, category)),
                        12, Align.left)).width(UiIconPaths.widthPercent(50));
                // The next-step text uses the raw counter plus one, not the helper level, and is
                // replaced by maxLevelReached at max.
                upgSizeNames.add(WidgetFactory.contentLabelAligned(isMax ? UiResources.maxLevelReached
                        : gearVarietyNextText(
                                guild.getCounter(category, GuildShopStat.INVENTORY_VARIETY) + 1),
                        12, Align.left)).width(UiIconPaths.widthPercent(50));
                break;
            case HEROES:
                // Hero text for the current level, e.g. helper level 3 reads as 6 through
                // heroVarietyFormat.
                sizeNames.add(WidgetFactory.contentLabelSized(
                        heroVarietyText(GuildShopHelper.getInventoryVarietyLevel(guild, category)),
                        12));
                upgSizeNames.add(WidgetFactory.contentLabelSized(isMax ? UiResources.maxLevelReached
                        : heroVarietyText(
                                guild.getCounter(category, GuildShopStat.INVENTORY_VARIETY) + 1),
                        12));
                break;
            case RESOURCES:
                // Resource text for the current level, e.g. helper level 2 reads as 5 through
                // resourceVarietyFormat.
                sizeNames.add(WidgetFactory.contentLabelSized(
                        resourceVarietyText(
                                GuildShopHelper.getInventoryVarietyLevel(guild, category)),
                        12));
                upgSizeNames.add(WidgetFactory.contentLabelSized(isMax ? UiResources.maxLevelReached
                        : resourceVarietyText(
                                guild.getCounter(category, GuildShopStat.INVENTORY_VARIETY) + 1),
                        12));
                break;
        }

        Button claim;
        if (!isMax) {
            claim = WidgetFactory.resourceButtonLoose(skin, UiResources.upgradeText,
                    ResourceType.GUILD_INFLUENCE,
                    GuildShopStats.getInventoryVarietyCost(category, guild.getCounter(category,
                            GuildShopStat.INVENTORY_VARIETY) + 1),
                    (locked || isInsufficient) ? StandardButtonStyle.GRAY
                            : StandardButtonStyle.BLUE);
        } else {
            claim = WidgetFactory.pillButtonStyled(skin, UiResources.maxedButtonText,
                    StandardButtonStyle.GRAY);
        }
        claim.addListener(new ClaimInventoryVarietyListener(this, isMax, isInsufficient, locked));

        Table textInfo = new Table();
        textInfo.add(nameTable).left().padLeft(UiIconPaths.scaleDp(2)).top().padBottom(
                UiIconPaths.scaleDp(4));
        textInfo.row();
        textInfo.add(sizeNames).left().padLeft(UiIconPaths.scaleDp(3)).top();
        textInfo.row();
        textInfo.add(upgSizeNames).left().padLeft(UiIconPaths.scaleDp(3)).top();

        // This variant has no isMax term, but the visibility test below still hides the label
        // whenever isMax is true.
        boolean canUpgrade = (SupportUtils.game.getGuildShop() != null
                && GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop()) < GuildShopHelper.getStatForType(
                category,
                GuildShopStat.INVENTORY_VARIETY,
                guild.getCounter(category, GuildShopStat.INVENTORY_VARIETY) + 1));

        Table buyTbl = new Table();
        buyTbl.add(claim).width(UiIconPaths.scaleDp(95)).pad(UiIconPaths.scaleDp(4));
        buyTbl.row();
        DistanceFieldLabel free = WidgetFactory.contentLabelSized(UiResources.requiredShopLevelFormat.format(
                (canUpgrade) ? DisplayStringUtil.formatInt(GuildShopHelper.getStatForType(category,
                        GuildShopStat.INVENTORY_VARIETY,
                        guild.getCounter(category, GuildShopStat.INVENTORY_VARIETY) + 1)) : "-"),
                14);
        buyTbl.add(free);
        free.setVisible((isMax || !canUpgrade) ? false : true);

        rowTable.add(textInfo).expand().left().top().padBottom(UiIconPaths.scaleDp(10)).padLeft(
                UiIconPaths.scaleDp(3));
        rowTable.add(buyTbl).center().padBottom(UiIconPaths.scaleDp(10)).padTop(
                UiIconPaths.scaleDp(5));
        rowHolder.add(rowTable);
        return rowHolder;
    }

    /**
     * Level 1 reads as 1; any other level reads as (level - 1) * 3, e.g. level 2 gives 3 and level
     * 5 gives 12.
     */
    private static String heroVarietyText(int level) {
        if (level == 1) {
            return UiResources.heroVarietyFormat.format(DisplayStringUtil.formatInt(1));
        }
        return UiResources.heroVarietyFormat.format(DisplayStringUtil.formatInt((level - 1) * 3));
    }

    /**
     * Levels 1 and 2 return only gearVarietyBase. Every other level, including zero or levels
     * above 6, appends the two extra entries, but only when the content's maximum rarity is at or
     * above ORANGE; otherwise it returns the base alone.
     */
    private static String gearVarietyText(int level) {
        if (level == 1) {
            return new StringBuilder(UiResources.gearVarietyBase.toString()).toString();
        }
        if (level == 2) {
            return new StringBuilder(UiResources.gearVarietyBase.toString()).toString();
        }
        if (level == 3) {
            // The rarity test compares enum ordinals, so it depends on RarityTier's declaration
            // order placing higher tiers later.
            return new StringBuilder(UiResources.gearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.gearVarietyExtraFirst.toString() + ", "
                                    + UiResources.gearVarietyExtraSecond.toString() :
                            "").toString();
        }
        if (level == 4) {
            return new StringBuilder(UiResources.gearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.gearVarietyExtraFirst.toString() + ", "
                                    + UiResources.gearVarietyExtraSecond.toString() :
                            "").toString();
        }
        if (level == 5) {
            return new StringBuilder(UiResources.gearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.gearVarietyExtraFirst.toString() + ", "
                                    + UiResources.gearVarietyExtraSecond.toString() :
                            "").toString();
        }
        if (level == 6) {
            return new StringBuilder(UiResources.gearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.gearVarietyExtraFirst.toString() + ", "
                                    + UiResources.gearVarietyExtraSecond.toString() :
                            "").toString();
        }
        return new StringBuilder(UiResources.gearVarietyBase.toString()).append(
                (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ? ", "
                        + UiResources.gearVarietyExtraFirst.toString() + ", " + UiResources.gearVarietyExtraSecond.toString() :
                        "").toString();
    }

    /**
     * Mirrors gearVarietyText with the next-level strings: levels 1 and 2 give the base only, and
     * any other level adds both extras when max rarity reaches ORANGE.
     */
    private static String gearVarietyNextText(int level) {
        if (level == 1) {
            return new StringBuilder(UiResources.nextGearVarietyBase.toString()).toString();
        }
        if (level == 2) {
            return new StringBuilder(UiResources.nextGearVarietyBase.toString()).toString();
        }
        if (level == 3) {
            return new StringBuilder(UiResources.nextGearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.nextGearVarietyExtraFirst.toString() + ", "
                                    + UiResources.nextGearVarietyExtraSecond.toString() :
                            "").toString();
        }
        if (level == 4) {
            return new StringBuilder(UiResources.nextGearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.nextGearVarietyExtraFirst.toString() + ", "
                                    + UiResources.nextGearVarietyExtraSecond.toString() :
                            "").toString();
        }
        if (level == 5) {
            return new StringBuilder(UiResources.nextGearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.nextGearVarietyExtraFirst.toString() + ", "
                                    + UiResources.nextGearVarietyExtraSecond.toString() :
                            "").toString();
        }
        if (level == 6) {
            return new StringBuilder(UiResources.nextGearVarietyBase.toString()).append(
                    (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ?
                            ", " + UiResources.nextGearVarietyExtraFirst.toString() + ", "
                                    + UiResources.nextGearVarietyExtraSecond.toString() :
                            "").toString();
        }
        return new StringBuilder(UiResources.nextGearVarietyBase.toString()).append(
                (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal()) ? ", "
                        + UiResources.nextGearVarietyExtraFirst.toString() + ", " + UiResources.nextGearVarietyExtraSecond.toString() :
                        "").toString();
    }

    /**
     * Maps level to a displayed count: levels 1 to 5 give 4 to 8, level 6 gives 10, and any other
     * value, such as 0 or 7, gives 12.
     */
    private static String resourceVarietyText(int level) {
        if (level == 1) {
            return UiResources.resourceVarietyFormat.format(DisplayStringUtil.formatInt((int)4));
        }
        if (level == 2) {
            return UiResources.resourceVarietyFormat.format(DisplayStringUtil.formatInt((int)5));
        }
        if (level == 3) {
            return UiResources.resourceVarietyFormat.format(DisplayStringUtil.formatInt((int)6));
        }
        if (level == 4) {
            return UiResources.resourceVarietyFormat.format(DisplayStringUtil.formatInt((int)7));
        }
        if (level == 5) {
            return UiResources.resourceVarietyFormat.format(DisplayStringUtil.formatInt((int)8));
        }
        if (level == 6) {
            return UiResources.resourceVarietyFormat.format(DisplayStringUtil.formatInt((int)10));
        }
        return UiResources.resourceVarietyFormat.format(DisplayStringUtil.formatInt((int)12));
    }

    /**
     * Guild influence is the only resource returned, matching the currency every upgrade button in
     * this dialog charges.
     */
    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.GUILD_INFLUENCE);
    }
}
