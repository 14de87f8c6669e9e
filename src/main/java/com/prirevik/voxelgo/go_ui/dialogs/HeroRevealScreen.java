/*
 * Full-screen reveal of a hero. It shows a title, then a stack of a rotating glow, a particle
 * effect and a hero preview playing its victory animation, then an optional subtitle and the hero
 * name. buildUi assembles everything in overlayTable. getTitleText, getHeroName and createHeroCard
 * are hooks that SkinRevealScreen overrides to show a skin instead. show() and hide() toggle the
 * preview's visibility, show() plays a sound, and with blockTouches set a tap anywhere hides the
 * screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public class HeroRevealScreen extends HeaderScrollScreen {

    private String title;
    private UnitType hero;
    private HeroPreview heroCard;

    // when set, a full-screen touch layer hides the screen on tap
    private boolean blockTouches;

    public HeroRevealScreen(UnitType hero, String title) {
        this(hero, title, false);
    }

    public HeroRevealScreen(UnitType hero, String title, boolean blockTouches) {
        this("NewHeroScreen", hero, title, blockTouches);
    }

    /**
     * Passes an empty second argument to HeaderScrollScreen. title may be null, which drops the
     * subtitle row.
     */
    public HeroRevealScreen(String name, UnitType hero, String title, boolean blockTouches) {
        super(name, "");
        this.hero = hero;
        this.title = title;
        this.blockTouches = blockTouches;
    }

    protected LocalizedText getTitleText() {
        return UiResources.spriteSlot377;
    }

    protected String getHeroName(UnitType hero) {
        return DisplayStringUtil.unitName(hero);
    }

    @Override
    public final boolean showsHeader() {
        return false;
    }

    @Override
    protected final boolean hasSideWidget() {
        return true;
    }

    @Override
    public final boolean areWindowsReady() {
        return false;
    }

    /**
     * Nothing to refresh: all content is fixed once buildUi has run.
     */
    @Override
    public final void refresh() {}

    @Override
    public final void buildUi() {
        super.buildUi();

        DistanceFieldLabel titleLabel = WidgetFactory.titleLabelAligned(getTitleText(), 28, Align.center);
        DistanceFieldLabel nameLabel = WidgetFactory.headingLabelAligned(getHeroName(this.hero), 26, Align.center);

        // Built through the overridable hook, which runs after construction, so fields that a
        // subclass sets in its constructor are already available.
        heroCard = createHeroCard(hero);
        heroCard.updateCameraPositionVertical(true);
        heroCard.playVictory();

        // Create HeroBG_Cube fx
        ParticleEffectContainer heroBG = new ParticleEffectContainer(EffectAtlas.HeroBG_Cube);
        heroBG.playScaled(1.0f);

        GlowImage glow = new GlowImage(this, skin.getDrawable("common/common/glow_reward"), Scaling.fit);

        // Add rotation animation
        Tween outerRotation = ((Tween) Tween.to(glow, 1, 40.0f).ease(TweenEquations.easeNone).repeat(-1, 0.0f)).targetRelative(360.0f);
        // The tween turns the glow 360 degrees relative to its start over 40 seconds with linear
        // easing and repeats without end, since the repeat count is -1.
        updater.add(outerRotation);

        // Stack children draw in insertion order, so the glow sits at the back, the particle
        // effect above it and the hero card on top.
        Stack stack = new Stack();
        stack.add(WidgetFactory.padded(glow, UiIconPaths.widthPercent(-15)));
        stack.add(heroBG);
        stack.add(heroCard);

        overlayTable.setBackground(skin.getDrawable("base/panels/background"));
        overlayTable.add(titleLabel).expandX().fillX().padTop(UiIconPaths.scaleDp(50));
        overlayTable.row();
        overlayTable.add(stack).expand().fill();
        overlayTable.row();

        // With a subtitle, the name moves to the row after it; in both branches the name row gets
        // the same bottom padding.
        if (this.title != null) {
            DistanceFieldLabel subTitleLabel = WidgetFactory.headingLabelWrapped(this.title, Align.center);
            overlayTable.add(subTitleLabel).expandX().fillX().pad(UiIconPaths.scaleDp(10));
            overlayTable.row();
            overlayTable.add(nameLabel).expandX().fillX().padBottom(UiIconPaths.dp30 + UiIconPaths.dpMinus2Point5 + UiIconPaths.scaleDp(15));
        } else {
            overlayTable.add(nameLabel).expandX().fillX().padBottom(UiIconPaths.dp30 + UiIconPaths.dpMinus2Point5 + UiIconPaths.scaleDp(15));
        }

        // The layer is added as a plain actor with fillParent rather than as a table cell, so it
        // covers the whole overlay. Because it is added last, taps reach it and go to
        // HideClickListener.
        if (this.blockTouches) {
            Table hideExtraButtons = new Table();
            hideExtraButtons.setFillParent(true);
            hideExtraButtons.setTouchable(Touchable.enabled);
            hideExtraButtons.addListener(new HideClickListener(this));
            overlayTable.addActor(hideExtraButtons);
        }
    }

    protected HeroPreview createHeroCard(UnitType hero) {
        return new HeroPreview(skin, hero, 0.5f);
    }

    @Override
    public void hide() {
        // Hides the preview as well; it is null until buildUi has run, hence the check.
        super.hide();
        if (heroCard != null) {
            heroCard.setVisible(false);
        }
    }

    @Override
    public void show() {
        // Played on every show, not once per screen.
        SupportUtils.game.getSoundManager().playRandomVariant("new_hero_a");
        // The sound and the visibility change both happen before super.show(), so the preview is
        // already visible when the screen appears.
        if (heroCard != null) {
            heroCard.setVisible(true);
        }
        super.show();
    }

}
