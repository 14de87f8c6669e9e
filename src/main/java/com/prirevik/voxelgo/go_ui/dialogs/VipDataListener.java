package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.EnumSelectionDialog;
import com.prirevik.voxelgo.network.messages.BonusType;

final class VipDataListener extends VisibleClickListener {
    final EpicGearPanel parent;

    VipDataListener(EpicGearPanel parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(InputEvent event) {
        // Opens a dialog listing BonusType values; both the filter and the confirm handler are
        // built from this listener.
        new EnumSelectionDialog<BonusType>(BonusType.class, new AlwaysTruePredicate(this), new ConfirmCallback(this)).show();
    }
}
