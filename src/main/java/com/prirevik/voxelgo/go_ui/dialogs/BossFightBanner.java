/*
 * Shows a boss-fight intro as a modal window: a banner with the boss-begin title, a subtitle
 * holding the boss's name (prefixed for epic dungeon battles) and a per-boss subtext, and a hero
 * particle effect placed above them. The animated parts start hidden, offset or stretched, and
 * playOpenAnimation queues delayed tweens on the top screen's updater that play between 0.55 s and
 * 1.45 s. At 2.55 s BannerShowCallback calls hide. The close animation then moves the panel down
 * and fades the window, and 0.75 s later BannerHideCallback pops it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.DungeonMiscStrings;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class BossFightBanner extends BaseModalWindow {
    private Table bannerContent;
    private Table subtitleTable;
    private Stack subtitleStack;
    private ParticleEffectContainer heroPortrait;
    private Table bannerFrame;
    private OffsetTableGroup bannerPanel;

    public BossFightBanner(UnitType bossType, BattleMode battleMode) {
        // The skin comes from whichever screen is on top when the banner is built.
        super(SupportUtils.game.getScreenManager().getTopScreen().getSkin());
        Image background = new Image(this.skin.getTiledDrawable("external_dungeon/external_dungeon/bossfight_banner"));
        this.bannerContent = new BannerTable(this);
        this.bannerContent.pad(UiIconPaths.scaleDp(10.0f));
        this.bannerContent.add(WidgetFactory.titleLabel(DungeonMiscStrings.dungeonBossBegin));
        // Transform must be on for the 1.25 horizontal stretch to be drawn; the open animation
        // tweens bannerContent toward 1.0 from 0.7 s in.
        this.bannerContent.setTransform(true);
        this.bannerContent.setScaleX(1.25f);
        this.subtitleTable = new Table();
        this.subtitleTable.padLeft(UiIconPaths.scaleDp(25.0f)).padRight(UiIconPaths.scaleDp(25.0f)).padTop(UiIconPaths.scaleDp(2.0f)).padBottom(UiIconPaths.scaleDp(2.0f));
        // Only DUNGEON_EPIC battles wrap the unit name in the epic name format.
        if (battleMode == BattleMode.DUNGEON_EPIC) {
            this.subtitleTable.add(WidgetFactory.headingLabelSized(UiResources.epicUnitName.format(DisplayStringUtil.unitName(bossType)), 18));
        } else {
            this.subtitleTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.unitName(bossType), 18));
        }
        this.subtitleTable.row();
        Table table = this.subtitleTable;
        CharSequence string = "";
        // Only the two listed bosses have a subtext; any other boss gets an empty label, though
        // its row is still added. bossType must not be null, since a switch on a null enum throws
        // NullPointerException.
        switch (bossType) {
            case BOSS_WRAITH:
                string = DungeonMiscStrings.wraithSubtext;
                break;
            case BOSS_POISON_MAGE:
                string = DungeonMiscStrings.poisonMageSubtext;
                break;
        }
        table.add(WidgetFactory.headingLabelSized(string, 14));
        this.subtitleStack = new Stack();
        this.subtitleStack.add(new Image(this.skin.getDrawable("external_dungeon/external_dungeon/bossfight_subtext")));
        this.subtitleStack.add(this.subtitleTable);
        // The subtitle starts fully transparent and is tweened toward 1 from 1.2 s in.
        this.subtitleStack.getColor().a = 0.0f;
        Stack headerStack = new Stack();
        this.heroPortrait = new ParticleEffectContainer(EffectAtlas.EvolvedHero, false);
        // The effect starts hidden at 0.65 scale; the open animation shows it after 0.95 s.
        this.heroPortrait.hide();
        this.heroPortrait.playScaled(0.65f);
        Table heroHolder = new Table();
        // heroHolder is added with addActor, not as a cell, so setFillParent alone sizes it; the
        // portrait hangs 115 dp below the window's top.
        heroHolder.setFillParent(true);
        heroHolder.add(this.heroPortrait).expand().top().padTop(UiIconPaths.scaleDp(115.0f));
        Table bannerImageWrapper = new Table();
        // The negative side pads let the banner image overhang its cell by 20 dp on each side.
        bannerImageWrapper.add(background).expandX().fill().padLeft(UiIconPaths.scaleDp(-20.0f)).padRight(UiIconPaths.scaleDp(-20.0f));
        headerStack.add(bannerImageWrapper);
        headerStack.add(this.bannerContent);
        this.bannerFrame = new Table();
        this.bannerFrame.add(headerStack);
        // The frame starts fully transparent and is tweened toward 1 from 0.55 s in.
        this.bannerFrame.getColor().a = 0.0f;
        this.bannerPanel = new OffsetTableGroup();
        this.bannerPanel.getContent().add(this.bannerFrame);
        // The panel starts 50 dp off its place and is tweened to offset 0 from 0.55 s in.
        this.bannerPanel.setOffsetY(UiIconPaths.scaleDp(50.0f));
        addActor(heroHolder);
        // Panel first, subtitle below it, and an empty expanding cell last, which pushes both up
        // to the top of the window.
        add(this.bannerPanel).top().padTop(UiIconPaths.scaleDp(75.0f));
        row();
        add(this.subtitleStack);
        row();
        add().expand();
        // heroHolder was added first, so this keeps the banner drawn above the hero effect.
        this.bannerPanel.toFront();
    }

    @Override
    protected final boolean animatesShow() {
        return true;
    }

    @Override
    protected final boolean hasBackground() {
        return false;
    }

    @Override
    protected final void playOpenAnimation() {
        // Timeline: panel and frame at 0.55 s, content at 0.7 s, hero effect at 0.95 s and
        // subtitle at 1.2 s. Each tween lasts 0.25 s, so all are done by 1.45 s, leaving 1.1 s
        // before the 2.55 s hide call.
        this.heroPortrait.showAfter(0.95000005f);
        aurelienribon.tweenengine.Tween bannerSizeTween = ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(this.bannerContent, 9, 0.25f).delay(0.70000005f)).target(1.0f);
        attachNamedActors().add(bannerSizeTween);
        aurelienribon.tweenengine.Tween panelMoveTween = ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(this.bannerPanel, 2, 0.25f).delay(0.55f)).target(0.0f);
        attachNamedActors().add(panelMoveTween);
        aurelienribon.tweenengine.Tween bannerShowTween = ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(this.bannerFrame, 3, 0.25f).delay(0.55f)).target(1.0f);
        attachNamedActors().add(bannerShowTween);
        aurelienribon.tweenengine.Tween subtitleShowTween = ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(this.subtitleStack, 3, 0.25f).delay(1.2f)).target(1.0f);
        attachNamedActors().add(subtitleShowTween);
        aurelienribon.tweenengine.Tween endTween = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new BannerShowCallback(this)).delay(2.55f);
        attachNamedActors().add(endTween);
    }

    @Override
    protected final void playCloseAnimation() {
        // The panel moves to minus 1.5 times the subtitle's height; a 40-px subtitle gives -60.
        // The whole window is tweened toward 0 over 0.5 s.
        aurelienribon.tweenengine.Tween panelMoveTween = aurelienribon.tweenengine.Tween.to(this.bannerPanel, 2, 0.35f).target(-this.subtitleStack.getHeight() * 1.5f);
        attachNamedActors().add(panelMoveTween);
        aurelienribon.tweenengine.Tween bannerHideTween = aurelienribon.tweenengine.Tween.to(this, 3, 0.5f).target(0.0f);
        attachNamedActors().add(bannerHideTween);
        this.heroPortrait.hide();
        // 0.75 s is longer than both the 0.35 s and 0.5 s tweens, so the pop happens after they
        // end.
        aurelienribon.tweenengine.Tween endTween = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new BannerHideCallback(this)).delay(0.75f);
        attachNamedActors().add(endTween);
    }

    /**
     * Made reachable to BannerHideCallback, which pops the banner once the close timeline ends.
     */
    @Override
    protected final void popWindow() {
        super.popWindow();
    }

    /**
     * Looks up the top screen's tween updater on every call instead of caching it, so each tween
     * goes to the screen on top at that moment.
     */
    private static aurelienribon.tweenengine.TweenManager attachNamedActors() {
        return SupportUtils.game.getScreenManager().getTopScreen().getUpdater();
    }
}
