/*
 * Assembles an end-of-battle summary entirely in the constructor: up to three animated stars over
 * the header, a grid of item drops with a stone split out into an evolution progress bar, badges
 * for the remaining resource drops, and hero portraits with XP bars. Hero XP is not shown as a
 * badge but divided evenly among the heroes and drawn under their portraits. Subclasses tune it
 * through getBattleMode, createExtraContent and hasContinueButton. These are called while the base
 * constructor runs, so an override cannot rely on fields its own subclass has not yet assigned.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BattleStatsSource;
import com.prirevik.voxelgo.go_ui.war.PowerBadge;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.errors.Language;

import java.util.List;

/**
 * Shows a rewards summary at the end of a battle.
 */
public class BattleRewardsDialog extends BaseDialog {

    /**
     * Width of one item slot: 80% of the screen width minus 35 dp of padding, split four ways to
     * match the four-per-row item grid.
     */
    private static final float slotSize = (UiIconPaths.widthPercent(80) - UiIconPaths.scaleDp(20) - UiIconPaths.scaleDp(15)) / 4;
    /**
     * Shared size for hero portraits and the width of their XP bars.
     */
    private static final float iconSize = UiIconPaths.widthPercent(17.5f);

    private Container<Actor> extraContainer;

    BattleStatsSource battleStats;

    public BattleRewardsDialog(int starCount, List<RewardDrop> heroRewards, List<RewardDrop> itemRewards, Array<BattleUnit> heroes, BattleStatsSource battleStats) {
        super(UiResources.battleRewardsTitle);

        this.battleStats = battleStats;
        // Read once here for the portrait display mode and the double-drop check; the base returns
        // null.
        BattleMode battleMode = getBattleMode();

        ParticleEffectContainer starEffect = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
        Table starEffectTable = new Table();
        starEffectTable.setFillParent(true);
        starEffectTable.add(starEffect).expand().top();
        // Index 0 puts the star burst behind everything already in the window stack.
        windowStack.addActorAt(0, starEffectTable);

        // Pre-compute to only do once.
        EventBonusManager bonusManager = EventSchedules.getPrimaryConfig();

        //Stars
        Table heroStarTable = new Table();
        // Each star is an empty outline stacked under a filled star whose alpha starts at 0, so
        // unearned stars stay as outlines.
        Image emptyStar1 = new Image(skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image emptyStar2 = new Image(skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image emptyStar3 = new Image(skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image fullStar1 = new Image(skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table fullStar1Fill = new Table();
        fullStar1Fill.add(fullStar1).expand().fill();
        Image fullStar2 = new Image(skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table fullStar2Fill = new Table();
        fullStar2Fill.add(fullStar2).expand().fill();
        Image fullStar3 = new Image(skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table fullStar3Fill = new Table();
        fullStar3Fill.add(fullStar3).expand().fill();
        Stack star1Stack = new Stack();
        star1Stack.add(emptyStar1);
        star1Stack.add(fullStar1Fill);
        Stack star2Stack = new Stack();
        star2Stack.add(emptyStar2);
        star2Stack.add(fullStar2Fill);
        Stack star3Stack = new Stack();
        star3Stack.add(emptyStar3);
        star3Stack.add(fullStar3Fill);
        float starSmallSize = UiIconPaths.widthPercent(15);
        float starLargeSize = UiIconPaths.widthPercent(18);
        // The larger middle star is raised by padBottom, and the side stars overlap it through
        // negative padding.
        heroStarTable.add(star1Stack).size(starSmallSize).padRight(UiIconPaths.widthPercent(-5));
        heroStarTable.add(star2Stack).size(starLargeSize).padBottom(UiIconPaths.widthPercent(5));
        heroStarTable.add(star3Stack).size(starSmallSize).padLeft(UiIconPaths.widthPercent(-5));
        fullStar1Fill.getColor().a = 0;
        fullStar2Fill.getColor().a = 0;
        fullStar3Fill.getColor().a = 0;

        // Tween type 2 scales each earned star down, type 3 fades it in.
        if (starCount > 0) {
            // Transform must be on for a Table's scale to apply. The origin is the cell centre, so
            // the star shrinks from 5x to 1x onto its own spot over 0.2 s.
            fullStar1Fill.setTransform(true);
            fullStar1Fill.setOrigin(starSmallSize / 2, starSmallSize / 2);
            fullStar1Fill.setScale(5);
            aurelienribon.tweenengine.Tween scaleDown1 = aurelienribon.tweenengine.Tween.to(fullStar1Fill, 2, 0.2f).target(1f);
            SupportUtils.game.getTweenManager().add(scaleDown1);
            aurelienribon.tweenengine.Tween fadeIn1 = aurelienribon.tweenengine.Tween.to(fullStar1Fill, 3, 0.2f).target(1f);
            SupportUtils.game.getTweenManager().add(fadeIn1);
        }
        if (starCount > 1) {
            fullStar2Fill.setTransform(true);
            fullStar2Fill.setOrigin(starLargeSize / 2, starLargeSize / 2);
            fullStar2Fill.setScale(5);
            // Delays of 0.1 s and 0.2 s make the second and third stars land in turn; with
            // starCount 2 only the first two animate and the third stays an outline.
            aurelienribon.tweenengine.Tween scaleDown2 = aurelienribon.tweenengine.Tween.to(fullStar2Fill, 2, 0.2f).delay(0.1f).target(1f);
            SupportUtils.game.getTweenManager().add(scaleDown2);
            aurelienribon.tweenengine.Tween fadeIn2 = aurelienribon.tweenengine.Tween.to(fullStar2Fill, 3, 0.2f).delay(0.1f).target(1f);
            SupportUtils.game.getTweenManager().add(fadeIn2);
        }
        if (starCount > 2) {
            fullStar3Fill.setTransform(true);
            fullStar3Fill.setOrigin(starSmallSize / 2, starSmallSize / 2);
            fullStar3Fill.setScale(5);
            aurelienribon.tweenengine.Tween scaleDown3 = aurelienribon.tweenengine.Tween.to(fullStar3Fill, 2, 0.2f).delay(0.2f).target(1f);
            SupportUtils.game.getTweenManager().add(scaleDown3);
            aurelienribon.tweenengine.Tween fadeIn3 = aurelienribon.tweenengine.Tween.to(fullStar3Fill, 3, 0.2f).delay(0.2f).target(1f);
            SupportUtils.game.getTweenManager().add(fadeIn3);
        }

        Table useTopScore = new Table();
        // Negative top padding of 70% of the stars' height lifts them up over the header area.
        useTopScore.add(heroStarTable).expand().top().padTop(heroStarTable.getPrefHeight() * -0.7f);
        headerStack.add(useTopScore);

        //Hero Rewards
        Table heroRewardsTable = new Table();
        Table currentRow = new Table();
        int heroShards = 0;
        int heroXp = 0;
        for (RewardDrop drop : heroRewards) {
            // Zero-quantity drops are skipped; the PowerBadge is built before the XP check, so an
            // XP drop creates one that is never added.
            if (drop.quantity != 0) {
                PowerBadge badge = new PowerBadge(skin, drop);
                // Only the first HERO_XP drop is taken out as heroXp. heroShards works as a flag
                // here, so any later HERO_XP drop falls through and shows as a badge.
                if (drop.resourceType == ResourceType.HERO_XP && heroShards == 0) {
                  heroXp = drop.quantity;
                  heroShards = 1;
                  continue;
                }

                // A drop count above 1 for this battle mode and resource puts a double-drop icon
                // before the badge, overlapping it by 6 dp.
                if (bonusManager.getDungeonDropCount(battleMode, drop.resourceType) > 1) {
                  Image doubleBadge = new Image(skin.getDrawable("common/common/icon_double_drop"));
                  currentRow.add(doubleBadge).size(UiIconPaths.scaleDp(25)).padRight(UiIconPaths.scaleDp(-6));
                }
                currentRow.add(badge).padRight(UiIconPaths.scaleDp(5));
                // Wraps by measuring after the add. Once a row is wider than 70% of the screen it
                // is committed and a new row begun, so a row may end slightly over that width.
                if (currentRow.getPrefWidth() > UiIconPaths.widthPercent(70)) {
                    heroRewardsTable.add(currentRow).expandX().padBottom(UiIconPaths.scaleDp(2));
                    heroRewardsTable.row();
                    currentRow = new Table();
                }
            }
        }
        // Commits the last row, which may be empty.
        heroRewardsTable.add(currentRow).expandX();

        //Items and Stones
        Table itemTable = new Table();
        Table currentItemRow = new Table();
        EvolveBar evolveBar = null;
        RewardDrop evolveBarItem = null;
        int itemRowCounter = 0;
        for (int i = 0; i < itemRewards.size(); i++) {
            RewardDrop item = itemRewards.get(i);
            if (item.quantity > 0) {
                //Evolve bar
                if (ItemStats.getCategory(item.itemType).equals(ItemCategory.STONE) && SupportUtils.game.getUser().getUnitData(ItemUsage.getStoneType(item.itemType)) != null) {
                    if (SupportUtils.game.getUser().getUnitData(ItemUsage.getStoneType(item.itemType)).getStars() < 5) {
                        evolveBar = new EvolveBar(this,skin, "evolve_bar", item.itemType, item.quantity);
                        // Each diverted stone replaces the previous bar and icon, so both reflect
                        // the last such stone in the list.
                        evolveBarItem = item;
                        continue;
                    }
                }
                else if (ItemStats.getCategory(item.itemType).equals(ItemCategory.STONE)) {
                    evolveBar = new EvolveBar(this,skin, "evolve_bar", item.itemType, item.quantity);
                    evolveBarItem = item;
                    continue;
                }

                // Commits on counts 0, 4, 8 and so on: at 0 the initial empty row, later each full
                // row of four. Six grid items give an empty row, a row of four and, after the
                // loop, a row of two.
                if (itemRowCounter % 4 == 0) { //Were at the end of row
                    itemTable.add(currentItemRow).expandX().fillX();
                    itemTable.row();
                    currentItemRow = new Table();
                }
                ItemIcon2 itemSlot = new ItemIcon2(skin, item);
                itemSlot.enableTooltip(true);
                currentItemRow.add(itemSlot).size(slotSize).pad(UiIconPaths.scaleDp(2));
                itemRowCounter++;
            }
        }
        itemTable.add(currentItemRow).expandX().fillX();
        if (evolveBar != null) {
            itemTable.row();
            Table evolveBarRow = new Table();
            ItemIcon2 barItem = new ItemIcon2(skin, evolveBarItem);
            barItem.enableTooltip(true);
            evolveBarRow.add(barItem).size(slotSize).pad(UiIconPaths.scaleDp(2));
            evolveBarRow.add(evolveBar).width(UiIconPaths.widthPercent(45)).height(UiIconPaths.scaleDp(20)).padTop(UiIconPaths.scaleDp(5)).left();
            // The bar row spans the grid's four columns.
            itemTable.add(evolveBarRow).colspan(4);
        }

        //Portrait XP and Hero Boxes

        Stack backingStack = WidgetFactory.sunkenPanel(skin);
        Table portraitTables = new Table();
        Label heroHeader = WidgetFactory.contentLabelSized(UiResources.heroesHeader, 16);
        portraitTables.add(heroHeader).pad(UiIconPaths.scaleDp(5)).expandX();
        portraitTables.row();


        portraitTables.defaults().padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        UnitDisplayMode useDisplayMode = UnitDisplayMode.modeFor(battleMode);
        // Integer share of the battle's hero XP: 100 XP over 3 heroes gives 33 each. The heroes
        // array must not be empty, or this divides by zero.
        int xp = heroXp / heroes.size;
        Table portraitRow = new Table();
        for (BattleUnit hero : heroes) {
            HeroPortrait portrait = new HeroPortrait(skin, useDisplayMode);
            portrait.setHero(hero.getUnitInfo(), battleMode, false);
            // Health, energy and threat values are only pushed for modes that show stars.
            if (useDisplayMode.showStars) {
              portrait.updateHealth(hero.getHealth(), hero.getMaxHP(), false);
              portrait.setEnergyValue(hero.getEnergy(), false);
              portrait.setHealthValues(hero.getThreat(), 100f, false);
            }
            portrait.rebuildHealthBar(false);
            portraitRow.add(portrait).size(iconSize);
        }
        portraitTables.add(portraitRow).expandX().fillX();
        portraitTables.row();
        Table xpsRow = new Table();
        for (BattleUnit hero : heroes) {
            int currentLevel = hero.getUnitInfo().getLevel();
            int maxLevel = UnitStats.getGlobalMaxLevel();
            Table xpTable = new Table();

            // With no hero XP, each hero still gets an empty cell, so the row keeps one column per
            // portrait.
            if (heroXp > 0) {
                DualBarWidget progress = WidgetFactory.progressBar(skin, "bright_purple");
                // The bar shows level over global max level, not XP within the level: level 30 of
                // 60 fills it half.
                progress.setProgressInstant(((float) currentLevel) / maxLevel);
                progress.setTransform(true);
                // Scaled to half about the portrait-width centre so it stays aligned; the negative
                // top padding tucks it up under the portrait.
                progress.setOrigin(iconSize / 2, progress.getPrefHeight() / 2);
                progress.setScale(.5f);
                xpTable.add(progress).width(iconSize).padTop(UiIconPaths.scaleDp(-10));
                xpTable.row();

                xpTable.add(WidgetFactory.contentLabelSized(UiResources.xpGainedFormat.format(xp), 11)).padTop(UiIconPaths.scaleDp(-7));
                xpTable.row();

                // German gets a smaller level-up font than other languages, 10 against 12.
                int levelUpFontSize = (LocaleFlags.currentLanguage() == Language.GERMAN ? 10 : 12);
                DistanceFieldLabel levelUpLabel = WidgetFactory.contentLabelColoredAligned(UiResources.levelUpText, levelUpFontSize, "bright_blue", Align.center);
                // The battle's XP is already applied to the hero, so XP in its level lower than the
                // share means the share carried it over a level; shown only below the ascension
                // star cap.
                if (hero.getUnitInfo().getExperience() < xp && hero.getUnitInfo().getStars() < AscensionStats.getMaxStars()) {
                  xpTable.add(levelUpLabel).width(iconSize);
                }
                // Moved behind the labels added after it in the same table.
                progress.toBack();
            }
            xpsRow.add(xpTable).top().padBottom(UiIconPaths.scaleDp(10));
        }
        portraitTables.add(xpsRow).expandX().fillX();

        backingStack.add(portraitTables);


        // Item grids taller than 30% of the screen height go into a scroll pane capped at that
        // height, scrolling vertically only.
        if (itemTable.getPrefHeight() > UiIconPaths.heightPercent(30)) {
            ScrollPane scrollPane = new ScrollPane(itemTable);
            scrollPane.setScrollingDisabled(true, false);
            topTable.add(scrollPane).height(UiIconPaths.heightPercent(30)).minWidth(UiIconPaths.widthPercent(80)).padBottom(UiIconPaths.scaleDp(10));
        }
        else  {
            topTable.add(itemTable).minWidth(UiIconPaths.widthPercent(80)).padBottom(UiIconPaths.scaleDp(10));
        }
        topTable.row();
        topTable.add(heroRewardsTable).expandX().fillX().padBottom(UiIconPaths.scaleDp(5));
        topTable.row();

        // The base content is null, which leaves the container empty.
        extraContainer = new Container<>(createExtraContent());
        topTable.add(extraContainer).expandX().fillX();
        topTable.row();


        // The panel height is pinned to its preferred height measured now, after the portrait and
        // XP rows are added.
        topTable.add(backingStack).height(backingStack.getPrefHeight()).width(UiIconPaths.widthPercent(90) - UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));

        // Tapping outside, dismissal and the close button are all turned off in this class, so
        // this button is the exit the dialog offers.
        if (hasContinueButton()) {
            Button continueButton = WidgetFactory.pillButtonStyled(skin, UiResources.continueButtonText, StandardButtonStyle.GREEN);
            continueButton.setTutorialName(TutorialTarget.VICTORY_CONTINUE_BUTTON.name());
            continueButton.addListener(new ContinueClickListener(this));
            Table continueTable = new Table();
            continueTable.add(continueButton).expandX().right();
            topTable.row();
            topTable.add(continueTable).expandX().fillX();
        }
    }

    @Override
    protected boolean closesOnOutsideClick() {
      return false;
    }

    @Override
    public boolean isDismissable() {
      return false;
    }

    @Override
    protected final Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    @Override
    public BaseModalWindow show() {
      // The victory sound plays before the base show.
      SupportUtils.game.getSoundManager().playRandomVariant("ui_you_won_seq");
        return super.show();
    }

    /**
     * Subclasses return false to leave out the continue button.
     */
    protected boolean hasContinueButton() {
        return true;
    }

    @Override
    protected final VisibleClickListener getHelpListener() {
       // The help button opens the post-battle details for this dialog's battleStats.
       return new DetailsClickListener(this);
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    protected BattleMode getBattleMode() {
        return null;
    }

    protected Actor createExtraContent() {
        return null;
    }
}
