/*
 * Builds, entirely in the constructor, the confirmation dialog shown before entering a dungeon. A
 * sunken panel shows the dungeon's depth and the token entry cost, and, unless this is an unlocked
 * epic dungeon, an arrow to the next depth. The cancel, optional details, confirm and, for
 * non-epic modes, lineup buttons are each wired to a listener that receives this dialog, so it can
 * call hide() or refresh tutorial highlights. The caller's DungeonEventListener is passed on to
 * the confirm and lineup listeners.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class DungeonEntryDialog extends BaseDialog {
    public DungeonEntryDialog(DungeonInstance dungeon, DungeonEventListener callback) {
        super(UiResources.DUNGEON_ENTRY_TITLE);
        int tokensRequired = DungeonHelper.getEntryCost(dungeon);
        // Depth is widened to long for formatCompact and then placed into TOKEN_COUNT_FORMAT; the
        // same format is reused below for depth + 1.
        String ports = UiResources.TOKEN_COUNT_FORMAT.format(UiIconPaths.formatCompact((long) dungeon.getDepth()));
        String tokens = UiResources.TOKENS_REQUIRED_FORMAT.format(Integer.valueOf(tokensRequired));
        Table table = new Table();
        table.add(WidgetFactory.contentLabelSized(ports, 14));
        table.row();
        table.add(WidgetFactory.contentLabelSized(tokens, 14));
        Table portTable = new Table();
        portTable.pad(UiIconPaths.scaleDp(5.0f));
        // uniformX on this cell and on the next-depth cell gives the two columns equal width, with
        // the arrow between them.
        portTable.add(table).top().expandX().uniformX();
        // The arrow and next-depth label are skipped only when the mode is DUNGEON_EPIC and the
        // epic is unlocked; for example, a normal dungeon at depth 7 shows 7, an arrow, then 8.
        if (dungeon.getConfig() != BattleMode.DUNGEON_EPIC || !DungeonHelper.isEpicUnlocked(dungeon)) {
            Image arrowImage = new Image(this.skin.getDrawable("common/common/arrow_right_white"));
            portTable.add(arrowImage).size(UiIconPaths.scaleDp(25.0f));
            String afterPorts = UiResources.TOKEN_COUNT_FORMAT.format(UiIconPaths.formatCompact((long) (dungeon.getDepth() + 1)));
            portTable.add(WidgetFactory.contentLabelSized(afterPorts, 14)).uniformX().expandX().top();
        }
        Stack portPanel = WidgetFactory.sunkenPanel(this.skin);
        portPanel.add(portTable);
        Button teamButton = WidgetFactory.pillButton(this.skin, (CharSequence) "");
        // The pill button is built with empty text and then its children are cleared, so only the
        // team icon added next is shown.
        teamButton.clearChildren();
        Image teamImage = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/team"));
        teamButton.add(teamImage).size(UiIconPaths.scaleDp(30.0f));
        teamButton.addListener(new DungeonTeamButtonListener(this, dungeon, callback));
        Table teamButtonTable = new Table();
        teamButtonTable.add(teamButton).expandX().right().size(UiIconPaths.scaleDp(37.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        teamButton.setTutorialName(TutorialTarget.SWITCH_LINEUP_BUTTON.name());
        Button cancelButton = WidgetFactory.pillButton(this.skin, UiResources.CANCEL_LABEL);
        cancelButton.addListener(new SecondaryButtonListener(this));
        // The confirm label follows the same test as the arrow: ENTER_EPIC_LABEL exactly when the
        // arrow was omitted, ENTER_LABEL otherwise.
        Button confirmButton = dungeon.getConfig() == BattleMode.DUNGEON_EPIC && DungeonHelper.isEpicUnlocked(dungeon) ? WidgetFactory.pillButtonStyled(this.skin, UiResources.ENTER_EPIC_LABEL, StandardButtonStyle.GREEN) : WidgetFactory.pillButtonStyled(this.skin, UiResources.ENTER_LABEL, StandardButtonStyle.GREEN);
        confirmButton.addListener(new ConfirmButtonListener(this, confirmButton, callback));
        confirmButton.setTutorialName(TutorialTarget.DECISION_PROMPT_BUTTON_2.name());
        Button detailsButton = WidgetFactory.pillButton(this.skin, UiResources.DETAILS_LABEL);
        detailsButton.addListener(new DetailsButtonListener(this, dungeon));
        Table actionTable = new Table();
        actionTable.add(cancelButton).minWidth(UiIconPaths.scaleDp(100.0f));
        // With a details button, cancel and details share the first row and confirm starts a
        // second row spanning both columns; without it, confirm sits beside cancel on the same
        // row, spanning two columns.
        if (DungeonHelper.hasDetailsButton(dungeon)) {
            actionTable.add(detailsButton).minWidth(UiIconPaths.scaleDp(100.0f)).padLeft(UiIconPaths.scaleDp(20.0f));
            actionTable.row();
        }
        actionTable.add(confirmButton).minWidth(UiIconPaths.scaleDp(100.0f)).space(UiIconPaths.scaleDp(20.0f)).colspan(2);
        this.topTable.add(portPanel).expandX().fillX();
        this.topTable.row();
        // Non-epic dungeons add the lineup button and its hint above the actions and return early;
        // epic ones get only the actions, padded 10dp below the panel.
        if (dungeon.getConfig() != BattleMode.DUNGEON_EPIC) {
            this.topTable.add(teamButtonTable).padTop(UiIconPaths.scaleDp(10.0f));
            this.topTable.row();
            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.LINEUP_HINT_LABEL, 12)).padBottom(UiIconPaths.scaleDp(10.0f));
            this.topTable.row();
            this.topTable.add(actionTable);
            return;
        }
        this.topTable.add(actionTable).padTop(UiIconPaths.scaleDp(10.0f));
    }

    @Override
    protected final Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }
}
