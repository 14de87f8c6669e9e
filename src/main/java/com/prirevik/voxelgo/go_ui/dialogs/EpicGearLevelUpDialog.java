/*
 * Builds a dialog that shows what an epic gear level-up costs and, in upgrade mode, how the unit's
 * aspect stats change. Both constructors gather a stone cost, a gear cost and a shard cost. They
 * pass these, with the number of levels to add, to init, which lays out every widget in the
 * inherited topTable. init chooses one of two layouts by comparing the action text with LEVEL_UP.
 * Upgrade mode shows the passed costs and a before-and-after stat panel, while preview mode shows
 * an item card and the unit's own shard costs. The accept and cancel buttons each report a
 * ConfirmDialogResult through the shared IntCallback and hide the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.EnchantResult;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.objects.ClientEpicItem;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CurrencyRow;
import com.prirevik.voxelgo.go_ui.widgets.EpicGearWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.StatType;

import app.SupportUtils;

import java.util.Map;

public final class EpicGearLevelUpDialog extends BaseDialog {
/**
 * Dialog for upgrading epic gear; the callback is told whether it was accepted or cancelled.
 */
public EpicGearLevelUpDialog(CharSequence action, UnitData unit, BaseIndex slot, IntCallback callback) {
    // The default level-up adds one level and reads all three costs from the unit's level-up cost
    // map. Each looked-up kind must be present, because the Integer values are unboxed into init's
    // int parameters.
    super(action);

    Map<LootItemKind, Integer> costMap = EpicGearStats.getLevelUpCosts(unit, slot);
    LootItemKind stone = ItemUsage.getStoneItem(unit.getUnitType());
    LootItemKind gear = resolveGearType(BlacksmithAvailability.getHeroType(unit.getUnitType()));
    LootItemKind shard = UnitStats.getShardCost(unit.getUnitType());

    init(action, unit, slot, 1, costMap.get(stone), costMap.get(gear), costMap.get(shard), callback);
}

/**
 * Builds the dialog from an enchant result: its stars become the number of levels added, and its
 * costs map supplies the three costs. Each cost is unboxed to int, so every looked-up kind must be
 * present in the map.
 */
public EpicGearLevelUpDialog(CharSequence action, UnitData unit, BaseIndex slot, EnchantResult cost, IntCallback callback) {
    super(action);
    int levelAdd = cost.stars;

    int stoneCost = cost.costs.get(ItemUsage.getStoneItem(unit.getUnitType()));
    int gearCost = cost.costs.get(resolveGearType(BlacksmithAvailability.getHeroType(unit.getUnitType())));
    int shardCost = cost.costs.get(UnitStats.getShardCost(unit.getUnitType()));

    init(action, unit, slot, levelAdd, stoneCost, gearCost, shardCost, callback);
}

/**
 * Lays out the whole dialog in topTable. The order of the add and row calls sets the order of the
 * rows from top to bottom. Each row spans both columns, so the accept and cancel buttons can share
 * the last row.
 */
private void init(CharSequence action, UnitData unit, BaseIndex slot, int levelAdd, int stoneCost, int gearCost, int shardCost, IntCallback callback) {
    // Upgrade mode is chosen only when the action text exactly matches LEVEL_UP. Any other text
    // gives the preview layout.
    boolean active = action.toString().compareTo(UiResources.LEVEL_UP.toString()) == 0;
    String statSummary;
    String aspectText;

    // Get useful strings
    HeroType hero = BlacksmithAvailability.getHeroType(unit.getUnitType());
    String gearName = DisplayStringUtil.epicGearName(hero);
    LootItemKind stone = ItemUsage.getStoneItem(unit.getUnitType());
    LootItemKind gear = resolveGearType(hero);

    // Put a level 60 item into the slot of a copy of the unit if the slot is empty or lower
    if (unit.getItem(slot) == null || 60 > unit.getItem(slot).getLevel()) {
        ClientEpicItem epic = new ClientEpicItem();
        epic.setKind(EpicGearStats.getSlotTier(unit.getUnitType()));
        epic.setLevel(60);
        unit.copy().setItem(slot, epic);
    }

    // These costs come from the unit's shard cost table, not the level-up costs, and only preview
    // mode uses them. The shard cost is never replaced this way, so preview keeps the shard cost
    // that was passed in.
    int stoneCost_temp = EpicGearStats.getUnitShardCosts(unit, slot).get(ItemUsage.getStoneItem(unit.getUnitType()));
    int gearCost_temp = EpicGearStats.getUnitShardCosts(unit, slot).get(resolveGearType(hero));

    // An upgrade shows the given costs, otherwise the unit's own costs are shown
    stoneCost = active ? stoneCost : stoneCost_temp;
    gearCost = active ? gearCost : gearCost_temp;


    // Get the stat boosts
    AbilityType aspect = BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(unit.getUnitType()));
    // All six values stay 0 unless set below. In preview mode every after value stays 0, which
    // later hides every stat row.
    float xBefore = 0f;
    float xAfter = 0f;
    float yBefore = 0f;
    float yAfter = 0f;
    float zBefore = 0f;
    float zAfter = 0f;

    if(active) {
        // Raise the item's level on a copy to compare the stats before and after
        UnitData after = unit.copy();
        EpicGear temp = after.getItem(slot);
        temp.setLevel(temp.getLevel() + levelAdd);
        xBefore = SkillStats.getStatXValue(aspect, unit, StatType.LEVEL);
        xAfter = SkillStats.getStatXValue(aspect, after, StatType.LEVEL);
        yBefore = SkillStats.getStatYValue(aspect, unit, StatType.LEVEL);
        yAfter = SkillStats.getStatYValue(aspect, after, StatType.LEVEL);
        zBefore = SkillStats.getStatZValue(aspect, unit, StatType.LEVEL);
        zAfter = SkillStats.getStatZValue(aspect, after, StatType.LEVEL);
        statSummary = UiResources.upgradeSummaryFormat.format(gearName);
        aspectText = DisplayStringUtil.aspectBoost(after, BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(unit.getUnitType())));
    } else {
        // Preview reads from a copy that holds a new level 60 item of the unit's slot tier, so the
        // aspect text describes that item whatever the slot holds now.
        UnitData after = unit.copy();
        ClientEpicItem temp = new ClientEpicItem();
        temp.setKind(EpicGearStats.getSlotTier(unit.getUnitType()));
        temp.setLevel(60);
        after.setItem(slot, temp);
        xBefore = SkillStats.getStatXValue(aspect, after, StatType.LEVEL);
        statSummary = UiResources.previewSummaryFormat.format(gearName);
        aspectText = DisplayStringUtil.aspectBoost(after, BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(unit.getUnitType())));
    }

    // The summary is centred and sized with widthPercent(75), the same width its topTable cell
    // uses.
    RichTextBlock sum = WidgetFactory.contentLabelScaled("", 14, "white", UiIconPaths.widthPercent(75));
    sum.setAlignMode(1); // align center
    sum.setText(statSummary.toString());

    // Label on the table
    Table table2 = new Table();
    // Shows how many levels this action adds: 1 from the first constructor, or the enchant stars
    // from the second.
    DistanceFieldLabel empty = WidgetFactory.contentLabel(UiResources.levelCountFormat.format(levelAdd));
    table2.add(empty);

    // The badge shows in one of two states, depending on whether the user has any charges
    // (getCharges above 0).
    Table epicTable = buildChargesBadge();
    table2.add(epicTable).left();



    // Sprites/images table
    Table spriteTable = new Table();
    DistanceFieldLabel epicGearLabelFirst = WidgetFactory.contentLabelAligned(UiResources.heading, 14, 1);
    ItemSlot2 stoneIcon = new ItemSlot2(skin, stone);
    stoneIcon.setDetailsEnabled(true);
    stoneIcon.setDetailsEnabled(true);
    ItemSlot2 gearIcon = new ItemSlot2(skin, gear);
    gearIcon.setDetailsEnabled(true);
    gearIcon.setDetailsEnabled(true);
    spriteTable.add(stoneIcon).size(UiIconPaths.scaleDp(40f));
    DistanceFieldLabel stoneLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact(stoneCost));
    spriteTable.add(stoneLabel);

    // The gear and shard columns appear only for positive costs, while the stone column always
    // shows, even at 0. For example, costs of 50, 0 and 2 show the stone and shard columns.
    if (gearCost > 0) {
        spriteTable.add(gearIcon).size(UiIconPaths.scaleDp(40f)).padLeft(UiIconPaths.scaleDp(15f));
        DistanceFieldLabel gearLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact(gearCost));
        spriteTable.add(gearLabel);
    }

    if (shardCost > 0) {
        ItemSlot2 shardIcon = new ItemSlot2(skin, UnitStats.getShardCost(unit.getUnitType()));
        shardIcon.setDetailsEnabled(true);
        shardIcon.setDetailsEnabled(true);
        spriteTable.add(shardIcon).size(UiIconPaths.scaleDp(40f)).padLeft(UiIconPaths.scaleDp(15f));
        DistanceFieldLabel shardLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact(shardCost));
        spriteTable.add(shardLabel);
    }



    // Accept and cancel buttons
    CharSequence upgradeButtonName = active ? action : UiResources.buttonLabel;
    WrappedTextButton acceptButton = WidgetFactory.pillButton(skin, upgradeButtonName);
    acceptButton.addListener(new AcceptListener(this, callback));
    WrappedTextButton cancelButton = WidgetFactory.pillButton(skin, UiResources.cancelLabel);

    cancelButton.addListener(new EpicGearCancelListener(this, callback));

    // Statbar table
    Stack statBarTable = WidgetFactory.sunkenPanel(skin);

    Table statsTable = new Table();

    // X shows whenever its new value is not zero, while Y and Z also need a change. For example, Y
    // going from 10 to 10 is hidden, but 10 to 12 adds one row.
    boolean showX = xAfter !=0f;
    boolean showY = yAfter !=0f? yAfter!=yBefore : false;
    boolean showZ = zAfter !=0f? zAfter!=zBefore : false;

    DistanceFieldLabel aspectDescription = WidgetFactory.contentLabelAligned(aspectText, 14, 1);
    if (showX) {
        addStatChange(statsTable, xBefore, xAfter);
    }
    if (showY) {
        addStatChange(statsTable, yBefore, yAfter);
    }
    if (showZ) {
        addStatChange(statsTable, zBefore, zAfter);
    }

    // The aspect description always follows any stat rows, so the panel still has content when all
    // three rows are hidden.
    statsTable.add(aspectDescription).center().pad(UiIconPaths.scaleDp(3f)).padBottom(UiIconPaths.scaleDp(5f)).expandX().fillX();

    statBarTable.add(statsTable);

    Table equipBarTable = new Table();
    equipBarTable.add(WidgetFactory.headingLabelSized(UiResources.statBarTitle, 16)).top().padTop(UiIconPaths.scaleDp(-10f)).expand();
    statBarTable.add(equipBarTable);


    // Preview mode puts the item card and the gear description above the summary. Upgrade mode
    // skips them and adds the stat panel after the level row instead.
    if (!active) {
        Table tableWithItem = new Table();
        Table innerTable = new Table();
        Table right = new Table();

        EpicGearWidget puppet = new EpicGearWidget(skin, unit);
        DistanceFieldLabel rightHeader = WidgetFactory.headingLabel(UiResources.itemHeader);
        DistanceFieldLabel rightBody = WidgetFactory.contentLabelAligned(aspectText, 14, 8);
        right.add(rightHeader).fillX().expandX();
        right.row();
        right.add(rightBody).width(UiIconPaths.widthPercent(42)).fillX().expandX();

        innerTable.add(puppet).size(UiIconPaths.scaleDp(100)).padRight(UiIconPaths.scaleDp(10f)).pad(UiIconPaths.scaleDp(5f)); // place puppet in card
        innerTable.add(right).fillX().expandX().align(Align.top).pad(UiIconPaths.scaleDp(5f));

        DistanceFieldLabel lowerBody = WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.epicGearDescription(EpicGearStats.getSlotTier(unit.getUnitType())), 12, "gray", 1);
        Stack statBarStack = WidgetFactory.sunkenPanel(skin);
        statBarStack.add(innerTable);

        Stack hederBarStack = WidgetFactory.sunkenPanel(skin);
        hederBarStack.add(lowerBody);

        tableWithItem.add(statBarStack).expandX().fillX().padBottom(UiIconPaths.scaleDp(5f));
        tableWithItem.row();
        tableWithItem.add(hederBarStack).expand().fill();

        topTable.add(tableWithItem).colspan(2).expand().fill().padBottom(UiIconPaths.scaleDp(10));
        topTable.row();

    }

    topTable.add(sum).colspan(2).width(UiIconPaths.widthPercent(75)).center().padBottom(UiIconPaths.scaleDp(10));
    topTable.row();
    topTable.add(epicGearLabelFirst).colspan(2).align(Align.center).expandX().fillX();
    topTable.row();
    topTable.add(spriteTable).colspan(2).align(Align.center).expandX().fillX().pad(UiIconPaths.scaleDp(10));
    topTable.row();
    topTable.add(table2).colspan(2).width(UiIconPaths.widthPercent(75)).center().padBottom(UiIconPaths.scaleDp(10));
    topTable.row();


    // The stat panel is built in both modes but added to the layout only in upgrade mode.
    if (active) {

        topTable.add(statBarTable).colspan(2).expandX().fillX();
        topTable.row();
    }

    // Accept and cancel sit side by side as the last row, one in each of the two columns the rows
    // above span.
    topTable.add(acceptButton).pad(UiIconPaths.scaleDp(20f)).expandX().center().minWidth(UiIconPaths.widthPercent(30));
    topTable.add(cancelButton).pad(UiIconPaths.scaleDp(20f)).expandX().center().minWidth(UiIconPaths.widthPercent(30));

}

/**
 * Appends one centred row with the old value, an arrow and the new value in green. Both values are
 * rounded to the nearest whole number, so 12.4 shows as 12 and 12.5 as 13.
 */
private void addStatChange(Table statsTable, float value, float next) {
    // Arrow between the old and the new value
    Image arrowDisplay = new Image((skin.getDrawable("common/common/icon_arrow_right")));
    DistanceFieldLabel beforeLabel = WidgetFactory.defaultLabel(UiIconPaths.formatCompact(Math.round(value)));
    DistanceFieldLabel afterLabel = WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact(Math.round(next)), 14, "green");


    // Format and add to controlling table
    Table adjustLabel = new Table();
    adjustLabel.add(beforeLabel).right();
    adjustLabel.add(arrowDisplay).size(UiIconPaths.scaleDp(30));
    adjustLabel.add(afterLabel).left();
    statsTable.add(adjustLabel).center().padTop(UiIconPaths.scaleDp(10));
    statsTable.row();

}

/**
 * A DEFAULT hero has no gear kind and maps to NONE; every other hero uses the shard that
 * EpicGearStats assigns to its slot.
 */
private static LootItemKind resolveGearType(HeroType hero) {
    if (hero == HeroType.DEFAULT) {
        return LootItemKind.NONE;
    } else {
        return EpicGearStats.getShardForSlot(hero);
    }
}

/**
 * The badge is built in its positive state only when getCharges returns more than 0.
 */
private Table buildChargesBadge() {
    return new CurrencyRow(skin, getCharges() > 0);
}

/**
 * Reads the current user's CHARGES resource from the global game object on each call, so the value
 * is not cached.
 */
private static long getCharges() {
    return SupportUtils.game.getUser().getResource(ResourceType.CHARGES);
}

/**
 * The dialog shows no close button, so the accept and cancel buttons are the controls built here
 * that hide it.
 */
@Override
protected boolean hasCloseButton() {
    return false;
}
}
