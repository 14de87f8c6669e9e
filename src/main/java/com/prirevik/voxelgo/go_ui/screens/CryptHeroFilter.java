/*
 * Accepts a hero for the crypt chooser only when its crypt stat minimum is nonzero.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CryptHeroFilter implements ValueFilter {

    @Override
    public final boolean accepts(final Object o) {
        return ((UnitData) o).getStatMin(BattleMode.CRYPT) != 0;
    }
}
