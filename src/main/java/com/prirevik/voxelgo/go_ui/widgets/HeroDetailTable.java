/*
 * Builds and refreshes a scene2d panel for one hero. The panel has a header with name, portrait
 * and description, a level panel with an XP bar and level-up badge, and a stars panel that shows
 * either the evolve or the ascension shard bar with item sources. Below those sit a four-stat grid
 * and a details list. The constructor lays out the widget tree once and keeps fields for every
 * part that changes. setHero then rebuilds the header and details and calls updateStats,
 * updateEvolveSection and updateAscendSection to refresh numbers, bars and button states. levelUp,
 * evolve and ascend send server requests whose callback objects receive this table. setHero must
 * run before any update or action method, since they read the hero field, which starts null.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.RewardGroup;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemSources;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.UnitRemovedListener;
import com.prirevik.voxelgo.go_ui.ascension.AscensionRequirements;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

import java.util.Collection;

public final class HeroDetailTable extends Table {
    /**
     * Hero currently shown; null until the first setHero call, and getLevelUpXpCost is the only
     * method here that tolerates that.
     */
    protected UnitData hero;
    /**
     * User fetched once at construction and used for the hero XP balance, the XP cost, the raid
     * plan and resource counts.
     */
    PlayerData player;
    /**
     * Level of the hero at the previous setHero call, compared there to decide whether the XP
     * bar's fill must restart from zero.
     */
    private int lastLevel;
    private AtlasSkin screenContext;
    UnitRemovedListener parentScreen;
    /**
     * Shows the hero's level; setHero writes the raw level and updateStats rewrites it in the
     * ascended format when needed.
     */
    private Label levelLabel;
    private StarRatingWidget xpBar;
    /**
     * Emptied and refilled on every updateStats call; it holds only the tutorial badge.
     */
    private Table levelUpRow;
    protected ResourceBadge2 levelUpButton;
    protected ResourceBadge2 ascendButton;
    protected ResourceBadge2 evolveButton;
    // The intro tutorial's level-up badge, the stat the HIGHLIGHT_STAT step scrolls to
    private ResourceBadge2 highlightedStat;
    /**
     * Red-dot wrappers around the evolve and ascend badges; setHero sets their visibility from
     * whether the action is currently possible, and evolve hides both while its request is
     * pending.
     */
    Table evolveButtonHolder;
    Table ascendButtonHolder;
    /**
     * XP progress bar for the current level: left value is current experience, right value is the
     * experience needed, and it carries the level-up badge.
     */
    ScoreCounterRow rarityBar;
    private ScoreCounterRow evolveBar;
    private ScoreCounterRow ascendBar;
    private Table evolveItemsTable;

    private Table ascendItemsTable;
    private Table evolveSection;
    private Table ascendSection;
    private Stack headerStack;
    private Table headerTable;
    /**
     * Cells kept so setHero can mark the hidden one of the evolve and ascend sections as ignored
     * in layout.
     */
    private Cell<Table> evolveCell;
    private Cell<Table> ascendCell;

    /**
     * Stat cells filled from the recalculated hero in updateStats.
     */
    private ItemCell2 attackDamageStat;
    private ItemCell2 maxHpStat;
    private ItemCell2 attackSpeedStat;
    private ItemCell2 energyRegenStat;
    /**
     * Both tables are cleared and refilled on every setHero call, unlike the rest of the layout,
     * which is built once.
     */
    private Table heroHeaderTable;
    private Table detailsTable;

    public HeroDetailTable(AtlasSkin parent, UnitRemovedListener parentListener) {
        this.player = SupportUtils.game.getUser();
        this.lastLevel = 0;
        this.screenContext = parent;
        this.parentScreen = parentListener;
        // Starts empty; the level is only known after setHero.
        this.levelLabel = WidgetFactory.headingLabelSized("", 18);
        this.xpBar = new StarRatingWidget(parent);
        final Table levelInfoTable = new Table();
        levelInfoTable.add(WidgetFactory.headingLabelSized(UiResources.levelText + ":", 18));
        levelInfoTable.add(this.levelLabel).padLeft((float) UiIconPaths.scaleDp(5.0f));
        final Table xpInfoTable = new Table();
        xpInfoTable.add(WidgetFactory.headingLabelSized(UiResources.starsText + ":", 18));
        xpInfoTable.add(this.xpBar).size((float) UiIconPaths.scaleDp(85.0f), (float) UiIconPaths.scaleDp(25.0f)).padLeft((float) UiIconPaths.scaleDp(0.0f)).expandX().left();
        // The ascension info button only exists when the content defines at least one ascension
        // tier.
        if (ContentHelper.getContentStats().getMaxAscension() > 0) {
            final Button ascendInfoButton = WidgetFactory.iconButton(parent, UiIconPaths.scaleDp(35.0F), "common/common/icon_info",CircularButtonStyle.BLUE);
            ascendInfoButton.addListener(new AscensionClickListener(this));
            // Height is derived from the button's up drawable at a 35dp width, so the icon keeps
            // its aspect ratio.
            xpInfoTable.add(ascendInfoButton).
                    size((float) UiIconPaths.scaleDp(35.0F), (float) UiIconPaths.getScaledHeight(ascendInfoButton.getStyle().up, UiIconPaths.scaleDp(35.0F))).
                    padRight((float) UiIconPaths.scaleDp(5.0F));
        }
        this.levelUpRow = new Table();
        // hero is still null here, so getLevelUpXpCost returns 0; updateStats replaces the number
        // once a hero is set.
        this.levelUpButton = new ResourceBadge2(parent, ResourceType.HERO_XP, getLevelUpXpCost());
        this.levelUpButton.setCaption(UiResources.levelUpText);
        this.levelUpButton.setTutorialName(TutorialTarget.HERO_DETAIL_LEVEL_UP_BUTTON.name());
        this.levelUpButton.addListener(new XpHoldButton(this, this.levelUpButton));
        (this.ascendButton = new ResourceBadge2(parent, ResourceType.GOLD, 1)).resetValueLabel(14);
        this.ascendButton.setCaption(UiResources.ascendText);
        // Giving the disabled state the gray up texture makes a disabled badge render gray instead
        // of keeping its normal look.
        this.ascendButton.getNormalValue().getStyle().disabled = parent.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.ascendButton.addListener(new ShowDetailsListener(this));
        (this.evolveButton = new ResourceBadge2(parent, ResourceType.GOLD, 0)).resetValueLabel(14);
        this.evolveButton.setTutorialName(TutorialTarget.EVOLVE_HERO_BUTTON.toString());
        this.evolveButton.setCaption(UiResources.evolveText);
        this.evolveButton.getNormalValue().getStyle().disabled = parent.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        this.evolveButton.addListener(new RefreshChangeListener(this));
        // Each badge sits in its own small table, which is handed to a ScoreCounterRow so the
        // badge renders inside that bar row.
        final Table levelTable = new HeaderTable(this);
        final Table evolveTable = new FooterTable(this);
        final Table ecenderTable = new ContentTable(this);
        evolveTable.add(this.evolveButton).fillX().width((float) UiIconPaths.scaleDp(110.0f));
        levelTable.add(this.levelUpButton).expandX().width((float) UiIconPaths.scaleDp(110.0f));
        ecenderTable.add(this.ascendButton).expandX().width((float) UiIconPaths.scaleDp(110.0f));
        // The holders, not the badges, are what setHero and evolve toggle to show or hide the red
        // dot.
        this.evolveButtonHolder = WidgetFactory.redDotOverlay(parent, this.evolveButton);
        this.ascendButtonHolder = WidgetFactory.redDotOverlay(parent, this.ascendButton);
        // Bars are capped at 85% of the screen width or 250dp, whichever is smaller; with 85% at
        // 200 and 250dp at 250, bars get 200.
        final float maxBarWidth = Math.min(UiIconPaths.widthPercent(85.0f), (float) UiIconPaths.scaleDp(250));
        this.rarityBar = new ScoreCounterRow(this, parent, "rarity_purple", levelTable);
        this.evolveBar = new ScoreCounterRow(this, parent, "evolve_bar", evolveTable);
        this.ascendBar = new ScoreCounterRow(this, parent, "dark_purple", ecenderTable);
        final Table leveContainer = new Table();
        leveContainer.add(this.rarityBar).expandX().fillX();
        leveContainer.row();
        // The 110dp width matches the width given to each badge, so the tutorial badge lines up
        // under the bar's right end.
        leveContainer.add(this.levelUpRow).expandX().right().padTop((float) UiIconPaths.scaleDp(10.0f)).width((float) UiIconPaths.scaleDp(110.0f));
        final Image evolveImg = new Image(parent.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
        final Image ascImg = new Image(parent.getDrawable("common/common/ascensionshard"), Scaling.fit);
        this.evolveItemsTable = new Table();
        this.ascendItemsTable = new Table();
        (this.evolveSection = new Table()).add(evolveImg).size(this.evolveBar.getPrefHeight() * 1.4f).padRight(this.evolveBar.getPrefHeight() * -0.7f);
        this.evolveSection.add(this.evolveBar).expandX().fillX().width(maxBarWidth);
        this.evolveSection.row();
        // The sources list spans both columns so it sits under icon and bar together.
        this.evolveSection.add(this.evolveItemsTable).colspan(2).expandX().fillX();
        evolveImg.toFront();
        (this.ascendSection = new Table()).add(ascImg).size(this.ascendBar.getPrefHeight() * 1.4f).padRight(this.ascendBar.getPrefHeight() * -0.7f);
        this.ascendSection.add(this.ascendBar).expandX().fillX().width(maxBarWidth);
        this.ascendSection.row();
        this.ascendSection.add(this.ascendItemsTable).colspan(2).expandX().fillX();
        ascImg.toFront();
        final Table infoTable = new Table();
        infoTable.pad((float) UiIconPaths.scaleDp(5.0f));
        infoTable.defaults().space((float) UiIconPaths.scaleDp(10.0f));
        infoTable.add(levelInfoTable).left().expandX();
        infoTable.row();
        infoTable.add(leveContainer).width(maxBarWidth);
        (this.headerStack = WidgetFactory.sunkenPanel(parent)).add(infoTable);
        this.headerTable = new Table();
        final Table tempTab = new Table();
        tempTab.pad((float) UiIconPaths.scaleDp(5.0f));
        tempTab.defaults().space((float) UiIconPaths.scaleDp(10.0f));
        tempTab.add(xpInfoTable).expandX().fillX();
        tempTab.row();
        // Both sections are added; setHero later hides one and ignores its cell so only one takes
        // space.
        this.evolveCell = tempTab.add(this.evolveSection);
        tempTab.row();
        this.ascendCell = tempTab.add(this.ascendSection);
        this.attackDamageStat = new ItemCell2(parent, ItemStat.ATTACK_DAMAGE);
        this.maxHpStat = new ItemCell2(parent, ItemStat.MAX_HP);
        this.attackSpeedStat = new ItemCell2(parent, ItemStat.ATTACK_SPEED);
        this.energyRegenStat = new ItemCell2(parent, ItemStat.ENERGY_REGEN_PER_SEC);
        final Table tempTab2 = new Table();
        // libGDX Align value 1 is center; the value 8 used for the columns below is left.
        tempTab2.align(1);
        tempTab2.pad((float) UiIconPaths.scaleDp(5.0f)).padLeft((float) UiIconPaths.scaleDp(15.0f));
        final Table firstContentCol = new Table();
        firstContentCol.align(8);
        firstContentCol.add(this.attackDamageStat);
        final Table secondContentCol = new Table();
        secondContentCol.align(8);
        secondContentCol.add(this.attackSpeedStat);
        final Table thirdContentCol = new Table();
        thirdContentCol.align(8);
        thirdContentCol.add(this.maxHpStat);
        final Table fourthContentCol = new Table();
        fourthContentCol.align(8);
        fourthContentCol.add(this.energyRegenStat);
        // 2×2 grid of stats: attack damage and attack speed on the first row, max HP and energy
        // regen on the second, each column at least 40% of screen width.
        tempTab2.add(firstContentCol).minWidth(UiIconPaths.widthPercent(40.0F)).expandX().left();
        tempTab2.add(secondContentCol).minWidth(UiIconPaths.widthPercent(40.0F)).expandX().right();
        tempTab2.row();
        tempTab2.add(thirdContentCol).minWidth(UiIconPaths.widthPercent(40.0F)).expandX().left();
        tempTab2.add(fourthContentCol).minWidth(UiIconPaths.widthPercent(40.0F)).expandX().right();
        final Table tempTab3 = new Table();
        tempTab3.add(WidgetFactory.headingLabelSized(UiResources.statsText + ":", 18));
        final Table tempTab4 = new Table();
        tempTab4.pad((float) UiIconPaths.scaleDp(5.0f));
        tempTab4.add(tempTab3).expandX().left();
        tempTab4.row();
        tempTab4.add(tempTab2);
        final Stack tempTabStack = WidgetFactory.sunkenPanel(parent);
        tempTabStack.add(tempTab);
        final Stack tempTabStack2 = WidgetFactory.sunkenPanel(parent);
        tempTabStack2.add(tempTab4);
        // Spacing applies between the five stacked panels added below.
        this.defaults().space((float) UiIconPaths.scaleDp(15.0f));
        this.heroHeaderTable = new Table();
        final Stack heroHeaderStack = WidgetFactory.sunkenPanel(parent);
        heroHeaderStack.add(this.heroHeaderTable);
        this.detailsTable = new Table();
        final Stack baseStatsStack = WidgetFactory.sunkenPanel(parent);
        baseStatsStack.add(this.detailsTable);
        // Panels from top to bottom are hero header, level panel holder, stars panel, stats and
        // details.
        this.add(heroHeaderStack).expandX().fillX().padTop((float) UiIconPaths.scaleDp(10.0f));
        this.row();
        this.add(this.headerTable).expandX().fillX();
        this.row();
        this.add(tempTabStack).expandX().fillX();
        this.row();
        this.add(tempTabStack2).expandX().fillX();
        this.row();
        this.add(baseStatsStack).expandX().fillX();
    }

    /**
     * Returns 0 without a hero so the constructor can build the badge; otherwise it is the XP gain
     * computed for this user and hero, passed through HeroProgression.passThrough.
     */
    final int getLevelUpXpCost() {
        if (this.hero == null) {
            return 0;
        }
        return HeroProgression.passThrough(HeroProgression.getXpGain((Player)SupportUtils.game.getUser(), (Hero)this.hero));
    }

    /**
     * Refreshes the level-up badge, level label, tutorial badge and the four stat cells;
     * fromSameHero is passed on to the stat cells when their amounts change.
     */
    public final void updateStats(final boolean fromSameHero) {
        // Remaining XP for the current scaled level; zero or less means the bar is full. For
        // example, needing 500 with 500 earned gives 0.
        final int diff = UnitStats.getExpForLevel(this.hero.getLevelScaled(true), this.hero.getTier()) - this.hero.getExperience();
        // Full at the team cap: the scaled level has reached the team level's hero cap and the bar
        // is full.
        final int xpIsFull = ((this.hero.getLevelScaled(true) >= TeamLevelStats.getMaxHeroLevel(SupportUtils.game.getUser().getTeamLevelRaw())) && (diff <= 0)) ? 1 : 0;
        // An ascended hero with a full bar at its ascension max level is also blocked until it
        // moves on.
        final int xpIsReadyToEvolve = (AbilityRules.isAscended(this.hero) && (this.hero.getLevelScaled(true) >= AbilityRules.getAscensionMaxLevel(this.hero)) && (diff <= 0)) ? 1 : 0;
        // Order matters: the global max level message wins over the cap message, and only an
        // uncapped hero shows the XP cost.
        if (this.hero.getLevelScaled(true) >= UnitStats.getGlobalMaxLevel()) {
            this.levelUpButton.showMessage(UiResources.maxLevelText);
        } else if (xpIsFull != 0 || xpIsReadyToEvolve != 0) {
            this.levelUpButton.showMessage(UiResources.levelCapText);
        } else {
            this.levelUpButton.setNumber(this.getLevelUpXpCost());
        }
        // Ascended heroes show both the scaled and the raw level through levelFormat; others show
        // the raw level in compact form.
        if (AbilityRules.isAscended(this.hero)) {
            this.levelLabel.setText(UiResources.levelFormat.format(this.hero.getLevelScaled(true), this.hero.getLevel()));
        } else {
            this.levelLabel.setText(UiIconPaths.formatCompact((long)this.hero.getLevel()));
        }
        this.levelUpRow.clear();
        final Table levelUpRow = this.levelUpRow;
        ResourceBadge2 badge = null;
        // The badge only exists while the intro tutorial act is active; otherwise badge stays
        // null, the row gets an empty cell and highlightedStat becomes null.
        if (this.hero != null && TutorialManager.isActActive(TutorialType.INTRO)) {
            final long heroXp = SupportUtils.game.getUser().getResource(ResourceType.HERO_XP);
            final int ourXpCost = HeroProgression.getExpNeeded(this.player, this.hero);
            badge = new ResourceBadge2(this.screenContext, ResourceType.HERO_XP, ourXpCost,
                    (ourXpCost > 0) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
            // With no hero XP in stock, the badge shows the XP still missing for the level with no
            // label; e.g. needing 500 with 320 earned shows 180. Otherwise it shows the cost with
            // the cost label.
            badge.setValue((heroXp == 0L) ? (UnitStats.getExpForLevel(this.hero.getLevelScaled(true), this.hero.getTier()) - this.hero.getExperience()) : ourXpCost, (heroXp == 0L) ? "" : UiResources.xpCostLabel);
            badge.setCaption(UiResources.heroXpCaption);
            badge.addListener(new LevelUpClickListener(this));
        }
        levelUpRow.add(badge).expandX().fillX();
        this.highlightedStat = badge;
        // Scratch copies advanced by one level and by one star
        final UnitData nextLevelUnit = this.hero.copy();
        nextLevelUnit.setLevel(Math.min(UnitStats.getGlobalMaxLevel(), nextLevelUnit.getLevel() + 1));
        final UnitData nextStarsUnit = this.hero.copy();
        nextStarsUnit.setStars(Math.min(nextStarsUnit.getStars() + 1, 5));
        // Stats are recalculated first so the values read below match the current level, stars and
        // tier.
        this.hero.recalculate();
        // Integer stats are truncated by the cast.
        this.attackDamageStat.setAmount((int)this.hero.getStat(ItemStat.ATTACK_DAMAGE), fromSameHero);
        this.energyRegenStat.setAmount((int)this.hero.getStat(ItemStat.ENERGY_REGEN_PER_SEC), fromSameHero);
        this.maxHpStat.setAmount((int)this.hero.getStat(ItemStat.MAX_HP), fromSameHero);
        // Attack speed is fractional, so it is shown as text with two decimals, e.g. 1.25, instead
        // of an animated integer.
        this.attackSpeedStat.setText(String.format("%.2f", this.hero.getStat(ItemStat.ATTACK_SPEED)));
    }

    /**
     * Level 0 marks a hero that is not yet owned, which needs the full stone total for its type;
     * an owned hero needs the stone cost for its next star.
     */
    static int getEvolveRequirement(final UnitData unit) {
        if (unit.getLevel() == 0) {
            return UnitStats.getHeroStoneTotal(unit.getUnitType());
        }
        return UnitStats.getNextStoneCost(unit.getStars());
    }

    /**
     * Counts the player's items of the stone kind this unit type evolves with.
     */
    static int getOwnedShards(final UnitData unit) {
        final LootItemKind stoneType = UnitStats.getStoneCost(unit.getUnitType());
        return SupportUtils.game.getUser().getItemCount(stoneType);
    }

    /**
     * Counts the player's items of the shard kind this unit type ascends with.
     */
    private static int getOwnedAscensionShards(final UnitData unit) {
        return SupportUtils.game.getUser().getItemCount(UnitStats.getShardCost(unit.getUnitType()));
    }

    /**
     * Rebuilds the whole panel for a hero. hero must be non-null, since its level is read before
     * anything else.
     */
    public final void setHero(final UnitData hero) {
        // Compared by reference, so a fresh object for the same hero counts as a different hero
        // and its values are not animated.
        final boolean fromSameHero = this.hero == hero;
        // On the first call lastLevel is 0, so a first hero at level 0 counts as the same level.
        final boolean fromSameLevel = this.lastLevel == hero.getLevel();
        this.hero = hero;
        this.lastLevel = hero.getLevel();
        // Header widgets are recreated on every call and replace the old ones after clearChildren.
        final DistanceFieldLabel nameLabel = WidgetFactory.headingLabelSized((this.hero != null) ? UiResources.heroNameFormat.format(DisplayStringUtil.unitName(hero.getUnitType())) : "", 16);
        final DistanceFieldLabel descLabel = WidgetFactory.contentLabelAligned((this.hero != null) ? DisplayStringUtil.unitDescription(this.hero.getUnitType()) : "", 14, 8);
        final HeroPortrait portrait = new HeroPortrait(this.screenContext);
        if (this.hero != null) {
            portrait.setUnitType(this.hero.getUnitType());
        }
        this.heroHeaderTable.clearChildren();
        this.heroHeaderTable.pad((float) UiIconPaths.scaleDp(5.0f));
        this.heroHeaderTable.add(nameLabel).colspan(2).expandX().left();
        this.heroHeaderTable.row();
        this.heroHeaderTable.add(portrait).size((float)UiIconPaths.scaleDp(50));
        this.heroHeaderTable.add(descLabel).expandX().fillX();
        this.detailsTable.clearChildren();
        this.detailsTable.defaults().space((float)UiIconPaths.scaleDp(5));
        this.detailsTable.add(WidgetFactory.headingLabelSized(UiResources.detailsText, 16))
				.left().padLeft((float)UiIconPaths.scaleDp(10)).padTop((float)UiIconPaths.scaleDp(5));
        this.detailsTable.row();
        // The faction row is skipped when there is no faction or it is the default class.
        if (this.hero.getFaction() != null && this.hero.getFaction() != HeroClass.DEFAULT) {
            this.detailsTable.add(new ObjectInfoStack(this.hero.getFaction(), this.screenContext)).expandX().fillX();
            this.detailsTable.row();
            this.detailsTable.add(WidgetFactory.horizontalDivider(this.screenContext)).expandX();
            this.detailsTable.row();
        }
        // The extra info row only appears for heroes of RED rarity or higher.
        if (HeroProgression.isAtLeastRarity(this.hero, RarityTier.RED)) {
            this.detailsTable.add(new ItemInfoRow(this.hero, this.screenContext)).expandX().fillX();
            this.detailsTable.row();
            this.detailsTable.add(WidgetFactory.horizontalDivider(this.screenContext)).expandX();
            this.detailsTable.row();
        }

        // The secondary aspect is optional; without one, no skill row is added.
        HeroRace race = UnitStats.getSecondaryAspect(hero.getUnitType());

        if (race != null) {
            String label = DisplayStringUtil.skillName(race);

			String description = DisplayStringUtil.skillDescription(race);

			this.detailsTable.add(new LordsPortalStack(screenContext, label, description)).expandX().fillX();
			detailsTable.row();
			this.detailsTable.add(WidgetFactory.horizontalDivider(this.screenContext)).expandX();
			detailsTable.row();
		}

		// Passive, unit group and class info rows are always added, separated by dividers.
		this.detailsTable.add(new GearInfoRow(this.screenContext, UnitStats.getPassive(hero.getUnitType()))).expandX().fillX();

		this.detailsTable.row();
		this.detailsTable.row();
		this.detailsTable.add(WidgetFactory.horizontalDivider(this.screenContext)).expandX();
		this.detailsTable.row();
		this.detailsTable.add(new HeroStatRow(this.screenContext, UnitStats.getUnitGroup(hero.getUnitType()), hero)).expandX().fillX();
        this.detailsTable.row();
        this.detailsTable.row();
        this.detailsTable.add(WidgetFactory.horizontalDivider(this.screenContext)).expandX();
        this.detailsTable.row();
        this.detailsTable.add(new ItemStatRow(this.screenContext, UnitStats.getClassInfo(hero.getUnitType()))).expandX().fillX();
		this.detailsTable.row();

		// Unowned heroes (level 0) get no level panel. Otherwise it is re-added only when
		// headerTable is empty, so repeated calls never add headerStack twice.
		if (this.hero.getLevel() == 0) {
			this.headerTable.clearChildren();
		} else if (this.headerTable.getChildren().size == 0) {
			this.headerTable.add(this.headerStack).expandX().fillX();
		}
        // Written here for every hero; updateStats, called next, rewrites it for ascended heroes.
        this.levelLabel.setText(UiIconPaths.formatCompact((long) this.hero.getLevel()));
        this.updateStats(fromSameHero);
        final int currentXp = this.hero.getExperience();
        final int xpToNextLevel = UnitStats.getExpForLevel(this.hero.getLevelScaled(true), this.hero.getTier());
        // Fraction of the level bar that is filled; e.g. 320 of 500 XP gives 0.64.
        final float xpPercentage = currentXp / (float)xpToNextLevel;
        this.rarityBar.animateLeftValue(currentXp, fromSameHero);
        this.rarityBar.animateRightValue(xpToNextLevel, fromSameHero);
        // When the level changed, the fill restarts from empty so it animates up to the new
        // fraction instead of down from the old level's fill.
        if (!fromSameLevel) {
            this.rarityBar.getIcon().setProgress(0.0f);
        }
        this.rarityBar.getIcon().animateTo(xpPercentage, fromSameHero, 0.25f);
        // Both sections are refreshed even though only one stays visible, so switching between
        // them needs no extra update.
        this.updateEvolveSection(hero, fromSameHero);
        this.updateAscendSection(hero, fromSameHero);
        this.xpBar.setStars(this.hero.getStars(), this.hero.getTier());
        // Red dots appear only when the player can currently evolve or ascend this hero.
        this.evolveButtonHolder.setVisible(HeroProgression.canEvolveHero(this.hero.getUnitType(), SupportUtils.game.getUser()));
        this.ascendButtonHolder.setVisible(AbilityRules.canAscendWith(SupportUtils.game.getUser(), this.hero));
        // An ascension hero at its special cap swaps the evolve section for the ascend section;
        // the hidden section's cell is ignored so it takes no layout space.
        if (ContentHelper.getContentStats().isAscensionHero(this.hero.getUnitType()) && AbilityRules.isSpecialCap(this.hero)) {
            this.evolveSection.setVisible(false);
            this.ascendSection.setVisible(true);
            this.evolveCell.ignore(Boolean.TRUE);
            this.ascendCell.ignore(Boolean.FALSE);
        } else {
            this.evolveSection.setVisible(true);
            this.ascendSection.setVisible(false);
            this.evolveCell.ignore(Boolean.FALSE);
            this.ascendCell.ignore(Boolean.TRUE);
        }
    }

    /**
     * True while the table shows the hero as ready to ascend: updateStats shows the ascend
     * button's holder exactly when the player can ascend the hero.
     */
    static boolean isAscendReady(HeroDetailTable table) {
        return table.ascendButtonHolder.isVisible();
    }

    /**
     * Fills the ascension bar and ascend badge in one of three states: max tier, ascension
     * enabled, or locked.
     */
    final void updateAscendSection(final UnitData h, final boolean fromSameHero) {
        // At the content's max tier (above 0) for an ascension hero, the bar is shown full, the
        // values hidden and the button disabled with the max text.
        if (h.getTier() == ContentHelper.getContentStats().getMaxAscension() && h.getTier() > 0 && ContentHelper.getContentStats().isAscensionHero(h.getUnitType())) {
            this.ascendBar.setTitle(UiResources.maxText);
            this.ascendBar.getIcon().setProgress(1.0f);
            this.ascendButton.getNormalValue().setDisabled(true);
            this.ascendBar.getValueRow().setVisible(false);
            this.ascendButton.setValue(-1, UiResources.maxText);
            return;
        }
        if (AbilityRules.isAscensionEnabled(this.hero)) {
            // The stones needed for the current tier are compared with the shards owned; e.g.
            // needing 40 with 25 owned fills 0.625 of the bar and the badge shows not enough.
            final int maxXpRequired = AscensionStats.getAscensionStones(this.hero.getTier());
            final int currentXp = getOwnedAscensionShards(h);
            final int ascensionCost = AscensionStats.getAscendCost(this.hero.getTier());
            this.ascendBar.setTitle("");
            this.ascendBar.animateLeftValue(currentXp, fromSameHero);
            this.ascendBar.animateRightValue(maxXpRequired, fromSameHero);
            this.ascendBar.getIcon().setProgress(currentXp / (float)maxXpRequired);
            this.ascendBar.getValueRow().setVisible(true);
            if (currentXp >= maxXpRequired) {
                // A zero cost shows text instead of a number, the max text when the tier equals
                // the content's max ascension, else the ascend text, with the caption cleared.
                if (ascensionCost == 0) {
                    this.ascendButton.setValue(-1, (ContentHelper.getContentStats().getMaxAscension() == h.getTier()) ? UiResources.maxText : UiResources.ascendText);
                    this.ascendButton.setCaption("");
                }
                else {
                    this.ascendButton.setValue(ascensionCost, UiResources.maxText);
                    this.ascendButton.setCaption(UiResources.ascendText);
                }
                this.ascendButton.getNormalValue().setDisabled(false);
                return;
            }
            // Enough shards is the only condition for enabling the badge here; the gold cost
            // itself is not compared with the player's gold.
            this.ascendButton.showMessage(UiResources.notEnoughText);
            this.ascendButton.getNormalValue().setDisabled(true);
            this.ascendButton.setCaption(UiResources.ascendText);

        } else {

            // While ascension is locked the bar still shows shard progress, but the badge reads
            // locked and is disabled; ascend opens the requirements dialog in this state.
            final int maxXpRequired = AscensionStats.getAscensionStones(this.hero.getTier());
            final int currentXp = getOwnedAscensionShards(h);
            this.ascendBar.setTitle("");
            this.ascendBar.animateLeftValue(currentXp, fromSameHero);
            this.ascendBar.animateRightValue(maxXpRequired, fromSameHero);
            this.ascendBar.getIcon().setProgress(currentXp / (float)maxXpRequired);
            this.ascendBar.getValueRow().setVisible(true);
            this.ascendButton.setValue(-1, UiResources.lockedText);
            this.ascendButton.getNormalValue().setDisabled(true);

        }
    }

    /**
     * Fills the evolve bar and badge in one of three states: five stars, unowned hero, or owned
     * hero. It then rebuilds both source lists.
     */
    final void updateEvolveSection(final UnitData h, final boolean fromSameHero) {
        this.xpBar.setStars(h.getStars(), h.getTier());
        int cost = 0;
        int maxXpRequired;
        // Five stars is the cap, matching the clamp used for nextStarsUnit in updateStats.
        if (h.getStars() == 5) {
            this.evolveBar.setTitle(UiResources.maxText);
            this.evolveBar.getIcon().setProgress(1.0f);
            this.evolveButton.getNormalValue().setDisabled(true);
            this.evolveBar.getValueRow().setVisible(false);
            this.evolveButton.setValue(-1, UiResources.maxText);
        }
        else if (h.getLevel() == 0) {
            maxXpRequired = getEvolveRequirement(h);
            final int currentAvailable = getOwnedShards(h);
            cost = UnitStats.getUnlockCost(this.hero.getStars());
            this.evolveBar.setTitle("");
            this.evolveBar.animateLeftValue(currentAvailable, fromSameHero);
            this.evolveBar.animateRightValue(maxXpRequired, fromSameHero);
            this.evolveBar.getIcon().setProgress(currentAvailable / (float)maxXpRequired);
            this.evolveBar.getValueRow().setVisible(true);
            // The cost is written before the enough-stones check, so it is set even when the badge
            // is about to show not enough.
            this.evolveButton.setValue(cost, UiResources.maxText);
            if (currentAvailable < maxXpRequired) {
                this.evolveButton.showMessage(UiResources.notEnoughText);
                this.evolveButton.getNormalValue().setDisabled(true);
            }
            else {
                this.evolveButton.setCaption(UiResources.unlockText);
                this.evolveButton.getNormalValue().setDisabled(false);
            }
        }
        else {
            // For an owned hero the cost comes from the evolve table for its current stars and is
            // only written to the badge when enough stones are owned.
            maxXpRequired = getEvolveRequirement(h);
            final int currentAvailable = getOwnedShards(h);
            cost = UnitStats.getEvolveCost(this.hero.getStars());
            this.evolveBar.setTitle("");
            this.evolveBar.animateLeftValue(currentAvailable, fromSameHero);
            this.evolveBar.animateRightValue(maxXpRequired, fromSameHero);
            this.evolveBar.getIcon().setProgress(currentAvailable / (float)maxXpRequired);
            this.evolveBar.getValueRow().setVisible(true);
            this.evolveButton.setCaption(UiResources.evolveText);
            if (currentAvailable < maxXpRequired) {
                this.evolveButton.showMessage(UiResources.notEnoughText);
                this.evolveButton.getNormalValue().setDisabled(true);
            }
            else {
                this.evolveButton.setValue(cost, UiResources.maxText);
                this.evolveButton.getNormalValue().setDisabled(false);
            }
        }
        // Both source lists are cleared and rebuilt on every call, the stone sources for evolve
        // and the shard sources for ascend.
        this.evolveItemsTable.clearChildren();
        this.evolveItemsTable.defaults().padBottom((float)UiIconPaths.scaleDp(5));
        final LootItemKind itemKind2 = UnitStats.getStoneCost(h.getUnitType());
        this.populateItemRequirements(itemKind2, this.evolveItemsTable);
        this.ascendItemsTable.clearChildren();
        this.ascendItemsTable.defaults().padBottom((float)UiIconPaths.scaleDp(5));
        final LootItemKind itemKind3 = UnitStats.getShardCost(h.getUnitType());
        this.populateItemRequirements(itemKind3, this.ascendItemsTable);
    }

    /**
     * Lists where an item can be obtained: a heading, one row per campaign source, a row with a
     * raid button and a button for item J, and one row per shop source.
     */
    private void populateItemRequirements(final LootItemKind itemToPopulate, final Table itemsTable) {
        // Integer.MAX_VALUE is passed as the limit, so every campaign source is listed.
        final Collection<ShopItem> campaignSources = ItemSources.getCampaignSources(itemToPopulate, SupportUtils.game.getUser(), Integer.MAX_VALUE);
        final Collection<ShopItem> shopItems = ItemSources.getShardSources(itemToPopulate, SupportUtils.game.getUser());
        final RewardGroup raidRewards = CampaignManager.buildRaidPlan(this.player, itemToPopulate);
        // The heading appears only when there is at least one campaign or shop source.
        if (!campaignSources.isEmpty() || !shopItems.isEmpty()) {
            itemsTable.add(WidgetFactory.defaultLabel(UiResources.sourcesText)).expandX().left().padLeft((float) UiIconPaths.scaleDp(5.0f));
            itemsTable.row();
        }
        if (!campaignSources.isEmpty()) {
            int numUnlockedSources = 0;
            for (ShopItem item : campaignSources) {
                if (!item.isLocked()) {
                    ++numUnlockedSources;
                }
                // Locked sources are still listed; they just don't count toward
                // hasUnlockedSources.
                itemsTable.add(new ItemCell(this.screenContext, item, null)).expandX().fillX().padLeft((float)UiIconPaths.scaleDp(5)).padRight((float)UiIconPaths.scaleDp(5));
                itemsTable.row();
            }
            // Unlocked sources are counted and passed to the raid listener.
            final boolean hasUnlockedSources = numUnlockedSources > 0;
            // Raid tickets are charged only when the guild lacks the raid ticket perk and the
            // player lacks the free-raids VIP bonus. Otherwise the ticket cost is 0.
            final int raidTicketCost = (!SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) && !VipBenefits.isVipUnlocked(this.player, BonusType.FREE_RAIDS)) ? raidRewards.index : 0;
            // The raid button shows the plan's total stamina and the ticket cost, gray when the
            // raid plan has no entries.
            Button raidButton = WidgetFactory.twoResourceCostButtonSized(this.screenContext, UiResources.raidButtonText, ResourceType.STAMINA, raidRewards.total, ResourceType.RAID_TICKETS, raidTicketCost,
                    (raidRewards.entries.size() > 0) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY,
                    14,
                    12, this.player.getResource(ResourceType.STAMINA), this.player.getResource(ResourceType.RAID_TICKETS));
            // A plan whose index is 0 gets a plain pill button with no costs shown, replacing the
            // cost button built above.
            if (raidRewards.index == 0) {
                raidButton = WidgetFactory.pillButtonStyled(this.screenContext,  UiResources.raidButtonText,
                        (raidRewards.entries.size() > 0) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
            }
            raidButton.addListener(new RaidAllListener(this, raidRewards, hasUnlockedSources));
            // Green only when the player has at least one J item; the label shows 1 against the
            // count owned.
            final StandardButtonStyle buttonStyle = (SupportUtils.game.getUser().getItemCount(LootItemKind.J) > 0) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
            final Button xpAdd = WidgetFactory.playerButton(this.screenContext, LootItemKind.J, UiResources.itemCountFormat.format(1, SupportUtils.game.getUser().getItemCount(LootItemKind.J)), buttonStyle);
            xpAdd.addListener(new RefreshItemClickListener(this));
            // The raid and J buttons share a row with uniform widths, so both get the same width.
            if (campaignSources.size() > 0) {
                final Table sourceButtonsTable = new Table();
                sourceButtonsTable.add(raidButton).expandX().padLeft((float)UiIconPaths.scaleDp(5)).padRight((float)UiIconPaths.scaleDp(5)).uniformX().fillX();
                sourceButtonsTable.add(xpAdd).expandX().padLeft((float)UiIconPaths.scaleDp(5)).padRight((float)UiIconPaths.scaleDp(5)).uniformX().fillX();
                itemsTable.add(sourceButtonsTable).expandX().fillX();
                itemsTable.row();
            }
        }
        // Shop sources follow the campaign sources, one full-width row each.
        if (!shopItems.isEmpty()) {
            for (ShopItem item : shopItems) {
                itemsTable.add(new ItemCell(this.screenContext, item, null)).expandX().fillX().padLeft((float)UiIconPaths.scaleDp(5)).padRight((float)UiIconPaths.scaleDp(5));
                itemsTable.row();
            }
        }
    }

    public final ResourceBadge2 getEvolveButton() {
        return this.evolveButton;
    }

    public final ResourceBadge2 getHighlightedStat() {
        return this.highlightedStat;
    }

    /**
     * Only runs for a hero with a nonzero scaled level below the global max.
     */
    void levelUp() {
        if (this.hero.getLevelScaled(true) != 0 && this.hero.getLevelScaled(true) < UnitStats.getGlobalMaxLevel()) {
            // XP gain and the previous level are captured before the request and given to the
            // result handler, since the hero object may change once the server answers.
            final int xpGain = HeroProgression.getXpGain((Player)SupportUtils.game.getUser(), (Hero)this.hero);
            final int previousLevel = this.hero.getLevel();
            ServerRequests.addHeroExp(this.hero, new LevelUpResultHandler(this, xpGain, previousLevel));
            // Re-renders at once with the hero as it is now; the result handler gets this table
            // for any later update.
            this.setHero(this.hero);
        }
    }

    /**
     * False when the player's hero XP is below the level-up cost, when the hero is at the global
     * max level, or when it is at the team cap with a full bar.
     */
    boolean canLevelUp() {
        final int level = this.hero.getLevelScaled(true);
        final int diff = UnitStats.getExpForLevel(level, this.hero.getTier()) - this.hero.getExperience();
        final int xpIsFull = (level >= TeamLevelStats.getMaxHeroLevel(SupportUtils.game.getUser().getTeamLevelRaw()) && diff <= 0) ? 1 : 0;
        if (this.player.getResource(ResourceType.HERO_XP) < this.getLevelUpXpCost()) {
            return false;
        }
        if (level >= UnitStats.getGlobalMaxLevel()) {
            return false;
        }
        return level < UnitStats.getGlobalMaxLevel() && xpIsFull == 0;
    }

    /**
     * At the max tier it shows the max-level error. With ascension enabled it sends the ascend
     * request. Otherwise it opens the ascension requirements dialog.
     */
    void ascend() {
        if (this.hero.getTier() == ContentHelper.getContentStats().getMaxAscension()) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.MAX_LEVEL_HERO);
            return;
        }
        if (AbilityRules.isAscensionEnabled(this.hero)) {
            ServerRequests.ascendHero(this.hero.getUnitType(), new HeroEquipCallback(this));
            return;
        }
        new AscensionRequirements(this.hero).show();
    }

    void evolve() {
        // Unowned heroes are unlocked instead of evolved; with too few stones the call does
        // nothing.
        if (this.hero.getLevel() == 0) {
            // A hero not yet owned is unlocked once enough stones are collected
            if (getEvolveRequirement(this.hero) <= getOwnedShards(this.hero)) {
                ServerRequests.unlockHero(this.hero.getUnitType(), new UnitChangeCallback(this));
            }
            return;
        }
        // Both red dots are hidden while the evolve request is pending; the next setHero call sets
        // them again.
        this.evolveButtonHolder.setVisible(false);
        this.ascendButtonHolder.setVisible(false);
        ServerRequests.evolveHero(this.hero, new UnitEquipCallback(this));
    }

    /**
     * Shows a floating number just above the XP bar's value row, as wide as that row.
     */
    void showXpGain(final int amount) {
        final WidgetGroup group = this.rarityBar.getValueRow();
        // The row's local origin is converted to stage coordinates and raised by the row's height
        // so the text starts at its top edge.
        final Vector2 position = group.localToStageCoordinates(new Vector2());
        position.y += group.getHeight();
        UiIconPaths.showFloatingText(UiIconPaths.formatSigned(amount), "rarity_purple", position, group.getWidth());
    }

}
