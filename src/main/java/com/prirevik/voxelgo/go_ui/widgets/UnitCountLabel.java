/*
 * Displays one side-one unit's speed and attack as "speed / attack". It re-reads the current match
 * data whenever a SlotState event reaches its named EventBus listener. Until an id is set, it
 * shows the "-/-" placeholder.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import app.SupportUtils;

public final class UnitCountLabel extends Table {

    private long trackedId = -1L;

    private Label label;
    
    public UnitCountLabel() {
        // Runs before label is created; this works only because trackedId is still -1, so refresh
        // returns before touching label.
        this.updateManagedListeners(true);
        this.label = WidgetFactory.headingLabelSized("-/-", 12);
        this.add(this.label);
    }

    public void setTrackedId(long id) {
        this.trackedId = id;
        this.refresh();
    }

    public void refresh() {
        // -1 marks that no unit is tracked yet.
        if(this.trackedId == -1L) {
            return;
        }

        UnitImpl uh = SupportUtils.game.getCurrentMatch().getSideOneData().getUnit(this.trackedId);

        this.label.setText(String.format("%d / %d", uh.getSpeed(), uh.getAttack()));
    }

    @Override
    protected void updateManagedListeners(boolean isEnabled) {
        if(isEnabled) {
            EventBus.registerNamed(this.getEventID(), SlotState.class, new UnitCountListener(this));
            this.refresh();
        } else {
            EventBus.unregisterNamed(this.getEventID(), SlotState.class);
        }
    }
}
