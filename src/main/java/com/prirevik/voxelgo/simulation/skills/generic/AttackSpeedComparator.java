/*
 * Sorts battle units by the attack speed that StatTargeter reads from each one, fastest first.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;
import java.util.Comparator;

final class AttackSpeedComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    AttackSpeedComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        // Highest attack speed first
        float rate1 = StatTargeter.getStat(o2, ItemStat.ATTACK_SPEED);
        float rate2 = StatTargeter.getStat(o1, ItemStat.ATTACK_SPEED);
        // The arguments are swapped because rate1 holds o2's speed. With o1 at 1.5 and o2 at 1.0,
        // this is compare(1.0, 1.5) < 0, so o1 sorts first.
        return Float.compare(rate1, rate2);
    }
}
