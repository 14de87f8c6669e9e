/*
 * Builds and drives the hero detail screen: a top area stacks a background, a hero pager and a tab
 * bar above a content table that holds one panel at a time. buildUi creates every panel and tab,
 * shows the initial hero, then checks the initial tab. Tab buttons fire on programmatic changes,
 * so checking a tab reaches TabChangeListener and then showTab, which swaps the panel in the
 * content table. showHero pushes a hero into the panels and redraws the background. show and hide
 * start and stop two repeating tweens, hide and refreshContent save and restore the equipment
 * panel's scroll state, and render updates two red-dot badges each frame.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import app.SupportUtils;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventState;
import com.prirevik.voxelgo.game.effects.MessageTrigger;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.EpicGearPanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroDetailPanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroDetailPanel2;
import com.prirevik.voxelgo.go_ui.widgets.HeroDetailTable;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBadge2;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.go_ui.widgets.SkillUpgradePanel;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.util.PooledSound;
import com.prirevik.voxelgo.util.SoundManager;

import java.util.EnumSet;
import java.util.List;

public class HeroDetailScreen extends HeaderScrollScreen {

    /**
     * Holds only the current tab's panel; showTab clears it and adds the next one.
     */
    Table contentTable;
    UnitData hero;
    UnitInfoPanel equipmentPanel;
    /**
     * Snapshot written by saveScrollState and reapplied by refreshContent; nothing is restored
     * while savedLoadout is null.
     */
    private SlotNumber savedLoadout;
    private float savedScrollY;
    private List<LootItemKind> savedItems;
    private Table tabBar;
    // True when the content's highest rarity is below orange / red; hides the ability / progression tabs
    private boolean belowOrange = false, belowRed = false;
    private Table backgroundTable;
    /**
     * Created in show and killed in hide without null checks, so hide needs a prior show.
     */
    private Tween introAction, delayedAction;
    HeroDetailTable statsPanel;
    SkillUpgradePanel abilitiesPanel;
    EpicGearPanel levelUpPanel;
    HeroDetailPanel2 progressionPanel;
    /**
     * Pager above the tabs; it is null until buildUi, which is why the navigation methods and
     * EquipmentListener test it.
     */
    HeroDetailPanel heroNavigator;
    /**
     * Red dot on the stats tab; showHero sets its visibility, and showing the stats tab hides it.
     */
    Table tutorialTable;
    /**
     * hide releases each of these that is non-null, passing SoundManager.MAX_VOLUME_SCALE.
     */
    PooledSound musicHandle, tabHandle;
    /**
     * Order the pager steps through; each showHero call replaces it.
     */
    List<UnitData> heroList;
    private boolean isReadOnly;
    /**
     * 1-based index into TabMap.itemSlotOrdinals, read once in buildUi to pick the starting tab.
     */
    private int initialTab;
    private UnitData initialHero;
    /**
     * Red-dot overlays whose visibility render recomputes every frame.
     */
    private WidgetGroup gearBadge;
    private WidgetGroup progressionBadge;
    // The various tabs that can be selected
    Button gearTab, statsTab, skillsTab, abilityTab, progressionTab;

    private Button craftTab;

    /**
     * The rarity flags are computed once from the content's highest rarity using enum order, and
     * they decide which tabs exist. Example: if the highest rarity is ORANGE, compareTo returns 0,
     * belowOrange is false and the ability tab is added.
     */
    public HeroDetailScreen(UnitData inputHero, List<UnitData> inputHeroList, boolean isReadOnly, int tab) {
        super("HeroDetailScreen", UiResources.heroDetailTitle);
        heroList = inputHeroList;
        this.isReadOnly = isReadOnly;
        this.initialTab = tab;
        this.initialHero = inputHero;
        belowOrange = ContentHelper.getContentStats().getMaxRarity().compareTo(RarityTier.ORANGE) < 0;
        belowRed = ContentHelper.getContentStats().getMaxRarity().compareTo(RarityTier.RED) < 0;

        addManagedListener(MessageTrigger.class, new HeroEventListener(this));
        addManagedListener(EventState.class, new DeselectHeroListener(this));
        addManagedListener(SlotState.class, new ActionEventListener(this));

        requireSounds("hero_equip_1");
        requireSounds("hero_promote");
        requireSounds("hero_evolve");
        requireSounds("hero_promote_sequence");
        requireSounds("hero_craft");
        requireSounds("hero_level_up");
        requireSounds("hero_level_up_add1");
        requireSounds("hero_level_up_add2");
        requireSounds("hero_level_up_add3");
        requireSounds("hero_level_up_add4");
        requireSounds("skills_level_up");

        // red progression sounds
        requireSounds("red_progression_essence_promote");
        requireSounds("red_progression_essence_remove");
        requireSounds("red_progression_honor_essence_add");
        requireSounds("red_progression_essence_abandon");
        requireSounds("red_progression_choose_subclass");
    }


    @Override
    protected final VisibleClickListener createHeaderListener() {
        return new OpenWhatsNewClickListener(this);
    }

    @Override
    public void show() {
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));

        super.show();
        // Only the HERO_XP bar among statRows is touched; the other resource bars keep their
        // state.
        for (ResourceBar bar : statRows) {
            if (bar.getResourceType() == ResourceType.HERO_XP) {
                bar.disableAnimation(false);
            }
        }
        // Both callbacks repeat forever on an 8 s period, with the second offset by 4 s, so they
        // alternate: the first fires at 0, 8 and 16 s, the second at 4, 12 and 20 s. The handles
        // are kept so hide can kill them.
        Tween introBuilder = Tween.call(new HeroSelectorOneCallback(this)).delay(0).repeat(-1, 8.0f);
        updater.add(introBuilder);
        this.introAction = introBuilder;
        Tween rotatorBuilder = Tween.call(new HeroSelectorTwoCallback(this)).delay(4.0f).repeat(-1, 8.0f);
        updater.add(rotatorBuilder);
        this.delayedAction = rotatorBuilder;

    }

    @Override
    public void hide() {
        super.hide();
        if (this.musicHandle != null) {
            SupportUtils.game.getSoundManager().releaseSound(this.musicHandle, SoundManager.MAX_VOLUME_SCALE);
        }
        if (this.tabHandle != null) {
            SupportUtils.game.getSoundManager().releaseSound(this.tabHandle, SoundManager.MAX_VOLUME_SCALE);
        }
        this.introAction.kill();
        this.delayedAction.kill();
        // The scroll state is saved before equipmentPanel.reset so the snapshot reflects what the
        // player last saw.
        this.saveScrollState();
        this.equipmentPanel.reset();
    }

    @Override
    protected final EnumSet<ResourceType> deactivate() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.HERO_XP);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Badges are checked each frame against the player's current state, and a tab's dot stays
        // hidden while that tab is checked; this is skipped until a hero is set.
        if (this.hero != null) {
            this.gearBadge.setVisible(!this.gearTab.isChecked() && HeroProgression.canUpgradeGear(this.hero.getUnitType(), player));
            this.progressionBadge.setVisible(!this.progressionTab.isChecked() && HeroProgression.canAscendHero(this.hero, this.hero.getFaction()));
        }

    }

    @Override
    public final void buildUi() {
        super.buildUi();

        // Shared with the equipment panel and added to mainStack once the layout is built.
        Stack deployStack = new Stack();

        equipmentPanel = new UnitInfoPanel(skin, deployStack);
        equipmentPanel.setInfoListener(new EquipItemCallback(this));
        equipmentPanel.setSelectionListener(new ScrollToEquipCallback(this));

        statsPanel = new HeroDetailTable(skin, new UnitRemovedHandler(this));

        abilitiesPanel = new SkillUpgradePanel(skin, new TabSelectionListener(this));
        levelUpPanel = new EpicGearPanel(skin, initialHero);


        contentTable = new Table();
        contentTable.add(equipmentPanel).expand().fill();

        // Every tab button is created with this group, which by default allows one checked button
        // at a time.
        ButtonGroup<Button> buttonGroup = new ButtonGroup<>();
        ChangeListener deployCallback = new TabChangeListener(this);

        progressionPanel = new HeroDetailPanel2(skin, new EquipmentListener(this));

        // Four tabs at widthPercent(25) add up to the full width; five tabs at 19 add up to 95
        // percent.
        float TAB_WIDTH = widthPercent(belowOrange ? 25 : 19);
        gearTab = createTabButton(skin, UiResources.gearTabLabel, buttonGroup, deployCallback, TAB_WIDTH);
        gearBadge = WidgetFactory.redDotOverlay(skin, gearTab);
        gearTab.setTutorialName(TutorialTarget.HERO_DETAIL_GEAR_TAB.toString());
        statsTab = createTabButton(skin, UiResources.statsTabLabel, buttonGroup, deployCallback, TAB_WIDTH);
        statsTab.setTutorialName(TutorialTarget.HERO_DETAIL_STATS_TAB.name());
        skillsTab = createTabButton(skin, UiResources.skillsTabLabel, buttonGroup, deployCallback, TAB_WIDTH);
        skillsTab.setTutorialName(TutorialTarget.HERO_DETAIL_SKILLS_TAB.name());
        craftTab = createTabButton(skin, UiResources.craftTabLabel, buttonGroup, deployCallback, TAB_WIDTH);
        abilityTab = createTabButton(skin, UiResources.abilityIcon, buttonGroup, deployCallback, TAB_WIDTH);
        progressionTab = createTabButton(skin, UiResources.progressionTabLabel, buttonGroup, deployCallback, TAB_WIDTH);
        progressionBadge = WidgetFactory.redDotOverlay(skin, progressionTab);

        tabBar = new Table();
        tabBar.defaults().width(TAB_WIDTH).space(scaleDp(1)).expandY().bottom();
        tabBar.padBottom(scaleDp(-1));
        tabBar.add(gearTab);
        tabBar.add(statsTab);
        tabBar.add(skillsTab);
        tabBar.add(craftTab);
        // All six buttons exist in every case, because render and getSelectedTab read them
        // unconditionally; the flags only decide which ones enter the bar.
        if (!belowOrange) {
            tabBar.add(abilityTab);
        }
        if (!belowRed) {
            tabBar.add(progressionTab);
        }

        heroNavigator = new HeroDetailPanel(skin, new HeroPagerListener(this));

        Table navigatorTable = new Table();
        // The pager shares a Stack with the tab bar, so padding by the bar's height keeps it clear
        // of the tabs.
        navigatorTable.add(heroNavigator).expand().fill().padBottom(tabBar.getPrefHeight()).padTop(scaleDp(5));

        Stack heroDetailContent = new Stack();

        Drawable shadowDrawable = skin.getDrawable("base/panels/panel_shadow");
        Image shadowImage = new Image(shadowDrawable);
        Table shadowTable = new Table();
        // Negative bottom padding equal to the image height lets the shadow extend below the top
        // area by its own height.
        shadowTable.add(shadowImage).expand().bottom().fillX().padBottom(-shadowImage.getPrefHeight());

        backgroundTable = new Table();
        // Stack children draw in the order they are added: background, pager, tabs, then the
        // shadow on top.
        heroDetailContent.add(backgroundTable);
        heroDetailContent.add(navigatorTable);
        heroDetailContent.add(tabBar);
        heroDetailContent.add(shadowTable);

        Table heroDetailLayout = new Table();
        // The top area is heightPercent(40) tall at full width; the content table below grows
        // vertically and is scaleDp(20) narrower than full width.
        heroDetailLayout.add(heroDetailContent).height(heightPercent(40)).width(widthPercent(100)).fill();
        heroDetailLayout.row();
        heroDetailLayout.add(contentTable).expandY().fillY().width(widthPercent(100) - scaleDp(20));

        overlayTable.add(heroDetailLayout).expand().fill();

        scrollPane.setOverscroll(false, false);

        mainStack.add(deployStack);

        // The hero is set before any tab is checked, so the panel a tab shows already has its
        // data.
        showHero(initialHero, heroList);
        // initialTab is 1-based, so tab 1 reads itemSlotOrdinals[0]. Checking a button fires its
        // change listener when the state changes, and ordinals without a case leave the tabs as
        // they are.
        switch (TabMap.itemSlotOrdinals[initialTab - 1]) {
            case 1:
                gearTab.setChecked(true);
                break;
            case 2:
                craftTab.setChecked(true);
                break;
            case 3:
                skillsTab.setChecked(true);
                break;
            case 4:
                statsTab.setChecked(true);
                break;
            case 5:
                abilityTab.setChecked(true);
                break;
            case 6:
                progressionTab.setChecked(true);
                break;
            default:
                break;
        }
        // It is created after showHero, so the first showHero skips the dot; its visibility is
        // first set by a later showHero call or by the stats tab.
        if (this.tutorialTable == null) {
            this.tutorialTable = WidgetFactory.redDotOverlay(skin, statsTab);
        }

    }

    @Override
    public final boolean areWindowsReady() {
        return false;
    }

    private static Button createTabButton(AtlasSkin skin, CharSequence drawableName, ButtonGroup<Button> group, ChangeListener listener,
                                          float tabWidth) {
        // Programmatic change events are on so that setChecked from code fires the listener the
        // way a click does. buildUi and EquipmentListener rely on this, and showTab turns it off
        // briefly.
        Button b = WidgetFactory.tabButtonFitted(skin, drawableName, 14, group, tabWidth);
        b.setProgrammaticChangeEvents(true);
        b.addListener(listener);
        return b;
    }

    /**
     * Pushes the hero into the panels, skipping the progression panel when belowRed and the
     * level-up panel when belowOrange. It then rebuilds the background and sends a
     * HERO_DETAIL_HERO_CHANGE tutorial event.
     */
    public final void showHero(UnitData hero, List<UnitData> heroList) {
        this.hero = hero;
        this.heroList = heroList;
        equipmentPanel.setUnit(hero);
        statsPanel.setHero(hero);
        abilitiesPanel.refresh(hero);
        if (!this.belowRed) {
            progressionPanel.setHero(hero);
        }
        if (!this.belowOrange) {
            levelUpPanel.setHero(hero);
        }
        heroNavigator.setHero(hero, false);
        if (tutorialTable != null) {
            // The stats-tab dot shows when the hero has all gear or when ascension is available
            // for it.
            final boolean isVisible = HeroProgression.hasAllGear(this.hero.getUnitType(), player)
                    || AbilityRules.isAscensionAvailable(player, this.hero);
            tutorialTable.setVisible(isVisible);
        }
        // Cleared first so that repeated calls replace the background instead of stacking rows.
        backgroundTable.clearChildren();
        if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED)) {
            backgroundTable.setRound(false);
            int colorInt;
            // Precedence is ascended, then GOLD or above, then any other RED-or-above hero, so an
            // ascended GOLD hero gets the first color.
            if (AbilityRules.isAscended(hero)) {
                colorInt = 0xD238E1FF;
            } else if (HeroProgression.isAtLeastRarity(hero, RarityTier.GOLD)) {
                colorInt = 0xCEAC00FF;
            } else {
                colorInt = 0x931E1FFF;
            }

            // Three rows: a filling top row in one base color, a band heightPercent(12) tall built
            // from the tier color and that base color, and a filling bottom row in the tier color.
            backgroundTable.add(new HorizontalGradientImage(new Color(0x0C18FF), new Color(0x0C18FF))).expand().fill();
            backgroundTable.row();
            backgroundTable.add(new HorizontalGradientImage(new Color(colorInt), new Color(0x0C18FF)))
                    .growX()
                    .height(heightPercent(12));
            backgroundTable.row();
            backgroundTable.add(new HorizontalGradientImage(new Color(colorInt), new Color(colorInt))).expand().fill();
        } else {
            // Below RED, the background is a stretched texture shifted up by heightPercent(7).
            Drawable backgroundDrawable = skin.getDrawable("base/panels/background_gradient_texture");
            backgroundTable.add(new Image(backgroundDrawable, Scaling.fill)).expand().fill()
                    .padTop(-UiIconPaths.heightPercent(7f));
        }

        EventBus.send(EffectFactory.createTutorialEvent(gameContext.getUser(), TutorialEventType.HERO_DETAIL_HERO_CHANGE));
    }

    public final void refreshEquipmentPanel() {
        this.equipmentPanel.refresh();
    }

    /**
     * Tabs are tested in a fixed order and the first checked one wins; 0 means none is checked.
     */
    public final int getSelectedTab() {
        if (gearTab.isChecked()) {
            return HeroDetailMode.GEAR;
        }
        if (statsTab.isChecked()) {
            return HeroDetailMode.STATS;
        }
        if (skillsTab.isChecked()) {
            return HeroDetailMode.SKILLS;
        }
        if (craftTab.isChecked()) {
            return HeroDetailMode.CRAFT;
        }
        if (abilityTab.isChecked()) {
            return HeroDetailMode.ABILITY;
        }
        if (progressionTab.isChecked()) {
            return HeroDetailMode.PROGRESSION;
        }
        return 0;
    }

    public final UnitData getHero() {
        return hero;
    }


    public final SlotNumber getEquipmentLoadout() {
        return this.equipmentPanel.getSelectedSkill();
    }


    /**
     * This method and the two after it forward to the pager only when it exists, so they do
     * nothing before buildUi.
     */
    public final void setNavigationEnabled() {
        if (this.heroNavigator != null) {
            this.heroNavigator.playLevelUpEffect(true);
        }
    }

    public final void lockNavigation() {
        if (this.heroNavigator != null) {
            this.heroNavigator.hide();
        }
    }

    public final void unlockNavigation() {
        if (this.heroNavigator != null) {
            this.heroNavigator.resetLevelUp();
        }
    }

    /**
     * Read back by refreshContent; hide also calls it so the snapshot survives leaving the screen.
     */
    private void saveScrollState() {
        // Save the state of the equipment panel
        this.savedLoadout = this.equipmentPanel.getSelectedSkill();
        this.savedScrollY = this.scrollPane.getScrollPercentY();
        this.savedItems = this.equipmentPanel.getEquipment();
    }

    @Override
    public final void refreshContent() {
        // Saves only when a slot is selected; otherwise the last snapshot, possibly taken in hide,
        // is reused below.
        if (this.equipmentPanel.getSelectedSkill() != null) {
            this.saveScrollState();
        }
        // showHero resets the equipment panel to the hero, so the saved slot, items and scroll
        // position are reapplied afterwards.
        showHero(this.hero, this.heroList);
        if (this.savedLoadout != null) {
            // The gear stat is looked up for the hero's type, its current rarity and the saved
            // slot.
            this.equipmentPanel.setUnit(this.hero, this.savedLoadout, UnitStats.getGearStat(this.hero.getUnitType(), this.hero.getRarity(), this.savedLoadout));
            this.equipmentPanel.setEquipment(this.savedItems);
            this.scrollPane.setScrollPercentY(this.savedScrollY);
            // updateVisualScroll jumps straight to the restored position instead of animating to
            // it.
            this.scrollPane.updateVisualScroll();
        }
        // The tab bar is rebuilt with the same tabs and the -1 bottom pad that buildUi
        // sets.
        tabBar.clear();
        float TAB_WIDTH = widthPercent(belowOrange ? 25 : 19);
        tabBar.defaults().width(TAB_WIDTH).space(scaleDp(1)).expandY().bottom();
        tabBar.padBottom(scaleDp(-1));
        tabBar.add(gearTab);
        tabBar.add(statsTab);
        tabBar.add(skillsTab);
        tabBar.add(craftTab);
        if (!belowOrange) {
            tabBar.add(abilityTab);
        }
        if (!belowRed) {
            tabBar.add(progressionTab);
        }
    }

    // Shows the content of the given tab; optional args name a hero class and a tier to scroll to
    static void showTab(HeroDetailScreen screen, int tab, String[] args) {
        // tab is 1-based and mapped through TabMap.itemSlotOrdinals. Each case puts one panel in
        // contentTable, and ordinals without a case leave it unchanged while the steps after the
        // switch still run.
        switch (TabMap.itemSlotOrdinals[tab - 1]) {
            case 1:
                SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
                screen.equipmentPanel.refresh();
                screen.contentTable.clearChildren();
                screen.contentTable.add(screen.equipmentPanel).expand().fill();
                break;
            case 3:
                SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
                screen.contentTable.clearChildren();
                screen.abilitiesPanel.refresh(screen.hero);
                screen.contentTable.add(screen.abilitiesPanel).expand().fill();
                break;
            case 4:
                SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
                // Viewing the stats dismisses its tutorial dot.
                if (screen.tutorialTable != null) {
                    screen.tutorialTable.setVisible(false);
                }

                screen.contentTable.clearChildren();
                screen.statsPanel.setHero(screen.hero);
                screen.contentTable.add(screen.statsPanel).expand().fill().padBottom(scaleDp(15));
                // During the stat highlight tutorial, layouts are forced so the highlighted stat
                // has final coordinates, and then it is scrolled into view centered.
                if (TutorialManager.isActive(ActionType.HIGHLIGHT_STAT)) {
                    screen.scrollPane.layout();
                    screen.overlayTable.layout();
                    ResourceBadge2 highlighted = screen.statsPanel.getHighlightedStat();
                    Vector2 position = highlighted.localToAscendantCoordinates(screen.overlayTable, new Vector2());
                    screen.scrollPane.scrollTo(position.x, position.y, 0.0F, highlighted.getHeight(), true, true);
                }
                break;
            case 5:
                SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
                screen.levelUpPanel.refresh();
                screen.contentTable.clearChildren();
                screen.contentTable.add(screen.levelUpPanel).expand().fill();
                break;
            case 6:
                // Events are off while checking so that TabChangeListener does not call showTab
                // again when this path is reached through TabSelectionListener.
                screen.progressionTab.setProgrammaticChangeEvents(false);
                screen.progressionTab.setChecked(true);
                screen.progressionTab.setProgrammaticChangeEvents(true);
                if (args.length > 0) {
                    // args[0] may name a hero class; when tryValueOf returns its null fallback,
                    // the panel uses setHero, as it does with no args.
                    HeroClass heroClass = AdNetwork.tryValueOf(HeroClass.class, args[0], null);
                    if (heroClass != null) {
                        screen.progressionPanel.setHeroWithTiers(screen.hero, screen.hero.getFaction(), heroClass);
                    } else {
                        screen.progressionPanel.setHero(screen.hero);
                    }
                } else {
                    screen.progressionPanel.setHero(screen.hero);
                }

                screen.contentTable.clearChildren();
                screen.contentTable.add(screen.progressionPanel).expand().fill();
                if (args.length > 1) {
                    // The scroll to the tier in args[1] waits 0.05 s, so the panel is laid out and
                    // the reset to the top below has already happened.
                    UiIconPaths.runAfterDelay(new ScrollToGroupTask(screen, args), 0.05F);
                }
                break;
            default:
                break;
        }

        // Every call resets the scroll to the top, applies it at once and notifies the tutorial
        // before refreshing the HUD.
        screen.scrollPane.setScrollY(0.0F);
        screen.scrollPane.updateVisualScroll();
        EventBus.send(EffectFactory.createTutorialEvent(screen.gameContext.getUser(), TutorialEventType.TAB_CHANGE));
        screen.refreshHud();
    }

}
