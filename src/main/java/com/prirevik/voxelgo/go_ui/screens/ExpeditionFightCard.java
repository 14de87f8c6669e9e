/*
 * Builds the info card for one expedition node. A locked card shows only a left-aligned locked
 * label 100 scaled units wide. An available card with a node shows a row of that node's units,
 * plus a fight button while the node is not completed. The button reports to the tutorial and
 * opens the node's detail screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.List;

import app.SupportUtils;

/**
 * A card used to prompt user to fight a particular node.
 */
final class ExpeditionFightCard extends InfoWidget {
    final ExpeditionMapScreen screen;

    public ExpeditionFightCard(final ExpeditionMapScreen screen, AtlasSkin skin, ExpeditionNode node, boolean isAvailable) {
        super(skin, true);
        this.screen = screen;

        if (isAvailable) {
            Button fightButton = WidgetFactory.pillButton(skin, UiResources.fightText);
            fightButton.setTutorialName(TutorialTarget.STAGE_FIGHT_BUTTON.toString());
            fightButton.addListener(new FightButtonListener(this, screen, fightButton, node));

            // With a null node the fight button is still created but never added, so the card's
            // content stays empty.
            if (node != null) {
                UnitRowTable unitRow = new UnitRowTable(skin, new ExpeditionContentFactory(this, screen, skin));
                List<UnitData> fakeUnits = new ArrayList<UnitData>();
                // Each unit in node.rewards is copied, and the copy's level is the original level
                // plus the extra levels for the current run's difficulty. For example, level 10
                // with 3 extra levels shows as 13. The copy's expedition stat max and min are then
                // set from the original's values.
                for (UnitData enemy : node.rewards) {
                    UnitData copy = enemy.copy();
                    copy.setLevel(enemy.getLevel() + ExpeditionStats.getExtraLevels(SupportUtils.game.getExpeditionRun().difficulty));
                    copy.setStatMax(BattleMode.EXPEDITION, enemy.getStatMax(BattleMode.EXPEDITION));
                    copy.setStatMin(BattleMode.EXPEDITION, enemy.getStatMin(BattleMode.EXPEDITION));
                    fakeUnits.add(copy);
                }
                unitRow.setUnits(fakeUnits, BattleMode.EXPEDITION, true, widthPercent(11f), scaleDp(-2));

                this.contentTable.add(unitRow);
                // A completed node keeps its unit row but gets no fight button.
                if (!node.completed) {
                    this.contentTable.add(fightButton).padLeft(scaleDp(5)).padRight(scaleDp(5));
                }
            }
        } else {
            this.contentTable.add(WidgetFactory.contentLabelAligned(
                    UiResources.lockedText, 14, Align.left)).width(scaleDp(100));
        }
    }
}
