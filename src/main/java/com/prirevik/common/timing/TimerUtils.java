/*
 * Helpers for time recorders: reflective construction that turns every checked reflection failure
 * into a RuntimeException, and formatting of nanosecond values as seconds, milliseconds,
 * microseconds or minutes rounded to three decimals. The dungeon listener methods have empty
 * bodies, so each of those events is ignored.
 */
package com.prirevik.common.timing;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Helper methods for TimeRecorder implementations
 */

public abstract class TimerUtils implements DungeonEventListener {
    
    /** Instantiates the given class using the passed constructor */
    public static <T extends TimeRecorder> T instantiate(Constructor<T> constructor) {
        try {
            // An InvocationTargetException here means the constructor itself threw; it is wrapped
            // like the other failures.
            return constructor.newInstance();
        }
        catch(IllegalArgumentException e) {
            throw new RuntimeException(e);
        }
        catch(InstantiationException e) {
            throw new RuntimeException(e);
        }
        catch(IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        catch(InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
    
    /** Convenience method for getting a no-arg constructor from a class */
    public static <T extends TimeRecorder> Constructor<T> getNoArgConstructor(Class<T> clazz) {
        try {
            // Only a public constructor with no parameters is found; otherwise the
            // NoSuchMethodException surfaces as a RuntimeException.
            return clazz.getConstructor();
        }
        catch(IllegalArgumentException e) {
            throw new RuntimeException(e);
        }
        catch(SecurityException e) {
            throw new RuntimeException(e);
        }
        catch(NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
    
    /** Handy little method converting for a decimal number of nanoseconds to an appropriate unit based on its size */
    public static String formatNanos(double nanos) {
        // Units step down by magnitude: 2.5e8 ns prints 0.25 sec, 350000 ns prints 0.35 ms, 4200
        // ns prints 4.2 us, and 100 ns or less prints the raw value, such as 42.0 ns.
        if(nanos > 1e8) {
            return roundToThousandths(1 / 1000000000f * nanos) + " sec";
        }
        else if(nanos > 100000f) {
            return roundToThousandths(1 / 1000000f * nanos) + " ms";
        }
        else if(nanos > 100f) {
            return roundToThousandths(1 / /* micro */1000f * nanos) + " us";
        }
        else {
            return nanos + " ns";
        }
    }
    
    /** Rounds a number to the nearest thousandth */
    private static double roundToThousandths(double d) {
        // Scales by 1000, rounds to the nearest whole number and scales back: 0.12345 becomes
        // 123.45, then 123, then 0.123.
        return Math.round(d * 1000) / (double) 1000;
    }
    
    /** Converts nanoseconds into minutes */
    public static double nanosToMinutes(double nanos) {
        // A minute is 60e9 ns, so 9e10 ns gives 1.5.
        return roundToThousandths( /* 1 / 1000 / 1000 / 1000 / 60 */ 1 / 60000000000f * nanos);
    }
    
    @Override
    public void onDungeonMessage(DungeonEntityView entity, PerkType perk, Object source) {
    }
    
    @Override
    public void onRewardReceived(DungeonEntityView entity, RoomEffectType effect, Hero unit) {
    }
    
    @Override
    public void onBattleFinished(CombatEffectType effect, boolean won, Object source) {
    }
    
    @Override
    public void onSimulationResult(Formation formation) {
    }
    
    @Override
    public void onFloorChanged(int floor) {
    }
    
    @Override
    public void onStart() {
    }
}
