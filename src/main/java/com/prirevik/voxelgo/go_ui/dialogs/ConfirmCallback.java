package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.screens.EnumSelectionDialog;
import com.prirevik.voxelgo.go_ui.screens.SelectionCallback;
import com.prirevik.voxelgo.network.messages.BonusType;

/**
 * Applies the chosen bonus type to the current gear tier, then rebuilds the parent panel.
 */
final class ConfirmCallback implements SelectionCallback {

    private VipDataListener owner;

    ConfirmCallback(VipDataListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelect(EnumSelectionDialog dialog, Enum value) {
        // The cast fails if the dialog offers an enum other than BonusType.
        BonusType bonusType = (BonusType)value;
        // The dialog closes before the bonus is applied and the panel is rebuilt.
        dialog.close();
        SupportUtils.setEpicGearStarBonus(this.owner.parent.gearHolder.getHero(), this.owner.parent.gearTier, bonusType);
        this.owner.parent.rebuild();
    }
}
