/*
 * Builds the information panel shown for a loot item, with a category-specific subclass chosen by
 * createForItem from ItemStats.getCategory. The constructor lays out three rows in the inherited
 * contentTable: name beside stats, details beside sell value, then a two-column badge strip. It
 * then calls addRequirements, addSellValue and addDescription, which subclasses override to fill
 * statTable and detailTable. createForItem adds unit badges after construction, and
 * createWithTitle and createAtLevel append a title row below the badges.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

public abstract class ItemPanel extends InfoWidget {

    private DistanceFieldStyle headingStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Heading.getStyleName(), 14, "white", true);
    protected DistanceFieldStyle softBlueStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Content.getStyleName(), 12, "soft_blue", false);
    private DistanceFieldStyle whiteStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Content.getStyleName(), 12, "white", false);
    private DistanceFieldStyle greenStyle = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedStyledLabel(com.prirevik.voxelgo.go_ui.LabelStyleType.Content.getStyleName(), 12, "green", false);

    /**
     * The item every hook reads; it is set in the constructor before any hook runs.
     */
    protected LootItemKind item;

    private Table nameTable;
    /**
     * statTable and detailTable are protected because subclass overrides add their own content
     * into them.
     */
    protected Table statTable;
    protected Table detailTable;
    private Table valueTable;
    private Table badgeTable;

    public static ItemPanel createAtLevel(com.prirevik.voxelgo.go_ui.AtlasSkin er, LootItemKind item, boolean allowShowHide, int level, List<Pair<UnitType, Boolean>> pairs) {
        // Level 0 becomes ordinalSuffix(1), so titles are one-based.
        return createWithTitle(er, com.prirevik.voxelgo.go_ui.resources.UiResources.ordinalTitle.format(DisplayStringUtil.ordinalSuffix(level + 1)), item, allowShowHide, pairs);
    }

    public static ItemPanel createWithTitle(com.prirevik.voxelgo.go_ui.AtlasSkin er, String title, LootItemKind item, boolean allowShowHide, List<Pair<UnitType, Boolean>> pairs) {
        ItemPanel panel = createForItem(er, item, allowShowHide, pairs);
        panel.contentTable.row();
        DistanceFieldLabel titleLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(title, 14, Align.left);
        // Colspan 2 spans both columns laid out by the constructor, placing the title in a
        // full-width row beneath the badges.
        panel.contentTable.add(titleLabel)
            .colspan(2)
            .fill()
            .expand()
            .padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5)).padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5)).padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5));
        return panel;
    }

    public static ItemPanel createForItem(com.prirevik.voxelgo.go_ui.AtlasSkin er, LootItemKind item, boolean allowShowHide, List<Pair<UnitType, Boolean>> pairs) {
        ItemPanel panel;
        // The category alone picks the subclass; GearSection serves both EPIC_GEAR_SHARD and every
        // category not listed.
        switch (ItemStats.getCategory(item)) {
            case STONE: {
                panel = new CountPanel(er, item, allowShowHide);
                break;
            }
            case HERO: {
                panel = new HeroSection(er, item, allowShowHide);
                break;
            }
            case EPIC_GEAR_SHARD: {
                panel = new GearSection(er, item, allowShowHide);
                break;
            }
            case SHARD: {
                panel = new ShardSection(er, item, allowShowHide);
                break;
            }
            case TRASH: {
                panel = new TrashSection(er, item, allowShowHide);
                break;
            }
            case MISC: {
                panel = new AbilityDescriptionPanel(er, item, allowShowHide);
                break;
            }
            case REEL: {
                panel = new ItemDescriptionPanel(er, item, allowShowHide);
                break;
            }
            default: {
                panel = new GearSection(er, item, allowShowHide);
                break;
            }
        }
        // Badges are only added here, so panels built directly with a subclass constructor never
        // show them.
        panel.addBadges(pairs);
        return panel;
    }

    public ItemPanel(com.prirevik.voxelgo.go_ui.AtlasSkin er, LootItemKind item, boolean allowShowHide) {
        super(er, allowShowHide);
        this.item = item;

        nameTable = new Table();
        statTable = new Table();
        detailTable = new Table();
        valueTable = new Table();
        badgeTable = new Table();

        contentTable.add(nameTable).expand().top().fill();
        contentTable.add(statTable).expand().bottom().fill().padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10)).padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5));
        contentTable.row();
        contentTable.add(detailTable).minWidth(com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(40)).bottom().expand().fill().padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5));
        contentTable.add(valueTable).bottom().right().padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(2));
        contentTable.row();
        contentTable.add(badgeTable).expandX().fillX().colspan(2);

        // This local table shadows the nameTable field; it holds the heading label and is then
        // nested inside the field's table.
        Table nameTable = new Table();
        nameTable.add(new DistanceFieldLabel(DisplayStringUtil.itemNamePlain(this.item), this.headingStyle, app.SupportUtils.game.getFontManager())).padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5)).expandX().left();
        this.nameTable.add(nameTable).left().top().expand().fill();

        // These hooks run inside the constructor, before any subclass constructor body or subclass
        // field initializer. Overrides may therefore rely only on ItemPanel's own fields such as
        // item, the tables and the styles. The order also fixes where each piece lands:
        // requirements in statTable, sell value in valueTable, description in detailTable.
        addRequirements();
        addSellValue();
        addDescription();
    }

    /**
     * The default description is one unwrapped line in soft blue, and the negative top pad pulls
     * it up toward the row above.
     */
    protected void addDescription() {
        Table descTable = new Table();
        descTable.add(new DistanceFieldLabel(DisplayStringUtil.itemDescription(this.item), this.softBlueStyle, app.SupportUtils.game.getFontManager()))
                .padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5))
                .expand()
                .left()
                .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-5));
        this.detailTable.add(descTable).left().bottom();
    }

    protected void addSellValue() {
        Table sellValueTable = new Table();
        // VEND_VALUE is truncated to int, so a value of 0.9 counts as 0 and shows no price.
        int sellValue = (int) ItemStats.getStat(item, ItemStat.VEND_VALUE);
        if (sellValue > 0) {
            ScoreLabel label = new ScoreLabel(context, ResourceType.GOLD, sellValue);
            label.getStyle().redStyle = label.getStyle().font;
            label.markDirty();
            sellValueTable.add(label).right();
        }
        // The wrapper table is added even when empty, so the value cell exists in every panel.
        this.valueTable.add(sellValueTable).right().bottom().padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-5));
    }

    protected void addRequirements() {
        Table requirementTable = new Table();
        // With no required level, an empty expanding cell fills the first row, keeping the owned
        // count in the second row at the bottom right.
        if (ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL) > 0) {
            requirementTable.add(new DistanceFieldLabel(com.prirevik.voxelgo.go_ui.resources.UiResources.requiredLevel.format(com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompactFloat(ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL))), this.whiteStyle, app.SupportUtils.game.getFontManager()) ).right();
        } else {
            requirementTable.add().expand();
        }
        requirementTable.row();
        // The owned count is read from the current user's item count when the panel is built.
        requirementTable.add(new DistanceFieldLabel(com.prirevik.voxelgo.go_ui.resources.UiResources.ownedCount.format(
                com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact(app.SupportUtils.game.getUser().getItemCount(item))), this.greenStyle, app.SupportUtils.game.getFontManager())).right();
        this.statTable.add(requirementTable).bottom().right().expand().fill();
    }

    private void addBadges(List<Pair<UnitType, Boolean>> pairs) {
        // Null or empty lists return before the top padding is added to the badge table.
        if (pairs == null || pairs.isEmpty()) {
            return;
        }

        badgeTable.padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(3));

        int currentIndex = 0;
        for (Pair<UnitType, Boolean> user : pairs)
        {
            Image icon = new Image(context.getDrawable("common/common/icon_red"), Scaling.fit);
            // getSecond() picks the active or inactive usage text for the unit named by
            // getFirst().
            DistanceFieldLabel text = com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(user.getSecond() ? com.prirevik.voxelgo.go_ui.resources.UiResources.unitUsageActive.format(DisplayStringUtil.unitName(user.getFirst()))
                        : com.prirevik.voxelgo.go_ui.resources.UiResources.unitUsageInactive.format(DisplayStringUtil.unitName(user.getFirst())), 12, Align.left);

            badgeTable.add(icon).size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(12));
            badgeTable.add(text).expandX().fillX().padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(2));
            badgeTable.row();

            // After the third badge, a summary row replaces the rest only when more than one unit
            // remains. With 5 pairs, 3 badges and a row for 2 more appear; with 4 pairs the fourth
            // is shown normally, so a summary never reports just 1.
            if (++currentIndex > 2 && (pairs.size() - currentIndex) > 1) {
                // Skip the rest and just report how many there are
                icon = new Image(context.getDrawable("common/common/icon_red"), Scaling.fit);
                text = com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.moreUnits.format(pairs.size() - currentIndex), 12, Align.left);
                badgeTable.add(icon).size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(12));
                badgeTable.add(text).expandX().fillX().padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(2));
                badgeTable.row();
                return;
            }
        }
    }

}
