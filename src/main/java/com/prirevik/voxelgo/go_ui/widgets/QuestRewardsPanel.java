/*
 * Builds a sunken panel with a title, a summary table and a reward grid, and fills the grid when
 * rewards are shown. The constructor only lays out the empty structure. showRewards then adds one
 * icon per non-stone reward, five to a row, and puts any stone reward in a separate row with a
 * progress bar. When asked, it also adds tween animations for the title and the icons. The shared
 * SweepContext keeps a running stone count across calls, and the grid is never cleared, so each
 * call adds to what is already there.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.SweepContext;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;

import java.util.Collection;

/**
 * Displays a list of rewards for a given panel.
 *
 */
public class QuestRewardsPanel extends Table {
    
    private AtlasSkin context;
    protected Table summary;
    protected Table rewardGrid;
    /**
     * Decides which drops count as stones and tracks how many stones have been shown so far.
     */
    private SweepContext evolver;
    private Table contentBox;
    private Table titleRow;

    public QuestRewardsPanel( AtlasSkin aContext9, CharSequence title, SweepContext aEvolveContext) {
        
        context = aContext9;
        evolver = aEvolveContext;
        summary = new Table();
        
        rewardGrid = new Table();
        rewardGrid.defaults().pad(UiIconPaths.scaleDp(3));
        
        // A title equal to the highlighted title gets an orange heading; any other title gets a
        // white one.
        String headerColor = title.equals(UiResources.HIGHLIGHTED_TITLE) ? "orange" : "white";
        contentBox = new Table();
        contentBox.pad(UiIconPaths.scaleDp(5));

        titleRow = new Table();
        titleRow.add(WidgetFactory.headingLabelColored(title, 18, headerColor));

        // The title spans two columns and sits above the summary and grid rows.
        contentBox.add(titleRow).left().colspan(2);
        contentBox.row();
        contentBox.add(summary).top().expandX().uniformX().left();
        contentBox.row();
        contentBox.add(rewardGrid).expandX().left().uniformX();

        Stack boxStack = WidgetFactory.sunkenPanel(aContext9);
        boxStack.add(contentBox);
        
        this.add(boxStack).expand().fill();
    }
    
    /**
     * 
     * @param rewards The rewards to list
     * @param playSounds True to animate the title and the rewards in
     * @param compact True to use a compact shard progression
     */
    public final void showRewards( Collection<RewardDrop> rewards, boolean playSounds, boolean compact) {
       
       // The title starts at half size with its origin at its centre. It is then tweened toward
       // 1.2 over 0.15s, and a second tween, delayed 0.15s, brings it to 1.
       if ( playSounds ) {
           titleRow.setTransform(true);
           titleRow.setScale(0.5f);
           titleRow.setOrigin( titleRow.getPrefWidth() / 2.f,  titleRow.getPrefHeight() / 2.f);
           Tween scaleUp = Tween.to(titleRow, 2, 0.15f).target(1.2f);
           SupportUtils.game.getTweenManager().add(scaleUp);
           Tween scaleDown = Tween.to(titleRow, 2, 0.15f).delay(0.15f).target(1);
           SupportUtils.game.getTweenManager().add(scaleDown);
       }
       
        // The count is the sum of quantities, not of entries. A null collection, null entries, an
        // empty collection or quantities that add up to zero all lead to the placeholder.
        int numRewards = 0;
        if (rewards != null) {
            for (RewardDrop reward : rewards) {
                if (reward != null) {
                    numRewards += reward.quantity;
                }
            }
        }

        // The placeholder takes the same 42dp height as a reward icon. When animating, the grid's
        // alpha starts at 0 and is tweened to 1.
        if (numRewards == 0) {
            // Show placeholder
            DistanceFieldLabel noneLabel = WidgetFactory.contentLabelSized(UiResources.NO_REWARDS, 16);
            rewardGrid.add( noneLabel).height(UiIconPaths.scaleDp(42)).expandX();
            if ( playSounds ) {
                rewardGrid.getColor().a = 0;
                Tween fadeInAction = Tween.to(rewardGrid, 3, 0.15f).target(1);
                SupportUtils.game.getTweenManager().add(fadeInAction);
            }
            return;
        }
        
        if (rewards != null) {
            int index = 0;
            ShardProgressTable shardIterator = null;
            RewardDrop stoneDrop = null;
            for (RewardDrop reward : rewards) {
                // Entries with zero quantity are skipped and do not advance index.
                if (reward != null && reward.quantity > 0) {
                    // Force new row after 5
                    if (index > 0 && index % 5 == 0) {
                        // index counts only the icons placed in the grid, so stones never force a
                        // wrap; the sixth icon (index 5) starts a second row.
                        rewardGrid.row();
                    }
                    // advanceCount runs for each stone drop, but the bar and icon come only from
                    // the last stone in the iteration, because shardIterator and stoneDrop are
                    // overwritten each time.
                    if (evolver.isStoneReward(reward)) {
                        // Stones are shown as an exclusive table row
                        evolver.advanceCount();
                        shardIterator = new ShardProgressTable(context, "evolve_bar", reward.itemType,
                        reward.quantity, compact, evolver.getShownCount(), evolver.getStoneTotal());
                        stoneDrop = reward;
                        continue;
                    }
                    ItemIcon2 rewardIcon = new ItemIcon2(context, reward);
                    rewardIcon.enableTooltip(true);
                    rewardGrid.add(rewardIcon).size(UiIconPaths.scaleDp(42)).left();
                    if (playSounds) {
                        rewardIcon.setTransform(true);
                        rewardIcon.setOrigin( UiIconPaths.scaleDp(21) , UiIconPaths.scaleDp(21));
                        rewardIcon.setScale(0.f);
                        // Each icon starts 0.075s after the one before it. For index 2, the grow
                        // tween starts at 0.15s and the settle tween at 0.30s.
                        Tween scaleUpAction = Tween.to(rewardIcon, 2, 0.15f).delay( index * 0.075f).target(1.1f);
                        SupportUtils.game.getTweenManager().add(scaleUpAction);

                        Tween scaleDownAction = Tween.to(rewardIcon, 2, 0.15f).delay( index * 0.075f + 0.15f ).target(1);
                        SupportUtils.game.getTweenManager().add(scaleDownAction);
                    }
                    index++;
                }
            }
            // The stone row goes after all icons. Its colspan matches the width of the icon row,
            // capped at 5 with a minimum of 1: 7 icons give 5, 3 give 3, and 0 give 1.
            if ( shardIterator != null ) {
                rewardGrid.row();
                Table colTable = new Table();
                ItemIcon2 evolveIcon = new ItemIcon2( context, stoneDrop);
                evolveIcon.enableTooltip(true);
                colTable.add(evolveIcon).size(UiIconPaths.scaleDp(42));
                colTable.add(shardIterator).width( UiIconPaths.widthPercent( 45.0f) ).height( UiIconPaths.scaleDp( 20)).padTop(
                   UiIconPaths.scaleDp(5)).left();
                rewardGrid.add(colTable).colspan( Math.max( Math.min( index, 5 ), 1 ));
            }
        }
   }
    
    @Override
    public float getPrefWidth() {
        // Keeps the panel at least 250dp wide, however little content it has.
        return Math.max(super.getPrefWidth(), UiIconPaths.scaleDp(250));
    }
}
