/*
 * Builds a one-shot screen for a hero's star evolution. buildUi reads the user's current data for
 * the hero and makes a copy with one star fewer. It lays out before and after portraits with star
 * rows, an attack and max-HP comparison panel, and an animated 3D model over a spinning glow and
 * two whirl particle layers. The layout goes into the inherited pinnedTable, and the glow's
 * rotation tween is handed to the inherited updater. show and hide toggle the model's visibility
 * around the base-class calls, and their null checks cover the case where the hero has no data and
 * nothing was built.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

/**
 * Custom hero upgrade screen
 *
 */
public final class HeroEvolvedScreen extends HeaderScrollScreen {

    /**
     * Hero whose live data is read from the user in buildUi and supplies the "after" side.
     */
    private UnitType heroId;
    /**
     * 3D preview created in buildUi; stays null when the hero has no data, which is why show and
     * hide check it.
     */
    private HeroPreview heroModel;


    public HeroEvolvedScreen(UnitType heroId) {
        super("HeroEvolvedScreen", "");
        this.heroId = heroId;
    }


    @Override
    protected boolean hasSideWidget() {
        return true;
    }


    @Override
    protected boolean showsHeader() {
        return false;
    }


    @Override
    public boolean areWindowsReady() {
        return false;
    }


    /**
     * Does nothing, because all content is built once in buildUi and no later update is applied.
     */
    @Override
    public void refresh() {
    }


    @Override
    public void buildUi() {
        // The base build runs first, before this screen fills the inherited pinnedTable.
        super.buildUi();
        UnitData data = SupportUtils.game.getUser().getUnitData(heroId);
        // Without data for this hero the screen stays empty: no widgets and no tween are made, and
        // heroModel remains null.
        if (data == null) {
            return;
        }

        final DistanceFieldLabel title = WidgetFactory.titleLabelSized(UiResources.HERO_EVOLVED_TITLE,
                26);
        final DistanceFieldLabel subtitle = WidgetFactory.headingLabelAligned(UiResources.HERO_EVOLVED_SUBTITLE,
                22,
                Align.center);

        final Table heroDetailTable = new Table();
        // The "before" hero is a copy with one star fewer, floored at 1: 4 stars gives 3, while 1
        // star gives 1, so both columns match. recalculate must follow setStars so the copy's
        // stats reflect the lower star count before they are read below.
        final UnitData oldHero = data.copy();
        oldHero.setStars(Math.max(1, data.getStars() - 1));
        oldHero.recalculate();
        final Image arrow = new Image(skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
        final Table originalHeroTable = buildHeroColumn(oldHero);
        final Table evolvedHeroTable = buildHeroColumn(data);
        // Row order is old column, arrow, new column; only the arrow and the evolved column get an
        // explicit size of 25% of the width.
        heroDetailTable.add(originalHeroTable);
        heroDetailTable.add(arrow).size(UiIconPaths.widthPercent(25.0f));
        heroDetailTable.add(evolvedHeroTable).size(UiIconPaths.widthPercent(25.0f));

        // Create and fill the stat window
        Stack statWindowStack = WidgetFactory.sunkenPanel(skin);
        // These reads come after recalculate, so the old values reflect the reduced star count and
        // the new ones come from the live data.
        final float oldDamage = oldHero.getStat(ItemStat.ATTACK_DAMAGE);
        final float newDamage = data.getStat(ItemStat.ATTACK_DAMAGE);
        final float oldHp = oldHero.getStat(ItemStat.MAX_HP);
        final float newHp = data.getStat(ItemStat.MAX_HP);
        final Table statTable = new Table();
        final DistanceFieldLabel headerLabel = WidgetFactory.headingLabelSized(UiResources.HERO_EVOLVED_STATS,
                22);
        statTable.pad(UiIconPaths.scaleDp(5.0f));
        statTable.add(headerLabel).expandX().padBottom(UiIconPaths.scaleDp(5.0f));
        statTable.row();
        statTable.add(buildStatRow(DisplayStringUtil.statName(ItemStat.ATTACK_DAMAGE), oldDamage, newDamage)).expandX();
        statTable.row();
        statTable.add(buildStatRow(DisplayStringUtil.statName(ItemStat.MAX_HP), oldHp, newHp)).expandX();
        statWindowStack.add(statTable);

        final EvolvedGlowImage glow = new EvolvedGlowImage(this,
                skin.getDrawable("common/common/glow_reward"),
                Scaling.fit);

        // Turns the glow 360 relative to its start over a duration of 40 with linear easing,
        // repeating forever with no delay. EvolvedGlowImage centers its origin so the turn stays
        // in place, and the tween only advances once it is added to the updater.
        final aurelienribon.tweenengine.Tween tween = ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(glow, 1, 40.0f).ease(aurelienribon.tweenengine.equations.Linear.INOUT).repeat(-1, 0.0f)).targetRelative(360.0f);
        updater.add(tween);

        // Foreground whirl; the second whirl below is the background layer, and both play at 0.45
        // scale and are bottom-aligned.
        ParticleEffectContainer whirlEffect = new ParticleEffectContainer(
                EffectAtlas.heroEvolve_whirl_FR, false);
        whirlEffect.playScaled(0.45f);
        whirlEffect.alignBottom();

        heroModel = new HeroPreview(skin, heroId);
        heroModel.updateCameraPositionVertical(true);

        ParticleEffectContainer bgWhirlEffect = new ParticleEffectContainer(
                EffectAtlas.heroEvolve_whirl_BG, false);
        bgWhirlEffect.playScaled(0.45f);
        bgWhirlEffect.alignBottom();

        // Stack children are drawn in add order, so from back to front they are the glow (wrapped
        // with a padding of -10% of width), the background whirl, the hero model and the
        // foreground whirl; both whirls sit 60 dp above the cell bottom.
        heroModel.playVictory();
        final Stack heroModelStack = new Stack();
        heroModelStack.add(WidgetFactory.padded(glow, UiIconPaths.widthPercent(-10.0f)));
        heroModelStack.add(new Container<>(bgWhirlEffect).padBottom(UiIconPaths.scaleDp(60.0f)).bottom());
        heroModelStack.add(heroModel);
        heroModelStack.add(new Container<>(whirlEffect).padBottom(UiIconPaths.scaleDp(60.0f)).bottom());

        // Create the main table of this screen
        pinnedTable.setBackground(skin.getDrawable("base/panels/background"));
        // Vertical order is title, subtitle, model stack, hero columns, then the stat panel; the
        // model stack is the only cell that expands both ways and so takes the spare height.
        pinnedTable.pad(UiIconPaths.scaleDp(10.0f));
        pinnedTable.add(title).expandX().padTop(UiIconPaths.scaleDp(10.0f));
        pinnedTable.row();
        pinnedTable.add(subtitle).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0f));
        pinnedTable.row();
        pinnedTable.add(heroModelStack).expand().fill();
        pinnedTable.row();
        pinnedTable.add(heroDetailTable).expandX().fillX();
        pinnedTable.row();
        pinnedTable.add(statWindowStack).expandX().fillX().padLeft(UiIconPaths.scaleDp(15.0f)).padRight(UiIconPaths.scaleDp(15.0f)).padBottom(
                UiIconPaths.dp30 + UiIconPaths.dpMinus2Point5 + UiIconPaths.scaleDp(5.0f));
    }


    /**
     * Builds one hero column: a portrait with the unit display hidden, and below it one star icon
     * per star. The -5 dp side padding on each star makes neighbours overlap, a hero with 0 stars
     * gets an empty star row, and the negative top padding pulls the stars up under the portrait.
     */
    private Table buildHeroColumn(UnitData unitData) {
        final HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.HIDDEN);
        portrait.setHero(unitData, null, true);
        final Table starTable = new Table();
        for (int i = 0; i < unitData.getStars(); i++) {
            starTable.add(new Image(skin.getDrawable("common/common/icon_star"), Scaling.fit)).size(UiIconPaths.scaleDp(30.0f)).padLeft(UiIconPaths.scaleDp(-5.0f)).padRight(UiIconPaths.scaleDp(-5.0f));
        }

        final Table stack = new Table();
        stack.add(portrait).size(UiIconPaths.widthPercent(25.0f)).expandX();

        stack.row();
        stack.add(starTable).expandX().padTop(UiIconPaths.scaleDp(-10.0f)).padBottom(UiIconPaths.scaleDp(5.0f));

        return stack;
    }


    /**
     * Builds a "name: old, arrow, name: new" row; the values go through formatCompactFloat, unlike
     * the promotion screen, which shows whole numbers.
     */
    private Table buildStatRow(CharSequence statName, float oldVal, float newVal) {
        Table table = new Table();
        final DistanceFieldLabel oldValLabel = WidgetFactory.defaultLabel(statName + ": " + UiIconPaths.formatCompactFloat(oldVal));
        final DistanceFieldLabel newValLabel = WidgetFactory.defaultLabel(statName + ": " + UiIconPaths.formatCompactFloat(newVal));
        final Image arrow = new Image(skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
        table.add(oldValLabel);
        table.add(arrow).size(UiIconPaths.scaleDp(25.0f)).padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        table.add(newValLabel);
        return table;
    }


    /**
     * Makes the model visible again before the base show, and plays a random variant of the
     * hero_evolve sound each time the screen is shown.
     */
    @Override
    public void show() {
        if (this.heroModel != null) {
            this.heroModel.setVisible(true);
        }
        SupportUtils.game.getSoundManager().playRandomVariant("hero_evolve");
        super.show();
    }


    /**
     * Hides the 3D model before the base hide; the null check covers the early return in buildUi.
     */
    @Override
    public void hide() {
        if (this.heroModel != null) {
            this.heroModel.setVisible(false);
        }
        super.hide();
    }



}
