/*
 * Hero filter for expedition fights: a unit passes only at level 20 or above and with a nonzero
 * expedition minimum stat.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ExpeditionRoundFilter implements com.helpshift.util.ValueFilter {

    @Override
    public final boolean accepts(Object unit) {
        UnitData u = (UnitData)unit;
        if(u.getLevel() < 20) {
            return false;
        } else {
            return u.getStatMin(BattleMode.EXPEDITION) != 0;
        }
    }
}
