package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

/**
 * Orders units by how far their undebuffed max HP exceeds their health, largest first. The owner
 * field is not read.
 */
final class HealthDeficitComparator implements Comparator {
    private SkillInstance owner;

    HealthDeficitComparator(SkillInstance owner) {
        this.owner = owner;
    }
    
    @Override
    public final int compare(Object o1, Object o2) {
        BattleUnit e1 = (BattleUnit)o1;
        BattleUnit e2 = (BattleUnit)o2;
        return Float.compare(
                -(e1.getUndebuffedMaxHP() - e1.getHealth()),
                -(e2.getUndebuffedMaxHP() - e2.getHealth()));
    }
}
