/*
 * Shows a hero before and after a tier step, looking up the user's unit data for the given type
 * when buildUi runs. The before state is a copy of the unit with the required rarity set, its tier
 * lowered by one and then recalculated. Both states appear as portrait columns, and their attack
 * damage and max HP are compared in a stats panel. Above them, a spinning glow, two particle
 * whirls and a hero preview playing its victory animation are layered. show and hide toggle that
 * preview, and show plays the hero_evolve sound.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.UnitType;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

public final class HeroAscendedScreen extends HeaderScrollScreen {

    /**
     * Assigned only in buildUi after the unit lookup succeeds, so show and hide must tolerate
     * null.
     */
    private HeroPreview heroView;
    /**
     * Set by the constructor and read by buildUi to look up the user's unit data.
     */
    private UnitType ascendedHero;

    public HeroAscendedScreen(UnitType heroType) {
        super("HeroAscendedScreen", "");
        this.ascendedHero = heroType;
    }

    /**
     * Fixed answers to the base screen's hooks: windows never ready, no header, and a side widget
     * present.
     */
    @Override
    public boolean areWindowsReady() {
        return false;
    }

    @Override
    protected boolean showsHeader() {
        return false;
    }

    @Override
    protected boolean hasSideWidget() {
        return true;
    }

    @Override
    public void buildUi() {
        super.buildUi();
        // If the unit is missing, the screen keeps only what super.buildUi created, and heroView
        // stays null.
        UnitData ascendedUnit = SupportUtils.game.getUser().getUnitData(this.ascendedHero);
        if (ascendedUnit == null) {
            return;
        }
        DistanceFieldLabel title = com.prirevik.voxelgo.go_ui.WidgetFactory.titleLabelSized(com.prirevik.voxelgo.go_ui.resources.UiResources.heroAscendedTitle, 26);
        DistanceFieldLabel subtitle = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.heroAscendedSubtitle, 22, 1);
        Table heroRow = new Table();

        // The copy stands for the hero one tier lower: tier 3 becomes 2 while tier 0 stays 0.
        // recalculate runs before any getStat call below reads its stats.
        UnitData previousRelic = ascendedUnit.copy();
        previousRelic.setRarity(com.prirevik.voxelgo.game.data.ascension.AscensionStats.getRarityRequired());
        previousRelic.setTier(Math.max(0, ascendedUnit.getTier() - 1));
        previousRelic.recalculate();

        Image rightArrow = new Image(this.skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
        Table previousColumn = buildHeroColumn(previousRelic);
        Table currentColumn = buildHeroColumn(ascendedUnit);
        // Row order is previous column, arrow, current column. Only the arrow and the current
        // column get a fixed 25% width cell.
        heroRow.add(previousColumn);
        heroRow.add(rightArrow).size(widthPercent(25.0f));
        heroRow.add(currentColumn).size(widthPercent(25.0f));

        Stack statsPanel = com.prirevik.voxelgo.go_ui.WidgetFactory.sunkenPanel(this.skin);

        // The same stat keys are read from the copy and from the real unit, giving the before and
        // after numbers for each stat row.
        float previousDmg = previousRelic.getStat(com.prirevik.voxelgo.game.data.item.ItemStat.ATTACK_DAMAGE);
        float damage = ascendedUnit.getStat(com.prirevik.voxelgo.game.data.item.ItemStat.ATTACK_DAMAGE);
        float previousHP = previousRelic.getStat(com.prirevik.voxelgo.game.data.item.ItemStat.MAX_HP);
        float hp = ascendedUnit.getStat(com.prirevik.voxelgo.game.data.item.ItemStat.MAX_HP);

        Table statsRows = new Table();
        DistanceFieldLabel upgradedLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.resources.UiResources.upgradedStatsTitle, 22);
        statsRows.pad(scaleDp(5));
        statsRows.add(upgradedLabel).expandX().padBottom(scaleDp(5));
        statsRows.row();

        statsRows.add(buildStatRow(com.prirevik.voxelgo.util.DisplayStringUtil.statName(com.prirevik.voxelgo.game.data.item.ItemStat.ATTACK_DAMAGE), previousDmg, damage)).expandX();
        statsRows.row();
        statsRows.add(buildStatRow(com.prirevik.voxelgo.util.DisplayStringUtil.statName(com.prirevik.voxelgo.game.data.item.ItemStat.MAX_HP), previousHP, hp)).expandX();
        statsPanel.add(statsRows);
        AscendGlowImage glowImage = new AscendGlowImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit);
        // endless full turn of the glow behind the hero
        Tween glowSpin = Tween.to(glowImage, 1, 40.0f).ease(aurelienribon.tweenengine.equations.Linear.INOUT).repeat(-1, 0.0f).targetRelative(360.0f);
        // The glow takes 40 seconds per full turn with no pause between repeats, and it runs
        // through this screen's updater.
        this.updater.add(glowSpin);

        // Both whirls play at 0.45 scale, aligned to the bottom. The front and back effects are
        // separate so that the hero can sit between them.
        ParticleEffectContainer whirlFront = new ParticleEffectContainer(com.prirevik.voxelgo.hud.EffectAtlas.heroEvolve_whirl_FR, false);
        whirlFront.playScaled(0.45f);
        whirlFront.alignBottom();
        this.heroView = new HeroPreview(this.skin, this.ascendedHero);
        this.heroView.updateCameraPositionVertical(true);
        ParticleEffectContainer whirlBack = new ParticleEffectContainer(com.prirevik.voxelgo.hud.EffectAtlas.heroEvolve_whirl_BG, false);
        whirlBack.playScaled(0.45f);
        whirlBack.alignBottom();
        this.heroView.playVictory();
        // Stack draws children in insertion order, so from back to front the layers are glow, back
        // whirl, hero preview and front whirl.
        Stack imageStack = new Stack();
        imageStack.add(WidgetFactory.padded(glowImage, widthPercent(-10.0f)));
        imageStack.add(new Container(whirlBack).padBottom(scaleDp(60.0f)).bottom());
        imageStack.add(this.heroView);
        imageStack.add(new Container(whirlFront).padBottom(scaleDp(60.0f)).bottom());
        // From top to bottom the rows are title, subtitle, the animated stack that takes all spare
        // space, the hero comparison row and the stats panel.
        pinnedTable.setBackground(this.skin.getDrawable("base/panels/background"));
        pinnedTable.pad(scaleDp(10.0f));
        float addPadding = scaleDp(5.0f);
        pinnedTable.add(title).expandX().padTop(scaleDp(10.0f));
        pinnedTable.row();
        pinnedTable.add(subtitle).expandX().fillX().padTop(scaleDp(10.0f));
        pinnedTable.row();
        pinnedTable.add(imageStack).expand().fill();
        pinnedTable.row();
        pinnedTable.add(heroRow).expandX().fillX();
        pinnedTable.row();
        // The bottom pad adds bottomBarHeight, the bottom safe inset and a 5 dp margin.
        pinnedTable.add(statsPanel).expandX().fillX().padLeft(scaleDp(15.0f)).padRight(scaleDp(15.0f)).padBottom(UiIconPaths.bottomBarHeight + UiIconPaths.getBottomSafeInset() + addPadding);
    }

    /**
     * Left empty: all content is built once in buildUi and nothing is rebuilt on refresh.
     */
    @Override
    public void refresh() {
    }

    /**
     * Builds a portrait with a star row under it, drawing one star icon per star the unit has.
     */
    private Table buildHeroColumn(UnitData unit) {
        HeroPortrait heroPortrait = new HeroPortrait(this.skin, UnitDisplayMode.HIDDEN);
        heroPortrait.setHero(unit, null, true);
        Table starsTable = new Table();
        for (int i = 0; i < unit.getStars(); i++) {
            // Positions up to the tier use the ascend icon and the rest the plain one. For
            // example, 5 stars at tier 2 gives two ascend stars followed by three plain ones.
            String iconName = i + 1 > unit.getTier() ? "common/common/icon_star" : "common/common/icon_ascend_star";
            Image star = new Image(this.skin.getDrawable(iconName), Scaling.fit);
            starsTable.add(star).size(scaleDp(30.0f)).padLeft(scaleDp(-5.0f)).padRight(scaleDp(-5.0f));
        }
        Table content = new Table();
        content.add(heroPortrait).size(widthPercent(25.0f)).expandX();
        content.row();
        content.add(starsTable).expandX().padTop(scaleDp(-10.0f)).padBottom(scaleDp(5.0f));
        return content;
    }

    /**
     * Both values are cast to long before formatting, which drops any fraction: 1234.9 shows as
     * 1234.
     */
    private Table buildStatRow(CharSequence statString, float originalVal, float value) {
        Table statTable = new Table();
        DistanceFieldLabel previousStat = com.prirevik.voxelgo.go_ui.WidgetFactory.defaultLabel(statString + ": " + UiIconPaths.formatFull((long) originalVal));
        DistanceFieldLabel upgradedStat = com.prirevik.voxelgo.go_ui.WidgetFactory.defaultLabel(statString + ": " + UiIconPaths.formatFull((long) value));
        Image rightArrow = new Image(this.skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
        statTable.add(previousStat);
        statTable.add(rightArrow).size(scaleDp(25.0f)).padLeft(scaleDp(5.0f)).padRight(scaleDp(5.0f));
        statTable.add(upgradedStat);
        return statTable;
    }

    @Override
    public void show() {
        // heroView is still null when buildUi has not assigned it, for example after the early
        // return for a missing unit.
        if (this.heroView != null) {
            this.heroView.setVisible(true);
        }
        // The sound plays on every show, before the base class shows the screen.
        SupportUtils.game.getSoundManager().playRandomVariant("hero_evolve");
        super.show();
    }

    @Override
    public void hide() {
        // The preview is hidden before the base hide, behind the same null guard as show.
        if (this.heroView != null) {
            this.heroView.setVisible(false);
        }
        super.hide();
    }
}
