/*
 * Builds a dialog showing a dungeon's mode and floor, with a cancel button and a green skip
 * button. Skip opens a confirmation, and ConfirmSkipChoiceListener handles its answer by sending a
 * reset request; SkipResultCallback closes this dialog once that request returns. For modes other
 * than the epic dungeon it also shows how many resets the current user has left out of the total.
 * The optional DismissCallback is read by the confirmation listener, which calls it on a confirmed
 * skip.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * Dialog that prompts the player about a dungeon.
 */
public final class DungeonInfoDialog extends BaseDialog {

    /**
     * May be null; the skip confirmation checks for null before calling onDismiss.
     */
    DismissCallback closeCallback;

    /**
     * Builds the dialog from the dungeon info, defaulting to the endless dungeon at floor 1.
     */
    public DungeonInfoDialog(final DungeonInfo info) {
        // A null info falls back to the endless dungeon, no boss type and floor 1, so the dialog
        // can still be built without data.
        this(info == null ? BattleMode.DUNGEON_ENDLESS : info.gameMode,
            info == null ? null : info.bossType,
            info == null ? 1 : info.depth);
    }

    /**
     * Builds the dialog for a mode, boss type and floor.
     */
    private DungeonInfoDialog(final BattleMode displayMode, final UnitType bossType, int floor) {
        // Passes a null close callback, so dialogs built from a DungeonInfo notify no one on skip.
        this(displayMode, bossType, floor, null);
    }

    public DungeonInfoDialog(final BattleMode displayMode, final UnitType bossType, int floor, DismissCallback closeCallback) {
        super(UiResources.dungeonSkipTitle);

        this.closeCallback = closeCallback;

        Button closeButton = WidgetFactory.pillButton(skin, UiResources.cancelText);
        closeButton.addListener(new CloseDialogListener(this));

        Button skipButton = WidgetFactory.pillButtonStyled(skin, UiResources.skipText, StandardButtonStyle.GREEN);
        // The boss type is passed through as the UnitType that the reset request sends.
        skipButton.addListener(new ConfirmSkipListener(this, displayMode, bossType));

        Table buttonTable = new Table();
        // uniformX gives both buttons the same width, and the empty expanding middle cell pushes
        // them to the left and right edges.
        buttonTable.add(closeButton).uniformX().expandX().fillX();
        buttonTable.add().expandX();
        buttonTable.add(skipButton).uniformX().expandX().fillX();

        // Table for info area about the dungeon and how to reset it
        final Table dungeonTable = new Table();

        // mode name
        dungeonTable.pad(UiIconPaths.scaleDp(5f));
        dungeonTable.add(WidgetFactory.contentLabelAligned(UiResources.dungeonModeFormat.format(DisplayStringUtil.gameModeName(displayMode)),
            14, Align.center)).expandX().fillX();
        dungeonTable.row();

        // floor #
        Table floorTable = new Table();
        floorTable.add(new Image(skin.getDrawable("external_dungeon/external_dungeon/stairs"))).size(UiIconPaths.scaleDp(25f));
        floorTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(floor), 16));

        dungeonTable.add(floorTable).padTop(UiIconPaths.scaleDp(15f));
        // For the epic dungeon this table stays empty, but it is still added to the stack below.
        Table refreshFloorTable = new Table();

        // no resets shown for the epic dungeon
        if (displayMode != BattleMode.DUNGEON_EPIC) {
            Table resetTimer = new Table();
            // The label shows the remaining resets and the total reset count for this mode, both
            // read for the current user through DungeonHelper.
            Label timerLabel = WidgetFactory.contentLabelSized(UiResources.resetCountFormat.format(
                UiIconPaths.formatCompact(DungeonHelper.getResetsRemaining(SupportUtils.game.getUser(), displayMode)),
                UiIconPaths.formatCompact(DungeonHelper.getResetCount(SupportUtils.game.getUser(), displayMode)),
                "white"), 14);
            resetTimer.add(timerLabel);
            resetTimer.add(new Image(skin.getDrawable("common/common/icon_refresh"))).padLeft(UiIconPaths.scaleDp(3f)).size(UiIconPaths.scaleDp(20f));
            // expand().bottom().right() pins the counter to the lower right corner of the stacked
            // area, 5 dp in from each edge.
            refreshFloorTable.add(resetTimer).expand().bottom().right().padBottom(UiIconPaths.scaleDp(5f)).padRight(UiIconPaths.scaleDp(5f));
        }

        // A Stack overlays its children, so the reset counter is drawn over the same area as the
        // mode and floor table rather than beside it.
        Stack infoStack = WidgetFactory.sunkenPanel(skin);
        infoStack.add(dungeonTable);
        infoStack.add(refreshFloorTable);

        topTable.add(infoStack).colspan(2).expandX().fillX();
        topTable.row();

        topTable.add(buttonTable).expandX().fillX().padTop(UiIconPaths.scaleDp(10f));
    }
}
