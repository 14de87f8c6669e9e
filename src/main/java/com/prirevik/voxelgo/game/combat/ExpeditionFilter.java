/*
 * Keeps heroes below level 20, and otherwise heroes whose expedition stat minimum is zero and who
 * are allowed for the lineup type.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class ExpeditionFilter implements Predicate {
    private LineupType mode;

    ExpeditionFilter(LineupType mode) {
        this.mode = mode;
    }

    @Override
    public final boolean evaluate(Object x) {
        Hero hero = (Hero)x;
        // && binds tighter than ||, so a level 19 hero passes even when unavailable for the lineup
        // type.
        return hero.getLevel() < 20 || hero.getStatMin(BattleMode.EXPEDITION) == 0 && UnitStats.isAvailableFor(this.mode, hero.getUnitType());
    }
}
