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
 * The order in which an auto formation takes heroes: among heroes alike in being dormant or awake,
 * the strongest first.
 */
public class UnitPriorityComparatorTest {

    @Test
    public void heroesAlikeInDormancyComeStrongestFirst() {
        final Hero weak = hero(false, 50);
        final Hero strong = hero(false, 80);
        final Hero middle = hero(false, 65);
        final List<Hero> awake = new ArrayList<>(Arrays.asList(weak, strong, middle));
        Collections.sort(awake, new UnitPriorityComparator());
        assertEquals(Arrays.asList(strong, middle, weak), awake);

        final Hero dormantWeak = hero(true, 10);
        final Hero dormantStrong = hero(true, 90);
        final List<Hero> dormant = new ArrayList<>(Arrays.asList(dormantWeak, dormantStrong));
        Collections.sort(dormant, new UnitPriorityComparator());
        assertEquals(Arrays.asList(dormantStrong, dormantWeak), dormant);
    }

    /**
     * The build holds no hero of its own yet (UnitData is still outside it): one that answers the two
     * questions the order asks.
     */
    private static Hero hero(final boolean dormant, final int power) {
        return (Hero) Proxy.newProxyInstance(Hero.class.getClassLoader(), new Class<?>[] { Hero.class }, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isDormant":
                    return dormant;
                case "getPower":
                    return power;
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return (dormant ? "dormant " : "") + power;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }
}
