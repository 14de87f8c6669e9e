/*
 * Runs after a hire from the picker. It converts the user's mercenary for the panel's list type
 * into battle unit data and calls setStatMin with its max HP for the expedition, crypt and endless
 * dungeon modes. It then passes that data to the chooser mode for the tapped portrait at the
 * current tier.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.HirePickListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

import app.SupportUtils;

final class UnitTapConfirmListener implements HirePickListener {

    private UnitTapListener listener;
    private HeroPortrait unit;

    UnitTapConfirmListener(UnitTapListener unitTapListener, HeroPortrait unit2) {
        this.listener = unitTapListener;
        this.unit = unit2;
    }

    @Override
    public final void onHired() {
        // Returns without touching the chooser when the user has no mercenary for this list type.
        if (SupportUtils.game.getUser().getMercenary(listener.panel.listType) == null) {
            return;
        }
        UnitData data = MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(listener.panel.listType).programDataInProgram_heroData);
        // MAX_HP is truncated to an int; for example, 1234.9 becomes 1234.
        int hp = (int) data.getStat(ItemStat.MAX_HP);
        data.setStatMin(BattleMode.EXPEDITION, hp);
        data.setStatMin(BattleMode.CRYPT, hp);
        data.setStatMin(BattleMode.DUNGEON_ENDLESS, hp);
        // true sits where UnitTapListener passes isForceShown. The result is ignored, so no
        // tutorial layer is removed on this path.
        listener.panel.chooserMode.matches(unit, data, listener.panel.currentTier, true);
    }
}
