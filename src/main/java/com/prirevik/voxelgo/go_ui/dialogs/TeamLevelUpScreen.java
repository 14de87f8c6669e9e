/*
 * Shows the team level-up screen: a heading, up to three of the user's strongest heroes playing a
 * victory animation over a rotating glow and particle effect, a before/after table of team level
 * and stamina, and a panel of features unlocked between the two levels. The start level is fixed
 * at construction. The end level, units and stamina are read from the game's user each time
 * buildUi runs. buildUi must run before show or hide, because both loop over the hero previews it
 * creates.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.embershards.EmberShardStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class TeamLevelUpScreen extends HeaderScrollScreen {

    /**
     * Team level before the level-up. The level after it is read from the user in buildUi, so this
     * screen may span several levels at once.
     */
    private int startLevel;
    /**
     * Font sizes passed to the label factories. The stats rows use valueSize for both their labels
     * and their values.
     */
    private int labelSize = 14;
    private int valueSize = 14;
    /**
     * Hero previews created by buildUi. show and hide toggle their visibility. The list is null
     * until buildUi has run.
     */
    private List<HeroPreview> rewardWidgets;


    public TeamLevelUpScreen(int startLevel) {
        super("TeamLevelUpScreen", UiResources.teamLevelUpTitle);
        this.startLevel = startLevel;
    }

    @Override
    protected boolean hasSideWidget() {
        return true;
    }

    @Override
    protected Table createSideWidget() {
        // A spacer pinned to the top-right corner of its table and lifted by a negative 12dp top
        // pad.
        Actor actor =  WidgetFactory.spacerActor(skin);
        Table table = new Table();
        table.add(actor).expand().top().right().padTop(UiIconPaths.scaleDp(-12f));
        return table;
    }

    @Override
    public boolean areWindowsReady() {
        return false;
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void buildUi() {
        super.buildUi();
        rewardWidgets = new ArrayList<>();

        // Read at build time, so the screen reflects the user's level as it stands when the UI is
        // built.
        int endLevel = SupportUtils.game.getUser().getTeamLevelRaw();

        Drawable teamLevelIcon = skin.getDrawable("common/common/icon_team_level");
        final Image levelImg =  new Image(teamLevelIcon, Scaling.fit);
        levelImg.setSize(UiIconPaths.scaleDp(100.0f), 1000);
        levelImg.layout();

        Table heroesTable = new Table();
        // The units are copied into a new list so that sorting by power does not reorder the
        // user's own collection.
        List<UnitData> sortedUnits = new ArrayList<>();
        for (UnitData unit : SupportUtils.game.getUser().getUnits()) {
            sortedUnits.add(unit);
        }
        Collections.sort(sortedUnits, UnitSortOrders.byPower);
        // Takes the first three units after sorting by power. The bounds check makes a user with
        // fewer units get fewer hero stacks, and none if they have no units.
        for (int i=0;i<3;i++) {
            if (i<sortedUnits.size()) {
                Stack stack = new Stack();
                Drawable r = skin.getDrawable("common/common/glow_reward");
                GlowRewardImage img = new GlowRewardImage(this, r, Scaling.fit);
                // endless rotation of the glow behind the hero
                aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(img,1, 40f).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                // A repeat count of -1 with no delay makes the tween loop forever. It only
                // advances while the inherited updater is ticked.
                aurelienribon.tweenengine.Tween infTween = tween.repeat(-1,0f);
                infTween = infTween.targetRelative(-360f);
                updater.add(infTween);

                Table t = new Table();
                // The negative pads are smaller in total than the 50% size, so the cell claims
                // less room than the glow draws. Horizontally 50 − 25 − 25 leaves no width, so the
                // glow spills past the hero instead of widening the row.
                t.add(img).size(UiIconPaths.widthPercent(50.0f)).padLeft(UiIconPaths.widthPercent(-25.0f)).padRight(UiIconPaths.widthPercent(-25.0f)).padTop(UiIconPaths.widthPercent(-20.0f))
                        .padBottom(UiIconPaths.widthPercent(-20.0f));

                ParticleEffectContainer effect = new ParticleEffectContainer(EffectAtlas.HeroBG_Cube);
                effect.playScaled(0.5f);
                HeroPreview p =  new HeroPreview(this.skin, sortedUnits.get(i).getUnitType());
                p.updateCameraPositionVertical(true);
                rewardWidgets.add(p);

                // Stack children are drawn in insertion order: glow first, then the particle
                // effect, then the hero preview on top.
                stack.add(t);
                stack.add(effect);
                stack.add(p);

                heroesTable.add(stack).expand().fill();
                p.playVictory();
            }
        };

        overlayTable.setBackground(this.skin.getDrawable("base/panels/background"));
        overlayTable.add(WidgetFactory.headingLabelSized(UiResources.teamLevelUpHeading, 22));
        overlayTable.row();
        overlayTable.add(heroesTable).expand().fill().minHeight(UiIconPaths.heightPercent(20f)).padTop(UiIconPaths.scaleDp(10f));
        overlayTable.row();
        // Each panel's width is the smaller of 90% of the screen width and 300dp, so it fills
        // narrow screens but stays capped on wide ones.
        overlayTable.add(buildTeamLevelStats(startLevel, endLevel)).width(Math.min(UiIconPaths.widthPercent(90f), UiIconPaths.scaleDp(300f)));
        overlayTable.row();
        overlayTable.add(buildUnlocksPanel(startLevel, endLevel)).width(Math.min(UiIconPaths.widthPercent(90f), UiIconPaths.scaleDp(300f))).padTop(UiIconPaths.scaleDp(20f));
        overlayTable.row();
        // An empty row that expands vertically, taking up leftover height below the panels.
        overlayTable.add().expandY().height(UiIconPaths.defaultSpacing);

    }

    private Stack buildTeamLevelStats(int oldLevel, int newLevel) {
        Table statsTable = new Table();
        statsTable.pad(UiIconPaths.scaleDp(10f));
        int staminaChange = 0;
        // Sums the stamina gained for every level reached, excluding the start level. For example,
        // going from 4 to 6 adds the gains of levels 5 and 6. If newLevel is not above oldLevel,
        // the loop does not run and the change stays 0.
        for (int l=oldLevel+1;l<=newLevel;l++) {
            staminaChange += TeamLevelStats.getStaminaGainOnLevel(l);
        }
        long currentStamina = SupportUtils.game.getUser().getResource(ResourceType.STAMINA);

        // The heading spans five columns, matching each stats row: icon, label, old value, arrow,
        // new value.
        statsTable.add(WidgetFactory.headingLabelSized(UiResources.teamStatsHeading, 20)).colspan(5).left();
        statsTable.row();

        statsTable.add(new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit)).size(UiIconPaths.scaleDp(30.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        statsTable.add(WidgetFactory.contentLabelSized(UiResources.teamLevel+":", valueSize)).left().expandX();
        statsTable.add(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact(oldLevel), valueSize, "white"));
        statsTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(30.0f)).expandX();
        statsTable.add(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact(newLevel), valueSize, "white"));
        statsTable.row();

        // before/after stamina; if the gain exceeds the current amount, the gain is shown as the new value
        statsTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.STAMINA)), Scaling.fit)).size(UiIconPaths.scaleDp(20.0f));
        statsTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.resourceName(ResourceType.STAMINA)+":", valueSize)).left().expandX();
        // Worked example: with current stamina 50 and a gain of 30, this shows 20 and the next
        // value shows 50. With current 20 and gain 30, the difference is negative, so this shows
        // 20 and the next value shows 30.
        statsTable.add(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact((currentStamina-staminaChange<0)?currentStamina:currentStamina-staminaChange), valueSize, "white"));
        statsTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(30.0f)).expandX();
        statsTable.add(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact((currentStamina-staminaChange<0)?staminaChange:currentStamina), valueSize, "white"));
        statsTable.row();

        statsTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.STAMINA)), Scaling.fit)).size(UiIconPaths.scaleDp(20.0f));
        statsTable.add(WidgetFactory.contentLabelSized(UiResources.maxStamina+":", valueSize)).left().expandX();
        // Max stamina is looked up for each level directly, not built from the per-level gains
        // summed above.
        statsTable.add(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact(TeamLevelStats.getMaxStamina(oldLevel)), valueSize, "white"));
        statsTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(30.0f)).expandX();
        statsTable.add(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact(TeamLevelStats.getMaxStamina(newLevel)), valueSize, "white"));

        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(statsTable);
        return stack;

    }

    private Stack buildUnlocksPanel(int oldLevel, int newLevel) {
        Table levelTable = new Table();
        levelTable.pad(UiIconPaths.scaleDp(10f));

        // Every feature in this set gets its own row, in the set's iteration order.
        Set<UnlockFeature> allUnlocks = UnlockFeature.getUnlockedInRange(oldLevel, newLevel);

        levelTable.add(WidgetFactory.headingLabelSized(UiResources.unlocksHeading, 20)).colspan(3).left();
        levelTable.row();
        for(UnlockFeature feature : allUnlocks) {
            // Level-based features get a two-cell row: a "feature unlocked" label and the
            // feature's name. The others get a nested table spanning all three columns, showing
            // the rank label and the orange chapter name for the required level.
            if (feature.usesLevel) {
                levelTable.add(WidgetFactory.contentLabelAligned(UiResources.featureUnlocked+":", labelSize, Align.left)).expandX().fillX();
                levelTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.unlockableName(feature), labelSize, Align.right)).expandX().fillX();
            } else {
                String rankLabel = DisplayStringUtil.rankLabel(feature.requiredLevel);
                String chapterName = DisplayStringUtil.chapterName(feature.requiredLevel);
                Table unlockTable = new Table();
                unlockTable.add(WidgetFactory.contentLabelAligned(rankLabel, labelSize, Align.left)).expandX().fillX();
                unlockTable.add(WidgetFactory.contentLabelColoredAligned(chapterName, labelSize, "orange", Align.right)).expandX().fillX();
                levelTable.add(unlockTable).expandX().fillX().colspan(3);
            }
            levelTable.row();
        }


        // A row is added only when the two team levels map to different ember shard item levels.
        if (EmberShardStats.getItemLevel(oldLevel)!=EmberShardStats.getItemLevel(newLevel)) {
            levelTable.add(WidgetFactory.contentLabelAligned(UiResources.emberShards+":", labelSize, Align.left)).expandX().fillX();
            levelTable.add(WidgetFactory.contentLabelAligned(UiResources.emberShardLevelUp, labelSize, Align.right)).expandX().fillX();
            levelTable.row();
        }

        // An empty Stack replaces the panel when no features unlock and no ember shard row
        // was added above.
        if (allUnlocks.size()>0 || EmberShardStats.getItemLevel(oldLevel)!=EmberShardStats.getItemLevel(newLevel)) {
            Stack stack = WidgetFactory.sunkenPanel(skin);
            stack.add(levelTable);
            return stack;
        } else {
            return new Stack();
        }
    }

    public void scheduleRefresh() {
        // Posts the task to run on the application's render thread on a later frame, so this may
        // be called from any thread.
        Gdx.app.postRunnable(new PanelOpenTask(this, (byte) 0));
    }

    @Override
    public void show() {
        // Previews hidden by a previous hide are made visible again before the base show runs. The
        // level-up sound plays on every show, not just the first.
        for (HeroPreview p : rewardWidgets){
            p.setVisible(true);
        }
        SupportUtils.game.getSoundManager().playRandomVariant("team_level_up");
        super.show();
    }

    @Override
    public void hide() {
        // The previews are hidden before the base hide so they stop drawing while the screen is
        // closed.
        for (HeroPreview p : rewardWidgets){
            p.setVisible(false);
        }
        super.hide();
    }

}
