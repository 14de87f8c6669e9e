/*
 * Handles a pick in the crystal bonus dialog. It relabels the crystal button to match the chosen
 * BonusType, stores that bonus for the listener's unit and gear rank, and then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.BonusType;

final class CrystalBonusSelectCallback implements SelectionCallback {
    private CrystalButtonListener listener;
    CrystalBonusSelectCallback(CrystalButtonListener crystalButtonListener) {
        this.listener = crystalButtonListener;
    }
    @Override
    public final void onSelect(EnumSelectionDialog enumSelectionDialog, Enum enumm) {
        BonusType bonusType = (BonusType) enumm;
        // These labels match the ones GearCrystalPanel gives the button when it builds it. A
        // constant with no case here leaves the text unchanged, but it is still stored below.
        switch (bonusType) {
            case ASPECT_BONUS: {
                this.listener.button.setText("Aspect");
                break;
            }
            case ATTACK_BONUS: {
                this.listener.button.setText("Attack");
                break;
            }
            case DEFAULT: {
                this.listener.button.setText("None");
                break;
            }
            case HEALTH_BONUS: {
                this.listener.button.setText("Health");
                break;
            }
        }
        SupportUtils.setEpicGearStarBonus(this.listener.unit.getUnitType(), this.listener.gearRank, bonusType);
        enumSelectionDialog.close();
    }
}
