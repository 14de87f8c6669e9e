/*
 * Handles a tap on one star slot built by GearPanel.buildStarSlots. It reports an error when there
 * is no gear or the slot is locked. Otherwise it opens EpicGearDialog for a full slot that has a
 * bonus, or an EpicGearPanel for an upgrade, and that panel's change triggers UpgradeDoneListener.
 * The screen's craftLevel, gearTier, polishStat and skin are read at click time.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.EpicGearDialog;
import com.prirevik.voxelgo.go_ui.dialogs.EpicGearPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.errors.ActionError;

final class GearSlotClickListener extends VisibleClickListener {

    final GearPanel panel;
    /**
     * This is the column index from buildStarSlots, converted with screen.slotAt on each use.
     */
    final int slot;
    private EpicGear gear;
    GearSlotClickListener(GearPanel gearPanel, EpicGear gea, int slot) {
        this.panel = gearPanel;
        this.gear = gea;
        this.slot = slot;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Checks both the stored gear and the live unit, so a tap on an itemless unit stops here
        // before gear is dereferenced.
        if (this.gear == null || this.panel.unit.getItem(this.panel.screen.craftLevel) == null) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.noEpicGearText);
            return;
        }
        if (!BlacksmithAvailability.isUnlocked(this.gear, this.panel.screen.slotAt(this.slot))) {
            // The error carries the slot's level requirement, so the message can state the level
            // needed to unlock it.
            SupportUtils.game.getScreenManager().getTopScreen().showError(new ClientErrorException(ActionError.EPIC_GEAR_STAR_SLOT_LOCKED, EpicGearStats.getStarLevelReq(this.panel.screen.slotAt(this.slot))));
            return;
        }
        // For example, an amount of 40 plus a cap of 60 over a capacity of 100 is 1.0, which opens
        // the detail dialog. With a DEFAULT bonus the upgrade panel opens even when the slot is
        // full.
        if ((this.gear.getAmount(this.panel.screen.slotAt(this.slot)) + this.gear.getCap(this.panel.screen.slotAt(this.slot))) / EpicGearStats.getStarCapacity(this.panel.screen.slotAt(this.slot)) >= 1.0 && this.gear.getBonus(this.panel.screen.slotAt(this.slot)) != BonusType.DEFAULT) {
            new EpicGearDialog(this.panel.screen.skin, this.panel.unit, this.panel.screen.slotAt(this.slot)).show();
        } else {
            // UpgradeDoneListener receives this listener so that it can reach the panel, its
            // screen and the slot index.
            new EpicGearPanel(this.panel.screen.skin, this.panel.unit, this.panel.screen.gearTier, this.panel.screen.polishStat, this.panel.screen.slotAt(this.slot), new UpgradeDoneListener(this)).show();
        }
    }
}
