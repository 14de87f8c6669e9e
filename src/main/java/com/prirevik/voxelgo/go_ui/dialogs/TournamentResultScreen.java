/*
 * Presents a tournament result as a timed animation: three battle cells dropping into place, the
 * player's rank, the point total, and a goal met or missed line, with dust poofs and confetti
 * fired from tween callbacks. The constructor builds every widget and queues every tween at once,
 * staggering them only by delay. Cell timelines go to the top screen's updater, while the rest go
 * to the game tween manager. DustPoofListener and ConfettiStartListener reach back into the
 * package-private dustPoofs and confetti fields, so those must be filled before their callbacks
 * fire.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BattleStatsSource;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public class TournamentResultScreen extends BaseDialog {

    /**
     * Width and height of each battle cell; animateCell also uses half of it as the scale origin,
     * so that origin is the cell's center only while the cell keeps this size.
     */
    private static final float CELL_SIZE = UiIconPaths.widthPercent(20);
    private Table firstCell;
    private Table secondCell;
    private Table thirdCell;
    private Label pointsLabel;
    private Table pointsTable;
    private Table rankTable;
    private Label rankLabel;
    private Table cellRow;
    private Table resultTable;
    /**
     * One flag per battle, read at indexes 0 to 2 through isWin, where a missing entry counts as a
     * loss.
     */
    private Array<Boolean> wins;
    private Label resultLabel;
    /**
     * Kept so canClose can ask whether the goal-line sequence has started.
     */
    private final aurelienribon.tweenengine.Timeline resultAnimation;
    private ArrayList<RoyalTournamentBattle> entries;
    private Table contentTable8;
    /**
     * Handed on by OpenTournamentListener when the help button opens the detailed view.
     */
    BattleStatsSource parentScreen;
    /**
     * Indexed by battle position 0 to 2; createOutcomeIcon fills it and DustPoofListener reads it.
     */
    List<ParticleEffectContainer> dustPoofs = new ArrayList<>();
    ParticleEffectContainer confetti;

    public TournamentResultScreen(ArrayList<RoyalTournamentBattle> entries, Array<Boolean> wins, int rank, BattleStatsSource parentScreen) {
        super(UiResources.TOURNAMENT_RESULTS_TITLE);
        this.parentScreen = parentScreen;
        this.wins = wins;
        this.entries = entries;
        // The goal counts as met when the summed score is greater than the rank argument, checked
        // before rank -1 becomes 0. Example: scores 40, 50 and 30 sum to 120, so rank 100 gives
        // goal met and rank 120 gives goal missed.
        boolean gotRank = totalPoints(entries) > rank;
        ParticleEffectContainer confettiEffect = new ParticleEffectContainer(EffectAtlas.royaltournament_confetti);
        this.confetti = confettiEffect;
        // Stays hidden until ConfettiStartListener fires at the end of the goal-line sequence.
        confettiEffect.setVisible(false);
        this.confetti.setScale(1.5F);
        Table table = new Table();
        table.setFillParent(true);
        table.add(this.confetti).expand().top();
        // Inserted at index 0 of headerStack, then moved to the front, so the confetti is drawn
        // over the header image.
        this.headerStack.addActorAt(0, table);
        table.toFront();

        Stack cellStack = WidgetFactory.sunkenPanel(this.skin);
        this.cellRow = new Table();
        this.firstCell = new Table();
        // Each cell shows the outcome icon above that battle's score; pointsAt gives 0 for a
        // battle with no entry.
        this.firstCell.add(createOutcomeIcon(isWin(wins, 0), 0));
        this.firstCell.row();
        this.firstCell.add(WidgetFactory.headingLabelSized(DisplayStringUtil.formatInt(pointsAt(entries, 0)), 16));
        this.secondCell = new Table();
        this.secondCell.add(createOutcomeIcon(isWin(wins, 1), 1));
        this.secondCell.row();
        this.secondCell.add(WidgetFactory.headingLabelSized(DisplayStringUtil.formatInt(pointsAt(entries, 1)), 16));
        this.thirdCell = new Table();
        this.thirdCell.add(createOutcomeIcon(isWin(wins, 2), 2));
        this.thirdCell.row();
        this.thirdCell.add(WidgetFactory.headingLabelSized(DisplayStringUtil.formatInt(pointsAt(entries, 2)), 16));
        this.cellRow.add(this.firstCell).size(CELL_SIZE).padRight(UiIconPaths.widthPercent(1));
        this.cellRow.add(this.secondCell).size(CELL_SIZE);
        this.cellRow.add(this.thirdCell).size(CELL_SIZE).padLeft(UiIconPaths.widthPercent(1));
        // Cells start fully transparent; animateCell brings them in, and canClose forces alpha
        // back to 1 when the animation is skipped.
        this.firstCell.getColor().a = 0.0F;
        this.secondCell.getColor().a = 0.0F;
        this.thirdCell.getColor().a = 0.0F;
        // Start delays of 1.0, 1.5 and 2.0 seconds plus 0.3-second tweens make the dust poofs fire
        // at 1.3, 1.8 and 2.3 seconds.
        animateCell(this.firstCell, 1.0F, isWin(wins, 0), 0);
        animateCell(this.secondCell, 1.5F, isWin(wins, 1), 1);
        animateCell(this.thirdCell, 2.0F, isWin(wins, 2), 2);
        this.cellRow = this.cellRow;
        this.rankTable = new Table();
        // A rank of -1 is shown as 0, and the rank table is hidden further down for any rank not
        // above 0.
        rank = rank == -1 ? 0 : rank;
        this.rankLabel = WidgetFactory.headingLabelSized(UiResources.TOURNAMENT_RANK_FORMAT.format(DisplayStringUtil.formatInt(rank)), 14);
        this.rankTable.add(this.rankLabel);
        this.rankTable.setScale(0.0F);
        this.rankTable.setTransform(true);
        // The origin is taken from the preferred size after the label is added, so the table
        // scales from its center; the points and result tables follow the same pattern.
        this.rankTable.setOrigin(this.rankTable.getPrefWidth() / 2.0F, this.rankTable.getPrefHeight() / 2.0F);

        // The rank pops first: up to 1.3 over 0.5 seconds, then back to 1.0 over 0.2 seconds
        // starting at 0.5.
        aurelienribon.tweenengine.Tween rankScaleUp = aurelienribon.tweenengine.Tween.to(this.rankTable, 2, 0.5F).delay(0.0F).target(1.3F);
        SupportUtils.game.getTweenManager().add(rankScaleUp);
        aurelienribon.tweenengine.Tween rankScaleDown = aurelienribon.tweenengine.Tween.to(this.rankTable, 2, 0.2F).delay(0.5F).target(1.0F);
        SupportUtils.game.getTweenManager().add(rankScaleDown);

        this.rankTable.setVisible(rank > 0);
        this.pointsTable = new Table();
        this.pointsLabel = WidgetFactory.headingLabelSized(UiResources.TOURNAMENT_POINTS_FORMAT.format(DisplayStringUtil.formatInt(totalPoints(entries))), 16);
        this.pointsTable.add(this.pointsLabel);
        this.pointsTable.setTransform(true);
        this.pointsTable.setScale(0.0F);
        this.pointsTable.setOrigin(this.pointsTable.getPrefWidth() / 2.0F, this.pointsTable.getPrefHeight() / 2.0F);

        // The points pop after the last cell lands, reaching 1.3 at 3.0 seconds and settling to
        // 1.0 by 3.2.
        aurelienribon.tweenengine.Tween pointsScaleUp = aurelienribon.tweenengine.Tween.to(this.pointsTable, 2, 0.5F).delay(2.5F).target(1.3F);
        SupportUtils.game.getTweenManager().add(pointsScaleUp);
        aurelienribon.tweenengine.Tween pointsScaleDown = aurelienribon.tweenengine.Tween.to(this.pointsTable, 2, 0.2F).delay(3.0F).target(1.0F);
        SupportUtils.game.getTweenManager().add(pointsScaleDown);

        this.resultTable = new Table();
        this.resultLabel = WidgetFactory.headingLabelColored(gotRank ? UiResources.TOURNAMENT_GOAL_MET : UiResources.TOURNAMENT_GOAL_MISSED, 16, gotRank ? "green" : "red");
        this.resultTable.add(this.resultLabel);
        this.resultTable.setTransform(true);
        this.resultTable.setScale(0.0F);
        this.resultTable.setOrigin(this.resultTable.getPrefWidth() / 2.0F, this.resultTable.getPrefHeight() / 2.0F);
        // The sequence starts at 3.7 seconds: it grows to 1.3 by 4.2, settles to 1.0 by 4.4, and
        // then the callback shows confetti only if the goal was met.
        aurelienribon.tweenengine.Timeline resultAnim = aurelienribon.tweenengine.Timeline.createSequence()
                .push(aurelienribon.tweenengine.Tween.to(this.resultTable, 2, 0.5F).target(1.3F))
                .push(aurelienribon.tweenengine.Tween.to(this.resultTable, 2, 0.2F).target(1.0F))
                .push(aurelienribon.tweenengine.Tween.call(new ConfettiStartListener(this, gotRank)))
                .delay(3.7F);
        SupportUtils.game.getTweenManager().add(resultAnim);

        this.resultAnimation = resultAnim;
        this.contentTable8 = new Table();
        this.contentTable8.add(this.pointsTable);
        this.contentTable8.row();
        this.contentTable8.add(this.resultTable).padTop(UiIconPaths.scaleDp(7));

        TextButton okButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.TOURNAMENT_OK_BUTTON, StandardButtonStyle.GREEN);
        okButton.addListener(new TournamentResultOkListener(this));
        okButton.setTutorialName(TutorialTarget.TOURNAMENT_RESULTS_OK_BUTTON.name());
        TextButton viewResultsButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.TOURNAMENT_VIEW_RESULTS_BUTTON, StandardButtonStyle.BLUE);
        viewResultsButton.addListener(new TournamentResultCloseListener(this));

        cellStack.add(this.cellRow);
        // Layout from top to bottom: rank, sunken panel of battle cells, points and goal line,
        // then the OK button footer.
        this.topTable.add(this.rankTable).expandX().pad(UiIconPaths.scaleDp(5));
        this.topTable.row();
        this.topTable.add(cellStack).expandX().padTop(UiIconPaths.scaleDp(5));
        this.topTable.row();
        this.topTable.add(this.contentTable8).expandX().center().padTop(UiIconPaths.scaleDp(15)).padBottom(UiIconPaths.scaleDp(20));
        this.topTable.row();

        Table buttonFooter = new Table();
        buttonFooter.add(okButton).width(UiIconPaths.scaleDp(70)).center();
        this.topTable.add(buttonFooter).expandX().fillX();
    }

    // While the result animation is still running, the first tap skips it to its end state instead of closing.
    protected boolean canClose() {
        // When isStarted reports false, the tap closes the dialog at once.
        if (!this.resultAnimation.isStarted()) {
            return true;
        } else {
            // Tweens on the points, result, rank and cell tables are killed through the game tween
            // manager, then scale and alpha are set to their final value of 1 so the screen
            // matches the finished animation.
            SupportUtils.game.getTweenManager().killTarget(this.pointsTable);
            SupportUtils.game.getTweenManager().killTarget(this.resultTable);
            SupportUtils.game.getTweenManager().killTarget(this.rankTable);
            SupportUtils.game.getTweenManager().killTarget(this.firstCell);
            SupportUtils.game.getTweenManager().killTarget(this.secondCell);
            SupportUtils.game.getTweenManager().killTarget(this.thirdCell);
            this.pointsTable.setScale(1.0F);
            this.resultTable.setScale(1.0F);
            this.rankTable.setScale(1.0F);
            this.firstCell.setScale(1.0F);
            this.secondCell.setScale(1.0F);
            this.thirdCell.setScale(1.0F);
            this.firstCell.getColor().a = 1.0F;
            this.secondCell.getColor().a = 1.0F;
            this.thirdCell.getColor().a = 1.0F;
            // All sounds are cut, and returning false keeps the dialog open so that a second tap
            // closes it.
            SupportUtils.game.getSoundManager().stopAllSounds();
            return false;
        }
    }

    @Override
    public final BaseModalWindow show() {
        // The result jingle starts before the base dialog is shown.
        SupportUtils.game.getSoundManager().playRandomVariant("tournament_result_ui");
        return super.show();
    }

    @Override
    protected final VisibleClickListener getHelpListener() {
        // The help action opens the detailed battle view through OpenTournamentListener.
        return new OpenTournamentListener(this);
    }

    @Override
    protected final Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    @Override
    protected final boolean closesOnOutsideClick() {
        // Taps outside the window do not close it; closing goes through the button listeners.
        return false;
    }

    /**
     * Sums score over every entry, so an empty list gives 0.
     */
    private static int totalPoints(ArrayList<RoyalTournamentBattle> results) {
        int points = 0;

        for (int i = 0; i < results.size(); ++i) {
            points += results.get(i).score;
        }

        return points;
    }

    private void animateCell(Table cell, float startTime, boolean won, int outcomeIndex) {
        cell.setTransform(true);
        // The origin sits at the cell center, so the 5x starting scale shrinks toward the middle.
        cell.setOrigin(CELL_SIZE / 2.0F, CELL_SIZE / 2.0F);
        cell.setScale(5.0F);
        // In this parallel timeline, both tweens reach 1.0 in 0.3 seconds and the dust poof
        // callback waits the same 0.3 seconds, all offset by startTime.
        aurelienribon.tweenengine.Timeline anim = aurelienribon.tweenengine.Timeline.createParallel()
                .push(aurelienribon.tweenengine.Tween.to(cell, 2, 0.3F).target(1.0F))
                .push(aurelienribon.tweenengine.Tween.to(cell, 3, 0.3F).target(1.0F))
                .push(aurelienribon.tweenengine.Tween.call(new DustPoofListener(this, won, outcomeIndex)).delay(0.3F))
                .delay(startTime);
        // Runs on the top screen's updater rather than the game tween manager used for the other
        // tweens.
        SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(anim);
    }

    private static boolean isWin(Array<Boolean> wins, int index) {
        // An index outside the array counts as a loss, so fewer than three flags still gives three
        // cells.
        return index < wins.size && index >= 0 && wins.get(index);
    }

    private static int pointsAt(List<RoyalTournamentBattle> entries, int index) {
        // Out of range gives 0; for example, with two entries, index 2 shows 0 points.
        return index >= entries.size() || index < 0 ? 0 : entries.get(index).score;
    }

    private Stack createOutcomeIcon(boolean won, int outcomeIndex) {
        TintedImage fightIcon = new TintedImage(this.skin.getDrawable("external_tournament/external_tournament/fight_icon"), Scaling.fit);
        Table fightIconTable = new Table();
        fightIconTable.add(fightIcon).expand().fill();
        Stack stack = new Stack();
        ParticleEffectContainer dustPoof = new ParticleEffectContainer(EffectAtlas.royaltournament_dust_poof);
        // Hidden until DustPoofListener shows it, and added first so it sits behind the fight
        // icon.
        dustPoof.setVisible(false);
        dustPoof.setScale(1.5F);
        stack.add(dustPoof);
        // Adding at an index needs outcomeIndex to be no larger than the list size; the
        // constructor calls this in the order 0, 1, 2, which keeps each poof at its battle index.
        this.dustPoofs.add(outcomeIndex, dustPoof);
        stack.add(fightIconTable);
        // A lost battle gets a desaturated fight icon with a red X stacked on top.
        if (!won) {
            Table redXTable = new Table();
            redXTable.add(new Image(this.skin.getDrawable("common/common/red_x_thin"), Scaling.fit));
            fightIcon.setDesaturated(true);
            stack.add(redXTable);
        }

        return stack;
    }

    @Override
    protected final boolean playsSounds() {
        return false;
    }
}
