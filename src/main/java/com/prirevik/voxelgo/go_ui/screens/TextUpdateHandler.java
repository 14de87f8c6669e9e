/*
 * Listener that updates the account screen after a slot state event, choosing the update by
 * mapping the event's count through SlotStateSwitchMap.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;

class TextUpdateHandler implements EventListener2 {

    private AccountScreen owner;

    TextUpdateHandler(AccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        final SlotState state = (SlotState)event;

        // getCount() is used as 1-based: a count below 1 or past the table's end throws
        // ArrayIndexOutOfBoundsException, and a mapped value outside 1 to 4 does nothing.
        switch (SlotStateSwitchMap.cases[state.getCount() - 1]) {
        case 1:
            // Update name label to show new name
            owner.nameLabel.setText(SupportUtils.game.getUser().getDisplayName2());
            break;
        case 2:
            // Update to show new hero view
            final UnitData heroData = new UnitData();
            heroData.setUnitType(SupportUtils.game.getUser().getAvatar().unit);
            heroData.setEquipment(SupportUtils.game.getUser().getAvatar().skin);
            owner.heroView = new HeroPreview(owner.skin, heroData, 0.5f);
            break;
        case 3:
        // Cases 3 and 4 share a full content refresh.
        case 4:
            owner.refreshContent();
            break;
        }
    }
}
