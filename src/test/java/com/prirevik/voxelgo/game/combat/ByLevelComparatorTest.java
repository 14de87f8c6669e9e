package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.game.objects.Hero;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The roster's level order: heroes sort by level, lowest first, and heroes of one level keep their
 * order.
 */
public class ByLevelComparatorTest {

    @Test
    public void heroesSortByLevelLowestFirst() {
        final Hero high = hero(90);
        final Hero low = hero(3);
        final Hero middle = hero(40);
        final Hero otherLow = hero(3);
        final List<Hero> heroes = new ArrayList<>(Arrays.asList(high, low, middle, otherLow));
        Collections.sort(heroes, new ByLevelComparator());
        assertEquals(Arrays.asList(low, otherLow, middle, high), heroes);
    }

    /**
     * The build holds no hero of its own yet (UnitData is still outside it): one that answers the
     * only question the order asks.
     */
    private static Hero hero(final int level) {
        return (Hero) Proxy.newProxyInstance(Hero.class.getClassLoader(), new Class<?>[] { Hero.class }, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getLevel":
                    return level;
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "level " + level;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }
}
