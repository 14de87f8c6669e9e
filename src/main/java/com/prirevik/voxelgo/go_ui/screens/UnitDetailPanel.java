/*
 * Debug editor panel that shows one unit type's portrait, names, power, four stats, skills, gear
 * and slot buttons. It also holds rows of cheat buttons for unlocking, maxing, and stepping level,
 * rarity tier and stars. The constructor builds the widget tree once and attaches a listener to
 * each button. setUnit then refreshes every label and works out which buttons are enabled from the
 * user's current data for that type. Button listeners reach the selection through getSelectedUnit
 * or the package-visible context, and enabled states only change when setUnit runs again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ItemCell2;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class UnitDetailPanel extends Table {
    private ItemCell2 attackDamageStat;
    private ItemCell2 attackSpeedStat;
    /**
     * This field is package-visible so listeners can reach the editor's selectedHeroes and player
     * through the panel.
     */
    final DebugHeroEditorScreen context;
    /**
     * This table is cleared and refilled on each setUnit call. It holds one slot button per
     * SlotNumber and, for owned units, an Enchant button in a second row.
     */
    private Table enchantTable;
    private ItemCell2 energyRegenStat;
    private DistanceFieldLabel levelLabel;
    private DistanceFieldLabel descriptionLabel;
    private GearListTable itemPanel;
    private WrappedTextButton maxAllButton;
    private WrappedTextButton maxItemsButton;
    private WrappedTextButton maxLevelButton;
    private ItemCell2 maxHpStat;
    private WrappedTextButton minusLevelButton;
    private WrappedTextButton minusTenLevelButton;
    private WrappedTextButton murderButton;
    private DistanceFieldLabel nameLabel;
    private HeroPortrait portrait;
    private DistanceFieldLabel powerLabel;
    private WrappedTextButton plusLevelButton;
    private WrappedTextButton plusTenLevelButton;
    private WrappedTextButton maxSkillsButton;
    private SkillListTable skillPanel;
    private WrappedTextButton unlockButton;
    private WrappedTextButton maxStarButton;
    private WrappedTextButton minusStarButton;
    private DistanceFieldLabel starsLabel;
    private WrappedTextButton plusStarButton;
    private DistanceFieldLabel tierLabel;
    private WrappedTextButton minusTierButton;
    private WrappedTextButton maxTierButton;
    private WrappedTextButton plusTierButton;

    /**
     * Builds the fixed layout: a header, a two-by-two stat grid, three button groups, then the
     * enchant, skill and gear sections, each in its own row. Labels stay empty until setUnit is
     * called.
     */
    public UnitDetailPanel(DebugHeroEditorScreen context) {
        this.context = context;
        this.portrait = new HeroPortrait(context.skin, UnitDisplayMode.UNIT_MODE, false);
        this.nameLabel = WidgetFactory.headingLabel("");
        this.descriptionLabel = WidgetFactory.headingLabel("");
        this.powerLabel = WidgetFactory.contentLabel("");
        Table namePower = new Table();
        namePower.add(this.descriptionLabel).left().expandX();
        namePower.row();
        namePower.add(this.nameLabel).left().expandX();
        namePower.row();
        namePower.add(this.powerLabel).right().expand();
        Table header = new Table();
        // The portrait gets a fixed size from UiIconPaths.widthPercent(25), and the name and power
        // column expands to fill the rest of the header.
        header.add(this.portrait).size(UiIconPaths.widthPercent(25.0f));
        header.add(namePower).expand().fill();
        this.attackDamageStat = new ItemCell2(context.skin, ItemStat.ATTACK_DAMAGE);
        this.maxHpStat = new ItemCell2(context.skin, ItemStat.MAX_HP);
        this.attackSpeedStat = new ItemCell2(context.skin, ItemStat.ATTACK_SPEED);
        this.energyRegenStat = new ItemCell2(context.skin, ItemStat.ENERGY_REGEN_PER_SEC);
        Table attackDamageContainer = new Table();
        // 8 is libGDX Align.left, so each stat cell sits at the left of its container.
        attackDamageContainer.align(8);
        attackDamageContainer.add(this.attackDamageStat);
        Table attackSpeedContainer = new Table();
        attackSpeedContainer.align(8);
        attackSpeedContainer.add(this.attackSpeedStat);
        Table maxHpContainer = new Table();
        maxHpContainer.align(8);
        maxHpContainer.add(this.maxHpStat);
        Table energyContainer = new Table();
        energyContainer.align(8);
        energyContainer.add(this.energyRegenStat);
        Table actionButtons = new Table();
        this.unlockButton = WidgetFactory.pillButtonSized(context.skin, "Unlock", 11, StandardButtonStyle.GREEN);
        // Each button shows the gray style's up texture while disabled, so cheats that setUnit
        // turns off look inactive.
        this.unlockButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.unlockButton.addListener(new UnlockButtonListener(this, context));
        this.murderButton = WidgetFactory.pillButtonSized(context.skin, "Murder", 11, StandardButtonStyle.ORANGE);
        this.murderButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.murderButton.addListener(new SendAllUnitsListener(this, context));
        // uniform() gives the action buttons equal widths, and expandX with fillX shares the row
        // between them.
        actionButtons.defaults().fillX().uniform().expandX().pad(UiIconPaths.scaleDp(15.0f));
        actionButtons.add(this.unlockButton);
        actionButtons.add(this.murderButton);
        Table bonusButtons = new Table();
        this.maxSkillsButton = WidgetFactory.pillButtonSized(context.skin, "Max Skills", 11, StandardButtonStyle.BLUE);
        this.maxSkillsButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.maxSkillsButton.addListener(new SendUnitsListener(this, context));
        this.maxItemsButton = WidgetFactory.pillButtonSized(context.skin, "Max Items", 11, StandardButtonStyle.BLUE);
        this.maxItemsButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.maxItemsButton.addListener(new SendSelectedListener(this, context));
        this.maxAllButton = WidgetFactory.pillButtonSized(context.skin, "Max Max", 11, StandardButtonStyle.GREEN);
        this.maxAllButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.maxAllButton.addListener(new SendFilteredListener(this, context));
        // The three bonus buttons share one uniform width with small spacing. setUnit enables only
        // the first two; the third is never toggled there.
        bonusButtons.defaults().fillX().uniform().expandX().space(UiIconPaths.scaleDp(5.0f));
        bonusButtons.add(this.maxSkillsButton);
        bonusButtons.add(this.maxItemsButton);
        bonusButtons.add(this.maxAllButton);
        Table levelButtons = new Table();
        // The level buttons form a six-column first row: -10, -, label, +, +10, MAX. The tier and
        // star rows below must fit that same grid.
        this.minusTenLevelButton = WidgetFactory.pillButtonSized(context.skin, "-10", 11, StandardButtonStyle.BLUE);
        this.minusTenLevelButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.minusTenLevelButton.addListener(new DecreaseTenListener(this, context));
        this.minusLevelButton = WidgetFactory.pillButtonSized(context.skin, "-", 11, StandardButtonStyle.BLUE);
        this.minusLevelButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.minusLevelButton.addListener(new DecreaseOneListener(this, context));
        this.levelLabel = WidgetFactory.contentLabel("Level");
        this.plusLevelButton = WidgetFactory.pillButtonSized(context.skin, "+", 11, StandardButtonStyle.BLUE);
        this.plusLevelButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.plusLevelButton.addListener(new IncreaseLevelListener(this, context));
        this.plusTenLevelButton = WidgetFactory.pillButtonSized(context.skin, "+10", 11, StandardButtonStyle.BLUE);
        this.plusTenLevelButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.plusTenLevelButton.addListener(new IncreaseTenListener(this, context));
        this.maxLevelButton = WidgetFactory.pillButtonSized(context.skin, "MAX", 11, StandardButtonStyle.GREEN);
        this.maxLevelButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.maxLevelButton.addListener(new MaxLevelButtonListener(this, context));
        this.minusTierButton = WidgetFactory.pillButtonSized(context.skin, "-", 11, StandardButtonStyle.BLUE);
        this.minusTierButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.minusTierButton.addListener(new TierDownButtonListener(this, context));
        this.tierLabel = WidgetFactory.contentLabel("");
        this.plusTierButton = WidgetFactory.pillButtonSized(context.skin, "+", 11, StandardButtonStyle.BLUE);
        this.plusTierButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.plusTierButton.addListener(new UpgradeStarListener(this, context));
        this.maxTierButton = WidgetFactory.pillButtonSized(context.skin, "MAX", 11, StandardButtonStyle.GREEN);
        this.maxTierButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.maxTierButton.addListener(new MaxLevelListener(this, context));
        this.minusStarButton = WidgetFactory.pillButtonSized(context.skin, "-", 11, StandardButtonStyle.BLUE);
        this.minusStarButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.minusStarButton.addListener(new DecreaseCountListener(this, context));
        this.starsLabel = WidgetFactory.contentLabel("");
        this.plusStarButton = WidgetFactory.pillButtonSized(context.skin, "+", 11, StandardButtonStyle.BLUE);
        this.plusStarButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.plusStarButton.addListener(new IncreaseCountListener(this, context));
        this.maxStarButton = WidgetFactory.pillButtonSized(context.skin, "MAX", 11, StandardButtonStyle.GREEN);
        this.maxStarButton.getStyle().disabled = context.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.maxStarButton.addListener(new SetCountToFiveListener(this, context));
        levelButtons.defaults().space(UiIconPaths.scaleDp(2.0f));
        levelButtons.add(this.minusTenLevelButton).fillX().expandX();
        levelButtons.add(this.minusLevelButton).fillX().expandX();
        levelButtons.add(this.levelLabel).expand().pad(UiIconPaths.scaleDp(5.0f));
        levelButtons.add(this.plusLevelButton).fillX().expandX();
        levelButtons.add(this.plusTenLevelButton).fillX().expandX();
        levelButtons.add(this.maxLevelButton).fillX().expandX();
        levelButtons.row();
        // Minus and plus span two columns each in the tier and star rows. This places the label in
        // column three under the level label and MAX in column six under the level MAX.
        levelButtons.add(this.minusTierButton).fillX().expandX().colspan(2);
        levelButtons.add(this.tierLabel).expand().pad(UiIconPaths.scaleDp(5.0f));
        levelButtons.add(this.plusTierButton).fillX().expandX().colspan(2);
        levelButtons.add(this.maxTierButton).fillX().expandX();
        levelButtons.row();
        levelButtons.add(this.minusStarButton).fillX().expandX().colspan(2);
        levelButtons.add(this.starsLabel).expand().pad(UiIconPaths.scaleDp(5.0f));
        levelButtons.add(this.plusStarButton).fillX().expandX().colspan(2);
        levelButtons.add(this.maxStarButton).fillX().expandX();
        this.enchantTable = new Table();
        this.skillPanel = new SkillListTable(context);
        this.itemPanel = new GearListTable(context);
        // Every top-level cell gets this padding. Stats sit two per row with a 40 percent minimum
        // width each, and every other section spans both columns.
        defaults().pad(UiIconPaths.scaleDp(5.0f));
        add(header).expandX().fillX().colspan(2);
        row();
        add(attackDamageContainer).minWidth(UiIconPaths.widthPercent(40.0f)).uniform().left();
        add(attackSpeedContainer).minWidth(UiIconPaths.widthPercent(40.0f)).uniform().right();
        row();
        add(maxHpContainer).minWidth(UiIconPaths.widthPercent(40.0f)).uniform().left();
        add(energyContainer).minWidth(UiIconPaths.widthPercent(40.0f)).uniform().right();
        row();
        add(actionButtons).expandX().fillX().colspan(2);
        row();
        add(bonusButtons).expandX().fillX().colspan(2);
        row();
        add(levelButtons).expandX().fillX().colspan(2);
        row();
        add(this.enchantTable).expandX().fillX().colspan(2);
        row();
        add(this.skillPanel).expandX().fillX().colspan(2);
        row();
        add(this.itemPanel).expandX().fillX().colspan(2);
    }

    /**
     * Loads the given type's unit from the user. If the user owns none, a new UnitData with only
     * its type set is used, so the portrait, stats, skills, gear and slot buttons still render. In
     * that case every edit control except Unlock is disabled.
     */
    public final void setUnit(UnitType type) {
        UnitData unitData;
        boolean unlocked;
        UnitData existingUnit = SupportUtils.game.getUser().getUnitData(type);
        if (existingUnit == null) {
            unitData = new UnitData();
            unitData.setUnitType(type);
            unlocked = false;
        } else {
            unitData = existingUnit;
            unlocked = true;
        }
        this.portrait.setHero(unitData, null, false);
        this.nameLabel.setText(type.name());
        this.descriptionLabel.setText(DisplayStringUtil.unitName(type));
        // Damage, energy regen and HP are truncated to int for ItemCell2. Attack speed is shown as
        // text with two decimals, so 1.256 becomes 1.26.
        this.attackDamageStat.setAmount((int) unitData.getStat(ItemStat.ATTACK_DAMAGE), false);
        this.energyRegenStat.setAmount((int) unitData.getStat(ItemStat.ENERGY_REGEN_PER_SEC), false);
        this.maxHpStat.setAmount((int) unitData.getStat(ItemStat.MAX_HP), false);
        this.attackSpeedStat.setText(String.format("%.2f", Float.valueOf(unitData.getStat(ItemStat.ATTACK_SPEED))));
        this.skillPanel.populateSkills(unitData);
        this.itemPanel.populateGear(unitData);
        // The Enchant button is created on every call but only added when the unit is owned.
        Button enchantButton = WidgetFactory.pillButton(this.context.skin, (CharSequence) "Enchant");
        enchantButton.addListener(new OpenUnitDetailsListener(this, type));
        // clear() removes the previous unit's slot buttons before new ones are made for this
        // unitData; without it, slots would pile up across calls.
        this.enchantTable.clear();
        for (SlotNumber slotNumber : SlotNumber.cachedValues()) {
            UnitSlotButton itemButton = new UnitSlotButton(this.context, unitData, slotNumber);
            this.enchantTable.add(itemButton).size(UiIconPaths.widthPercent(14.285714f)).space(UiIconPaths.scaleDp(5.0f));
        }
        if (unlocked) {
            this.enchantTable.row();
            // A colspan equal to the slot count stretches the Enchant button under the whole row
            // of slot buttons.
            this.enchantTable.add(enchantButton).colspan(SlotNumber.cachedValues().length);
        }
        if (unlocked) {
            this.unlockButton.setDisabled(true);
            this.murderButton.setDisabled(false);
            this.maxSkillsButton.setDisabled(false);
            this.maxItemsButton.setDisabled(false);
            this.powerLabel.setText("Power: " + unitData.getPower());
            int level = unitData.getLevel();
            // The level cap is the lower of the global max level and the hero cap for the player's
            // team level. MaxLevelButtonListener applies the same formula.
            int currentMax = Math.min(UnitStats.getGlobalMaxLevel(), TeamLevelStats.getMaxHeroLevel(this.context.player.getTeamLevelRaw()));
            this.levelLabel.setText("Level " + level);
            // -10 is enabled only above level 10, so from 11 a full step reaches 1, while at level
            // 10 or below the button is off.
            if (level > 10) {
                this.minusTenLevelButton.setDisabled(false);
            } else {
                this.minusTenLevelButton.setDisabled(true);
            }
            if (level > 1) {
                this.minusLevelButton.setDisabled(false);
            } else {
                this.minusLevelButton.setDisabled(true);
            }
            // + and MAX share one condition: both turn off once the level reaches the cap.
            if (level < currentMax) {
                this.plusLevelButton.setDisabled(false);
                this.maxLevelButton.setDisabled(false);
            } else {
                this.plusLevelButton.setDisabled(true);
                this.maxLevelButton.setDisabled(true);
            }
            // +10 needs the whole step to fit under the cap. At level 55 with a cap of 60, + stays
            // on, but +10 is disabled because 65 exceeds 60.
            if (level + 10 <= currentMax) {
                this.plusTenLevelButton.setDisabled(false);
            } else {
                this.plusTenLevelButton.setDisabled(true);
            }
            RarityTier currentTier = unitData.getRarity();
            // maxTier is the rarity the progression data gives for the unit's current level, and
            // it gates the tier MAX button.
            RarityTier maxTier = HeroProgression.getRarityForLevel(unitData.getUnitType(), level);
            RarityTier globalMaxTier = ContentHelper.getContentStats().getMaxRarity();
            // Starting from the content's top rarity, this steps down one ordinal at a time until
            // the tier's required level is within currentMax. That makes the + limit the highest
            // tier reachable under the current level cap.
            while (HeroProgression.getRequiredLevel(unitData.getUnitType(), globalMaxTier) > currentMax) {
                globalMaxTier = AdNetwork.fromOrdinal(RarityTier.class, globalMaxTier.ordinal() - 1, RarityTier.WHITE);
            }
            this.tierLabel.setText(DisplayStringUtil.unitRarityName(currentTier));
            // Rarity ordinals order the tiers, and WHITE is the lowest tier the minus button can
            // reach.
            if (currentTier.ordinal() > RarityTier.WHITE.ordinal()) {
                this.minusTierButton.setDisabled(false);
            } else {
                this.minusTierButton.setDisabled(true);
            }
            if (currentTier.ordinal() < globalMaxTier.ordinal()) {
                this.plusTierButton.setDisabled(false);
            } else {
                this.plusTierButton.setDisabled(true);
            }
            // Tier MAX compares against maxTier for the current level, not globalMaxTier. It can
            // therefore be disabled while + is still enabled, for example when the current tier
            // already equals maxTier but is below globalMaxTier.
            if (currentTier.ordinal() < maxTier.ordinal()) {
                this.maxTierButton.setDisabled(false);
            } else {
                this.maxTierButton.setDisabled(true);
            }
            int stars = unitData.getStars();
            this.starsLabel.setText(stars + " Stars");
            // Minus is enabled only above one star, so a one-star unit cannot be lowered here.
            if (stars > 1) {
                this.minusStarButton.setDisabled(false);
            } else {
                this.minusStarButton.setDisabled(true);
            }
            // Five stars is the top used here. At 5 or more, + and MAX are both disabled, and the
            // early return skips the locked-state code below.
            if (stars >= 5) {
                this.plusStarButton.setDisabled(true);
                this.maxStarButton.setDisabled(true);
                return;
            }
            this.plusStarButton.setDisabled(false);
            this.maxStarButton.setDisabled(false);
            return;
        }
        // Locked branch: only Unlock stays enabled. The level label reads Locked, and the power,
        // tier and star labels are emptied.
        this.unlockButton.setDisabled(false);
        this.murderButton.setDisabled(true);
        this.maxSkillsButton.setDisabled(true);
        this.maxItemsButton.setDisabled(true);
        this.powerLabel.setText("");
        this.minusTenLevelButton.setDisabled(true);
        this.minusLevelButton.setDisabled(true);
        this.levelLabel.setText("Locked");
        this.plusLevelButton.setDisabled(true);
        this.plusTenLevelButton.setDisabled(true);
        this.maxLevelButton.setDisabled(true);
        this.minusTierButton.setDisabled(true);
        this.tierLabel.setText("");
        this.plusTierButton.setDisabled(true);
        this.maxTierButton.setDisabled(true);
        this.minusStarButton.setDisabled(true);
        this.starsLabel.setText("");
        this.plusStarButton.setDisabled(true);
        this.maxStarButton.setDisabled(true);
    }

    /**
     * Returns the user's UnitData for the first type in the editor's selectedHeroes, in that set's
     * iteration order. For an unowned type, getUnitData gave null in setUnit, and setUnit disables
     * the level MAX and tier minus buttons, whose listeners call this.
     */
    public final UnitData getSelectedUnit() {
        UnitType unit = (UnitType) this.context.selectedHeroes.iterator().next();
        return SupportUtils.game.getUser().getUnitData(unit);
    }
}
