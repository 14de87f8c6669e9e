/*
 * Dialog that shows a unit's current position and its rotation about the Y axis as editable text,
 * with a Save button that hands the fields to ApplyPositionListener. The fields are filled once,
 * when the dialog is built. If the unit moves while the dialog is open, the text is not updated.
 * The layout is a position block with X, Y and Z rows, a rotation block with a single Y row, and
 * the Save button below them.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

/** Dialog showing a unit's position and rotation. */
public final class ChangePositionDialog extends BaseDialog {

    private CombatDebugWindow screen;

    /**
     * The fields are filled from the unit's current transform and can be edited; Save applies
     * the entered values. buffDialog is passed on so that it closes together with this dialog.
     */
    public ChangePositionDialog(CombatDebugWindow screen, BattleUnit unit, BaseDialog buffDialog) {
        // The base dialog is built with this title before the content is added to its
        // contentTable.
        super("Change Position");

        this.screen = screen;

        Table positionTable = new Table();
        Table rotationTable = new Table();

        DistanceFieldLabel positionLabel = WidgetFactory.titleLabel("Position");
        DistanceFieldLabel xLabel = WidgetFactory.contentLabel("X:");
        DistanceFieldLabel yLabel = WidgetFactory.contentLabel("Y:");
        DistanceFieldLabel zLabel = WidgetFactory.contentLabel("Z:");
        // Float.toString output parses back to the same float, so pressing Save without editing
        // keeps the position exactly as it was, for example "3.25" stays 3.25.
        DistanceFieldTextField xPositionField = WidgetFactory.inputField(skin, Float.toString(unit.getPosition().x));
        DistanceFieldTextField yPositionField = WidgetFactory.inputField(skin, Float.toString(unit.getPosition().y));
        DistanceFieldTextField zPositionField = WidgetFactory.inputField(skin, Float.toString(unit.getPosition().z));

        // The fields are enabled explicitly so the values can be edited before Save.
        xPositionField.setDisabled(false);
        yPositionField.setDisabled(false);
        zPositionField.setDisabled(false);

        DistanceFieldLabel rotationLabel = WidgetFactory.titleLabel("Rotation");
        DistanceFieldLabel rotationYLabel = WidgetFactory.contentLabel("Y:");
        // Only the angle about Y is shown, and Save writes back a rotation about Y alone.
        DistanceFieldTextField rotationField = WidgetFactory.inputField(skin, Float.toString(unit.getRotation().getAngleAround(Vector3.Y)));

        rotationField.setDisabled(false);

        WrappedTextButton buttonSave = WidgetFactory.pillButtonSized(skin, "Save", 16, StandardButtonStyle.GREEN);
        // The listener keeps references to the fields, not their text, so it reads whatever has
        // been typed at the moment Save is clicked.
        buttonSave.addListener(new ApplyPositionListener(this, screen, unit, xPositionField, yPositionField, zPositionField, rotationField, buffDialog));

        //Position Table
        positionTable.add(positionLabel);
        // The title gets a row of its own, and each axis after it is a label and field pair on one
        // row.
        positionTable.row();

        positionTable.add(xLabel);
        positionTable.add(xPositionField);
        positionTable.row();

        positionTable.add(yLabel);
        positionTable.add(yPositionField);
        positionTable.row();

        positionTable.add(zLabel);
        positionTable.add(zPositionField);
        positionTable.row();

        //RotationTable
        rotationTable.add(rotationLabel);
        rotationTable.row();

        rotationTable.add(rotationYLabel);
        rotationTable.add(rotationField);
        rotationTable.row();

        //contentTable
        this.contentTable.add(positionTable);
        this.contentTable.row();

        this.contentTable.add(rotationTable);
        this.contentTable.row();

        // Padding is passed through scaleDp so the gap around Save scales with the screen like the
        // rest of the UI.
        this.contentTable.add(buttonSave).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
    }
}
