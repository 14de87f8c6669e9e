/*
 * Dialog for spending hero XP on a hero's essence. One step is sent per hold repeat of the essence
 * badge, or the hero can go straight to max rarity through the XP badge. A progress bar tracks the
 * hero's count toward the required essence. When a unit is given, a bonus summary and a cost
 * button for an essence or material action are added. The constructor lays out the widgets once;
 * refresh() rebuilds the info text and both badges, and buildEssenceSection rebuilds the cost
 * table. The package-private fields are the shared state that the listeners and result callbacks
 * in this package read and redraw.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBadge2;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;
import app.SupportUtils;

public final class AscendPanel extends BaseDialog {

    /**
     * Shows either count/required with a matching progress ratio, or the max-ascension text with
     * full progress. It is set here at construction and again by AscendResultCallback after each
     * step.
     */
    ProgressCounterTable rarityBar;
    /**
     * Holds only the essence badge. refresh empties and refills it, so code outside should not
     * keep references to its children.
     */
    Table buttonTable;
    Table xpTable;
    /**
     * Hidden at construction and shown after a level-up. SwirlCallbacks restarts the effect each
     * time it loops.
     */
    ParticleEffectContainer swirl;
    /**
     * Null when the single-argument constructor is used. A null unit skips the cost section and
     * makes isAtMaxAscension check rarity alone.
     */
    UnitData unit;
    SlotEntryView hero;
    EssenceTier inventory;
    Tier essences;
    HeroClass ascensionData;
    ChestResultHandler callback;
    ItemSlot heroIcon;
    private Table infoTable;
    private Table costTable;
    long maxXp;

    public AscendPanel(SlotEntry hero) {
        // The SlotEntry is cast to SlotEntryView, and every other argument is null, so this panel
        // has no unit and no cost section.
        this(null, null, (SlotEntryView) hero, null, null, null);
    }

    public AscendPanel(UnitData unit, HeroClass ascensionData, SlotEntryView hero, EssenceTier inventory, Tier essences, ChestResultHandler callback) {
        super(UiResources.titleKey);
        this.maxXp = SupportUtils.game.getUser().getResource(ResourceType.HERO_XP);
        this.unit = unit;
        this.hero = hero;
        this.inventory = inventory;
        this.essences = essences;
        this.ascensionData = ascensionData;
        this.callback = callback;
        Table infoContainer = new Table();
        Stack topSection = WidgetFactory.sunkenPanel(this.skin);
        // SwirlCallbacks holds this panel so it can restart the effect through the swirl field.
        this.swirl = new ParticleEffectContainer(EffectAtlas.hero_levelup_swirl_front, true, new SwirlCallbacks(this));
        this.swirl.hide();
        this.infoTable = new Table();
        this.costTable = new Table();
        this.heroIcon = new ItemSlot(this.skin);
        this.heroIcon.setValue(this.hero);
        Stack iconStack = new Stack();
        iconStack.add(this.heroIcon);
        // In the Stack the swirl is added after the icon, so it is drawn over the hero icon at the
        // same size.
        iconStack.add(this.swirl);
        infoContainer.add(iconStack).size(UiIconPaths.scaleDp(75.0f)).pad(UiIconPaths.scaleDp(5.0f));
        infoContainer.add(this.infoTable);
        topSection.add(infoContainer);
        this.topTable.add(topSection).expandX().fillX();
        this.buttonTable = new Table();
        // This first badge is replaced when refresh runs at the end of the constructor. It is
        // added here so buttonTable has content when rarityBar is built around it.
        this.buttonTable.add(createEssenceButton()).width(UiIconPaths.scaleDp(100.0f));
        this.rarityBar = new ProgressCounterTable(this, this.skin, "rarity_purple", this.buttonTable);
        // At max ascension the bar shows text and full progress. Otherwise the count and target
        // are set with a progress ratio, where the float cast avoids integer division. For
        // example, a count of 3 of 12 gives 0.25 instead of 0.
        if (isAtMaxAscension()) {
            this.rarityBar.setText(UiResources.maxAscensionReached);
            this.rarityBar.getIcon().setProgress(1.0f);
        } else {
            this.rarityBar.setMaxValue(getRequiredEssence(), false);
            this.rarityBar.setCurrentValue(this.hero.getCount(), false);
            this.rarityBar.getIcon().setProgress((float) this.hero.getCount() / getRequiredEssence());
        }
        this.xpTable = new Table();
        this.xpTable.defaults().width(UiIconPaths.scaleDp(100.0f));
        this.xpTable.add(createXpButton());
        this.topTable.row();
        // The bar width is the smaller of 85% of the screen width and 250 scaled dp.
        this.topTable.add(this.rarityBar).width(Math.min(UiIconPaths.widthPercent(85.0f), UiIconPaths.scaleDp(250.0f))).padTop(UiIconPaths.scaleDp(10.0f));
        this.topTable.row();
        this.topTable.add(this.xpTable).expandX().right().padTop(UiIconPaths.scaleDp(10.0f));
        // The cost table is added to the layout only when a unit exists. buildEssenceSection
        // writes into costTable, so it must run after this row is created.
        if (this.unit != null) {
            this.topTable.row();
            this.topTable.add(this.costTable).expandX().fillX();
            buildEssenceSection(this.unit, ascensionData, this.hero, this.inventory, this.essences, this.callback);
        }
        // infoTable is still empty at this point. This call fills it and swaps in fresh essence
        // and XP badges.
        refresh();
    }

    /**
     * Rebuilds the widgets whose content depends on the hero's rarity, ascension level, stats or
     * the player's XP. It clears each table before refilling, so repeated calls do not stack up
     * rows.
     */
    final void refresh() {
        this.infoTable.clearChildren();
        this.infoTable.add(WidgetFactory.contentLabelColored(DisplayStringUtil.unitRarityName(this.hero.getStack()), 14, UiIconPaths.getRarityName(this.hero.getStack()))).left();
        this.infoTable.row();
        // The ascension-level line appears only when getFlags is above zero. At level 0 the info
        // shows just the rarity and stat lines.
        if (this.hero.getFlags() > 0) {
            this.infoTable.add(WidgetFactory.contentLabelColored(UiResources.ascensionLevelFormat.format(Integer.valueOf(this.hero.getFlags())), 14, "ascended")).colspan(2).left();
            this.infoTable.row();
        }
        this.infoTable.add(WidgetFactory.contentLabel(DisplayStringUtil.statLabel(this.hero))).left();
        this.buttonTable.clearChildren();
        this.buttonTable.add(createEssenceButton()).width(UiIconPaths.scaleDp(100.0f));
        this.xpTable.clearChildren();
        this.xpTable.add(createXpButton());
    }

    /**
     * Builds the max-ascend badge, whose cost is the XP needed to reach the content's max rarity.
     */
    final ResourceBadge2 createXpButton() {
        long ascensionXp = SupportUtils.game.getUser().getResource(ResourceType.HERO_XP);
        int cost = HeroEssenceHelper.getMaxXpForRarity(SupportUtils.game.getUser(), this.hero, ContentHelper.getContentStats().getMaxRarity(), this.unit);
        // The badge is green only when the cost is positive, strictly below the owned XP, and the
        // essence tier is unlocked. For example, a cost of 200 with exactly 200 XP owned stays
        // gray. The style is only a hint; AscendClickListener repeats its own checks on tap.
        boolean needsXp = cost > 0 && cost < ascensionXp && HeroEssenceHelper.isEssenceTierUnlocked(this.unit, this.hero);
        ResourceBadge2 xpButton = new ResourceBadge2(this.skin, ResourceType.HERO_XP, cost, needsXp ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        // Both branches show the max-XP amount. Only the label differs: it is empty when the
        // player owns no XP.
        xpButton.setValue(ascensionXp == 0L ? HeroEssenceHelper.getMaxXpForRarity(SupportUtils.game.getUser(), this.hero, ContentHelper.getContentStats().getMaxRarity(), this.unit) : cost, ascensionXp == 0L ? "" : UiResources.xpValueLabel);
        xpButton.setCaption(UiResources.maxAscendCaption);
        xpButton.addListener(new AscendClickListener(this));
        return xpButton;
    }

    final boolean isAtMaxAscension() {
        if (this.unit != null) {
            // With a unit, max ascension needs both the rarity required for essence and a unit
            // tier equal to the hero's getFlags level. Without a unit, the rarity alone decides.
            return this.hero.getStack() == AscensionStats.getEssenceRarityRequired() && this.unit.getTier() == this.hero.getFlags();
        }
        return this.hero.getStack() == AscensionStats.getEssenceRarityRequired();
    }

    /**
     * The count the hero must reach at its current rarity and level. It serves as the progress
     * bar's maximum and as the limit in AscendHoldListener's max-rarity check.
     */
    final int getRequiredEssence() {
        return HeroEssenceHelper.getEssenceXpPerLevel(this.hero.getStack(), this.hero.getFlags(), this.unit);
    }

    /**
     * The XP one hold step costs. AscendHoldListener compares it with the owned HERO_XP before
     * each request.
     */
    final int getEssenceCost() {
        return HeroEssenceHelper.getXpPerLevelValue(SupportUtils.game.getUser(), this.hero, this.unit);
    }

    final ResourceBadge2 createEssenceButton() {
        // At max ascension the badge shows a message and gets MaxRarityClickListener instead of a
        // hold listener, so holding it sends no requests.
        if (isAtMaxAscension()) {
            ResourceBadge2 essenceButton = new ResourceBadge2(this.skin, ResourceType.HERO_XP, getEssenceCost());
            essenceButton.setCaption(UiResources.essenceButtonCaption);
            essenceButton.showMessage(UiResources.maxRarityMessage);
            essenceButton.addListener(new MaxRarityClickListener(this));
            return essenceButton;
        }
        int cost = getEssenceCost();
        long ascensionXp = SupportUtils.game.getUser().getResource(ResourceType.HERO_XP);
        // This uses the same green rule as createXpButton, applied to the per-step cost.
        boolean needsXp = cost > 0 && cost < ascensionXp && HeroEssenceHelper.isEssenceTierUnlocked(this.unit, this.hero);
        ResourceBadge2 essenceButton = new ResourceBadge2(this.skin, ResourceType.HERO_XP, cost, needsXp ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        essenceButton.setCaption(UiResources.essenceButtonCaption);
        // The same badge is passed twice: once for RepeatClickListener to watch, and once kept for
        // setNumber updates.
        essenceButton.addListener(new AscendHoldListener(this, essenceButton, essenceButton));
        return essenceButton;
    }

    /**
     * Rebuilds the bonus summary and the cost button for the given unit. Because it clears
     * costTable first, the level-up callbacks can call it again after a level-up. The bonus values
     * come from the hero role in the slot requirements together with the hero's current rarity and
     * level.
     */
    void buildEssenceSection(UnitData unit, HeroClass ascensionData, SlotEntryView hero, EssenceTier inventory, Tier essences, ChestResultHandler callback) {
        this.costTable.clearChildren();
        Stack bonusSection = WidgetFactory.sunkenPanel(this.skin);
        Table bonusTable = new Table();
        bonusSection.add(bonusTable);
        HeroRole heroRole = (HeroRole) HeroEssenceHelper.getEssenceSlotRequirements(unit, ascensionData, essences, inventory).getSecond();
        bonusTable.pad(UiIconPaths.scaleDp(15.0f));
        float base = HeroEssenceStats.getBaseBonus(heroRole, hero.getStack(), hero.getFlags());
        float primary = HeroEssenceStats.getPrimaryBonus(heroRole, hero.getStack(), hero.getFlags());
        float secondary = HeroEssenceStats.getSecondaryBonus(heroRole, hero.getStack(), hero.getFlags());
        float tertiary = HeroEssenceStats.getTertiaryBonus(heroRole, hero.getStack(), hero.getFlags());
        // The base bonus line is always shown. The primary, secondary and tertiary lines below
        // appear only when their value is above zero.
        bonusTable.add(WidgetFactory.contentLabel(UiIconPaths.roleStatText(heroRole, base)));
        bonusTable.row();
        if (primary > 0.0f) {
            bonusTable.add(WidgetFactory.contentLabel(UiIconPaths.percentText(heroRole, primary)));
            bonusTable.row();
        }
        if (secondary > 0.0f) {
            bonusTable.add(WidgetFactory.contentLabel(UiIconPaths.percentBonusText(heroRole, secondary)));
            bonusTable.row();
        }
        if (tertiary > 0.0f) {
            bonusTable.add(WidgetFactory.contentLabel(UiIconPaths.percentIconText(heroRole, tertiary)));
        }
        this.costTable.row();
        this.costTable.add(bonusSection).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0f));
        this.costTable.row();
        // The forwarder wraps the caller's handler together with this panel. Both cost buttons
        // receive it as their chest callback.
        ChestResultForwarder chestCallback = new ChestResultForwarder(this, callback);
        // With no faction effect, the essence cost with a blue button is shown. Otherwise the
        // material cost with a red button is shown.
        if (unit.getFactionEffect(ascensionData, essences, inventory) == null) {
            this.costTable.add(createEssenceCost(essences, chestCallback, hero, unit, ascensionData, inventory)).padTop(UiIconPaths.scaleDp(20.0f));
        } else {
            this.costTable.add(createMaterialCost(essences, chestCallback, unit, ascensionData, inventory)).padTop(UiIconPaths.scaleDp(20.0f));
        }
    }

    private Stack createMaterialCost(Tier essences, ChestResultHandler chestCallback, UnitData unit, HeroClass ascensionData, EssenceTier inventory) {
        // An ascended unit gets an empty Stack, so the cost row stays in place but shows nothing.
        if (AbilityRules.isAscended(unit)) {
            return new Stack();
        }
        Stack alertStack = new Stack();
        // Set when the player owns less than any of the required amounts
        boolean lacksResources = false;
        // If any single required amount is above the owned amount, lacksResources is set and the
        // button is gray. The loop does not stop early, but later entries cannot unset the flag.
        for (ResourceType type : HeroEssenceHelper.getEssenceRewards(essences).keySet()) {
            if (HeroEssenceHelper.getEssenceRewards(essences).get(type).intValue() > SupportUtils.game.getUser().getResource(type)) {
                lacksResources = true;
            }
        }
        // The button carries no text. The cost icons and heading are layered over it in
        // alertStack.
        Button openChest = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) "", lacksResources ? StandardButtonStyle.GRAY : StandardButtonStyle.RED);
        openChest.addListener(new ChestBuyListener(this, essences, unit, ascensionData, inventory, chestCallback));
        Table costs = new Table();
        for (ResourceType type : HeroEssenceHelper.getEssenceRewards(essences).keySet()) {
            Table costItem = new Table();
            costItem.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(type)))).size(UiIconPaths.scaleDp(20.0f));
            costItem.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(HeroEssenceHelper.getEssenceRewards(essences).get(type).intValue())));
            costs.add(costItem).padRight(UiIconPaths.scaleDp(3.0f)).padLeft(UiIconPaths.scaleDp(3.0f));
        }
        Table labelTable = new Table();
        // Bottom padding of twice the cost row's height lifts the heading upward within the shared
        // Stack area.
        labelTable.add(WidgetFactory.headingLabelSized(UiResources.materialsLabel, 16)).padBottom(costs.getPrefHeight() * 2.0f);
        Table buttonHolder = new Table();
        // The button is 15% wider than the cost row. For example, a row 100 wide gives a button
        // 115 wide.
        buttonHolder.add(openChest).width(costs.getPrefWidth() * 1.15f);
        alertStack.add(buttonHolder);
        alertStack.add(costs);
        // The cost row is made untouchable so it does not take touches meant for the button drawn
        // beneath it.
        costs.setTouchable(Touchable.disabled);
        alertStack.add(labelTable);
        return alertStack;
    }

    @Override
    protected final void updateManagedListeners(boolean start) {
        if (!start) {
            EventBus.unregisterNamed(getEventID(), SlotState.class);
        } else {
            EventBus.registerNamed(getEventID(), SlotState.class, new ChestXpChangeListener(this));
        }
    }

    /**
     * Builds the essence action button with the same layered layout as createMaterialCost.
     */
    private Stack createEssenceCost(Tier essences, ChestResultHandler chestCallback, SlotEntryView hero, UnitData unit, HeroClass ascensionData, EssenceTier inventory) {
        // Set when a cost can't be paid or the hero's rarity is too low
        boolean disabled = false;
        // The button is disabled if any cost exceeds the owned amount.
        for (ResourceType type : HeroEssenceStats.getCosts(essences).keySet()) {
            if (HeroEssenceStats.getCosts(essences).get(type).intValue() > SupportUtils.game.getUser().getResource(type)) {
                disabled = true;
            }
        }
        // The button is also disabled if the hero's rarity is below the minimum for this essence
        // tier, even when every cost is affordable.
        if (hero.getStack().compareTo(HeroEssenceStats.getMinEssenceRarity(essences)) < 0) {
            disabled = true;
        }
        Button openChest = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) "", disabled ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        openChest.addListener(new ChestOpenListener(this, hero, unit, ascensionData, essences, inventory, chestCallback));
        Table costs = new Table();
        boolean anyCosts = false;
        for (ResourceType type : HeroEssenceStats.getCosts(essences).keySet()) {
            int cost = HeroEssenceStats.getCosts(essences).get(type);
            // Zero costs are left out of the row. For example, costs of 0 and 5 show only the 5.
            // If no cost is positive, anyCosts stays false and the no-cost label takes the row
            // instead.
            if (cost > 0) {
                Table costItem = new Table();
                costItem.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(type)))).size(UiIconPaths.scaleDp(20.0f));
                costItem.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(cost)));
                costs.add(costItem).padRight(UiIconPaths.scaleDp(3.0f)).padLeft(UiIconPaths.scaleDp(3.0f));
                anyCosts = true;
            }
        }
        if (!anyCosts) {
            costs.add(WidgetFactory.buttonLabelColored(UiResources.noCostLabel, 14, "white")).padLeft(UiIconPaths.scaleDp(20.0f)).padRight(UiIconPaths.scaleDp(20.0f));
        }
        Table labelTable = new Table();
        labelTable.add(WidgetFactory.headingLabelSized(UiResources.essencesLabel, 16)).padBottom(costs.getPrefHeight() * 2.0f);
        Table buttonHolder = new Table();
        buttonHolder.add(openChest).width(costs.getPrefWidth() * 1.15f);
        Stack alertStack = new Stack();
        alertStack.add(buttonHolder);
        alertStack.add(costs);
        costs.setTouchable(Touchable.disabled);
        alertStack.add(labelTable);
        return alertStack;
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.HERO_XP);
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }

    @Override
    public final boolean isBackgroundBlocking() {
        return false;
    }
}
