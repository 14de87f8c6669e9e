/*
 * Click handler for a skill row that opens the skill tooltip panel for the ability, rarity and
 * unit captured at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.SkillTooltipPanel;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class OpenDialogListener extends VisibleClickListener {
    private SkillRow owner;
    private SkillUpgradePanel state;
    private AbilityType request;
    private ItemRarity target;
    private UnitData unit;

    OpenDialogListener(SkillRow owner, SkillUpgradePanel state, AbilityType request, ItemRarity target, UnitData unit) {
        this.owner = owner;
        this.state = state;
        this.request = request;
        this.target = target;
        this.unit = unit;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A new panel is built and shown on every click from the stored values; the row and state
        // references play no part in it.
        new SkillTooltipPanel(this.request, this.target, this.unit).show();
    }
}
