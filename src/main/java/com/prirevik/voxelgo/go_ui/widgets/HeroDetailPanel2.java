/*
 * Builds a hero detail panel in a libGDX scene2d UI. For a given hero it picks one card based on
 * the hero's rarity and subclass state, and lays it out with Table, Stack and Container widgets.
 * The public setters store the hero in a field and then call the layout method. Every card builder
 * reads that field, so it must be set before any build. The upgrade card keeps containers for its
 * stats, ability and action buttons, so refreshPanels can swap their contents without rebuilding
 * the whole card. Clicks and bus events go to listener objects that are given this panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SourceEffect;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.QuestProgress;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class HeroDetailPanel2 extends Table
{
    /**
     * Hero whose details are shown. Every builder reads this field rather than a parameter, so
     * setHero or setHeroWithTiers assigns it before rebuilding.
     */
    UnitData hero;
    /**
     * Handler passed on to the essence rows and slot widgets of the upgrade card.
     */
    ChestResultHandler listener;
    /**
     * Unit type of the last built layout. Together with tier and equippedClass it forms the key
     * that rebuildLayout compares to decide whether to rebuild at all.
     */
    private UnitType unitType = UnitType.DEFAULT;
    /**
     * Class the current layout was built for; rebuild passes the hero's own faction here.
     */
    HeroClass equippedClass = HeroClass.DEFAULT;
    private RarityTier tier = RarityTier.DEFAULT;
    private AtlasSkin skin;
    /**
     * Holds the stats table of the upgrade card. It is created in buildUpgradeCard and refilled by
     * refreshStats.
     */
    private Container<Actor> statsContainer;
    /**
     * Holds the ability card shown below the upgrade card; refreshAbilities replaces its actor.
     */
    private Container<Actor> abilityContainer;
    /**
     * Class of the most recently built upgrade card.
     */
    HeroClass selectedClass;
    /**
     * Action button holders, each filled once per upgrade card; only the ones added to the buttons
     * table are shown.
     */
    Container<Button> unlockContainer;
    Container<Button> xpButtonContainer;
    Container<Button> essenceButtonContainer;
    Container<Button> autoEquipContainer;

    /**
     * Only stores the skin and handler. No widgets exist until setHero or setHeroWithTiers is
     * called.
     */
    public HeroDetailPanel2(AtlasSkin skin, ChestResultHandler listener)
    {
        this.skin = skin;
        this.listener = listener;
    }

    /**
     * Reads the auto essence user value as a string and parses it as a flag on every call, so a
     * changed setting applies to the next upgrade card built.
     */
    private static boolean isAutoEssenceEnabled()
    {
        return StringParser.parseFlag(UserValueStats.getString(UserValueKey.ENABLE_AUTO_ESSENCE_EQUIP));
    }

    /**
     * Rebuilds with the hero's own faction as the shown class and no tab. A red rarity hero that
     * passes hasRarityRed14 therefore gets the class picker rather than an upgrade card.
     */
    void rebuild(UnitData hero)
    {
        HeroClass unitClass = hero.getFaction();
        rebuildLayout(hero, unitClass, HeroClass.DEFAULT);
    }

    /**
     * Adds exactly one card, padded 10dp from the top. Heroes below red rarity get the unit card.
     * Red rarity heroes that fail hasRarityRed14 get the class picker if they have no faction,
     * otherwise the upgrade card for their faction. When hasRarityRed14 holds, a requested tab
     * wins, then a shown class that differs from the faction, and otherwise the class picker.
     * Example: faction WARLORD, newClass WARLOCK, no tab, both checks true gives the upgrade card
     * for WARLOCK.
     */
    private void rebuildLayout(UnitData newHero, HeroClass newClass, HeroClass selectedTab)
    {
        // Skip rebuilding when nothing shown has changed and no tab was requested
        if (this.unitType != newHero.getUnitType()
        || this.tier != newHero.getRarity()
        || this.equippedClass != newClass
        	|| selectedTab != HeroClass.DEFAULT)
        {
            // The new key is stored before building, so a later call with the same unit type,
            // rarity and class and no tab is skipped.
            this.unitType = newHero.getUnitType();
            this.equippedClass = newClass;
            this.tier = newHero.getRarity();
            // Removes the previous card; each branch below adds one replacement.
            this.clearChildren();
            if (HeroProgression.isAtLeastRarity(newHero, RarityTier.RED))
            {
                if (HeroEssenceHelper.hasRarityRed14(newHero))
                {
                	if(selectedTab != HeroClass.DEFAULT)
                	{
                		// Upgrade cards use fillX only, so their height follows their content,
                		// while the class picker and unit card fill both axes.
                		this.add(this.buildUpgradeCard(newHero, selectedTab))
                        .expand()
                        .fillX()
                        .top()
                        .padTop(UiIconPaths.scaleDp(10f));
                	}
                	else if (newClass != newHero.getFaction())
                    {
                        this.add(buildUpgradeCard(newHero,newClass))
                        .expand()
                        	.fillX()
                    	.top()
                    	.padTop(UiIconPaths.scaleDp(10f));
                    }
                    else
                    {
                        this.add(buildLeftPanel())
                        .expand()
                        .fill()
                        .top()
                        .padTop(UiIconPaths.scaleDp(10f));
                    }
                }
                else
                {
                    if (newHero.getFaction() == HeroClass.DEFAULT)
                    {
                        this.add(buildRightPanel())
                        .expand()
                        .fill()
                        .top()
                        .padTop(UiIconPaths.scaleDp(10f));
                    }
                    else
                    {
                        this.add(buildUpgradeCard(newHero,newHero.getFaction()))
                            .expand()
                            .fillX()
                    	.top()
                    	.padTop(UiIconPaths.scaleDp(10f));
                    }
                }
            }
            else
            {
                // Heroes below red rarity cannot choose a subclass yet, so they see the summary
                // card.
                this.add(buildUnitCard())
            	.expand()
            	.fill()
            	.top()
            	.padTop(UiIconPaths.scaleDp(10f));
            }
        }
    }

    /**
     * Summary card listing resistance, primary skill and damage, followed by one row per subclass
     * the unit type can take. Each subclass row shows a gold-framed class icon and its progression
     * description. It reads the hero field, so setHero must have run first.
     */
    private Stack buildUnitCard()
    {
        Stack stack = WidgetFactory.sunkenPanel(this.skin);
        // The primary skill of the unit type drives the damage type icon, its tooltip strings and
        // the ability name row.
        AbilityType abilityType = UnitStats.getPrimarySkill(this.hero.getUnitType());
        float iconSize = UiIconPaths.scaleDp(30.0f);
        Table table = new Table();
        table.add(new ItemIconTable(this.skin, this.hero, iconSize));
        table.add(WidgetFactory.defaultLabel(DisplayStringUtil.resistanceName(this.hero.getUnitType()))).growX().padLeft(UiIconPaths.scaleDp(5.0f)).left();
        table.row().padTop(UiIconPaths.scaleDp(10.0f));
        table.add(new BorderedIconWidget(this.skin, UiIconPaths.damageTypeIconPath(abilityType), DisplayStringUtil.damageTypeName(abilityType), DisplayStringUtil.damageTypeDescription(abilityType))).size(iconSize);
        table.add(WidgetFactory.buttonLabelAligned(UiResources.abilityNameFormat.format(DisplayStringUtil.damageTypeName(abilityType)), 8)).growX().padLeft(UiIconPaths.scaleDp(5.0f)).left();
        table.row().padTop(UiIconPaths.scaleDp(10.0f));
        table.add(new Image(this.skin.getDrawable("common/common/stat_damage"))).size(iconSize);
        table.add(WidgetFactory.buttonLabelAligned(UiResources.damageLabel, 8)).growX().padLeft(UiIconPaths.scaleDp(5.0f)).left();
        Stack stack2 = new Stack();
        stack2.add(table);
        Table table2 = new Table();
        table2.add(WidgetFactory.contentLabelAligned(UiResources.subclassIntroFormat.format(this.hero.getDisplayName()), 14, 8)).width(UiIconPaths.widthPercent(75.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
        table2.row();
        // One row per subclass option. An empty option list leaves only the intro label in this
        // table.
        for (HeroClass essenceHeroClass : HeroEssenceHelper.getSubclassOptions(this.hero.getUnitType()))
        {
            Table table3 = new Table();
            Stack stack3 = new Stack();
            Table table4 = new Table();
            table4.add(new Image(this.skin.getDrawable(UiIconPaths.heroClassPath(essenceHeroClass)))).pad(UiIconPaths.scaleDp(2.0f));
            TintedImage tintedImage1 = new TintedImage(this.skin.getDrawable("base/gear_state/item_frame_thin"));
            tintedImage1.setColor(Colors.get("gold_border"));
            stack3.add(tintedImage1);
            stack3.add(table4);
            table3.add(stack3).size(UiIconPaths.scaleDp(45.0f)).padRight(UiIconPaths.scaleDp(5.0f));
            table3.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.progressionDescription(essenceHeroClass), 14, 8)).growX();
            table2.add(table3).growX();
            table2.row().padTop(UiIconPaths.scaleDp(10.0f));
        }
        Table table5 = new Table();
        table5.add(WidgetFactory.contentLabelAligned(UiResources.titleFormat.format(this.hero.getDisplayName()), 14, 8)).width(UiIconPaths.widthPercent(75.0f)).padTop(UiIconPaths.scaleDp(5.0f)).top();
        table5.row();
        table5.add(stack2).space(UiIconPaths.scaleDp(10.0f)).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        table5.row();
        table5.add(WidgetFactory.horizontalDivider(this.skin)).growX();
        table5.row();
        table5.add(table2).growX().padTop(10.0f).padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        table5.row();
        // An empty growing cell takes the spare height and pushes the content to the top of the
        // panel.
        table5.add().growY();
        stack.add(table5);
        // The info button sits in a fill-parent table layered over the panel. The negative pads
        // let it overhang the top-left corner by 5dp.
        Button button = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0f), "common/common/icon_info", CircularButtonStyle.BLUE);
        button.addListener(new ProgressionOpenListener(this));
        Table table6 = new Table();
        table6.setFillParent(true);
        table6.add(button).size(UiIconPaths.scaleDp(30f), UiIconPaths.getScaledHeight(button.getStyle().up, UiIconPaths.scaleDp(30f))).expand().top().left().padLeft(UiIconPaths.scaleDp(-5f)).padTop(UiIconPaths.scaleDp(-5f));
        stack.add(table6);
        return stack;
    }

    /**
     * Builds the card for one class: a title, a lock notice while tier 1 is unfinished, the stats
     * container, the action buttons, the essence slot list and, below the panel, the ability
     * container. It records cls as selectedClass. The containers must exist before refreshPanels
     * fills them. A close button is layered on only when hasRarityRed14 holds.
     */
    Stack buildUpgradeCard(final UnitData unitData, final HeroClass cls)
    {
        Stack stack = new Stack();
        this.selectedClass = cls;
        Table table = new Table();
        Stack l1 = WidgetFactory.sunkenPanel(this.skin);
        Table table2 = new Table();
        Label label = WidgetFactory.contentLabelAligned(
        		HeroEssenceHelper.hasSubclass(unitData) ? UiResources.subclassTitleAlt : UiResources.subclassTitle, 14, 1);
        table2.add(label)
            .width(UiIconPaths.widthPercent(80.0f))
            .expandX()
            .center()
            .padTop(UiIconPaths.scaleDp(10.0f))
            .padBottom(UiIconPaths.scaleDp(5.0f));
        table2.row();
        // The notice appears while at least one attachable tier 1 slot of this class is still
        // empty.
        if (!this.isTierBuilt(unitData, cls, Tier.TIER_1))
        {
            Label loweredLabel = WidgetFactory.contentLabelAligned(UiResources.tierLockedLabel.format(DisplayStringUtil.subclassName(Tier.TIER_1)), 14, 1);
            table2.add(loweredLabel)
                .width(UiIconPaths.widthPercent(80.0f))
                .expandX()
                .center()
                .padTop(UiIconPaths.scaleDp(10.0f))
                .padBottom(UiIconPaths.scaleDp(5.0f));
            table2.row();
        }

        // One listener is shared by every essence slot of this card.
        UnitChangeListener changeListener = new UnitChangeListener(this, unitData);
        Stack abilityCard = WidgetFactory.sunkenPanel(this.skin);
        // A 40% black square is stacked under the slot list to darken the panel behind it.
        abilityCard.add(WidgetFactory.whiteSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.4f));
        abilityCard.add(buildEssenceList(cls, changeListener));

        this.statsContainer = new Container<Actor>();
        this.statsContainer.fill();
        Table actionRow = new Table();
        table2.add(this.statsContainer)
            .pad(UiIconPaths.scaleDp(10.0f))
            .expandX()
            .center()
            .padLeft(UiIconPaths.scaleDp(25.0f));
        table2.row();
        // All four buttons are built even though only some are added below. Each builder reads the
        // hero field and the user's state at this moment.
        this.unlockContainer = new Container<Button>(this.buildEquipButton(cls));
        this.unlockContainer.fill();
        this.essenceButtonContainer = new Container<Button>(this.buildEssenceButton(cls));
        this.essenceButtonContainer.fill();
        this.autoEquipContainer = new Container<Button>(this.buildAutoEquipButton(cls));
        this.autoEquipContainer.fill();
        this.xpButtonContainer = new Container<Button>(this.buildXpButton(cls));
        this.xpButtonContainer.fill();
        this.abilityContainer = new Container<Actor>();
        this.abilityContainer.fill();
        Table buttonsTable = new Table();
        // A hero with a subclass gets only the XP button. Otherwise the auto equip, essence and
        // equip buttons share the row, each as wide as the smaller of 100dp and widthPercent(30).
        if (HeroEssenceHelper.hasSubclass(unitData))
        {
        	buttonsTable.add(this.xpButtonContainer).width(UiIconPaths.scaleDp(100.0f)).expandX();
        }
        else
        {
        	buttonsTable.add(this.autoEquipContainer).width(Math.min(UiIconPaths.scaleDp(100.0f), UiIconPaths.widthPercent(30.0f))).expandX();
        	buttonsTable.add(this.essenceButtonContainer).width(Math.min(UiIconPaths.scaleDp(100.0f), UiIconPaths.widthPercent(30.0f))).expandX().space(UiIconPaths.scaleDp(5.0f));
        	buttonsTable.add(this.unlockContainer).width(Math.min(UiIconPaths.scaleDp(100.0f), UiIconPaths.widthPercent(30.0f))).expandX();
        }
        actionRow.add(buttonsTable)
            .pad(UiIconPaths.scaleDp(10.0f))
            .expandX()
            .fillX();
        table2.add(actionRow)
            .expandX()
            .fillX()
            .padBottom(UiIconPaths.scaleDp(10.0f));
        table2.row();
        table2.add(abilityCard)
            .expandX()
            .fillX()
            .padLeft(UiIconPaths.scaleDp(10.0f))
            .padRight(UiIconPaths.scaleDp(10.0f));
        l1.add(table2);
        table.add(l1)
            .padBottom(UiIconPaths.scaleDp(10.0f))
            .expand()
            .fillX();
        table.row();
        table.add(this.abilityContainer)
            .expand()
            .fillX();
        // Must follow the container setup above, since refreshPanels calls setActor on
        // statsContainer and abilityContainer.
        this.refreshPanels(unitData, cls);
        stack.add(table);

        Button infoButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0f), "common/common/icon_info", CircularButtonStyle.BLUE);
        infoButton.addListener(new ProgressionOpenThirdListener(this));
        Table infoTable = new Table();
        infoTable.setFillParent(true);
        infoTable.add(infoButton).size(UiIconPaths.scaleDp(30f), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(30f))).expand().top().left().pad(UiIconPaths.scaleDp(0f));
        stack.add(infoTable);
        if (HeroEssenceHelper.hasRarityRed14(unitData))
        {
            // The close button exists only when hasRarityRed14 holds; its listener receives the
            // card's hero.
            Actor closeButton = WidgetFactory.closeButton(this.skin, new HeroChangeListener(this, unitData));
            Table closeTable = new Table();
            closeTable.setFillParent(true);
            closeTable.add(closeButton).size(UiIconPaths.scaleDp(30.0f)).expand().top().right().padTop(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
            stack.add(closeTable);
        }
        return stack;
    }

    /**
     * disableButton is true when the hero already has effects for this class or fails
     * hasRarityRed14. It selects the red style and is also handed to the listener, which decides
     * what the click does.
     */
    Button buildEquipButton(final HeroClass unitClass)
    {
        boolean disableButton = this.hero.countEffects(unitClass) > 0 || !HeroEssenceHelper.hasRarityRed14(this.hero);
        Button imagePillButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.abandon, disableButton ? StandardButtonStyle.RED : StandardButtonStyle.GRAY);
        imagePillButton.addListener(new ConfirmActionListener(this, disableButton, unitClass));
        return imagePillButton;
    }

    Button buildAutoEquipButton(final HeroClass cls)
    {
        if (!isAutoEssenceEnabled())
        {
            return null;
        }
        // Green when the user has at least one essence that can be attached to this hero and
        // class, gray otherwise.
        boolean eqEssence = HeroEssenceHelper.canAttachAnyEssence(SupportUtils.game.getUser(), this.hero, cls);
        Button equipButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.autoEquipIcon, eqEssence ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        equipButton.addListener(new EssenceAddListener(this, cls));
        return equipButton;
    }

    /**
     * Builds the XP button from the class's upgrade progress. The amount shown is progress when
     * rewards is empty and timestamp otherwise, and the button is green only when timestamp is
     * positive. Example: empty rewards, progress 40, timestamp 0 shows 40 in gray. Once the
     * progress is rewarded, the button is replaced by a gray maxed pill, and the listener goes on
     * whichever button remains.
     */
    Button buildXpButton(final HeroClass unitClass)
    {
        QuestProgress upgradeQuestProgress = AbilityRules.getUpgradeProgress(SupportUtils.game.getUser(), this.hero, unitClass);
        long startXp = upgradeQuestProgress.rewards.isEmpty() ? upgradeQuestProgress.progress : upgradeQuestProgress.timestamp;
        Button goodButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.xpIcon, ResourceType.HERO_XP, startXp,
            upgradeQuestProgress.timestamp > 0L ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        if (upgradeQuestProgress.rewarded)
        {
            goodButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.maxedResource, StandardButtonStyle.GRAY);
        }
        goodButton.addListener(new ExperienceSpendListener(this, upgradeQuestProgress, unitClass));
        return goodButton;
    }

    /**
     * Cost is the total hero XP needed to reach the content's maximum rarity for this class. The
     * button is green only when cost is positive and the user owns at least that much HERO_XP.
     * Example: cost 500 with 300 owned is gray, and with 500 owned it is green. A zero or negative
     * cost relabels the button as maxed.
     */
    final Button buildEssenceButton(final HeroClass unitClass)
    {
        int cost = HeroEssenceHelper.getTotalXpToRarity(this.hero, unitClass, ContentHelper.getContentStats().getMaxRarity());
        Button xpButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.xpCostIcon, ResourceType.HERO_XP, cost,
            (cost > 0) && (SupportUtils.game.getUser().getResource(ResourceType.HERO_XP) >= cost) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        if (cost <= 0)
        {
            ((Label)xpButton.getUserObject()).setText(UiResources.maxedResource);
        }
        xpButton.addListener(new EssenceAttachListener(this, unitClass));
        return xpButton;
    }

    /**
     * When newState is true, registers a refresh callback for SourceEffect events under this
     * panel's event id on the bus. When newState is false, it removes that registration under the
     * same id.
     */
    @Override
    protected final void updateManagedListeners(boolean newState)
    {
        if (newState)
        {
            EventBus.registerNamed(this.getEventID(), SourceEffect.class, new ProgressionRefreshCallback(this));
        }
        else
        {
            EventBus.unregisterNamed(this.getEventID(), SourceEffect.class);
        }
    }

    /**
     * Rebuilds the ability widgets first and then the stats widgets, in place. Both containers
     * exist only after buildUpgradeCard has run.
     */
    final void refreshPanels(UnitData unitData, HeroClass cls)
    {
        this.refreshAbilities(unitData, cls);
        this.refreshStats(unitData, cls);
    }

    private void refreshAbilities(UnitData unitData, HeroClass cls)
    {
        // The ability card is built with activeClass set to whether the class has any essence
        // attached.
        this.abilityContainer.setActor(buildAbilityCard(unitData, cls, HeroEssenceHelper.hasAnyEssence(unitData, cls)));
    }

    final void refreshStats(UnitData unitData, HeroClass cls)
    {
        this.statsContainer.setActor(this.buildStatsTable(unitData, cls));
    }

    /**
     * Builds one tier of essence slots in a table named with the tier's enum name. Tier.NONE gets
     * an empty header. A yellow bonus line appears when the tier has a minimum essence rarity. One
     * 55dp slot widget is added for each essence tier that canAttachEssence allows for this hero,
     * class and tier.
     */
    private Table buildEssenceRow(Tier tier, HeroClass cls, ChestResultHandler handler)
    {
        Table table = new Table();
        table.setName(tier.name());
        table.add(WidgetFactory.headingLabelSized((tier == Tier.NONE) ?
                "" :
                UiResources.tierHeaderFormat.format(DisplayStringUtil.subclassName(tier), DisplayStringUtil.progressionName(cls)), 16)).expandX().center();
        if (HeroEssenceStats.getMinEssenceRarity(tier) != RarityTier.DEFAULT)
        {
            table.row();
            table.add(WidgetFactory.contentLabelColored(UiResources.essenceBonusFormat.format(DisplayStringUtil.unitRarityName(HeroEssenceStats.getMinEssenceRarity(tier))), 12, "yellow"));
        }

        Table table2 = new Table();
        EssenceTier[] values = EssenceTier.getConstants();
        // Slots follow EssenceTier.getConstants order. A tier with no attachable essence tier
        // produces an empty slot row under its header.
        for (int arrayCount = values.length, i = 0; i < arrayCount; ++i)
        {
            EssenceTier essenceTier = values[i];
            if (HeroEssenceHelper.canAttachEssence(this.hero, cls, tier, essenceTier))
            {
                Table table3 = new Table();
                EssenceSlotWidget essenceWidget = (new EssenceSlotWidget(this.skin, this.hero, cls, tier, essenceTier, handler));
                table3.add(essenceWidget)
                    .size(UiIconPaths.scaleDp(55.0f))
                    .top();
                table3.row();
                table2.add(table3)
                    .pad(UiIconPaths.scaleDp(5.0f));
            }
        }
        table.row();
        table.add(table2)
            .expandX()
            .center();
        return table;
    }

    /**
     * The gear slot is highlighted only when activeClass is false, that is, when the class has no
     * essence attached.
     */
    private Stack buildAbilityCard(UnitData unitData, HeroClass unitClass, boolean activeClass)
    {
        Stack stack = WidgetFactory.sunkenPanel(this.skin);
        Table table = new Table();
        Table abilityTable = new Table();
        Table nameTable = new Table();
        EpicGearSlotWidget espSlotWidget = new EpicGearSlotWidget(this.skin, SkillRegistry.toSkillType(unitClass), this.hero);
        nameTable.add(new Image(this.skin.getDrawable(UiIconPaths.heroClassIconPath(unitClass))))
            .size(UiIconPaths.scaleDp(25.0f));
        nameTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.progressionName(unitClass), 16))
            .padLeft(UiIconPaths.scaleDp(3.0f));
        abilityTable.add(nameTable)
            .left()
            .expandX()
            .padTop(UiIconPaths.scaleDp(5.0f));
        abilityTable.row();
        abilityTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.progressionStatDescription(unitData, unitClass), 14, 8))
            .width(UiIconPaths.widthPercent(60.0f))
            .left();
        espSlotWidget.setHighlighted(!activeClass);
        table.add(espSlotWidget)
            .size(UiIconPaths.scaleDp(70.0f))
            .pad(UiIconPaths.scaleDp(5.0f))
            .top()
            .padTop(UiIconPaths.scaleDp(10.0f));
        table.add(abilityTable)
            .expandX()
            .left()
            .padLeft(UiIconPaths.scaleDp(5.0f))
            .padBottom(UiIconPaths.scaleDp(5.0f));
        stack.add(table);
        return stack;
    }

    /**
     * Builds the stats list. Six stats are read for the class, and each line shows only when its
     * value is positive and at least one attached effect sits in a slot of the matching role.
     * Example: tankStat 12 with no effect in a TANK slot shows no tank line.
     */
    private Table buildStatsTable(final UnitData unitData, final HeroClass unitClass)
    {
        Table table = new Table();
        table.add(WidgetFactory.headingLabelSized(UiResources.statsTitle.toString(), 16));

        // Reads three base role stats, plus three SUPPORT-based percentage stats from the level,
        // secondary and tertiary getters.
        float tankStat = HeroEssenceHelper.getEssenceBaseStat(this.hero, unitClass, HeroRole.TANK);
        float damageStat = HeroEssenceHelper.getEssenceBaseStat(this.hero, unitClass, HeroRole.DAMAGE);
        float supportStat = HeroEssenceHelper.getEssenceBaseStat(this.hero, unitClass, HeroRole.SUPPORT);
        float secondaryStat = HeroEssenceHelper.getEssenceLevelStat(this.hero, unitClass, HeroRole.SUPPORT);
        float tertiaryStat = HeroEssenceHelper.getEssenceSecondaryStat(this.hero, unitClass, HeroRole.SUPPORT);
        float quaternaryStat = HeroEssenceHelper.getEssenceTertiaryStat(this.hero, unitClass, HeroRole.SUPPORT);

        Tier[] allTiers = Tier.values();
        
        boolean hasTankSlot = false;
        boolean hasDamageSlot = false;
        boolean hasSupportSlot = false;
        boolean hasSecondarySlot = false;
        boolean hasTertiarySlot = false;
        boolean hasQuaternarySlot = false;
        
        // Scans every attached effect of the hero field, skipping tier NONE, and records which
        // slot roles hold one.
        for (Tier tier : allTiers)
        {
            if (tier == Tier.NONE) continue;
            for (EssenceTier essenceTier : EssenceTier.getConstants())
            {
                if (hero.getFactionEffect(unitClass, tier, essenceTier) == null) continue;
                if (HeroEssenceStats.getSlotType(unitData.getUnitType(), unitClass, tier, essenceTier) == HeroRole.TANK)
                {
                	hasTankSlot = true;
                }
                if (HeroEssenceStats.getSlotType(unitData.getUnitType(), unitClass, tier, essenceTier) == HeroRole.DAMAGE)
                {
                	hasDamageSlot = true;
                }
                // A SUPPORT slot enables the support line and all three percentage lines; the next
                // block tests the same role.
                if (HeroEssenceStats.getSlotType(unitData.getUnitType(), unitClass, tier, essenceTier) == HeroRole.SUPPORT)
                {
                	hasSupportSlot = true;
                    hasTertiarySlot = true;
                    hasQuaternarySlot = true;
                }
                if (HeroEssenceStats.getSlotType(unitData.getUnitType(), unitClass, tier, essenceTier) == HeroRole.SUPPORT)
                {
                	hasSecondarySlot = true;
                }
            }
        }
        // The no stats line depends only on the three base stats, so percentage lines can still
        // follow it.
        if ((damageStat <= 0.0f) && (tankStat <= 0.0f) && (supportStat <= 0.0f))
        {
            table.row();
            table.add(WidgetFactory.contentLabel(UiResources.noStatsText)).left();
        }

        if ((tankStat > 0.0f) && (hasTankSlot))
        {
            table.row();
            table.add(WidgetFactory.contentLabel(UiIconPaths.roleStatText(HeroRole.TANK, tankStat))).left();
        }

        if ((damageStat > 0.0f) && (hasDamageSlot))
        {
            table.row();
            table.add(WidgetFactory.contentLabel(UiIconPaths.roleStatText(HeroRole.DAMAGE, damageStat))).left();
        }

        if ((supportStat > 0.0f) && (hasSupportSlot))
        {
            table.row();
            table.add(WidgetFactory.contentLabel(UiIconPaths.roleStatText(HeroRole.SUPPORT, supportStat))).left();
        }

        if ((secondaryStat > 0.0f) && (hasSecondarySlot))
        {
            table.row();
            table.add(WidgetFactory.contentLabel(UiIconPaths.percentText(HeroRole.SUPPORT, secondaryStat))).left();
        }
        // quaternaryStat is gated by hasTertiarySlot and tertiaryStat by hasQuaternarySlot. Both
        // flags are always set together, so either pairing gives the same result.
        if ((quaternaryStat > 0.0f) && (hasTertiarySlot))
        {
            table.row();
            table.add(WidgetFactory.contentLabel(UiIconPaths.percentIconText(HeroRole.SUPPORT, quaternaryStat))).left();
        }
        if ((tertiaryStat > 0.0f) && (hasQuaternarySlot))
        {
            table.row();
            table.add(WidgetFactory.contentLabel(UiIconPaths.percentBonusText(HeroRole.SUPPORT, tertiaryStat))).left();
        }
        // Names the class's active aspect once any essence is attached.
        if (HeroEssenceHelper.hasAnyEssence(this.hero, unitClass))
        {
            table.row();
            AbilityType cardAbility = SkillRegistry.toSkillType(unitClass);
            table.add(WidgetFactory.contentLabel(UiResources.activeAspectFormat.format(DisplayStringUtil.aspectName(cardAbility)))).left();
        }
        return table;
    }

    /**
     * Adds a row and a 2dp divider for each tier in getAvailableTiers, in Tier.getValues order.
     * With no available tier the table stays empty and divider stays null.
     */
    private Table buildEssenceList(final HeroClass unitClass, final ChestResultHandler handler)
    {
        Table table = new Table();
        Tier[] allTiers = Tier.getValues();
        Actor divider = null;
        Tier[] tierList = allTiers;

        for (Tier tier : tierList)
        {
            if (HeroEssenceHelper.getAvailableTiers().contains(tier))
            {
                // Every row gets the same handler, so all slot widgets report to one listener.
                table.add(buildEssenceRow(tier, unitClass, handler));
                table.row();
                divider = WidgetFactory.fillDivider(this.skin);
                table.add(divider)
                    .height(UiIconPaths.scaleDp(2.0f))
                    .expandX()
                    .fillX()
                    .pad(UiIconPaths.scaleDp(5.0f));
                table.row();
            }
        }

        // No divider after the last row
        if (divider != null){ divider.remove(); }
        return table;
    }

    /**
     * Class picker shown by rebuildLayout when hasRarityRed14 holds. Its layout matches
     * buildRightPanel; only the info button's listener differs.
     */
    private Stack buildLeftPanel()
    {
        Stack stack = WidgetFactory.sunkenPanel(this.skin);
        Label classLabel = WidgetFactory.contentLabelAligned(UiResources.hintText, 14, 1);
        Table classTable = buildClassTable(this.hero);
        Table rowTable =new Table();
        rowTable.add(classLabel).expandX().width(UiIconPaths.widthPercent(75.0f)).center().padBottom(UiIconPaths.scaleDp(15.0f)).padTop(UiIconPaths.scaleDp(5.0f));
        rowTable.row();
        rowTable.add(classTable).expandY().padBottom(UiIconPaths.scaleDp(10.0f));
        stack.add(rowTable);
        Button infoButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0f), "common/common/icon_info", CircularButtonStyle.BLUE);
        infoButton.addListener(new ProgressionOpenAltListener(this));
        Table infoTable = new Table();
        infoTable.setFillParent(true);
        infoTable.add(infoButton).size(UiIconPaths.scaleDp(30f), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(30f))).expand().top().left().padLeft(UiIconPaths.scaleDp(-5f)).padTop(UiIconPaths.scaleDp(-5f));
        stack.add(infoTable);
        return stack;
    }

    /**
     * Class picker for red rarity heroes that fail hasRarityRed14 and have no faction. It differs
     * from buildLeftPanel only in its info listener.
     */
    private Stack buildRightPanel()
    {
        Stack stack = WidgetFactory.sunkenPanel(this.skin);
        Label classLabel = WidgetFactory.contentLabelAligned(UiResources.hintText, 14, 1);
        Table classTable = buildClassTable(this.hero);
        Table rowTable =new Table();
        rowTable.add(classLabel).expandX().width(UiIconPaths.widthPercent(75.0f)).center().padBottom(UiIconPaths.scaleDp(15.0f)).padTop(UiIconPaths.scaleDp(5.0f));
        rowTable.row();
        rowTable.add(classTable).expandY().padBottom(UiIconPaths.scaleDp(10.0f));
        stack.add(rowTable);
        Button infoButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0f), "common/common/icon_info", CircularButtonStyle.BLUE);
        infoButton.addListener(new ProgressionOpenSecondListener(this));
        Table infoTable = new Table();
        infoTable.setFillParent(true);
        infoTable.add(infoButton).size(UiIconPaths.scaleDp(30f), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(30f))).expand().top().left().padLeft(UiIconPaths.scaleDp(-5f)).padTop(UiIconPaths.scaleDp(-5f));
        stack.add(infoTable);
        return stack;
    }

    /**
     * Offers the two classes of the unit type's passive role: WARLORD and WARLOCK for DAMAGE,
     * SPIRITMANCER and SPELLWARD for SUPPORT, PALADIN and GUARDIAN for TANK. Any other passive
     * leaves the table empty.
     */
    private Table buildClassTable(UnitData unitData)
    {
        Table table = new Table();
        boolean subclassUnlocked = HeroEssenceHelper.hasRarityRed14(unitData);
        ButtonGroup buttonGroup = new ButtonGroup();
        // The minimum stays at zero while the checkboxes join the group, so none is switched on
        // just to satisfy the group. It is raised to one afterwards only when the hero is unlocked
        // and already has a faction, so one choice then stays checked.
        buttonGroup.setMinCheckCount(0);
        switch (UnitStats.getPassive(unitData.getUnitType()))
        {
            case DAMAGE:
                Table warlordTable = this.buildClassOption(unitData, HeroClass.WARLORD, subclassUnlocked, buttonGroup);
                Table warlockTable = this.buildClassOption(unitData, HeroClass.WARLOCK, subclassUnlocked, buttonGroup);
                table.add(warlordTable)
                	.expandY()
                	.fillY()
                    .padRight(UiIconPaths.scaleDp(10.0f));
                table.add(warlockTable)
            	.expandY()
            	.fillY()
                    .padRight(UiIconPaths.scaleDp(10.0f));
                break;
            case SUPPORT:
                Table spiritmancerTable = this.buildClassOption(unitData, HeroClass.SPIRITMANCER, subclassUnlocked, buttonGroup);
                Table spellwardTable = this.buildClassOption(unitData, HeroClass.SPELLWARD, subclassUnlocked, buttonGroup);
                table.add(spiritmancerTable)
                	.expandY()
                	.fillY()
                    .padRight(UiIconPaths.scaleDp(10.0f));
                table.add(spellwardTable)
            	.expandY()
            	.fillY()
                    .padRight(UiIconPaths.scaleDp(10.0f));
                break;
            case TANK:
                Table paladinTable = this.buildClassOption(unitData, HeroClass.PALADIN, subclassUnlocked, buttonGroup);
                Table guardianTable = this.buildClassOption(unitData, HeroClass.GUARDIAN, subclassUnlocked, buttonGroup);
                table.add(paladinTable)
                	.expandY()
                	.fillY()
                    .padRight(UiIconPaths.scaleDp(10.0f));
                table.add(guardianTable)
            	.expandY()
            	.fillY()
                    .padRight(UiIconPaths.scaleDp(10.0f));
        }
        if (subclassUnlocked && (unitData.getFaction() != HeroClass.DEFAULT))
        {
            buttonGroup.setMinCheckCount(1);
        }
        return table;
    }

    /**
     * Builds one class choice: a name row, a gold-framed icon with a hidden spark effect, a short
     * description and a button. When the hero is unlocked but no tier of this class is completed,
     * the icon and frame are drawn desaturated. The checkbox exists only when unlocked and starts
     * checked for the hero's current faction.
     */
    private Table buildClassOption(UnitData unitData, final HeroClass heroClass, boolean subclassUnlocked, ButtonGroup<Button> buttonGroup)
    {
        Table classTable = new Table();
        Table classContentTable = new Table();
        Stack classPanel = WidgetFactory.sunkenPanel(this.skin);
        classPanel.add(WidgetFactory.whiteSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.4f));
        Table classDetailTable = new Table();
        TintedImage classFrame = new TintedImage(this.skin.getDrawable(UiIconPaths.heroClassPath(heroClass)));
        TintedImage frameTint = new TintedImage(this.skin.getDrawable("base/gear_state/item_frame_thin"));
        Tier tier = HeroEssenceHelper.getCompletedTier(unitData, heroClass);
        classFrame.setDesaturated(subclassUnlocked && tier == Tier.NONE);
        frameTint.setDesaturated(subclassUnlocked && tier == Tier.NONE);
        classTable.add(new Image(this.skin.getDrawable(UiIconPaths.heroClassIconPath(heroClass)))).size(UiIconPaths.scaleDp(28.0f));
        classTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.progressionName(heroClass), 16)).expandX().center().padLeft(-UiIconPaths.scaleDp(17.0f));
        Stack frameStack = new Stack();
        Table classFrameTable = new Table();
        classFrameTable.add(classFrame).pad(UiIconPaths.scaleDp(2.0f));
        frameTint.setColor(Colors.get("gold_border"));
        frameStack.add(frameTint);
        frameStack.add(classFrameTable);
        // The spark is started at 1.25 scale and hidden at once; the choice listener receives its
        // container.
        ParticleEffectContainer sparkEffectContainer = new ParticleEffectContainer(EffectAtlas.red_square_spark);
        sparkEffectContainer.playScaled(1.25f);
        frameStack.add(sparkEffectContainer);
        sparkEffectContainer.hide();
        classDetailTable.add(frameStack).size(UiIconPaths.scaleDp(85.0f)).pad(UiIconPaths.scaleDp(4.0f)).top();
        classDetailTable.row();
        classDetailTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.progressionShortDescription(heroClass), 14, 1))
            .width(UiIconPaths.widthPercent(33.0f))
            .padLeft(UiIconPaths.scaleDp(5.0f))
            .padRight(UiIconPaths.scaleDp(5.0f));
        classDetailTable.row();
        // Unlocked heroes get the select text and others the disabled icon; the listener receives
        // the same flag.
        Button progressButton = WidgetFactory.pillButton(this.skin, subclassUnlocked ? UiResources.selectClassText : UiResources.disabledIcon);
        progressButton.addListener(new SubclassChoiceListener(this, subclassUnlocked, heroClass, sparkEffectContainer));
        Table progressTable = new Table();
        progressTable.add(progressButton)
            .width(UiIconPaths.scaleDp(100.0f))
            .expand()
            .center()
            .bottom()
            .padBottom(UiIconPaths.scaleDp(5.0f));
        if (subclassUnlocked)
        {
            // Empty text at size 18, added to the shared group; the purchase callback gets the
            // hero and this class.
            Actor checkboxButton = WidgetFactory.checkboxLabelGrouped(this.skin, "", 18, unitData.getFaction() == heroClass,
                false, buttonGroup, new UnitPurchaseCallback(this, unitData, heroClass));
            progressTable.add(checkboxButton)
                .padBottom(UiIconPaths.scaleDp(12.0f));
        }
        classDetailTable.add(progressTable)
            .expand()
            .bottom()
            .padTop(UiIconPaths.scaleDp(4.0f))
            .padLeft(UiIconPaths.scaleDp(5.0f))
            .padRight(UiIconPaths.scaleDp(5.0f));
        classPanel.add(classDetailTable);
        classContentTable.add(classTable)
            .expandX()
            .fillX()
            .center()
            .padBottom(UiIconPaths.scaleDp(3.0f));
        classContentTable.row();
        classContentTable.add(classPanel)
            .expand()
            .fill();
        return classContentTable;
    }

    /**
     * Sets the hero and then rebuilds with its faction. The order matters because every builder
     * reads the hero field.
     */
    public final void setHero(UnitData unitData)
    {
        this.hero = unitData;
        this.rebuild(unitData);
    }

    /**
     * Like setHero, but the caller chooses the shown class and tab. Any tab other than DEFAULT
     * forces a rebuild even when nothing else changed.
     */
    public final void setHeroWithTiers(UnitData unitData, HeroClass equippedClass, HeroClass selectedTab)
    {
        this.hero = unitData;
        this.rebuildLayout(unitData, equippedClass, selectedTab);
    }

    // False as soon as one available essence slot of the tier is still empty
    private boolean isTierBuilt(UnitData unitData, HeroClass unitClass, Tier tier)
    {
        // A tier with no attachable slot counts as built, since the loop never returns false. Slot
        // availability is checked against the hero field and the filled state against unitData.
        EssenceTier[] essenceTiers = EssenceTier.getConstants();
        for (EssenceTier essenceTier : essenceTiers)
        {
            if ((HeroEssenceHelper.canAttachEssence(this.hero, unitClass, tier, essenceTier)) && (unitData.getFactionEffect(unitClass, tier, essenceTier) == null))
            {
                return false;
            }
        }
        return true;
    }
}
