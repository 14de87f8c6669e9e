/*
 * Throttles repeated sounds by key. The durations map holds a minimum gap for each sound, and
 * lastPlayed holds when each sound was last marked; canPlay compares the two. All three methods
 * pass the name through the same replaceIfExists call before storing or looking up, so they agree
 * on keys.
 */
package com.prirevik.voxelgo.game.data.audio;

import java.util.HashMap;
import java.util.Map;

public final class SoundCooldowns {

    private static final Map<String, Long> lastPlayed = new HashMap<>();
    private static final Map<String, Integer> durations = new HashMap<>();

    static {
        setDuration("combat_blocks_1", (int)500);
        setDuration("dark_magical_girl_skill1_impact", 150);

        setDuration("yoda_attack_impact", 150);
        setDuration("necromancer_skill2_impact", 1000);
        setDuration("veteran_captain_skill1_impact", 1000);

        // Loot sounds
        setDuration("loot_chest_open", 200);
        setDuration("loot_chest_shake_1", 200);
        setDuration("loot_coins_appear_1", 200);
        setDuration("loot_coins_fly", 200);
        setDuration("loot_item_fly", 200);

    }

    private static void setDuration(String s, int dur) {
        String replacement;
        replacement = ImpactSounds.replaceIfExists(s, "([a-zA-Z0-9_]+)_[0-9]{1,}", "$1_1");
        durations.put(replacement, dur);
    }

    public static void markPlayed(String s, long ms) {
        String replacement;
        replacement = ImpactSounds.replaceIfExists(s, "([a-zA-Z0-9_]+)_[0-9]{1,}", "$1_1");
        lastPlayed.put(replacement, ms);
    }

    /**
     * True when the key has no duration, has never been marked, or its gap has passed. For
     * example, necromancer_skill2_impact marked at 5000 with a gap of 1000 gives false at 5999 and
     * true at 6000. It records nothing, so callers must call markPlayed themselves.
     */
    public static boolean canPlay(String s, long current) {
        String replacement = ImpactSounds.replaceIfExists(s, "([a-zA-Z0-9_]+)_[0-9]{1,}", "$1_1");
        return (durations.get(replacement) == null)
                ||(lastPlayed.get(replacement) == null)
                || lastPlayed.get(replacement) + durations.get(replacement) <= current;
    }
}
