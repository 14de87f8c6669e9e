/*
 * Moves a battle unit to the position and Y rotation typed into the position dialog, then closes
 * that dialog and the one passed in with it. ChangePositionDialog builds one instance for its Save
 * button and hands over its four text fields. On a click the fields are parsed first, then every
 * running and queued movement action is removed from the unit, and only then are the position and
 * rotation written. If any field holds something other than a number, the unit is left untouched.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.InterpolatedMoveAction;
import com.prirevik.voxelgo.simulation2.MoveToTargetAction;
import com.prirevik.voxelgo.simulation2.SimulationTask;

final class ApplyPositionListener extends ChangeListener {
    private ChangePositionDialog parent;
    private CombatDebugWindow screen;
    private BattleUnit unit;
    private DistanceFieldTextField xField;
    private DistanceFieldTextField yField;
    private DistanceFieldTextField zField;
    private DistanceFieldTextField rotationField;
    private BaseDialog dialog;

    ApplyPositionListener(ChangePositionDialog parent, CombatDebugWindow screen, BattleUnit unit, DistanceFieldTextField xField, DistanceFieldTextField yField, DistanceFieldTextField zField, DistanceFieldTextField rotationField, BaseDialog dialog) {
        this.parent = parent;
        this.screen = screen;
        this.unit = unit;
        this.xField = xField;
        this.yField = yField;
        this.zField = zField;
        this.rotationField = rotationField;
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        float x, y, z, rotation;
        // All four values are parsed before the unit is changed. One bad field, such as "1,5",
        // makes the method return with nothing changed and both dialogs still open.
        try {
            x = Float.parseFloat(xField.getText());
            y = Float.parseFloat(yField.getText());
            z = Float.parseFloat(zField.getText());
            rotation = Float.parseFloat(rotationField.getText());
        } catch (NumberFormatException e) {
            return;
        }

        // Movement actions are gathered into separate arrays first, so that no removal happens
        // while the unit's own action collections are being looped over.
        Array<SimulationTask<?>> currentMovements = new Array<SimulationTask<?>>();
        for (SimulationTask<?> action : unit.getActions()) {
            if (action instanceof InterpolatedMoveAction || action instanceof MoveToTargetAction) {
                currentMovements.add(action);
            }
        }

        Array<SimulationTask<?>> queuedMovements = new Array<SimulationTask<?>>();
        for (SimulationTask<?> action : unit.getQueuedActions()) {
            if (action instanceof InterpolatedMoveAction || action instanceof MoveToTargetAction) {
                queuedMovements.add(action);
            }
        }

        //Clear movements
        for (SimulationTask<?> action : currentMovements) {
            // Each action is found by its timestamp, which serves as its id when it is removed.
            unit.removeActionById(action.getTimestamp(), false);
        }

        for (SimulationTask<?> action : queuedMovements) {
            unit.removeQueuedActionById(action.getTimestamp(), false);
        }

         //Update position and rotation
        unit.setPositionXYZ(x, y, z);
        // The rotation is replaced by one about the Y axis alone, which is the same axis the
        // dialog read the angle from. Any tilt about other axes is lost.
        unit.getRotation().set(Vector3.Y, rotation);

        // The dialog passed in is hidden first, then the position dialog itself.
        this.dialog.hide(2, true);
        parent.hide(2, true);
    }
}
