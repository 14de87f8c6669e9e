/*
 * Orders units by their distance from the skill owner's position, nearest first. Both arguments
 * are cast to BattleUnit, so anything else throws ClassCastException.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class DistanceComparator implements Comparator {
    private SkillInstance owner;
    
    DistanceComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        BattleUnit e1 = (BattleUnit)o1;
        BattleUnit e2 = (BattleUnit)o2;

        return Float.compare(owner.owner.getPosition().dst(e1.getPosition()), owner.owner.getPosition().dst(e2.getPosition()));
    }
}
