/*
 * Click listener that opens an EnumSelectionDialog over BonusType. When the user picks a value,
 * the nested callback closes the dialog and stores that value as the epic-gear star bonus for the
 * parent panel's unit type and gear tier. It then rebuilds the parent panel, so the bonus is
 * stored before the panel is rebuilt.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.screens.SelectionCallback;
import app.SupportUtils;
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
        new EnumSelectionDialog<BonusType>(BonusType.class, new AlwaysTruePredicate(this), new BonusTypeConfirmCallback(this)).show();
    }

    static final class BonusTypeConfirmCallback implements SelectionCallback {

        private VipDataListener owner;

        BonusTypeConfirmCallback(VipDataListener owner) {
            this.owner = owner;
        }

        @Override
        public final void onSelect(EnumSelectionDialog dialog, Enum value) {
            // The cast relies on the dialog being built over BonusType, as onClick does; a dialog
            // over another enum would throw ClassCastException here.
            BonusType bonusType = (BonusType)value;
            dialog.close();
            SupportUtils.setEpicGearStarBonus(this.owner.parent.gearHolder.getUnitType(), this.owner.parent.gearTier, bonusType);
            this.owner.parent.rebuild();
        }
    }
}
