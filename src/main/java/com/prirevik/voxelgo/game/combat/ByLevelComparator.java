/*
 * Orders heroes by ascending level, so a sort with it puts the lowest-level hero first.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.Hero;

import java.util.Comparator;

public final class ByLevelComparator implements Comparator<Hero> {

    @Override
    public final int compare(Hero o1, Hero o2) {
        return Integer.compare(o1.getLevel(), o2.getLevel());
    }

}
